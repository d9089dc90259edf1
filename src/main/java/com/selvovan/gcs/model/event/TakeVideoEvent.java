/*
 * Carries one boolean success result, set by the only constructor.
 */
package com.selvovan.gcs.model.event;

public class TakeVideoEvent {
    public TakeVideoEvent(boolean flag){
        this.isSuccess = flag;
    }
    public boolean isSuccess;
}
