package com.selvovan.w4camera.jni;

import com.selvovan.w4camera.callback.CameraListener;
import com.selvovan.w4camera.sdk.PowerCameraSDK;

/**
 * JNI Native
 */
public class JniNative {
    static {
        // Runs once, when the class is first initialized and before any native method here can
        // run. The name is platform-mapped, so on Android "power_sdk" resolves to libpower_sdk.so.
        // If the library cannot be loaded, System.loadLibrary throws UnsatisfiedLinkError and
        // class initialization fails. Every later use of JniNative then fails as well, with
        // NoClassDefFoundError, not just the native calls.
        System.loadLibrary("power_sdk");
    }
    /**
     * Init camera
     * @return int - 连接结果
     */
    public static native int initCamera(int ms);

    /**
     * Uninit camera
     * @return int
     */
    public static native int unInitCamera();

    /**
     * set continuous shooting times
     * 
     * @param value
     * @return int
     */
    public static native int setContinuousShootingTimes(int value);


    /**
     * set image size
     * 
     * @param index
     * @param value
     * @return int
     */
    public static native int setImageSize(int index, int value);

    /**
     * Set image sharpness
     * 
     * @param value
     * @return int
     */
    public static native int setPhotoSharpness(int value);

    /**
     * 设置测光
     * 
     * @param value
     * @return int
     */
    public static native int setMeteringMode(int value);

    /**
     * 设置ISO
     * 
     * @param value
     * @return int
     */
    public static native int setISO(int value);

    /**
     * Set shutter speed 
     * 
     * @param value
     * @return int
     */
    public static native int setShutterSpeed(int value);

    /**
     * 设置白平衡
     */
    public static native int setWhiteBalance(int value);

    /**
     * set reversal
     * 
     * @param value
     * @return int
     */
    public static native int setReversal(int value);

    /**
     * set anti-flicker mode
     */
    public static native int setAntiFlickerMode(int value);

    /**
     * Factory reset setting
     * 
     * @param value
     * @return int
     */
    public static native int factoryReset(int value);

    /**
     * reset parameters
     * 
     * @param value
     * @return int
     */
    public static native int resetParameters(int value);

    /**
     * set photo style
     */
    public static native int setPhotoStyle(int value);

    /**
     * Set video quality
     * 
     * @param value
     * @return int
     */
    public static native int setVideoQuality(int value);

    /**
     * set EV 
     */
    public static native int setEV(int value);

    /**
     * register native callbacks
     * 
     * @return int
     */
    public static native int registerCallbacks();

    /**
     * Get video recording time
     * 
     * @return int
     */
    public static native int getVideoRecordingTime();

    /**
     * set video resolution
     */
    public static native int setVideoResolution(int value);

    /**
     * set video standard
     */
    public static native int setVideoStandard(int value);

    /**
     * get WBAL 
     * 
     * @return int
     */
    public static native int getWhiteBalance();

    /**
     * get EV
     * 
     * @return int
     */
    public static native int getEV();

    /**
     * get continuous shooting times
     * 
     * @return int
     */
    public static native int getContinuousShootingTimes();

    /**
     * get image size
     * 
     * @param value
     * @return int
     */
    public static native int getImageSize(int value);

    /**
     * get sd capacity
     * 
     * @param value
     * 
     * @return int
     */
    public static native int getSDCardCapacity(int value);

    /**
     * setPreviewGrid
     * 
     * @return int
     */
    public static native int setPreviewGrid(int value);

    /**
     * set Preview CenterPoint
     */
    public static native int setPreviewCenterPoint(int value);

    /**
     * get ISO
     * 
     * @return int
     */
    public static native int getISO();

    /**
     * get file count
     * 
     * @return int
     */
    public static native int getFileCount();

    /**
     * get metering mode
     * 
     * @return int
     */
    public static native int getMeteringMode();

    /**
     * set PreviewResolution
     * 
     * @param value
     * @return int
     */
    public static native int setPreviewResolution(int value);

    /**
     * start record
     */
    public static native int startRecord();

    /**
     * stop record
     * 
     * @return int
     */
    public static native int stopRecord();

    /**
     * start photo
     * 
     * @return int
     */
    public static native int startPhoto();

