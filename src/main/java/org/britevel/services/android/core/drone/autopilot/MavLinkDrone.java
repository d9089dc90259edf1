package org.britevel.services.android.core.drone.autopilot;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.ardupilotmega.msg_mount_status;
import com.MAVLink.common.msg_attitude;
import com.MAVLink.common.msg_battery_status;
import com.MAVLink.common.msg_command_ack;
import com.MAVLink.common.msg_command_long;
import com.MAVLink.common.msg_distance_sensor;
import com.MAVLink.common.msg_global_position_int;
import com.MAVLink.common.msg_gps_raw_int;
import com.MAVLink.common.msg_heartbeat;
import com.MAVLink.common.msg_home_position;
import com.MAVLink.common.msg_mission_ack;
import com.MAVLink.common.msg_mission_count;
import com.MAVLink.common.msg_mission_item;
import com.MAVLink.common.msg_mission_item_reached;
import com.MAVLink.common.msg_mission_request;
import com.MAVLink.common.msg_param_request_list;
import com.MAVLink.common.msg_param_request_read;
import com.MAVLink.common.msg_param_set;
import com.MAVLink.common.msg_param_value;
import com.MAVLink.common.msg_set_mode;
import com.MAVLink.common.msg_statustext;
import com.MAVLink.common.msg_sys_status;
import com.MAVLink.common.msg_vfr_hud;
import com.MAVLink.enums.MAV_CMD;
import com.MAVLink.enums.MAV_PARAM_TYPE;
import com.MAVLink.enums.MAV_RESULT;
import com.MAVLink.px4.msg_helm_control;
import com.MAVLink.px4.msg_pv_command;
import com.MAVLink.px4.msg_pv_infor;
import com.raltatix.services.android.lib.coordinate.LatLong;
import com.raltatix.services.android.lib.coordinate.LatLongAlt;
import com.raltatix.services.android.lib.drone.attribute.error.ErrorType;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.VehicleMode;
import com.raltatix.services.android.lib.model.AbstractCommandListener;

import org.britevel.services.android.core.communication.MavLinkUdpConnection;
import org.britevel.services.android.core.drone.DroneInterfaces;
import org.britevel.services.android.core.drone.DroneInterfaces.DroneEventsType;
import org.britevel.services.android.core.drone.variables.CameraStatus;
import org.britevel.services.android.core.drone.variables.DistanceSensor;
import org.britevel.services.android.core.drone.variables.HelmStatus;
import org.britevel.services.android.core.drone.variables.ReturnPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The vehicle as the ground station knows it: the MAVLink link to it and everything it last
 * reported. Incoming messages update the state and raise DroneEventsType events; commands,
 * parameter reads/writes, the mission upload and the compass calibration go out on the link.
 */
public class MavLinkDrone implements MavLinkUdpConnection.Receiver {

    public static final int GCS_SYSID = 255;
    public static final int GCS_COMPID = 190;
    /** Vehicle system and autopilot component the commands are addressed to. */
    public static final int TARGET_SYSTEM = 1;
    public static final int TARGET_COMPONENT = 1;

    private static final long HEARTBEAT_TIMEOUT_MS = 3000;
    private static final long COMMAND_TIMEOUT_MS = 2000;
    private static final long MISSION_TIMEOUT_MS = 3000;
    private static final int MAV_STATE_ACTIVE = 4;
    private static final int MAV_MODE_FLAG_SAFETY_ARMED = 128;

    private final DroneInterfaces.OnDroneListener listener;
    private final MavLinkUdpConnection connection;

    private final ReturnPoint returnPoint = new ReturnPoint(this);
    private final CameraStatus cameraStatus = new CameraStatus(this);
    private final HelmStatus helmStatus = new HelmStatus(this);
    private final DistanceSensor distanceSensor = new DistanceSensor(this);

    private boolean heartbeatSeen;
    private boolean heartbeatLost;
    private long lastHeartbeat;

    private boolean armed;
    private boolean flying;
    private long customMode = -1;
    private int vehicleType;
    private String autopilotErrorId = ErrorType.NO_ERROR.name();

    private double roll;
    private double pitch;
    private double yaw;
    private double altitude;
    private double groundSpeed;
    private double verticalSpeed;
    private double batteryVoltage;
    private double batteryRemain;
    private double batteryTemperature;
    private LatLong position;
    private int satellites = -1;
    private int fixType = -1;
    private LatLongAlt home;
    private double gimbalPitch;
    private double gimbalRoll;
    private double gimbalYaw;

