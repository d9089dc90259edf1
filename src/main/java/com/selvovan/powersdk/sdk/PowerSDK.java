package com.selvovan.powersdk.sdk;

import android.util.Base64;
import android.util.Log;

import com.selvovan.powersdk.callback.GimbalCallback;
import com.selvovan.powersdk.callback.MissionCallback;
import com.selvovan.powersdk.callback.ParamCallback;
import com.selvovan.powersdk.callback.PositionCallback;
import com.selvovan.powersdk.callback.RayCallback;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.callback.SensorCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.interfaces.OnFlyControllModeChnageListener;
import com.selvovan.powersdk.interfaces.SelfChackListener;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.manage.FirmwareUpgradeManager;
import com.selvovan.powersdk.manage.GpsRawIntManager;
import com.selvovan.powersdk.manage.RemoteManager;
import com.selvovan.powersdk.manage.RemotePositionManager;
import com.selvovan.powersdk.model.CameraType;
import com.selvovan.powersdk.param.Attitude;
import com.selvovan.powersdk.param.BatteryStatusNotifyParam;
import com.selvovan.powersdk.param.CircleParam;
import com.selvovan.powersdk.param.DistanceSensorNotifyParam;
import com.selvovan.powersdk.param.FlightRecordStartParam;
import com.selvovan.powersdk.param.FlightRecordStopParam;
import com.selvovan.powersdk.param.GimbalControlParam;
import com.selvovan.powersdk.param.GlobalPositionIntParam;
import com.selvovan.powersdk.param.GpsRawIntParam;
import com.selvovan.powersdk.param.ManualControlDateNotifyParam;
import com.selvovan.powersdk.param.MountControlDateNotifyParam;
import com.selvovan.powersdk.param.PositionParam;
import com.selvovan.powersdk.param.SafetyAllowedAreaParam;
import com.selvovan.powersdk.param.SpeedControlNotifyParam;
import com.selvovan.powersdk.param.SystemStatusParam;
import com.selvovan.powersdk.param.TakeoffLandParam;
import com.selvovan.powersdk.param.VfrHudParam;
import com.selvovan.powersdk.param.WaypointParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The SDK of the aircraft, the remote controller, the Ray underwater drone and the boat. It keeps
 * one {@link DeviceLink} to the device named by initSDK, keeps the device state the device reports
 * (parameters, attitude, position, battery, mode) and calls the listeners the screens set.
 * <p>
 * Parameters travel as the 32 raw bits of a float ("bits"); integer parameters put their int in
 * those bits, so readers use Float.floatToIntBits on getParameter. Commands return 0 when sent and
 * -1 when there is no link.
 */
public class PowerSDK {
    private static final String TAG = "PowerSDK";
    private static final int CONNECT_TIMEOUT = 3000;
    private static final long REPLY_TIMEOUT = 3000;
    private static final long HEARTBEAT_TIMEOUT = 3000;
    private static final int UPLOAD_CHUNK = 4096;

    /**
     * Fly modes as reported to OnFlyControllModeChnageListener and accepted by setMode.
     */
    private static final int MODE_MANUAL = 1;
    private static final int MODE_ALTCTL = 2;
    private static final int MODE_POSCTL = 3;
    private static final int MODE_MISSION = 4;
    private static final int MODE_TAKEOFF = 5;
    private static final int MODE_LAND = 6;
    private static final int MODE_RTL = 7;
    private static final int MODE_SUPER_SIMPLE = 8;
    private static final int MODE_CIRCLE = 9;
    private static final int MODE_FOLLOW_ME = 16;
    private static final int MODE_LOITER = 17;

    private static PowerSDK sPowerSDK;

    private final ScheduledExecutorService mTimer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Map<String, Float> mParams = new ConcurrentHashMap<>();
    private final Map<String, ScheduledFuture<?>> mPending = new ConcurrentHashMap<>();

    private String mIp;
    private int mPort;
    private DeviceLink mLink;
    private volatile String mDeviceType;
    private volatile boolean mMaster;
    private CountDownLatch mHello;
    private volatile long mLastReceived;
    private volatile boolean mHeartbeatLost;
    private ScheduledFuture<?> mHeartbeat;
    private boolean mLinkLostSinceRecord;

    private Attitude mAttitude;
    private GlobalPositionIntParam mGlobalPosition;
    private GpsRawIntParam mGpsRawInt;
    private VfrHudParam mVfrHud;
    private SystemStatusParam mSystemStatus;
    private TakeoffLandParam mTakeoffLand;
    private volatile int mArmed;
    private volatile int mMode;
    private int mSysStatusFlag = -1;

    private SystemStatusCallback.ConnectionListener mConnectionListener;
    private SystemStatusCallback.AlarmListener mAlarmListener;
    private SystemStatusCallback.BatteryStatusListener mBatteryStatusListener;
    private SystemStatusCallback.ModeChangedListener mModeChangedListener;
    private SelfChackListener mSelfCheckListener;
    private SystemStatusCallback.SysDoListener mSysDoListener;
    private SystemStatusCallback.SysStatusListener mSysStatusListener;
    private SystemStatusCallback.UploadRateOfProgressListener mUploadRateOfProgressListener;
    private OnFlyControllModeChnageListener mFlyModeListener;
    private ParamCallback.ParamSetGetListener mParamSetGetListener;
    private RemoteControlCallback.RemoteControlParamListener mRemoteControlParamListener;
    private RemoteControlCallback.RemoteControlCalibrateListener mRemoteControlCalibrateListener;
    private RemoteControlCallback.ManualControlDataListener mManualControlDataListener;
    private RemoteControlCallback.MountControlDataListener mMountControlDataListener;
    private PositionCallback.AttitudeAndGroundspeedChangedListener mAttitudeListener;
    private PositionCallback.DistanceSensorListener mDistanceSensorListener;
    private PositionCallback.GpsRawIntListener mGpsRawIntListener;
    private PositionCallback.PositionChangedListener mPositionChangedListener;
    private PositionCallback.TakeoffLandListener mTakeoffLandListener;
    private MissionCallback.MissionListener mMissionListener;
    private MissionCallback.MissionRunListener mMissionRunListener;
    private MissionCallback.StartWaypointListener mStartWaypointListener;
    private MissionCallback.MissionActionListener mMissionActionListener;
    private GimbalCallback.GimbalParamListener mGimbalParamListener;
    private SensorCallback.MagnetometerCalibrateListener mMagnetometerCalibrateListener;
    private RayCallback.BaseStationBatteryListener mBaseStationBatteryListener;
    private RayCallback.BaseUpgradeStatusListener mBaseUpgradeStatusListener;
    private RayCallback.ElectronicSpeedControlListener mElectronicSpeedControlListener;
    private RayCallback.LightControlListener mLightControlListener;
    private RayCallback.RayArmStatusListener mRayArmStatusListener;
    private RayCallback.RayConstantSpeedModeListener mRayConstantSpeedModeListener;
    private RayCallback.RayDepthSettingModeListener mRayDepthSettingModeListener;
    private RayCallback.RayQueryPairSsidListener mRayQueryPairSsidListener;
    private RayCallback.RayRCBatteryNotifyListener mRayRCBatteryNotifyListener;
    private RayCallback.RayRemoteControlConnectionListener mRayRemoteControlConnectionListener;
    private RayCallback.RayRemoteControlInstructionsListener mRayRemoteControlInstructionsListener;

