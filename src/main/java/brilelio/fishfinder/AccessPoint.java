package brilelio.fishfinder;

import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import brilelio.fishfiinder.R;

/**
 * One Wi-Fi network of the connect list: its name, security, signal, saved configuration and
 * connection state. Sorted with the connected network first, then by signal, then by name.
 */
public class AccessPoint implements Comparable<AccessPoint> {

	/** Security: 0 open, 1 WEP, 2 WPA/WPA2 PSK, 3 802.1x EAP. */
	static final int SECURITY_NONE = 0;
	static final int SECURITY_WEP = 1;
	static final int SECURITY_PSK = 2;
	static final int SECURITY_EAP = 3;

	private String mSsid;
	private int mSecurity;
	private int mRssi = Integer.MAX_VALUE;
	private int mNetworkId = -1;
	private WifiConfiguration mConfig;
	private NetworkInfo.DetailedState mState;

	public AccessPoint(WifiConfiguration config) {
		mSsid = (config.SSID == null) ? "" : config.SSID.replace("\"", "");
		mSecurity = getSecurity(config);
		loadWifiConfig(config);
	}

	public AccessPoint(ScanResult result) {
		mSsid = result.SSID;
		mSecurity = getSecurity(result);
		mRssi = result.level;
	}

	private static int getSecurity(WifiConfiguration config) {
		if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) return SECURITY_PSK;
		if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
				|| config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) return SECURITY_EAP;
		return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
	}

	private static int getSecurity(ScanResult result) {
		String cap = (result.capabilities == null) ? "" : result.capabilities;
		if (cap.contains("WEP")) return SECURITY_WEP;
		if (cap.contains("PSK")) return SECURITY_PSK;
		if (cap.contains("EAP")) return SECURITY_EAP;
		return SECURITY_NONE;
	}

	/** Takes the signal of a scan result of this network when it is stronger. */
	public void update(ScanResult result) {
		if (mSsid.equals(result.SSID)) {
			if (mRssi == Integer.MAX_VALUE || result.level > mRssi) {
				mRssi = result.level;
			}
			mSecurity = getSecurity(result);
		}
	}

	public void loadWifiConfig(WifiConfiguration config) {
		mConfig = config;
		mNetworkId = (config != null) ? config.networkId : -1;
	}

	public WifiConfiguration getWifiConfig() {
		return mConfig;
	}

	public void setWifiInfo(WifiInfo info) {
		if (info != null) {
			mRssi = info.getRssi();
			mNetworkId = info.getNetworkId();
		}
	}

	public String getSSid() {
		return mSsid;
	}

	public int getSecurity() {
		return mSecurity;
	}

	public boolean noPassword() {
		return mSecurity == SECURITY_NONE;
	}

	public int getNetWorkId() {
		return mNetworkId;
	}

	public void setState(NetworkInfo.DetailedState state) {
		mState = state;
	}

	public NetworkInfo.DetailedState getState() {
		return mState;
	}

	public boolean isConnected() {
		return mState == NetworkInfo.DetailedState.CONNECTED;
	}

	/** Signal level 0..4, or -1 when the network is out of range. */
	public int getLevel() {
		if (mRssi == Integer.MAX_VALUE) return -1;
		return WifiManager.calculateSignalLevel(mRssi, 5);
	}

	/** Text of the connection state. */
	public int getStatusRes() {
		if (mState == null) return R.string.wifi_state_disconnected;
		switch (mState) {
		case CONNECTED:
			return R.string.wifi_state_connected;
		case CONNECTING:
		case AUTHENTICATING:
		case OBTAINING_IPADDR:
		case SCANNING:
			return R.string.wifi_state_connecting;
		case DISCONNECTING:
			return R.string.wifi_state_disconnecting;
		default:
			return R.string.wifi_state_disconnected;
		}
	}

	@Override
	public int compareTo(AccessPoint other) {
		if (isConnected() != other.isConnected()) return isConnected() ? -1 : 1;
		if (mRssi != other.mRssi) {
			if (mRssi == Integer.MAX_VALUE) return 1;
			if (other.mRssi == Integer.MAX_VALUE) return -1;
			return (other.mRssi > mRssi) ? 1 : -1;
		}
		return mSsid.compareToIgnoreCase(other.mSsid);
	}
}
