/*
 * Part of the device stand-in (see DeviceStandIn): the PV sonar at .1 behind the app's own
 * utils/io/SonarSocket (TCP 20002), SonarUdpSocket (UDP 20001) and config/SonarSettingCmd. Frames
 * as the app builds them: aa 55, six zero bytes, function code, two length bytes, data.
 *   0x10 / 0x11  start / stop the echo stream (echoed as 0xFF + code); while on, 811-byte 0xB4
 *                frames of one sample per 10 cm (width 800 = 80 m, or 500 = 50 m, in bytes 9-10) go
 *                by UDP to port 20001 of the connection that started it, 5 a second
 *   0xD4 [50 / 80] range in m: the width of the lines   0xA4 [0..100] sensitivity: echo gain
 *   0xb0 -> 0xB1 water temperature x10      0xb2 -> 0xB3 battery in % x10
 *   0xc2 -> 0xC3 MCU version (12 chars)     0xc4 -> 0xC5 Wi-Fi version (12 chars)
 *   0xa8 [0 on / 1 off] -> 0xFD light state
 *   firmware: 0x20/0x30 notice -> 0x21/0x31 [0, pack size]; 0x22/0x32 [index] asks for a pack,
 *   0x23/0x33 [index, bytes] carries it; after a short pack 0x24/0x34 asks for the md5, which
 *   0x25/0x35 carries; 0x26/0x36 reports success.
 */
package device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Random;

final class Sonar implements DeviceStandIn.Service {
    static final int UDP_PORT = 20001;
    private static final int SAMPLES_PER_METRE = 10;
    private static final int PACK_SIZE = 1024;

    private final Random random = new Random(7);
    private DatagramSocket udp;
    private volatile InetAddress streamTo;
    private Socket streamFrom;
    private int width;
    private int sensitivity;
    private double depth;
    private int temperature;
    private int battery;
    private boolean lightOn;
    private ByteArrayOutputStream upgrade;
    private int upgradeKind;
    private int nextPack;
    private String installedWifi;
    private String installedMcu;

    Sonar(DeviceStandIn standIn) {
        reset();
    }

    synchronized void reset() {
        depth = 6.5;
        temperature = 215;
        battery = 860;
        lightOn = false;
        upgrade = null;
        streamTo = null;
        streamFrom = null;
        width = 800;
        sensitivity = 100;
        installedWifi = "W1.0.3      ";
        installedMcu = "M1.0.7      ";
    }

    @Override
    public void serve(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        byte[] head = new byte[11];
        try {
            while (readFully(in, head)) {
                if ((head[0] & 0xff) != 0xaa || (head[1] & 0xff) != 0x55) {
                    continue;
                }
                int len = ((head[9] & 0xff) << 8) | (head[10] & 0xff);
                byte[] data = new byte[len];
                if (!readFully(in, data)) {
                    return;
                }
                byte[] reply = handle(socket, head[8] & 0xff, data);
                if (reply != null) {
                    synchronized (out) {
                        out.write(reply);
                        out.flush();
                    }
                }
            }
        } finally {
            synchronized (this) {
                if (socket == streamFrom) {
                    streamTo = null;
                }
            }
        }
    }

