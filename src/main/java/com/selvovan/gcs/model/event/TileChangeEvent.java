/*
 * Carries one int index, set by the only constructor.
 */
package com.selvovan.gcs.model.event;

public class TileChangeEvent {
    public int index;
    public TileChangeEvent(int index){
        this.index =index;
    }
}
