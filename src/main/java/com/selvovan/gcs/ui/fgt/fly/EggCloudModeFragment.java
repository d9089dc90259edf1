/*
 * Lets the user pick the gimbal mode from inside FlySetttingActivity. The current mode arrives as
 * the "cloud_mode_key" argument and marks the matching option. A click writes the new mode to the
 * PowerSDK parameter PV_GIM_MODE, posts a FlyCloudDeckModeEvent with the same value and returns
 * through the host's back. The handler does nothing with its messages, but it is cleared in
 * onDestroy.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.manager.PVEventManager;
import com.selvovan.gcs.model.event.FlyCloudDeckModeEvent;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;
import com.selvovan.powersdk.sdk.PowerSDK;

public class EggCloudModeFragment extends BaseFragment {

    int mode;
    private FlySetttingActivity mActivity;
    Unbinder unbinder;


    @BindView(R.id.one_button_back_text)
    TextView mOneBtnBackText;
    @BindView(R.id.follow_head_mode_text)
    TextView mFollowHeadText;

    @BindView(R.id.follow_mode_status_iv)
    ImageView followModeStatusIv;
    @BindView(R.id.fpv_mode_status_iv)
    ImageView fpvModeStatusIv;

    private Handler mHandler = new EggCloudModeHandler(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FlySetttingActivity, or this cast throws.
        mActivity = (FlySetttingActivity) getActivity();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_egg_cloud_mode);

        // -1 is the value when the key is absent. With -1, no option is marked and onClick only
        // goes back.
        mode = getArguments().getInt("cloud_mode_key", -1);

        /* 1：跟随，2：第一视角*/
        if (mode == 1) {
            followModeStatusIv.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            fpvModeStatusIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        initSDK();
    }

    private void initSDK() {
        // Runs in processLogic; onClick relies on powerSDK being set by then.
        powerSDK = PowerSDK.getInstance();
    }

    @OnClick({R.id.one_button_back_text, R.id.follow_head_mode_text})
    public void onClick(View view) {


        // An unknown starting mode closes the page without writing any parameter.
        if (mode == -1) {
            mActivity.back();
            return;
        }

        switch (view.getId()) {
            case R.id.one_button_back_text:
                mode = 2;
                // The integer mode travels as the raw bits of a float, which a reader turns back
                // with Float.floatToRawIntBits. The one_button_back_text option selects mode 2.
                powerSDK.setParameter("PV_GIM_MODE", Float.intBitsToFloat(2));
                PVEventManager.getDeflaut().post(new FlyCloudDeckModeEvent(2));
                break;
            case R.id.follow_head_mode_text:
                mode = 1;
                // The follow_head_mode_text option selects mode 1.
                powerSDK.setParameter("PV_GIM_MODE", Float.intBitsToFloat(1));
                PVEventManager.getDeflaut().post(new FlyCloudDeckModeEvent(1));

                break;
        }

        mActivity.back();

    }

    /**
     * Forwards each message to dealWithMessage on the fragment it was built with.
     */
    private static class EggCloudModeHandler extends BaseHandleReference<EggCloudModeFragment> {

        public EggCloudModeHandler(EggCloudModeFragment fragment) {
            super(fragment);
        }

        @Override
        public void referenceHandleMessage(EggCloudModeFragment fragment, Message msg) {
            fragment.dealWithMessage(msg);
        }

    }

    private void dealWithMessage(Message msg) {

    }

    private PowerSDK powerSDK;


    @Override
    public void onDestroy() {
        // Drops any pending callbacks and messages before the fragment goes away.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }
}
