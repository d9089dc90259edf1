package com.selvovan.gcs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.selvovan.gcs.utils.devices.ConnectDevicesTypeHelp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Device detection by the Wi-Fi the phone joins, as the fly screen registers it: WifiSsidutil
 * hands the SSID over, the GlobalConfig prefixes and ConnectDevicesTypeHelp tell what it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiSsidutilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> joined = new ArrayList<>();

    @After
    public void unregister() {
        // the phone leaves the Wi-Fi, so that the next screen to register hears it join
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, off));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WifiSsidutil.getInstance().unRegister();
    }

    private void join(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi);
        context.sendBroadcast(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void unknownSsidIsNotTakenForADevice() {
        WifiSsidutil.getInstance().register(new WifiSsidutil.WifiSsidCallBack() {
            @Override
            public void onSsidCallBack(String ssid) {
                joined.add(ssid);
            }

            @Override
            public void onWifiDisconnect() {
            }
        }, context);

        join("\"HomeNetwork_5G\"");
        assertEquals("HomeNetwork_5G", joined.get(0));
        assertFalse(NetUtils.isConnectingPlane(context));
        assertFalse(ConnectDevicesTypeHelp.isSonarBySSID(joined.get(0)));
        assertEquals(0, ConnectDevicesTypeHelp.getSonarTypeBySSID(joined.get(0)));

        join("\"PSE_123456\"");
        assertTrue(NetUtils.isConnectingPlane(context));
        assertEquals(2, ConnectDevicesTypeHelp.getSonarTypeBySSID(WifiSsidutil.getInstance().getWIFISSID(context)));
    }
}
