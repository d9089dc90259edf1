package com.selvovan.gcs.ui.aty.pvsonar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.Texture.SonarTextureView;
import com.selvovan.gcs.manager.DeepManager;
import com.selvovan.gcs.mina.SonarDataDecoder;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.SonarStateHelper;
import com.selvovan.gcs.utils.io.SonarSocket;
import com.selvovan.gcs.model.History;
import com.selvovan.gcs.view.FishImageView;
import com.selvovan.gcs.view.SonarTitleView;
import com.selvovan.gcs.view.SonarWindowView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.core.session.DummySession;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.AbstractProtocolDecoderOutput;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

/** The PV sonar screen on the sonar stand-in's TCP and UDP streams. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GCSApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PVSonarDetailActivityTest {
    private ActivityController<PVSonarDetailActivity> controller;
    private final int sensitivity = SonarStateHelper.sensivity;
    private final float up = SonarStateHelper.up;
    private final float down = SonarStateHelper.down;

    @Before
    public void sonar() {
        // SonarWindowView names histories by the host's clock, which starts at 1970
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Stands.device();
        device.DeviceStandIn.reset();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        SonarStateHelper.sensivity = sensitivity;
        SonarStateHelper.up = up;
        SonarStateHelper.down = down;
        SonarStateHelper.Auto = true;
    }

    /** Started as the fly tab's sonar page starts it, with the phone on the sonar's Wi-Fi. */
    static ActivityController<PVSonarDetailActivity> open() {
        ActivityController<PVSonarDetailActivity> c = Robolectric.buildActivity(PVSonarDetailActivity.class,
                new Intent().putExtra("mode", 1).putExtra("connect_status", true)).setup();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        return c;
    }

    @Test
    public void drawsDepthFishAndTemperatureAndTakesTheSensitivity() throws Exception {
        controller = open();
        PVSonarDetailActivity activity = controller.get();
        final FishImageView fish = activity.findViewById(R.id.fish_view);
        waitFor(() -> fish.getDepth() > 0 && fish.getTem() != 0 && fishes(fish) > 0);

        assertEquals(21, (int) fish.getTem());
        // the stand-in's bottom starts at 6.5 m
        assertEquals(6.5, fish.getDepth(), 2);
        assertEquals(activity.getString(R.string.device_already_connect),
                ((TextView) activity.findViewById(R.id.device_connect_content)).getText().toString());
        int echoes = echoesOfNewestLine(activity);

        // quick settings: a lower sensitivity hides the weak returns of the water
        activity.findViewById(R.id.param).performClick();
        SeekBar seek = activity.findViewById(R.id.sensor_seek_bar);
        seek.setProgress(30);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(30, SonarStateHelper.sensivity);
        assertEquals("30", ((TextView) activity.findViewById(R.id.param_sensor_content)).getText().toString());
        Thread.sleep(600);
        waitFor(() -> echoesOfNewestLine(activity) < echoes);

        // range: the 6.5 m bottom gets the sonar's 50 m lines, a manual range to 60 m its 80 m lines
        waitFor(() -> DeepManager.getInstance().getDataLen() == 500);
        activity.lockTheDeep(0, 60);
        waitFor(() -> DeepManager.getInstance().getDataLen() == 800);
        // the sonar's own gain follows the sensitivity: at 0 its bottom echo is too weak to be found
        seek.setProgress(0);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        SonarWindowView window = activity.findViewById(R.id.sonar_window);
        waitFor(() -> window.getDeep() == 0);
    }

    /** The settings panel's about and history pages; a history recorded now is played again. */
    @Test
    public void aHistoryRecordedInTheSessionIsListedAndPlayedAgain() throws Exception {
        controller = open();
        PVSonarDetailActivity activity = controller.get();
        final SonarWindowView window = activity.findViewById(R.id.sonar_window);
        waitFor(() -> window.getDeep() > 0);
        // the settings panel, opened and closed before recording, is not told to refresh its history page
        activity.findViewById(R.id.setting).performClick();
        activity.findViewById(R.id.pv_sonar_cancel_bt).performClick();
        View record = activity.findViewById(R.id.history_recode);
        record.performClick();
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        record.performClick();
        assertEquals(activity.getString(R.string.player_record_saved), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.setting).performClick();
        waitFor(() -> activity.findViewById(R.id.mcu_version) != null
                && ((TextView) activity.findViewById(R.id.mcu_version)).getText().toString().contains("M1.0.7"));
        activity.findViewById(R.id.pvsonar_history_mode_l).performClick();
        final ListView list = activity.findViewById(R.id.history_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
        History history = (History) list.getAdapter().getItem(0);
        assertTrue(history.lineLen >= 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(history.clock, ((TextView) row.findViewById(R.id.history_clock)).getText().toString());

        row.performClick();
        assertTrue(window.isHistoryMode());
        waitFor(window::isNeedRePlay);
        assertEquals(history.path, window.getLastHistory().path);
        assertEquals(6.5, window.getDeep(), 2);
        activity.findViewById(R.id.back).performClick();
        assertFalse(window.isHistoryMode());
        assertFalse(activity.isFinishing());
    }

    /** An MCU upgrade whose notice could not be sent is over; the heartbeat does not send it again. */
    @Test
    public void aFailedMcuUpgradeIsNotSentAgainOnTheHeartbeat() throws Exception {
        SPHelperUtils sp = SPHelperUtils.getInstance(RuntimeEnvironment.getApplication());
        int battery = SonarTitleView.SonarBattery;
        sp.saveString("SONAR_MCUSOFT_VERSION", "000107");
        sp.saveString("SONAR_MCUSOFT_NEWVERSION", "000108");
        try {
            controller = open();
            PVSonarDetailActivity activity = controller.get();
            activity.findViewById(R.id.setting).performClick();
            waitFor(() -> activity.findViewById(R.id.mcu_update) != null);
            SonarTitleView.SonarBattery = 100;
            activity.findViewById(R.id.mcu_update).performClick();
            assertEquals(activity.getString(R.string.update_failed), ShadowToast.getTextOfLatestToast());
            int toasts = ShadowToast.shownToastCount();
            // the link's heartbeat reports it up
            SonarSocket.getInstance().notifyOnSonarConnectStateChangedListeners(true);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toasts, ShadowToast.shownToastCount());
        } finally {
            sp.saveString("SONAR_MCUSOFT_VERSION", "");
            sp.saveString("SONAR_MCUSOFT_NEWVERSION", "");
            SonarTitleView.SonarBattery = battery;
        }
    }

    /** Swiped from the history page to about and back, the panel shows history again with its exit. */
    @Test
    public void theHistoryPageReachedBySwipingKeepsItsTitleAndExit() throws Exception {
        controller = open();
        PVSonarDetailActivity activity = controller.get();
        activity.findViewById(R.id.setting).performClick();
        waitFor(() -> activity.findViewById(R.id.pvsonar_history_mode_l) != null);
        activity.findViewById(R.id.pvsonar_history_mode_l).performClick();
        ViewPager pages = activity.findViewById(R.id.pv_sonar_common_detail);
        assertEquals(3, pages.getCurrentItem());
        pages.setCurrentItem(2);
        pages.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("History", ((TextView) activity.findViewById(R.id.pv_sonar_content_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_exit).getVisibility());
    }

    /** The title bar taken out, put back and taken out again keeps its receiver in step: no crash. */
    @Test
    public void theTitleBarDetachedTwiceUnregistersOnlyWhatItRegistered() throws Exception {
        controller = open();
        View title = controller.get().findViewById(R.id.sonar_title_view);
        ViewGroup parent = (ViewGroup) title.getParent();
        int at = parent.indexOfChild(title);
        parent.removeView(title);
        parent.addView(title, at);
        parent.removeView(title);
    }

    /** The sonar's answers to the temperature and battery requests, arriving in one read, are both passed on. */
    @Test
    public void twoAnswersInOneReadAreBothPassedOn() throws Exception {
        byte[] temperature = {(byte) 0xaa, 0x55, 0, 0, 0, 0, 0, 0, (byte) 0xB1, 0, 2, 0, (byte) 215};
        byte[] battery = {(byte) 0xaa, 0x55, 0, 0, 0, 0, 0, 0, (byte) 0xB3, 0, 2, 3, 0x5C};
        IoBuffer read = IoBuffer.allocate(temperature.length + battery.length);
        read.put(temperature).put(battery).flip();
        AbstractProtocolDecoderOutput out = new AbstractProtocolDecoderOutput() {
            @Override
            public void flush(IoFilter.NextFilter nextFilter, IoSession session) {
            }
        };
        new SonarDataDecoder().decode(new DummySession(), read, out);
        assertEquals(2, out.getMessageQueue().size());
    }

    /** Pixels of the newest column of the sonar picture that are not the water's background. */
    static int echoesOfNewestLine(PVSonarDetailActivity activity) {
        SonarTextureView picture = activity.findViewById(R.id.sonar_image);
        int columns = picture.getWidth();
        Bitmap b = picture.getBitmap(columns, 300);
        int background = b.getPixel(0, 0);
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            if (b.getPixel(columns - 1, y) != background) {
                n++;
            }
        }
        return n;
    }

    static int fishes(FishImageView fish) {
        try {
            Field f = FishImageView.class.getDeclaredField("fishModels");
            f.setAccessible(true);
            return ((List<?>) f.get(fish)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }
}
