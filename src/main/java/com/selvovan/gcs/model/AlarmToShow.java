/*
 * Turns a 64-bit alarm word into a user alert. doAlarm tests single-bit masks in a fixed order
 * and, for a matching bit, shows a short toast and speaks the same string resource through
 * VoiceUtil. getInstance shares one instance across the process and keeps the Context and
 * VoiceUtil captured on its first call. Masks for bits 5 to 30 are ints and those from bit 31 up
 * are longs; all are tested against the long passed to doAlarm.
 */
package com.selvovan.gcs.model;

import android.content.Context;
import android.widget.Toast;

import com.galvavio.bdvoice.VoiceUtil;
import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ToastUtil;

public class AlarmToShow {

    /**
     * Each constant is a single-bit mask. No constant exists for bits 0 to 4, 6, 7, 59 or 60, so
     * those bits in the word passed to doAlarm produce no alert.
     */
    public static final int IN_SUPER_RADIUS = 1 << 5;
    public static final int REACH_LOW_BAT_RETURN = 1 << 8;
    public static final int ALTITUDE_LOWER = 1 << 9;
    public static final int ALTITUDE_HEIGHT = 1 << 10;
    public static final int IMUERROR = 1 << 11;//imu校準

    public static final int SENROS_NO_LIMIT = 1 << 12;
    public static final int NO_NEW_GPS = 1 << 13;//新手没有GPS

    public static final int MESSAGW_IN_GROUP = 1 << 14;
    public static final int SUPERLOW_BAT = 1 << 15;// 超低电量
    public static final int NOSDCARD = 1 << 16;//未插sd 卡
    public static final int SUPERSIMPLELOW_GPS = 1 << 17;

    public static final int SUPERSIMPLELOW_OR_CIRCLE = 1 << 18;
    public static final int LOW_GPS_INVALIDPOSCTL = 1 << 19;

    public static final int NOFOLLOW = 1 << 20;
    public static final int LOW_GPS_CLICLE_MODE = 1 << 21;
    public static final int LOW_GPS_SUPERSIMPLE = 1 << 22;
    public static final int LOW_GPS_RETURN = 1 << 23;
    public static final int LOW_GPS_STAY = 1 << 24;
    public static final int LOW_GPS_MISSION = 1 << 25;
    public static final int NO_RL_POINVALID_FOLLOW = 1 << 26;
    public static final int NO_RC_POS_CYCLE = 1 << 27;
    public static final int NO_RC_POS_SUPERSIMPLE = 1 << 28;
    public static final int NO_HOME_AUTO = 1 << 29;
    public static final int NO_HOME_MISSION = 1 << 30;
    /**
     * From bit 31 on the masks are long; the cast binds before the shift. An int 1 << 31 is
     * negative and would sign-extend to 0xFFFFFFFF80000000 when widened, so the test would need
     * all upper 32 bits set. An int 1 << 32 wraps to 1, because int shifts use the count mod 32.
     */
    public static final long NO_ALT_AUTO_TAKEOFF = (long) 0x1 << 31;
    public static final long LOW_AUTO_TAKEOFF = (long) 0x1 << 32;
    public static final long LOW_AUTO_LAND = (long) 0x1 << 33;
    public static final long LOW_POINT_CHANGE_MAN = (long) 0x1 << 34;
    public static final long ALARM_LIST_SIGNAL_LOST_CHECK = (long) 0x1 << 35;
    public static final long ALARM_LIST_SIGNAL_RESTORE = (long) 0x1 << 36;
    public static final long ALARM_AIRCRAFT_ULTRASOUND_ABNORMAL = (long) 0x1 << 37;
    public static final long ALARM_AIRCRAFT_OPTICAL_FLOW_ABNORMAL = (long) 0x1 << 38;
    public static final long ALARM_AIRCRAFT_GPS_ABNORMA = (long) 0x1 << 39;
    public static final long ALARM_AIRCRAFT_MAGNETOMETER_ABNORMAL = (long) 0x1 << 40;
    public static final long ALARM_AIRCRAFT_ACCELEROMETER_ABNORMAL = (long) 0x1 << 41;
    public static final long ALARM_AIRCRAFT_GYRO_ABNORMAL = (long) 0x1 << 42;
    public static final long RCL_LOW_BAT = (long) 0x1 << 43;
    public static final long MSG_NEAR_FENCE = (long) 0x1 << 44;
    public static final long NO_GPS_POSCTL = (long) 0x1 << 45;
    public static final long LOST_GPS_POSTL = (long) 0x1 << 46;
    public static final long LOST_FOLLOW_NO_POSCTL = (long) 0x1 << 47;
    public static final long MSG_YEYONGD_SOUND_NOP = (long) 0x1 << 48;
    public static final long LOST_FOLLOW_MANUAL = (long) 0x1 << 49;
    public static final long BEYOND_SOUND_MANUAL = (long) 0x1 << 50;
    public static final long MSG_LOST_FOLLOW = (long) 0x1 << 51;
    public static final long MSG_BE_SOUND = (long) 0x1 << 52;
    public static final long MSG_RCDOWN_LINK = (long) 0x1 << 53;
    public static final long TRIGGER_FENCE = (long) 0x1 << 54;
    public static final long NO_CURREN_NOARM = (long) 0x1 << 55;
    public static final long NORCPOSNOPEPSON = (long) 0x1 << 56;
    public static final long ALARM_AIRCRAFT_BAROMETER_ABNORMAL = (long) 0x1 << 57;
    public static final long ALARM_AIRCRAFT_NO_BATTERY_ABNORMAL = (long) 0x1 << 58;
    public static final long AIR_BROKEN_RETURN = (long) 0x1 << 61;
    public static final long AIR_BROKEN_LAND = (long) 0x1 << 62;
    /**
     * 1L << 63 equals Long.MIN_VALUE, a negative long; the (failed & mask) == mask test still
     * isolates just this bit.
     */
    public static final long AIR_BROKEN_HOVER = (long) 0x1 << 63;


