/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_pv_infor,
 * one of the project's own PX4-side messages; its id and CRC extra were chosen here (none are public), see MAVLinkPacket (id 205, 20 payload bytes, CRC extra 143), packed in MAVLink v1 wire order.
 */
package com.MAVLink.px4;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_pv_infor extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_PV_INFOR = 205;
    public static final int MAVLINK_MSG_LENGTH = 20;
    private static final long serialVersionUID = MAVLINK_MSG_ID_PV_INFOR;

    public long status;
    public float land_lat;
    public float land_lon;
    public float land_alt;

    public msg_pv_infor() {
        msgid = MAVLINK_MSG_ID_PV_INFOR;
    }

    public msg_pv_infor(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_PV_INFOR;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_PV_INFOR;
        packet.payload.putLong(status);
        packet.payload.putFloat(land_lat);
        packet.payload.putFloat(land_lon);
        packet.payload.putFloat(land_alt);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.status = payload.getLong();
        this.land_lat = payload.getFloat();
        this.land_lon = payload.getFloat();
        this.land_alt = payload.getFloat();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_PV_INFOR -" + " status:" + status + " land_lat:" + land_lat + " land_lon:" + land_lon + " land_alt:" + land_alt;
    }
}
