package com.selvovan.gcs.ui.aty.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.manager.CopyFoceManager;
import com.selvovan.gcs.ui.aty.fly.FocePlayActivity;
import com.selvovan.gcs.ui.aty.fly.PVFlightControllerActivity;
import com.selvovan.gcs.utils.SPHelperUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** The intro video, put on the phone at start and played before the first flight. */
@RunWith(RobolectricTestRunner.class)
public class FocePlayActivityTest {
    private ShadowMediaPlayer player;
    private FocePlayActivity intro;

    /** The copy runs once per process, as at the launcher's start: each test starts a new process. */
    private static void newProcess() throws Exception {
        Field once = CopyFoceManager.class.getDeclaredField("copyFoceManager");
        once.setAccessible(true);
        once.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        newProcess();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
    }

    @After
    public void tearDown() throws Exception {
        newProcess();
        Constant.COPY_COMPLETE = false;
        SPHelperUtils prefs = SPHelperUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.remove("GLOBAL_SETTING");
        prefs.remove("FLY_MODE");
    }

    private static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The copy getIntance set off, once it has ended. */
    private static Thread copied(CopyFoceManager manager) throws Exception {
        Field thread = CopyFoceManager.class.getDeclaredField("copyThread");
        thread.setAccessible(true);
        Thread copy = (Thread) thread.get(manager);
        copy.join(15000);
        return copy;
    }

    /** Copies the intro as the launcher does, opens it as the fly tab does and lets its surface come up. */
    private void play() throws Exception {
        copied(CopyFoceManager.getIntance(RuntimeEnvironment.getApplication()));
        File copy = new File(Environment.getExternalStorageDirectory(), "Movies/FOCEVIDEO.mp4");
        assertTrue(Constant.COPY_COMPLETE);
        assertTrue(copy.length() > 0);

        Bundle bundle = new Bundle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FocePlayActivity.class).putExtras(bundle);
        intro = Robolectric.buildActivity(FocePlayActivity.class, intent).setup().get();
        SurfaceView surface = (SurfaceView) find(intro.getWindow().getDecorView(), SurfaceView.class, null);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void theIntroIsCopiedOnAThreadOfItsOwn() throws Exception {
        Thread copy = copied(CopyFoceManager.getIntance(RuntimeEnvironment.getApplication()));
        assertEquals(Thread.State.TERMINATED, copy.getState());
        assertTrue(Constant.COPY_COMPLETE);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Movies/FOCEVIDEO.mp4").length() > 0);
    }

    @Test
    public void playsTheIntroToItsEndAndClosesOnX() throws Exception {
        play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player.getState());
        // the end of the video leaves the screen up until it is closed
        assertFalse(intro.isFinishing());

        ArrayList<View> close = new ArrayList<>();
        intro.getWindow().getDecorView().findViewsWithText(close, intro.getString(R.string.close), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        assertTrue(intro.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void skipWithTheGuideSeenAndNoAircraftOpensTheFlightScreenOffline() throws Exception {
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).saveGuideState(false);
        play();
        find(intro.getWindow().getDecorView(), TextView.class, intro.getString(R.string.foce_jump)).performClick();

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(PVFlightControllerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(intro.getString(R.string.device_not_connect),
                SPHelperUtils.getInstance(intro).getString("FLY_MODE"));
        assertTrue(intro.isFinishing());
    }
}
