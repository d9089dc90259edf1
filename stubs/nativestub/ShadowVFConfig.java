/*
 * Stand-in for the native library vfconfig behind com.bravatix.vflibrary.config.VFConfig: a
 * Robolectric shadow doing the device side of init / execute / dealloc / scanChannels. It talks to
 * the base station of the device stand-in (stubs/device, <gcs.lan>.2:20002) with the station's
 * JSON lines ({"cmd":"station_get"|"station_set"|"station_do","key",..}), returns the native
 * result (1 done, 0 failed, or the value of an integer query) and, as the library does, reports
 * each command to VFConfig.didExecute on its own thread. Firmware updates go to the station's
 * (ground) or the air unit's (air) FTP server.
 */
package nativestub;

import com.bravatix.vflibrary.config.VFConfig;
import com.selvovan.powersdk.sdk.FtpUploader;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Implements(VFConfig.class)
public class ShadowVFConfig {
    private static final int PORT = 20002;
    private static final String FTP_USER = "root";
    private static final String FTP_PASSWORD = "<ftp-password>";

    @RealObject
    private VFConfig realConfig;
    private final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "vfconfig");
        thread.setDaemon(true);
        return thread;
    });
    private Socket ground;
    private BufferedReader in;
    private Writer out;
    private boolean airConnected;

    private static String host(int n) {
        return System.getProperty("gcs.lan", "192.168.1") + "." + n;
    }

    @Implementation
    protected long init(boolean usesUSB) {
        return System.identityHashCode(this) | 1L;
    }

    @Implementation
    protected void dealloc(long config) {
        closeGround();
    }

    @Implementation
    protected int scanChannels() {
        return intValue("get", "RFChannel", null);
    }

    @Implementation
    protected synchronized int execute(long config, final boolean cloud, final int cmd, int para1, String para2) {
        String side = cloud ? "Ground" : "Air";
        int result;
        String msg = null;
        switch (cmd) {
            case 0x51: // connect
                result = cloud ? (openGround(para1) ? 1 : 0) : (connectAir("ConnectAir") ? 1 : 0);
                break;
            case 0x52: // connected?
                return cloud ? (ground != null ? 1 : 0) : (ground != null && airConnected ? 1 : 0);
            case 0x53: // close
                if (cloud) {
                    result = ground != null ? 1 : 0;
                    closeGround();
                } else {
                    result = connectAir("DisconnectAir") ? 0 : 1;
                }
                break;
            case 0x03:
                msg = text("ApSSID");
                result = msg != null ? 1 : 0;
                break;
            case 0x05:
                msg = text("ApPassword");
                result = msg != null ? 1 : 0;
                break;
            case 0x04:
                result = ok("set", "ApSSID", para2);
                break;
            case 0x06:
                result = ok("set", "ApPassword", para2);
                break;
            case 0x09: // apply AP config (ground) / reboot (air)
                result = ok("do", cloud ? "ApplyApConfig" : "RebootAirRF", null);
                break;
            case 0x0a:
                result = ok("do", "RebootAirRF", null);
                break;
            case 0x07:
                result = ok("do", cloud ? "ResetGroundRF" : "ResetAirRF", null);
                break;
            case 0x08:
                result = ok("do", "ResetAirRF", null);
                break;
            case 0x0b: // unbind = pair again
                result = ok("do", "PairRF", null);
                break;
            case 0x11: // bind state
                result = intValue("get", "ApConnectStatus", null);
                break;
            case 0x1b:
                result = ok("do", "ApplyRFConfig", null);
                break;
            case 0x1c: // data link login
                result = ground != null ? 1 : 0;
                break;
            case 0x0c:
                msg = text(side + "Model");
                result = msg != null ? 1 : 0;
                break;
            case 0x0d:
                msg = text(side + "SN");
                result = msg != null ? 1 : 0;
                break;
            case 0x1d:
                msg = text(side + "MainCtrlHWVersion");
                result = msg != null ? 1 : 0;
                break;
            case 0x1e:
                msg = text(side + "MainCtrlSWVersion");
                result = msg != null ? 1 : 0;
                break;
            case 0x0e:
                msg = text(side + "RFHWVersion");
                result = msg != null ? 1 : 0;
                break;
            case 0x0f:
                msg = text(side + "RFSWVersion");
                result = msg != null ? 1 : 0;
                break;
            case 0x10: // battery, in 1/100
                JSONObject battery = request("get", "GroundBatteryPower", null);
                result = battery != null ? (int) Math.round(battery.optDouble("value") * 100) : 0;
                break;
            case 0x12: {
                JSONObject quality = request("get", "GroundRFSignalQuality", null);
                result = quality != null ? quality.optInt("rssi") : 0;
                break;
            }
            case 0x1f: {
                JSONObject quality = request("get", side + "RFSignalQuality", null);
                result = quality != null && quality.optBoolean("ok") ? 1 : 0;
                if (quality != null) {
                    msg = intValue("get", "RFChannel", null) + "," + quality.optInt("rssi") + "," + quality.optInt("snr");
                }
                break;
            }
            case 0x13:
            case 0x24:
                result = intValue("get", "RFChannel", null);
                break;
            case 0x14:
                result = ok("set", "RFChannel", para1);
                break;
            case 0x15:
                result = intValue("get", side + "TxPower", null);
                break;
            case 0x16:
                result = ok("set", "RFTxPower", para1);
                break;
            case 0x17:
                result = intValue("get", "VideoResolution", null);
                break;
            case 0x18:
                result = ok("set", "VideoResolution", para1);
                break;
            case 0x19:
                result = intValue("get", "VideoRate", null);
                break;
            case 0x1a:
                result = ok("set", "VideoRate", para1);
                break;
            case 0x20:
                result = intValue("get", side + "CountryCode", null);
                break;
            case 0x21:
                result = ok("set", side + "CountryCode", para1);
                break;
            case 0x22:
                result = intValue("get", side + "DlSQThresh", null);
                break;
            case 0x23:
                result = ok("set", side + "DlSQThresh", para1);
                break;
            case 0x25: // firmware of the aircraft
                result = upload(host(100), para2);
                break;
            case 0x26: // firmware of a data link unit
                result = upload(host(cloud ? 2 : 100), para2);
                break;
            default:
                result = 0;
                break;
        }
        final int finalResult = result;
        final String finalMsg = msg;
        callbacks.execute(() -> didExecute(cloud, cmd, finalResult, finalMsg));
        return result;
    }

    private void didExecute(boolean cloud, int cmd, int result, String msg) {
        try {
            Method method = VFConfig.class.getDeclaredMethod("didExecute", boolean.class, int.class, int.class, String.class);
            method.setAccessible(true);
            method.invoke(realConfig, cloud, cmd, result, msg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean openGround(int timeoutMs) {
        if (ground != null) {
            return true;
        }
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host(2), PORT), Math.max(timeoutMs, 500));
            socket.setSoTimeout(3000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
            ground = socket;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void closeGround() {
        if (ground != null) {
            try {
                ground.close();
            } catch (IOException ignored) {
            }
        }
        ground = null;
        airConnected = false;
    }

    private boolean connectAir(String key) {
        JSONObject reply = request("do", key, null);
        return reply != null && reply.optBoolean("value");
    }

    /**
     * One station request; the matching answer (an "air" answer for the air keys), or null.
     */
    private JSONObject request(String op, String key, Object value) {
        if (ground == null) {
            return null;
        }
        try {
            JSONObject msg = new JSONObject();
            msg.put("cmd", "station_" + op);
            msg.put("key", key);
            if (value != null) {
                msg.put("value", value);
            }
            out.write(msg + "\n");
            out.flush();
            String line;
            while ((line = in.readLine()) != null) {
                JSONObject reply = new JSONObject(line);
                if ("air".equals(reply.optString("op"))) {
                    airConnected = reply.optBoolean("value");
                    if (key.endsWith("Air")) {
                        return reply;
                    }
                } else if (key.equals(reply.optString("key"))) {
                    return reply;
                }
            }
        } catch (IOException | JSONException e) {
            closeGround();
        }
        return null;
    }

    private String text(String key) {
        JSONObject reply = request("get", key, null);
        return reply != null && reply.optBoolean("ok") ? reply.optString("value") : null;
    }

    private int intValue(String op, String key, Object value) {
        JSONObject reply = request(op, key, value);
        return reply != null && reply.optBoolean("ok") ? reply.optInt("value") : 0;
    }

    private int ok(String op, String key, Object value) {
        JSONObject reply = request(op, key, value);
        return reply != null && reply.optBoolean("ok") ? 1 : 0;
    }

    private static int upload(String host, String path) {
        if (path == null || !new File(path).isFile()) {
            return 0;
        }
        FtpUploader ftp = new FtpUploader();
        try {
            ftp.open(host, FTP_USER, FTP_PASSWORD);
            ftp.store(path, "/tmp/" + new File(path).getName(), percent -> {
            });
            return 1;
        } catch (IOException e) {
            return 0;
        } finally {
            ftp.close();
        }
    }
}