    private static boolean readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) {
                return false;
            }
            off += n;
        }
        return true;
    }

    static byte[] frame(int code, byte... data) {
        byte[] frame = new byte[11 + data.length];
        frame[0] = (byte) 0xaa;
        frame[1] = 0x55;
        frame[8] = (byte) code;
        frame[9] = (byte) (data.length >> 8);
        frame[10] = (byte) data.length;
        System.arraycopy(data, 0, frame, 11, data.length);
        return frame;
    }

    private synchronized byte[] handle(Socket from, int code, byte[] data) {
        switch (code) {
            case 0x10:
                streamFrom = from;
                streamTo = from.getInetAddress();
                return frame(0xff, (byte) 0x10);
            case 0x11:
                streamTo = null;
                return frame(0xff, (byte) 0x11);
            case 0xd4:
                if (data.length > 0 && (data[0] == 50 || data[0] == 80)) {
                    width = data[0] * SAMPLES_PER_METRE;
                }
                return null;
            case 0xa4:
                if (data.length > 0) {
                    sensitivity = Math.min(100, data[0] & 0xff);
                }
                return null;
            case 0xb0:
                return frame(0xb1, (byte) (temperature >> 8), (byte) temperature);
            case 0xb2:
                return frame(0xb3, (byte) (battery >> 8), (byte) battery);
            case 0xc2:
                return frame(0xc3, installedMcu.getBytes(StandardCharsets.UTF_8));
            case 0xc4:
                return frame(0xc5, installedWifi.getBytes(StandardCharsets.UTF_8));
            case 0xa8:
                lightOn = data.length > 0 && data[0] == 0;
                return frame(0xfd, (byte) 0, (byte) (lightOn ? 0 : 1));
            case 0x20:
            case 0x30:
                upgrade = new ByteArrayOutputStream();
                upgradeKind = code;
                nextPack = 0;
                return concat(frame(code + 1, (byte) 0, (byte) (PACK_SIZE >> 8), (byte) PACK_SIZE),
                        frame(code + 2, (byte) 0, (byte) 0));
            case 0x23:
            case 0x33:
                return pack(code, data);
            case 0x25:
            case 0x35:
                return verify(code, data);
            default:
                // 0xff confirmations and unknown codes need no answer
                return null;
        }
    }

    private byte[] pack(int code, byte[] data) {
        if (upgrade == null || data.length < 2) {
            return null;
        }
        int index = ((data[0] & 0xff) << 8) | (data[1] & 0xff);
        if (index != nextPack) {
            return frame(code - 1, (byte) (nextPack >> 8), (byte) nextPack);
        }
        upgrade.write(data, 2, data.length - 2);
        nextPack++;
        if (data.length - 2 < PACK_SIZE) {
            return frame(code + 1);
        }
        return frame(code - 1, (byte) (nextPack >> 8), (byte) nextPack);
    }

    private byte[] verify(int code, byte[] md5) {
        if (upgrade == null) {
            return null;
        }
        byte[] received;
        try {
            received = MessageDigest.getInstance("MD5").digest(upgrade.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        boolean ok = Arrays.equals(received, md5);
        byte[] reply = null;
        if (ok) {
            String version = String.format("%-12s", (code == 0x25 ? "W" : "M") + "1.0." + (upgrade.size() % 90 + 10));
            if (code == 0x25) {
                installedWifi = version;
            } else {
                installedMcu = version;
            }
            reply = frame(code + 1);
        }
        upgrade = null;
        return reply;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] both = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }

    /** Sends one echo line while the stream is on; the bottom drifts slowly. */
    void tick() {
        byte[] frame;
        InetAddress to;
        synchronized (this) {
            to = streamTo;
            if (to == null) {
                return;
            }
            depth = Math.max(1.5, Math.min(30, depth + (random.nextDouble() - 0.5) * 0.2));
            byte[] data = new byte[width];
            int bottom = (int) (depth * SAMPLES_PER_METRE);
            // the receiver's gain: 0.5 at sensitivity 0 (the bottom gets lost) to 1 at 100
            double gain = 0.5 + sensitivity / 200.0;
            for (int i = 0; i < width; i++) {
                int v;
                if (i < 12) {
                    v = 200;
                } else if (i >= bottom) {
                    v = Math.max(60, 230 - (i - bottom) / 2);
                } else {
                    v = random.nextInt(25);
                }
                data[i] = (byte) (i < 12 ? v : v * gain);
            }
            if (random.nextInt(10) == 0) {
                int fish = 20 + random.nextInt(Math.max(1, bottom - 40));
                for (int i = fish; i < fish + 6 && i < bottom; i++) {
                    data[i] = (byte) (180 * gain);
                }
            }
            // the app reads 811-byte datagrams; bytes 9-10 tell how many samples count
            frame = Arrays.copyOf(frame(0xb4, data), 11 + 80 * SAMPLES_PER_METRE);
        }
        try {
            synchronized (this) {
                if (udp == null) {
                    udp = new DatagramSocket();
                }
            }
            udp.send(new DatagramPacket(frame, frame.length, to, UDP_PORT));
        } catch (IOException e) {
            System.err.println("device stand-in (sonar): " + e);
        }
    }
}
