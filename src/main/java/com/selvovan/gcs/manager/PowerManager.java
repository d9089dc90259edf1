/*
 * Wraps the flight-controller SDK and a ground-station config controller in one shared instance,
 * turning SDK callbacks into calls on the Gcs listener fields that screens set. Construction
 * fetches the SDK instances, links the alarm-time handler to ParamGetSetManager, packs the current
 * date and time into nine float parameters and registers the SDK listeners. initVFController must
 * be called separately before ground-station battery and signal values are delivered. The
 * callbacks share mutable state: the last flight mode, satellite count, altitude, last plane
 * position and accumulated path distance, and the alarm throttling counters. Mode changes also
 * write slot 3 of MissionID.MISSIONPOOL.
 */
package com.selvovan.gcs.manager;

import android.content.Context;
import android.os.SystemClock;

import com.selvovan.gcs.R;
import com.selvovan.gcs.callback.AlarmTimeInterface;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.poly.MissionID;
import com.selvovan.gcs.ui.controller.water.ParamGetSetManager;
import com.selvovan.gcs.utils.DecimalFormatUtil;
import com.selvovan.gcs.utils.Distance;
import com.selvovan.gcs.utils.ModeUtils;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.PositionCallback;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.interfaces.OnFlyControllModeChnageListener;
import com.selvovan.powersdk.interfaces.SettleChageListener;
import com.selvovan.powersdk.param.DistanceSensorNotifyParam;
import com.selvovan.powersdk.param.GlobalPositionIntParam;
import com.selvovan.powersdk.param.VfrHudParam;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.vfsdk.VFCallback;
import com.selvovan.vfsdk.VFConfigController;
import com.bravatix.vflibrary.config.VFConfig;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 相关操作类  getParam setParam 设备信息获取 以及 相关SDK操作都可以集中到这个类
 */

public class PowerManager {
    /**
     * Only assigned in getIntance; nothing shown resets it, so the first instance and its Context
     * are kept.
     */
    private static PowerManager powerManager;
    private Context mContext = null;
    /**
     * Display text of the current mode, written by the mode listener from string resources; it
     * stays empty until a listed mode arrives, and getFirstMode does not set it.
     */
    private String CURRENTMODE = "";//保存当前的模式
    private GcsDistenceListener gcsDistenceListener;
    private static PowerSDK mPowerSDK;
    private PVSdk pvSdk;
    private GcsAircraftStateListener gcsAircraftStateListener;
    private GcsDoAlarmListener gcsDoAlarmListener;
    private GcsAlarmTimeListener gcsAlarmTimeListener;
    private GcsSettleChangeLisener gcsSettleChangeLisetner;
    private GcsModeChangeLisgener gcsmodeChangeListener;
    private GcsVFBattery gcsVFBattery;
    private GcsVFSingle gcsVFSingle;
    private GcsRemoteListener gcsRemoteListener;//遥控器相关
    private GcsAirPositionListener gcsAirPositionListener;//飞机经纬度监听
    private VFConfigController configController;//vf config 控制器
    private VFConfig vfConfig;
    /**
     * Sum of distances between successive distinct plane positions, as returned by
     * Distance.mathDistence; it only grows in the position listener.
     */
    private float mDistance;//map记录的路径
    private LatLong mCurrentPosition;//当前位置
    private LatLong mLastPosition;//上一个位置
    private double mLastLat;
    private double mLastLon;
    /**
     * lastStatus and count drive alarm throttling: a repeated alarm status is counted and
     * forwarded on every fifth repeat.
     */
    private long lastStatus = -1;
    private int count = 0;
    private int[] states = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * Cleared as soon as the date/time writer thread starts, so FormatSDTime starts that thread at
     * most once per instance.
     */
    private boolean format = true;//是否还需要把时间写入飞机
    /**
     * Filled by initSd with three packed values repeated three times; entry i is written to
     * paramIDs[i % 3].
     */
    private ArrayList<Float> floatlist = new ArrayList<>();  // 设置时间的全局变量
    private String[] paramIDs = new String[]{"PV_CAM_SET_T1", "PV_CAM_SET_T2", "PV_CAM_SET_T3"};
    /**
     * While true, every attitude callback with the aircraft armed requests PV_V_ARM_TIME; the
     * alarmTimeInterface handlers clear it and onDestroy sets it back.
     */
    private static boolean canSetAlarmTime = true;//是否可以设置计时器
    private ParamGetSetManager paramGetSetManager;
    /**
     * True reports altitude and speeds unchanged; false multiplies them by 3.28 and rounds to two
     * decimals.
     */
    private boolean isGongZhi = true;//是否是公制
    private double lastBat;
    /**
     * Last signal value from the ground station; a value equal to it is not forwarded again.
     */
    private int lastNums;//vf信号强度
    /**
     * Altitude from the position listener; -100 until the first position arrives, forced to 0
     * below 0.5 and whenever the aircraft is disarmed.
     */
    private float alt_f = -100;//高度值
    /**
     * planeGetLat and planeGetLon hold the last scaled position; both are 0 until a position
     * arrives.
     */
    private double planeGetLat;
    private double planeGetLon = 0;
    /**
     * When true as mode 4 is left, the mode listener calls pauseSuccess instead of
     * closeTheMissionUi(1) and then clears it.
     */
    public boolean clickPause = false;//用户点击了暂停  才为true


