package com.selvovan.gcs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.selvovan.gcs.model.ShareMsg;

import java.io.File;

/**
 * 原生分享: hands an image and its text to the phone's own share sheet.
 */
public class ShareUtils {

    public void ShareImage(Context context, ShareMsg shareMsg) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        if (shareMsg.getShareImage() != null) {
            File file = new File(shareMsg.getShareImage());
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.selvovan.gcs.fileprovider", file);
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            send.putExtra(Intent.EXTRA_STREAM, uri);
        }
        if (shareMsg.getShareMsg() != null) {
            send.putExtra(Intent.EXTRA_TEXT, shareMsg.getShareMsg());
        }
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
