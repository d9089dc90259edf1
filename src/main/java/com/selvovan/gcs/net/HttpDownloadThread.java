package com.selvovan.gcs.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the app update url into savePath/appName.apk on its own thread. The handler gets
 * MSG_PROGRESS (arg1 percent), then MSG_DONE (obj the file) or MSG_FAILED; with install set the
 * finished package is handed to the installer.
 */
public class HttpDownloadThread extends Thread {

    public static final int MSG_PROGRESS = 1;
    public static final int MSG_DONE = 2;
    public static final int MSG_FAILED = 3;

    private Context context;
    private final String url;
    private final String savePath;
    private final String appName;
    private final Handler handler;
    private boolean install;
    private String agent;

    /**
     * packageName, version and showProgress are what the older update dialog passed; the file is
     * named after appName.
     */
    public HttpDownloadThread(Context context, String url, String savePath, String packageName,
                              String appName, String version, Handler handler, boolean showProgress) {
        this.context = context;
        this.url = url;
        this.savePath = savePath;
        this.appName = appName;
        this.handler = handler;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    /** The network the download goes over (e.g. "wifi"), sent as the User-Agent. */
    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        File file = new File(savePath, appName + ".apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (agent != null && agent.length() > 0) {
                connection.setRequestProperty("User-Agent", agent);
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        send(MSG_PROGRESS, percent, null);
                    }
                }
            }
            send(MSG_DONE, 100, file);
            if (install) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // from Android 7 handing another app a file:// address throws, so the installer gets one of the app's provider
                intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(context, "com.selvovan.gcs.fileprovider", file) : Uri.fromFile(file),
                        "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            send(MSG_FAILED, 0, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void send(int what, int arg1, Object obj) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, arg1, 0, obj));
        }
    }
}
