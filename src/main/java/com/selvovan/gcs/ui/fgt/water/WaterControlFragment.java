/*
 * A settings list with two entries. Position 0 asks the host activity to show the rocker-type
 * hint, and position 1 opens RemotePairFragment. A main-thread handler turns message codes into
 * dialogs and toasts. Connection and remote-control listeners post those codes depending on the
 * goCalibration flag. That flag is set only when the user confirms the retry dialog, which also
 * calls initSDK. The host must be a WaterSetttingActivity, because both onAttach and initView cast
 * to it.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.ControlSetAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.ControlSetModel;
import com.selvovan.gcs.ui.aty.water.WaterSetttingActivity;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;

import java.util.ArrayList;
import java.util.List;

public class WaterControlFragment extends BaseFragment implements OnRecyclerItemClickListener {

    @BindView(R.id.fly_control_list)
    RecyclerView mControlList;
    private List<ControlSetModel> list;
    private ControlSetAdapter controlSetAdapter;
    private WaterSetttingActivity mActivity;
    public boolean isPowerSdkInit;
    /**
     * These message codes are shared by the listeners and mHandler. TG_MODE is public.
     */
    private static final int DISCONNECT_AIRCRAFT = 10001;
    private static final int GO_CALIBRATE = 10003;
    public static final int TG_MODE = 10000;
    private static final int RETRY_CONNECT = 10002;
    /**
     * Becomes true only when the user confirms the retry dialog. Until then, connection failures
     * post nothing.
     */
    private boolean goCalibration;
    public boolean hasGroundStation;
    private boolean powerFinish;
    /**
     * Set to 1 after a standard remote control connects and to 2 after a motion-sensing one
     * connects, but only when not calibrating.
     */
    public int stOrMotion;
    public int currentRCMode;
    private WaterSetttingActivity waterSetttingActivity;

    /**
     * Created with no Looper argument, so it runs on the thread that constructs the fragment. This
     * lets the listeners post UI work from other threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RETRY_CONNECT:
                    // Shows a dialog whose confirm button sets goCalibration and calls initSDK.
                    disconnectAircraftDialog();
                    break;
                case DISCONNECT_AIRCRAFT:
                    // Uses the same message as the retry dialog, but its click listener does
                    // nothing.
                    DialogUtils.createHAlertDialog(mActivity, null, getString(R.string.ray_disconnect_device_please),
                            getString(R.string.dialog_cancel), getString(R.string.reupgrade), null, new DialogUtils.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                    break;
                case TG_MODE:
                    ToastUtil.longToast(getActivity(), getString(R.string.tg_remote_control_cannot_calibrated));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity.
        waterSetttingActivity = (WaterSetttingActivity) context;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_control_layout);
        mActivity = (WaterSetttingActivity) getActivity();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initAdapter();
        initSDK();
    }

    private void initAdapter() {
        mControlList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the list from initData. Its order fixes the positions used in
        // onItemClick.
        controlSetAdapter = new ControlSetAdapter(getActivity(), initData());
        mControlList.setAdapter(controlSetAdapter);
        controlSetAdapter.setOnRecyclerItemClickListener(this);
    }

    private List<ControlSetModel> initData() {
        list = new ArrayList<>();
        list.add(new ControlSetModel(getString(R.string.rocker_type)));
        list.add(new ControlSetModel(getString(R.string.remote_pair)));
        return list;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions follow the order of initData, so any new entry needs a matching case here.
        switch (position) {
            case 0:
                waterSetttingActivity.goRockerTypeHint();
                break;
            case 1:
                RemotePairFragment remotePairFragment = new RemotePairFragment();
                mActivity.showBackAndTitle(remotePairFragment, getString(R.string.remote_pair));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        powerFinish = true;
    }


    public void disconnectAircraftDialog() {
        DialogUtils.createHAlertDialog(mContext, null, getString(R.string.ray_disconnect_device_please),
                getString(R.string.dialog_cancel), getString(R.string.reupgrade), null, new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is set before initSDK, so a later failure, timeout or heartbeat
                        // loss brings this dialog back through RETRY_CONNECT.
                        goCalibration = true;
                        initSDK();
                    }
                }).show();

    }

    private void initSDK() {
    }


    private void powerSDK() {
    }

    public boolean checkCanCalRC() {
        return false;
    }


    SystemStatusCallback.ConnectionListener connectionListener = new SystemStatusCallback.ConnectionListener() {
        @Override
        public void onConnectFailed() {
            // Connection failures only matter once the user has asked to retry.
            if (goCalibration) {
                mHandler.sendEmptyMessage(RETRY_CONNECT);
            }
        }

        @Override
        public void onConnectTimeout() {
            if (goCalibration) {
                mHandler.sendEmptyMessage(RETRY_CONNECT);
            }
        }

        @Override
        public void onHeartbeatTimeout() {
            if (goCalibration) {
                mHandler.sendEmptyMessage(RETRY_CONNECT);
            }
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnectSuccess() {
        }

        @Override
        public void onDisConnected() {

        }

        @Override
        public void onConnectedStandardRemotecontrol() {
            //standard remote control connected
            if (!goCalibration)
                stOrMotion = 1;
        }

        @Override
        public void onConnectedMotionsensingRemotecontrol() {
            //motion sensing remote control connected
            if (goCalibration)
                mHandler.sendEmptyMessage(TG_MODE);
            else
                stOrMotion = 2;
        }

        @Override
        public void onDroneConnecting() {

        }

        @Override
        public void onDroneConnectFailed() {
        }

        @Override
        public void onDroneConnectTimeout() {
        }

        @Override
        public void onDroneConnected() {
        }

        @Override
        public void onDroneDisConnected() {

        }

        @Override
        public void onDroneConnectedReplay() {

        }

        @Override
        public void onBaseStationConnFailed() {

        }

        @Override
        public void onRayConnected() {

        }

        @Override
        public void onDolphinConnected() {

        }
    };

    RemoteControlCallback.RemoteControlParamListener remoteControlParamListener = new RemoteControlCallback.RemoteControlParamListener() {
        @Override
        public void onRemoteControlGetSuccess(String s) {
            // Reacts only to the "PV_RC_MODE" key when currentRCMode is 1, 2 or 3. Any other mode
            // sends nothing.
            if (s.equals("PV_RC_MODE") && (currentRCMode == 1
                    || currentRCMode == 2 || currentRCMode == 3)) {
                //Send the calibration task after obtaining the remote control mode
                mHandler.sendEmptyMessage(GO_CALIBRATE);
            }
        }

        @Override
        public void onRemoteControlGetTimeout(String s) {

        }

        @Override
        public void onRemoteControlSetSuccess(String s) {

        }

        @Override
        public void onRemoteControlSetTimeout(String s) {

        }
    };


}
