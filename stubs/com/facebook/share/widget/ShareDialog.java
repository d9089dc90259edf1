/*
 * Plain stand-in for the Facebook share SDK's ShareDialog: show() hands the link or the photo to
 * the Facebook app on the phone with ACTION_SEND. Nothing leaves the phone.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareDialog {

    private static final String FACEBOOK = "com.facebook.katana";

    /** Link and photo shares can be shown. */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return contentType == ShareLinkContent.class || contentType == SharePhotoContent.class;
    }

    public static void show(Activity activity, ShareContent content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setPackage(FACEBOOK);
        if (content instanceof ShareLinkContent) {
            ShareLinkContent link = (ShareLinkContent) content;
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, link.getContentTitle());
            send.putExtra(Intent.EXTRA_TEXT, link.getContentDescription()
                    + (link.getContentUrl() == null ? "" : "\n" + link.getContentUrl()));
        } else if (content instanceof SharePhotoContent) {
            send.setType("image/*");
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                File file = save(activity, photo.getBitmap());
                if (file != null) {
                    send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                }
            }
        }
        try {
            activity.startActivity(send);
        } catch (ActivityNotFoundException e) {
            // the Facebook app is gone: nothing is shared
        }
    }

    private static File save(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(activity.getCacheDir(), "facebook_share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
