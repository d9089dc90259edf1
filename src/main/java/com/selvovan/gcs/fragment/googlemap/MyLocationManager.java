/*
 * A lazily created singleton that wraps a Google Play services API client to get fused location
 * updates, and hands each fix both to a map LocationSource listener and to an app callback.
 * Callers run init, which builds the client once and submits a high-accuracy settings check, and
 * then connectClient. Once the client connects, it requests updates, which are delivered on the
 * handler's looper. startContinueLocationService re-requests updates every ten seconds from a
 * background thread through the same handler, until destoryLocationManager clears the flag,
 * removes the updates and disconnects. The latest fix is kept for getMyLocation.
 */
package com.selvovan.gcs.fragment.googlemap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.LocationSource;
import com.selvovan.gcs.tools.LogUtil;

public class MyLocationManager implements LocationSource {

    private final String TAG = MyLocationManager.class.getSimpleName();

    /**
     * Request code sent with startResolutionForResult; the activity gets it back in its
     * activity-result callback once the settings dialog closes.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;

    private static MyLocationManager instance = null;

    private LocationCallBack mCallback;

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    /**
     * Set by init; startLoctionService checks it, so a call before init only logs and requests
     * nothing.
     */
    private boolean isInit = false;
    private Location lastLocation = null;
    private Context mContext;
    private Activity mActivity;
    private OnLocationChangedListener mListener;
    private boolean mPaused;

    private MyLocationManager() {
    }

    public static MyLocationManager getInstance() {
        if (null == instance) {
            instance = new MyLocationManager();
        }
        return instance;
    }

    /**
     * The order matters: the client must exist before the settings check, which is sent through
     * it. A later init replaces the context, activity and callback but keeps the first client,
     * which was built with the application context. Updates only start after connectClient connects the
     * client.
     */
    public MyLocationManager init(Context context, Activity activity, LocationCallBack callback) {
        isInit = true;
        mContext = context;
        mActivity = activity;
        mCallback = callback;
        initGoogleApiClinet();
        setAndCheckLocationSettings();
        return instance;
    }

    private GoogleApiClient initGoogleApiClinet() {
        if (null == mGoogleApiClient) {
            mGoogleApiClient = new GoogleApiClient.Builder(mContext.getApplicationContext())
                    .addConnectionCallbacks(connectionCallbacks)
                    .addOnConnectionFailedListener(onConnectionFailedListener)
                    .addApi(LocationServices.API)
                    .build();
        }
        return mGoogleApiClient;
    }

    /**
     * Single sink for every fix: it stores the fix, forwards it to the map's listener only while
     * activated, then to the app callback, which must have been set by init since it is called
     * without a null check.
     */
    private void updateLocation(Location location) {
        lastLocation = location;
        if (mListener != null) {
            mListener.onLocationChanged(location);
        }
        mCallback.onCurrentLocation(location);
    }

    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(@Nullable Bundle bundle) {
            LogUtil.d(TAG, "google api client connection callbacks onConnected");
            // Updates are requested here because requestLocationUpdates needs a connected client;
            // the last known location is only logged and never passed to updateLocation, so
            // lastLocation stays null until the first update arrives.
            startLoctionService();
            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (null != location){
                LogUtil.d(TAG, "(" + String.valueOf(location.getLatitude()) +
                        "," + String.valueOf(location.getLongitude()) +
                        ")");
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
            LogUtil.d(TAG, "google api client connection callbacks onConnectionSuspended");
        }
    };

