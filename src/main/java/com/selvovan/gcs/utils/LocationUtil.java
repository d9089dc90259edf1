/*
 * Registers one shared MyLocationListener with the system LocationManager and forwards each fix,
 * and each disabled-provider event, to a single static ILocationListener. addLocationListener
 * stores the callback, removes any earlier registration of the shared listener and then requests
 * updates again, so repeated calls replace registrations rather than stack them.
 * unRegisterListener removes the registration. The callback and the system listener are both
 * static, so all LocationUtil instances share them and the latest non-null callback wins.
 */
package com.selvovan.gcs.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.selvovan.gcs.utils.show.L;

public class LocationUtil {
    /**
     * Static so every instance registers and removes the same object; LocationManager matches
     * removals by listener identity.
     */
    private static LocationListener listener = new MyLocationListener();
    LocationManager mManager = null;

    /**
     * Shared by all instances and read by MyLocationListener on every event.
     */
    private static ILocationListener mLocationListener;
    private static final float METER_POSITION = 0f;
    /**
     * One second between updates, paired with a zero-metre distance so movement does not hold
     * updates back.
     */
    private static final long REFRESH_TIME = 1*1000;

    /**
     * @param listener               触发监听回调
     * @param c                      context
     */
    @SuppressLint("MissingPermission")
    public void addLocationListener(Context c, String locationManagerService, ILocationListener listener) {
        addLocationListener(c, locationManagerService, REFRESH_TIME, METER_POSITION, listener);
    }

    /**
     * @param listener               触发监听回调
     * @param c                      context
     * @param locationManagerService LocationManager -> 需要查询的定位服务
     * @param timeTrigger            多长时间去定位
     * @param distanceTrigger        间距多少去定位
     */
    @SuppressLint("MissingPermission")
    public void addLocationListener(Context c, String locationManagerService, long timeTrigger, float distanceTrigger, ILocationListener listener) {

        if (listener != null) {
            // A null listener keeps the previously stored callback, so a later call can
            // re-register without replacing it.
            this.mLocationListener = listener;
        }

        if (LocationUtil.listener == null) {
            LocationUtil.listener = new MyLocationListener();
        }

        LocationManager locationManager = getLocationManager(c);
        // Removing first keeps the shared listener registered once, with only the latest provider
        // and triggers in effect.
        locationManager.removeUpdates(LocationUtil.listener);
        // Without location permission this throws SecurityException; the SuppressLint only
        // silences the lint check. Updates are delivered on the calling thread's Looper.
        locationManager.requestLocationUpdates(locationManagerService, timeTrigger, distanceTrigger, LocationUtil.listener);

    }

    /**
     * 在引用activity 或 fragment onDestroy获取 onPause 时执行此方法
     */
    @SuppressLint("MissingPermission")
    public void unRegisterListener(Context c) {
        if (listener != null) {
            LocationManager locationManager = getLocationManager(c);
            locationManager.removeUpdates(listener);
        }
    }


    private LocationManager getLocationManager(Context c) {
        return (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
    }

    private static class MyLocationListener implements LocationListener {

        /**
         * 当位置发生改变时触发
         */
        @Override
        public void onLocationChanged(Location location) {

            if (mLocationListener != null)
                mLocationListener.onSuccessLocation(location);
        }

        /**
         * 当provider可用时触发
         */
        @Override
        public void onProviderEnabled(String provider) {
            L.w("devlocate", "onProviderEnabled //可用监听");
        }

        /**
         * 当provider不可用时触发
         */
        @Override
        public void onProviderDisabled(String provider) {
            L.w("devlocate", "onProviderDisabled //不可用监听");

            if (mLocationListener != null)
                mLocationListener.onProviderDisabled();

        }


        /**
         * 当状态发生改变时触发
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }

    public interface ILocationListener {
        void onSuccessLocation(Location location);

        void onProviderDisabled();
    }

}
