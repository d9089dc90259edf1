/*
 * Packs a helm_control message with a mode and an expected value. It writes the message to the
 * debug log, sends it through the listener-less MavLinkSend path, and appends it to a phone log
 * when a log path is given.
 */
package com.selvovan.gcs.mavlink;

import android.content.Context;

import com.MAVLink.px4.msg_helm_control;
import com.raltatix.android.client.Drone;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.TimeUtil;

public class MavLinkCtlHelm {


    public static void controlHelm(Context context, Drone drone, short mode, short expect, String logPath) {
        msg_helm_control mhc = new msg_helm_control();
        mhc.expect = expect;
        mhc.mode = mode;
        mhc.pack();
        LogUtil.d("ArduPilot", "msg_helm_control start == " + mhc.toString());
        MavLinkSend.sendMavLinkMessageWrapper(context, drone, mhc);

        // This check also skips logging for a null path, unlike the other senders here, which pass
        // null on.
        if (null != logPath && !"".equals(logPath)) {
            new CacheUtil(context).savePhoneLog(TimeUtil.getCurrentTime() + " " + mhc.toString() + "\n", logPath, true);
        }
    }

}
