/*
 * Shows the gimbal settings list inside FlySetttingActivity and drives gimbal parameter reads,
 * mode display and auto-calibration through PowerSDK. initView registers the gimbal listener and
 * the PVEventManager observer and reads the stored gimbal version. processLogic then requests the
 * roll adjustment value, requests the mode on plane type 0, and builds the rows, whose count
 * depends on plane type and that version. Parameter replies arrive in gimbalParamListener: mode
 * values go through mHandler to update row 0, status values drive a progress dialog, and the roll
 * value is kept for row 1. onDestroy undoes the registrations and drops pending handler work.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.CloudSetAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.manager.PVEventManager;
import com.selvovan.gcs.manager.PVObserver;
import com.selvovan.gcs.model.CloudSetModel;
import com.selvovan.gcs.model.event.FlyCloudDeckModeEvent;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.GimbalCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.ArrayList;
import java.util.List;

public class FlyCloudDeckFragment extends BaseFragment implements OnRecyclerItemClickListener, PVObserver {

    @BindView(R.id.fly_cloud_list)
    RecyclerView mCloudList;
    private PVSdk mPVSdk;
    private SPHelperUtils mSPHelperUtils;
    private List<CloudSetModel> mListData;
    public static final String CLOUD_MODE_KEY = "cloud_mode_key";
    /**
     * Messages on this handler reach dealWithMessage; it also runs the delayed mode request and
     * the delayed calibration-finish runnable, all of which are removed in onDestroy.
     */
    private Handler mHandler = new FlyCloudDeckHandler(this);
    private static final int GET_GIM_MODE = 0;
    private ProgressDialog mProgressDialog;
    private int mCloudVersion;
    private FlySetttingActivity mActivity;
    /**
     * Last gimbal mode received, -1 until a reply or event arrives; it is passed to
     * EggCloudModeFragment under CLOUD_MODE_KEY.
     */
    private int mode = -1;
    private SPHelperUtils spHelperUtils;
    private int mPlaneType;
    /**
     * Filled from PV_GIM_ROLL_ADJ replies; it stays 0 until the first reply, and that is the value
     * row 1 passes to mCloudCalibration.
     */
    int fineTuningValue;//  微调状态值
    private PowerSDK powerSDK;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_cloud_deck_layout);
        mActivity = (FlySetttingActivity) getActivity();
        mPVSdk = PVSdk.instance();
        mSPHelperUtils = SPHelperUtils.getInstance(mContext);
        powerSDK = PowerSDK.getInstance();
        powerSDK.setGimbalParamListener(gimbalParamListener);
        PVEventManager.getDeflaut().resgister(this);
        // Stored gimbal version, with "0" when absent; a stored value that is not a decimal
        // integer throws NumberFormatException here. initData uses it to decide whether rows
        // beyond the mode row appear, and onItemClick uses it to decide whether they open.
        mCloudVersion = Integer.valueOf(mSPHelperUtils.getString("mount_rom_version","0"));
    }

    private void initAdapter() {
        mCloudList.setLayoutManager(new LinearLayoutManager(mContext));
        mListData = initData();
        CloudSetAdapter adapter = new CloudSetAdapter(getActivity(), mListData);
        mCloudList.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        spHelperUtils = SPHelperUtils.getInstance(getActivity());

        powerSDK.requestParameter("PV_GIM_ROLL_ADJ"); //    初始化询问一次   微调状态值
        // The mode is only requested for plane type 0, 100 ms after the roll request; the reply
        // lands in gimbalParamListener and reaches row 0 through mHandler.
        if (spHelperUtils.getInt("plane_type") == 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    powerSDK.requestParameter("PV_GIM_MODE");
                }
            }, 100);
        }

        // initAdapter must come after spHelperUtils is assigned above, since initData reads it.
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on each resume as well as in initView, and cleared only in onDestroy;
        // the mPlaneType read here is what row 2 checks.
        powerSDK.setGimbalParamListener(gimbalParamListener);
        mPlaneType = spHelperUtils.getInt("plane_type");
        L.d("kestrel", "获取飞机类型" + mPlaneType);

    }

    /**
     * Plane type 0 gets the mode row, plus roll fine tuning, advanced setting and calibration rows
     * when the gimbal version is above 11065, giving positions 0 to 3 that onItemClick switches
     * on. Plane type 1 gets only the mode row, and any other type gets an empty list. Example:
     * version 11070 gives four rows, 11065 gives one.
     */
    private List<CloudSetModel> initData() {
        List<CloudSetModel> list = new ArrayList<>();
        if (spHelperUtils.getInt("plane_type") == 0) {
            CloudSetModel setFollowModeMode = new CloudSetModel(getString(R.string.cloud_type));
            list.add(setFollowModeMode);
            if(11065 < mCloudVersion){
                CloudSetModel setFineTuning = new CloudSetModel(getString(R.string.roll_fine_tuning));
                list.add(setFineTuning);
                CloudSetModel setGimbal = new CloudSetModel(getString(R.string.cloud_deck_advance_setting));
                list.add(setGimbal);
                CloudSetModel cloudCalibration = new CloudSetModel(getString(R.string.cloud_calibration));
                list.add(cloudCalibration);
            }
        } else if (spHelperUtils.getInt("plane_type") == 1) {
            CloudSetModel setFollowModeMode = new CloudSetModel(getString(R.string.cloud_type));
            list.add(setFollowModeMode);

        }
        return list;
    }

    @Override
    public void onItemClick(View view, int postion) {

        // Row 0 is never gated. For other rows, when the drone is connected, an aircraft version
        // below 31111904 shows the flight-control-and-gimbal upgrade tip; otherwise a gimbal
        // version below 11070 shows the gimbal upgrade tip, and the click stops. With no drone
        // connection the checks pass and the row opens.
        if (postion != 0) {
            if (31111904 > mSPHelperUtils.getInt("aircraft_rom_version")) {
                if (mPVSdk.isDroneConnectStatus()) {
                    //创建升级Dialog
                    DialogUtils.createTipDialog(mActivity, getString(R.string.dialog_tip), getString(R.string.upgrade_fly_control_and_gimbol_first), getString(R.string.confirm), null, null, null).show();
                    return;
                }
            } else {
                if (11070 > mCloudVersion) {
                    if (mPVSdk.isDroneConnectStatus()) {
                        //创建升级Dialog
                        DialogUtils.createTipDialog(mActivity, getString(R.string.dialog_tip), getString(R.string.upgrade_gimbol_hardware_first), getString(R.string.confirm), null, null, null).show();
                        return;
                    }
                }
            }
        }
        switch (postion) {
            case 0:
                if (spHelperUtils.getInt("plane_type") == 0) {
                    EggCloudModeFragment modeFragment = new EggCloudModeFragment();
                    Bundle bundle = new Bundle();
                    // Hands over the last known mode, or -1 if none was received yet.
                    bundle.putInt(CLOUD_MODE_KEY, mode);
                    modeFragment.setArguments(bundle);
                    mActivity.showBackAndTitle(modeFragment, null);


                } else if (spHelperUtils.getInt("plane_type") == 1) {
                    EyeCloudModeFragment eyeCloudModeFragment = new EyeCloudModeFragment();
                    mActivity.showBackAndTitle(eyeCloudModeFragment, null);

                }
                break;
            case 1:
                // Passes the roll adjustment from the last PV_GIM_ROLL_ADJ reply, or 0 if none
                // came.
                mActivity.mCloudCalibration(fineTuningValue);
                break;
            case 2:
                // Uses the plane type read in onResume, so for other types this row does nothing.
                if (mPlaneType==0){
                    EggAdvanceSettingFragment eggAdvanceSettingFragment = new EggAdvanceSettingFragment();
                    mActivity.showBackAndTitle(eggAdvanceSettingFragment,getString(R.string.cloud_deck_advance_setting));
                }


                break;
            case 3:
                DialogUtils.createUpgradeDialog(mActivity, null, mActivity.getString(R.string.ensure_the_aircraft_status_and_calibration), mActivity.getString(R.string.dialog_done), mActivity.getString(R.string.dialog_cancel), new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts auto-calibration, then builds but does not show the progress
                        // dialog; it is shown when status 129 arrives.
                        powerSDK.setParameter("PV_GIM_AUTO_CAL", 0.0F);
                        createProgress();
                    }
                }, null, true);

                break;
        }
    }

    /**
     * A new dialog is created for each calibration and replaces any earlier one; showProgress and
     * the status handler skip their dialog work while it is null.
     */
    private void createProgress() {
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setTitle(getString(R.string.cloud_calibration));
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
    }

    private void showProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    @Override
    public void updata(Object event) {
        if (spHelperUtils.getInt("plane_type") == 0) {
            if (event instanceof FlyCloudDeckModeEvent) {
                // Events are applied only for plane type 0: the event's type becomes the current
                // mode and is written to row 0, then a completion toast is shown even when the
                // type maps to no label.
                mode = ((FlyCloudDeckModeEvent) event).type;
                notifyodeStutas(mode);
                ToastUtil.shortToast(getActivity(), getString(R.string.set_complete));
            }
        }
    }

    private static class FlyCloudDeckHandler extends BaseHandleReference<FlyCloudDeckFragment> {

        public FlyCloudDeckHandler(FlyCloudDeckFragment reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(FlyCloudDeckFragment reference, Message msg) {
            // Forwards every message to the fragment so the work runs on the handler's looper.
            reference.dealWithMessage(msg);
        }
    }

    private void dealWithMessage(Message msg) {
        switch (msg.what) {
            case GET_GIM_MODE:
                mode = msg.arg1;
                notifyodeStutas(mode);
                break;
        }
    }

    /**
     * Maps mode 1 to the follow label and mode 2 to the FPV label and rewrites row 0; any other
     * value returns without touching the list or adapter.
     */
    private void notifyodeStutas(int mode) {
        String name;
        switch (mode) {
            case 1:
                name = mActivity.getResources().getString(R.string.follow_air_mode);
                break;
            case 2:
                name = mActivity.getResources().getString(R.string.fpv_mode);
                break;
            default:
                return;
        }
        mListData.get(0).setMode(name);
        mCloudList.getAdapter().notifyItemChanged(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed mode request and any pending calibration-finish runnable along with
        // queued messages.
        mHandler.removeCallbacksAndMessages(null);
        powerSDK.setGimbalParamListener(null);
        PVEventManager.getDeflaut().unResigister(this);
    }

    private GimbalCallback.GimbalParamListener gimbalParamListener = new GimbalCallback.GimbalParamListener() {
        @Override
        public void onGimbalParamsGetSuccess(String paramName) {
            if (paramName.equals("PV_GIM_STATUS")) {
                // The SDK returns a float whose bits carry the status integer, so floatToIntBits
                // reinterprets the bits instead of converting the value.
                final int gimNum = Float.floatToIntBits(powerSDK.getParameter("PV_GIM_STATUS"));
                L.e("cloud", "gimNum= " + gimNum);
                // Dialog and toast work is moved onto the UI thread with runOnUiThread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (gimNum) {
                            // Status 129 shows the dialog and falls through so it also sets
                            // progress. Each status from 129 to 133 maps to (gimNum - 128) * 20:
                            // 129 gives 20, 131 gives 60, and 133 gives 100, which triggers the
                            // finish toast and dismissal 500 ms later.
                            case 129:
                                showProgress();
                            case 130:
                            case 131:
                            case 132:
                            case 133:
                                int value = (gimNum - 128) * 20;
                                if (mProgressDialog != null) {
                                    mProgressDialog.setProgress(value);
                                    if (value == 100) {
                                        // The dialog is captured now so the delayed dismiss acts
                                        // on this one even if createProgress builds another in the
                                        // meantime.
                                        final ProgressDialog dialog = mProgressDialog;
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.shortToast(mContext, getString(R.string.complete_calibrate));
                                                dialog.dismiss();
                                            }
                                        }, 500);
                                    }
                                }
                                break;
                            // Status 8 reports calibration failure and closes the dialog right
                            // away.
                            case 8:
                                ToastUtil.shortToast(mContext, getString(R.string.cloud_auto_calibration_failed));
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                break;
                        }
                    }
                });

            } else if (paramName.equals("PV_GIM_MODE")) {
                // Instead of updating the list here, the mode is sent to mHandler as arg1, using
                // the same bit reinterpretation as the status.
                Message msg = Message.obtain();
                msg.what = GET_GIM_MODE;
                msg.arg1 = Float.floatToIntBits(powerSDK.getParameter("PV_GIM_MODE"));
                mHandler.sendMessage(msg);

            } else if (paramName.equals("PV_GIM_ROLL_ADJ")) {
                // Read with floatToRawIntBits, which keeps NaN bit patterns as they are, unlike
                // the floatToIntBits calls above.
                fineTuningValue = Float.floatToRawIntBits(powerSDK.getParameter("PV_GIM_ROLL_ADJ"));
                L.e("roll_st", "int ... PV_GIM_ROLL_ADJ" + "  fineTuningValue=" + fineTuningValue);
            }
        }

        @Override
        public void onGimbalParamsSetSuccess(String paramName) {
            L.e("cloud", paramName);
        }

        @Override
        public void onGimbalParamsSetTimeout(String paramName) {
        }

        @Override
        public void onGimbalParamsGetTimeout(String paramName) {

        }
    };
}
