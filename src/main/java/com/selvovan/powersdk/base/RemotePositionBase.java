package com.selvovan.powersdk.base;

/**
 * The remote controller (phone) position was sent to the aircraft.
 */
public class RemotePositionBase {

    public interface RemotePositionListener {
        void onRemotePosition();
    }
}
