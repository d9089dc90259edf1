/*
 * Runs a settings page hosted by WaterSetttingActivity: rows that open sub-pages in the host, a
 * sonar-pairing flow that goes through a camera permission and a scan, a self-check launch, and a
 * switch tied to the device parameter PV_INTOWATER. The switch follows the device, not the user.
 * processLogic registers a parameter listener and requests the value. Each get or set success for
 * that parameter posts a message to the handler, and dealWithMessage then reads the value back and
 * shows it. onDestroy drops pending messages and the listener.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.commonlibrary.utils.Logger;
import com.selvovan.gcs.ui.aty.water.RaySelfCheckActivity;
import com.selvovan.gcs.ui.aty.water.WaterSetttingActivity;
import com.selvovan.gcs.ui.fgt.fly.MapSwitchFragment;
import com.selvovan.gcs.ui.fgt.fly.MetricImperialSwitchFragment;
import com.selvovan.gcs.ui.fgt.fly.VideoCacheSettingFragment;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.StandardDialogUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.zxinglibrary.scan.CaptureActivity;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.ParamCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

//水下通用
public class WaterGeneralFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "WaterGeneralFragment";

    @BindView(R.id.about_layout)
    RelativeLayout about_layout;
    @BindView(R.id.sonar_pair_layout)
    RelativeLayout sonar_pair_layout;
    @BindView(R.id.params_set_layout)
    RelativeLayout params_set_layout;
    @BindView(R.id.params_set_value)
    TextView params_set_value;
    @BindView(R.id.map_switch_layout)
    RelativeLayout map_switch_layout;
    @BindView(R.id.map_switch_value)
    TextView map_switch_value;
    @BindView(R.id.line_show_toggle)
    ToggleButton line_show_toggle;
    @BindView(R.id.voice_toggle)
    ToggleButton voice_toggle;
    @BindView(R.id.video_cache_layout)
    RelativeLayout video_cache_layout;
    @BindView(R.id.safe_mode_toggle)
    ToggleButton safe_mode_toggle;
    @BindView(R.id.service_layout)
    RelativeLayout serviceLayout;
    @BindView(R.id.into_water_switch)
    SwitchButton intoWaterSwitch;
    Unbinder unbinder;
    private PowerSDK mPowerSDK;
    /**
     * Only the camera permission is asked for, for the scanner that the sonar pairing row opens.
     */
    String[] perms = {Manifest.permission.CAMERA};
    private WaterSetttingActivity mActivity;
    /**
     * Used both as the request code for the scan activity and for the camera permission request,
     * so onActivityResult and the permission callbacks all test this one value.
     */
    private static final int JUMP_TO_SCAN = 101;
    private static final int REQUEST_CAMERA_PERMISSION = 101;
    /**
     * The only message code that dealWithMessage acts on; it is sent each time PV_INTOWATER is
     * read or written successfully.
     */
    public static final int HANDLER_UPDATE_INTO_WATER_STATUS = 101;
    /**
     * Created with the fragment, so it exists before processLogic gives the SDK callbacks that
     * post to it.
     */
    private WaterAboutHandler batteryHandler = new WaterAboutHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @BindView fields and click handlers; the returned Unbinder is kept so
        // onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why dealWithMessage checks intoWaterSwitch
        // before using it.
        unbinder.unbind();
    }

    /**
     * Hands each message to dealWithMessage of the fragment it was built with, so all message
     * handling lives on the fragment.
     */
    private static class WaterAboutHandler extends BaseHandleReference<WaterGeneralFragment> {

        public WaterAboutHandler(WaterGeneralFragment reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(WaterGeneralFragment reference, Message msg) {
            reference.dealWithMessage(msg);
        }
    }

    private void dealWithMessage(Message msg) {
        // An answer that comes after the page was left (its views unbound) is dropped; the page
        // asks again when it is shown.
        if (msg.what == HANDLER_UPDATE_INTO_WATER_STATUS && intoWaterSwitch != null) {
            // The device value travels in a float's bit pattern: the switch writes
            // Float.intBitsToFloat(1), and floatToRawIntBits turns those bits back into the int 1,
            // so 1 means on and any other value off.
            int intoWaterStatus = Float.floatToRawIntBits(mPowerSDK.getParameter("PV_INTOWATER"));
            Log.e(TAG, "dealWithMessage: " + (intoWaterStatus==1) );
            intoWaterSwitch.setCheckedNoEvent(intoWaterStatus==1);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The host must be a WaterSetttingActivity; every sub-page opened from onClick goes
        // through its showBackAndTitle.
        mActivity = (WaterSetttingActivity) getActivity();
        setContentView(R.layout.gcs_water_general_layout);
        mPowerSDK = PowerSDK.getInstance();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The listener is set before the value arrives; updates from the device use
        // setCheckedNoEvent, so they do not fire this listener back.
        initSwitchListener();

        // Only successes for PV_INTOWATER redraw the switch; timeouts are logged and leave the
        // switch as it is.
        mPowerSDK.setParamSetGetListener(new ParamCallback.ParamSetGetListener() {
            @Override
            public void onParamSetSuccess(String param) {
                Log.e(TAG, "onParamSetSuccess: ");
                if (TextUtils.equals(param, "PV_INTOWATER")) {
                    batteryHandler.sendEmptyMessage(HANDLER_UPDATE_INTO_WATER_STATUS);
                }
            }

            @Override
            public void onParamSetTimeout(String s) {
                Log.e(TAG, "onParamSetTimeout: ");

            }

            @Override
            public void onParamGetSuccess(String param) {
                Log.e(TAG, "onParamGetSuccess: ");
                if (TextUtils.equals(param, "PV_INTOWATER")) {
                    batteryHandler.sendEmptyMessage(HANDLER_UPDATE_INTO_WATER_STATUS);
                }
            }

            @Override
            public void onParamGetTimeout(String s) {
                Log.e(TAG, "onParamGetTimeout: ");
            }
        });

        Log.e(TAG, "processLogic: requestParameter PV_INTOWATER" );
        // The reply comes through onParamGetSuccess above, which gives the switch its first shown
        // value.
        mPowerSDK.requestParameter("PV_INTOWATER");
    }

    private void initSwitchListener() {
        // Each user change is sent to the device instead of being kept locally; the shown state is
        // later reset from what the device reports.
        intoWaterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean b) {

                // Turning off needs confirmation in a dialog; turning on sends 1 at once.
                if(!b){
                    // The switch keeps showing on until the device reports the new value.
                    intoWaterSwitch.setCheckedNoEvent(true);
                    StandardDialogUtils.defaultStandardDialog(getActivity(), R.string.waring, R.string.w1_uncheck_water_into_water_mode, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Writes 0 in the same bit form that dealWithMessage reads back; only
                            // this listener sends it, so if it never runs the switch stays on as
                            // set above.
                            mPowerSDK.setParameter("PV_INTOWATER", Float.intBitsToFloat(0));
                        }
                    });
                }else {
                    mPowerSDK.setParameter("PV_INTOWATER", Float.intBitsToFloat(1));
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, not only at creation, so the label follows the stored unit setting
        // after returning from a sub-page: getGongZhi() true shows metric, false shows Inch.
        params_set_value.setText(SPHelperUtils.getInstance(mContext).getGongZhi() ? R.string.metric : R.string.Inch);
    }


    @OnClick({R.id.params_set_layout, R.id.map_switch_layout, R.id.video_cache_layout, R.id.self_check_layout, R.id.about_layout, R.id.sonar_pair_layout})
    public void onClick(View view) {
        // The first four rows only open a page in the host; sonar pairing and self-check first
        // need PVSdk to report a connected device, and otherwise show a toast.
        switch (view.getId()) {
            case R.id.params_set_layout:
                MetricImperialSwitchFragment metricImperialSwitchFragment = new MetricImperialSwitchFragment();
                // This page and the map page get a null title, unlike the video cache and about
                // pages.
                mActivity.showBackAndTitle(metricImperialSwitchFragment, null);
                break;
            case R.id.map_switch_layout:
                MapSwitchFragment mapSwitchFragment = new MapSwitchFragment();
                mActivity.showBackAndTitle(mapSwitchFragment, null);
                break;
            case R.id.video_cache_layout:
                VideoCacheSettingFragment videoCacheSettingFragment = new VideoCacheSettingFragment();
                mActivity.showBackAndTitle(videoCacheSettingFragment, getString(R.string.video_cache_settings));
                break;
            case R.id.about_layout:
                WaterGeneralAboutFragment aboutFragment = new WaterGeneralAboutFragment();
                mActivity.showBackAndTitle(aboutFragment, getString(R.string.general_about));
                break;
            case R.id.sonar_pair_layout:
                if (!PVSdk.instance().isRayConnStatus()) {
                    ToastUtil.showDefaultToast(getString(R.string.device_not_connect));
                } else {
                    // With a device connected, the camera permission is checked next, and the
                    // scanner opens once it is granted.
                    methodRequiresTwoPermission();
                }
                break;
            case R.id.self_check_layout:
                //Water自检
                if (PVSdk.instance().isRayConnStatus()) {
                    startActivity(RaySelfCheckActivity.class);
                }else {
                    ToastUtil.showDefaultToast(R.string.device_not_connect);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any update still queued, then detaches the SDK listener so later replies do not
        // reach this fragment.
        batteryHandler.removeCallbacksAndMessages(null);
        mPowerSDK.setParamSetGetListener(null);
    }

    private void methodRequiresTwoPermission() {
        // With the permission the scan opens at once; otherwise EasyPermissions asks, and the
        // answer returns through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            startToScan();
        } else {
            needPermissionsDialogShow(perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == JUMP_TO_SCAN) {
            startToScan();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == JUMP_TO_SCAN) {
            // A denial shows the request again with its rationale text, using the field list
            // rather than the denied list.
            needPermissionsDialogShow(this.perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void needPermissionsDialogShow(String[] perms) {
        //权限申请
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, JUMP_TO_SCAN, perms)
                .setRationale(R.string.scan_picture_permission)
                .setPositiveButtonText(R.string.text_sure)
                .setNegativeButtonText(R.string.cancel_head)
                .build());
    }

    private void startToScan() {
        Intent scan = new Intent(getActivity(), CaptureActivity.class);
        // The scanner's result comes back to onActivityResult under JUMP_TO_SCAN.
        startActivityForResult(scan, JUMP_TO_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e(TAG,"WaterGeneralFragment -> onActivityResult: resultCode-> "+resultCode);
        // A cancelled or failed scan ends here, and no pairing page opens.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case JUMP_TO_SCAN:
                String active = data.getStringExtra("active_code");
                // A missing or empty code and a real one both open the pairing page; the first
                // case passes "", so the page always gets a non-null string.
                if (TextUtils.isEmpty(active)) {
                    SonarPairingFragment sonarPairingFragment = SonarPairingFragment.newInstance("");
                    mActivity.showBackAndTitle(sonarPairingFragment, getString(R.string.general_sonar_pair));
                } else {
                    SonarPairingFragment sonarPairingFragment = SonarPairingFragment.newInstance(active);
                    mActivity.showBackAndTitle(sonarPairingFragment, getString(R.string.general_sonar_pair));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
