/*
 * Groups the callback interfaces that deliver camera results, one interface per operation, each
 * with a single method. Most deliver the outcome as a String; the connection code, photo style and
 * preview grid deliver an int. The outer class holds nothing but these nested interfaces, which
 * are implicitly static, so they are referred to as CameraListener.Name without an instance. Every
 * method name differs, so one class can implement any number of them at once without clashes.
 */
package com.selvovan.w4camera.callback;

public class CameraListener {

    /**
     * The method is spelled connecton, and implementers must match that name exactly. It receives
     * an int code rather than a String.
     */
    public interface CameraNotifyConnectionListener {
        void connecton(int code);
    }

    /**
     * Carries incoming data as a String. The interface fixes no format, so parsing is left to the
     * implementer.
     */
    public interface CameraNotifyReceiveDataListener {
        void receiveData(String data);
    }

    /**
     * Setter listeners like this one receive the operation's outcome as text. The matching Get
     * listener is a separate interface, so the result of a set and a value read back can go to
     * different objects.
     */
    public interface CameraNotifySetISOListener {
        void setISO(String result);
    }

    public interface CameraNotifySetMeteringModeListener {
        void setMeteringMode(String result);
    }

    public interface CameraNotifySetEVListener {
        void setEV(String result);
    }

    public interface CameraNotifySetWhiteBalanceListener {
        void setWhiteBalance(String result);
    }

    public interface CameraNotifySetShootingModeListener {
        void setShootingMode(String result);
    }

    public interface CameraNotifySetContinuousShootingTimesListener {
        void setContinuousShootingTimes(String result);
    }

    public interface CameraNotifySetTimerShootingListener {
        void setTimerShooting(String result);
    }

    /**
     * One of only three interfaces here whose method takes an int rather than a String.
     */
    public interface CameraNotifySetPhotoStyleListener {
        void setPhotoStyle(int result);
    }

    public interface CameraNotifySetVideoResolutionListener {
        void setVideoResolution(String result);
    }

    /**
     * Also int-valued, like the photo style listener.
     */
    public interface CameraNotifySetPreviewGridListener {
        void setPreviewGrid(int result);
    }

    public interface CameraNotifySetPreviewCenterPointListener {
        void setPreviewCenterPoint(String result);
    }

    public interface CameraNotifyEnableHDRListener {
        void enableHDR(String result);
    }

    public interface CameraNotifyEnableImageStabilizationListener {
        void enableImageStabilization(String result);
    }

    public interface CameraNotifySetImageSizeListener {
        void setImageSize(String result);
    }

    public interface CameraNotifySetPhotoSharpnessListener {
        void setPhotoSharpness(String result);
    }

    public interface CameraNotifySetVideoQualityListener {
        void setVideoQuality(String result);
    }

    public interface CameraNotifySetPhotoModeListener {
        void setPhotoMode(String result);
    }

    public interface CameraNotifySetVideoFileFormatListener {
        void setVideoFileFormat(String result);
    }

    public interface CameraNotifySetAntiFlickerModeListener {
        void setAntiFlickerMode(String result);
    }

    public interface CameraNotifyEnableSlowMotionVideoRecordingListener {
        void enableSlowMotionVideoRecording(String result);
    }

    public interface CameraNotifyShowHistoGramListener {
        void showHistoGram(String result);
    }

    /**
     * The capacity arrives as a String, so any numeric use needs parsing by the implementer.
     */
    public interface CameraNotifyGetSDCardCapacityListener {
        void getSDCardCapacity(String result);
    }

    /**
     * Parameter reset and factory reset are separate interfaces, so a listener for one is not told
     * about the other.
     */
    public interface CameraNotifyResetParametersListener {
        void resetParameters(String result);
    }

    public interface CameraNotifyFactoryResetListener {
        void factoryReset(String result);
    }

    public interface CameraNotifyFormatSDCardListener {
        void formatSDCard(String result);
    }

