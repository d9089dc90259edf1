package com.selvovan.gcs.ui.fgt.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.RecordFragmentAdapter;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.model.FlightHistorys;
import com.selvovan.gcs.model.HistoryItem;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.aty.usercenter.RecordActivity;
import com.selvovan.gcs.utils.SPHelperUtils;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

/**
 * A logged-in user starts the app on Wi-Fi with a flight log on the phone; the app uploads
 * it, the user centre lists it back and the record replays on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RecordFragmentTest.StartWithLog.class)
public class RecordFragmentTest {

    static final String PSN = "110AAAA7250306";
    static Process mainProcess;

    /** The app as it starts after an earlier run left a logged-in user and a flight log. */
    public static class StartWithLog extends GCSApplication {
        @Override
        public void onCreate() {
            try {
                Stands.server();
                String phone = Cloud.newPhone();
                Cloud.register(phone, "secret1");
                Cloud.logIn(this, phone, "secret1");
                SPHelperUtils.getInstance(this).saveString("aircraft_psn", PSN);
                File dir = new File(Constant.FLIGHT_LOG_PATH_GET);
                dir.mkdirs();
                try (FileWriter w = new FileWriter(new File(dir, "flight1.log"))) {
                    w.write("22.54310,113.94420,0.0\n22.54320,113.94430,12.5\n22.54330,113.94440,20.0\n");
                }
                shadowOf((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
                // The upload runs only in the app's main process, found by the name of the process.
                mainProcess = new ProcessBuilder("bash", "-c", "exec -a " + getPackageName() + " cat").start();
                String cmdline = "/proc/" + mainProcess.pid() + "/cmdline";
                while (!new String(Files.readAllBytes(Paths.get(cmdline)), StandardCharsets.UTF_8).trim().equals(getPackageName())) {
                    Thread.sleep(5);
                }
                ShadowProcess.setPid((int) mainProcess.pid());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    private ActivityController<MainMenuActivity> hub;

    @After
    public void tearDown() {
        Cloud.settle();
        mainProcess.destroy();
        if (hub != null) {
            hub.destroy();
        }
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void logUploadedAtStartIsListedAndReplayed() throws Exception {
        File log = new File(Constant.FLIGHT_LOG_PATH_GET, "flight1.log");
        Cloud.until(() -> !log.exists());

        hub = Robolectric.buildActivity(MainMenuActivity.class).setup();
        ViewGroup tabs = (ViewGroup) hub.get().findViewById(R.id.navigateTabBar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(hub.get().getString(R.string.tab_user_center))) {
                tabs.getChildAt(i).performClick();
            }
        }
        Cloud.until(() -> hub.get().findViewById(R.id.listView_record) != null);
        ListView list = (ListView) hub.get().findViewById(R.id.listView_record);
        assertEquals(3, list.getAdapter().getCount()); // two header rows and the flight
        assertEquals("1", ((TextView) hub.get().findViewById(R.id.layout_record_sticky).findViewById(R.id.text_fly_times_num)).getText().toString());

        list.performItemClick(null, 2, 0);
        Cloud.until(() -> shadowOf(hub.get()).peekNextStartedActivity() != null);
        Intent replay = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), replay.getComponent().getClassName());

        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, replay).setup().get();
        record.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ProgressBar progress = (ProgressBar) record.findViewById(R.id.progress);
        assertEquals(2000, progress.getMax());
        assertEquals(2000, progress.getProgress());
    }

    @Test
    public void entriesOfOneAircraftShowOnOnePage() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ViewPager pager = new ViewPager(host.get());
        pager.setId(View.generateViewId());
        host.get().setContentView(pager);
        RecordFragmentAdapter adapter = new RecordFragmentAdapter(host.get().getSupportFragmentManager(),
                new FlightHistorys[]{history("f1"), history("f2")});
        pager.setAdapter(adapter);
        Cloud.settle();

        assertEquals(1, adapter.getCount());
        assertEquals("2", ((TextView) host.get().findViewById(R.id.layout_record_sticky).findViewById(R.id.text_fly_times_num)).getText().toString());
        host.destroy();
    }

    /** One entry of the flight history answer: aircraft 50437 with one flight. */
    private static FlightHistorys history(String flightid) {
        HistoryItem item = new HistoryItem();
        item.setFlightid(flightid);
        item.setPsn(PSN);
        item.setFlighttime("60000");
        item.setFlightdistance("10");
        item.setFlightposition("Shenzhen");
        item.setFlightdate("2024-05-01 10:00");
        item.setMaxaltitude("20");
        FlightHistorys history = new FlightHistorys();
        history.setAircraftid("50437");
        history.setHistoryitem(new HistoryItem[]{item});
        return history;
    }
}
