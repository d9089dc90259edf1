/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_param_value,
 * a message of the MAVLink common set (id 22, 25 payload bytes, CRC extra 220), packed in MAVLink v1 wire order.
 */
package com.MAVLink.common;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_param_value extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_PARAM_VALUE = 22;
    public static final int MAVLINK_MSG_LENGTH = 25;
    private static final long serialVersionUID = MAVLINK_MSG_ID_PARAM_VALUE;

    public byte param_id[] = new byte[16];
    public float param_value;
    public short param_type;
    public int param_count;
    public int param_index;

    public msg_param_value() {
        msgid = MAVLINK_MSG_ID_PARAM_VALUE;
    }

    public msg_param_value(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_PARAM_VALUE;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_PARAM_VALUE;
        packet.payload.putFloat(param_value);
        packet.payload.putUnsignedShort(param_count);
        packet.payload.putUnsignedShort(param_index);
        for (int i = 0; i < param_id.length; i++) {
            packet.payload.putByte(param_id[i]);
        }
        packet.payload.putUnsignedByte(param_type);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.param_value = payload.getFloat();
        this.param_count = payload.getUnsignedShort();
        this.param_index = payload.getUnsignedShort();
        for (int i = 0; i < this.param_id.length; i++) {
            this.param_id[i] = payload.getByte();
        }
        this.param_type = payload.getUnsignedByte();
    }

    public void setParam_Id(String str) {
        int len = Math.min(str.length(), 16);
        for (int i = 0; i < len; i++) {
            param_id[i] = (byte) str.charAt(i);
        }
        for (int i = len; i < 16; i++) {
            param_id[i] = (byte) 0;
        }
    }

    public String getParam_Id() {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            if (param_id[i] == 0) {
                break;
            }
            buf.append((char) (param_id[i] & 0xFF));
        }
        return buf.toString();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_PARAM_VALUE -" + " param_id:" + getParam_Id() + " param_value:" + param_value + " param_type:" + param_type + " param_count:" + param_count + " param_index:" + param_index;
    }
}
