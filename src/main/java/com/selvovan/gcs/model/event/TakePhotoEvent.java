/*
 * Carries one boolean success result, set by the only constructor.
 */
package com.selvovan.gcs.model.event;

public class TakePhotoEvent {
    public TakePhotoEvent(boolean flag){
        this.isSuccess = flag;
    }
    public boolean isSuccess;
}
