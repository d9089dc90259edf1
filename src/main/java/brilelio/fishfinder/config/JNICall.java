package brilelio.fishfinder.config;

import android.graphics.Bitmap;

import brilelio.fishfinder.SonarPacketInfo;

/**
 * Entry points of the sonar library libnavnative, loaded by the application
 * (System.loadLibrary("navnative")). The library keeps the sonar settings (the menu option
 * store, gain, language, units), talks to the sonar over the phone's Wi-Fi in run mode 1 or plays
 * the demo recording in run mode 0, and renders the scrolling sonar chart into a bitmap.
 *
 * Return values are 0/1 flags unless stated; NDKLoad returns -1 when the sonar cannot be used.
 */
public class JNICall {

	// ---- set-up -----------------------------------------------------------------------------

	/** Directory where the library keeps its settings. */
	public static native int NDKSetDataPath(String path);

	/** Wi-Fi MAC of this phone (6 bytes); the sonar tells its master phone by it. */
	public static native int NDKSetMacAddress(byte[] mac);

	/** IPv4 address of this phone on the sonar's network, dotted. */
	public static native int NDKSetIPAddress(String ip);

	/** 1 when the phone's Wi-Fi is on and joined to a network, else 0. */
	public static native int NDKServerSetWifiState(int state);

	/** 1 when the phone is on the sonar's Wi-Fi and the sonar answers, else 0. */
	public static native int NDKWifiIsValid();

	/** Recording played in demo mode (assets/demo.bin). */
	public static native int NDKSetDemoData(byte[] data);

	/** Starts the sonar session: mode 0 plays the demo recording, mode 1 uses the device. */
	public static native int NDKLoad(int mode);

	public static native int NDKUnload(int flag);

	// ---- master / slave ---------------------------------------------------------------------

	/** 1 when this phone is the master of the sonar (may change its settings). */
	public static native int NDKIsMasterDevice();

	/** 1 when the sonar has a master password. */
	public static native int NDKIsMasterConfig();

	/** 1 in device mode while this phone is only a slave. */
	public static native int NDKIsSlaveMode();

	/**
	 * Makes this phone the master. The first password given to a sonar becomes its master
	 * password; later the old password must match. The master may set a new one.
	 * Passwords are 8 bytes. Returns 1 on success.
	 */
	public static native int NDKSetMasterDevice(byte[] oldPassword, byte[] newPassword);

	// ---- network task and polling -------------------------------------------------------------

	/** Runs the network task; blocks until NDKServerStopNetworkTask. */
	public static native int NDKServerStart();

	public static native int NDKServerStopNetworkTask();

	/** 0 while the link is fine, -1 when the sonar is lost, -2 when another phone took over. */
	public static native int NDKServerNetworkMonitor();

	/** 1 when sonar pings arrived over Wi-Fi since the last call. */
	public static native int NDKServerCheckPacketFromWiFi();

	/** 1 when the chart advanced (demo playback) since the last call. */
	public static native int NDKServerUpdatePacket();

	/** 1 when settings changed so that the chart must be drawn again. */
	public static native int NDKServerDetect();

	/** Delay in milliseconds until the next chart poll (from the chart speed). */
	public static native int NDKGetScreenUpdateSeconds();

	/** Latest depth and temperature; returns 0 when a reading is there, else -1. */
	public static native int NDKGetSonarPacket(SonarPacketInfo info);

	// ---- chart --------------------------------------------------------------------------------

	/** Draws the chart into the bitmap; returns 0 when nothing changed since the last call. */
	public static native int NDKRenderView(Bitmap bitmap, long flags);

	/** Orientation (0 landscape, 1 portrait) and chart size in bitmap pixels. */
	public static native int NDKServerSetViewMode(int mode, int width, int height);

	public static native int NDKServerKey(int key);

	public static native int NDKServerGetZoomState();

	public static native int NDKServerGetLockState();

	public static native int NDKServerTouchBegin(int count, float x0, float y0, float x1, float y1);

	public static native int NDKServerTouchMoved(int count, float x0, float y0, float x1, float y1);

	public static native int NDKServerTouchEnded(int index);

	public static native int NDKServerTouchCancelled(int index);

	// ---- device -------------------------------------------------------------------------------

	/** 0 none, 1 T-POD, 2 T-BOX, 3 T200. */
	public static native int NDKServerGetDeviceType();

	public static native int NDKGetFrequencyWorkMode();

	/** Battery of the sonar, 0 (empty) to 10 (full). */
	public static native int NDKServerGetDevicePowerState();

	public static native String NDKGetDeviceSN();

	// ---- settings -----------------------------------------------------------------------------

	/** Menu option store: op 0 init, 1 count, 2 get, 3 check, 4 set; op -1 tells whether the chart shows simulated data. */
	public static native int NDKMenuOption(int op, int id, int value);

	public static native int NDKGetSonarGain();

	public static native int NDKSetSonarGain(int gain);

	/** Transparency of the reading panel in tenths. */
	public static native int NDKGetTransparency();

	public static native int NDKSonarGetLanguage();

	public static native int NDKSonarSetLanguage(int language);

	public static native int NDKGetTemperatureCompensation();

	public static native int NDKSetTemperatureCompensation(int position);

	public static native int NDKGetShareTracks();

	public static native int NDKSetShareTracks(int share);
}
