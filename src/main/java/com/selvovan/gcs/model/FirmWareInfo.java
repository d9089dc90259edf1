/*
 * Holds one firmware record as plain strings, with a getter and setter per field and a toString
 * that prints every field for logging. Nothing here parses or checks a value, so a version code or
 * the mandatory-upgrade flag stays text, and any comparison or boolean test is left to the caller.
 */
package com.selvovan.gcs.model;

public class FirmWareInfo {
    /**
     * No constructor is declared, so every field starts as null until its setter is called.
     */
    private String equipment_model;
    private String firmware_description;
    private String firmware_download_addr;
    /**
     * Kept as a String, so comparing two versions with String ordering ranks "10" before "9";
     * parse to a number first if versions are compared.
     */
    private String firmware_latest_version_code;
    private String hardware_model;
    private String hardware_type;
    private String info_entry_time;
    /**
     * Stored as whatever text was supplied rather than as a boolean, so a check for a forced
     * upgrade has to match that text exactly, and an unset field reads as null.
     */
    private String is_mandatory_upgrade;
    private String status;
    private String ur_id;

    public String getEquipment_model() {
        return equipment_model;
    }

    public void setEquipment_model(String equipment_model) {
        this.equipment_model = equipment_model;
    }

    public String getFirmware_description() {
        return firmware_description;
    }

    public void setFirmware_description(String firmware_description) {
        this.firmware_description = firmware_description;
    }

    public String getFirmware_download_addr() {
        return firmware_download_addr;
    }

    public void setFirmware_download_addr(String firmware_download_addr) {
        this.firmware_download_addr = firmware_download_addr;
    }

    public String getFirmware_latest_version_code() {
        return firmware_latest_version_code;
    }

    public void setFirmware_latest_version_code(String firmware_latest_version_code) {
        this.firmware_latest_version_code = firmware_latest_version_code;
    }

    public String getHardware_model() {
        return hardware_model;
    }

    public void setHardware_model(String hardware_model) {
        this.hardware_model = hardware_model;
    }

    public String getHardware_type() {
        return hardware_type;
    }

    public void setHardware_type(String hardware_type) {
        this.hardware_type = hardware_type;
    }

    public String getInfo_entry_time() {
        return info_entry_time;
    }

    public void setInfo_entry_time(String info_entry_time) {
        this.info_entry_time = info_entry_time;
    }

    public String getIs_mandatory_upgrade() {
        return is_mandatory_upgrade;
    }

    public void setIs_mandatory_upgrade(String is_mandatory_upgrade) {
        this.is_mandatory_upgrade = is_mandatory_upgrade;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUr_id() {
        return ur_id;
    }

    public void setUr_id(String ur_id) {
        this.ur_id = ur_id;
    }

    /**
     * Each value is wrapped in single quotes, so an unset field prints as 'null' and an empty one
     * as '', and the two can be told apart in a log line.
     */
    @Override
    public String toString() {
        return "FirmWareInfo{" +
                "equipment_model='" + equipment_model + '\'' +
                ", firmware_description='" + firmware_description + '\'' +
                ", firmware_download_addr='" + firmware_download_addr + '\'' +
                ", firmware_latest_version_code='" + firmware_latest_version_code + '\'' +
                ", hardware_model='" + hardware_model + '\'' +
                ", hardware_type='" + hardware_type + '\'' +
                ", info_entry_time='" + info_entry_time + '\'' +
                ", is_mandatory_upgrade='" + is_mandatory_upgrade + '\'' +
                ", status='" + status + '\'' +
                ", ur_id='" + ur_id + '\'' +
                '}';
    }
}
