/*
 * Defines the operations a base-station backend must offer: reading and writing the access point
 * name and password, checking ground and air links, starting connection attempts with a timeout,
 * and querying or setting hardware details such as serial numbers, versions, country codes,
 * channels and transmit power. Because it extends the listener collection, each backend can report
 * asynchronous results, such as a read SSID, through the inherited notify methods.
 */
package com.alnevex.basestationlibrary;

/**
 * Most query methods return a boolean rather than the value itself; where the shown backends call
 * their vendor SDK, that boolean is passed straight through from the SDK call.
 */
public abstract class BaseStationManager extends BaseStationCollection {

    /**
     * 获取Ap名
     */
    public abstract void getApSSID();

    /**
     * 设置Ap名
     *
     * @param ssid
     */
    public abstract void setApSSID(String ssid);

    /**
     * 获取Ap密码
     *
     * @return
     */
    public abstract boolean getApPassword();

    /**
     * 设置Ap密码
     *
     * @param apPassword 8个字符以上
     * @return
     */
    public abstract boolean setApPassword(String apPassword);

    /**
     * Ap名和Ap密码设置完成后通过该方式使之有效
     *
     * @return
     * @Deprecated not open for use
     */
    @Deprecated
    public abstract boolean applyApConfig();

    @Deprecated
    public abstract boolean getApConnectStatus();

    /**
     * 获取地面连接状态，判断用户是否连接了遥控器，
     *
     * @return
     */
    public abstract boolean getDlConnectStatus();

    /**
     * 判断地面连接状态，判断APP是否可以和地面站通信
     *
     * @return
     */
    public abstract boolean isGroundConnected();

    /**
     * 添加连接，地面不需要
     *
     * @param timeout
     * @return
     */
    public abstract void tryConnectGroundWithTimeout(long timeout);

    /**
     * Country code reads and writes exist for both the ground and air sides, and both shown
     * backends forward them to their SDK.
     */
    public abstract boolean getGroundCountryCode();

    public abstract boolean setGroundCountryCode(int countryCode);

    public abstract boolean getGroundChannel();

    @Deprecated
    public abstract boolean setGroundChannel(int channel);

    public abstract boolean getGroundMainCtrlSWVersion();

    @Deprecated
    public abstract boolean getGroundModel();

    public abstract boolean getGroundSN();
    public abstract boolean getGroundMainCtrlHWVersion();
    public abstract boolean getGroundRFSignalQuality();
    public abstract boolean getGroundTxPower();

    public abstract boolean isAirConnected();
    /**
     * Returns nothing; the VF backend reports the outcome later through
     * notifyOnTryConnectAirListeners.
     */
    public abstract void tryConnectAirWithTimeout(long timeout);
    @Deprecated
    public abstract boolean getAirModel();

    public abstract boolean getAirSN();
    public abstract boolean getAirMainCtrlHWVersion();
    public abstract boolean getAirMainCtrlSWVersion();
    public abstract boolean getAirCountryCode();
    public abstract boolean setAirCountryCode(int countryCode);
    public abstract boolean getAirRFSWVersion();
    public abstract boolean getAirRFHWVersion();
    public abstract boolean getAirRFSignalQuality();
    public abstract boolean getAirTxPower();
    public abstract boolean setAirTxPower(int txPower);
    @Deprecated
    public abstract boolean getVideoRate();
    @Deprecated
    public abstract boolean getVideoResolution();
    public abstract boolean getGroundRFHWVersion();
    public abstract boolean getGroundRFSWVersion();
    public abstract boolean getRFChannel();

}
