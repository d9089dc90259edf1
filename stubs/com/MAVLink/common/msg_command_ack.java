/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_command_ack,
 * a message of the MAVLink common set (id 77, 3 payload bytes, CRC extra 143), packed in MAVLink v1 wire order.
 */
package com.MAVLink.common;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_command_ack extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_COMMAND_ACK = 77;
    public static final int MAVLINK_MSG_LENGTH = 3;
    private static final long serialVersionUID = MAVLINK_MSG_ID_COMMAND_ACK;

    public int command;
    public short result;

    public msg_command_ack() {
        msgid = MAVLINK_MSG_ID_COMMAND_ACK;
    }

    public msg_command_ack(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_COMMAND_ACK;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_COMMAND_ACK;
        packet.payload.putUnsignedShort(command);
        packet.payload.putUnsignedByte(result);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.command = payload.getUnsignedShort();
        this.result = payload.getUnsignedByte();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_COMMAND_ACK -" + " command:" + command + " result:" + result;
    }
}
