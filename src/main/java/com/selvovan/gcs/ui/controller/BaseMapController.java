/*
 * Abstract base for the flight screen's map: it turns map and button actions into PowerSDK mission
 * calls and leaves drawing and map-engine work to subclasses through abstract hooks. Mission
 * drafts live in static fields of MissionID (waypoint list, takeoff/land parameter, safe-area
 * parameter), and the static MISSIONPOOL array acts as a lock table. Slot 0 tracks the safe area,
 * slot 1 the waypoint, circle and follow-me group, slot 2 the selfie and slot 3 return-home. The
 * startOneMission, closeOneMission and continueOneMission dispatchers check and update those
 * slots, call the SDK, and report refusals through MissionListener. The constructor, mapConService
 * and initOrientation register SDK, location and sensor callbacks, and dofinish removes them.
 */
package com.selvovan.gcs.ui.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener2;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.galvavio.bdvoice.VoiceUtil;
import com.selvovan.gcs.IService;
import com.selvovan.gcs.R;
import com.selvovan.gcs.manager.PowerManager;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.model.WaypointModel;
import com.selvovan.gcs.poly.MissionID;
import com.selvovan.gcs.ui.interfaces.BigSmallListener;
import com.selvovan.gcs.ui.interfaces.CameraFunctionListener;
import com.selvovan.gcs.ui.interfaces.PauseOrContinueListener;
import com.selvovan.gcs.ui.interfaces.ShowHeightPopListener;
import com.selvovan.gcs.ui.interfaces.UIMap;
import com.selvovan.gcs.ui.interfaces.VideoViewCantClickListener;
import com.selvovan.gcs.utils.GCSLocateServiceManager;
import com.selvovan.gcs.utils.LotChinaUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.PaintView;
import com.selvovan.powersdk.callback.MissionCallback;
import com.selvovan.powersdk.param.CircleParam;
import com.selvovan.powersdk.param.GlobalPositionIntParam;
import com.selvovan.powersdk.param.SafetyAllowedAreaParam;
import com.selvovan.powersdk.param.TakeoffLandParam;
import com.selvovan.powersdk.param.WaypointParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.ArrayList;

/**
 * Desc  地图的基类
 */
public abstract class BaseMapController implements UIMap {

    public final int MAX_LINES = 1500;
    private final String ISAVIABLE = "isAviable";
    private final String LOST = "lost";
    public boolean hasconnect;//标记地图是否连接成功
    public Context mContext;
    public Activity mActivity;
    public VoiceUtil mVoice;//语音助手
    public ShowHeightPopListener showHeightPopListener;
    /**
     * Circle mission parameters. setClockWise replaces this object, surroundStart fills in radius
     * and height, and the pause and continue paths resend the same object with isPause toggled.
     */
    public CircleParam mCircleParam;
    public PauseOrContinueListener pauseSuccessListener;
    /**
     * 绘图控件
     */
    public PaintView mPaintView;//记得初始化的时候进行new
    public CameraFunctionListener cameraFunctionListener;
    public IService mService;
    public MapReadyListener mapReadyListener;
    /**
     * Width of the map in its small window. settingSafe compares it with getMapWidth() to tell
     * whether the map must be enlarged first.
     */
    public int smallWidth;
    public int smallHeight;
    /**
     * Process-wide SDK singleton. Each mission call here and in the constructor's listeners goes
     * through it.
     */
    private PowerSDK mPowerSdk = PowerSDK.getInstance();
    public BigSmallListener bigSmallListener;
    private boolean isBanSafeArea = true;
    public float planeAndPersonDis;//记录人和飞机的距离，用来给环绕做铺垫
    public boolean isPersonView = true;//标记现在的地图是在哪种视角
    public boolean AlreadyHasPaint = false;
    public VideoViewCantClickListener videoViewCantClickListener;
    public boolean firstLoacte = true;

    public void setShowHeightPopListener(ShowHeightPopListener showHeightPopListener) {
        this.showHeightPopListener = showHeightPopListener;
    }

    public void setPauseSuccessListener(PauseOrContinueListener pauseSuccessListener) {
        this.pauseSuccessListener = pauseSuccessListener;
    }

    //飞机的默认高度随便写啦，都是要设置的
    private float PlaneAlt = 0;
    public boolean showPlaneLine = true;

    /**
     * currentOriState is derived from display rotation on each sensor event, and lastOriState is
     * its value from the previous event. showIngOri is the last heading handed to setOrientation,
     * which lets small sensor changes be ignored.
     */
    public int currentOriState = 0;  //默认摆正状态时的朝向
    public final int normalState = 0;
    public final int reverseState = 1;   //屏幕反转
    public int lastOriState = 0;
    public int showIngOri = 0;

