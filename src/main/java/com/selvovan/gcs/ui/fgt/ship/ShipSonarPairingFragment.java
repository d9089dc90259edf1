/*
 * Runs a sonar pairing screen: the user enters an identifier, taps OK, and the identifier is sent
 * to the base station, which reports pairing progress through a state callback. The callback does
 * not touch views itself. It wraps each state in a Message and posts it to electronicHandler,
 * which passes it back to dealWithMessage to show a toast or a dialog. newInstance must be used so
 * that onCreate can read the prefill argument. processLogic registers the callback, and onDestroy
 * unregisters it and drops queued messages so no state is handled after the fragment is gone.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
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
import com.selvovan.gcs.commonlibrary.widget.TranslucentDialogFragment;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.BaseStationCallback;
import com.selvovan.powersdk.sdk.PowerSDKBaseStation;

public class ShipSonarPairingFragment extends BaseFragment {
    @BindView(R.id.sonar_pair_title)
    TextView sonarPairTitle;
    @BindView(R.id.sonar_ssid_view)
    EditText sonarSsidView;
    @BindView(R.id.sonar_ok_btn)
    Button sonarOkBtn;
    @BindView(R.id.sonar_paring_logo)
    ImageView sonarParingLogo;


    //声呐配对返回状态码
    private final int SONAR_PAIR_FINDER_STATE_CONNECT_ERROR = 0;
    private final int SONAR_PAIR_FINDER_STATE_CONNECT_OK = 1;
    private final int SONAR_PAIR_FINDER_STATE_SET_OK = 2;
    private final int SONAR_PAIR_FINDER_STATE_SAVE_OK = 3;
    private final int SONAR_PAIR_FINDER_STATE_SET_FAIL = 4;
    private final int SONAR_PAIR_FINDER_STATE_CONNECT_BREAK = 5;

    private PowerSDKBaseStation powerSDKBaseStation;
    /**
     * Passes each posted state back to dealWithMessage; onDestroy clears its queue.
     */
    private ElectronicHandler electronicHandler = new ElectronicHandler(this);

    /**
     * The base station's state value goes unchanged into Message.what and is matched against the
     * SONAR_PAIR_FINDER_STATE codes; a value outside 0 to 5 is dropped without effect.
     */
    private BaseStationCallback.RayPairFishFinderListener rayPairFishFinderListener = new BaseStationCallback.RayPairFishFinderListener() {
        @Override
        public void pairFishFinder(int state) {
            // Message.obtain takes a message from the shared pool instead of allocating one for
            // each callback.
            Message optionMes = Message.obtain();
            optionMes.what = state;
            electronicHandler.sendMessage(optionMes);
        }
    };
    private String mPsnParam;

    /**
     * Bundle key shared by newInstance and onCreate; both must use the same key for the prefill to
     * arrive.
     */
    private static final String PSN_PARAM = "psn_param";


    /**
     * Stores the param under PSN_PARAM in the arguments Bundle; a null or empty param leaves the
     * identifier field blank.
     */
    public static ShipSonarPairingFragment newInstance(String param) {
        ShipSonarPairingFragment fragment = new ShipSonarPairingFragment();
        Bundle args = new Bundle();
        args.putString(PSN_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with its plain constructor, and then
        // mPsnParam stays null.
        if (getArguments() != null) {
            mPsnParam = getArguments().getString(PSN_PARAM);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_ship_sonar_pairing);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The listener is registered here rather than in onCreate, so states reported before
        // processLogic runs are not seen by this fragment.
        powerSDKBaseStation=PowerSDKBaseStation.getInstance();
        powerSDKBaseStation.setRayPairFishFinderListener(rayPairFishFinderListener);
        // The field is prefilled only with a non-empty identifier; otherwise the layout's default
        // text stays.
        if (!TextUtils.isEmpty(mPsnParam)){
            sonarSsidView.setText(mPsnParam);
        }

        sonarOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no ship connection a toast is shown and nothing is sent, so the state
                // callback never fires for that tap.
                if (!PVSdk.instance().isShipConnStatus()) {
                    ToastUtil.showDefaultToast(mContext.getString(R.string.device_not_connect));
                    return;
                }
                // An empty field sends nothing and shows no message.
                if (sonarSsidView.length()!=0){
                    powerSDKBaseStation.setFishFinderSsid(System.getProperty("gcs.lan", "192.168.1") + ".12",
                            988,
                            "PSE_"+sonarSsidView.getText().toString().trim());
                }
            }
        });
    }



    /**
     * Runs on the handler's thread. getActivity() must still return the host here, because each
     * toast branch reads its text from the activity's resources. Only SET_OK and SET_FAIL open a
     * dialog, and SET_FAIL also shows a toast.
     */
    private void dealWithMessage(Message message){
        switch (message.what){
            case SONAR_PAIR_FINDER_STATE_CONNECT_ERROR:
                ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.sonar_pair_finder_state_connect_error));
                break;
            case SONAR_PAIR_FINDER_STATE_CONNECT_OK:
                ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.sonar_pair_finder_state_connect_ok));
                break;
            case SONAR_PAIR_FINDER_STATE_SET_OK:
                showSucceedDialog();
                break;
            case SONAR_PAIR_FINDER_STATE_SAVE_OK:
                ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.sonar_pair_finder_state_save_ok));
                break;
            case SONAR_PAIR_FINDER_STATE_SET_FAIL:
                showPairingErrorDialog();
                ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.sonar_pair_finder_state_set_fail));
                break;
            case SONAR_PAIR_FINDER_STATE_CONNECT_BREAK:
                ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.sonar_pair_finder_state_connect_break));
                break;
        }
    }

    /**
     * The null check covers a destroy that happens before processLogic has fetched the base
     * station; pending state messages are removed afterwards so none reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (powerSDKBaseStation != null) {
            powerSDKBaseStation.setRayPairFishFinderListener(null);
        }
        electronicHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static nested class, so it holds no implicit reference to the fragment; the fragment is
     * passed through BaseHandleReference and each message is forwarded to dealWithMessage.
     */
    private static class ElectronicHandler extends BaseHandleReference<ShipSonarPairingFragment> {
        public ElectronicHandler(ShipSonarPairingFragment ref) {
            super(ref);
        }

        @Override
        public void referenceHandleMessage(ShipSonarPairingFragment ref, Message msg) {
            ref.dealWithMessage(msg);
        }
    }

    /**
     * 显示配对提示
     */
    private void showSucceedDialog() {
        // Shows a notice dialog with the success text and one positive button, added through the
        // child fragment manager with a fade transition.
        TranslucentDialogFragment dialogFragment = TranslucentDialogFragment.newInstance(-1, R.string.dialog_notice, R.string.sonar_pairing_succeed, -1,
                R.string.dialog_positive_btn, R.color.dialog_normal_color);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialogFragment.show(ft, "df");
    }

    /**
     * 显示配对提示
     */
    private void showPairingErrorDialog() {
        // Same layout as the success dialog, but with a warning title, the wrong-identifier text
        // and the highlight colour; both dialogs use the tag "df".
        TranslucentDialogFragment dialogFragment = TranslucentDialogFragment.newInstance(-1, R.string.capture_warning_title, R.string.sonar_pairing_wrong_psn, -1,
                R.string.dialog_positive_btn, R.color.dialog_highlight_color);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialogFragment.show(ft, "df");
    }


}