    private final Map<String, Parameter> parameters = new LinkedHashMap<>();

    private List<msg_mission_item> missionUpload;
    private long missionDeadline;

    private final List<PendingCommand> pendingCommands = new ArrayList<>();

    private static class PendingCommand {
        final MAVLinkMessage message;
        final AbstractCommandListener listener;
        final long deadline;

        PendingCommand(MAVLinkMessage message, AbstractCommandListener listener, long deadline) {
            this.message = message;
            this.listener = listener;
            this.deadline = deadline;
        }
    }

    public MavLinkDrone(String host, int port, DroneInterfaces.OnDroneListener listener) {
        this.listener = listener;
        this.connection = new MavLinkUdpConnection(host, port, this);
    }

    public void connect() {
        connection.open();
    }

    public void disconnect() {
        boolean wasConnected;
        synchronized (this) {
            wasConnected = heartbeatSeen;
            heartbeatSeen = false;
            heartbeatLost = false;
        }
        connection.close();
        List<PendingCommand> dropped;
        synchronized (this) {
            dropped = new ArrayList<>(pendingCommands);
            pendingCommands.clear();
            missionUpload = null;
        }
        for (PendingCommand command : dropped) {
            command.listener.onTimeout();
        }
        if (wasConnected) {
            notifyDroneEvent(DroneEventsType.DISCONNECTED);
        }
    }

    /**
     * True once the vehicle's heartbeat has been heard on an open link.
     */
    public synchronized boolean isConnected() {
        return connection.isOpen() && heartbeatSeen;
    }

    public void notifyDroneEvent(DroneEventsType event) {
        if (listener != null) {
            listener.onDroneEvent(event, this);
        }
    }

    /**
     * Sends one message. With a listener, a mode change succeeds when the heartbeat shows the new
     * mode, a command when the vehicle acknowledges it; any other message succeeds once sent.
     */
    public boolean sendMessage(MAVLinkMessage message, AbstractCommandListener listener) {
        if (!isConnected()) {
            return false;
        }
        if (listener != null) {
            if (message instanceof msg_set_mode || message instanceof msg_command_long) {
                synchronized (this) {
                    pendingCommands.add(new PendingCommand(message, listener, System.currentTimeMillis() + COMMAND_TIMEOUT_MS));
                }
                connection.send(message);
            } else if (connection.sendNow(message)) {
                listener.onSuccess();
            } else {
                listener.onError(-1);
            }
            return true;
        }
        connection.send(message);
        return true;
    }

    /* ---------------------------------------------------------------- parameters */

    public void requestParameters(List<Parameter> names) {
        for (Parameter parameter : names) {
            msg_param_request_read read = new msg_param_request_read();
            read.target_system = TARGET_SYSTEM;
            read.target_component = TARGET_COMPONENT;
            read.param_index = -1;
            read.setParam_Id(parameter.getName());
            connection.send(read);
        }
    }

    /**
     * Integer parameters go out as the raw bits of their value in the float field.
     */
    public void writeParameters(List<Parameter> values) {
        for (Parameter parameter : values) {
            msg_param_set set = new msg_param_set();
            set.target_system = TARGET_SYSTEM;
            set.target_component = TARGET_COMPONENT;
            set.setParam_Id(parameter.getName());
            set.param_type = (short) parameter.getType();
            if (parameter.getType() == MAV_PARAM_TYPE.MAV_PARAM_TYPE_REAL32) {
                set.param_value = (float) parameter.getValue();
            } else {
                set.param_value = Float.intBitsToFloat((int) parameter.getValue());
            }
            connection.send(set);
        }
    }

    public synchronized List<Parameter> getParameters() {
        return new ArrayList<>(parameters.values());
    }

    /* ---------------------------------------------------------------- mission */

    /**
     * Starts the upload: MISSION_COUNT, then each MISSION_ITEM the vehicle asks for, until its
     * MISSION_ACK. MISSION_SENT follows an accepting ack; a refusal or silence raises
     * WAYPOINT_SEND_TIMEOUT.
     */
    public void sendMission(List<msg_mission_item> items) {
        msg_mission_count count = new msg_mission_count();
        count.target_system = TARGET_SYSTEM;
        count.target_component = TARGET_COMPONENT;
        count.count = items.size();
        synchronized (this) {
            missionUpload = new ArrayList<>(items);
            missionDeadline = System.currentTimeMillis() + MISSION_TIMEOUT_MS;
        }
        connection.send(count);
    }

    /* ---------------------------------------------------------------- calibration */

