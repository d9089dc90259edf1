/*
 * Copies the bundled asset FOCEVIDEO.mp4 into the Movies folder on external storage on a
 * background thread, then sets Constant.COPY_COMPLETE. The first getIntance call builds the single
 * instance with the given context, and later calls ignore their argument. The constructor checks
 * the asset root through Test and starts the copy thread only if the asset is found.
 */
package com.selvovan.gcs.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.selvovan.gcs.config.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyFoceManager {

    //私有化构造方法
    private CopyFoceManager(Context context) {
        // mContext must be set before Test, which reads the assets through it.
        mContext = context;
        Test();
        // When the asset is absent no thread starts and this class never sets COPY_COMPLETE.
        if (canCopy) {
            copyThread.start();
        }

    }

    /**
     * Field initializers run before the constructor body, so this thread exists when the
     * constructor starts it; it can be started only once.
     */
    private Thread copyThread = new Thread(new Runnable() {
        @Override
        public void run() {
            copy();
        }
    });

    private static CopyFoceManager copyFoceManager;
    private Context mContext;
    private boolean canCopy = false;

    public static CopyFoceManager getIntance(Context context) {
        if (copyFoceManager == null) {
            copyFoceManager = new CopyFoceManager(context);
        }
        return copyFoceManager;
    }


    private void Test() {
        AssetManager assetManager = mContext.getResources().getAssets();
        try {
            String[] files = assetManager.list("");
            for (String file : files) {
                // Exact, case-sensitive match against the asset root listing.
                if (file.equals("FOCEVIDEO.mp4")) {
                    canCopy = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private String filename1;

    private void copy() {
        try {
            InputStream is = mContext.getAssets().open("FOCEVIDEO.mp4");
            if (is != null) {
                String dirname = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Movies";

                File f = new File(dirname);
                // filename1 names the same file as file, so createNewFile and the stream below
                // target one path.
                filename1 = dirname + "/FOCEVIDEO.mp4";
                if (!f.exists()) {
                    f.mkdirs();
                }
                File file = new File(f, "FOCEVIDEO.mp4");

                // Only existence is checked; an existing file of any size counts as complete and
                // is not overwritten.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Opening the stream creates the file even if createNewFile failed and only
                    // logged.
                    FileOutputStream fos = new FileOutputStream(filename1);
                    // Copies in 2 KB chunks, writing only count bytes so the last partial chunk is
                    // not padded.
                    byte[] buffer = new byte[2048]; // 2k　内存
                    int count = 0;
                    // 循环读取
                    while ((count = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                    is.close();
                    fos.close();
                    // Set only after both streams close without an exception.
                    Constant.COPY_COMPLETE = true;
                } else{
                    Constant.COPY_COMPLETE = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
