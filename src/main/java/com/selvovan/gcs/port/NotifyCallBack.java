/*
 * Single-method callback that hands an untyped object to a listener.
 */
package com.selvovan.gcs.port;

public interface NotifyCallBack {
    public void notify(Object obj);
}
