/*
 * Shows four gimbal parameters of the PowerSDK device as seek bars with value labels. It reads
 * them from the device when the view logic starts, writes a value back when the user releases a
 * bar, and offers a reset of the gimbal parameters. initSDK registers gimbalParamListener and
 * fires the four read requests. Each get or set success callback packs the parameter value and a
 * TAG code into a Message sent to mHandler, whose dealWithMessage updates the views or shows a
 * toast. Each bar's progress is offset from the shown value: by 6 for the two speed bars and by 1
 * for the two smoothing bars.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.powersdk.callback.GimbalCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

/**
 * 高级设置界面
 */

public class EggAdvanceSettingFragment extends BaseFragment {

    @BindView(R.id.setting_reset)
    RelativeLayout settingReset;
    @BindView(R.id.setting_axis_speed_value)
    TextView settingAxisSpeedValue;
    @BindView(R.id.setting_axis_speed_bar)
    SeekBar settingAxisSpeedBar;
    @BindView(R.id.setting_tilt_smooth_value)
    TextView settingTiltSmoothValue;
    @BindView(R.id.setting_tilt_smooth_bar)
    SeekBar settingTiltSmoothBar;
    @BindView(R.id.setting_course_value)
    TextView settingCourseValue;
    @BindView(R.id.setting_course_bar)
    SeekBar settingCourseBar;
    @BindView(R.id.setting_line_speed_value)
    TextView settingLineSpeedValue;
    @BindView(R.id.setting_line_speed_bar)
    SeekBar settingLineSpeedBar;

    private static final String Tag = "adv_set";

    /**
     * Each message is forwarded through EggAdvanceSettingHandler.referenceHandleMessage to
     * dealWithMessage, so the SDK callbacks below never touch views directly. The same handler
     * also runs the delayed read requests in initSDK.
     */
    private Handler mHandler = new EggAdvanceSettingHandler(this);
    private static class EggAdvanceSettingHandler extends BaseHandleReference<EggAdvanceSettingFragment> {
        EggAdvanceSettingHandler(EggAdvanceSettingFragment activity) {
            super(activity);
        }

        @Override
        public void referenceHandleMessage(EggAdvanceSettingFragment activity, Message msg) {
            activity.dealWithMessage(msg);
        }
    }


    //设置返回 handle 数值
    private static final int TAG_SET_GIM_PITCH = 0;
    /**
     * The set codes (0, 2, 3, 4) and the get codes (5, 7, 8, 9) do not overlap. That lets
     * dealWithMessage tell a read result, which moves a bar, from a write confirmation, which only
     * shows a toast.
     */
    private static final int TAG_SET_GIM_P_SMT = 2;
    private static final int TAG_SET_GIM_Y_SMT = 3;
    private static final int TAG_SET_GIM_ANGLE = 4;
    //获取值返回 handle 数值
    private static final int TAG_GET_GIM_PITCH = 5;
    private static final int TAG_GET_GIM_P_SMT = 7;
    private static final int TAG_GET_GIM_Y_SMT = 8;
    private static final int TAG_GET_GIM_ANGLE = 9;

