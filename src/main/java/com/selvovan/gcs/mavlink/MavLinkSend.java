/*
 * Every sender in this package goes through one of these two methods. Each wraps the MAVLink
 * message in a MavlinkMessageWrapper, stores it in a Bundle under "extra_mavlink_message", and
 * asks the Drone to perform the SEND_MAVLINK_MESSAGE action. The plain overload calls
 * performAsyncAction without checking the connection and shows a fixed English toast when that
 * returns false. The listener overload checks isConnected first and runs the action on the drone
 * thread, reporting through the listener.
 */
package com.selvovan.gcs.mavlink;

import android.content.Context;
import android.os.Bundle;

import com.MAVLink.Messages.MAVLinkMessage;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.mavlink.MavlinkMessageWrapper;
import com.raltatix.services.android.lib.model.AbstractCommandListener;
import com.raltatix.services.android.lib.model.action.Action;
import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ToastUtil;

public class MavLinkSend {

    /**
     * MAVLink消息的统一发送入口
     * @param context
     * @param drone
     * @param message
     * @return
     */
    public static boolean sendMavLinkMessageWrapper(Context context, Drone drone, MAVLinkMessage message) {
        MavlinkMessageWrapper messageWrapper = new MavlinkMessageWrapper(message);
        Bundle mavMessage = new Bundle();
        mavMessage.putParcelable("extra_mavlink_message", messageWrapper);
        // The result is only what performAsyncAction reports for handing off the action; it says
        // nothing about the vehicle's reply.
        boolean isSendSuccess = drone.performAsyncAction(new Action("com.raltatix.services.android.action.SEND_MAVLINK_MESSAGE", mavMessage));
        if (!isSendSuccess){
            ToastUtil.shortToast(context,"mavlink send failed");
        }
        return isSendSuccess;
    }

    /**
     * 具有回调状态值的信息发送回送接口
     * @param context
     * @param drone
     * @param message
     * @param listener
     * @return
     */
    public static boolean sendMavLinkMessageWrapper(Context context,
                                                    Drone drone,
                                                    MAVLinkMessage message,
                                                    AbstractCommandListener listener) {
        boolean isSend;
        // When disconnected, the listener is never called. The caller sees only the localized
        // toast and a false return.
        if (drone.isConnected()) {
            MavlinkMessageWrapper messageWrapper = new MavlinkMessageWrapper(message);
            Bundle mavMessage = new Bundle();
            mavMessage.putParcelable("extra_mavlink_message", messageWrapper);
            isSend = drone.performAsyncActionOnDroneThread(new Action("com.raltatix.services.android.action.SEND_MAVLINK_MESSAGE",
                    mavMessage),listener);
        } else {
            ToastUtil.shortToast(context, context.getResources().getString(R.string.not_connect_aircraft));
            isSend = false;
        }
        return isSend;
    }
}