    public void startMagnetometerCalibration() {
        msg_command_long calibration = new msg_command_long();
        calibration.target_system = TARGET_SYSTEM;
        calibration.target_component = TARGET_COMPONENT;
        calibration.command = MAV_CMD.MAV_CMD_PREFLIGHT_CALIBRATION;
        calibration.param2 = 1;
        synchronized (this) {
            autopilotErrorId = ErrorType.NO_ERROR.name();
        }
        connection.send(calibration);
    }

    /* ---------------------------------------------------------------- state */

    public synchronized boolean isArmed() {
        return armed;
    }

    public synchronized boolean isFlying() {
        return flying;
    }

    public synchronized VehicleMode getVehicleMode() {
        return VehicleMode.getVehicleModeFromMode(customMode);
    }

    public synchronized int getVehicleType() {
        return vehicleType;
    }

    public synchronized String getAutopilotErrorId() {
        return autopilotErrorId;
    }

    public synchronized double[] getAttitude() {
        return new double[]{roll, pitch, yaw};
    }

    public synchronized double getAltitude() {
        return altitude;
    }

    public synchronized double getGroundSpeed() {
        return groundSpeed;
    }

    public synchronized double getVerticalSpeed() {
        return verticalSpeed;
    }

    public synchronized double[] getBattery() {
        return new double[]{batteryVoltage, batteryRemain, batteryTemperature};
    }

    public synchronized LatLong getPosition() {
        return position == null ? null : new LatLong(position.getLatitude(), position.getLongitude());
    }

    public synchronized int getSatellites() {
        return satellites;
    }

    public synchronized int getFixType() {
        return fixType;
    }

    public synchronized LatLongAlt getHome() {
        return home == null ? null : new LatLongAlt(home.getLatitude(), home.getLongitude(), home.getAltitude());
    }

    public synchronized double[] getGimbalOrientation() {
        return new double[]{gimbalPitch, gimbalRoll, gimbalYaw};
    }

    public ReturnPoint getReturnPoint() {
        return returnPoint;
    }

    public CameraStatus getCameraStatus() {
        return cameraStatus;
    }

    public HelmStatus getHelmStatus() {
        return helmStatus;
    }

    public DistanceSensor getDistanceSensor() {
        return distanceSensor;
    }

    /* ---------------------------------------------------------------- link callbacks */

    @Override
    public void onTick() {
        long now = System.currentTimeMillis();
        msg_heartbeat gcsHeartbeat = new msg_heartbeat();
        gcsHeartbeat.type = 6;
        gcsHeartbeat.autopilot = 8;
        connection.send(gcsHeartbeat);

        boolean lost = false;
        List<PendingCommand> expired = new ArrayList<>();
        boolean missionExpired = false;
        synchronized (this) {
            if (heartbeatSeen && !heartbeatLost && now - lastHeartbeat > HEARTBEAT_TIMEOUT_MS) {
                heartbeatLost = true;
                lost = true;
            }
            for (Iterator<PendingCommand> it = pendingCommands.iterator(); it.hasNext(); ) {
                PendingCommand command = it.next();
                if (now > command.deadline) {
                    expired.add(command);
                    it.remove();
                }
            }
            if (missionUpload != null && now > missionDeadline) {
                missionUpload = null;
                missionExpired = true;
            }
        }
        if (lost) {
            notifyDroneEvent(DroneEventsType.HEARTBEAT_TIMEOUT);
        }
        for (PendingCommand command : expired) {
            command.listener.onTimeout();
        }
        if (missionExpired) {
            notifyDroneEvent(DroneEventsType.WAYPOINT_SEND_TIMEOUT);
        }
    }

