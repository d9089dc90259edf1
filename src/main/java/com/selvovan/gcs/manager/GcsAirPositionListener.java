/*
 * Callback interface with one method receiving a position as doubles ralng and ralat.
 */
package com.selvovan.gcs.manager;

public interface GcsAirPositionListener {
    void getPosition(double ralng,double ralat);
}
