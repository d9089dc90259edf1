/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_camera_commond,
 * one of the project's own PX4-side messages; its id and CRC extra were chosen here (none are public), see MAVLinkPacket (id 203, 6 payload bytes, CRC extra 117), packed in MAVLink v1 wire order.
 */
package com.MAVLink.px4;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_camera_commond extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_CAMERA_COMMOND = 203;
    public static final int MAVLINK_MSG_LENGTH = 6;
    private static final long serialVersionUID = MAVLINK_MSG_ID_CAMERA_COMMOND;

    public short cmd;
    public short len;
    public short param1;

    public msg_camera_commond() {
        msgid = MAVLINK_MSG_ID_CAMERA_COMMOND;
    }

    public msg_camera_commond(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_CAMERA_COMMOND;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_CAMERA_COMMOND;
        packet.payload.putShort(cmd);
        packet.payload.putShort(len);
        packet.payload.putShort(param1);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.cmd = payload.getShort();
        this.len = payload.getShort();
        this.param1 = payload.getShort();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_CAMERA_COMMOND -" + " cmd:" + cmd + " len:" + len + " param1:" + param1;
    }
}