    /**
     * Both SDK fields must be assigned before initPowerStuff, since initSd, initNum and
     * setSdkListeners all use mPowerSDK.
     */
    private PowerManager(Context mContext) {
        this.mContext = mContext;
        mPowerSDK = PowerSDK.getInstance();
        pvSdk = PVSdk.instance();
        initPowerStuff();
    }
    /**
     * Each setter replaces a single listener slot; null clears it, and every callback checks the
     * slot for null before calling it.
     */
    public void setGcsDistenceListener(GcsDistenceListener gcsDistenceListener) {
        this.gcsDistenceListener = gcsDistenceListener;
    }

    public void setGcsAlarmTimeListener(GcsAlarmTimeListener gcsAlarmTimeListener) {
        this.gcsAlarmTimeListener = gcsAlarmTimeListener;
    }

    public void setGcsSettleChangeLisetner(GcsSettleChangeLisener gcsSettleChangeLisetner) {
        this.gcsSettleChangeLisetner = gcsSettleChangeLisetner;
    }

    public void setGcsmodeChangeListener(GcsModeChangeLisgener gcsmodeChangeListener) {
        this.gcsmodeChangeListener = gcsmodeChangeListener;
    }

    public void setGcsAircraftStateListener(GcsAircraftStateListener gcsAircraftStateListener) {
        this.gcsAircraftStateListener = gcsAircraftStateListener;
    }

    public void setGcsDoAlarmListener(GcsDoAlarmListener gcsDoAlarmListener) {
        this.gcsDoAlarmListener = gcsDoAlarmListener;
    }

    public void setGcsVFBattery(GcsVFBattery gcsVFBattery) {
        this.gcsVFBattery = gcsVFBattery;
    }

    public void setGcsVFSingle(GcsVFSingle gcsVFSingle) {
        this.gcsVFSingle = gcsVFSingle;
    }

    public void setGcsRemoteListener(GcsRemoteListener gcsRemoteListener) {
        this.gcsRemoteListener = gcsRemoteListener;
    }

    public void setGcsAirPositionListener(GcsAirPositionListener gcsAirPositionListener) {
        this.gcsAirPositionListener = gcsAirPositionListener;
    }

    /**
     * The Context of the first call is kept; Context arguments of later calls are ignored.
     */
    public static PowerManager getIntance(Context mContext) {
        if (powerManager == null) {
            powerManager = new PowerManager(mContext);
        }
        return powerManager;
    }

    /**
     * 初始化vf connfig控制器  电池电量  以及电池信号  需要初始化
     */
    public void initVFController() {
        // The controller is created and vfConfig fetched before updateStation, because its event
        // handler calls SetDlPower on vfConfig.
        configController = new VFConfigController();
        configController.onStartUpdateBatteryWithSignal();
        vfConfig = configController.getVfConfig();
        updateStation();
    }

    /**
     * 获取UI开始的mode
     *
     * @return
     */
    public String getFirstMode() {
        // Defaults to the not-connected text. When connected, the flight mode is stored in
        // LASTMODE so a later callback with the same mode skips the switch, and mode 7 marks slot
        // 3 of MISSIONPOOL as returning while any other mode resets it.
        String mode = mContext.getResources().getString(R.string.device_not_connect);
        if (pvSdk.isDroneConnectStatus()) {
            int firstMode = PVSdk.instance().getFlyMode();
            LASTMODE = firstMode;
            if (firstMode == 7) {
                MissionID.MISSIONPOOL[3] = MissionID.IN_RETURN_MODE;//返航模式  任务返航  也就是要返航到起飞点
            } else {
                MissionID.MISSIONPOOL[3] = MissionID.RETURN_IDEAL;//设置为初始状态
            }
            mode = new ModeUtils().getTheModeForString(firstMode, mContext);
        }
        return mode;
    }

