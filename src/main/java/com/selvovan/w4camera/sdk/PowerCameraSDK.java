/*
 * Wraps a native camera library behind one shared object. Every setting, capture and file method
 * forwards its arguments unchanged to the static JniNative method of the same name and returns
 * that method's int result without reading it. The class also holds callback objects. Most sit in
 * single slots that a setter replaces and a getter returns, and five sit in lists whose add and
 * remove methods skip duplicates. Nothing in this class calls any stored listener; it only holds
 * them for code that reads them through the getters. initCamera is the one method that makes two
 * native calls: it initialises with a width, then registers callbacks.
 */
package com.selvovan.w4camera.sdk;

import com.selvovan.w4camera.callback.CameraListener;
import com.selvovan.w4camera.jni.JniNative;

import java.util.ArrayList;

/**
 * There is no public constructor, so the only instance is the one in powerCameraSDK. Every
 * listener slot and list below is therefore shared by every caller that goes through getInstance.
 */
public class PowerCameraSDK {

    /**
     * Created eagerly during class initialisation, before any getInstance call, and final so the
     * reference can never be swapped. No native call happens here because the constructor is
     * empty.
     */
    private static final PowerCameraSDK powerCameraSDK = new PowerCameraSDK();

    /**
     * Returns the same object on every call with no lazy null check, since class initialisation
     * has already set the field.
     */
    public static PowerCameraSDK getInstance(){

        return powerCameraSDK;
    }

    /**
     * Private and empty, so no other class can create a second registry. The native layer is not
     * touched until initCamera runs.
     */
    private PowerCameraSDK(){}

    /**
     * The width goes to the native initialiser as given, with no zero or range check. Nothing
     * records that initialisation has happened, so a second call repeats both native calls. The
     * method is void, so neither native call reports anything back to the caller here.
     */
    public void initCamera(int width){
        // In this method initialisation always runs before callback registration, and the width is
        // the only value passed down.
        JniNative.initCamera(width);
        // Runs second on every initCamera call and takes no argument from the caller.
        JniNative.registerCallbacks();
    }
    /**相机数据回调 */
    private CameraListener.CameraNotifyReceiveDataListener cameraNotifyReceiveDataListener;
    /**设置ISO*/
    private CameraListener.CameraNotifySetISOListener cameraNotifySetISOListener;
    /**设置测光模式 */
    private CameraListener.CameraNotifySetMeteringModeListener cameraNotifySetMeteringModeListener;
    /**设置曝光补偿 */
    private CameraListener.CameraNotifySetEVListener cameraNotifySetEVListener;
    /**设置白平衡 */
    private CameraListener.CameraNotifySetWhiteBalanceListener cameraNotifySetWhiteBalanceListener;
    /**设置拍摄模式*/
    private CameraListener.CameraNotifySetShootingModeListener cameraNotifySetShootingModeListener;
    /**设置连拍次数 */
    private CameraListener.CameraNotifySetContinuousShootingTimesListener cameraNotifySetContinuousShootingTimesListener;
    /**定时拍照*/
    private CameraListener.CameraNotifySetTimerShootingListener cameraNotifySetTimerShootingListener;
    /**设置照片风格 */
    private CameraListener.CameraNotifySetPhotoStyleListener cameraNotifySetPhotoStyleListener;
    /**设置视频分辨率 */
    private CameraListener.CameraNotifySetVideoResolutionListener cameraNotifySetVideoResolutionListener;
    /**设置预览网格*/
    private CameraListener.CameraNotifySetPreviewGridListener cameraNotifySetPreviewGridListener;
    /**设置预览中心点 */
    private CameraListener.CameraNotifySetPreviewCenterPointListener cameraNotifySetPreviewCenterPointListener;
    /**开启/关闭HDR */
    private CameraListener.CameraNotifyEnableHDRListener cameraNotifyEnableHDRListener;
    /**开启/关闭图像稳定*/
    private CameraListener.CameraNotifyEnableImageStabilizationListener cameraNotifyEnableImageStabilizationListener;
    /**设置图片尺寸*/
    private CameraListener.CameraNotifySetImageSizeListener cameraNotifySetImageSizeListener;
    /**设置照片锐度 */
    private CameraListener.CameraNotifySetPhotoSharpnessListener cameraNotifySetPhotoSharpnessListener;
    /**设置视频画质 */
    private CameraListener.CameraNotifySetVideoQualityListener cameraNotifySetVideoQualityListener;
    /**设置照片模式 */
    private CameraListener.CameraNotifySetPhotoModeListener cameraNotifySetPhotoModeListener;
    /**设置视频文件格式 */
    private CameraListener.CameraNotifySetVideoFileFormatListener cameraNotifySetVideoFileFormatListener;
    /**设置电视制式*/
    private CameraListener.CameraNotifySetVideoStandardListener cameraNotifySetVideoStandardListener;
    /**设置抗闪烁模式 */
    private CameraListener.CameraNotifySetAntiFlickerModeListener cameraNotifySetAntiFlickerModeListener;
    /**开启/关闭慢动作视频录制 */
    private CameraListener.CameraNotifyEnableSlowMotionVideoRecordingListener cameraNotifyEnableSlowMotionVideoRecordingListener;
    /**显示直方图 */
    private CameraListener.CameraNotifyShowHistoGramListener cameraNotifyShowHistoGramListener;
    /**获取SD卡容量*/
    private CameraListener.CameraNotifyGetSDCardCapacityListener cameraNotifyGetSDCardCapacityListener;
    /**重置参数 */
    private CameraListener.CameraNotifyResetParametersListener cameraNotifyResetParametersListener;

    /**
     * Returns what the setter below last stored, or null before any set, because the field starts
     * unassigned.
     */
    public CameraListener.CameraNotifyReceiveDataListener getCameraNotifyReceiveDataListener() {
        return cameraNotifyReceiveDataListener;
    }

    /**
     * Replaces the single slot outright: a second listener displaces the first instead of joining
     * it, and passing null empties the slot.
     */
    public void setCameraNotifyReceiveDataListener(CameraListener.CameraNotifyReceiveDataListener cameraNotifyReceiveDataListener) {
        this.cameraNotifyReceiveDataListener = cameraNotifyReceiveDataListener;
    }

    public CameraListener.CameraNotifySetISOListener getCameraNotifySetISOListener() {
        return cameraNotifySetISOListener;
    }

    /**
     * setISO neither reads nor fires this slot; storing a listener here does not change what
     * setISO returns.
     */
    public void setCameraNotifySetISOListener(CameraListener.CameraNotifySetISOListener cameraNotifySetISOListener) {
        this.cameraNotifySetISOListener = cameraNotifySetISOListener;
    }

    public CameraListener.CameraNotifySetMeteringModeListener getCameraNotifySetMeteringModeListener() {
        return cameraNotifySetMeteringModeListener;
    }

