package com.selvovan.gcs.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvovan.gcs.testsupport.Stands;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CMWAP rewrite of the app's own addresses (the proxy's URL and the host it stands for); escaping a value for an address; picture download. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void anAddressWithoutPathGoesToTheProxysRootForItsHost() {
        // the server address, a host and port with nothing after them
        String host = RequestClient.BASE_URL.substring("http://".length());
        assertArrayEquals(new String[]{"http://10.0.0.172", host}, Utils.getCMWAPHost(RequestClient.BASE_URL));
        assertArrayEquals(new String[]{"http://10.0.0.172/app/x?a=1", host}, Utils.getCMWAPHost(RequestClient.BASE_URL + "/app/x?a=1"));
    }

    @Test
    public void anOperatorNameIsEscapedForTheAddress() {
        assertEquals("AT%26T+Telef%C3%B3nica", Utils.Utf8URLencode("AT&T Telefónica"));
    }

    @Test
    public void aPictureTheServerDoesNotHaveIsNotSaved() throws Exception {
        Stands.server();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        assertNull(Utils.loadImageFromUrl(RequestClient.BASE_URL + "/files/none.png", picture.getPath()));
        assertFalse(picture.exists());
        assertEquals(picture.getPath(), Utils.loadImageFromUrl(RequestClient.BASE_URL + "/files/splash.png", picture.getPath()));
        assertTrue(picture.length() > 0);
    }
}
