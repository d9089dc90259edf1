package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.AircraftSettingActivity;
import com.selvovan.gcs.model.VFEvent;
import com.selvovan.gcs.tools.VFCallback;
import com.selvovan.gcs.tools.VFConfigController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Link page of the settings: the video link's channel and bit rate. A row opens the parameter
 * list (VFParamsFragment); the value picked there comes back as a VFEvent and is set on the link.
 * The page stays subscribed while it is replaced by that list.
 */
public class VFSettingFragment extends BaseFragment implements View.OnClickListener {

    private VFConfigController vfConfigController;
    private TextView channelTv, rateTv;
    private String channel = "", rate = "";
    /** Set while the parameter list is open in place of this page. */
    private boolean waitingForParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_vf_setting_layout);
        channelTv = (TextView) mView.findViewById(R.id.vf_channel_tv);
        rateTv = (TextView) mView.findViewById(R.id.vf_rate_tv);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        ((View) channelTv.getParent()).setOnClickListener(this);
        ((View) rateTv.getParent()).setOnClickListener(this);
        channelTv.setText(channel);
        rateTv.setText(rate);
        vfConfigController = new VFConfigController();
        vfConfigController.didGetDlChannel(new VFCallback.IntCallBack() {
            @Override
            public void onCallBack(final int value) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        channel = String.valueOf(value);
                        if (channelTv != null) {
                            channelTv.setText(channel);
                        }
                    }
                });
            }
        });
        vfConfigController.getVfConfig().GetDlChannel();
    }

    @Override
    public void onClick(View view) {
        AircraftSettingActivity activity = (AircraftSettingActivity) mActivity;
        waitingForParams = true;
        if (view == channelTv.getParent()) {
            activity.showChannl(VFParamsFragment.SetType.CHANNE);
        } else {
            activity.showChannl(VFParamsFragment.SetType.RATE);
        }
    }

    @Subscribe
    public void onVFEvent(VFEvent vfEvent) {
        waitingForParams = false;
        switch (vfEvent.type) {
            case CHANNE:
                if (vfConfigController.getVfConfig().SetDlChannel(Integer.parseInt(vfEvent.params))) {
                    vfConfigController.getVfConfig().ApplyDlConfig();
                    channel = vfEvent.params;
                }
                break;
            case RATE:
                // "8Mbps" -> 8
                String value = vfEvent.params.substring(0, vfEvent.params.lastIndexOf("M"));
                if (vfConfigController.getVfConfig().SetVideoRate(Integer.parseInt(value))) {
                    rate = vfEvent.params;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on this page: the parameter list is no longer open.
        waitingForParams = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!waitingForParams || mActivity.isFinishing()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
