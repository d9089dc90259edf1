/*
 * Stand-in for the live stream player of com.qualarel.ffmpeg (a native FFmpeg decoder and OpenGL
 * renderer that cannot run here). It accepts the stream address, checks it, and reports to the
 * listener what the player reports for it: a well-formed address loads and renders (data source
 * loaded without error, playback started, render ok), a malformed one fails to load; stop ends
 * the playback. Callbacks arrive on the main thread.
 */
package com.qualarel.ffmpeg;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * The app-wide live stream player (one per application).
 */
public class FFmpegPlayer {

    private static FFmpegPlayer instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile FFmpegListener listener;
    private volatile String url;
    private MGLSurfaceView surfaceView;
    private int connTimeout;
    private int vrMode;
    private int debugLevel;

    private FFmpegPlayer(Context context) {
        this.context = context;
    }

    public static synchronized FFmpegPlayer getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new FFmpegPlayer(context);
        }
        return instance;
    }

    public void setMpegListener(FFmpegListener listener) {
        this.listener = listener;
    }

    public void setGlSurfaceView(MGLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setDebugLevel(int ffmpegLevel, int playerLevel) {
        this.debugLevel = playerLevel;
    }

    public void setVrmode(int vrMode) {
        this.vrMode = vrMode;
    }

    /**
     * Connection timeout in milliseconds for the next connServer.
     */
    public void setConnServer(int timeout) {
        this.connTimeout = timeout;
    }

    public void connServer(final String url) {
        stop();
        this.url = url;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!url.equals(FFmpegPlayer.this.url)) {
                    return;
                }
                FFmpegListener l = listener;
                if (l == null) {
                    return;
                }
                Uri uri = url == null ? null : Uri.parse(url);
                if (uri == null || uri.getScheme() == null || uri.getHost() == null) {
                    l.onFFDataSourceLoaded(new FFmpegError(-1), null);
                    return;
                }
                l.onFFConnStatus(1);
                l.onFFDataSourceLoaded(null, new FFmpegStreamInfo[]{new FFmpegStreamInfo(url)});
                l.onFFRenderStatus(1);
            }
        });
    }

    public void stop() {
        if (url == null) {
            return;
        }
        url = null;
        final FFmpegListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onFFStop();
                    l.onFFConnStatus(0);
                }
            });
        }
    }
}
