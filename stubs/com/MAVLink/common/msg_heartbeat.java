/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_heartbeat,
 * a message of the MAVLink common set (id 0, 9 payload bytes, CRC extra 50), packed in MAVLink v1 wire order.
 */
package com.MAVLink.common;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_heartbeat extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_HEARTBEAT = 0;
    public static final int MAVLINK_MSG_LENGTH = 9;
    private static final long serialVersionUID = MAVLINK_MSG_ID_HEARTBEAT;

    public short type;
    public short autopilot;
    public short base_mode;
    public long custom_mode;
    public short system_status;
    public short mavlink_version;

    public msg_heartbeat() {
        msgid = MAVLINK_MSG_ID_HEARTBEAT;
    }

    public msg_heartbeat(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_HEARTBEAT;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_HEARTBEAT;
        packet.payload.putUnsignedInt(custom_mode);
        packet.payload.putUnsignedByte(type);
        packet.payload.putUnsignedByte(autopilot);
        packet.payload.putUnsignedByte(base_mode);
        packet.payload.putUnsignedByte(system_status);
        packet.payload.putUnsignedByte(mavlink_version);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.custom_mode = payload.getUnsignedInt();
        this.type = payload.getUnsignedByte();
        this.autopilot = payload.getUnsignedByte();
        this.base_mode = payload.getUnsignedByte();
        this.system_status = payload.getUnsignedByte();
        this.mavlink_version = payload.getUnsignedByte();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_HEARTBEAT -" + " type:" + type + " autopilot:" + autopilot + " base_mode:" + base_mode + " custom_mode:" + custom_mode + " system_status:" + system_status + " mavlink_version:" + mavlink_version;
    }
}
