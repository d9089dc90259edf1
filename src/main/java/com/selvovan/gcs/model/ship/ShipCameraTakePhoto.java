/*
 * Holds a photo command reply made of an int CmdId and an int State, both defaulting to 0. Its
 * Parameter is a plain String, not a nested bean.
 */
package com.selvovan.gcs.model.ship;

public class ShipCameraTakePhoto {
    private int CmdId;
    private String Parameter;
    private int State;

    public int getCmdId() {
        return CmdId;
    }

    public void setCmdId(int CmdId) {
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