    /**
     * 初始化 sdk 以及相关信息
     */
    private void initPowerStuff() {
        // onReceive is called before the alarm-time handler is attached, and setSdkListeners runs
        // last so no SDK callback arrives before floatlist is filled.
        paramGetSetManager = ParamGetSetManager.getIntance();
        paramGetSetManager.onReceive();
        initSd();
        paramGetSetManager.setAlarmTimeInterface(alarmTimeInterface);
        setSdkListeners();
    }

    /**
     * Sets the SDK listeners again when a flight screen opens: other screens clear the same slots
     * when they close.
     */
    public void setSdkListeners() {
        // initSettle runs first so settleNum holds a current count before the mode listener's
        // hold-position check can read it.
        initSettle();
        mPowerSDK.setAttitudeAndGroundspeedChangedListener(agclistener);
        pvSdk.setOnFlyControllModeChnageListener(onFlyControllModeChnageListener);
        mPowerSDK.setAlarmListener(alarmListener);
        mPowerSDK.setDistanceSensorListener(distanceSensorListener);
        mPowerSDK.setPositionChangeListener(positionChangedListener);
        mPowerSDK.setRemoteControlParamListener(mRemoteListener);
    }

    /**
     * 本地初始化日期时间参数
     */
    private void initSd() {
        if (mPowerSDK == null) return;
        // The two-digit "yy" year keeps every field below 256, so each pair fits into one byte
        // apiece of the packed value.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");//可以方便地修改日期格式
        String sdtime = format.format(Calendar.getInstance().getTime());
        String currentDate = sdtime.split(" ")[0];
        String currentTime = sdtime.split(" ")[1];
        int year = Integer.parseInt(currentDate.split("-")[0]);
        int month = Integer.parseInt(currentDate.split("-")[1]);
        int day = Integer.parseInt(currentDate.split("-")[2]);
        int hour = Integer.parseInt(currentTime.split(":")[0]);
        int minute = Integer.parseInt(currentTime.split(":")[1]);
        int second = Integer.parseInt(currentTime.split(":")[2]);
        // Float.intBitsToFloat keeps the bit pattern, so the parameter carries the packed integer,
        // not its numeric value; day 15 and hour 9 give bits 15 << 8 | 9 = 3849. ThreeValue places
        // minute in the high byte and second in the low byte.
        float OneValue = Float.intBitsToFloat(year << 8 | month << 0);
        float TwoValue = Float.intBitsToFloat(day << 8 | hour << 0);
        float ThreeValue = Float.intBitsToFloat((second << 0) | (minute << 8));
        floatlist.add(OneValue);
        floatlist.add(TwoValue);
        floatlist.add(ThreeValue);

        // The triple is repeated so the list holds nine entries, which FormatSDTime requires
        // before writing.
        floatlist.add(OneValue);
        floatlist.add(TwoValue);
        floatlist.add(ThreeValue);


        floatlist.add(OneValue);
        floatlist.add(TwoValue);
        floatlist.add(ThreeValue);
    }

    private void initSettle() {
        initNum();
        mPowerSDK.setGpsRawIntListener(gpsRawIntListener);
    }

    /**
     * 获取飞线的长度
     */
    public float getFlyDistance() {
        // Path length summed by the position listener; 0 until two distinct positions have been
        // seen.
        return mDistance;
    }

    public LatLong getPlanePoision() {
        // Built fresh from the last scaled position; it reads 0, 0 before any position arrives.
        return new LatLong(planeGetLat, planeGetLon);
    }

    private void FormatSDTime() {
        // Called from every attitude callback; the background thread writes the nine values
        // cycling through T1, T2, T3 with a 500 ms pause after each, about 4.5 s in total, while
        // format is cleared on the calling thread right after start.
        if (format && floatlist.size() == 9) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < floatlist.size(); i++) {
                        try {
                            // For i = 4, i % 3 is 1, so the second packed value goes to
                            // PV_CAM_SET_T2.
                            mPowerSDK.setParameter(paramIDs[i % 3], floatlist.get(i));
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            // An interrupted sleep is only printed; the loop carries on with the
                            // next parameter.
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
            format = false;
        }
    }

    /**
     * True selects metric output, false the feet conversion in the attitude listener.
     */
    public void setZhiShi(boolean zhishi) {
        this.isGongZhi = zhishi;
    }

    public String getCurrentMode() {
        return CURRENTMODE;
    }

