package com.selvovan.powersdk.sdk;

import android.util.Log;

import com.selvovan.powersdk.callback.BaseStationCallback;

import org.json.JSONObject;

import java.io.IOException;

/**
 * The base station: a ground unit (the phone's Wi-Fi access point and the RF link) at
 * 192.168.1.2 and, through it, the air unit on the aircraft. Commands go over a {@link DeviceLink}
 * to the ground unit: {"cmd":"station_get"|"station_set"|"station_do","key":K[,"value":V]},
 * answered with {"msg":"station","op":"get"|"set"|"do","key":K,"value":V,"ok":bool}; the ground
 * unit also reports {"msg":"station","op":"air","value":connected}. Getters and setters return
 * whether the command was sent. Firmware files go by FTP ({@link FtpUploader}); the Ray pairing
 * ports take one request each ({@link PairingClient}).
 */
public class PowerSDKBaseStation {
    private static final String TAG = "PowerSDKBaseStation";
    private static final int STATION_PORT = 20002;

    private static PowerSDKBaseStation sInstance;

    private DeviceLink mLink;
    private volatile boolean mAirConnected;
    private String mAirNetworkId = "";
    private String mRFNetworkId = "";
    private FtpUploader mFtp;

    private BaseStationCallback.IsPvLinkListener mIsPvLinkListener;
    private BaseStationCallback.ConnectedToGroundListener mConnectedToGroundListener;
    private BaseStationCallback.DisconnectToGroundListener mDisconnectToGroundListener;
    private BaseStationCallback.ConnectedToAirListener mConnectedToAirListener;
    private BaseStationCallback.DisconnectToAirListener mDisconnectToAirListener;
    private BaseStationCallback.FtpConnListener mFtpConnListener;
    private BaseStationCallback.FtpUploadListener mFtpUploadListener;
    private BaseStationCallback.RayPairFishFinderListener mRayPairFishFinderListener;
    private BaseStationCallback.RayPairRemodeControlListener mRayPairRemodeControlListener;
    private BaseStationCallback.RayBaseStationVerListener mRayBaseStationVerListener;
    private BaseStationCallback.GetApSSIDListener mGetApSSIDListener;
    private BaseStationCallback.GetApPasswordListener mGetApPasswordListener;
    private BaseStationCallback.GetApConnectStatusListener mGetApConnectStatusListener;
    private BaseStationCallback.GetGroundCountryCodeListener mGetGroundCountryCodeListener;
    private BaseStationCallback.GetGroundBatteryPowerListener mGetGroundBatteryPowerListener;
    private BaseStationCallback.GetGroundModelListener mGetGroundModelListener;
    private BaseStationCallback.GetGroundSNListener mGetGroundSNListener;
    private BaseStationCallback.GetGroundMainCtrlHWVersionListener mGetGroundMainCtrlHWVersionListener;
    private BaseStationCallback.GetGroundMainCtrlSWVersionListener mGetGroundMainCtrlSWVersionListener;
    private BaseStationCallback.GetGroundRFHWVersionListener mGetGroundRFHWVersionListener;
    private BaseStationCallback.GetGroundRFSWVersionListener mGetGroundRFSWVersionListener;
    private BaseStationCallback.GetGroundChannelListener mGetGroundChannelListener;
    private BaseStationCallback.GetGroundTxPowerListener mGetGroundTxPowerListener;
    private BaseStationCallback.GetGroundRFSignalQualityListener mGetGroundRFSignalQualityListener;
    private BaseStationCallback.GetAirChannelListener mGetAirChannelListener;
    private BaseStationCallback.GetAirTxPowerListener mGetAirTxPowerListener;
    private BaseStationCallback.GetAirCountryCodeListener mGetAirCountryCodeListener;
    private BaseStationCallback.GetAirModelListener mGetAirModelListener;
    private BaseStationCallback.GetAirSNListener mGetAirSNListener;
    private BaseStationCallback.GetAirMainCtrlHWVersionListener mGetAirMainCtrlHWVersionListener;
    private BaseStationCallback.GetAirMainCtrlSWVersionListener mGetAirMainCtrlSWVersionListener;
    private BaseStationCallback.GetAirRFHWVersionListener mGetAirRFHWVersionListener;
    private BaseStationCallback.GetAirRFSWVersionListener mGetAirRFSWVersionListener;
    private BaseStationCallback.GetAirRFSignalQualityListener mGetAirRFSignalQualityListener;
    private BaseStationCallback.GetRFChannelListener mGetRFChannelListener;
    private BaseStationCallback.GetRFTxPowerListener mGetRFTxPowerListener;
    private BaseStationCallback.GetVideoResolutionListener mGetVideoResolutionListener;
    private BaseStationCallback.GetVideoRateListener mGetVideoRateListener;
    private BaseStationCallback.SetApSSIDListener mSetApSSIDListener;
    private BaseStationCallback.SetApPasswordListener mSetApPasswordListener;
    private BaseStationCallback.SetGroundCountryCodeListener mSetGroundCountryCodeListener;
    private BaseStationCallback.SetGroundSNListener mSetGroundSNListener;
    private BaseStationCallback.SetGroundChannelListener mSetGroundChannelListener;
    private BaseStationCallback.SetGroundTxPowerListener mSetGroundTxPowerListener;
    private BaseStationCallback.SetAirChannelListener mSetAirChannelListener;
    private BaseStationCallback.SetAirTxPowerListener mSetAirTxPowerListener;
    private BaseStationCallback.SetAirCountryCodeListener mSetAirCountryCodeListener;
    private BaseStationCallback.SetAirSNListener mSetAirSNListener;
    private BaseStationCallback.SetRFChannelListener mSetRFChannelListener;
    private BaseStationCallback.SetRFTxPowerListener mSetRFTxPowerListener;
    private BaseStationCallback.SetVideoResolutionListener mSetVideoResolutionListener;
    private BaseStationCallback.SetVideoRateListener mSetVideoRateListener;
    private BaseStationCallback.ApplyApConfigListener mApplyApConfigListener;
    private BaseStationCallback.ApplyAirRFConfigListener mApplyAirRFConfigListener;
    private BaseStationCallback.ApplyGroundRFConfigListener mApplyGroundRFConfigListener;
    private BaseStationCallback.ApplyRFConfigListener mApplyRFConfigListener;
    private BaseStationCallback.ResetGroundRFListener mResetGroundRFListener;
    private BaseStationCallback.RebootGroundRFListener mRebootGroundRFListener;
    private BaseStationCallback.ResetAirRFListener mResetAirRFListener;
    private BaseStationCallback.RebootAirRFListener mRebootAirRFListener;
    private BaseStationCallback.PairRFListener mPairRFListener;

