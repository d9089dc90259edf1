/*
 * Routes parameter set and get results from PowerSDK to the listener registered for each
 * parameter. A single shared instance holds five listener slots that the setters fill. onReceive
 * installs the internal ParamSetGetListener on PowerSDK and onRefuse removes it, so results arrive
 * only between those calls. Each result is dispatched by its parameter id string to one slot,
 * skipping slots that are null, while unknown ids and both timeout callbacks are ignored.
 */
package com.selvovan.gcs.ui.controller.water;

import com.selvovan.gcs.callback.AlarmTimeInterface;
import com.selvovan.gcs.ui.interfaces.FlyGeneralSettingListener;
import com.selvovan.gcs.ui.interfaces.FlySettingListener;
import com.selvovan.powersdk.callback.FlySafetyAreaInterface;
import com.selvovan.powersdk.callback.FlyTimeInterface;
import com.selvovan.powersdk.callback.ParamCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

public class ParamGetSetManager {

    private FlySettingListener flySettingListener;
    private FlyGeneralSettingListener flyGeneralSettingListener;
    private FlyTimeInterface flyTimeInterface;   //飞行时间
    private AlarmTimeInterface alarmTimeInterface;  //警报时间
    private FlySafetyAreaInterface safetyAllowedAreaInterface;
    /**
     * Created on the first call to getIntance; the private constructor makes that the only way to
     * obtain an instance.
     */
    private static ParamGetSetManager paramGetSetManager = null;

    public void setFlySettingListener(FlySettingListener flySettingListener) {
        this.flySettingListener = flySettingListener;
    }


    public void setFlyGeneralListener(FlyGeneralSettingListener flyGeneralSettingListener) {
        this.flyGeneralSettingListener = flyGeneralSettingListener;
    }

    public void setFlyTimeInterface(FlyTimeInterface flyTimeInterface) {
        this.flyTimeInterface = flyTimeInterface;
    }


    public void setAlarmTimeInterface(AlarmTimeInterface alarmTimeInterface) {
        this.alarmTimeInterface = alarmTimeInterface;
    }

    public void setFlySafetyAreaInterface(FlySafetyAreaInterface safetyAllowedAreaInterface) {
        this.safetyAllowedAreaInterface = safetyAllowedAreaInterface;
    }


    /**
     * Builds the instance on the first call and returns the same object afterwards.
     */
    public static ParamGetSetManager getIntance() {
        if (paramGetSetManager == null) {
            paramGetSetManager = new ParamGetSetManager();
        }
        return paramGetSetManager;
    }


    private ParamGetSetManager() {
    }


    /**
     * Kept in a field so onReceive always registers the same listener object.
     */
    private ParamCallback.ParamSetGetListener paramSetGetListener = new ParamCallback.ParamSetGetListener() {
        @Override
        public void onParamSetSuccess(String paramId) {
            // A switch on a String compares with equals, so ids must match exactly, including
            // case; a null id throws NullPointerException.
            switch (paramId) {
                case "PV_V_SON_VER":
                    if (null != flyGeneralSettingListener) {
                        flyGeneralSettingListener.setSuccess(paramId);
                    }
                    break;
                // These three ids share one branch and all report to flySettingListener.
                case "GF_MAX_VER_DIST":   //最大垂直高度
                case "RC_TRAN_USED":  //RC校准
                case "PV_BAT_CRITICAL":   //零功率低电量
                    if (null != flySettingListener) {
                        flySettingListener.setSuccess(paramId);
                    }
                    break;
                // Flight time and arm time ids go to separate listeners, flyTimeInterface and
                // alarmTimeInterface respectively.
                case "PV_V_FLY_TIME":  //飞行时间
                    Float.floatToIntBits(PowerSDK.getInstance().getParameter(paramId));
                    if (null != flyTimeInterface) {
                        flyTimeInterface.setSuccess(paramId);
                    }
                    break;
                case "PV_V_ARM_TIME":  //解锁时间
                    Float.floatToIntBits(PowerSDK.getInstance().getParameter(paramId));
                    if (null != alarmTimeInterface) {
                        alarmTimeInterface.setSuccess(paramId);
                    }
                    break;
                default:
                    break;

            }
        }


        @Override
        public void onParamSetTimeout(String paramId) {
        }

        @Override
        public void onParamGetSuccess(String paramId) {
            // Mirrors the set-success routing, calling the get callbacks on the same listener for
            // each id.
            switch (paramId) {
                case "PV_V_SON_VER":  //声纳版本
                    if (null != flyGeneralSettingListener) {
                        flyGeneralSettingListener.getSucccess(paramId);
                    }
                    break;
                case "GF_MAX_VER_DIST":   //最大垂直高度
                case "RC_TRAN_USED":  //RC校准
                case "PV_BAT_CRITICAL":   //零功率低电量
                    if (null != flySettingListener) {
                        flySettingListener.getSuccess(paramId);
                    }
                    break;
                case "PV_V_FLY_TIME":  //飞行时间
                    Float.floatToIntBits(PowerSDK.getInstance().getParameter(paramId));
                    if (null != flyTimeInterface) {
                        flyTimeInterface.getSuccess(paramId);
                    }
                    break;
                case "PV_V_ARM_TIME":  //解锁时间
                    Float.floatToIntBits(PowerSDK.getInstance().getParameter(paramId));
                    if (null != alarmTimeInterface) {
                        alarmTimeInterface.getSuccess(paramId);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onParamGetTimeout(String paramId) {
        }
    };


    /**
     * Must run before results can reach the slots; the slots can be filled before or after this
     * call because they are read as each result arrives.
     */
    public void onReceive() {
        PowerSDK.getInstance().setParamSetGetListener(paramSetGetListener);
    }


    /**
     * Passes null to PowerSDK to stop delivery; the listener slots keep their references.
     */
    public void onRefuse() {
        PowerSDK.getInstance().setParamSetGetListener(null);
    }

}