    public interface CameraNotifySetPhotoFileFormatListener {
        void setPhotoFileFormat(String result);
    }

    public interface CameraNotifySetShutterSpeedListener {
        void setShutterSpeed(String result);
    }

    public interface CameraNotifySetPreviewResolutionListener {
        void setPreviewResolution(String result);
    }

    public interface CameraNotifySetVideoStandardListener {
        void setVideoStandard(String result);
    }

    public interface CameraNotifySetPhotoNamingRuleListener {
        void setPhotoNamingRule(String result);
    }

    public interface CameraNotifySetLongTimeExposureListener {
        void setLongTimeExposure(String result);
    }

    public interface CameraNotifySetVideoRecordingTimeListener {
        void setVideoRecordingTime(String result);
    }

    public interface CameraNotifySetVideoEffectListener {
        void setVideoEffect(String result);
    }

    public interface CameraNotifyEnableVideoSubtitleListener {
        void enableVideoSubtitle(String result);
    }

    public interface CameraNotifyEnableOverExposurePromptListener {
        void enableOverExposurePrompt(String result);
    }

    public interface CameraNotifySetVideoModeListener {
        void setVideoMode(String result);
    }

    /**
     * The Get listeners begin here. Each receives the queried setting as a String and leaves
     * conversion to the implementer.
     */
    public interface CameraNotifyGetEVListener {
        void getEV(String result);
    }

    public interface CameraNotifyGetFileListListener {
        void getFileList(String result);
    }

    /**
     * Photo and recording start and stop each have their own interface, so a start result never
     * reaches a stop listener.
     */
    public interface CameraNotifyStopPhotoListener {
        void stopPhoto(String result);
    }

    public interface CameraNotifyStartPhotoListener {
        void startPhoto(String result);
    }

    public interface CameraNotifyStopRecordListener {
        void stopRecord(String result);
    }

    public interface CameraNotifyStartRecordListener {
        void startRecord(String result);
    }

    public interface CameraNotifyGetVideoRecordingTimeListener {
        void getVideoRecordingTime(String result);
    }

    public interface CameraNotifyGetLongTimeExposureListener {
        void getLongTimeExposure(String result);
    }

    public interface CameraNotifyGetSlowMotionVideoRecordingInfoListener {
        void getSlowMotionVideoRecordingInfo(String result);
    }

    public interface CameraNotifyGetImageSizeListener {
        void getImageSize(String result);
    }

    public interface CameraNotifyGetHDRInfoListener {
        void getHDRInfo(String result);
    }

    public interface CameraNotifyGetTimerShootingListener {
        void getTimerShooting(String result);
    }

    public interface CameraNotifyGetContinuousShootingTimesListener {
        void getContinuousShootingTimes(String result);
    }

    public interface CameraNotifyGetShootingModeListener {
        void getShootingMode(String result);
    }

    public interface CameraNotifyGetMeteringModeListener {
        void getMeteringMode(String result);
    }

    public interface CameraNotifyGetWhiteBalanceListener {
        void getWhiteBalance(String result);
    }

    /**
     * The method is named getiso in lower case, unlike setISO. An implementation must use this
     * exact spelling.
     */
    public interface CameraNotifyGetISOListener {
        void getiso(String result);
    }

    public interface CameraNotifyDeleteAllFilesListener {
        void deleteAllFiles(String result);
    }

    /**
     * The method is deleteMediaFile, not deleteFile, so implementers must match that name.
     */
    public interface CameraNotifyDeleteFileListener {
        void deleteMediaFile(String result);
    }

    public interface CameraNotifyGetFileCountListener {
        void getFileCount(String result);
    }

    public interface CameraNotifySetReversalListener {
        void setReversal(String result);
    }

    /**
     * The interface name uses a lower-case set, unlike the others, and references to it must match
     * that spelling.
     */
    public interface CameraNotifysetLDCListener {
        void setLDC(String result);
    }


}
