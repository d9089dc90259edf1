/*
 * Holds the camera work mode and SD card state as two plain strings, both null until set.
 * ShipCameraShootingMode.ParameterBean holds the same pair.
 */
package com.selvovan.gcs.model.ship;

public class ShipCameraMode {

    private String workmode;
    private String sdstate;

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
