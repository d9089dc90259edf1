/*
 * Shows the remaining life of the left and right motor speed controllers as a percentage and a
 * progress bar. processLogic registers a listener on the PowerSDK singleton. Each notification
 * carries a port and a revolution count, which the listener packs into a Message and hands to a
 * handler instead of touching views directly. The handler forwards the message to dealWithMessage,
 * which turns the count into a percentage. onDestroy unregisters the listener and drops queued
 * messages.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.powersdk.callback.RayCallback;
import com.selvovan.powersdk.param.SpeedControlNotifyParam;
import com.selvovan.powersdk.sdk.PowerSDK;

public class ShipCommonMaintenanceFragment extends BaseFragment {
    @BindView(R.id.electronic_life_left_iv)
    ImageView electronicLifeLeftIv;
    @BindView(R.id.electronic_life_left_txt)
    TextView electronicLifeLeftTxt;
    @BindView(R.id.electronic_left_pgb)
    ProgressBar electronicLeftPgb;
    @BindView(R.id.electronic_life_left_layout)
    RelativeLayout electronicLifeLeftLayout;
    @BindView(R.id.ship_electronic_right_iv)
    ImageView shipElectronicRightIv;
    @BindView(R.id.ship_electronic_right_txt)
    TextView shipElectronicRightTxt;
    @BindView(R.id.ship_electronic_right_pgb)
    ProgressBar shipElectronicRightPgb;
    @BindView(R.id.ship_electronic_right_layout)
    RelativeLayout shipElectronicRightLayout;

    /**
     * Marks messages that carry a speed-control reading. Ports 0 and 1 select left and right.
     */
    private final int GETSPEEDCONSUC = 1;
    private final int electroLeft = 0;
    private final int electroRight = 1;
    private final int electroCenter = 2;

    private PowerSDK mPowerSDK;

    private ElectronicHandler electronicHandler = new ElectronicHandler(ShipCommonMaintenanceFragment.this);

    /**
     * Static, so it holds no implicit reference to the fragment, and reaches the fragment only
     * through the reference it is given.
     */
    private static class ElectronicHandler extends BaseHandleReference<ShipCommonMaintenanceFragment> {

        public ElectronicHandler(ShipCommonMaintenanceFragment reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(ShipCommonMaintenanceFragment reference, Message msg) {
            reference.dealWithMessage(msg);
        }
    }

    /**
     * Only the left and right ports update the UI, and any other port value is ignored.
     */
    private void dealWithMessage(Message msg) {
        if (msg.what == GETSPEEDCONSUC) {
            int b;
            // remaining life in percent, derived from the revolution count
            float a = (1 - ((long) msg.obj * 128 / 18000000f)) * 100;
            // The int cast truncates toward zero, so 79.9 shows as 79.
            b = (int) a;
            if (msg.arg1 == electroLeft) {
                electronicLifeLeftTxt.setText(b + "%");
                electronicLeftPgb.setProgress(b);
            } else if (msg.arg1 == electroRight) {
                shipElectronicRightTxt.setText(b + "%");
                shipElectronicRightPgb.setProgress(b);
            }
        }
    }

    RayCallback.ElectronicSpeedControlListener listener = new RayCallback.ElectronicSpeedControlListener() {
        @Override
        public void electronicSpeedControl(SpeedControlNotifyParam speedControlNotifyParam) {
            Message mesg = new Message();
            mesg.what = GETSPEEDCONSUC;
            // The port is copied to arg1 so dealWithMessage can pick the left or right widgets.
            mesg.arg1 = speedControlNotifyParam.port;
            mesg.obj = speedControlNotifyParam.revocount;

            electronicHandler.sendMessage(mesg);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ship_common_maintenance_item);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        mPowerSDK = PowerSDK.getInstance();

        mPowerSDK.setElectronicSpeedControlListener(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPowerSDK != null) {
            mPowerSDK.setElectronicSpeedControlListener(null);
        }
        // A null token removes every pending callback and message, so none reach the destroyed
        // fragment.
        electronicHandler.removeCallbacksAndMessages(null);
    }
}
