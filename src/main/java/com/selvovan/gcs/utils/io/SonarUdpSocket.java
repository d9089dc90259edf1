/*
 * Receives image datagrams on UDP port 20001 and passes each one to HandlerEvent.handleImage.
 * connect starts a single receive thread that blocks on LOCK while SonarSocket reports no Wi-Fi,
 * and SonarSocket's network callback wakes it through notifyTheThread. A failed receive closes the
 * socket, and the loop reopens it after a 3 s pause.
 */
package com.selvovan.gcs.utils.io;

import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.selvovan.gcs.mina.HandlerEvent;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class SonarUdpSocket {
    private static WifiManager.MulticastLock lock;
    public static SonarUdpSocket sonarUdpSocket;
    static Object LOCK = new Object();
    Thread udpThread;
    private DatagramSocket datagramSocket = null;
    private DatagramPacket packetRcv;
    private DatagramPacket packetSend;
    private boolean udpLife = true;
    /**
     * One buffer is reused for every datagram, and datagrams longer than 811 bytes are cut to that
     * size.
     */
    private byte[] msgRcv = new byte[811];
    public boolean running = false;

    private SonarUdpSocket() {

    }

    public static SonarUdpSocket getInstance() {
        if (sonarUdpSocket == null) {
            sonarUdpSocket = new SonarUdpSocket();
        }
        return sonarUdpSocket;
    }

    public void connect() {
        // The thread starts only while running is false, and nothing in this class clears it.
        if (running) {
            return;
        }
        running = true;

        udpThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    synchronized (LOCK) {
                        if (!SonarSocket.isCanLinkWIFI) {
                            try {
                                LOCK.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        datagramSocket = new DatagramSocket(20001);
                        // A receive that gets no datagram within 8 s throws, and the finally block
                        // closes the socket before the loop reopens it.
                        datagramSocket.setSoTimeout(8000);
                        datagramSocket.setBroadcast(true);
                        packetRcv = new DatagramPacket(msgRcv, msgRcv.length);
                        while (udpLife) {
                            datagramSocket.receive(packetRcv);
                            // getData hands over the whole shared 811-byte array whatever the
                            // datagram's length, and the next receive writes over it.
                            byte[] data = packetRcv.getData();
                            if (null != data) {
                                HandlerEvent.getInstance().handleImage(data);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (datagramSocket != null) {
                            datagramSocket.close();
                            packetRcv = null;
                            datagramSocket = null;
                            SystemClock.sleep(3000);
                        }
                    }
                }
            }
        });
        udpThread.start();
    }

    public static void notifyTheThread() {
        synchronized (LOCK) {
            LOCK.notifyAll();
        }
    }
}
