package com.selvovan.powersdk.sdk;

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
 * One request on a pairing port (988 on the Ray station and the remote controller): a line
 * {"cmd":cmd,"ssid":ssid} answered by status lines {"status":n,...} until the port closes.
 * Pairing states: 0 no connection, 1 connected, 2 set, 3 saved, 4 refused, 5 connection broken;
 * a pairing query answers 7 with the paired "ssid".
 */
class PairingClient {
    static final int CONNECT_ERROR = 0;
    static final int CONNECT_OK = 1;
    static final int SAVE_OK = 3;
    static final int CONNECT_BREAK = 5;
    private static final int TIMEOUT = 3000;

    interface StatusListener {
        void onStatus(int status, JSONObject reply);
    }

    private PairingClient() {
    }

    /**
     * Reports CONNECT_ERROR or CONNECT_OK, then every status the port answers, and CONNECT_BREAK
     * when it closes before a final status (SAVE_OK, a refusal or an answer to a query).
     */
    static void request(String ip, int port, String cmd, String ssid, StatusListener listener) {
        Socket socket = new Socket();
        try {
            try {
                socket.connect(new InetSocketAddress(ip, port), TIMEOUT);
                socket.setSoTimeout(TIMEOUT);
            } catch (IOException e) {
                listener.onStatus(CONNECT_ERROR, null);
                return;
            }
            listener.onStatus(CONNECT_OK, null);
            int last = CONNECT_OK;
            try {
                JSONObject msg = new JSONObject();
                msg.put("cmd", cmd);
                if (ssid != null) {
                    msg.put("ssid", ssid);
                }
                Writer writer = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
                writer.write(msg.toString() + "\n");
                writer.flush();
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    JSONObject reply = new JSONObject(line);
                    last = reply.optInt("status", CONNECT_BREAK);
                    listener.onStatus(last, reply);
                }
            } catch (IOException | JSONException e) {
                last = CONNECT_OK;
            }
            if (last == CONNECT_OK || last == 2) {
                listener.onStatus(CONNECT_BREAK, null);
            }
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
