package com.selvovan.gcs.ambasdk.connectivity;

/**
 * Receives the camera's channel events. Codes below 512 come from the command channel (80 and
 * above are errors), codes from 512 up from the data channel (file transfer).
 */
public interface IChannelListener {

    void onChannelEvent(int event, Object param, String... args);
}
