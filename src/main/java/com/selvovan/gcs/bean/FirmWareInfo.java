/*
 * Describes one firmware release as the server reports it: the aircraft and hardware it applies
 * to, its download address, its newest version code, its mandatory-upgrade flag and whether it is
 * in use. Every value is a String, including the version code and both flags, so callers must
 * parse them before comparing numbers or testing a flag. Results holds these as an array.
 */
package com.selvovan.gcs.bean;

public class FirmWareInfo {

	/**
	 * 飞机型号
	 */
	private String equipment_model;

	/**
	 * 备注
	 */
	private String firmware_description;

	/**
	 * 下载地址
	 */
	private String firmware_download_addr;

	/**
	 * 当前最高版本编号
	 */
	private String firmware_latest_version_code;

	/**
	 * 硬件型号
	 */
	private String hardware_model;

	/**
	 * 硬件版本
	 */
	private String hardware_type;

	/**
	 * 信息录入时间
	 */
	private String info_entry_time;

	/**
	 * 是否强制更新
	 */
	private String is_mandatory_upgrade;

	/**
	 * 是否在用
	 */
	private String status;

	/**
	 * ID来自ur_id
	 */
	private String ur_id;

	/**
	 * The getters and setters below store and return values unchanged, with no trimming, parsing
	 * or null checks.
	 */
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

	public void setFirmware_latest_version_code(
			String firmware_latest_version_code) {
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

	/**
	 * Version in the appupgrade package keeps this flag as a boolean, but this class holds the raw
	 * string, so the caller decides what counts as mandatory.
	 */
	public String getIs_mandatory_upgrade() {
		return is_mandatory_upgrade;
	}

	public void setIs_mandatory_upgrade(String is_mandatory_upgrade) {
		this.is_mandatory_upgrade = is_mandatory_upgrade;
	}

	/**
	 * Status is kept as text, so an in-use check is a string comparison that the caller makes.
	 */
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
	 * Lists all ten fields, each value quoted, with null printed as null.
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
