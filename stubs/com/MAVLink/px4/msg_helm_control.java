/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_helm_control,
 * one of the project's own PX4-side messages; its id and CRC extra were chosen here (none are public), see MAVLinkPacket (id 204, 2 payload bytes, CRC extra 29), packed in MAVLink v1 wire order.
 */
package com.MAVLink.px4;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_helm_control extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_HELM_CONTROL = 204;
    public static final int MAVLINK_MSG_LENGTH = 2;
    private static final long serialVersionUID = MAVLINK_MSG_ID_HELM_CONTROL;

    public short mode;
    public short expect;

    public msg_helm_control() {
        msgid = MAVLINK_MSG_ID_HELM_CONTROL;
    }

    public msg_helm_control(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_HELM_CONTROL;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_HELM_CONTROL;
        packet.payload.putUnsignedByte(mode);
        packet.payload.putUnsignedByte(expect);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.mode = payload.getUnsignedByte();
        this.expect = payload.getUnsignedByte();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_HELM_CONTROL -" + " mode:" + mode + " expect:" + expect;
    }
}
