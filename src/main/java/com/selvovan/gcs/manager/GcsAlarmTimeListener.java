/*
 * Callback interface that takes a long base and returns an int, plus a stop call.
 */
package com.selvovan.gcs.manager;

public interface GcsAlarmTimeListener {
    int setBase(long base);

    void stopIt();
}
