/*
 * A title bar showing connection text, a Wi-Fi signal icon, a battery icon and percentage, and a
 * satellite count. On attach it registers itself with PowerSDK for system status, raw GPS and
 * attitude callbacks. Each callback stores values in fields and posts a message code to
 * titleHandler, whose dealWithMessage reads those fields and updates the views. A background
 * thread posts a Wi-Fi refresh code every second, and callbacks also pass speed, current and
 * attitude in degrees to the hosting activity's OTCTestListener. onDestroy stops the thread, drops
 * the handler and unregisters the listeners.
 */
package com.selvovan.gcs.view.ship;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.ui.aty.ship.ShipMainActivity;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.PositionCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.param.Attitude;
import com.selvovan.powersdk.param.GlobalPositionIntParam;
import com.selvovan.powersdk.param.GpsRawIntParam;
import com.selvovan.powersdk.param.SystemStatusParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.text.DecimalFormat;

/*
 * 描述：水下航行器 title 蓝图
 */
public class ShipTitleView extends LinearLayout implements SystemStatusCallback.SysStatusListener, PositionCallback.GpsRawIntListener, PositionCallback.AttitudeAndGroundspeedChangedListener {
    private static final String TAG = "ShipTitleView";
    private PowerSDK powerSdk;
    private boolean ifConnected = false;
    /**
     * Message codes for titleHandler; dealWithMessage acts on the main battery, base signal and
     * GPS codes and ignores the rest.
     */
    private final int SHIP_MAIN_BATTERY_SUCCESS = 0;
    private final int SHIP_REMOTE_BATTERY_SUCCESS = 1;
    private final int SHIP_BASE_SIGNAL_SUCCESS = 2;
    private final int SHIP_GPS_SIGNAL_SUCCESS = 3;
    private final int SHIP_CONNECT_SUCCESS = 4;
    private int currentWifiStr;
    private int currentShipBatteryRemain;
    private int satellitesNumber;
    private View rootView;
    private boolean isShowBoatLowBattery = false;
    private Context context;
    private double currentBattery;
    private double speed;
    private int pitch;
    private int yaw;
    private int roll;
    private OTCTestListener otcTestListener;
    /**
     * Cleared in onDestroy; updateWifiStr reads it through a local copy.
     */
    private TitleHandler titleHandler = new TitleHandler(this);
    private TvThread tvThread;

    @BindView(R.id.connect_text_view)
    TextView connectTextView;
    @BindView(R.id.ship_base_battey_view)
    ImageView shipBaseBatteyView;
    @BindView(R.id.ship_gps_view)
    TextView shipGpsView;
    @BindView(R.id.ship_title_main_battey)
    TextView shipTitleMainBattey;
    @BindView(R.id.ship_title_remote_battey)
    TextView shipTitleRemoteBattey;