    /**
     * stop photo
     * 
     * @return int
     */
    public static native int stopPhoto();

    /**
     * set long time exposure time
     */
    public static native int setLongTimeExposure(int value);

    /**
     * set photo file format
     */
    public static native int setPhotoFileFormat(int value);

    /**
     * set photo mode
     * 
     * @param value
     * @return int
     */
    public static native int setPhotoMode(int value);

    /**
     * get slow motion video recording info
     */
    public static native int getSlowMotionVideoRecordingInfo();

    /**
     * get long time exposure time
     */
    public static native int getLongTimeExposure();

    /**
     * set LDC
     * 
     * @param value
     * @return int
     */
    public static native int setLDC(int value);

    /**
     * get HDR info
     * 
     * @return int
     */
    public static native int getHDRInfo();

    /**
     * set delay shoot
     */
    public static native int setTimerShooting(int value);

    /**
     * set photo naming rule
     */
    public static native int setPhotoNamingRule(int value);

    /**
     * get timer shooting
     */
    public static native int getTimerShooting();

    /**
     * get shooting mode
     * 
     * @return int
     */
    public static native int getShootingMode();

    /**
     * set shooting mode
     */
    public static native int setShootingMode(int value);

    /**
     * get file list
     * 
     * @return int
     */
    public static native int getFileList(int start, int offset);

    /**
     * delete file
     * 
     * @return int
     */
    public static native int deleteFile(String str);

    /**
     * delete all files
     * 
     * @return int
     */
    public static native int deleteAllFiles();

    /**
     * enable HDR
     * 
     * @return int
     */
    public static native int enableHDR(int value);

    /**
     * enable image stabilization
     */
    public static native int enableImageStabilization(int value);

    /**
     * format SDCard
     */
    public static native int formatSDCard(int value);

    /**
     * enableOverExposurePrompt
     * 
     * @return int
     */
    public static native int enableOverExposurePrompt(int value);

    /**
     * show HistoGram
     * 
     * @return int
     */
    public static native int showHistoGram(int value);

    /**
     * set video subtitle
     * 
     * @return int
     */
    public static native int enableVideoSubtitle(int value);

    /**
     * setVideoRecordingTime
     * 
     * @return int
     */
    public static native int setVideoRecordingTime(int value);

    /**
     * set VideoMode
     * 
     * @return int
     */
    public static native int setVideoMode(int value);

    /**
     * set enableSlowMotionVideoRecording
     * 
     * @return int
     */
    public static native int enableSlowMotionVideoRecording(int value);

    /**
     * set video file format
     */
    public static native int setVideoFileFormat(int value);

    /**
     * 设置视频特效
     */
    public static native int setVideoEffect(int value);

    /**
     * Callback for connection notification.
     */
    static int CameraNotifyConnectionListener(int connectionState) {
        // This is the only callback here that returns a value, and it is the only one that
        // dispatches a connection state as an int. The size check only skips the loop; an empty
        // listener list still reaches the success return below. If native code resolves these
        // static methods by name and signature, renaming one or changing its parameter or return
        // types breaks that lookup at run time, not at compile time.
        if (PowerCameraSDK.getInstance().getConnectionListeners().size() > 0) {
            // The listener list is fetched from the singleton again here rather than reused from
            // the size check. Every registered listener receives the same state value, in the
            // list's iteration order.
            for (CameraListener.CameraNotifyConnectionListener cameraNotifyConnectionListener : PowerCameraSDK.getInstance()
                .getConnectionListeners()) {
                // A listener that throws ends the loop. Listeners after it in the list never see
                // this state change, and the exception propagates to whoever invoked this
                // callback.
                cameraNotifyConnectionListener.connecton(connectionState);
            }
        }
        // Success is reported unconditionally, whether zero, one or many listeners ran. The caller
        // cannot tell from this value whether anything handled the notification.
        return JNI_NATIVES_RETURN_VALUE_SUCCESS;
    }

    /**
     * Callback for receive data.
     */
    static void CameraNotifyReceiveDataListener(String receiveData) {
        // Single-listener callbacks like this one deliver to at most one receiver. When none is
        // set, the notification is dropped, not queued, so a listener registered later never sees
        // earlier data.
        if (PowerCameraSDK.getInstance().getCameraNotifyReceiveDataListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyReceiveDataListener().receiveData(receiveData);
        }
    }