    /**
     * Held separately from cameraNotifyGetMeteringModeListener; setting one slot leaves the other
     * as it was.
     */
    public void setCameraNotifySetMeteringModeListener(CameraListener.CameraNotifySetMeteringModeListener cameraNotifySetMeteringModeListener) {
        this.cameraNotifySetMeteringModeListener = cameraNotifySetMeteringModeListener;
    }

    public CameraListener.CameraNotifySetEVListener getCameraNotifySetEVListener() {
        return cameraNotifySetEVListener;
    }

    /**
     * setEV does not consult this slot, so its return value is the same whether or not a listener
     * is stored.
     */
    public void setCameraNotifySetEVListener(CameraListener.CameraNotifySetEVListener cameraNotifySetEVListener) {
        this.cameraNotifySetEVListener = cameraNotifySetEVListener;
    }

    public CameraListener.CameraNotifySetWhiteBalanceListener getCameraNotifySetWhiteBalanceListener() {
        return cameraNotifySetWhiteBalanceListener;
    }

    /**
     * Only this setter writes the field; the white-balance forwarding method never touches it.
     */
    public void setCameraNotifySetWhiteBalanceListener(CameraListener.CameraNotifySetWhiteBalanceListener cameraNotifySetWhiteBalanceListener) {
        this.cameraNotifySetWhiteBalanceListener = cameraNotifySetWhiteBalanceListener;
    }

    public CameraListener.CameraNotifySetShootingModeListener getCameraNotifySetShootingModeListener() {
        return cameraNotifySetShootingModeListener;
    }

    /**
     * A null argument clears the slot, and nothing in this class checks for null before storing.
     */
    public void setCameraNotifySetShootingModeListener(CameraListener.CameraNotifySetShootingModeListener cameraNotifySetShootingModeListener) {
        this.cameraNotifySetShootingModeListener = cameraNotifySetShootingModeListener;
    }

    public CameraListener.CameraNotifySetContinuousShootingTimesListener getCameraNotifySetContinuousShootingTimesListener() {
        return cameraNotifySetContinuousShootingTimesListener;
    }

    /**
     * Kept apart from the Get variant of the same setting further down; each has its own field and
     * accessor pair.
     */
    public void setCameraNotifySetContinuousShootingTimesListener(CameraListener.CameraNotifySetContinuousShootingTimesListener cameraNotifySetContinuousShootingTimesListener) {
        this.cameraNotifySetContinuousShootingTimesListener = cameraNotifySetContinuousShootingTimesListener;
    }

    public CameraListener.CameraNotifySetTimerShootingListener getCameraNotifySetTimerShootingListener() {
        return cameraNotifySetTimerShootingListener;
    }

    /**
     * setTimerShooting passes its int straight down and leaves this slot alone.
     */
    public void setCameraNotifySetTimerShootingListener(CameraListener.CameraNotifySetTimerShootingListener cameraNotifySetTimerShootingListener) {
        this.cameraNotifySetTimerShootingListener = cameraNotifySetTimerShootingListener;
    }

    public CameraListener.CameraNotifySetPhotoStyleListener getCameraNotifySetPhotoStyleListener() {
        return cameraNotifySetPhotoStyleListener;
    }

    /**
     * Like every single slot here, only the last listener set is held; earlier ones are dropped
     * without notice.
     */
    public void setCameraNotifySetPhotoStyleListener(CameraListener.CameraNotifySetPhotoStyleListener cameraNotifySetPhotoStyleListener) {
        this.cameraNotifySetPhotoStyleListener = cameraNotifySetPhotoStyleListener;
    }

    public CameraListener.CameraNotifySetVideoResolutionListener getCameraNotifySetVideoResolutionListener() {
        return cameraNotifySetVideoResolutionListener;
    }

    /**
     * setVideoResolution does not read this field.
     */
    public void setCameraNotifySetVideoResolutionListener(CameraListener.CameraNotifySetVideoResolutionListener cameraNotifySetVideoResolutionListener) {
        this.cameraNotifySetVideoResolutionListener = cameraNotifySetVideoResolutionListener;
    }

    public CameraListener.CameraNotifySetPreviewGridListener getCameraNotifySetPreviewGridListener() {
        return cameraNotifySetPreviewGridListener;
    }

    /**
     * The preview-grid forwarding method ignores this slot; the slot exists only for code that
     * calls the getter.
     */
    public void setCameraNotifySetPreviewGridListener(CameraListener.CameraNotifySetPreviewGridListener cameraNotifySetPreviewGridListener) {
        this.cameraNotifySetPreviewGridListener = cameraNotifySetPreviewGridListener;
    }

    public CameraListener.CameraNotifySetPreviewCenterPointListener getCameraNotifySetPreviewCenterPointListener() {
        return cameraNotifySetPreviewCenterPointListener;
    }

    /**
     * Overwrites any earlier listener; there is no add or remove pair for this kind.
     */
    public void setCameraNotifySetPreviewCenterPointListener(CameraListener.CameraNotifySetPreviewCenterPointListener cameraNotifySetPreviewCenterPointListener) {
        this.cameraNotifySetPreviewCenterPointListener = cameraNotifySetPreviewCenterPointListener;
    }

    public CameraListener.CameraNotifyEnableHDRListener getCameraNotifyEnableHDRListener() {
        return cameraNotifyEnableHDRListener;
    }

    /**
     * enableHDR does not consult this slot, and getHDRInfo has its own separate slot.
     */
    public void setCameraNotifyEnableHDRListener(CameraListener.CameraNotifyEnableHDRListener cameraNotifyEnableHDRListener) {
        this.cameraNotifyEnableHDRListener = cameraNotifyEnableHDRListener;
    }

    public CameraListener.CameraNotifyEnableImageStabilizationListener getCameraNotifyEnableImageStabilizationListener() {
        return cameraNotifyEnableImageStabilizationListener;
    }

    /**
     * Stored as given, null included.
     */
    public void setCameraNotifyEnableImageStabilizationListener(CameraListener.CameraNotifyEnableImageStabilizationListener cameraNotifyEnableImageStabilizationListener) {
        this.cameraNotifyEnableImageStabilizationListener = cameraNotifyEnableImageStabilizationListener;
    }

    public CameraListener.CameraNotifySetImageSizeListener getCameraNotifySetImageSizeListener() {
        return cameraNotifySetImageSizeListener;
    }

    /**
     * Separate from cameraNotifyGetImageSizeListener; the two image-size slots never share a
     * listener unless a caller stores the same object in both.
     */
    public void setCameraNotifySetImageSizeListener(CameraListener.CameraNotifySetImageSizeListener cameraNotifySetImageSizeListener) {
        this.cameraNotifySetImageSizeListener = cameraNotifySetImageSizeListener;
    }

    public CameraListener.CameraNotifySetPhotoSharpnessListener getCameraNotifySetPhotoSharpnessListener() {
        return cameraNotifySetPhotoSharpnessListener;
    }

