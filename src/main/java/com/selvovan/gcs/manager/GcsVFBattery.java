/*
 * Callback interface with one method receiving a battery value as a double.
 */
package com.selvovan.gcs.manager;

public interface GcsVFBattery {
    void setBattery(double battery);
}
