/*
 * Android bound service that requests a cellular internet network and binds the whole process to
 * it, tracks the user's position through either the AMap location client or Google fused location,
 * and sends an activation request over HTTP. A client registers one ICallBack through the IService
 * binder, and results such as network available or lost, positions, address, map type, the
 * in-China flag and activation status strings are pushed back through it. Activation waits on
 * background threads, first for the cellular network (isAviable) and then for an AMap fix
 * (lonlat), before do4gActivite sends the request; CustomCallBack turns the reply into a status
 * string, or "3" when no response arrives. personLocation, the AMap and Google clients and the
 * LocationUtil pre-locate are shared between calls, and the start routines shut the other
 * providers down before starting their own.
 */
package com.selvovan.gcs;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.callback.JsonCallback;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.LocationUtil;
import com.selvovan.gcs.utils.LotChinaUtil;
import com.selvovan.gcs.utils.MapSelectedUtils;
import com.selvovan.gcs.utils.PositionUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RequestNetService extends Service {

    /**
     * The single registered client callback; a new resgister call replaces it. Most uses check it
     * for null, and the others sit inside try blocks that catch Exception.
     */
    private ICallBack iCallBack = null;
    /**
     * True while the requested cellular network is available; set only through setAviable from the
     * network callback and the availability check. It is read by the activation wait loop and the
     * AMap error toasts.
     */
    private boolean isAviable = false;
    private final String ISAVIABLE = "isAviable";
    private final String LOST = "lost";
    ConnectivityManager connectivityManager;
    private NetworkRequest request;
    private Context mContext;
    /**
     * When set, the next register() schedules the one-off availability check in runnable; register
     * clears it, so each setting yields one check.
     */
    private boolean mapStart = false;
    /**
     * Activation code supplied through set(); doActive reports "2" instead of activating when it
     * is still null.
     */
    private String activiteCode = null;
    private String useid;
    /**
     * Set on the first fix in getAddressAndLocation and never cleared in this class, so isChina is
     * reported at most once per service instance.
     */
    private boolean getCC = false;
    /**
     * Counts 300 ms sleeps while doNetWork waits for the network; a nonzero value makes further
     * doNetWork calls return without scheduling anything.
     */
    private int doacTimeCount;

    private LocationSource.OnLocationChangedListener mListener;

    private final String errorcode_loate = "error:1001";
    private final String errorcode_activatecode = "error:1002";
    private final String errorcode_calur = "error:1003";
    private final String errorcode_permission = "error:1004";

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Interval handed to the AMap option in locateByGaode; set() replaces it and it starts at
     * 1000.
     */
    private int inter = 1000;
    /**
     * Last known user position, shared by both providers; null or zero latitude means no position
     * yet and triggers the last-known-location seed.
     */
    LatLong personLocation = null;
    private LocationUtil locationUtil;
    /**
     * Number of AMap error toasts already shown, so at most five appear.
     */
    private int count;

    /**
     * Records the provider choice passed to startLocation.
     */
    boolean GaodeNow = false;

    /**
     * Used only to post and delay Runnables; AirlineHandler handles no messages.
     */
    private AirlineHandler mHandler = new AirlineHandler(this);
    IService.Stub mBinder = new IService.Stub() {
        @Override
        public void resgister(ICallBack cb, int start) throws RemoteException {
            iCallBack = cb;
            if (start == 1) {
                mapStart = true;
            }
        }

        @Override
        public void unResgister(ICallBack cb) throws RemoteException {
            iCallBack = null;
        }


        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

        }

        @Override
        public void bindTheCell() throws RemoteException {
            Log.w("devtrace", "bindTheCell  ");
            getFirstLocate();
            register();
        }

        @Override
        public void startLocation(boolean b) throws RemoteException {
            GaodeNow = b;
            destroyTheLocationUtil();
            locate(b);
        }

        @Override
        public void stopLocation() throws RemoteException {
            shutdownGaode();
            shutdownGoogle();
            destroyTheLocationUtil();
        }

        @Override
        public void startHardPreLocate(final boolean useGaode) throws RemoteException {
            destroyTheLocationUtil();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    locateByGaode(true);
                }
            });
        }

        @Override
        public void startPreLocate4G() throws RemoteException {
            L.w("devlocate", "startPreLocate4G");
            startPreLocateWith4G();
        }

        @Override
        public void focePreLocate() throws RemoteException {
            shutdownGoogle();
            shutdownGaode();
            destroyTheLocationUtil();
            getFirstLocate();
            unRegister();
            mapStart = true;
            register();
        }

        @Override
        public void doNetWork(int s, String code, String useid) throws RemoteException {
            if (doacTimeCount == 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (doacTimeCount < 30) {
                                    if (!isAviable) {
                                        try {
                                            doacTimeCount++;
                                            Thread.sleep(300);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        continue;
                                    }
                                    doacTimeCount = 0;
                                    Log.w("ACTIVITION", "doNetWork");
                                    doActive();
                                    return;
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        doacTimeCount = 0;
                                        doActive();
                                    }
                                });
                            }
                        }).start();
                    }
                }, 1500);
            }
        }

        @Override
        public void kill() throws RemoteException {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

        @Override
        public void stopGaodeLocate() throws RemoteException {
            shutdownGaode();
        }

        @Override
        public void set(String actCode, String userId, int inter) throws RemoteException {
            Log.w("ACTIVITION", "Service set  ");
            activiteCode = actCode;
            if (!userId.equals(""))
                useid = userId;
            RequestNetService.this.inter = inter;
        }


        @Override
        public void stopGoogleLocate() throws RemoteException {
            shutdownGoogle();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(runnable);
        mBinder = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mLocationOption = null;
            mlocationClient = null;
        }
        shutdownGoogle();
        unRegister();
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                connectivityManager.bindProcessToNetwork(null);
            } else {
                ConnectivityManager.setProcessDefaultNetwork(null);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every binding receives the same stub.
        return mBinder;
    }

    /**
     * Reacts to the cellular network requested in register(). The process is bound on
     * availability, and loss is reported through the callback.
     */
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            Log.w("ACTIVITION", "onAvailable  ");
            needRebuild = true;
            if (Build.VERSION.SDK_INT >= 23) {
                connectivityManager.bindProcessToNetwork(network);
            } else {
                ConnectivityManager.setProcessDefaultNetwork(network);
            }
            Log.w("ACTIVITION", "onAvailable and set ");
            setAviable(true);
            try {
                if (iCallBack != null) {
                    iCallBack.getResult(ISAVIABLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Log.w("ACTIVITION", "onLost  ");
            try {
                setAviable(false);
                if (iCallBack != null) {
                    iCallBack.getResult(LOST);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Build.MODEL.startsWith("HUAWEI")) {
                if (needRebuild == true) {
                    reBind();
                }
            }
            needRebuild = false;
        }
    };

    /**
     * Allows one re-registration per availability; see onLost.
     */
    private boolean needRebuild = true;

    public void unRegister() {
        // request is non-null only while register()'s callback is registered, which keeps an
        // unregistered callback from being removed.
        if (connectivityManager != null && request != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            request = null;
        }
    }

    /**
     * Below Lollipop nothing is requested, so isAviable never turns true and activation proceeds
     * only after the wait loop gives up. Any earlier request is removed first so a callback is
     * never registered twice.
     */
    public void register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            unRegister();
            connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            L.w("devtrace", "??????????  ");
            // Together with the internet capability this asks only for a cellular network, even
            // when Wi-Fi is connected.
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            request = builder.build();
            connectivityManager.requestNetwork(request, networkCallback);
            if (mapStart) {
                mapStart = false;
                // If no network has been reported 1200 ms later, runnable sends LOST to the
                // client.
                mHandler.postDelayed(runnable, 1200);
            }
        }
    }

    /**
     * Drops the current request and issues a fresh one, which may deliver a new onAvailable.
     */
    public void reBind() {
        unRegister();
        register();
    }

    private final int timeout = 8000;
    /**
     * Counts Google connection-failure toasts, shown at most five times (values 0 to 4).
     */
    private int countg = 0;

    /**
     * Starts continuous AMap location. Before that, it reports a position at once: the stored
     * personLocation, or the AMap cached location when none is stored. In the cached case the
     * temporary client is destroyed again, so a new one is built below. If a client is already
     * running it returns after that report.
     */
    private void locateByGaode(final boolean once) {
        if (personLocation == null || personLocation.getLatitude() == 0) {
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(mContext);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
            }
            // Cached fix, possibly stale; a zero latitude or longitude is treated as no fix.
            AMapLocation lastLocation = mlocationClient.getLastKnownLocation();
            if (lastLocation != null) {
                double latitude = lastLocation.getLatitude();
                double longitude = lastLocation.getLongitude();
                if (latitude != 0 && longitude != 0) {
                    personLocation = new LatLong(latitude, longitude);
                    try {
                        iCallBack.getPersonPositon(personLocation.getLatitude(), personLocation.getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            shutdownGaode();
        } else {
            try {
                iCallBack.getPersonPositon(personLocation.getLatitude(), personLocation.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Avoids adding a second listener and restart to a client that is already locating.
        if (mlocationClient != null && mlocationClient.isStarted()) {
            return;
        }
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getApplicationContext());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位回调监听
        mlocationClient.setLocationListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // Error code 4 while the cellular network is unavailable shows a toast on each of
                // the first five such fixes; the fifth (count == 4) also suggests switching to
                // GPS.
                if (count <= 4 && aMapLocation.getErrorCode() == 4 && !isAviable) {
                    ToastUtil.shortToast(mContext, getString(R.string.gaode_wrong));
                    if (count == 4)
                        ToastUtil.shortToast(mContext, getString(R.string.switch_to_gps));
                    count++;
                }
                // Fixes are stored even when the error code is nonzero, but only nonzero
                // coordinates are forwarded to the client.
                personLocation = new LatLong(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The address is taken from the first fix that has one and sent once; later fixes
                // do not replace it.
                if (TextUtils.isEmpty(address)) {
                    address = aMapLocation.getAddress();
                    if (iCallBack != null) {
                        try {
                            iCallBack.setAddress(address);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (iCallBack != null) {
                    try {
                        if (personLocation.getLatitude() != 0 && personLocation.getLongitude() != 0) {
                            iCallBack.getPersonPositon(personLocation.getLatitude(), personLocation.getLongitude());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Once mode: the first fix with a nonzero longitude decides the map type, signals
                // that pre-location is over and destroys the client.
                if (once && aMapLocation.getLongitude() != 0) {
                    int maptype = new MapSelectedUtils().getMapType(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                    L.w("devlocate", "first " + maptype);
                    setMAPTYPE(maptype);
                    preIsOver();
                    shutdownGaode();
                }
            }
        });

        // The option is applied after the listener, right before startLocation, so changes from
        // set() take effect on the next start.
        mLocationOption.setInterval(inter);
        mLocationOption.setLocationCacheEnable(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();

    }

    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;

    /**
     * Connection failures are shown as toasts through mHandler, with the error code in the text.
     */
    GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            final int errorCode = connectionResult.getErrorCode();
            if (countg <= 4) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortToast(mContext, "locate Error,Error code = " + errorCode + ",please try to open celluar");
                    }
                });
                countg++;
            }
        }
    };

    /**
     * Starts Google fused location. It first reports a position right away, from the stored
     * personLocation or from the AMap cached fix converted with PositionUtil.gcj_To_Gps84. It
     * returns without changes when the Google client is already connected or connecting.
     */
    private void locateByGoogle() {
        if (personLocation == null || personLocation.getLatitude() == 0) {
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(mContext);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
            }
            AMapLocation lastLocation = mlocationClient.getLastKnownLocation();
            if (lastLocation != null) {
                double latitude = lastLocation.getLatitude();
                double longitude = lastLocation.getLongitude();
                if (latitude != 0 && longitude != 0) {
                    LatLong engTest = new LatLong(latitude, longitude);
                    LatLong latLong = PositionUtil.gcj_To_Gps84(engTest.getLatitude(), engTest.getLongitude());
                    personLocation = new LatLong(latLong.getLatitude(), latLong.getLongitude());

                    try {
                        iCallBack.getPersonPositon(personLocation.getLatitude(), personLocation.getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only the AMap references are dropped here; stopLocation and onDestroy are not called
            // on this client.
            mlocationClient = null;
            mLocationOption = null;
        } else {
            try {
                iCallBack.getPersonPositon(personLocation.getLatitude(), personLocation.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mGoogleApiClient != null && (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting())) {
            L.w("devlocate", "已经开启google定位了不用重新开");
            return;
        }
        // High accuracy with 1 s updates, at most 1 s apart, and batching of up to 5 s.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1000);
        mLocationRequest.setMaxWaitTime(5000);
        mLocationRequest.setFastestInterval(1000);
        L.w("devlocate", "locateByGoogle");
        GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @SuppressLint("MissingPermission")
            @Override
            public void onConnected(@Nullable Bundle bundle) {
                // Updates are requested only after the connection succeeds; each fix overwrites
                // personLocation and is sent to the client.
                if (mGoogleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            personLocation = new LatLong(location.getLatitude(), location.getLongitude());
                            L.w("devlocate", "service googlelocate lat " + personLocation.getLatitude());
                            try {
                                if (iCallBack != null) {
                                    iCallBack.getPersonPositon(personLocation.getLatitude(), personLocation.getLongitude());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    L.w("devlocate", "service google disconn");

                }
            }

            @Override
            public void onConnectionSuspended(int i) {
            }
        };

        // The client is built once and reused for later connects until shutdownGoogle clears it.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addConnectionCallbacks(connectionCallbacks)
                    .addApi(LocationServices.API)
                    .addOnConnectionFailedListener(onConnectionFailedListener).build();
        }
        mGoogleApiClient.connect();
    }

    /**
     * Runs exactly one continuous provider: the other one is shut down first.
     */
    private void locate(boolean gaode) {
        if (gaode) {
            shutdownGoogle();
            locateByGaode(false);
        } else {
            shutdownGaode();
            locateByGoogle();
        }
    }

    /**
     * Destroys and forgets the AMap client so the next locateByGaode builds a fresh one with the
     * current interval.
     */
    private void shutdownGaode() {
        if (mlocationClient != null) {
            L.w("devlocate", "shutdownGaode");
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mLocationOption = null;
            mlocationClient = null;

        }
    }

    /**
     * Also unregisters the LocationUtil listener, but keeps locationUtil set;
     * destroyTheLocationUtil clears it.
     */
    private void shutdownGoogle() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
        if (locationUtil != null) {
            locationUtil.unRegisterListener(getApplicationContext());

        }
    }

    /**
     * Counts 400 ms waits in doActive; it is reset when it reaches 20 and when no activation code
     * is set.
     */
    int timeCount = 0;
    private String address = "";
    /**
     * "longitude,latitude" from the last address fix; empty until getAddressAndLocation gets a
     * fix, which is what doActive polls for.
     */
    private String lonlat = "";

    /**
     * Stops all other location sources and starts a separate AMap client, with address lookup and
     * a 5 s interval, only to fill lonlat and address for activation. The client is stopped after
     * its first non-null fix, and the local reference is all that keeps it.
     */
    public void getAddressAndLocation() {
        destroyTheLocationUtil();
        shutdownGaode();
        shutdownGoogle();
        AMapLocationClient mLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(5000);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    lonlat = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                    address = TextUtils.isEmpty(aMapLocation.getAddress()) ? "" : aMapLocation.getAddress();

                    if (!getCC) {
                        getCC = true;
                        // LotChinaUtil gets longitude first, then latitude.
                        boolean chinaLot = new LotChinaUtil().isInsideChina(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                        try {
                            iCallBack.isChina(chinaLot);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mLocationClient.stopLocation();
                }
            }
        });
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    /**
     * Runs the activation once a position is known. The worker thread polls lonlat every 400 ms;
     * after 20 polls (about 8 s) it posts do4gActivite with the current code even though lonlat is
     * still empty. With a fix, a null code is reported as "2" instead of sending a request.
     */
    private void doActive() {
        getAddressAndLocation();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (lonlat.equals("")) {
                    try {
                        Thread.sleep(400);
                        timeCount++;
                        if (timeCount == 20) {
                            timeCount = 0;
                            mHandler.post(new Runnable() {
                                @SuppressLint("WrongConstant")
                                @Override
                                public void run() {
                                    do4gActivite(activiteCode);
                                }
                            });
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                String code = activiteCode;
                if (code != null) {
                    do4gActivite(code);
                } else {
                    timeCount = 0;
                    try {
                        if (iCallBack != null) {
                            iCallBack.getResult("2");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    /**
     * Sends a GET to the FlySchool tutorial query with page values 1, 1 and 10 and logs the JSON
     * reply or the timeout.
     */
    private void TEST() {
        String flySchoolQueryJson = JsonParams.getFlySchoolQueryJson(String.valueOf(1), String.valueOf(1), "10");
        String language = LanguageUtils.getLanguage(mContext);
        L.w("devtrace", "TEST  ");
        OkHttpUtils.get(ApiUrlConstant.FlySchool_tutorialQuery)
                .tag(this)
                .params("appkey", "YOUR_APP_KEY")
                .params("device", "1")
                .params("charset", language)
                .params("version", String.valueOf(2))
                .params("params", flySchoolQueryJson)
                .execute(new CustomCallBack(JSONObject.class, new onResponseListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        L.w("devtrace", "json  " + jsonObject.toString());
                    }

                    @Override
                    public void onTimeOut() {
                        L.w("devtrace", "超时  ");
                    }
                }));
    }


    /**
     * Narrow result interface between CustomCallBack and the code that issued the request.
     */
    interface onResponseListener {
        void onResponse(JSONObject jsonObject);

        void onTimeOut();
    }

    /**
     * Forwards the activation result: the reply's "status" string (empty if missing), or "3" when
     * no response arrived.
     */
    private onResponseListener onResponseListener = new onResponseListener() {
        @SuppressLint("WrongConstant")
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                String status = jsonObject.optString("status");
                if (iCallBack != null) {
                    iCallBack.getResult(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTimeOut() {
            try {
                if (iCallBack != null) {
                    iCallBack.getResult("3");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Builds the activation JSON from the code, the first address, useid and lonlat, and sends it
     * as a GET with an 8 s connect timeout. The call uses the process-bound network, so it goes
     * over cellular once onAvailable has run.
     */
    public void do4gActivite(String actiCode) {
        String activate = JsonParams.getActivationJson(actiCode, address, useid, lonlat, null);
        OkHttpUtils.get(ApiUrlConstant.activation)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .params("appkey", "YOUR_APP_KEY")
                .params("device", "1")
                .params("charset", LanguageUtils.getLanguage(mContext))
                .params("version", "3")
                .params("params", activate)
                .connTimeOut(8000L)
                .execute(new CustomCallBack(JSONObject.class, onResponseListener));
    }

    /**
     * Adapts JsonCallback to onResponseListener; parsing into JSONObject is left to JsonCallback.
     */
    private static class CustomCallBack extends JsonCallback<JSONObject> {
        private onResponseListener onResponseListener;

        public CustomCallBack(Class<JSONObject> clazz, onResponseListener listener) {
            super(clazz);
            onResponseListener = listener;
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject jsonObject, Request request, @Nullable Response response) {
            if (onResponseListener != null) {
                onResponseListener.onResponse(jsonObject);
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            if (response == null) {
                if (onResponseListener != null) {
                    onResponseListener.onTimeOut();
                }
            } else {
                if (onResponseListener != null) {
                    JSONObject entity = new JSONObject().optJSONObject("0");
                    onResponseListener.onResponse(entity);
                }
            }
        }
    }

    private static int num = -1;

    /**
     * Availability check posted by register(): if the cellular network has not been reported by
     * then, the client gets LOST.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isAviable) {
                try {
                    setAviable(false);
                    if (iCallBack != null) {
                        iCallBack.getResult(LOST);
                    }
                    L.w("devlocate", "runnable");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Only writer of isAviable; the network callback and the availability check call it.
     */
    public void setAviable(boolean aviable) {
        Log.w("ACTIVITION", "setAviable " + aviable);
        isAviable = aviable;
    }

    /**
     * Tells whether ACCESS_FINE_LOCATION is granted to this package, via PackageManager.
     */
    public boolean getThisPermission() {
        PackageManager pm = getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName()));
        return permission;
    }

    /**
     * Reads the AMap cached location with a short-lived client that is destroyed right away. A
     * cached fix with nonzero coordinates decides the map type through MapSelectedUtils and ends
     * pre-location; with no such fix nothing is reported.
     */
    public void getFirstLocate() {
        AMapLocationClient mlocationClient = new AMapLocationClient(mContext);
        AMapLocation lastLocation = mlocationClient.getLastKnownLocation();
        mlocationClient.onDestroy();
        if (lastLocation != null) {
            double latitude = lastLocation.getLatitude();
            double longitude = lastLocation.getLongitude();
            if (latitude != 0 && longitude != 0) {
                int maptype = new MapSelectedUtils().getMapType(latitude, longitude);
                L.w("devlocate", "first " + maptype);
                setMAPTYPE(maptype);
                preIsOver();
            }
        }
    }

    /**
     * Any exception from the callback, including a missing callback, is caught and printed.
     */
    public void setMAPTYPE(int maptype) {
        try {
            iCallBack.setMapType(maptype);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listener for the network-provider pre-locate: the first fix decides the map type, then
     * destroyTheLocationUtil stops it and reports preIsOver. If the provider is disabled, it falls
     * back to AMap in once mode.
     */
    private LocationUtil.ILocationListener locationListener4G = new LocationUtil.ILocationListener() {
        @Override
        public void onSuccessLocation(Location location) {
            LatLong latLong = new LatLong(location.getLatitude(), location.getLongitude());
            int maptype = new MapSelectedUtils().getMapType(latLong.getLatitude(), latLong.getLongitude());
            L.w("devlocate", "4g maptype " + maptype);
            setMAPTYPE(maptype);
            destroyTheLocationUtil();
        }

        @Override
        public void onProviderDisabled() {
            locateByGaode(true);
        }
    };

    /**
     * Runs on mHandler so it is ordered with the posted teardown in destroyTheLocationUtil;
     * locationUtil is replaced, not added to.
     */
    public void startPreLocateWith4G() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                locationUtil = new LocationUtil();
                locationUtil.addLocationListener(mContext, "network", locationListener4G);
            }
        });
    }

    /**
     * Posted rather than run inline, so it runs after work already queued on mHandler, such as a
     * pending startPreLocateWith4G. preIsOver is sent only when a LocationUtil actually existed.
     */
    public void destroyTheLocationUtil() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (locationUtil != null) {
                    locationUtil.unRegisterListener(mContext);
                    locationUtil = null;
                    preIsOver();
                }
            }
        });

    }

    /**
     * Tells the client that the pre-location phase has ended; exceptions are caught and printed.
     */
    private void preIsOver() {
        try {
            iCallBack.preIsOver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its message handler is empty; the service uses it only for post and postDelayed.
     */
    private static class AirlineHandler extends BaseHandleReference<RequestNetService> {

        public AirlineHandler(RequestNetService reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(RequestNetService reference, Message msg) {

        }
    }


}
