package com.selvovan.okhttputil.utils;

import android.os.Environment;

import com.selvovan.okhttputil.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into a file under the external storage directory. The listener is called on the
 * network thread: onDownloading with the percentage done (when the length is known), then
 * onDownloadSuccess, or onDownloadFailed (a partly written file is deleted).
 */
public class DownloadUtils {

    private static DownloadUtils downloadUtil;

    public static synchronized DownloadUtils get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtils();
        }
        return downloadUtil;
    }

    /**
     * @param url      address to fetch
     * @param savePath path of the file relative to the external storage directory, e.g.
     *                 "/GCS/camera/x.jpg"; missing folders are made
     */
    public void download(String url, String savePath, final OnDownloadListener listener) {
        final File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + savePath);
        Request request = new Request.Builder().url(url).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean done = false;
                boolean written = false;
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) return;
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) dir.mkdirs();
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    InputStream is = body.byteStream();
                    OutputStream os = new FileOutputStream(file);
                    written = true;
                    try {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            if (total > 0) listener.onDownloading((int) (sum * 100 / total));
                        }
                        os.flush();
                    } finally {
                        os.close();
                    }
                    done = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                    if (done) {
                        listener.onDownloadSuccess();
                    } else {
                        if (written) file.delete();
                        listener.onDownloadFailed();
                    }
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
