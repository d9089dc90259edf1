package com.selvovan.powersdk.callback;

import com.selvovan.powersdk.param.DistanceSensorNotifyParam;

/**
 * Position listeners: attitude, global position, GPS fix, distance sensor and the take-off/landing
 * point.
 */
public class PositionCallback {

    public interface AttitudeAndGroundspeedChangedListener {
        void onAttitudeAndGroundSpeedChanged(int changed);
    }

    public interface DistanceSensorListener {
        void onDistanceSensorDataReceived(DistanceSensorNotifyParam param);
    }

    public interface GpsRawIntListener {
        void onGPSRawIntChanged();
    }

    public interface PositionChangedListener {
        void onPositionChanged();
    }

    public interface TakeoffLandListener {
        void onTakeoffLandSetSuccess();

        void onTakeoffLandSendFailed();

        void onTakeoffLandSendTimeout();

        void onTakeoffLandRecieveSuccess();
    }
}
