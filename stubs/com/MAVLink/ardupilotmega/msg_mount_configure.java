/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_mount_configure,
 * a message of the MAVLink ardupilotmega set (id 156, 6 payload bytes, CRC extra 19), packed in MAVLink v1 wire order.
 */
package com.MAVLink.ardupilotmega;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_mount_configure extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_MOUNT_CONFIGURE = 156;
    public static final int MAVLINK_MSG_LENGTH = 6;
    private static final long serialVersionUID = MAVLINK_MSG_ID_MOUNT_CONFIGURE;

    public short target_system;
    public short target_component;
    public short mount_mode;
    public short stab_roll;
    public short stab_pitch;
    public short stab_yaw;

    public msg_mount_configure() {
        msgid = MAVLINK_MSG_ID_MOUNT_CONFIGURE;
    }

    public msg_mount_configure(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_MOUNT_CONFIGURE;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_MOUNT_CONFIGURE;
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        packet.payload.putUnsignedByte(mount_mode);
        packet.payload.putUnsignedByte(stab_roll);
        packet.payload.putUnsignedByte(stab_pitch);
        packet.payload.putUnsignedByte(stab_yaw);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        this.mount_mode = payload.getUnsignedByte();
        this.stab_roll = payload.getUnsignedByte();
        this.stab_pitch = payload.getUnsignedByte();
        this.stab_yaw = payload.getUnsignedByte();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_MOUNT_CONFIGURE -" + " target_system:" + target_system + " target_component:" + target_component + " mount_mode:" + mount_mode + " stab_roll:" + stab_roll + " stab_pitch:" + stab_pitch + " stab_yaw:" + stab_yaw;
    }
}