    /**
     * setPhotoSharpness forwards its parameter without reading this field.
     */
    public void setCameraNotifySetPhotoSharpnessListener(CameraListener.CameraNotifySetPhotoSharpnessListener cameraNotifySetPhotoSharpnessListener) {
        this.cameraNotifySetPhotoSharpnessListener = cameraNotifySetPhotoSharpnessListener;
    }

    public CameraListener.CameraNotifySetVideoQualityListener getCameraNotifySetVideoQualityListener() {
        return cameraNotifySetVideoQualityListener;
    }

    /**
     * Last write wins for this slot.
     */
    public void setCameraNotifySetVideoQualityListener(CameraListener.CameraNotifySetVideoQualityListener cameraNotifySetVideoQualityListener) {
        this.cameraNotifySetVideoQualityListener = cameraNotifySetVideoQualityListener;
    }

    public CameraListener.CameraNotifySetPhotoModeListener getCameraNotifySetPhotoModeListener() {
        return cameraNotifySetPhotoModeListener;
    }

    /**
     * setPhotoMode does not touch this field.
     */
    public void setCameraNotifySetPhotoModeListener(CameraListener.CameraNotifySetPhotoModeListener cameraNotifySetPhotoModeListener) {
        this.cameraNotifySetPhotoModeListener = cameraNotifySetPhotoModeListener;
    }

    public CameraListener.CameraNotifySetVideoFileFormatListener getCameraNotifySetVideoFileFormatListener() {
        return cameraNotifySetVideoFileFormatListener;
    }

    /**
     * Stored as given; the video-file-format forwarding method never reads it.
     */
    public void setCameraNotifySetVideoFileFormatListener(CameraListener.CameraNotifySetVideoFileFormatListener cameraNotifySetVideoFileFormatListener) {
        this.cameraNotifySetVideoFileFormatListener = cameraNotifySetVideoFileFormatListener;
    }

    public CameraListener.CameraNotifySetAntiFlickerModeListener getCameraNotifySetAntiFlickerModeListener() {
        return cameraNotifySetAntiFlickerModeListener;
    }

    /**
     * setAntiFlickerMode passes its mode down and ignores this slot.
     */
    public void setCameraNotifySetAntiFlickerModeListener(CameraListener.CameraNotifySetAntiFlickerModeListener cameraNotifySetAntiFlickerModeListener) {
        this.cameraNotifySetAntiFlickerModeListener = cameraNotifySetAntiFlickerModeListener;
    }

    public CameraListener.CameraNotifyEnableSlowMotionVideoRecordingListener getCameraNotifyEnableSlowMotionVideoRecordingListener() {
        return cameraNotifyEnableSlowMotionVideoRecordingListener;
    }

    /**
     * Separate from the slot for the slow-motion info query; enabling and querying each have their
     * own listener field.
     */
    public void setCameraNotifyEnableSlowMotionVideoRecordingListener(CameraListener.CameraNotifyEnableSlowMotionVideoRecordingListener cameraNotifyEnableSlowMotionVideoRecordingListener) {
        this.cameraNotifyEnableSlowMotionVideoRecordingListener = cameraNotifyEnableSlowMotionVideoRecordingListener;
    }

    public CameraListener.CameraNotifyShowHistoGramListener getCameraNotifyShowHistoGramListener() {
        return cameraNotifyShowHistoGramListener;
    }

    /**
     * showHistoGram forwards its state without reading this field.
     */
    public void setCameraNotifyShowHistoGramListener(CameraListener.CameraNotifyShowHistoGramListener cameraNotifyShowHistoGramListener) {
        this.cameraNotifyShowHistoGramListener = cameraNotifyShowHistoGramListener;
    }

    public CameraListener.CameraNotifyGetSDCardCapacityListener getCameraNotifyGetSDCardCapacityListener() {
        return cameraNotifyGetSDCardCapacityListener;
    }

    /**
     * getSDCardCapacity returns the native int directly and does not use this slot.
     */
    public void setCameraNotifyGetSDCardCapacityListener(CameraListener.CameraNotifyGetSDCardCapacityListener cameraNotifyGetSDCardCapacityListener) {
        this.cameraNotifyGetSDCardCapacityListener = cameraNotifyGetSDCardCapacityListener;
    }

    public CameraListener.CameraNotifyResetParametersListener getCameraNotifyResetParametersListener() {
        return cameraNotifyResetParametersListener;
    }

    /**
     * resetParameters and factoryReset each have their own slot; setting this one leaves the
     * factory-reset slot untouched.
     */
    public void setCameraNotifyResetParametersListener(CameraListener.CameraNotifyResetParametersListener cameraNotifyResetParametersListener) {
        this.cameraNotifyResetParametersListener = cameraNotifyResetParametersListener;
    }

    /**
     * The field returned here is declared further down the class. Java resolves members regardless
     * of textual order, so the getter works wherever the field sits.
     */
    public CameraListener.CameraNotifyFactoryResetListener getCameraNotifyFactoryResetListener() {
        return cameraNotifyFactoryResetListener;
    }

    /**
     * Writes the field declared lower in the class; factoryReset never reads it.
     */
    public void setCameraNotifyFactoryResetListener(CameraListener.CameraNotifyFactoryResetListener cameraNotifyFactoryResetListener) {
        this.cameraNotifyFactoryResetListener = cameraNotifyFactoryResetListener;
    }

    public CameraListener.CameraNotifyFormatSDCardListener getCameraNotifyFormatSDCardListener() {
        return cameraNotifyFormatSDCardListener;
    }

    /**
     * formatSDCard forwards its status without consulting this slot.
     */
    public void setCameraNotifyFormatSDCardListener(CameraListener.CameraNotifyFormatSDCardListener cameraNotifyFormatSDCardListener) {
        this.cameraNotifyFormatSDCardListener = cameraNotifyFormatSDCardListener;
    }

    public CameraListener.CameraNotifySetPhotoFileFormatListener getCameraNotifySetPhotoFileFormatListener() {
        return cameraNotifySetPhotoFileFormatListener;
    }

    /**
     * Same single-slot rule: the new listener replaces any previous one.
     */
    public void setCameraNotifySetPhotoFileFormatListener(CameraListener.CameraNotifySetPhotoFileFormatListener cameraNotifySetPhotoFileFormatListener) {
        this.cameraNotifySetPhotoFileFormatListener = cameraNotifySetPhotoFileFormatListener;
    }

    public CameraListener.CameraNotifySetShutterSpeedListener getCameraNotifySetShutterSpeedListener() {
        return cameraNotifySetShutterSpeedListener;
    }

    /**
     * setShutterSpeed passes its parameter down and ignores this field.
     */
    public void setCameraNotifySetShutterSpeedListener(CameraListener.CameraNotifySetShutterSpeedListener cameraNotifySetShutterSpeedListener) {
        this.cameraNotifySetShutterSpeedListener = cameraNotifySetShutterSpeedListener;
    }

    public CameraListener.CameraNotifySetVideoStandardListener getCameraNotifySetVideoStandardListener() {
        return cameraNotifySetVideoStandardListener;
    }

