package com.selvovan.gcs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.attribute.error.ErrorType;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.State;
import com.raltatix.services.android.lib.model.AbstractCommandListener;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.constant.PX4ModeDetails;
import com.selvovan.gcs.fragment.MapFragment;
import com.selvovan.gcs.fragment.dialogfragment.CompassCalDFragment;
import com.selvovan.gcs.fragment.video.VideoFragment;
import com.selvovan.gcs.mavlink.MavLinkChangMode;
import com.selvovan.gcs.mavlink.MavlinkAControl;
import com.selvovan.gcs.mavlink.MavlinkClearWP;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.model.enmu.ParameterCmd;
import com.selvovan.gcs.tools.DialogUtils;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.ToastUtil;
import com.galvavio.bdvoice.VoiceUtil;

public class SecondActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = SecondActivity.class.getSimpleName();
    public VideoFragment videoFragment;

    public MapFragment mapUIFragment;

    public VoiceUtil mVoiceUtil;

    public Context appContext;

    public ControlAircraft controlAircraft;

    public Drone drone;

    /**
     * 默认小地图
     */
    public boolean isShowSmallMap = true;

    /**
     * 变模式使用的基础值
     */
    public short changeModeBaseValue;

    /**
     * 保存日志时使用
     */
    public String logFileName;

    /**
     * 模拟遥控控制类，每200毫秒发送一次控制指令
     */
    public class ControlAircraft implements Runnable {

        @Override
        public void run() {
            // Sends fixed stick values (0, 0, 500, 0) and then re-posts itself on mHandler every
            // 200 ms, so it keeps sending until controlAircraft is removed from mHandler. The
            // reschedule uses the controlAircraft field, not this, so that field must point at the
            // running instance.
            MavlinkAControl.controlAircraft(getApplicationContext(), drone, (short) 0, (short) 0, (short) 500, (short) 0, "test", null);
            mHandler.postDelayed(controlAircraft, 200);
        }
    }

    public Handler mHandler;


    public DroneUtil mDroneUtil;
    private TextView text_safe_title;
    private LinearLayout layout_safe_title;
    private long time;
    private Handler mTimeHandler;
    private Runnable mRunnable;

    private long flyTime;
    private Runnable flyTimeRunnable;

    /**
     * 记录之前的模式，用于恢复
     */
    public String beforeValidMode;

    public boolean isValidMission;//是否有效航点


    private void takeoffAndLand() {


        if (drone.isConnected()) {
            final com.raltatix.services.android.lib.drone.property.State vehicleState = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
            // Armed counts the same as flying, so an armed aircraft on the ground gets the land
            // branch, not a takeoff.
            if (vehicleState.isFlying() || vehicleState.isArmed()) {
                //降落
                if ("PX4_AUTOLAND".equals(vehicleState.getVehicleMode().getLabel())) {
                    //已在降落模式时恢复之前的模式
                    MavLinkChangMode.restoreModeForStopMission(appContext, drone, beforeValidMode, logFileName);
                } else {
                    //切换到自动降落模式
                    MavLinkChangMode.changeModeMessage(appContext, drone, changeModeBaseValue, PX4ModeDetails.COPTER_PX4_AUTOLAND.getModeValue(), "", logFileName);
                }
            } else {
                //起飞
                MavLinkChangMode.changeModeMessage(appContext, drone, changeModeBaseValue, PX4ModeDetails.COPTER_PX4_MANUAL.getModeValue(), logFileName, new AbstractCommandListener() {
                    @Override
                    public void onSuccess() {

                        ToastUtil.shortToast(getApplicationContext(), getString(R.string.unlock_success_2second));

                        mHandler.sendEmptyMessageDelayed(313, 2000);
                    }

                    @Override
                    public void onError(int i) {
                        ToastUtil.shortToast(getApplicationContext(), getString(R.string.unlock_fail));
                    }

                    // A timeout is handled the same as success: the same toast, and message 313 is
                    // still posted 2000 ms later.
                    @Override
                    public void onTimeout() {

                        ToastUtil.shortToast(getApplicationContext(), getString(R.string.unlock_success_2second));

                        mHandler.sendEmptyMessageDelayed(313, 2000);
                    }
                });

            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != data) {
            // The result code, not the request code, picks the action, and a null data intent
            // skips both cases.
            switch (resultCode) {
                case 836:


                    String aircraft_mode = MySharedPreferences.getString("AIRCRAFTMODEL", "");
                    String aircraft_rom_version = MySharedPreferences.getString("AIRCRAFTROMVERSION", "13000001");
                    // The stored version is parsed as an int, and a non-numeric value throws here.
                    // The default "13000001" is at least 13000000, so with no stored version the
                    // 3-side calibration is chosen. With model "1" and version "12000005", it
                    // picks 6 sides.
                    int aircraft_version = Integer.valueOf(aircraft_rom_version);
                    if (aircraft_mode.equals("2") || aircraft_version >= 13000000) {
                        //3面校准
                        compassCalDCount = 3;
                    } else {
                        //6面校准
                        compassCalDCount = 6;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("count", compassCalDCount);
                    bundle.putString("mode", aircraft_mode);

                    // One fragment instance is reused, and its arguments are replaced on each
                    // result.
                    if (compassCalDFragment == null) {
                        compassCalDFragment = new CompassCalDFragment();
                    }
                    compassCalDFragment.setArguments(bundle);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(compassCalDFragment, "HightSettingFragment")
                            .commit();

                    break;

                case 837:

                    // The small-map layout is restored before the gimbal roll trim is shown.
                    if (!isShowSmallMap) {

                        videoBigMapSmall();

                        isShowSmallMap = true;
                    }

                    if (videoFragment != null) {
                        videoFragment.showGimbalRollTrim();
                    }

                    break;
            }
        }
    }

    /**
     * 发送关闭安全模式指令
     */
    private void offSafeMode() {

        Parameter new_user = new Parameter(ParameterCmd.NEW_USER.getName(), 1, 6);

        MavlinkCtlSettings.writeCtlParamters(drone, new_user);

    }


    /**
     * 启动倒计时
     */
    private void startCountDown() {

        // Removing before posting keeps at most one countdown tick pending, so repeated calls
        // never stack.
        mTimeHandler.removeCallbacks(mRunnable);
        mTimeHandler.postDelayed(mRunnable, 1000);

    }

    /**
     * 停止倒计时
     */
    private void stopCountDown() {

        mTimeHandler.removeCallbacks(mRunnable);

        //安全模式标题
        if (time > 0 && time <= 6000L) {
            String currentTime = formatLongToTimeString(time);
            text_safe_title.setText(String.format(getString(R.string.safe_mode_time), currentTime));
            layout_safe_title.setBackgroundResource(R.drawable.safe_mode_yellow_bg);
        } else {
            text_safe_title.setText(getString(R.string.safe_mode));
            layout_safe_title.setBackgroundResource(R.drawable.safe_mode_green_bg);
        }
    }

    /**
     * 把秒转化为时间 00:00:00
     */
    private String formatLongToTimeString(Long flyTime) {
        int hour = 0;
        int minute = 0;
        // The input is taken as seconds and cut to an int, and a null argument throws on unboxing.
        // For example, 3725 gives "01:02:05" and 6000 gives "01:40:00".
        int second = flyTime.intValue();
        LogUtil.e(TAG, second + "");
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        // Each field below 10 gets a leading zero. Hours above 99 simply print with more digits.
        String time = (hour > 9 ? hour : "0" + hour) + ":" + (minute > 9 ? minute : "0" + minute) + ":" + (second > 9 ? second : "0" + second);
        return time;
    }

    /**
     * 飞行模式字符转换
     */
    public String FlyMod(String flyMod) {
        // The match is exact and case-sensitive, and any unknown mode returns an empty string. A
        // null argument throws in the switch.
        String newMode = "";
        switch (flyMod) {
            case "manual"://手动
                newMode = getResources().getString(R.string.sf_manual);
                break;
            case "hightHolding"://定高
                newMode = getResources().getString(R.string.sf_hold_hight);
                break;
            case "positionHolding"://定点
                newMode = getResources().getString(R.string.sf_hold_position);
                break;
            case "waypointFly"://航点
                newMode = getResources().getString(R.string.waypoint_fly);
                break;
            case "takeOff"://起飞
                newMode = getResources().getString(R.string.sf_take_off);
                break;
            case "land"://降落
                newMode = getResources().getString(R.string.sf_land);
                break;
            case "return"://返航
                newMode = getResources().getString(R.string.sf_return);
                break;
            case "hovered"://悬停
                newMode = getResources().getString(R.string.sf_hovered);
                break;
            case "simple"://盲飞
                newMode = getResources().getString(R.string.sf_simple);
                break;
            case "orbit"://轨道
                newMode = getResources().getString(R.string.sf_circle_mode);
                break;
            case "followMe"://跟随
                newMode = getResources().getString(R.string.sf_followme);
                break;
            case "ConnectToControl"://遥控器连接
                newMode = getResources().getString(R.string.sf_connect_to_control);
                break;
        }
        return newMode;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean b;
        // The back key is consumed here and routed to exit(). Every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键交由exit处理
            exit();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    private void startTime() {
        // The counter restarts at zero, and any pending tick is dropped so the first new tick
        // comes one second later.
        flyTime = 0;
        mTimeHandler.removeCallbacks(flyTimeRunnable);
        mTimeHandler.postDelayed(flyTimeRunnable, 1000);
    }

    private void stopTime() {
        mTimeHandler.removeCallbacks(flyTimeRunnable);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        final State vehicleState = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");

        // The tip dialog appears only while the vehicle reports flying.
        if (vehicleState.isFlying()) {

            DialogUtils.createTipDialog(SecondActivity.this,
                    "温馨提示",
                    "飞机正在飞行是否退出？",
                    "",
                    "",
                    new DialogUtils.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }, null);
        }
    }

    /**
     * Set to 3 or 6 from the stored model and version, and passed to the calibration dialog as
     * "count".
     */
    private int compassCalDCount;//罗盘校准分几个面

    public CompassCalDFragment compassCalDFragment;


    /**
     * 3面校准
     */

    private void threeCompassCalD() {
        State state = mDroneUtil.updateState();

        if (state != null) {

            // A null state or NO_ERROR does nothing. For a 3-side calibration, opposite faces
            // share one index: down/up go to 0, left/right to 3, front/back to 2. The second
            // argument is 2 when an orientation is detected and 3 when that side is done.
            if (!ErrorType.NO_ERROR.name().equals(state.getAutopilotErrorId())) {

                String warning = state.getAutopilotErrorId();

                LogUtil.e("111111111111--->", warning);

                // When a waypoint is too far, the mission is marked invalid, every waypoint on the
                // vehicle is cleared and the mission UI is closed, in that order.
                if (ErrorType.WAYPOINT_TOO_FAR.name().equals(warning)) {//航点超出限制 清空

                    ToastUtil.shortToast(appContext, getString(R.string.waypoint_is_too_far));

                    isValidMission = false;

                    MavlinkClearWP.clearAllWaypoint(appContext, drone, logFileName);

                    mapUIFragment.closeWaypointMissionAndMenu(false);

                } else if (ErrorType.GPS_TIMEOUT.name().equals(warning)) {//GPS超时

                    ToastUtil.shortToast(appContext, getString(R.string.gps_is_out_of_time));

                } else if (ErrorType.GPS_SIGNAL_FOUND.name().equals(warning)) {//GPS找到

                    ToastUtil.shortToast(appContext, getString(R.string.find_gps_signal));

                } else if (ErrorType.CAL_DOWN_ORIENTATION_DETECTED.name().equals(warning) || ErrorType.CAL_UP_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(0, 2);

                } else if (ErrorType.CAL_LEFT_ORIENTATION_DETECTED.name().equals(warning) || ErrorType.CAL_RIGHT_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(3, 2);

                } else if (ErrorType.CAL_FRONT_ORIENTATION_DETECTED.name().equals(warning) || ErrorType.CAL_BACK_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(2, 2);

                } else if (ErrorType.CAL_DOWN_SIDE_DONE.name().equals(warning) || ErrorType.CAL_UP_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(0, 3);

                } else if (ErrorType.CAL_LEFT_SIDE_DONE.name().equals(warning) || ErrorType.CAL_RIGHT_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(3, 3);

                } else if (ErrorType.CAL_FRONT_SIDE_DONE.name().equals(warning) || ErrorType.CAL_BACK_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(2, 3);

                } else if (ErrorType.CAL_DONE.name().equals(warning)) {//校准完成

                    if (compassCalDFragment != null) {
                        compassCalDFragment.initCal();
                        compassCalDFragment.dismiss();
                    }

                    ToastUtil.shortToast(appContext, getString(R.string.ap01_settings_compass_cal_success));
                    mVoiceUtil.speak(getString(R.string.ap01_settings_compass_cal_success));

                } else if (ErrorType.CAL_FAILED.name().equals(warning)) {//校准失败

                    if (compassCalDFragment != null) {
                        compassCalDFragment.initCal();
                        compassCalDFragment.dismiss();
                    }

                    ToastUtil.shortToast(appContext, getString(R.string.ap01_settings_compass_cal_failed));
                    mVoiceUtil.speak(getString(R.string.ap01_settings_compass_cal_failed));

                } else if (ErrorType.CAL_TIMEOUT.name().equals(warning)) {

                    if (compassCalDFragment != null) {
                        compassCalDFragment.initCal();
                    }

                    ToastUtil.shortToast(appContext, getString(R.string.ap01_settings_compass_cal_timeout));
                    mVoiceUtil.speak(getString(R.string.ap01_settings_compass_cal_timeout));

                }
            }
        }


    }


    /**
     * 六面校准
     */

    private void sixCompassCalD() {
        State state = mDroneUtil.updateState();

        if (state != null) {
            if (!ErrorType.NO_ERROR.name().equals(state.getAutopilotErrorId())) {

                String warning = state.getAutopilotErrorId();

                if (ErrorType.WAYPOINT_TOO_FAR.name().equals(warning)) {//航点超出限制 清空

                    ToastUtil.shortToast(appContext, getString(R.string.waypoint_is_too_far));
                    isValidMission = false;

                    MavlinkClearWP.clearAllWaypoint(appContext, drone, logFileName);

                    mapUIFragment.closeWaypointMissionAndMenu(false);


                } else if (ErrorType.GPS_TIMEOUT.name().equals(warning)) {//GPS超时

                    ToastUtil.shortToast(appContext, getString(R.string.gps_is_out_of_time));

                } else if (ErrorType.GPS_SIGNAL_FOUND.name().equals(warning)) {//GPS找到

                    ToastUtil.shortToast(appContext, getString(R.string.find_gps_signal));

                } else if (ErrorType.CAL_UP_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(1, 2);

                } else if (ErrorType.CAL_DOWN_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(0, 2);

                } else if (ErrorType.CAL_LEFT_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(3, 2);

                } else if (ErrorType.CAL_FRONT_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(4, 2);

                } else if (ErrorType.CAL_RIGHT_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(5, 2);

                } else if (ErrorType.CAL_BACK_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(2, 2);

                } else if (ErrorType.CAL_UP_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(1, 3);

                } else if (ErrorType.CAL_DOWN_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(0, 3);

                } else if (ErrorType.CAL_LEFT_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(3, 3);

                } else if (ErrorType.CAL_FRONT_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(4, 3);

                } else if (ErrorType.CAL_RIGHT_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(5, 3);

                } else if (ErrorType.CAL_BACK_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(2, 3);

                } else if (ErrorType.CAL_DONE.name().equals(warning)) {//校准完成

                    if (compassCalDFragment != null) {
                        compassCalDFragment.initCal();
                        compassCalDFragment.dismiss();
                    }

                    ToastUtil.shortToast(appContext, getString(R.string.ap01_settings_compass_cal_success));
                    mVoiceUtil.speak(getString(R.string.ap01_settings_compass_cal_success));

                } else if (ErrorType.CAL_FAILED.name().equals(warning)) {//校准失败

                    if (compassCalDFragment != null) {
                        compassCalDFragment.initCal();
                        compassCalDFragment.dismiss();
                    }

                    ToastUtil.shortToast(appContext, getString(R.string.ap01_settings_compass_cal_failed));
                    mVoiceUtil.speak(getString(R.string.ap01_settings_compass_cal_failed));
                } else if (ErrorType.CAL_TIMEOUT.name().equals(warning)) {

                    if (compassCalDFragment != null) {
                        compassCalDFragment.initCal();
                    }

                    ToastUtil.shortToast(appContext, getString(R.string.ap01_settings_compass_cal_timeout));
                    mVoiceUtil.speak(getString(R.string.ap01_settings_compass_cal_timeout));

                }
            }
        }


    }

}
