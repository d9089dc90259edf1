/*
 * Shows four stick EXP values (thrust, yaw, pitch, roll), each as an ExpView curve paired with an
 * EditText, and writes edits back through PowerSDK parameters PV_RC_HTR_EXP, PV_RC_YAW_EXP,
 * PV_RC_PITCH_EXP and PV_RC_ROLL_EXP. On start it requests all four. Each read reply stores the
 * value as a string and posts a message to mHandler, and dealWithMessage then fills the edit and
 * the curve. Dragging a curve writes its value into the edit, and that edit's TextWatcher parses
 * it, blocks the change while the drone is connected and armed, clamps it to [-0.99, 0.99] and
 * calls setParameter. The shared TextWatch flag is switched off around every text change the code
 * makes itself, so those changes are not sent back out.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.utils.TimeUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.ExpView;
import com.selvovan.gcs.view.SeekbarPopWindow;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnExpChangeListener so all four ExpView curves report drags to this one fragment,
 * which tells them apart by view id.
 */
public class EXPSettingsFragment extends BaseFragment implements ExpView.OnExpChangeListener {

    /**
     * Message codes posted by remoteControlParamListener and handled in dealWithMessage; each GET
     * code refreshes one axis, while SET_SUCCESS is only logged.
     */
    private static final int GET_THRUS_SUCCESS = 1;
    private static final int SET_SUCCESS = 2;
    private static final int GET_YAW_SUCCESS = 3;
    private static final int GET_PITCH_SUCCESS = 4;
    private static final int GET_ROLL_SUCCESS = 5;
    private TimeUtil timeUtil;
    @BindView(R.id.controller_exp_thrust)
    ExpView mThrustExp;
    @BindView(R.id.controller_exp_thrust_value)
    EditText mThrustEdit;
    @BindView(R.id.controller_exp_yaw)
    ExpView mYawExp;
    @BindView(R.id.controller_exp_yaw_value)
    EditText mYawEdit;
    @BindView(R.id.controller_exp_pitch)
    ExpView mPitchExp;
    @BindView(R.id.controller_exp_pitch_value)
    EditText mPitchEdit;
    @BindView(R.id.controller_exp_roll)
    ExpView mRollExp;
    @BindView(R.id.controller_exp_roll_value)
    EditText mRollEdit;
    private List<Float> changeEndValues;
    /**
     * Last value read from the SDK per axis, at index 0 thrust, 1 yaw, 2 pitch, 3 roll;
     * processLogic fills all four with 0.0, so dealWithMessage can call set on any index.
     */
    private List<Double> oldValues;
    private SeekbarPopWindow seekbarPopWindow;
    /**
     * When false, the four afterTextChanged handlers skip parsing and sending. It is cleared just
     * before each setText the code does itself and set again right after.
     */
    private boolean TextWatch = true;
    private PowerSDK powerSDK;
    private PVSdk pvSdk;
    /**
     * Moves SDK replies onto this handler, so dealWithMessage updates the edits and curves there
     * and not inside the SDK callback.
     */
    private Handler mHandler = new EXPSettingHandler(this);
    /**
     * Latest parameter value from the SDK as text, set in onRemoteControlGetSuccess and read in
     * dealWithMessage; "NaN" is handled there as a special case.
     */
    private String thrustStr;
    private String yawStr;
    private String pitchStr;
    private String rollStr;
    /**
     * Edit text captured in beforeTextChanged, used to restore the field when the new text does
     * not parse or the drone is armed.
     */
    private String thrustBeforeValue;
    private String yawBeforeValue;
    private String pitchBeforeValue;
    private String rollBeforeValue;
    /**
     * Each edit's input type from the layout, saved in setEditView before it is replaced with
     * TYPE_NULL.
     */
    int mThrustType;
    int mYawType;
    int mPitchType;
    int mRollType;

