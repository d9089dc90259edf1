/*
 * Part of the device stand-in (see DeviceStandIn): the pairing port 988 of the Ray station (.12)
 * and of the remote controller (.11). One request line {"cmd":"pair_fish_finder"|"pair_remote"|
 * "query_pair_ssid","ssid"} and one answer line {"status":0 ok / 1 refused,"ssid"}.
 */
package device;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.Socket;

final class Pairing implements DeviceStandIn.Service {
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
        JsonObject reply = new JsonObject();
        synchronized (this) {
            switch (LineConn.str(cmd, "cmd", "")) {
                case "pair_fish_finder":
                case "pair_remote":
                    boolean ok = !ssid.isEmpty();
                    if (ok) {
                        pairedSsid = ssid;
                    }
                    reply.addProperty("status", ok ? 0 : 1);
                    break;
                case "query_pair_ssid":
                    reply.addProperty("status", pairedSsid.isEmpty() ? 1 : 0);
                    reply.addProperty("ssid", pairedSsid);
                    break;
                default:
                    reply.addProperty("status", 1);
                    break;
            }
        }
        reply.addProperty("device", owner);
        conn.send(reply);
    }
}
