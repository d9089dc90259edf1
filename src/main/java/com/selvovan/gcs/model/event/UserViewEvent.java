/*
 * Carries one boolean flag, set by the only constructor.
 */
package com.selvovan.gcs.model.event;

public class UserViewEvent {
    public boolean flag;
    public UserViewEvent(boolean flag){
        this.flag = flag;
    }
}
