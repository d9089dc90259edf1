/*
 * Switches the flight mode with SET_MODE messages, but only after checkIsCanChangeMode allows it:
 * the vehicle must be armed, or the target must be the PX4 manual mode. The two changeModeMessage
 * overloads differ in feedback. One shows a given text on success; the other hands the outcome to
 * the caller's listener and logs the encoded packet bytes. restoreModeForStopMission and
 * changModeToRTL pick a custom mode and call the text overload with an empty text, so no toast
 * appears.
 */
package com.selvovan.gcs.mavlink;

import android.content.Context;

import com.MAVLink.common.msg_set_mode;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.attribute.AttributeType;
import com.raltatix.services.android.lib.drone.property.State;
import com.raltatix.services.android.lib.drone.property.VehicleMode;
import com.raltatix.services.android.lib.model.AbstractCommandListener;
import com.selvovan.gcs.constant.PX4ModeDetails;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.TimeUtil;
import com.selvovan.gcs.utils.ToastUtil;

public class MavLinkChangMode {

    /**
     * 1 << 7 | 1 is 128 | 1 = 129. It is the base_mode used for every restore and RTL request
     * here.
     */
    private static short changeModeBaseValue = 1 << 7 | 1;

    /**
     * Returns false without sending when the check fails. True only means a send was attempted,
     * not that the vehicle accepted the mode.
     */
    public static boolean changeModeMessage(final Context mContext, final Drone drone, short base_mode, long custom_mode, final String which, String logPath) {
        boolean isCanChangeMode = true;
        if (checkIsCanChangeMode(drone, custom_mode)) {
            msg_set_mode armAndChangeMode = new msg_set_mode();
            armAndChangeMode.target_system = (byte) 1;
            armAndChangeMode.base_mode = base_mode;
            armAndChangeMode.custom_mode = custom_mode;
            armAndChangeMode.pack();


            MavLinkSend.sendMavLinkMessageWrapper(mContext, drone, armAndChangeMode, new AbstractCommandListener() {
                @Override
                public void onSuccess() {
                    // A null or empty text suppresses the success toast.
                    if (null != which && !"".equals(which)) {
                        ToastUtil.shortToast(mContext, which);
                    }
                }

                // Errors and timeouts are not acted on. The method's return value is already fixed
                // by the time either callback could run.
                @Override
                public void onError(int i) {

                }

                @Override
                public void onTimeout() {

                }
            });

            if (!"".equals(logPath)) {
                new CacheUtil(mContext).savePhoneLog(TimeUtil.getCurrentTime() + " " + armAndChangeMode.toString() + "\n", logPath, true);
            }

        } else {
            isCanChangeMode = false;
        }

        return isCanChangeMode;

    }

    /**
     * Applies the same arm/manual gate as the overload above, but reports through the caller's
     * listener instead of a toast.
     */
    public static boolean changeModeMessage(Context mContext, Drone drone, short base_mode, long custom_mode,  final String logPath, final AbstractCommandListener listener) {
        boolean isCanChangeMode = true;
        if (checkIsCanChangeMode(drone, custom_mode)) {
            msg_set_mode armAndChangeMode = new msg_set_mode();
            armAndChangeMode.target_system = (byte) 1;
            armAndChangeMode.base_mode = base_mode;
            armAndChangeMode.custom_mode = custom_mode;
            // pack().encodePacket() gives the full frame bytes. & 0xff prints each byte as
            // unsigned, so byte -2 is logged as 254.
            byte[] changMode = armAndChangeMode.pack().encodePacket();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < changMode.length; i++) {
                buffer.append(changMode[i] & 0xff).append("    ");
            }
            LogUtil.e("ChangeMode",buffer.toString());
            MavLinkSend.sendMavLinkMessageWrapper(mContext, drone, armAndChangeMode,listener);

            if (!"".equals(logPath)) {
                new CacheUtil(mContext).savePhoneLog(TimeUtil.getCurrentTime() + " " + armAndChangeMode.toString() + "\n", logPath, true);
            }

        } else {
            isCanChangeMode = false;
        }

        return isCanChangeMode;

    }


    /**
     * Example: if the vehicle is disarmed and POSCTL is requested, this returns false and nothing
     * is sent. If MANUAL is requested, it returns true whatever the arm state.
     */
    private static boolean checkIsCanChangeMode(Drone drone, long custom_mode) {
        State droneState = drone.getAttribute(AttributeType.STATE);
        boolean isCanChangeMode = droneState.isArmed() || custom_mode == PX4ModeDetails.COPTER_PX4_MANUAL.getModeValue();
        return isCanChangeMode;
    }

    /**
     * modePre must be non-null, since equals is called on it. The MANUAL, POSCTL and SUPERSIMPLE
     * labels are restored to the same mode; any other label falls back to POSCTL. Every target
     * except MANUAL is sent only while armed.
     */
    public static void restoreModeForStopMission(Context mContext, Drone drone, String modePre, String logPath) {
        if (modePre.equals(VehicleMode.COPTER_PX4_MANUAL.getLabel())) {
            changeModeMessage(mContext, drone, changeModeBaseValue, PX4ModeDetails.COPTER_PX4_MANUAL.getModeValue(), "", logPath);
        } else if (modePre.equals(VehicleMode.COPTER_PX4_POSCTL.getLabel())) {
            changeModeMessage(mContext, drone, changeModeBaseValue, PX4ModeDetails.COPTER_PX4_POSCTL.getModeValue(), "", logPath);
        } else if (modePre.equals(VehicleMode.COPTER_PX4_SUPERSIMPLE.getLabel())) {
            changeModeMessage(mContext, drone, changeModeBaseValue, PX4ModeDetails.COPTER_PX4_SUPERSIMPLE.getModeValue(), "", logPath);
        } else {
            changeModeMessage(mContext, drone, changeModeBaseValue, PX4ModeDetails.COPTER_PX4_POSCTL.getModeValue(), "", logPath);
        }
    }

    /**
     * 切换为RTL模式
     * @param mContext
     * @param drone
     * @param logPath
     */
    public static void changModeToRTL(Context mContext, Drone drone, String logPath) {
        // RTL is not the manual mode, so this request is dropped silently while the vehicle is
        // disarmed.
        changeModeMessage(mContext, drone, changeModeBaseValue, PX4ModeDetails.COPTER_PX4_AUTORTL.getModeValue(), "", logPath);
    }
}
