/*
 * Queries all external video entries from the media store on a new background thread and passes
 * the resulting cursor to a callback on that thread.
 */
package com.selvovan.gcs.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class VideoScanner {
    private Context mContext;

    public VideoScanner(Context mContext) {
        this.mContext = mContext;
    }

    public void scanVideos(final ScanCompleteCallBack callback) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // Null projection, selection and sort order request every column of every row; the
                // cursor may be null and is not closed here.
                Cursor cursor = mContext.getContentResolver().query(videoUri, null, null, null, null);
                callback.scanComplete(cursor);
            }
        }).start();
    }

    public interface ScanCompleteCallBack {
        void scanComplete(Cursor cursor);
    }
}
