/*
 * Part of the device stand-in (see DeviceStandIn): the aircraft, the Ray, the boat and the remote
 * controller behind the app's device SDK (com.selvovan.powersdk). One JSON object per line:
 *   in  {"cmd":"hello"} {"cmd":"param_get","name"} {"cmd":"param_set","name","bits"} {"cmd":"mode","mode"}
 *       {"cmd":"arm","arm","force"} {"cmd":"takeoff_land",..} {"cmd":"mission","items"} {"cmd":"activate","key"}
 *       {"cmd":"get_key"} {"cmd":"get_psn"} {"cmd":"camera","action"} {"cmd":"upgrade_begin|upgrade_data|upgrade_end"} ...
 *   out {"msg":"hello","device"} {"msg":"param","op","name","bits"} {"msg":"status",..} (5 a second)
 *       {"msg":"sysdo","event"} {"msg":"camera","event"} {"msg":"mission_run","event","seq"} {"msg":"upgrade",..}
 *       {"msg":"takeoff_land","op":"set"|"home",..} (the answer to a home setting / the home taken on arming) ...
 * Parameters are kept as the 32 bits the SDK exchanges (an int, or Float.floatToIntBits of a float).
 * Fly modes: 1 manual, 2 altitude, 3 position, 4 mission, 5 take-off, 6 land, 7 return, 8 simple,
 * 9 circle, 16 follow, 17 hover.
 * The aircraft is the egg (PV_V_TYPE 1) or, after reset(2), the eye; the egg's camera numbers the
 * options of its settings from 1, the eye's from 51.
 */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Vehicle implements DeviceStandIn.Service {
    static final double HOME_LAT = 22.5431;
    static final double HOME_LON = 113.9577;
    static final double TAKEOFF_ALT = 10;
    private static final double CLIMB_RATE = 2;
    private static final double DESCENT_RATE = 1;
    private static final double CRUISE_SPEED = 5;
    private static final double METERS_PER_DEG = 111320;

    private final DeviceStandIn standIn;
    private final List<LineConn> clients = new CopyOnWriteArrayList<>();
    private volatile String kind;

    // state, guarded by this
    private final Map<String, Integer> params = new TreeMap<>();
    private double lat, lon, alt, heading, groundspeed, climb, roll, pitch, yaw;
    private double battery;
    private int mode, lastMode, armed, satellites, temperature;
    /** armed as of the last tick: arming takes the home position here and reports it. */
    private int armedBefore;
    private double homeLat, homeLon, homeAlt;
    private boolean activated;
    private final List<double[]> mission = new ArrayList<>();
    private int missionIndex;
    private double circleLat, circleLon, circleRadius, circleSpeed, circleAngle;
    private boolean circleClockwise;
    private int gimbalPitch, zoom, light, sailMode, depthMode, fishView;
    private boolean recording;
    private int photos;
    private ByteArrayOutputStream upload;
    private String uploadTarget;
    private final List<String> firmware = new ArrayList<>();
    private final List<String> records = new ArrayList<>();
    private int ticks;

    Vehicle(DeviceStandIn standIn, String kind) {
        this.standIn = standIn;
        this.kind = kind;
        reset();
    }

    void setKind(String kind) {
        this.kind = kind;
        for (LineConn client : clients) {
            client.close();
        }
    }

    synchronized void reset() {
        reset(1);
    }

    /** Back to the start state as an aircraft of the type (PV_V_TYPE): 1 the egg, 2 the eye, each with its camera. */
    synchronized void reset(int type) {
        params.clear();
        lat = HOME_LAT;
        lon = HOME_LON;
        alt = 0;
        heading = groundspeed = climb = roll = pitch = yaw = 0;
        battery = 100;
        mode = lastMode = 3;
        armed = armedBefore = 0;
        satellites = 14;
        temperature = 32;
        homeLat = lat;
        homeLon = lon;
        homeAlt = 30;
        activated = false;
        mission.clear();
        gimbalPitch = zoom = light = sailMode = depthMode = fishView = 0;
        recording = false;
        photos = 0;
        upload = null;
        firmware.clear();
        records.clear();

        intParam("PV_V_TYPE", type);
        intParam("PV_V_VER", 10206);
        intParam("PV_V_STAT", 0);
        intParam("PV_V_KEY_FLAG", 0);
        intParam("PV_V_RC_MODE", 2);
        intParam("PV_V_ARM_TIME", 0);
        intParam("PV_V_FLY_TIME", 0);
        intParam("PV_V_SD_CAP", 15000);
        intParam("PV_V_SON_VER", 10001);
        intParam("PV_V_UDID", 20170801);
        intParam("PV_BS_CONNECT", 1);
        intParam("PV_BS_VER", 10105);
        intParam("PV_INTOWATER", 0);
        intParam("DEEP_SENSOR_ID", 1);
        intParam("NEW_USER", 0);
        intParam("GF_MAX_VER_DIST", 120);
        intParam("PV_BAT_CRITICAL", 20);
        intParam("PV_GIM_MODE", 1);
        intParam("PV_GIM_STATUS", 1);
        intParam("PV_GIM_VER", 10003);
        intParam("PV_GIM_ANGLE", 30);
        intParam("PV_GIM_PITCH", 10);
        intParam("PV_GIM_P_SMT", 5);
        intParam("PV_GIM_Y_SMT", 5);
        floatParam("PV_GIM_ROLL_ADJ", 0f);
        floatParam("RC_TRAN_USED", 0f);
        floatParam("PV_RC_TYPE", 1f);
        floatParam("PV_RC_VER_STD", 1.6f);
        floatParam("PV_RC_VER_TG", 1.2f);
        floatParam("PV_RC_UPDATE", 0f);
        floatParam("PV_RC_BATT", 90f);
        floatParam("PV_RC_MODE", 2f);
        floatParam("PV_RC_HTR_EXP", 0.5f);
        floatParam("PV_RC_PITCH_EXP", 0.5f);
        floatParam("PV_RC_ROLL_EXP", 0.5f);
        floatParam("PV_RC_YAW_EXP", 0.5f);
        intParam("RAY_RC_BATTER", 85);
        intParam("RAY_RC_CONNECT", 1);
        intParam("PV_CAM_VER", 10102);
        cameraSettings();
        intParam("PV_CAM_SD_CAP", 30000);
        intParam("PV_CAM_SD_LEFT", 29000);
        intParam("PV_CAM_SD_PLEFT", 9999);
        intParam("PV_CAM_STATUS", 0);
        for (int i = 0; i < 16; i++) {
            intParam("PV_RO_KEY_" + i, 0x41 + i);
        }
        String psn = "110AAAA7250306..";
        for (int i = 0; i < 4; i++) {
            intParam("PV_RO_PSN_" + i, ((psn.charAt(i * 4) & 0xff) << 24) | ((psn.charAt(i * 4 + 1) & 0xff) << 16)
                    | ((psn.charAt(i * 4 + 2) & 0xff) << 8) | (psn.charAt(i * 4 + 3) & 0xff));
        }
    }

    /** The camera's settings at their first option: the egg's camera numbers its options from 1, the eye's from 51. */
    private void cameraSettings() {
        for (String camera : new String[]{"PV_CAM_ISO", "PV_CAM_WB", "PV_CAM_EV", "PV_CAM_LT", "PV_CAM_V_SIZE", "PV_CAM_P_SIZE"}) {
            intParam(camera, params.get("PV_V_TYPE") == 2 ? 51 : 1);
        }
    }

    private void intParam(String name, int value) {
        params.put(name, value);
    }

    private void floatParam(String name, float value) {
        params.put(name, Float.floatToIntBits(value));
    }

    @Override
    public void serve(Socket socket) throws IOException {
        LineConn conn = new LineConn(socket);
        clients.add(conn);
        try {
            JsonObject cmd;
            while ((cmd = conn.read()) != null) {
                handle(conn, cmd);
            }
        } finally {
            clients.remove(conn);
        }
    }

    private void handle(LineConn conn, JsonObject cmd) {
        String name = LineConn.str(cmd, "cmd", "");
        synchronized (this) {
            switch (name) {
                case "hello":
                    conn.send(LineConn.msg("hello", "device", kind, "rc", "standard", "master", clients.indexOf(conn) == 0));
                    if ("drone".equals(kind) || "ray".equals(kind)) {
                        sendParam(conn, "PV_V_KEY_FLAG", "get");
                        conn.send(LineConn.msg("sysdo", "event", "key_status_ok"));
                    }
                    if (!"drone".equals(kind) && !"rc".equals(kind)) {
                        rayNotices(conn);
                    }
                    break;
                case "param_get":
                    paramGet(conn, LineConn.str(cmd, "name", ""));
                    break;
                case "param_set": {
                    String param = LineConn.str(cmd, "name", "");
                    params.put(param, cmd.get("bits").getAsInt());
                    sendParam(conn, param, "set");
                    break;
                }
                case "mode":
                    setMode((int) LineConn.num(cmd, "mode", mode));
                    break;
                case "last_mode":
                    setMode(lastMode);
                    break;
                case "arm": {
                    int arm = (int) LineConn.num(cmd, "arm", 0);
                    if (arm == 1 || alt <= 0.1 || LineConn.bool(cmd, "force")) {
                        armed = arm;
                    }
                    broadcast(LineConn.msg("ray", "event", "arm", "value", armed));
                    broadcast(LineConn.msg("mission", "event", armed == 1 ? "action_arm" : "action_disarm"));
                    break;
                }
                case "custom_mode":
                    sailMode = (int) LineConn.num(cmd, "custom", sailMode);
                    broadcast(LineConn.msg("ray", "event", "constant_speed", "value", sailMode));
                    break;
                case "sail_mode":
                    depthMode = (int) LineConn.num(cmd, "mode", depthMode);
                    broadcast(LineConn.msg("ray", "event", "depth_mode", "value", depthMode));
                    break;
                case "fish_view":
                    fishView = (int) LineConn.num(cmd, "show", 0);
                    break;
                case "light":
                    light = (int) LineConn.num(cmd, "value", 0);
                    broadcast(LineConn.msg("ray", "event", "light", "value", light));
                    break;
                case "manual":
                    manual(cmd);
                    break;
                case "circle":
                    circleLat = LineConn.num(cmd, "lat", lat);
                    circleLon = LineConn.num(cmd, "lon", lon);
                    circleRadius = Math.max(1, LineConn.num(cmd, "radius", 10));
                    circleSpeed = LineConn.num(cmd, "speed", 3);
                    circleClockwise = LineConn.bool(cmd, "clockwise");
                    circleAngle = Math.atan2((lat - circleLat), (lon - circleLon));
                    if (!LineConn.bool(cmd, "pause")) {
                        setMode(9);
                    } else {
                        setMode(17);
                    }
                    break;
                case "safety_area":
                    intParam("PV_SAFE_P1X", Float.floatToIntBits((float) LineConn.num(cmd, "p1x", 0)));
                    intParam("PV_SAFE_P1Y", Float.floatToIntBits((float) LineConn.num(cmd, "p1y", 0)));
                    intParam("PV_SAFE_P2X", Float.floatToIntBits((float) LineConn.num(cmd, "p2x", 0)));
                    intParam("PV_SAFE_P2Y", Float.floatToIntBits((float) LineConn.num(cmd, "p2y", 0)));
                    break;
                case "takeoff_land":
                    takeoffLand(conn, cmd);
                    break;
                case "mission":
                    mission.clear();
                    for (JsonElement item : cmd.getAsJsonArray("items")) {
                        JsonObject o = item.getAsJsonObject();
                        mission.add(new double[]{LineConn.num(o, "lat", lat), LineConn.num(o, "lon", lon), LineConn.num(o, "alt", alt)});
                    }
                    conn.send(LineConn.msg("mission", "event", mission.isEmpty() ? "send_failed" : "send_ok"));
                    break;
                case "mission_start":
                    if (mission.isEmpty()) {
                        conn.send(LineConn.msg("mission", "event", "waypoint_stop"));
                    } else {
                        missionIndex = 0;
                        armed = 1;
                        setMode(4);
                        conn.send(LineConn.msg("mission", "event", "waypoint_start"));
                    }
                    break;
                case "autodyne":
                    yaw += Math.PI;
                    break;
                case "record_start":
                    records.add(LineConn.str(cmd, "file", ""));
                    break;
                case "record_stop":
                    break;
                case "gimbal_rate":
                    gimbalPitch = Math.max(-90, Math.min(30, gimbalPitch + (int) LineConn.num(cmd, "pitch", 0) / 100));
                    break;
                case "gimbal_pitch":
                    gimbalPitch = (int) LineConn.num(cmd, "pitch", 0);
                    break;
                case "gimbal_mode":
                    intParam("PV_GIM_MODE", (int) LineConn.num(cmd, "mode", 1));
                    break;
                case "gimbal_reset":
                    intParam("PV_GIM_ANGLE", 30);
                    intParam("PV_GIM_PITCH", 10);
                    intParam("PV_GIM_P_SMT", 5);
                    intParam("PV_GIM_Y_SMT", 5);
                    for (String p : new String[]{"PV_GIM_ANGLE", "PV_GIM_PITCH", "PV_GIM_P_SMT", "PV_GIM_Y_SMT"}) {
                        sendParam(conn, p, "set");
                    }
                    break;
                case "camera_zoom":
                    zoom = (int) LineConn.num(cmd, "zoom", 0);
                    break;
                case "camera":
                    camera(conn, LineConn.str(cmd, "action", ""));
                    break;
                case "activate":
                    if (cmd.has("key") && cmd.get("key").getAsInt() != 0) {
                        activated = true;
                        intParam("PV_V_KEY_FLAG", 1);
                        conn.send(LineConn.msg("sysdo", "event", "set_key_ok"));
                    } else {
                        conn.send(LineConn.msg("sysdo", "event", "set_key_error"));
                    }
                    break;
                case "get_key":
                    for (int i = 0; i < 16; i++) {
                        sendParam(conn, "PV_RO_KEY_" + i, "get");
                    }
                    conn.send(LineConn.msg("sysdo", "event", "key_ok"));
                    sendParam(conn, "PV_V_KEY_FLAG", "get");
                    conn.send(LineConn.msg("sysdo", "event", "key_status_ok"));
                    break;
                case "get_psn":
                    for (int i = 0; i < 4; i++) {
                        sendParam(conn, "PV_RO_PSN_" + i, "get");
                    }
                    conn.send(LineConn.msg("sysdo", "event", "psn_ok"));
                    break;
                case "mag_cal":
                    if (LineConn.bool(cmd, "start")) {
                        for (String side : new String[]{"Front", "Back", "Left", "Right", "Up", "Down"}) {
                            conn.send(LineConn.msg("mag_cal", "event", side + "OrientationDetected"));
                            conn.send(LineConn.msg("mag_cal", "event", side + "SideDone"));
                        }
                        conn.send(LineConn.msg("mag_cal", "event", "Done"));
                    }
                    break;
                case "rc_cal":
                    conn.send(LineConn.msg("rc_cal", "event",
                            "start".equals(LineConn.str(cmd, "step", "")) ? "calibrate_ok" : "complete_ok"));
                    break;
                case "ray_notify":
                    rayNotices(conn);
                    break;
                case "upgrade_begin":
                    upload = new ByteArrayOutputStream();
                    uploadTarget = LineConn.str(cmd, "target", "") + "/" + LineConn.str(cmd, "name", "");
                    params.put("UPLOAD_SIZE", (int) LineConn.num(cmd, "size", 0));
                    break;
                case "upgrade_data":
                    upgradeData(conn, LineConn.str(cmd, "data", ""));
                    break;
                case "upgrade_end":
                    upgradeEnd(conn, LineConn.str(cmd, "md5", ""));
                    break;
                default:
                    System.err.println("device stand-in (" + kind + "): unknown command " + cmd);
                    break;
            }
        }
    }

    private void paramGet(LineConn conn, String name) {
        if ("PV_CAM_REQ_ALL".equals(name)) {
            for (String p : new ArrayList<>(params.keySet())) {
                if (p.startsWith("PV_CAM_")) {
                    sendParam(conn, p, "get");
                }
            }
            intParam(name, 1);
            sendParam(conn, name, "get");
            return;
        }
        if ("PV_CAM_STATUS".equals(name)) {
            sendParam(conn, name, "get");
            conn.send(LineConn.msg("camera", "event", recording ? "onCameraRecRecing" : "onCameraStillCaptureMode"));
            return;
        }
        if ("PV_RC_BATT".equals(name)) {
            floatParam(name, (float) Math.floor(battery));
        }
        if ("PV_RC_VER_STD".equals(name) && "ray".equals(kind)) {
            // the Ray's remote names its firmware by build date and time, yyMMddHHmm
            intParam(name, 1708151830);
        }
        // a parameter the device does not have gets no answer (the app times out)
        if (params.containsKey(name)) {
            sendParam(conn, name, "get");
        }
    }

    private void sendParam(LineConn conn, String name, String op) {
        conn.send(LineConn.msg("param", "op", op, "name", name, "bits", params.get(name)));
    }

    private void setMode(int newMode) {
        if (newMode == mode) {
            return;
        }
        if (newMode == 5) {
            armed = 1;
        }
        lastMode = mode;
        mode = newMode;
    }

    private void manual(JsonObject cmd) {
        // virtual sticks: x forward, y right, z up, r yaw, each -1000..1000 (the Ray's altitude is
        // below the surface, 0 or less)
        double forward = LineConn.num(cmd, "x", 0) / 1000 * CRUISE_SPEED * DeviceStandIn.TICK_MS / 1000;
        double right = LineConn.num(cmd, "y", 0) / 1000 * CRUISE_SPEED * DeviceStandIn.TICK_MS / 1000;
        move(forward * Math.cos(yaw) - right * Math.sin(yaw), forward * Math.sin(yaw) + right * Math.cos(yaw));
        double up = LineConn.num(cmd, "z", 0) / 1000 * CLIMB_RATE * DeviceStandIn.TICK_MS / 1000;
        alt = "ray".equals(kind) ? Math.min(0, alt + up) : Math.max(0, alt + up);
        yaw += LineConn.num(cmd, "r", 0) / 1000 * 0.1;
    }

    /** The camera's video server (.20:8554): takes the player's connection and holds it until the player closes it. */
    DeviceStandIn.Service video() {
        return new DeviceStandIn.Service() {
            @Override
            public void serve(Socket socket) throws IOException {
                InputStream in = socket.getInputStream();
                while (in.read() != -1) {
                    // the player sends nothing the stand-in needs
                }
            }
        };
    }

    private void takeoffLand(LineConn conn, JsonObject cmd) {
        long status = (long) LineConn.num(cmd, "status", 0);
        if (status == 4) {
            homeAlt = LineConn.num(cmd, "alt", homeAlt);
        } else if (status == 8) {
            homeLat = lat;
            homeLon = lon;
            homeAlt = LineConn.num(cmd, "alt", homeAlt);
        } else if (status == 0x10) {
            homeLat = LineConn.num(cmd, "lat", homeLat);
            homeLon = LineConn.num(cmd, "lon", homeLon);
            homeAlt = LineConn.num(cmd, "alt", homeAlt);
        }
        conn.send(LineConn.msg("takeoff_land", "op", "set", "status", status, "lat", homeLat, "lon", homeLon, "alt", homeAlt));
    }

    private void camera(LineConn conn, String action) {
        switch (action) {
            case "photo_mode":
                conn.send(LineConn.msg("camera", "event", recording ? "onCameraStillCaptureModeError" : "onCameraStillCaptureMode"));
                break;
            case "photo":
                if (params.get("PV_CAM_SD_PLEFT") <= 0) {
                    conn.send(LineConn.msg("camera", "event", "onCameraCameraSDFull"));
                    break;
                }
                photos++;
                intParam("PV_CAM_SD_PLEFT", params.get("PV_CAM_SD_PLEFT") - 1);
                intParam("PV_CAM_SD_LEFT", params.get("PV_CAM_SD_LEFT") - 5);
                conn.send(LineConn.msg("camera", "event", "onCameraStillCaptureing"));
                conn.send(LineConn.msg("camera", "event", "onCameraStillCaptureEnd"));
                break;
            case "video_mode":
                conn.send(LineConn.msg("camera", "event", "onCameraRecMode"));
                break;
            case "rec_start":
                recording = true;
                conn.send(LineConn.msg("camera", "event", "onCameraRecRecing"));
                break;
            case "rec_stop":
                conn.send(LineConn.msg("camera", "event", recording ? "onCameraRecStopEnd" : "onCameraRecStopError"));
                recording = false;
                break;
            case "format_sd":
                photos = 0;
                intParam("PV_CAM_SD_LEFT", params.get("PV_CAM_SD_CAP"));
                intParam("PV_CAM_SD_PLEFT", 9999);
                conn.send(LineConn.msg("camera", "event", "onCameraFormatSDSuccess"));
                break;
            case "factory_reset":
                cameraSettings();
                conn.send(LineConn.msg("camera", "event", "onCameraResetToCameraFactorySuccess"));
                break;
            default:
                break;
        }
    }

    private void upgradeData(LineConn conn, String data) {
        if (upload == null) {
            conn.send(LineConn.msg("upgrade", "event", "failed", "progress", 0));
            return;
        }
        byte[] bytes = Base64.getDecoder().decode(data);
        int before = progress();
        upload.write(bytes, 0, bytes.length);
        if (progress() != before) {
            conn.send(LineConn.msg("upgrade", "event", "progress", "progress", progress()));
        }
    }

    private int progress() {
        int size = params.containsKey("UPLOAD_SIZE") ? params.get("UPLOAD_SIZE") : 0;
        return size <= 0 ? 100 : (int) ((long) upload.size() * 100 / size);
    }

    private void upgradeEnd(LineConn conn, String md5) {
        if (upload == null) {
            conn.send(LineConn.msg("upgrade", "event", "failed", "progress", 0));
            return;
        }
        boolean ok = md5.equals(md5(upload.toByteArray()));
        if (ok) {
            firmware.add(uploadTarget);
            if (uploadTarget.startsWith("rc/")) {
                floatParam("PV_RC_UPDATE", 1f);
            }
        }
        conn.send(LineConn.msg("upgrade", "event", ok ? "done" : "failed", "progress", progress()));
        upload = null;
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void rayNotices(LineConn conn) {
        conn.send(LineConn.msg("ray", "event", "rc_connection", "value", params.get("RAY_RC_CONNECT")));
        conn.send(LineConn.msg("ray", "event", "rc_battery", "value", params.get("RAY_RC_BATTER")));
        intParam("PV_BS_CONNECT", standIn.station.airLinked() ? 1 : 0);
        sendParam(conn, "PV_BS_CONNECT", "get");
        conn.send(LineConn.msg("ray", "event", "base_battery", "value", standIn.station.battery()));
        conn.send(LineConn.msg("ray", "event", "light", "value", light));
        conn.send(LineConn.msg("ray", "event", "constant_speed", "value", sailMode));
        conn.send(LineConn.msg("ray", "event", "depth_mode", "value", depthMode));
        sendParam(conn, "PV_BS_VER", "get");
    }

    private void broadcast(JsonObject msg) {
        for (LineConn client : clients) {
            client.send(msg);
        }
    }

    /** One simulation step: flight, battery, then the status report (and the home taken on arming). */
    void tick() {
        JsonObject status;
        JsonObject home = null;
        synchronized (this) {
            if (armed == 1 && armedBefore == 0) {
                homeLat = lat;
                homeLon = lon;
                home = LineConn.msg("takeoff_land", "op", "home", "status", 8, "lat", homeLat, "lon", homeLon, "alt", homeAlt);
            }
            armedBefore = armed;
            double dt = DeviceStandIn.TICK_MS / 1000.0;
            double oldAlt = alt;
            groundspeed = 0;
            switch (mode) {
                case 5:
                    alt = Math.min(TAKEOFF_ALT, alt + CLIMB_RATE * dt);
                    if (alt >= TAKEOFF_ALT) {
                        setMode(17);
                    }
                    break;
                case 6:
                    land(dt);
                    break;
                case 7:
                    if (flyTo(homeLat, homeLon, dt)) {
                        setMode(6);
                    }
                    break;
                case 4:
                    missionStep(dt);
                    break;
                case 9:
                    circleAngle += (circleClockwise ? -1 : 1) * circleSpeed * dt / circleRadius;
                    lat = circleLat + circleRadius * Math.sin(circleAngle) / METERS_PER_DEG;
                    lon = circleLon + circleRadius * Math.cos(circleAngle) / METERS_PER_DEG;
                    groundspeed = circleSpeed;
                    break;
                default:
                    break;
            }
            climb = (alt - oldAlt) / dt;
            battery = Math.max(0, battery - (armed == 1 ? 0.2 : 0.01) * dt);
            if (armed == 1) {
                intParam("PV_V_ARM_TIME", params.get("PV_V_ARM_TIME") + 1);
            }
            int bat = (int) Math.ceil(battery);
            JsonArray voltages = new JsonArray();
            for (int cell = 0; cell < 4; cell++) {
                voltages.add(3500 + 7 * bat);
            }
            voltages.add(23);
            voltages.add(4500);
            status = LineConn.msg("status",
                    "mode", mode, "armed", armed,
                    "lat", (int) Math.round(lat * 1e7), "lon", (int) Math.round(lon * 1e7),
                    "relative_alt", (int) Math.round(alt * 1000),
                    "vx", 0, "vy", 0,
                    "roll", roll, "pitch", pitch, "yaw", yaw,
                    "groundspeed", groundspeed, "climb", climb, "heading", (int) ((Math.toDegrees(yaw) % 360 + 360) % 360),
                    "satellites", satellites,
                    "voltage", 14000 + 28 * bat, "current", armed == 1 ? 1500 : 50, "battery", bat,
                    "temperature", temperature, "voltages", voltages,
                    "distance", (int) Math.round(alt * 100),
                    "alarm", bat < 20 ? 1 : 0);
        }
        broadcast(status);
        if (home != null) {
            broadcast(home);
        }
        if ("ray".equals(kind) || "ship".equals(kind)) {
            // the speed controllers (0 left, 1 right, 2 centre) report in turn: port in the high
            // half, revolutions in the low
            int port = ticks++ % 3;
            int revolutions = armed == 1 ? 1200 + 100 * sailMode + port : 0;
            broadcast(LineConn.msg("ray", "event", "esc", "value", (port << 16) | revolutions));
            stationNotices();
        }
    }

    /** The base station link: PV_BS_CONNECT when it changes, the station's battery each second while linked. */
    private void stationNotices() {
        boolean linked = standIn.station.airLinked();
        synchronized (this) {
            if (params.get("PV_BS_CONNECT") != (linked ? 1 : 0)) {
                intParam("PV_BS_CONNECT", linked ? 1 : 0);
                broadcast(LineConn.msg("param", "op", "get", "name", "PV_BS_CONNECT", "bits", params.get("PV_BS_CONNECT")));
            }
        }
        if (linked && ticks % 5 == 0) {
            broadcast(LineConn.msg("ray", "event", "base_battery", "value", standIn.station.battery()));
        }
    }

    private void land(double dt) {
        alt = Math.max(0, alt - DESCENT_RATE * dt);
        if (alt <= 0) {
            armed = 0;
            setMode(3);
        }
    }

    private void missionStep(double dt) {
        if (missionIndex >= mission.size()) {
            setMode(17);
            return;
        }
        double[] wp = mission.get(missionIndex);
        alt += Math.max(-CLIMB_RATE * dt, Math.min(CLIMB_RATE * dt, wp[2] - alt));
        if (flyTo(wp[0], wp[1], dt) && Math.abs(alt - wp[2]) < 0.5) {
            broadcast(LineConn.msg("mission_run", "event", "reached", "seq", missionIndex));
            missionIndex++;
            if (missionIndex < mission.size()) {
                broadcast(LineConn.msg("mission_run", "event", "current", "seq", missionIndex));
            }
        }
    }

    /** Moves toward a point at cruise speed; true once there. */
    private boolean flyTo(double toLat, double toLon, double dt) {
        double north = (toLat - lat) * METERS_PER_DEG;
        double east = (toLon - lon) * METERS_PER_DEG * Math.cos(Math.toRadians(lat));
        double dist = Math.hypot(north, east);
        double step = CRUISE_SPEED * dt;
        if (dist <= step) {
            lat = toLat;
            lon = toLon;
            return true;
        }
        yaw = Math.atan2(east, north);
        move(north / dist * step, east / dist * step);
        groundspeed = CRUISE_SPEED;
        return false;
    }

    private void move(double north, double east) {
        lat += north / METERS_PER_DEG;
        lon += east / (METERS_PER_DEG * Math.cos(Math.toRadians(lat)));
    }
}
