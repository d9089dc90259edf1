/*
 * The demo recording played by the libnavnative stand-in (see NavNative) in demo mode; the app
 * reads it from assets/demo.bin. Format (big-endian):
 *   "FFDM", u8 version (1), u8 device type (1 T-POD, 2 T-BOX), u16 samples per ping,
 *   u16 ping count, u16 sample spacing in millimetres, then per ping:
 *   u16 bottom depth in centimetres (0 = no bottom), s16 water temperature in 0.1 C,
 *   u8 flags (bit 0: fish in the beam), samples x u8 echo strength.
 * The recording loops.
 */
package nativestub;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

final class DemoRecording {

    final int deviceType;
    private final Transducer.Ping[] pings;

    private DemoRecording(int deviceType, Transducer.Ping[] pings) {
        this.deviceType = deviceType;
        this.pings = pings;
    }

    static DemoRecording parse(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        byte[] magic = new byte[4];
        in.readFully(magic);
        if (!"FFDM".equals(new String(magic, "US-ASCII"))) throw new IOException("not a demo recording");
        int version = in.readUnsignedByte();
        if (version != 1) throw new IOException("demo version " + version);
        int type = in.readUnsignedByte();
        int samples = in.readUnsignedShort();
        int count = in.readUnsignedShort();
        double spacing = in.readUnsignedShort() / 1000.0;
        if (count == 0 || samples == 0) throw new IOException("empty demo recording");
        Transducer.Ping[] pings = new Transducer.Ping[count];
        for (int i = 0; i < count; i++) {
            double bottom = in.readUnsignedShort() / 100.0;
            double temperature = in.readShort() / 10.0;
            int flags = in.readUnsignedByte();
            byte[] echo = new byte[samples];
            in.readFully(echo);
            pings[i] = new Transducer.Ping(echo, spacing, bottom, temperature, (flags & 1) != 0);
        }
        return new DemoRecording(type, pings);
    }

    Transducer.Ping ping(int position) {
        return pings[position % pings.length];
    }
}
