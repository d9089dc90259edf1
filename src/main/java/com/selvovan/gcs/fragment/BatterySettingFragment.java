package com.selvovan.gcs.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.raltatix.services.android.lib.drone.property.Battery;
import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.AircraftSettingActivity;

import java.util.Locale;

/**
 * Battery page of the settings: voltage, remaining charge and temperature the aircraft reports.
 */
public class BatterySettingFragment extends BaseFragment {

    private TextView voltageTv, remainTv, temperatureTv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_battery_setting_layout);
        voltageTv = (TextView) mView.findViewById(R.id.battery_voltage_tv);
        remainTv = (TextView) mView.findViewById(R.id.battery_remain_tv);
        temperatureTv = (TextView) mView.findViewById(R.id.battery_temp_tv);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        updateBatteryInfo();
    }

    public void updateBatteryInfo() {
        Battery battery = ((AircraftSettingActivity) mActivity).getDrone().getAttribute("com.raltatix.services.android.lib.attribute.BATTERY");
        if (battery != null && voltageTv != null) {
            voltageTv.setText(String.format(Locale.US, "%.1f", battery.getBatteryVoltage()));
            remainTv.setText(String.format(Locale.US, "%.0f", battery.getBatteryRemain()));
            temperatureTv.setText(String.format(Locale.US, "%.1f", battery.getTemperature()));
        }
    }
}
