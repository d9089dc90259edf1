/*
 * A bound service that reads drone telemetry once per second on a Timer thread and pushes each
 * snapshot, plus an armed-time counter, to one registered listener. Clients bind, get the instance
 * through UpdateInfoBinder.getService() and then call setOnUpdateInfoListener. onCreate builds the
 * timer and starts it; onDestroy cancels both the timer and its task. Callbacks run on the timer
 * thread, so a listener that touches views has to post to the UI thread itself.
 */
package com.selvovan.gcs.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.raltatix.services.android.lib.drone.property.State;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.model.ShowInfoBean;
import com.selvovan.gcs.tools.DroneUtil;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateInfoService extends Service {
    private IBinder binder = new UpdateInfoBinder();
    private GCSApplication gcsapp = null;
    private DroneUtil mDroneUtil = null;
    private ShowInfoBean mShowInfoBean = null;
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Volatile so that a listener set from the main thread is seen by the timer thread without
     * locking; setting it to null stops delivery.
     */
    private volatile UpdateInfoListener listener = null;
    /**
     * Written only by the timer task once scheduling starts, and reset only in initSchedule.
     */
    private long connectedSeconds = 0;

    public void setOnUpdateInfoListener(UpdateInfoListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        gcsapp = ((GCSApplication) getApplication());
        if (mDroneUtil == null) {
            mDroneUtil = new DroneUtil(this.gcsapp.getDrone());
        }
        // The order matters: startSchedule does nothing while timer or timerTask is still null.
        initSchedule();
        startSchedule();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks; a tick that is already running still finishes.
        stoptime();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Polling continues while clients are bound; the system handles teardown.
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public class UpdateInfoBinder extends Binder {
        public UpdateInfoService getService() {
            return UpdateInfoService.this;
        }
    }

    public interface UpdateInfoListener {
        void onUpdateInfo(ShowInfoBean infoBean);

        void onUpdateSeconds(long connectedSeconds);
    }

    public ShowInfoBean getShowInfo() {
        // A new bean on every call, so a listener holding the previous snapshot never sees it
        // change under it.
        ShowInfoBean showInfoBean = new ShowInfoBean();
        showInfoBean.setAltitude(mDroneUtil.updateAltitude());
        showInfoBean.setAttitude(mDroneUtil.updateAttitude());
        showInfoBean.setBattery(mDroneUtil.updateBattery());
        showInfoBean.setGps(mDroneUtil.updateGPS());
        showInfoBean.setHome(mDroneUtil.updateHome());
        showInfoBean.setMission(mDroneUtil.updateMission());
        showInfoBean.setParameters(mDroneUtil.updateParameters());
        showInfoBean.setSignal(mDroneUtil.updateSignal());
        showInfoBean.setSpeed(mDroneUtil.updateSpeed());
        showInfoBean.setState(mDroneUtil.updateState());
        showInfoBean.setType(mDroneUtil.updateType());
        return showInfoBean;
    }

    public void startSchedule() {
        if (timer != null && timerTask != null) {
            // First tick after 100 ms, then one per 1000 ms with a fixed delay, so a slow tick
            // pushes later ones back; scheduling the same TimerTask twice throws
            // IllegalStateException.
            timer.schedule(timerTask, 100, 1000);
        }
    }

    public void initSchedule() {
        connectedSeconds = 0;
        // A fresh Timer and TimerTask are needed because a task that was cancelled or already
        // scheduled can't be scheduled again.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mShowInfoBean = getShowInfo();
                final UpdateInfoListener currentListener = listener;
                if (currentListener != null) {
                    // The armed check gates both callbacks: while disarmed, the snapshot is still
                    // built and stored in mShowInfoBean, but nothing is sent and the counter stays
                    // put.
                    final State droneState = (State) gcsapp.getDrone().getAttribute("com.raltatix.services.android.lib.attribute.STATE");
                    if (droneState.isArmed()) {
                        currentListener.onUpdateInfo(mShowInfoBean);
                        // Post-increment reports the value before the increment: the first armed
                        // tick sends 0, the next 1, and so on, roughly counting armed seconds at
                        // this one-second period.
                        currentListener.onUpdateSeconds((connectedSeconds++));
                    }
                }
            }
        };
    }

    private void stoptime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
