package com.selvovan.powersdk.callback;

/**
 * Compass (magnetometer) calibration steps.
 */
public class SensorCallback {

    public interface MagnetometerCalibrateListener {
        void onMagnetometerCalibrateFrontOrientationDetected();

        void onMagnetometerCalibrateFrontSideDone();

        void onMagnetometerCalibrateBackOrientationDetected();

        void onMagnetometerCalibrateBackSideDone();

        void onMagnetometerCalibrateLeftOrientationDetected();

        void onMagnetometerCalibrateLeftSideDone();

        void onMagnetometerCalibrateRightOrientationDetected();

        void onMagnetometerCalibrateRightSideDone();

        void onMagnetometerCalibrateUpOrientationDetected();

        void onMagnetometerCalibrateUpSideDone();

        void onMagnetometerCalibrateDownOrientationDetected();

        void onMagnetometerCalibrateDownSideDone();

        void onMagnetometerCalibrateDone();

        void onMagnetometerCalibrateFailed();

        void onMagnetometerCalibrateInvalid();
    }
}
