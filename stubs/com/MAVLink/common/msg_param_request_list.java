/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_param_request_list,
 * a message of the MAVLink common set (id 21, 2 payload bytes, CRC extra 159), packed in MAVLink v1 wire order.
 */
package com.MAVLink.common;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_param_request_list extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_PARAM_REQUEST_LIST = 21;
    public static final int MAVLINK_MSG_LENGTH = 2;
    private static final long serialVersionUID = MAVLINK_MSG_ID_PARAM_REQUEST_LIST;

    public short target_system;
    public short target_component;

    public msg_param_request_list() {
        msgid = MAVLINK_MSG_ID_PARAM_REQUEST_LIST;
    }

    public msg_param_request_list(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_PARAM_REQUEST_LIST;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_PARAM_REQUEST_LIST;
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_PARAM_REQUEST_LIST -" + " target_system:" + target_system + " target_component:" + target_component;
    }
}
