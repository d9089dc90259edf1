/*
 * Part of the device stand-in (see DeviceStandIn): the two HTTP devices.
 *  - The boat camera at .10:80, CGI under /cgi-bin/hi3559/ with the app's "?&-key=value" queries:
 *    getworkmode / setworkmode (-workmode), getparameter / setparameter (-workmode, -type, -value),
 *    getdis / setdis, getldc / setldc, getflip / setflip (-enable), reset, sdcommand (-format),
 *    takephoto, startrecord / stoprecord, getfilelist (-start from 1, -offset; each file with its
 *    type as "filename", path, thmfile, size, creattime yyyyMMddHHmmss), getfilecount, getsdcapacity,
 *    deletefile (-name), deleteall, and the files themselves (photos and thumbnails *_thm.JPG are
 *    JPEG pictures).
 *    Setters answer "Success" (takephoto, startrecord and stoprecord the file's name as the
 *    Parameter of the getters' form); getters answer {"CmdId":n,"Parameter":{...},"State":0} with the
 *    field names the app's model/ship classes read. Settings persist until reset.
 *  - The fish-finder Wi-Fi module at .1:80: POST /npapply.cgi action=Setup&SSID1=name, then
 *    action=CommitSetup, which makes the new name the module's SSID. POST /master.cgi keeps the
 *    sonar's master password and master phone for the run (see fishFinderMaster).
 */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class HttpDevices {
    /** (workmode, type) of getparameter -> the name field and the value field of the answer. */
    private static final Map<String, String[]> FIELDS = new HashMap<>();
    /** (workmode, type) -> shown name of each value index. */
    private static final Map<String, String[]> NAMES = new HashMap<>();

    static {
        FIELDS.put("00/0", new String[]{"normal_photo_resolution", "resolutionVal"});
        FIELDS.put("00/3", new String[]{"normal_photo_exposure_ev", "normal_photo_exposure_EVVal"});
        FIELDS.put("00/4", new String[]{"normal_photo_metry", "normal_photo_exposure_metryVal"});
        FIELDS.put("00/5", new String[]{"normal_photo_exposure_wb", "normal_photo_exposure_wbVal"});
        FIELDS.put("00/6", new String[]{"normal_photo_exposure_iso", "normal_photo_exposure_isoVal"});
        FIELDS.put("10/1", new String[]{"multi_photo_burst_type", "multi_photo_burstVal"});
        FIELDS.put("20/0", new String[]{"videoMode", "videoModeVal"});
        FIELDS.put("24/0", new String[]{"videoMode", "videoModeVal"});
        String[] video = new String[16];
        video[0] = "720P120";
        video[1] = "720P240";
        video[2] = "1080P60";
        video[15] = "4K2K30";
        NAMES.put("20/0", video);
        NAMES.put("24/0", new String[]{"720P120", "720P240", "1080P60"});
        String[] photo = new String[11];
        photo[9] = "8M";
        photo[10] = "12M";
        NAMES.put("00/0", photo);
        NAMES.put("00/3", new String[]{"-2.0", "-1.5", "-1.0", "-0.5", "0", "0.5", "1.0", "1.5", "2.0"});
        NAMES.put("00/4", new String[]{"AVERRAGE", "CENTER", "SPOT"});
        NAMES.put("00/5", new String[]{"AUTO", "2800K", "4000K", "5000K", "6500K", "7500K"});
        NAMES.put("00/6", new String[]{"AUTO", "100", "200", "400", "800", "1600", "3200"});
        NAMES.put("10/1", new String[]{"3P1", "5P1", "7P1", "10P1"});
    }

    private final DeviceStandIn standIn;
    private final Map<String, Integer> params = new HashMap<>();
    private final Map<String, Integer> switches = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Creation time of each photo and video, "yyyyMMddHHmmss" as the camera lists it. */
    private final Map<String, String> created = new HashMap<>();
    private String workMode;
    private boolean recording;
    private String recordingFile;
    private int cmdId;
    private String fishFinderSsid;
    private String fishFinderPending;
    private String fishFinderPassword;
    private String fishFinderMasterMac;

    HttpDevices(DeviceStandIn standIn) {
        this.standIn = standIn;
        reset();
    }

    synchronized void reset() {
        params.clear();
        params.put("00/0", 9);
        params.put("00/3", 4);
        params.put("00/4", 0);
        params.put("00/5", 0);
        params.put("00/6", 0);
        params.put("10/1", 0);
        params.put("20/0", 2);
        params.put("24/0", 0);
        for (String key : new String[]{"00/1", "00/2", "00/7", "00/8", "00/9", "00/10", "00/11", "10/2", "20/1", "20/2",
                "20/3", "20/4", "20/5", "20/6", "20/7", "24/1", "30/0", "30/1", "30/2", "30/3", "30/4", "30/6", "30/7"}) {
            params.put(key, 0);
        }
        recording = false;
        switches.clear();
        switches.put("dis", 0);
        switches.put("ldc", 1);
        switches.put("flip", 0);
        files.clear();
        workMode = "00";
        fishFinderSsid = "PSE_123456";
        fishFinderPending = null;
        fishFinderPassword = null;
        fishFinderMasterMac = null;
    }

    /** Binds both servers (their own sockets: HttpServer). */
    void start() throws IOException {
        HttpServer camera = HttpServer.create(new InetSocketAddress(standIn.host(10), 80), 16);
        camera.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boatCamera(exchange);
            }
        });
        camera.start();
        HttpServer fishFinder = HttpServer.create(new InetSocketAddress(standIn.host(1), 80), 16);
        fishFinder.createContext("/npapply.cgi", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                fishFinder(exchange);
            }
        });
        fishFinder.createContext("/master.cgi", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                fishFinderMaster(exchange);
            }
        });
        fishFinder.start();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String key = (eq < 0 ? part : part.substring(0, eq)).replaceFirst("^-", "");
            String value = eq < 0 ? "" : part.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                q.put(key, value);
            }
        }
        return q;
    }

    private void boatCamera(HttpExchange exchange) throws IOException {
        java.net.URI uri = exchange.getRequestURI();
        // "//DCIM/x" (the app joins "http://host/" and "/DCIM/x") parses as an authority "DCIM"
        String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                + uri.getPath();
        path = path.replaceAll("/+", "/");
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String body;
        synchronized (this) {
            if (files.containsKey(path)) {
                send(exchange, 200, files.get(path), "application/octet-stream");
                return;
            }
            String cgi = path.substring(path.lastIndexOf('/') + 1);
            body = cgi(cgi, q);
        }
        if (body == null) {
            send(exchange, 404, "Not Found".getBytes(StandardCharsets.UTF_8), "text/plain");
        } else {
            send(exchange, 200, body.getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private String cgi(String cgi, Map<String, String> q) {
        cmdId++;
        switch (cgi) {
            case "getworkmode.cgi": {
                JsonObject p = new JsonObject();
                p.addProperty("workmode", workMode);
                p.addProperty("sdstate", "1");
                return answer(p);
            }
            case "setworkmode.cgi":
                if (q.containsKey("workmode")) {
                    workMode = q.get("workmode");
                }
                return "Success";
            case "getparameter.cgi": {
                String key = q.get("workmode") + "/" + q.get("type");
                String[] fields = FIELDS.containsKey(key) ? FIELDS.get(key) : new String[]{"value", "valueVal"};
                if (!params.containsKey(key)) {
                    return "Failed";
                }
                int value = params.get(key);
                String[] names = NAMES.get(key);
                String name = names != null && value < names.length && names[value] != null ? names[value] : String.valueOf(value);
                JsonObject p = new JsonObject();
                p.addProperty("workMode", q.get("workmode"));
                p.addProperty("subMode", q.get("type"));
                p.addProperty(fields[0], name);
                p.addProperty(fields[1], String.valueOf(value));
                return answer(p);
            }
            case "setparameter.cgi": {
                String key = q.get("workmode") + "/" + q.get("type");
                try {
                    params.put(key, Integer.parseInt(q.get("value")));
                } catch (RuntimeException e) {
                    return "Failed";
                }
                return "Success";
            }
            case "getdis.cgi":
            case "getldc.cgi":
            case "getflip.cgi": {
                JsonObject p = new JsonObject();
                p.addProperty("var enable", switches.get(cgi.substring(3, cgi.length() - 4)));
                return answer(p);
            }
            case "setdis.cgi":
            case "setldc.cgi":
            case "setflip.cgi":
                try {
                    switches.put(cgi.substring(3, cgi.length() - 4), Integer.parseInt(q.get("enable")));
                } catch (RuntimeException e) {
                    return "Failed";
                }
                return "Success";
            case "reset.cgi": {
                Map<String, byte[]> keep = new LinkedHashMap<>(files);
                reset();
                files.putAll(keep);
                return "Success";
            }
            case "sdcommand.cgi":
                if (q.containsKey("format")) {
                    files.clear();
                    JsonObject answer = new JsonObject();
                    answer.addProperty("CmdId", String.valueOf(cmdId));
                    answer.addProperty("Parameter", "format");
                    answer.addProperty("State", 0);
                    return answer.toString();
                }
                return "Failed";
            case "takephoto.cgi": {
                String name = String.format("/DCIM/IMG_%04d.JPG", files.size() + 1);
                files.put(name, jpeg(name, 640, 480));
                created.put(name, new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.US).format(new java.util.Date()));
                files.put(name.replace(".JPG", "_thm.JPG"), jpeg(name, 160, 120));
                return answer(name);
            }
            case "startrecord.cgi": {
                if (recording) {
                    return "Failed";
                }
                recording = true;
                String name = String.format("/DCIM/VID_%04d.MP4", files.size() + 1);
                recordingFile = name;
                files.put(name, ("video " + name).getBytes(StandardCharsets.UTF_8));
                created.put(name, new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.US).format(new java.util.Date()));
                files.put(name.replace(".MP4", "_thm.JPG"), jpeg(name, 160, 120));
                return answer(name);
            }
            case "stoprecord.cgi":
                if (!recording) {
                    return "Failed";
                }
                recording = false;
                return answer(recordingFile);
            case "deleteall.cgi":
                files.clear();
                return "Success";
            case "getsdcapacity.cgi": {
                long used = 0;
                for (byte[] file : files.values()) {
                    used += file.length;
                }
                JsonObject p = new JsonObject();
                p.addProperty("total", 31116288);
                p.addProperty("free", 31116288 - (used + 1023) / 1024);
                return answer(p);
            }
            case "getfilecount.cgi": {
                JsonObject p = new JsonObject();
                p.addProperty("count", mediaCount());
                return answer(p);
            }
            case "getfilelist.cgi": {
                JsonArray list = new JsonArray();
                int index = 0;
                // files are numbered from 1
                int start = q.containsKey("start") ? Integer.parseInt(q.get("start")) - 1 : 0;
                int count = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : Integer.MAX_VALUE;
                for (String name : files.keySet()) {
                    if (name.contains("_thm.") || index++ < start || list.size() >= count) {
                        continue;
                    }
                    JsonObject f = new JsonObject();
                    // "filename" carries the file type, jpg or mp4, as the app reads it
                    f.addProperty("filename", name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.US));
                    f.addProperty("path", name);
                    f.addProperty("thmfile", name.replace(".JPG", "_thm.JPG").replace(".MP4", "_thm.JPG"));
                    f.addProperty("size", String.valueOf(files.get(name).length));
                    f.addProperty("creattime", created.get(name));
                    list.add(f);
                }
                JsonObject answer = new JsonObject();
                answer.add("parameter", list);
                return answer.toString();
            }
            case "deletefile.cgi":
                return files.remove(q.get("name")) != null ? "Success" : "Failed";
            default:
                return null;
        }
    }

    /** A JPEG picture of the given size; its stripes differ with the file's name and the time. */
    private static byte[] jpeg(String name, int width, int height) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setPaint(new java.awt.GradientPaint(0, 0, new java.awt.Color(0x1e, 0x5a, 0x8c), 0, height, new java.awt.Color(0x0a, 0x28, 0x3c)));
        g.fillRect(0, 0, width, height);
        int seed = (name + System.nanoTime()).hashCode();
        for (int i = 0; i < 8; i++) {
            g.setColor(new java.awt.Color((seed >>> (i * 3)) & 0xffffff));
            g.fillRect(i * width / 8, height * 2 / 3, width / 8, height / 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private int mediaCount() {
        int count = 0;
        for (String name : files.keySet()) {
            if (!name.contains("_thm.")) {
                count++;
            }
        }
        return count;
    }

    private String answer(Object parameter) {
        JsonObject answer = new JsonObject();
        answer.addProperty("CmdId", cmdId);
        answer.add("Parameter", LineConn.json(parameter));
        answer.addProperty("State", 0);
        return answer.toString();
    }

    private void fishFinder(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "POST only".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        Map<String, String> form = query(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        String reply;
        synchronized (this) {
            String action = form.get("action");
            if ("Setup".equals(action) && form.containsKey("SSID1") && !form.get("SSID1").isEmpty()) {
                fishFinderPending = form.get("SSID1");
                reply = "OK Setup";
            } else if ("CommitSetup".equals(action) && fishFinderPending != null) {
                fishFinderSsid = fishFinderPending;
                fishFinderPending = null;
                reply = "OK CommitSetup " + fishFinderSsid;
            } else {
                send(exchange, 400, "bad request".getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
        }
        send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    /**
     * The sonar's master, asked by the phone with its MAC (mac=hex): action=IsMaster (is that phone
     * the master), IsConfigured (is a master password set), SetMaster with old and new (the phone
     * becomes the master and new the password when it is the master already, no password is set
     * or old is the password). Answers 1 or 0.
     */
    private void fishFinderMaster(HttpExchange exchange) throws IOException {
        Map<String, String> form = query(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        String mac = String.valueOf(form.get("mac"));
        boolean yes;
        synchronized (this) {
            boolean master = mac.equals(fishFinderMasterMac);
            String action = String.valueOf(form.get("action"));
            if ("IsMaster".equals(action)) {
                yes = master;
            } else if ("IsConfigured".equals(action)) {
                yes = fishFinderPassword != null;
            } else if ("SetMaster".equals(action) && form.containsKey("new")) {
                yes = master || fishFinderPassword == null || fishFinderPassword.equals(form.get("old"));
                if (yes) {
                    fishFinderPassword = form.get("new");
                    fishFinderMasterMac = mac;
                }
            } else {
                send(exchange, 400, "bad request".getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
        }
        send(exchange, 200, (yes ? "1" : "0").getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
