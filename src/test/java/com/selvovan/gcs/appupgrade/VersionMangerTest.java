package com.selvovan.gcs.appupgrade;

import static org.junit.Assert.assertEquals;

import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The app version check asks the server and reports the newer build's download address. */
@RunWith(RobolectricTestRunner.class)
public class VersionMangerTest {

    @Test
    public void aNewerBuildOnTheServerIsReported() throws Exception {
        Stands.server();
        AtomicReference<Version> found = new AtomicReference<>();
        VersionManger manager = new VersionManger(RuntimeEnvironment.getApplication());
        manager.setCallback(found::set);

        manager.checkUpdate();
        Cloud.until(() -> found.get() != null);

        assertEquals(System.getProperty("gcs.api") + "/files/GCS.apk", found.get().getApp_down_addr());
    }
}
