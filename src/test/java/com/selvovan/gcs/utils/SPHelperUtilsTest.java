package com.selvovan.gcs.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's stored settings. */
@RunWith(RobolectricTestRunner.class)
public class SPHelperUtilsTest {

    @Test
    public void anObjectSavedUnderANameIsReadBackUnderThatName() {
        SPHelperUtils helper = SPHelperUtils.getInstance(RuntimeEnvironment.getApplication());
        helper.saveObj("first", "one");
        helper.saveObj("second", "two");

        assertEquals("first", helper.readObj("one"));
        assertEquals("second", helper.readObj("two"));
    }
}
