/*
 * Drives a Wi-Fi camera through RemoteCam and shows its live video through FFmpegPlayer on a GL
 * surface. The constructor runs initFFmpeg (opens the UDP stream), then initAmba (passes the Wi-Fi
 * SSID and IP, resets and starts a session), then setListener (registers for render,
 * remote-control and camera callbacks). The shared flag isRenderSuccess gates photo taking:
 * renderSuccess and render code 16 set it, while code 17, takePhoto and the delayed RENDER_ERROR
 * message clear it. Remote-control codes and camera callbacks become messages for AmbaHandler,
 * which calls back into this manager. videoDestroy undoes the registrations.
 */
package com.selvovan.gcs.ui.manager;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Message;

import com.qualarel.ffmpeg.FFmpegPlayer;
import com.qualarel.ffmpeg.MGLSurfaceView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.ui.aty.water.AmbaCameraController;
import com.selvovan.gcs.ui.controller.water.FFmpegController;
import com.selvovan.gcs.ui.interfaces.CameraParamListener;
import com.selvovan.gcs.ui.interfaces.DecodeSwitchListener;
import com.selvovan.gcs.ui.interfaces.FPVSwitchListener;
import com.selvovan.gcs.ui.interfaces.FlightCameraListener;
import com.selvovan.gcs.ui.interfaces.PhotoVideoStatusListener;
import com.selvovan.gcs.ui.interfaces.ScreenDisplayListener;
import com.selvovan.gcs.utils.AudioUtil;
import com.selvovan.gcs.utils.StandardDialogUtils;
import com.selvovan.gcs.utils.StringUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.water.UnderWaterViewChangeListener;
import com.selvovan.powersdk.callback.RayCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

import org.json.JSONObject;

public class AmbaCameraManager implements FlightCameraListener, FFmpegController.OnFFRenderListener, UnderWaterViewChangeListener, RayCallback.RayRemoteControlInstructionsListener {
    /**
     * Message codes for AmbaHandler; all five share one switch, so each value must stay distinct.
     */
    private static final int TAKE_PHOTO_BY_REMOTE = 4;
    private static final int VIDEO_BY_REMOTE = 5;
    private static final int RENDER_ERROR = 1;
    private static final int TAKE_PHOTO_SUCCESS = 3;
    /**
     * Milliseconds between takePhoto and its RENDER_ERROR message, so 3000 means 3 s.
     */
    private static final int DELAYED_TIME = 3000;
    /**
     * Timeout passed to setConnServer: 1000 * 60 * 5 = 300000, which is five minutes if counted in
     * milliseconds.
     */
    private static final int CONN_TIMEOUT = 1000 * 60 * 5;
    private static final int AMBA_CAMERA_ERROR = 2;
    private RemoteCam mRemoteCam;
    /**
     * Set true only in startRecordVideo when sessionStatus is 0, and set false only in the
     * AMBA_CAMERA_ERROR branch of AmbaHandler.
     */
    private boolean isRecording;
    private Context mContext;
    private FFmpegPlayer mFFmpegPlayer;
    private FFmpegController mFFmpetController;
    private MGLSurfaceView mGLSurfaceView;
    private DecodeSwitchListener mDecodeSwitchListener;
    private FPVSwitchListener mFPVSwitchListener;
    private ScreenDisplayListener mScreenDisplayListener;
    private PhotoVideoStatusListener mPhotoVideoStatusListener;
    /**
     * True while the player reports rendered frames. takePhoto needs it true and then clears it,
     * so the next photo has to wait for renderSuccess or render code 16.
     */
    private boolean isRenderSuccess;
    private AmbaHandler mHandler;
    private CameraParamListener mCameraParamListener;
    private PowerSDK mPowerSDK;
    private WifiManager mWifiManager;
    private AudioUtil mAudioUtil;
    private AmbaCameraController mAmbaCameraController;