    /**
     * Turns thrust edit text into a PV_RC_HTR_EXP write; the yaw, pitch and roll watchers below
     * follow the same steps.
     */
    private TextWatcher mThrustWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Kept on every change so a rejected edit can be put back exactly as it was.
            thrustBeforeValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString();
            L.v("expfragment", "--nemo--" + value);
            // A lone minus sign is an unfinished negative number, so it is left in place without
            // parsing; this check runs before the TextWatch test.
            if ("-".equals(value)) {
                return;
            }
            if (TextWatch) {
                // Empty text and text ending in "." are also unfinished, so for example "0." sends
                // nothing until a digit follows.
                if (!"".equals(value) && !value.endsWith(".")) {
                    try {
                        float thrustExpValue = Float.parseFloat(value);
                        L.v("expfragment", "--nemo--##" + thrustExpValue);
                        // Runs after parsing, so text that is not a number reaches the catch block
                        // and is reverted there, without a toast.
                        if (!checkCanChangeEXP(mThrustEdit, thrustBeforeValue, 0)) {
                            return;
                        }
                        // Out-of-range input is clamped both in the field and in the value sent:
                        // "1.5" becomes "0.99" and 0.99f is sent, while "-3" becomes "-0.99".
                        if (thrustExpValue >= -0.99f && thrustExpValue <= 0.99f) {

                        } else {
                            if (thrustExpValue < -0.99f) {
                                limitControl(mThrustEdit, true);
                                thrustExpValue = -0.99f;
                            } else {
                                limitControl(mThrustEdit, false);
                                thrustExpValue = 0.99f;
                            }
                        }

                        // Also runs for in-range values and for text set by onExpChange, so every
                        // accepted change is written to the drone.
                        powerSDK.setParameter("PV_RC_HTR_EXP", thrustExpValue);

                    } catch (NumberFormatException e) {
                        // Text such as "1-" or "abc" makes parseFloat throw; the previous text is
                        // restored with the watcher off so the restore is not parsed again.
                        TextWatch = false;
                        mThrustEdit.setText(thrustBeforeValue);
                        // Puts the cursor after the restored text so further typing appends to it.
                        mThrustEdit.setSelection(mThrustEdit.getText().toString().length());
                        TextWatch = true;
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Yaw copy of the thrust watcher: same checks and clamping, writing PV_RC_YAW_EXP and passing
     * 1 as the type.
     */
    private TextWatcher mYawWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            yawBeforeValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString();
            if ("-".equals(value)) {
                return;
            }
            if (TextWatch) {
                if (!"".equals(value) && !value.endsWith(".")) {

                    try {
                        float yawExpValue = Float.parseFloat(s.toString());
                        if (!checkCanChangeEXP(mYawEdit, yawBeforeValue, 1)) {
                            return;
                        }
                        if (yawExpValue >= -0.99f && yawExpValue <= 0.99f) {
                        } else {
                            if (yawExpValue < -0.99f) {
                                limitControl(mYawEdit, true);
                                yawExpValue = -0.99f;
                            } else {
                                limitControl(mYawEdit, false);
                                yawExpValue = 0.99f;
                            }
                        }
                        powerSDK.setParameter("PV_RC_YAW_EXP", yawExpValue);
                    } catch (NumberFormatException e) {
                        TextWatch = false;
                        mYawEdit.setText(yawBeforeValue);
                        mYawEdit.setSelection(mYawEdit.getText().toString().length());
                        TextWatch = true;
                        e.printStackTrace();
                    }
                }
            }

        }
    };
    /**
     * Pitch copy of the thrust watcher, writing PV_RC_PITCH_EXP and passing 2 as the type.
     */
    private TextWatcher mPitchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            pitchBeforeValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString();
            if ("-".equals(value)) {
                return;
            }
            if (TextWatch) {
                if (!"".equals(value) && !value.endsWith(".")) {
                    try {
                        float pitchExpValue = Float.parseFloat(s.toString());
                        L.v("expfragment", "--pitchExpValue--" + pitchExpValue);
                        if (!checkCanChangeEXP(mPitchEdit, pitchBeforeValue, 2)) {
                            return;
                        }
                        if (pitchExpValue >= -0.99f && pitchExpValue <= 0.99f) {
                        } else {
                            if (pitchExpValue < -0.99f) {
                                limitControl(mPitchEdit, true);
                                pitchExpValue = -0.99f;
                            } else {
                                limitControl(mPitchEdit, false);
                                pitchExpValue = 0.99f;
                            }
                        }
                        powerSDK.setParameter("PV_RC_PITCH_EXP", pitchExpValue);
                    } catch (NumberFormatException e) {
                        TextWatch = false;
                        mPitchEdit.setText(pitchBeforeValue);
                        mPitchEdit.setSelection(mPitchEdit.getText().toString().length());
                        TextWatch = true;
                        e.printStackTrace();
                    }
                }
            }

        }
    };
    /**
     * Roll copy of the thrust watcher, writing PV_RC_ROLL_EXP and passing 3 as the type.
     */
    private TextWatcher mRollWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            rollBeforeValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString();
            if ("-".equals(value)) {
                return;
            }
            if (TextWatch) {
                if (!"".equals(value) && !value.endsWith(".")) {

                    try {
                        float rollExpValue = Float.parseFloat(s.toString());
                        L.v("expfragment", "--rollExpValue--" + rollExpValue);
                        if (!checkCanChangeEXP(mRollEdit, rollBeforeValue, 3)) {
                            return;
                        }
                        if (rollExpValue >= -0.99f && rollExpValue <= 0.99f) {
                        } else {
                            if (rollExpValue < -0.99f) {
                                limitControl(mRollEdit, true);
                                rollExpValue = -0.99f;
                            } else {
                                limitControl(mRollEdit, false);
                                rollExpValue = 0.99f;
                            }
                        }
                        powerSDK.setParameter("PV_RC_ROLL_EXP", rollExpValue);
                    } catch (NumberFormatException e) {
                        TextWatch = false;
                        mRollEdit.setText(rollBeforeValue);
                        mRollEdit.setSelection(mRollEdit.getText().toString().length());
                        TextWatch = true;
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Replaces out-of-range text with the nearest bound; isMin true writes "-0.99", false writes
     * "0.99".
     */
    public void limitControl(EditText controlEdit, boolean isMin) {
        // Without this, the setText below would re-enter the calling watcher and parse and send
        // the bound a second time.
        TextWatch = false;
        controlEdit.setText(isMin ? "-0.99" : "0.99");
        // Moves the cursor to the end of the bound so it sits after the last digit.
        controlEdit.setSelection(controlEdit.getText().toString().length());
        TextWatch = true;
    }

    private View.OnClickListener mThrustListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    private View.OnClickListener mYawListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    private View.OnClickListener mPitchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    private View.OnClickListener mRollListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    // 飞机解锁时不允许修改EXP，恢复为修改前的值
    public boolean checkCanChangeEXP(EditText mECntrlExp, String beForValue, int type) {
        // Rejects only when both checks pass; with no drone connected, or when isArmed() returns
        // anything other than 1, the edit goes through.
        if (pvSdk.isDroneConnectStatus() == true && powerSDK.isArmed() == 1) {//解锁的时候更改
            ToastUtil.shortToast(getActivity(), getString(R.string.controller_settings_exp_can_not));
            // Turned off so putting back the old text is not treated as a new edit that would be
            // checked and sent.
            TextWatch = false;
            /*初始值的设置*/
            mECntrlExp.setText(beForValue);
            try {
                Float.parseFloat(beForValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            TextWatch = true;
            return false;
        }
        return true;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_control_exp_settings);
    }

    /**
     * SDK instances and timeUtil are set before the watchers are attached, because the watchers
     * and dealWithMessage use them; parameters are requested last, once the views and listeners
     * are ready.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        powerSDK = PowerSDK.getInstance();
        pvSdk = PVSdk.instance();
        timeUtil = new TimeUtil(getActivity());
        // Both lists are sized with four zero entries up front because later code only replaces
        // entries by index.
        oldValues = new ArrayList<>(4);
        oldValues.add(0, 0.0);
        oldValues.add(1, 0.0);
        oldValues.add(2, 0.0);
        oldValues.add(3, 0.0);
        changeEndValues = new ArrayList<>(4);
        changeEndValues.add(0, 0.0f);
        changeEndValues.add(1, 0.0f);
        changeEndValues.add(2, 0.0f);
        changeEndValues.add(3, 0.0f);
        seekbarPopWindow = new SeekbarPopWindow(getActivity());
        setEditView();
        initListener();
        requestCltEXPParams();
    }

    /**
     * Stores each edit's layout input type, then sets all four to TYPE_NULL, so the soft keyboard
     * does not open and values arrive from the curves or the SDK.
     */
    private void setEditView() {
        mThrustType = mThrustEdit.getInputType();
        mYawType = mYawEdit.getInputType();
        mPitchType = mPitchEdit.getInputType();
        mRollType = mRollEdit.getInputType();
        mThrustEdit.setInputType(InputType.TYPE_NULL);
        mYawEdit.setInputType(InputType.TYPE_NULL);
        mPitchEdit.setInputType(InputType.TYPE_NULL);
        mRollEdit.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Connects each edit to its TextWatcher and click listener, and all four curves to this
     * fragment's onExpChange and onExpChangeEnd.
     */
    private void initListener() {
        mThrustEdit.addTextChangedListener(mThrustWatcher);
        mYawEdit.addTextChangedListener(mYawWatcher);
        mPitchEdit.addTextChangedListener(mPitchWatcher);
        mRollEdit.addTextChangedListener(mRollWatcher);
        mThrustExp.setOnExpChangeListener(this);
        mYawExp.setOnExpChangeListener(this);
        mPitchExp.setOnExpChangeListener(this);
        mRollExp.setOnExpChangeListener(this);
        mThrustEdit.setOnClickListener(mThrustListener);
        mYawEdit.setOnClickListener(mYawListener);
        mPitchEdit.setOnClickListener(mPitchListener);
        mRollEdit.setOnClickListener(mRollListener);
    }

    /**
     * Starts the four reads: thrust at once, and yaw, pitch and roll from three runnables that are
     * all posted with the same 500 ms delay, so they run together about half a second later.
     */
    private void requestCltEXPParams() {

        powerSDK.requestParameter("PV_RC_HTR_EXP");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                powerSDK.requestParameter("PV_RC_YAW_EXP");
            }
        }, 500);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                powerSDK.requestParameter("PV_RC_PITCH_EXP");
            }
        }, 500);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                powerSDK.requestParameter("PV_RC_ROLL_EXP");

            }
        }, 500);
        // Replies for all four names arrive through this one listener, which onDestroy removes
        // again.
        powerSDK.setRemoteControlParamListener(remoteControlParamListener);

    }

    /**
     * Receives SDK results by parameter name; get results are copied into the matching string
     * field and passed on as a handler message.
     */
    private RemoteControlCallback.RemoteControlParamListener remoteControlParamListener = new RemoteControlCallback.RemoteControlParamListener() {
        @Override
        public void onRemoteControlGetSuccess(String paramName) {
            // Names other than the four EXP parameters fall through the switch and are ignored.
            switch (paramName) {
                case "PV_RC_HTR_EXP":
                    // String.valueOf turns the SDK value into text, which yields "NaN" when the
                    // value is a floating-point NaN; dealWithMessage checks for that text.
                    thrustStr = String.valueOf(powerSDK.getParameter("PV_RC_HTR_EXP"));
                    L.v("expfragment", "--nemo--获取成功thrustStr" + thrustStr);
                    mHandler.sendEmptyMessage(GET_THRUS_SUCCESS);
                    break;
                case "PV_RC_YAW_EXP":
                    yawStr = String.valueOf(powerSDK.getParameter("PV_RC_YAW_EXP"));
                    L.v("expfragment", "--nemo--获取成功yawStr" + yawStr);
                    mHandler.sendEmptyMessage(GET_YAW_SUCCESS);
                    break;
                case "PV_RC_PITCH_EXP":
                    pitchStr = String.valueOf(powerSDK.getParameter("PV_RC_PITCH_EXP"));
                    mHandler.sendEmptyMessage(GET_PITCH_SUCCESS);
                    break;
                case "PV_RC_ROLL_EXP":
                    rollStr = String.valueOf(powerSDK.getParameter("PV_RC_ROLL_EXP"));
                    mHandler.sendEmptyMessage(GET_ROLL_SUCCESS);
                    break;
            }
        }

        // Every EXP write confirmation posts the same SET_SUCCESS, so the handler cannot tell
        // which axis was confirmed.
        @Override
        public void onRemoteControlSetSuccess(String paramName) {
            switch (paramName) {
                case "PV_RC_HTR_EXP":
                    L.v("EXP设置", "EXP设置htrSuccess");
                    mHandler.sendEmptyMessage(SET_SUCCESS);
                    break;
                case "PV_RC_YAW_EXP":
                    L.v("EXP设置", "EXP设置yawSuccess");
                    mHandler.sendEmptyMessage(SET_SUCCESS);
                    break;
                case "PV_RC_PITCH_EXP":
                    L.v("EXP设置", "EXP设置pitchSuccess");
                    mHandler.sendEmptyMessage(SET_SUCCESS);
                    break;
                case "PV_RC_ROLL_EXP":
                    L.v("EXP设置", "EXP设置rollSuccess");
                    mHandler.sendEmptyMessage(SET_SUCCESS);
                    break;
            }
        }

        // A read that times out posts nothing, so that axis keeps whatever text and curve it
        // already shows.
        @Override
        public void onRemoteControlGetTimeout(String paramName) {

        }

        @Override
        public void onRemoteControlSetTimeout(String paramName) {

        }
    };

    /**
     * Writes the curve value into its edit with TextWatch normally on, so each drag step runs the
     * watcher and sends a parameter; for example 0.25 becomes the text "0.25" and then
     * setParameter 0.25f.
     */
    @Override
    public void onExpChange(ExpView expView, double expValue) {
        switch (expView.getId()) {
            case R.id.controller_exp_thrust:
                mThrustEdit.setText(expValue + "");
                break;
            case R.id.controller_exp_yaw:
                mYawEdit.setText(expValue + "");
                break;
            case R.id.controller_exp_pitch:
                mPitchEdit.setText(expValue + "");
                break;
            case R.id.controller_exp_roll:
                mRollEdit.setText(expValue + "");
                break;
        }
    }

    /**
     * Same path as onExpChange for the final value of a drag, so the last position is sent even if
     * earlier steps were rejected.
     */
    @Override
    public void onExpChangeEnd(ExpView expView, double expValue) {
        switch (expView.getId()) {
            case R.id.controller_exp_thrust:
                mThrustEdit.setText(expValue + "");
                break;
            case R.id.controller_exp_yaw:
                mYawEdit.setText(expValue + "");
                break;
            case R.id.controller_exp_pitch:
                mPitchEdit.setText(expValue + "");
                break;
            case R.id.controller_exp_roll:
                mRollEdit.setText(expValue + "");
                break;
        }
    }

    /**
     * Only calls super.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removing the listener stops SDK replies from reaching this fragment after it is
        // destroyed; the null check covers a destroy that comes before processLogic set powerSDK.
        if (powerSDK != null) {
            powerSDK.setRemoteControlParamListener(null);
        }
        super.onDestroy();
    }

    /**
     * Runs on mHandler; for each axis it shows the value read from the SDK in the edit with
     * TextWatch off, so showing a read value does not write it straight back.
     */
    private void dealWithMessage(Message msg) {
        switch (msg.what) {
            case GET_THRUS_SUCCESS:
                L.v("expfragment", "--thrustStr--" + thrustStr);
                if (thrustStr != null) {
                    // For NaN the edit shows "0.0", while the curve and oldValues keep their
                    // earlier values.
                    if ("NaN".equals(thrustStr)) {
                        TextWatch = false;
                        mThrustEdit.setText("0.0");
                        TextWatch = true;
                        break;
                    } else {
                        // The curve and oldValues get the number from timeUtil.formatDouble with 2
                        // as its second argument, while the edit shows the unformatted string.
                        double thrustExp = timeUtil.formatDouble(thrustStr, 2);
                        TextWatch = false;
                        mThrustEdit.setText(thrustStr);
                        TextWatch = true;
                        mThrustExp.setOnExpValue((float) thrustExp);
                        // Index 0 is thrust, matching the order set up in processLogic.
                        oldValues.set(0, thrustExp);
                        break;
                    }
                }
                break;

            // Yaw follows the thrust steps and stores its value at index 1.
            case GET_YAW_SUCCESS:
                L.v("expfragment", "--yawStr--" + yawStr);
                if (yawStr != null) {
                    if ("NaN".equals(yawStr)) {
                        TextWatch = false;
                        mYawEdit.setText("0.0");
                        TextWatch = true;
                        break;
                    } else {
                        double yawExp = timeUtil.formatDouble(yawStr, 2);
                        TextWatch = false;
                        mYawEdit.setText(yawStr);
                        TextWatch = true;
                        mYawExp.setOnExpValue((float) yawExp);
                        oldValues.set(1, yawExp);
                        break;
                    }
                }
                break;
            // Pitch follows the thrust steps and stores its value at index 2.
            case GET_PITCH_SUCCESS:
                if (pitchStr != null) {
                    if ("NaN".equals(pitchStr)) {
                        TextWatch = false;
                        mPitchEdit.setText("0.0");
                        TextWatch = true;
                        break;
                    } else {
                        double pitchExp = timeUtil.formatDouble(pitchStr, 2);
                        TextWatch = false;
                        mPitchEdit.setText(pitchStr);
                        TextWatch = true;
                        mPitchExp.setOnExpValue((float) pitchExp);
                        oldValues.set(2, pitchExp);
                        break;
                    }
                }
                break;
            // Roll follows the thrust steps and stores its value at index 3.
            case GET_ROLL_SUCCESS:
                if (rollStr != null) {
                    if ("NaN".equals(rollStr)) {
                        TextWatch = false;
                        mRollEdit.setText("0.0");
                        TextWatch = true;
                        break;
                    } else {
                        double rollExp = timeUtil.formatDouble(rollStr, 2);
                        TextWatch = false;
                        mRollEdit.setText(rollStr);
                        TextWatch = true;
                        mRollExp.setOnExpValue((float) rollExp);
                        oldValues.set(3, rollExp);
                        break;
                    }
                }
                break;
            // A confirmed write is only logged; the edit already shows the sent value.
            case SET_SUCCESS:
                L.v("expfragment", "--nemo--设置成功");
                break;
        }
    }

    /**
     * Handler for this fragment that passes each message to the fragment it was built with.
     */
    private static class EXPSettingHandler extends BaseHandleReference<EXPSettingsFragment> {

        public EXPSettingHandler(EXPSettingsFragment reference) {
            super(reference);
        }

        /**
         * Sends every message code to dealWithMessage, which decides by msg.what what to do.
         */
        @Override
        public void referenceHandleMessage(EXPSettingsFragment reference, Message msg) {
            reference.dealWithMessage(msg);
        }
    }
}
