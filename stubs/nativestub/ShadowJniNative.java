/*
 * Stand-in for the native library power_sdk behind com.selvovan.w4camera.jni.JniNative (the boat
 * camera SDK): a Robolectric shadow doing the device side of each native method. Every command
 * becomes a request to the boat camera's CGI (http://<gcs.lan>.10/cgi-bin/hi3559/..., served by the
 * device stand-in, stubs/device) on a worker thread, and the camera's answer is handed to the
 * JniNative callback of the same name (setISO -> CameraNotifySetISOListener, getFileList ->
 * CameraNotifyGetFileListListener ...), as the native library calls them. Natives return 0 once the
 * command is queued, -1 before initCamera / after unInitCamera.
 */
package nativestub;

import com.selvovan.w4camera.jni.JniNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Implements(JniNative.class)
public class ShadowJniNative {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "power_sdk");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile boolean initialized;

    @Resetter
    public static void reset() {
        initialized = false;
    }

    private static String cgi(String command) {
        return "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/" + command;
    }

    /**
     * Reaches the camera, then reports the connection state as the SDK's return codes do: 0
     * (JNI_NATIVES_RETURN_VALUE_SUCCESS) connected, -1 not.
     */
    @Implementation
    protected static int initCamera(int ms) {
        initialized = true;
        WORKER.execute(() -> {
            String answer = request("getworkmode.cgi?&-act=get", ms);
            callback("CameraNotifyConnectionListener", answer == null ? "-1" : "0");
        });
        return 0;
    }

    @Implementation
    protected static int unInitCamera() {
        initialized = false;
        return 0;
    }

    @Implementation
    protected static int registerCallbacks() {
        return initialized ? 0 : -1;
    }

    @Implementation
    protected static int setImageSize(int index, int value) {
        return command("setImageSize", "setparameter.cgi?&-act=set&-workmode=00&-type=0&-value=" + value);
    }

    @Implementation
    protected static int getImageSize(int value) {
        return command("getImageSize", "getparameter.cgi?&-act=get&-workmode=00&-type=0");
    }

    @Implementation
    protected static int getSDCardCapacity(int value) {
        return command("getSDCardCapacity", "getsdcapacity.cgi?");
    }

    @Implementation
    protected static int getFileList(int start, int offset) {
        return command("getFileList", "getfilelist.cgi?&-start=" + start + "&-offset=" + offset);
    }

    @Implementation
    protected static int deleteFile(String name) {
        try {
            return command("deleteFile", "deletefile.cgi?&-name=" + URLEncoder.encode(name, "UTF-8"));
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected static int formatSDCard(int value) {
        return command("formatSDCard", "sdcommand.cgi?&-format");
    }

    @Implementation
    protected static int factoryReset(int value) {
        return command("factoryReset", "reset.cgi?");
    }

    @Implementation
    protected static int resetParameters(int value) {
        return command("resetParameters", "reset.cgi?");
    }

    @Implementation
    protected static int setContinuousShootingTimes(int value) {
        return command("setContinuousShootingTimes", "setparameter.cgi?&-act=set&-workmode=10&-type=1&-value=" + value);
    }

    @Implementation
    protected static int setPhotoSharpness(int value) {
        return command("setPhotoSharpness", "setparameter.cgi?&-act=set&-workmode=00&-type=1&-value=" + value);
    }

    @Implementation
    protected static int setMeteringMode(int value) {
        return command("setMeteringMode", "setparameter.cgi?&-act=set&-workmode=00&-type=4&-value=" + value);
    }

    @Implementation
    protected static int setISO(int value) {
        return command("setISO", "setparameter.cgi?&-act=set&-workmode=00&-type=6&-value=" + value);
    }

    @Implementation
    protected static int setShutterSpeed(int value) {
        return command("setShutterSpeed", "setparameter.cgi?&-act=set&-workmode=00&-type=7&-value=" + value);
    }

    @Implementation
    protected static int setWhiteBalance(int value) {
        return command("setWhiteBalance", "setparameter.cgi?&-act=set&-workmode=00&-type=5&-value=" + value);
    }

    @Implementation
    protected static int setAntiFlickerMode(int value) {
        return command("setAntiFlickerMode", "setparameter.cgi?&-act=set&-workmode=30&-type=0&-value=" + value);
    }

    @Implementation
    protected static int setPhotoStyle(int value) {
        return command("setPhotoStyle", "setparameter.cgi?&-act=set&-workmode=00&-type=2&-value=" + value);
    }

    @Implementation
    protected static int setVideoQuality(int value) {
        return command("setVideoQuality", "setparameter.cgi?&-act=set&-workmode=20&-type=1&-value=" + value);
    }

    @Implementation
    protected static int setEV(int value) {
        return command("setEV", "setparameter.cgi?&-act=set&-workmode=00&-type=3&-value=" + value);
    }

    @Implementation
    protected static int setVideoResolution(int value) {
        return command("setVideoResolution", "setparameter.cgi?&-act=set&-workmode=20&-type=0&-value=" + value);
    }

    @Implementation
    protected static int setVideoStandard(int value) {
        return command("setVideoStandard", "setparameter.cgi?&-act=set&-workmode=20&-type=2&-value=" + value);
    }

    @Implementation
    protected static int setPreviewGrid(int value) {
        return command("setPreviewGrid", "setparameter.cgi?&-act=set&-workmode=30&-type=1&-value=" + value);
    }

    @Implementation
    protected static int setPreviewCenterPoint(int value) {
        return command("setPreviewCenterPoint", "setparameter.cgi?&-act=set&-workmode=30&-type=2&-value=" + value);
    }

    @Implementation
    protected static int setPreviewResolution(int value) {
        return command("setPreviewResolution", "setparameter.cgi?&-act=set&-workmode=30&-type=7&-value=" + value);
    }

    @Implementation
    protected static int setLongTimeExposure(int value) {
        return command("setLongTimeExposure", "setparameter.cgi?&-act=set&-workmode=00&-type=10&-value=" + value);
    }

    @Implementation
    protected static int setPhotoFileFormat(int value) {
        return command("setPhotoFileFormat", "setparameter.cgi?&-act=set&-workmode=00&-type=8&-value=" + value);
    }

    @Implementation
    protected static int setPhotoMode(int value) {
        return command("setPhotoMode", "setparameter.cgi?&-act=set&-workmode=00&-type=11&-value=" + value);
    }

    @Implementation
    protected static int setTimerShooting(int value) {
        return command("setTimerShooting", "setparameter.cgi?&-act=set&-workmode=10&-type=2&-value=" + value);
    }

    @Implementation
    protected static int setPhotoNamingRule(int value) {
        return command("setPhotoNamingRule", "setparameter.cgi?&-act=set&-workmode=00&-type=9&-value=" + value);
    }

    @Implementation
    protected static int enableHDR(int value) {
        return command("enableHDR", "setparameter.cgi?&-act=set&-workmode=30&-type=4&-value=" + value);
    }

    @Implementation
    protected static int enableOverExposurePrompt(int value) {
        return command("enableOverExposurePrompt", "setparameter.cgi?&-act=set&-workmode=30&-type=6&-value=" + value);
    }

    @Implementation
    protected static int showHistoGram(int value) {
        return command("showHistoGram", "setparameter.cgi?&-act=set&-workmode=30&-type=3&-value=" + value);
    }

    @Implementation
    protected static int enableVideoSubtitle(int value) {
        return command("enableVideoSubtitle", "setparameter.cgi?&-act=set&-workmode=20&-type=6&-value=" + value);
    }

    @Implementation
    protected static int setVideoRecordingTime(int value) {
        return command("setVideoRecordingTime", "setparameter.cgi?&-act=set&-workmode=20&-type=5&-value=" + value);
    }

    @Implementation
    protected static int setVideoMode(int value) {
        return command("setVideoMode", "setparameter.cgi?&-act=set&-workmode=20&-type=7&-value=" + value);
    }

    @Implementation
    protected static int enableSlowMotionVideoRecording(int value) {
        return command("enableSlowMotionVideoRecording", "setparameter.cgi?&-act=set&-workmode=24&-type=1&-value=" + value);
    }

    @Implementation
    protected static int setVideoFileFormat(int value) {
        return command("setVideoFileFormat", "setparameter.cgi?&-act=set&-workmode=20&-type=3&-value=" + value);
    }

    @Implementation
    protected static int setVideoEffect(int value) {
        return command("setVideoEffect", "setparameter.cgi?&-act=set&-workmode=20&-type=4&-value=" + value);
    }

    @Implementation
    protected static int getWhiteBalance() {
        return command("getWhiteBalance", "getparameter.cgi?&-act=get&-workmode=00&-type=5");
    }

    @Implementation
    protected static int getEV() {
        return command("getEV", "getparameter.cgi?&-act=get&-workmode=00&-type=3");
    }

    @Implementation
    protected static int getContinuousShootingTimes() {
        return command("getContinuousShootingTimes", "getparameter.cgi?&-act=get&-workmode=10&-type=1");
    }

    @Implementation
    protected static int getISO() {
        return command("getISO", "getparameter.cgi?&-act=get&-workmode=00&-type=6");
    }

    @Implementation
    protected static int getMeteringMode() {
        return command("getMeteringMode", "getparameter.cgi?&-act=get&-workmode=00&-type=4");
    }

    @Implementation
    protected static int getLongTimeExposure() {
        return command("getLongTimeExposure", "getparameter.cgi?&-act=get&-workmode=00&-type=10");
    }

    @Implementation
    protected static int getTimerShooting() {
        return command("getTimerShooting", "getparameter.cgi?&-act=get&-workmode=10&-type=2");
    }

    @Implementation
    protected static int getVideoRecordingTime() {
        return command("getVideoRecordingTime", "getparameter.cgi?&-act=get&-workmode=20&-type=5");
    }

    @Implementation
    protected static int getSlowMotionVideoRecordingInfo() {
        return command("getSlowMotionVideoRecordingInfo", "getparameter.cgi?&-act=get&-workmode=24&-type=0");
    }

    @Implementation
    protected static int getHDRInfo() {
        return command("getHDRInfo", "getparameter.cgi?&-act=get&-workmode=30&-type=4");
    }

    @Implementation
    protected static int enableImageStabilization(int value) {
        return command("enableImageStabilization", "setdis.cgi?&-act=set&-enable=" + value);
    }

    @Implementation
    protected static int setReversal(int value) {
        return command("setReversal", "setflip.cgi?&-act=set&-enable=" + value);
    }

    @Implementation
    protected static int setLDC(int value) {
        return command("setLDC", "setldc.cgi?&-act=set&-enable=" + value);
    }

    @Implementation
    protected static int startPhoto() {
        return command("startPhoto", "takephoto.cgi?");
    }

    @Implementation
    protected static int stopPhoto() {
        return command("stopPhoto", null);
    }

    @Implementation
    protected static int startRecord() {
        return command("startRecord", "startrecord.cgi?");
    }

    @Implementation
    protected static int stopRecord() {
        return command("stopRecord", "stoprecord.cgi?");
    }

    @Implementation
    protected static int deleteAllFiles() {
        return command("deleteAllFiles", "deleteall.cgi?");
    }

    @Implementation
    protected static int getFileCount() {
        return command("getFileCount", "getfilecount.cgi?");
    }

    @Implementation
    protected static int getShootingMode() {
        return command("getShootingMode", "getworkmode.cgi?&-act=get");
    }

    /** Queues the request; its answer (or "Success" for a command with no request) goes to the callback. */
    private static int command(final String nativeName, final String request) {
        if (!initialized) {
            return -1;
        }
        WORKER.execute(() -> {
            String answer = request == null ? "Success" : request(request, 3000);
            if (answer == null) {
                callback("CameraNotifyConnectionListener", "-1");
            } else {
                callback("CameraNotify" + Character.toUpperCase(nativeName.charAt(0)) + nativeName.substring(1) + "Listener", answer);
            }
        });
        return 0;
    }

    private static String request(String command, int timeout) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(cgi(command)).openConnection();
            conn.setConnectTimeout(Math.max(timeout, 500));
            conn.setReadTimeout(3000);
            conn.setRequestMethod("POST");
            if (conn.getResponseCode() != 200) {
                return "Failed";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** Calls JniNative's static callback of that name (the match ignores case), as the native side does. */
    private static void callback(String name, String answer) {
        for (Method method : JniNative.class.getDeclaredMethods()) {
            if (!method.getName().equalsIgnoreCase(name) || method.getParameterTypes().length != 1) {
                continue;
            }
            try {
                method.setAccessible(true);
                if (method.getParameterTypes()[0] == int.class) {
                    method.invoke(null, intOf(answer));
                } else {
                    method.invoke(null, answer);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
    }

    /** The value index of a getparameter answer, or the answer itself when it is a number. */
    private static int intOf(String answer) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("Val\"\\s*:\\s*\"?(-?\\d+)").matcher(answer);
        if (m.find()) {
            return Integer.parseInt(m.group(1));
        }
        try {
            return Integer.parseInt(answer.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
