/*
 * Keeps one TCP connection to the sonar over Wi-Fi and splits its byte stream into frames.
 * startWork starts three threads that share socketcli, ism and osm. The read thread waits until
 * networkCallback reports Wi-Fi, connects, appends each read to memData and cuts out frames that
 * begin with AA 55 for HandlerEvent. The write thread sends what writeData queues, and the
 * heartbeat thread probes the link and reports its state to listeners. A failed or ended
 * connection is closed and retried after a pause, and closeSocket clears isRun so the loops end; a
 * later startWork builds fresh buffers and threads.
 */
package com.selvovan.gcs.utils.io;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.mina.ConnectionManager;
import com.selvovan.gcs.mina.HandlerEvent;
import com.selvovan.gcs.utils.devices.SonarBackMsgControlHandle;
import com.selvovan.gcs.utils.show.L;

import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SonarSocket {
    private static SonarSocket sonarSocket = null;
    /**
     * posHead and posEnd hold scratch results of one writeMemData pass; dataEnd counts the valid
     * bytes at the front of memData and is kept across reads.
     */
    private int posHead, posEnd, dataEnd;
    /**
     * Capacity of memData; writeMemData refuses a chunk once the buffered bytes would reach it.
     */
    private int mdlen = 10 * 1024 * 1024; //10MB的空间
    private byte[] sReadBuf;//读数据缓存
    private byte[] getBuf;//完整的一帧数据缓存数组
    private byte[] memData;
    private List<byte[]> sendQueue;
    /**
     * Static and copy-on-write, so listeners outlive startWork and closeSocket cycles and can be
     * added or removed while a notify pass is iterating.
     */
    private static List<ConnectionManager.OnSonarConnectStateChangedListener> mOnSonarConnectStateChangedListeners = new CopyOnWriteArrayList<>();

    /**
     * Run condition for all three worker threads; startWork sets it and closeSocket clears it.
     */
    boolean isRun = false;
    /**
     * Set by writeData under writeThread's monitor, so a send queued while the writer is still
     * draining is not missed before the writer waits.
     */
    boolean writePending;
    Socket socketcli;
    InputStream ism;
    OutputStream osm;
    Thread writeThread;
    Thread readThread;
    Thread sonarHeart;
    /**
     * Static so that SonarUdpSocket's thread reads the same Wi-Fi state; both receive loops block
     * while it is false.
     */
    public static boolean isCanLinkWIFI;
    ConnectivityManager connectivityManager;
    NetworkRequest request;
    /**
     * Monitor the read thread waits on while Wi-Fi is unavailable; onAvailable notifies it.
     */
    Object LOCK = new Object();

    //android5.0以上才有这个api
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // Set before notifying, so a woken thread that re-reads the flag sees true and goes on
            // to connect.
            isCanLinkWIFI = true;
            synchronized (LOCK) {
                LOCK.notifyAll();
            }
            SonarUdpSocket.notifyTheThread();
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // Only clears the flag: an open connection is left as it is, and the threads block
            // only when they next reach their wait check.
            isCanLinkWIFI = false;
        }
    };

    private SonarSocket() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //android5.0以上才支持
            isCanLinkWIFI = false;
            connectivityManager = (ConnectivityManager) GCSApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            request = builder.build();
            // The callback is registered once, by this request alone: the platform refuses a
            // callback that is already registered. Only the single instance's constructor runs this.
            connectivityManager.requestNetwork(request, networkCallback);
        } else {
            // Without the callback API the flag stays true, so the worker threads never wait for
            // Wi-Fi.
            isCanLinkWIFI = true;
        }
    }

    public synchronized static SonarSocket getInstance() {
        if (sonarSocket == null) {
            sonarSocket = new SonarSocket();
        }
        return sonarSocket;
    }

    /**
     * Synchronized together with the isRun check, so two calls start only one set of threads. The
     * buffers are reallocated on each start because closeSocket sets them to null.
     */
    public synchronized void startWork() {
        if (isRun) {
            return;
        }
        isRun = true;
        memData = new byte[mdlen];
        sReadBuf = new byte[1500];
        sendQueue = new ArrayList<byte[]>();

        readThread = new Thread(new Runnable() {

            @Override
            public void run() {

                while (isRun && Thread.currentThread() == readThread) {
                    SystemClock.sleep(250);
                    synchronized (LOCK) {
                        if (!isCanLinkWIFI) {
                            try {
                                LOCK.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A thread of an earlier start that slept or waited through closeSocket ends here.
                    if (!isRun || Thread.currentThread() != readThread) {
                        break;
                    }
                    try {
                        socketcli = new Socket();
                        socketcli.setTcpNoDelay(true);
                        // A read that gets no data for 8 s throws, which lands in the catch block
                        // and forces a reconnect.
                        socketcli.setSoTimeout(8000);
                        socketcli.setReceiveBufferSize(1024 + 4);
                        Thread.sleep(500);
                        socketcli.connect(new InetSocketAddress(System.getProperty("gcs.lan", "192.168.1") + ".1", 20002));
                        if (isConnected()) {
                            ism = socketcli.getInputStream();
                            osm = socketcli.getOutputStream();
                            L.w("");
                            int length;
                            // Blocks until data arrives. It returns -1 at end of stream, and the
                            // catch block then closes the socket before the outer loop opens a new one.
                            while ((length = ism.read(sReadBuf)) > -1) {
                                writeMemData(sReadBuf, length);
                            }
                            throw new EOFException();
                        }
                    } catch (Exception e) {
                        try {
                            if (socketcli != null) {
                                socketcli.close();
                                socketcli = null;
                            }
                            if (ism != null) {
                                ism.close();
                                ism = null;
                            }
                            if (osm != null) {
                                osm.close();
                                osm = null;
                            }
                            // Waits 3 s after any failure, an unreachable host included, before
                            // the outer loop tries again.
                            Thread.sleep(3000);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        e.printStackTrace();

                    }
                }
            }

        });
        writeThread = new Thread(new Runnable() {
            @Override
            public void run() {

                while (isRun && Thread.currentThread() == writeThread) {
                    synchronized (sendQueue) {
                        // osm stays null until the read thread connects; until then queued data
                        // waits for a later wakeup.
                        if (sendQueue.size() > 0 && osm != null) {
                            try {
                                while (sendQueue.size() > 0) {
                                    // The head item is removed only after it has been written, so
                                    // on an exception it stays first and is sent again on the next
                                    // pass.
                                    osm.write(sendQueue.get(0));
                                    osm.flush();
                                    sendQueue.remove(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    synchronized (Thread.currentThread()) {
                        try {
                            // Skipping the wait when writePending is set covers a writeData call
                            // made while the queue was being drained; the isRun check lets the
                            // notify from closeSocket end the loop.
                            if (!writePending && isRun) {
                                Thread.currentThread().wait();
                            }
                            writePending = false;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        sonarHeart = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun && Thread.currentThread() == sonarHeart) {
                    try {
                        if (isConnected()) {
                            // Sending the urgent byte throws once the link is broken, which routes
                            // to the catch block and reports false.
                            socketcli.sendUrgentData(0xFF);
                            // Listeners are told the state on every 1.8 s pass, not only when it
                            // changes, and they are called on this thread.
                            notifyOnSonarConnectStateChangedListeners(true);
                        }else {
                            notifyOnSonarConnectStateChangedListeners(false);
                        }
                        Thread.sleep(1800);
                    } catch (Exception e) {
                        SystemClock.sleep(1000);
                        notifyOnSonarConnectStateChangedListeners(false);
                        e.printStackTrace();
                    }
                }
            }
        });
        writeThread.start();
        readThread.start();
        sonarHeart.start();
    }

    /**
     * 往缓存区写入新的一帧数据,并对缓存进行处理
     *
     * @param inBuf   已收到的数据
     * @param DataLen 接收数据的长度
     * @return 成功返回true else return false
     */
    private boolean writeMemData(byte[] inBuf, int DataLen) {
        synchronized (this) {
            // A chunk that would fill memData up to mdlen is dropped whole and false is returned;
            // the read loop does not check the result.
            if (dataEnd + DataLen >= mdlen) {
                return false;
            }
            System.arraycopy(inBuf, 0, memData, dataEnd, DataLen);
            dataEnd += DataLen;
            // Each pass either drops bytes before a header, hands out one frame or returns to wait
            // for more. Example: 01 02 AA 55 plus 36 more bytes with dataEnd 40 gives posHead 2,
            // so 38 bytes move to the front; with no AA 55 at index 10 or later and 38 below 100,
            // posEnd is 38, the whole buffer becomes one frame and dataEnd drops to 0.
            do {
                posHead = getHeadIndex(memData, dataEnd);
                if (posHead >= 0) {
                    if (posHead != 0) {//移动内存数据至posHead处
                        System.arraycopy(memData, posHead, memData, 0, dataEnd - posHead);
                        dataEnd -= posHead;
                    } else {//获取下一帧数据的头部位置，记为posEnd
                        posEnd = getNextHeadIndex(memData, dataEnd);
                        if (posEnd > 0) {
                            if (posEnd > dataEnd)
                                return true;
                            getBuf = new byte[posEnd];
                            System.arraycopy(memData, posHead, getBuf, 0, posEnd);//复制数据的一帧数据
                            //解析一帧数据
                            try {
                                // Handler exceptions are caught, so a frame that fails to parse
                                // does not end the read loop or its connection.
                                HandlerEvent.getInstance().handle(getBuf);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dataEnd -= posEnd;
                            Log.i(SonarBackMsgControlHandle.testUPTAG,"dataEnd:"+dataEnd);
                            System.arraycopy(memData, posEnd, memData, 0, dataEnd);//将缓存未处理的数据前移
                            Arrays.fill(memData, dataEnd + 1, mdlen, (byte) 0);
                        } else {
                            return true;
                        }
                    }
                } else {
                    return true;
                }
            } while (true);
        }
    }

    /**
     * 获取字节数组的数据头部位置,即aa 55;
     *
     * @return 若存在则返回头部位置，否则返回-1
     */
    public int getHeadIndex(byte[] orArray, int dataEnd) {
        // Finds the first AA 55 pair among the first dataEnd bytes. Masking with 0xFF compares the
        // bytes as unsigned, since Java bytes are signed, and stopping before dataEnd - 1 keeps i
        // + 1 inside the data; fewer than 2 bytes give -1.
        int i = 0;
        if (orArray == null || dataEnd <= 0)
            return -1;
        while (i < dataEnd - 1) {
            if (((int) orArray[i] & 0x00FF) == 0xAA && ((int) orArray[i + 1] & 0x00FF) == 0x55)
                return i;
            i++;
        }
        return -1;
    }

    /**
     * 获得下一帧数据的头部位置，即aa 55;
     *
     * @return 若存在则返回尾部位置(即当前帧的长度)，否则返回-1
     */
    public int getNextHeadIndex(byte[] orArray, int dataEnd) {
        int i = 10;//防止误判位于命令中间的aa 55
        if (orArray == null || dataEnd <= 0)
            return -1;

        // A buffer of exactly 511 or 1011 bytes is taken whole as one frame without searching.
        if (dataEnd == 511) {
            return 511;
        }
        if (dataEnd == 1011) {
            return 1011;
        }

        // The index of the next AA 55 is the current frame's length. Example: a second header at
        // 30 with dataEnd 40 gives 30, which leaves 10 bytes for the next pass.
        while (i < dataEnd - 1) {
            if (((int) orArray[i] & 0x00FF) == 0xAA && ((int) orArray[i + 1] & 0x00FF) == 0x55)
                return i;
            i++;
        }
        // With no second header, fewer than 100 bytes count as one complete frame; at 100 or more,
        // -1 makes writeMemData wait for more data.
        if (dataEnd < 100)
            return dataEnd;
        return -1;
    }

    /**
     * Returns true once the data is queued, not once it is sent, and false without queuing when no
     * connection is open.
     */
    public boolean writeData(byte[] data) {
        if (isConnected() && osm != null) {
            synchronized (sendQueue) {
                sendQueue.add(data);
            }
            synchronized (writeThread) {
                writePending = true;
                writeThread.notifyAll();
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean isConnected() {
        // True only when a socket exists, is connected and bound, and neither direction has been
        // shut down.
        return socketcli != null && socketcli.isConnected() && socketcli.isBound()
                && !socketcli.isInputShutdown() && !socketcli.isOutputShutdown();
    }

    public void closeSocket() {
        // Cleared first, so loops woken by the closes below see it and exit instead of
        // reconnecting.
        isRun = false;
        try {
            if (ism != null) {
                ism.close();
                ism = null;
            }
            if (osm != null) {
                osm.close();
                osm = null;
            }
            if (socketcli != null) {
                // Shutdown runs only on a socket that is not yet closed, since shutting down a
                // closed socket throws.
                if (!socketcli.isClosed()) {
                    socketcli.shutdownInput();
                    socketcli.shutdownOutput();
                }
                socketcli.close();
                socketcli = null;
            }
            memData = null;
            getBuf = null;
            sReadBuf = null;
            // Wakes the writer from its wait so that it sees isRun false and ends.
            synchronized (writeThread) {
                writeThread.notifyAll();
            }
            notifyOnSonarConnectStateChangedListeners(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addOnSonarConnectStateChangedListener(ConnectionManager.OnSonarConnectStateChangedListener listener) {
        // The contains check keeps each listener registered once.
        if (!mOnSonarConnectStateChangedListeners.contains(listener)) {
            mOnSonarConnectStateChangedListeners.add(listener);
        }
    }

    public void removeOnSonarConnectStateChangedListener(ConnectionManager.OnSonarConnectStateChangedListener listener) {
        if (mOnSonarConnectStateChangedListeners.contains(listener)) {
            mOnSonarConnectStateChangedListeners.remove(listener);
        }
    }

    public void notifyOnSonarConnectStateChangedListeners(boolean bool) {
        // Calls each listener synchronously on the calling thread; a listener that throws keeps
        // the ones after it from being called.
        if (!mOnSonarConnectStateChangedListeners.isEmpty()) {
            Iterator iterator = mOnSonarConnectStateChangedListeners.iterator();
            while (iterator.hasNext()) {
                ConnectionManager.OnSonarConnectStateChangedListener listener = (ConnectionManager
                        .OnSonarConnectStateChangedListener) iterator.next();
                listener.onConnectStateChanged(bool);
            }
        }
    }

}
