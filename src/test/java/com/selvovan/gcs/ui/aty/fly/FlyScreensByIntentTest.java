package com.selvovan.gcs.ui.aty.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The fly screens nothing in the app starts, opened by intent. */
@RunWith(RobolectricTestRunner.class)
public class FlyScreensByIntentTest {

    @Test
    public void testAndCustomLayoutScreensOpen() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));

        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals(1, shadowSensors.getListeners().size());
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                test.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        test.onBackPressed();
        assertFalse("back does not close the test screen", test.isFinishing());

        CustomLayoutActivity custom = Robolectric.buildActivity(CustomLayoutActivity.class).setup().get();
        assertTrue(custom.findViewById(android.R.id.content) != null && !custom.isFinishing());
    }
}
