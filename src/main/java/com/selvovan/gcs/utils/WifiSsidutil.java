/*
 * Tracks Wi-Fi state for one shared instance: register stores a callback and context and listens
 * for signal, network and Wi-Fi on/off broadcasts, and the receiver turns these into connect and
 * disconnect callbacks. An isConnected flag makes each callback fire only on a change of state, so
 * repeated CONNECTED or DISCONNECTED broadcasts are ignored. Separately, isConnectShip checks on
 * demand whether the current Wi-Fi network's name starts with a fixed station prefix.
 */
package com.selvovan.gcs.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.utils.show.L;

public class WifiSsidutil {

    private String TAG = WifiSsidutil.class.getSimpleName();
    private WifiSsidCallBack callBack;

    private static WifiSsidutil instance;

    private Context context;
    public WifiStateReceiver wifiReceiver;

    //判断wifi是否链接
    private boolean isConnected = false;

    private static final String SHIP_STATION_PREFIX = "PRA_Station_";

    /**
     * Created lazily on first call and then returned for every later call.
     */
    public static WifiSsidutil getInstance() {
        if (instance == null) {
            instance = new WifiSsidutil();
        }
        return instance;
    }



    /**
     * Each call builds and registers a new receiver and replaces the stored callback and context.
     */
    public void register(WifiSsidCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
        wifiReceiver = new WifiStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        this.context.registerReceiver(wifiReceiver, filter);//注册wifi广播
    }

    /**
     * 解除注册
     */
    public void unRegister() {
        if (wifiReceiver != null) {
            // Uses the context stored by register, so register must have been called first.
            context.unregisterReceiver(wifiReceiver);
        }
    }


    /**
     * 获取WIFISSID
     */
    public String getWIFISSID(Context ctx) {
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if(wifiInfo!=null&&wifiInfo.getSSID()!=null){
            String ssid=wifiInfo.getSSID();
            // The platform reports SSIDs wrapped in double quotes; removing them turns
            // "\"PRA_Station_01\"" into PRA_Station_01.
            return ssid.replace("\"","");
        }
        return null;
    }

    private WifiInfo getWifiInfo() {
        WifiManager wifiManager = (WifiManager) GCSApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        return wifiManager.getConnectionInfo();
    }

    private String getSSID() {
        return getWifiInfo().getSSID();
    }


    public boolean isConnectShip(){
        // Returns false at once when the NetUtils Wi-Fi check fails, without reading the SSID.
        if(!NetUtils.isWifiConnected()){
          return false;
        }
        // Each getSSID call reads fresh connection info from the Wi-Fi service.
        L.e(TAG, "ssid: "+getSSID());
        if(getSSID()==null){
            return false;
        }
        String ssid= getSSID().replace("\"", "");
        // Case-sensitive prefix match: "PRA_Station_7" passes, "pra_station_7" does not.
        if(ssid.startsWith(SHIP_STATION_PREFIX)){
           return true;
        }
        return false;
    }


    class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Signal-strength changes are received but take no action.
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
                //signal strength changed
            } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {//wifi连接上与否
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    L.i(TAG, "wifi网络连接断开");
                    if (isConnected) {
                        callBack.onWifiDisconnect();
                        isConnected = false;
                    }
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    String SSID = getWIFISSID(context);
                    // Only a DISCONNECTED-to-CONNECTED change reports the SSID; further CONNECTED
                    // broadcasts leave the flag set and skip the callback.
                    if (!isConnected) {
                        L.i(TAG, "连接到wifi网络");
                        callBack.onSsidCallBack(SSID);
                        isConnected = true;
                    }
                }
            } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {//wifi打开与否
                // A missing state extra defaults to DISABLED, so it is treated like Wi-Fi being
                // turned off.
                int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (wifistate == WifiManager.WIFI_STATE_DISABLED) {
                    L.i(TAG, "系统关闭wifi");
                    // Turning Wi-Fi off reports a disconnect only if a connection was previously
                    // reported, and clears the flag the same way a network disconnect does.
                    if (isConnected) {
                        callBack.onWifiDisconnect();
                        isConnected = false;
                    }

                } else if (wifistate == WifiManager.WIFI_STATE_ENABLED) {
                    L.i(TAG, "系统开启wifi");
                }
            }
        }
    }

    public interface WifiSsidCallBack {

        void onSsidCallBack(String ssid);

        void onWifiDisconnect();

    }
}
