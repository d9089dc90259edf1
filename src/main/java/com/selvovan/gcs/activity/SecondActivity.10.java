package com.selvovan.gcs.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.raltatix.android.client.Drone;
import com.raltatix.android.client.apis.GimbalApi;
import com.raltatix.services.android.lib.coordinate.LatLong;
import com.raltatix.services.android.lib.drone.property.Attitude;
import com.raltatix.services.android.lib.drone.property.Battery;
import com.raltatix.services.android.lib.drone.property.DistanceSensor;
import com.raltatix.services.android.lib.drone.property.Gps;
import com.raltatix.services.android.lib.drone.property.HelmStatus;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.raltatix.services.android.lib.drone.property.State;
import com.raltatix.services.android.lib.drone.property.VehicleMode;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.MapFragment;
import com.selvovan.gcs.fragment.dialogfragment.CompassCalDFragment;
import com.selvovan.gcs.fragment.video.VideoFragment;
import com.selvovan.gcs.fragment.video.VideoSettingFunction;
import com.selvovan.gcs.model.enmu.HelmStandards;
import com.selvovan.gcs.model.enmu.ParameterCmd;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.tools.ToastUtil;
import com.selvovan.gcs.tools.Utils;
import com.galvavio.bdvoice.VoiceUtil;
import com.selvovan.gcs.tools.unit.providers.length.LengthUnitProvider;
import com.selvovan.gcs.view.FlyCheckPopView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.beyene.sius.unit.length.LengthUnit;

public class SecondActivity extends BaseActivity implements View.OnClickListener {
    public Context appContext;

    public HashMap<String, Object> checkMap;
    public Drone drone;
    public DroneUtil mDroneUtil;

    public TextView main_title_info_tv;
    public VideoFragment videoFragment;
    public MapFragment mapUIFragment;

    public String beforeValidMode;
    private VideoSettingFunction videoSettingFunction;

    private LengthUnitProvider lengthUnitProvider;


    public VoiceUtil mVoiceUtil;

    public ScreenUtil screenUtil;
    public AlertDialog endMissionDialog;//退出航线任务确认框
    public CompassCalDFragment compassCalDFragment;

    private ProgressBar main_title_aircraft_battery_pb;
    private TextView main_title_aircraft_battery_tv;
    private LinearLayout layout_battery;

    private boolean isLowBatteryState;
    //flyCheck
    public FlyCheckPopView flyCheckPopView;
    private boolean isCheck; //防止重复刷新

    //定高定点
    private Button fly_thumb_btn;
    private RelativeLayout slide_fly_rl;
    private TextView text_aircraft_battery_bottom;
    private CheckBox isAutoControlHelm;
    private TextView heightTv;
    private TextView main_title_satellite;//卫星颗数

    public double currentAltitude;

    private int requestNum;

    private boolean isDlPower = false;
    public LinearLayout ctlMissionLayout;

    public void showMissionStartOrPause() {
        ctlMissionLayout.setVisibility(View.VISIBLE);
    }

    public void closeMissionStartOrPause() {
        ctlMissionLayout.setVisibility(View.GONE);
    }

    public void closeEndMissionDialog() {
        if (endMissionDialog != null) {
            endMissionDialog.dismiss();
        }
    }

    /**
     * 启动飞行检测
     */
    public void flyCheckParameters() {
        State flyState = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
        if (flyState != null) {
            // The pre-flight check is built only while the drone is disarmed, and only once per
            // activity.
            if (!flyState.isArmed()) {
                LogUtil.i("flyCheckPopView", "flyCheckPopView...................init");
                if (flyCheckPopView == null) {
                    flyCheckPopView = new FlyCheckPopView(this, findViewById(R.id.relativelayout));
                    isCheck = true;
                }
            }
        }
    }

