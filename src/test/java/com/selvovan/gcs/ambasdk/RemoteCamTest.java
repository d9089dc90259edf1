package com.selvovan.gcs.ambasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.aty.water.AmbaCameraController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import device.DeviceStandIn;

/**
 * The Ray camera as the water screens reach it: RemoteCam events arrive through the app's
 * AmbaCameraController.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteCamTest {
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private final AmbaCameraController.SimpleOnAmbaCameraListener listener = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void onSessionSucceed() {
            events.add("session");
        }

        @Override
        public void setSetting(String type, boolean canStop) {
            events.add("set " + type);
        }

        @Override
        public void updateAllSetting(JSONObject allSetting) {
            events.add(allSetting);
        }

        @Override
        public void onError(int errorType, String errorInfo) {
            events.add("error " + errorInfo);
        }
    };

    @After
    public void stop() {
        AmbaCameraController.getInstance().removeOnAmbaCameraListener(listener);
        RemoteCam.getInstance().reset();
    }

    @Test
    public void cameraSettingSentIsReadBack() throws Exception {
        Stands.device();
        DeviceStandIn.reset();
        AmbaCameraController controller = AmbaCameraController.getInstance();
        controller.addOnAmbaCameraListener(listener);
        RemoteCam camera = RemoteCam.getInstance();
        camera.reset();

        camera.setSetting("\"type\":\"ISO\",\"param\":\"400\"");
        assertEquals("error invalid token", events.poll(3, TimeUnit.SECONDS));

        camera.startSession();
        assertEquals("session", events.poll(3, TimeUnit.SECONDS));
        assertEquals(AmbaCameraController.SESSION_CAMERA, controller.sessionStatus);
        controller.setSetting("\"type\":\"ISO\",\"param\":\"400\"");
        assertEquals("set ISO", events.poll(3, TimeUnit.SECONDS));
        assertTrue(!controller.isVfStop());

        camera.reset();
        camera.getAllSettings();
        JSONArray settings = ((JSONObject) events.poll(3, TimeUnit.SECONDS)).getJSONArray("param");
        String iso = null;
        for (int i = 0; i < settings.length(); i++) {
            iso = settings.getJSONObject(i).optString("ISO", iso);
        }
        assertEquals("400", iso);
    }
}
