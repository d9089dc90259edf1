/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_pv_command,
 * one of the project's own PX4-side messages; its id and CRC extra were chosen here (none are public), see MAVLinkPacket (id 202, 2 payload bytes, CRC extra 61), packed in MAVLink v1 wire order.
 */
package com.MAVLink.px4;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_pv_command extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_PV_COMMAND = 202;
    public static final int MAVLINK_MSG_LENGTH = 2;
    private static final long serialVersionUID = MAVLINK_MSG_ID_PV_COMMAND;

    public short cmd;
    public short status;

    public msg_pv_command() {
        msgid = MAVLINK_MSG_ID_PV_COMMAND;
    }

    public msg_pv_command(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_PV_COMMAND;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_PV_COMMAND;
        packet.payload.putUnsignedByte(cmd);
        packet.payload.putUnsignedByte(status);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.cmd = payload.getUnsignedByte();
        this.status = payload.getUnsignedByte();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_PV_COMMAND -" + " cmd:" + cmd + " status:" + status;
    }
}
