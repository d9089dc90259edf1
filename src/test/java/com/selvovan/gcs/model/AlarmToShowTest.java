package com.selvovan.gcs.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.selvovan.gcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The aircraft's alarm mask, as the flight screens pass it on: each alarm shows its own message. */
@RunWith(RobolectricTestRunner.class)
public class AlarmToShowTest {

    @Test
    public void aircraftAboveItsHeightLimitShowsTheHeightLimitMessage() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmToShow.getInstance(app).doAlarm(AlarmToShow.ALTITUDE_HEIGHT);
        assertEquals(app.getString(R.string.hight_out), ShadowToast.getTextOfLatestToast());
    }
}
