/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): the payload bytes of one
 * message, little-endian, written and read in wire order.
 */
package com.MAVLink.Messages;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MAVLinkPayload {
    public static final int MAX_PAYLOAD_SIZE = 255;

    public final ByteBuffer payload;
    public int index;

    public MAVLinkPayload() {
        this(MAX_PAYLOAD_SIZE);
    }

    public MAVLinkPayload(int size) {
        payload = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        payload.limit(0);
    }

    public ByteBuffer getData() {
        return payload;
    }

    public int size() {
        return payload.limit();
    }

    public void resetIndex() {
        index = 0;
    }

    /** Appends one raw byte (parser side). */
    public void add(byte c) {
        payload.limit(payload.limit() + 1);
        payload.put(payload.limit() - 1, c);
    }

    private int take(int n) {
        int at = index;
        index += n;
        return at;
    }

    private int room(int n) {
        int at = payload.limit();
        payload.limit(at + n);
        return at;
    }

    public byte getByte() {
        return index < payload.limit() ? payload.get(take(1)) : 0;
    }

    public short getUnsignedByte() {
        return (short) (getByte() & 0xFF);
    }

    public short getShort() {
        return index + 2 <= payload.limit() ? payload.getShort(take(2)) : 0;
    }

    public int getUnsignedShort() {
        return getShort() & 0xFFFF;
    }

    public int getInt() {
        return index + 4 <= payload.limit() ? payload.getInt(take(4)) : 0;
    }

    public long getUnsignedInt() {
        return getInt() & 0xFFFFFFFFL;
    }

    public long getLong() {
        return index + 8 <= payload.limit() ? payload.getLong(take(8)) : 0;
    }

    public float getFloat() {
        return Float.intBitsToFloat(getInt());
    }

    public void putByte(byte data) {
        payload.put(room(1), data);
    }

    public void putUnsignedByte(short data) {
        putByte((byte) data);
    }

    public void putShort(short data) {
        payload.putShort(room(2), data);
    }

    public void putUnsignedShort(int data) {
        putShort((short) data);
    }

    public void putInt(int data) {
        payload.putInt(room(4), data);
    }

    public void putUnsignedInt(long data) {
        putInt((int) data);
    }

    public void putLong(long data) {
        payload.putLong(room(8), data);
    }

    public void putFloat(float data) {
        putInt(Float.floatToIntBits(data));
    }
}
