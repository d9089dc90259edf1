package com.selvovan.gcs.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Tells the system media scanner about new files (each with its MIME type, or null to let the
 * scanner guess), so that galleries list them.
 */
public class MediaScanner implements MediaScannerConnection.OnScanCompletedListener {
    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void scanFiles(String[] filePaths, String[] mimeTypes) {
        MediaScannerConnection.scanFile(context, filePaths, mimeTypes, this);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
