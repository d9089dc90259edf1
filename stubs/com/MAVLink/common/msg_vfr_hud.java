/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_vfr_hud,
 * a message of the MAVLink common set (id 74, 20 payload bytes, CRC extra 20), packed in MAVLink v1 wire order.
 */
package com.MAVLink.common;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_vfr_hud extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_VFR_HUD = 74;
    public static final int MAVLINK_MSG_LENGTH = 20;
    private static final long serialVersionUID = MAVLINK_MSG_ID_VFR_HUD;

    public float airspeed;
    public float groundspeed;
    public short heading;
    public int throttle;
    public float alt;
    public float climb;

    public msg_vfr_hud() {
        msgid = MAVLINK_MSG_ID_VFR_HUD;
    }

    public msg_vfr_hud(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_VFR_HUD;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_VFR_HUD;
        packet.payload.putFloat(airspeed);
        packet.payload.putFloat(groundspeed);
        packet.payload.putFloat(alt);
        packet.payload.putFloat(climb);
        packet.payload.putShort(heading);
        packet.payload.putUnsignedShort(throttle);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.airspeed = payload.getFloat();
        this.groundspeed = payload.getFloat();
        this.alt = payload.getFloat();
        this.climb = payload.getFloat();
        this.heading = payload.getShort();
        this.throttle = payload.getUnsignedShort();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_VFR_HUD -" + " airspeed:" + airspeed + " groundspeed:" + groundspeed + " heading:" + heading + " throttle:" + throttle + " alt:" + alt + " climb:" + climb;
    }
}