    /**
     * The matching field is one of the documented ones near the top of the class. setVideoStandard
     * does not read it.
     */
    public void setCameraNotifySetVideoStandardListener(CameraListener.CameraNotifySetVideoStandardListener cameraNotifySetVideoStandardListener) {
        this.cameraNotifySetVideoStandardListener = cameraNotifySetVideoStandardListener;
    }

    public CameraListener.CameraNotifySetReversalListener getCameraNotifySetReversalListener() {
        return cameraNotifySetReversalListener;
    }

    /**
     * Writes the field that carries the reversal comment in the later field block. setReversal
     * never reads it.
     */
    public void setCameraNotifySetReversalListener(CameraListener.CameraNotifySetReversalListener cameraNotifySetReversalListener) {
        this.cameraNotifySetReversalListener = cameraNotifySetReversalListener;
    }

    /**
     * The lower-case letter in the name is kept as is; callers must match it exactly, since Java
     * names are case sensitive.
     */
    public CameraListener.CameraNotifysetLDCListener getCameraNotifysetLDCListener() {
        return cameraNotifysetLDCListener;
    }

    /**
     * setLDC forwards its mode without touching this slot.
     */
    public void setCameraNotifysetLDCListener(CameraListener.CameraNotifysetLDCListener cameraNotifysetLDCListener) {
        this.cameraNotifysetLDCListener = cameraNotifysetLDCListener;
    }

    public CameraListener.CameraNotifySetPhotoNamingRuleListener getCameraNotifySetPhotoNamingRuleListener() {
        return cameraNotifySetPhotoNamingRuleListener;
    }

    /**
     * setPhotoNamingRule does not consult this field.
     */
    public void setCameraNotifySetPhotoNamingRuleListener(CameraListener.CameraNotifySetPhotoNamingRuleListener cameraNotifySetPhotoNamingRuleListener) {
        this.cameraNotifySetPhotoNamingRuleListener = cameraNotifySetPhotoNamingRuleListener;
    }

    public CameraListener.CameraNotifySetLongTimeExposureListener getCameraNotifySetLongTimeExposureListener() {
        return cameraNotifySetLongTimeExposureListener;
    }

    /**
     * Held apart from the Get counterpart for the same setting; each slot is written only by its
     * own setter.
     */
    public void setCameraNotifySetLongTimeExposureListener(CameraListener.CameraNotifySetLongTimeExposureListener cameraNotifySetLongTimeExposureListener) {
        this.cameraNotifySetLongTimeExposureListener = cameraNotifySetLongTimeExposureListener;
    }

    public CameraListener.CameraNotifySetVideoRecordingTimeListener getCameraNotifySetVideoRecordingTimeListener() {
        return cameraNotifySetVideoRecordingTimeListener;
    }

    /**
     * Separate from cameraNotifyGetVideoRecordingTimeListener; storing here has no effect on the
     * query slot.
     */
    public void setCameraNotifySetVideoRecordingTimeListener(CameraListener.CameraNotifySetVideoRecordingTimeListener cameraNotifySetVideoRecordingTimeListener) {
        this.cameraNotifySetVideoRecordingTimeListener = cameraNotifySetVideoRecordingTimeListener;
    }

    public CameraListener.CameraNotifySetVideoEffectListener getCameraNotifySetVideoEffectListener() {
        return cameraNotifySetVideoEffectListener;
    }

    /**
     * setVideoEffect passes its int down and leaves this slot alone.
     */
    public void setCameraNotifySetVideoEffectListener(CameraListener.CameraNotifySetVideoEffectListener cameraNotifySetVideoEffectListener) {
        this.cameraNotifySetVideoEffectListener = cameraNotifySetVideoEffectListener;
    }

    public CameraListener.CameraNotifyEnableVideoSubtitleListener getCameraNotifyEnableVideoSubtitleListener() {
        return cameraNotifyEnableVideoSubtitleListener;
    }

    /**
     * A null argument empties the slot.
     */
    public void setCameraNotifyEnableVideoSubtitleListener(CameraListener.CameraNotifyEnableVideoSubtitleListener cameraNotifyEnableVideoSubtitleListener) {
        this.cameraNotifyEnableVideoSubtitleListener = cameraNotifyEnableVideoSubtitleListener;
    }

    public CameraListener.CameraNotifyEnableOverExposurePromptListener getCameraNotifyEnableOverExposurePromptListener() {
        return cameraNotifyEnableOverExposurePromptListener;
    }

    /**
     * enableOverExposurePrompt does not read this field.
     */
    public void setCameraNotifyEnableOverExposurePromptListener(CameraListener.CameraNotifyEnableOverExposurePromptListener cameraNotifyEnableOverExposurePromptListener) {
        this.cameraNotifyEnableOverExposurePromptListener = cameraNotifyEnableOverExposurePromptListener;
    }

    public CameraListener.CameraNotifySetVideoModeListener getCameraNotifySetVideoModeListener() {
        return cameraNotifySetVideoModeListener;
    }

    /**
     * Last listener set is the one kept.
     */
    public void setCameraNotifySetVideoModeListener(CameraListener.CameraNotifySetVideoModeListener cameraNotifySetVideoModeListener) {
        this.cameraNotifySetVideoModeListener = cameraNotifySetVideoModeListener;
    }

    public CameraListener.CameraNotifyGetEVListener getCameraNotifyGetEVListener() {
        return cameraNotifyGetEVListener;
    }

    /**
     * getEV returns the native int directly and never reads this slot, so the value a caller gets
     * does not depend on a listener being present.
     */
    public void setCameraNotifyGetEVListener(CameraListener.CameraNotifyGetEVListener cameraNotifyGetEVListener) {
        this.cameraNotifyGetEVListener = cameraNotifyGetEVListener;
    }

    /**
     * This single slot is separate from the getFileListListeners list. A listener placed in both
     * is held twice, and clearing one does not clear the other.
     */
    public CameraListener.CameraNotifyGetFileListListener getCameraNotifyGetFileListListener() {
        return cameraNotifyGetFileListListener;
    }

    /**
     * Writes only the single slot; to add a listener to the list, use addFileListListener instead.
     */
    public void setCameraNotifyGetFileListListener(CameraListener.CameraNotifyGetFileListListener cameraNotifyGetFileListListener) {
        this.cameraNotifyGetFileListListener = cameraNotifyGetFileListListener;
    }

    public CameraListener.CameraNotifyStopPhotoListener getCameraNotifyStopPhotoListener() {
        return cameraNotifyStopPhotoListener;
    }

    /**
     * stopPhoto does not fire or read this listener.
     */
    public void setCameraNotifyStopPhotoListener(CameraListener.CameraNotifyStopPhotoListener cameraNotifyStopPhotoListener) {
        this.cameraNotifyStopPhotoListener = cameraNotifyStopPhotoListener;
    }

    public CameraListener.CameraNotifyStartPhotoListener getCameraNotifyStartPhotoListener() {
        return cameraNotifyStartPhotoListener;
    }

