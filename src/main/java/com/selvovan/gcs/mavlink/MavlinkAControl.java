package com.selvovan.gcs.mavlink;

import android.content.Context;

import com.MAVLink.common.msg_manual_control;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.model.AbstractCommandListener;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.TimeUtil;

public class MavlinkAControl {
/**
 * Builds a manual control message, sends it through MavLinkSend (the listener gets the send
 * result) and writes it to the log file.
 */
public static void controlAircraft(Context context, Drone drone, short moveX, short moveY, short moveZ, short moveR, String logPath, AbstractCommandListener listener ) {
msg_manual_control mmc = new msg_manual_control();
        mmc.x = moveX;
        mmc.y = moveY;
        mmc.z = moveZ;
        mmc.r = moveR;
        // No button bits are set. The target is system 1.
        mmc.buttons = 0;
        mmc.target = 1;
        mmc.pack();
        MavLinkSend.sendMavLinkMessageWrapper(context, drone, mmc, listener);
if (!"".equals(logPath)) {
        new CacheUtil(context).savePhoneLog(TimeUtil.getCurrentTime() + " " + mmc.toString() + "\n", logPath, true);
        }
        }
}
