/*
 * Mirrors a camera command message made of an int CmdId, a nested Parameter object and an int
 * State. Its ParameterBean holds the SD card state and the work mode as strings, the same pair
 * that ShipCameraMode keeps at top level. Nothing is checked, so an absent Parameter stays null.
 */
package com.selvovan.gcs.model.ship;

public class ShipCameraShootingMode {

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
     * The field names are lower case, sdstate and workmode, unlike the camelCase workMode in other
     * beans here.
     */
    public static class ParameterBean {

        private String sdstate;
        private String workmode;

        public String getSdstate() {
            return sdstate;
        }

        public void setSdstate(String sdstate) {
            this.sdstate = sdstate;
        }

        public String getWorkmode() {
            return workmode;
        }

        public void setWorkmode(String workmode) {
            this.workmode = workmode;
        }
    }
}
