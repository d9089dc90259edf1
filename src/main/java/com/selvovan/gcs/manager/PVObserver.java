/*
 * Receives each message that PVObservable.notifyChanged delivers, as a plain Object.
 */
package com.selvovan.gcs.manager;

public interface PVObserver {


    void updata(Object msg);
}