    /**
     * startPhoto forwards with no argument and leaves this field alone.
     */
    public void setCameraNotifyStartPhotoListener(CameraListener.CameraNotifyStartPhotoListener cameraNotifyStartPhotoListener) {
        this.cameraNotifyStartPhotoListener = cameraNotifyStartPhotoListener;
    }

    public CameraListener.CameraNotifyStopRecordListener getCameraNotifyStopRecordListener() {
        return cameraNotifyStopRecordListener;
    }

    /**
     * Stored as given; stopRecord never reads it.
     */
    public void setCameraNotifyStopRecordListener(CameraListener.CameraNotifyStopRecordListener cameraNotifyStopRecordListener) {
        this.cameraNotifyStopRecordListener = cameraNotifyStopRecordListener;
    }

    public CameraListener.CameraNotifyStartRecordListener getCameraNotifyStartRecordListener() {
        return cameraNotifyStartRecordListener;
    }

    /**
     * startRecord does not touch this slot.
     */
    public void setCameraNotifyStartRecordListener(CameraListener.CameraNotifyStartRecordListener cameraNotifyStartRecordListener) {
        this.cameraNotifyStartRecordListener = cameraNotifyStartRecordListener;
    }

    public CameraListener.CameraNotifyGetVideoRecordingTimeListener getCameraNotifyGetVideoRecordingTimeListener() {
        return cameraNotifyGetVideoRecordingTimeListener;
    }

    /**
     * getVideoRecordingTime returns its native result directly, so this slot plays no part in that
     * return value.
     */
    public void setCameraNotifyGetVideoRecordingTimeListener(CameraListener.CameraNotifyGetVideoRecordingTimeListener cameraNotifyGetVideoRecordingTimeListener) {
        this.cameraNotifyGetVideoRecordingTimeListener = cameraNotifyGetVideoRecordingTimeListener;
    }

    public CameraListener.CameraNotifyGetLongTimeExposureListener getCameraNotifyGetLongTimeExposureListener() {
        return cameraNotifyGetLongTimeExposureListener;
    }

    /**
     * Separate from the slot used by the matching set call.
     */
    public void setCameraNotifyGetLongTimeExposureListener(CameraListener.CameraNotifyGetLongTimeExposureListener cameraNotifyGetLongTimeExposureListener) {
        this.cameraNotifyGetLongTimeExposureListener = cameraNotifyGetLongTimeExposureListener;
    }

    public CameraListener.CameraNotifyGetSlowMotionVideoRecordingInfoListener getCameraNotifyGetSlowMotionVideoRecordingInfoListener() {
        return cameraNotifyGetSlowMotionVideoRecordingInfoListener;
    }

    /**
     * getSlowMotionVideoRecordingInfo does not read this field.
     */
    public void setCameraNotifyGetSlowMotionVideoRecordingInfoListener(CameraListener.CameraNotifyGetSlowMotionVideoRecordingInfoListener cameraNotifyGetSlowMotionVideoRecordingInfoListener) {
        this.cameraNotifyGetSlowMotionVideoRecordingInfoListener = cameraNotifyGetSlowMotionVideoRecordingInfoListener;
    }

    public CameraListener.CameraNotifyGetImageSizeListener getCameraNotifyGetImageSizeListener() {
        return cameraNotifyGetImageSizeListener;
    }

    /**
     * getImageSize passes its type down and ignores this slot.
     */
    public void setCameraNotifyGetImageSizeListener(CameraListener.CameraNotifyGetImageSizeListener cameraNotifyGetImageSizeListener) {
        this.cameraNotifyGetImageSizeListener = cameraNotifyGetImageSizeListener;
    }

    public CameraListener.CameraNotifyGetHDRInfoListener getCameraNotifyGetHDRInfoListener() {
        return cameraNotifyGetHDRInfoListener;
    }

    /**
     * Replaces any earlier HDR-info listener outright.
     */
    public void setCameraNotifyGetHDRInfoListener(CameraListener.CameraNotifyGetHDRInfoListener cameraNotifyGetHDRInfoListener) {
        this.cameraNotifyGetHDRInfoListener = cameraNotifyGetHDRInfoListener;
    }

    public CameraListener.CameraNotifyGetTimerShootingListener getCameraNotifyGetTimerShootingListener() {
        return cameraNotifyGetTimerShootingListener;
    }

    /**
     * getTimerShooting does not consult this field.
     */
    public void setCameraNotifyGetTimerShootingListener(CameraListener.CameraNotifyGetTimerShootingListener cameraNotifyGetTimerShootingListener) {
        this.cameraNotifyGetTimerShootingListener = cameraNotifyGetTimerShootingListener;
    }

    public CameraListener.CameraNotifyGetContinuousShootingTimesListener getCameraNotifyGetContinuousShootingTimesListener() {
        return cameraNotifyGetContinuousShootingTimesListener;
    }

    /**
     * Held apart from the set-side slot for continuous shooting.
     */
    public void setCameraNotifyGetContinuousShootingTimesListener(CameraListener.CameraNotifyGetContinuousShootingTimesListener cameraNotifyGetContinuousShootingTimesListener) {
        this.cameraNotifyGetContinuousShootingTimesListener = cameraNotifyGetContinuousShootingTimesListener;
    }

    public CameraListener.CameraNotifyGetShootingModeListener getCameraNotifyGetShootingModeListener() {
        return cameraNotifyGetShootingModeListener;
    }

    /**
     * getShootingMode returns the native int directly and leaves this slot unread.
     */
    public void setCameraNotifyGetShootingModeListener(CameraListener.CameraNotifyGetShootingModeListener cameraNotifyGetShootingModeListener) {
        this.cameraNotifyGetShootingModeListener = cameraNotifyGetShootingModeListener;
    }

    public CameraListener.CameraNotifyGetMeteringModeListener getCameraNotifyGetMeteringModeListener() {
        return cameraNotifyGetMeteringModeListener;
    }

    /**
     * Separate from cameraNotifySetMeteringModeListener.
     */
    public void setCameraNotifyGetMeteringModeListener(CameraListener.CameraNotifyGetMeteringModeListener cameraNotifyGetMeteringModeListener) {
        this.cameraNotifyGetMeteringModeListener = cameraNotifyGetMeteringModeListener;
    }

    public CameraListener.CameraNotifyGetWhiteBalanceListener getCameraNotifyGetWhiteBalanceListener() {
        return cameraNotifyGetWhiteBalanceListener;
    }

    /**
     * getWhiteBalance does not read this field.
     */
    public void setCameraNotifyGetWhiteBalanceListener(CameraListener.CameraNotifyGetWhiteBalanceListener cameraNotifyGetWhiteBalanceListener) {
        this.cameraNotifyGetWhiteBalanceListener = cameraNotifyGetWhiteBalanceListener;
    }

    public CameraListener.CameraNotifyGetISOListener getCameraNotifyGetISOListener() {
        return cameraNotifyGetISOListener;
    }

