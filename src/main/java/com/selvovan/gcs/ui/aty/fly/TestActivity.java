/*
 * Test screen that hides the navigation bar, keeps the system bars hidden whenever their
 * visibility changes, and logs every orientation-sensor reading while it is alive. initViews sets
 * the screen flags and registers the sensor listener. onDestroy unregisters that same listener
 * instance. Network helpers report Wi-Fi connectivity and the mobile-data switch state.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener2;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.utils.StandardDialogUtils;
import com.selvovan.gcs.utils.show.L;

import java.lang.reflect.Method;

public class TestActivity extends BaseActivity {
    private final int BASIC_PERMISSION_REQUEST_CODE = 100;
    private StandardDialogUtils standardDialogUtils;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setScreenArrts();
        initOrientation();
    }

    /**
     * Kept as a field so the same instance is registered and later unregistered; each event logs
     * the sensor name and then its values as a JSON array, for example [12.0,-3.5,0.8].
     */
    SensorEventListener2 sensorEventListener2 = new SensorEventListener2() {
        @Override
        public void onFlushCompleted(Sensor sensor) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            String sensorName = event.sensor.getName();
            float[] values = event.values;

            L.w("tst", "sensor  " + sensorName);
            L.w("tst", "sensor  " + new Gson().toJson(values));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Registers through mContext at the game delay rate, so readings, and therefore log lines,
     * arrive frequently while the screen is open.
     */
    public void initOrientation() {
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(sensorEventListener2, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Returns true only when an active network exists, is connected and is of Wi-Fi type; a null
     * active network or a connected mobile network both give false.
     */
    public boolean isWifiAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    // Only logs the mobile network state; always reports unavailable.
    public boolean is4GAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device without a mobile network returns null info, which is logged as a null state
        // instead of throwing.
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        Log.w("tstnet", "mobile  " + new Gson().toJson(mobile));
        return false;
    }

    /**
     * Reads the mobile-data switch by calling getMobileDataEnabled through reflection. Any
     * failure, such as a missing method, denied access or a null result during unboxing, is
     * caught, printed and reported as false, so false means either off or unknown.
     */
    public static boolean isMobileEnableReflex(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Method f = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            f.setAccessible(true);
            boolean isOpen = (Boolean) f.invoke(cm);
            return isOpen;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Fetches the sensor service again and unregisters the listener instance registered in
        // initOrientation, stopping callbacks before the activity is torn down.
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(sensorEventListener2);
        super.onDestroy();
    }

    private void setScreenArrts() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//虚拟键盘

        // Reapplies the flags on every visibility change, so when the system bars reappear they
        // are hidden again and focus returns to the decor view.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                getWindow().getDecorView().setSystemUiVisibility(0x00001707);//隐藏导航栏和状态栏
                getWindow().getDecorView().requestFocus();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.test;
    }

    /**
     * The body is empty and does not call super, so the back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {
    }
}
