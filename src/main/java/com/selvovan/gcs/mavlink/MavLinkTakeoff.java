/*
 * Sends a COMMAND_LONG NAV_TAKEOFF to system 1, component 50, with the target altitude in param7.
 * It goes through the listener-less MavLinkSend path and is logged when a log path is given.
 */
package com.selvovan.gcs.mavlink;

import android.content.Context;

import com.MAVLink.common.msg_command_long;
import com.MAVLink.enums.MAV_CMD;
import com.raltatix.android.client.Drone;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.TimeUtil;

public class MavLinkTakeoff {

    /**
     * 起飞指令
     *
     * @param mContext
     * @param drone
     * @param alt
     * @param logPath
     */
    public static void takeoff(Context mContext, Drone drone, double alt, String logPath) {
        msg_command_long msg = new msg_command_long();
        msg.target_system = 1;
        msg.target_component = 50;
        msg.command = MAV_CMD.MAV_CMD_NAV_TAKEOFF;
        // Only param7 is set. The other params keep whatever values the new message starts with.
        // The double is narrowed to float, so 12.5 stays 12.5.
        msg.param7 = (float) alt;
        msg.pack();
        MavLinkSend.sendMavLinkMessageWrapper(mContext, drone, msg);

        // A null path is not equal to "", so it is passed on to savePhoneLog.
        if (!"".equals(logPath)) {
            new CacheUtil(mContext).savePhoneLog(TimeUtil.getCurrentTime() + " " + msg.toString() + "\n", logPath, true);
        }
    }
}