    /**
     * Callback for deleting all files notification.
     */
    static void CameraNotifyDeleteAllFilesListener(String receiveData) {
        // Delete-all notifications fan out to every registered listener, not just one. Each
        // listener gets the same string, in list order, and an empty list means the notification
        // is silently ignored.
        if (PowerCameraSDK.getInstance().getCameraNotifyDeleteAllFilesListeners().size() > 0) {
            for (CameraListener.CameraNotifyDeleteAllFilesListener cameraNotifyDeleteAllFilesListener : PowerCameraSDK.getInstance()
                .getCameraNotifyDeleteAllFilesListeners()) {
                // An exception from one listener stops delivery to the remaining listeners for
                // this notification.
                cameraNotifyDeleteAllFilesListener.deleteAllFiles(receiveData);
            }
        }
    }

    /**
     * Callback for deleting file notification.
     */
    static void CameraNotifyDeleteFileListener(String receiveData) {
        // Single-file delete notifications use a list of listeners, so several screens can track
        // deletions at once. Delivery order follows the list, and an empty list drops the
        // notification.
        if (PowerCameraSDK.getInstance().getCameraNotifyDeleteFileListeners().size() > 0) {
            for (CameraListener.CameraNotifyDeleteFileListener cameraNotifyDeleteFileListener : PowerCameraSDK.getInstance()
                .getCameraNotifyDeleteFileListeners()) {
                cameraNotifyDeleteFileListener.deleteMediaFile(receiveData);
            }
        }
    }

    /**
     * Callback for getting file count notification.
     */
    static void CameraNotifyGetFileCountListener(String receiveData) {
        // File-count results are broadcast to all registered listeners. Each one must parse the
        // same raw string itself; no conversion happens here.
        if (PowerCameraSDK.getInstance().getCameraNotifyGetFileCountListeners().size() > 0) {
            for (CameraListener.CameraNotifyGetFileCountListener cameraNotifyGetFileCountListener : PowerCameraSDK.getInstance()
                .getCameraNotifyGetFileCountListeners()) {
                cameraNotifyGetFileCountListener.getFileCount(receiveData);
            }
        }
    }

    /**
     * Callback for setting iso notification.
     */
    static void CameraNotifySetISOListener(String receiveData) {
        // The set and get callbacks for the same setting go to separate listener slots. A listener
        // registered only for the get result never hears about set results, and the reverse is
        // also true.
        if (PowerCameraSDK.getInstance().getCameraNotifySetISOListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetISOListener().setISO(receiveData);
        }
    }