    @Override
    public void onPacket(MAVLinkPacket packet) {
        MAVLinkMessage message = packet.unpack();
        if (message == null) {
            return;
        }
        switch (packet.msgid) {
            case msg_heartbeat.MAVLINK_MSG_ID_HEARTBEAT:
                onHeartbeat((msg_heartbeat) message);
                break;
            case msg_sys_status.MAVLINK_MSG_ID_SYS_STATUS: {
                msg_sys_status status = (msg_sys_status) message;
                synchronized (this) {
                    batteryVoltage = status.voltage_battery / 1000.0;
                    batteryRemain = status.battery_remaining;
                }
                notifyDroneEvent(DroneEventsType.BATTERY);
                break;
            }
            case msg_battery_status.MAVLINK_MSG_ID_BATTERY_STATUS: {
                msg_battery_status status = (msg_battery_status) message;
                synchronized (this) {
                    batteryTemperature = status.temperature == Short.MAX_VALUE ? 0 : status.temperature / 100.0;
                    batteryRemain = status.battery_remaining;
                }
                notifyDroneEvent(DroneEventsType.BATTERY);
                break;
            }
            case msg_attitude.MAVLINK_MSG_ID_ATTITUDE: {
                msg_attitude attitude = (msg_attitude) message;
                synchronized (this) {
                    roll = Math.toDegrees(attitude.roll);
                    pitch = Math.toDegrees(attitude.pitch);
                    yaw = Math.toDegrees(attitude.yaw);
                }
                notifyDroneEvent(DroneEventsType.ATTITUDE);
                break;
            }
            case msg_global_position_int.MAVLINK_MSG_ID_GLOBAL_POSITION_INT: {
                msg_global_position_int global = (msg_global_position_int) message;
                synchronized (this) {
                    position = new LatLong(global.lat / 1E7, global.lon / 1E7);
                    altitude = global.relative_alt / 1000.0;
                }
                notifyDroneEvent(DroneEventsType.GPS_POSITION);
                notifyDroneEvent(DroneEventsType.ALTITUDE);
                break;
            }
            case msg_gps_raw_int.MAVLINK_MSG_ID_GPS_RAW_INT: {
                msg_gps_raw_int gps = (msg_gps_raw_int) message;
                boolean countChanged;
                boolean fixChanged;
                synchronized (this) {
                    countChanged = satellites != gps.satellites_visible;
                    fixChanged = fixType != gps.fix_type;
                    satellites = gps.satellites_visible;
                    fixType = gps.fix_type;
                }
                if (countChanged) {
                    notifyDroneEvent(DroneEventsType.GPS_COUNT);
                }
                if (fixChanged) {
                    notifyDroneEvent(DroneEventsType.GPS_FIX);
                }
                break;
            }
            case msg_vfr_hud.MAVLINK_MSG_ID_VFR_HUD: {
                msg_vfr_hud hud = (msg_vfr_hud) message;
                synchronized (this) {
                    groundSpeed = hud.groundspeed;
                    verticalSpeed = hud.climb;
                }
                notifyDroneEvent(DroneEventsType.SPEED);
                break;
            }
            case msg_home_position.MAVLINK_MSG_ID_HOME_POSITION: {
                msg_home_position homePosition = (msg_home_position) message;
                synchronized (this) {
                    home = new LatLongAlt(homePosition.latitude / 1E7, homePosition.longitude / 1E7, homePosition.altitude / 1000.0);
                }
                notifyDroneEvent(DroneEventsType.HOME);
                break;
            }
            case msg_param_value.MAVLINK_MSG_ID_PARAM_VALUE: {
                msg_param_value value = (msg_param_value) message;
                String name = value.getParam_Id();
                synchronized (this) {
                    parameters.put(name.toUpperCase(java.util.Locale.US), new Parameter(name, value.param_value, value.param_type));
                }
                notifyDroneEvent(DroneEventsType.PARAMETERS_RECEIVED);
                break;
            }
            case msg_command_ack.MAVLINK_MSG_ID_COMMAND_ACK:
                onCommandAck((msg_command_ack) message);
                break;
            case msg_mission_request.MAVLINK_MSG_ID_MISSION_REQUEST: {
                msg_mission_request request = (msg_mission_request) message;
                msg_mission_item item = null;
                synchronized (this) {
                    if (missionUpload != null && request.seq < missionUpload.size()) {
                        item = missionUpload.get(request.seq);
                        missionDeadline = System.currentTimeMillis() + MISSION_TIMEOUT_MS;
                    }
                }
                if (item != null) {
                    connection.send(item);
                }
                break;
            }
            case msg_mission_ack.MAVLINK_MSG_ID_MISSION_ACK: {
                boolean uploading;
                synchronized (this) {
                    uploading = missionUpload != null;
                    missionUpload = null;
                }
                if (uploading) {
                    notifyDroneEvent(((msg_mission_ack) message).type == 0
                            ? DroneEventsType.MISSION_SENT : DroneEventsType.WAYPOINT_SEND_TIMEOUT);
                }
                break;
            }
            case msg_mission_item_reached.MAVLINK_MSG_ID_MISSION_ITEM_REACHED:
                notifyDroneEvent(DroneEventsType.MISSION_WP_REACHED);
                break;
            case msg_statustext.MAVLINK_MSG_ID_STATUSTEXT: {
                ErrorType errorType = ErrorType.getErrorByStatusText(((msg_statustext) message).getText());
                if (errorType != null) {
                    synchronized (this) {
                        autopilotErrorId = errorType.name();
                    }
                    notifyDroneEvent(DroneEventsType.AUTOPILOT_WARNING);
                }
                break;
            }
            case msg_distance_sensor.MAVLINK_MSG_ID_DISTANCE_SENSOR: {
                msg_distance_sensor sensor = (msg_distance_sensor) message;
                distanceSensor.setModeAndExpect(sensor.time_boot_ms, sensor.min_distance, sensor.max_distance,
                        sensor.current_distance, sensor.type, sensor.id, sensor.orientation, sensor.covariance);
                break;
            }
            case msg_mount_status.MAVLINK_MSG_ID_MOUNT_STATUS: {
                msg_mount_status mount = (msg_mount_status) message;
                synchronized (this) {
                    gimbalPitch = mount.pointing_a / 100.0;
                    gimbalRoll = mount.pointing_b / 100.0;
                    gimbalYaw = mount.pointing_c / 100.0;
                }
                notifyDroneEvent(DroneEventsType.GIMBAL_ORIENTATION);
                break;
            }
            case msg_helm_control.MAVLINK_MSG_ID_HELM_CONTROL: {
                msg_helm_control helm = (msg_helm_control) message;
                helmStatus.setModeAndExpect(helm.mode, helm.expect);
                break;
            }
            case msg_pv_command.MAVLINK_MSG_ID_PV_COMMAND: {
                msg_pv_command camera = (msg_pv_command) message;
                cameraStatus.setCameraStatus((byte) camera.status, (byte) camera.cmd);
                break;
            }
            case msg_pv_infor.MAVLINK_MSG_ID_PV_INFOR:
                returnPoint.setReturnPoint((msg_pv_infor) message);
                break;
            default:
                break;
        }
    }

