/*
 * Shows three battery-style gauges, left, right and centre, from electronic speed control reports.
 * The SDK listener packs each report's port and count into a Message and posts it to
 * electronicHandler. dealWithMessage then turns the count into a percentage and updates the
 * matching text and progress bar. The scale depends on a main board state read from the fragment
 * arguments in initView. onDestroy unregisters the listener and clears queued messages.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.os.Bundle;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.powersdk.callback.RayCallback;
import com.selvovan.powersdk.param.SpeedControlNotifyParam;
import com.selvovan.powersdk.sdk.PowerSDK;

public class ElectronicFragment extends BaseFragment {
    private PowerSDK mPowerSDK;
    private static final String TAG = "ElectronicFragment";

    private final int GETSPEEDCONSUC = 1;
    private final int electroLeft = 0;
    private final int electroRight = 1;
    private final int electroCenter = 2;
    /**
     * Read once from the arguments; decides which full-scale value the percentage formula uses.
     */
    private int mMainBoardState;

    private ElectronicHandler electronicHandler = new ElectronicHandler(this);
    @BindView(R.id.electronic_life_left_txt)
    TextView electronicLeftTv;
    @BindView(R.id.electronic_life_right_txt)
    TextView electronicRightTv;
    @BindView(R.id.electronic_life_center_txt)
    TextView electronicCenterTv;
    @BindView(R.id.electronic_left_pgb)
    ProgressBar electronicLeftPb;
    @BindView(R.id.electronic_life_right_pgb)
    ProgressBar electronicRightPb;
    @BindView(R.id.electronic_life_center_pgb)
    ProgressBar electronicCenterPb;

    private static class ElectronicHandler extends BaseHandleReference<ElectronicFragment> {
        public ElectronicHandler(ElectronicFragment ref) {
            super(ref);
        }

        @Override
        public void referenceHandleMessage(ElectronicFragment ref, Message msg) {
            ref.dealWithMessage(msg);
        }
    }

    /**
     * The cast requires obj to hold a Long. The count is scaled as count*128/7 and divided by
     * 63000000 when the board state is 3, or by 18000000 otherwise; percent is 100 times one minus
     * that ratio, truncated. For a count of 492188 this is about 9000009/18000000, giving 49%, or
     * 9000009/63000000 with state 3, giving 85%. A count of 0 gives 100%, and a count above full
     * scale gives a negative percent.
     */
    private void dealWithMessage(Message mes) {
        switch (mes.what) {
            case GETSPEEDCONSUC:
                int percent;
                // main board state 3 uses a different scale than the others
                if (mMainBoardState == 3) {
                    percent = (int) (((1 - ((long) mes.obj * 128 / 7f / 63000000f)) * 100));
                } else {
                    percent = (int) (((1 - ((long) mes.obj * 128 / 7f / 18000000f)) * 100));
                }
                // arg1 holds the report's port: 0 updates the left gauge, 1 the right, 2 the
                // centre, and any other port is ignored.
                if (mes.arg1 == this.electroLeft) {
                    electronicLeftTv.setText(percent + "%");
                    electronicLeftPb.setProgress(percent);
                } else if (mes.arg1 == this.electroRight) {
                    electronicRightTv.setText(percent + "%");
                    electronicRightPb.setProgress(percent);
                } else if (mes.arg1 == this.electroCenter) {
                    electronicCenterTv.setText(percent + "%");
                    electronicCenterPb.setProgress(percent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_water_electronic_layout);
        // getArguments() must be non-null here; when the key is missing the state defaults to 8,
        // which selects the 18000000 scale.
        mMainBoardState = getArguments().getInt("main_borad_state", 8);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPowerSDK = PowerSDK.getInstance();

        mPowerSDK.setElectronicSpeedControlListener(listener);

    }

    /**
     * Copies the port into arg1 and the count into obj, then posts the message, so the gauges are
     * only updated from dealWithMessage.
     */
    RayCallback.ElectronicSpeedControlListener listener = new RayCallback.ElectronicSpeedControlListener() {

        @Override
        public void electronicSpeedControl(SpeedControlNotifyParam param) {
            Message optionMes = new Message();
            optionMes.what = GETSPEEDCONSUC;
            optionMes.arg1 = param.port;
            optionMes.obj = param.revocount;
            electronicHandler.sendMessage(optionMes);
        }
    };


    /**
     * Unregistering first stops new reports, and removing callbacks and messages drops any already
     * queued, so no update reaches destroyed views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPowerSDK != null) {
            mPowerSDK.setElectronicSpeedControlListener(null);
        }
        electronicHandler.removeCallbacksAndMessages(null);
    }


}
