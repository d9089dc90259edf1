/*
 * Shows a dialog where the user picks one height in metres and applies it according to the integer
 * "type" argument. For types 32, 33 and 34, confirming writes RTL_RETURN_ALT to the vehicle, sends
 * a land-point command and stores the height on the map fragment. For type 41, it sends a MAVLink
 * safety allowed-area message built from two corner points and saves their bounding box in shared
 * preferences. onCreateDialog reads the arguments and binds the views, so it must run before any
 * click or seek-bar callback. Closing without confirming asks the map fragment to clear the home
 * marker or redraw the envelope.
 */
package com.selvovan.gcs.fragment.dialogfragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.MAVLink.common.msg_safety_set_allowed_area;
import com.MAVLink.enums.MAV_PARAM_TYPE;
import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.raltatix.android.client.apis.VehicleApi;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.oneapm.agent.android.core.background.ApplicationStateMonitor;
import com.oneapm.agent.android.module.analysis.AnalysisModule;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.SecondActivity;
import com.selvovan.gcs.mavlink.MavLinkSend;
import com.selvovan.gcs.mavlink.MavlinkSetLandPoint;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 返航点与电子围栏高度设置
 */
@Instrumented
public class HightSettingFragment extends DialogFragment implements OnClickListener, OnSeekBarChangeListener, TraceFieldInterface {

    private final static String TAG = "HightSettingFragment";

    /************************************************************* UI控件 ***********************************************************
     */
    private ImageView altitudeJian;
    private ImageView altitudeJia;
    private SeekBar altitudeSeekBar;
    private TextView altitudeValue;

    private Button mDFragmentClose; //关闭
    private Button mDFragmentDone; //确定

    /************************************************************* 业务控制 ***********************************************************
     */
    private SecondActivity secondActivity; //主界面
    /**
     * Only types 34 and 41 fill these from the arguments, so for types 32 and 33 they keep their
     * initial 0.
     */
    private float latitude = 0;
    private float longitude = 0;
    private float latitude1 = 0;
    private float longitude1 = 0;
    /**
     * Picks the branch in both onCreateDialog and onClick, and is read once from the arguments.
     */
    private int type; //弹窗类型
    private int index = 0;
    /**
     * Holds the seek-bar value captured on confirm, and setRTLHeight reads it, so it must be
     * assigned before that call.
     */
    private int highValue = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        secondActivity = (SecondActivity) getActivity();
        //获取传进来的值,用于判断调用方法
        type = getArguments().getInt("type");
        index = getArguments().getInt("index");
        //定义dialog
        Dialog dialog = new Dialog(secondActivity, R.style.circle_dialog);
        dialog.setContentView(R.layout.dfragment_high_settings);

        mDFragmentDone = (Button) dialog.findViewById(R.id.dfragment_done);
        mDFragmentClose = (Button) dialog.findViewById(R.id.dfragment_close);

        altitudeJian = (ImageView) dialog.findViewById(R.id.flight_altitude_jian);
        altitudeJia = (ImageView) dialog.findViewById(R.id.flight_altitude_jia);
        altitudeSeekBar = (SeekBar) dialog.findViewById(R.id.flight_altitude_seekbar);
        altitudeValue = (TextView) dialog.findViewById(R.id.flight_altitude);
        // Type 41 takes two corners from the keys latitude1/longitude1 and latitude2/longitude2,
        // while type 34 takes a single point.
        switch (type) {
            case 34:
                latitude = getArguments().getFloat("latitude");
                longitude = getArguments().getFloat("longitude");
                break;
            case 41:
                latitude = getArguments().getFloat("latitude1");
                longitude = getArguments().getFloat("longitude1");
                latitude1 = getArguments().getFloat("latitude2");
                longitude1 = getArguments().getFloat("longitude2");
                break;
        }
        Typeface mtype = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/impact.ttf");
        altitudeValue.setTypeface(mtype);
        //高度取缓存值
        highValue = secondActivity.mapUIFragment.homeHight == 0 ? 12 : secondActivity.mapUIFragment.homeHight;
        altitudeSeekBar.setProgress(highValue);
        // The label is set by hand because the seek-bar listener is only attached afterwards, so
        // this setProgress does not refresh it.
        altitudeValue.setText(highValue + "m");