    /**
     * Callback for setting metering mode notification.
     */
    static void CameraNotifySetMeteringModeListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetMeteringModeListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetMeteringModeListener().setMeteringMode(receiveData);
        }
    }

    /**
     * Callback for setting EV notification.
     */
    static void CameraNotifySetEVListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetEVListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetEVListener().setEV(receiveData);
        }
    }

    /**
     * Callback for setting white balance notification.
     */
    static void CameraNotifySetWhiteBalanceListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetWhiteBalanceListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetWhiteBalanceListener().setWhiteBalance(receiveData);
        }
    }

    /**
     * Callback for setting shooting mode notification.
     */
    static void CameraNotifySetShootingModeListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetShootingModeListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetShootingModeListener().setShootingMode(receiveData);
        }
    }

    /**
     * Callback for setting continuous shooting times notification.
     */
    static void CameraNotifySetContinuousShootingTimesListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetContinuousShootingTimesListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetContinuousShootingTimesListener().setContinuousShootingTimes(receiveData);
        }
    }

    /**
     * Callback for setting timer shooting notification.
     */
    static void CameraNotifySetTimerShootingListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetTimerShootingListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetTimerShootingListener().setTimerShooting(receiveData);
        }
    }

    /**
     * Callback for setting photo style notification.
     */
    static void CameraNotifySetPhotoStyleListener(int receiveData) {
        // Unlike most callbacks here, the photo-style result arrives as an int rather than a
        // String. The listener method must take an int, so this signature cannot be unified with
        // the others without changing both ends.
        if (PowerCameraSDK.getInstance().getCameraNotifySetPhotoStyleListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetPhotoStyleListener().setPhotoStyle(receiveData);
        }
    }

    /**
     * Callback for setting video resolution notification.
     */
    static void CameraNotifySetVideoResolutionListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetVideoResolutionListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetVideoResolutionListener().setVideoResolution(receiveData);
        }
    }

    /**
     * Callback for setting preview grid notification.
     */
    static void CameraNotifySetPreviewGridListener(int receiveData) {
        // The preview-grid result is also passed as an int, like the photo style one; most other
        // callbacks carry a String.
        if (PowerCameraSDK.getInstance().getCameraNotifySetPreviewGridListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetPreviewGridListener().setPreviewGrid(receiveData);
        }
    }

    /**
     * Callback for setting preview Center Point notification.
     */
    static void CameraNotifySetPreviewCenterPointListener(String receiveData) {
        // The preview center-point result is delivered as a String, whereas the grid callback
        // above it carries an int.
        if (PowerCameraSDK.getInstance().getCameraNotifySetPreviewCenterPointListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetPreviewCenterPointListener().setPreviewCenterPoint(receiveData);
        }
    }

    /**
     * Callback for enabling HDR notification.
     */
    static void CameraNotifyEnableHDRListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyEnableHDRListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyEnableHDRListener().enableHDR(receiveData);
        }
    }

    /**
     * Callback for enabling image stabilization notification.
     */
    static void CameraNotifyEnableImageStabilizationListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyEnableImageStabilizationListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyEnableImageStabilizationListener().enableImageStabilization(receiveData);
        }
    }

    /**
     * Callback for setting image size notification.
     */
    static void CameraNotifySetImageSizeListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetImageSizeListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetImageSizeListener().setImageSize(receiveData);
        }
    }

    /**
     * Callback for setting photo sharpness notification.
     */
    static void CameraNotifySetPhotoSharpnessListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetPhotoSharpnessListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetPhotoSharpnessListener().setPhotoSharpness(receiveData);
        }
    }

    /**
     * Callback for setting video quality notification.
     */
    static void CameraNotifySetVideoQualityListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetVideoQualityListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetVideoQualityListener().setVideoQuality(receiveData);
        }
    }

    /**
     * Callback for setting photo mode notification.
     */
    static void CameraNotifySetPhotoModeListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetPhotoModeListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetPhotoModeListener().setPhotoMode(receiveData);
        }
    }

    /**
     * Callback for setting video file format notification.
     */
    static void CameraNotifySetVideoFileFormatListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetVideoFileFormatListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetVideoFileFormatListener().setVideoFileFormat(receiveData);
        }
    }

    /**
     * Callback for setting anti-flicker mode notification.
     */
    static void CameraNotifySetAntiFlickerModeListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetAntiFlickerModeListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetAntiFlickerModeListener().setAntiFlickerMode(receiveData);
        }
    }

    /**
     * Callback for enabling slow motion video recording notification.
     */
    static void CameraNotifyEnableSlowMotionVideoRecordingListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyEnableSlowMotionVideoRecordingListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyEnableSlowMotionVideoRecordingListener().enableSlowMotionVideoRecording(receiveData);
        }
    }

    /**
     * Callback for displaying histogram notification.
     */
    static void CameraNotifyShowHistoGramListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyShowHistoGramListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyShowHistoGramListener().showHistoGram(receiveData);
        }
    }

    /**
     * Callback for getting SD card capacity notification.
     */
    static void CameraNotifyGetSDCardCapacityListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetSDCardCapacityListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyGetSDCardCapacityListener().getSDCardCapacity(receiveData);
        }
    }

    /**
     * Callback for resetting parameters notification.
     */
    static void CameraNotifyResetParametersListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyResetParametersListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyResetParametersListener().resetParameters(receiveData);
        }
    }

    /**
     * Callback for camera factory reset notification.
     */
    static void CameraNotifyFactoryResetListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyFactoryResetListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyFactoryResetListener().factoryReset(receiveData);
        }
    }

    /**
     * Callback for formatting SD card notification.
     */
    static void CameraNotifyFormatSDCardListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyFormatSDCardListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyFormatSDCardListener().formatSDCard(receiveData);
        }
    }

    /**
     * Callback for setting photo file format notification.
     */
    static void CameraNotifySetPhotoFileFormatListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetPhotoFileFormatListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetPhotoFileFormatListener().setPhotoFileFormat(receiveData);
        }
    }

    /**
     * Callback for setting shutter speed notification.
     */
    static void CameraNotifySetShutterSpeedListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetShutterSpeedListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetShutterSpeedListener().setShutterSpeed(receiveData);
        }
    }

    /**
     * Callback for setting preview resolution notification.
     */
    static void CameraNotifySetPreviewResolutionListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetPreviewResolutionListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetPreviewResolutionListener().setPreviewResolution(receiveData);
        }
    }

    /**
     * Callback for setting video standard notification.
     */
    static void CameraNotifySetVideoStandardListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetVideoStandardListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetVideoStandardListener().setVideoStandard(receiveData);
        }
    }

    /**
     * Callback for setting photo naming rule notification.
     */
    static void CameraNotifySetPhotoNamingRuleListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetPhotoNamingRuleListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetPhotoNamingRuleListener().setPhotoNamingRule(receiveData);
        }
    }

    /**
     * Callback for setting long time exposure notification.
     */
    static void CameraNotifySetLongTimeExposureListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetLongTimeExposureListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetLongTimeExposureListener().setLongTimeExposure(receiveData);
        }
    }

    /**
     * Callback for setting video recording time notification.
     */
    static void CameraNotifySetVideoRecordingTimeListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetVideoRecordingTimeListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetVideoRecordingTimeListener().setVideoRecordingTime(receiveData);
        }
    }

    /**
     * Callback for setting video effect notification.
     */
    static void CameraNotifySetVideoEffectListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetVideoEffectListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetVideoEffectListener().setVideoEffect(receiveData);
        }
    }

    /**
     * Callback for enabling video subtitle notification.
     */
    static void CameraNotifyEnableVideoSubtitleListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyEnableVideoSubtitleListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyEnableVideoSubtitleListener().enableVideoSubtitle(receiveData);
        }
    }

    /**
     * Callback for enabling overexposure prompt notification.
     */
    static void CameraNotifyEnableOverExposurePromptListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyEnableOverExposurePromptListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyEnableOverExposurePromptListener().enableOverExposurePrompt(receiveData);
        }
    }

    /**
     * Callback for setting video mode notification.
     */
    static void CameraNotifySetVideoModeListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetVideoModeListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetVideoModeListener().setVideoMode(receiveData);
        }
    }

    /**
     * Callback for getting EV notification.
     */
    static void CameraNotifyGetEVListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetEVListener() != null) {
            // This forwards the EV value exactly as received. Any parsing or range handling is
            // left to the listener.
            PowerCameraSDK.getInstance().getCameraNotifyGetEVListener().getEV(receiveData);
        }
    }

    /**
     * Callback for getting file list notification.
     */
    static void CameraNotifyGetFileListListener(String receiveData) {
        // File-list pages are broadcast to every registered listener. A request made through
        // getFileList(start, offset) therefore reaches all current listeners, not only the code
        // that asked.
        if (PowerCameraSDK.getInstance().getFileListListeners().size() > 0) {
            for (CameraListener.CameraNotifyGetFileListListener cameraNotifyGetFileListListener : PowerCameraSDK.getInstance()
                .getFileListListeners()) {
                // Each listener receives the same page string. A listener that throws prevents the
                // remaining ones from receiving it.
                cameraNotifyGetFileListListener.getFileList(receiveData);
            }
        }
    }

    /**
     * Callback for stopping photo notification.
     */
    static void CameraNotifyStopPhotoListener(String receiveData) {
        // Stop-photo and start-photo results go to different listener slots, so handling both
        // requires registering both.
        if (PowerCameraSDK.getInstance().getCameraNotifyStopPhotoListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyStopPhotoListener().stopPhoto(receiveData);
        }
    }

    /**
     * Callback for starting photo notification.
     */
    static void CameraNotifyStartPhotoListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyStartPhotoListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyStartPhotoListener().startPhoto(receiveData);
        }
    }

    /**
     * Callback for stopping video recording notification.
     */
    static void CameraNotifyStopRecordListener(String receiveData) {
        // The same split applies to recording: stop and start each have their own single listener.
        if (PowerCameraSDK.getInstance().getCameraNotifyStopRecordListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyStopRecordListener().stopRecord(receiveData);
        }
    }

    /**
     * Callback for starting video recording notification.
     */
    static void CameraNotifyStartRecordListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyStartRecordListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyStartRecordListener().startRecord(receiveData);
        }
    }

    /**
     * Callback for getting video recording time notification.
     */
    static void CameraNotifyGetVideoRecordingTimeListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetVideoRecordingTimeListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyGetVideoRecordingTimeListener().getVideoRecordingTime(receiveData);
        }
    }

    /**
     * Callback for getting long time exposure notification.
     */
    static void CameraNotifyGetLongTimeExposureListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetLongTimeExposureListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyGetLongTimeExposureListener().getLongTimeExposure(receiveData);
        }
    }

    /**
     * Callback for getting slow motion video recording info notification.
     */
    static void CameraNotifyGetSlowMotionVideoRecordingInfoListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetSlowMotionVideoRecordingInfoListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyGetSlowMotionVideoRecordingInfoListener().getSlowMotionVideoRecordingInfo(receiveData);
        }
    }

    /**
     * Callback for getting image size notification.
     */
    static void CameraNotifyGetImageSizeListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetImageSizeListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyGetImageSizeListener().getImageSize(receiveData);
        }
    }

    /**
     * Callback for getting HDR info notification.
     */
    static void CameraNotifyGetHDRInfoListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetHDRInfoListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyGetHDRInfoListener().getHDRInfo(receiveData);
        }
    }

    /**
     * Callback for getting timer shooting notification.
     */
    static void CameraNotifyGetTimerShootingListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetTimerShootingListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyGetTimerShootingListener().getTimerShooting(receiveData);
        }
    }

    /**
     * Callback for getting continuous shooting times notification.
     */
    static void CameraNotifyGetContinuousShootingTimesListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetContinuousShootingTimesListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyGetContinuousShootingTimesListener().getContinuousShootingTimes(receiveData);
        }
    }

    /**
     * Callback for getting shooting mode notification.
     */
    static void CameraNotifyGetShootingModeListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetShootingModeListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyGetShootingModeListener().getShootingMode(receiveData);
        }
    }

    /**
     * Callback for getting metering mode notification.
     */
    static void CameraNotifyGetMeteringModeListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetMeteringModeListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyGetMeteringModeListener().getMeteringMode(receiveData);
        }
    }

    /**
     * Callback for getting white balance notification.
     */
    static void CameraNotifyGetWhiteBalanceListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetWhiteBalanceListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifyGetWhiteBalanceListener().getWhiteBalance(receiveData);
        }
    }

    /**
     * Callback for getting ISO notification.
     */
    static void CameraNotifyGetISOListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifyGetISOListener() != null) {
            // The listener method is called getiso, in lowercase, unlike the other getter names.
            // Any implementation must match that spelling.
            PowerCameraSDK.getInstance().getCameraNotifyGetISOListener().getiso(receiveData);
        }
    }

    /**
     * Callback for setting reversal notification.
     */
    static void CameraNotifySetReversalListener(String receiveData) {
        if (PowerCameraSDK.getInstance().getCameraNotifySetReversalListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifySetReversalListener().setReversal(receiveData);
        }
    }

    /**
     * Callback for setting LDC notification.
     */
    static void CameraNotifysetLDCListener(String receiveData) {
        // The getter name uses a lowercase "set" (getCameraNotifysetLDCListener), and code that
        // registers or looks up this listener must match it as written.
        if (PowerCameraSDK.getInstance().getCameraNotifysetLDCListener() != null) {
            PowerCameraSDK.getInstance().getCameraNotifysetLDCListener().setLDC(receiveData);
        }
    }

    //////////////////////////////////////////////
    // JNI natives return value definition
    public static final int JNI_NATIVES_RETURN_VALUE_SUCCESS = 0;
    /**
     * In this class, only the success constant is returned from Java code, by the connection
     * callback. The native methods' int results are passed back to callers unchanged.
     */
    public static final int JNI_NATIVES_RETURN_VALUE_FAILED = -1;
}
