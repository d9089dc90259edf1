/*
 * Gimbal page that registers a parameter listener with PowerSDK on setup and requests PV_GIM_MODE.
 * The listener decodes the reply into gimMode and signals the fragment's handler, which only logs.
 * The single option sets the mode to 3, schedules a reset to 1 after five seconds and returns to
 * the host. The listener is removed in onDestroy.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.powersdk.callback.GimbalCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

public class EyeCloudModeFragment extends BaseFragment {

    private FlySetttingActivity mActivity;

    @BindView(R.id.one_button_back_text)
    TextView mOneBtnBackText;

    /**
     * Message codes the listener sends to mHandler. dealWithMessage has no case for SET_SUCCESS,
     * so that message is ignored.
     */
    private static final int GET_GIM_MODE = 1;
    private static final int SET_SUCCESS = 2;
    /**
     * Decoded from the float bits that the SDK returns for PV_GIM_MODE.
     */
    private int gimMode;

    private Handler mHandler = new EyeCloudModeHandler(this);

    private static class EyeCloudModeHandler extends BaseHandleReference<EyeCloudModeFragment> {

        public EyeCloudModeHandler(EyeCloudModeFragment fragment) {
            super(fragment);
        }

        @Override
        public void referenceHandleMessage(EyeCloudModeFragment fragment, Message msg) {
            fragment.dealWithMessage(msg);
        }

    }

    private void dealWithMessage(Message msg){
        switch (msg.what){
            case GET_GIM_MODE:
                // Mode 1 only produces a log line.
                if (gimMode == 1){
                    L.w("EyeCloudModeFragment","");
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FlySetttingActivity) getActivity();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_eye_cloud_mode);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initSDK();
    }

    private void initSDK() {
        powerSDK = PowerSDK.getInstance();

        // The listener is registered before the request, so the reply reaches it.
        powerSDK.setGimbalParamListener(gimbalParamListener);

        powerSDK.requestParameter("PV_GIM_MODE");
    }

    @Override
    public void onDestroy() {
        if (powerSDK != null) {
            // Detaching the listener stops the SDK from calling into this destroyed fragment.
            powerSDK.setGimbalParamListener(null);
        }
        super.onDestroy();
    }

    @OnClick({R.id.one_button_back_text})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.one_button_back_text:

                // Mode 3 is sent as the raw bits of a float, the same packing the egg page uses.
                powerSDK.setParameter("PV_GIM_MODE", Float.intBitsToFloat(3));

                // After 5000 ms, mode 1 is written back. onDestroy here does not clear mHandler,
                // so this still runs after the page closes.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        powerSDK.setParameter("PV_GIM_MODE", Float.intBitsToFloat(1));
                    }
                }, 5000);

                // onClick already runs on the UI thread, so runOnUiThread runs back() at once.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.back();
                    }
                });

                break;
        }
    }


    private PowerSDK powerSDK;


    private GimbalCallback.GimbalParamListener gimbalParamListener = new GimbalCallback.GimbalParamListener() {

        @Override
        public void onGimbalParamsGetTimeout(String paramName) {
        }

        @Override
        public void onGimbalParamsSetTimeout(String paramName) {
            // A set timeout is only logged; nothing is retried.
            L.v("云台模式", "-=-=-=-=-=设置超时");
        }

        @Override
        public void onGimbalParamsGetSuccess(String paramName) {

            switch (paramName) {

                case "PV_GIM_MODE":


                    // Undoes the intBitsToFloat packing; the float made from bits 1 gives back 1.
                    gimMode = Float.floatToRawIntBits(powerSDK.getParameter(paramName));

                    mHandler.sendEmptyMessage(GET_GIM_MODE);
                    L.v("云台模式", "-=-=-=-=-=云台模式");
                    break;
            }
        }

        @Override
        public void onGimbalParamsSetSuccess(String paramName) {
            switch (paramName) {

                case "PV_GIM_MODE":


                    mHandler.sendEmptyMessage(SET_SUCCESS);
                    L.v("云台模式", "-=-=-=-=-=设置成功");
                    break;
            }

        }
    };


}