    public ShipTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.gcs_ship_titleview_layout,
                this);
        // inflate with a root returns that root, so this binds the annotated fields of this view.
        ButterKnife.bind(rootView);
        // Polls every second while the loop runs; an interrupt is logged and polling ends.
        // After onDestroy clears titleHandler, updateWifiStr posts nothing.
        tvThread = new TvThread();
        tvThread.start();
        // The view must be created with a ShipMainActivity as its context, or this cast throws
        // ClassCastException.
        setOTCTestListener((ShipMainActivity) context);
    }

    private static class TitleHandler extends BaseHandleReference<ShipTitleView> {
        public TitleHandler(ShipTitleView reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(ShipTitleView fragment, Message msg) {
            fragment.dealWithMessage(msg);
        }
    }

    /**
     * Runs on titleHandler's thread and reads the fields written by the SDK callbacks and the
     * polling thread's trigger.
     */
    private void dealWithMessage(Message msg) {
        switch (msg.what) {
            case SHIP_MAIN_BATTERY_SUCCESS:
                setPowerRayBatteryLevel(currentShipBatteryRemain);
                setPowerPayBatteryText(currentShipBatteryRemain);
                break;
            case SHIP_BASE_SIGNAL_SUCCESS:
                if (context != null) {
                    // RSSI is read from the current Wi-Fi connection; when there is no BSSID the
                    // previous reading is kept and shown again.
                    WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    //获取当前连接信息
                    WifiInfo info = wm.getConnectionInfo();
                    if (info.getBSSID() != null) {
                        //获取信号强度 (RSSI)
                        currentWifiStr = info.getRssi();
                    }
                    setWifiStrLevel(currentWifiStr);
                }
                break;
            case SHIP_GPS_SIGNAL_SUCCESS:
                //显示卫星数量
                setSatellitesLevel(satellitesNumber);
                break;
            default:
                break;
        }
    }

    private ShipTitleView(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are registered on every attach and removed only in onDestroy.
        powerSdk = PowerSDK.getInstance();
        powerSdk.setSysStatusListener(this);
        powerSdk.setGpsRawIntListener(this);
        powerSdk.setAttitudeAndGroundspeedChangedListener(this);
    }

    /**
     * 设置飞机电量百分比文本
     */
    public void setPowerPayBatteryText(int percent) {
        // Values above 100 are shown as 100%; there is no lower clamp.
        if (percent > 100) {
            percent = 100;
        }
        shipTitleMainBattey.setText(String.valueOf(percent) + "%");
    }

    public void setWifiStrLevel(int currentWifiStr) {
        // Without a ship connection the lowest signal icon is shown whatever the RSSI.
        if (!PVSdk.instance().isShipConnStatus()) {
            shipBaseBatteyView.setImageResource(R.mipmap.underwater_signal_1);
            return;
        }
        // Bands in dBm, e.g. -60 gives signal_4, -150 gives signal_2, and 0, positive values or
        // -200 and below give signal_1.
        if (currentWifiStr < 0 && currentWifiStr >= -50) { //最强
            shipBaseBatteyView.setImageResource(R.mipmap.underwater_signal_5);
        } else if (currentWifiStr < -50 && currentWifiStr >= -70) {  //较强
            shipBaseBatteyView.setImageResource(R.mipmap.underwater_signal_4);
        } else if (currentWifiStr < -70 && currentWifiStr >= -100) { //较弱
            shipBaseBatteyView.setImageResource(R.mipmap.underwater_signal_3);
        } else if (currentWifiStr < -100 && currentWifiStr > -200) { //微弱
            shipBaseBatteyView.setImageResource(R.mipmap.underwater_signal_2);
        } else {
            shipBaseBatteyView.setImageResource(R.mipmap.underwater_signal_1);
        }
    }

    /**
     * 设置飞机电池的绘制图样
     */
    public void setPowerRayBatteryLevel(int currentBattery) {
        Drawable drawable = null;
        // Each 20 % band picks an icon, e.g. 55 gives battey_3 and anything above 80 gives
        // battey_5.
        if (currentBattery >= 0 && currentBattery <= 20) {
            drawable = getResources().getDrawable(R.mipmap.ship_title_main_battey_1);
        } else if (currentBattery > 20 && currentBattery <= 40) {
            drawable = getResources().getDrawable(R.mipmap.ship_title_main_battey_2);
        } else if (currentBattery > 40 && currentBattery <= 60) {
            drawable = getResources().getDrawable(R.mipmap.ship_title_main_battey_3);
        } else if (currentBattery > 60 && currentBattery <= 80) {
            drawable = getResources().getDrawable(R.mipmap.ship_title_main_battey_4);
        } else {
            drawable = getResources().getDrawable(R.mipmap.ship_title_main_battey_5);
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            shipTitleMainBattey.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void onSysStatusChanged(int changed) {
        // Only a change code of 0 triggers a refresh.
        if (changed == 0) {
            SystemStatusParam systemStatusParam = null;
            try {
                systemStatusParam = powerSdk.getSystemStatusParam();
                if (systemStatusParam != null) {
                    currentShipBatteryRemain = systemStatusParam.battery_remaining;
                    // Millivolts to volts, e.g. 11800 becomes 11.8 and is stored under the key
                    // air_plane_v with one decimal.
                    double currentRemoteBatteryRemain = systemStatusParam.voltage_battery / 1000.0;
                    DecimalFormat decimalFormat = new DecimalFormat("##0.0");
                    SPHelperUtils.getInstance(getContext())
                            .saveString("air_plane_v", decimalFormat.format(currentRemoteBatteryRemain) + "");
                    titleHandler.sendEmptyMessage(SHIP_MAIN_BATTERY_SUCCESS);
                    currentBattery = systemStatusParam.current_battery;
                    otcTestListener.oTCParam(speed, currentBattery, pitch, roll, yaw);

                }
            } catch (NullPointerException e) {
                // Any NullPointerException in the block is printed and the rest of that update is
                // skipped.
                e.printStackTrace();
            }
        }
    }

    /**
     * Wakes every second to queue a Wi-Fi refresh; an interrupt during sleep ends the loop.
     */
    public class TvThread extends Thread {
        @Override
        public void run() {
            while (true) {
                try {
                    Thread.sleep(1000);
                    updateWifiStr();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    public void updateWifiStr() {
        // A local copy keeps the null check and the send on the same reference while onDestroy
        // clears the field from another thread.
        TitleHandler handler = titleHandler;
        if (null != handler) {
            handler.sendEmptyMessage(SHIP_BASE_SIGNAL_SUCCESS);
        }
    }

    /**
     * Must follow onAttachedToWindow, since powerSdk is assigned there; the handler is cleared
     * before the thread is interrupted, so no more refresh messages are queued.
     */
    public void onDestroy() {
        titleHandler.removeCallbacksAndMessages(null);
        titleHandler = null;
        tvThread.interrupt();
        tvThread = null;
        powerSdk.setSysStatusListener(null);
        powerSdk.setGpsRawIntListener(null);
        powerSdk.setAttitudeAndGroundspeedChangedListener(null);
    }

    /**
     * GPS 强度
     */
    @Override
    public void onGPSRawIntChanged() {
        GpsRawIntParam gpsRawIntParam = powerSdk.getGpsRawIntParam();
        if (gpsRawIntParam != null) {
            satellitesNumber = gpsRawIntParam.satellites_visible;
            titleHandler.sendEmptyMessage(SHIP_GPS_SIGNAL_SUCCESS);
        }
        GlobalPositionIntParam globalPositionIntParam = powerSdk.getGlobalPositionIntParam();
        if (globalPositionIntParam != null) {
            // Horizontal speed from the two velocity parts, e.g. vx 3 and vy 4 give 5, in the
            // SDK's units.
            speed = Math.sqrt(Math.pow(globalPositionIntParam.vx, 2.0) + Math.pow(globalPositionIntParam.vy, 2.0));
            otcTestListener.oTCParam(speed, currentBattery, pitch, roll, yaw);
        }

    }

    public void setSatellitesLevel(int currentWifiSatellitesNumber) {
        shipGpsView.setText(currentWifiSatellitesNumber + "");
    }

    /**
     * On connect, the GPS and battery texts are reset to the battery_display string until new data
     * arrives; on disconnect they keep their last values.
     */
    public void setConnect(boolean isConnect) {
        if (isConnect) {
            ifConnected = true;
            connectTextView.setTextColor(getResources().getColor(R.color.obslayout1));
            connectTextView.setText(getResources().getString(R.string.device_already_connect));
            shipGpsView.setText(getResources().getString(R.string.battery_display));
            shipTitleMainBattey.setText(getResources().getString(R.string.battery_display));
        } else {
            ifConnected = false;
            connectTextView.setTextColor(getResources().getColor(R.color.gary));
            connectTextView.setText(getResources().getString(R.string.device_not_connect));
        }

    }

    @Override
    public void onAttitudeAndGroundSpeedChanged(int changed) {
        Attitude attitude = powerSdk.getAttitude();
        if (attitude != null) {
            // Radians to degrees, truncated toward zero, e.g. 0.5 rad gives 28.6 and then 28.
            pitch = (int) (attitude.pitch / 3.141593F * 180);
            roll = (int) (attitude.roll / 3.141593F * 180);
            yaw = (int) (attitude.yaw / 3.141593F * 180);
            otcTestListener.oTCParam(speed, currentBattery, pitch, roll, yaw);
        }
    }

    public interface OTCTestListener {
        void oTCParam(double speed, double currentBattery, int pitch, int roll, int yaw);
    }

    public void setOTCTestListener(OTCTestListener otcTestListener) {
        this.otcTestListener = otcTestListener;
    }

}
