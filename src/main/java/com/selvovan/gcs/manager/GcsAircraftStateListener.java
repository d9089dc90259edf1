/*
 * Callback interface delivering heading as int, altitude as float, and ground and climb speeds as
 * strings.
 */
package com.selvovan.gcs.manager;

public interface GcsAircraftStateListener {
    void getHeading(int heading);

    void getAlt(float alti);

    void getGroundV(String haveDealStr);

    void getClimbV(String haveDealStr);
}
