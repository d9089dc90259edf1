/*
 * Runs a settings page with three parts: a seek bar that sets the PV_BAT_CRITICAL parameter, a
 * choice among three control modes, and a row that asks the host to start compass calibration. The
 * three mode buttons sit in two radio groups, so the listeners keep the choice exclusive by
 * clearing the other group. A chosen mode is posted as a WaterModeEvent on the default EventBus
 * and also saved under the rockMode key, and initRockMode restores it when the page is built.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.event.WaterModeEvent;
import com.selvovan.gcs.ui.aty.water.UnderWaterActivity;
import com.selvovan.gcs.ui.aty.water.WaterSetttingActivity;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.powersdk.sdk.PowerSDK;

import org.greenrobot.eventbus.EventBus;

public class WaterSettingFragment extends BaseFragment {
    private static final String TAG = "WaterSettingFragment";
    private WaterSetttingActivity waterSetttingActivity;
    /**
     * Both shown and sent as the bar's progress plus 12, so progress 0 gives 12 and progress 8
     * gives 20.
     */
    private int progressValues;
    @BindView(R.id.threshold_value_bar)
    SeekBar mThreValueBar;
    private PowerSDK powerSDK;
    @BindView(R.id.water_threshold_value)
    TextView mThreValueText;
    @BindView(R.id.standard_mode_show_rocker)
    RadioButton mStandardModeShowRocker;
    @BindView(R.id.standard_mode_hide_rocker)
    RadioButton mStandardModeHideRocker;
    @BindView(R.id.motion_gaming_mode_rb)
    RadioButton mMotionGamingModeRb;
    @BindView(R.id.control_mode_normal_rg)
    RadioGroup mControlNormalModeRg;
    @BindView(R.id.control_mode_motion_rg)
    RadioGroup mMotionGamingModeRg;
    @BindView(R.id.water_compass_layout)
    RelativeLayout mWaterCpsLayout;
    /**
     * Key for the saved mode string, which holds NORMAL, FEWER or MOTION.
     */
    private final String mRockMode = "rockMode";
    private static final String NORMAL = "NORMAL";
    private static final String FEWER = "FEWER";
    private static final String MOTION = "MOTION";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_water_setting_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The hosting context must be a WaterSetttingActivity for the compass row to work.
        waterSetttingActivity = (WaterSetttingActivity) mContext;
        powerSDK = PowerSDK.getInstance();
        initListener();
        // Listeners are set first, so checking the restored button fires them: the mode event is
        // posted and the mode is saved again.
        initRockMode();
    }

    private void initRockMode() {
        String mode = SPHelperUtils.getInstance(mContext).getString(mRockMode);
        L.e(TAG,"mode: "+mode);
        if (NORMAL.equals(mode)) {
            mStandardModeShowRocker.setChecked(true);
        } else if (FEWER.equals(mode)) {
            mStandardModeHideRocker.setChecked(true);
        } else if (MOTION.equals(mode)) {
            mMotionGamingModeRb.setChecked(true);
        }else {
            mStandardModeShowRocker.setChecked(true);
        }
    }


    private void initListener() {
        mThreValueBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only the label follows the drag; the value is sent when the touch ends.
                        progressValues = progress + 12;
                        mThreValueText.setText(progressValues + "");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        progressValues = seekBar.getProgress() + 12;
                        // One write per drag, taken from the bar's final position.
                        powerSDK.setParameter("PV_BAT_CRITICAL", progressValues);
                    }
                }
        );
        mControlNormalModeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {
                switch (checkId){
                    case R.id.standard_mode_show_rocker:
                        // The isChecked test skips the callback for a button that is being
                        // unchecked.
                        if (mStandardModeShowRocker.isChecked()){
                            EventBus.getDefault().post(new WaterModeEvent(UnderWaterActivity.SetType.NORMAL,NORMAL));
                            SPHelperUtils.getInstance(mContext).saveString(mRockMode,NORMAL);
                        }
                        break;
                    case R.id.standard_mode_hide_rocker:
                        if (mStandardModeHideRocker.isChecked()){
                            EventBus.getDefault().post(new WaterModeEvent(UnderWaterActivity.SetType.FEWER,FEWER));
                            SPHelperUtils.getInstance(mContext).saveString(mRockMode,FEWER);
                        }
                        break;
                    default:
                        break;
                }
                // clearCheck on a group reports -1 here; without this test, the clear that the
                // motion button makes would clear the motion group too, unchecking the motion
                // button just chosen.
                if (checkId != -1) {
                    // Unchecking the motion button here reaches its listener with false, which
                    // does nothing.
                    mMotionGamingModeRg.clearCheck();
                }
            }
        });
        mMotionGamingModeRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked){
                    EventBus.getDefault().post(new WaterModeEvent(UnderWaterActivity.SetType.MOTION,MOTION));
                    SPHelperUtils.getInstance(mContext).saveString(mRockMode,MOTION);
                    // The normal group then reports -1, which its listener skips, so the motion
                    // choice stays.
                    mControlNormalModeRg.clearCheck();
                }
            }
        });
    }


    @OnClick(R.id.water_compass_layout)
    public void onClick() {
        waterSetttingActivity.goCompassCal();
    }

}
