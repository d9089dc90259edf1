package com.selvovan.gcs.model.ship;

/**
 * Holds a command reply whose CmdId and Parameter are plain strings, unlike the int CmdId and
 * nested bean in most other ship classes here. State stays an int and defaults to 0.
 */
public class ShipCameraFormatSdCard {
    private String CmdId;
    private String Parameter;
    private int State;

    public String getCmdId() {
        return CmdId;
    }

    public void setCmdId(String CmdId) {
        this.CmdId = CmdId;
    }

    public String getParameter() {
        return Parameter;
    }

    public void setParameter(String Parameter) {
        this.Parameter = Parameter;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }
}
