/*
 * Callback interface receiving mode, type and battery values, each as an int.
 */
package com.selvovan.gcs.manager;

public interface GcsRemoteListener {
    void setMode(int mode);

    void setType(int type);

    void setBattery(int battery);
}
