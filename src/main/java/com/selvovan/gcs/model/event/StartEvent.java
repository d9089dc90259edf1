/*
 * Carries one int, i, set by the only constructor.
 */
package com.selvovan.gcs.model.event;

public class StartEvent {
    public int i;
    public StartEvent(int i){
        this.i = i;
    }
}
