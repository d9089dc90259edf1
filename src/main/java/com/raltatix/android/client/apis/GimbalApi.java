package com.raltatix.android.client.apis;

import com.raltatix.android.client.Drone;

import org.britevel.services.android.core.drone.DroneInterfaces;
import org.britevel.services.android.core.drone.autopilot.MavLinkDrone;

/**
 * Gimbal orientation as the vehicle's mount reports it.
 */
public class GimbalApi {

    /**
     * Gimbal angles in degrees.
     */
    public static class GimbalOrientation {
        private final float pitch;
        private final float roll;
        private final float yaw;

        public GimbalOrientation(float pitch, float roll, float yaw) {
            this.pitch = pitch;
            this.roll = roll;
            this.yaw = yaw;
        }

        public float getPitch() {
            return pitch;
        }

        public float getRoll() {
            return roll;
        }

        public float getYaw() {
            return yaw;
        }
    }

    public interface GimbalOrientationListener {
        /**
         * Called on the main thread with each new orientation.
         */
        void onGimbalOrientationUpdate(GimbalOrientation orientation);
    }

    private final Drone drone;

    private GimbalApi(Drone drone) {
        this.drone = drone;
    }

    public static GimbalApi getApi(Drone drone) {
        return drone == null ? null : new GimbalApi(drone);
    }

    public GimbalOrientation getGimbalOrientation() {
        MavLinkDrone core = drone.getMavLinkDrone();
        double[] orientation = core == null ? new double[3] : core.getGimbalOrientation();
        return new GimbalOrientation((float) orientation[0], (float) orientation[1], (float) orientation[2]);
    }

    /**
     * Reports every orientation the mount sends from now on.
     */
    public void startGimbalControl(final GimbalOrientationListener listener) {
        drone.addDroneListener(new Drone.DroneListener() {
            @Override
            public void onDroneEvent(DroneInterfaces.DroneEventsType event) {
                if (event == DroneInterfaces.DroneEventsType.GIMBAL_ORIENTATION) {
                    listener.onGimbalOrientationUpdate(getGimbalOrientation());
                }
            }
        });
    }
}
