/*
 * Two overloads send camera commands through the listener-less MavLinkSend path, which toasts on
 * failure. One puts a single command byte in a pv_command message. The other fills a
 * camera_commond message with a command, a length and one parameter. Both append the message text
 * to a phone log when a log path is given.
 */
package com.selvovan.gcs.mavlink;

import android.content.Context;

import com.MAVLink.px4.msg_camera_commond;
import com.MAVLink.px4.msg_pv_command;
import com.raltatix.android.client.Drone;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.TimeUtil;

public class MavLinkCamera {

    public static void sendCameraCmd(Context mContext, Drone drone, int cmd, String logPath) {
        msg_pv_command camera_commond = new msg_pv_command();
        // The cast keeps only the low 8 bits, so 300 (0x12C) is sent as 44 (0x2C).
        camera_commond.cmd = (byte) cmd;
        LogUtil.d("ArduPilot", "send msg_pv_command = " + camera_commond.toString());
        MavLinkSend.sendMavLinkMessageWrapper(mContext, drone, camera_commond);

        if (!"".equals(logPath)) {
            new CacheUtil(mContext).savePhoneLog(TimeUtil.getCurrentTime() + " " + camera_commond.toString() + "\n", logPath, true);
        }
    }


    public static void sendCameraCmd(Context mContext, Drone drone, int cmd, int length, String logPath, short... params) {
        msg_camera_commond camera_commond = new msg_camera_commond();
        // The command and the length are cast to short, keeping their low 16 bits.
        camera_commond.cmd = (short) cmd;
        camera_commond.len = (short) length;
        // Each pass overwrites param1, so only the last varargs value is sent. With no params,
        // param1 keeps whatever value the new message starts with.
        for (short p : params) {
            camera_commond.param1 = p;
        }

        MavLinkSend.sendMavLinkMessageWrapper(mContext, drone, camera_commond);

        if (!"".equals(logPath)) {
            new CacheUtil(mContext).savePhoneLog(TimeUtil.getCurrentTime() + " " + camera_commond.toString() + "\n", logPath, true);
        }

    }
}
