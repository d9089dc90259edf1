/* Plain stand-in for ShareSDK's Instagram platform (ShareSDK/MobSDK is not served); its app is com.instagram.android. */
package cn.sharesdk.instagram;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Instagram extends Platform {

    public static final String NAME = "Instagram";

    public Instagram(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.instagram.android";
    }
}
