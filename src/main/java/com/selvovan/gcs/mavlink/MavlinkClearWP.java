/*
 * Sends MISSION_CLEAR_ALL to system 1, component 1, through the listener-less MavLinkSend path.
 * The boolean result is dropped, so a failed hand-off shows only as MavLinkSend's toast. The
 * message text is then logged when a log path is given.
 */
package com.selvovan.gcs.mavlink;

import android.content.Context;

import com.MAVLink.common.msg_mission_clear_all;
import com.raltatix.android.client.Drone;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.TimeUtil;

public class MavlinkClearWP {

    /**
     * 清除所点
     *
     * @param mContext
     * @param drone
     * @param logPath
     */
    public static void clearAllWaypoint(Context mContext, Drone drone, String logPath) {
        msg_mission_clear_all msg = new msg_mission_clear_all();
        msg.target_system = 1;
        msg.target_component = 1;
        msg.pack();
        MavLinkSend.sendMavLinkMessageWrapper(mContext, drone, msg);

        if (!"".equals(logPath)) {
            new CacheUtil(mContext).savePhoneLog(TimeUtil.getCurrentTime() + " " + msg.toString() + "\n", logPath, true);
        }
    }
}
