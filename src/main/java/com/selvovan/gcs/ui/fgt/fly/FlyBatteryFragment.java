/*
 * Shows aircraft battery readings and a toggle whose state is saved in SPHelperUtils and broadcast
 * as a FlySettingEvent. After processLogic, AircraftBatteryManager reports to
 * mBatteryStatusListener, which copies the values into fields and posts a message. BatteryHandler
 * then updates the text views from those fields on the looper it was created on. onDestroy
 * unregisters the listener and drops pending messages.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.manager.PVEventManager;
import com.selvovan.gcs.model.event.FlySettingEvent;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.powersdk.interfaces.AircraftBatteryStatusListener;
import com.selvovan.powersdk.manage.AircraftBatteryManager;
import com.selvovan.powersdk.param.BatteryStatusNotifyParam;

import java.lang.ref.WeakReference;

public class FlyBatteryFragment extends BaseFragment {

    @BindView(R.id.toggle_button)
    ToggleButton mToggleBtn;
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

    private AircraftBatteryManager mBatteryManager;
    /**
     * Raw array from the latest report: index 4 is shown as the cycle count and index 5 as the
     * capacity in mAh.
     */
    private int[] voltages = null;
    private int temperature = 0;
    private int battery_remaining = 0;
    /**
     * Static, so the last "air_plane_v" string is shared by all instances and outlives the
     * fragment.
     */
    private static String voltagesNumber;
    /**
     * Set in processLogic; the handler uses it to look up the highlight color.
     */
    public Context mContext;

    private static final int SUCCUSS = 0X10;
    private static final int FAILED = 0X11;
    int total_voltage = 6400;

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.gcs_fly_battery_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The toggle starts from the saved value, and each click saves it and posts
        // FlySettingEvent(checked, 1, -1).
        mToggleBtn.setChecked(SPHelperUtils.getInstance(getActivity()).getVoltage());
        initListener();
        // mContext is set before the listener is registered, so it is ready before any report
        // arrives.
        mContext = getContext();
        initPowerSDK();
    }

    private void initListener() {
        mToggleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPHelperUtils.getInstance(getActivity()).saveVoltage(mToggleBtn.isChecked());
                PVEventManager.getDeflaut().post(new FlySettingEvent(mToggleBtn.isChecked(), 1, -1));
            }
        });
    }

    private void initPowerSDK() {
        mBatteryManager = AircraftBatteryManager.getInstance();
        mBatteryManager.setAircraftBatteryStatusListener(mBatteryStatusListener);
    }

    /**
     * Holds the fragment only weakly, so a queued message does not keep a finished fragment alive.
     */
    private BatteryHandler batteryHandler = new BatteryHandler(this);

    private AircraftBatteryStatusListener mBatteryStatusListener = new AircraftBatteryStatusListener() {
        @Override
        public void getBatteryStatus(BatteryStatusNotifyParam batteryStatusBean) {
            // A null report is ignored and the earlier readings stay on screen.
            if (batteryStatusBean != null) {
                voltages = batteryStatusBean.voltages;
                battery_remaining = batteryStatusBean.battery_remaining;
                temperature = batteryStatusBean.temperature;
                // The voltage shown comes from the stored string, not from this report.
                voltagesNumber = SPHelperUtils.getInstance(getActivity()).getString("air_plane_v");
                batteryHandler.sendEmptyMessage(SUCCUSS);
            }
        }
    };

    private static class BatteryHandler extends Handler {

        private final WeakReference<FlyBatteryFragment> mBatteryReference;

        public BatteryHandler(FlyBatteryFragment flyBatteryFragment) {
            mBatteryReference = new WeakReference<>(flyBatteryFragment);
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FlyBatteryFragment flyBatteryFragment = mBatteryReference.get();
            // The fragment has already been collected, so the message is dropped.
            if (flyBatteryFragment == null) {
                return;
            }
            if (msg.what == SUCCUSS) {
                // Each reading is shown only when present: the array needs more than 4 or 5
                // entries, the voltage string must be non-empty, the temperature non-zero and the
                // remaining charge above 0. For example, a 5-entry array shows the cycle count but
                // not the capacity.
                if (flyBatteryFragment.voltages != null && flyBatteryFragment.voltages.length > 4) {
                    flyBatteryFragment.mCycleTimesText.setTextColor(flyBatteryFragment.mContext.getResources().getColor(R.color.color_camera_set));
                    flyBatteryFragment.mCycleTimesText.setText(flyBatteryFragment.voltages[4] + "");
                }
                if (!voltagesNumber.isEmpty()) {
                    flyBatteryFragment.mVoltageText.setTextColor(flyBatteryFragment.mContext.getResources().getColor(R.color.color_camera_set));
                    flyBatteryFragment.mVoltageText.setText(voltagesNumber + "V");
                }
                if (flyBatteryFragment.temperature != 0) {
                    flyBatteryFragment.mTemperatureText.setTextColor(flyBatteryFragment.mContext.getResources().getColor(R.color.color_camera_set));
                    flyBatteryFragment.mTemperatureText.setText(flyBatteryFragment.temperature + "℃");
                }
                if (flyBatteryFragment.battery_remaining > 0) {
                    flyBatteryFragment.mCurElectText.setTextColor(flyBatteryFragment.mContext.getResources().getColor(R.color.color_camera_set));
                    flyBatteryFragment.mCurElectText.setText(flyBatteryFragment.battery_remaining + "%");
                }
                if (flyBatteryFragment.voltages != null && flyBatteryFragment.voltages.length > 5) {
                    flyBatteryFragment.mCapacityText.setTextColor(flyBatteryFragment.mContext.getResources().getColor(R.color.color_camera_set));
                    flyBatteryFragment.mCapacityText.setText(flyBatteryFragment.voltages[5] + "mAh");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBatteryManager != null) {
            mBatteryManager.setAircraftBatteryStatusListener(null);
        }
        // Passing null removes every pending message, so a report queued just before destruction
        // is never drawn.
        batteryHandler.removeCallbacksAndMessages(null);
    }
}
