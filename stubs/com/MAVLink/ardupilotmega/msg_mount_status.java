/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_mount_status,
 * a message of the MAVLink ardupilotmega set (id 158, 14 payload bytes, CRC extra 134), packed in MAVLink v1 wire order.
 */
package com.MAVLink.ardupilotmega;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_mount_status extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_MOUNT_STATUS = 158;
    public static final int MAVLINK_MSG_LENGTH = 14;
    private static final long serialVersionUID = MAVLINK_MSG_ID_MOUNT_STATUS;

    public short target_system;
    public short target_component;
    public int pointing_a;
    public int pointing_b;
    public int pointing_c;

    public msg_mount_status() {
        msgid = MAVLINK_MSG_ID_MOUNT_STATUS;
    }

    public msg_mount_status(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_MOUNT_STATUS;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_MOUNT_STATUS;
        packet.payload.putInt(pointing_a);
        packet.payload.putInt(pointing_b);
        packet.payload.putInt(pointing_c);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.pointing_a = payload.getInt();
        this.pointing_b = payload.getInt();
        this.pointing_c = payload.getInt();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_MOUNT_STATUS -" + " target_system:" + target_system + " target_component:" + target_component + " pointing_a:" + pointing_a + " pointing_b:" + pointing_b + " pointing_c:" + pointing_c;
    }
}
