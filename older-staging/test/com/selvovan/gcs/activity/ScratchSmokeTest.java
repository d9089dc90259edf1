package com.selvovan.gcs.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvovan.gcs.testsupport.Stands;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchSmokeTest {
    @Test
    public void startAll() throws Exception {
        Stands.server();
        String[] names = System.getProperty("scratch.names", "").split(",");
        StringBuilder out = new StringBuilder();
        for (String n : names) {
            if (n.isEmpty()) continue;
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.selvovan.gcs.activity." + n);
                Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup();
                out.append("OK   ").append(n).append('\n');
            } catch (Throwable t) {
                Throwable r = t;
                while (r.getCause() != null) r = r.getCause();
                StringBuilder at = new StringBuilder();
                int k = 0;
                for (StackTraceElement e : r.getStackTrace()) { if (k++ < 12) at.append("\n    ").append(e); }
                out.append("FAIL ").append(n).append(": ").append(r).append(" at ").append(at).append('\n');
            }
        }
        System.out.println("SCRATCH\n" + out);
    }
}