    /**
     * 读取是否为新手模式
     */
    private void safeModeParameters() {
        List<String> safeList = new ArrayList<>();
        safeList.add(ParameterCmd.NEW_USER.getName());
        // If the parameter was queued for reading, fetch it from the drone. Otherwise use the
        // parameters already held by the drone.
        boolean isAdded = addReadParameters(safeList);
        if (isAdded) {
            getParameters();
        } else {
            Parameters parameters = drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
            getSafeMode(parameters);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once per new flyCheckPopView, because isCheck is cleared here. It waits for window
        // focus so the anchor view is attached before the popup is shown.
        if (hasFocus && isCheck && flyCheckPopView != null) {
            flyCheckPopView.showAtLocation(findViewById(R.id.relativelayout), Gravity.CENTER, 0, 0);
            isCheck = false;
            requestNum = 1;
            getFlyCheckInfo();
        }
    }

    private void getFlyCheckInfo() {
        List<String> flyList = new ArrayList<>();
        // Only parameters with no entry in checkMap are requested, so a retry fetches just the
        // missing ones.
        if (!checkMap.containsKey("PV_V_STAT")) {
            flyList.add(ParameterCmd.PV_V_STAT.getName());
        }   //传感器
        if (!checkMap.containsKey("PV_GIM_STATUS")) {
            flyList.add(ParameterCmd.PV_GIM_STATUS.getName());
        }   //云台
        if (!checkMap.containsKey("PV_CAM_SD_LEFT")) {
            flyList.add(ParameterCmd.PV_CAM_SD_LEFT.getName());
        }  //SD 剩余容量

        if (!checkMap.containsKey("PV_RC_BATT")) {
            flyList.add(ParameterCmd.PV_RC_BATT.getName());
        }    //遥控器电量;
        if (!checkMap.containsKey("PV_RC_MODE")) {
            flyList.add(ParameterCmd.PV_RC_MODE.getName());
        }    //手飞模式

        addReadParametersForDelay(flyList);
        getParametersForDelay();
    }

    /**
     * gps颗数
     */
    private void updateGpsCount() {
        int satellitesCount = 0;
        Gps gps = mDroneUtil.updateGPS();
        if (gps != null && gps.isValid()) {
            satellitesCount = gps.getSatellitesCount();
        }

        // Any fix of 1 to 12 satellites triggers the voice prompt. With more than 7 satellites
        // while armed, the DL power call is made only the first time.
        if (satellitesCount > 0 && satellitesCount <= 12) {
            mVoiceUtil.speak(getString(R.string.satellites_normal));

            State state = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
            if (satellitesCount > 7 && state.isArmed()) {
                if (!isDlPower) {
                    videoSettingFunction.mSetDlPower();
                    isDlPower = true;
                }
            }
        }

        // A count of 0 (no valid fix) is still shown, in red like any count up to 12.
        if (satellitesCount >= 0) {
            main_title_satellite.setText(satellitesCount + "");
            if (satellitesCount <= 12) {
                main_title_satellite.setTextColor(getResources().getColor(R.color.color_red));
            } else {
                main_title_satellite.setTextColor(getResources().getColor(R.color.color_black));
            }
        }
    }

    /**
     * 飞机位置
     */
    private void updateGpsPosition() {
        Gps gps = mDroneUtil.updateGPS();
        // A position of exactly 0,0 is treated as no fix, so the marker and distance are not moved
        // there.
        if (gps != null && gps.isValid() && (gps.getPosition().getLatitude() != 0 || gps.getPosition().getLongitude() != 0)) {
            LatLong latLong = gps.getPosition();
            // Update the drone marker.
            mapUIFragment.updateAircraftPosition(latLong);
            showDistanceInfo();
        }
    }

    /**
     * 飞行模式
     */
    private void updateFlyMode() {

        String oldMode = mDroneUtil.updateState().getVehicleMode().getLabel();
        String newMode = oldMode;
        String oldString = main_title_info_tv.getText().toString();
        // An "Unknown" label leaves the title and all mission state untouched.
        if (!newMode.equals("Unknown")) {
            newMode = FlyMod(oldMode);

            updateFlyLandView();
            // The mode change is detected by comparing with the text currently shown in the title,
            // not with a stored mode.
            if (!newMode.equals(oldString)) {
                if (VehicleMode.COPTER_PX4_AUTOCIRCLE.getLabel().equals(oldString) && mapUIFragment.isMissionChoosed) {
                    mapUIFragment.stopAutoCircle(false);
                    ToastUtil.shortToast(appContext, getString(R.string.have_switched_to) + newMode + getString(R.string.current_autocircle_task_is_over));
                }
                if (VehicleMode.COPTER_PX4_FOLLOWME.getLabel().equals(oldString) && mapUIFragment.isMissionChoosed) {
                    mapUIFragment.stopFollowMe(false);
                    ToastUtil.shortToast(appContext, getString(R.string.have_switched_to) + newMode + getString(R.string.current_followme_task_is_over));
                }

                // The waypoint task ends when leaving AUTOMISSION or AUTOLOITER for any mode other
                // than the other of the pair, while beforeMissionMode is set. It also ends when
                // leaving beforeValidMode while waypointState is 6.
                if ((VehicleMode.COPTER_PX4_AUTOMISSION.getLabel().equals(oldString) && !"".equals(mapUIFragment.beforeMissionMode) && !newMode.equals(VehicleMode.COPTER_PX4_AUTOLOITER.getLabel())) || (VehicleMode.COPTER_PX4_AUTOLOITER.getLabel().equals(oldString) && !"".equals(mapUIFragment.beforeMissionMode) && !newMode.equals(VehicleMode.COPTER_PX4_AUTOMISSION.getLabel())) || (beforeValidMode.equals(oldString) && mapUIFragment.waypointState == 6)) {
                    if (mapUIFragment.isMissionChoosed) {
                        mapUIFragment.closeWaypointMissionAndMenu(false);
                        ToastUtil.shortToast(appContext, getString(R.string.have_switched_to) + newMode + getString(R.string.current_waypoint_task_is_over));
                    }
                }
                // Remembers the last of POSCTL, MANUAL or SUPERSIMPLE as the mode to compare
                // against later.
                if (VehicleMode.COPTER_PX4_POSCTL.getLabel().equals(newMode) || VehicleMode.COPTER_PX4_MANUAL.getLabel().equals(newMode) || VehicleMode.COPTER_PX4_SUPERSIMPLE.getLabel().equals(newMode))
                    beforeValidMode = newMode;

                if (VehicleMode.COPTER_PX4_SUPERSIMPLE.getLabel().equals(newMode))
                    mapUIFragment.showSuperSimpleSafeArea();
                else
                    mapUIFragment.hideSuperSimpleSafeArea();

            }
            // Spoken on every call, even if the mode has not changed. Manual mode with a safe area
            // set cancels the area and speaks a warning instead of the mode name.
            main_title_info_tv.setText(newMode);
            main_title_info_tv.setTextColor(getResources().getColor(R.color.color_green));
            if (VehicleMode.COPTER_PX4_MANUAL.getLabel().equals(newMode) && mapUIFragment.safeSet) {
                mapUIFragment.cancelSafe(true);
                mVoiceUtil.speak(getResources().getString(R.string.safe_not_work_in_manual_mode));
            } else {
                mVoiceUtil.speak(newMode);
            }
        }
    }

    /**
     * 高度 H
     */
    private void updateAltitude() {

        double mAltitude = mDroneUtil.updateAltitude().getAltitude();
        State state = mDroneUtil.updateState();
        // A disarmed drone always shows H:0, whatever altitude is reported.
        if (!state.isArmed()) {
            mAltitude = 0;
        }

        LengthUnit altitudeInMyUnit = lengthUnitProvider.boxBaseValueToTarget(mAltitude);
        currentAltitude = altitudeInMyUnit.getValue();
        heightTv.setText(String.format("H:%s", lengthUnitProvider.lengthUnitToString(altitudeInMyUnit)));
    }

    /**
     * Yaw Angle
     */
    private void updateAttitude() {
        Attitude attitude = mDroneUtil.updateAttitude();
        if (attitude != null) {
            mapUIFragment.updateAircraftAngle(attitude.getYaw());
            if (compassCalDFragment != null && compassCalDFragment.getDialog() != null && compassCalDFragment.getDialog().isShowing()) {
                compassCalDFragment.updateAttitude(attitude);
            }
        }
    }

    private void updateGimbalAttitude() {
        // Gimbal yaw angle
        GimbalApi.GimbalOrientation gimbalOrientation = getGcsapp().getGimbalOrientation();
        if (gimbalOrientation != null) {
            mapUIFragment.updateGimbalAngle(gimbalOrientation.getYaw());
            if (compassCalDFragment != null && compassCalDFragment.getDialog() != null && compassCalDFragment.getDialog().isShowing()) {
                compassCalDFragment.updateGimbalAttitude(gimbalOrientation);
            }
        }
    }

    /**
     * 飞机电池
     */
    private void updateBattery() {
        int batteryremain = 0;
        double battery_voltage = 0;
        Battery battery = mDroneUtil.updateBattery();
        if (battery != null) {
            batteryremain = (int) battery.getBatteryRemain();
            battery_voltage = battery.getBatteryVoltage();
        }

        // A negative remaining value skips the whole battery display update.
        if (batteryremain >= 0) {
            boolean isShowBatteryVoltage = MySharedPreferences.getBoolean("SHOW_BATTERY_VOLTAGE", false);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_battery.getLayoutParams();
            // 显示电池电压
            if (isShowBatteryVoltage) {
                // With voltage 0 the previous layout and text are left as they were.
                if (battery_voltage > 0) {
                    text_aircraft_battery_bottom.setVisibility(View.GONE);
                    // Height is 60/750 of the screen height, e.g. a 1500 px screen gives 120 px.
                    params.height = (int) (screenUtil.getScreenHeight() / 750.0 * 60.0);
                    main_title_aircraft_battery_tv.setText(batteryremain + "%\n" + Utils.formatDouble(battery_voltage) + "v");
                }
            }
            // 只显示电池电量
            else {
                text_aircraft_battery_bottom.setVisibility(View.VISIBLE);
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                main_title_aircraft_battery_tv.setText(batteryremain + "%");
            }
            layout_battery.setLayoutParams(params);
            main_title_aircraft_battery_pb.setProgress(batteryremain);
            // Passes the used fraction, e.g. 80% remaining gives 0.2.
            changePlaneLocation(1 - batteryremain / 100.0f);

            // Below 10% the warning is spoken only while connected and disarmed.
            if (batteryremain < 10) {
                State state = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
                if (drone != null && drone.isConnected() && state != null && !state.isArmed()) {
                    mVoiceUtil.speak(getString(R.string.battery_low_cannot_takeoff));

                }
            }

            if (isLowBatteryState) {
                int color = getResources().getColor(R.color.color_red);
                main_title_aircraft_battery_tv.setTextColor(color);
                main_title_aircraft_battery_pb.setBackgroundResource(R.drawable.title_plane_pw0_red_new);
                main_title_aircraft_battery_pb.setProgressDrawable(getResources().getDrawable(R.drawable.main_title_aircraft_battery_lay_red));
            } else {
                main_title_aircraft_battery_pb.setBackgroundResource(R.drawable.ac_battary_0);
                main_title_aircraft_battery_tv.setTextColor(getResources().getColor(R.color.color_black));
                main_title_aircraft_battery_pb.setProgressDrawable(getResources().getDrawable(R.drawable.main_title_aircraft_battery_lay_new));
            }
        }
    }

    private void udateCompassCal(int orientation, int status) {
        if (compassCalDFragment != null) {
            compassCalDFragment.setCompassCalStatus(orientation, status);
        }
    }

    //超声波
    private void udateDistanceSensor() {
        DistanceSensor distanceSensor = mDroneUtil.updateDistanceSensor();
        // The sensor value is divided by 100 before display, e.g. 250 becomes 2.5.
        videoFragment.showDistanceImg((float) (distanceSensor.getCurrentDistance() / 100.0));
    }



    private void updateFlyCheck(Parameters parameters) {
        Parameter pv_v_stat = parameters.getParameter(ParameterCmd.PV_V_STAT.getName());
        Parameter pv_gim_status = parameters.getParameter(ParameterCmd.PV_GIM_STATUS.getName());
        Parameter pv_cam_sd_left = parameters.getParameter(ParameterCmd.PV_CAM_SD_LEFT.getName());
        Parameter rcmode = parameters.getParameter(ParameterCmd.PV_RC_MODE.getName());
        Parameter pv_rc_batt = parameters.getParameter(ParameterCmd.PV_RC_BATT.getName());
        if (pv_v_stat != null) {
            // Reads the raw IEEE bit pattern of the float, not its numeric value, so 1.0f becomes
            // 1065353216 and only 0.0f gives 0. The "gps > 0" test is made on these bits.
            int gps = Float.floatToIntBits((float) pv_v_stat.getValue());
            // The voice alert fires only when the key is first stored. Later parameter updates
            // refresh the value without repeating it.
            if (gps > 0 && !checkMap.containsKey("PV_V_STAT")) {
                mVoiceUtil.speak(getString(R.string.check_sensor_error_cannot_fly));
            }
            checkMap.put("PV_V_STAT", gps);
        }
        if (pv_gim_status != null) {
            int gim = Float.floatToIntBits((float) pv_gim_status.getValue());
            checkMap.put("PV_GIM_STATUS", gim);
        }
        if (rcmode != null) {
            checkMap.put("PV_RC_MODE", (int) rcmode.getValue());
        }
        if (pv_rc_batt != null) {
            int rc_batt = (int) pv_rc_batt.getValue();
            if (rc_batt < 10 && !checkMap.containsKey("PV_RC_BATT")) {
                mVoiceUtil.speak(getString(R.string.remote_power_low));
            }
            checkMap.put("PV_RC_BATT", rc_batt);
        }

        Battery battery = mDroneUtil.updateBattery();
        // A temperature of 0 is treated as no reading and is not stored. Above 70 the shutdown
        // warning is spoken once.
        if (battery.getTemperature() != 0) {
            if (battery.getTemperature() > 70 && !checkMap.containsKey("PV_BATT_TEMP")) {
                mVoiceUtil.speak(getString(R.string.temperature_high_shutdown));
            }
            checkMap.put("PV_BATT_TEMP", battery.getTemperature());
        }

        if (pv_cam_sd_left != null) {
            int sd_left = Float.floatToIntBits((float) pv_cam_sd_left.getValue());
            if (sd_left < 50 && !checkMap.containsKey("PV_CAM_SD_LEFT")) {
                mVoiceUtil.speak(getString(R.string.sd_left_low));
            }
            checkMap.put("PV_CAM_SD_LEFT", sd_left);
        } else {
            ToastUtil.longToast(this, getString(R.string.sd_card_empty));
        }
        String flyModel = mDroneUtil.updateState().getVehicleMode().getLabel();
        String flyMod = FlyMod(flyModel);
        checkMap.put("fly_model", flyMod);

        LogUtil.d("check_date", "check_size=" + checkMap.size());
        flyCheckPopView.setCheckMsg(checkMap);
        // At most one retry. onWindowFocusChanged sets requestNum to 1, and this raises it to 2.
        // "fly_model" is always added, so the map can hold 7 keys. Below 6 means at least two
        // checks are still missing.
        if (checkMap.size() < 6 && requestNum < 2) {
            requestNum++;
            getFlyCheckInfo();
        }
    }

    /**
     * 更新定高定点状态
     */
    private void updateHelm() {

        HelmStatus helmStatus = drone.getAttribute("com.raltatix.services.android.lib.attribute.HELM");
        // In auto helm mode the manual slide control is hidden but keeps its layout space.
        boolean isHelmMode = (helmStatus.getMode() == HelmStandards.HELM_MODE_AUTO.getStandardsValue());
        isAutoControlHelm.setChecked(isHelmMode);
        slide_fly_rl.setVisibility(isHelmMode ? View.INVISIBLE : View.VISIBLE);
        int resId = R.drawable.tripod_close;
        // An expect value of closed shows the tripod_open image. Any value other than the two
        // known ones keeps tripod_close.
        if (helmStatus.getExpect() == HelmStandards.HELM_EXPECT_CLOSED.getStandardsValue()) {
            resId = R.drawable.tripod_open;
        } else if (helmStatus.getExpect() == HelmStandards.HELM_EXPECT_OPENED.getStandardsValue()) {
            resId = R.drawable.tripod_close;
        }
        fly_thumb_btn.setBackgroundResource(resId);
    }

}
