/*
 * Carries one boolean, isShoot, fixed by the only constructor.
 */
package com.selvovan.gcs.model.event;

public class CameraSwichEvent {
    public boolean isShoot;
    public CameraSwichEvent(boolean isShoot){
        this.isShoot = isShoot;
    }
}
