/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_set_mode,
 * a message of the MAVLink common set (id 11, 6 payload bytes, CRC extra 89), packed in MAVLink v1 wire order.
 */
package com.MAVLink.common;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_set_mode extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_SET_MODE = 11;
    public static final int MAVLINK_MSG_LENGTH = 6;
    private static final long serialVersionUID = MAVLINK_MSG_ID_SET_MODE;

    public short target_system;
    public short base_mode;
    public long custom_mode;

    public msg_set_mode() {
        msgid = MAVLINK_MSG_ID_SET_MODE;
    }

    public msg_set_mode(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_SET_MODE;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_SET_MODE;
        packet.payload.putUnsignedInt(custom_mode);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(base_mode);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.custom_mode = payload.getUnsignedInt();
        this.target_system = payload.getUnsignedByte();
        this.base_mode = payload.getUnsignedByte();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_SET_MODE -" + " target_system:" + target_system + " base_mode:" + base_mode + " custom_mode:" + custom_mode;
    }
}
