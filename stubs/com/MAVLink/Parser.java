/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): byte-at-a-time MAVLink v1
 * frame parser. A frame is handed back only when its CRC (with the message's CRC extra) matches;
 * frames of unknown message ids are dropped.
 */
package com.MAVLink;

import com.MAVLink.Messages.CRC;

public class Parser {

    private enum State {
        IDLE, GOT_STX, GOT_LENGTH, GOT_SEQ, GOT_SYSID, GOT_COMPID, GOT_MSGID, GOT_PAYLOAD, GOT_CRC1
    }

    private State state = State.IDLE;
    private MAVLinkPacket m;
    private int crcLow;
    /** Frames dropped for a bad checksum or an unknown message id. */
    public int crcErrors;

    public MAVLinkPacket mavlink_parse_char(int c) {
        c &= 0xFF;
        switch (state) {
            case IDLE:
                if (c == MAVLinkPacket.MAVLINK_STX) {
                    state = State.GOT_STX;
                }
                break;
            case GOT_STX:
                m = new MAVLinkPacket(c);
                m.len = c;
                state = State.GOT_LENGTH;
                break;
            case GOT_LENGTH:
                m.seq = c;
                state = State.GOT_SEQ;
                break;
            case GOT_SEQ:
                m.sysid = c;
                state = State.GOT_SYSID;
                break;
            case GOT_SYSID:
                m.compid = c;
                state = State.GOT_COMPID;
                break;
            case GOT_COMPID:
                m.msgid = c;
                state = m.len == 0 ? State.GOT_PAYLOAD : State.GOT_MSGID;
                break;
            case GOT_MSGID:
                m.payload.add((byte) c);
                if (m.payload.size() == m.len) {
                    state = State.GOT_PAYLOAD;
                }
                break;
            case GOT_PAYLOAD:
                crcLow = c;
                state = State.GOT_CRC1;
                break;
            case GOT_CRC1:
                state = State.IDLE;
                CRC crc = m.generateCRC();
                if (crc.getLSB() == crcLow && crc.getMSB() == c
                        && MAVLinkPacket.crcExtra(m.msgid) != 0) {
                    return m;
                }
                crcErrors++;
                break;
        }
        return null;
    }
}
