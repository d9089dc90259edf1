package com.raltatix.android.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.MAVLink.Messages.MAVLinkMessage;
import com.raltatix.services.android.lib.coordinate.LatLong;
import com.raltatix.services.android.lib.drone.attribute.AttributeType;
import com.raltatix.services.android.lib.drone.mission.Mission;
import com.raltatix.services.android.lib.drone.property.Altitude;
import com.raltatix.services.android.lib.drone.property.Attitude;
import com.raltatix.services.android.lib.drone.property.Battery;
import com.raltatix.services.android.lib.drone.property.CameraStatus;
import com.raltatix.services.android.lib.drone.property.DistanceSensor;
import com.raltatix.services.android.lib.drone.property.Gps;
import com.raltatix.services.android.lib.drone.property.GuidedState;
import com.raltatix.services.android.lib.drone.property.HelmStatus;
import com.raltatix.services.android.lib.drone.property.Home;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.raltatix.services.android.lib.drone.property.ReturnPoint;
import com.raltatix.services.android.lib.drone.property.Signal;
import com.raltatix.services.android.lib.drone.property.Speed;
import com.raltatix.services.android.lib.drone.property.State;
import com.raltatix.services.android.lib.drone.property.Type;
import com.raltatix.services.android.lib.gcs.follow.FollowState;
import com.raltatix.services.android.lib.mavlink.MavlinkMessageWrapper;
import com.raltatix.services.android.lib.model.AbstractCommandListener;
import com.raltatix.services.android.lib.model.action.Action;

import org.britevel.services.android.core.drone.DroneInterfaces;
import org.britevel.services.android.core.drone.autopilot.MavLinkDrone;
import org.britevel.services.android.core.helpers.coordinates.Coord2D;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's handle on the vehicle. It runs the vehicle core in this process, hands out snapshots
 * of the vehicle's attributes, performs actions, and re-broadcasts each vehicle event on the
 * local broadcast manager as "com.raltatix.services.android.lib.attribute.event.*" on the main
 * thread. The vehicle is reached over MAVLink/UDP at the drone's Wi-Fi address (system property
 * gcs.lan, default 192.168.1) host .12, port 6009.
 */
public class Drone implements DroneInterfaces.OnDroneListener {

    public static final String ACTION_SEND_MAVLINK_MESSAGE = "com.raltatix.services.android.action.SEND_MAVLINK_MESSAGE";
    public static final String EXTRA_MAVLINK_MESSAGE = "extra_mavlink_message";

    private static final String EVENT_PREFIX = "com.raltatix.services.android.lib.attribute.event.";
    public static final String EXTRA_AUTOPILOT_ERROR_ID = EVENT_PREFIX + "extra.AUTOPILOT_ERROR_ID";

    private static final int VEHICLE_PORT = 6009;

    /**
     * Receives vehicle events that are not broadcast (gimbal orientation), on the main thread.
     */
    public interface DroneListener {
        void onDroneEvent(DroneInterfaces.DroneEventsType event);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DroneListener> listeners = new CopyOnWriteArrayList<>();
    private MavLinkDrone mavLinkDrone;
    private boolean parametersEventPending;

