package com.selvovan.powersdk.callback;

/**
 * Base station (ground RF unit, air RF unit, Wi-Fi AP, FTP) listeners and the Ray pairing results.
 * Each get/set result carries the value and whether the station answered with success.
 */
public class BaseStationCallback {

    public interface ApplyAirRFConfigListener {
        void applyAirRFConfig(boolean success);
    }

    public interface ApplyApConfigListener {
        void applyApConfig(boolean success);
    }

    public interface ApplyGroundRFConfigListener {
        void applyGroundRFConfig(boolean success);
    }

    public interface ApplyRFConfigListener {
        void applyRFConfig(boolean success);
    }

    public interface ConnectedToAirListener {
        void connectedToAir();
    }

    public interface ConnectedToGroundListener {
        void connectedToGround();
    }

    public interface DisconnectToAirListener {
        void onDisconnectToAir();
    }

    public interface DisconnectToGroundListener {
        void onDisconnectToGround();
    }

    public interface FtpConnListener {
        void ftpConn(int status);
    }

    public interface FtpUploadListener {
        void upload(int status, int process);
    }

    public interface GetAirChannelListener {
        void onGetAirChannel(int channel, boolean success);
    }

    public interface GetAirCountryCodeListener {
        void onGetAirCountryCode(int code, boolean success);
    }

    public interface GetAirMainCtrlHWVersionListener {
        void getAirMainCtrlHWVersion(String version, boolean success);
    }

    public interface GetAirMainCtrlSWVersionListener {
        void getAirMainCtrlSWVersion(String version, boolean success);
    }

    public interface GetAirModelListener {
        void getAirModel(String name, boolean success);
    }

    public interface GetAirRFHWVersionListener {
        void getAirRFHWVersion(String version, boolean success);
    }

    public interface GetAirRFSWVersionListener {
        void getAirRFSWVersion(String version, boolean success);
    }

    public interface GetAirRFSignalQualityListener {
        void getAirRFSignalQuality(int rssi, int snr, int noise, boolean success);
    }

    public interface GetAirSNListener {
        void getAirSN(String sn, boolean success);
    }

    public interface GetAirTxPowerListener {
        void onGetAirTxPower(int power, boolean success);
    }

    public interface GetApConnectStatusListener {
        void getApConnectStatus(int status, boolean success);
    }

    public interface GetApPasswordListener {
        void getApPassword(String password, boolean success);
    }

    public interface GetApSSIDListener {
        void getApSSID(String ssid, boolean success);
    }

    public interface GetGroundBatteryPowerListener {
        void getGroundBatteryPower(float power, boolean success);
    }

    public interface GetGroundChannelListener {
        void onGetGroundChannel(int channel, boolean success);
    }

    public interface GetGroundCountryCodeListener {
        void getGroundCountryCode(int code, boolean success);
    }

    public interface GetGroundMainCtrlHWVersionListener {
        void getGroundMainCtrlHWVersion(String version, boolean success);
    }

    public interface GetGroundMainCtrlSWVersionListener {
        void getGroundMainCtrlSWVersion(String version, boolean success);
    }

    public interface GetGroundModelListener {
        void getGroundModel(String model, boolean success);
    }

    public interface GetGroundRFHWVersionListener {
        void getGroundRFHWVersion(String version, boolean success);
    }

    public interface GetGroundRFSWVersionListener {
        void getGroundRFSWVersion(String version, boolean success);
    }

    public interface GetGroundRFSignalQualityListener {
        void getGroundRFSignalQuality(int rssi, int snr, int noise, boolean success);
    }

    public interface GetGroundSNListener {
        void getGroundSN(String sn, boolean success);
    }

    public interface GetGroundTxPowerListener {
        void onGetGroundTxPower(int power, boolean success);
    }

    public interface GetRFChannelListener {
        void getRFChannel(int channel, boolean success);
    }

    public interface GetRFTxPowerListener {
        void getRFTxPower(int power, boolean success);
    }

    public interface GetVideoRateListener {
        void getVideoRate(int rate, boolean success);
    }

    public interface GetVideoResolutionListener {
        void getVideoResolution(int resolution, boolean success);
    }

    public interface IsPvLinkListener {
        void onIsPvLink(boolean is);
    }

    public interface PairRFListener {
        void pairRF(boolean success);
    }

    public interface RayBaseStationVerListener {
        void baseStationVer();
    }

    public interface RayPairFishFinderListener {
        void pairFishFinder(int state);
    }

    public interface RayPairRemodeControlListener {
        void pairRemode(int state);
    }

    public interface RebootAirRFListener {
        void rebootAirRF(boolean success);
    }

    public interface RebootGroundRFListener {
        void rebootGroundRF(boolean success);
    }

    public interface ResetAirRFListener {
        void resetAirRF(boolean success);
    }

    public interface ResetGroundRFListener {
        void resetGroundRF(boolean success);
    }

    public interface SetAirChannelListener {
        void onSetAirChannel(int channel, boolean success);
    }

    public interface SetAirCountryCodeListener {
        void setAirCountryCode(int code, boolean success);
    }

    public interface SetAirSNListener {
        void setAirSN(String sn, boolean success);
    }

    public interface SetAirTxPowerListener {
        void onSetAirTxPower(int power, boolean success);
    }

    public interface SetApPasswordListener {
        void setApPassword(String password, boolean success);
    }

    public interface SetApSSIDListener {
        void setApSSID(String ssid, boolean success);
    }

    public interface SetGroundChannelListener {
        void onSetGroundChannel(int channel, boolean success);
    }

    public interface SetGroundCountryCodeListener {
        void setGroundCountryCode(int code, boolean success);
    }

    public interface SetGroundSNListener {
        void setGroundSN(String sn, boolean success);
    }

    public interface SetGroundTxPowerListener {
        void onSetGroundTxPower(int power, boolean success);
    }

    public interface SetRFChannelListener {
        void setRFChannel(int channel, boolean success);
    }

    public interface SetRFTxPowerListener {
        void setRFTxPower(int power, boolean success);
    }

    public interface SetVideoRateListener {
        void setVideoRate(int rate, boolean success);
    }

    public interface SetVideoResolutionListener {
        void setVideoResolution(int resolution, boolean success);
    }
}
