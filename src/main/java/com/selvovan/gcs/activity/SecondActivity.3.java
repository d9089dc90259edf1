package com.selvovan.gcs.activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.ReturnPoint;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.MapFragment;
import com.selvovan.gcs.mavlink.MavLinkChangMode;
import com.selvovan.gcs.mavlink.MavlinkSetLandPoint;
import com.selvovan.gcs.tools.DialogUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.ToastUtil;
import com.galvavio.bdvoice.VoiceUtil;

/**
 * Activity that turns the drone's return-point status bits into map updates, toasts, speech and
 * dialogs.
 */
public class SecondActivity extends BaseActivity implements View.OnClickListener {

    public Drone drone;

    private ProgressBar main_title_aircraft_battery_pb;
    private TextView main_title_aircraft_battery_tv;

    /**
     * Set to true only by the 0x200 and 0x400 battery alerts below. Nothing in this class sets it
     * back to false.
     */
    private boolean isLowBatteryState; // true 处于报警状态

    // 语音播报模块
    public VoiceUtil mVoiceUtil;

    // 全局上下文对象
    public Context appContext;

    public String logFileName;

    public MapFragment mapUIFragment;

    /**
     * Non-null only while the return-battery dialog is open. The 0x100 branch checks it to avoid
     * stacking dialogs, and every path that closes the dialog nulls it.
     */
    public AlertDialog tipDialog;

