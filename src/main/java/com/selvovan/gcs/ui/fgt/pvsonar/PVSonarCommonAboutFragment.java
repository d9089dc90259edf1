/*
 * Shows the sonar's MCU and Wi-Fi module firmware versions and runs their upgrades. initView shows
 * the cached versions and registers a listener for version and upgrade-progress callbacks. It then
 * asks the sonar for its current versions and shows each update button when the stored local and
 * remote versions compare as upgradable. A click sends an upgrade notice; if the send succeeds, a
 * progress dialog opens and delayed handler message 1 watches for a timeout, while listener
 * callbacks push currUPTime forward and update the dialog text. Message 2 ends any attempt by
 * resetting the flags, the socket listener and the buttons, and an MCU upgrade also rejoins the
 * sonar's Wi-Fi when the connection drops.
 */
package com.selvovan.gcs.ui.fgt.pvsonar;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.config.SonarSettingCmd;
import com.selvovan.gcs.mina.ConnectionManager;
import com.selvovan.gcs.mina.HandlerEvent;
import com.selvovan.gcs.ui.controller.PVSonarController;
import com.selvovan.gcs.utils.ProgressDialogUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.SonarStateHelper;
import com.selvovan.gcs.utils.SonarUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.devices.SonarBackMsgControlHandle;
import com.selvovan.gcs.utils.devices.WifiConnect;
import com.selvovan.gcs.utils.io.SonarSocket;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.SonarTitleView;

public class PVSonarCommonAboutFragment extends BaseFragment {
    @BindView(R.id.wifi_update)
    TextView wifiUpdate;
    @BindView(R.id.wifi_version)
    TextView wifiVersion;
    @BindView(R.id.mcu_update)
    TextView mcuUpdate;
    @BindView(R.id.mcu_version)
    TextView mcuVersion;
    @BindView(R.id.mcumodule_txt)
    TextView mcumodule_txt;
    @BindView(R.id.wifimodule_txt)
    TextView wifimodule_txt;
    /**
     * 上传文件累计耗时
     */
    private long UPFilesTotalTimes = 0;
    /**
     * 发起升级指令后响应的延时
     */
    private int sonarUPDelayTime = 30000;

    /**
     * Delay before message 2 closes the dialog and resets state after a success or timeout message
     * has been shown.
     */
    private int showTipInfoDelayTime = 1000;

    /**
     * Message 1 is the periodic timeout check and message 2 is the end-of-upgrade cleanup.
     */
    public SonarUPLoadCheckHandler sonarUPLoadCheckHandler = new SonarUPLoadCheckHandler(this);
    /**
     * Guards the Wi-Fi success handling so that repeated success callbacks save the version and
     * show the dialog only once; nothing in this class clears it.
     */
    private boolean upSuccessTip = false;
    /**
     * Cleared on each upgrade click and set once a timeout has been reported, which also stops the
     * reconnect listener from resending the MCU notice.
     */
    private boolean upTimeoutTip = false;
    /**
     * True from an MCU click until file upload starts, the notice fails, cleanup runs or the
     * fragment is destroyed. It gates both the reconnect logic and the Wi-Fi retry loop.
     */
    private boolean isUPMCU = false;
    /**
     * Ensures that only one reconnect thread runs at a time; it is cleared on reconnect and in
     * cleanup.
     */
    private boolean connectIsRun = false;

    @Override

