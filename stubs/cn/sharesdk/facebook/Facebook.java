/* Plain stand-in for ShareSDK's Facebook platform (ShareSDK/MobSDK is not served); its app is com.facebook.katana. */
package cn.sharesdk.facebook;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {

    public static final String NAME = "Facebook";

    public Facebook(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.facebook.katana";
    }
}