    /**
     * The last single-slot setter. getISO returns its native result without involving this
     * listener.
     */
    public void setCameraNotifyGetISOListener(CameraListener.CameraNotifyGetISOListener cameraNotifyGetISOListener) {
        this.cameraNotifyGetISOListener = cameraNotifyGetISOListener;
    }

    /**
     * Starts as an empty list rather than null, so contains and add work before any registration.
     * Insertion order is kept.
     */
    private ArrayList<CameraListener.CameraNotifyConnectionListener> connectionListeners = new ArrayList<>();


    /**
     * Distinct from the single cameraNotifyGetFileListListener field; the two are filled by
     * different methods and never synced.
     */
    private ArrayList<CameraListener.CameraNotifyGetFileListListener> getFileListListeners = new ArrayList<>();

    /**
     * Filled only through addCameraNotifyDeleteAllFilesListener or by callers that edit the list
     * returned by its getter.
     */
    private ArrayList<CameraListener.CameraNotifyDeleteAllFilesListener> deleteAllFilesListeners = new ArrayList<>();
    /**
     * deleteFile does not walk this list; the list is only stored and handed out.
     */
    private ArrayList<CameraListener.CameraNotifyDeleteFileListener> deleteFileListeners = new ArrayList<>();
    /**
     * getFileCount returns the native int without notifying anything in this list.
     */
    private ArrayList<CameraListener.CameraNotifyGetFileCountListener> getFileCountListeners = new ArrayList<>();
    /**
     * 设置视频反转 回调
     */
    private CameraListener.CameraNotifySetReversalListener cameraNotifySetReversalListener;
    /**
     * 设置镜头模式 回调
     */
    private CameraListener.CameraNotifysetLDCListener cameraNotifysetLDCListener;
    private CameraListener.CameraNotifySetPhotoNamingRuleListener cameraNotifySetPhotoNamingRuleListener;
    private CameraListener.CameraNotifySetLongTimeExposureListener cameraNotifySetLongTimeExposureListener;
    private CameraListener.CameraNotifySetVideoRecordingTimeListener cameraNotifySetVideoRecordingTimeListener;
    private CameraListener.CameraNotifySetVideoEffectListener cameraNotifySetVideoEffectListener;
    private CameraListener.CameraNotifyEnableVideoSubtitleListener cameraNotifyEnableVideoSubtitleListener;
    private CameraListener.CameraNotifyEnableOverExposurePromptListener cameraNotifyEnableOverExposurePromptListener;
    private CameraListener.CameraNotifySetVideoModeListener cameraNotifySetVideoModeListener;
    /**
     * The Get slots in this block match their query methods by name only; no query method in this
     * class links its call to its slot.
     */
    private CameraListener.CameraNotifyGetEVListener cameraNotifyGetEVListener;
    private CameraListener.CameraNotifyGetFileListListener cameraNotifyGetFileListListener;
    private CameraListener.CameraNotifyStopPhotoListener cameraNotifyStopPhotoListener;


    /**
     * Declared after its accessors; field order has no effect on behaviour.
     */
    private CameraListener.CameraNotifyStartPhotoListener cameraNotifyStartPhotoListener;
    private CameraListener.CameraNotifyFactoryResetListener cameraNotifyFactoryResetListener;
    private CameraListener.CameraNotifyFormatSDCardListener cameraNotifyFormatSDCardListener;
    private CameraListener.CameraNotifySetPhotoFileFormatListener cameraNotifySetPhotoFileFormatListener;
    private CameraListener.CameraNotifySetShutterSpeedListener cameraNotifySetShutterSpeedListener;
    private CameraListener.CameraNotifyStopRecordListener cameraNotifyStopRecordListener;
    private CameraListener.CameraNotifyStartRecordListener cameraNotifyStartRecordListener;
    /**
     * Read and written only through the accessor pair for the recording-time query.
     */
    private CameraListener.CameraNotifyGetVideoRecordingTimeListener cameraNotifyGetVideoRecordingTimeListener;
    private CameraListener.CameraNotifyGetLongTimeExposureListener cameraNotifyGetLongTimeExposureListener;
    private CameraListener.CameraNotifyGetSlowMotionVideoRecordingInfoListener cameraNotifyGetSlowMotionVideoRecordingInfoListener;
    private CameraListener.CameraNotifyGetImageSizeListener cameraNotifyGetImageSizeListener;
    private CameraListener.CameraNotifyGetHDRInfoListener cameraNotifyGetHDRInfoListener;
    private CameraListener.CameraNotifyGetTimerShootingListener cameraNotifyGetTimerShootingListener;
    private CameraListener.CameraNotifyGetContinuousShootingTimesListener cameraNotifyGetContinuousShootingTimesListener;
    private CameraListener.CameraNotifyGetShootingModeListener cameraNotifyGetShootingModeListener;
    private CameraListener.CameraNotifyGetMeteringModeListener cameraNotifyGetMeteringModeListener;
    private CameraListener.CameraNotifyGetWhiteBalanceListener cameraNotifyGetWhiteBalanceListener;
    /**
     * Null until setCameraNotifyGetISOListener stores something.
     */
    private CameraListener.CameraNotifyGetISOListener cameraNotifyGetISOListener;
    /**
     * Passes iso unchanged, with no range check, and returns the native int as is.
     */
    public int setISO(int iso){
        return JniNative.setISO(iso);
    }

    /**
     * Direct pass-through of the mode. Any meaning of the returned int comes from the native side,
     * not from this method.
     */
    public int setMeteringMode(int mode){
        return JniNative.setMeteringMode(mode);
    }

    /**
     * 设置曝光补偿
     * @param mode
     * @return
     */
    public int setEV(int mode){
        // The argument named mode goes down unchanged; there is no clamping here.
        return JniNative.setEV(mode);
    }

    /**
     * 设置白平衡
     * @param mode
     * @return
     */
    public int setWhiteBalance(int mode){
        return JniNative.setWhiteBalance(mode);
    }

    /**
     * 设置拍摄模式
     * @param mode
     * @return
     */
    public int setShootingMode(int mode){
        return JniNative.setShootingMode(mode);
    }

    /**
     * 设置连拍次数
     * @param times
     * @return
     */
    public int setContinuousShootingTimes(int times){
        // A zero or negative count is not rejected here and reaches the native layer as given.
        return JniNative.setContinuousShootingTimes(times);
    }

    /**
     * 定时拍照
     * @param time
     * @return
     */
    public int setTimerShooting(int time){
        // The time value is forwarded as is, with no unit conversion in this method.
        return JniNative.setTimerShooting(time);
    }

    /**
     * 设置照片风格
     * @param style
     * @return
     */
    public int setPhotoStyle(int style){
        return JniNative.setPhotoStyle(style);
    }

    /**
     * 设置视频分辨率
     *
     * @param resolution
     * @return
     */
    public int setVideoResolution(int resolution) {
        return JniNative.setVideoResolution(resolution);
    }

    /**
     * 设置预览网格
     *
     * @param mode
     * @return
     */
    public int setPreviewGrid(int mode) {
        return JniNative.setPreviewGrid(mode);
    }

