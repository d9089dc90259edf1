/*
 * Carries one boolean, needreload, set by the only constructor.
 */
package com.selvovan.gcs.model.event;

public class NeedReload {
    public boolean needreload;
    public NeedReload(boolean flag){
        this.needreload = flag;
    }
}
