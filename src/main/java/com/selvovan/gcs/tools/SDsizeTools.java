package com.selvovan.gcs.tools;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Free space on the phone's external storage.
 */
public class SDsizeTools {

    /**
     * Bytes available on external storage (0 when it cannot be read).
     */
    public long getSDavailableSizeLong(Context context) {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
