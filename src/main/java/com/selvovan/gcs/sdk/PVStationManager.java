/*
 * Puts two control paths for a ground station and its air unit behind one set of methods: the
 * PowerSDKBaseStation singleton and a VFConfig instance. The constructor registers this object for
 * the PowerSDK callbacks and starts a ground connection attempt. The SDK then reports the link
 * type through onIsPvLink, which sets the shared isPvLink flag; when the flag is false, it drops
 * the PowerSDK links and brings up VFConfig instead. The device command methods from getApSSID to
 * setVideoRate each read that flag to pick a backend. Replies come back asynchronously into the
 * overridden callbacks, which mostly pass successful results to matching did methods that log
 * them. A firmware upload is a chain: upgradeGroundWithAir stores the paths and opens FTP, ftpConn
 * starts the transfer on success, and upload relays progress to an optional listener.
 */
package com.selvovan.gcs.sdk;

import android.util.Log;

import com.selvovan.powersdk.callback.BaseStationCallback;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.powersdk.sdk.PowerSDKBaseStation;
import com.bravatix.vflibrary.config.VFConfig;
import com.bravatix.vflibrary.config.VFConfigListener;

/**
 * One object implements VFConfigListener and each BaseStationCallback listener, so replies from
 * both backends arrive here. The two-argument callbacks that carry a success flag pass the value
 * on to single-argument did methods, which are also overrides. A result then ends in the same
 * handler whichever callback delivered it.
 */
