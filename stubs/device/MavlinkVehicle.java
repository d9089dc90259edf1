/*
 * Stand-in for the aircraft as the older flight screens (SecondActivity and the drone client API)
 * reach it: a PX4-like vehicle speaking MAVLink v1 over UDP at <gcs.lan>.12:6009 (default
 * 127.1.1.12). It answers whoever sent it the last ground-station heartbeat, streaming heartbeat,
 * attitude, position/altitude, speed, battery, GPS and gimbal telemetry, and it follows what it is
 * sent: arming and mode changes (take-off climbs, land descends and disarms, return-to-home flies
 * home and lands, mission mode flies the uploaded waypoints), COMMAND_LONG (arm/disarm, take-off,
 * set home, compass calibration, reported step by step in "[cal] ..." status texts), parameter
 * list/read/set, mission upload (count / request / item / ack) and clear, the fence, and the
 * project's own camera, helm and land-point messages (their ids and CRC extras are the ones chosen
 * in com.MAVLink.MAVLinkPacket). It starts disarmed on the ground, not activated (PV_V_KEY_FLAG 0), as
 * the egg aircraft (reset(2): the eye, with the eye camera).
 *
 * MavlinkVehicle.start() is idempotent for the whole JVM (the instance is kept in the system
 * properties, so every Robolectric class loader finds the same one); reset() puts it back to its
 * start state.
 */
