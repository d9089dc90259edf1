package brilelio.fishfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import brilelio.fishfiinder.R;

import galberio.NavGeoPoint;
import galberio.sonarlogs.NavSonarLogController;
import galberio.sonarlogs.NavSonarLogHandler;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Sonar logs are recorded while connected and sent once the phone is online. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FishFinderApp.class)
public class FishFinderSonarLogTest {

    private File logs;

    @Before
    public void sonarPhoneAndServer() throws Exception {
        server.CloudServer.start();
        device.DeviceStandIn.start();
        device.DeviceStandIn.reset();
        FishFinderConnectTest.onSonarWifi(true);
        // The sonar-log core is a singleton of the process: start it as a new process would.
        NavSonarLogController.shutDown();
        freshSonarLogCore();
        logs = new File((String) field(NavSonarLogController.class, "SONARLOGS_STORAGE_PATH").get(null));
        logs.getParentFile().mkdirs();
        NavSonarLogController.init(RuntimeEnvironment.getApplication());
        for (File f : logs.listFiles()) f.delete();
    }

    @After
    public void stopSonarLogCore() throws Exception {
        NavSonarLogController.shutDown();
        freshSonarLogCore();
    }

    @Test
    public void recordsDepthsAtGpsFixesAndUploadsThemWhenOnline() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_connect).performClick();
        SlaveActivity slave = Robolectric.buildActivity(SlaveActivity.class,
                FishFinderConnectTest.next(welcome, SlaveActivity.class)).setup().get();
        slave.findViewById(R.id.btn_slave).performClick();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                FishFinderConnectTest.next(slave, MainActivity.class)).setup();
        TextView depth = main.get().findViewById(R.id.sonar_depth);
        FishFinderDemoTest.waitFor(() -> depth.getText().toString().matches("\\d+\\.\\d"));

        LocationManager lm = (LocationManager) main.get().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.4642);
        fix.setLongitude(9.19);
        fix.setTime(1700000000000L);
        shadowOf(lm).simulateLocation(fix);
        // the fix arrives on the sonar's loader thread, where the log collection listens
        FishFinderDemoTest.waitFor(() -> logs.listFiles().length == 1 && text(logs.listFiles()[0]).contains("\ninfo,"));
        String track = text(logs.listFiles()[0]);
        assertTrue(track, track.contains("track,1,TBox"));
        assertTrue(track, track.matches("(?s).*point,2023-11-1\\dT\\d\\d:13:20Z,45\\.46\\d+,9\\.1[89]\\d+,\\d+\\.\\d\\d\ninfo,0,1\\d\\.\\d\\d.*"));

        // the phone goes online (mobile data): the sonar log is sent and removed
        ConnectivityManager cm = (ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, true));
        main.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // a track is removed only once the server accepted it
        FishFinderDemoTest.waitFor(() -> logs.listFiles().length == 0);
        main.destroy();
    }

    @Test
    public void aPointIsStampedInUtcOnAPhoneInAnotherZone() throws Exception {
        TimeZone phone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
        try {
            NavSonarLogHandler.getInstance(RuntimeEnvironment.getApplication()).addPoint(new NavGeoPoint(0, 0), 3.5,
                    NavSonarLogHandler.UNDEFINED_TEMPERATURE, new Date(1700000000000L));
        } finally {
            TimeZone.setDefault(phone);
        }
        String track = text(logs.listFiles()[0]);
        assertTrue(track, track.contains("point,2023-11-14T22:13:20Z,"));
    }

    /** The track file as far as it is written. */
    private static String text(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    private static void freshSonarLogCore() throws Exception {
        field(NavSonarLogHandler.class, "instance").set(null, null);
        field(NavSonarLogHandler.class, "connectionManager").set(null, null);
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