    public Drone(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void connect() {
        if (mavLinkDrone == null) {
            String host = System.getProperty("gcs.lan", "192.168.1") + ".12";
            mavLinkDrone = new MavLinkDrone(host, VEHICLE_PORT, this);
        }
        mavLinkDrone.connect();
    }

    public void disconnect() {
        MavLinkDrone core;
        synchronized (this) {
            core = mavLinkDrone;
            mavLinkDrone = null;
        }
        if (core != null) {
            core.disconnect();
        }
    }

    public boolean isConnected() {
        MavLinkDrone core = getMavLinkDrone();
        return core != null && core.isConnected();
    }

    public synchronized MavLinkDrone getMavLinkDrone() {
        return mavLinkDrone;
    }

    public void addDroneListener(DroneListener listener) {
        listeners.add(listener);
    }

    public void removeDroneListener(DroneListener listener) {
        listeners.remove(listener);
    }

    /**
     * A snapshot of one attribute (see AttributeType); null for an unknown key.
     */
    @SuppressWarnings("unchecked")
    public <T> T getAttribute(String type) {
        MavLinkDrone core = getMavLinkDrone();
        boolean live = core != null && core.isConnected();
        Object attribute;
        switch (type) {
            case AttributeType.STATE:
                attribute = live ? new State(true, core.isArmed(), core.isFlying(), core.getVehicleMode(), core.getAutopilotErrorId()) : new State();
                break;
            case AttributeType.ALTITUDE:
                attribute = live ? new Altitude(core.getAltitude()) : new Altitude();
                break;
            case AttributeType.ATTITUDE: {
                double[] attitude = live ? core.getAttitude() : new double[3];
                attribute = new Attitude(attitude[0], attitude[1], attitude[2]);
                break;
            }
            case AttributeType.BATTERY: {
                double[] battery = live ? core.getBattery() : new double[3];
                attribute = new Battery(battery[0], battery[1], battery[2]);
                break;
            }
            case AttributeType.SPEED:
                attribute = live ? new Speed(core.getGroundSpeed(), core.getVerticalSpeed()) : new Speed();
                break;
            case AttributeType.GPS:
                attribute = live ? new Gps(core.getPosition(), core.getSatellites(), core.getFixType()) : new Gps();
                break;
            case AttributeType.HOME:
                attribute = live ? new Home(core.getHome()) : new Home();
                break;
            case AttributeType.PARAMETERS:
                attribute = core != null ? new Parameters(core.getParameters()) : new Parameters();
                break;
            case AttributeType.RETURN_POINT: {
                if (core == null) {
                    attribute = new ReturnPoint();
                } else {
                    org.britevel.services.android.core.drone.variables.ReturnPoint returnPoint = core.getReturnPoint();
                    Coord2D coord = returnPoint.getCoord();
                    attribute = new ReturnPoint(returnPoint.getTakeoffLandStatus(),
                            coord == null ? null : new LatLong(coord.getLat(), coord.getLng()), returnPoint.getAltitude());
                }
                break;
            }
            case AttributeType.HELM:
                attribute = core == null ? new HelmStatus()
                        : new HelmStatus(core.getHelmStatus().getMode(), core.getHelmStatus().getExpect());
                break;
            case AttributeType.CAMERA_STATUS:
                attribute = core == null ? new CameraStatus((byte) 0, (byte) 0)
                        : new CameraStatus(core.getCameraStatus().getCameraStatus(), core.getCameraStatus().getCameraCmd());
                break;
            case AttributeType.DISTANCE_SENSOR:
                attribute = core == null ? new DistanceSensor()
                        : new DistanceSensor(core.getDistanceSensor().getCurrentDistance());
                break;
            case AttributeType.TYPE:
                attribute = core == null ? new Type() : new Type(core.getVehicleType());
                break;
            case AttributeType.MISSION:
                attribute = new Mission();
                break;
            case AttributeType.SIGNAL:
                attribute = new Signal();
                break;
            case AttributeType.GUIDED_STATE:
                attribute = new GuidedState();
                break;
            case AttributeType.FOLLOW_STATE:
                attribute = new FollowState();
                break;
            default:
                attribute = null;
                break;
        }
        return (T) attribute;
    }

    /**
     * Queues the action; false when the vehicle is not connected or the action is unknown.
     */
    public boolean performAsyncAction(Action action) {
        return performAsyncActionOnDroneThread(action, null);
    }

    /**
     * Queues the action; its result reaches the listener on the main thread.
     */
    public boolean performAsyncActionOnDroneThread(Action action, final AbstractCommandListener listener) {
        MavLinkDrone core = getMavLinkDrone();
        if (core == null || !core.isConnected() || !ACTION_SEND_MAVLINK_MESSAGE.equals(action.getType())) {
            return false;
        }
        Bundle data = action.getData();
        data.setClassLoader(MavlinkMessageWrapper.class.getClassLoader());
        MavlinkMessageWrapper wrapper = data.getParcelable(EXTRA_MAVLINK_MESSAGE);
        MAVLinkMessage message = wrapper == null ? null : wrapper.getMavLinkMessage();
        if (message == null) {
            return false;
        }
        return core.sendMessage(message, listener == null ? null : new AbstractCommandListener() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            }

            @Override
            public void onError(final int executionError) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(executionError);
                    }
                });
            }

            @Override
            public void onTimeout() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeout();
                    }
                });
            }
        });
    }

    @Override
    public void onDroneEvent(final DroneInterfaces.DroneEventsType event, MavLinkDrone drone) {
        final String action = eventAction(event);
        final Intent intent = action == null ? null : new Intent(EVENT_PREFIX + action);
        if (event == DroneInterfaces.DroneEventsType.AUTOPILOT_WARNING) {
            intent.putExtra(EXTRA_AUTOPILOT_ERROR_ID, drone.getAutopilotErrorId());
        }
        if (event == DroneInterfaces.DroneEventsType.PARAMETERS_RECEIVED) {
            // A burst of parameter values becomes one broadcast.
            synchronized (this) {
                if (parametersEventPending) {
                    return;
                }
                parametersEventPending = true;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (event == DroneInterfaces.DroneEventsType.PARAMETERS_RECEIVED) {
                    synchronized (Drone.this) {
                        parametersEventPending = false;
                    }
                }
                if (intent != null) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
                for (DroneListener listener : listeners) {
                    listener.onDroneEvent(event);
                }
            }
        });
    }

    private static String eventAction(DroneInterfaces.DroneEventsType event) {
        switch (event) {
            case CONNECTED:
                return "STATE_CONNECTED";
            case DISCONNECTED:
                return "STATE_DISCONNECTED";
            case HEARTBEAT_TIMEOUT:
                return "HEARTBEAT_TIMEOUT";
            case HEARTBEAT_RESTORED:
                return "HEARTBEAT_RESTORED";
            case ARMING:
                return "STATE_ARMING";
            case MODE:
                return "STATE_VEHICLE_MODE";
            case ATTITUDE:
                return "ATTITUDE_UPDATED";
            case ALTITUDE:
                return "ALTITUDE_UPDATED";
            case SPEED:
                return "SPEED_UPDATED";
            case BATTERY:
                return "BATTERY_UPDATED";
            case GPS_FIX:
                return "GPS_FIX";
            case GPS_COUNT:
                return "GPS_COUNT";
            case GPS_POSITION:
                return "GPS_POSITION";
            case HOME:
                return "HOME_UPDATED";
            case PARAMETERS_RECEIVED:
                return "PARAMETERS_RECEIVED";
            case AUTOPILOT_WARNING:
                return "AUTOPILOT_ERROR";
            case MISSION_SENT:
                return "MISSION_SENT";
            case MISSION_WP_REACHED:
                return "MISSION_ITEM_REACHED";
            case WAYPOINT_SEND_TIMEOUT:
                return "WAYPOINT_SEND_TIMEOUT";
            case DISTANCE_SENSOR:
                return "DISTANCE_SENSOR";
            case HELM:
                return "HELM_STATUS_UPDATED";
            case TAKEOFFANDLANDSTATUS:
                return "TAKEOFF_LAND_STATUS_UPDATED";
            case Z_CAMERA_COMMOND_STATUS:
                return "Z_CAMERA_COMMAND_STATUS";
            default:
                return null;
        }
    }
}