        altitudeSeekBar.setOnSeekBarChangeListener(this);
        mDFragmentClose.setOnClickListener(this);
        mDFragmentDone.setOnClickListener(this);
        altitudeJian.setOnClickListener(this);
        altitudeJia.setOnClickListener(this);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flight_altitude_jian:
                // SeekBar clamps setProgress to its range, so pressing this at 0 leaves the value
                // at 0 and pressing the plus button at the maximum changes nothing.
                altitudeSeekBar.setProgress(altitudeSeekBar.getProgress() - 1);
                break;
            case R.id.flight_altitude_jia:
                altitudeSeekBar.setProgress(altitudeSeekBar.getProgress() + 1);
                break;
            case R.id.dfragment_close:
                // Cancelling undoes the pending map change: home types clear the home marker and
                // the fence type redraws the envelope.
                switch (type) {
                    case 32:
                    case 33:
                    case 34:
                        secondActivity.mapUIFragment.clearHome();
                        break;
                    case 41:
                        secondActivity.mapUIFragment.drawMapEnvelope();
                        break;
                }
                dismiss();
                break;
            case R.id.dfragment_done:
                // Without an activity nothing is sent or stored, but the dialog is still dismissed
                // below.
                if (secondActivity != null) {
                    // The value is read at confirm time, so clicks and drags made after opening
                    // are included.
                    highValue = altitudeSeekBar.getProgress();
                    switch (type) {
                        case 32:
                            setRTLHeight();//设置home点参数
                            // Types 32, 33 and 34 differ only in the value passed here (4, 8 or
                            // 16), the type saved as RETURN_POINT_TYPE, and, for type 34 alone,
                            // the drawDeactivate call.
                            MavlinkSetLandPoint.doSetLandPoint(secondActivity.getApplicationContext(), secondActivity.drone, 4, latitude, longitude, highValue, secondActivity.logFileName);
                            // Caching the height here makes the next opening of this dialog start
                            // from it.
                            secondActivity.mapUIFragment.homeHight = highValue;
                            secondActivity.mapUIFragment.operationId = 0;
                            MySharedPreferences.saveData("RETURN_POINT_TYPE", 32);
                            break;
                        case 33:
                            setRTLHeight();//设置home点参数
                            MavlinkSetLandPoint.doSetLandPoint(secondActivity.getApplicationContext(), secondActivity.drone, 8, latitude, longitude, highValue, secondActivity.logFileName);
                            secondActivity.mapUIFragment.homeHight = highValue;
                            secondActivity.mapUIFragment.operationId = 0;
                            MySharedPreferences.saveData("RETURN_POINT_TYPE", 33);
                            break;
                        case 34:
                            setRTLHeight();//设置home点参数
                            MavlinkSetLandPoint.doSetLandPoint(secondActivity.getApplicationContext(), secondActivity.drone, 16, latitude, longitude, highValue, secondActivity.logFileName);
                            secondActivity.mapUIFragment.homeHight = highValue;
                            secondActivity.mapUIFragment.operationId = 0;
                            secondActivity.mapUIFragment.drawDeactivate();
                            MySharedPreferences.saveData("RETURN_POINT_TYPE", 34);
                            break;
                        case 41:
                            //发送mavlink消息，设置电子围栏
                            msg_safety_set_allowed_area safeMavLinkMsg = new msg_safety_set_allowed_area();

                            // Latitude goes into x and longitude into y, and both corners share
                            // the chosen height as z.
                            safeMavLinkMsg.p1x = latitude;
                            safeMavLinkMsg.p1y = longitude;
                            safeMavLinkMsg.p1z = (float) highValue;

                            safeMavLinkMsg.p2x = latitude1;
                            safeMavLinkMsg.p2y = longitude1;
                            safeMavLinkMsg.p2z = (float) highValue;

                            safeMavLinkMsg.target_system = 1;
                            safeMavLinkMsg.target_component = 50;
                            safeMavLinkMsg.frame = 0;
                            safeMavLinkMsg.pack();

                            LogUtil.e(TAG, latitude + "," + longitude);
                            LogUtil.e(TAG, latitude1 + "," + longitude1);

                            boolean isSendFenceSuccessed = MavLinkSend.sendMavLinkMessageWrapper(secondActivity.getApplicationContext(), secondActivity.drone, safeMavLinkMsg);
                            // The map button background changes only when the send reports
                            // success.
                            if (isSendFenceSuccessed) {
                                secondActivity.mapUIFragment.setSButtonCleanBg();
                            }
                            // The phone log is written only when a log file name has been set.
                            if (!"".equals(secondActivity.logFileName)) {
                                secondActivity.cacheUtil.savePhoneLog(TimeUtil.getCurrentTime() + " " + safeMavLinkMsg.toString() + "\n", secondActivity.logFileName, true);
                            }
                            LogUtil.e("==", "==isSendFenceSuccessed =" + isSendFenceSuccessed);
                            secondActivity.mapUIFragment.operationId = 0;
                            // The fence flag and its bounds are saved even when the send failed;
                            // for example, latitudes 30.2 and 30.1 give LAT_MIN 30.1 and LAT_MAX
                            // 30.2.
                            MySharedPreferences.saveData("FENCE_SAFESET", true);
                            MySharedPreferences.saveData("FENCE_AREA_LAT_MIN", latitude < latitude1 ? latitude : latitude1);
                            MySharedPreferences.saveData("FENCE_AREA_LAT_MAX", latitude < latitude1 ? latitude1 : latitude);
                            MySharedPreferences.saveData("FENCE_AREA_LNG_MIN", longitude < longitude1 ? longitude : longitude1);
                            MySharedPreferences.saveData("FENCE_AREA_LNG_MAX", longitude < longitude1 ? longitude1 : longitude);
                            break;
                    }
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also runs for button-driven setProgress calls, so the label follows every change,
        // not just drags.
        refreshParamsValues();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    // 更新数值显示
    private void refreshParamsValues() {
        altitudeValue.setText(altitudeSeekBar.getProgress() + "m");
    }

    /**
     * Writes one parameter, RTL_RETURN_ALT, as a 32-bit real holding the current highValue through
     * the vehicle API of the activity's drone.
     */
    private void setRTLHeight() {
        List<Parameter> parametersList = new ArrayList<>();
        parametersList.add(new Parameter("RTL_RETURN_ALT", highValue, MAV_PARAM_TYPE.MAV_PARAM_TYPE_REAL32));

        Parameters parameters = new Parameters();
        parameters.setParametersList(parametersList);

        VehicleApi.getApi(secondActivity.drone).writeParameters(parameters);
    }

    /**
     * Each lifecycle hook calls the superclass first and then reports to the analytics and
     * application-state monitors.
     */
    public void onPause() {
        super.onPause();
        AnalysisModule.onPause();
    }

    public void onResume() {
        super.onResume();
        AnalysisModule.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

}