    /**
     * Lazily created single instance returned to every caller of getInstance.
     */
    private static AlarmToShow alarmToShow;
    /**
     * Context from the first getInstance call; it resolves every alarm string and shows every
     * toast for the life of the singleton.
     */
    private Context mContext;

    /**
     * Speech helper fetched once in the constructor; each alarm that fires is spoken through it
     * right after its toast.
     */
    private VoiceUtil mVoice;

    /**
     * Builds the instance on the first call only. Later calls return that instance and ignore
     * their Context argument, so the first caller's Context is the one kept.
     */
    public static AlarmToShow getInstance(Context mContext) {
        if (alarmToShow == null) {
            alarmToShow = new AlarmToShow(mContext);
        }
        return alarmToShow;
    }

    /**
     * Private so that instances come only through getInstance.
     */
    private AlarmToShow(Context mContext) {
        this.mContext = mContext;
        // VoiceUtil is obtained with the same Context that is stored above.
        this.mVoice = VoiceUtil.getInstance(mContext);
    }

    // 根据报警的不同值进行对应的弹窗提醒
    public void doAlarm(long failed) {
        // Checks run from bit 5 upward, and every block through bit 58 returns after alerting, so
        // at most one of those alarms is shown per call and the lowest set bit wins. Example:
        // failed = REACH_LOW_BAT_RETURN | NOSDCARD = 256 + 65536 = 65792; the bit-8 test matches,
        // its toast and speech fire, and the bit-16 alarm is not shown. failed = 0 matches nothing
        // and shows nothing. The int masks are positive, so they widen to long with zero upper
        // bits.
        if ((failed & IN_SUPER_RADIUS) == IN_SUPER_RADIUS) {
            ToastUtil.shortToast(mContext, R.string.alarm_list_in_super_radius);
            mVoice.speak(mContext.getString(R.string.alarm_list_in_super_radius));
            return;
        }
        // The same pattern repeats for each flag: a mask test, a toast of a string resource, then
        // speech of that same resource, then return.
        if ((failed & REACH_LOW_BAT_RETURN) == REACH_LOW_BAT_RETURN) {
            ToastUtil.shortToast(mContext, R.string.alarm_list_reach_low_bat_return);
            mVoice.speak(mContext.getString(R.string.alarm_list_reach_low_bat_return));
            return;
        }
        // ALTITUDE_LOWER (bit 9) is tested before ALTITUDE_HEIGHT (bit 10), so if both are set
        // only the low-altitude message appears.
        if ((failed & ALTITUDE_LOWER) == ALTITUDE_LOWER) {
            ToastUtil.shortToast(mContext, R.string.low_line_land);
            mVoice.speak(mContext.getString(R.string.low_line_land));
            return;
        }
        if ((failed & ALTITUDE_HEIGHT) == ALTITUDE_HEIGHT) {
            ToastUtil.shortToast(mContext, R.string.hight_out);
            mVoice.speak(mContext.getString(R.string.hight_out));
            return;
        }
        if ((failed & IMUERROR) == IMUERROR) {
            ToastUtil.shortToast(mContext, R.string.IMUERROR);
            mVoice.speak(mContext.getString(R.string.IMUERROR));
            return;
        }
        if ((failed & SENROS_NO_LIMIT) == SENROS_NO_LIMIT) {
            ToastUtil.shortToast(mContext, R.string.senros_no_linit);
            mVoice.speak(mContext.getString(R.string.senros_no_linit));
            return;
        }
        if ((failed & NO_NEW_GPS) == NO_NEW_GPS) {
            ToastUtil.shortToast(mContext, R.string.NewUserNoGPS);
            mVoice.speak(mContext.getString(R.string.NewUserNoGPS));
            return;
        }
        if ((failed & MESSAGW_IN_GROUP) == MESSAGW_IN_GROUP) {
            ToastUtil.shortToast(mContext, R.string.message_in_grove);
            mVoice.speak(mContext.getString(R.string.message_in_grove));
            return;
        }
        // SUPERLOW_BAT is bit 15, so when REACH_LOW_BAT_RETURN (bit 8) is also set, only the bit-8
        // message is shown.
        if ((failed & SUPERLOW_BAT) == SUPERLOW_BAT) {
            ToastUtil.shortToast(mContext, R.string.superlowbattery);
            mVoice.speak(mContext.getString(R.string.superlowbattery));
            return;
        }
        if ((failed & NOSDCARD) == NOSDCARD) {
            ToastUtil.shortToast(mContext, R.string.nosdcard);
            mVoice.speak(mContext.getString(R.string.nosdcard));
            return;
        }
        if ((failed & SUPERSIMPLELOW_GPS) == SUPERSIMPLELOW_GPS) {
            ToastUtil.shortToast(mContext, R.string.super_simplelow_GPS);
            mVoice.speak(mContext.getString(R.string.super_simplelow_GPS));
            return;
        }
        if ((failed & SUPERSIMPLELOW_OR_CIRCLE) == SUPERSIMPLELOW_OR_CIRCLE) {
            ToastUtil.shortToast(mContext, R.string.supersimpleorcloc);
            mVoice.speak(mContext.getString(R.string.supersimpleorcloc));
            return;
        }
        if ((failed & LOW_GPS_INVALIDPOSCTL) == LOW_GPS_INVALIDPOSCTL) {
            ToastUtil.shortToast(mContext, R.string.low_gpsinvalid_posctl);
            mVoice.speak(mContext.getString(R.string.low_gpsinvalid_posctl));
            return;
        }
        if ((failed & NOFOLLOW) == NOFOLLOW) {
            ToastUtil.shortToast(mContext, R.string.no_follow);
            mVoice.speak(mContext.getString(R.string.no_follow));
            return;
        }
        if ((failed & LOW_GPS_CLICLE_MODE) == LOW_GPS_CLICLE_MODE) {
            ToastUtil.shortToast(mContext, R.string.low_gps_clicle_mode);
            mVoice.speak(mContext.getString(R.string.low_gps_clicle_mode));
            return;
        }
        if ((failed & LOW_GPS_SUPERSIMPLE) == LOW_GPS_SUPERSIMPLE) {
            ToastUtil.shortToast(mContext, R.string.low_gps_supersimple);
            mVoice.speak(mContext.getString(R.string.low_gps_supersimple));
            return;
        }
        if ((failed & LOW_GPS_RETURN) == LOW_GPS_RETURN) {
            ToastUtil.shortToast(mContext, R.string.low_gps_return);
            mVoice.speak(mContext.getString(R.string.low_gps_return));
            return;
        }
        if ((failed & LOW_GPS_STAY) == LOW_GPS_STAY) {
            ToastUtil.shortToast(mContext, R.string.low_gps_stay);
            mVoice.speak(mContext.getString(R.string.low_gps_stay));
            return;
        }
        if ((failed & LOW_GPS_MISSION) == LOW_GPS_MISSION) {
            ToastUtil.shortToast(mContext, R.string.low_gps_mission);
            mVoice.speak(mContext.getString(R.string.low_gps_mission));
            return;
        }
        if ((failed & NO_RL_POINVALID_FOLLOW) == NO_RL_POINVALID_FOLLOW) {
            ToastUtil.shortToast(mContext, R.string.no_rl_poinvalid_follow);
            mVoice.speak(mContext.getString(R.string.no_rl_poinvalid_follow));
            return;
        }
        if ((failed & NO_RC_POS_CYCLE) == NO_RC_POS_CYCLE) {
            ToastUtil.shortToast(mContext, R.string.no_rc_pos_cycle);
            mVoice.speak(mContext.getString(R.string.no_rc_pos_cycle));
            return;
        }
        if ((failed & NO_RC_POS_SUPERSIMPLE) == NO_RC_POS_SUPERSIMPLE) {
            ToastUtil.shortToast(mContext, R.string.no_rc_pos_supersimple);
            mVoice.speak(mContext.getString(R.string.no_rc_pos_supersimple));
            return;
        }
        if ((failed & NO_HOME_AUTO) == NO_HOME_AUTO) {
            ToastUtil.shortToast(mContext, R.string.no_home_auto);
            mVoice.speak(mContext.getString(R.string.no_home_auto));
            return;
        }
        if ((failed & NO_HOME_MISSION) == NO_HOME_MISSION) {
            ToastUtil.shortToast(mContext, R.string.no_home_mission);
            mVoice.speak(mContext.getString(R.string.no_home_mission));
            return;
        }
        // First long mask. failed is already long, so the & is done in 64 bits and this bit can be
        // isolated.
        if ((failed & NO_ALT_AUTO_TAKEOFF) == NO_ALT_AUTO_TAKEOFF) {
            ToastUtil.shortToast(mContext, R.string.no_alt_auto_takeoff);
            mVoice.speak(mContext.getString(R.string.no_alt_auto_takeoff));
            return;
        }
        if ((failed & LOW_AUTO_TAKEOFF) == LOW_AUTO_TAKEOFF) {
            ToastUtil.shortToast(mContext, R.string.low_auto_takeoff);
            mVoice.speak(mContext.getString(R.string.low_auto_takeoff));
            return;
        }
        if ((failed & LOW_AUTO_LAND) == LOW_AUTO_LAND) {
            ToastUtil.shortToast(mContext, R.string.low_auto_land);
            mVoice.speak(mContext.getString(R.string.low_auto_land));
            return;
        }
        if ((failed & LOW_POINT_CHANGE_MAN) == LOW_POINT_CHANGE_MAN) {
            ToastUtil.shortToast(mContext, R.string.low_pos_change_man);
            mVoice.speak(mContext.getString(R.string.low_pos_change_man));
            return;
        }
        // Signal-lost (bit 35) and signal-restored (bit 36) are separate bits. If both are set in
        // one word, only the lost alert fires because its test comes first.
        if ((failed & ALARM_LIST_SIGNAL_LOST_CHECK) == ALARM_LIST_SIGNAL_LOST_CHECK) {
            ToastUtil.shortToast(mContext, R.string.alarm_list_signal_lost_check);
            mVoice.speak(mContext.getString(R.string.alarm_list_signal_lost_check));
            return;
        }

        if ((failed & ALARM_LIST_SIGNAL_RESTORE) == ALARM_LIST_SIGNAL_RESTORE) {
            ToastUtil.shortToast(mContext, R.string.alarm_list_signal_restore);
            mVoice.speak(mContext.getString(R.string.alarm_list_signal_restore));
            return;
        }
        if ((failed & ALARM_AIRCRAFT_ULTRASOUND_ABNORMAL) == ALARM_AIRCRAFT_ULTRASOUND_ABNORMAL) {
            ToastUtil.shortToast(mContext, R.string.alarm_Aircraft_Ultrasound_abnormal);
            mVoice.speak(mContext.getString(R.string.alarm_Aircraft_Ultrasound_abnormal));
            return;
        }
        if ((failed & ALARM_AIRCRAFT_OPTICAL_FLOW_ABNORMAL) == ALARM_AIRCRAFT_OPTICAL_FLOW_ABNORMAL) {
            ToastUtil.shortToast(mContext, R.string.alarm_Aircraft_Optical_flow_abnormal);
            mVoice.speak(mContext.getString(R.string.alarm_Aircraft_Optical_flow_abnormal));
            return;
        }
        if ((failed & ALARM_AIRCRAFT_GPS_ABNORMA) == ALARM_AIRCRAFT_GPS_ABNORMA) {
            ToastUtil.shortToast(mContext, R.string.alarm_Aircraft_GPS_abnorma);
            mVoice.speak(mContext.getString(R.string.alarm_Aircraft_GPS_abnorma));
            return;
        }
        if ((failed & ALARM_AIRCRAFT_MAGNETOMETER_ABNORMAL) == ALARM_AIRCRAFT_MAGNETOMETER_ABNORMAL) {
            ToastUtil.shortToast(mContext, R.string.alarm_Aircraft_Magnetometer_abnormal);
            mVoice.speak(mContext.getString(R.string.alarm_Aircraft_Magnetometer_abnormal));
            return;
        }
        if ((failed & ALARM_AIRCRAFT_ACCELEROMETER_ABNORMAL) == ALARM_AIRCRAFT_ACCELEROMETER_ABNORMAL) {
            ToastUtil.shortToast(mContext, R.string.alarm_Aircraft_Accelerometer_abnormal);
            mVoice.speak(mContext.getString(R.string.alarm_Aircraft_Accelerometer_abnormal));
            return;
        }
        if ((failed & ALARM_AIRCRAFT_GYRO_ABNORMAL) == ALARM_AIRCRAFT_GYRO_ABNORMAL) {
            ToastUtil.shortToast(mContext, R.string.alarm_Aircraft_Gyro_abnormal);
            mVoice.speak(mContext.getString(R.string.alarm_Aircraft_Gyro_abnormal));
            return;
        }
        // Alerts for bits 43 and above are reached only when none of bits 5 to 42 is set.
        if ((failed & RCL_LOW_BAT) == RCL_LOW_BAT) {
            ToastUtil.shortToast(mContext, R.string.rcl_low_bat);
            mVoice.speak(mContext.getString(R.string.rcl_low_bat));
            return;
        }

        // From here the toast and speech calls are separated by blank lines; the behaviour is the
        // same as in the blocks above.
        if ((failed & MSG_NEAR_FENCE) == MSG_NEAR_FENCE) {
            ToastUtil.shortToast(mContext, R.string.msg_near_fence);

            mVoice.speak(mContext.getString(R.string.msg_near_fence));
            return;
        }

        if ((failed & NO_GPS_POSCTL) == NO_GPS_POSCTL) {
            ToastUtil.shortToast(mContext, R.string.no_gps_posctl);

            mVoice.speak(mContext.getString(R.string.no_gps_posctl));
            return;
        }

        if ((failed & LOST_GPS_POSTL) == LOST_GPS_POSTL) {
            ToastUtil.shortToast(mContext, R.string.lost_gps_postl);

            mVoice.speak(mContext.getString(R.string.lost_gps_postl));
            return;
        }

        if ((failed & LOST_FOLLOW_NO_POSCTL) == LOST_FOLLOW_NO_POSCTL) {
            ToastUtil.shortToast(mContext, R.string.lost_follow_no_posctl);

            mVoice.speak(mContext.getString(R.string.lost_follow_no_posctl));
            return;
        }

        if ((failed & MSG_YEYONGD_SOUND_NOP) == MSG_YEYONGD_SOUND_NOP) {
            ToastUtil.shortToast(mContext, R.string.msg_yeyongd_sound_nop);

            mVoice.speak(mContext.getString(R.string.msg_yeyongd_sound_nop));
            return;
        }

        if ((failed & LOST_FOLLOW_MANUAL) == LOST_FOLLOW_MANUAL) {
            ToastUtil.shortToast(mContext, R.string.lost_follow_manual);

            mVoice.speak(mContext.getString(R.string.lost_follow_manual));
            return;
        }

        if ((failed & BEYOND_SOUND_MANUAL) == BEYOND_SOUND_MANUAL) {
            ToastUtil.shortToast(mContext, R.string.beyond_sound_manual);

            mVoice.speak(mContext.getString(R.string.beyond_sound_manual));
            return;
        }

        if ((failed & MSG_LOST_FOLLOW) == MSG_LOST_FOLLOW) {
            // From this block on, the toast gets the resolved string instead of the resource id.
            // The spoken text is still the same resource.
            ToastUtil.shortToast(mContext, mContext.getString(R.string.msg_lost_follow));

            mVoice.speak(mContext.getString(R.string.msg_lost_follow));
            return;
        }

        if ((failed & MSG_BE_SOUND) == MSG_BE_SOUND) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.msg_be_sound));

            mVoice.speak(mContext.getString(R.string.msg_be_sound));
            return;
        }

        if ((failed & MSG_RCDOWN_LINK) == MSG_RCDOWN_LINK) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.msg_rcdown_link));

            mVoice.speak(mContext.getString(R.string.msg_rcdown_link));
            return;
        }

        // TRIGGER_FENCE (bit 54) is tested after MSG_NEAR_FENCE (bit 44), so a word carrying both
        // shows only the near-fence alert.
        if ((failed & TRIGGER_FENCE) == TRIGGER_FENCE) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.trigger_fence));

            mVoice.speak(mContext.getString(R.string.trigger_fence));
            return;
        }

        if ((failed & NO_CURREN_NOARM) == NO_CURREN_NOARM) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.no_curren_noarm));

            mVoice.speak(mContext.getString(R.string.no_curren_noarm));
            return;
        }

        if ((failed & NORCPOSNOPEPSON) == NORCPOSNOPEPSON) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.norcposnoperson));

            mVoice.speak(mContext.getString(R.string.norcposnoperson));
            return;
        }
        if ((failed & ALARM_AIRCRAFT_BAROMETER_ABNORMAL) == ALARM_AIRCRAFT_BAROMETER_ABNORMAL) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.alarm_Aircraft_Barometer_abnormal));
            mVoice.speak(mContext.getString(R.string.alarm_Aircraft_Barometer_abnormal));
            return;
        }
        // Last block that returns. Getting past it means none of the defined bits from 5 to 58 was
        // set.
        if ((failed & ALARM_AIRCRAFT_NO_BATTERY_ABNORMAL) == ALARM_AIRCRAFT_NO_BATTERY_ABNORMAL) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.alarm_Aircraft_no_battery_abnormal));
            mVoice.speak(mContext.getString(R.string.alarm_Aircraft_no_battery_abnormal));
            return;
        }
        // The three blocks for bits 61, 62 and 63 have no return, so each set bit among them gets
        // its own toast and speech, in that order. Example: failed = AIR_BROKEN_RETURN |
        // AIR_BROKEN_LAND gives two toasts and two spoken messages, return first, then land.
        if ((failed & AIR_BROKEN_RETURN) == AIR_BROKEN_RETURN) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.air_broken_return));
            mVoice.speak(mContext.getString(R.string.air_broken_return));
        }
        // Runs even after the bit-61 alert above has fired in the same call.
        if ((failed & AIR_BROKEN_LAND) == AIR_BROKEN_LAND) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.air_broken_land));
            mVoice.speak(mContext.getString(R.string.air_broken_land));
        }
        // Tested last. A set bit 63 makes failed negative, and the mask test still matches it.
        if ((failed & AIR_BROKEN_HOVER) == AIR_BROKEN_HOVER) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.air_broken_hover));
            mVoice.speak(mContext.getString(R.string.air_broken_hover));
        }
    }
}
