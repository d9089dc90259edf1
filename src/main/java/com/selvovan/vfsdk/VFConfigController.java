/*
 * Wraps the library's default VFConfig so callers can check and restore the ground and air links
 * and request ground-side status. The constructor registers this controller as the config's
 * listener, and commonCallBack stores the caller's callback through the inherited setter.
 * onStartUpdateBatteryWithSignal starts a timer task that runs on the timer's background thread.
 * When the ground link is down, the task tries to reconnect it. Otherwise it asks for battery
 * quantity and radio status, and the software version once. The request methods send a request and
 * return nothing themselves.
 */
package com.selvovan.vfsdk;

import com.bravatix.vflibrary.config.VFConfig;

import java.util.Timer;
import java.util.TimerTask;

public class VFConfigController extends VFCallback {

    private VFConfig vfConfig;

    private Timer mTimer;

    private UpdateTimeTask updateTimeTask;

    // 间隔放送 SW 版本
    private boolean swVersion;


    public VFConfigController() {
        this.vfConfig = VFConfig.defaultConfig();
        swVersion = true;
        this.vfConfig.setConfigListener(this);
    }

    public VFConfig getVfConfig() {
        if (vfConfig == null) vfConfig = VFConfig.defaultConfig();
        return vfConfig;
    }

    // 检测地面是否连接成功
    public boolean isGroundConnect() {
        return this.vfConfig.IsGroundConnected();
    }

    // 检测空中是否连接成功
    public boolean isAirConnected() {
        return this.vfConfig.IsAirConnected();
    }

    // 重连地面端
    public void reGroundConnect() {
        this.vfConfig.TryConnectGround(3000);
    }

    // 重连空气端
    public void reAirConnected() {
        this.vfConfig.TryConnectAir(3000);
    }

    // 统一回调
    public void commonCallBack(VFOnCallBack callBack) {
        this.setVfOnCallBack(callBack);
    }

    // 监控定时器
    public void onStartUpdateBatteryWithSignal() {
        // Cancels any earlier timer first so at most one refresh task runs. A cancelled Timer
        // cannot be rescheduled, which is why a new one is created below.
        cancelRefreshTask();
        mTimer = new Timer();
        updateTimeTask = new UpdateTimeTask();
        // The first run comes 1000 ms after this call, then the task repeats every 5000 ms.
        mTimer.schedule(updateTimeTask, 1000, 5000);
    }

    // 取消定时器
    public void cancelRefreshTask() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }

        if (null != updateTimeTask) {
            updateTimeTask.cancel();
            updateTimeTask = null;
        }

    }

    // 查看飞行器硬件版本号
    public void getAirDlHWVersion(final StrCallBack didVersion) {

        vfConfig.GetAirDlHWVersion();

    }
    // 查看遥控器软件版本
    public void getGroundSWVersion(final StrCallBack didVersion) {

        vfConfig.GetGroundSWVersion();

    }

    // 查看挂角相机连接状态
    public void getAirDlRadioStatus(final ParameterCallBack callBack) {

        vfConfig.GetAirDlRadioStatus();

    }

    // 飞机中查看通信编码
    public void getAirCountryCode() {

        vfConfig.GetAirCountryCode();


    }


    // 遥控器中查看电池电量
    public void getGroundBatteryVoltage(final DoubleCallBack callBack) {

        // 电量
        vfConfig.GetGroundBatteryQuantity();
    }

    // 遥控器获取相机连接码率
    public void getdidGetGroundDlRadioStatus(final IntCallBack callBack) {
        // 码率
        vfConfig.GetGroundDlRadioStatus();

    }

    class UpdateTimeTask extends TimerTask {

        @Override
        public void run() {

            if (!vfConfig.IsGroundConnected()) {
                vfConfig.TryConnectGround(2000);

            } else {
                // 电量
                vfConfig.GetGroundBatteryQuantity();
                // 码率
                vfConfig.GetGroundDlRadioStatus();

                // 间隔策略 SW
                if (swVersion) {
                    vfConfig.GetGroundSWVersion();

                    // Flips to false after the first send. No shown code sets it back to true, so
                    // the timer requests the software version only once per controller.
                    swVersion = !swVersion;
                }


            }

        }
    }

}
