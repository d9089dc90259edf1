/*
 * Callback handed a network state as an integer whenever a caller reports it.
 */
package com.selvovan.gcs.callback;

public interface NetStateCallBack {

    void onNetState(int netState);
}
