package com.selvovan.gcs.ui.fgt.ship;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.param.BatteryStatusNotifyParam;
import com.selvovan.powersdk.sdk.PowerSDK;

/**
 * Battery tab of the boat's settings: remaining charge, voltage, temperature, cycle count and
 * capacity of the boat's battery, from the battery status PowerSDK pushes. As on the Ray's battery
 * page, voltages[4] is the cycle count, voltages[5] the capacity in mAh, and the voltage is the
 * one the title bar stores under "air_plane_v".
 */
public class ShipCommonBatteryFragment extends BaseFragment {
    private static final int BATTERY_STATUS = 1;

    private TextView remainingText;
    private TextView voltageText;
    private TextView temperatureText;
    private TextView cycleText;
    private TextView capacityText;
    private PowerSDK powerSDK;
    private BatteryStatusNotifyParam batteryStatus;
    private String voltage;
    private final BatteryHandler batteryHandler = new BatteryHandler(this);

    private static class BatteryHandler extends BaseHandleReference<ShipCommonBatteryFragment> {
        BatteryHandler(ShipCommonBatteryFragment reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(ShipCommonBatteryFragment reference, Message msg) {
            reference.dealWithMessage(msg);
        }
    }

    private final SystemStatusCallback.BatteryStatusListener batteryStatusListener = new SystemStatusCallback.BatteryStatusListener() {
        @Override
        public void onBatteryStatus(BatteryStatusNotifyParam param) {
            batteryStatus = param;
            if (mContext != null) {
                voltage = SPHelperUtils.getInstance(mContext).getString("air_plane_v");
            }
            batteryHandler.sendEmptyMessage(BATTERY_STATUS);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ship_common_battery_layout);
        remainingText = findViewById(R.id.ship_battery_remaining_value);
        voltageText = findViewById(R.id.ship_battery_voltage_value);
        temperatureText = findViewById(R.id.ship_battery_temperature_value);
        cycleText = findViewById(R.id.ship_battery_cycle_value);
        capacityText = findViewById(R.id.ship_battery_capacity_value);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        powerSDK = PowerSDK.getInstance();
        powerSDK.setBatteryStatusListener(batteryStatusListener);
    }

    private void dealWithMessage(Message msg) {
        BatteryStatusNotifyParam status = batteryStatus;
        if (msg.what != BATTERY_STATUS || status == null || remainingText == null) {
            return;
        }
        remainingText.setText(Math.max(0, Math.min(100, status.battery_remaining)) + "%");
        if (!TextUtils.isEmpty(voltage)) {
            voltageText.setText(voltage + "V");
        }
        if (status.temperature != 0) {
            temperatureText.setText(status.temperature + "℃");
        }
        if (status.voltages != null && status.voltages.length > 5) {
            cycleText.setText(String.valueOf(status.voltages[4]));
            capacityText.setText(status.voltages[5] + "mAh");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (powerSDK != null) {
            powerSDK.setBatteryStatusListener(null);
        }
        batteryHandler.removeCallbacksAndMessages(null);
    }
}
