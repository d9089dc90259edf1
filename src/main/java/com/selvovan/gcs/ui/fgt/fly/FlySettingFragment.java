/*
 * Shows flight settings for the connected drone: a low-battery threshold slider, a height-limit
 * slider, a no-fly-zone toggle and a compass calibration entry. initSDK registers
 * flySettingListener with ParamGetSetManager and requests both numeric parameters. When the
 * listener reports a read or a write, thisGetSuccess or thisSetSuccess posts a code to mHandler,
 * and dealWithMessage then moves the read values onto the sliders or shows a toast. Releasing a
 * slider or changing the toggle writes a parameter back through PowerSDK, and the confirmation
 * returns along the same listener path. onResume relies on spHelperUtils and pvSdk set in
 * processLogic, and onDestroy detaches the listener and drops pending handler work.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;
import com.selvovan.gcs.ui.controller.water.ParamGetSetManager;
import com.selvovan.gcs.ui.interfaces.FlySettingListener;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.NoFlyNotifyWindow;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.sdk.PowerSDK;

/**
 * 飞行设置
 */

public class FlySettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * FlySettingHandler passes each message to dealWithMessage, so view updates for parameter
     * results happen when this handler delivers them, not inside the listener callbacks.
     */
    private Handler mHandler = new FlySettingHandler(this);
    /**
     * Height limit last read from GF_MAX_VER_DIST; the slider shows it as progress hgtRestric -
     * 20.
     */
    private int hgtRestric;

    /**
     * Battery threshold last read from PV_BAT_CRITICAL, recovered from the raw bits of the
     * returned float.
     */
    private int threshold;
    /**
     * Registered with ParamGetSetManager in initSDK and removed in onDestroy; paramType names the
     * parameter that was read or written.
     */
    private FlySettingListener flySettingListener = new FlySettingListener() {
        @Override
        public void setSuccess(String paramType) {
            thisSetSuccess(paramType);
        }

        @Override
        public void getSuccess(String paramType) {
            thisGetSuccess(paramType);
        }
    };
    private PowerSDK powerSDK;
    private PVSdk pvSdk;
    private SPHelperUtils spHelperUtils;
    private FlySetttingActivity flySetttingActivity;
    /**
     * Threshold picked on the slider, which is progress plus the plane-type offset; for a
     * plane_type other than 0 or 1 it keeps its previous value.
     */
    private int progressValues;
    /**
     * Height picked on the slider, always progress + 20.
     */
    private int mHightValue;
    /**
     * Message codes passed from thisGetSuccess and thisSetSuccess to dealWithMessage.
     */
    private static final int GET_SUCCESS = 1;
    private static final int SET_SUCCESS = 2;
    private static final int GET_HIGTH_SUCCESS = 3;
    private static final int SET_HIGTH_SUCCESS = 4;
    private ParamGetSetManager paramGetSetManager;
    private NoFlyNotifyWindow noFlyNotifyWindow;

    /**
     * The threshold offsets here must match those in onProgressChanged. For example, plane_type 1
     * with threshold 25 gives progress 7, and dragging to progress 7 maps back to 25.
     */
    private void dealWithMessage(Message msg) {
        switch (msg.what) {
            case GET_SUCCESS:
                if (spHelperUtils.getInt("plane_type") == 0) {
                    mThreValueBar.setProgress(threshold - 12);
                } else if (spHelperUtils.getInt("plane_type") == 1) {
                    mThreValueBar.setProgress(threshold - 18);
                }

                mThreValueText.setText(threshold + "");
                break;
            case SET_SUCCESS:
                ToastUtil.shortToast(getContext(), getString(R.string.set_complete));
                break;
            case GET_HIGTH_SUCCESS:

                // For example, a limit of 120 puts the slider at 100.
                mHgtRestricBar.setProgress(hgtRestric - 20);
                mHgtRestricText.setText(hgtRestric + "");
                break;
            case SET_HIGTH_SUCCESS:
                ToastUtil.shortToast(getContext(), getString(R.string.set_complete));
                break;
        }
    }

    /**
     * Passes each message on to dealWithMessage of the fragment given to the constructor.
     */
    private static class FlySettingHandler extends BaseHandleReference<FlySettingFragment> {

        public FlySettingHandler(FlySettingFragment baseFragment) {
            super(baseFragment);
        }

        @Override
        public void referenceHandleMessage(FlySettingFragment flySettingFrgament, Message msg) {
            flySettingFrgament.dealWithMessage(msg);
        }
    }

    @BindView(R.id.fly_threshold_value_text)
    TextView mFlyThresholdText;
    @BindView(R.id.fly_compass_layout)
    RelativeLayout mFlyCpsLayout;
    @BindView(R.id.no_fly_zone_toggle)
    ToggleButton mNoFlyToggle;
    @BindView(R.id.no_fly_zone_toggle_mask)
    View mNoFlyToggleMask;
    @BindView(R.id.threshold_value_bar)
    SeekBar mThreValueBar;
    @BindView(R.id.fly_threshold_value)
    TextView mThreValueText;
    @BindView(R.id.fly_height_restriction_value)
    TextView mHgtRestricText;
    @BindView(R.id.height_restriction_bar)
    SeekBar mHgtRestricBar;
    @BindView(R.id.no_fly_zone_layout)
    RelativeLayout noFlyLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_setting_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The hosting context must be a FlySetttingActivity, or this cast throws
        // ClassCastException.
        flySetttingActivity = (FlySetttingActivity) mContext;
        spHelperUtils = SPHelperUtils.getInstance(getActivity().getApplicationContext());
        // Both sliders start at zero until the first read result arrives.
        mThreValueBar.setProgress(0);
        mHgtRestricBar.setProgress(0);
        initSDK();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the slider range to match the offset used elsewhere: type 0 covers 12 to 30 (12
        // plus max 18), and type 1 covers 18 to 30 (18 plus max 12).
        if (spHelperUtils.getInt("plane_type") == 0) {
            mFlyThresholdText.setText(mContext.getResources().getString(R.string.fly_threshold_value_egg));
            mThreValueText.setText("12");
            mThreValueBar.setMax(18);
        } else if (spHelperUtils.getInt("plane_type") == 1) {
            mFlyThresholdText.setText(mContext.getResources().getString(R.string.fly_threshold_value));
            mThreValueText.setText("18");
            mThreValueBar.setMax(12);
        }
        // A new warning window and fresh listeners are created on every resume, replacing those
        // from earlier resumes.
        noFlyNotifyWindow = new NoFlyNotifyWindow(mActivity);
        setNoFlyFunction();
        initListener();
    }

    /**
     * When getLocation() is true, the whole no-fly row is hidden. Otherwise the toggle shows the
     * saved state and can be changed only while a drone is connected; without a connection a
     * clickable mask covers it so that onClick can tell the user why.
     */
    private void setNoFlyFunction() {
        Log.d("wingsnemo", "是否中国" + spHelperUtils.getLocation());
        if (spHelperUtils.getLocation()) {
            noFlyLayout.setVisibility(View.GONE);
            noFlyLayout.setEnabled(false);
        } else {
            noFlyLayout.setVisibility(View.VISIBLE);
            boolean b = spHelperUtils.getNoFlyZoneBoolean("NO_FLY_ZONE");
            mNoFlyToggle.setChecked(b);
            if (pvSdk.isDroneConnectStatus()) {
                mNoFlyToggle.setEnabled(true);
                mNoFlyToggleMask.setVisibility(View.GONE);
                mNoFlyToggleMask.setOnClickListener(null);
            } else {
                mNoFlyToggle.setEnabled(false);
                mNoFlyToggleMask.setVisibility(View.VISIBLE);
                mNoFlyToggleMask.setOnClickListener(this);
            }
        }
    }

    private void initSDK() {
        powerSDK = PowerSDK.getInstance();
        pvSdk = PVSdk.instance();
        paramGetSetManager = ParamGetSetManager.getIntance();
        paramGetSetManager.onReceive();
        paramGetSetManager.setFlySettingListener(flySettingListener);
        powerSDK.requestParameter("PV_BAT_CRITICAL");

        // The second request goes through mHandler 300 ms later, so onDestroy's
        // removeCallbacksAndMessages cancels it if the fragment is destroyed first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                powerSDK.requestParameter("GF_MAX_VER_DIST");
            }
        }, 300);
    }

    /**
     * Handles write confirmations: the two numeric parameters produce a toast, while RC_TRAN_USED
     * stores the toggle's current state as the saved no-fly setting.
     */
    private void thisSetSuccess(String type) {
        switch (type) {
            case "PV_BAT_CRITICAL":
                mHandler.sendEmptyMessage(SET_SUCCESS);
                break;
            case "GF_MAX_VER_DIST":
                mHandler.sendEmptyMessage(SET_HIGTH_SUCCESS);
                break;
            case "RC_TRAN_USED":
                spHelperUtils.saveNoFlyZoneBoolean("NO_FLY_ZONE", mNoFlyToggle.isChecked());
                break;
        }
    }

    /**
     * A read arrives as a float whose raw bit pattern is the integer value, so floatToIntBits
     * undoes the intBitsToFloat used when writing; parameter names not listed here are ignored.
     */
    private void thisGetSuccess(String type) {
        switch (type) {
            case "PV_BAT_CRITICAL":
                mHandler.sendEmptyMessage(GET_SUCCESS);
                threshold = Float.floatToIntBits(powerSDK.getParameter(type));
                break;
            case "GF_MAX_VER_DIST":
                mHandler.sendEmptyMessage(GET_HIGTH_SUCCESS);
                hgtRestric = Float.floatToIntBits(powerSDK.getParameter(type));
            default:
                break;
        }
    }

    /**
     * Registers the compass click, both slider listeners and the no-fly toggle listener; onResume
     * calls it.
     */
    private void initListener() {
        mFlyCpsLayout.setOnClickListener(this);
        mThreValueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (spHelperUtils.getInt("plane_type") == 0) {
                    progressValues = progress + 12;
                } else if (spHelperUtils.getInt("plane_type") == 1) {
                    progressValues = progress + 18;
                }
                mThreValueText.setText(progressValues + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the released position is written, so dragging does not send a parameter at
            // every step. The int is packed into the float's bits rather than converted, so 17 is
            // not sent as 17.0f.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                powerSDK.setParameter("PV_BAT_CRITICAL", Float.intBitsToFloat(progressValues));
            }
        });

        mHgtRestricBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mHightValue = progress + 20;
                mHgtRestricText.setText(mHightValue + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                powerSDK.setParameter("GF_MAX_VER_DIST", Float.intBitsToFloat(mHightValue));
            }
        });

        // Unchecking writes RC_TRAN_USED 0, saves false at once and shows a warning. Disagreeing
        // re-checks the toggle, which runs this listener again with isChecked true and writes 1.
        // Agreeing sets it to false again, and since the state does not change, this listener is
        // not notified.
        mNoFlyToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isChecked) {
                    noFlyNotifyWindow.setTitle(getResources().getString(R.string.Important_warning));
                    noFlyNotifyWindow.setContent(getResources().getString(R.string.no_fly_important_warning));
                    noFlyNotifyWindow.showAtLocation(mView, 0, 0, 0);


                    noFlyNotifyWindow.setAgreeListener(new NoFlyNotifyWindow.NoFlyAgentSet() {
                        @Override
                        public void setAgree() {
                            super.setAgree();
                            mNoFlyToggle.setChecked(false);
                        }

                        @Override
                        public void setDisAgree() {
                            super.setDisAgree();
                            mNoFlyToggle.setChecked(true);
                        }
                    });

                    powerSDK.setParameter("RC_TRAN_USED", 0f);
                    spHelperUtils.saveNoFlyZoneBoolean("NO_FLY_ZONE", isChecked);
                } else {
                    powerSDK.setParameter("RC_TRAN_USED", 1f);
                    spHelperUtils.saveNoFlyZoneBoolean("NO_FLY_ZONE", isChecked);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fly_compass_layout:
                // Calibration is refused while isArmed() returns 1 or while no drone is connected;
                // the armed check comes first.
                if (powerSDK.isArmed() == 1) {
                    ToastUtil.shortToast(mContext, getString(R.string.ap01_settings_compass_cal_can_not));
                } else if (!pvSdk.isDroneConnectStatus()) {
                    ToastUtil.shortToast(mContext, getString(R.string.device_not_connect));
                } else {
                    flySetttingActivity.goCompassCal();
                }
                break;
            // The mask can be clicked only while no drone is connected, as set in
            // setNoFlyFunction.
            case R.id.no_fly_zone_toggle_mask:
                ToastUtil.longToast(mActivity, R.string.device_not_connect);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaching the listener stops the manager from calling into this destroyed fragment, and
        // clearing the handler drops the delayed request and any undelivered messages.
        paramGetSetManager.onRefuse();
        paramGetSetManager.setFlySettingListener(null);

        mHandler.removeCallbacksAndMessages(null);
    }
}