    /**
     * Seconds left on the return countdown. It starts at 10, and the runnable decrements it once
     * per tick.
     */
    int tipRtlTime;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }


    /**
     * 处理起飞降落
     */
    private void processTakeoffLand() {

        // 状态的每一位对应一种提示或报警
        ReturnPoint rp = (ReturnPoint) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.RETURN_POINT");
        // Each status bit is tested on its own, so one call can raise several alerts, in ascending
        // bit order. rp is used without a null check, so the drone must already hold a return
        // point when this runs.
        if ((rp.getStatus() & 0x20L) == 0x20L) {
            ToastUtil.shortToast(this, R.string.surpersimple_trigger_liter);
            mVoiceUtil.speak(getString(R.string.surpersimple_trigger_liter));
        }

        if ((rp.getStatus() & 0x40L) == 0x40L) {
            // Logs the masked bit, so the value is always 64 when this branch runs.
            LogUtil.d("locationClient", "Status<<6=" + (rp.getStatus() & 0x40L));

            double land_lat = rp.getCoordinate().getLatitude();
            double land_lng = rp.getCoordinate().getLongitude();

            // Bits 6 and 7 both read the same coordinate. If both are set, the ctl and RTL markers
            // move to the same place.
            mapUIFragment.updateCtlPos(land_lat, land_lng);
        }

        if ((rp.getStatus() & 0x80L) == 0x80L) {
            double land_lat = rp.getCoordinate().getLatitude();
            double land_lng = rp.getCoordinate().getLongitude();

            mapUIFragment.updateRTLPos(land_lat, land_lng);

        }

        if ((rp.getStatus() & 0x100L) == 0x100L) {
            // 返航电量报警提示
            if (tipDialog != null && tipDialog.isShowing()) {
                // This return exits the whole method, not just this alert. While the dialog is
                // open, every higher bit in this status (0x200 and up) is skipped as well.
                return;
            }
            // Countdown ticks. The first run shows 10, and each later run, 1000 ms apart, shows
            // one less. The label goes 10 down to 1, and RTL is requested about 10 s after the
            // dialog opens unless a button stops it.
            final Runnable rtl = new Runnable() {
                @Override
                public void run() {
                    if (tipRtlTime > 0) {
                        ((Button) tipDialog.findViewById(R.id.yesBtn)).setText(getString(R.string.dialog_done) + "(" + tipRtlTime + ")");
                        tipRtlTime--;
                        // Drops any pending copy before rescheduling, so only one tick is ever
                        // queued.
                        getHandler().removeCallbacks(this);
                        getHandler().postDelayed(this, 1000);
                    } else {
                        // Nulled before the mode change, so a later 0x100 status can open a fresh
                        // dialog.
                        tipDialog.dismiss();
                        tipDialog = null;
                        MavLinkChangMode.changModeToRTL(appContext, drone, logFileName);
                    }
                }
            };
            // Both buttons cancel the countdown, so the automatic RTL only fires if neither is
            // pressed. The buttons differ only in the value they pass to doSetLandPoint.
            tipDialog = DialogUtils.createHAlertDialog(SecondActivity.this, null, getString(R.string.battery_low), getString(R.string.dialog_done), getString(R.string.dialog_cancel), new DialogUtils.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MavlinkSetLandPoint.doSetLandPoint(SecondActivity.this, drone, 32L, 0, 0, 0, "");
                    getHandler().removeCallbacks(rtl);
                    tipDialog.dismiss();
                    tipDialog = null;
                }
            }, new DialogUtils.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MavlinkSetLandPoint.doSetLandPoint(SecondActivity.this, drone, 64L, 0, 0, 0, "");
                    getHandler().removeCallbacks(rtl);
                    tipDialog.dismiss();
                    tipDialog = null;
                }
            });
            // The dialog is shown and the counter set before the first post, because the runnable
            // reads yesBtn from this dialog and tipRtlTime on its first run.
            tipDialog.show();
            tipRtlTime = 10;
            getHandler().post(rtl);
            ToastUtil.shortToast(this, R.string.battery_low);
            mVoiceUtil.speak(getString(R.string.battery_low));
        }

        /**
         * 低电量报警
         */
        if ((rp.getStatus() & 0x200L) == 0x200L) {
            // This dialog is not kept in a field, so the tipDialog guard does not apply to it.
            // Each call with this bit set opens another one.
            DialogUtils.createHAlertDialog(SecondActivity.this, null, getString(R.string.battery_lower), getString(R.string.dialog_konw), null, null, null).show();
            ToastUtil.shortToast(this, R.string.battery_lower);
            mVoiceUtil.speak(getString(R.string.battery_lower));
            // 变红
            int colorRed = getResources().getColor(R.color.color_red);
            main_title_aircraft_battery_tv.setTextColor(colorRed);
            main_title_aircraft_battery_pb.setBackgroundResource(R.drawable.title_plane_pw0_red_new);
            main_title_aircraft_battery_pb.setProgressDrawable(getResources().getDrawable(R.drawable.main_title_aircraft_battery_lay_red));

            isLowBatteryState = true;
        }
        /**
         * 低电量报警
         */
        if ((rp.getStatus() & 0x400L) == 0x400L) {
            // Same handling as the 0x200 branch. If a status has both bits set, the dialog, toast
            // and speech all happen twice.
            DialogUtils.createHAlertDialog(SecondActivity.this, null, getString(R.string.battery_lower), getString(R.string.dialog_konw), null, null, null).show();
            ToastUtil.shortToast(this, R.string.battery_lower);
            mVoiceUtil.speak(getString(R.string.battery_lower));

            // 变红
            int colorRed = getResources().getColor(R.color.color_red);
            main_title_aircraft_battery_tv.setTextColor(colorRed);
            main_title_aircraft_battery_pb.setBackgroundResource(R.drawable.title_plane_pw0_red_new);
            main_title_aircraft_battery_pb.setProgressDrawable(getResources().getDrawable(R.drawable.main_title_aircraft_battery_lay_red));

            isLowBatteryState = true;
        }
        /**
         * 电调过温报警
         */
        if ((rp.getStatus() & 0x800L) == 0x800L) {
            ToastUtil.longToast(this, R.string.control_temperature_anomalies);
            mVoiceUtil.speak(getString(R.string.control_temperature_anomalies));
        }

        /**
         * bit12 传感器未初始化，不允许解锁
         */
        if ((rp.getStatus() & 0x1000L) == 0x1000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_sens_no_init);
            mVoiceUtil.speak(getString(R.string.tkf_arm_sens_no_init));
        }

        /**
         * bit13 无GPS不允许解锁
         */
        if ((rp.getStatus() & 0x2000L) == 0x2000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_new_us_no_gps);
            mVoiceUtil.speak(getString(R.string.tkf_arm_new_us_no_gps));
        }

        /**
         * bit14 林荫道不允许解锁
         */
        if ((rp.getStatus() & 0x4000L) == 0x4000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_in_grove);
            mVoiceUtil.speak(getString(R.string.tkf_arm_in_grove));
        }

        /**
         * bit15 危急电量不允许解锁
         */
        if ((rp.getStatus() & 0x8000L) == 0x8000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_criti_bat);
            mVoiceUtil.speak(getString(R.string.tkf_arm_criti_bat));
        }

        /**
         * bit16 无SD卡不允许解锁
         */
        if ((rp.getStatus() & 0x10000L) == 0x10000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_no_sd);
            mVoiceUtil.speak(getString(R.string.tkf_arm_no_sd));
        }

        /**
         * bit17 小飞模式GPS无效不允许解锁
         */
        if ((rp.getStatus() & 0x20000L) == 0x20000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_super_simple_gps_no_valid);
            mVoiceUtil.speak(getString(R.string.tkf_arm_super_simple_gps_no_valid));
        }

        /**
         * bit18 小飞模式无遥控不允许解锁
         */
        if ((rp.getStatus() & 0x40000L) == 0x40000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_super_simple_rc_no_valid);
            mVoiceUtil.speak(getString(R.string.tkf_arm_super_simple_rc_no_valid));
        }

        /**
         * bit19 GPS无效不允许切换定点模式
         */
        if ((rp.getStatus() & 0x80000L) == 0x80000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_pos_no_valid_posctl);
            mVoiceUtil.speak(getString(R.string.tkf_trans_pos_no_valid_posctl));
        }

        /**
         * bit20 GPS无效不允许切换跟随模式
         */
        if ((rp.getStatus() & 0x100000L) == 0x100000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_gps_no_valid_follow);
            mVoiceUtil.speak(getString(R.string.tkf_trans_gps_no_valid_follow));
        }

        /**
         * bit21 GPS无效不允许切换环绕模式
         */
        if ((rp.getStatus() & 0x200000L) == 0x200000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_gps_no_valid_cycle);
            mVoiceUtil.speak(getString(R.string.tkf_trans_gps_no_valid_cycle));
        }

        /**
         * bit22 GPS无效不允许切换小飞模式
         */
        if ((rp.getStatus() & 0x400000L) == 0x400000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_gps_no_valid_super_simple);
            mVoiceUtil.speak(getString(R.string.tkf_trans_gps_no_valid_super_simple));
        }

        /**
         * bit23 GPS无效不允许切换返航模式
         */
        if ((rp.getStatus() & 0x800000L) == 0x800000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_gps_no_valid_rtl);
            mVoiceUtil.speak(getString(R.string.tkf_trans_gps_no_valid_rtl));
        }

        /**
         * bit24 GPS无效不允许切换悬停模式
         */
        if ((rp.getStatus() & 0x1000000L) == 0x1000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_gps_no_valid_loiter);
            mVoiceUtil.speak(getString(R.string.tkf_trans_gps_no_valid_loiter));
        }

        /**
         * bit25 GPS无效不允许切换航点模式
         */
        if ((rp.getStatus() & 0x2000000L) == 0x2000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_gps_no_valid_mission);
            mVoiceUtil.speak(getString(R.string.tkf_trans_gps_no_valid_mission));
        }

        /**
         * bit26 遥控无效，无法切换跟随模式
         */
        if ((rp.getStatus() & 0x4000000L) == 0x4000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_rc_no_valid_follow);
            mVoiceUtil.speak(getString(R.string.tkf_trans_rc_no_valid_follow));
        }

        /**
         * bit27 遥控无效，无法切换环绕模式
         */
        if ((rp.getStatus() & 0x8000000L) == 0x8000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_rc_no_valid_cycle);
            mVoiceUtil.speak(getString(R.string.tkf_trans_rc_no_valid_cycle));
        }

        /**
         * bit28 遥控无效，无法切换小飞模式
         */
        if ((rp.getStatus() & 0x10000000L) == 0x10000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_rc_no_valid_super_simple);
            mVoiceUtil.speak(getString(R.string.tkf_trans_rc_no_valid_super_simple));
        }

        /**
         * bit29 home点无效，无法切换返航模式
         */
        if ((rp.getStatus() & 0x20000000L) == 0x20000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_home_no_valid_rtl);
            mVoiceUtil.speak(getString(R.string.tkf_trans_home_no_valid_rtl));
        }

        /**
         * bit30 home点无效，无法切换航点模式
         */
        if ((rp.getStatus() & 0x40000000L) == 0x40000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_home_no_valid_mission);
            mVoiceUtil.speak(getString(R.string.tkf_trans_home_no_valid_mission));
        }

        /**
         * bit31 无法切换模式
         */
        if ((rp.getStatus() & 0x80000000L) == 0x80000000L) {
            // The mask needs the L suffix. As an int, 0x80000000 is negative and widens to
            // 0xFFFFFFFF80000000, so the test would only match if bits 31 through 63 were all set.
            ToastUtil.longToast(this, R.string.tkf_trans_atl_no_valid);
            mVoiceUtil.speak(getString(R.string.tkf_trans_atl_no_valid));
        }

        /**
         *  bit32 位置无效不允许起飞
         */
        if ((rp.getStatus() & 0x100000000L) == 0x100000000L) {
            // Bits 32 and up exist only in a long, so these tests can match only because
            // getStatus() carries the full 64-bit value.
            ToastUtil.longToast(this, R.string.tkf_trans_pos_no_valid_takeoff);
            mVoiceUtil.speak(getString(R.string.tkf_trans_pos_no_valid_takeoff));
        }

        /**
         *  bit33 位置无效不允许降落
         */
        if ((rp.getStatus() & 0x200000000L) == 0x200000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_pos_no_valid_land);
            mVoiceUtil.speak(getString(R.string.tkf_trans_pos_no_valid_land));
        }

        /**
         *  bit34 位置无效
         */
        if ((rp.getStatus() & 0x400000000L) == 0x400000000L) {
            ToastUtil.longToast(this, R.string.tkf_demo_pos_no_valid);
            mVoiceUtil.speak(getString(R.string.tkf_demo_pos_no_valid));
        }

        /**
         *  bit35 遥控信号丢失
         */
        if ((rp.getStatus() & 0x800000000L) == 0x800000000L) {
            ToastUtil.longToast(this, R.string.tkf_nav_rcl);
            mVoiceUtil.speak(getString(R.string.tkf_nav_rcl));
        }

        /**
         *  bit36 遥控信号恢复
         */
        if ((rp.getStatus() & 0x1000000000L) == 0x1000000000L) {
            ToastUtil.longToast(this, R.string.tkf_nav_rcl_regain);
            mVoiceUtil.speak(getString(R.string.tkf_nav_rcl_regain));
        }

        /**
         *  bit37 遥控信号丢失，悬停
         */
        if ((rp.getStatus() & 0x2000000000L) == 0x2000000000L) {
            ToastUtil.longToast(this, R.string.tkf_nav_rcl_loiter);
            mVoiceUtil.speak(getString(R.string.tkf_nav_rcl_loiter));
        }

        /**
         *  bit38 遥控信号丢失，返航
         */
        if ((rp.getStatus() & 0x4000000000L) == 0x4000000000L) {
            ToastUtil.longToast(this, R.string.tkf_nav_rcl_rtl);
            mVoiceUtil.speak(getString(R.string.tkf_nav_rcl_rtl));
        }

        /**
         *  bit39 遥控信号丢失，降落
         */
        if ((rp.getStatus() & 0x8000000000L) == 0x8000000000L) {
            ToastUtil.longToast(this, R.string.tkf_nav_rcl_land);
            mVoiceUtil.speak(getString(R.string.tkf_nav_rcl_land));
        }

        /**
         *  bit40 无GPS，降落
         */
        if ((rp.getStatus() & 0x10000000000L) == 0x10000000000L) {
            ToastUtil.longToast(this, R.string.tkf_nav_no_gps_land);
            mVoiceUtil.speak(getString(R.string.tkf_nav_no_gps_land));
        }

        /**
         *  bit41 打开失败
         */
        if ((rp.getStatus() & 0x20000000000L) == 0x20000000000L) {
            ToastUtil.longToast(this, R.string.tkf_helm_open_fail);
            mVoiceUtil.speak(getString(R.string.tkf_helm_open_fail));
        }

        /**
         *  bit42 关闭失败
         */
        if ((rp.getStatus() & 0x40000000000L) == 0x40000000000L) {
            ToastUtil.longToast(this, R.string.tkf_helm_close_fail);
            mVoiceUtil.speak(getString(R.string.tkf_helm_close_fail));
        }

        /**
         *  bit43 遥控器低电
         */
        if ((rp.getStatus() & 0x80000000000L) == 0x80000000000L) {
            ToastUtil.longToast(this, R.string.tkf_rc_low_bat);
            mVoiceUtil.speak(getString(R.string.tkf_rc_low_bat));
        }

        /**
         *  bit44 电子围栏
         */
        if ((rp.getStatus() & 0x100000000000L) == 0x100000000000L) {
            ToastUtil.longToast(this, R.string.tkf_fence);
            mVoiceUtil.speak(getString(R.string.tkf_fence));
        }
        //增加报警1.GPS丢失，切换降落点
        if ((rp.getStatus() & 0x200000000000L) == 0x200000000000L) {
            ToastUtil.longToast(this, R.string.gps_lost_change_point);
            mVoiceUtil.speak(getString(R.string.gps_lost_change_point));
        }
        // 增加报警2.遥控器信号丢失，切换降落点
        if ((rp.getStatus() & 0x400000000000L) == 0x400000000000L) {
            ToastUtil.longToast(this, R.string.remote_lost_change_point);
            mVoiceUtil.speak(getString(R.string.remote_lost_change_point));
        }
        // 增加报警3 光流故障，无法切换降落点
        if ((rp.getStatus() & 0x800000000000L) == 0x800000000000L) {
            ToastUtil.longToast(this, R.string.optical_flow_lost_can_not_change_point);
            mVoiceUtil.speak(getString(R.string.optical_flow_lost_can_not_change_point));
        }
        // 增加报警4 高度超限，无法切换降落点
        if ((rp.getStatus() & 0x1000000000000L) == 0x1000000000000L) {
            ToastUtil.longToast(this, R.string.hight_out_can_not_change_point);
            mVoiceUtil.speak(getString(R.string.hight_out_can_not_change_point));
        }
        // 增加报警5 光流故障，视觉定点切手动
        if ((rp.getStatus() & 0x2000000000000L) == 0x2000000000000L) {
            ToastUtil.longToast(this, R.string.optical_flow_bad_change_Manual);
            mVoiceUtil.speak(getString(R.string.optical_flow_bad_change_Manual));
        }
        // 增加报警6 高度超限，视觉定点切手动
        if ((rp.getStatus() & 0x4000000000000L) == 0x4000000000000L) {
            ToastUtil.longToast(this, R.string.hight_out_change_Manual);
            mVoiceUtil.speak(getString(R.string.hight_out_change_Manual));
        }
        // 增加报警7 光流故障
        if ((rp.getStatus() & 0x8000000000000L) == 0x8000000000000L) {
            ToastUtil.longToast(this, R.string.ptical_flow_bad);
            mVoiceUtil.speak(getString(R.string.ptical_flow_bad));
        }
        // 增加匹配报警8 超高
        if ((rp.getStatus() & 0x10000000000000L) == 0x10000000000000L) {
            ToastUtil.longToast(this, R.string.hight_out);
            mVoiceUtil.speak(getString(R.string.hight_out));
        }
        // 增加匹配报警9 遥控链路丢失
        if ((rp.getStatus() & 0x20000000000000L) == 0x20000000000000L) {
            ToastUtil.longToast(this, R.string.romote_link_lost);
            mVoiceUtil.speak(getString(R.string.romote_link_lost));
        }
        // 接近禁飞区
        if ((rp.getStatus() & 0x40000000000000L) == 0x40000000000000L) {
            ToastUtil.longToast(this, R.string.close_to_nofly);
            mVoiceUtil.speak(getString(R.string.close_to_nofly));
        }
        // 当前模式不允许解锁
        if ((rp.getStatus() & 0x80000000000000L) == 0x80000000000000L) {
            ToastUtil.longToast(this, R.string.current_mode_can_not_unclock);
            mVoiceUtil.speak(getString(R.string.current_mode_can_not_unclock));
        }
        // 无用户位置
        if ((rp.getStatus() & 0x100000000000000L) == 0x100000000000000L) {
            ToastUtil.longToast(this, R.string.no_user_position);
            mVoiceUtil.speak(getString(R.string.no_user_position));
        }
        // 气压计异常
        if ((rp.getStatus() & 0x200000000000000L) == 0x200000000000000L) {
            ToastUtil.longToast(this, R.string.barometer_exception);
            mVoiceUtil.speak(getString(R.string.barometer_exception));
        }
        // 无法获取电池电量
        if ((rp.getStatus() & 0x400000000000000L) == 0x400000000000000L) {
            ToastUtil.longToast(this, R.string.cannot_get_power_of_battery);
            mVoiceUtil.speak(getString(R.string.cannot_get_power_of_battery));
        }
    }
}
