package com.selvovan.gcs.ui.fgt.ship;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.ui.aty.ship.ShipMainActivity;
import com.selvovan.powersdk.callback.RayCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

/**
 * Detail page under About for the sonar: asks the boat's pairing service which sonar (fish
 * finder) it is paired with and shows its SSID; the pair button opens ShipSonarPairingFragment,
 * prefilled with the paired sonar's PSN. The query is sent again each time the page is shown.
 */
public class ShipCommonAboutDetailFragment extends BaseFragment {
    private static final int PAIR_STATE_PAIRED = 7;
    private static final String SSID_PREFIX = "PSE_";
    private static final int PAIRED_SSID = 1;

    private TextView pairedSsidText;
    private String pairedSsid;
    private PowerSDK powerSDK;
    private final DetailHandler detailHandler = new DetailHandler(this);

    private static class DetailHandler extends BaseHandleReference<ShipCommonAboutDetailFragment> {
        DetailHandler(ShipCommonAboutDetailFragment reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(ShipCommonAboutDetailFragment reference, Message msg) {
            if (msg.what == PAIRED_SSID) {
                reference.pairedSsidText.setText(TextUtils.isEmpty(reference.pairedSsid) ? "--" : reference.pairedSsid);
            }
        }
    }

    private final RayCallback.RayQueryPairSsidListener queryListener = new RayCallback.RayQueryPairSsidListener() {
        @Override
        public void queryPairSsid(int state, String ssid) {
            pairedSsid = state == PAIR_STATE_PAIRED ? ssid : null;
            detailHandler.sendEmptyMessage(PAIRED_SSID);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ship_common_about_detail_layout);
        pairedSsidText = findViewById(R.id.ship_sonar_paired_ssid);
        Button pairButton = findViewById(R.id.ship_sonar_pair_btn);
        pairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String psn = pairedSsid != null && pairedSsid.startsWith(SSID_PREFIX)
                        ? pairedSsid.substring(SSID_PREFIX.length()) : "";
                if (getActivity() instanceof ShipMainActivity) {
                    ((ShipMainActivity) getActivity()).showDetailFragment(ShipSonarPairingFragment.newInstance(psn));
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        powerSDK = PowerSDK.getInstance();
        queryPairedSonar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && powerSDK != null) {
            queryPairedSonar();
        }
    }

    private void queryPairedSonar() {
        powerSDK.setRayQueryPairSsidListener(queryListener);
        powerSDK.queryRayPairSsid(System.getProperty("gcs.lan", "192.168.1") + ".12", 988);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (powerSDK != null) {
            powerSDK.setRayQueryPairSsidListener(null);
        }
        detailHandler.removeCallbacksAndMessages(null);
    }
}