    protected void initView(Bundle savedInstanceState) {
        // The cached versions are shown first and are replaced when the sonar answers the requests
        // below.
        setContentView(R.layout.fragment_sonar_about_layout);

        setSonarVersion(SonarStateHelper.MCU_VERSION);
        setSonarWifiVersion(SonarStateHelper.WIFI_VERSION);
        PVSonarController controller = new PVSonarController(mContext);

        // The listener is registered before the version requests are sent, so their replies have a
        // receiver.
        HandlerEvent.getInstance().setSonarVersionListener(mVersionListener);
        SonarSettingCmd.getInstance().sendCMDToSonar((byte) -64);
        SonarSettingCmd.getInstance().getMCUSoft();
        SonarSettingCmd.getInstance().getWIFISoft();
        spUtils = SPHelperUtils.getInstance(getActivity().getApplicationContext());
        String SONAR_WIFISOFT_VERSION = spUtils.getString("SONAR_WIFISOFT_VERSION");
        String SONAR_MCUSOFT_VERSION = spUtils.getString("SONAR_MCUSOFT_VERSION");
        REMOTE_WIFISOFT_VERSION = spUtils.getString("SONAR_WIFISOFT_NEWVERSION1");
        REMOTE_MCUSOFT_VERSION = spUtils.getString("SONAR_MCUSOFT_NEWVERSION");
        L.w("lzqwifi", "REMOTE_WIFISOFT_VERSION  " + spUtils.getString("SONAR_WIFISOFT_NEWVERSION1"));
        L.w("lzqwifi", "SONAR_WIFISOFT_NEWVERSION1  " + REMOTE_WIFISOFT_VERSION);
        // Each update button is shown only when the compare returns true for the stored local
        // version against the stored remote version.
        if (SonarUtil.sonarSoftVersionCompare(SONAR_WIFISOFT_VERSION, REMOTE_WIFISOFT_VERSION)) {
            wifiUpdate.setVisibility(View.VISIBLE);
        } else {
            wifiUpdate.setVisibility(View.GONE);
        }
        if (SonarUtil.sonarSoftVersionCompare(SONAR_MCUSOFT_VERSION, REMOTE_MCUSOFT_VERSION)) {
            mcuUpdate.setVisibility(View.VISIBLE);
        } else {
            mcuUpdate.setVisibility(View.GONE);
        }
        wifimodule_txt.setSelected(true);
        mcumodule_txt.setSelected(true);
    }

    /**
     * Read from preferences in initView. They are sent in the upgrade notices and saved as the
     * local version after a successful upgrade.
     */
    String REMOTE_WIFISOFT_VERSION;
    String REMOTE_MCUSOFT_VERSION;

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    /**
     * Time of the latest upgrade event. The timeout check measures from this value, so every
     * progress callback that resets it postpones the timeout.
     */
    long currUPTime;
    SPHelperUtils spUtils;

    @OnClick({R.id.layout_reader_guide,
            R.id.wifi_update,
            R.id.mcu_update})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi_update:
                // A low battery returns before any state changes, so the buttons stay enabled.
                if (!checkSonarBattery()) {
                    return;
                }
                sonarUPDelayTime = 30000;
                SonarSettingCmd.isGoOnUpSonar = true;
                upTimeoutTip = false;
                GCSApplication.getInstance().getmVoiceUtil().speak(getResources().getString(R.string.Sonar_upgrade_tips));
                wifiUpdate.setEnabled(false);
                // The data stream is closed before the notice is sent, with a 5 ms pause on the UI
                // thread between the two commands.
                SonarSettingCmd.getInstance().closeDataStreamCMD();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // With coefficient 1, the first timeout check runs 30000 × 1 = 30 s after the
                // notice.
                sendSonarUPNotice(SonarBackMsgControlHandle.getInstance().sendSonarUPNotice(1, 2, REMOTE_WIFISOFT_VERSION),1);
                break;
            case R.id.mcu_update:
                if (!checkSonarBattery()) {
                    return;
                }
                // With coefficient 6, the first check runs 90000 × 6 = 540000 ms after the notice,
                // and later rechecks run every 90 s.
                sonarUPDelayTime = 90000;
                wifiUpdate.setEnabled(false);
                mcuUpdate.setEnabled(false);
                SonarSettingCmd.isGoOnUpSonar = true;
                upTimeoutTip = false;
                isUPMCU = true;
                // Saves the current SSID so that the reconnect thread can rejoin this network if
                // the link drops during the MCU upgrade.
                WifiConnect connect = new WifiConnect((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
                SonarUtil.PowerRaySaveSonarSSIDName = connect.getWifiSSID();
                if (!GCSApplication.getInstance().isShowSonar) {
                    ToastUtil.longToast(getContext(), getString(R.string.MCU_upgrade_tip));
                    GCSApplication.getInstance().getmVoiceUtil().speak(getResources().getString(R.string.MCU_upgrade_tip));
                }
                SonarSettingCmd.getInstance().closeDataStreamCMD();
                // Registered before the notice is sent, so connection changes during the upgrade
                // reach the listener.
                SonarSocket.getInstance().addOnSonarConnectStateChangedListener(onSonarConnectStateChangedListener);
                sendSonarUPNotice(SonarBackMsgControlHandle.getInstance().sendSonarUPNotice(2, 2, REMOTE_MCUSOFT_VERSION),6);
                break;
        }
    }

