package com.selvovan.gcs.mavlink;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Attitude;
import com.raltatix.services.android.lib.model.AbstractCommandListener;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.testsupport.Cloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.MavlinkVehicle;

/** Stick input for the MAVLink vehicle stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MavlinkAControlTest {

    private Drone drone;

    @Before
    public void connect() throws Exception {
        MavlinkVehicle.start();
        MavlinkVehicle.reset();
        drone = ((GCSApplication) RuntimeEnvironment.getApplication()).getDrone();
        drone.connect();
        Cloud.until(() -> drone.isConnected());
    }

    @After
    public void disconnect() {
        drone.disconnect();
    }

    @Test
    public void theSticksReachTheAircraftAndTheListenerHearsOfIt() throws Exception {
        final boolean[] sent = new boolean[1];
        MavlinkAControl.controlAircraft(RuntimeEnvironment.getApplication(), drone, (short) 0, (short) 3000, (short) 500, (short) 0, "",
                new AbstractCommandListener() {
                    @Override
                    public void onSuccess() {
                        sent[0] = true;
                    }

                    @Override
                    public void onError(int executionError) {
                    }

                    @Override
                    public void onTimeout() {
                    }
                });
        Cloud.until(() -> sent[0]);
        // the vehicle leans 1 degree for each 100 of the stick
        Cloud.until(() -> Math.abs(((Attitude) drone.getAttribute("com.raltatix.services.android.lib.attribute.ATTITUDE")).getRoll() - 30) < 0.5);
    }
}
