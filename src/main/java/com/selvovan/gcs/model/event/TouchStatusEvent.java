/*
 * Carries one boolean touch state, set by the only constructor.
 */
package com.selvovan.gcs.model.event;

public class TouchStatusEvent {
    public TouchStatusEvent(boolean isTouch){
        this.isTouch = isTouch;
    }
    public boolean isTouch;
}
