/*
 * Runs a remote camera through the power SDK's CameraManager while a VFVideo player shows its live
 * stream, and backs each remote photo or recording with a local screenshot or MP4 of that stream.
 * Commands such as takePhoto and startRecordVideo go to the SDK and arm a five-second timeout on
 * mHandler. The SDK status callbacks cancel that timeout, update isRecording and the UI listeners,
 * and start the local capture. VFVideo's completion callbacks then media-scan the file, store a
 * MedioModel row and post an EventBus event. Decoder and FPV switches set a flag and close the
 * player, and onVFVideoDidClose reopens it; onVFVideoDidOpen keeps reopening after failures until
 * one open succeeds. videoDestroy detaches the listeners and nulls mHandler, so it belongs at the
 * end of the object's use.
 */
package com.selvovan.gcs.ui.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.selvovan.gcs.R;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.manager.PVEventManager;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.model.event.CameraSwichEvent;
import com.selvovan.gcs.model.event.TakePhotoEvent;
import com.selvovan.gcs.model.event.TakeVideoEvent;
import com.selvovan.gcs.ui.interfaces.CameraParamListener;
import com.selvovan.gcs.ui.interfaces.DecodeSwitchListener;
import com.selvovan.gcs.ui.interfaces.FPVSwitchListener;
import com.selvovan.gcs.ui.interfaces.FlightCameraListener;
import com.selvovan.gcs.ui.interfaces.PhotoVideoStatusListener;
import com.selvovan.gcs.ui.interfaces.ScreenDisplayListener;
import com.selvovan.gcs.utils.AudioUtil;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.powersdk.base.CameraBase;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.model.CameraType;
import com.bravatix.vflibrary.video.VFSurfaceView;
import com.bravatix.vflibrary.video.VFVideo;
import com.bravatix.vflibrary.video.VFVideoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 相机操作类
 */
public class VFCameraManager implements FlightCameraListener, VFVideoListener {

    /**
     * Used for string resources, toasts, the preferences helper and the media-scan broadcasts.
     */
    private Context mContext;
    /**
     * Commands go out through getPowerSDK(), and results come back through the two listeners that
     * callBackCamera registers and videoDestroy removes.
     */
    private CameraManager mCameraManager;
    /**
     * All five UI listeners are optional and every call site null-checks them, so events that
     * arrive before a setter is called are dropped.
     */
    private PhotoVideoStatusListener mPhotoVideoStatusListener; // 录像或拍照进行状态
    private CameraParamListener mCameraParamListener; //设置参数监听
    private ScreenDisplayListener mScreenDisplayListener; //屏幕显示隐藏
    private DecodeSwitchListener mDecodeSwitchListener; //视频解码方式(软/硬)
    private FPVSwitchListener mFPVSwitchListener; //原始视频/FPV视频

    /**
     * Built once from the gcs.lan system property, or its default prefix, followed by a fixed host
     * suffix, port and path; switchFPV compares mVideoUrl against this exact string.
     */
    private static final String FPV_URL = "rtsp://" + System.getProperty("gcs.lan", "192.168.1") + ".20:8554/1.3gp"; //FPV视频地址

    /**
     * Bound to the Looper of the constructing thread and used for the delayed first open, the
     * status request, toasts and both capture timeouts; videoDestroy sets it to null.
     */
    private Handler mHandler;
    private VFSurfaceView mVFSurfaceView;
    private AudioUtil mAudioUtil; //音频播放
    /**
     * initVF replaces this instance on every decoder switch, which is why it re-registers the
     * listener and the lost-frame setting each time.
     */
    private VFVideo mVFVideo;

