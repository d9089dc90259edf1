package brilelio.fishfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import brilelio.fishfiinder.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The demo plays the recorded sonar pings; the menu changes gain and colour. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FishFinderApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FishFinderDemoTest {

    @Test
    public void demoDrawsTheRecordingAndTheMenuChangesThePicture() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.btn_demo).performClick();
        Intent demo = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), demo.getComponent().getClassName());
        assertEquals(0, demo.getIntExtra("mode", -1));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, demo).setup();
        MainActivity main = controller.get();
        MyView chart = main.findViewById(R.id.image_area);
        TextView depth = main.findViewById(R.id.sonar_depth);
        TextView gain = main.findViewById(R.id.sonar_gain);
        waitFor(() -> depth.getText().toString().matches("\\d+\\.\\d"));
        // let the recording scroll across the chart, then freeze it with the play/pause key
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        main.findViewById(R.id.btn_play).performClick();
        assertEquals(1, ((android.widget.ImageButton) main.findViewById(R.id.btn_play)).getDrawable().getLevel());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap frozen = snapshot(chart);
        save(main.getWindow().getDecorView(), "target/fishfinder-demo.png");
        int echoes = countEchoes(frozen);
        assertTrue("the recording is drawn: " + echoes, echoes > 5000);
        assertEquals("50", gain.getText().toString());

        // gain up ten steps in the menu: stronger echoes
        main.findViewById(R.id.btn_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        View gainSeek = seek(menu, 1);
        View rangeSeek = seek(menu, 3);
        for (int i = 0; i < 10; i++) ((ViewGroup) gainSeek).getChildAt(2).performClick();
        assertEquals("60", gain.getText().toString());
        assertFalse("demo locks the depth range", rangeSeek.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap stronger = snapshot(chart);
        assertTrue(countEchoes(stronger) > echoes);

        // display colour: blue background
        menu.findViewById(R.id.table_advanced).performClick();
        View colourSeek = seek(menu, 3);
        int backgroundBefore = frozen.getPixel(2, stronger.getHeight() / 2);
        ((ViewGroup) colourSeek).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap blue = snapshot(chart);
        assertNotEquals(backgroundBefore, blue.getPixel(2, blue.getHeight() / 2));
        save(main.getWindow().getDecorView(), "target/fishfinder-demo-blue.png");
        controller.destroy();
    }

    /** The SeekView of the menu page's row. */
    static View seek(Dialog menu, int row) {
        ViewGroup pager = menu.findViewById(R.id.menu_pager);
        return ((ViewGroup) pager.getChildAt(row)).findViewById(R.id.switch_view);
    }

    /** Pixels that are neither the white nor the blue chart background. */
    static int countEchoes(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y) | 0xff000000;
                if (p != 0xffffffff && p != 0xff0a1e5a) n++;
            }
        }
        return n;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    static Bitmap snapshot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static void save(View v, String path) throws Exception {
        Bitmap b = snapshot(v);
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
