/*
 * Carries a String id and an int position from the constructor.
 */
package com.selvovan.gcs.model.event;

public class EyeParamsEvent {
    public String id;
    public int position;
    public EyeParamsEvent(String id, int position){
        this.id = id;
        this.position = position;
    }
}
