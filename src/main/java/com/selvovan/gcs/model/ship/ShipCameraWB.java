/*
 * Holds a command id, a state code and a nested ParameterBean of four string settings, all read
 * and written through plain accessors with no checks. Nothing is computed here, and each field
 * keeps whatever was last assigned.
 */
package com.selvovan.gcs.model.ship;

public class ShipCameraWB {

    private int CmdId;
    /**
     * Stays null until setParameter is called, so a caller reading its fields must check it first.
     */
    private ParameterBean Parameter;
    private int State;

    public int getCmdId() {
        return CmdId;
    }

    public void setCmdId(int CmdId) {
        this.CmdId = CmdId;
    }

    public ParameterBean getParameter() {
        return Parameter;
    }

    public void setParameter(ParameterBean Parameter) {
        this.Parameter = Parameter;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * Static nested, so it can be built without an outer ShipCameraWB instance; each of its four
     * String fields may be null.
     */
    public static class ParameterBean {

        private String workMode;
        private String subMode;
        private String normal_photo_exposure_wb;
        private String normal_photo_exposure_wbVal;

        public String getWorkMode() {
            return workMode;
        }

        public void setWorkMode(String workMode) {
            this.workMode = workMode;
        }

        public String getSubMode() {
            return subMode;
        }

        public void setSubMode(String subMode) {
            this.subMode = subMode;
        }

        public String getNormal_photo_exposure_wb() {
            return normal_photo_exposure_wb;
        }

        public void setNormal_photo_exposure_wb(String normal_photo_exposure_wb) {
            this.normal_photo_exposure_wb = normal_photo_exposure_wb;
        }

        public String getNormal_photo_exposure_wbVal() {
            return normal_photo_exposure_wbVal;
        }

        public void setNormal_photo_exposure_wbVal(String normal_photo_exposure_wbVal) {
            this.normal_photo_exposure_wbVal = normal_photo_exposure_wbVal;
        }
    }
}
