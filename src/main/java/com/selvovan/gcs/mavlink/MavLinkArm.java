/*
 * Builds a COMMAND_LONG arm/disarm command for system 1, component 50, and sends it through the
 * listener overload of MavLinkSend so the caller learns the outcome. It then appends the message
 * text to a phone log when a log path is given.
 */
package com.selvovan.gcs.mavlink;

import android.content.Context;

import com.MAVLink.common.msg_command_long;
import com.MAVLink.enums.MAV_CMD;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.model.AbstractCommandListener;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.TimeUtil;

public class MavLinkArm {

    /**
     * Goes into param2 only when emergency is true; otherwise param2 is 0.
     */
    public static final int EMERGENCY_DISARM_MAGIC_NUMBER = 21196;//强制锁桨数字

    public static void arm(Context mContext, Drone drone, boolean arm, boolean emergency, String logPath, AbstractCommandListener listener) {
        msg_command_long msg = new msg_command_long();
        msg.target_system = 1;
        msg.target_component = 50;
        msg.command = MAV_CMD.MAV_CMD_COMPONENT_ARM_DISARM;
        // 1.0 asks to arm and 0.0 asks to disarm.
        msg.param1 = arm ? 1.0f : 0.0f;
        msg.param2 = emergency ? EMERGENCY_DISARM_MAGIC_NUMBER : 0.0f;
        msg.param3 = 0.0f;
        msg.param4 = 0.0f;
        msg.param5 = 0.0f;
        msg.param6 = 0.0f;
        msg.param7 = 0.0f;
        msg.confirmation = 0;
        msg.pack();
        MavLinkSend.sendMavLinkMessageWrapper(mContext, drone, msg, listener);

        // An empty path skips logging. A null path is not equal to "", so it is passed on to
        // savePhoneLog.
        if (!"".equals(logPath)) {
            new CacheUtil(mContext).savePhoneLog(TimeUtil.getCurrentTime() + " " + msg.toString() + "\n", logPath, true);
        }
    }
}
