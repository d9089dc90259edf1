/*
 * Contract for the map component. It receives lifecycle calls from its host and takes updates for
 * aircraft, gimbal, takeoff, RTL and control positions. It also covers safe-area drawing, waypoint
 * list editing and mission sending, follow-me and auto-circle control, and size changes reported
 * through a BigSmallListener.
 */
package com.selvovan.gcs.ui.interfaces;

import android.app.Dialog;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;

public interface UIMap {
    /**
     * These lifecycle methods mirror Android's so the host can forward its own callbacks in order.
     */
    void onCreate(Bundle b);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle b);

    void clearAircraftPosition();

    /**
     * Uses an AMap LatLng, while the takeoff, RTL and control updates take separate lat and lon
     * doubles.
     */
    void updateAircraftPosition(LatLng latLng);

    void updateAircraftAngle(int yaw);

    void updateGimbalAngle(double pitch);

    void updateTakeoffPos(double lat, double lon);

    void updateRTLPos(double lat, double lon);

    void updateCtlPos(double lat, double lon);

    void setCustomtoHome();

    void switchView();

    void startOrPause();

    void unlock();

    void lock();

    void settingSafe();

    void cleanMapSafeArea();

    void seleteWP(int wpNum);

    void pauseWaypoint();

    void continueAutoCircle();

    void stopAutoCircle(boolean isDone);

    void pauseAutoCircle();

    /**
     * Returns the Dialog and leaves it to the caller to show.
     */
    Dialog createWaypointAgainDialog();

    void cancelSafe(boolean isCancel);

    void startAutoCircle();

    /**
     * The two boolean flags are passed through as Through and end.
     */
    void sendMissionToPX4(boolean Through, boolean end);

    void clearHome();

    int getPeopleAndAircraftDistance();

    void startFollowMe();

    void stopFollowMe(boolean isStop);

    void showSuperSimpleSafeArea();

    void hideSuperSimpleSafeArea();

    void addSurroundCenterMarker();

    void showSafeAreaSize(float left, float right);

    void BigIt();

    void refreshWPList();

    void deleteSingleWaypoint(int position);

    void showWPList();

    void hideWPList();

    void setPlaneHomePoint();

    void saveTheLastPosition();

    void setMapPickPoint();

    void showCircleRadiusDialog();

    float getAlt();

    /**
     * Registers the listener that receives the video and map size swap callbacks.
     */
    void setListener(BigSmallListener mListener);

    float getDistanceBetweenAircraftPosition();

    float getSurroundRadiu();

    void drawActivate(int action);

    void drawDeactivate();

    void drawMapEnvelope();

    void SmallIt();

    void hideSafeAreaSize();

    void clearSurroundCenterMarker();

    void startWaypoint();

    void stopWaypoint();

    void setVisable(boolean Able);

    void LayerTheMap();
}
