/*
 * Lists three remote-control settings and runs the remote-calibration path for row 0. A tap there,
 * accepted at most once per 3000 ms, is refused while a drone is connected; otherwise the SDK is
 * torn down from the drone, re-initialised toward the remote, and given a mode listener. When
 * simpleConnectListener reports a standard remote, mHandler asks for PV_RC_MODE, and a mode of 1,
 * 2 or 3 leads to the activity's calibration screen, while a motion-sensing remote only produces a
 * toast. Rows 1 and 2 open the activity's rocker-type and EXP screens directly.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.ControlSetAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.model.ControlSetModel;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.interfaces.ConnectionListener;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.powersdk.sdk.PowerSdkHelper;

import java.util.ArrayList;
import java.util.List;

public class FlyControlFragment extends BaseFragment implements OnRecyclerItemClickListener {
    @BindView(R.id.fly_control_list)
    RecyclerView mControlList;
    private ControlSetAdapter controlSetAdapter;
    private List<ControlSetModel> list;
    /**
     * Routes connect-listener callbacks and the calibration jump through dealWithMessage; its
     * queue is emptied in onDestroy.
     */
    private Handler mHandler = new MyHandler(this);
    private FlySetttingActivity flySetttingActivity;
    private static final int RETRY_CONNECT = 10001;
    private static final int GET_REMOTE_FAILED = 10003; // 获取遥控器模式失败
    private static final int GO_CALIBRATE = 10002;// 获取遥控器模式成功，跳转到校准
    private PVSdk pvSdk;
    public int currentRCMode;
    /**
     * Time of the last accepted tap on row 0, in milliseconds since the epoch; the initial 0 lets
     * the first tap through.
     */
    private long mLastTime = 0;
    public PowerSDK powerSDK;
    /**
     * Message code that shows the cannot-calibrate toast when a motion remote connects.
     */
    public static final int TG_MODE = 10000;

    private static class MyHandler extends BaseHandleReference<FlyControlFragment>{

        MyHandler(FlyControlFragment fragment) {
            super(fragment);
        }

        @Override
        public void referenceHandleMessage(FlyControlFragment reference, Message msg) {
            reference.dealWithMessage(msg);
        }
    }
    private void dealWithMessage(Message msg) {

        switch (msg.what) {
            case RETRY_CONNECT:
                L.e("==","***==>重连");
                // Asks the remote for its mode; the reply goes to the listener installed by
                // initSDK, so this leads to calibration only after connectRemote has run.
                powerSDK.requestParameter("PV_RC_MODE");
                break;
            case GO_CALIBRATE:
                L.e("==","***==>跳转");
                flySetttingActivity.goCalibration();
                break;
            case TG_MODE:
                ToastUtil.longToast(getActivity(),getString(R.string.tg_remote_control_cannot_calibrated));
                break;
            case GET_REMOTE_FAILED:
                ToastUtil.longToast(getActivity(),getString(R.string.connect_remote_control_please));
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FlySetttingActivity or this cast throws ClassCastException.
        flySetttingActivity = (FlySetttingActivity) context;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_control_layout);
        pvSdk = PVSdk.instance();
        powerSDK = PowerSDK.getInstance();
        // Registered here and removed in onDestroy.
        pvSdk.addConnectListener(simpleConnectListener);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initAdapter();
    }

    PowerSdkHelper.SimpleConnectListener simpleConnectListener = new PowerSdkHelper.SimpleConnectListener() {

        @Override
        public void onStandardRemoteConnected() {
            super.onStandardRemoteConnected();
            L.e("hollykestrelremote","***==>已连接标准遥控器");
            // Callbacks post to mHandler rather than acting directly, so the mode request and
            // toasts run on the handler's looper.
            mHandler.sendEmptyMessage(RETRY_CONNECT);
        }

        @Override
        public void onMotionRemoteConnected() {
            super.onMotionRemoteConnected();
            mHandler.sendEmptyMessage(TG_MODE);
        }
    };

    ConnectionListener connectionListener  = new ConnectionListener() {
        @Override
        public void onConnectedStandardRemotecontrol() {
            L.e("==","***==>已连接标准遥控器");

        }

        @Override
        public void onConnectedMotionsensingRemotecontrol() {
            mHandler.sendEmptyMessage(TG_MODE);
        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnectSuccess() {

        }

        @Override
        public void onConnectFailed() {

        }

        @Override
        public void onConnectTimeout() {

        }

        @Override
        public void onDisConnected() {

        }

        @Override
        public void onDroneConnecting() {

        }

        @Override
        public void onDroneConnected() {

        }

        @Override
        public void onDroneDisConnected() {

        }

        @Override
        public void onDroneConnectFailed() {

        }

        @Override
        public void onDroneConnectTimeout() {

        }

        @Override
        public void onDroneConnectedReplay() {

        }

        @Override
        public void onHeartbeatTimeout() {

        }

        @Override
        public void onRayConnected() {

        }
    };


    /**
     * 连接飞机
     **/
    private void connectDrone() {
        L.e("==","==  connectDrone");
        pvSdk.unInitSDK();
        initDroneSDK();
    }

    /**
     * 连接飞机
     **/
    private void initDroneSDK() {
        L.e("==","==initPowerSDK");
        pvSdk.initSDK(System.getProperty("gcs.lan", "192.168.1") + ".12", 20002);
        powerSDK = PowerSDK.getInstance();
    }

    /**
     * 连接遥控器
     **/
    private void connectRemote() {
        L.e("==","==  connectRemote");
        // Both the drone link and the general connection are closed before initSDK re-initialises
        // toward the remote.
        powerSDK.disConnectDrone();
        powerSDK.disConnect();
        L.e("==","==  connectRemote1");
        initSDK();
    }

    private void initSDK() {
        // The host is the gcs.lan system property prefix, or its default when unset, plus the
        // remote's fixed last part, on port 20002; powerSDK is fetched again after initialisation.
        pvSdk.initSDK(System.getProperty("gcs.lan", "192.168.1") + ".11", 20002);
        L.w("遥控器", "==******遥控器初始化init");
        powerSDK = PowerSDK.getInstance();
        // Each call installs a fresh mode listener, replacing the previous one; onDestroy clears
        // it.
        powerSDK.setRemoteControlParamListener(new RemoteControlCallback.RemoteControlParamListener() {
            @Override
            public void onRemoteControlGetTimeout(String paramId) {
            }

            @Override
            public void onRemoteControlSetTimeout(String paramId) {
            }

            @Override
            public void onRemoteControlSetSuccess(String paramId) {

            }

            @Override
            public void onRemoteControlGetSuccess(String paramId) {
                Log.d("hollykestrelremote","paramID=="+paramId);
                switch (paramId) {
                    case "PV_RC_MODE":
                        // The float is converted numerically with a cast, truncating any fraction,
                        // and is stored under REMOTE_MODE whatever its value.
                        currentRCMode = (int) powerSDK.getParameter("PV_RC_MODE");
                        SPHelperUtils.getInstance(getActivity()).saveInt("REMOTE_MODE",currentRCMode);
                        L.e("hollykestrelremote","****获取模式"+currentRCMode);
                        // Modes 1 to 3 open calibration; any other value requests the mode again
                        // at once, so requests repeat until one of those modes is read or the
                        // listener is removed.
                        if (currentRCMode == 1 || currentRCMode == 2 || currentRCMode == 3) {
                            mHandler.sendEmptyMessage(GO_CALIBRATE);
                        } else {
                            powerSDK.requestParameter("PV_RC_MODE");
                        }
                        break;
                }
            }
        });
    }

    private void initAdapter() {

        mControlList.setLayoutManager(new LinearLayoutManager(mContext));
        // The row order fixes the positions onItemClick switches on: 0 calibration, 1 rocker type,
        // 2 EXP.
        controlSetAdapter = new ControlSetAdapter(getActivity(), initData());
        mControlList.setAdapter(controlSetAdapter);
        controlSetAdapter.setOnRecyclerItemClickListener(this);
    }

    private List<ControlSetModel> initData() {
        list = new ArrayList<>();
        ControlSetModel contr = new ControlSetModel(getString(R.string.controller_calibration));
        list.add(contr);
        ControlSetModel rocker = new ControlSetModel(getString(R.string.rocker_type));
        list.add(rocker);
        ControlSetModel exp = new ControlSetModel(getString(R.string.controller_exp));
        list.add(exp);
        return list;
    }

    @Override
    public void onItemClick(View view, int postion) {
        switch (postion) {
            case 0:
                long currentTime = System.currentTimeMillis();
                // Taps closer than 3000 ms to the last accepted one are ignored without updating
                // mLastTime. Example: after a tap accepted at 1000, a tap at 3500 gives 2500 and
                // is dropped, and a tap at 4100 gives 3100 and passes.
                if (currentTime - mLastTime < 3000) {
                    return;
                }
                mLastTime = currentTime;
                isConnectDevice();
                break;
            case 1:
                flySetttingActivity.goRockType();
                break;
            case 2:
                flySetttingActivity.goEXPSetting();
                break;
        }
    }

    private void isConnectDevice() {
        // Calibration needs the drone disconnected: while it is connected the user is only told to
        // disconnect; otherwise the SDK switches to the remote and the user is asked to connect
        // it.
        if (pvSdk.isDroneConnectStatus()) {
            ToastUtil.shortToast(getContext(), getResources().getString(R.string.disconnect_device_please));
        } else {
            connectRemote();
            Log.d("hollykestrelremote","飞机已经断开连接，并初始化遥控器");
            ToastUtil.shortToast(getContext(), getResources().getString(R.string.connect_remote_control_please));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued RETRY_CONNECT, GO_CALIBRATE and toast messages so none reach the fragment
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (pvSdk != null) {
            pvSdk.removeConnectListener(simpleConnectListener);
            // The mode listener set in initSDK would keep this fragment, and its calibration
            // calls, alive in the SDK after destroy.
            powerSDK.setRemoteControlParamListener(null);
        }
    }
}
