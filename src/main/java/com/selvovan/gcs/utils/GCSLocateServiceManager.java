/*
 * Keeps one process-wide link to the RequestNetService location service. It starts and binds that
 * service, registers an ICallBack that reacts to the service's status strings and positions, and
 * fans those events out to registered listeners. The callback and the public methods share MAPTYPE
 * (-1 until a type is set), preModeIsOver and the last reported position in firstLatlon. The
 * callback reads the first two to choose between pre-location and startLocation(true or false).
 * mService stays null until onServiceConnected runs, and the public methods that call it catch and
 * print any exception instead of throwing.
 */
package com.selvovan.gcs.utils;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.selvovan.gcs.ICallBack;
import com.selvovan.gcs.IService;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.utils.show.L;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class GCSLocateServiceManager {
    /**
     * Status strings compared against the result given to ICallBack.getResult. ISAVIABLE starts a
     * locate, while LOST restarts map location or triggers a hard pre-locate.
     */
    private final String ISAVIABLE = "isAviable";
    private final String LOST = "lost";
    private static GCSLocateServiceManager gcsLocateServiceManager;
    private Context mContext;
    public IService mService;
    private LatLng gaodePosition = null;
    private com.google.android.gms.maps.model.LatLng googlePosition = null;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    private LocationUtil locationUtil;
    /**
     * Holds the result of the last bindService call. stopService unbinds only while it is true,
     * and then clears it.
     */
    private boolean isBand = false;
    /**
     * Uses the looper of the thread that constructs the manager. destroyPreLocate posts its
     * cleanup here so that the cleanup runs on that thread rather than on the caller's.
     */
    private Handler mhandler = new Handler();
    /**
     * Becomes true once a map type arrives or a map locate is chosen. foceOpenPreLocate clears it
     * again. While it is false and MAPTYPE is -1, the callback keeps using pre-location.
     */
    private boolean preModeIsOver = false;
    /**
     * -1 means no type is known yet. In the callback, 1 selects startLocation(true) and any other
     * value selects startLocation(false).
     */
    private int MAPTYPE = -1;
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    private OnMapTypeGetListener onMapTypeGetListener;

    public int getMAPTYPE() {
        return MAPTYPE;
    }

    //保存地图类型并通知监听
    public void setGcsMapType(int mapType){
        MAPTYPE = mapType;
        if(onMapTypeGetListener != null){
            onMapTypeGetListener.onReceiveMapType();
        }
    }
    //获取预定位是否获取到地图类型。
    public boolean getPreModeState() {
        return preModeIsOver;
    }

    //连接服务。
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IService.Stub.asInterface(service);
            L.w("lzqlocate", "onServiceConnected");
            if (mService == null) {
                L.w("lzqlocate", "onServiceConnected null");
            } else {
                L.w("lzqlocate", "onServiceConnected !!!null");

            }

            try {
                // Registers the callback under id 1, and every service event is routed through it.
                // Registration sits in the same try block as bindTheCell, so a failure here also
                // skips bindTheCell and is swallowed.
                mService.resgister(new ICallBack.Stub() {
                    @Override
                    public void getResult(String result) throws RemoteException {
                        // Listeners receive every status string before the manager acts on it.
                        onResult(result);
                        // Example: with MAPTYPE -1 and preModeIsOver false, "isAviable" starts the
                        // 4G pre-locate. After setMapType(1) the same string calls
                        // startLocation(true). With MAPTYPE -1 but preModeIsOver true, it falls to
                        // the last branch and calls startLocation(false).
                        if (result.equals(ISAVIABLE)) {
                            if (MAPTYPE == -1 && !preModeIsOver) {//还没有真实的地图类型
                                mService.startPreLocate4G();
                            } else if (MAPTYPE == 1) {
                                mService.startLocation(true);
                            } else {
                                L.w("lzqlocate", "hhhhhhhhh " + MAPTYPE);
                                mService.startLocation(false);
                            }
                        } else if (result.equals(LOST)) {//真实地图定位丢失。
                            // When no type is known, a lost fix restarts the hard pre-locate and
                            // passes whether Wi-Fi is currently connected.
                            if (MAPTYPE == -1 && !preModeIsOver) {//地图和预定位都没有定位类型的话
                                L.w("lzqlocate", "lost 但是没有获取到定位类型");
                                if (NetUtils.isWifiConnected(mContext)) {
                                    mService.startHardPreLocate(true);
                                } else {
                                    mService.startHardPreLocate(false);
                                }
                            } else {//这里说明至少有一个定位类型
                                L.w("lzqlocate", "LOST  else");
                                if (MAPTYPE == 1) {
                                    L.w("lzqlocate", "开启gaode定位");
                                    mService.startLocation(true);
                                } else {
                                    L.w("lzqlocate", "开启google定位");
                                    mService.startLocation(false);
                                }
                            }
                        }
                    }
                    @Override
                    public void getPersonPositon(double x, double y) throws RemoteException {
                        // The service reports latitude as x and longitude as y. firstLatlon caches
                        // them so that getFirstLoaction can return them.
                        if (firstLatlon != null){
                            firstLatlon.setLongitude(y);
                            firstLatlon.setLatitude(x);
                        }
                        setLocation(x, y);
                    }

                    @Override
                    public void isChina(boolean isChina) throws RemoteException {
                        setIsChina(isChina);
                    }

                    @Override
                    public void setMapType(int mapType) throws RemoteException {
                        // preModeIsOver is set only after setGcsMapType has notified the listener.
                        // Inside onReceiveMapType, getPreModeState() therefore still returns the
                        // previous value.
                        setGcsMapType(mapType);
                        preModeIsOver = true;
                    }

                    @Override
                    public void preIsOver() throws RemoteException {
                        preModeIsOver = true;
                        L.w("lzqlocate", "preIsOver");
                        destroyPreLocate();
                    }

                    @Override
                    public void setAddress(String address) throws RemoteException {
                        GCSLocateServiceManager.this.address = address;
                    }

                    @Override
                    public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

                    }
                }, 1);

                // bindTheCell is requested only when both CHANGE_NETWORK_STATE and WRITE_SETTINGS
                // are granted. Otherwise it is skipped without any log.
                String[] perms = {Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.WRITE_SETTINGS};
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    mService.bindTheCell();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            L.w("lzqlocate", "onServiceDisconnected");
        }
    };

    /**
     * Binds straight away, so creating the singleton also starts the service, or restarts it if it
     * was already running.
     */
    private GCSLocateServiceManager(Context context) {
        L.w("lzqlocate", "GCSLocateServiceManager");
        if (null == mContext) {
            mContext = context;
        }
        L.w("lzqlocate", "？？？？？？？？？");
        bindService(context);
        L.w("lzqlocate", "！！！！！！！！！！！1");
    }

    /**
     * Lazily creates the single instance. Later calls ignore their context argument unless
     * bindService is called again with a new one.
     */
    public static GCSLocateServiceManager getIntance(Context context) {
        if (gcsLocateServiceManager == null) {
            L.w("lzqlocate","新对象");
            gcsLocateServiceManager = new GCSLocateServiceManager(context);
        }
        return gcsLocateServiceManager;
    }

    //绑定或开启地图定位服务。
    public void bindService(Context context) {
        // Replaces mContext, so stopService, destroyPreLocate and getFirstLoaction use whichever
        // context was passed here last.
        mContext = context;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.selvovan.gcs", "com.selvovan.gcs.RequestNetService"));
        intent.putExtra("MAP", true);
        // If the service is already running, stopService first unbinds and then stops it, so the
        // bind below always follows a fresh start.
        if (!ServiceUtils.isRuning(context)) {
            L.w("lzqlocate", "startService");
            context.startService(intent);
        } else {
            stopService();
            context.startService(intent);
        }
        L.w("lzqlocate", "bindservice");
        // The binder arrives later, asynchronously, in conn.onServiceConnected. The return value
        // records only whether the bind request was accepted.
        isBand = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public void stopTheMapLocate() {
        try {
            mService.stopLocation();
            // Replaces the cached position with a newly constructed LatLong, which
            // getPersonPositon then fills in.
            firstLatlon = new LatLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String address;

    public String getAddress() {
        return address;
    }

    /**
     * Stops the Google locate and then starts startLocation(true). A failed stop is only printed.
     * A failed start skips the preModeIsOver update.
     */
    public void locateByGaodeWithService() {
        L.w("lzqlocate","gcs locategaode MAPTYPE = "+MAPTYPE);
        try {
            stopGoogleLocateInService();
            mService.startLocation(true);
            preModeIsOver = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopGoogleLocateInService() {
        // Does nothing before the service is bound.
        if(mService!=null)
        try {
            mService.stopGoogleLocate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void locateByGoogleWithService(){
        try{
            stopGaodeLocateInService();
            L.w("lzqlocate","gcs  locateByGoogleWithService "+MAPTYPE);
            mService.startLocation(false);
            preModeIsOver = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void stopGaodeLocateInService() {
        if(mService!=null)
        try {
            mService.stopGaodeLocate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the service callback in preIsOver. Unregistering runs on mhandler's thread, and
     * locationUtil is cleared so that a second call does nothing.
     */
    public void destroyPreLocate() {
        mhandler.post(new Runnable() {
            @Override
            public void run() {
                if (locationUtil != null && mContext!= null) {
                    locationUtil.unRegisterListener(mContext);
                    locationUtil = null;
                }
            }
        });
    }

    /**
     * Forwards a key/value pair to the service. When not yet bound, the pair is dropped and only
     * logged.
     */
    public void setByService(String key,String value){
        try {
            if(mService==null){
                L.w("lzqlocate","null");
            }else{
                mService.set(key,value,1000);
            }
            L.w("lzqlocate","set  "+key+"   "+value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void doNetWork(){
        try {
          if(mService!=null){
              mService.doNetWork(1,"0","");
          }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getMapType() {
        return MAPTYPE;
    }

    public void setPreModeIsOver() {
        preModeIsOver = true;
    }


    //强制开启预定位界面的定位
    public void foceOpenPreLocate() {
        // Cleared before the remote call, so later "isAviable" or "lost" events return to
        // pre-location while MAPTYPE is still -1. It stays cleared even if the call fails.
        preModeIsOver = false;
        try {
            mService.focePreLocate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts map location directly. It neither stops the other provider nor changes preModeIsOver.
     */
    public void foceOpenMapLocate(boolean isChina) {
        try {
            mService.startLocation(isChina);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LatLong firstLatlon = new LatLong();

    /**
     * Returns a copy of the service-reported position when its latitude is non-zero. Otherwise it
     * asks a short-lived AMapLocationClient for its last known fix and returns null if there is
     * none. A cached latitude of exactly 0 is treated as unset.
     */
    public LatLong getFirstLoaction() {

        if(firstLatlon!=null&&firstLatlon.getLatitude()!=0){
            return new LatLong(firstLatlon.getLatitude(),firstLatlon.getLongitude());
        }
        // A temporary client is created and destroyed within this call, so nothing is left running
        // afterwards.
        com.amap.api.location.AMapLocationClient mlocationClient = new com.amap.api.location.AMapLocationClient(mContext);
        AMapLocation location = mlocationClient.getLastKnownLocation();
        mlocationClient.onDestroy();
        if (location != null) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            return new LatLong(lat, lon);
        }
        return null;
    }


    public void setLocation(double latitude, double longitude) {
        // Listeners are copied under the lock and called outside it. A listener may therefore add
        // or remove listeners during the callback without affecting the current pass.
        if (locationReceiveListeners.size() > 0) {
            ArrayList<OnLocationReceiveListener> seObs;
            synchronized (locationReceiveListeners) {
                seObs = (ArrayList<OnLocationReceiveListener>) locationReceiveListeners.clone();
            }
            for (int i = 0; i < seObs.size(); i++) {
                seObs.get(i).onReceiveLocation(latitude, longitude);
            }
        }
    }


    public void onResult(String result) {
        if (reslutListeners.size() > 0) {
            ArrayList<OnServiceReslutListener> seObs;
            synchronized (reslutListeners) {
                seObs = (ArrayList<OnServiceReslutListener>) reslutListeners.clone();
            }
            for (int i = 0; i < seObs.size(); i++) {
                seObs.get(i).onResult(result);
            }
        }
    }

    /**
     * The isChina flag goes to the same listeners that receive status results.
     */
    public void setIsChina(boolean isChina) {
        if (reslutListeners.size() > 0) {
            ArrayList<OnServiceReslutListener> seObs;
            synchronized (reslutListeners) {
                seObs = (ArrayList<OnServiceReslutListener>) reslutListeners.clone();
            }
            for (int i = 0; i < seObs.size(); i++) {
                seObs.get(i).setIsChina(isChina);
            }
        }
    }

    private ArrayList<OnServiceReslutListener> reslutListeners = new ArrayList<>();

    /**
     * 添加监听
     */
    public void addOnServiceReslutlistener(OnServiceReslutListener serviceReslutListener) {
        synchronized (reslutListeners) {
            // Duplicates, judged by equals, are ignored, so each listener is notified once per
            // event.
            if (!reslutListeners.contains(serviceReslutListener)) {
                reslutListeners.add(serviceReslutListener);
            }
        }

    }
    /**
     * 移除监听
     */
    public void removeServiceReslutlistener(OnServiceReslutListener serviceReslutListener) {
        synchronized (reslutListeners) {
            if(reslutListeners.contains(serviceReslutListener)){
                reslutListeners.remove(serviceReslutListener);
            }
        }
    }

    public interface OnServiceReslutListener {
        void onResult(String result);

        void setIsChina(boolean isChina);
    }
    private ArrayList<OnLocationReceiveListener> locationReceiveListeners = new ArrayList<>();

    /**
     * 添加经纬度监听
     */
    public void addOnLocationReceiveListeners(OnLocationReceiveListener locationReceiveListener) {
        synchronized (locationReceiveListeners) {
            if (!locationReceiveListeners.contains(locationReceiveListener)) {
                locationReceiveListeners.add(locationReceiveListener);
            }
        }

    }

    /**
     * 移除监听
     */
    public void removeLocationReceiveListeners(OnLocationReceiveListener locationReceiveListener) {

        synchronized (locationReceiveListeners) {
            if (locationReceiveListeners.contains(locationReceiveListener)) {
                locationReceiveListeners.remove(locationReceiveListener);
            }
        }
    }

    public interface OnLocationReceiveListener {
        void onReceiveLocation(double latitude, double longitude);
    }

    /**
     * Holds only one map-type listener. Setting a new one replaces the previous one, and null
     * turns notification off.
     */
    public void setOnMapTypeGetListener(OnMapTypeGetListener onMapTypeGetListener) {
        this.onMapTypeGetListener = onMapTypeGetListener;
    }
    public interface OnMapTypeGetListener {
        void onReceiveMapType();
    }

    //停止服务。
    public void stopService() {
        // Before any bind there is no context, so there is nothing to unbind or stop.
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent();
        // Builds the same intent that bindService uses, so the stop targets the same component.
        intent.setComponent(new ComponentName("com.selvovan.gcs", "com.selvovan.gcs.RequestNetService"));
        intent.putExtra("MAP", true);
        // Guarding on isBand avoids calling unbindService for a connection that is not bound,
        // which the platform rejects with an exception.
        if (isBand) {
            if (conn != null) {
                L.w("lzqlocate", "unbind");
                mContext.unbindService(conn);
                isBand = false;
            } else {
                L.w("lzqlocate", "unbind unSuccess");
            }
        }
        if (ServiceUtils.isRuning(mContext)) {
            L.w("lzqlocate", "stopService");
            mContext.stopService(intent);
            return;
        }
    }
}
