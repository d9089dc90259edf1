/*
 * Part of the device stand-in (see DeviceStandIn): the pairing port 988 of the Ray station (.12)
 * and of the remote controller (.11). One request line {"cmd":"pair_fish_finder"|"pair_remote"|
 * "query_pair_ssid","ssid"}, answered with status lines, then the port closes: a pairing gets
 * 2 (set) and 3 (saved) or 4 (refused); a query gets 7 with the paired "ssid", or 4.
 */
package device;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.Socket;

final class Pairing implements DeviceStandIn.Service {
    private static final int SET = 2;
    private static final int SAVED = 3;
    private static final int REFUSED = 4;
    private static final int PAIRED = 7;

    private final String owner;
    private String pairedSsid = "";

    Pairing(DeviceStandIn standIn, String owner) {
        this.owner = owner;
    }

    synchronized void reset() {
        pairedSsid = "";
    }

    @Override
    public void serve(Socket socket) throws IOException {
        LineConn conn = new LineConn(socket);
        JsonObject cmd = conn.read();
        if (cmd == null) {
            return;
        }
        String ssid = LineConn.str(cmd, "ssid", "");
        synchronized (this) {
            switch (LineConn.str(cmd, "cmd", "")) {
                case "pair_fish_finder":
                case "pair_remote":
                    if (ssid.isEmpty()) {
                        conn.send(status(REFUSED));
                    } else {
                        conn.send(status(SET));
                        pairedSsid = ssid;
                        conn.send(status(SAVED));
                    }
                    break;
                case "query_pair_ssid":
                    if (pairedSsid.isEmpty()) {
                        conn.send(status(REFUSED));
                    } else {
                        JsonObject reply = status(PAIRED);
                        reply.addProperty("ssid", pairedSsid);
                        conn.send(reply);
                    }
                    break;
                default:
                    conn.send(status(REFUSED));
                    break;
            }
        }
    }

    private JsonObject status(int status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("device", owner);
        return reply;
    }
}
