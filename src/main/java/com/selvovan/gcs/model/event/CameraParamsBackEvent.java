/*
 * Carries a boolean flag, optionally with a parameter id and a position.
 */
package com.selvovan.gcs.model.event;

public class CameraParamsBackEvent {
    public boolean flag;
    public String paramId;
    public int paramPosition;
    /**
     * This form leaves paramId null and paramPosition 0.
     */
    public CameraParamsBackEvent(boolean flag){
        this.flag = flag;
    }
    public CameraParamsBackEvent(boolean flag, String paramId, int paramPosition){
        this.flag = flag;
        this.paramId = paramId;
        this.paramPosition = paramPosition;
    }
}
