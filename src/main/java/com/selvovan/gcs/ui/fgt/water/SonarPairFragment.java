/*
 * Lets the user enter a six-character code and send it to the fish finder as its network name
 * through the base station, then shows a toast for the result. processLogic wires up the input
 * view, the text watcher, the OK button and the fish-finder result listener. onInputFinish stores
 * the code. onClick sends it only when the device is connected and a code exists. The SDK callback
 * hands the state to electronicHandler as a Message, and dealWithMessage picks the toast text.
 * onDestroy detaches the listener and clears pending messages.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.water.SonarSSIDInputView;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.BaseStationCallback;
import com.selvovan.powersdk.sdk.PowerSDKBaseStation;

public class SonarPairFragment extends BaseFragment implements View.OnClickListener, SonarSSIDInputView.OnInputFinishListener{
    /**
     * Stays null until a code has been fully entered; onClick sends nothing while it is null.
     */
    private String sonarSSID=null;
    private PowerSDKBaseStation powerSDKBaseStation;

    @BindView(R.id.sonar_ok_btn)
    Button setSonarSSIDBtn;
    @BindView(R.id.sonar_ssid_view)
    SonarSSIDInputView sonarSSIDInputView;

    /**
     * msg.what holds the unchanged state from pairFishFinder and is matched against these values
     * in dealWithMessage.
     */
    private final int SONAR_PAIR_FINDER_STATE_CONNECT_ERROR = 0;
    private final int SONAR_PAIR_FINDER_STATE_CONNECT_OK = 1;
    private final int SONAR_PAIR_FINDER_STATE_SET_OK = 2;
    private final int SONAR_PAIR_FINDER_STATE_SAVE_OK = 3;
    private final int SONAR_PAIR_FINDER_STATE_SET_FAIL = 4;
    private final int SONAR_PAIR_FINDER_STATE_CONNECT_BREAK = 5;

    /**
     * Built during construction with this fragment, so it is ready before processLogic registers
     * the callback that posts to it.
     */
    private SonarPairFragment.ElectronicHandler electronicHandler=new SonarPairFragment.ElectronicHandler(this);



    /**
     * Forwards every message it receives to the fragment's dealWithMessage.
     */
    private static class ElectronicHandler extends BaseHandleReference<SonarPairFragment> {

        public ElectronicHandler(SonarPairFragment baseFragment) {
            super(baseFragment);
        }

        @Override
        public void referenceHandleMessage(SonarPairFragment baseFragment, Message message) {
            baseFragment.dealWithMessage(message);
        }
    }

    /**
     * Turns a state into a toast; for example state 3 shows the save-ok text and state 5 shows the
     * connection-break text. Values without a case show nothing.
     */
    private void dealWithMessage(Message msg){
        switch (msg.what){
            case SONAR_PAIR_FINDER_STATE_CONNECT_ERROR:

                ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.sonar_pair_finder_state_connect_error));
                break;
            case SONAR_PAIR_FINDER_STATE_CONNECT_OK:

                ToastUtil.showDefaultToast(getActivity().getResources().getString(R.string.sonar_pair_finder_state_connect_ok));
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

        }
    }






    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_water_sonar_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        sonarSSIDInputView.setOnInputFinishListener(this);
        // Fetched before the listener registration below and before any button click, both of
        // which use it.
        powerSDKBaseStation = PowerSDKBaseStation.getInstance();
        sonarSSIDInputView.addTextChangedListener(textWatcher);
        setSonarSSIDBtn.setOnClickListener(this);
        powerSDKBaseStation.setRayPairFishFinderListener(rayPairFishFinderListener);
    }



    @Override
    public void onClick(View v) {
        // A disconnected device gets only a toast; the method returns before sending.
        if (!PVSdk.instance().isRayConnStatus()){
            ToastUtil.showDefaultToast(mContext.getString(R.string.device_not_connect));
            return;
        }
        if(sonarSSID != null) {
            // Target address is the "gcs.lan" property (or the default prefix) plus ".12" on port
            // 988. The name is "PSE_" followed by the code, e.g. code 123456 gives "PSE_123456".
            powerSDKBaseStation.setFishFinderSsid(System.getProperty("gcs.lan", "192.168.1") + ".12",988,"PSE_"+sonarSSID);
        }

    }
    /*
       对外设置自身的接口回调
    */
    private BaseStationCallback.RayPairFishFinderListener rayPairFishFinderListener = new BaseStationCallback.RayPairFishFinderListener() {
        @Override
        public void pairFishFinder(int state) {
            //返回对接结果
            Message msg =Message.obtain();
            msg.what = state;
            electronicHandler.sendMessage(msg);
        }
    };

    @Override
    public void onInputFinish(String code) {
        // Each completed input overwrites the stored code used by the next click.
        sonarSSID=code;
    }
    /**
     * 监听输入框中是否已经输入完成
     */
    TextWatcher textWatcher = new TextWatcher(){
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a length of exactly six makes the button clickable and sets the active colour;
            // any other length reverts it to the other colour and disables clicks.
            if(sonarSSIDInputView.getmInputLength() == 6){
                setSonarSSIDBtn.setBackgroundColor(Color.parseColor("#00c9ff"));
                setSonarSSIDBtn.setClickable(true);
            }else{
                setSonarSSIDBtn.setBackgroundColor(Color.parseColor("#999999"));
                setSonarSSIDBtn.setClickable(false);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (powerSDKBaseStation != null) {
            // Unregistering stops further states from being posted for this destroyed fragment.
            powerSDKBaseStation.setRayPairFishFinderListener(null);
        }
        // Clears any queued state messages so dealWithMessage is not called after destruction.
        electronicHandler.removeCallbacksAndMessages(null);
    }
}
