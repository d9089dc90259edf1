package com.raltatix.services.android.lib.drone.companion.solo.tlv;

/**
 * A type-length-value packet of the companion computer link.
 */
public class TLVPacket {
}