    /**
     * Starts false on every construction, and nothing in this class reads the saved preference
     * back; switchFPV refuses to run while it is true.
     */
    private boolean mUsesHwDecoder = false; //解码方式 true硬解,false软解
    /**
     * Starts true, is cleared by the first successful open, and is set again when a close reports
     * -10; onVFVideoDidOpen retries failed opens only while it is true.
     */
    private boolean isNeedReconnect = true; //是否重连
    private boolean isPhotoMode; //拍照模式
    private boolean isRemoteControl = false; //遥控器模式
    private boolean isRecording; //录像进行状态
    /**
     * Set just before CloseVideo so that onVFVideoDidClose reopens the stream; the reopening
     * thread clears both switch flags.
     */
    private boolean isSwitchCamera = false; //切换摄像头
    private boolean isSwitchDecoder = false; //切换解码方式
    /**
     * Changed only on a successful open, by comparing mVideoUrl with FPV_URL, so it reflects the
     * stream that actually opened.
     */
    private boolean isFPV; //fpv模式  false默认状态
    private int mCameraStatus; //相机状态: 拍照/录像模式
    private boolean isFirstInit; //初始化进入界面时获取相机状态
    /**
     * Follows the player's open results, not the SDK: true after an open returns 1, false after
     * one returns 0.
     */
    private boolean isCameraConnect = false; //相机连接状态

    /**
     * Every open uses this value; switchFPV toggles it between FPV_URL and the empty string, and a
     * failed open (ret 0) resets it to empty.
     */
    private String mVideoUrl = ""; //视频地址

    /**
     * Both paths are set when a capture starts and read later by the VFVideo completion callbacks,
     * so they always hold the most recently started capture.
     */
    private String mVideoFilePath = "";
    private String mPicFilePath = "";

    /**
     * Milliseconds, so takePhoto and startRecordVideo report a failure after 5 seconds if the SDK
     * has not answered.
     */
    private static final int DEFAULT_TIMEOUT = 5000;