    private PowerSDK mPowerSDK;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_egg_cloud_advance_setting);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // initSDK runs first so mPowerSDK is assigned before any bar listener below can call it.
        initSDK();
        settingAxisSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 reads as 6 here: progress 10 shows 16, and releasing the bar at 10
                // sends setPitchAxis(16). onProgressChanged only relabels, so the text follows the
                // drag while the device is written once, in onStopTrackingTouch.
                settingAxisSpeedValue.setText(String.valueOf(progress + 6));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //俯仰轴速度
                mPowerSDK.setPitchAxis(seekBar.getProgress() + 6);
                if (isDebug) {
                    Log.d(Tag, "俯仰轴 速度 set progress= " + (seekBar.getProgress() + 6));
                }
            }
        });

        settingTiltSmoothBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Smoothing is offset by 1: progress 0 shows 1, and progress 4 shows and sends 5.
                settingTiltSmoothValue.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //俯仰平滑
                if (isDebug) {
                    Log.d(Tag, "云台俯仰平滑  set progress= " + seekBar.getProgress());
                }
                mPowerSDK.setPitchAxisSmooth(seekBar.getProgress() + 1);

            }
        });

        settingCourseBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                settingCourseValue.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //航向平滑
                if (isDebug) {
                    Log.d(Tag, "云台航向平滑  set progress= " + seekBar.getProgress());
                }
                mPowerSDK.setYawAxisSmooth(seekBar.getProgress() + 1);

            }
        });

        settingLineSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Uses the same +6 offset as the pitch axis speed bar; dealWithMessage subtracts 6
                // when a read value comes back.
                settingLineSpeedValue.setText(String.valueOf(progress + 6));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                //航线轴角速度
                if (isDebug) {
                    Log.d(Tag, "航线轴速度  set progress= " + seekBar.getProgress());
                }
                mPowerSDK.setAngularSpeed(Float.intBitsToFloat(seekBar.getProgress() + 6));

            }
        });
    }

    private void initSDK() {
        // The listener is in place before the first request goes out, so the reply to
        // requestPitchAxis has a receiver.
        mPowerSDK = PowerSDK.getInstance();
        mPowerSDK.setGimbalParamListener(gimbalParamListener);
        mPowerSDK.requestPitchAxis();
        // stagger the remaining requests
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPowerSDK.requestPitchAxisSmooth();
            }
        }, 200);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPowerSDK.requestYawAxisSmooth();
            }
        }, 400);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPowerSDK.requestAngularSpeed();
            }
        }, 600);
    }

    @OnClick(R.id.setting_reset)
    public void onViewClicked(View view) {
        // Only the reset row is bound to this method, so any other id falls through the switch
        // unhandled.
        switch (view.getId()) {
            case R.id.setting_reset:
                showPromptDialog();
                break;
        }
    }

    /**
     * 弹出是否恢复出厂设置 提示框
     */
    private void showPromptDialog() {
        // Confirming calls resetGimbalParams, and the cancel button gets a null listener.
        DialogUtils.createResetDialog(mActivity, getString(R.string.setting_reset_title), getString(R.string.setting_reset_params_prompt), mActivity.getString(R.string.dialog_done),
                mActivity.getString(R.string.dialog_cancel), new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //恢复出厂设置
                        mPowerSDK.resetGimbalParams();
                    }
                }, null);
    }


    /**
     * Guards every Log.d call in this class; while false, nothing is logged.
     */
    private boolean isDebug = false;

    GimbalCallback.GimbalParamListener gimbalParamListener = new GimbalCallback.GimbalParamListener() {
        @Override
        public void onGimbalParamsSetSuccess(String paramName) {
            // The value comes from getParameter and its float bits are stored as an Integer in
            // msg.obj, and what is chosen from the name. A name outside the four cases leaves what
            // at 0, the value of TAG_SET_GIM_PITCH, so it is still handled as a set confirmation.
            Message msg = new Message();

            msg.obj = Float.floatToIntBits(mPowerSDK.getParameter(paramName));
            if (isDebug) {
                Log.d(Tag, "  ....setSuccess ... msg.obj =" + msg.obj);
            }
            switch (paramName) {
                case "PV_GIM_PITCH":
                    msg.what = TAG_SET_GIM_PITCH;
                    break;
                case "PV_GIM_P_SMT":
                    msg.what = TAG_SET_GIM_P_SMT;
                    break;
                case "PV_GIM_Y_SMT":
                    msg.what = TAG_SET_GIM_Y_SMT;
                    break;
                case "PV_GIM_ANGLE":
                    msg.what = TAG_SET_GIM_ANGLE;
                    break;
            }
            mHandler.sendMessage(msg);
        }

        @Override
        public void onGimbalParamsSetTimeout(String s) {
            // Timeouts are only logged. No message is sent, so the view shows nothing when a set
            // times out.
            if (isDebug) {
                Log.d(Tag, "onGimbalParamsSetTimeout  ... paramID=" + s);
            }
        }

        @Override
        public void onGimbalParamsGetSuccess(String paramName) {
            Message msg = new Message();

            // Packs the value the same way as the set callback but uses the get codes, which
            // dealWithMessage turns into label text and bar progress.
            msg.obj = Float.floatToIntBits(mPowerSDK.getParameter(paramName));
            if (isDebug) {
                Log.d(Tag, "  ....getSuccess ... msg.obj =" + msg.obj);
            }
            switch (paramName) {
                case "PV_GIM_PITCH":
                    msg.what = TAG_GET_GIM_PITCH;
                    break;
                case "PV_GIM_P_SMT":
                    msg.what = TAG_GET_GIM_P_SMT;
                    break;
                case "PV_GIM_Y_SMT":
                    msg.what = TAG_GET_GIM_Y_SMT;
                    break;
                case "PV_GIM_ANGLE":
                    msg.what = TAG_GET_GIM_ANGLE;
                    break;
            }
            mHandler.sendMessage(msg);
        }

        @Override
        public void onGimbalParamsGetTimeout(String s) {
            if (isDebug) {
                Log.d(Tag, "onGimbalParamsGetTimeout  ... paramID=" + s);
            }
        }
    };

    private void dealWithMessage(Message msg) {
        // msg.obj is unboxed as int for every case, which requires each sender to store an
        // Integer, as both success callbacks do.
        int val = (int) msg.obj;
        switch (msg.what) {
            case TAG_GET_GIM_PITCH:
                settingAxisSpeedValue.setText(String.valueOf(val));
                // Reverses the +6 offset: a value of 16 puts the bar at 10. When the progress
                // changes, setProgress reaches onProgressChanged, which writes the label again. It
                // does not reach onStopTrackingTouch, so a read never writes back to the device.
                settingAxisSpeedBar.setProgress(val - 6);
                break;
            case TAG_GET_GIM_P_SMT:
                settingTiltSmoothValue.setText(String.valueOf(val));
                // Reverses the +1 offset: a value of 5 puts the bar at 4.
                settingTiltSmoothBar.setProgress(val - 1);
                break;
            case TAG_GET_GIM_Y_SMT:
                settingCourseValue.setText(String.valueOf(val));
                settingCourseBar.setProgress(val - 1);
                break;
            case TAG_GET_GIM_ANGLE:
                settingLineSpeedValue.setText(String.valueOf(msg.obj));
                settingLineSpeedBar.setProgress(val - 6);
                break;
            case TAG_SET_GIM_PITCH:
            case TAG_SET_GIM_P_SMT:
            case TAG_SET_GIM_Y_SMT:
            case TAG_SET_GIM_ANGLE:
                // All four set confirmations share one toast.
                ToastUtil.shortToast(getContext(), getString(R.string.set_complete));
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy() {
        // Detaches the listener and removes every pending message and delayed request from
        // mHandler, so queued work is not handled after this point.
        super.onDestroy();

        mPowerSDK.setGimbalParamListener(null);
        mHandler.removeCallbacksAndMessages(null);
    }
}