    private void onHeartbeat(msg_heartbeat heartbeat) {
        boolean first;
        boolean restored;
        boolean armingChanged;
        boolean modeChanged;
        List<PendingCommand> confirmed = new ArrayList<>();
        synchronized (this) {
            lastHeartbeat = System.currentTimeMillis();
            first = !heartbeatSeen;
            restored = heartbeatLost;
            heartbeatSeen = true;
            heartbeatLost = false;
            vehicleType = heartbeat.type;
            boolean nowArmed = (heartbeat.base_mode & MAV_MODE_FLAG_SAFETY_ARMED) != 0;
            armingChanged = nowArmed != armed;
            modeChanged = heartbeat.custom_mode != customMode;
            armed = nowArmed;
            customMode = heartbeat.custom_mode;
            flying = heartbeat.system_status == MAV_STATE_ACTIVE;
            for (Iterator<PendingCommand> it = pendingCommands.iterator(); it.hasNext(); ) {
                PendingCommand command = it.next();
                if (command.message instanceof msg_set_mode) {
                    msg_set_mode setMode = (msg_set_mode) command.message;
                    boolean wantArmed = (setMode.base_mode & MAV_MODE_FLAG_SAFETY_ARMED) != 0;
                    if (setMode.custom_mode == customMode && (!wantArmed || armed)) {
                        confirmed.add(command);
                        it.remove();
                    }
                }
            }
        }
        if (first) {
            notifyDroneEvent(DroneEventsType.CONNECTED);
            msg_param_request_list list = new msg_param_request_list();
            list.target_system = TARGET_SYSTEM;
            list.target_component = TARGET_COMPONENT;
            connection.send(list);
        } else if (restored) {
            notifyDroneEvent(DroneEventsType.HEARTBEAT_RESTORED);
        }
        if (armingChanged) {
            notifyDroneEvent(DroneEventsType.ARMING);
        }
        if (modeChanged) {
            notifyDroneEvent(DroneEventsType.MODE);
        }
        for (PendingCommand command : confirmed) {
            command.listener.onSuccess();
        }
    }

    private void onCommandAck(msg_command_ack ack) {
        PendingCommand answered = null;
        synchronized (this) {
            for (Iterator<PendingCommand> it = pendingCommands.iterator(); it.hasNext(); ) {
                PendingCommand command = it.next();
                if (command.message instanceof msg_command_long
                        && ((msg_command_long) command.message).command == ack.command) {
                    answered = command;
                    it.remove();
                    break;
                }
            }
        }
        if (answered != null) {
            if (ack.result == MAV_RESULT.MAV_RESULT_ACCEPTED) {
                answered.listener.onSuccess();
            } else {
                answered.listener.onError(ack.result);
            }
        }
    }
}
