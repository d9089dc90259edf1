/*
 * Fills a pv_infor message with a status value and a landing latitude, longitude and altitude,
 * then packs it. It sends the message through the listener-less MavLinkSend path and logs it when
 * a log path is given.
 */
package com.selvovan.gcs.mavlink;

import android.content.Context;

import com.MAVLink.px4.msg_pv_infor;
import com.raltatix.android.client.Drone;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.TimeUtil;

public class MavlinkSetLandPoint {

    /**
     * 降落点设置接口
     * @param mContext
     * @param drone
     * @param status
     * @param lat
     * @param lon
     * @param alt
     * @param logPath
     */
    public static void doSetLandPoint(Context mContext, Drone drone, long status, float lat, float lon, float alt, String logPath) {
        msg_pv_infor msg = new msg_pv_infor();
        // No target system or component is set on this message, unlike the command senders.
        msg.status = status;
        msg.land_lat = lat;
        msg.land_lon = lon;
        msg.land_alt = alt;
        msg.pack();
        MavLinkSend.sendMavLinkMessageWrapper(mContext, drone, msg);

        // A null path is not equal to "", so it is passed on to savePhoneLog.
        if (!"".equals(logPath)) {
            new CacheUtil(mContext).savePhoneLog(TimeUtil.getCurrentTime() + " " + msg.toString() + "\n", logPath, true);
        }
    }
}
