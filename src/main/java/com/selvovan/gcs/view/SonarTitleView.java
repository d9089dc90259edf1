/*
 * A status bar that shows the device connection state, the Wi-Fi signal level and the battery
 * level. It registers four sources in one place: a battery listener, an RSSI broadcast receiver, a
 * 5-second battery poll and a socket connection listener. The registration runs from the
 * constructor and again from each attach, and a flag keeps it from happening twice. Callbacks from
 * outside are posted to the view before they change any widgets, and onDetachedFromWindow undoes
 * the whole registration.
 */
package com.selvovan.gcs.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.config.SonarSettingCmd;
import com.selvovan.gcs.mina.ConnectionManager;
import com.selvovan.gcs.mina.HandlerEvent;
import com.selvovan.gcs.mina.MinaConnectionHelper;
import com.selvovan.gcs.utils.io.SonarSocket;
import com.selvovan.gcs.utils.show.L;

/**
 * Status bar showing the device connection, Wi-Fi signal and battery. It registers its sources
 * when constructed or re-attached and releases them on detach.
 */
public class SonarTitleView extends LinearLayout {
    private static final String TAG = "SonarTitleView";

    @BindView(R.id.device_connect_mark)
    ImageView deviceConnectMark;
    @BindView(R.id.device_connect_content)
    TextView deviceConnectContent;
    @BindView(R.id.device_connect_bg)
    LinearLayout deviceConnectBg;
    @BindView(R.id.signal_mark)
    ImageView signalMark;
    @BindView(R.id.battery_mark)
    ImageView batteryMark;
    @BindView(R.id.battery_content)
    TextView batteryContent;
    @BindView(R.id.battery_bg)
    LinearLayout batteryBg;
    private String currWifiSSID = "";
    /**
     * Receives each connection change directly on the thread that delivers the socket callback,
     * before this view's own UI update is posted.
     */
    private ConnectionManager.OnSonarConnectStateChangedListener onSonarConnectStateChanged;

    public void setOnSonarConnectStateChanged(ConnectionManager.OnSonarConnectStateChangedListener listener){
        this.onSonarConnectStateChanged = listener;
    }

    public SonarTitleView(Context context) {
        this(context, null);
    }

