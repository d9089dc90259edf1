/*
 * Reads and sets the remote controller's stick mode, a value from 1 to 4 stored in the
 * "PV_V_RC_MODE" parameter. On each resume it registers the parameter and connection listeners and
 * requests the current mode. SDK callbacks only post what-codes to mHandler, and dealWithMessage
 * then updates the UI. A read mode shows its layout, sets currentStickMode and tells the host
 * WaterSetttingActivity to switch gesture; the yes button writes currentStickMode back. The OK
 * button stays greyed until a connection callback reports a live link.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.ui.aty.water.WaterSetttingActivity;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.RayCallback;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

public class RayRockerTypeFragment extends BaseFragment {
    private PowerSDK powerSDK;
    private WaterSetttingActivity waterSetttingActivity;
    /**
     * Stays 0 until a mode has been read, and setOnClick sends nothing while it is 0.
     */
    private int currentStickMode = 0;
    private static final int SET_SUCCESS = 1;
    private static final int SET_FAILED = 2;
    private static final int GET_SUCCESS = 3;
    private static final int CONNETC_REMOTE_SUCCESS = 4;

    /**
     * Set in the parameter callback and read when GET_SUCCESS is handled, since an empty message
     * carries no payload.
     */
    private int mRockerType;


    @BindView(R.id.switch_china_ll)
    LinearLayout switchChinaLL;
    @BindView(R.id.switch_japan_ll)
    LinearLayout switchJapanLL;
    @BindView(R.id.switch_usa_ll)
    LinearLayout switchUSALL;
    @BindView(R.id.switch_mode4_ll)
    LinearLayout switchModeLL;
    @BindView(R.id.yesBtn)
    Button doneBtn;
    /**
     * Holds the button's original background only while the button is greyed out; it is null at
     * any other time.
     */
    private Drawable doneBtnBackground;


    @Override
    public void onAttach(Context context) {
        // The cast below throws ClassCastException unless the host is a WaterSetttingActivity;
        // onDestroy and the GET_SUCCESS branch rely on that reference.
        super.onAttach(context);
        /** context 即为Activity */
        waterSetttingActivity = (WaterSetttingActivity) getActivity();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_water_control_rocker_type);
        // The button is greyed here and enabled again when the link connects. setOnClick also
        // checks the link on every tap.
        if (!PVSdk.instance().isRayConnStatus()) {
            // The background is saved before greying so the connection handler can put it back.
            doneBtnBackground = doneBtn.getBackground();
            doneBtn.setBackgroundColor(Color.parseColor("#999999"));
            doneBtn.setClickable(false);
        }
    }


    /**
     * 初始化SDK参数
     */
    private void initSDK() {
        // The parameter listener is registered before requestParameter so that the reply to this
        // request is delivered to it.
        powerSDK = PowerSDK.getInstance();
        powerSDK.setRemoteControlParamListener(remoteControlParamListener);
        powerSDK.requestParameter("PV_V_RC_MODE");
        powerSDK.setRayRemoteControlConnectionListener(mRemoteControlConnectionListener);
        powerSDK.resetRayNotify();

    }

    private Handler mHandler = new RayRockerTypeFragment.RockerTypeHandler(this);

    @Override
    public void onResume() {
        super.onResume();
        // Registering and requesting again on every resume refreshes the shown mode after the
        // screen returns to the foreground.
        initSDK();
    }

    @Override
    public void onPause() {
        super.onPause();
        // powerSDK is assigned in onResume, which always runs before onPause, so it is set by this
        // point.
        powerSDK.setRemoteControlParamListener(null);
        powerSDK.setRayRemoteControlConnectionListener(null);
    }

    private static class RockerTypeHandler extends BaseHandleReference<RayRockerTypeFragment> {
        public RockerTypeHandler(RayRockerTypeFragment ref) {
            super(ref);
        }

        @Override
        public void referenceHandleMessage(RayRockerTypeFragment ref, Message msg) {
            ref.dealWithMessage(msg);
        }
    }


    /**
     * Shows only the layout for the given mode: 1 Japan, 2 USA, 3 China, 4 the fourth mode. Any
     * other value leaves the layouts and currentStickMode unchanged.
     */
    public void setStickInfo(int mode) {

        switch (mode) {
            case 1: {

                currentStickMode = 1;

                switchJapanLL.setVisibility(View.VISIBLE);
                switchChinaLL.setVisibility(View.GONE);
                switchUSALL.setVisibility(View.GONE);
                switchModeLL.setVisibility(View.GONE);
            }
            break;
            case 2: {
                currentStickMode = 2;

                switchJapanLL.setVisibility(View.GONE);
                switchChinaLL.setVisibility(View.GONE);
                switchUSALL.setVisibility(View.VISIBLE);
                switchModeLL.setVisibility(View.GONE);

            }
            break;
            case 3: {
                currentStickMode = 3;

                switchJapanLL.setVisibility(View.GONE);
                switchChinaLL.setVisibility(View.VISIBLE);
                switchUSALL.setVisibility(View.GONE);
                switchModeLL.setVisibility(View.GONE);
            }
            break;

            case 4: {
                currentStickMode = 4;

                switchJapanLL.setVisibility(View.GONE);
                switchChinaLL.setVisibility(View.GONE);
                switchUSALL.setVisibility(View.GONE);
                switchModeLL.setVisibility(View.VISIBLE);
            }
            break;


        }
    }

    @OnClick({R.id.yesBtn})
    public void setOnClick() {
        if (!PVSdk.instance().isRayConnStatus()) {
            ToastUtil.showDefaultToast(mContext.getString(R.string.device_not_connect));
            return;
        }
        // Only modes 1 to 4 are written, so the initial 0 is never sent.
        switch (currentStickMode) {
            case 1:
            case 2:
            case 3:
            case 4:
                // The int is sent as the raw bits of a float, so mode 2 becomes the float whose
                // bit pattern is 0x00000002, not 2.0f. The read path undoes this with
                // floatToIntBits.
                powerSDK.setParameter("PV_V_RC_MODE", Float.intBitsToFloat(currentStickMode));
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages so none run after destroy, then releases the gesture held by the
        // host activity.
        mHandler.removeCallbacksAndMessages(null);
        waterSetttingActivity.releaseGesture();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * 硬件参数设置监听
     */
    private RemoteControlCallback.RemoteControlParamListener remoteControlParamListener = new RemoteControlCallback.RemoteControlParamListener() {
        // Set results for any parameter other than "PV_V_RC_MODE" are ignored.
        @Override
        public void onRemoteControlSetSuccess(final String name) {
            switch (name) {
                case "PV_V_RC_MODE":
                    mHandler.sendEmptyMessage(SET_SUCCESS);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRemoteControlSetTimeout(final String name) {
            switch (name) {
                case "PV_V_RC_MODE":
                    mHandler.sendEmptyMessage(SET_FAILED);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRemoteControlGetSuccess(final String name) {
            switch (name) {
                // The value is decoded before posting because the empty GET_SUCCESS message cannot
                // carry it.
                case "PV_V_RC_MODE":
                    /** 将float转换为所需要数值 */
                    mRockerType = Float.floatToIntBits(powerSDK.getParameter(name));
                    mHandler.sendEmptyMessage(GET_SUCCESS);
                    break;
            }
        }

        // A read timeout posts nothing, so the layouts and currentStickMode keep their previous
        // state.
        @Override
        public void onRemoteControlGetTimeout(final String name) {

        }
    };

    private RayCallback.RayRemoteControlConnectionListener mRemoteControlConnectionListener = new RayCallback.RayRemoteControlConnectionListener() {
        @Override
        public void remoteControlConnection(boolean connection) {
            // The mode is requested again on any connection change, including a disconnect, but
            // only a connect enables the button.
            powerSDK.requestParameter("PV_V_RC_MODE");
            if (connection) {
                mHandler.sendEmptyMessage(CONNETC_REMOTE_SUCCESS);
            }
        }
    };

    /**
     * The isAdded checks keep a toast from reading resources after the fragment is detached.
     */
    private void dealWithMessage(Message mes) {
        switch (mes.what) {
            case SET_SUCCESS:
                if (isAdded()) {
                    ToastUtil.longToast(getActivity(), getResources().getString(R.string.remote_control_setting_success));
                }
                break;
            case SET_FAILED:
                if (isAdded()) {
                    ToastUtil.longToast(getActivity(), getResources().getString(R.string.remote_control_setting_failed));
                }
                break;

            case CONNETC_REMOTE_SUCCESS:
                // The background is restored only if initView greyed the button, and nulling it
                // keeps a later connect from restoring it again.
                if (doneBtnBackground != null) {
                    doneBtn.setBackground(doneBtnBackground);
                    doneBtnBackground = null;
                }
                doneBtn.setClickable(true);
                break;

            case GET_SUCCESS:
                // setStickInfo runs first, so currentStickMode is set before the gesture switch; a
                // mode outside 1 to 4 changes neither.
                setStickInfo(mRockerType);
                switch (mRockerType) {
                    case 1:
                        waterSetttingActivity.switchToJapanGesture(mRockerType);
                        break;
                    case 2:
                        waterSetttingActivity.switchToUSAGesture(mRockerType);
                        break;
                    case 3:
                        waterSetttingActivity.switchToChinaGesture(mRockerType);
                        break;
                    case 4:
                        waterSetttingActivity.switchToModeGesture(mRockerType);
                        break;
                }
                break;

        }
    }
}
