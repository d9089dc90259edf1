package com.selvovan.gcs.appupgrade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.net.HttpDownloadThread;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.firmwareupdate.MyProgressDialog;

import java.io.File;

/**
 * Downloads the app version the update check offered, showing the progress, and hands the
 * package to the installer. Addresses without a host are on the app's server.
 */
public class Downloads {

    public void submit(final Activity activity, Version version) {
        String address = version.getApp_down_addr();
        if (TextUtils.isEmpty(address)) {
            return;
        }
        String url = address.startsWith("/") ? InterfaceUtils.IP + address : address;
        String appName = TextUtils.isEmpty(version.getAppName()) ? activity.getString(R.string.app_name) : version.getAppName();
        File dir = activity.getExternalFilesDir("apk");
        dir.mkdirs();
        final MyProgressDialog dialog = MyProgressDialog.show(activity);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HttpDownloadThread.MSG_PROGRESS:
                        dialog.setProgressBar(msg.arg1);
                        break;
                    case HttpDownloadThread.MSG_DONE:
                        dialog.dismiss();
                        break;
                    case HttpDownloadThread.MSG_FAILED:
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            ToastUtil.shortToast(activity, R.string.download_fail);
                        }
                        break;
                }
            }
        };
        HttpDownloadThread thread = new HttpDownloadThread(activity, url, dir.getPath(), activity.getPackageName(),
                appName, version.getApp_version_name(), handler, true);
        thread.setInstall(true);
        thread.start();
    }
}
