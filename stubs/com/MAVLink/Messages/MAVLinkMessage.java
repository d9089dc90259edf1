/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): base of every message class;
 * pack() builds the packet, unpack() reads the fields back from a payload.
 */
package com.MAVLink.Messages;

import com.MAVLink.MAVLinkPacket;

import java.io.Serializable;

public abstract class MAVLinkMessage implements Serializable {
    public int sysid = 255;
    public int compid = 190;
    public int msgid;

    public abstract MAVLinkPacket pack();

    public abstract void unpack(MAVLinkPayload payload);
}
