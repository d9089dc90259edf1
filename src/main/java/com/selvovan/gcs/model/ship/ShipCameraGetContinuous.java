/*
 * Mirrors a camera command message made of an int CmdId, a nested Parameter object and an int
 * State, each with plain getters and setters. ParameterBean describes burst shooting as four
 * strings: work mode, sub mode, burst type and burst value. Nothing is checked, so an absent
 * Parameter stays null and the ints stay 0.
 */
package com.selvovan.gcs.model.ship;

public class ShipCameraGetContinuous {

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
     * Every value is a String, so a caller must parse a burst count itself; a missing key leaves
     * its field null.
     */
    public static class ParameterBean {

        private String workMode;
        private String subMode;
        private String multi_photo_burst_type;
        private String multi_photo_burstVal;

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

        public String getMulti_photo_burst_type() {
            return multi_photo_burst_type;
        }

        public void setMulti_photo_burst_type(String multi_photo_burst_type) {
            this.multi_photo_burst_type = multi_photo_burst_type;
        }

        public String getMulti_photo_burstVal() {
            return multi_photo_burstVal;
        }

        public void setMulti_photo_burstVal(String multi_photo_burstVal) {
            this.multi_photo_burstVal = multi_photo_burstVal;
        }
    }
}
