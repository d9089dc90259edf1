/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): msg_gps_raw_int,
 * a message of the MAVLink common set (id 24, 30 payload bytes, CRC extra 24), packed in MAVLink v1 wire order.
 */
package com.MAVLink.common;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

public class msg_gps_raw_int extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_GPS_RAW_INT = 24;
    public static final int MAVLINK_MSG_LENGTH = 30;
    private static final long serialVersionUID = MAVLINK_MSG_ID_GPS_RAW_INT;

    public long time_usec;
    public short fix_type;
    public int lat;
    public int lon;
    public int alt;
    public int eph;
    public int epv;
    public int vel;
    public int cog;
    public short satellites_visible;

    public msg_gps_raw_int() {
        msgid = MAVLINK_MSG_ID_GPS_RAW_INT;
    }

    public msg_gps_raw_int(MAVLinkPacket mavLinkPacket) {
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.msgid = MAVLINK_MSG_ID_GPS_RAW_INT;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_GPS_RAW_INT;
        packet.payload.putLong(time_usec);
        packet.payload.putInt(lat);
        packet.payload.putInt(lon);
        packet.payload.putInt(alt);
        packet.payload.putUnsignedShort(eph);
        packet.payload.putUnsignedShort(epv);
        packet.payload.putUnsignedShort(vel);
        packet.payload.putUnsignedShort(cog);
        packet.payload.putUnsignedByte(fix_type);
        packet.payload.putUnsignedByte(satellites_visible);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_usec = payload.getLong();
        this.lat = payload.getInt();
        this.lon = payload.getInt();
        this.alt = payload.getInt();
        this.eph = payload.getUnsignedShort();
        this.epv = payload.getUnsignedShort();
        this.vel = payload.getUnsignedShort();
        this.cog = payload.getUnsignedShort();
        this.fix_type = payload.getUnsignedByte();
        this.satellites_visible = payload.getUnsignedByte();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_GPS_RAW_INT -" + " time_usec:" + time_usec + " fix_type:" + fix_type + " lat:" + lat + " lon:" + lon + " alt:" + alt + " eph:" + eph + " epv:" + epv + " vel:" + vel + " cog:" + cog + " satellites_visible:" + satellites_visible;
    }
}