    public SonarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    ConnectionManager connectionManager;

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sonar_title, this);
        ButterKnife.bind(this, view);

        deviceConnectContent.setSelected(true);

        connectionManager = MinaConnectionHelper.getInstance().getConnectionManager();

        // Registration happens first from the constructor. Detach undoes it, and a later re-attach
        // registers again.
        registerListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has usually registered already, so the flag check makes this a no-op on
        // the first attach.
        registerListeners();
    }

    private void registerListeners() {
        // Without this check a second call would start a second polling chain and register the
        // receiver twice.
        if (listenersRegistered) {
            return;
        }
        listenersRegistered = true;
        HandlerEvent.getInstance().setOnSonarBatteryHandlerListener(onSonarBatteryHandlerListener);
        getContext().registerReceiver(rssiReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));
        // Posts the poll immediately rather than waiting 5 seconds, so a battery request goes out
        // as soon as registration happens.
        startGetSonarPowerQuantity();

        SonarSocket.getInstance().addOnSonarConnectStateChangedListener(onSonarConnectStateChangedListener);
    }

    ConnectionManager.OnSonarConnectStateChangedListener onSonarConnectStateChangedListener = new ConnectionManager.OnSonarConnectStateChangedListener() {
        @Override
        public void onConnectStateChanged(final boolean isConnected) {
            L.e(TAG, "isConnected: " + isConnected);
            // The external listener is called before the widget update is posted, so it can run
            // before the title changes.
            if (onSonarConnectStateChanged != null) {
                onSonarConnectStateChanged.onConnectStateChanged(isConnected);
            }
            // View.post moves the widget changes onto the UI thread, whatever thread the socket
            // reports on.
            SonarTitleView.this.post(new Runnable() {
                @Override
                public void run() {
                    setConnectState(isConnected);
                }
            });
        }
    };

    private boolean mCurrentState = false;
    /**
     * Makes registration and unregistration idempotent; unregistering a receiver that is not
     * registered throws, so a second detach would fail without this flag.
     */
    private boolean listenersRegistered = false;

    private void unregisterListeners() {
        if (!listenersRegistered) {
            return;
        }
        listenersRegistered = false;
        HandlerEvent.getInstance().setOnSonarBatteryHandlerListener(null);
        getContext().unregisterReceiver(rssiReceiver);
        stopGetSonarPowerQuantity();
        SonarSocket.getInstance().removeOnSonarConnectStateChangedListener(onSonarConnectStateChangedListener);
    }

    private BroadcastReceiver rssiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.e(TAG, "onReceive");
            String action = intent.getAction();
            // Filters on the action even though the receiver is registered only for RSSI changes.
            if (TextUtils.equals(action, WifiManager.RSSI_CHANGED_ACTION)) {
                obtainWifiInfo();
            }
        }
    };

    private HandlerEvent.OnSonarBatteryHandlerListener onSonarBatteryHandlerListener = new HandlerEvent.OnSonarBatteryHandlerListener() {
        @Override
        public void onBatteryHandler(final int battery) {
            SonarTitleView.this.post(new Runnable() {
                @Override
                public void run() {
                    L.e(TAG, "onBatteryHandler: " + battery);
                    setBattery(battery);
                    // The static copy is written on the UI thread, after the icon and text are
                    // updated.
                    SonarBattery = battery;
                }
            });
        }
    };

    /**
     * Each low-battery tip fires at most once per view instance; only setBatteryLevel changes
     * these flags, and only to true.
     */
    private boolean showTheTwentyTips = false;
    private boolean showTheTenTips = false;

    public void setBattery(int battery) {
        setBatteryLevel(battery);
        setBatteryText(battery);
    }

    /**
     * Picks the icon by 20-point bands: 50 gives level_60 and 81 gives level_100. Any value
     * outside 0..80, including negatives such as -1, also falls to level_100.
     */
    private void setBatteryLevel(int battery) {
        int batteryId = 0;
        if (battery >= 0 && battery <= 20) {
            batteryId = R.mipmap.sonar_battery_level_20;

            // Within 0..20, 15 triggers tip 2 and 5 triggers tip 1; exactly 10 matches neither
            // branch and shows no tip.
            if (battery <= 20 && battery > 10) {
                if (onBattaryLowTipsListener != null && !showTheTwentyTips) {
                    showTheTwentyTips = true;
                    onBattaryLowTipsListener.showTips(2);
                }
            } else if (battery < 10) {
                if (onBattaryLowTipsListener != null && !showTheTenTips) {
                    showTheTenTips = true;
                    onBattaryLowTipsListener.showTips(1);
                }
            }
        } else if (battery > 20 && battery <= 40) {
            batteryId = R.mipmap.sonar_battery_level_40;
        } else if (battery > 40 && battery <= 60) {
            batteryId = R.mipmap.sonar_battery_level_60;
        } else if (battery > 60 && battery <= 80) {
            batteryId = R.mipmap.sonar_battery_level_80;
        } else {
            batteryId = R.mipmap.sonar_battery_level_100;
        }
        batteryMark.setImageDrawable(ContextCompat.getDrawable(getContext(), batteryId));
    }

    private void setBatteryText(int battery) {
        // At 20 or below the text turns red, so 20 shows "20%" in red and 21 shows it in white.
        if (battery > 20) {
            batteryContent.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            batteryContent.setTextColor(Color.parseColor("#EE3535"));
        }
        batteryContent.setText(String.valueOf(battery) + "%");
    }


    /**
     * Must be called on the UI thread because it changes widgets directly; the socket listener
     * posts to reach here.
     */
    public void setConnectState(boolean currentWifiState) {
        mCurrentState = currentWifiState;
        changeDeviceConnectStatus(mCurrentState);
    }

    private void changeDeviceConnectStatus(boolean isConnected) {
        if (isConnected) {
            deviceConnectMark.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.sonar_device_connected));
            // Only resets the text when it differs, so repeated reports of the same state leave
            // the text view alone; the icon and colour are still set on every call.
            if (!getResources().getString(R.string.device_already_connect).equals(deviceConnectContent.getText())) {
                deviceConnectContent.setText(R.string.device_already_connect);
                deviceConnectContent.postInvalidate();
            }
            deviceConnectContent.setTextColor(ContextCompat.getColor(getContext(), R.color.sonar_connect_color));
        } else {
            deviceConnectMark.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.sonar_device_disconnect));
            if (!getResources().getString(R.string.device_not_connect).equals(deviceConnectContent.getText())) {
                deviceConnectContent.setText(R.string.device_not_connect);
                deviceConnectContent.postInvalidate();
            }
            deviceConnectContent.setTextColor(ContextCompat.getColor(getContext(), R.color.sonar_disconnect_color));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops battery polling and removes the receiver and listeners registered in the
        // constructor or on attach.
        super.onDetachedFromWindow();
        L.e(TAG, "onDetachedFromWindow");
        unregisterListeners();
    }

    private void obtainWifiInfo(){
        // Uses the application context for the Wi-Fi service rather than the view's context.
        final WifiManager wifiManager = (WifiManager) GCSApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager == null){
            return;
        }
        WifiInfo mWifiInfo = wifiManager.getConnectionInfo();
        // A null BSSID means no access point is associated, and then the signal icon keeps its
        // previous state.
        if (mWifiInfo.getBSSID() != null) {
            int i = mWifiInfo.getRssi();
            // Maps the RSSI onto 100 levels, giving 0..99, so 100 never arrives from this path.
            int currStrength = WifiManager.calculateSignalLevel(i, 100);
            setWifiLevel(currStrength);
        }
    }

    /**
     * Bands of 20 points: 85 gives signal_5, 30 gives signal_2, and anything below 20, at 100 or
     * above, or negative gives signal_1.
     */
    public void setWifiLevel(int i) {
        L.e(TAG, "i: " + i);
        int resId;

        if (i < 100 && i >= 80) {
            resId = R.mipmap.sonar_signal_5;
        } else if (i < 80 && i >= 60) {
            resId = R.mipmap.sonar_signal_4;
        } else if (i < 60 && i >= 40) {
            resId = R.mipmap.sonar_signal_3;
        } else if (i < 40 && i >= 20) {
            resId = R.mipmap.sonar_signal_2;
        } else {
            resId = R.mipmap.sonar_signal_1;
        }

        // The tag caches the resource id last shown, so the image reloads only when the band
        // changes; any non-Integer tag set elsewhere would make this cast throw.
        Integer sources = (Integer) signalMark.getTag();
        if (sources == null) {
            signalMark.setTag(resId);
            signalMark.setImageResource(resId);
        } else if (sources != resId) {
            signalMark.setTag(resId);
            signalMark.setImageResource(resId);
        }
    }

    public interface OnBattaryLowTipsListener{
        /**
         * The argument is 2 for the 11..20 band and 1 for below 10.
         */
        void showTips(int battary);
    }

    private OnBattaryLowTipsListener onBattaryLowTipsListener;

    public void setOnBattaryLowTipsListener(OnBattaryLowTipsListener onBattaryLowTipsListener) {
        this.onBattaryLowTipsListener = onBattaryLowTipsListener;
    }

    /**
     * The last battery value reported to any instance, shared across instances; it stays 0 until
     * the first report.
     */
    public static int SonarBattery;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Only sends the request; this runnable does not read the reply.
            SonarSettingCmd.getInstance().getSonarPowerQuantity();
            L.e(TAG,"getPower");
            // Reschedules itself, so one post keeps polling every 5000 ms until removeCallbacks
            // stops it.
            mHandler.postDelayed(this, 1000 * 5);
        }
    };
    /**
     * Created during construction, so it binds to the constructing thread's looper; field
     * initializers run before initViews, so this and the listener fields already exist when the
     * constructor registers them.
     */
    private Handler mHandler = new Handler();

    public void stopGetSonarPowerQuantity(){
        // Removes the pending repeat, which ends the polling chain.
        mHandler.removeCallbacks(runnable);
    }

    public void startGetSonarPowerQuantity(){
        mHandler.post(runnable);
    }

}