    /**
     * The order matters: the timeout runnables and the player must exist before the SDK listeners
     * are registered, because those callbacks call startRecording and cancel the runnables. Fields
     * declared further down with initializers, such as mCustomListener and
     * getCameraNotifyListener, are already set here because instance initializers run before the
     * constructor body.
     */
    public VFCameraManager(Context context, VFSurfaceView surfaceView) {
        mContext = context;
        mHandler = new Handler();
        mAudioUtil = new AudioUtil(context);
        mVFSurfaceView = surfaceView;
        mCameraManager = CameraManager.getInstance();
        mCameraRunnable = new CustomRunnable(R.string.player_shot_failed, 0, mCustomListener);
        mVideoRunnable = new CustomRunnable(R.string.player_record_failed, 1, mCustomListener);
        initVF();
        callBackCamera();
        openVideoInMainThread();
        // One second later, isFirstInit is raised and the camera is asked for its status, so the
        // first PV_CAM_STAT reply in setCameraParamsListener can sync the UI mode.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isFirstInit = true;
                mCameraManager.requestCameraCurrentStatus();
            }
        }, 1000L);
    }

    @Override
    public void setPhotoVideoStatusListener(PhotoVideoStatusListener listener) {
        mPhotoVideoStatusListener = listener;
    }

    @Override
    public void setCameraParamListener(CameraParamListener listener) {
        mCameraParamListener = listener;
    }

    @Override
    public void setScreenDisplayListener(ScreenDisplayListener listener) {
        mScreenDisplayListener = listener;
    }

    @Override
    public void setDecodeSwitchListener(DecodeSwitchListener listener) {
        mDecodeSwitchListener = listener;
    }

    @Override
    public void setFPVSwitchListener(FPVSwitchListener listener) {
        mFPVSwitchListener = listener;
    }

    /**
     * Reports the player connection state, which stays true until an open attempt returns 0.
     */
    @Override
    public boolean cameraConnect() {
        return isCameraConnect;
    }

    /**
     * Only a later onCameraStillCaptureEnd cancels this timeout; onCameraStillCaptureError only
     * logs, so in that case the timeout reports the failure.
     */
    @Override
    public void takePhoto() {
        mCameraManager.getPowerSDK().stillCapture();
        mHandler.postDelayed(mCameraRunnable, DEFAULT_TIMEOUT);
    }

    // 相机截屏存储
    private void takeScreenShot() {
        // getCurrentTime also refreshes mPhotoVideoTime, which saveTakeScreenShot later stores
        // with this path.
        mPicFilePath = GlobalConfig.cameraFileName + getCurrentTime() + ".jpg";
        mVFVideo.TakeScreenShot(mPicFilePath);
    }

    @Override
    public void startRecordVideo() {
        // The timeout is cancelled only by onCameraRecRecing; if that never arrives, doRun stops
        // any local recording after 5 seconds.
        mCameraManager.getPowerSDK().recStart();
        mHandler.postDelayed(mVideoRunnable, DEFAULT_TIMEOUT);
    }

    // 相机录像存储
    private void startRecording() {
        // One timestamp serves both names, so the MP4 and its JPEG thumbnail differ only in folder
        // and extension.
        String currentTime = getCurrentTime();
        mVideoFilePath = GlobalConfig.videoFileName + currentTime + ".mp4";
        String videoThumbImg = GlobalConfig.videoThumbFileName + currentTime + ".jpg";
        mVFVideo.StartRecord(mVideoFilePath);
        // The thumbnail is taken from the surface after StartRecord is issued; if getBitmap
        // returns null, no thumbnail file is written.
        Bitmap bitmap = cutTheView();
        if (bitmap != null) {
            saveBitmap(bitmap, videoThumbImg);
        }
    }

    /**
     * Grabs the frame the surface view currently shows.
     */
    public Bitmap cutTheView() {
        // 获取surfaceview的bitmap
        return mVFSurfaceView.getBitmap();
    }

    /**
     * Writes a full-quality JPEG to mTargetPath, creating missing parent directories and the file
     * first; an IOException is printed and swallowed, so callers get no failure signal.
     */
    public void saveBitmap(Bitmap bitmap, String mTargetPath) {
        // 保存文件
        try {
            File f = new File(mTargetPath);
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(f);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @des 获取当前时间戳
     */
    private String getCurrentTime() {
        // A single clock read feeds both formats, so the stored day always matches the file name's
        // timestamp.
        long currentTimeMillis = System.currentTimeMillis();
        mPhotoVideoTime = parserTimeToYM(currentTimeMillis);
        // Resolution is one second, so two captures started in the same second get the same file
        // name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        return sdf.format(new Date(currentTimeMillis));
    }

    /**
     * Holds only the day, in yyyy-MM-dd form, taken from the last getCurrentTime call.
     */
    private String mPhotoVideoTime = ""; // 照片和视频的拍摄时间（年-月-日）

    /**
     * @des 毫秒转成活动的拍照时间、录像时间
     */
    private String parserTimeToYM(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(timestamp));
    }

    /**
     * Local recording stops only when the SDK reports onCameraRecStopEnd, and no timeout is armed
     * for this request.
     */
    @Override
    public void stopRecordVideo() {
        mCameraManager.getPowerSDK().recStop();
    }

    /**
     * Guarded so that a start error arriving when nothing is recording locally does not call
     * StopRecord.
     */
    private void stopRecording() {
        if (mVFVideo.IsRecording()) {
            mVFVideo.StopRecord();
        }
    }

    // 相机录像控制
    private void recordingControl() {
        if (mVFVideo.IsRecording()) {
            mVFVideo.StopRecord();
        } else {
            startRecording();
        }
    }

    /**
     * Follows the SDK's recording reports, not whether VFVideo itself is writing a file.
     */
    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void photoMode() {
        mCameraManager.getPowerSDK().stillCaptureMode();
    }

    @Override
    public void videoMode() {
        mCameraManager.getPowerSDK().recMode();
    }

    /**
     * Refused in FPV mode. Otherwise the flag is toggled and the player closed only while it is
     * playing, and onVFVideoDidClose rebuilds it with the new decoder. The preference is saved in
     * both cases, so a call made while not playing saves the unchanged value.
     */
    @Override
    public void switchDecoder() {
        // 如果现在是FPV视频模式，则进行提示
        if (isFPV) {
            ToastUtil.longToast(mContext, mContext.getResources().getString(R.string.please_close_fpv_text));
            if (mDecodeSwitchListener != null) {
                mDecodeSwitchListener.decodeSwitchFailed();
            }
            return;
        }
        if (mVFVideo != null && mVFVideo.IsPlaying()) {
            mUsesHwDecoder = !mUsesHwDecoder;
            isSwitchDecoder = true;
            mVFVideo.CloseVideo();
        }
        // 保存当前的解码方式
        SPHelperUtils.getInstance(mContext).saveDecoderState(mUsesHwDecoder);
    }

    @Override
    public void videoStart() {
        openVideoInMainThread();
    }

    /**
     * Does nothing while the player is already playing; otherwise it restarts playback and then
     * the GL rendering.
     */
    @Override
    public void videoResume() {
        if (!mVFVideo.IsPlaying()) {
            mVFVideo.Play();
            mVFVideo.GLResume();
        }
    }

    @Override
    public void videoPause() {
        mVFVideo.Pause();
        mVFVideo.GLPause();
    }

    /**
     * Pending timeouts and delayed opens are dropped. Once mHandler is null, showToast does
     * nothing, and anything else that posts to mHandler can no longer run.
     */
    @Override
    public void videoDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null; // 释放Handler
        mAudioUtil.stopPlay(); // 释放音频播放
        mAudioUtil.release();
        mCameraManager.removeGetCameraNotifyListener(getCameraNotifyListener);//相机回调取消
        mCameraManager.removeSetCameraParamsListener(setCameraParamsListener);//设置参数回调取消
        // 释放播放器
        if (mVFVideo != null) {
            mVFVideo.CloseVideo();
            // Detaching the listener keeps the close callback from scheduling another reopen.
            mVFVideo.SetVideoListener(null);
        }
    }

    /**
     * FPV is allowed only with software decoding, mirroring switchDecoder's refusal in FPV mode.
     * When the player is playing, the URL flips between FPV_URL and empty, and the close triggers
     * a reopen on the new URL.
     */
    @Override
    public void switchFPV() {
        // 如果现在的解码方式是硬解,提示用户更改为软解模式
        if (mUsesHwDecoder) {
            ToastUtil.longToast(mContext, mContext.getResources().getString(R.string.please_switch_decode_software_text));
            if (mFPVSwitchListener != null) {
                mFPVSwitchListener.fpvSwitchFailed();
            }
            return;
        }
        if (mVFVideo != null && mVFVideo.IsPlaying()) {
            if (mVideoUrl != null && mVideoUrl.equals(FPV_URL)) {
                mVideoUrl = "";
            } else {
                mVideoUrl = FPV_URL;
            }
            L.e("==", "mVideoUrl= " + mVideoUrl);
            isSwitchCamera = true;
            mVFVideo.CloseVideo();
        }
    }

    @Override
    public void onVFVideoWillOpen() {
        Log.e("", "onVFVideoWillOpen=== ");
    }

    /**
     * Open results: -3 retries only while isNeedReconnect holds, 1 marks success and stops
     * retrying, 0 marks a disconnect and reports both switches as failed, and any other value
     * always retries.
     */
    @Override
    public void onVFVideoDidOpen(int ret) {
        Log.e("", "onVFVideoDidOpen=== " + ret + "cameraStatus=" + mCameraStatus);
        switch (ret) {
            case -3:
                if (isNeedReconnect) {
                    openVideoInSubThread();
                }
                break;
            // Stops further retries; a later close with ret -10 turns them back on.
            case 1:
                //成功
                isNeedReconnect = false;
                isCameraConnect = true;
                // 视频解码成功
                if (mScreenDisplayListener != null) {
                    mScreenDisplayListener.displayScreen();
                }
                if (mDecodeSwitchListener != null) {
                    mDecodeSwitchListener.decodeSwitchSuccess();
                }
                if (mFPVSwitchListener != null) {
                    // If the decoder was switched instead, the FPV listener still receives
                    // fpvToOriginalSuccess whenever the URL is not FPV_URL.
                    if (mVideoUrl.equals(FPV_URL)) {
                        isFPV = true;
                        mFPVSwitchListener.fpvSwitchSuccess();
                    } else {
                        mFPVSwitchListener.fpvToOriginalSuccess();
                        isFPV = false;
                    }
                }
                break;
            case 0:
                isCameraConnect = false;
                // Resets the URL to empty, so the next retry uses the empty URL instead of
                // FPV_URL.
                mVideoUrl = "";
                if (isNeedReconnect) {
                    openVideoInSubThread();
                }
                if (mDecodeSwitchListener != null) {
                    mDecodeSwitchListener.decodeSwitchFailed();
                }
                if (mFPVSwitchListener != null) {
                    mFPVSwitchListener.fpvSwitchFailed();
                }
                break;
            // Retries even when isNeedReconnect is false, unlike the -3 and 0 cases.
            default:
                openVideoInSubThread();
                break;
        }
    }

    @Override
    public void onVFVideoWillDrawFrame() {
    }

    @Override
    public void onVFVideoWillClose() {
        Log.e("", "onVFVideoWillClose=== ");
    }

    /**
     * A reopen happens only for a pending switch or a -10 close; any other close leaves the player
     * closed. It runs on a new thread, not on the callback's thread.
     */
    @Override
    public void onVFVideoDidClose(int ret) {
        Log.e("", "onVFVideoDidClose=== " + ret);
        if (isSwitchCamera || isSwitchDecoder || ret == -10) {
            if (ret == -10) {
                isNeedReconnect = true;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // For a decoder switch, the old player is paused and initVF builds a new one
                    // with the already toggled mUsesHwDecoder before the reopen.
                    if (isSwitchDecoder) {
                        mVFVideo.Pause();
                        mVFVideo.GLPause();
                        initVF();
                        mVFVideo.Play();
                        mVFVideo.GLResume();
                    }
                    // isSwitchCamera is cleared before the reopen, so later closes do not reopen.
                    isSwitchCamera = false;
                    isSwitchDecoder = false;
                    // Uses mVideoUrl as switchFPV left it, so an FPV toggle takes effect here.
                    mVFVideo.OpenVideo(mVideoUrl, 2000, false);
                }
            }).start();
        }
    }

    @Override
    public void onVFVideoWillStartRecord() {
        Log.e("", "onVFVideoWillStartRecord=== ");
    }

    /**
     * Only feedback; the file path was already fixed in startRecording.
     */
    @Override
    public void onVFVideoDidStartRecord(int ret) {
        Log.e("", "onVFVideoDidStartRecord=== " + ret);
        if (ret == 0) {
            showToast(R.string.player_record_failed);
        } else if (ret == 1) {
            showToast(R.string.player_record_start);
        }
    }

    @Override
    public void onVFVideoWillStopRecord() {
        Log.e("", "onVFVideoWillStopRecord=== ");
    }

    /**
     * Only a return of 1 writes the database row and posts TakeVideoEvent; other values are
     * ignored silently.
     */
    @Override
    public void onVFVideoDidStopRecord(int ret) {
        Log.e("", "onVFVideoDidStopRecord=== " + ret);
        if (ret == 1) {
            showToast(R.string.player_record_saved);
            saveRecord();
            EventBus.getDefault().post(new TakeVideoEvent(true));
        }
    }

    @Override
    public void onVFVideoWillTakeScreenShot() {

        Log.e("", "onVFVideoWillTakeScreenShot=== ");
    }


    /**
     * Any value other than 1 counts as a failed shot and goes to takePhotoError.
     */
    @Override
    public void onVFVideoDidTakeScreenShot(int ret) {
        Log.e("", "onVFVideoDidTakeScreenShot=== " + ret);
        if (ret == 1) {
            showToast(R.string.player_shot_saved);
            saveTakeScreenShot();
            EventBus.getDefault().post(new TakePhotoEvent(true));
        } else {
            showToast(R.string.player_shot_failed);
            if (mPhotoVideoStatusListener != null) {
                mPhotoVideoStatusListener.takePhotoError();
            }
        }
    }

    @Override
    public void onVFVideoDidDrawFrame(int ret) {

    }

    /**
     * @des 通过Handler显示Toast
     */
    private void showToast(final int resId) {
        // Posting runs the toast on the thread that built mHandler in the constructor. Player and
        // camera callbacks may arrive on other threads. Once videoDestroy has cleared mHandler, no
        // toast is shown.
        if (mHandler == null) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showDefaultToast(resId);
            }
        });
    }

    /**
     * Reads mPicFilePath and mPhotoVideoTime, which the latest takeScreenShot set, and records the
     * photo as tag 0.
     */
    private void saveTakeScreenShot() {
        scanFile(mContext, new File(mPicFilePath));
        MedioModel model = new MedioModel();
        model.setModifyTime(mPhotoVideoTime);
        model.setImagePath(mPicFilePath);
        model.setTag(0);
        DbHelper.getInstance().save(model);
    }

    private void saveRecord() {
        scanFile(mContext, new File(mVideoFilePath));
        MedioModel model = new MedioModel();
        model.setModifyTime(mPhotoVideoTime);
        model.setVideoPath(mVideoFilePath);
        // Tag 1 marks video rows; saveTakeScreenShot uses tag 0 for photos.
        model.setTag(1);
        DbHelper.getInstance().save(model);
    }

    /**
     * Asks the media scanner to index the new file so gallery apps can see it.
     */
    private void scanFile(Context context, File file) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanIntent);
    }

    @Override
    public void playAudio(int id) {

    }

    //================================封装的方法和监听 ==================================================

    private void initVF() {
        try {
            // Creates a new player with the current decoder flag; a switch needs a new instance
            // because the flag is passed only at construction.
            mVFVideo = new VFVideo(mVFSurfaceView, mUsesHwDecoder); //VFVideo对象会在视频显示和播放时生效
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVFVideo.SetVideoListener(this); //视频回调监听
        mVFVideo.SetCloseAfterLostFrame(60); //画面丢失后自动关闭视频
    }

    /**
     * The first open goes through mHandler after 500 ms, so it runs on the constructor's thread.
     */
    private void openVideoInMainThread() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVFVideo.OpenVideo(mVideoUrl, 2000, false);
            }
        }, 500);
    }

    /**
     * Each retry starts a new thread, so retries do not block the callback that asked for them.
     */
    private void openVideoInSubThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mVFVideo.OpenVideo(mVideoUrl, 2000, false);
            }
        }).start();
    }

    private void callBackCamera() {
        // 获取相机信息
        mCameraManager.addGetCameraNotifyListener(getCameraNotifyListener);
        // 设置相机信息
        mCameraManager.addSetCameraParamsListener(setCameraParamsListener);
    }

    /**
     * @des 相机回调处理类
     */
    private CameraBase.GetCameraNotifyListener getCameraNotifyListener = new CameraBase.GetCameraNotifyListener() {
        @Override
        public void onCameraGetListener(CameraType cameraType) {
            switch (cameraType) {
                case onCameraRecMode:
                    L.e("===", "录像模式");
                    if (mPhotoVideoStatusListener != null) {
                        mPhotoVideoStatusListener.recordMode();
                    }
                    // Posts false for video mode; the photo-mode branch posts true.
                    PVEventManager.getDeflaut().post(new CameraSwichEvent(false));
                    break;
                case onCameraRecModeError:
                    showToast(R.string.switch_video_record_mode_error);
                    break;
                case onCameraRecRecing:
                    L.e("===", "录像中");
                    // This branch is the one that cancels startRecordVideo's timeout; local
                    // recording starts only after the camera confirms it is recording.
                    isRecording = true;
                    if (mHandler != null) {
                        mHandler.removeCallbacks(mVideoRunnable);
                    }
                    if (mPhotoVideoStatusListener != null) {
                        mPhotoVideoStatusListener.recording();
                    }
                    startRecording();
                    mAudioUtil.play(2);
                    break;
                case onCameraRecStartError:
                    // 手动结束本地录像
                    L.e("===", "开始录像错误");
                    // Stops a local recording that may have been started by an earlier status
                    // report.
                    stopRecording();
                    showToast(R.string.start_record_failed);
                    if (mPhotoVideoStatusListener != null) {
                        mPhotoVideoStatusListener.startRecordError();
                    }
                    break;
                case onCameraRecStopEnd:
                    L.e("===", "录像结束");
                    isRecording = false;
                    if (mVFVideo != null) {
                        // Stopping the local recording makes onVFVideoDidStopRecord save the file;
                        // the SD card state is then requested again.
                        mVFVideo.StopRecord();
                    }
                    mAudioUtil.play(3);
                    if (mPhotoVideoStatusListener != null) {
                        mPhotoVideoStatusListener.stopRecord();
                    }
                    mCameraManager.requestCameraSdCard();
                    break;
                case onCameraRecStopError:
                    L.e("===", "结束录像错误");
                    showToast(R.string.stop_record_failed);
                    if (mPhotoVideoStatusListener != null) {
                        mPhotoVideoStatusListener.stopRecordError();
                    }
                    break;
                case onCameraStillCaptureMode:
                    L.e("===", "拍照模式");
                    // While the camera reports a recording, a photo-mode report is ignored and the
                    // UI stays in record mode.
                    if (isRecording) {
                        return;
                    }
                    if (mPhotoVideoStatusListener != null) {
                        mPhotoVideoStatusListener.takePhotoMode();
                    }
                    PVEventManager.getDeflaut().post(new CameraSwichEvent(true));
                    break;
                case onCameraStillCaptureModeError:
                    showToast(R.string.switch_picture_mode_error);
                    break;
                case onCameraStillCaptureEnd:
                    L.e("===", "拍照请求成功");
                    // Cancels takePhoto's timeout and only then takes the local screenshot, whose
                    // result arrives in onVFVideoDidTakeScreenShot.
                    isRecording = false;
                    if (mHandler != null) {
                        mHandler.removeCallbacks(mCameraRunnable);
                    }
                    if (mPhotoVideoStatusListener != null) {
                        mPhotoVideoStatusListener.takePhotoSuccess();
                    }
                    takeScreenShot();
                    mAudioUtil.play(1);
                    break;
                case onCameraStillCaptureing:
                    L.e("===", "拍照中");
                    if (mPhotoVideoStatusListener != null) {
                        mPhotoVideoStatusListener.takingPhoto();
                    }
                    break;
                case onCameraStillCaptureError:
                    L.e("====", "拍照错误");
                    break;
                case onCameraCameraFeedBackTimeout:
                    showToast(R.string.camera_timeout);
                    break;
                case onCameraCameraSDFull:
                    showToast(R.string.sd_card_is_full);
                    break;
                case onCameraCameraSDEmpty:
                    showToast(R.string.sd_card_empty);
                    break;
                case onCameraCameraRecSDFull:
                    showToast(R.string.sd_card_is_full);
                    break;
                case onCameraCameraRecSDEmpty:
                    showToast(R.string.sd_card_empty);
                    break;
                case onCameraFormatSDSuccess:
                    showToast(R.string.fomate_success);
                    break;
                case onCameraFormatSDFailed:
                    showToast(R.string.fomate_fail);
                    break;
                case onCameraResetToCameraFactoryFailed:
                    showToast(R.string.restore_factory_fail);
                    break;
                case onCameraResetToCameraFactorySuccess:
                    showToast(R.string.restore_factory_success);
                    // Switches the camera back to video mode 4 seconds after a successful factory
                    // reset.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoMode();
                        }
                    }, 4000L);//延迟4秒切换到录像模式
                    break;
            }
        }
    };
    /**
     * @des 录像和拍照，以及其他参数的接口抽取出
     */
    private CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {
        @Override
        public void onSetParamListener(CameraType cameraType, String paramName) {
            // Looping is set to 0 on every parameter callback, whatever its type.
            mAudioUtil.setLoop(0);
            switch (cameraType) {
                case onCameraParamSetSuccess:
                    L.e("===", "onCameraParamSetSuccess=" + paramName);
                    if (mCameraParamListener != null) {
                        mCameraParamListener.onCameraParamSetSuccess(paramName);
                    }
                    break;
                case onCameraParamGetSuccess:
                    if (mCameraParamListener != null) {
                        mCameraParamListener.onCameraParamGetSuccess(paramName);
                    }
                    // 获取拍照或者录像状态
                    mCameraStatus = Float.floatToRawIntBits(mCameraManager.getPowerSDK().getParameter(paramName));
                    L.e("===", "onCameraParamGetSuccess=" + paramName + "cameraStatus=" + mCameraStatus);
                    // Only the first PV_CAM_STAT reply after the constructor's delayed request
                    // syncs the UI; later replies, and other values such as 2, only clear the
                    // flag.
                    if (paramName.equals("PV_CAM_STAT") && isFirstInit) {
                        isFirstInit = false;
                        switch (mCameraStatus) {
                            case 1:
                                if (mPhotoVideoStatusListener != null) {
                                    mPhotoVideoStatusListener.takePhotoMode();
                                }
                                L.e("===", "photoMode");
                                break;
                            // Status 3 resumes an already running camera recording: isRecording is
                            // set and a local recording starts, just as in onCameraRecRecing.
                            case 3:
                                L.e("===", "remoteControl");
                                isRecording = true;
                                if (mPhotoVideoStatusListener != null) {
                                    mPhotoVideoStatusListener.recording();
                                }
                                startRecording();
                                break;
                        }
                    }
                    break;
            }
        }
    };

    private CustomListener mCustomListener = new CustomListener() {
        @Override
        public void doRun(int resId, int type) {
            // Only the video timeout (type 1) stops local recording and reports through
            // startRecordError. The photo timeout reports through takePhotoError.
            if (type == 1) {
                if (mVFVideo != null && mVFVideo.IsRecording()) {
                    mVFVideo.StopRecord();
                }
            }
            ToastUtil.showDefaultToast(resId);
            if (mPhotoVideoStatusListener != null) {
                if (type == 1) {
                    mPhotoVideoStatusListener.startRecordError();
                } else {
                    mPhotoVideoStatusListener.takePhotoError();
                }
            }
        }
    };

    @Override
    public void destroyResourceszz() {

    }

    @Override
    public void disconnectCamera() {

    }

    @Override
    public void setCameraRecordMode() {

    }

    /**
     * Created in the constructor and posted by takePhoto and startRecordVideo; each one is
     * cancelled by its matching SDK success callback.
     */
    private CustomRunnable mCameraRunnable; //拍照Runnable
    private CustomRunnable mVideoRunnable; //录像Runnable

    /**
     * @des 拍照/录像超时处理
     */
    private class CustomRunnable implements Runnable {

        /**
         * tip is the string resource shown on timeout, and type is 0 for photo and 1 for video,
         * which doRun uses to choose the error path.
         */
        private int tip;
        private int type;
        private CustomListener mListener;

        private CustomRunnable(int tip, int type, CustomListener listener) {
            this.tip = tip;
            this.type = type;
            mListener = listener;
        }

        /**
         * Runs on mHandler's thread because both timeouts are posted there, so doRun can show its
         * toast directly.
         */
        @Override
        public void run() {
            if (mListener != null) {
                mListener.doRun(tip, type);
            }
        }
    }

    private interface CustomListener {

        void doRun(int tip, int type);
    }

}
