/*
 * Shows which flight axis each of the two remote-control sticks drives, and lets the user send the
 * shown stick mode back to the controller through PowerSDK. Each onResume registers a parameter
 * listener and requests "PV_RC_MODE". The get callback stores the value in mRockerType and posts
 * GET_SUCCESS to mHandler, whose handling redraws the four stick slots and tells the host
 * FlySetttingActivity which gesture page to show. The done button writes currentStickMode back
 * only when it is 1 or 2, and the set callbacks report success or timeout with a toast.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

public class RockerTypeFragment extends BaseFragment {

    @BindView(R.id.controller_switch_mode)
    LinearLayout ctlFixStickLayout;
    @BindView(R.id.stick_left_img1)
    ImageView stickLeftImg1;
    @BindView(R.id.stick_left_img2)
    ImageView stickLeftImg2;
    @BindView(R.id.stick_right_img1)
    ImageView stickRightImg1;
    @BindView(R.id.stick_right_img2)
    ImageView stickRightImg2;
    @BindView(R.id.stick_left_name1)
    TextView stickLeftName1;
    @BindView(R.id.stick_left_name2)
    TextView stickLeftName2;
    @BindView(R.id.stick_right_name1)
    TextView stickRightName1;
    @BindView(R.id.stick_right_name2)
    TextView stickRightName2;

    /**
     * Clicks on this button reach setOnClick through the binding class, not through this field.
     */
    @BindView(R.id.yesBtn)
    Button doneBtn;

    /**
     * Zero until a mode of 1 or 2 has been shown, and again while mode 3 is shown. While it is
     * zero, the done button sends nothing.
     */
    private int currentStickMode=0;

    private PowerSDK powerSDK;
    /**
     * Message codes for mHandler, matched in dealWithMessage, where only SET_FAILED and
     * GET_SUCCESS lead to visible work.
     */
    private static final int SET_SUCCESS = 1;
    private static final int SET_FAILED = 2;
    private static final int GET_SUCCESS = 3;

    /**
     * Host activity captured on attach; dealWithMessage calls its gesture-switch methods.
     */
    private FlySetttingActivity flySetttingActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        flySetttingActivity = (FlySetttingActivity) getActivity();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_control_rocker_type);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }




    private Handler mHandler = new RockerTypeHandler(this);

    /**
     * Passes each message to the fragment given at construction through referenceHandleMessage,
     * which calls dealWithMessage.
     */
    private static class RockerTypeHandler extends BaseHandleReference<RockerTypeFragment> {
        public RockerTypeHandler(RockerTypeFragment object) {
            super(object);
        }

        @Override
        public void referenceHandleMessage(RockerTypeFragment object, Message msg) {
            object.dealWithMessage(msg);
        }
    }

    /**
     * Runs the UI side of SDK results. For GET_SUCCESS it reads mRockerType, which the get
     * callback stored before sending the message, so the screen matches the value just received.
     */
    private void dealWithMessage(Message msg) {
        switch (msg.what) {
            case SET_SUCCESS:
                break;
            case SET_FAILED:
                ToastUtil.longToast(getActivity(), getString(R.string.remote_control_setting_failed));
                break;
            case GET_SUCCESS:
                setStickInfo(mRockerType);
                Log.d("wings","---->" + mRockerType);
                // Example: a stored 1 redraws mode 1 and calls switchToJapanGesture(1); 2, 3 or
                // any other value calls switchToUSAGesture with that value.
                if(mRockerType == 1){
                    flySetttingActivity.switchToJapanGesture(mRockerType);
                }else{
                    flySetttingActivity.switchToUSAGesture(mRockerType);
                }

                break;
        }
    }

    /**
     * Runs on every resume, so the listener is registered again and "PV_RC_MODE" is requested
     * again, refreshing the screen from the controller each time. The answer arrives later through
     * onRemoteControlGetSuccess or onRemoteControlGetTimeout.
     */
    private void initSDK() {
        powerSDK = PowerSDK.getInstance();
        powerSDK.setRemoteControlParamListener(remoteControlParamListener);
        powerSDK.requestParameter("PV_RC_MODE");
    }
    /**
     * Last stick mode read from the SDK; written in the get callback and read when the handler
     * processes GET_SUCCESS.
     */
    private int mRockerType;
    /**
     * Reacts only to the "PV_RC_MODE" key; any other key falls through each switch with no effect.
     */
    RemoteControlCallback.RemoteControlParamListener remoteControlParamListener = new RemoteControlCallback.RemoteControlParamListener() {
        @Override
        public void onRemoteControlSetSuccess(String key) {
            switch (key) {
                case "PV_RC_MODE":
                    L.w("RockerTypeFragment", "***===");
                    // View.post queues the toast on the UI thread, whichever thread delivers this
                    // callback.
                    stickLeftImg1.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, getString(R.string.remote_control_setting_success), Toast.LENGTH_LONG).show();

                        }
                    });

                    break;
            }
        }

        @Override
        public void onRemoteControlSetTimeout(String key) {
            switch (key) {
                case "PV_RC_MODE":
                    // A timed-out write is reported through the handler as SET_FAILED, which shows
                    // a long toast.
                    mHandler.sendEmptyMessage(SET_FAILED);
                    break;
            }
        }

        @Override
        public void onRemoteControlGetSuccess(String key) {
            switch (key) {
                case "PV_RC_MODE":
                    // Stored before the message is sent, so dealWithMessage reads this value.
                    mRockerType = (int) powerSDK.getParameter(key);
                    Log.d("wings","----" + mRockerType);
                    mHandler.sendEmptyMessage(GET_SUCCESS);
                    break;
            }
        }

        @Override
        public void onRemoteControlGetTimeout(String key) {
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        initSDK();
    }


    /**
     * Fills the four stick slots for a mode and records it in currentStickMode. Mode 1: left pitch
     * and yaw, right thrust and roll. Mode 2: left thrust and yaw, right pitch and roll. Mode 3:
     * left pitch and roll, right thrust and yaw. Any other value changes nothing, not even
     * currentStickMode.
     */
    public void setStickInfo(int rockicetype){
        switch(rockicetype){
            case 1: 
                currentStickMode = 1;
                stickLeftImg1.setBackgroundResource(R.mipmap.control_pitch);
                stickLeftName1.setText(mContext.getString(R.string.controller_settings_stick_pitch));

                stickLeftImg2.setBackgroundResource(R.mipmap.control_yaw);
                stickLeftName2.setText(R.string.controller_settings_stick_yaw);

                stickRightImg1.setBackgroundResource(R.mipmap.control_thrust);
                stickRightName1.setText(R.string.controller_settings_stick_thrust);

                stickRightImg2.setBackgroundResource(R.mipmap.control_roll);
                stickRightName2.setText(R.string.controller_settings_stick_roll);
                
                break;
            case 2:
                currentStickMode = 2;
                stickLeftImg1.setBackgroundResource(R.mipmap.control_thrust);
                stickLeftName1.setText(R.string.controller_settings_stick_thrust);

                stickLeftImg2.setBackgroundResource(R.mipmap.control_yaw);
                stickLeftName2.setText(R.string.controller_settings_stick_yaw);

                stickRightImg1.setBackgroundResource(R.mipmap.control_pitch);
                stickRightName1.setText(R.string.controller_settings_stick_pitch);

                stickRightImg2.setBackgroundResource(R.mipmap.control_roll);
                stickRightName2.setText(R.string.controller_settings_stick_roll);
                
                break;
            // currentStickMode is cleared here, so after mode 3 the done button sends nothing.
            case 3:
                currentStickMode = 0;
                stickLeftImg1.setBackgroundResource(R.mipmap.control_pitch);
                stickLeftName1.setText(R.string.controller_settings_stick_pitch);

                stickLeftImg2.setBackgroundResource(R.mipmap.control_roll);
                stickLeftName2.setText(R.string.controller_settings_stick_roll);

                stickRightImg1.setBackgroundResource(R.mipmap.control_thrust);
                stickRightName1.setText(R.string.controller_settings_stick_thrust);

                stickRightImg2.setBackgroundResource(R.mipmap.control_yaw);
                stickRightName2.setText(R.string.controller_settings_stick_yaw);
                break;
        }

    }


    /**
     * Sends the mode last shown back as "PV_RC_MODE"; for 0 nothing is sent. The outcome arrives
     * later through onRemoteControlSetSuccess or onRemoteControlSetTimeout.
     */
    @OnClick(R.id.yesBtn)
    public void setOnClick(){

        switch (currentStickMode){
            case 1:
            case 2:
                powerSDK.setParameter("PV_RC_MODE",currentStickMode);
                break;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages so none reach dealWithMessage after destruction.
        mHandler.removeCallbacksAndMessages(null);

        // Clears the listener so later SDK callbacks no longer reach this fragment's views.
        powerSDK.setRemoteControlParamListener(null);
    }
}
