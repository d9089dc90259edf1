/*
 * Mirrors a camera command message whose CmdId and State are Strings rather than ints, next to a
 * nested Parameter object. ParameterBean has the same four string fields as the normal video
 * resolution bean: work mode, sub mode, video mode and its value. All fields start at null, so a
 * reply without State leaves getState returning null.
 */
package com.selvovan.gcs.model.ship;

public class ShipCameraSettingVideoSlow {

    /**
     * CmdId and State are Strings here, so comparing them with an int id needs a parse first.
     */
    private String CmdId;
    private ParameterBean Parameter;
    private String State;

    public String getCmdId() {
        return CmdId;
    }

    public void setCmdId(String CmdId) {
        this.CmdId = CmdId;
    }

    public ParameterBean getParameter() {
        return Parameter;
    }

    public void setParameter(ParameterBean Parameter) {
        this.Parameter = Parameter;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public static class ParameterBean {

        private String workMode;
        private String subMode;
        private String videoMode;
        private String videoModeVal;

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

        public String getVideoMode() {
            return videoMode;
        }

        public void setVideoMode(String videoMode) {
            this.videoMode = videoMode;
        }

        public String getVideoModeVal() {
            return videoModeVal;
        }

        public void setVideoModeVal(String videoModeVal) {
            this.videoModeVal = videoModeVal;
        }
    }
}
