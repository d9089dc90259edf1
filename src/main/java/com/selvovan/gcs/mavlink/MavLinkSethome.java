/*
 * Sends a COMMAND_LONG DO_SET_HOME to system 1, component 50, through the listener-less
 * MavLinkSend path. The home type goes in param1 and latitude, longitude and altitude in params 5
 * to 7. The message text is then appended to a phone log when a log path is given.
 */
package com.selvovan.gcs.mavlink;

import android.content.Context;

import com.MAVLink.common.msg_command_long;
import com.MAVLink.enums.MAV_CMD;
import com.raltatix.android.client.Drone;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.TimeUtil;

public class MavLinkSethome {
    //强制锁桨数字
    public static final int EMERGENCY_DISARM_MAGIC_NUMBER = 21196;

    /**
     * 返航点设置接口
     *
     * @param mContext
     * @param drone
     * @param HomeType 0  -> use specified location 1 -> use current location.

     * @param lat
     * @param lon
     * @param alt
     * @param logPath
     */
    public static void doSetHome(Context mContext, Drone drone, short HomeType, float lat, float lon, float alt, String logPath) {
        msg_command_long msg = new msg_command_long();
        msg.target_system = 1;
        msg.target_component = 50;
        msg.command = MAV_CMD.MAV_CMD_DO_SET_HOME;
        // The short is widened to float, so 1 becomes 1.0f.
        msg.param1 = HomeType;
        msg.param2 = 0.0f;
        msg.param3 = 0.0f;
        msg.param4 = 0.0f;
        // COMMAND_LONG params are floats, which hold about 7 significant digits. A coordinate such
        // as 113.1234567 is carried as roughly 113.12346.
        msg.param5 = lat;
        msg.param6 = lon;
        msg.param7 = alt;
        msg.confirmation = 0;
        msg.pack();
        MavLinkSend.sendMavLinkMessageWrapper(mContext, drone, msg);

        if (!"".equals(logPath)) {
            new CacheUtil(mContext).savePhoneLog(TimeUtil.getCurrentTime() + " " + msg.toString() + "\n", logPath, true);
        }
    }
}