    private PowerSDKBaseStation() {
    }

    public static synchronized PowerSDKBaseStation getInstance() {
        if (sInstance == null) {
            sInstance = new PowerSDKBaseStation();
        }
        return sInstance;
    }

    private static String groundIp() {
        return System.getProperty("gcs.lan", "192.168.1") + ".2";
    }

    /**
     * Listeners are always wired; kept for the callers' set-up sequence.
     */
    public void setCallBack() {
    }

    //<editor-fold desc="link">
    public boolean isGroundConnected() {
        DeviceLink link = mLink;
        return link != null && link.isOpen();
    }

    public boolean isAirConnected() {
        return isGroundConnected() && mAirConnected;
    }

    /**
     * Connects to the ground unit in the background. Success: connectedToGround, then
     * onIsPvLink(true); failure: onIsPvLink(false) (the station is not one of ours).
     */
    public void tryConnectGroundWithTimeout(final long timeout) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DeviceLink[] self = new DeviceLink[1];
                DeviceLink link = new DeviceLink(groundIp(), STATION_PORT, new DeviceLink.Receiver() {
                    @Override
                    public void onMessage(JSONObject msg) {
                        onStationMessage(msg);
                    }

                    @Override
                    public void onClosed() {
                        if (mLink != self[0]) {
                            return;
                        }
                        mLink = null;
                        mAirConnected = false;
                        if (mDisconnectToGroundListener != null) {
                            mDisconnectToGroundListener.onDisconnectToGround();
                        }
                    }
                });
                self[0] = link;
                try {
                    link.open((int) timeout);
                } catch (IOException e) {
                    Log.e(TAG, "ground " + groundIp() + ": " + e);
                    if (mIsPvLinkListener != null) {
                        mIsPvLinkListener.onIsPvLink(false);
                    }
                    return;
                }
                DeviceLink old = mLink;
                mLink = link;
                if (old != null) {
                    old.close();
                }
                if (mConnectedToGroundListener != null) {
                    mConnectedToGroundListener.connectedToGround();
                }
                if (mIsPvLinkListener != null) {
                    mIsPvLinkListener.onIsPvLink(true);
                }
            }
        }, TAG).start();
    }

    /**
     * Asks the ground unit to reach the air unit; answered with op "air".
     */
    public boolean tryConnectAirWithTimeout(long timeout) {
        return send("station_do", "key", "ConnectAir", "timeout", timeout);
    }

    public void disconnectWithGround() {
        DeviceLink link = mLink;
        mLink = null;
        mAirConnected = false;
        if (link != null) {
            link.close();
            if (mDisconnectToGroundListener != null) {
                mDisconnectToGroundListener.onDisconnectToGround();
            }
        }
    }

    public void disconnectWithAir() {
        send("station_do", "key", "DisconnectAir");
    }

    private boolean send(String cmd, Object... keyValues) {
        DeviceLink link = mLink;
        return link != null && link.send(cmd, keyValues);
    }

    private void onStationMessage(JSONObject msg) {
        if (!"station".equals(msg.optString("msg"))) {
            return;
        }
        String op = msg.optString("op");
        String key = msg.optString("key");
        boolean ok = msg.optBoolean("ok");
        if ("air".equals(op)) {
            boolean connected = msg.optBoolean("value");
            boolean was = mAirConnected;
            mAirConnected = connected;
            if (connected && !was && mConnectedToAirListener != null) {
                mConnectedToAirListener.connectedToAir();
            } else if (!connected && was && mDisconnectToAirListener != null) {
                mDisconnectToAirListener.onDisconnectToAir();
            }
            return;
        }
        if ("get".equals(op) && "AirNetworkId".equals(key)) {
            mAirNetworkId = msg.optString("value");
        } else if ("get".equals(op) && "RFNetworkId".equals(key)) {
            mRFNetworkId = msg.optString("value");
        }
        if ("get".equals(op)) {
            switch (key) {
            case "ApSSID":
                if (mGetApSSIDListener != null) {
                    mGetApSSIDListener.getApSSID(msg.optString("value"), ok);
                }
                break;
            case "ApPassword":
                if (mGetApPasswordListener != null) {
                    mGetApPasswordListener.getApPassword(msg.optString("value"), ok);
                }
                break;
            case "ApConnectStatus":
                if (mGetApConnectStatusListener != null) {
                    mGetApConnectStatusListener.getApConnectStatus(msg.optInt("value"), ok);
                }
                break;
            case "GroundCountryCode":
                if (mGetGroundCountryCodeListener != null) {
                    mGetGroundCountryCodeListener.getGroundCountryCode(msg.optInt("value"), ok);
                }
                break;
            case "GroundBatteryPower":
                if (mGetGroundBatteryPowerListener != null) {
                    mGetGroundBatteryPowerListener.getGroundBatteryPower((float) msg.optDouble("value"), ok);
                }
                break;
            case "GroundModel":
                if (mGetGroundModelListener != null) {
                    mGetGroundModelListener.getGroundModel(msg.optString("value"), ok);
                }
                break;
            case "GroundSN":
                if (mGetGroundSNListener != null) {
                    mGetGroundSNListener.getGroundSN(msg.optString("value"), ok);
                }
                break;
            case "GroundMainCtrlHWVersion":
                if (mGetGroundMainCtrlHWVersionListener != null) {
                    mGetGroundMainCtrlHWVersionListener.getGroundMainCtrlHWVersion(msg.optString("value"), ok);
                }
                break;
            case "GroundMainCtrlSWVersion":
                if (mGetGroundMainCtrlSWVersionListener != null) {
                    mGetGroundMainCtrlSWVersionListener.getGroundMainCtrlSWVersion(msg.optString("value"), ok);
                }
                break;
            case "GroundRFHWVersion":
                if (mGetGroundRFHWVersionListener != null) {
                    mGetGroundRFHWVersionListener.getGroundRFHWVersion(msg.optString("value"), ok);
                }
                break;
            case "GroundRFSWVersion":
                if (mGetGroundRFSWVersionListener != null) {
                    mGetGroundRFSWVersionListener.getGroundRFSWVersion(msg.optString("value"), ok);
                }
                break;
            case "GroundChannel":
                if (mGetGroundChannelListener != null) {
                    mGetGroundChannelListener.onGetGroundChannel(msg.optInt("value"), ok);
                }
                break;
            case "GroundTxPower":
                if (mGetGroundTxPowerListener != null) {
                    mGetGroundTxPowerListener.onGetGroundTxPower(msg.optInt("value"), ok);
                }
                break;
            case "GroundRFSignalQuality":
                if (mGetGroundRFSignalQualityListener != null) {
                    mGetGroundRFSignalQualityListener.getGroundRFSignalQuality(msg.optInt("rssi"), msg.optInt("snr"), msg.optInt("noise"), ok);
                }
                break;
            case "AirChannel":
                if (mGetAirChannelListener != null) {
                    mGetAirChannelListener.onGetAirChannel(msg.optInt("value"), ok);
                }
                break;
            case "AirTxPower":
                if (mGetAirTxPowerListener != null) {
                    mGetAirTxPowerListener.onGetAirTxPower(msg.optInt("value"), ok);
                }
                break;
            case "AirCountryCode":
                if (mGetAirCountryCodeListener != null) {
                    mGetAirCountryCodeListener.onGetAirCountryCode(msg.optInt("value"), ok);
                }
                break;
            case "AirModel":
                if (mGetAirModelListener != null) {
                    mGetAirModelListener.getAirModel(msg.optString("value"), ok);
                }
                break;
            case "AirSN":
                if (mGetAirSNListener != null) {
                    mGetAirSNListener.getAirSN(msg.optString("value"), ok);
                }
                break;
            case "AirMainCtrlHWVersion":
                if (mGetAirMainCtrlHWVersionListener != null) {
                    mGetAirMainCtrlHWVersionListener.getAirMainCtrlHWVersion(msg.optString("value"), ok);
                }
                break;
            case "AirMainCtrlSWVersion":
                if (mGetAirMainCtrlSWVersionListener != null) {
                    mGetAirMainCtrlSWVersionListener.getAirMainCtrlSWVersion(msg.optString("value"), ok);
                }
                break;
            case "AirRFHWVersion":
                if (mGetAirRFHWVersionListener != null) {
                    mGetAirRFHWVersionListener.getAirRFHWVersion(msg.optString("value"), ok);
                }
                break;
            case "AirRFSWVersion":
                if (mGetAirRFSWVersionListener != null) {
                    mGetAirRFSWVersionListener.getAirRFSWVersion(msg.optString("value"), ok);
                }
                break;
            case "AirRFSignalQuality":
                if (mGetAirRFSignalQualityListener != null) {
                    mGetAirRFSignalQualityListener.getAirRFSignalQuality(msg.optInt("rssi"), msg.optInt("snr"), msg.optInt("noise"), ok);
                }
                break;
            case "RFChannel":
                if (mGetRFChannelListener != null) {
                    mGetRFChannelListener.getRFChannel(msg.optInt("value"), ok);
                }
                break;
            case "RFTxPower":
                if (mGetRFTxPowerListener != null) {
                    mGetRFTxPowerListener.getRFTxPower(msg.optInt("value"), ok);
                }
                break;
            case "VideoResolution":
                if (mGetVideoResolutionListener != null) {
                    mGetVideoResolutionListener.getVideoResolution(msg.optInt("value"), ok);
                }
                break;
            case "VideoRate":
                if (mGetVideoRateListener != null) {
                    mGetVideoRateListener.getVideoRate(msg.optInt("value"), ok);
                }
                break;
            default:
                break;
            }
        }
        if ("set".equals(op)) {
            switch (key) {
            case "ApSSID":
                if (mSetApSSIDListener != null) {
                    mSetApSSIDListener.setApSSID(msg.optString("value"), ok);
                }
                break;
            case "ApPassword":
                if (mSetApPasswordListener != null) {
                    mSetApPasswordListener.setApPassword(msg.optString("value"), ok);
                }
                break;
            case "GroundCountryCode":
                if (mSetGroundCountryCodeListener != null) {
                    mSetGroundCountryCodeListener.setGroundCountryCode(msg.optInt("value"), ok);
                }
                break;
            case "GroundSN":
                if (mSetGroundSNListener != null) {
                    mSetGroundSNListener.setGroundSN(msg.optString("value"), ok);
                }
                break;
            case "GroundChannel":
                if (mSetGroundChannelListener != null) {
                    mSetGroundChannelListener.onSetGroundChannel(msg.optInt("value"), ok);
                }
                break;
            case "GroundTxPower":
                if (mSetGroundTxPowerListener != null) {
                    mSetGroundTxPowerListener.onSetGroundTxPower(msg.optInt("value"), ok);
                }
                break;
            case "AirChannel":
                if (mSetAirChannelListener != null) {
                    mSetAirChannelListener.onSetAirChannel(msg.optInt("value"), ok);
                }
                break;
            case "AirTxPower":
                if (mSetAirTxPowerListener != null) {
                    mSetAirTxPowerListener.onSetAirTxPower(msg.optInt("value"), ok);
                }
                break;
            case "AirCountryCode":
                if (mSetAirCountryCodeListener != null) {
                    mSetAirCountryCodeListener.setAirCountryCode(msg.optInt("value"), ok);
                }
                break;
            case "AirSN":
                if (mSetAirSNListener != null) {
                    mSetAirSNListener.setAirSN(msg.optString("value"), ok);
                }
                break;
            case "RFChannel":
                if (mSetRFChannelListener != null) {
                    mSetRFChannelListener.setRFChannel(msg.optInt("value"), ok);
                }
                break;
            case "RFTxPower":
                if (mSetRFTxPowerListener != null) {
                    mSetRFTxPowerListener.setRFTxPower(msg.optInt("value"), ok);
                }
                break;
            case "VideoResolution":
                if (mSetVideoResolutionListener != null) {
                    mSetVideoResolutionListener.setVideoResolution(msg.optInt("value"), ok);
                }
                break;
            case "VideoRate":
                if (mSetVideoRateListener != null) {
                    mSetVideoRateListener.setVideoRate(msg.optInt("value"), ok);
                }
                break;
            default:
                break;
            }
        }
        if ("do".equals(op)) {
            switch (key) {
            case "ApplyApConfig":
                if (mApplyApConfigListener != null) {
                    mApplyApConfigListener.applyApConfig(ok);
                }
                break;
            case "ApplyAirRFConfig":
                if (mApplyAirRFConfigListener != null) {
                    mApplyAirRFConfigListener.applyAirRFConfig(ok);
                }
                break;
            case "ApplyGroundRFConfig":
                if (mApplyGroundRFConfigListener != null) {
                    mApplyGroundRFConfigListener.applyGroundRFConfig(ok);
                }
                break;
            case "ApplyRFConfig":
                if (mApplyRFConfigListener != null) {
                    mApplyRFConfigListener.applyRFConfig(ok);
                }
                break;
            case "ResetGroundRF":
                if (mResetGroundRFListener != null) {
                    mResetGroundRFListener.resetGroundRF(ok);
                }
                break;
            case "RebootGroundRF":
                if (mRebootGroundRFListener != null) {
                    mRebootGroundRFListener.rebootGroundRF(ok);
                }
                break;
            case "ResetAirRF":
                if (mResetAirRFListener != null) {
                    mResetAirRFListener.resetAirRF(ok);
                }
                break;
            case "RebootAirRF":
                if (mRebootAirRFListener != null) {
                    mRebootAirRFListener.rebootAirRF(ok);
                }
                break;
            case "PairRF":
                if (mPairRFListener != null) {
                    mPairRFListener.pairRF(ok);
                }
                break;
            default:
                break;
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="commands">
    public boolean getApSSID() {
        return send("station_get", "key", "ApSSID");
    }

    public boolean getApPassword() {
        return send("station_get", "key", "ApPassword");
    }

    public boolean getApConnectStatus() {
        return send("station_get", "key", "ApConnectStatus");
    }

    public boolean getGroundCountryCode() {
        return send("station_get", "key", "GroundCountryCode");
    }

    public boolean getGroundBatteryPower() {
        return send("station_get", "key", "GroundBatteryPower");
    }

    public boolean getGroundModel() {
        return send("station_get", "key", "GroundModel");
    }

    public boolean getGroundSN() {
        return send("station_get", "key", "GroundSN");
    }

    public boolean getGroundMainCtrlHWVersion() {
        return send("station_get", "key", "GroundMainCtrlHWVersion");
    }

    public boolean getGroundMainCtrlSWVersion() {
        return send("station_get", "key", "GroundMainCtrlSWVersion");
    }

    public boolean getGroundRFHWVersion() {
        return send("station_get", "key", "GroundRFHWVersion");
    }

    public boolean getGroundRFSWVersion() {
        return send("station_get", "key", "GroundRFSWVersion");
    }

    public boolean getGroundChannel() {
        return send("station_get", "key", "GroundChannel");
    }

    public boolean getGroundTxPower() {
        return send("station_get", "key", "GroundTxPower");
    }

    public boolean getGroundRFSignalQuality() {
        return send("station_get", "key", "GroundRFSignalQuality");
    }

    public boolean getAirChannel() {
        return send("station_get", "key", "AirChannel");
    }

    public boolean getAirTxPower() {
        return send("station_get", "key", "AirTxPower");
    }

    public boolean getAirCountryCode() {
        return send("station_get", "key", "AirCountryCode");
    }

    public boolean getAirModel() {
        return send("station_get", "key", "AirModel");
    }

    public boolean getAirSN() {
        return send("station_get", "key", "AirSN");
    }

    public boolean getAirMainCtrlHWVersion() {
        return send("station_get", "key", "AirMainCtrlHWVersion");
    }

    public boolean getAirMainCtrlSWVersion() {
        return send("station_get", "key", "AirMainCtrlSWVersion");
    }

    public boolean getAirRFHWVersion() {
        return send("station_get", "key", "AirRFHWVersion");
    }

    public boolean getAirRFSWVersion() {
        return send("station_get", "key", "AirRFSWVersion");
    }

    public boolean getAirRFSignalQuality() {
        return send("station_get", "key", "AirRFSignalQuality");
    }

    public boolean getRFChannel() {
        return send("station_get", "key", "RFChannel");
    }

    public boolean getRFTxPower() {
        return send("station_get", "key", "RFTxPower");
    }

    public boolean getVideoResolution() {
        return send("station_get", "key", "VideoResolution");
    }

    public boolean getVideoRate() {
        return send("station_get", "key", "VideoRate");
    }

    public boolean setApSSID(String value) {
        return send("station_set", "key", "ApSSID", "value", value);
    }

    public boolean setApPassword(String value) {
        return send("station_set", "key", "ApPassword", "value", value);
    }

    public boolean setGroundCountryCode(int value) {
        return send("station_set", "key", "GroundCountryCode", "value", value);
    }

    public boolean setGroundSN(String value) {
        return send("station_set", "key", "GroundSN", "value", value);
    }

    public boolean setGroundChannel(int value) {
        return send("station_set", "key", "GroundChannel", "value", value);
    }

    public boolean setGroundTxPower(int value) {
        return send("station_set", "key", "GroundTxPower", "value", value);
    }

    public boolean setAirChannel(int value) {
        return send("station_set", "key", "AirChannel", "value", value);
    }

    public boolean setAirTxPower(int value) {
        return send("station_set", "key", "AirTxPower", "value", value);
    }

    public boolean setAirCountryCode(int value) {
        return send("station_set", "key", "AirCountryCode", "value", value);
    }

    public boolean setAirSN(String value) {
        return send("station_set", "key", "AirSN", "value", value);
    }

    public boolean setRFChannel(int value) {
        return send("station_set", "key", "RFChannel", "value", value);
    }

    public boolean setRFTxPower(int value) {
        return send("station_set", "key", "RFTxPower", "value", value);
    }

    public boolean setVideoResolution(int value) {
        return send("station_set", "key", "VideoResolution", "value", value);
    }

    public boolean setVideoRate(int value) {
        return send("station_set", "key", "VideoRate", "value", value);
    }

    public boolean applyApConfig() {
        return send("station_do", "key", "ApplyApConfig");
    }

    public boolean applyAirRFConfig() {
        return send("station_do", "key", "ApplyAirRFConfig");
    }

    public boolean applyGroundRFConfig() {
        return send("station_do", "key", "ApplyGroundRFConfig");
    }

    public boolean applyRFConfig() {
        return send("station_do", "key", "ApplyRFConfig");
    }

    public boolean resetGroundRF() {
        return send("station_do", "key", "ResetGroundRF");
    }

    public boolean rebootGroundRF() {
        return send("station_do", "key", "RebootGroundRF");
    }

    public boolean resetAirRF() {
        return send("station_do", "key", "ResetAirRF");
    }

    public boolean rebootAirRF() {
        return send("station_do", "key", "RebootAirRF");
    }

    public boolean pairRF() {
        return send("station_do", "key", "PairRF");
    }

    /**
     * The air unit's network id as last received; also asks for it again.
     */
    public String getAirNetworkId() {
        send("station_get", "key", "AirNetworkId");
        return mAirNetworkId;
    }

    public boolean setAirNetworkId(String id) {
        return send("station_set", "key", "AirNetworkId", "value", id);
    }

    /**
     * The RF network id as last received; also asks for it again.
     */
    public String getRFNetworkId() {
        send("station_get", "key", "RFNetworkId");
        return mRFNetworkId;
    }

    public boolean setRFNetworkId(String id) {
        return send("station_set", "key", "RFNetworkId", "value", id);
    }
    //</editor-fold>

    //<editor-fold desc="ftp">
    /**
     * Opens an FTP session in the background; ftpConn(0) on success, ftpConn(-1) on failure.
     */
    public void openFtp(final String host, final String user, final String password) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FtpUploader ftp = new FtpUploader();
                int status = 0;
                try {
                    ftp.open(host, user, password);
                    FtpUploader old = mFtp;
                    mFtp = ftp;
                    if (old != null) {
                        old.close();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "ftp " + host + ": " + e);
                    status = -1;
                }
                if (mFtpConnListener != null) {
                    mFtpConnListener.ftpConn(status);
                }
            }
        }, TAG).start();
    }

    /**
     * Stores a local file on the FTP server; upload(0, percent) while sending, upload(1, 100) when
     * stored, upload(-1, percent) on failure.
     */
    public void storfileFtp(final String path, final String ftpPath) {
        final FtpUploader ftp = mFtp;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int[] last = {0};
                try {
                    if (ftp == null) {
                        throw new IOException("ftp not open");
                    }
                    ftp.store(path, ftpPath, new FtpUploader.Progress() {
                        @Override
                        public void onProgress(int percent) {
                            last[0] = percent;
                            if (mFtpUploadListener != null) {
                                mFtpUploadListener.upload(0, percent);
                            }
                        }
                    });
                    if (mFtpUploadListener != null) {
                        mFtpUploadListener.upload(1, 100);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "ftp store " + path + ": " + e);
                    if (mFtpUploadListener != null) {
                        mFtpUploadListener.upload(-1, last[0]);
                    }
                }
            }
        }, TAG).start();
    }

    public void closeFtp() {
        FtpUploader ftp = mFtp;
        mFtp = null;
        if (ftp != null) {
            ftp.close();
        }
    }
    //</editor-fold>

    //<editor-fold desc="Ray pairing">
    /**
     * Tells the Ray station at ip:port the fish finder to pair with; pairFishFinder gets each
     * pairing state (see PairingClient).
     */
    public void setFishFinderSsid(final String ip, final int port, final String ssid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PairingClient.request(ip, port, "pair_fish_finder", ssid, new PairingClient.StatusListener() {
                    @Override
                    public void onStatus(int status, JSONObject reply) {
                        if (mRayPairFishFinderListener != null) {
                            mRayPairFishFinderListener.pairFishFinder(status);
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * Tells the remote controller at ip:port the station to pair with; pairRemode gets each
     * pairing state.
     */
    public void pairRemodeControl(final String ip, final int port, final String ssid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PairingClient.request(ip, port, "pair_remote", ssid, new PairingClient.StatusListener() {
                    @Override
                    public void onStatus(int status, JSONObject reply) {
                        if (mRayPairRemodeControlListener != null) {
                            mRayPairRemodeControlListener.pairRemode(status);
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * Called by PowerSDK when the Ray reports its base station version (PV_BS_VER).
     */
    void notifyBaseStationVer() {
        if (mRayBaseStationVerListener != null) {
            mRayBaseStationVerListener.baseStationVer();
        }
    }
    //</editor-fold>

    //<editor-fold desc="listeners">
    public void setIsPvLinkListener(BaseStationCallback.IsPvLinkListener listener) {
        mIsPvLinkListener = listener;
    }

    public void setConnectedToGroundListener(BaseStationCallback.ConnectedToGroundListener listener) {
        mConnectedToGroundListener = listener;
    }

    public void setDisconnectToGroundListener(BaseStationCallback.DisconnectToGroundListener listener) {
        mDisconnectToGroundListener = listener;
    }

    public void setConnectedToAirListener(BaseStationCallback.ConnectedToAirListener listener) {
        mConnectedToAirListener = listener;
    }

    public void setDisconnectToAirListener(BaseStationCallback.DisconnectToAirListener listener) {
        mDisconnectToAirListener = listener;
    }

    public void setFtpConnListener(BaseStationCallback.FtpConnListener listener) {
        mFtpConnListener = listener;
    }

    public void setFtpUploadListener(BaseStationCallback.FtpUploadListener listener) {
        mFtpUploadListener = listener;
    }

    public void setRayPairFishFinderListener(BaseStationCallback.RayPairFishFinderListener listener) {
        mRayPairFishFinderListener = listener;
    }

    public void setRayPairRemodeControlListener(BaseStationCallback.RayPairRemodeControlListener listener) {
        mRayPairRemodeControlListener = listener;
    }

    public void setRayBaseStationVerListener(BaseStationCallback.RayBaseStationVerListener listener) {
        mRayBaseStationVerListener = listener;
    }

    public void setGetApSSIDListener(BaseStationCallback.GetApSSIDListener listener) {
        mGetApSSIDListener = listener;
    }

    public void setGetApPasswordListener(BaseStationCallback.GetApPasswordListener listener) {
        mGetApPasswordListener = listener;
    }

    public void setGetApConnectStatusListener(BaseStationCallback.GetApConnectStatusListener listener) {
        mGetApConnectStatusListener = listener;
    }

    public void setGetGroundCountryCodeListener(BaseStationCallback.GetGroundCountryCodeListener listener) {
        mGetGroundCountryCodeListener = listener;
    }

    public void setGetGroundBatteryPowerListener(BaseStationCallback.GetGroundBatteryPowerListener listener) {
        mGetGroundBatteryPowerListener = listener;
    }

    public void setGetGroundModelListener(BaseStationCallback.GetGroundModelListener listener) {
        mGetGroundModelListener = listener;
    }

    public void setGetGroundSNListener(BaseStationCallback.GetGroundSNListener listener) {
        mGetGroundSNListener = listener;
    }

    public void setGetGroundMainCtrlHWVersionListener(BaseStationCallback.GetGroundMainCtrlHWVersionListener listener) {
        mGetGroundMainCtrlHWVersionListener = listener;
    }

    public void setGetGroundMainCtrlSWVersionListener(BaseStationCallback.GetGroundMainCtrlSWVersionListener listener) {
        mGetGroundMainCtrlSWVersionListener = listener;
    }

    public void setGetGroundRFHWVersionListener(BaseStationCallback.GetGroundRFHWVersionListener listener) {
        mGetGroundRFHWVersionListener = listener;
    }

    public void setGetGroundRFSWVersionListener(BaseStationCallback.GetGroundRFSWVersionListener listener) {
        mGetGroundRFSWVersionListener = listener;
    }

    public void setGetGroundChannelListener(BaseStationCallback.GetGroundChannelListener listener) {
        mGetGroundChannelListener = listener;
    }

    public void setGetGroundTxPowerListener(BaseStationCallback.GetGroundTxPowerListener listener) {
        mGetGroundTxPowerListener = listener;
    }

    public void setGetGroundRFSignalQualityListener(BaseStationCallback.GetGroundRFSignalQualityListener listener) {
        mGetGroundRFSignalQualityListener = listener;
    }

    public void setGetAirChannelListener(BaseStationCallback.GetAirChannelListener listener) {
        mGetAirChannelListener = listener;
    }

    public void setGetAirTxPowerListener(BaseStationCallback.GetAirTxPowerListener listener) {
        mGetAirTxPowerListener = listener;
    }

    public void setGetAirCountryCodeListener(BaseStationCallback.GetAirCountryCodeListener listener) {
        mGetAirCountryCodeListener = listener;
    }

    public void setGetAirModelListener(BaseStationCallback.GetAirModelListener listener) {
        mGetAirModelListener = listener;
    }

    public void setGetAirSNListener(BaseStationCallback.GetAirSNListener listener) {
        mGetAirSNListener = listener;
    }

    public void setGetAirMainCtrlHWVersionListener(BaseStationCallback.GetAirMainCtrlHWVersionListener listener) {
        mGetAirMainCtrlHWVersionListener = listener;
    }

    public void setGetAirMainCtrlSWVersionListener(BaseStationCallback.GetAirMainCtrlSWVersionListener listener) {
        mGetAirMainCtrlSWVersionListener = listener;
    }

    public void setGetAirRFHWVersionListener(BaseStationCallback.GetAirRFHWVersionListener listener) {
        mGetAirRFHWVersionListener = listener;
    }

    public void setGetAirRFSWVersionListener(BaseStationCallback.GetAirRFSWVersionListener listener) {
        mGetAirRFSWVersionListener = listener;
    }

    public void setGetAirRFSignalQualityListener(BaseStationCallback.GetAirRFSignalQualityListener listener) {
        mGetAirRFSignalQualityListener = listener;
    }

    public void setGetRFChannelListener(BaseStationCallback.GetRFChannelListener listener) {
        mGetRFChannelListener = listener;
    }

    public void setGetRFTxPowerListener(BaseStationCallback.GetRFTxPowerListener listener) {
        mGetRFTxPowerListener = listener;
    }

    public void setGetVideoResolutionListener(BaseStationCallback.GetVideoResolutionListener listener) {
        mGetVideoResolutionListener = listener;
    }

    public void setGetVideoRateListener(BaseStationCallback.GetVideoRateListener listener) {
        mGetVideoRateListener = listener;
    }

    public void setSetApSSIDListener(BaseStationCallback.SetApSSIDListener listener) {
        mSetApSSIDListener = listener;
    }

    public void setSetApPasswordListener(BaseStationCallback.SetApPasswordListener listener) {
        mSetApPasswordListener = listener;
    }

    public void setSetGroundCountryCodeListener(BaseStationCallback.SetGroundCountryCodeListener listener) {
        mSetGroundCountryCodeListener = listener;
    }

    public void setSetGroundSNListener(BaseStationCallback.SetGroundSNListener listener) {
        mSetGroundSNListener = listener;
    }

    public void setSetGroundChannelListener(BaseStationCallback.SetGroundChannelListener listener) {
        mSetGroundChannelListener = listener;
    }

    public void setSetGroundTxPowerListener(BaseStationCallback.SetGroundTxPowerListener listener) {
        mSetGroundTxPowerListener = listener;
    }

    public void setSetAirChannelListener(BaseStationCallback.SetAirChannelListener listener) {
        mSetAirChannelListener = listener;
    }

    public void setSetAirTxPowerListener(BaseStationCallback.SetAirTxPowerListener listener) {
        mSetAirTxPowerListener = listener;
    }

    public void setSetAirCountryCodeListener(BaseStationCallback.SetAirCountryCodeListener listener) {
        mSetAirCountryCodeListener = listener;
    }

    public void setSetAirSNListener(BaseStationCallback.SetAirSNListener listener) {
        mSetAirSNListener = listener;
    }

    public void setSetRFChannelListener(BaseStationCallback.SetRFChannelListener listener) {
        mSetRFChannelListener = listener;
    }

    public void setSetRFTxPowerListener(BaseStationCallback.SetRFTxPowerListener listener) {
        mSetRFTxPowerListener = listener;
    }

    public void setSetVideoResolutionListener(BaseStationCallback.SetVideoResolutionListener listener) {
        mSetVideoResolutionListener = listener;
    }

    public void setSetVideoRateListener(BaseStationCallback.SetVideoRateListener listener) {
        mSetVideoRateListener = listener;
    }

    public void setApplyApConfigListener(BaseStationCallback.ApplyApConfigListener listener) {
        mApplyApConfigListener = listener;
    }

    public void setApplyAirRFConfigListener(BaseStationCallback.ApplyAirRFConfigListener listener) {
        mApplyAirRFConfigListener = listener;
    }

    public void setApplyGroundRFConfigListener(BaseStationCallback.ApplyGroundRFConfigListener listener) {
        mApplyGroundRFConfigListener = listener;
    }

    public void setApplyRFConfigListener(BaseStationCallback.ApplyRFConfigListener listener) {
        mApplyRFConfigListener = listener;
    }

    public void setResetGroundRFListener(BaseStationCallback.ResetGroundRFListener listener) {
        mResetGroundRFListener = listener;
    }

    public void setRebootGroundRFListener(BaseStationCallback.RebootGroundRFListener listener) {
        mRebootGroundRFListener = listener;
    }

    public void setResetAirRFListener(BaseStationCallback.ResetAirRFListener listener) {
        mResetAirRFListener = listener;
    }

    public void setRebootAirRFListener(BaseStationCallback.RebootAirRFListener listener) {
        mRebootAirRFListener = listener;
    }

    public void setPairRFListener(BaseStationCallback.PairRFListener listener) {
        mPairRFListener = listener;
    }
    //</editor-fold>
}
