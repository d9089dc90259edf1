/*
 * Carries one int type value, set by the only constructor.
 */
package com.selvovan.gcs.model.event;

public class FlyCloudDeckModeEvent {
    public int type;
    public FlyCloudDeckModeEvent(int type){
        this.type = type;
    }
}
