/*
 * Mirrors a camera command message made of an int CmdId, a nested Parameter object and an int
 * State, each with plain getters and setters. ParameterBean carries the metering setting as four
 * strings: work mode, sub mode, the metering setting and its value. Nothing is checked, so an
 * absent Parameter stays null and the ints stay 0.
 */
package com.selvovan.gcs.model.ship;

public class ShipCameraMeteringMode {

    private int CmdId;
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

    public static class ParameterBean {

        private String workMode;
        private String subMode;
        /**
         * The setting field is named normal_photo_metry, but its value field is named
         * normal_photo_exposure_metryVal, and the accessors follow each spelling exactly.
         */
        private String normal_photo_metry;
        private String normal_photo_exposure_metryVal;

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

        public String getNormal_photo_metry() {
            return normal_photo_metry;
        }

        public void setNormal_photo_metry(String normal_photo_metry) {
            this.normal_photo_metry = normal_photo_metry;
        }

        public String getNormal_photo_exposure_metryVal() {
            return normal_photo_exposure_metryVal;
        }

        public void setNormal_photo_exposure_metryVal(String normal_photo_exposure_metryVal) {
            this.normal_photo_exposure_metryVal = normal_photo_exposure_metryVal;
        }
    }
}