    private boolean checkSonarBattery() {
        // Upgrades are refused below 30; exactly 30 is allowed.
        if (SonarTitleView.SonarBattery < 30) {
            ToastUtil.longToast(getContext(), getString(R.string.battery_capacity_upgrade));
            return false;
        } else {
            return true;
        }
    }

    /**
     * back is the result of sending the notice. The body is posted to the UI thread because the
     * connection listener can also call this method. On success it opens the dialog, schedules the
     * first check after sonarUPDelayTime × delayTimeCoeff ms and records the start time. On
     * failure it undoes the click's state so the user can retry.
     */
    private void sendSonarUPNotice(final boolean back,final int delayTimeCoeff) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (back) {
                    ProgressDialogUtils.showDialog(getActivity(), getString(R.string.Sonar_send_upgrade_notice));
                    sonarUPLoadCheckHandler.sendEmptyMessageDelayed(1, sonarUPDelayTime*delayTimeCoeff);
                    currUPTime = System.currentTimeMillis();
                    L.w("lzqback","click  if");
                } else {
                    ToastUtil.longToast(getContext(), getString(R.string.update_failed));
                    wifiUpdate.setEnabled(true);
                    mcuUpdate.setEnabled(true);
                    isUPMCU = false;
                    SonarSocket.getInstance().removeOnSonarConnectStateChangedListener(onSonarConnectStateChangedListener);
                    SonarSettingCmd.isGoOnUpSonar = false;
                    ProgressDialogUtils.dismissDialog();
                    L.w("lzqback","click  else");
                }

            }
        });

    }

    private class SonarUPLoadCheckHandler extends BaseHandleReference<PVSonarCommonAboutFragment> {
        public SonarUPLoadCheckHandler(PVSonarCommonAboutFragment referenceObject) {
            super(referenceObject);
        }

        @Override
        public void referenceHandleMessage(PVSonarCommonAboutFragment referenceObject, Message msg) {
            if (msg != null) {
                if (msg.what == 1) {
                    // A timeout means that no event has reset currUPTime for a full interval. For
                    // example, in a Wi-Fi upgrade started at T, message 1 arrives at T+30000. If a
                    // callback moved currUPTime to T+20000, then 20000+30000 is still after the
                    // current time, so the check is rescheduled for 30 s later.
                    if (currUPTime + sonarUPDelayTime < System.currentTimeMillis()) {
                        // The failure dialog and speech run once per attempt; later checks go
                        // straight to cleanup.
                        if (!upTimeoutTip) {
                            if (isAdded()) {
                                ProgressDialogUtils.showDialog(getActivity(), getString(R.string.update_failed));
                            } else {
                                Log.w("lzqError", "FUFUFUFUFUFUFU");
                            }
                            GCSApplication.getInstance().getmVoiceUtil().speak(GCSApplication.getInstance().getResources().getString(R.string.Sonar_upgrade_timeout));
                            SonarSettingCmd.isGoOnUpSonar = false;
                            upTimeoutTip = true;
                        }
                        // Cleanup runs 1 s later, so the failure text is visible before the dialog
                        // closes.
                        sonarUPLoadCheckHandler.sendEmptyMessageDelayed(2, showTipInfoDelayTime);
                    } else {
                        sonarUPLoadCheckHandler.sendEmptyMessageDelayed(1, sonarUPDelayTime);

                    }
                }
                if (msg.what == 2) {
                    ProgressDialogUtils.dismissDialog();
                    // Removing any pending messages prevents a stale timeout check from firing
                    // after the attempt has ended.
                    sonarUPLoadCheckHandler.removeMessages(1);
                    sonarUPLoadCheckHandler.removeMessages(2);
                    isUPMCU = false;
                    SonarSettingCmd.isGoOnUpSonar = false;
                    connectIsRun = false;
                    SonarSocket.getInstance().removeOnSonarConnectStateChangedListener(onSonarConnectStateChangedListener);
                    wifiUpdate.setEnabled(true);
                    mcuUpdate.setEnabled(true);
                }

            }
        }
    }

    ConnectionManager.OnSonarConnectStateChangedListener onSonarConnectStateChangedListener = new ConnectionManager.OnSonarConnectStateChangedListener() {
        @Override
        public void onConnectStateChanged(boolean state) {
            // On reconnect during an MCU upgrade that has not timed out, the notice is resent with
            // coefficient 1, which queues another check 90 s later.
            if (state && !upTimeoutTip && isUPMCU) {
                sendSonarUPNotice(SonarBackMsgControlHandle.getInstance().sendSonarUPNotice(2, 2, REMOTE_MCUSOFT_VERSION),1);
                connectIsRun = false;
            }
            // On disconnect during an MCU upgrade, at most one background rejoin thread starts.
            if (!state && isUPMCU) {
                if (connectIsRun) return;
                connectIsRun = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WifiConnect connect = new WifiConnect((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
                        int testConnectCount = 0;
                        // Tries up to 30 times, 2 s apart (about 60 s in total), to join the saved
                        // SSID as an open network. It stops early when isUPMCU is cleared or when
                        // no SSID was saved.
                        while (isUPMCU && testConnectCount < 30) {
                            if (SonarUtil.PowerRaySaveSonarSSIDName != null) {
                                connect.Connect(SonarUtil.PowerRaySaveSonarSSIDName, "", WifiConnect.WifiCipherType.WIFICIPHER_NOPASS);
                                testConnectCount++;
                                Log.i(SonarBackMsgControlHandle.testUPTAG, "testConnectCount:" + testConnectCount);
                                try {
                                    Thread.sleep(2000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                break;
                            }
                        }

                    }
                }).start();

            }
        }
    };


    private HandlerEvent.SonarBackMsgListener mVersionListener = new HandlerEvent.SonarBackMsgListener() {
        // Progress state for the file upload, kept across onSonarUPFiles calls.
        long currSendLenght;
        long totalLenght;
        int radio = 0;

        @Override
        public void onSonarVersion(final String version) {

            setSonarVersion(version);
        }

        @Override
        public void onSonarWifiVersion(final String version) {
            setSonarWifiVersion(version);
        }

        @Override
        public void onSonarWifiUpSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Saving the remote version as the local one means the stored versions reflect
                    // what was installed the next time initView compares them.
                    if(!upSuccessTip) {
                        upSuccessTip = true;
                        wifiUpdate.setVisibility(View.GONE);
                        ProgressDialogUtils.showDialog(getActivity(), getString(R.string.upgrade_success));
                        GCSApplication.getInstance().getmVoiceUtil().speak(getResources().getString(R.string.upgrade_success));
                        spUtils.saveString("SONAR_WIFISOFT_VERSION", REMOTE_WIFISOFT_VERSION);
                        setSonarWifiVersion(REMOTE_WIFISOFT_VERSION);
                        SonarSettingCmd.isGoOnUpSonar = false;
                        sonarUPLoadCheckHandler.sendEmptyMessageDelayed(2,showTipInfoDelayTime);
                    }
                }
            });
        }

        @Override
        public void onSonarMCUUpSucess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mcuUpdate.setVisibility(View.GONE);
                    ProgressDialogUtils.showDialog(getActivity(), getString(R.string.upgrade_success));
                    GCSApplication.getInstance().getmVoiceUtil().speak(getResources().getString(R.string.upgrade_success));
                    spUtils.saveString("SONAR_MCUSOFT_VERSION", REMOTE_MCUSOFT_VERSION);
                    setSonarVersion(REMOTE_MCUSOFT_VERSION);
                    SonarSettingCmd.isGoOnUpSonar = false;
                    sonarUPLoadCheckHandler.sendEmptyMessageDelayed(2,showTipInfoDelayTime);
                }
            });
        }

        @Override
        public void onSonarUPFiles() {
            // Clearing this flag once file upload starts stops the reconnect listener and the
            // rejoin loop.
            isUPMCU = false;
            currSendLenght = SonarBackMsgControlHandle.getInstance().getSonarBackDataLenght();
            totalLenght = SonarBackMsgControlHandle.getInstance().getCurrentSendFilesLenght();
            // The percentage is sent × 100 / total + 1 in integer math, capped at 100, and is 0
            // when the total is not positive. For example, 512 of 2048 gives 25 + 1 = 26, and 2048
            // of 2048 gives 101, which is capped to 100.
            radio = totalLenght<=0?0:(int) (currSendLenght * 100 / totalLenght)+1;
            if (radio > 100) {
                radio = 100;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressDialogUtils.showDialog(getActivity(), getString(R.string.Sonar_upgrade_uploading) +radio+"%");
                    // Adds the gap since the last event to the running upload time, then restarts
                    // the timeout reference.
                    UPFilesTotalTimes+=System.currentTimeMillis()- currUPTime;
                    currUPTime = System.currentTimeMillis();
                }
            });
        }

        @Override
        public void onVerifyFilesMd5() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SonarSettingCmd.isGoOnUpSonar) {
                        ProgressDialogUtils.showDialog(getActivity(), getString(R.string.Sonar_upgrade_checking));
                    }
                    // The timer is reset even when the checking text is not shown.
                    currUPTime = System.currentTimeMillis();
                }
            });
        }
    };

    /**
     * Posts through wifiVersion so that the update runs on the UI thread, then writes to
     * mcuVersion. A null or empty version is shown as N/A.
     */
    private void setSonarVersion(final String version) {
        wifiVersion.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(version)) {
                    mcuVersion.setText(String.format(mContext.getString(R.string.current_version), version));
                } else {
                    mcuVersion.setText(String.format(mContext.getString(R.string.current_version), "N/A"));
                }
            }
        });

    }

    /**
     * Posts to the UI thread and shows N/A for a null or empty version, just like the MCU label.
     */
    private void setSonarWifiVersion(final String version) {
        wifiVersion.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(version)) {
                    wifiVersion.setText(String.format(mContext.getString(R.string.current_version), version));
                } else {
                    wifiVersion.setText(String.format(mContext.getString(R.string.current_version), "N/A"));
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener and clears isUPMCU so a running rejoin loop exits at its next
        // check. It also drops pending handler messages and the socket listener so that nothing
        // touches this fragment after it is destroyed.
        HandlerEvent.getInstance().setSonarVersionListener(null);
        isUPMCU = false;
        sonarUPLoadCheckHandler.removeMessages(1);
        sonarUPLoadCheckHandler.removeMessages(2);
        SonarSocket.getInstance().removeOnSonarConnectStateChangedListener(onSonarConnectStateChangedListener);
    }

}
