/*
 * Part of the device stand-in (see DeviceStandIn): the base station (ground RF unit with the
 * phone's Wi-Fi access point, and the air RF unit it links to) behind the app's
 * PowerSDKBaseStation and the vfconfig shadow. One JSON object per line:
 *   in  {"cmd":"station_get","key"} {"cmd":"station_set","key","value"} {"cmd":"station_do","key"}
 *   out {"msg":"station","op":"get"|"set"|"do","key","value","ok"} and {"msg":"station","op":"air","value":linked}
 * Signal quality answers carry rssi, snr and noise. Settings persist until reset.
 */
package device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

final class Station implements DeviceStandIn.Service {
    private final DeviceStandIn standIn;
    private final Map<String, JsonElement> values = new LinkedHashMap<>();
    private boolean airLinked;

    Station(DeviceStandIn standIn) {
        this.standIn = standIn;
        reset();
    }

    synchronized void reset() {
        values.clear();
        put("ApSSID", "PowerEgg_Station_A1B2");
        put("ApPassword", "12345678");
        put("ApConnectStatus", 1);
        put("GroundCountryCode", 156);
        put("GroundBatteryPower", 87.5);
        put("GroundModel", "GS-100");
        put("GroundSN", "GS2017080100");
        put("GroundMainCtrlHWVersion", "1.0");
        put("GroundMainCtrlSWVersion", "1.2.3");
        put("GroundRFHWVersion", "2.0");
        put("GroundRFSWVersion", "2.1.0");
        put("GroundChannel", 6);
        put("GroundTxPower", 20);
        put("AirChannel", 6);
        put("AirTxPower", 20);
        put("AirCountryCode", 156);
        put("AirModel", "AR-100");
        put("AirSN", "AR2017080100");
        put("AirMainCtrlHWVersion", "1.0");
        put("AirMainCtrlSWVersion", "1.2.3");
        put("AirRFHWVersion", "2.0");
        put("AirRFSWVersion", "2.1.0");
        put("RFChannel", 6);
        put("RFTxPower", 20);
        put("VideoResolution", 1);
        put("VideoRate", 30);
        put("AirNetworkId", "0001");
        put("RFNetworkId", "0001");
        put("GroundDlSQThresh", 10);
        put("AirDlSQThresh", 10);
        airLinked = true;
    }

    private void put(String key, Object value) {
        values.put(key, LineConn.json(value));
    }

    /** Battery of the ground unit in percent. */
    synchronized int battery() {
        return (int) values.get("GroundBatteryPower").getAsDouble();
    }

    /** Whether the ground unit is linked to the air unit. */
    synchronized boolean airLinked() {
        return airLinked;
    }

    @Override
    public void serve(Socket socket) throws IOException {
        LineConn conn = new LineConn(socket);
        synchronized (this) {
            conn.send(LineConn.msg("station", "op", "air", "value", airLinked, "ok", true));
        }
        JsonObject cmd;
        while ((cmd = conn.read()) != null) {
            String key = LineConn.str(cmd, "key", "");
            synchronized (this) {
                switch (LineConn.str(cmd, "cmd", "")) {
                    case "station_get":
                        if (key.endsWith("SignalQuality")) {
                            int rssi = airLinked ? -55 - (int) (Math.random() * 10) : -100;
                            conn.send(LineConn.msg("station", "op", "get", "key", key, "rssi", rssi, "snr", rssi + 85, "noise", -95, "ok", airLinked));
                        } else if (values.containsKey(key)) {
                            conn.send(LineConn.msg("station", "op", "get", "key", key, "value", values.get(key), "ok", true));
                        } else {
                            conn.send(LineConn.msg("station", "op", "get", "key", key, "ok", false));
                        }
                        break;
                    case "station_set":
                        boolean ok = values.containsKey(key) && cmd.has("value");
                        if (ok) {
                            values.put(key, cmd.get("value"));
                        }
                        conn.send(LineConn.msg("station", "op", "set", "key", key, "value", cmd.has("value") ? cmd.get("value") : "", "ok", ok));
                        break;
                    case "station_do":
                        if ("ConnectAir".equals(key) || "PairRF".equals(key) || key.startsWith("Reboot") || key.startsWith("Reset")) {
                            airLinked = true;
                        } else if ("DisconnectAir".equals(key)) {
                            airLinked = false;
                        }
                        if (key.endsWith("Air")) {
                            conn.send(LineConn.msg("station", "op", "air", "value", airLinked, "ok", true));
                        } else {
                            conn.send(LineConn.msg("station", "op", "do", "key", key, "ok", true));
                        }
                        break;
                    default:
                        System.err.println("device stand-in (station): unknown command " + cmd);
                        break;
                }
            }
        }
    }
}
