package com.selvovan.powersdk.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One TCP link to a device (aircraft, remote controller, Ray, base station). Both directions carry
 * one JSON object per line: the app sends {"cmd":name,...}, the device answers and reports with
 * {"msg":name,...}. Messages are handed to the receiver on the link's own reader thread.
 */
public class DeviceLink {
    private static final String TAG = "DeviceLink";

    public interface Receiver {
        void onMessage(JSONObject msg);

        /**
         * The device closed the link or it broke; not called after {@link #close()}.
         */
        void onClosed();
    }

    private final String mHost;
    private final int mPort;
    private final Receiver mReceiver;
    private Socket mSocket;
    private Writer mWriter;
    private volatile boolean mClosed;

    public DeviceLink(String host, int port, Receiver receiver) {
        mHost = host;
        mPort = port;
        mReceiver = receiver;
    }

    /**
     * Blocks until connected or timeoutMs passed; throws on failure.
     */
    public void open(int timeoutMs) throws IOException {
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(mHost, mPort), timeoutMs);
        socket.setTcpNoDelay(true);
        mSocket = socket;
        mWriter = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
        final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        try {
                            mReceiver.onMessage(new JSONObject(line));
                        } catch (JSONException e) {
                            Log.e(TAG, "bad message from " + mHost + ": " + line);
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "link " + mHost + ":" + mPort + " " + e);
                }
                if (!mClosed) {
                    mClosed = true;
                    closeSocket();
                    mReceiver.onClosed();
                }
            }
        }, TAG + " " + mHost + ":" + mPort);
        thread.setDaemon(true);
        thread.start();
    }

    public boolean isOpen() {
        return mSocket != null && !mClosed;
    }

    /**
     * @return false when the link is not open or the write failed
     */
    public synchronized boolean send(JSONObject msg) {
        if (!isOpen()) {
            return false;
        }
        try {
            mWriter.write(msg.toString() + "\n");
            mWriter.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "send to " + mHost + ": " + e);
            return false;
        }
    }

    /**
     * Builds {"cmd":cmd, key1:value1, key2:value2, ...} and sends it.
     */
    public boolean send(String cmd, Object... keyValues) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("cmd", cmd);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                msg.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return send(msg);
    }

    public void close() {
        mClosed = true;
        closeSocket();
    }

    private void closeSocket() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
