/*
 * Wraps one FlightCameraListener so that callers deal with a single type whichever camera
 * implementation backs it. State queries, lifecycle calls and listener setters stop here and never
 * reach the wrapped object.
 */
package com.selvovan.gcs.ui.manager;

import com.selvovan.gcs.ui.interfaces.CameraParamListener;
import com.selvovan.gcs.ui.interfaces.DecodeSwitchListener;
import com.selvovan.gcs.ui.interfaces.FPVSwitchListener;
import com.selvovan.gcs.ui.interfaces.FlightCameraListener;
import com.selvovan.gcs.ui.interfaces.PhotoVideoStatusListener;
import com.selvovan.gcs.ui.interfaces.ScreenDisplayListener;

/**
 * Forwards takePhoto, recording, setCameraRecordMode, disconnectCamera and destroyResourceszz to
 * cameraFunction, the camera implementation (VFCameraManager or AmbaCameraManager) given to the
 * constructor. All other calls are no-ops, and isRecording() and cameraConnect() always return
 * false.
 */
public class CameraManager implements FlightCameraListener {
    /**
     * Must not be null: each forwarding method dereferences it without a check.
     */
    private FlightCameraListener cameraFunction;

    public CameraManager(FlightCameraListener cameraFunction) {
        this.cameraFunction = cameraFunction;
    }

    @Override
    public void takePhoto() {
        cameraFunction.takePhoto();
    }

    @Override
    public void startRecordVideo() {
        cameraFunction.startRecordVideo();
    }

    @Override
    public void stopRecordVideo() {
        cameraFunction.stopRecordVideo();
    }

    @Override
    public boolean isRecording() {
        // Returns false even while the wrapped camera is recording, so any caller that needs the
        // real state must ask the wrapped object.
        return false;
    }

    @Override
    public void videoStart() {

    }

    @Override
    public void videoResume() {

    }

    @Override
    public void videoPause() {

    }

    @Override
    public void videoDestroy() {

    }

    @Override
    public void setCameraParamListener(CameraParamListener listener) {

    }

    @Override
    public void photoMode() {

    }

    @Override
    public void videoMode() {

    }

    @Override
    public void setScreenDisplayListener(ScreenDisplayListener listener) {

    }

    @Override
    public void setDecodeSwitchListener(DecodeSwitchListener listener) {

    }

    @Override
    public void setFPVSwitchListener(FPVSwitchListener listener) {

    }

    @Override
    public boolean cameraConnect() {
        // Never reflects the wrapped camera's render state; AmbaCameraManager, for example,
        // answers with isRenderSuccess.
        return false;
    }

    @Override
    public void switchDecoder() {

    }

    @Override
    public void switchFPV() {

    }

    @Override
    public void playAudio(int audioType) {

    }

    @Override
    public void setCameraRecordMode() {
        cameraFunction.setCameraRecordMode();
    }

    @Override
    public void setPhotoVideoStatusListener(PhotoVideoStatusListener listener) {

    }

    @Override
    public void disconnectCamera() {
        cameraFunction.disconnectCamera();
    }

    @Override
    public void destroyResourceszz() {
        cameraFunction.destroyResourceszz();
    }
}
