package com.selvovan.powersdk.model;

/**
 * What the aircraft camera reported, as passed to CameraBase listeners.
 */
public enum CameraType {
    onCameraParamGetSuccess,
    onCameraParamSetSuccess,
    onCameraFormatSDSuccess,
    onCameraFormatSDFailed,
    onCameraResetToCameraFactorySuccess,
    onCameraResetToCameraFactoryFailed,
    onCameraStillCaptureMode,
    onCameraStillCaptureModeError,
    onCameraStillCaptureing,
    onCameraStillCaptureEnd,
    onCameraStillCaptureError,
    onCameraRecMode,
    onCameraRecModeError,
    onCameraRecRecing,
    onCameraRecStartError,
    onCameraRecStopEnd,
    onCameraRecStopError,
    onCameraCameraSDFull,
    onCameraCameraSDEmpty,
    onCameraCameraRecSDFull,
    onCameraCameraRecSDEmpty,
    onCameraCameraFeedBackTimeout
}
