/*
 * Part of the device stand-in (see DeviceStandIn): the Ray camera at .100 behind the app's
 * com.selvovan.gcs.ambasdk.RemoteCam. Command port 8787, one JSON object per line:
 *   in  {"msg_id":id,"token":session,...}   out {"msg_id":event,"param":...}
 * ids = events: 23 start session (param = new session id), 24 stop session, 9/22 viewfinder
 * start/stop, 12 set setting {"type","param"} (answer param = type), 10 all settings
 * {"rval":0,"param":[{key:value}..]}, 8 media info ("total space: <n>KB\nfree space: <n>KB"),
 * 5 file listing (param = directory; answer param [{name under it: size in bytes}..]),
 * 48 photo, 51/49 record start/stop, 18 format, 50 cancel transfer; errors 129 (no session), 144
 * (card full). Data port 8788: {"msg_id":515,"param":path,"size":n} + n bytes, answered with
 * {"msg_id":518,"param":[{"size":n},{"md5sum":hex}]}; {"msg_id":512,"param":path} is answered with
 * {"msg_id":519,"rval":0,"param":[{"size":n},{"md5sum":hex}]} + the n bytes of the file (the bytes
 * it was sent, or for a photo or video it took, a fixed pattern of its size), or with rval -1 when
 * there is no such file. Settings and files persist until reset.
 */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class AmbaCamera {
    static final int CMD_PORT = 8787;
    static final int DATA_PORT = 8788;
    private static final long CARD_KB = 31116288;
    private static final long PHOTO_KB = 4096;

    private final Map<String, String> settings = new LinkedHashMap<>();
    private final Map<String, Integer> files = new LinkedHashMap<>();
    private final Map<String, byte[]> contents = new HashMap<>();
    private int nextToken;
    private int token;
    private boolean recording;
    private boolean viewfinder;

    AmbaCamera(DeviceStandIn standIn) {
        reset();
    }

    synchronized void reset() {
        settings.clear();
        settings.put("ver", "v1.2.3");
        settings.put("video_resolution", "1920x1080 30P 16:9");
        settings.put("video_quality", "S.Fine");
        settings.put("video_split", "5 minutes");
        settings.put("slow_motion", "off");
        settings.put("capture_mode", "precise quality");
        settings.put("photo_size", "12M (4000x3000 4:3)");
        settings.put("burst_num", "3");
        settings.put("digital_effect", "off");
        settings.put("ev_bias", "0");
        settings.put("ISO", "auto");
        settings.put("sharpness", "normal");
        settings.put("wb", "auto");
        settings.put("camera_clock", "");
        files.clear();
        contents.clear();
        token = 0;
        recording = false;
        viewfinder = true;
    }

    private synchronized long freeKb() {
        long used = 0;
        for (int kb : files.values()) {
            used += kb;
        }
        return CARD_KB - used;
    }

    DeviceStandIn.Service commands() {
        return new DeviceStandIn.Service() {
            @Override
            public void serve(Socket socket) throws IOException {
                LineConn conn = new LineConn(socket);
                JsonObject cmd;
                while ((cmd = conn.read()) != null) {
                    JsonObject reply = command(cmd);
                    if (reply != null) {
                        conn.send(reply);
                    }
                }
            }
        };
    }

    private synchronized JsonObject command(JsonObject cmd) {
        int id = (int) LineConn.num(cmd, "msg_id", -1);
        boolean session = token != 0 && (int) LineConn.num(cmd, "token", 0) == token;
        switch (id) {
            case 23:
                token = ++nextToken;
                return reply(23, token);
            case 24:
                token = 0;
                return reply(24, null);
            case 40:
                return null;
            case 9:
                viewfinder = true;
                return reply(9, null);
            case 22:
                viewfinder = false;
                return reply(22, null);
            case 10: {
                JsonObject all = reply(10, null);
                all.addProperty("rval", 0);
                JsonArray param = new JsonArray();
                for (Map.Entry<String, String> e : settings.entrySet()) {
                    JsonObject one = new JsonObject();
                    one.addProperty(e.getKey(), e.getValue());
                    param.add(one);
                }
                all.add("param", param);
                return all;
            }
            case 8:
                return reply(8, "total space: " + CARD_KB + "KB\nfree space: " + freeKb() + "KB");
            default:
                break;
        }
        if (!session) {
            return reply(129, "invalid token");
        }
        switch (id) {
            case 12: {
                String type = LineConn.str(cmd, "type", "");
                if ("default_setting".equals(type)) {
                    reset();
                    token = nextToken;
                } else {
                    settings.put(type, LineConn.str(cmd, "param", ""));
                }
                return reply(12, type);
            }
            case 5: {
                String dir = LineConn.str(cmd, "param", "");
                JsonArray param = new JsonArray();
                for (Map.Entry<String, Integer> e : files.entrySet()) {
                    if (e.getKey().startsWith(dir)) {
                        JsonObject one = new JsonObject();
                        one.addProperty(e.getKey().substring(dir.length()), String.valueOf(e.getValue() * 1024L));
                        param.add(one);
                    }
                }
                JsonObject listing = reply(5, null);
                listing.add("param", param);
                return listing;
            }
            case 48:
                if (freeKb() < PHOTO_KB) {
                    return reply(144, "no more space");
                }
                files.put("/SD0/DCIM/P" + (files.size() + 1) + ".JPG", (int) PHOTO_KB);
                return reply(48, null);
            case 51:
                recording = true;
                files.put("/SD0/DCIM/V" + (files.size() + 1) + ".MP4", (int) PHOTO_KB * 4);
                return reply(51, null);
            case 49:
                recording = false;
                return reply(49, null);
            case 18:
                files.clear();
                contents.clear();
                return reply(18, null);
            case 50:
                return reply(50, null);
            default:
                return reply(137, "unknown msg_id " + id);
        }
    }

    private static JsonObject reply(int event, Object param) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msg_id", event);
        if (param != null) {
            reply.add("param", LineConn.json(param));
        }
        return reply;
    }

    DeviceStandIn.Service data() {
        return new DeviceStandIn.Service() {
            @Override
            public void serve(Socket socket) throws IOException {
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream headLine = new ByteArrayOutputStream();
                int b;
                while ((b = in.read()) != -1 && b != '\n') {
                    headLine.write(b);
                }
                JsonObject head = com.google.gson.JsonParser.parseString(new String(headLine.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (LineConn.num(head, "msg_id", -1) == 512) {
                    send(socket, LineConn.str(head, "param", ""));
                    return;
                }
                long size = (long) LineConn.num(head, "size", 0);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                while (body.size() < size) {
                    int len = in.read(buffer, 0, (int) Math.min(buffer.length, size - body.size()));
                    if (len == -1) {
                        return;
                    }
                    body.write(buffer, 0, len);
                }
                synchronized (AmbaCamera.this) {
                    files.put(LineConn.str(head, "param", "upload.bin"), (int) (size / 1024));
                    contents.put(LineConn.str(head, "param", "upload.bin"), body.toByteArray());
                }
                new LineConn(socket).send(sizeAndMd5(518, body.toByteArray()));
            }
        };
    }

    private static JsonObject sizeAndMd5(int event, byte[] bytes) {
        JsonArray param = new JsonArray();
        JsonObject sizeObj = new JsonObject();
        sizeObj.addProperty("size", bytes.length);
        JsonObject md5Obj = new JsonObject();
        md5Obj.addProperty("md5sum", Vehicle.md5(bytes));
        param.add(sizeObj);
        param.add(md5Obj);
        JsonObject reply = reply(event, null);
        reply.addProperty("rval", 0);
        reply.add("param", param);
        return reply;
    }

    /** Answers a get: the file's size and md5, then its bytes. */
    private void send(Socket socket, String path) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = contents.get(path);
            if (bytes == null && files.containsKey(path)) {
                bytes = new byte[files.get(path) * 1024];
                new Random(path.hashCode()).nextBytes(bytes);
            }
        }
        if (bytes == null) {
            JsonObject refused = reply(520, "no such file " + path);
            refused.addProperty("rval", -1);
            new LineConn(socket).send(refused);
            return;
        }
        new LineConn(socket).send(sizeAndMd5(519, bytes));
        socket.getOutputStream().write(bytes);
        socket.getOutputStream().flush();
    }
}
