package com.selvovan.gcs.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.SecondActivity;
import com.selvovan.gcs.utils.ToastUtil;

/**
 * Fly page of the older hub: connects or disconnects the aircraft, shows the link state, and
 * opens the flight screen once the aircraft is connected.
 */
public class FlyFragment extends BaseFragment implements View.OnClickListener {

    private static final IntentFilter droneFilter = new IntentFilter();

    static {
        droneFilter.addAction("com.raltatix.services.android.lib.attribute.event.STATE_CONNECTED");
        droneFilter.addAction("com.raltatix.services.android.lib.attribute.event.STATE_DISCONNECTED");
        droneFilter.addAction("com.raltatix.services.android.lib.attribute.event.HEARTBEAT_TIMEOUT");
        droneFilter.addAction("com.raltatix.services.android.lib.attribute.event.HEARTBEAT_RESTORED");
    }

    private TextView statusTv;
    private Button connectBtn;

    private final BroadcastReceiver droneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showState();
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_connect_layout);
        statusTv = (TextView) mView.findViewById(R.id.fly_connect_status);
        connectBtn = (Button) mView.findViewById(R.id.fly_connect_btn);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        connectBtn.setOnClickListener(this);
        mView.findViewById(R.id.fly_start_btn).setOnClickListener(this);
        ((BaseActivity) mActivity).getBroadcastManager().registerReceiver(droneReceiver, droneFilter);
        showState();
    }

    private void showState() {
        boolean connected = ((BaseActivity) mActivity).getDrone().isConnected();
        statusTv.setText(connected ? R.string.fly_state_connected : R.string.fly_state_disconnected);
        connectBtn.setText(connected ? R.string.fly_disconnect : R.string.fly_connect);
    }

    @Override
    public void onClick(View view) {
        BaseActivity activity = (BaseActivity) mActivity;
        switch (view.getId()) {
            case R.id.fly_connect_btn:
                activity.toggleDroneConnection();
                showState();
                break;
            case R.id.fly_start_btn:
                if (activity.getDrone().isConnected()) {
                    startActivity(SecondActivity.class);
                } else {
                    ToastUtil.shortToast(mContext, R.string.fly_state_disconnected);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((BaseActivity) mActivity).getBroadcastManager().unregisterReceiver(droneReceiver);
    }
}
