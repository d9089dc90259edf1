package com.selvovan.gcs.net.download.listener.impl;

import android.os.Handler;
import android.os.Looper;

import com.selvovan.gcs.net.download.listener.ProgressListener;

/**
 * Progress of a download handed to the main thread: onUIStart with the first bytes, onUIProgress
 * for every step, onUIFinish once the body is read completely.
 */
public abstract class UIProgressListener implements ProgressListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    @Override
    public void onProgress(final long currentBytes, final long contentLength, final boolean done) {
        final boolean first = !started;
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (first) {
                    onUIStart(currentBytes, contentLength, done);
                }
                onUIProgress(currentBytes, contentLength, done);
                if (done) {
                    onUIFinish(currentBytes, contentLength, done);
                }
            }
        });
    }

    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done);

    public void onUIStart(long currentBytes, long contentLength, boolean done) {
    }

    public void onUIFinish(long currentBytes, long contentLength, boolean done) {
    }
}
