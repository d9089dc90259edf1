/*
 * Shows the ground station's link settings as a list and keeps it in step with the VFConfig SDK.
 * The list has four rows in fixed order: 0 SSID, 1 password, 2 channel, 3 rate. processLogic
 * registers for EventBus, builds the rows, connects to or queries the ground and air units, then
 * binds the adapter. The SDK answers through the did* listener methods; the ones used here post a
 * Message to FlyStaHandler so that dealWithMessage writes the value into a row and refreshes it.
 * Tapping the channel or rate row opens a FlySettingsChildFragment, and edits arrive as VFEvents
 * on refreshView, which writes them to the device and then to the row.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.annotation.SuppressLint;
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
import com.selvovan.gcs.adapter.StationSetAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.model.StationSetModel;
import com.selvovan.gcs.model.event.VFEvent;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;
import com.selvovan.vfsdk.VFConfigController;
import com.bravatix.vflibrary.config.VFConfig;
import com.bravatix.vflibrary.config.VFConfigListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FlyStationFragment extends BaseFragment implements OnRecyclerItemClickListener, VFConfigListener {

    @BindView(R.id.fly_station_list)
    RecyclerView mRecyclerView;
    private FlySetttingActivity flySetttingActivity;
    /**
     * Row models in fixed index order; every update below writes a row by index and then notifies
     * the adapter for that same index.
     */
    private List<StationSetModel> list;
    private StationSetAdapter mStationSetAdapter;
    private FlySettingsChildFragment flySettingsChildFragment;
    /**
     * SDK default config used for queries and for most writes; channel writes go through
     * vfConfigController's config instead.
     */
    private VFConfig mConfig;
    /**
     * Created with no Looper argument, so it handles messages on the thread that built the
     * fragment; SDK callbacks post here rather than touching the adapter directly.
     */
    private Handler mhandler = new FlyStaHandler(this);
    private VFConfigController vfConfigController;

    // Message codes posted from the SDK callbacks to the handler
    private final int GETVFSSIDSUCCESS = 1, GETVFPASSWORDSUCCESS = 2, GETDLCHANNELSUCCESS = 3, GETVIDEORATESUCCESS = 4;
    /**
     * Codes 4 to 6 have no case in dealWithMessage: code 4 is never sent, since video rate goes
     * through runOnUiThread, and country-code messages reach the handler and are dropped.
     */
    private final int GETAIRCOUNTRYCODE = 5;
    private final int GETGROUNDCOUNTRYCODE = 6;

    /**
     * Forwards each message to the fragment that BaseHandleReference hands in, so all the row
     * logic stays in dealWithMessage.
     */
    private static class FlyStaHandler extends BaseHandleReference<FlyStationFragment> {

        public FlyStaHandler(FlyStationFragment flyStationFragment) {
            super(flyStationFragment);
        }

        @Override
        public void referenceHandleMessage(FlyStationFragment mReference, Message msg) {
            mReference.dealWithMessage(msg);
        }
    }

    @SuppressLint("StringFormatMatches")
    private void dealWithMessage(Message msg) {
        // Only the SSID, password and channel codes change a row; any other code leaves the list
        // as it is. For the channel, obj is a boxed int, so toString turns 11 into "11".
        switch (msg.what) {
            case GETVFSSIDSUCCESS:
                list.get(0).setmVFValue(msg.obj.toString());
                mStationSetAdapter.notifyItemChanged(0);
                break;
            case GETVFPASSWORDSUCCESS:
                list.get(1).setmVFValue(msg.obj.toString());
                mStationSetAdapter.notifyItemChanged(1);
                break;
            case GETDLCHANNELSUCCESS:
                list.get(2).setmVFValue(msg.obj.toString());
                mStationSetAdapter.notifyItemChanged(2);
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_station_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        flySetttingActivity = (FlySetttingActivity) getActivity();
        list = getData();
        initVFConfig();
        initAdapter();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mStationSetAdapter = new StationSetAdapter(mActivity, list, vfConfigController);
        mRecyclerView.setAdapter(mStationSetAdapter);
        mStationSetAdapter.setOnRecyclerItemClickListener(this);

    }

    /**
     * Sets this fragment as listener, then for each unit either starts a connect attempt or, if it
     * is already connected, issues the queries now. A successful connect calls didGroundConnect or
     * didAirConnect, which issue the same queries. Each Get call is answered later through a did*
     * callback.
     */
    private void initVFConfig() {
        vfConfigController = new VFConfigController();
        mConfig = VFConfig.defaultConfig();
        mConfig.setConfigListener(this);
        if (!mConfig.IsGroundConnected()) {
            mConfig.TryConnectGround(1000);
        } else {
            mConfig.GetApSSID();
            mConfig.GetApPassword();
            mConfig.GetGroundModel();
            mConfig.GetGroundSN();
            mConfig.GetGroundHWVersion();
            mConfig.GetGroundSWVersion();
            mConfig.GetGroundDlHWVersion();
            mConfig.GetGroundDlSWVersion();
            mConfig.GetGroundDlRadioStatus();
            mConfig.GetDlChannel();
            mConfig.GetGroundDlPower();
            mConfig.GetGroundCountryCode();
        }

        if (!mConfig.IsAirConnected()) {
            mConfig.TryConnectAir(1000);
        } else {
            mConfig.GetAirModel();
            mConfig.GetAirSN();
            mConfig.GetAirHWVersion();
            mConfig.GetAirSWVersion();
            mConfig.GetAirDlHWVersion();
            mConfig.GetAirDlSWVersion();
            mConfig.GetAirDlRadioStatus();
            mConfig.GetVideoRate();
            mConfig.GetVideoResolution();
            mConfig.GetAirCountryCode();

        }
    }

    /**
     * Builds the rows only once: each gets its title from resources and an empty value until the
     * SDK answers, and a second call returns the existing list. dealWithMessage, refreshView and
     * onItemClick all rely on this index order.
     */
    private List<StationSetModel> getData() {
        if (list == null) {
            list = new ArrayList<>();
            list.add(new StationSetModel(getString(R.string.fly_station_ssid), "", true));
            list.add(new StationSetModel(getString(R.string.fly_station_password), "", true));
            list.add(new StationSetModel(getString(R.string.fly_station_channel), "", false));
            list.add(new StationSetModel(getString(R.string.fly_station_bps), "", false));
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mConfig != null) {
            mConfig.setConfigListener(null);
        }
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 6) {
            return;
        }
        switch (position) {
            case 2:
                setPageSwitch(FlySettingsChildFragment.SetType.CHANNE);

                break;
            case 3:
                setPageSwitch(FlySettingsChildFragment.SetType.RATE);
                break;
        }


    }

    @Subscribe
    public void refreshView(VFEvent vfEvent) {
        switch (vfEvent.type) {
            case CHANNE:
                // A non-numeric params makes Integer.parseInt throw NumberFormatException out of
                // this method. The channel is set on vfConfigController's config, and
                // ApplyDlConfig is then called on mConfig.
                if (vfConfigController.getVfConfig().SetDlChannel(Integer.parseInt(vfEvent.params))) {
                    mConfig.ApplyDlConfig();
                    list.get(2).setmVFValue(vfEvent.params);
                    mStationSetAdapter.notifyItemChanged(2);
                }
                break;
            case RATE:
                try {
                    // Keeps the text before the last 'M': "20Mbps" gives "20", which is both sent
                    // and shown. Without an 'M', lastIndexOf returns -1, substring throws, and the
                    // catch below leaves the row unchanged.
                    String rate = vfEvent.params.substring(0, vfEvent.params.lastIndexOf("M"));
                    int intRate = Integer.valueOf(rate);
                    if (mConfig.SetVideoRate(intRate)) {
                        list.get(3).setmVFValue(rate);
                        mStationSetAdapter.notifyItemChanged(3);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AIRCDODE:
                // Rows 6 and 7 exist only when the list is longer than six or seven entries. With
                // the four rows from getData, the code is still sent to the device but no row
                // changes.
                if (mConfig.SetAirCountryCode(Integer.parseInt(vfEvent.params)) && list.size() > 6) {
                    list.get(6).setmVFValue(vfEvent.params);
                    mStationSetAdapter.notifyItemChanged(6);
                }
                break;
            case GROUNDCODE:
                if (mConfig.SetGroundCountryCode(Integer.parseInt(vfEvent.params)) && list.size() > 7) {
                    list.get(7).setmVFValue(vfEvent.params);
                    mStationSetAdapter.notifyItemChanged(7);
                }
                break;
        }
    }

    public void setPageSwitch(FlySettingsChildFragment.SetType type) {
        // A new child fragment is created on each tap and handed to the activity's
        // showBackAndTitle to be displayed.
        flySettingsChildFragment = new FlySettingsChildFragment(type);
        flySetttingActivity.showBackAndTitle(flySettingsChildFragment, null);
    }

    @Override
    public void didGroundConnect() {
        mConfig.GetApSSID();
        mConfig.GetApPassword();
        mConfig.GetGroundModel();
        mConfig.GetGroundSN();
        mConfig.GetGroundSWVersion();
        mConfig.GetGroundHWVersion();
        mConfig.GetGroundDlSWVersion();
        mConfig.GetGroundDlHWVersion();
        mConfig.GetGroundDlRadioStatus();
        mConfig.GetDlConnectStatus();
        mConfig.GetDlChannel();
        mConfig.GetGroundDlPower();
        mConfig.GetGroundCountryCode();
    }

    /**
     * Failed connects and disconnects are ignored, so no retry is made and the rows keep their
     * last values.
     */
    @Override
    public void didGroundConnectFailed() {

    }

    @Override
    public void didGroundDisconnect() {

    }

    @Override
    public void didAirConnect() {


        mConfig.GetAirModel();
        mConfig.GetAirSN();
        mConfig.GetAirSWVersion();
        mConfig.GetAirHWVersion();
        mConfig.GetAirDlSWVersion();
        mConfig.GetAirDlHWVersion();
        mConfig.GetAirDlRadioStatus();
        mConfig.GetVideoRate();
        mConfig.GetVideoResolution();
        mConfig.GetAirCountryCode();
    }

    @Override
    public void didAirConnectFailed() {

    }

    @Override
    public void didAirDisconnect() {

    }

    /**
     * Model, serial and version answers are received but not shown on this page.
     */
    @Override
    public void didGetGroundModel(String model) {
    }

    @Override
    public void didGetGroundSN(final String SN) {
    }

    @Override
    public void didGetGroundHWVersion(String version) {
    }

    @Override
    public void didGetGroundSWVersion(String version) {
    }

    @Override
    public void didGetAirModel(String model) {
    }

    @Override
    public void didGetAirSN(String SN) {
    }

    @Override
    public void didGetAirHWVersion(String version) {
    }

    @Override
    public void didGetAirSWVersion(String version) {
    }

    @Override
    public void didGetDlChannel(int channel) {
        // Boxes the channel into obj and posts it so that dealWithMessage updates row 2 on the
        // handler's thread.
        Message msg = new Message();
        msg.what = GETDLCHANNELSUCCESS;
        msg.obj = channel;
        mhandler.sendMessage(msg);
    }

    @Override
    public void didGetDlRSSI(int rssi) {

    }

    @Override
    public void didGetVideoResolution(int resolution) {
    }

    @Override
    public void didGetGroundBatteryQuantity(double percentage) {

    }

    @Override
    public void didApplyApConfigWithResult(boolean result) {

    }

    @Override
    public void didSetApSSIDWithResult(boolean result) {

    }

    @Override
    public void didSetApPasswordWithResult(boolean result) {

    }

    @Override
    public void didRebootGroundWithResult(boolean result) {

    }

    @Override
    public void didResetGroundWithResult(boolean result) {

    }

    @Override
    public void didRebootAirWithResult(boolean result) {

    }

    @Override
    public void didResetAirWithResult(boolean result) {

    }

    @Override
    public void didGetApSSID(String SSID) {
        Message msg = new Message();
        msg.what = GETVFSSIDSUCCESS;
        msg.obj = SSID;
        mhandler.sendMessage(msg);
    }

    @Override
    public void didGetApPassword(String password) {
        Message msg = new Message();
        msg.what = GETVFPASSWORDSUCCESS;
        msg.obj = password;
        mhandler.sendMessage(msg);
    }

    @Override
    public void didGetDlConnectStatus(int status) {

    }

    @Override
    public void didApplyDlConfigWithResult(boolean result) {

    }

    /**
     * Set results are ignored here; refreshView relies on the boolean that each Set call returns
     * instead.
     */
    @Override
    public void didSetDlChannelWithResult(final boolean result) {
    }

    @Override
    public void didSetDlPowerWithResult(boolean result) {

    }

    @Override
    public void didGetGroundDlPower(int power) {

    }

    @Override
    public void didGetGroundDlHWVersion(String version) {

    }

    @Override
    public void didGetGroundDlSWVersion(String version) {

    }

    @Override
    public void didGetAirDlHWVersion(String version) {

    }

    @Override
    public void didGetAirDlSWVersion(String version) {

    }

    @Override
    public void didGetVideoRate(final int rate) {
        Log.d("vfdebug", "威孚信道" + rate);
        flySetttingActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    list.get(3).setmVFValue(String.valueOf(rate));
                    mStationSetAdapter.notifyItemChanged(3);
            }
        });
    }

    @Override
    public void didSetVideoRateWithResult(boolean result) {

    }

    @Override
    public void didSetVideoResolutionWithResult(boolean result) {

    }

    /**
     * Radio status, channel scan and threshold results are not used on this page.
     */
    @Override
    public void didGetGroundDlRadioStatus(int noise, int snr, int rcFailsafe) {

    }

    @Override
    public void didGetAirDlRadioStatus(int noise, int snr, int rssi) {

    }

    @Override
    public void didScanDlChannels(int channelsStatus) {

    }

    @Override
    public void didGetGroundDlSQThresh(int thresh) {

    }

    @Override
    public void didGetAirDlSQThresh(int thresh) {

    }

    @Override
    public void didSetGroundDlSQThreshWithResult(boolean result) {

    }

    @Override
    public void didSetAirDlSQThreshWithResult(boolean result) {

    }

    @Override
    public void didGetAirDlPower(int power) {

    }

    @Override
    public void didGetGroundCountryCode(int code) {

        // Posted with code 6, which dealWithMessage has no case for, so the ground country code
        // never reaches a row.
        Message msg = Message.obtain();
        msg.what = GETGROUNDCOUNTRYCODE;
        msg.obj = code;
        mhandler.sendMessage(msg);

    }

    @Override
    public void didGetAirCountryCode(int code) {

        // Posted with code 5, which is likewise unhandled, so the air country code is not shown.
        Message msg = Message.obtain();
        msg.what = GETAIRCOUNTRYCODE;
        msg.obj = code;
        mhandler.sendMessage(msg);

    }

    /**
     * Results of country-code writes, repairs, reboots and resets are ignored.
     */
    @Override
    public void didSetAirCountryCodeWithResult(boolean result) {

    }

    @Override
    public void didSetGroundCountryCodeWithResult(boolean result) {

    }

    @Override
    public void didRepairAirWithResult(boolean result) {

    }

    @Override
    public void didRepairGroundWithResult(boolean result) {

    }

}
