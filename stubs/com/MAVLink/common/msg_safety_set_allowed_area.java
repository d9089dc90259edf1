/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_safety_set_allowed_area,
 * a message of the MAVLink common set (id 54, 27 payload bytes, CRC extra 15), packed in MAVLink v1 wire order.
 */
package com.MAVLink.common;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_safety_set_allowed_area extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_SAFETY_SET_ALLOWED_AREA = 54;
    public static final int MAVLINK_MSG_LENGTH = 27;
    private static final long serialVersionUID = MAVLINK_MSG_ID_SAFETY_SET_ALLOWED_AREA;

    public short target_system;
    public short target_component;
    public short frame;
    public float p1x;
    public float p1y;
    public float p1z;
    public float p2x;
    public float p2y;
    public float p2z;

    public msg_safety_set_allowed_area() {
        msgid = MAVLINK_MSG_ID_SAFETY_SET_ALLOWED_AREA;
    }

    public msg_safety_set_allowed_area(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_SAFETY_SET_ALLOWED_AREA;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_SAFETY_SET_ALLOWED_AREA;
        packet.payload.putFloat(p1x);
        packet.payload.putFloat(p1y);
        packet.payload.putFloat(p1z);
        packet.payload.putFloat(p2x);
        packet.payload.putFloat(p2y);
        packet.payload.putFloat(p2z);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        packet.payload.putUnsignedByte(frame);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.p1x = payload.getFloat();
        this.p1y = payload.getFloat();
        this.p1z = payload.getFloat();
        this.p2x = payload.getFloat();
        this.p2y = payload.getFloat();
        this.p2z = payload.getFloat();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        this.frame = payload.getUnsignedByte();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_SAFETY_SET_ALLOWED_AREA -" + " target_system:" + target_system + " target_component:" + target_component + " frame:" + frame + " p1x:" + p1x + " p1y:" + p1y + " p1z:" + p1z + " p2x:" + p2x + " p2y:" + p2y + " p2z:" + p2z;
    }
}
