/*
 * Pairs an int type code with an untyped Object camsetting, which receivers must cast.
 */
package com.selvovan.gcs.model.event;

public class WaterCamSetEvent {
    public WaterCamSetEvent(int type, Object camsetting){
        this.camsetting = camsetting;
        this.mType = type;
    }
    public int mType;
    public Object camsetting;
}
