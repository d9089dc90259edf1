/*
 * Carries a String key and a String value from the constructor.
 */
package com.selvovan.gcs.model.event;

public class FlyParamsEvent {
    public String key;
    public String value;
    public FlyParamsEvent(String key, String value){
        this.key = key;
        this.value = value;
    }
}
