/*
 * Robolectric shadow standing in for the native methods of brilelio.fishfinder.config.JNICall,
 * i.e. for the sonar library libnavnative. The work is done by NavNative (settings, master
 * password, demo playback, the sonar on the Wi-Fi, chart rendering).
 */
package nativestub;

import android.graphics.Bitmap;

import brilelio.fishfinder.SonarPacketInfo;
import brilelio.fishfinder.config.JNICall;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JNICall.class)
public class ShadowJNICall {

    private static NavNative lib() {
        return NavNative.get();
    }

    @Implementation
    protected static int NDKSetDataPath(String path) { return lib().setDataPath(path); }

    @Implementation
    protected static int NDKSetMacAddress(byte[] mac) { return lib().setMac(mac); }

    @Implementation
    protected static int NDKSetIPAddress(String ip) { return lib().setIp(ip); }

    @Implementation
    protected static int NDKServerSetWifiState(int state) { return lib().setWifiState(state); }

    @Implementation
    protected static int NDKWifiIsValid() { return lib().wifiIsValid(); }

    @Implementation
    protected static int NDKSetDemoData(byte[] data) { return lib().setDemoData(data); }

    @Implementation
    protected static int NDKLoad(int mode) { return lib().load(mode); }

    @Implementation
    protected static int NDKUnload(int flag) { return lib().unload(); }

    @Implementation
    protected static int NDKIsMasterDevice() { return lib().isMaster(); }

    @Implementation
    protected static int NDKIsMasterConfig() { return lib().isMasterConfigured(); }

    @Implementation
    protected static int NDKIsSlaveMode() { return lib().isSlaveMode(); }

    @Implementation
    protected static int NDKSetMasterDevice(byte[] oldPassword, byte[] newPassword) {
        return lib().setMaster(oldPassword, newPassword);
    }

    @Implementation
    protected static int NDKServerStart() { return lib().serverStart(); }

    @Implementation
    protected static int NDKServerStopNetworkTask() { return lib().stopNetworkTask(); }

    @Implementation
    protected static int NDKServerNetworkMonitor() { return lib().networkMonitor(); }

    @Implementation
    protected static int NDKServerCheckPacketFromWiFi() { return lib().checkPacketFromWifi(); }

    @Implementation
    protected static int NDKServerUpdatePacket() { return lib().updatePacket(); }

    @Implementation
    protected static int NDKServerDetect() { return lib().detect(); }

    @Implementation
    protected static int NDKGetScreenUpdateSeconds() { return lib().chartDelayMs(); }

    @Implementation
    protected static int NDKGetSonarPacket(SonarPacketInfo info) { return lib().sonarPacket(info); }

    @Implementation
    protected static int NDKRenderView(Bitmap bitmap, long flags) { return lib().render(bitmap); }

    @Implementation
    protected static int NDKServerSetViewMode(int mode, int width, int height) {
        return lib().setViewMode(mode, width, height);
    }

    @Implementation
    protected static int NDKServerKey(int key) { return lib().key(key); }

    @Implementation
    protected static int NDKServerGetZoomState() { return lib().zoomState(); }

    @Implementation
    protected static int NDKServerGetLockState() { return lib().lockState(); }

    @Implementation
    protected static int NDKServerTouchBegin(int count, float x0, float y0, float x1, float y1) {
        return lib().touch(count, y0);
    }

    @Implementation
    protected static int NDKServerTouchMoved(int count, float x0, float y0, float x1, float y1) {
        return lib().touch(count, y0);
    }

    @Implementation
    protected static int NDKServerTouchEnded(int index) { return lib().touchEnded(); }

    @Implementation
    protected static int NDKServerTouchCancelled(int index) { return 0; }

    @Implementation
    protected static int NDKServerGetDeviceType() { return lib().deviceType(); }

    @Implementation
    protected static int NDKGetFrequencyWorkMode() { return lib().frequencyWorkMode(); }

    @Implementation
    protected static int NDKServerGetDevicePowerState() { return lib().powerState(); }

    @Implementation
    protected static String NDKGetDeviceSN() { return lib().serialNumber(); }

    @Implementation
    protected static int NDKMenuOption(int op, int id, int value) { return lib().menuOption(op, id, value); }

    @Implementation
    protected static int NDKGetSonarGain() { return lib().gain(); }

    @Implementation
    protected static int NDKSetSonarGain(int gain) { return lib().setGain(gain); }

    @Implementation
    protected static int NDKGetTransparency() { return lib().transparency(); }

    @Implementation
    protected static int NDKSonarGetLanguage() { return lib().language(); }

    @Implementation
    protected static int NDKSonarSetLanguage(int language) { return lib().setLanguage(language); }

    @Implementation
    protected static int NDKGetTemperatureCompensation() { return lib().temperatureCompensation(); }

    @Implementation
    protected static int NDKSetTemperatureCompensation(int position) {
        return lib().setTemperatureCompensation(position);
    }

    @Implementation
    protected static int NDKGetShareTracks() { return lib().shareTracks(); }

    @Implementation
    protected static int NDKSetShareTracks(int share) { return lib().setShareTracks(share); }
}
