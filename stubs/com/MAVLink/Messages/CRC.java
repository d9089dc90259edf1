/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): checksum of a MAVLink v1 frame,
 * CRC-16/MCRF4XX (X.25, init 0xFFFF) over len, seq, sys, comp, msgid, payload and the message's
 * CRC extra byte.
 */
package com.MAVLink.Messages;

public class CRC {
    private int crcValue;

    public CRC() {
        start_checksum();
    }

    public void start_checksum() {
        crcValue = 0xFFFF;
    }

    public void update_checksum(int data) {
        int tmp = (data & 0xFF) ^ (crcValue & 0xFF);
        tmp = (tmp ^ (tmp << 4)) & 0xFF;
        crcValue = ((crcValue >> 8) ^ (tmp << 8) ^ (tmp << 3) ^ (tmp >> 4)) & 0xFFFF;
    }

    public void finish_checksum(int msgid) {
        update_checksum(com.MAVLink.MAVLinkPacket.crcExtra(msgid));
    }

    public int getMSB() {
        return (crcValue >> 8) & 0xFF;
    }

    public int getLSB() {
        return crcValue & 0xFF;
    }
}
