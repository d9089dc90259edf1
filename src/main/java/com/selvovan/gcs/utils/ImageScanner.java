/*
 * Queries every image row in external MediaStore storage on a new thread and hands the resulting
 * cursor to the callback on that same thread.
 */
package com.selvovan.gcs.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageScanner {

    private Context mContext;

    public ImageScanner(Context context) {
        this.mContext = context;
    }

    private ScanCompleteCallBack callback;

    public void scanImages(ScanCompleteCallBack callback) {

        this.callback = callback;

        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                @SuppressWarnings("static-access")
                Cursor easyCursor = mContext.getContentResolver().query(mImageUri, null, null, null,
                        null);

                // The cursor may be null, and nothing here closes it, so the callback owns it. The
                // captured parameter is used rather than the field, so removeCallBack does not
                // stop a scan that has already started.
                callback.scanComplete(easyCursor);
            }
        }).start();

    }

    public void removeCallBack() {
        this.callback = null;
    }

    public interface ScanCompleteCallBack {
        void scanComplete(Cursor cursor);
    }

}