    /**
     * Order matters: mWifiManager must exist before initAmba reads the SSID and IP, and
     * mFFmpetController must exist before setListener registers on it.
     */
    public AmbaCameraManager(Context mContext, MGLSurfaceView mGLSurfaceView) {
        mRemoteCam = RemoteCam.getInstance();
        this.mAmbaCameraController = AmbaCameraController.getInstance();
        this.mContext = mContext;
        this.mGLSurfaceView = mGLSurfaceView;
        mHandler = new AmbaHandler(this);
        mPowerSDK = PowerSDK.getInstance();
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mAudioUtil = new AudioUtil(mContext);
        initFFmpeg();
        initAmba();
        setListener();
    }

    private void initFFmpeg() {
        // Sets the timeout on the player from getInstance, then opens a UDP listener on port 60430
        // on all interfaces with a packet size of 65536, before the instance is fetched again
        // below.
        FFmpegPlayer test = FFmpegPlayer.getInstance(mContext.getApplicationContext());
        test.setConnServer(CONN_TIMEOUT);
        test.connServer("udp://0.0.0.0:60430?pkt_size=65536");
        mFFmpegPlayer = FFmpegPlayer.getInstance(mContext.getApplicationContext());
        mFFmpetController = new FFmpegController(mContext);
        mFFmpegPlayer.setMpegListener(mFFmpetController);
        mFFmpegPlayer.setDebugLevel(0, 10);
        mFFmpegPlayer.setGlSurfaceView(mGLSurfaceView);
        mFFmpetController.setRenderListener(this);
        mFFmpegPlayer.setVrmode(1);
    }

    private void setListener() {
        mFFmpetController.setmUnderWaterViewChangeListener(this);
        mPowerSDK.setRayRemoteControlInstructionsListener(this);
        mAmbaCameraController.addOnAmbaCameraListener(mSimpleOnAmbaCamerListener);
    }

    @Override
    public boolean cameraConnect() {
        return isRenderSuccess;
    }

    private void initAmba() {
        // Android may return the SSID wrapped in double quotes, so the quotes are stripped. reset
        // runs before startSession so the session starts from a reset state.
        mRemoteCam.setWifiInfo(mWifiManager.getConnectionInfo().getSSID().replace("\"", ""), getWifiIpAddress());
        mRemoteCam.reset();
        mRemoteCam.startSession();
    }

    /**
     * Runs only from videoDestroy: recording is stopped first if active, then the RemoteCam
     * session is ended.
     */
    private void stopAmba() {
        if (isRecording) {
            stopRecordVideo();
        }
        if (mRemoteCam != null) {
            mRemoteCam.stopSession();
        }
    }