    /**
     * 设置预览中心点
     *
     * @param state
     * @return
     */
    public int setPreviewCenterPoint(int state) {
        return JniNative.setPreviewCenterPoint(state);
    }

    /**
     * 开启/关闭HDR
     *
     * @param state
     * @return
     */
    public int enableHDR(int state) {
        return JniNative.enableHDR(state);
    }

    /**
     * 开启/关闭图像稳定
     *
     * @param state
     * @return
     */
    public int enableImageStabilization(int state) {
        return JniNative.enableImageStabilization(state);
    }

    /**
     * 设置图片尺寸
     *
     * @param sizeType
     * @param mode
     * @return
     */
    public int setImageSize(int sizeType,int mode) {
        // Argument order is kept: setImageSize(2, 5) calls the native method with sizeType 2 and
        // mode 5. Swapping them here would silently change what the native side receives.
        return JniNative.setImageSize(sizeType,mode);
    }

    /**
     * 设置照片锐度
     *
     * @param parameters
     * @return
     */
    public int setPhotoSharpness(int parameters) {
        return JniNative.setPhotoSharpness(parameters);
    }

    /**
     * 设置视频画质
     *
     * @param quality
     * @return
     */
    public int setVideoQuality(int quality) {
        return JniNative.setVideoQuality(quality);
    }

    /**
     * 设置照片模式
     *
     * @param mode
     * @return
     */
    public int setPhotoMode(int mode) {
        return JniNative.setPhotoMode(mode);
    }

    /**
     * 设置视频文件格式
     *
     * @param mode
     * @return
     */
    public int setVideoFileFormat(int mode) {
        return JniNative.setVideoFileFormat(mode);
    }

    /**
     * 设置抗闪烁模式
     *
     * @param mode
     * @return
     */
    public int setAntiFlickerMode(int mode) {
        return JniNative.setAntiFlickerMode(mode);
    }

    /**
     * 开启/关闭慢动作视频录制
     *
     * @param state
     * @return
     */
    public int enableSlowMotionVideoRecording(int state) {
        return JniNative.enableSlowMotionVideoRecording(state);
    }

    /**
     * 显示直方图
     * @param state
     * @return
     */
    public int showHistoGram(int state) {
        return JniNative.showHistoGram(state);
    }

    /**
     * 获取SD卡容量
     *
     * @return
     */
    public int getSDCardCapacity(int status) {
        // Status is forwarded unchanged even though the doc comment lists no parameter. The
        // capacity result is whatever int the native call returns.
        return JniNative.getSDCardCapacity(status);
    }

    /**
     * 重置参数
     *
     * @return
     */
    public int resetParameters(int status) {
        // Forwards status directly and does not clear any listener slot or list in this class.
        return JniNative.resetParameters(status);
    }

    /**
     * 恢复出厂设置
     *
     * @return
     */
    public int factoryReset(int status) {
        // Does not reset any Java-side state: every stored listener and list survives the call.
        return JniNative.factoryReset(status);
    }

    /**
     * 格式化SD卡
     *
     * @return
     */
    public int formatSDCard(int status) {
        // Forwards status only; nothing on this side is cleared or checked first.
        return JniNative.formatSDCard(status);
    }

    /**
     * 设置照片文件格式
     *
     * @return
     */
    public int setPhotoFileFormat(int mode) {
        return JniNative.setPhotoFileFormat(mode);
    }

    /**
     * 设置快门速度
     *
     * @return
     */
    public int setShutterSpeed(int parameters) {
        return JniNative.setShutterSpeed(parameters);
    }

    /**
     * 设置预览分辨率
     *
     * @return
     */
    public int setPreviewResolution(int resolution) {
        // The only method touching preview resolution here. Its listener slot sits at the end of
        // the class and is not read by this call.
        return JniNative.setPreviewResolution(resolution);
    }

    /**
     * 设置电视制式
     */
    public int setVideoStandard(int resolution) {
        // The argument keeps the name resolution but is forwarded unchanged like every other int
        // here.
        return JniNative.setVideoStandard(resolution);
    }

    /**
     * 设置照片命名规则
     */
    public int setPhotoNamingRule(int resolution) {
        return JniNative.setPhotoNamingRule(resolution);
    }

    /**
     * 开/关长时间曝光
     */
    public int setLongTimeExposure(int state) {
        return JniNative.setLongTimeExposure(state);
    }

    /**
     * 设置录像时长
     */
    public int setVideoRecordingTime(int state) {
        return JniNative.setVideoRecordingTime(state);
    }

    /**
     * 设置录像效果
     */
    public int setVideoEffect(int state) {
        return JniNative.setVideoEffect(state);
    }

    /**
     * 开关录像字幕
     */
    public int enableVideoSubtitle(int state) {
        return JniNative.enableVideoSubtitle(state);
    }

    /**
     * 开关拍照过曝提示
     */
    public int enableOverExposurePrompt(int state) {
        return JniNative.enableOverExposurePrompt(state);
    }

    /**
     * 设置视频模式
     */
    public int setVideoMode(int state) {
        return JniNative.setVideoMode(state);
    }

    /**
     * 获取EV
     */
    public int getEV() {
        return JniNative.getEV();
    }

    /**
     * 获取文件列表
     */
    public int getFileList(int offset, int count) {
        // Both values pass through as given: getFileList(20, 10) calls the native method with 20
        // and 10. Negative or zero values are not checked here.
        return JniNative.getFileList(offset,count);
    }

    /**
     * 停止拍照
     */
    public int stopPhoto() {
        // No flag tracks whether a capture is running, so this reaches the native layer even if
        // startPhoto was never called.
        return JniNative.stopPhoto();
    }

    /**
     * 开始拍照
     */
    public int startPhoto() {
        // No guard against repeated starts; each call goes to the native layer.
        return JniNative.startPhoto();
    }

    /**
     * 停止录像
     */
    public int stopRecord() {
        // Like stopPhoto, this carries no Java-side record of whether recording is active.
        return JniNative.stopRecord();
    }
    /**
     * 开始录像
     */
    public int startRecord() {
        // Each call is forwarded with no check for a recording already in progress.
        return JniNative.startRecord();
    }

    /**
     * 获取录像时间
     */
    public int getVideoRecordingTime() {
        return JniNative.getVideoRecordingTime();
    }

    /**
     * 获取长时间曝光
     */
    public int getLongTimeExposure() {
        return JniNative.getLongTimeExposure();
    }

    /**
     * 获取慢动作视频录制信息
     */
    public int getSlowMotionVideoRecordingInfo() {
        return JniNative.getSlowMotionVideoRecordingInfo();
    }

    /**
     * 获取图片尺寸
     */
    public int getImageSize(int type) {
        // The type value selects nothing in Java; it is passed down as given.
        return JniNative.getImageSize(type);
    }

    /**
     * 获取HDR模式
     */
    public int getHDRInfo() {
        return JniNative.getHDRInfo();
    }

