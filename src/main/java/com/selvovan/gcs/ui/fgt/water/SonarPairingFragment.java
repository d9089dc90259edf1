/*
 * A screen where the user enters a code and sends it to a base station for pairing. Any value
 * passed to newInstance pre-fills the input field. On OK, the fragment first checks the
 * connection, then validates the text with SonarUtil. Only a validated value is sent through
 * PowerSDKBaseStation. Pairing status codes come back later through the registered listener and
 * pass through ElectronicHandler to dealWithMessage, which shows a toast for each one. onDestroy
 * removes the listener and drops any queued messages.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.callback.BaseSuccessFailStatusBack;
import com.selvovan.gcs.utils.SonarUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.BaseStationCallback;
import com.selvovan.powersdk.sdk.PowerSDKBaseStation;

public class SonarPairingFragment extends BaseFragment {

    @BindView(R.id.sonar_paring_logo)
    ImageView sonarParingLogo;
    @BindView(R.id.sonar_pair_title)
    TextView sonarPairTitle;
    @BindView(R.id.sonar_ssid_view)
    EditText sonarSsidView;
    @BindView(R.id.sonar_ok_btn)
    Button sonarOkBtn;
    private PowerSDKBaseStation powerSDKBaseStation;
    /**
     * These constants must match the integer codes the base station reports to pairFishFinder.
     * Code 2 (SET_OK) is handled but shows no toast.
     */
    private final int SONAR_PAIR_FINDER_STATE_CONNECT_ERROR = 0;
    private final int SONAR_PAIR_FINDER_STATE_CONNECT_OK = 1;
    private final int SONAR_PAIR_FINDER_STATE_SET_OK = 2;
    private final int SONAR_PAIR_FINDER_STATE_SAVE_OK = 3;
    private final int SONAR_PAIR_FINDER_STATE_SET_FAIL = 4;
    private final int SONAR_PAIR_FINDER_STATE_CONNECT_BREAK = 5;
    private static final String PSN_PARAM = "psn_param";
    /**
     * Stays null when the fragment has no arguments. In that case the input field is left empty.
     */
    private String mPsnParam;

    /**
     * Listener callbacks go through this handler to dealWithMessage. onDestroy clears its queue.
     */
    private ElectronicHandler electronicHandler = new ElectronicHandler(this);

    public SonarPairingFragment() {
    }

    /**
     * The value is stored in the arguments bundle rather than a field, so the fragment can read it
     * back in onCreate even after the system recreates it.
     */
    public static SonarPairingFragment newInstance(String snpParam) {
        SonarPairingFragment fragment = new SonarPairingFragment();

        Bundle args = new Bundle();
        args.putString(PSN_PARAM, snpParam);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null only when the fragment was built with the bare constructor and not through
        // newInstance.
        if (getArguments() != null) {
            mPsnParam = getArguments().getString(PSN_PARAM);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_sonar_pairing);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        powerSDKBaseStation = PowerSDKBaseStation.getInstance();
        // The listener is registered before the button handler exists, so no setFishFinderSsid
        // reply can arrive without a listener in place.
        powerSDKBaseStation.setRayPairFishFinderListener(rayPairFishFinderListener);
        // Pre-fills only for a non-empty value, so a null or empty argument leaves the field as
        // laid out.
        if (!TextUtils.isEmpty(mPsnParam)) {
            sonarSsidView.setText(mPsnParam);
        }
        sonarOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check runs before input validation. Without a connection, nothing is
                // validated or sent.
                if (!PVSdk.instance().isRayConnStatus()) {
                    ToastUtil.showDefaultToast(mContext.getString(R.string.device_not_connect));
                    return;
                }
                if (sonarSsidView.getText() != null) {
                    SonarUtil sonarUtil = new SonarUtil();
                    // checkSonarPSNInput reports either success with the value to send (obj) or
                    // failure. Only the success path reaches the base station.
                    sonarUtil.checkSonarPSNInput(sonarSsidView.getText().toString(), new BaseSuccessFailStatusBack() {
                        @Override
                        public void onSuccessBack(Object obj) {
                            // The first argument is the "gcs.lan" system property, or its default
                            // prefix, with ".12" appended. The second is the fixed value 988. The
                            // result of this call arrives asynchronously through
                            // rayPairFishFinderListener, not as a return value.
                            powerSDKBaseStation.setFishFinderSsid(System.getProperty("gcs.lan", "192.168.1") + ".12", 988, obj.toString());
                            // Keeps the sent value in a static field on SonarUtil, where other
                            // code can read it after this fragment is gone.
                            SonarUtil.PowerRaySaveSonarSSIDName = obj.toString();
                        }

                        @Override
                        public void onFailBack(Object obj) {
                            ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.psn_code_error));
                        }
                    });

                } else {
                    // Takes the same error path as a failed validation.
                    ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.psn_code_error));
                }
            }
        });
    }

    private BaseStationCallback.RayPairFishFinderListener rayPairFishFinderListener = new BaseStationCallback.RayPairFishFinderListener() {
        @Override
        public void pairFishFinder(int rayPair) {
            // Message.obtain draws from the shared message pool. The raw status code travels as
            // what, and dealWithMessage decodes it.
            Message message = Message.obtain();
            message.what = rayPair;
            electronicHandler.sendMessage(message);

        }
    };


    private void dealWithMessage(Message msg) {
        // Only codes 0 to 5 produce a result. Any other code falls into default and is ignored.
        switch (msg.what) {
            case SONAR_PAIR_FINDER_STATE_CONNECT_ERROR:
                ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.sonar_pair_finder_state_connect_error));
                break;
            case SONAR_PAIR_FINDER_STATE_CONNECT_OK:
                ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.sonar_pair_finder_state_connect_ok));
                break;
            case SONAR_PAIR_FINDER_STATE_SET_OK:
                break;
            case SONAR_PAIR_FINDER_STATE_SAVE_OK:
                ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.sonar_pair_finder_state_save_ok));
                break;
            case SONAR_PAIR_FINDER_STATE_SET_FAIL:
                ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.sonar_pair_finder_state_set_fail));
                break;
            case SONAR_PAIR_FINDER_STATE_CONNECT_BREAK:
                ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.sonar_pair_finder_state_connect_break));
                break;
            default:

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked for null because processLogic may never have run. Clearing the listener stops
        // the base station from calling back into a destroyed fragment.
        if (powerSDKBaseStation != null) {
            powerSDKBaseStation.setRayPairFishFinderListener(null);
        }
        // Passing null removes every pending message, so dealWithMessage cannot run after
        // destruction.
        electronicHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, so it holds no implicit reference to the outer fragment. The fragment is handed to
     * referenceHandleMessage instead.
     */
    private static class ElectronicHandler extends BaseHandleReference<SonarPairingFragment> {

        public ElectronicHandler(SonarPairingFragment obj) {
            super(obj);
        }

        @Override
        public void referenceHandleMessage(SonarPairingFragment obj, Message msg) {
            obj.dealWithMessage(msg);
        }
    }
}