    private String getWifiIpAddress() {
        int ipAddress = mWifiManager.getConnectionInfo().getIpAddress();
        // getIpAddress packs the IPv4 address with the first octet in the lowest byte, so the
        // bytes are read from low to high. For example, 0x0101A8C0 gives 192, 168, 1, 1.
        return String.format(mContext.getString(R.string.wifi_ip_address),       //获取IP地址
                (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
    }

    /**
     * Refuses with a toast while recording and returns silently while no frame is rendering. The
     * status listener is told before the capture, and the shutter command and sound are sent only
     * when sessionStatus is 0.
     */
    @Override
    public void takePhoto() {
        if (isRecording) {
            ToastUtil.showDefaultToast(R.string.is_recoding);
            return;
        }

        if (!isRenderSuccess) return;
        if (mPhotoVideoStatusListener != null) {
            mPhotoVideoStatusListener.takePhotoMode();
        }
        if (mRemoteCam != null && mAmbaCameraController.sessionStatus == 0) {
            mRemoteCam.takePhoto();
            mAudioUtil.play(1);
        }
        // Cleared even when no command went out, which blocks further photos until a render
        // callback sets it true again. The message sent 3 s later keeps it false if no such
        // callback arrives.
        isRenderSuccess = false;
        mHandler.sendEmptyMessageDelayed(RENDER_ERROR, DELAYED_TIME);
    }

    @Override
    public void startRecordVideo() {
        // Sends the command and sets isRecording only when sessionStatus is 0. Otherwise the call
        // does nothing and gives no feedback.
        if (mRemoteCam != null) {
            if (mAmbaCameraController.sessionStatus == 0) {
                mRemoteCam.startRecord();
                mAudioUtil.play(2);
                isRecording = true;
            }
        }
    }

    @Override
    public void stopRecordVideo() {
        if (mRemoteCam != null) {
            int sessionStatus = mAmbaCameraController.sessionStatus;
        }
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void videoStart() {

    }

    @Override
    public void videoResume() {
        mGLSurfaceView.onResume();
    }

    @Override
    public void videoPause() {
        mGLSurfaceView.onPause();
    }

    @Override
    public void videoDestroy() {
        stopAmba();
        mAmbaCameraController.removeOnAmbaCameraListener(mSimpleOnAmbaCamerListener);
        // Must run before the field is nulled on the next line.
        mFFmpetController.setmUnderWaterViewChangeListener(null);
        mFFmpetController = null;
        mFFmpegPlayer.setMpegListener(null);
        mPowerSDK.setRayRemoteControlInstructionsListener(null);
    }

    @Override
    public void setCameraParamListener(CameraParamListener listener) {
        mCameraParamListener = listener;
    }

    @Override
    public void videoMode() {

    }

    @Override
    public void photoMode() {

    }

    @Override
    public void switchFPV() {

    }

    @Override
    public void switchDecoder() {

    }

    @Override
    public void setScreenDisplayListener(ScreenDisplayListener mScreenDisplayListener) {
        this.mScreenDisplayListener = mScreenDisplayListener;
    }

    @Override
    public void setDecodeSwitchListener(DecodeSwitchListener mDecodeSwitchListener) {
        this.mDecodeSwitchListener = mDecodeSwitchListener;
    }

    @Override
    public void setFPVSwitchListener(FPVSwitchListener listener) {
        this.mFPVSwitchListener = listener;
    }

    @Override
    public void playAudio(int audioType) {

    }

    @Override
    public void setCameraRecordMode() {
    }

    @Override
    public void destroyResourceszz() {

    }

    @Override
    public void disconnectCamera() {

    }

    @Override
    public void setPhotoVideoStatusListener(PhotoVideoStatusListener mPhotoVideoStatusListener) {
        this.mPhotoVideoStatusListener = mPhotoVideoStatusListener;
    }

    @Override
    public void renderSuccess() {
        isRenderSuccess = true;
        mHandler.removeMessages(RENDER_ERROR);
    }

    @Override
    public void onUnderWaterViewChange(int what, Object obj, Integer... strs) {
        switch (what) {
            // render failed
            case 17:
                isRenderSuccess = false;
                // When rendering is lost during a recording, the recording is stopped and the
                // listener is told, so the UI no longer shows recording.
                if (isRecording) {
                    stopRecordVideo();
                    if (mPhotoVideoStatusListener != null) {
                        mPhotoVideoStatusListener.stopRecord();
                    }
                }
                break;
            // render succeeded
            case 16:
                isRenderSuccess = true;
                if (mScreenDisplayListener != null) {
                    mScreenDisplayListener.displayScreen();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void remoteControlInstructions(int status) {
        L.e("===", "rc type=" + status);
        switch (status) {
            case 0:
                mHandler.sendEmptyMessage(TAKE_PHOTO_BY_REMOTE);
                break;
            case 1:
                mHandler.sendEmptyMessage(VIDEO_BY_REMOTE);
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            default:
                break;
        }
    }

    /**
     * Receives the manager as object with each message, and changes its fields and calls its
     * methods from there.
     */
    private static class AmbaHandler extends BaseHandleReference<AmbaCameraManager> {

        private AmbaHandler(AmbaCameraManager object) {
            super(object);
        }

        @Override
        public void referenceHandleMessage(AmbaCameraManager object, Message msg) {
            switch (msg.what) {
                case RENDER_ERROR:
                    // Arrives DELAYED_TIME after takePhoto unless renderSuccess has already
                    // removed it.
                    object.isRenderSuccess = false;
                    break;
                case TAKE_PHOTO_SUCCESS:
                    ToastUtil.showDefaultToast(R.string.player_shot_saved);
                    break;
                case AMBA_CAMERA_ERROR:
                    // 144: no space left on the camera's storage
                    if (msg.arg1 == 144) {
                        StandardDialogUtils.defaultStandardDialog(object.mContext, R.string.waring, R.string.no_more_space);
                    }
                    // Any camera error, whatever its arg1 code, ends the local recording state and
                    // tells the listener.
                    if (object.isRecording) {
                        object.isRecording = false;
                        if (object.mPhotoVideoStatusListener != null) {
                            object.mPhotoVideoStatusListener.stopRecord();
                        }
                    }
                    break;
                case TAKE_PHOTO_BY_REMOTE:
                    object.takePhoto();
                    break;
                case VIDEO_BY_REMOTE:
                    // Toggles on isRecording, and the UI listener is updated before the camera
                    // call in both branches. recordMode and recording are signalled even when
                    // startRecordVideo sends nothing because sessionStatus is not 0.
                    if (object.isRecording) {
                        if (object.mPhotoVideoStatusListener != null) {
                            object.mPhotoVideoStatusListener.stopRecord();
                        }
                        object.stopRecordVideo();
                    } else {
                        if (object.mPhotoVideoStatusListener != null) {
                            object.mPhotoVideoStatusListener.recordMode();
                            object.mPhotoVideoStatusListener.recording();
                        }
                        object.startRecordVideo();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Camera-side callbacks from AmbaCameraController, registered in setListener and removed in
     * videoDestroy.
     */
    private AmbaCameraController.SimpleOnAmbaCameraListener mSimpleOnAmbaCamerListener = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void onSessionSucceed() {
            super.onSessionSucceed();
            // Once a session opens, the camera clock is set by sending a JSON fragment with type
            // and param but no outer braces.
            mRemoteCam.setSetting("\"type\":\"camera_clock\",\"param\": \"" + StringUtils.getAmbaCameraClock() + "\"");
        }

        @Override
        public void setSetting(String type, boolean isSuccess) {
            super.setSetting(type, isSuccess);
        }

        @Override
        public void formatSDCard() {
            super.formatSDCard();
        }

        @Override
        public void takePhoto() {
            super.takePhoto();
            // The confirmation toast goes through the handler, while the status listener is called
            // directly on the callback's thread.
            mHandler.sendEmptyMessage(TAKE_PHOTO_SUCCESS);
            if (mPhotoVideoStatusListener != null) {
                mPhotoVideoStatusListener.takePhotoSuccess();
            }
        }

        @Override
        public void updateDeviceInfo(String deviceInfo) {
            super.updateDeviceInfo(deviceInfo);
            String[] deviceInfoTemp = deviceInfo.split("\n");
            for (String deviceInfoAsyncTemp : deviceInfoTemp) {
                deviceInfoAsyncTemp.contains("total space");
                deviceInfoAsyncTemp.contains("free space");
            }
        }

        @Override
        public void updateAllSetting(JSONObject allSetting) {
            super.updateAllSetting(allSetting);
        }

        @Override
        public void onError(int errorType, String errorMsg) {
            super.onError(errorType, errorMsg);
            Message message = mHandler.obtainMessage();
            message.arg1 = errorType;
            message.what = AMBA_CAMERA_ERROR;
            mHandler.sendMessage(message);
        }
    };
}