    /**
     * 报警监听
     */
    private SystemStatusCallback.AlarmListener alarmListener = new SystemStatusCallback.AlarmListener() {
        // The first alarm while a listener is set is forwarded and clears canDoAlarm. After that a
        // changed status is forwarded at once and resets count, while a repeated status is
        // forwarded only when count reaches a multiple of 5: five repeats after the first give
        // counts 1 to 5 and forward on the fifth. If no listener is set, canDoAlarm stays true.
        @Override
        public void onAlarm(long status) {
            if (canDoAlarm) {
                if (null != gcsDoAlarmListener) {
                    gcsDoAlarmListener.doAlarm(status);
                    canDoAlarm = false;
                    lastStatus = status;
                }
            } else {
                if (lastStatus != status) {
                    count = 0;
                    if (null != gcsDoAlarmListener) {
                        gcsDoAlarmListener.doAlarm(status);
                    }
                } else {
                    count++;
                    if (count % 5 == 0) {
                        if (null != gcsDoAlarmListener) {
                            gcsDoAlarmListener.doAlarm(status);
                        }
                    }
                }
                lastStatus = status;
            }

        }
    };

    private boolean canDoAlarm = true;
    private int alarmCount = 0;
    /**
     * 飞机状态监听
     */
    private PositionCallback.AttitudeAndGroundspeedChangedListener agclistener = new PositionCallback.AttitudeAndGroundspeedChangedListener() {

        // Runs the date/time write first, then requests the arm time, then reports heading,
        // altitude and speeds only when status is 0.
        @Override
        public void onAttitudeAndGroundSpeedChanged(int status) {

            FormatSDTime();
            if (mPowerSDK != null) {
                if (canSetAlarmTime) {
                    // The request repeats on each armed callback until a get or set success
                    // reaches alarmTimeInterface and clears canSetAlarmTime.
                    if (mPowerSDK.isArmed() == 1) {
                        mPowerSDK.requestParameter("PV_V_ARM_TIME");
                    }
                }

                if (mPowerSDK.isArmed() == 0) {
                    if (null != gcsAlarmTimeListener) {
                        gcsAlarmTimeListener.stopIt();
                    }
                }
            }

            if (status == 0) {
                // Heading is reported as 0 when no VfrHudParam is available.
                int heat_ding = 0;
                VfrHudParam vfrHudParam = mPowerSDK.getVfrHudParam();
                if (vfrHudParam != null) {
                    heat_ding = vfrHudParam.heading;//航向
                }
                if (null != gcsAircraftStateListener) {
                    gcsAircraftStateListener.getHeading(heat_ding);
                }
                // One decimal with a dot separator; a reading that formats as "NaN" is replaced by
                // "0.0".
                DecimalFormat df = DecimalFormatUtil.getDotSeparatorDecimalFormat("##0.0");//格式化
                if (vfrHudParam != null) {
                    String groundspeed = df.format(vfrHudParam.groundspeed);
                    String climb = df.format(vfrHudParam.climb);
                    if (groundspeed.equals("NaN")) {
                        groundspeed = "0.0";
                    }
                    if (climb.equals("NaN")) {
                        climb = "0.0";
                    }
                    if (mPowerSDK != null) {
                        // When disarmed, altitude, climb and ground speed are all reported as
                        // zero; alt_f is reset here and the next position update may set it again.
                        if (mPowerSDK.isArmed() == 0) {
                            alt_f = 0;
                            climb = "0.0";
                            groundspeed = "0.0";
                        }
                        if (isGongZhi) {
                            if (null != gcsAircraftStateListener) {
                                gcsAircraftStateListener.getAlt(alt_f);
                            }
                            if (null != gcsAircraftStateListener) {
                                gcsAircraftStateListener.getClimbV(climb);
                                gcsAircraftStateListener.getGroundV(groundspeed);
                            }
                        } else {
                            if (null != gcsAircraftStateListener) {
                                // Feet use 3.28 with two decimals, so 10 m becomes 32.8; climb and
                                // ground speed come from the raw VfrHudParam values, not the
                                // formatted text.
                                gcsAircraftStateListener.getAlt(formatFloat(alt_f * 3.28f, 2));
                                String climb_feet = String.valueOf(formatFloat((mPowerSDK.isArmed() == 0 ? 0f : vfrHudParam.climb) * 3.28f, 2));
                                String gorun_feet = String.valueOf(formatFloat((mPowerSDK.isArmed() == 0 ? 0f : vfrHudParam.groundspeed) * 3.28f, 2));
                                gcsAircraftStateListener.getClimbV(climb_feet);
                                gcsAircraftStateListener.getGroundV(gorun_feet);
                            }
                        }
                    }
                }

            }
            if (PowerSDK.getInstance().isArmed() == 0) {
                if (null != gcsAlarmTimeListener) {
                    gcsAlarmTimeListener.stopIt();
                }
            }
        }
    };


    /**
     * 上一次的飞行模式
     */
    private int LASTMODE = -1;