package device;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Parser;
import com.MAVLink.ardupilotmega.msg_mount_configure;
import com.MAVLink.ardupilotmega.msg_mount_status;
import com.MAVLink.common.msg_attitude;
import com.MAVLink.common.msg_battery_status;
import com.MAVLink.common.msg_command_ack;
import com.MAVLink.common.msg_command_long;
import com.MAVLink.common.msg_global_position_int;
import com.MAVLink.common.msg_gps_raw_int;
import com.MAVLink.common.msg_heartbeat;
import com.MAVLink.common.msg_home_position;
import com.MAVLink.common.msg_manual_control;
import com.MAVLink.common.msg_mission_ack;
import com.MAVLink.common.msg_mission_clear_all;
import com.MAVLink.common.msg_mission_count;
import com.MAVLink.common.msg_mission_item;
import com.MAVLink.common.msg_mission_item_reached;
import com.MAVLink.common.msg_mission_request;
import com.MAVLink.common.msg_param_request_list;
import com.MAVLink.common.msg_param_request_read;
import com.MAVLink.common.msg_param_set;
import com.MAVLink.common.msg_param_value;
import com.MAVLink.common.msg_safety_set_allowed_area;
import com.MAVLink.common.msg_set_mode;
import com.MAVLink.common.msg_statustext;
import com.MAVLink.common.msg_sys_status;
import com.MAVLink.common.msg_vfr_hud;
import com.MAVLink.enums.MAV_CMD;
import com.MAVLink.enums.MAV_PARAM_TYPE;
import com.MAVLink.enums.MAV_RESULT;
import com.MAVLink.px4.msg_camera_commond;
import com.MAVLink.px4.msg_helm_control;
import com.MAVLink.px4.msg_pv_command;
import com.MAVLink.px4.msg_pv_infor;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class MavlinkVehicle {
    private static final String KEY = "gcs.device.mavlink";
    public static final int PORT = 6009;
    static final long TICK_MS = 200;
    private static final double TICK_S = TICK_MS / 1000.0;

    /** PX4-style custom modes: main mode in bits 16..23. */
    static final long MANUAL = 1L << 16;
    static final long POSCTL = 3L << 16;
    static final long AUTO_MISSION = 4L << 16;
    static final long AUTO_TAKEOFF = 8L << 16;
    static final long AUTO_LAND = 9L << 16;
    static final long AUTO_RTL = 10L << 16;
    static final long AUTO_LOITER = 14L << 16;

    public static final double HOME_LAT = 22.5428;
    public static final double HOME_LON = 113.9507;
    static final double CLIMB_RATE = 5.0;
    static final double DESCEND_RATE = 4.0;
    static final double CRUISE_SPEED = 15.0;
    static final String[] CAL_SIDES = {"down", "up", "left", "right", "front", "back"};

    private final DatagramSocket socket;
    private final Parser parser = new Parser();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "mavlink-vehicle");
            thread.setDaemon(true);
            return thread;
        }
    });
    private SocketAddress gcs;
    private int sequence;
    private long ticks;

    // vehicle state, guarded by this
    private boolean armed;
    private long customMode;
    private double lat;
    private double lon;
    private double alt;
    private double yaw;
    private double climb;
    private double groundSpeed;
    private double takeoffTarget;
    private double batteryRemain;
    private double homeLat;
    private double homeLon;
    private double homeAlt;
    private final Map<String, float[]> params = new LinkedHashMap<>();
    private final List<msg_mission_item> mission = new ArrayList<>();
    private List<msg_mission_item> incoming;
    private int incomingCount;
    private long lastHeartbeatState;
    private int missionIndex;
    private final LinkedList<String> calibrationTexts = new LinkedList<>();
    private int helmMode;
    private int helmExpect;
    private int cameraCmd;
    private long landPointStatus;
    private float[] landPoint = new float[3];
    private float[] fence;
    private int mountMode;
    private int[] sticks = new int[4];

    private MavlinkVehicle(String lan) throws IOException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName(lan + ".12"), PORT));
        doReset(1);
    }

    /** Starts the vehicle once per JVM. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(KEY) != null) {
                return;
            }
            try {
                final MavlinkVehicle vehicle = new MavlinkVehicle(System.getProperty("gcs.lan", "127.1.1"));
                vehicle.run();
                System.getProperties().put(KEY, vehicle);
            } catch (IOException e) {
                throw new IllegalStateException("MAVLink vehicle stand-in: " + e, e);
            }
        }
    }

    /** Back to the start state: disarmed on the ground at home, full battery, empty mission. */
    public static void reset() {
        reset(1);
    }

    /**
     * Back to the start state as an aircraft of the type (PV_V_TYPE): 1 the egg, whose camera
     * numbers the options of its settings from 1, or 2 the eye, whose camera numbers them from 51.
     */
    public static void reset(int type) {
        Object running = System.getProperties().get(KEY);
        if (running != null) {
            try {
                running.getClass().getMethod("doReset", int.class).invoke(running, type);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Altitudes of the uploaded mission's items, in order (for tests watching the vehicle). */
    public static double[] missionAltitudes() {
        Object running = System.getProperties().get(KEY);
        try {
            return (double[]) running.getClass().getMethod("doMissionAltitudes").invoke(running);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized double[] doMissionAltitudes() {
        double[] altitudes = new double[mission.size()];
        for (int i = 0; i < altitudes.length; i++) {
            altitudes[i] = mission.get(i).z;
        }
        return altitudes;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("MAVLink vehicle on udp " + System.getProperty("gcs.lan", "127.1.1") + ".12:" + PORT);
        Thread.currentThread().join();
    }

    public synchronized void doReset(int type) {
        armed = false;
        customMode = POSCTL;
        lat = HOME_LAT;
        lon = HOME_LON;
        alt = 0;
        yaw = 0;
        climb = 0;
        groundSpeed = 0;
        batteryRemain = 100;
        homeLat = HOME_LAT;
        homeLon = HOME_LON;
        homeAlt = 0;
        mission.clear();
        incoming = null;
        missionIndex = 0;
        calibrationTexts.clear();
        helmMode = 0;
        helmExpect = 0;
        cameraCmd = 0;
        landPointStatus = 0;
        landPoint = new float[3];
        fence = null;
        mountMode = 0;
        sticks = new int[4];
        params.clear();
        intParam("PV_V_TYPE", type);
        intParam("PV_V_KEY_FLAG", 0);
        intParam("PV_V_STAT", 0);
        intParam("PV_V_FLY_TIME", 0);
        intParam("NEW_USER", 0);
        // the app reads the stick mode as a plain number
        realParam("PV_RC_MODE", 2);
        intParam("PV_RC_BATT", 90);
        intParam("PV_BATT_TEMP", 35);
        intParam("PV_GIM_STATUS", 1);
        intParam("PV_GIM_MODE", 0);
        intParam("PV_GIM_ROLL_ADJ", 0);
        intParam("PV_CAM_STAT", 1);
        intParam("PV_CAM_SD_LEFT", 1024);
        intParam("PV_CAM_SD_CAP", 16384);
        for (String camera : new String[]{"PV_CAM_ISO", "PV_CAM_WB", "PV_CAM_EV", "PV_CAM_P_SIZE", "PV_CAM_P_Q",
                "PV_CAM_V_SIZE", "PV_CAM_SM", "PV_CAM_STYLE", "PV_CAM_SCENE_M", "PV_CAM_EXP_MU", "PV_CAM_WB_V",
                "PV_CAM_BN_V", "PV_CAM_ACUT_V", "PV_CAM_SATUR_V", "PV_CAM_CONTRA_V", "PV_CAM_D_TIME",
                "PV_CAM_D_P_NUM", "PV_CAM_L_FREQ", "PV_CAM_V_SYS", "PV_CAM_TV_MODE", "PV_CAM_AF_MODE",
                "PV_CAM_ACUT", "PV_CAM_P_OSD", "PV_CAM_V_OSD", "PV_CAM_LONG_EXP", "PV_CAM_SS", "PV_CAM_LT",
                "PV_CAM_KP_ZOOM", "PV_CAM_CAF_DIS", "PV_CAM_CAF_LVL", "PV_CAM_V_S_S", "PV_CAM_APE_V"}) {
            // settings hold the number of the chosen option: the egg's from 1, the eye's from 51
            intParam(camera, type == 2 ? 51 : 1);
        }
        realParam("RTL_RETURN_ALT", 30);
        realParam("RTL_DESCEND_ALT", 10);
        realParam("RTL_LAND_DELAY", 0);
        realParam("MIS_TAKEOFF_ALT", 5);
        // aircraft settings pages
        intParam("INAV_LIDAR_EST", 1);
        intParam("NAV_RCL_OBC", 0);
        realParam("MC_PITCH_TC", 0.2f);
        realParam("MC_ROLL_TC", 0.2f);
        intParam("PV_RC_K1_FUNC", 0);
        for (String exp : new String[]{"PV_RC_HTR_EXP", "PV_RC_YAW_EXP", "PV_RC_PITCH_EXP", "PV_RC_ROLL_EXP"}) {
            realParam(exp, 0);
        }
        intParam("PV_GIM_P_SMT", 10);
        intParam("PV_GIM_Y_SMT", 10);
        intParam("PV_GIM_ANGLE", 12);
        intParam("PV_GIM_P_30", 0);
        intParam("PV_GIM_AUTO_CAL", 0);
    }

    private void intParam(String name, int value) {
        params.put(name, new float[]{Float.intBitsToFloat(value), MAV_PARAM_TYPE.MAV_PARAM_TYPE_INT32});
    }

    private void realParam(String name, float value) {
        params.put(name, new float[]{value, MAV_PARAM_TYPE.MAV_PARAM_TYPE_REAL32});
    }

    private void run() {
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[1024];
                DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                while (!socket.isClosed()) {
                    try {
                        socket.receive(datagram);
                    } catch (IOException e) {
                        return;
                    }
                    for (int i = 0; i < datagram.getLength(); i++) {
                        MAVLinkPacket packet = parser.mavlink_parse_char(buffer[i] & 0xFF);
                        if (packet != null) {
                            try {
                                onMessage(packet.unpack(), datagram.getSocketAddress());
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }, "mavlink-vehicle-reader");
        reader.setDaemon(true);
        reader.start();
        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    tick();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
    }

    private synchronized void send(MAVLinkMessage message) {
        if (gcs == null) {
            return;
        }
        MAVLinkPacket packet = message.pack();
        packet.sysid = 1;
        packet.compid = 1;
        packet.seq = sequence;
        sequence = (sequence + 1) & 0xFF;
        byte[] frame = packet.encodePacket();
        try {
            socket.send(new DatagramPacket(frame, frame.length, gcs));
        } catch (IOException ignored) {
            // the ground station went away; it gets the next frame once it is back
        }
    }

    /* ------------------------------------------------------------------ incoming */

    synchronized void onMessage(MAVLinkMessage message, SocketAddress from) {
        if (message == null) {
            return;
        }
        if (message instanceof msg_heartbeat) {
            boolean first = !from.equals(gcs);
            gcs = from;
            if (first) {
                sendHome();
            }
        } else if (message instanceof msg_set_mode) {
            msg_set_mode setMode = (msg_set_mode) message;
            if ((setMode.base_mode & 128) != 0 && !armed) {
                armed = true;
            }
            changeMode(setMode.custom_mode);
            if (heartbeatState() != lastHeartbeatState) {
                sendHeartbeat();
            }
        } else if (message instanceof msg_command_long) {
            onCommand((msg_command_long) message);
            if (heartbeatState() != lastHeartbeatState) {
                sendHeartbeat();
            }
        } else if (message instanceof msg_param_request_list) {
            int index = 0;
            for (String name : params.keySet()) {
                sendParam(name, index++);
            }
        } else if (message instanceof msg_param_request_read) {
            String name = ((msg_param_request_read) message).getParam_Id();
            if ("PV_CAM_REQ_ALL".equals(name)) {
                // the camera answers a read of PV_CAM_REQ_ALL with all of its settings
                for (String camera : params.keySet()) {
                    if (camera.startsWith("PV_CAM_")) {
                        sendParam(camera, indexOf(camera));
                    }
                }
            } else if (params.containsKey(name)) {
                sendParam(name, indexOf(name));
            }
        } else if (message instanceof msg_param_set) {
            msg_param_set set = (msg_param_set) message;
            String name = set.getParam_Id();
            params.put(name, new float[]{set.param_value, set.param_type});
            sendParam(name, indexOf(name));
        } else if (message instanceof msg_mission_count) {
            int count = ((msg_mission_count) message).count;
            incoming = new ArrayList<>();
            if (count == 0) {
                mission.clear();
                incoming = null;
                sendMissionAck(0);
            } else {
                requestMissionItem(0);
                incomingCount = count;
            }
        } else if (message instanceof msg_mission_item) {
            msg_mission_item item = (msg_mission_item) message;
            if (incoming != null && item.seq == incoming.size()) {
                incoming.add(item);
                if (incoming.size() == incomingCount) {
                    mission.clear();
                    mission.addAll(incoming);
                    incoming = null;
                    sendMissionAck(0);
                } else {
                    requestMissionItem(incoming.size());
                }
            }
        } else if (message instanceof msg_mission_clear_all) {
            mission.clear();
            missionIndex = 0;
            sendMissionAck(0);
        } else if (message instanceof msg_safety_set_allowed_area) {
            msg_safety_set_allowed_area area = (msg_safety_set_allowed_area) message;
            fence = new float[]{area.p1x, area.p1y, area.p1z, area.p2x, area.p2y, area.p2z};
        } else if (message instanceof msg_manual_control) {
            msg_manual_control control = (msg_manual_control) message;
            sticks = new int[]{control.x, control.y, control.z, control.r};
        } else if (message instanceof msg_mount_configure) {
            mountMode = ((msg_mount_configure) message).mount_mode;
        } else if (message instanceof msg_pv_command) {
            cameraCmd = ((msg_pv_command) message).cmd;
            sendCameraStatus();
        } else if (message instanceof msg_camera_commond) {
            cameraCmd = ((msg_camera_commond) message).cmd & 0xFF;
            sendCameraStatus();
        } else if (message instanceof msg_helm_control) {
            msg_helm_control helm = (msg_helm_control) message;
            helmMode = helm.mode;
            helmExpect = helm.expect;
            msg_helm_control answer = new msg_helm_control();
            answer.mode = (short) helmMode;
            answer.expect = (short) helmExpect;
            send(answer);
        } else if (message instanceof msg_pv_infor) {
            msg_pv_infor infor = (msg_pv_infor) message;
            if (infor.status == 16) {
                // a new return/land point: stored and reported back as the RTL position
                landPoint = new float[]{infor.land_lat, infor.land_lon, infor.land_alt};
                landPointStatus = 0x80L;
                sendLandPoint();
            }
        }
    }

    private int indexOf(String name) {
        int index = 0;
        for (String key : params.keySet()) {
            if (key.equals(name)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    private void onCommand(msg_command_long command) {
        int result = MAV_RESULT.MAV_RESULT_ACCEPTED;
        switch (command.command) {
            case MAV_CMD.MAV_CMD_COMPONENT_ARM_DISARM:
                if (command.param1 == 1) {
                    armed = true;
                } else if (alt > 0.3 && command.param2 != 21196) {
                    result = MAV_RESULT.MAV_RESULT_DENIED;
                } else {
                    disarm();
                }
                break;
            case MAV_CMD.MAV_CMD_NAV_TAKEOFF:
                if (!armed) {
                    result = MAV_RESULT.MAV_RESULT_DENIED;
                } else {
                    takeoffTarget = command.param7 > 0 ? command.param7 : params.get("MIS_TAKEOFF_ALT")[0];
                    customMode = AUTO_TAKEOFF;
                }
                break;
            case MAV_CMD.MAV_CMD_DO_SET_HOME:
                if (command.param1 == 1) {
                    homeLat = lat;
                    homeLon = lon;
                    homeAlt = 0;
                } else {
                    homeLat = command.param5;
                    homeLon = command.param6;
                    homeAlt = command.param7;
                }
                sendHome();
                break;
            case MAV_CMD.MAV_CMD_PREFLIGHT_CALIBRATION:
                if (command.param2 == 1 && !armed) {
                    calibrationTexts.clear();
                    calibrationTexts.add("[cal] calibration started: 2 mag");
                    for (String side : CAL_SIDES) {
                        calibrationTexts.add("[cal] " + side + " orientation detected");
                        calibrationTexts.add("[cal] " + side + " side done, rotate to a different side");
                    }
                    calibrationTexts.add("[cal] calibration done: mag");
                } else {
                    result = MAV_RESULT.MAV_RESULT_DENIED;
                }
                break;
            default:
                result = MAV_RESULT.MAV_RESULT_UNSUPPORTED;
                break;
        }
        msg_command_ack ack = new msg_command_ack();
        ack.command = command.command;
        ack.result = (short) result;
        send(ack);
    }

    private void changeMode(long mode) {
        if (mode == AUTO_TAKEOFF) {
            if (!armed) {
                return;
            }
            takeoffTarget = params.get("MIS_TAKEOFF_ALT")[0];
        } else if (mode == AUTO_MISSION) {
            if (!armed || mission.isEmpty()) {
                return;
            }
            if (alt < 1) {
                takeoffTarget = Math.max(params.get("MIS_TAKEOFF_ALT")[0], mission.get(0).z);
            }
            missionIndex = 0;
        }
        customMode = mode;
    }

    private void disarm() {
        armed = false;
        climb = 0;
        groundSpeed = 0;
        if (customMode == AUTO_LAND || customMode == AUTO_RTL || customMode == AUTO_TAKEOFF || customMode == AUTO_MISSION) {
            customMode = POSCTL;
        }
    }

    /* ------------------------------------------------------------------ simulation */

    synchronized void tick() {
        ticks++;
        climb = 0;
        groundSpeed = 0;
        if (armed) {
            if (customMode == AUTO_TAKEOFF) {
                climbTo(takeoffTarget);
                if (alt >= takeoffTarget) {
                    customMode = AUTO_LOITER;
                }
            } else if (customMode == AUTO_LAND) {
                descend();
            } else if (customMode == AUTO_RTL) {
                double rtlAlt = params.get("RTL_RETURN_ALT")[0];
                if (alt < rtlAlt && distanceTo(homeLat, homeLon) > 1) {
                    climbTo(rtlAlt);
                } else if (flyTowards(homeLat, homeLon)) {
                    descend();
                }
            } else if (customMode == AUTO_MISSION) {
                if (alt < takeoffTarget && missionIndex == 0 && alt < 1) {
                    climbTo(takeoffTarget);
                } else if (missionIndex < mission.size()) {
                    msg_mission_item item = mission.get(missionIndex);
                    if (Math.abs(alt - item.z) > 0.5) {
                        climbTo(item.z);
                    } else if (flyTowards(item.x, item.y)) {
                        missionIndex++;
                        if (missionIndex == mission.size()) {
                            msg_mission_item_reached reached = new msg_mission_item_reached();
                            reached.seq = missionIndex - 1;
                            send(reached);
                            customMode = AUTO_LOITER;
                        }
                    }
                }
            }
            if (ticks % 25 == 0 && batteryRemain > 0) {
                batteryRemain -= 1;
            }
        }
        if (!calibrationTexts.isEmpty() && ticks % 2 == 0) {
            msg_statustext text = new msg_statustext();
            text.severity = 6;
            text.setText(calibrationTexts.removeFirst());
            send(text);
        }
        sendTelemetry();
    }

    private void climbTo(double target) {
        double step = CLIMB_RATE * TICK_S;
        if (alt < target) {
            alt = Math.min(target, alt + step);
            climb = CLIMB_RATE;
        } else {
            alt = Math.max(target, alt - step);
            climb = -CLIMB_RATE;
        }
    }

    private void descend() {
        alt = Math.max(0, alt - DESCEND_RATE * TICK_S);
        climb = -DESCEND_RATE;
        if (alt == 0) {
            disarm();
        }
    }

    /** Moves towards the point; true once there. */
    private boolean flyTowards(double targetLat, double targetLon) {
        double distance = distanceTo(targetLat, targetLon);
        double step = CRUISE_SPEED * TICK_S;
        if (distance <= step) {
            lat = targetLat;
            lon = targetLon;
            return true;
        }
        double f = step / distance;
        yaw = Math.toDegrees(Math.atan2(targetLon - lon, targetLat - lat));
        lat += (targetLat - lat) * f;
        lon += (targetLon - lon) * f;
        groundSpeed = CRUISE_SPEED;
        return false;
    }

    private double distanceTo(double targetLat, double targetLon) {
        double dLat = Math.toRadians(targetLat - lat);
        double dLon = Math.toRadians(targetLon - lon) * Math.cos(Math.toRadians(lat));
        return 6378137.0 * Math.sqrt(dLat * dLat + dLon * dLon);
    }

    /* ------------------------------------------------------------------ outgoing */

    private void sendTelemetry() {
        boolean everySecond = ticks % 5 == 0;
        if (everySecond || heartbeatState() != lastHeartbeatState) {
            sendHeartbeat();
        }
        if (everySecond) {
            msg_sys_status status = new msg_sys_status();
            status.voltage_battery = (int) (10500 + batteryRemain * 21);
            status.battery_remaining = (byte) batteryRemain;
            status.current_battery = (short) (armed ? 1200 : 50);
            send(status);

            msg_battery_status battery = new msg_battery_status();
            battery.temperature = (short) (Float.floatToIntBits(params.get("PV_BATT_TEMP")[0]) * 100);
            battery.battery_remaining = (byte) batteryRemain;
            battery.voltages[0] = status.voltage_battery;
            send(battery);

            msg_gps_raw_int gps = new msg_gps_raw_int();
            gps.fix_type = 3;
            gps.satellites_visible = 12;
            gps.lat = (int) (lat * 1E7);
            gps.lon = (int) (lon * 1E7);
            gps.alt = (int) (alt * 1000);
            send(gps);

            msg_mount_status mount = new msg_mount_status();
            mount.pointing_a = mountMode == 0 ? -9000 : 0;
            mount.pointing_c = (int) (yaw * 100);
            send(mount);
        }
        msg_attitude attitude = new msg_attitude();
        attitude.time_boot_ms = ticks * TICK_MS;
        attitude.roll = (float) Math.toRadians(sticks[1] / 100.0);
        attitude.pitch = (float) Math.toRadians(-sticks[0] / 100.0);
        attitude.yaw = (float) Math.toRadians(yaw);
        send(attitude);

        msg_global_position_int position = new msg_global_position_int();
        position.time_boot_ms = ticks * TICK_MS;
        position.lat = (int) (lat * 1E7);
        position.lon = (int) (lon * 1E7);
        position.alt = (int) (alt * 1000);
        position.relative_alt = (int) (alt * 1000);
        position.vz = (short) (-climb * 100);
        position.hdg = (int) (((yaw % 360) + 360) % 360 * 100);
        send(position);

        msg_vfr_hud hud = new msg_vfr_hud();
        hud.groundspeed = (float) groundSpeed;
        hud.airspeed = (float) groundSpeed;
        hud.alt = (float) alt;
        hud.climb = (float) climb;
        hud.heading = (short) (((yaw % 360) + 360) % 360);
        send(hud);
    }

    /** Arming, flight mode and in-air flag as one number, to send a heartbeat when they change. */
    private long heartbeatState() {
        return customMode * 4 + (armed ? 2 : 0) + (armed && alt > 0.1 ? 1 : 0);
    }

    private void sendHeartbeat() {
        msg_heartbeat heartbeat = new msg_heartbeat();
        heartbeat.type = 2;
        heartbeat.autopilot = 12;
        heartbeat.base_mode = (short) (1 | (armed ? 128 : 0));
        heartbeat.custom_mode = customMode;
        heartbeat.system_status = (short) (armed && alt > 0.1 ? 4 : 3);
        heartbeat.mavlink_version = 3;
        lastHeartbeatState = heartbeatState();
        send(heartbeat);
    }

    private void sendParam(String name, int index) {
        float[] value = params.get(name);
        msg_param_value paramValue = new msg_param_value();
        paramValue.setParam_Id(name);
        paramValue.param_value = value[0];
        paramValue.param_type = (short) value[1];
        paramValue.param_count = params.size();
        paramValue.param_index = index;
        send(paramValue);
    }

    private void requestMissionItem(int seq) {
        msg_mission_request request = new msg_mission_request();
        request.target_system = 255;
        request.target_component = 190;
        request.seq = seq;
        send(request);
    }

    private void sendMissionAck(int type) {
        msg_mission_ack ack = new msg_mission_ack();
        ack.target_system = 255;
        ack.target_component = 190;
        ack.type = (short) type;
        send(ack);
    }

    private void sendHome() {
        msg_home_position home = new msg_home_position();
        home.latitude = (int) (homeLat * 1E7);
        home.longitude = (int) (homeLon * 1E7);
        home.altitude = (int) (homeAlt * 1000);
        send(home);
    }

    private void sendCameraStatus() {
        msg_pv_command answer = new msg_pv_command();
        answer.cmd = (short) (cameraCmd & 0xFF);
        answer.status = 1;
        send(answer);
    }

    private void sendLandPoint() {
        msg_pv_infor infor = new msg_pv_infor();
        infor.status = landPointStatus;
        infor.land_lat = landPoint[0];
        infor.land_lon = landPoint[1];
        infor.land_alt = landPoint[2];
        send(infor);
    }
}