    private PowerSDK() {
    }

    public static synchronized PowerSDK getInstance() {
        if (sPowerSDK == null) {
            sPowerSDK = new PowerSDK();
        }
        return sPowerSDK;
    }

    //<editor-fold desc="link">

    /**
     * Names the device to talk to. Nothing is opened yet.
     *
     * @return 0, or -1 for an empty address or a bad port
     */
    public int initSDK(String ip, int port) {
        if (ip == null || ip.isEmpty() || port <= 0 || port > 65535) {
            return -1;
        }
        boolean otherDevice;
        synchronized (this) {
            otherDevice = mLink != null && (!ip.equals(mIp) || port != mPort);
            mIp = ip;
            mPort = port;
        }
        if (otherDevice) {
            // a link to another address is dropped; connect opens the new one
            disConnectDrone();
            disConnect();
        }
        return 0;
    }

    /**
     * Listeners are always wired; kept for the connect sequence initSDK, registerCallback,
     * connect, connectDrone.
     */
    public int registerCallback() {
        return mIp == null ? -1 : 0;
    }

    /**
     * Opens the link (blocking).
     */
    public int connect() {
        String ip;
        int port;
        synchronized (this) {
            if (mIp == null) {
                return -1;
            }
            if (mLink != null && mLink.isOpen()) {
                return 0;
            }
            ip = mIp;
            port = mPort;
        }
        SystemStatusCallback.ConnectionListener listener = mConnectionListener;
        if (listener != null) {
            listener.onConnecting();
        }
        final DeviceLink link = new DeviceLink(ip, port, new DeviceLink.Receiver() {
            @Override
            public void onMessage(JSONObject msg) {
                onDeviceMessage(msg);
            }

            @Override
            public void onClosed() {
                onLinkClosed();
            }
        });
        try {
            link.open(CONNECT_TIMEOUT);
        } catch (SocketTimeoutException e) {
            listener = mConnectionListener;
            if (listener != null) {
                listener.onConnectTimeout();
            }
            return -1;
        } catch (IOException e) {
            Log.e(TAG, "connect " + ip + ":" + port + ": " + e);
            listener = mConnectionListener;
            if (listener != null) {
                listener.onConnectFailed();
            }
            return -1;
        }
        synchronized (this) {
            mLink = link;
        }
        mLastReceived = System.currentTimeMillis();
        mHeartbeatLost = false;
        listener = mConnectionListener;
        if (listener != null) {
            listener.onConnectSuccess();
        }
        return 0;
    }