    /**
     * 模式改变的监听
     */
    private OnFlyControllModeChnageListener onFlyControllModeChnageListener = new OnFlyControllModeChnageListener() {
        @Override
        public void setMode(int mode) {
            // The switch runs only when the mode differs from LASTMODE and sets the menu text,
            // CURRENTMODE and slot 3 of MISSIONPOOL; a mode not listed changes none of these, and
            // mode 8 leaves slot 3 as it was.
            if (LASTMODE != mode) {
                switch (mode) {
                    case 1:  //手动挡
                        if (null != gcsmodeChangeListener) {
                            gcsmodeChangeListener.setTopMenuMode(mContext.getString(R.string.sf_manual));
                            // Manual mode also asks for popup type 1 with no satellite value.
                            gcsmodeChangeListener.getPopUpType(1, -1);
                        }
                        CURRENTMODE = mContext.getString(R.string.sf_manual);
                        MissionID.MISSIONPOOL[3] = MissionID.RETURN_IDEAL;

                        break;
                    case 2: // 定高
                        if (null != gcsmodeChangeListener) {
                            gcsmodeChangeListener.setTopMenuMode(mContext.getString(R.string.sf_hold_hight));
                        }
                        CURRENTMODE = mContext.getString(R.string.sf_hold_hight);
                        MissionID.MISSIONPOOL[3] = MissionID.RETURN_IDEAL;
                        break;
                    case 3:// 定点
                        if (null != gcsmodeChangeListener) {
                            gcsmodeChangeListener.setTopMenuMode(mContext.getString(R.string.sf_hold_position));
                        }
                        CURRENTMODE = mContext.getString(R.string.sf_hold_position);
                        MissionID.MISSIONPOOL[3] = MissionID.RETURN_IDEAL;
                        // A known count of 13 or fewer gives popup type 4 with the count,
                        // otherwise type 3; a count of 9 gives getPopUpType(4, 9) and 15 gives
                        // getPopUpType(3, -1). Because initNum stores 0 when no GPS data exists, 0
                        // also leads to type 4.
                        if (settleNum <= 13 && settleNum != -1) {
                            if (null != gcsmodeChangeListener) {
                                gcsmodeChangeListener.getPopUpType(4, settleNum);
                            }
                        } else {
                            if (null != gcsmodeChangeListener) {
                                gcsmodeChangeListener.getPopUpType(3, -1);

                            }
                        }
                        break;
                    case 4:// 航点 也叫任务
                        if (null != gcsmodeChangeListener) {
                            gcsmodeChangeListener.setTopMenuMode(mContext.getString(R.string.waypoint_plan));
                        }
                        CURRENTMODE = mContext.getString(R.string.waypoint_plan);
                        MissionID.MISSIONPOOL[3] = MissionID.RETURN_IDEAL;
                        break;
                    case 5:// 起飞
                        if (null != gcsmodeChangeListener) {
                            gcsmodeChangeListener.setTopMenuMode(mContext.getString(R.string.sf_take_off));
                        }
                        CURRENTMODE = mContext.getString(R.string.sf_take_off);
                        MissionID.MISSIONPOOL[3] = MissionID.RETURN_IDEAL;
                        break;
                    case 6:// 降落
                        if (null != gcsmodeChangeListener) {
                            gcsmodeChangeListener.setTopMenuMode(mContext.getString(R.string.sf_land));
                        }
                        CURRENTMODE = mContext.getString(R.string.sf_land);
                        MissionID.MISSIONPOOL[3] = MissionID.RETURN_IDEAL;
                        break;
                    case 7:// 返航 也叫任务返航 就是把飞机飞到起飞点降落
                        if (null != gcsmodeChangeListener) {
                            gcsmodeChangeListener.setTopMenuMode(mContext.getString(R.string.sf_return));
                        }
                        // Mode 7 is the only mode that marks slot 3 as returning.
                        MissionID.MISSIONPOOL[3] = MissionID.IN_RETURN_MODE;
                        CURRENTMODE = mContext.getString(R.string.sf_return);

                        break;
                    case 8:
                        if (null != gcsmodeChangeListener) {
                            gcsmodeChangeListener.setTopMenuMode(mContext.getString(R.string.sf_simple));
                        }
                        CURRENTMODE = mContext.getString(R.string.sf_simple);

                        break;
                    case 9:// 环绕
                        if (null != gcsmodeChangeListener) {
                            gcsmodeChangeListener.setTopMenuMode(mContext.getString(R.string.sf_circle_mode));
                        }
                        MissionID.MISSIONPOOL[3] = MissionID.RETURN_IDEAL;
                        CURRENTMODE = mContext.getString(R.string.sf_circle_mode);
                        break;
                    case 16:
                        if (null != gcsmodeChangeListener) {
                            gcsmodeChangeListener.setTopMenuMode(mContext.getString(R.string.follow_me_mode));
                        }
                        MissionID.MISSIONPOOL[3] = MissionID.RETURN_IDEAL;
                        CURRENTMODE = mContext.getString(R.string.follow_me_mode);
                        break;
                    case 17:
                        if (null != gcsmodeChangeListener) {
                            gcsmodeChangeListener.setTopMenuMode(mContext.getString(R.string.sf_hovered));
                        }
                        MissionID.MISSIONPOOL[3] = MissionID.RETURN_IDEAL;
                        CURRENTMODE = mContext.getString(R.string.sf_hovered);
                        break;
                }
            }
            // The transition checks below compare the new mode with LASTMODE before it is updated
            // at the end, so LASTMODE must keep being assigned last.
            if (LASTMODE == 4 && mode != LASTMODE) {
                if (clickPause) {
                    if (null != gcsmodeChangeListener) {
                        gcsmodeChangeListener.pauseSuccess();
                    }
                    clickPause = false;
                } else {
                    if (null != gcsmodeChangeListener) {
                        gcsmodeChangeListener.closeTheMissionUi(1);
                    }
                }
            }

            if (LASTMODE == 9 && mode != LASTMODE) {
                if (null != gcsmodeChangeListener) {
                    gcsmodeChangeListener.closeTheMissionUi(2);
                }
            }
            // Runs on every callback carrying mode 4, not only when the mode is entered.
            if (mode == 4 && null != gcsmodeChangeListener) {
                gcsmodeChangeListener.openTheMissionUi(1);
            }
            // Orbit UI opens only on the change into mode 9.
            if (LASTMODE != 9 && mode == 9) {
                if (null != gcsmodeChangeListener) {
                    gcsmodeChangeListener.openTheMissionUi(2);
                }
            }
            // Like mode 4, this runs on every callback carrying mode 16.
            if (mode == 16) {
                if (null != gcsmodeChangeListener) {
                    gcsmodeChangeListener.openTheMissionUi(3);
                }
            }
            if (LASTMODE == 7 && mode != LASTMODE) {
                if (null != gcsmodeChangeListener) {
                    gcsmodeChangeListener.closeTheMissionUi(3);
                }
            }

            if (LASTMODE == 16 && mode != LASTMODE) {
                if (null != gcsmodeChangeListener) {
                    gcsmodeChangeListener.closeTheMissionUi(4);
                }
            }


            // This runs after the mission-exit block above, so a change from 4 to 17 without
            // clickPause gives closeTheMissionUi(1) followed by pauseSuccess.
            if (LASTMODE == 4 && mode == 17) {
                if (null != gcsmodeChangeListener) {
                    gcsmodeChangeListener.pauseSuccess();
                }
            }

            // Modes 7 and 6 close the mission UI with codes 5 and 6 on every callback carrying
            // them.
            if (mode == 7) {
                if (null != gcsmodeChangeListener) {
                    gcsmodeChangeListener.closeTheMissionUi(5);
                }
            }
            if (mode == 6) {
                if (null != gcsmodeChangeListener) {
                    gcsmodeChangeListener.closeTheMissionUi(6);
                }
            }
            LASTMODE = mode;
        }

    };

