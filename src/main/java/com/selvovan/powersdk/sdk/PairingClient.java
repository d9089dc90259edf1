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
 * One request on a pairing port (988 on the Ray station and the remote controller): a single
 * line {"cmd":cmd,"ssid":ssid} answered by a single line {"status":n,...}.
 */
class PairingClient {
    private static final int TIMEOUT = 3000;

    private PairingClient() {
    }

    static JSONObject request(String ip, int port, String cmd, String ssid) throws IOException, JSONException {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), TIMEOUT);
            socket.setSoTimeout(TIMEOUT);
            JSONObject msg = new JSONObject();
            msg.put("cmd", cmd);
            if (ssid != null) {
                msg.put("ssid", ssid);
            }
            Writer writer = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
            writer.write(msg.toString() + "\n");
            writer.flush();
            String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine();
            if (line == null) {
                throw new IOException("no answer from " + ip + ":" + port);
            }
            return new JSONObject(line);
        } finally {
            socket.close();
        }
    }
}