    /**
     * Asks the device who it is (blocking) and reports it: aircraft, Ray, boat, Dolphin or remote
     * controller.
     */
    public int connectDrone() {
        DeviceLink link = mLink;
        if (link == null || !link.isOpen()) {
            return -1;
        }
        SystemStatusCallback.ConnectionListener listener = mConnectionListener;
        if (listener != null) {
            listener.onDroneConnecting();
        }
        CountDownLatch hello = new CountDownLatch(1);
        mHello = hello;
        link.send("hello");
        try {
            if (!hello.await(REPLY_TIMEOUT, TimeUnit.MILLISECONDS)) {
                listener = mConnectionListener;
                if (listener != null) {
                    listener.onDroneConnectTimeout();
                }
                return -1;
            }
        } catch (InterruptedException e) {
            return -1;
        }
        synchronized (this) {
            if (mHeartbeat != null) {
                mHeartbeat.cancel(false);
            }
            mHeartbeat = mTimer.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    checkHeartbeat();
                }
            }, 1, 1, TimeUnit.SECONDS);
        }
        return 0;
    }

    public int disConnectDrone() {
        synchronized (this) {
            if (mHeartbeat != null) {
                mHeartbeat.cancel(false);
                mHeartbeat = null;
            }
        }
        if (mDeviceType == null) {
            return -1;
        }
        mDeviceType = null;
        return 0;
    }

    public int disConnect() {
        DeviceLink link;
        synchronized (this) {
            link = mLink;
            mLink = null;
        }
        if (link == null) {
            return -1;
        }
        link.close();
        mDeviceType = null;
        SystemStatusCallback.ConnectionListener listener = mConnectionListener;
        if (listener != null) {
            listener.onDisConnected();
        }
        return 0;
    }

    /**
     * Closes the link and forgets what the device reported.
     */
    public int unInitSDK() {
        disConnectDrone();
        disConnect();
        synchronized (this) {
            mIp = null;
            mSystemStatus = null;
            mSysStatusFlag = -1;
        }
        mParams.clear();
        mAttitude = null;
        mGlobalPosition = null;
        mGpsRawInt = null;
        mVfrHud = null;
        mTakeoffLand = null;
        mArmed = 0;
        mMode = 0;
        return 0;
    }

    /**
     * "drone", "ray", "ship", "dolphin" or "rc" while connected, else null.
     */
    public String getDeviceType() {
        return mDeviceType;
    }

    public boolean isMaster() {
        return mDeviceType != null && mMaster;
    }

    public int getFlyMode() {
        return mMode;
    }

    /**
     * True once after the aircraft link was lost, so an open flight record is closed.
     */
    public synchronized boolean takeLinkLost() {
        boolean lost = mLinkLostSinceRecord;
        mLinkLostSinceRecord = false;
        return lost;
    }

    public void setConnectionListener(SystemStatusCallback.ConnectionListener listener) {
        mConnectionListener = listener;
    }

    private void checkHeartbeat() {
        if (mDeviceType != null && !mHeartbeatLost
                && System.currentTimeMillis() - mLastReceived > HEARTBEAT_TIMEOUT) {
            mHeartbeatLost = true;
            synchronized (this) {
                mLinkLostSinceRecord = true;
            }
            SystemStatusCallback.ConnectionListener listener = mConnectionListener;
            if (listener != null) {
                listener.onHeartbeatTimeout();
            }
        }
    }

    private void onLinkClosed() {
        synchronized (this) {
            mLink = null;
            mLinkLostSinceRecord = mDeviceType != null;
            if (mHeartbeat != null) {
                mHeartbeat.cancel(false);
                mHeartbeat = null;
            }
        }
        boolean hadDevice = mDeviceType != null;
        mDeviceType = null;
        SystemStatusCallback.ConnectionListener listener = mConnectionListener;
        if (listener != null) {
            if (hadDevice) {
                listener.onDroneDisConnected();
            }
            listener.onDisConnected();
        }
    }

    private int send(String cmd, Object... keyValues) {
        DeviceLink link = mLink;
        return link != null && link.send(cmd, keyValues) ? 0 : -1;
    }
    //</editor-fold>

    //<editor-fold desc="device messages">
    private void onDeviceMessage(JSONObject msg) {
        mLastReceived = System.currentTimeMillis();
        if (mHeartbeatLost) {
            mHeartbeatLost = false;
            SystemStatusCallback.ConnectionListener listener = mConnectionListener;
            if (listener != null) {
                listener.onDroneConnectedReplay();
            }
        }
        try {
            switch (msg.getString("msg")) {
                case "hello":
                    onHello(msg);
                    break;
                case "param":
                    onParam(msg.getString("name"), Float.intBitsToFloat(msg.getInt("bits")), msg.optString("op"));
                    break;
                case "status":
                    onStatus(msg);
                    break;
                case "sysdo":
                    onSysDo(msg.getString("event"));
                    break;
                case "takeoff_land":
                    onTakeoffLand(msg);
                    break;
                case "mission":
                    onMission(msg.getString("event"));
                    break;
                case "mission_run":
                    onMissionRun(msg.getString("event"), msg.getInt("seq"));
                    break;
                case "upgrade":
                    onUpgrade(msg.getString("event"), msg.optInt("progress"));
                    break;
                case "camera":
                    CameraManager.getInstance().notifyCamera(CameraType.valueOf(msg.getString("event")));
                    break;
                case "mag_cal":
                    onMagnetometerCalibrate(msg.getString("event"));
                    break;
                case "rc_cal":
                    onRemoteControlCalibrate(msg.getString("event"));
                    break;
                case "manual_control":
                    onManualControl(msg);
                    break;
                case "mount_control":
                    onMountControl(msg);
                    break;
                case "ray":
                    onRay(msg.getString("event"), msg.optInt("value"));
                    break;
                case "remote_position":
                    RemotePositionManager.getInstance().notifyRemotePosition();
                    break;
                default:
                    Log.e(TAG, "unknown message " + msg);
                    break;
            }
        } catch (JSONException | IllegalArgumentException e) {
            Log.e(TAG, "bad message " + msg + ": " + e);
        }
    }

    private void onHello(JSONObject msg) throws JSONException {
        mDeviceType = msg.getString("device");
        mMaster = msg.optBoolean("master", true);
        CountDownLatch hello = mHello;
        if (hello != null) {
            hello.countDown();
        }
        SystemStatusCallback.ConnectionListener listener = mConnectionListener;
        if (listener == null) {
            return;
        }
        switch (mDeviceType) {
            case "drone":
                listener.onDroneConnected();
                break;
            case "ray":
                listener.onRayConnected();
                break;
            case "ship":
            case "dolphin":
                listener.onDolphinConnected();
                break;
            case "rc":
                if ("motion".equals(msg.optString("rc"))) {
                    listener.onConnectedMotionsensingRemotecontrol();
                } else {
                    listener.onConnectedStandardRemotecontrol();
                }
                break;
            default:
                listener.onDroneConnectFailed();
                break;
        }
    }

    /**
     * Stores a parameter the device sent and tells who asked: remote controller parameters
     * (PV_RC_*, RAY_RC_*, the stick mode PV_V_RC_MODE) the remote listeners, gimbal (PV_GIM_*) the gimbal listener, camera
     * (PV_CAM_*) the CameraManager listeners, the others the self-check listener. The
     * ParamSetGetListener hears every one.
     */
    private void onParam(String name, float value, String op) {
        mParams.put(name, value);
        if ("PV_BS_VER".equals(name)) {
            PowerSDKBaseStation.getInstance().notifyBaseStationVer();
        }
        boolean set = "set".equals(op);
        ScheduledFuture<?> pending = mPending.remove((set ? "set:" : "get:") + name);
        if (pending != null) {
            pending.cancel(false);
        }
        ParamCallback.ParamSetGetListener paramListener = mParamSetGetListener;
        if (paramListener != null) {
            if (set) {
                paramListener.onParamSetSuccess(name);
            } else {
                paramListener.onParamGetSuccess(name);
            }
        }
        if (name.startsWith("PV_RC_") || name.startsWith("RAY_RC_") || "PV_V_RC_MODE".equals(name)) {
            RemoteControlCallback.RemoteControlParamListener listener = mRemoteControlParamListener;
            if (listener != null) {
                if (set) {
                    listener.onRemoteControlSetSuccess(name);
                } else {
                    listener.onRemoteControlGetSuccess(name);
                }
            }
            RemoteManager.getInstance().notifyRemote(set ? RemoteManager.SET_SUCCESS : RemoteManager.GET_SUCCESS, name);
        } else if (name.startsWith("PV_GIM_")) {
            GimbalCallback.GimbalParamListener listener = mGimbalParamListener;
            if (listener != null) {
                if (set) {
                    listener.onGimbalParamsSetSuccess(name);
                } else {
                    listener.onGimbalParamsGetSuccess(name);
                }
            }
        } else if (name.startsWith("PV_CAM_")) {
            CameraManager.getInstance().notifyParam(set ? CameraType.onCameraParamSetSuccess : CameraType.onCameraParamGetSuccess, name);
        } else {
            SelfChackListener listener = mSelfCheckListener;
            if (listener != null) {
                if (set) {
                    listener.onSelfCheckSetSuccess(name);
                } else {
                    listener.onSelfCheckGetSuccess(name);
                }
            }
        }
    }

    private void onParamTimeout(String name, boolean set) {
        mPending.remove((set ? "set:" : "get:") + name);
        ParamCallback.ParamSetGetListener paramListener = mParamSetGetListener;
        if (paramListener != null) {
            if (set) {
                paramListener.onParamSetTimeout(name);
            } else {
                paramListener.onParamGetTimeout(name);
            }
        }
        if (name.startsWith("PV_RC_") || name.startsWith("RAY_RC_") || "PV_V_RC_MODE".equals(name)) {
            RemoteControlCallback.RemoteControlParamListener listener = mRemoteControlParamListener;
            if (listener != null) {
                if (set) {
                    listener.onRemoteControlSetTimeout(name);
                } else {
                    listener.onRemoteControlGetTimeout(name);
                }
            }
            RemoteManager.getInstance().notifyRemote(set ? RemoteManager.SET_TIMEOUT : RemoteManager.GET_TIMEOUT, name);
        } else if (name.startsWith("PV_GIM_")) {
            GimbalCallback.GimbalParamListener listener = mGimbalParamListener;
            if (listener != null) {
                if (set) {
                    listener.onGimbalParamsSetTimeout(name);
                } else {
                    listener.onGimbalParamsGetTimeout(name);
                }
            }
        } else if (name.startsWith("PV_CAM_")) {
            CameraManager.getInstance().notifyCamera(CameraType.onCameraCameraFeedBackTimeout);
        } else {
            SelfChackListener listener = mSelfCheckListener;
            if (listener != null) {
                if (set) {
                    listener.onSelfCheckSetTimeout(name);
                } else {
                    listener.onSelfCheckGetTimeout(name);
                }
            }
        }
    }

    private void onStatus(JSONObject msg) {
        int oldMode = mMode;
        mArmed = msg.optInt("armed");
        mMode = msg.optInt("mode");

        Attitude attitude = new Attitude();
        attitude.roll = (float) msg.optDouble("roll");
        attitude.pitch = (float) msg.optDouble("pitch");
        attitude.yaw = (float) msg.optDouble("yaw");
        mAttitude = attitude;

        GlobalPositionIntParam position = new GlobalPositionIntParam();
        position.lat = msg.optInt("lat");
        position.lon = msg.optInt("lon");
        position.relative_alt = msg.optInt("relative_alt");
        position.vx = (short) msg.optInt("vx");
        position.vy = (short) msg.optInt("vy");
        mGlobalPosition = position;

        VfrHudParam vfrHud = new VfrHudParam();
        vfrHud.groundspeed = (float) msg.optDouble("groundspeed");
        vfrHud.climb = (float) msg.optDouble("climb");
        vfrHud.heading = msg.optInt("heading");
        mVfrHud = vfrHud;

        GpsRawIntParam gps = new GpsRawIntParam();
        gps.satellites_visible = msg.optInt("satellites");
        mGpsRawInt = gps;
        GpsRawIntManager.getInstance().notifySatellites(gps.satellites_visible);

        SystemStatusParam status = new SystemStatusParam();
        status.voltage_battery = msg.optInt("voltage");
        status.current_battery = (short) msg.optInt("current");
        status.battery_remaining = (char) msg.optInt("battery");
        synchronized (this) {
            mSystemStatus = status;
            mSysStatusFlag = 0;
        }

        SystemStatusCallback.SysStatusListener sysStatusListener = mSysStatusListener;
        if (sysStatusListener != null) {
            sysStatusListener.onSysStatusChanged(0);
        }
        SystemStatusCallback.BatteryStatusListener batteryListener = mBatteryStatusListener;
        if (batteryListener != null) {
            BatteryStatusNotifyParam battery = new BatteryStatusNotifyParam();
            battery.battery_remaining = msg.optInt("battery");
            battery.temperature = msg.optInt("temperature");
            JSONArray voltages = msg.optJSONArray("voltages");
            battery.voltages = new int[voltages == null ? 0 : voltages.length()];
            for (int i = 0; i < battery.voltages.length; i++) {
                battery.voltages[i] = voltages.optInt(i);
            }
            batteryListener.onBatteryStatus(battery);
        }
        PositionCallback.AttitudeAndGroundspeedChangedListener attitudeListener = mAttitudeListener;
        if (attitudeListener != null) {
            attitudeListener.onAttitudeAndGroundSpeedChanged(0);
        }
        PositionCallback.PositionChangedListener positionListener = mPositionChangedListener;
        if (positionListener != null) {
            positionListener.onPositionChanged();
        }
        PositionCallback.GpsRawIntListener gpsListener = mGpsRawIntListener;
        if (gpsListener != null) {
            gpsListener.onGPSRawIntChanged();
        }
        PositionCallback.DistanceSensorListener distanceListener = mDistanceSensorListener;
        if (distanceListener != null && msg.has("distance")) {
            DistanceSensorNotifyParam distance = new DistanceSensorNotifyParam();
            distance.currentDistance = msg.optInt("distance");
            distanceListener.onDistanceSensorDataReceived(distance);
        }
        long alarm = msg.optLong("alarm");
        SystemStatusCallback.AlarmListener alarmListener = mAlarmListener;
        if (alarm != 0 && alarmListener != null) {
            alarmListener.onAlarm(alarm);
        }
        if (oldMode != mMode) {
            onModeChanged(mMode);
        }
    }

    private void onModeChanged(int mode) {
        OnFlyControllModeChnageListener flyModeListener = mFlyModeListener;
        if (flyModeListener != null) {
            flyModeListener.setMode(mode);
        }
        SystemStatusCallback.ModeChangedListener listener = mModeChangedListener;
        if (listener == null) {
            return;
        }
        listener.onModeChanged();
        switch (mode) {
            case MODE_MANUAL:
                listener.onModeChangedManual();
                break;
            case MODE_ALTCTL:
                listener.onModeChangedAltctl();
                break;
            case MODE_POSCTL:
                listener.onModeChangedPosctl();
                break;
            case MODE_MISSION:
                listener.onModeChangedAutomission();
                break;
            case MODE_TAKEOFF:
                listener.onModeChangedAutoTakeoff();
                break;
            case MODE_LAND:
                listener.onModeChangedAutoLand();
                break;
            case MODE_RTL:
                listener.onModeChangedAutoRtl();
                break;
            case MODE_SUPER_SIMPLE:
                listener.onModeChangedSuperSimple();
                break;
            case MODE_CIRCLE:
                listener.onModeChangedAutoCircle();
                break;
            case MODE_FOLLOW_ME:
                listener.onModeChangedFollowme();
                break;
            case MODE_LOITER:
                listener.onModeChangedAutoLoiter();
                break;
            default:
                break;
        }
    }

    private void onSysDo(String event) {
        SystemStatusCallback.SysDoListener listener = mSysDoListener;
        if (listener == null) {
            return;
        }
        switch (event) {
            case "psn_ok":
                listener.onSysdoGetPSNSuccess();
                break;
            case "psn_failed":
                listener.onSysdoGetPSNFailed();
                break;
            case "key_ok":
                listener.onSysdoGetvalitekeySuccess();
                break;
            case "key_status_ok":
                listener.onSysdoGetvalitekeyStatusSuccess();
                break;
            case "key_status_error":
                listener.onSysdoGetvalitekeyStatusError();
                break;
            case "set_key_ok":
                listener.onSysdoSetvalitekeyStatusSuccess();
                break;
            case "set_key_error":
                listener.onSysdoSetvalitekeyStatusError();
                break;
            default:
                break;
        }
    }

    private void onTakeoffLand(JSONObject msg) {
        TakeoffLandParam param = new TakeoffLandParam();
        param.status = msg.optLong("status");
        param.land_lat = (float) msg.optDouble("lat");
        param.land_lon = (float) msg.optDouble("lon");
        param.land_alt = (float) msg.optDouble("alt");
        mTakeoffLand = param;
        cancelPending("takeoff_land");
        PositionCallback.TakeoffLandListener listener = mTakeoffLandListener;
        if (listener != null) {
            if ("set".equals(msg.optString("op"))) {
                listener.onTakeoffLandSetSuccess();
            } else {
                listener.onTakeoffLandRecieveSuccess();
            }
        }
    }

    private void onMission(String event) {
        if (event.startsWith("send") || event.equals("clear_ok")) {
            cancelPending("mission");
        }
        if (event.startsWith("waypoint")) {
            cancelPending("waypoint");
            MissionCallback.StartWaypointListener listener = mStartWaypointListener;
            if (listener != null) {
                if (event.equals("waypoint_start")) {
                    listener.onWaypointStart();
                } else {
                    listener.onWaypointStop();
                }
            }
            return;
        }
        if (event.startsWith("action")) {
            MissionCallback.MissionActionListener listener = mMissionActionListener;
            if (listener != null) {
                if (event.equals("action_arm")) {
                    listener.onMissionActionArm();
                } else if (event.equals("action_disarm")) {
                    listener.onMissionActionDisarm();
                } else {
                    listener.onMissionActionUnknown();
                }
            }
            return;
        }
        MissionCallback.MissionListener listener = mMissionListener;
        if (listener == null) {
            return;
        }
        switch (event) {
            case "send_ok":
                listener.onMissionSendSuccess();
                break;
            case "send_failed":
                listener.onMissionSendFailed();
                break;
            case "received":
                listener.onMissionReceiveSuccess();
                break;
            case "download_ok":
                listener.onMissionDownloadSuccess();
                break;
            case "download_failed":
                listener.onMissionDownloadFailed();
                break;
            case "clear_ok":
                listener.onMissionClearSuccess();
                break;
            case "current":
                listener.onMissionCurrent();
                break;
            default:
                break;
        }
    }

    private void onMissionRun(String event, int seq) {
        MissionCallback.MissionRunListener listener = mMissionRunListener;
        if (listener != null) {
            if ("reached".equals(event)) {
                listener.onMissionRunReached(seq);
            } else {
                listener.onMissionRunCurrent(seq);
            }
        }
    }

    /**
     * Device side of a firmware upload: "progress" (percent), "done" or "failed".
     */
    private void onUpgrade(String event, int progress) {
        cancelPending("upgrade");
        SystemStatusCallback.UploadRateOfProgressListener listener = mUploadRateOfProgressListener;
        RayCallback.BaseUpgradeStatusListener baseListener = mBaseUpgradeStatusListener;
        switch (event) {
            case "progress":
                if (listener != null) {
                    listener.onUpgradeing(progress);
                }
                if (baseListener != null) {
                    baseListener.upLoading(progress);
                }
                FirmwareUpgradeManager.getInstance().notifyFirmware(FirmwareUpgradeManager.PROGRESS, progress);
                break;
            case "done":
                if (listener != null) {
                    listener.onUpgraded();
                }
                if (baseListener != null) {
                    baseListener.upLoadOk();
                    baseListener.checkFileOk();
                    baseListener.restart();
                }
                FirmwareUpgradeManager.getInstance().notifyFirmware(FirmwareUpgradeManager.SUCCESS, 100);
                break;
            default:
                if (listener != null) {
                    listener.onUpgradeFailed();
                }
                if (baseListener != null) {
                    baseListener.checkFileFail();
                }
                FirmwareUpgradeManager.getInstance().notifyFirmware(FirmwareUpgradeManager.FAILED, progress);
                break;
        }
    }

    private void onMagnetometerCalibrate(String event) {
        SensorCallback.MagnetometerCalibrateListener listener = mMagnetometerCalibrateListener;
        if (listener == null) {
            return;
        }
        switch (event) {
            case "FrontOrientationDetected":
                listener.onMagnetometerCalibrateFrontOrientationDetected();
                break;
            case "FrontSideDone":
                listener.onMagnetometerCalibrateFrontSideDone();
                break;
            case "BackOrientationDetected":
                listener.onMagnetometerCalibrateBackOrientationDetected();
                break;
            case "BackSideDone":
                listener.onMagnetometerCalibrateBackSideDone();
                break;
            case "LeftOrientationDetected":
                listener.onMagnetometerCalibrateLeftOrientationDetected();
                break;
            case "LeftSideDone":
                listener.onMagnetometerCalibrateLeftSideDone();
                break;
            case "RightOrientationDetected":
                listener.onMagnetometerCalibrateRightOrientationDetected();
                break;
            case "RightSideDone":
                listener.onMagnetometerCalibrateRightSideDone();
                break;
            case "UpOrientationDetected":
                listener.onMagnetometerCalibrateUpOrientationDetected();
                break;
            case "UpSideDone":
                listener.onMagnetometerCalibrateUpSideDone();
                break;
            case "DownOrientationDetected":
                listener.onMagnetometerCalibrateDownOrientationDetected();
                break;
            case "DownSideDone":
                listener.onMagnetometerCalibrateDownSideDone();
                break;
            case "Done":
                listener.onMagnetometerCalibrateDone();
                break;
            case "Failed":
                listener.onMagnetometerCalibrateFailed();
                break;
            default:
                listener.onMagnetometerCalibrateInvalid();
                break;
        }
    }

    private void onRemoteControlCalibrate(String event) {
        RemoteControlCallback.RemoteControlCalibrateListener listener = mRemoteControlCalibrateListener;
        if (listener == null) {
            return;
        }
        switch (event) {
            case "calibrate_ok":
                listener.onRemoteControlCalibrateSuccess();
                break;
            case "calibrate_failed":
                listener.onRemoteControlCalibrateFailed();
                break;
            case "complete_ok":
                listener.onRemoteControlCompleteSuccess();
                break;
            default:
                listener.onRemoteControlCompleteFailed();
                break;
        }
    }

    private void onManualControl(JSONObject msg) {
        RemoteControlCallback.ManualControlDataListener listener = mManualControlDataListener;
        if (listener != null) {
            ManualControlDateNotifyParam data = new ManualControlDateNotifyParam();
            data.x = (short) msg.optInt("x");
            data.y = (short) msg.optInt("y");
            data.z = (short) msg.optInt("z");
            data.r = (short) msg.optInt("r");
            data.target = msg.optInt("target");
            listener.onManualControlDataReceived(data);
        }
    }

    private void onMountControl(JSONObject msg) {
        RemoteControlCallback.MountControlDataListener listener = mMountControlDataListener;
        if (listener != null) {
            MountControlDateNotifyParam data = new MountControlDateNotifyParam();
            data.pitch = msg.optInt("pitch");
            data.yaw = msg.optInt("yaw");
            listener.onMountControlDataReceived(data);
        }
    }

    /**
     * Ray and boat notices: remote controller battery and link, its buttons, the base station
     * battery, lights, cruise and depth modes, arming and the speed controller.
     */
    private void onRay(String event, int value) {
        switch (event) {
            case "rc_battery":
                mParams.put("RAY_RC_BATTER", Float.intBitsToFloat(value));
                if (mRayRCBatteryNotifyListener != null) {
                    mRayRCBatteryNotifyListener.rCBattery(value);
                }
                break;
            case "rc_connection":
                mParams.put("RAY_RC_CONNECT", Float.intBitsToFloat(value));
                if (mRayRemoteControlConnectionListener != null) {
                    mRayRemoteControlConnectionListener.remoteControlConnection(value == 1);
                }
                break;
            case "rc_instruction":
                if (mRayRemoteControlInstructionsListener != null) {
                    mRayRemoteControlInstructionsListener.remoteControlInstructions(value);
                }
                break;
            case "base_battery":
                if (mBaseStationBatteryListener != null) {
                    mBaseStationBatteryListener.baseStationBattery((char) value);
                }
                break;
            case "light":
                if (mLightControlListener != null) {
                    mLightControlListener.lightControl(value);
                }
                break;
            case "constant_speed":
                if (mRayConstantSpeedModeListener != null) {
                    mRayConstantSpeedModeListener.constantSpeedMode(value);
                }
                break;
            case "depth_mode":
                if (mRayDepthSettingModeListener != null) {
                    mRayDepthSettingModeListener.depthSettingMode(value);
                }
                break;
            case "arm":
                if (mRayArmStatusListener != null) {
                    // the boat screen reads rayArm as locked (disarmed) and rayDisarm as unlocked (armed)
                    if (value == 1) {
                        mRayArmStatusListener.rayDisarm();
                    } else {
                        mRayArmStatusListener.rayArm();
                    }
                }
                break;
            case "esc":
                if (mElectronicSpeedControlListener != null) {
                    SpeedControlNotifyParam param = new SpeedControlNotifyParam();
                    param.port = value >> 16;
                    param.revocount = value & 0xffff;
                    mElectronicSpeedControlListener.electronicSpeedControl(param);
                }
                break;
            default:
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="parameters">
    /**
     * The last value the device sent for a parameter, or -1 when it never sent one.
     */
    public float getParameter(String name) {
        Float value = mParams.get(name);
        return value == null ? -1 : value;
    }

    /**
     * Asks the device for a parameter; the reply (or a timeout after 3 s) goes to the listener of
     * that parameter's group.
     */
    public int requestParameter(String name) {
        expect("get:" + name, name, false);
        int result = send("param_get", "name", name);
        if (result != 0) {
            cancelPending("get:" + name);
        }
        return result;
    }

    public int setParameter(String name, float value) {
        expect("set:" + name, name, true);
        int result = send("param_set", "name", name, "bits", Float.floatToRawIntBits(value));
        if (result != 0) {
            cancelPending("set:" + name);
        }
        return result;
    }

    /**
     * Forgets the parameters received so far; the screens request what they need again.
     */
    public void resetParameters() {
        mParams.clear();
    }

    public void setParamSetGetListener(ParamCallback.ParamSetGetListener listener) {
        mParamSetGetListener = listener;
    }

    private void expect(String key, final String name, final boolean set) {
        ScheduledFuture<?> old = mPending.put(key, mTimer.schedule(new Runnable() {
            @Override
            public void run() {
                onParamTimeout(name, set);
            }
        }, REPLY_TIMEOUT, TimeUnit.MILLISECONDS));
        if (old != null) {
            old.cancel(false);
        }
    }

    private void cancelPending(String key) {
        ScheduledFuture<?> pending = mPending.remove(key);
        if (pending != null) {
            pending.cancel(false);
        }
    }

    /** Called before the command goes out, as its answer can come at once. */
    private void expectReply(String key, Runnable onTimeout) {
        ScheduledFuture<?> old = mPending.put(key, mTimer.schedule(onTimeout, REPLY_TIMEOUT, TimeUnit.MILLISECONDS));
        if (old != null) {
            old.cancel(false);
        }
    }
    //</editor-fold>

    //<editor-fold desc="state">
    public Attitude getAttitude() {
        return mAttitude;
    }

    public GlobalPositionIntParam getGlobalPositionIntParam() {
        return mGlobalPosition;
    }

    public GpsRawIntParam getGpsRawIntParam() {
        return mGpsRawInt;
    }

    public VfrHudParam getVfrHudParam() {
        return mVfrHud;
    }

    /**
     * The latest system status, or null when none arrived since the last resetSysStatusFlag.
     */
    public synchronized SystemStatusParam getSystemStatusParam() {
        return mSysStatusFlag == 0 ? mSystemStatus : null;
    }

    public synchronized void resetSysStatusFlag() {
        mSysStatusFlag = -1;
    }

    public TakeoffLandParam getTakeoffLandParam() {
        return mTakeoffLand;
    }

    /**
     * @return 1 armed, 0 disarmed
     */
    public int isArmed() {
        return mArmed;
    }
    //</editor-fold>

    //<editor-fold desc="flight commands">
    /**
     * Switches the fly mode (the codes of getFlyMode: 5 take-off, 6 land, 7 return ...).
     */
    public int setMode(int mode) {
        return send("mode", "mode", mode);
    }

    public int backToLastMode() {
        return send("last_mode");
    }

    public int rtl() {
        return setMode(MODE_RTL);
    }

    public int followMe() {
        return setMode(MODE_FOLLOW_ME);
    }

    public int startAutodyne() {
        return send("autodyne");
    }

    public int setCommandArm(int arm) {
        return send("arm", "arm", arm, "force", false);
    }

    public int setForceCommandArm(boolean arm) {
        return send("arm", "arm", arm ? 1 : 0, "force", true);
    }

    /**
     * Boat and Ray: base mode 0 sets the custom mode, 1 and 2 select the sail modes.
     */
    public int setCustomMode(int baseMode, int customMode) {
        return send("custom_mode", "base", baseMode, "custom", customMode);
    }

    public int changeSailMode(int mode) {
        return send("sail_mode", "mode", mode);
    }

    public int changeFishView(int show) {
        return send("fish_view", "show", show);
    }

    public int setLightControl(int light) {
        return send("light", "value", light);
    }

    public int setPosition(PositionParam param) {
        return send("manual", "x", param.x, "y", param.y, "z", param.z, "r", param.r, "buttons", param.buttons);
    }

    public int circle(CircleParam param) {
        return send("circle", "lat", param.x, "lon", param.y, "alt", param.z, "radius", param.radius,
                "speed", param.speed, "clockwise", param.isClockwise, "pause", param.isPause);
    }

    public int setSafetyAllowedArea(SafetyAllowedAreaParam param) {
        return send("safety_area", "p1x", param.p1x, "p1y", param.p1y, "p2x", param.p2x, "p2y", param.p2y);
    }

    public int setTakeoffLand(TakeoffLandParam param) {
        expectReply("takeoff_land", new Runnable() {
            @Override
            public void run() {
                mPending.remove("takeoff_land");
                PositionCallback.TakeoffLandListener listener = mTakeoffLandListener;
                if (listener != null) {
                    listener.onTakeoffLandSendTimeout();
                }
            }
        });
        int result = send("takeoff_land", "status", param.status, "lat", param.land_lat, "lon", param.land_lon, "alt", param.land_alt);
        if (result != 0) {
            cancelPending("takeoff_land");
            if (mTakeoffLandListener != null) {
                mTakeoffLandListener.onTakeoffLandSendFailed();
            }
        }
        return result;
    }

    public int setWayPoints(WaypointParam[] waypoints) {
        JSONArray items = new JSONArray();
        try {
            for (WaypointParam waypoint : waypoints) {
                JSONObject item = new JSONObject();
                item.put("seq", waypoint.seq);
                item.put("lat", waypoint.x);
                item.put("lon", waypoint.y);
                item.put("alt", waypoint.z);
                item.put("param1", waypoint.param1);
                item.put("param2", waypoint.param2);
                item.put("param3", waypoint.param3);
                item.put("param4", waypoint.param4);
                items.put(item);
            }
        } catch (JSONException e) {
            return -1;
        }
        expectReply("mission", new Runnable() {
            @Override
            public void run() {
                mPending.remove("mission");
                MissionCallback.MissionListener listener = mMissionListener;
                if (listener != null) {
                    listener.onMissionSendTimeout();
                }
            }
        });
        int result = send("mission", "items", items);
        if (result != 0) {
            cancelPending("mission");
            if (mMissionListener != null) {
                mMissionListener.onMissionSendFailed();
            }
        }
        return result;
    }

    public int startWayPoints() {
        expectReply("waypoint", new Runnable() {
            @Override
            public void run() {
                mPending.remove("waypoint");
                MissionCallback.StartWaypointListener listener = mStartWaypointListener;
                if (listener != null) {
                    listener.onWaypointTimeout();
                }
            }
        });
        int result = send("mission_start");
        if (result != 0) {
            cancelPending("waypoint");
        }
        return result;
    }

    public int startRecord(FlightRecordStartParam param) {
        return send("record_start", "file", param.fileNameWithPath, "type", param.type);
    }

    public int stopRecord(FlightRecordStopParam param) {
        return send("record_stop", "flightTime", param.flightTime, "maxAltitude", param.maxAltitude,
                "maxSpeed", param.maxSpeed, "flightDistance", param.flightDistance);
    }
    //</editor-fold>

    //<editor-fold desc="gimbal and camera">
    /**
     * Gimbal rates (pitch, roll, yaw); 0 stops that axis.
     */
    public int setGimbalOrientation(int pitch, int roll, int yaw) {
        return send("gimbal_rate", "pitch", pitch, "roll", roll, "yaw", yaw);
    }

    public int setGimbalPitch(int pitch) {
        return send("gimbal_pitch", "pitch", pitch);
    }

    public int gimbalControl(GimbalControlParam param) {
        return send("gimbal_mode", "mode", param.mount_mode, "stab_roll", param.stab_roll,
                "stab_pitch", param.stab_pitch, "stab_yaw", param.stab_yaw);
    }

    public int requestAngularSpeed() {
        return requestParameter("PV_GIM_ANGLE");
    }

    public int setAngularSpeed(float speed) {
        return setParameter("PV_GIM_ANGLE", speed);
    }

    public int requestPitchAxis() {
        return requestParameter("PV_GIM_PITCH");
    }

    public int setPitchAxis(int value) {
        return setParameter("PV_GIM_PITCH", Float.intBitsToFloat(value));
    }

    public int requestPitchAxisSmooth() {
        return requestParameter("PV_GIM_P_SMT");
    }

    public int setPitchAxisSmooth(int value) {
        return setParameter("PV_GIM_P_SMT", Float.intBitsToFloat(value));
    }

    public int requestYawAxisSmooth() {
        return requestParameter("PV_GIM_Y_SMT");
    }

    public int setYawAxisSmooth(int value) {
        return setParameter("PV_GIM_Y_SMT", Float.intBitsToFloat(value));
    }

    /**
     * The device puts its gimbal parameters back to their defaults and sends each one.
     */
    public int resetGimbalParams() {
        return send("gimbal_reset");
    }

    public int setCameraZoom(int zoom) {
        return send("camera_zoom", "zoom", zoom);
    }

    public int setCameraAutoZoom(int zoom) {
        return send("camera_zoom", "zoom", zoom, "auto", true);
    }

    /**
     * @param value the camera command (6 formats the SD card)
     */
    public int formatSD(float value) {
        return send("camera", "action", "format_sd", "value", value);
    }

    /**
     * @param value the camera command (7 restores the factory settings)
     */
    public int resetToCameraFactory(float value) {
        return send("camera", "action", "factory_reset", "value", value);
    }

    public int stillCaptureMode() {
        return send("camera", "action", "photo_mode");
    }

    public int stillCapture() {
        return send("camera", "action", "photo");
    }

    public int recMode() {
        return send("camera", "action", "video_mode");
    }

    public int recStart() {
        return send("camera", "action", "rec_start");
    }

    public int recStop() {
        return send("camera", "action", "rec_stop");
    }
    //</editor-fold>

    //<editor-fold desc="system">
    /**
     * Activates the aircraft with the given key bits; answered with set_key_ok / set_key_error.
     */
    public int activate(float key) {
        return send("activate", "key", Float.floatToRawIntBits(key));
    }

    /**
     * Asks for the activation key (PV_RO_KEY_0..15), answered with key_ok or a timeout.
     */
    public int getValiteKey(int index) {
        expectReply("key", new Runnable() {
            @Override
            public void run() {
                mPending.remove("key");
                SystemStatusCallback.SysDoListener listener = mSysDoListener;
                if (listener != null) {
                    listener.onSysdoGetvalitekeyTimeout();
                }
            }
        });
        int result = send("get_key", "index", index);
        if (result != 0) {
            cancelPending("key");
        }
        return result;
    }

    /**
     * Asks for the product serial number (PV_RO_PSN_0..3).
     */
    public int getPSN(int index) {
        expectReply("psn", new Runnable() {
            @Override
            public void run() {
                mPending.remove("psn");
                SystemStatusCallback.SysDoListener listener = mSysDoListener;
                if (listener != null) {
                    listener.onSysdoGetPSNTimeout();
                }
            }
        });
        int result = send("get_psn", "index", index);
        if (result != 0) {
            cancelPending("psn");
        }
        return result;
    }

    public int magnetometerCalibrate() {
        return send("mag_cal", "start", true);
    }

    public int magnetometerCalibrateClose() {
        return send("mag_cal", "start", false);
    }

    public int startRemoteControlCalibrate() {
        return send("rc_cal", "step", "start");
    }

    public int completeRemoteControlCalibrate() {
        return send("rc_cal", "step", "complete");
    }

    /**
     * Asks the Ray to send its current notices again (remote controller battery and link, base
     * station battery, lights and modes).
     */
    public int resetRayNotify() {
        return send("ray_notify");
    }

    /**
     * Asks the pairing service at ip:port which fish finder SSID the Ray is paired with;
     * queryPairSsid(7, ssid) when it knows one, else the pairing state (see PairingClient).
     */
    public int queryRayPairSsid(final String ip, final int port) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PairingClient.request(ip, port, "query_pair_ssid", null, new PairingClient.StatusListener() {
                    @Override
                    public void onStatus(int status, JSONObject reply) {
                        RayCallback.RayQueryPairSsidListener listener = mRayQueryPairSsidListener;
                        if (listener != null && status != PairingClient.CONNECT_OK) {
                            listener.queryPairSsid(status, reply == null ? null : reply.optString("ssid"));
                        }
                    }
                });
            }
        }, TAG).start();
        return 0;
    }
    //</editor-fold>

    //<editor-fold desc="firmware">
    public int firmwareUpgrade(String path) {
        return upload("rc", path);
    }

    public int planeFirmwareUpgrade(String path) {
        return upload("plane", path);
    }

    public int ap01FirmwareUpgrade(String path) {
        return upload("ap01", path);
    }

    public int startBaseStationUpgrade(String path) {
        return upload("station", path);
    }

    /**
     * Sends a firmware file to the device: upgrade_begin with size and md5, the bytes as base64
     * upgrade_data chunks, upgrade_end. The device answers with upgrade progress/done/failed.
     */
    private int upload(final String target, final String path) {
        final DeviceLink link = mLink;
        final File file = new File(path);
        if (link == null || !file.isFile()) {
            return -1;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RayCallback.BaseUpgradeStatusListener baseListener = mBaseUpgradeStatusListener;
                    if (baseListener != null) {
                        baseListener.readBootLoader();
                        baseListener.getFlashSize();
                        baseListener.erase();
                    }
                    java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
                    link.send("upgrade_begin", "target", target, "size", file.length(), "name", file.getName());
                    byte[] buffer = new byte[UPLOAD_CHUNK];
                    InputStream in = new FileInputStream(file);
                    try {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            md5.update(buffer, 0, len);
                            if (!link.send("upgrade_data", "data", Base64.encodeToString(buffer, 0, len, Base64.NO_WRAP))) {
                                throw new IOException("link lost");
                            }
                        }
                    } finally {
                        in.close();
                    }
                    expectReply("upgrade", new Runnable() {
                        @Override
                        public void run() {
                            mPending.remove("upgrade");
                            SystemStatusCallback.UploadRateOfProgressListener listener = mUploadRateOfProgressListener;
                            if (listener != null) {
                                listener.onUpgradeTimeout();
                            }
                        }
                    });
                    link.send("upgrade_end", "md5", String.format("%032x", new java.math.BigInteger(1, md5.digest())));
                } catch (Exception e) {
                    Log.e(TAG, "upload " + path + ": " + e);
                    onUpgrade("failed", 0);
                }
            }
        }, TAG).start();
        return 0;
    }
    //</editor-fold>

    //<editor-fold desc="listeners">
    public void setAlarmListener(SystemStatusCallback.AlarmListener listener) {
        mAlarmListener = listener;
    }

    public void setBatteryStatusListener(SystemStatusCallback.BatteryStatusListener listener) {
        mBatteryStatusListener = listener;
    }

    public void setModeChangedListener(SystemStatusCallback.ModeChangedListener listener) {
        mModeChangedListener = listener;
    }

    public void setSelfCheckListener(SelfChackListener listener) {
        mSelfCheckListener = listener;
    }

    public void setSysDoListener(SystemStatusCallback.SysDoListener listener) {
        mSysDoListener = listener;
    }

    public void setSysStatusListener(SystemStatusCallback.SysStatusListener listener) {
        mSysStatusListener = listener;
    }

    public void setUploadRateOfProgressListener(SystemStatusCallback.UploadRateOfProgressListener listener) {
        mUploadRateOfProgressListener = listener;
    }

    public void setOnFlyControllModeChnageListener(OnFlyControllModeChnageListener listener) {
        mFlyModeListener = listener;
    }

    public void setRemoteControlParamListener(RemoteControlCallback.RemoteControlParamListener listener) {
        mRemoteControlParamListener = listener;
    }

    public void setRemoteControlCalibrateListener(RemoteControlCallback.RemoteControlCalibrateListener listener) {
        mRemoteControlCalibrateListener = listener;
    }

    public void setManualControlDataListener(RemoteControlCallback.ManualControlDataListener listener) {
        mManualControlDataListener = listener;
    }

    public void setMountControlDataListener(RemoteControlCallback.MountControlDataListener listener) {
        mMountControlDataListener = listener;
    }

    public void setAttitudeAndGroundspeedChangedListener(PositionCallback.AttitudeAndGroundspeedChangedListener listener) {
        mAttitudeListener = listener;
    }

    public void setDistanceSensorListener(PositionCallback.DistanceSensorListener listener) {
        mDistanceSensorListener = listener;
    }

    public void setGpsRawIntListener(PositionCallback.GpsRawIntListener listener) {
        mGpsRawIntListener = listener;
    }

    public void setPositionChangeListener(PositionCallback.PositionChangedListener listener) {
        mPositionChangedListener = listener;
    }

    public void setTakeoffLandListener(PositionCallback.TakeoffLandListener listener) {
        mTakeoffLandListener = listener;
    }

    public void setMissionListener(MissionCallback.MissionListener listener) {
        mMissionListener = listener;
    }

    public void setMissionRunListener(MissionCallback.MissionRunListener listener) {
        mMissionRunListener = listener;
    }

    public void setStartWaypointListener(MissionCallback.StartWaypointListener listener) {
        mStartWaypointListener = listener;
    }

    public void setMissionActionListener(MissionCallback.MissionActionListener listener) {
        mMissionActionListener = listener;
    }

    public void setGimbalParamListener(GimbalCallback.GimbalParamListener listener) {
        mGimbalParamListener = listener;
    }

    public void setMagnetometerCalibrateListener(SensorCallback.MagnetometerCalibrateListener listener) {
        mMagnetometerCalibrateListener = listener;
    }

    public void setBaseStationBatteryListener(RayCallback.BaseStationBatteryListener listener) {
        mBaseStationBatteryListener = listener;
    }

    public void setBaseUpgradeStatusListener(RayCallback.BaseUpgradeStatusListener listener) {
        mBaseUpgradeStatusListener = listener;
    }

    public void setElectronicSpeedControlListener(RayCallback.ElectronicSpeedControlListener listener) {
        mElectronicSpeedControlListener = listener;
    }

    public void setLightControlListener(RayCallback.LightControlListener listener) {
        mLightControlListener = listener;
    }

    public void setRayArmStatusListener(RayCallback.RayArmStatusListener listener) {
        mRayArmStatusListener = listener;
    }

    public void setRayConstantSpeedModeListener(RayCallback.RayConstantSpeedModeListener listener) {
        mRayConstantSpeedModeListener = listener;
    }

    public void setRayDepthSettingModeListener(RayCallback.RayDepthSettingModeListener listener) {
        mRayDepthSettingModeListener = listener;
    }

    public void setRayQueryPairSsidListener(RayCallback.RayQueryPairSsidListener listener) {
        mRayQueryPairSsidListener = listener;
    }

    public void setRayRCBatteryNotifyListener(RayCallback.RayRCBatteryNotifyListener listener) {
        mRayRCBatteryNotifyListener = listener;
    }

    public void setRayRemoteControlConnectionListener(RayCallback.RayRemoteControlConnectionListener listener) {
        mRayRemoteControlConnectionListener = listener;
    }

    public void setRayRemoteControlInstructionsListener(RayCallback.RayRemoteControlInstructionsListener listener) {
        mRayRemoteControlInstructionsListener = listener;
    }
    //</editor-fold>
}
