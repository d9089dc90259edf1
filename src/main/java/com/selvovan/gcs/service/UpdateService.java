package com.selvovan.gcs.service;

import android.app.IntentService;
import android.content.Intent;

import com.selvovan.gcs.net.HttpDownloadThread;

import java.io.File;

/**
 * Downloads the app package named by Key_Down_Url in the background, saves it under Key_App_Name
 * and hands it to the installer.
 */
public class UpdateService extends IntentService {

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getStringExtra("Key_Down_Url") == null) {
            return;
        }
        File dir = getExternalFilesDir("apk");
        dir.mkdirs();
        HttpDownloadThread download = new HttpDownloadThread(this, intent.getStringExtra("Key_Down_Url"), dir.getPath(),
                getPackageName(), intent.getStringExtra("Key_App_Name"), "", null, false);
        download.setInstall(true);
        download.run();
    }
}
