/*
 * Carries one int, num, set by the only constructor.
 */
package com.selvovan.gcs.model.event;

public class CameraDNumEvent {
    /**
     * The initial 0 is always overwritten, because the only constructor assigns num.
     */
    public int num = 0;
    public CameraDNumEvent(int num){
        this.num = num;
    }
}
