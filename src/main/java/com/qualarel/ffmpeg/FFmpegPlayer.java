package com.qualarel.ffmpeg;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The app-wide live stream player (one per application). connServer opens the connection to the
 * stream server of the address (RTSP, port 554 unless the address names one) on a background
 * thread and keeps it until stop or the next connServer.
 */
public class FFmpegPlayer {

    private static FFmpegPlayer instance;
    private final Context context;
    private volatile Socket socket;
    private volatile String url;

    private FFmpegPlayer(Context context) {
        this.context = context;
    }

    public static synchronized FFmpegPlayer getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new FFmpegPlayer(context);
        }
        return instance;
    }

    public void connServer(final String url) {
        stop();
        this.url = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse(url);
                int port = uri.getPort() > 0 ? uri.getPort() : 554;
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(uri.getHost(), port), 5000);
                    if (url.equals(FFmpegPlayer.this.url)) {
                        socket = s;
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }, "ffmpeg-conn").start();
    }

    public void stop() {
        url = null;
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