    private long getAlarmBase(int status) {
        // elapsedRealtime counts from boot and does not follow wall-clock changes, so the base
        // stays consistent while the timer runs.
        long now = SystemClock.elapsedRealtime();
        // Integer division drops the remainder; a status of 120000000 gives a base 120000 below the
        // current elapsedRealtime value, which the timer listener counts from.
        return now - (status / 1000);
    }

    /**
     * The get and set handlers are the same: read the parameter named by message, compute the
     * timer base, stop further arm-time requests and pass the base on.
     */
    private AlarmTimeInterface alarmTimeInterface = new AlarmTimeInterface() {
        @Override
        public void getSuccess(String message) {
            // floatToIntBits reverses the bit packing, recovering the integer stored in the float
            // parameter's bits.
            int alarm_status = Float.floatToIntBits(mPowerSDK.getParameter(message));
            long base = getAlarmBase(alarm_status);
            canSetAlarmTime = false;
            if (null != gcsAlarmTimeListener) {
                gcsAlarmTimeListener.setBase(base);
            }
        }

        @Override
        public void setSuccess(String message) {
            int alarm_status = Float.floatToIntBits(mPowerSDK.getParameter(message));
            long base = getAlarmBase(alarm_status);
            canSetAlarmTime = false;
            if (null != gcsAlarmTimeListener) {
                gcsAlarmTimeListener.setBase(base);
            }
        }
    };


