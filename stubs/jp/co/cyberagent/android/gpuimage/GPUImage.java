/* Stand-in for GPUImage's GPUImage (gpuimage-library 1.4 lacks the fork's saveToTempPictures, and
   OpenGL is absent here): applies the set filter to a Bitmap on the CPU and saves bitmaps to files. */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GPUImage {

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    private final Context context;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
        this.context = context;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return filter.apply(bitmap);
    }

    /**
     * Writes the bitmap as a JPEG named fileName to the app's cache folder and hands its file URI
     * to the listener on the main thread.
     */
    public void saveToTempPictures(Bitmap bitmap, String fileName, final OnPictureSavedListener listener) {
        File file = new File(context.getCacheDir(), fileName);
        final Uri uri = writeJpeg(bitmap, file) ? Uri.fromFile(file) : null;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onPictureSaved(uri);
                }
            });
        }
    }

    static boolean writeJpeg(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