    /**
     * Keeps both the Activity, for window and string access, and its application context, for
     * services, toasts and voice, then registers mission callbacks on the shared SDK. Because the
     * SDK is a singleton, a controller built later replaces these listeners, and dofinish sets
     * them to null.
     */
    public BaseMapController(Activity activity) {
        this.mActivity = activity;
        this.mContext = activity.getApplicationContext();
        mVoice = VoiceUtil.getInstance(mContext);
        lotChinaUtil = LotChinaUtil.getInstance();
        // Only a send failure or a send timeout is passed on, both as onMissionFailed; every other
        // upload or download callback is ignored. missionListener may still be null here, because
        // it is set later through setOnMissionListener.
        mPowerSdk.setMissionListener(new MissionCallback.MissionListener() {
            @Override
            public void onMissionClearSuccess() {
            }

            @Override
            public void onMissionSendSuccess() {

            }

            @Override
            public void onMissionSendFailed() {
                if (missionListener != null) {
                    missionListener.onMissionFailed();
                }
            }

            @Override
            public void onMissionReceiveSuccess() {

            }

            @Override
            public void onMissionSendTimeout() {
                if (missionListener != null) {
                    missionListener.onMissionFailed();
                }
            }

            @Override
            public void onMissionCurrent() {
            }

            @Override
            public void onMissionDownloadSuccess() {

            }

            @Override
            public void onMissionDownloadFailed() {

            }
        });

        mPowerSdk.setMissionRunListener(new MissionCallback.MissionRunListener() {
            @Override
            public void onMissionRunReached(int seq) {
                // The waypoint mission is ended by returning the SDK to its last mode when a
                // waypoint is reported reached and PowerManager's first mode equals the
                // waypoint-plan label. The seq argument is not examined, so any reached waypoint
                // triggers this. With no first mode set, the event is only logged.
                if (!TextUtils.isEmpty(PowerManager.getIntance(activity).getFirstMode())
                        && (PowerManager.getIntance
                        (activity).getFirstMode()
                        .equals(activity.getResources().getString(R.string
                                .waypoint_plan)))) {
                    stopWayPoints();
                } else {
                    L.e(
                            "error    onMissionRunReached   getFirstMode  is null  ");
                }

            }

            @Override
            public void onMissionRunCurrent(int seq) {

            }
        });
    }


    /**
     * Turns orientation-sensor events into setOrientation calls, which subclasses override to
     * rotate the map or its markers.
     */
    SensorEventListener2 sensorEventListener2 = new SensorEventListener2() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            float[] values = event.values;
            int orientation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
            // Only ROTATION_90 and ROTATION_270 change the state (normal and reversed landscape).
            // ROTATION_0 and ROTATION_180 leave the previous value in place.
            switch (orientation) {
                case Surface.ROTATION_0:
                    break;
                case Surface.ROTATION_90:
                    currentOriState = normalState;
                    break;
                case Surface.ROTATION_180:

                    break;
                case Surface.ROTATION_270:
                    currentOriState = reverseState;
                    break;
            }//根据不同的方向判断
            // values[0] of the orientation sensor is the azimuth in degrees, truncated here to an
            // int.
            int ori = (int) values[0];
            // Example: with showIngOri at 100, a reading of 102 (difference 2) is skipped and 103
            // is applied. A flip between the two landscape states is applied even if the heading
            // is unchanged. Going from 359 to 1 counts as a difference of 358, so it is also
            // applied.
            if (Math.abs(ori - showIngOri) > 2 || currentOriState != lastOriState) {
                //说明你已经转了两度以上
                setOrientation(ori);
                showIngOri = ori;
            }