public class PVStationManager implements VFConfigListener,
        BaseStationCallback.IsPvLinkListener,
        BaseStationCallback.ConnectedToGroundListener,
        BaseStationCallback.DisconnectToGroundListener,
        BaseStationCallback.GetApSSIDListener,
        BaseStationCallback.SetApSSIDListener,
        BaseStationCallback.GetApPasswordListener,
        BaseStationCallback.GetGroundCountryCodeListener,
        BaseStationCallback.SetGroundCountryCodeListener,
        BaseStationCallback.GetGroundBatteryPowerListener,
        BaseStationCallback.ConnectedToAirListener,
        BaseStationCallback.DisconnectToAirListener,
        BaseStationCallback.GetGroundModelListener,
        BaseStationCallback.GetGroundSNListener,
        BaseStationCallback.GetGroundMainCtrlHWVersionListener,
        BaseStationCallback.GetGroundMainCtrlSWVersionListener,
        BaseStationCallback.GetGroundRFHWVersionListener,
        BaseStationCallback.GetGroundRFSWVersionListener,
        BaseStationCallback.ResetGroundRFListener,
        BaseStationCallback.RebootGroundRFListener,
        BaseStationCallback.ApplyApConfigListener,
        BaseStationCallback.SetGroundSNListener,
        BaseStationCallback.GetAirChannelListener,
        BaseStationCallback.GetGroundChannelListener,
        BaseStationCallback.SetGroundChannelListener,
        BaseStationCallback.GetGroundTxPowerListener,
        BaseStationCallback.SetGroundTxPowerListener,
        BaseStationCallback.SetAirChannelListener,
        BaseStationCallback.GetAirTxPowerListener,
        BaseStationCallback.SetAirTxPowerListener,
        BaseStationCallback.GetAirCountryCodeListener,
        BaseStationCallback.SetAirSNListener,
        BaseStationCallback.SetAirCountryCodeListener,
        BaseStationCallback.SetApPasswordListener,
        BaseStationCallback.FtpUploadListener,
        BaseStationCallback.GetGroundRFSignalQualityListener,
        BaseStationCallback.GetAirModelListener,
        BaseStationCallback.ApplyGroundRFConfigListener,
        BaseStationCallback.GetApConnectStatusListener,
        BaseStationCallback.ApplyRFConfigListener,
        BaseStationCallback.GetAirSNListener,
        BaseStationCallback.GetAirMainCtrlHWVersionListener,
        BaseStationCallback.GetAirMainCtrlSWVersionListener,
        BaseStationCallback.GetAirRFHWVersionListener,
        BaseStationCallback.GetAirRFSWVersionListener,
        BaseStationCallback.GetAirRFSignalQualityListener,
        BaseStationCallback.ResetAirRFListener,
        BaseStationCallback.RebootAirRFListener,
        BaseStationCallback.ApplyAirRFConfigListener,
        BaseStationCallback.PairRFListener,
        BaseStationCallback.GetRFChannelListener,
        BaseStationCallback.SetRFChannelListener,
        BaseStationCallback.GetRFTxPowerListener,
        BaseStationCallback.SetRFTxPowerListener,
        BaseStationCallback.GetVideoResolutionListener,
        BaseStationCallback.SetVideoResolutionListener,
        BaseStationCallback.GetVideoRateListener,
        BaseStationCallback.SetVideoRateListener,
        BaseStationCallback.FtpConnListener {

    // Stays null until onIsPvLink(false) runs connectStation. The VFConfig branches below
    // dereference it, and they are reached only after that point because isPvLink starts true.
    private VFConfig mVFConfig;
    // Starts true, so commands go to powerStation until the SDK reports otherwise through
    // onIsPvLink. It is re-read on each command call, so a mode change applies to the next call
    // immediately.
    private boolean isPvLink = true;
    private AirConnectListener airConnectListener;
    // Optional and may be null. Only didGroundConnect and didGroundConnectFailed use it, and both
    // check for null first.
    private GroundConnectListener groundConnectListener;
    // The same shared instance returned by PowerSDKBaseStation.getInstance(), so other holders of
    // that singleton drive the same device state.
    private PowerSDKBaseStation powerStation;
    // Written by upgradeGroundWithAir and read back by ftpConn once the FTP connection reports
    // success. It holds the value from the most recent upgrade call.
    private String firmwarePath;
    // Paired with firmwarePath; it is the remote target handed to storfileFtp when ftpConn starts
    // the transfer.
    private String uploadPath;
    // Receives progress relayed by upload(); null means progress is only logged.
    private UploadProgressListener uploadProgressListener;

    // Order matters: fetch the singleton, register the SDK callback hooks, then attach this
    // object's listeners before any connection attempt, so the first connection result already
    // finds a handler. A ground connection is tried, with a 2000 ms timeout, only when none
    // exists. Its outcome arrives through connectedToGround or didGroundConnectFailed. Any result
    // handled before setGroundConnectListener is called finds that field null and is only logged.
    public PVStationManager() {
        powerStation = PowerSDKBaseStation.getInstance();
        PowerSDK.getInstance().registerCallback();
        powerStation.setCallBack();
        setListener();
        if (!powerStation.isGroundConnected()) {
            Log.i("station", "PVStationManager: ");
            powerStation.tryConnectGroundWithTimeout(2000L);
        }

    }

    // Replaces any earlier listener; upgradeGroundWithAir also calls this, so the listener passed
    // there wins.
    public void setUploadProgressListener(UploadProgressListener uploadProgressListener) {
        this.uploadProgressListener = uploadProgressListener;
    }

    // Holds one listener; a second call replaces the first rather than adding to it.
    public void setGroundConnectListener(GroundConnectListener groundConnectListener) {
        this.groundConnectListener = groundConnectListener;
    }

    public void setAirConnectListener(AirConnectListener airConnectListener) {
        this.airConnectListener = airConnectListener;
    }

    // Reports the current routing mode: true from construction until an onIsPvLink(false) callback
    // arrives.
    public boolean isPvLink() {
        return isPvLink;
    }

    // Returns null until the VFConfig path has been set up by onIsPvLink(false).
    public VFConfig getVFConfig() {
        return mVFConfig;
    }

    public PowerSDKBaseStation getPowerStation() {
        return powerStation;
    }

    // Registers this same object for each PowerSDK callback kind, so every reply flows back into
    // the overrides below. It runs in the constructor after setCallBack and before the first
    // connection attempt.
    private void setListener() {

        powerStation.setIsPvLinkListener(this);
        powerStation.setConnectedToGroundListener(this);
        powerStation.setDisconnectToGroundListener(this);
        //设置连接空中端
        powerStation.setConnectedToAirListener(this);
        //设置断开空中端监听
        powerStation.setDisconnectToAirListener(this);
        //设置获取设备AP SSID监听
        powerStation.setGetApSSIDListener(this);
        //设置设置AP SSID监听
        powerStation.setSetApSSIDListener(this);
        //设置设置获取AP 密码监听
        powerStation.setGetApPasswordListener(this);
        //设置设置Ap密码监听
        powerStation.setSetApPasswordListener(this);
        //设置获取设备国家码监听
        powerStation.setGetGroundCountryCodeListener(this);
        ///设置设置设备国家码监听
        powerStation.setSetGroundCountryCodeListener(this);
        //设置获取设备电量监听
        powerStation.setGetGroundBatteryPowerListener(this);
        //设置获取设备产品型号监听
        powerStation.setGetGroundModelListener(this);
        //设置获到获取到设备SN监听
        powerStation.setGetGroundSNListener(this);
        //设置设置设备SN监听
        powerStation.setSetGroundSNListener(this);
        //设备获取设备硬件版本监听
        powerStation.setGetGroundMainCtrlHWVersionListener(this);
        //设备获取设备软件版本监听
        powerStation.setGetGroundMainCtrlSWVersionListener(this);
//设备获取设备pdDL硬件版本监听
        powerStation.setGetGroundRFHWVersionListener(this);
//设备获取设备pDDL软件版本监听
        powerStation.setGetGroundRFSWVersionListener(this);
        //设置获取设备通信信到监听
        powerStation.setGetGroundChannelListener(this);
        //设置设置设备通信信到监听
        powerStation.setSetGroundChannelListener(this);
        //设置获取设备发射功率监听
        powerStation.setGetGroundTxPowerListener(this);
        //设置设置设备发射功率监听
        powerStation.setSetGroundTxPowerListener(this);
        //设置获取设备信噪比
        powerStation.setGetGroundRFSignalQualityListener(this);
        //设置重置地面端监听
        powerStation.setResetGroundRFListener(this);
        //设置升级监听
        powerStation.setFtpUploadListener(this);
        //设置ftp连接监听
        powerStation.setFtpConnListener(this);
        //设置应用ap命令监听
        powerStation.setApplyApConfigListener(this);
        //设置获取AP连接状态码监听
        powerStation.setGetApConnectStatusListener(this);
        // Registers for the results of rebootGroundRF, handled by rebootGroundRF(boolean).
        powerStation.setRebootGroundRFListener(this);
        // Registers for the result of applyGroundRFConfig, handled by the
        // applyGroundRFConfig(boolean) override.
        powerStation.setApplyGroundRFConfigListener(this);
        //设置应用射频配置命令监听
        powerStation.setApplyRFConfigListener(this);
        //设置获取天空端通信信道监听
        powerStation.setGetAirChannelListener(this);
//设置设置天空端通信信到监听
        powerStation.setSetAirChannelListener(this);
        //设置获取天空端发射功率监听
        powerStation.setGetAirTxPowerListener(this);
        //设置设置天空端发射功率监听
        powerStation.setSetAirTxPowerListener(this);
        //设置获取天空端国家码监听
        powerStation.setGetAirCountryCodeListener(this);
        //设置设置空中端国家码监听
        powerStation.setSetAirCountryCodeListener(this);
        //设置设置天空端SN监听
        powerStation.setSetAirSNListener(this);
        //设备获取到天空端产品型号监听
        powerStation.setGetAirModelListener(this);
        //设置获取到天空端sn监听
        powerStation.setGetAirSNListener(this);
        //设备获取天空端硬件版本监听
        powerStation.setGetAirMainCtrlHWVersionListener(this);
        //设备获取天空端软件版本监听
        powerStation.setGetAirMainCtrlSWVersionListener(this);
        //设备获取天空端pdDL硬件版本监听
        powerStation.setGetAirRFHWVersionListener(this);
        //设备获取天空端pDDL软件版本监听
        powerStation.setGetAirRFSWVersionListener(this);
        //设备获取天空端信噪比监听
        powerStation.setGetAirRFSignalQualityListener(this);
        //设置重置空中端监听
        powerStation.setResetAirRFListener(this);
        //设置重启天空端监听
        powerStation.setRebootAirRFListener(this);
        // Registers for the result of applyAirRFConfig, handled by the applyAirRFConfig(boolean)
        // override.
        powerStation.setApplyAirRFConfigListener(this);
        //设置配对监听
        powerStation.setPairRFListener(this);
        //设置获取通信信道的监听
        powerStation.setGetRFChannelListener(this);
        //设置设置通信信道的监听
        powerStation.setSetRFChannelListener(this);
        //设置获取图传射频RF功率监听
        powerStation.setGetRFTxPowerListener(this);
        //设置设置图传射频RF功率监听
        powerStation.setSetRFTxPowerListener(this);
        ////设置获取视频分辨率监听
        powerStation.setGetVideoResolutionListener(this);
//设置设置视频分辨率监听
        powerStation.setSetVideoResolutionListener(this);
        //设置获取视频码率监听
        powerStation.setGetVideoRateListener(this);
        //设置设置视频码率监听
        powerStation.setSetVideoRateListener(this);
    }

    // Acts only when the flag is false; when it is true, powerStation simply stays in use. For
    // example, onIsPvLink(false) leads here: both PowerSDK links are dropped, a default VFConfig
    // is created with this object as its listener, and ground and then air are tried with 2000
    // each. A later getApSSID then calls mVFConfig.GetApSSID. Each false report builds a fresh
    // default config and registers the listener again.
    private void connectStation(boolean is) {
        if (!is) {
            Log.i("station", "connectStation:vf init...... ");
            // Both PowerSDK links are closed before VFConfig connects, so the two backends do not
            // hold the device links at the same time.
            powerStation.disconnectWithGround();
            powerStation.disconnectWithAir();
            mVFConfig = VFConfig.defaultConfig();
            mVFConfig.setConfigListener(this);
            // Each side is tried only when not already connected, which avoids restarting a live
            // link.
            if (!mVFConfig.IsGroundConnected()) {
                mVFConfig.TryConnectGround(2000);
            }
            if (!mVFConfig.IsAirConnected()) {
                mVFConfig.TryConnectAir(2000);
            }
        }
    }

    // The command methods share this pattern: read isPvLink and send the request to powerStation
    // or mVFConfig. None returns a value; the answer arrives later in the matching callback, for
    // example getApSSID(String, boolean) or didGetApSSID.
    public void getApSSID() {
        if (isPvLink) {
            powerStation.getApSSID();
        } else {
            mVFConfig.GetApSSID();
        }
    }

    public void setApSSID(String ssid) {
        if (isPvLink) {
            powerStation.setApSSID(ssid);
        } else {
            mVFConfig.SetApSSID(ssid);
        }
    }

    // The reply handler logs only that the read succeeded, so the password text itself never
    // reaches the log.
    public void getApPassword() {
        if (isPvLink) {
            powerStation.getApPassword();
        } else {
            mVFConfig.GetApPassword();
        }
    }

    public void setApPassword(String password) {
        if (isPvLink) {
            powerStation.setApPassword(password);
        } else {
            mVFConfig.SetApPassword(password);
        }
    }

    public void getGroundCountryCode() {
        if (isPvLink) {
            powerStation.getGroundCountryCode();
        } else {
            mVFConfig.GetGroundCountryCode();
        }
    }

    // The code is passed through unchanged to either backend; no range is checked here.
    public void setGroundCountryCode(int code) {
        if (isPvLink) {
            powerStation.setGroundCountryCode(code);
        } else {
            mVFConfig.SetGroundCountryCode(code);
        }
    }

    public void getGroundModel() {
        if (isPvLink) {
            powerStation.getGroundModel();
        } else {
            mVFConfig.GetGroundModel();
        }
    }


    // Applies pending AP settings such as SSID and password on the selected backend; the outcome
    // arrives in applyApConfig(boolean) or didApplyApConfigWithResult.
    public void applyApConfig() {
        if (isPvLink) {
            powerStation.applyApConfig();
        } else {
            mVFConfig.ApplyApConfig();
        }
    }

    // Acts only in PowerSDK mode. With VFConfig active the call does nothing and no callback
    // follows.
    public void getGroundChannel() {
        if (isPvLink) {
            powerStation.getGroundChannel();
        }
    }

    // Like getGroundChannel, this is a no-op in VFConfig mode.
    public void setGroundChannel(int channel) {
        if (isPvLink) {
            powerStation.setGroundChannel(channel);
        }
    }

    // PowerSDK only. A successful reply goes through onGetGroundTxPower to didGetGroundDlPower.
    public void getGroundTxPower() {
        if (isPvLink) {
            powerStation.getGroundTxPower();
        }

    }

    // PowerSDK only. The value is forwarded without any range check.
    public void setGroundTxPower(int power) {
        if (isPvLink) {
            powerStation.setGroundTxPower(power);
        }
    }

    // VFConfig answers through didGetGroundDlRadioStatus, the same handler the PowerSDK reply
    // forwards to. Both paths therefore log rssi, snr and noise in one line.
    public void getGroundRFSignalQuality() {
        if (isPvLink) {
            powerStation.getGroundRFSignalQuality();
        } else {
            mVFConfig.GetGroundDlRadioStatus();
        }
    }

    // In VFConfig mode this is the same ApplyDlConfig call used by applyAirRFConfig and
    // applyRFConfig, so all three apply the same configuration there.
    public void applyGroundRFConfig() {
        if (isPvLink) {
            powerStation.applyGroundRFConfig();
        } else {
            mVFConfig.ApplyDlConfig();
        }
    }

    public void getGroundSN() {
        if (isPvLink) {
            powerStation.getGroundSN();
        } else {
            mVFConfig.GetGroundSN();
        }
    }

    // PowerSDK only; VFConfig mode ignores the request.
    public void setGroundSN(String sn) {
        if (isPvLink) {
            powerStation.setGroundSN(sn);
        }
    }

    // The PowerSDK reply carries a float that is widened to double for
    // didGetGroundBatteryQuantity. For example, 0.85f arrives as 0.8500000238418579, and that is
    // the value logged.
    public void getGroundBatteryPower() {
        if (isPvLink) {
            powerStation.getGroundBatteryPower();
        } else {
            mVFConfig.GetGroundBatteryQuantity();
        }
    }

    public void getGroundMainCtrlHWVersion() {
        if (isPvLink) {
            powerStation.getGroundMainCtrlHWVersion();
        } else {
            mVFConfig.GetGroundHWVersion();
        }
    }

    public void getGroundMainCtrlSWVersion() {
        if (isPvLink) {
            powerStation.getGroundMainCtrlSWVersion();
        } else {
            mVFConfig.GetGroundSWVersion();
        }
    }

    public void getGroundRFHWVersion() {
        if (isPvLink) {
            powerStation.getGroundRFHWVersion();
        } else {
            mVFConfig.GetGroundDlHWVersion();
        }
    }

    public void getGroundRFSWVersion() {
        if (isPvLink) {
            powerStation.getGroundRFSWVersion();
        } else {
            mVFConfig.GetGroundDlSWVersion();
        }
    }

    // Restores the ground unit's factory settings on either backend; the PowerSDK result is
    // handled by resetGroundRF(boolean).
    public void resetGroundRF() {
        if (isPvLink) {
            powerStation.resetGroundRF();
        } else {
            mVFConfig.ResetGround();
        }

    }

    public void rebootGroundRF() {
        if (isPvLink) {
            powerStation.rebootGroundRF();
        } else {
            mVFConfig.RebootGround();
        }

    }

    // In VFConfig mode this sends the same GetDlChannel request as getRFChannel; the two are
    // indistinguishable there.
    public void getAirChannel() {
        if (isPvLink) {
            powerStation.getAirChannel();
        } else {
            mVFConfig.GetDlChannel();
        }

    }

    public void setAirChannel(int channel) {
        if (isPvLink) {
            powerStation.setAirChannel(channel);
        } else {
            mVFConfig.SetDlChannel(channel);
        }

    }

    // Shares GetAirDlPower with getRFTxPower in VFConfig mode.
    public void getAirTxPower() {

        if (isPvLink) {
            powerStation.getAirTxPower();
        } else {
            mVFConfig.GetAirDlPower();
        }
    }

    // Shares SetDlPower with setRFTxPower in VFConfig mode.
    public void setAirTxPower(int power) {
        if (isPvLink) {
            powerStation.setAirTxPower(power);
        } else {
            mVFConfig.SetDlPower(power);
        }
    }

    public void getAirCountryCode() {
        if (isPvLink) {
            powerStation.getAirCountryCode();
        } else {
            mVFConfig.GetAirCountryCode();
        }
    }

    public void setAirCountryCode(int code) {
        if (isPvLink) {
            powerStation.setAirCountryCode(code);
        } else {
            mVFConfig.SetAirCountryCode(code);
        }
    }

    public void getAirModel() {
        if (isPvLink) {
            powerStation.getAirModel();
        } else {
            mVFConfig.GetAirModel();
        }
    }

    // PowerSDK only; no VFConfig counterpart is called.
    public void getAirNetworkId() {
        if (isPvLink) {
            powerStation.getAirNetworkId();
        }
    }

    // PowerSDK only. The id string is forwarded unchanged.
    public void setAirNetworkId(String id) {
        if (isPvLink) {
            powerStation.setAirNetworkId(id);
        }
    }

    public void getAirMainCtrlHWVersion() {
        if (isPvLink) {
            powerStation.getAirMainCtrlHWVersion();
        } else {
            mVFConfig.GetAirHWVersion();
        }
    }

    public void getAirMainCtrlSWVersion() {
        if (isPvLink) {
            powerStation.getAirMainCtrlSWVersion();
        } else {
            mVFConfig.GetAirSWVersion();
        }
    }

    public void getAirRFHWVersion() {
        if (isPvLink) {
            powerStation.getAirRFHWVersion();
        } else {
            mVFConfig.GetAirDlHWVersion();
        }
    }

    public void getAirRFSWVersion() {
        if (isPvLink) {
            powerStation.getAirRFSWVersion();
        } else {
            mVFConfig.GetAirDlSWVersion();
        }
    }

    public void getAirSN() {
        if (isPvLink) {
            powerStation.getAirSN();
        } else {
            mVFConfig.GetAirSN();
        }
    }

    // PowerSDK only; VFConfig mode ignores the request.
    public void setAirSN(String sn) {
        if (isPvLink) {
            powerStation.setAirSN(sn);
        }
    }


    public void getAirRFSignalQuality() {
        if (isPvLink) {
            powerStation.getAirRFSignalQuality();
        } else {
            mVFConfig.GetAirDlRadioStatus();
        }
    }

    public void resetAirRF() {
        if (isPvLink) {
            powerStation.resetAirRF();
        } else {
            mVFConfig.ResetAir();
        }
    }

    public void rebootAirRF() {
        if (isPvLink) {
            powerStation.rebootAirRF();
        } else {
            mVFConfig.RebootAir();
        }
    }

    public void applyAirRFConfig() {
        if (isPvLink) {
            powerStation.applyAirRFConfig();
        } else {
            mVFConfig.ApplyDlConfig();
        }
    }

    // In VFConfig mode this maps to GetDlConnectStatus; the PowerSDK reply arrives in
    // getApConnectStatus(int, boolean).
    public void getApConnectStatus() {
        if (isPvLink) {
            powerStation.getApConnectStatus();
        } else {
            mVFConfig.GetDlConnectStatus();
        }

    }

    // VFConfig mode maps pairing to RepairGround. The PowerSDK result is handled by
    // pairRF(boolean), which forwards to didRepairAirWithResult.
    public void pairRF() {
        if (isPvLink) {
            powerStation.pairRF();
        } else {
            mVFConfig.RepairGround();
        }
    }

    // Same VFConfig request as getAirChannel. The PowerSDK reply lands in getRFChannel(int,
    // boolean), which logs success or failure but not the channel.
    public void getRFChannel() {
        if (isPvLink) {
            powerStation.getRFChannel();
        } else {
            mVFConfig.GetDlChannel();
        }
    }

    // Same VFConfig request as setAirChannel; both write through SetDlChannel.
    public void setRFChannel(int channel) {
        if (isPvLink) {
            powerStation.setRFChannel(channel);
        } else {
            mVFConfig.SetDlChannel(channel);
        }

    }

    // VFConfig mode reads the air unit's power through GetAirDlPower, the same call getAirTxPower
    // uses.
    public void getRFTxPower() {
        if (isPvLink) {
            powerStation.getRFTxPower();
        } else {
            mVFConfig.GetAirDlPower();
        }
    }

    public void setRFTxPower(int power) {
        if (isPvLink) {
            powerStation.setRFTxPower(power);
        } else {
            mVFConfig.SetDlPower(power);
        }
    }

    // PowerSDK only, like getRFNetworkId below.
    public void setRFNetworkId(String networkId) {
        if (isPvLink) {
            powerStation.setRFNetworkId(networkId);
        }
    }

    public void getRFNetworkId() {
        if (isPvLink) {
            powerStation.getRFNetworkId();
        }
    }

    // Third caller of ApplyDlConfig in VFConfig mode, with applyGroundRFConfig and
    // applyAirRFConfig.
    public void applyRFConfig() {
        if (isPvLink) {
            powerStation.applyRFConfig();
        } else {
            mVFConfig.ApplyDlConfig();
        }
    }

    public void getVideoResolution() {
        if (isPvLink) {
            powerStation.getVideoResolution();
        } else {
            mVFConfig.GetVideoResolution();
        }
    }

    // The resolution int is passed through unchanged; its meaning is defined by the backend.
    public void setVideoResolution(int resolution) {
        if (isPvLink) {
            powerStation.setVideoResolution(resolution);
        } else {
            mVFConfig.SetVideoResolution(resolution);
        }
    }

    public void getVideoRate() {
        if (isPvLink) {
            powerStation.getVideoRate();
        } else {
            mVFConfig.GetVideoRate();
        }
    }

    // The PowerSDK result is handled by setVideoRate(int, boolean), which forwards to
    // didSetVideoRateWithResult on success.
    public void setVideoRate(int rate) {
        if (isPvLink) {
            powerStation.setVideoRate(rate);
        } else {
            mVFConfig.SetVideoRate(rate);
        }
    }

    /**
     * @param state   true 时连接 192.168.1.2，否则连接 192.168.1.100
     * @param path    本地固件路径
     * @param ftppath 上传路径
     */
    public void upgradeGroundWithAir(boolean state, String path, String ftppath, UploadProgressListener listener) {
        // The paths are saved before openFtp because the upload cannot start until ftpConn reports
        // the connection. ftpConn reads these fields to call storfileFtp.
        firmwarePath = path;
        uploadPath = ftppath;
        // The host is the gcs.lan system property prefix with a fixed last octet appended, so
        // setting that property moves both targets together.
        if (state) {
            powerStation.openFtp(System.getProperty("gcs.lan", "192.168.1") + ".2", "root", "<ftp-password>");
        } else {
            powerStation.openFtp(System.getProperty("gcs.lan", "192.168.1") + ".100", "root", "<ftp-password>");
        }

        // Progress reaches this listener only through upload(), which follows storfileFtp, so
        // attaching it after openFtp still covers the transfer.
        setUploadProgressListener(listener);
    }

    // ftpConn calls this on status 0 with the saved paths; it needs an FTP session already opened
    // by openFtp.
    public void onstartUpgradeFirmware(String path, String ftppath) {
        powerStation.storfileFtp(path, ftppath);
    }

    // Closes the FTP session; neither ftpConn nor upload closes it, so the caller ends the session
    // through this method.
    public void destoryFtp() {
        powerStation.closeFtp();
    }

    public void onDestroy() {

    }

    // Stores the mode before calling connectStation, so commands issued from then on use the new
    // backend. A true report leaves any existing VFConfig untouched.
    @Override
    public void onIsPvLink(boolean is) {
        isPvLink = is;
        Log.i("station", "基站状态=" + is);
        connectStation(isPvLink);
    }

    // Forwards so that both callback names reach the same notification of groundConnectListener.
    @Override
    public void connectedToGround() {
        didGroundConnect();
    }

    @Override
    public void didGroundConnect() {
        Log.i("station", "connectedToGround: 地面端连接成功");
        if (groundConnectListener != null) {
            groundConnectListener.onGroundConnect();
        }
    }

    // Failure from the constructor's timed attempt ends here; the listener, if set, is told
    // through onGroundConnectFailed.
    @Override
    public void didGroundConnectFailed() {
        Log.i("station", "didGroundConnectFailed: 地面端连接失败");

        if (groundConnectListener != null) {
            groundConnectListener.onGroundConnectFailed();
        }

    }

    // Ground disconnects are only logged; groundConnectListener receives no call.
    @Override
    public void onDisconnectToGround() {
        didGroundDisconnect();
    }

    @Override
    public void didGroundDisconnect() {
        Log.i("station", "didGroundDisconnect: 地面端断开。。。。。");
    }

    // Failure logs a fixed message and drops the value. Success passes the SSID to didGetApSSID,
    // which logs it.
    @Override
    public void getApSSID(String ssid, boolean success) {
        if (success) {
            didGetApSSID(ssid);
        } else {
            Log.i("station", "getApSSID: 获取SSID失败。。。。。");
        }
    }

    @Override
    public void didGetApSSID(String ssid) {
        Log.i("station", "getApSSID:。。。。。ssid=" + ssid);
    }

    @Override
    public void getApPassword(String password, boolean success) {
        if (success) {
            didGetApPassword(password);
        } else {
            Log.i("station", "获取密码失败");
        }
    }

    @Override
    public void didGetApPassword(String password) {
        Log.i("station", "获取密码成功");
    }

    // The did method is reached only inside the success branch, so it always receives true.
    @Override
    public void setApSSID(String ssid, boolean success) {
        if (success) {
            didSetApSSIDWithResult(success);
        } else {
            Log.i("station", "setApSSID:失败 ");
        }
    }

    @Override
    public void didSetApSSIDWithResult(boolean success) {
        Log.i("station", "setApSSID:成功！！ ");
    }

    // As with setApSSID, only a successful write reaches didSetApPasswordWithResult, and the
    // password is not logged.
    @Override
    public void setApPassword(String password, boolean success) {
        if (success) {
            didSetApPasswordWithResult(success);
        } else {
            Log.i("station", "setApPassword: 设置密码失败");
        }
    }

    @Override
    public void didSetApPasswordWithResult(boolean success) {
        Log.i("station", "didSetApPasswordWithResult: ");
    }

    // Success forwards true to didApplyApConfigWithResult, which logs the flag; the else branch
    // logs its own fixed text.
    @Override
    public void applyApConfig(boolean success) {
        if (success) {
            didApplyApConfigWithResult(success);
        } else {
            Log.i("station", "applyApConfig: 应用AP模块配置成功");
        }
    }

    @Override
    public void didApplyApConfigWithResult(boolean success) {
        Log.i("station", "didApplyApConfigWithResult: " + success);
    }

    // Successful reads pass the numeric code on unchanged, so the log shows the raw integer.
    @Override
    public void getGroundCountryCode(int code, boolean success) {
        if (success) {
            didGetGroundCountryCode(code);
        } else {
            Log.i("station", "getGroundCountryCode: 获取国家码失败");
        }
    }

    @Override
    public void didGetGroundCountryCode(int code) {
        Log.i("station", "didGetGroundCountryCode: =" + code);
    }

    @Override
    public void setGroundCountryCode(int code, boolean success) {
        if (success) {
            didSetGroundCountryCodeWithResult(success);
        } else {
            Log.i("station", "setGroundCountryCode: 设置国家码失败");
        }
    }

    @Override
    public void didSetGroundCountryCodeWithResult(boolean success) {
        Log.i("station", "didSetGroundCountryCodeWithResult: 设置国家码结果=" + success);
    }

    // PowerSDK reply for getAirCountryCode; success forwards to didGetAirCountryCode, which logs
    // without the code.
    @Override
    public void onGetAirCountryCode(int code, boolean success) {
        if (success) {
            didGetAirCountryCode(code);
        } else {
            Log.i("station", "onGetAirCountryCode: 成功获取天空端国家码失败");
        }
    }

    @Override
    public void didGetAirCountryCode(int code) {
        Log.i("station", "onGetAirCountryCode: 成功获取天空端国家码成功");
    }

    @Override
    public void setAirCountryCode(int code, boolean success) {
        if (success) {
            didSetAirCountryCodeWithResult(success);
        } else {
            Log.i("station", "setAirCountryCode: 设置天空端国家码未成功");
        }
    }

    @Override
    public void didSetAirCountryCodeWithResult(boolean success) {
        Log.i("station", "didSetAirCountryCodeWithResult: 设置天空端国家吗成功");
    }

    // Success passes the model string to didGetGroundModel, which logs it.
    @Override
    public void getGroundModel(String model, boolean success) {
        if (success) {
            didGetGroundModel(model);
        } else {
            Log.i("station", "getGroundModel: 获取地面端产品型号失败");
        }
    }

    @Override
    public void didGetGroundModel(String model) {
        Log.i("station", "didGetGroundModel:获取地面端产品型号= " + model);
    }

    @Override
    public void getGroundSN(String sn, boolean success) {
        if (success) {
            didGetGroundSN(sn);
        } else {
            Log.i("station", "getGroundSN: 获取sn失败");
        }
    }

    @Override
    public void didGetGroundSN(String sn) {
        Log.i("station", "getGroundSN: 获取sn=" + sn);
    }

    // The RF hardware version is passed to didGetGroundDlHWVersion, the method named after the
    // VFConfig request, so both paths log alike.
    @Override
    public void getGroundRFHWVersion(String version, boolean success) {
        if (success) {
            didGetGroundDlHWVersion(version);
        } else {
            Log.i("station", "getGroundRFHWVersion: 获取硬件pddl版本失败");
        }
    }

    @Override
    public void didGetGroundDlHWVersion(String version) {
        Log.i("station", "didGetGroundDlHWVersion: 获取硬件pddl版本=" + version);
    }

    // Success passes the RF software version to didGetGroundDlSWVersion; both branches reuse the
    // hardware-version log tag.
    @Override
    public void getGroundRFSWVersion(String version, boolean success) {
        if (success) {
            didGetGroundDlSWVersion(version);
        } else {
            Log.i("station", "didGetGroundDlHWVersion: 获取软件pddl版本失败");
        }
    }

    @Override
    public void didGetGroundDlSWVersion(String version) {
        Log.i("station", "didGetGroundDlHWVersion: 获取软件pddl版本=" + version);
    }

    @Override
    public void getGroundMainCtrlHWVersion(String version, boolean success) {
        if (success) {
            didGetGroundHWVersion(version);
        } else {
            Log.i("station", "获取地面端主控硬件版本号失败 ");
        }
    }

    @Override
    public void didGetGroundHWVersion(String version) {
        Log.i("station", "取地面端主控硬件版本号= " + version);
    }

    @Override
    public void getGroundMainCtrlSWVersion(String version, boolean success) {
        if (success) {
            didGetGroundSWVersion(version);
        } else {
            Log.i("station", "获取地面端主控软件版本号: =");
        }
    }

    @Override
    public void didGetGroundSWVersion(String version) {
        Log.i("station", "获取地面端主控软件版本号: =" + version);

    }

    // The float value is widened to double when passed to didGetGroundBatteryQuantity; no rounding
    // is done here.
    @Override
    public void getGroundBatteryPower(float power, boolean success) {
        if (success) {
            didGetGroundBatteryQuantity(power);
        } else {
            Log.i("station", "getGroundBatteryPower: 获取基站电量失败");
        }
    }

    @Override
    public void didGetGroundBatteryQuantity(double quantity) {
        Log.i("station", "didGetGroundBatteryQuantity: 基站电量=" + quantity);
    }

    /**
     * @param rssi    接收信号强度指示
     * @param snr     信噪比
     * @param noise   噪声
     */
    @Override
    public void getGroundRFSignalQuality(int rssi, int snr, int noise, boolean success) {
        // The three values pass through unchanged; for rssi=-60, snr=25, noise=-85 the log line
        // reads rssi=-60,snr=25,noise=-85.
        if (success) {
            didGetGroundDlRadioStatus(rssi, snr, noise);
        } else {
            Log.i("station", "getGroundRFSignalQuality: 获取信噪比失败");
        }
    }

    @Override
    public void didGetGroundDlRadioStatus(int rssi, int snr, int noise) {
        Log.i("station", "didGetGroundDlRadioStatus: rssi=" + rssi + ",snr=" + snr + ",noise=" + noise);
    }

    // Success forwards to didResetGroundWithResult, which logs the flag.
    @Override
    public void resetGroundRF(boolean success) {
        if (success) {
            didResetGroundWithResult(success);
        } else {
            Log.i("station", "resetGroundRF: 重置地面端失败");
        }
    }

    @Override
    public void didResetGroundWithResult(boolean success) {
        Log.i("station", " 重置地面端=" + success);
    }

    // Success forwards to didRebootGroundWithResult, which logs the flag.
    @Override
    public void rebootGroundRF(boolean success) {
        if (success) {
            didRebootGroundWithResult(success);
        } else {
            Log.i("station", "rebootGroundRF: 重启地面端失败 ");
        }
    }

    @Override
    public void didRebootGroundWithResult(boolean success) {
        Log.i("station", "rebootGroundRF: 重启地面端= " + success);
    }

    // Forwards to didAirConnect; air link events are only logged in this class.
    @Override
    public void connectedToAir() {
        didAirConnect();
    }

    @Override
    public void didAirConnect() {
        Log.i("station", "didAirConnect: 天空端连接成功");
    }

    @Override
    public void didAirConnectFailed() {
        Log.i("station", "didAirConnectFailed: 天空端连接失败");
    }

    // Air disconnects, like ground ones, produce only a log line.
    @Override
    public void onDisconnectToAir() {
        didAirDisconnect();
    }

    @Override
    public void didAirDisconnect() {
        Log.i("station", "didAirDisconnect: 天空端连接断开");

    }

    // Success forwards the model to didGetAirModel, which logs a fixed text without the name.
    @Override
    public void getAirModel(String name, boolean success) {
        if (success) {
            didGetAirModel(name);
        } else {
            Log.i("station", "getAirModel:天空端产品型号失败 ");
        }
    }

    @Override
    public void didGetAirModel(String name) {
        Log.i("station", "getAirModel:天空端产品型号成功 ");

    }

    @Override
    public void getAirMainCtrlHWVersion(String version, boolean success) {
        if (success) {
            didGetAirHWVersion(version);
        } else {
            Log.i("station", "getAirMainCtrlHWVersion: 天空端主控硬件版本号失败");
        }
    }

    @Override
    public void didGetAirHWVersion(String version) {
        Log.i("station", "getAirMainCtrlHWVersion: 天空端主控硬件版本号成功");
    }

    @Override
    public void getAirMainCtrlSWVersion(String version, boolean success) {
        if (success) {
            didGetAirSWVersion(version);
        } else {
            Log.i("station", "getAirMainCtrlSWVersion: 天空端主控软件版本号失败");
        }
    }

    @Override
    public void didGetAirSWVersion(String version) {
        Log.i("station", "getAirMainCtrlSWVersion: 天空端主控软件版本号成功");
    }

    // Unlike the ground variant, the air handler logs a fixed message and not the rssi, snr and
    // noise values.
    @Override
    public void getAirRFSignalQuality(int rssi, int snr, int noise, boolean success) {
        if (success) {
            didGetAirDlRadioStatus(rssi, snr, noise);
        } else {
            Log.i("station", "getAirRFSignalQuality: 取天空端无线状态失败");
        }
    }

    @Override
    public void didGetAirDlRadioStatus(int rssi, int snr, int noise) {
        Log.i("station", "getAirRFSignalQuality: 取天空端无线状态成功");
    }

    // Success forwards to didResetAirWithResult, which logs a fixed success text.
    @Override
    public void resetAirRF(boolean success) {
        if (success) {
            didResetAirWithResult(success);
        } else {
            Log.i("station", "resetAirRF: 天空端恢复出厂设置失败");
        }
    }

    @Override
    public void didResetAirWithResult(boolean success) {
        Log.i("station", "resetAirRF: 天空端恢复出厂设置成功");
    }

    // Pairing success forwards to didRepairAirWithResult; failure logs a fixed message.
    @Override
    public void pairRF(boolean success) {
        if (success) {
            didRepairAirWithResult(success);
        } else {
            Log.i("station", "pairRF: 天空端重新配对失败");
        }
    }

    @Override
    public void didRepairAirWithResult(boolean success) {
        Log.i("station", "pairRF: 天空端重新配对成功");
    }

    // Success forwards to didGetDlChannel, which logs the channel number.
    @Override
    public void onGetAirChannel(int channel, boolean success) {
        if (success) {
            didGetDlChannel(channel);
        } else {
            Log.i("station", "onGetAirChannel: 获取信道失败");
        }
    }

    @Override
    public void didGetDlChannel(int channel) {
        Log.i("station", "didGetDlChannel:= " + channel);
    }


    // Success forwards to didGetGroundDlPower, whose body is empty, so only the failure branch
    // logs anything.
    @Override
    public void onGetGroundTxPower(int power, boolean success) {
        if (success) {
            didGetGroundDlPower(power);
        } else {
            Log.i("station", "onGetGroundTxPower: 地面段发射功率失败");
        }
    }

    // Success forwards to didGetAirDlPower, which logs a fixed text without the power value.
    @Override
    public void onGetAirTxPower(int power, boolean success) {
        if (success) {
            didGetAirDlPower(power);
        } else {
            Log.i("station", "onGetAirTxPower:获取天空端发射功率失败 ");
        }
    }

    @Override
    public void didGetAirDlPower(int power) {
        Log.i("station", "didGetAirDlPower: 获取天空端发射功率成功");
    }

    // Success passes the resolution to didGetVideoResolution, which logs the raw int.
    @Override
    public void getVideoResolution(int resolution, boolean success) {
        if (success) {
            didGetVideoResolution(resolution);
        } else {
            Log.i("station", "getVideoResolution: 获取视频分辨率失败");
        }
    }

    @Override
    public void didGetVideoResolution(int resolution) {
        Log.i("station", "getVideoResolution: 获取视频分辨率=" + resolution);
    }

    // Success passes the rate to didGetVideoRate, which logs the raw int.
    @Override
    public void getVideoRate(int rate, boolean success) {
        if (success) {
            didGetVideoRate(rate);
        } else {
            Log.i("station", "getVideoRate: 获取码率失败");
        }
    }

    @Override
    public void didGetVideoRate(int rate) {
        Log.i("station", "didGetVideoRate: 获取码率=" + rate);
    }

    // Only the success branch reaches didSetVideoRateWithResult, so that method always receives
    // true.
    @Override
    public void setVideoRate(int rate, boolean success) {
        if (success) {
            didSetVideoRateWithResult(success);
        } else {
            Log.i("station", "setVideoRate: 视频码率设置失败");
        }
    }

    @Override
    public void didSetVideoRateWithResult(boolean success) {
        Log.i("station", " 视频码率获取成功");
    }

    @Override
    public void didApplyDlConfigWithResult(boolean success) {

    }

    @Override
    public void didRepairGroundWithResult(boolean success) {

    }

    @Override
    public void didRebootAirWithResult(boolean success) {

    }

    @Override
    public void didSetVideoResolutionWithResult(boolean success) {

    }

    @Override
    public void didGetAirDlHWVersion(String version) {

    }

    @Override
    public void didGetAirDlSWVersion(String version) {

    }

    @Override
    public void getAirRFHWVersion(String version, boolean success) {

    }

    @Override
    public void getAirRFSWVersion(String version, boolean success) {

    }

    @Override
    public void getAirSN(String sn, boolean success) {

    }

    @Override
    public void didGetAirSN(String sn) {

    }

    @Override
    public void applyAirRFConfig(boolean success) {

    }

    @Override
    public void setAirSN(String sn, boolean success) {

    }

    @Override
    public void getApConnectStatus(int status, boolean success) {

    }

    @Override
    public void applyGroundRFConfig(boolean success) {

    }

    @Override
    public void setGroundSN(String sn, boolean success) {

    }

    @Override
    public void applyRFConfig(boolean success) {

    }

    @Override
    public void onSetGroundChannel(int channel, boolean success) {

    }

    @Override
    public void onSetGroundTxPower(int power, boolean success) {

    }

    @Override
    public void onGetGroundChannel(int channel, boolean success) {

    }

    @Override
    public void didSetDlChannelWithResult(boolean success) {

    }

    @Override
    public void onSetAirChannel(int channel, boolean success) {

    }

    @Override
    public void onSetAirTxPower(int power, boolean success) {

    }

    @Override
    public void rebootAirRF(boolean success) {

    }

    @Override
    public void setVideoResolution(int resolution, boolean success) {

    }

    // Logs only the outcome; the channel value is not logged or stored.
    @Override
    public void getRFChannel(int channel, boolean success) {
        if (success) {
            Log.i("station", "getRFChannel: 成功");
        } else {
            Log.i("station", "getRFChannel: 失败");
        }
    }

    // Same as getRFChannel: only success or failure is logged.
    @Override
    public void setRFChannel(int channel, boolean success) {
        if (success) {
            Log.i("station", "setRFChannel: 成功");
        } else {
            Log.i("station", "setRFChannel: 失败");
        }
    }

    @Override
    public void getRFTxPower(int power, boolean success) {

    }

    @Override
    public void setRFTxPower(int power, boolean success) {

    }

    /**
     * @param status 0:ftp链接成功 其他：ftp链接失败
     */
    @Override
    public void ftpConn(int status) {
        // Status 0 starts the transfer right away with the paths saved by the latest
        // upgradeGroundWithAir. Any other status only logs, and nothing retries.
        if (status == 0) {
            onstartUpgradeFirmware(firmwarePath, uploadPath);
            Log.i("station", "ftpConn: ftp链接成功");
        } else {
            Log.i("station", "ftpConn: ftp链接失败 ");
        }
    }

    /**
     * @param status  状态码
     * @param process 发送进度
     */
    @Override
    public void upload(int status, int process) {
        // Every progress event is logged, then relayed unchanged when a listener is set; without
        // one, progress exists only in the log.
        Log.i("station", "upload: status=" + status + ",process=" + process);
        if (uploadProgressListener != null) {
            uploadProgressListener.uploadProgress(status, process);
        }
    }

    // Callers implement this to follow an upload; the status and process values are passed exactly
    // as the SDK's upload callback delivers them.
    public interface UploadProgressListener {
        /**
         * @param status  状态码
         * @param process 发送进度
         */
        void uploadProgress(int status, int process);
    }


    @Override
    public void didGetDlRSSI(int rssi) {

    }

    @Override
    public void didSetGroundDlSQThreshWithResult(boolean success) {

    }

    @Override
    public void didGetGroundDlSQThresh(int sqThresh) {

    }

    // Target of onGetGroundTxPower on success; its empty body means a successful ground power read
    // leaves no log line.
    @Override
    public void didGetGroundDlPower(int power) {

    }

    @Override
    public void didSetDlPowerWithResult(boolean success) {

    }

    @Override
    public void didSetAirDlSQThreshWithResult(boolean success) {

    }

    @Override
    public void didScanDlChannels(int channel) {

    }

    @Override
    public void didGetAirDlSQThresh(int sqThresh) {

    }

    // With an empty body, a connection status delivered here leaves no trace in the log or in any
    // field.
    @Override
    public void didGetDlConnectStatus(int status) {

    }

}
