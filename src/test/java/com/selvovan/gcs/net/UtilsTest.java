package com.selvovan.gcs.net;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The CMWAP rewrite of the app's own addresses: the proxy's URL and the host it stands for. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void anAddressWithoutPathGoesToTheProxysRootForItsHost() {
        // the server address, a host and port with nothing after them
        String host = RequestClient.BASE_URL.substring("http://".length());
        assertArrayEquals(new String[]{"http://10.0.0.172", host}, Utils.getCMWAPHost(RequestClient.BASE_URL));
        assertArrayEquals(new String[]{"http://10.0.0.172/app/x?a=1", host}, Utils.getCMWAPHost(RequestClient.BASE_URL + "/app/x?a=1"));
    }
}
