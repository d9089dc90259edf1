/*
 * Carries one boolean; the constructor argument needreal is stored in needclose.
 */
package com.selvovan.gcs.model.event;

public class PopWindowEvent {
    public boolean needclose;
    public PopWindowEvent(boolean needreal){
        this.needclose = needreal;
    }
}
