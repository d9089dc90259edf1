package org.britevel.services.android.core.communication;

import android.util.Log;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Parser;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * MAVLink v1 over UDP to the vehicle's address. Frames go out from a local port of the system's
 * choosing; the vehicle answers to that port. Received frames are parsed on the reader thread,
 * and the receiver is ticked once a second on the timer thread.
 */
public class MavLinkUdpConnection {

    private static final String TAG = "MavLinkUdpConnection";

    public interface Receiver {
        void onPacket(MAVLinkPacket packet);

        void onTick();
    }

    private final String host;
    private final int port;
    private final Receiver receiver;
    private final Parser parser = new Parser();

    private volatile DatagramSocket socket;
    private InetSocketAddress vehicle;
    private ExecutorService sender;
    private ScheduledExecutorService timer;
    private int sequence;

    public MavLinkUdpConnection(String host, int port, Receiver receiver) {
        this.host = host;
        this.port = port;
        this.receiver = receiver;
    }

    public synchronized void open() {
        if (socket != null) {
            return;
        }
        try {
            final DatagramSocket datagramSocket = new DatagramSocket();
            vehicle = new InetSocketAddress(host, port);
            socket = datagramSocket;
            sender = Executors.newSingleThreadExecutor();
            timer = Executors.newSingleThreadScheduledExecutor();
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[1024];
                    DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                    while (socket == datagramSocket) {
                        try {
                            datagramSocket.receive(datagram);
                        } catch (IOException e) {
                            break;
                        }
                        for (int i = 0; i < datagram.getLength(); i++) {
                            MAVLinkPacket packet = parser.mavlink_parse_char(buffer[i] & 0xFF);
                            if (packet != null) {
                                receiver.onPacket(packet);
                            }
                        }
                    }
                }
            }, "mavlink-reader");
            reader.setDaemon(true);
            reader.start();
            timer.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    receiver.onTick();
                }
            }, 0, 1, TimeUnit.SECONDS);
        } catch (IOException e) {
            Log.e(TAG, "cannot open the MAVLink link", e);
            socket = null;
        }
    }

    public boolean isOpen() {
        return socket != null;
    }

    public synchronized void close() {
        DatagramSocket datagramSocket = socket;
        socket = null;
        if (datagramSocket != null) {
            datagramSocket.close();
            timer.shutdownNow();
            sender.shutdownNow();
        }
    }

    /**
     * Queues the message on the sender thread.
     */
    public synchronized void send(final MAVLinkMessage message) {
        if (socket == null) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                sendNow(message);
            }
        });
    }

    /**
     * Sends the message on the calling thread; false when the link is closed or the send failed.
     */
    public boolean sendNow(MAVLinkMessage message) {
        DatagramSocket datagramSocket = socket;
        if (datagramSocket == null) {
            return false;
        }
        MAVLinkPacket packet = message.pack();
        packet.sysid = 255;
        packet.compid = 190;
        byte[] frame;
        synchronized (this) {
            packet.seq = sequence;
            sequence = (sequence + 1) & 0xFF;
            frame = packet.encodePacket();
        }
        try {
            datagramSocket.send(new DatagramPacket(frame, frame.length, vehicle));
            return true;
        } catch (IOException e) {
            Log.w(TAG, "send failed: " + e.getMessage());
            return false;
        }
    }
}
