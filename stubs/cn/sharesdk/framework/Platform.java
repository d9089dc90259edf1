/* Plain stand-in for ShareSDK's Platform (ShareSDK/MobSDK is not served): a platform is valid when
   its app is installed on the phone; sharing hands the image to that app with ACTION_SEND and
   reports the outcome to the listener. A platform that shares without its app (sharesWithoutClient)
   hands it to whichever app the phone offers for ACTION_SEND. Nothing leaves the phone. */
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private String imagePath;
        private int shareType;

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        String getImagePath() {
            return imagePath;
        }
    }

    private final Context context;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /** Package of the platform's own app. */
    protected abstract String getClientPackage();

    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True for a platform that ShareSDK posts to without the platform's own app. */
    protected boolean sharesWithoutClient() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        boolean client = isClientValid();
        if (!client && !sharesWithoutClient()) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, new IllegalStateException(getName() + " client is not installed"));
            }
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        if (client) {
            send.setPackage(getClientPackage());
        }
        send.setType("image/*");
        if (params.getImagePath() != null) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(params.getImagePath())));
        }
        send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(send);
            if (listener != null) {
                listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
            }
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
        }
    }

    /** The stand-in keeps no account, so there is nothing to remove. */
    public void removeAccount(boolean removeCookie) {
    }
}
