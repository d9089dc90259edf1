package com.raltatix.services.android.lib.mavlink;

import android.os.Parcel;
import android.os.Parcelable;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Parser;

/**
 * Carries a MAVLink message inside a Bundle; it is parcelled as its encoded frame.
 */
public class MavlinkMessageWrapper implements Parcelable {

    private MAVLinkMessage mavLinkMessage;

    public MavlinkMessageWrapper(MAVLinkMessage mavLinkMessage) {
        this.mavLinkMessage = mavLinkMessage;
    }

    public MAVLinkMessage getMavLinkMessage() {
        return mavLinkMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(mavLinkMessage.pack().encodePacket());
    }

    public static final Creator<MavlinkMessageWrapper> CREATOR = new Creator<MavlinkMessageWrapper>() {
        @Override
        public MavlinkMessageWrapper createFromParcel(Parcel source) {
            byte[] frame = source.createByteArray();
            Parser parser = new Parser();
            MAVLinkPacket packet = null;
            for (byte b : frame) {
                packet = parser.mavlink_parse_char(b & 0xFF);
            }
            return new MavlinkMessageWrapper(packet == null ? null : packet.unpack());
        }

        @Override
        public MavlinkMessageWrapper[] newArray(int size) {
            return new MavlinkMessageWrapper[size];
        }
    };
}
