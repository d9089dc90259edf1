/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): one MAVLink v1 frame
 * (0xFE, len, seq, sysid, compid, msgid, payload, CRC-16/MCRF4XX over len..payload plus the
 * message's CRC extra, low byte first). The project's own px4 messages (msg_pv_command 202,
 * msg_camera_commond 203, msg_helm_control 204, msg_pv_infor 205) have no public definition:
 * their ids and CRC extras were chosen here, and the device stand-in uses the same ones.
 */
package com.MAVLink;

import com.MAVLink.Messages.CRC;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.MAVLinkPayload;

import java.io.Serializable;

public class MAVLinkPacket implements Serializable {
    private static final long serialVersionUID = 2095947771227815314L;

    public static final int MAVLINK_STX = 0xFE;
    public static final int HDR_LEN = 6;

    public int len;
    public int seq;
    public int sysid;
    public int compid;
    public int msgid;
    public MAVLinkPayload payload;
    public CRC crc;

    public MAVLinkPacket() {
        payload = new MAVLinkPayload();
    }

    public MAVLinkPacket(int payloadLength) {
        len = payloadLength;
        payload = new MAVLinkPayload(payloadLength);
    }

    /** CRC extra of a message id known here, 0 for any other. */
    public static int crcExtra(int msgid) {
        switch (msgid) {
            case 0:
                return 50;
            case 1:
                return 124;
            case 11:
                return 89;
            case 20:
                return 214;
            case 21:
                return 159;
            case 22:
                return 220;
            case 23:
                return 168;
            case 24:
                return 24;
            case 30:
                return 39;
            case 33:
                return 104;
            case 39:
                return 254;
            case 40:
                return 230;
            case 44:
                return 221;
            case 45:
                return 232;
            case 46:
                return 11;
            case 47:
                return 153;
            case 54:
                return 15;
            case 69:
                return 243;
            case 74:
                return 20;
            case 76:
                return 152;
            case 77:
                return 143;
            case 147:
                return 154;
            case 242:
                return 104;
            case 132:
                return 85;
            case 253:
                return 83;
            case 156:
                return 19;
            case 158:
                return 134;
            case 202:
                return 61;
            case 203:
                return 117;
            case 204:
                return 29;
            case 205:
                return 143;
            default:
                return 0;
        }
    }

    public CRC generateCRC() {
        crc = new CRC();
        crc.update_checksum(len);
        crc.update_checksum(seq);
        crc.update_checksum(sysid);
        crc.update_checksum(compid);
        crc.update_checksum(msgid);
        for (int i = 0; i < payload.size(); i++) {
            crc.update_checksum(payload.getData().get(i));
        }
        crc.finish_checksum(msgid);
        return crc;
    }

    public byte[] encodePacket() {
        len = payload.size();
        byte[] buffer = new byte[HDR_LEN + len + 2];
        int i = 0;
        buffer[i++] = (byte) MAVLINK_STX;
        buffer[i++] = (byte) len;
        buffer[i++] = (byte) seq;
        buffer[i++] = (byte) sysid;
        buffer[i++] = (byte) compid;
        buffer[i++] = (byte) msgid;
        for (int j = 0; j < len; j++) {
            buffer[i++] = payload.getData().get(j);
        }
        generateCRC();
        buffer[i++] = (byte) crc.getLSB();
        buffer[i] = (byte) crc.getMSB();
        return buffer;
    }

    /** The message this packet carries, or null for an id not known here. */
    public MAVLinkMessage unpack() {
        switch (msgid) {
            case 0:
                return new com.MAVLink.common.msg_heartbeat(this);
            case 1:
                return new com.MAVLink.common.msg_sys_status(this);
            case 11:
                return new com.MAVLink.common.msg_set_mode(this);
            case 20:
                return new com.MAVLink.common.msg_param_request_read(this);
            case 21:
                return new com.MAVLink.common.msg_param_request_list(this);
            case 22:
                return new com.MAVLink.common.msg_param_value(this);
            case 23:
                return new com.MAVLink.common.msg_param_set(this);
            case 24:
                return new com.MAVLink.common.msg_gps_raw_int(this);
            case 30:
                return new com.MAVLink.common.msg_attitude(this);
            case 33:
                return new com.MAVLink.common.msg_global_position_int(this);
            case 39:
                return new com.MAVLink.common.msg_mission_item(this);
            case 40:
                return new com.MAVLink.common.msg_mission_request(this);
            case 44:
                return new com.MAVLink.common.msg_mission_count(this);
            case 45:
                return new com.MAVLink.common.msg_mission_clear_all(this);
            case 46:
                return new com.MAVLink.common.msg_mission_item_reached(this);
            case 47:
                return new com.MAVLink.common.msg_mission_ack(this);
            case 54:
                return new com.MAVLink.common.msg_safety_set_allowed_area(this);
            case 69:
                return new com.MAVLink.common.msg_manual_control(this);
            case 74:
                return new com.MAVLink.common.msg_vfr_hud(this);
            case 76:
                return new com.MAVLink.common.msg_command_long(this);
            case 77:
                return new com.MAVLink.common.msg_command_ack(this);
            case 147:
                return new com.MAVLink.common.msg_battery_status(this);
            case 242:
                return new com.MAVLink.common.msg_home_position(this);
            case 132:
                return new com.MAVLink.common.msg_distance_sensor(this);
            case 253:
                return new com.MAVLink.common.msg_statustext(this);
            case 156:
                return new com.MAVLink.ardupilotmega.msg_mount_configure(this);
            case 158:
                return new com.MAVLink.ardupilotmega.msg_mount_status(this);
            case 202:
                return new com.MAVLink.px4.msg_pv_command(this);
            case 203:
                return new com.MAVLink.px4.msg_camera_commond(this);
            case 204:
                return new com.MAVLink.px4.msg_helm_control(this);
            case 205:
                return new com.MAVLink.px4.msg_pv_infor(this);
            default:
                return null;
        }
    }
}
