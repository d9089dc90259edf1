/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_mission_item_reached,
 * a message of the MAVLink common set (id 46, 2 payload bytes, CRC extra 11), packed in MAVLink v1 wire order.
 */
package com.MAVLink.common;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_mission_item_reached extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_MISSION_ITEM_REACHED = 46;
    public static final int MAVLINK_MSG_LENGTH = 2;
    private static final long serialVersionUID = MAVLINK_MSG_ID_MISSION_ITEM_REACHED;

    public int seq;

    public msg_mission_item_reached() {
        msgid = MAVLINK_MSG_ID_MISSION_ITEM_REACHED;
    }

    public msg_mission_item_reached(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_MISSION_ITEM_REACHED;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_MISSION_ITEM_REACHED;
        packet.payload.putUnsignedShort(seq);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.seq = payload.getUnsignedShort();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_MISSION_ITEM_REACHED -" + " seq:" + seq;
    }
}
