package com.selvovan.gcs.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The link events of the video link SDK reach the listeners registered for them. */
@RunWith(RobolectricTestRunner.class)
public class VFCallbackTest {

    @Test
    public void theChannelAndTheSignalStrengthReachTheirOwnListeners() {
        final List<Integer> channels = new ArrayList<>();
        final List<Integer> strengths = new ArrayList<>();
        VFConfigController controller = new VFConfigController();
        controller.didGetDlChannel(new VFCallback.IntCallBack() {
            @Override
            public void onCallBack(int data) {
                channels.add(data);
            }
        });
        controller.didGetDlRSSI(new VFCallback.IntCallBack() {
            @Override
            public void onCallBack(int data) {
                strengths.add(data);
            }
        });

        controller.didGetDlChannel(6);
        controller.didGetDlRSSI(-60);

        assertEquals("[6]", channels.toString());
        assertEquals("[-60]", strengths.toString());
    }
}
