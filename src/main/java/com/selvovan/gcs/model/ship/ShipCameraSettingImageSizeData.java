/*
 * Mirrors a camera command message made of an int CmdId, a nested Parameter object and an int
 * State, each with plain getters and setters. ParameterBean carries the photo resolution as four
 * strings: work mode, sub mode, the resolution setting and its value. Nothing is checked, so an
 * absent Parameter stays null and the ints stay 0.
 */
package com.selvovan.gcs.model.ship;

public class ShipCameraSettingImageSizeData {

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
        private String normal_photo_resolution;
        /**
         * Unlike its neighbour, this value field has no normal_photo_ prefix.
         */
        private String resolutionVal;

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

        public String getNormal_photo_resolution() {
            return normal_photo_resolution;
        }

        public void setNormal_photo_resolution(String normal_photo_resolution) {
            this.normal_photo_resolution = normal_photo_resolution;
        }

        public String getResolutionVal() {
            return resolutionVal;
        }

        public void setResolutionVal(String resolutionVal) {
            this.resolutionVal = resolutionVal;
        }
    }
}
