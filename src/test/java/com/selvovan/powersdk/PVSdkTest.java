package com.selvovan.powersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.powersdk.callback.PositionCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.interfaces.AircraftBatteryListener;
import com.selvovan.powersdk.manage.AircraftBatteryManager;
import com.selvovan.powersdk.param.GlobalPositionIntParam;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.powersdk.sdk.PowerSdkHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import device.DeviceStandIn;

/**
 * The aircraft as the fly screens reach it: PVSdk.initSDK on the aircraft address, connection
 * events through PowerSdkHelper, battery through AircraftBatteryManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PVSdkTest {
    private static final String AIRCRAFT = System.getProperty("gcs.lan", "192.168.1") + ".12";

    private final CountDownLatch connected = new CountDownLatch(1);
    private final PowerSdkHelper.SimpleConnectListener connectListener = new PowerSdkHelper.SimpleConnectListener() {
        @Override
        public void onDroneConnected() {
            connected.countDown();
        }
    };
    private PowerSDK sdk;

    @Before
    public void connect() throws InterruptedException {
        Stands.device();
        DeviceStandIn.reset();
        // a screen tested before may have left the SDK connected: start from a fresh link
        PVSdk.instance().unInitSDK();
        PVSdk.instance().addConnectListener(connectListener);
        PVSdk.instance().initSDK(AIRCRAFT, 20002);
        assertTrue("aircraft connected", connected.await(5, TimeUnit.SECONDS));
        sdk = PVSdk.instance().getPowerSDK();
    }

    @After
    public void disconnect() {
        PVSdk.instance().removeConnectListener(connectListener);
        PVSdk.instance().unInitSDK();
        AircraftBatteryManager.getInstance().setAircraftBatteryListener(null);
        sdk.setPositionChangeListener(null);
        sdk.setSysDoListener(null);
    }

    @Test
    public void connectedAircraftReportsBatteryAndPosition() throws InterruptedException {
        final int[] battery = {-1};
        final String[] voltage = {null};
        final CountDownLatch batteryLatch = new CountDownLatch(2);
        AircraftBatteryManager.getInstance().setAircraftBatteryListener(new AircraftBatteryListener() {
            @Override
            public void getVoltage(String v) {
                voltage[0] = v;
                batteryLatch.countDown();
            }

            @Override
            public void getBattery(int b) {
                battery[0] = b;
                batteryLatch.countDown();
            }
        });
        final GlobalPositionIntParam[] position = {null};
        final CountDownLatch positionLatch = new CountDownLatch(1);
        sdk.setPositionChangeListener(new PositionCallback.PositionChangedListener() {
            @Override
            public void onPositionChanged() {
                position[0] = sdk.getGlobalPositionIntParam();
                positionLatch.countDown();
            }
        });

        assertTrue(batteryLatch.await(3, TimeUnit.SECONDS));
        assertTrue(positionLatch.await(3, TimeUnit.SECONDS));
        assertTrue("battery " + battery[0], battery[0] > 90 && battery[0] <= 100);
        assertTrue("voltage " + voltage[0], voltage[0].matches("\\d+\\.\\d"));
        assertEquals(22.5431, position[0].lat / 1e7, 1e-3);
        assertEquals(113.9577, position[0].lon / 1e7, 1e-3);
        assertEquals(0, sdk.isArmed());
    }

    @Test
    public void takeOffRaisesTheReportedAltitude() throws InterruptedException {
        assertEquals(0, altitudeAfter(0, 3000));
        assertEquals(0, sdk.setMode(5));

        int altitude = altitudeAfter(2000, 5000);
        assertTrue("altitude mm " + altitude, altitude >= 2000);
        assertEquals(1, sdk.isArmed());
        assertTrue(sdk.getVfrHudParam().climb > 0);
    }

    /** The reported altitude (mm) once it reaches atLeast, or the last one when time runs out. */
    private int altitudeAfter(int atLeast, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        int altitude = -1;
        while (System.currentTimeMillis() < deadline) {
            GlobalPositionIntParam position = sdk.getGlobalPositionIntParam();
            if (position != null) {
                altitude = position.relative_alt;
                if (altitude >= atLeast) {
                    break;
                }
            }
            Thread.sleep(50);
        }
        return altitude;
    }

    @Test
    public void aircraftStartsNotActivatedAndOnlyActivateActivatesIt() throws InterruptedException {
        final Semaphore keyStatus = new Semaphore(0);
        final Semaphore activated = new Semaphore(0);
        sdk.setSysDoListener(new SysDoAdapter() {
            @Override
            public void onSysdoGetvalitekeyStatusSuccess() {
                keyStatus.release();
            }

            @Override
            public void onSysdoSetvalitekeyStatusSuccess() {
                activated.release();
            }
        });
        sdk.getValiteKey(0);
        assertTrue(keyStatus.tryAcquire(3, TimeUnit.SECONDS));
        assertEquals(0, Float.floatToIntBits(sdk.getParameter("PV_V_KEY_FLAG")));

        sdk.activate(Float.intBitsToFloat(1));
        assertTrue(activated.tryAcquire(3, TimeUnit.SECONDS));
        keyStatus.drainPermits();
        sdk.getValiteKey(0);
        assertTrue(keyStatus.tryAcquire(3, TimeUnit.SECONDS));
        assertEquals(1, Float.floatToIntBits(sdk.getParameter("PV_V_KEY_FLAG")));
    }

    private static class SysDoAdapter implements SystemStatusCallback.SysDoListener {
        @Override
        public void onSysdoGetPSNSuccess() {
        }

        @Override
        public void onSysdoGetPSNFailed() {
        }

        @Override
        public void onSysdoGetPSNTimeout() {
        }

        @Override
        public void onSysdoGetvalitekeySuccess() {
        }

        @Override
        public void onSysdoGetvalitekeyTimeout() {
        }

        @Override
        public void onSysdoGetvalitekeyStatusSuccess() {
        }

        @Override
        public void onSysdoGetvalitekeyStatusError() {
        }

        @Override
        public void onSysdoSetvalitekeyStatusSuccess() {
        }

        @Override
        public void onSysdoSetvalitekeyStatusError() {
        }
    }
}