            // Updated on every event, including skipped ones, so a rotation change is acted on
            // only once.
            lastOriState = currentOriState;

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onFlushCompleted(Sensor sensor) {

        }
    };

    /**
     * Registers the listener at game rate. dofinish unregisters it, so each call here needs a
     * matching dofinish.
     */
    public void initOrientation() {
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(sensorEventListener2, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * No-op by default. It receives the whole-degree heading from the sensor listener.
     */
    public void setOrientation(int ori) {
    }

    /**
     * The location source follows the concrete map class: the two Gaode-based controllers use
     * Gaode locating and all others use Google. Fixes then arrive through
     * onLocationReceiveListener.
     */
    public void mapConService() {

        //根据地图的类型选择定位方式
        if (this instanceof GaodeMapController || this instanceof PVSonarGaodeMapController) {
            GCSLocateServiceManager.getIntance(mContext).locateByGaodeWithService();
        } else {
            GCSLocateServiceManager.getIntance(mContext).locateByGoogleWithService();
        }
        //它属于哪个地图不重要，我只要接口回掉给我精确的定位信息
        GCSLocateServiceManager.getIntance(mContext).addOnLocationReceiveListeners(onLocationReceiveListener);

        // A location the manager already holds is pushed to getLocation right away, so the map can
        // center without waiting for the next fix.
        LatLong lastLatLong = GCSLocateServiceManager.getIntance(mContext).getFirstLoaction();
        if (lastLatLong != null) {
            getLocation(lastLatLong.getLatitude(), lastLatLong.getLongitude());
        }
    }

    private LotChinaUtil lotChinaUtil;

    /**
     * Forwards each fix to the subclass's getLocation. dofinish removes it from the manager.
     */
    GCSLocateServiceManager.OnLocationReceiveListener onLocationReceiveListener = new GCSLocateServiceManager.OnLocationReceiveListener() {
        @Override
        public void onReceiveLocation(double latitude, double longitude) {
            L.w("lzqLocate", "lat " + latitude);
            getLocation(latitude, longitude);
        }
    };


    /**
     * 生命周期
     *
     * @param savedInstanceState
     */
    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void afterGetLocation();

    public abstract void startLocatByService();

    //地图的类型，让对应类型的地图实现
    public abstract void initMapViewUI();

    //地图的底层实现，让不同的地图进行实现多态
    public abstract void initMapOptionAndLocate();

    public abstract void getLocation(double latitude, double longitude);

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public void onDestroy() {

    }

    /**
     * 绘制地图运行范围
     */
    public abstract void drawMapEnvelope();

    /**
     * 绘制安全区域
     */
    public void drawSafeArea() {
    }

    /**
     * 绘制航点列表
     */
    public void drawWayPointList() {
    }

    /**
     * 更新飞机姿态
     *
     * @param angle
     */
    public abstract void updateAircraftAngle(int angle);

    public void setCameraFunctionListener(CameraFunctionListener cameraFunctionListener) {
        this.cameraFunctionListener = cameraFunctionListener;
    }

    /**
     * 发送安全区域
     */
    public boolean sendSafe() {
        if (cameraFunctionListener != null) {
            cameraFunctionListener.setLock(false);
        }
        boolean isSend = true;

        return isSend;
    }

    /**
     * 开始用地图去设置安全区域，限制地图的操作，同时放大地图
     */
    public void settingSafe() {
        if (cameraFunctionListener != null) {
            cameraFunctionListener.setLock(true);
        }
        //画出地图的范围
        drawMapEnvelope();
        if (getMapWidth() == smallWidth) {
            if (bigSmallListener != null) {
                bigSmallListener.bigMapSmallVideo();
            }
        }
        mPaintView.setVisibility(View.VISIBLE);
    }

    public void clearHome() {
        missionDrawDeactivate();
    }

    /**
     * The index must lie within the current list, or ArrayList.remove throws. The sequence numbers
     * left in the remaining points are rewritten by sendWaypoints.
     */
    public void deleteTheWayPoint(int index) {
        if (MissionID.waypointParamses != null && MissionID.waypointParamses.size() > 0) {
            MissionID.waypointParamses.remove(index);
        }
    }

    public abstract void clearWaypoints();

    /**
     * 自定义起飞点
     */
    public abstract void setCustomtoHome();

    /**
     * 设置起飞点为目前的当前点
     */

    public abstract void setPlaneHomePoint();

    /**
     * 设置起飞高度
     *
     * @param i
     */
    public void setHomeHeight(int i) {
        if (MissionID.takeoffLandParam != null) {
            MissionID.takeoffLandParam.land_alt = i;
        }
    }

    /**
     * 设置航点高度
     *
     * @param seq
     * @param high
     */
    public void setWaypointHeight(int seq, int high) {
        // Only a null list is guarded; a seq outside the list throws.
        if (MissionID.waypointParamses != null) {
            MissionID.waypointParamses.get(seq).z = high;

        }
    }

    /**
     * Returns 0 when no waypoint list exists.
     */
    public float getWaypointHeight(int seq) {
        float high = 0;
        if (MissionID.waypointParamses != null) {
            high = MissionID.waypointParamses.get(seq).z;

        }
        return high;
    }

    public abstract void setMapPickPoint();

    /**
     * Sending must happen before the draft is nulled. Nulling it makes the next MAPPICK_SEND
     * without a fresh MAPPICKPOSITION fail the null check and show tip code 2.
     */
    public void sendMapPick() {
        mPowerSdk.setTakeoffLand(MissionID.takeoffLandParam);
        //这个地方必须要进行还原
        MissionID.takeoffLandParam = null;
        missionDrawDeactivate();
    }

    public void stopWayPoints() {
        mPowerSdk.backToLastMode();
    }


    /**
     * 暂停航线
     */
    public void pauseWayPoint() {
        ToastUtil.shortToast(mContext, R.string.mission_pause);
        mPowerSdk.backToLastMode();
    }

    /**
     * Does nothing without an existing circle parameter. Otherwise it resends it unpaused and
     * reports success to pauseSuccessListener without looking at circle()'s return value.
     */
    public void continueCirle() {
        ToastUtil.longToast(mContext, R.string.mission_continue);

        if (mCircleParam != null) {
            mCircleParam.isPause = false;
            mPowerSdk.circle(mCircleParam);
            if (pauseSuccessListener != null) {
                pauseSuccessListener.continueCirlce(true);
            }
        }

    }

    public void continueWayPoint() {
        mPowerSdk.startWayPoints();
    }

    /**
     * 结束页面的时候需要回收一些东西
     */
    public void dofinish() {
        destroyMap();
        //移除定位服务
        GCSLocateServiceManager.getIntance(mContext).removeLocationReceiveListeners(onLocationReceiveListener);


        // 先去停留其他的任务
        clearTheUnRunMission();
        mPowerSdk.setMissionRunListener(null);
        mPowerSdk.setMissionListener(null);
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(sensorEventListener2);
    }

    public abstract void destroyMap();


    /**
     * 取消安全区域或者重置安全区域，需要做的事
     */

    public void cancelSafeArea(boolean isCancelMisson) {
        MissionID.MISSIONPOOL[0] = 0;
        if (isCancelMisson) {
            //传入0代表取消禁飞区域
            MissionID.safetyAllowedAreaParam = new SafetyAllowedAreaParam();
            MissionID.safetyAllowedAreaParam.p1x = 0;
            MissionID.safetyAllowedAreaParam.p1y = 0;
            MissionID.safetyAllowedAreaParam.p2x = 0;
            MissionID.safetyAllowedAreaParam.p2y = 0;
            mPowerSdk.setSafetyAllowedArea(MissionID.safetyAllowedAreaParam);
        }
        resetTheSafeParm();
    }

    public abstract void cleanMapSafeArea();

    /**
     * The height set here comes from getDistanceBetweenAircraftPosition, and surroundStart reads
     * it as the circle height.
     */
    public void setAlt(float alt) {
        this.PlaneAlt = alt;
    }

    public float getAlt() {
        return this.PlaneAlt;
    }

    public void startFollowMe() {
        mPowerSdk.followMe();
    }

    public void startSelfie() {
        mPowerSdk.startAutodyne();
    }

    /**
     * Starts a new waypoint draft: it ends any active drawing mode, activates drawing mode 12 on
     * the subclass, and leaves MissionID.waypointParamses existing but empty.
     */
    public void waypointClick() {
        mPowerSdk.isArmed();
        missionDrawDeactivate();
        missionActivate(12);
        if (MissionID.waypointParamses == null) {
            MissionID.waypointParamses = new ArrayList<>();
        } else {
            MissionID.waypointParamses.clear();
        }
    }

    /**
     * 设置当前点的悬停时间
     *
     * @param seq
     * @param stayTime
     */
    public void setThisPointStayTime(int seq, int stayTime) {
        MissionID.waypointParamses.get(seq).param1 = stayTime;
    }

    /**
     * The list is logged before the null check, so an absent list is logged as JSON null and then
     * rejected with a toast.
     */
    public void sendWaypoints() {
        L.w("lzqway", "  json way " + new Gson().toJson(MissionID.waypointParamses));

        if (MissionID.waypointParamses == null) {
            ToastUtil.shortToast(mContext, "异常");
            return;
        }
        //这里调整顺序
        for (int i = 0; i < MissionID.waypointParamses.size(); i++) {
            MissionID.waypointParamses.get(i).seq = i;
        }
        // Upload and start are issued back to back, and then drawing mode is closed.
        WaypointParam[] param = MissionID.waypointParamses
                .toArray(new WaypointParam[MissionID.waypointParamses.size()]);
        mPowerSdk.setWayPoints(param);
        mPowerSdk.startWayPoints();
        missionDrawDeactivate();

    }

    public void resetTheWayParm() {
        if (MissionID.waypointParamses != null) {
            MissionID.waypointParamses = null;
        }
    }

    public void resetTheSafeParm() {
        if (MissionID.safetyAllowedAreaParam != null) {
            MissionID.safetyAllowedAreaParam = null;
        }
    }

    public void resetTheTakeOffParm() {
        if (MissionID.takeoffLandParam != null) {
            MissionID.takeoffLandParam = null;
        }
    }

    /*
    * 开始环绕
    * */
    public void startAutoCircle() {
        ToastUtil.longToast(mContext, mContext.getString(R.string.mission_start));
        mCircleParam.isPause = false;
        mCircleParam.speed = 3;//3m/s
        mPowerSdk.circle(mCircleParam);
        L.w("lzqcircle", "开始环绕" + new Gson().toJson(mCircleParam));

    }


    //记录顺时针逆时针
    public void setClockWise(boolean isClockWise) {
        mCircleParam = null;
        mCircleParam = new CircleParam();
        mCircleParam.isClockwise = !isClockWise;//设置时取反
    }

    /*环绕开始*/
    private void surroundStart() {
        float radiu = getSurroundRadiu();
        if (radiu <= 10) {//半径必须大于10米，否则提示
            mVoice.speak(mActivity.getString(R.string.let_plane_outside_from_center_at_least_10meters));
            ToastUtil.shortToast(mContext, mContext.getString(R.string.let_plane_outside_from_center_at_least_10meters));
        } else if (radiu >= 50) {
            mVoice.speak(mContext.getResources().getString(R.string.send_plane_back_within_50meters_away_from_center));
            ToastUtil.shortToast(mContext, mContext.getString(R.string.send_plane_back_within_50meters_away_from_center));
        } else {
            //剩下就是正常的
            mCircleParam.radius = radiu;
            mCircleParam.z = getAlt();//运行的高度是按到来的那一刻的高度
            startAutoCircle();
        }
    }

    /**
     * 暂停自动环绕
     */
    public void pauseAutoCircle() {
        ToastUtil.shortToast(mContext, R.string.mission_pause);
        if (mCircleParam == null) {
            mCircleParam = new CircleParam();
        }
        mCircleParam.isPause = true;
        if (mPowerSdk.circle(mCircleParam) == 0) {
            if (pauseSuccessListener != null) {
                pauseSuccessListener.passeCircle(true);
            }
        } else {
            if (pauseSuccessListener != null) {
                pauseSuccessListener.passeCircle(false);
            }
        }
    }

    /**
     * 停止自动环绕
     */
    public void stopAutoCircle() {
        mPowerSdk.backToLastMode();
        L.w("lzqmission", "stopAutoCircle");
    }

    private void stopFollowMe() {
        mPowerSdk.backToLastMode();
    }

    public abstract void switchView();

    public void setCanClickListner(VideoViewCantClickListener listner) {
        this.videoViewCantClickListener = listner;
    }

    /*
    * 开启某个任务，需要提前判断下是不是能干某个操作
    * */
    public boolean startOneMission(int noBlockmissionId) {
        boolean isCanOpen = true;
        switch (noBlockmissionId) {
            // Safe-area setting is refused with tip code 1 when slot 0 is already taken, and with
            // the plain tip when slot 1 is busy. Slot 0 is claimed before settingSafe, so a second
            // request is refused.
            case MissionID.SAFE_SETTING://需要判断是否已经有安全区，如果有了就直接不可以操作了
                //需要判断别的任务是否正在进行，如果有就弹出框，表示需要终止前面的才能进行下一次的
                if (MissionID.MISSIONPOOL[0] != 0) {
                    showOnMissionTips(1);
                    isCanOpen = false;
                } else {
                    if (MissionID.MISSIONPOOL[1] != MissionID.IDEAL) {
                        showOnMissionTips();
                        isCanOpen = false;
                    } else {
                        //此处需要记录一下状态，否则会出现前面一直关不掉的情况
                        //全部判断完了，就可以开始任务了
                        MissionID.MISSIONPOOL[0] = MissionID.SAFE_SETTING;
                        settingSafe();
                    }
                }
                break;
            case MissionID.SAFE_SEND://发送安全区域
                isCanOpen = sendSafe();
                MissionID.MISSIONPOOL[0] = MissionID.SAFE_SEND;
                break;
            // The three home-point choices each start from a fresh takeoff/land draft. Only the
            // map-pick choice also switches the map into pick mode.
            case MissionID.MAPPICKPOSITION:
                prepareCurrentHomeState();
                setMapPickPoint();
                break;
            case MissionID.PLANEPOSITION:
                prepareCurrentHomeState();
                break;
            case MissionID.CUSTOMERPOSITION:
                prepareCurrentHomeState();
                break;

            case MissionID.WAYPOINT_SETTING_MISSION_STEP:
                if (MissionID.MISSIONPOOL[1] == MissionID.IDEAL) {
                    waypointClick();
                } else {
                    showOnMissionTips();
                }

                break;

            // Marks slot 1 as sent, which stops clearTheUnRunMission from wiping the uploaded
            // waypoints.
            case MissionID.WAYPOINT_SEND://需要前面设置成功了才能点进来的
                sendWaypoints();
                MissionID.MISSIONPOOL[1] = MissionID.WAYPOINT_SEND;
                break;
            case MissionID.AUTOCIRCLE_SEND:
                surroundStart();
                break;
            case MissionID.AUTOCIRCLE_CENTER_MISSION_STEP://添加环绕中心点
                addSurroundCenterMarker();
                break;
            // Follow-me only checks that slot 1 is idle; it does not claim the slot.
            case MissionID.FOLLOWME_SEND:
                if (MissionID.MISSIONPOOL[1] == MissionID.IDEAL) {
                    //如果别的任务都没开始
                    startFollowMe();
                } else {
                    isCanOpen = false;
                    showOnMissionTips();
                }

                break;
            // Selfie is gated on slot 3, the return-home slot, being idle, and it records itself
            // in slot 2.
            case MissionID.TAKESELIFIE_SEND:
                if (MissionID.MISSIONPOOL[3] == MissionID.RETURN_IDEAL) {
                    startSelfie();
                    MissionID.MISSIONPOOL[2] = MissionID.TAKESELIFIE_SEND;
                } else {
                    showOnMissionTips();
                    isCanOpen = false;
                }

                break;
        }
        return isCanOpen;
    }

    /*
    * 设置环绕方向，需要提前判断下是不是能干某个操作
    * */
    public void startOneMission(int noBlockmissionId, boolean clockwise) {
        switch (noBlockmissionId) {
            case MissionID.AUTOCIRCLE_CLOCK_MISSION_STEP:
                L.w("lzqmission", "setClockWise" + !clockwise);
                if (MissionID.MISSIONPOOL[1] == MissionID.IDEAL) {
                    setClockWise(clockwise);
                } else {
                    showOnMissionTips();
                }
                break;
        }
    }

    /**
     * Handles the three ways of sending a home point with a landing height. The height is written
     * before sending, because sendMapPick clears the draft.
     */
    public void startOneMission(int noBlockmissionId, int high) {
        switch (noBlockmissionId) {
            case MissionID.MAPPICK_SEND://地图设置
                L.w("lzqpoint", "map send "+new Gson().toJson(MissionID.takeoffLandParam));
                // A map-picked point needs the draft made by MAPPICKPOSITION; without it the
                // request is refused with tip code 2.
                if (MissionID.takeoffLandParam != null) {
                    resetAllMapUiAndMissionId();
                    setHomeHeight(high);
                    sendMapPick();
                } else {
                    showOnMissionTips(2);
                }

                break;
            // PLANE_SEND and CUSTOMER_SEND do not check the draft, so setHomeHeight is a no-op
            // when no draft exists.
            case MissionID.PLANE_SEND://飞机附近设置
                resetAllMapUiAndMissionId();
                setHomeHeight(high);
                setPlaneHomePoint();
                break;
            case MissionID.CUSTOMER_SEND://自定义返回点
                resetAllMapUiAndMissionId();
                setHomeHeight(high);
                setCustomtoHome();
                break;
        }
    }

    /*
    * 当点了停止，其实这个时候任务已经可以终止了，必须要重新调整一下
    * */
    public void reSetMissionOneToIdeal() {
        MissionID.MISSIONPOOL[1] = MissionID.IDEAL;
    }

    /**
     * The pause cases set the static paused flags right after asking the SDK, whatever the
     * outcome. Circle cancel and follow-me cancel free slot 1.
     */
    public void closeOneMission(int noBlockmissionId) {
        switch (noBlockmissionId) {
            case MissionID.SAFE_CANCEL:
                cancelSafeArea(true);//取消安全区域
                break;
            case MissionID.AUTOCIRCLE_CANCEL_MISSION_STEP://只有停止可以重置
                reSetMissionOneToIdeal();//重置
                stopAutoCircle();
                break;
            case MissionID.AUTOCIRCLE_PAUSE_MISSION_STEP:
                pauseAutoCircle();
                MissionID.AUTOCIRCLE_PAUSED = true;//标记暂停环绕
                break;
            case MissionID.WAYPOINT_PAUSE_MISSION_STEP:
                pauseWayPoint();
                MissionID.WAYPOINT_PAUSED = true;//标记暂停航点
                break;
            case MissionID.WAYPOINT_CANCEL_MISSION_STEP:
                stopWayPoints();

                break;
            case MissionID.FOLLOWME_CANCEL:
                reSetMissionOneToIdeal();//重置
                stopFollowMe();
                break;
        }

    }

    /**
     * Replaces any earlier takeoff/land draft with an empty one.
     */
    public void prepareCurrentHomeState() {
        MissionID.takeoffLandParam = null;
        MissionID.takeoffLandParam = new TakeoffLandParam();
    }

    /*
    * 点击按钮时需要把别的还没执行的东西清空掉，否则会出现混乱，因为前面的显示后面的删除不了
    *
    * */
    public void clearTheUnRunMission() {
        if (MissionID.MISSIONPOOL[0] == MissionID.SAFE_SETTING) {
            cancelSafeArea(false);
        }

        // Waypoints are kept once slot 1 records WAYPOINT_SEND. Otherwise an existing draft is
        // removed from the map and the list is dropped, and slot 1 returns to idle.
        if (MissionID.MISSIONPOOL[1] != MissionID.WAYPOINT_SEND) {//如果航点还没发送
            //对象存在而且是已经编辑好的可以删除
            if (MissionID.waypointParamses != null) {
                clearWaypoints();
                resetTheWayParm();
                MissionID.MISSIONPOOL[1] = MissionID.IDEAL;
            }
        }

        // Any non-idle return-home state clears the home marker and drawing mode, frees slot 3 and
        // drops the takeoff/land draft.
        if (MissionID.MISSIONPOOL[3] != MissionID.RETURN_IDEAL) {
            clearHome();
            resetutoReturn();
            resetTheTakeOffParm();
        }

    }

    /**
     * Clears waypoint and circle-center markers, frees slot 1 and drops the waypoint draft. The
     * two methods below do the same four steps in other orders.
     */
    public void resetAllMapUiAndMissionId() {
        clearWaypoints();
        clearSurroundCenterMarker();
        reSetMissionOneToIdeal();
        resetTheWayParm();
    }

    /*
    * 将mission1的所有都进行重置
    * */
    public void reSetTheMissionOneAndCleanTheMap() {
        clearWaypoints();
        resetTheWayParm();
        clearSurroundCenterMarker();
        reSetMissionOneToIdeal();
    }


    /*
    * 将某个开启的任务重置,解除暂停按钮.恢复
    * */
    public void continueOneMission(int noBlockmissionId) {
        switch (noBlockmissionId) {
            case MissionID.AUTOCIRCLE_CON_MISSION_STEP:
                continueCirle();
                MissionID.AUTOCIRCLE_PAUSED = false;
                break;
            case MissionID.WAYPOINT_CON_MISSION_STEP:
                continueWayPoint();
                MissionID.WAYPOINT_PAUSED = false;
                break;
        }
    }

    public void setAutoReturenMode() {
        /*
        * 自动返航前删除航点和环绕中心点，并重置任务
        * */
        clearWaypoints();
        clearSurroundCenterMarker();
        resetTheWayParm();
        reSetMissionOneToIdeal();
    }

    public void resetutoReturn() {
        MissionID.MISSIONPOOL[3] = MissionID.RETURN_IDEAL;
    }

    /**
     * 获取不到飞机位置时提示
     */
    public void cannotFindPlane() {
        ToastUtil.shortToast(mContext, R.string.cannot_get_plane_point);
        VoiceUtil.getInstance(mContext).speak(mContext.getString(R.string.cannot_get_plane_point));
    }

    /**
     * 获取不到人的位置时提示
     */
    public void connotFindPerson() {
        ToastUtil.shortToast(mContext, R.string.cannot_get_men_point);
        VoiceUtil.getInstance(mContext).speak(mContext.getString(R.string.cannot_get_men_point));
    }

    /**
     * 添加环绕中心点
     */
    public abstract void addSurroundCenterMarker();

    public abstract void clearSurroundCenterMarker();

    /*
    * 搜索人机距离
    * */
    public abstract float getPlaneAndPersonDis();

    public void saveWayPointParams() {
        ArrayList<WaypointModel> waypointParamses = MissionID.waypointParamses;
    }

    public interface MapReadyListener {
        //地图准备好后需要做的事
        void onMapIsReady();
    }

    public void setMapReadyListener(MapReadyListener listener) {
        this.mapReadyListener = listener;
    }

    /**
     * The constructor uses onMissionFailed. Refused requests call onMissionIsRunning() or the int
     * overload, which gets 1 when a safe area is already set and 2 when a map pick has no draft.
     */
    public interface MissionListener {
        void onMissionSendSuccess();

        void onMissionFailed();

        void onMissionIsRunning();

        void closeTheMissionWithUI();

        void onMissionEnd();

        void onMissionIsRunning(int unLogin);
    }

    /**
     * May be null; each use is guarded.
     */
    private MissionListener missionListener;

    private void showOnMissionTips(int tcode) {
        if (missionListener != null) {
            missionListener.onMissionIsRunning(tcode);
        }
    }

    private void showOnMissionTips() {
        if (missionListener != null) {
            missionListener.onMissionIsRunning();
        }
    }

    public void setOnMissionListener(MissionListener listener) {
        this.missionListener = listener;
    }

    private double floattoDouble(float value) {
        return Double.parseDouble(String.valueOf(value));
    }

    private float doubletoFloat(double value) {
        return Float.parseFloat(value + "");
    }

    public abstract void LayerTheMap();

    public abstract void SmallIt();

    public abstract void BigIt();

    public abstract void setListener(BigSmallListener listener);

    public abstract int getPeopleAndAircraftDistance();

    public abstract void hidePlaneLine();//隐藏人机

    public abstract void showPlaneLine();

    public abstract void showMapView();

    public abstract void hideMapView();//卫星地图或者普通地图隐藏

    public abstract void unlock();

    public abstract void lock();

    public abstract void setLock();

    public abstract int getMapWidth();

    /*
    * 获取当前的半径
    * */
    public abstract float getSurroundRadiu();

    public abstract void missionActivate(int missionId);

    public abstract void showSafeAreaSize(float geoWidth, float geoHeight);

    public abstract void setPlanePosition(double lat, double lon);

    public abstract void missionDrawDeactivate();

    //================ UIMap: the map of FlyControllerActivity ================

    /** The aircraft's last WGS-84 position the map was given. */
    private LatLng lastAircraftPosition;

    public void onSaveInstanceState(Bundle outState) {
    }

    public void clearAircraftPosition() {
        lastAircraftPosition = null;
    }

    public void updateAircraftPosition(LatLng latLng) {
        setPlanePosition(latLng.latitude, latLng.longitude);
    }

    /**
     * Metres the aircraft moved since the last call. The map follows the SDK's latest global
     * position (WGS-84) and keeps its height, which getAlt then returns.
     */
    public float getDistanceBetweenAircraftPosition() {
        // Returns 0 and changes nothing when the SDK has no position yet.
        GlobalPositionIntParam position = mPowerSdk.getGlobalPositionIntParam();
        if (position == null) {
            return 0;
        }
        // Example: relative_alt 12500 gives 12.5 m, and lat 225431234 gives 22.5431234 degrees.
        // The height is stored first, so getAlt reflects this same fix.
        setAlt(position.relative_alt / 1000f);
        LatLng now = new LatLng(position.lat / 1e7, position.lon / 1e7);
        float moved = AMapUtils.calculateLineDistance(lastAircraftPosition, now);
        // The new point is saved before moving the marker, so the next call measures from here.
        lastAircraftPosition = now;
        updateAircraftPosition(now);
        return moved;
    }

    public void updateGimbalAngle(double pitch) {
    }

    public void updateTakeoffPos(double lat, double lon) {
    }

    public void updateRTLPos(double lat, double lon) {
    }

    public void updateCtlPos(double lat, double lon) {
    }

    public void startOrPause() {
    }

    public void seleteWP(int wpNum) {
    }

    public void pauseWaypoint() {
        pauseWayPoint();
    }

    public void continueAutoCircle() {
        continueCirle();
    }

    public void stopAutoCircle(boolean isDone) {
        stopAutoCircle();
    }

    /**
     * Always returns null, so callers must accept a missing dialog.
     */
    public Dialog createWaypointAgainDialog() {
        return null;
    }

    public void cancelSafe(boolean isCancel) {
        cancelSafeArea(isCancel);
    }

    /**
     * Both flags are ignored; the current waypoint draft is uploaded and started.
     */
    public void sendMissionToPX4(boolean Through, boolean end) {
        sendWaypoints();
    }

    public void stopFollowMe(boolean isStop) {
        stopFollowMe();
    }

    public void showSuperSimpleSafeArea() {
    }

    public void hideSuperSimpleSafeArea() {
    }

    public void refreshWPList() {
        drawWayPointList();
    }

    public void deleteSingleWaypoint(int position) {
        deleteTheWayPoint(position);
    }

    public void showWPList() {
    }

    public void hideWPList() {
    }

    public void saveTheLastPosition() {
    }

    public void showCircleRadiusDialog() {
    }

    public void drawActivate(int action) {
        missionActivate(action);
    }

    public void drawDeactivate() {
        missionDrawDeactivate();
    }

    public void hideSafeAreaSize() {
    }

    /**
     * Issues startWayPoints without uploading the draft, unlike sendMissionToPX4.
     */
    public void startWaypoint() {
        continueWayPoint();
    }

    public void stopWaypoint() {
        stopWayPoints();
    }

    /** Shows or hides the map view (the small window beside the video). */
    public void setVisable(boolean Able) {
        if (Able) {
            showMapView();
        } else {
            hideMapView();
        }
    }
}
