/*
 * Sends a mount_configure message to system 1, component 1, carrying the given mode with all three
 * stabilisation flags at 0. It goes through the listener-less MavLinkSend path, and the message
 * text is logged when a log path is given.
 */
package com.selvovan.gcs.mavlink;

import android.content.Context;

import com.MAVLink.ardupilotmega.msg_mount_configure;
import com.raltatix.android.client.Drone;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.TimeUtil;

public class MavlinkAutoDyne {

    /**
     * 打开多重动态开关
     *
     * @param mContext
     * @param drone
     * @param mode
     * @param logPath
     */
    public static void startAutoDyne(Context mContext, Drone drone, int mode, String logPath) {

        msg_mount_configure msg = new msg_mount_configure();
        msg.target_system = 1;
        msg.target_component = 1;
        // The byte cast keeps the low 8 bits and sign-extends them into the short. So 3 stays 3,
        // but 200 becomes -56.
        msg.mount_mode = (short) (byte) mode;
        msg.stab_pitch = 0;
        msg.stab_roll = 0;
        msg.stab_yaw = 0;
        MavLinkSend.sendMavLinkMessageWrapper(mContext, drone, msg);

        if (!"".equals(logPath)) {
            new CacheUtil(mContext).savePhoneLog(TimeUtil.getCurrentTime() + " " + msg.toString() + "\n", logPath, true);
        }
    }
}