    //遥控器参数监听
    private RemoteControlCallback.RemoteControlParamListener mRemoteListener = new RemoteControlCallback.RemoteControlParamListener() {
        @Override
        public void onRemoteControlGetSuccess(String s) {
            // Only these parameter names are handled; the float value is truncated to int, so 87.9
            // gives 87, and other names are ignored.
            switch (s) {
                case "PV_RC_BATT"://遥控器电量
                    float rc_bat = mPowerSDK.getParameter(s);
                    int battery = (int) rc_bat;
                    if (null != gcsRemoteListener) {
                        gcsRemoteListener.setBattery(battery);
                    }
                    break;
                case "PV_RC_MODE":
                    float rc_mode = mPowerSDK.getParameter(s);
                    int mode = (int) rc_mode;
                    if (null != gcsRemoteListener) {
                        gcsRemoteListener.setMode(mode);
                    }
                    break;
                case "PV_RC_TYPE":
                    float rc_type = mPowerSDK.getParameter(s);
                    int type = (int) rc_type;
                    if (null != gcsRemoteListener) {
                        gcsRemoteListener.setType(type);
                    }
                    break;
            }
        }

        @Override
        public void onRemoteControlSetSuccess(String s) {

        }

        @Override
        public void onRemoteControlGetTimeout(String s) {
            // Timeouts are only logged; no value is forwarded and nothing is requested again.
            L.e("pv_", "onRemoteControlGetTimeout");
            switch (s) {
                case "PV_RC_BATT":

                    break;
                case "PV_RC_MODE":

                    break;
            }
        }

        @Override
        public void onRemoteControlSetTimeout(String s) {

        }
    };

    //距离传感器监听
    private PositionCallback.DistanceSensorListener distanceSensorListener = new PositionCallback.DistanceSensorListener() {
        @Override
        public void onDistanceSensorDataReceived(DistanceSensorNotifyParam distanceSensorNotifyParam) {
            if (null != gcsDistenceListener) {

                // The sensor's current distance is forwarded without scaling.
                gcsDistenceListener.getDistence(distanceSensorNotifyParam.currentDistance);
            }
        }
    };

    //飞机位置的监听
    private PositionCallback.PositionChangedListener positionChangedListener = new PositionCallback.PositionChangedListener() {

        @Override
        public void onPositionChanged() {
            // Each field is divided by a fixed factor in float arithmetic, so latitude and
            // longitude keep only about seven significant digits.
            if (mPowerSDK.getGlobalPositionIntParam() != null) {

                GlobalPositionIntParam global = mPowerSDK.getGlobalPositionIntParam();
                planeGetLat = (global.lat / 10000000f);
                planeGetLon = (global.lon / 10000000f);
                alt_f = (global.relative_alt / 1000);
                // Any altitude below 0.5, negatives included, is reported as 0.
                if (alt_f < 0.5) {
                    alt_f = 0;

                }

                // A latitude or longitude of exactly 0 counts as no fix, and the whole update,
                // distance included, is skipped.
                if (planeGetLat != 0 && planeGetLon != 0) {//获取自己的经纬度
                    if (null != gcsAirPositionListener) {
                        gcsAirPositionListener.getPosition(planeGetLat, planeGetLon);
                    }
                    mCurrentPosition = getPlanePoision();//当前飞机所在位置的 经纬度
                    // Only a new position adds distance, and the first fix only seeds
                    // mLastPosition: positions A, B, B, C add AB and BC.
                    if (!(mLastLat == planeGetLat && mLastLon == planeGetLon)) {
                        mLastLat = planeGetLat;
                        mLastLon = planeGetLon;
                        if (mLastPosition != null) {
                            mDistance = mDistance + Distance.mathDistence(mLastPosition, mCurrentPosition);
                        }
                        mLastPosition = mCurrentPosition;

                    }

                }


            }
        }

    };


    /**
     * -1 until initNum runs; construction runs initNum, so afterwards it holds the visible count
     * or 0.
     */
    public int settleNum = -1;//卫星数
    /**
     * Forwards the count to the screen's satellite listener when one is set.
     */
    private SettleChageListener settleChageListener = new SettleChageListener() {
        @Override
        public void settleChanged(int id) {
            if (null != gcsSettleChangeLisetner) {
                gcsSettleChangeLisetner.getGcsSettles(id);
            }
        }
    };

    private PositionCallback.GpsRawIntListener gpsRawIntListener = new PositionCallback.GpsRawIntListener() {
        @Override
        public void onGPSRawIntChanged() {
            // Reads the new count and forwards it once it is no longer -1.
            initNum();
            if (null != settleChageListener) {
                if (settleNum != -1) {

                    settleChageListener.settleChanged(settleNum);
                }
            }
        }
    };