    private GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            LogUtil.d(TAG, "google api client connection failed, connection error code = " +
                    connectionResult.getErrorCode() +
                    ", connection error msg = " +
                    connectionResult.getErrorMessage());
        }
    };

    private boolean checkPermission() {
        // Either a fine or a coarse grant is enough; with neither, startLoctionService logs and
        // requests nothing.
        return ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public MyLocationManager startLoctionService() {
        if (!isInit) {
            LogUtil.d(TAG, "google location please init first");
        } else {
            if (checkPermission()) {
                if (mGoogleApiClient.isConnected()) {
                    // Results go to locationCb on the handler's looper; each repeated call, as the
                    // periodic loop makes, passes the same callback object and the current
                    // mLocationRequest.
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, locationCb, handler.getLooper());
                    LogUtil.d(TAG, "google location started");
                } else {
                    LogUtil.d(TAG, "google location api client is disconnect");
                }
            } else {
                LogUtil.d(TAG, "google location permission is false");
            }
        }
        return instance;
    }

    /**
     * Messages posted here run startLoctionService on the looper of the thread that created this
     * instance, so the background loop below never calls the client itself.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            startLoctionService();
        }
    };

    private boolean isContinueLocation = false;

    public MyLocationManager startContinueLocationService() {
        isContinueLocation = true;
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The do-while posts the first request at once and then one every 10 s; if the
                // flag turns false during a sleep, the thread wakes, sees it and exits without
                // posting again.
                do {
                    handler.sendEmptyMessage(0);
                    SystemClock.sleep(10 * 1000);
                } while (isContinueLocation);
            }
        }).start();
        return instance;
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LogUtil.d(TAG, "google location result = " + location.toString());
            updateLocation(location);
        }
    };

    private final LocationCallback locationCb = new LocationCallback() {

        @Override
        public void onLocationAvailability(LocationAvailability availability) {
            super.onLocationAvailability(availability);
            LogUtil.d(TAG, "google location result onLocationAvailability " + availability.toString());
        }

        @Override
        public void onLocationResult(LocationResult result) {
            super.onLocationResult(result);
            LogUtil.d(TAG, "google location result onLocationResult");
            // Only the newest fix of a batch is used, and a null one is skipped, so updateLocation
            // never receives null from here.
            Location location = result.getLastLocation();
            if (location != null) {
                LogUtil.d(TAG, "google location result = " + location.toString());
                updateLocation(location);
            }
        }
    };

    public void destoryLocationManager() {
        isContinueLocation = false;
        // The loop flag is cleared first so the background thread stops posting; updates are
        // removed only for an initialized, connected client before the disconnect.
        if (isInit && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationCb);
        }
        mGoogleApiClient.disconnect();
    }

    public void connectClient() {
        // Starts an asynchronous connection; on success onConnected starts the updates, while a
        // failure only logs its error code and message.
        mGoogleApiClient.connect();
    }

    private void setAndCheckLocationSettings() {
        // Each init builds a new request, replacing the one startLoctionService uses; intervals
        // are in milliseconds, 10 s preferred and 5 s at the fastest.
        mLocationRequest = new LocationRequest();
        // 设置定位的优先级别
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 设置数据采集时间间隔
        mLocationRequest.setInterval(10 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        // The result arrives asynchronously; only RESOLUTION_REQUIRED triggers any action, by
        // asking mActivity to show the system dialog, while SUCCESS, SETTINGS_CHANGE_UNAVAILABLE
        // and any other code are just logged and do not stop updates from being requested.
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        builder.build()
                );
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                int stat = status.getStatusCode();
                switch (stat) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        LogUtil.d(TAG, "google location settings result is LocationSettingsStatusCodes.SUCCESS");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        LogUtil.d(TAG, "google location settings result is LocationSettingsStatusCodes.RESOLUTION_REQUIRED");
                        try {
                            // If sending the resolution intent fails, the exception is printed and
                            // dropped, leaving the settings unchanged.
                            status.startResolutionForResult(mActivity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        LogUtil.d(TAG, "google location settings result is LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE");
                        break;
                }
            }
        });
    }

    /**
     * Null until the first update reaches updateLocation.
     */
    public Location getMyLocation() {
        return lastLocation;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this when this object is its location source; from then on each fix also
        // goes to the map's listener until deactivate clears it.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    public void onPause() {
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
    }

    /**
     * Implemented by the caller of init and invoked for every non-null fix delivered through
     * locationCb.
     */
    public interface LocationCallBack {
        void onCurrentLocation(Location location);
    }
}
