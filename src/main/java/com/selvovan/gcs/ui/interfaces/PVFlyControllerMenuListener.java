/*
 * Click callbacks for the fly controller menu: map, aircraft and user location, follow, waypoint,
 * surround, safe zone and self timer.
 */
package com.selvovan.gcs.ui.interfaces;

public interface PVFlyControllerMenuListener {

    void mMapLocationClick();

    void mAirLocationClick();

    void mUserLocationClick();

    void mFollowModeClick();

    void mWaypointClick();

    void mSurrundModeClick();

    void mSafeZoneClick();

    void mSelfTimerClick();

}
