/*
 * Shows battery readings pushed by PowerSDK and a persisted voice on/off toggle. The battery
 * listener copies the report into fields, reads a voltage string from preferences, then sends a
 * SUCCUSS message. BatteryHandler later reads those shared fields and updates the text views,
 * skipping any value that is absent or zero. The toggle saves its state and posts a
 * FlySettingEvent through EventBus so other components can react.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.event.FlySettingEvent;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.param.BatteryStatusNotifyParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class WaterBatteryFragment extends BaseFragment {
    @BindView(R.id.toggle_button)
    ToggleButton mToggleBtn;

    /**
     * Stays null until the first report arrives. Index 4 is shown as the cycle count and index 5
     * as capacity in mAh.
     */
    private int[] voltages = null;
    private int temperature = 0;
    private int battery_remaining = 0;
    private PowerSDK powerSDK;
    @BindView(R.id.text_voltage_number)
    TextView mVoltageText;
    @BindView(R.id.text_temperature_number)
    TextView mTemperatureText;
    @BindView(R.id.text_current_electricity_number)
    TextView mCurElectText;
    @BindView(R.id.text_battery_capacity_number)
    TextView mCapacityText;
    @BindView(R.id.text_cycle_times_number)
    TextView mCycleTimesText;
    private static final int SUCCUSS = 0x10;
    private static final int FAILED = 0x11;
    /**
     * Static, so every instance shares it. The listener rewrites it from the "air_plane_v"
     * preference on each report.
     */
    private static String voltagesNumber;
    int total_voltage = 6400;

    private BatteryHandler batteryHandler = new BatteryHandler(this);

    /**
     * Static and holding only a WeakReference, so a queued message does not keep a destroyed
     * fragment alive. Once the fragment has been collected, messages are dropped.
     */
    private static class BatteryHandler extends Handler {
        private final WeakReference<WaterBatteryFragment> mBatteryReference;

        public BatteryHandler(WaterBatteryFragment obj) {
            mBatteryReference = new WeakReference<>(obj);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WaterBatteryFragment batteryFragment = mBatteryReference.get();
            if (batteryFragment == null) {
                return;
            }
            if (msg.what == SUCCUSS) {
                // The length check guards the index. For example, a five-element array shows index
                // 4 but skips the capacity at index 5.
                if (batteryFragment.voltages != null && batteryFragment.voltages.length > 4) {
                    batteryFragment.mCycleTimesText.setText(batteryFragment.voltages[4] + "");
                }
                if (!voltagesNumber.isEmpty()) {
                    batteryFragment.mVoltageText.setText(voltagesNumber + "V");
                }

                // A temperature of 0 is treated as no reading, so the previous text stays.
                if (batteryFragment.temperature != 0) {
                    batteryFragment.mTemperatureText.setText(batteryFragment.temperature + "℃");
                }
                // Values above 100 are capped, so 120 shows "100%". Zero or negative values leave
                // the text unchanged.
                if (batteryFragment.battery_remaining > 0) {
                    if (batteryFragment.battery_remaining <= 100) {
                        batteryFragment.mCurElectText.setText(batteryFragment.battery_remaining + "%");
                    } else {
                        batteryFragment.mCurElectText.setText("100%");
                    }

                }
                if (batteryFragment.voltages != null && batteryFragment.voltages.length > 5) {
                    batteryFragment.mCapacityText.setText(batteryFragment.voltages[5] + "mAh");
                }
            }

        }
    }

    private SystemStatusCallback.BatteryStatusListener batteryStatusListener = new SystemStatusCallback.BatteryStatusListener() {
        @Override
        public void onBatteryStatus(BatteryStatusNotifyParam batteryStatusNotifyParam) {
            // The fields are overwritten before the message is sent. If several reports arrive
            // before the handler runs, only the latest values are displayed.
            voltages = batteryStatusNotifyParam.voltages;
            battery_remaining = batteryStatusNotifyParam.battery_remaining;
            temperature = batteryStatusNotifyParam.temperature;
            voltagesNumber = SPHelperUtils.getInstance(getActivity()).getString("air_plane_v");
            batteryHandler.sendEmptyMessage(SUCCUSS);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_water_battery_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Restores the saved voice state before the click listener is attached.
        mToggleBtn.setChecked(SPHelperUtils.getInstance(getActivity()).getVoiceState());
        initListener();
        initPowerSDK();

    }

    private void initListener() {
        mToggleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPHelperUtils.getInstance(getActivity()).saveVoiceState(mToggleBtn.isChecked());
                // The event carries the new checked state along with fixed values 1 and -1.
                EventBus.getDefault().post(new FlySettingEvent(mToggleBtn.isChecked(), 1, -1));
            }
        });
    }


    private void initPowerSDK() {
        powerSDK = PowerSDK.getInstance();
        powerSDK.setBatteryStatusListener(batteryStatusListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued SUCCUSS messages so the handler does not touch views after destruction.
        batteryHandler.removeCallbacksAndMessages(null);
    }
}
