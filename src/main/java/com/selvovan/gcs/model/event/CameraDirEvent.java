/*
 * Pairs an int type code with an untyped Object payload, which receivers must cast.
 */
package com.selvovan.gcs.model.event;

public class CameraDirEvent {
    public CameraDirEvent(int type, Object filedir){
        this.fileDir = filedir;
        this.mType = type;
    }
    public int mType = 0;
    public Object fileDir;
}