    /**
     * 初始化 卫星数目
     */
    public void initNum() {
        // The count comes from the raw GPS parameter, or 0 when that parameter is not yet
        // available.
        if (mPowerSDK.getGpsRawIntParam() != null) {
            settleNum = mPowerSDK.getGpsRawIntParam().satellites_visible;
        } else {
            settleNum = 0;
        }
    }

    /**
     * 获取卫星数目
     *
     * @return
     */
    public int getNum() {
        // Negative counts, including the initial -1, are reported as 0.
        if (settleNum > 0) {
            return settleNum;
        } else {
            return 0;
        }
    }


    private double floattoDouble(float f) {
        // Going through the shortest string form gives 0.1 for 0.1f instead of 0.10000000149.
        return Double.parseDouble((String.valueOf(f)));
    }

    private float doubletoFloat(double d) {
        // The string round trip gives the float nearest the decimal text of d.
        return Float.parseFloat(String.valueOf(d));
    }

    /**
     * Builds "#." plus z '#'; z = 2 gives "#.##", so 32.808 becomes 32.81. A dot decimal
     * separator is used, and any parse failure returns 0.0f.
     */
    private float formatFloat(float f, int z) {
        StringBuilder sb = new StringBuilder();
        sb.append("#.");
        for (int i = 0; i < z; i++) {
            sb.append("#");
        }
        DecimalFormat df = DecimalFormatUtil.getDotSeparatorDecimalFormat(sb.toString());
        float finalA = 0.0f;
        try {
            // With no fraction the pattern shows no decimal point, so 3.0 formats as "3" and
            // parses back to 3.0.
            finalA = Float.valueOf(df.format(f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalA;
    }

    public void sendRequest() {
        String[] requestStuff = new String[]{"PV_RC_BATT",
                "PV_RC_MODE"};
        List<String> params = new ArrayList<>();
        for (int i = 0; i < requestStuff.length; i++) {
            params.add(requestStuff[i]);
        }
    }

    private void updateStation() {
        // Registers the ground-station callbacks; the version callback ignores its value.
        configController.didGetGroundSWVersion(new VFCallback.StrCallBack() {

            @Override
            public void onCallBack(String s) {

            }
        });

        configController.commonCallBack(new VFCallback.VFOnCallBack() {
            @Override
            public void onCallBack(int i, Object o) {
                switch (i) {
                    case 102:
                        boolean isconnect = (boolean) o;
                        break;
                    case 103:
                        // Event 103 calls SetDlPower(24) on the config fetched in
                        // initVFController.
                        vfConfig.SetDlPower(24);
                        break;
                }
            }
        });
        configController.didGetGroundBatteryQuantity(new VFCallback.DoubleCallBack() {
            @Override
            public void onCallBack(double v) {
                // Battery values of zero or below are not forwarded.
                if (v > 0) {
                    if (null != gcsVFBattery) {
                        gcsVFBattery.setBattery(v);
                    }
                }
            }
        });

        configController.didGetGroundDlRadioStatus(new VFCallback.IntCallBack() {
            @Override
            public void onCallBack(int i) {
                // Repeated values are skipped. A negative value picks the datalink icon, 0 the
                // zero-grid icon, then up to 5, 10, 20 and 25 pick one to four grids and anything
                // above five grids; 7 gives the two-grid icon.
                if (lastNums != i) {

                    int res = 0;
                    if (i < 0) {
                        res = R.mipmap.datalink_signal;
                    } else if (i == 0) {
                        res = R.mipmap.pv_singal_zero_grid_icon;
                    } else if (i <= 5) {
                        res = R.mipmap.pv_singal_one_grid_icon;
                    } else if (i <= 10) {
                        res = R.mipmap.pv_singal_two_grid_icon;
                    } else if (i <= 20) {
                        res = R.mipmap.pv_singal_three_grid_icon;
                    } else if (i <= 25) {
                        res = R.mipmap.pv_singal_four_grid_icon;
                    } else {
                        res = R.mipmap.pv_singal_five_grid_icon;
                    }
                    if (null != gcsVFSingle) {

                        gcsVFSingle.setRes(i, res);
                    }
                }

                lastNums = i;
            }
        });
    }


    public void onDestroy() {
        // onRefuse is the counterpart of the onReceive in initPowerStuff, and re-enabling
        // canSetAlarmTime makes the next armed session request the arm time again.
        paramGetSetManager.onRefuse();
        canSetAlarmTime = true;
    }


    public void setLastMode(int mode) {
        // Seeds LASTMODE so the next mode callback's transition checks compare with this value.
        LASTMODE = mode;
    }

    public void startMission() {

    }
}
