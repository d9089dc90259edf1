/*
 * Mirrors a camera command message made of an int CmdId, a nested Parameter object and an int
 * State, each with plain getters and setters. ParameterBean carries the video mode as four
 * strings: work mode, sub mode, the video mode and its value. Nothing is checked, so an absent
 * Parameter stays null and the ints stay 0.
 */
package com.selvovan.gcs.model.ship;

public class ShipCameraSettingVideoNormalResData {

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

    /**
     * This bean has the same four fields as the one in ShipCameraSettingVideoSlow, but the two are
     * separate types and can't be swapped.
     */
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