    /**
     * 获取定时拍照状态
     */
    public int getTimerShooting() {
        return JniNative.getTimerShooting();
    }

    /**
     *获取连拍次数
     */
    public int getContinuousShootingTimes() {
        return JniNative.getContinuousShootingTimes();
    }

    /**
     *获取拍摄模式
     */
    public int getShootingMode() {
        return JniNative.getShootingMode();
    }

    /**
     * 获取测光模式
     * @return
     */
    public int getMeteringMode() {
        return JniNative.getMeteringMode();
    }

    /**
     * 获取白平衡模式
     * @return
     */
    public int getWhiteBalance() {
        return JniNative.getWhiteBalance();
    }
    /**
     * 获取ISO值
     */
    public int getISO() {
        return JniNative.getISO();
    }

    /**
     * 删除文件
     */
    public int deleteFile(String fileList) {
        // The string goes down as given. A null or empty value is not checked here, and no
        // deleteFileListeners entry is told about the call.
        return JniNative.deleteFile(fileList);
    }

    /**
     * 删除所有文件
     */
    public int deleteAllFiles(){
        // Runs with no argument and no Java-side confirmation step, returning the native int
        // directly.
        return JniNative.deleteAllFiles();
    }

    /**
     * 获取文件列表数目
     */
    public int getFileCount(){
        // The count is the native return value itself; this method does no counting of its own.
        return JniNative.getFileCount();
    }

    /**
     * Undocumented pass-through of the state value, in the same form as the other setters.
     */
    public int setReversal(int state) {
        return JniNative.setReversal(state);
    }

    /**
     * Forwards mode unchanged; its listener slot uses the lower-case name
     * cameraNotifysetLDCListener.
     */
    public int setLDC(int mode) {
        return JniNative.setLDC(mode);
    }



    /**
     * contains compares with equals, so an equal listener already present blocks the add. Adding
     * listener L twice leaves one entry. A null listener can be stored once, since ArrayList
     * accepts null.
     */
    public void addConnectionListener(CameraListener.CameraNotifyConnectionListener listener){
        if (!connectionListeners.contains(listener)){
            connectionListeners.add(listener);
        }
    }

    /**
     * Removes the first equal entry, which is the only one because add never stores duplicates. An
     * absent listener leaves the list unchanged.
     */
    public void removeConnectionListener(CameraListener.CameraNotifyConnectionListener listener){
        if (connectionListeners.contains(listener)){
            connectionListeners.remove(listener);
        }
    }

    /**
     * Same duplicate check as the connection list. This touches only the list, never the single
     * cameraNotifyGetFileListListener slot.
     */
    public void addFileListListener(CameraListener.CameraNotifyGetFileListListener listener){
        if (!getFileListListeners.contains(listener)){
            getFileListListeners.add(listener);
        }
    }

    /**
     * Absent listeners are ignored, so calling this twice for the same listener is harmless.
     */
    public void removeFileListListener(CameraListener.CameraNotifyGetFileListListener listener){
        if (getFileListListeners.contains(listener)){
            getFileListListeners.remove(listener);
        }
    }

    /**
     * Returns the list itself, not a copy. Edits a caller makes through it change the registry
     * directly and skip the duplicate check in addFileListListener.
     */
    public ArrayList<CameraListener.CameraNotifyGetFileListListener> getFileListListeners(){
        return getFileListListeners;
    }




    /**
     * Hands out the internal connection list itself, so any change through it is seen by later add
     * and remove calls.
     */
    public ArrayList<CameraListener.CameraNotifyConnectionListener> getConnectionListeners() {
        return connectionListeners;
    }

    /**
     * Equal listeners are stored once. Insertion order decides where a new listener sits in the
     * list.
     */
    public void addCameraNotifyDeleteAllFilesListener(CameraListener.CameraNotifyDeleteAllFilesListener listener){
        if (!deleteAllFilesListeners.contains(listener)){
            deleteAllFilesListeners.add(listener);
        }
    }

    /**
     * Removal goes by equals, so a different object that is equal to a stored one removes that
     * stored entry.
     */
    public void removeCameraNotifyDeleteAllFilesListener(CameraListener.CameraNotifyDeleteAllFilesListener listener){
        if (deleteAllFilesListeners.contains(listener)){
            deleteAllFilesListeners.remove(listener);
        }
    }

    /**
     * The live list, not a copy.
     */
    public ArrayList<CameraListener.CameraNotifyDeleteAllFilesListener> getCameraNotifyDeleteAllFilesListeners(){
        return deleteAllFilesListeners;
    }

    /**
     * Skips the add when an equal listener is present. A null listener is stored at most once.
     */
    public void addCameraNotifyDeleteFileListener(CameraListener.CameraNotifyDeleteFileListener listener){
        if (!deleteFileListeners.contains(listener)){
            deleteFileListeners.add(listener);
        }
    }

    /**
     * No effect when the listener is not registered.
     */
    public void removeCameraNotifyDeleteFileListener(CameraListener.CameraNotifyDeleteFileListener listener){
        if (deleteFileListeners.contains(listener)){
            deleteFileListeners.remove(listener);
        }
    }

    /**
     * Returns the internal list itself; callers editing it bypass the duplicate check.
     */
    public ArrayList<CameraListener.CameraNotifyDeleteFileListener> getCameraNotifyDeleteFileListeners(){
        return deleteFileListeners;
    }


    /**
     * Duplicate-free add, matching the other four list registries.
     */
    public void addCameraNotifyGetFileCountListener(CameraListener.CameraNotifyGetFileCountListener listener){
        if (!getFileCountListeners.contains(listener)){
            getFileCountListeners.add(listener);
        }
    }
    /**
     * Leaves the list unchanged when the listener is absent.
     */
    public void removeCameraNotifyGetFileCountListener(CameraListener.CameraNotifyGetFileCountListener listener){
        if (getFileCountListeners.contains(listener)){
            getFileCountListeners.remove(listener);
        }
    }
    /**
     * The live list, not a copy, so iteration sees any later add or remove.
     */
    public ArrayList<CameraListener.CameraNotifyGetFileCountListener> getCameraNotifyGetFileCountListeners(){
        return getFileCountListeners;
    }

    /**
     * Returns null until the setter below has stored a listener.
     */
    public CameraListener.CameraNotifySetPreviewResolutionListener getCameraNotifySetPreviewResolutionListener() {
        return cameraNotifySetPreviewResolutionListener;
    }

    /**
     * Replaces the slot. setPreviewResolution does not read it.
     */
    public void setCameraNotifySetPreviewResolutionListener(CameraListener.CameraNotifySetPreviewResolutionListener cameraNotifySetPreviewResolutionListener) {
        this.cameraNotifySetPreviewResolutionListener = cameraNotifySetPreviewResolutionListener;
    }

    /**
     * Declared last in the class but usable by the accessors above, since Java field order does
     * not limit access within a class.
     */
    private CameraListener.CameraNotifySetPreviewResolutionListener cameraNotifySetPreviewResolutionListener;
}
