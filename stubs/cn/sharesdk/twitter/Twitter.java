/* Plain stand-in for ShareSDK's Twitter platform (ShareSDK/MobSDK is not served); its app is com.twitter.android,
   and it shares without the app too. */
package cn.sharesdk.twitter;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {

    public static final String NAME = "Twitter";

    public Twitter(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.twitter.android";
    }

    @Override
    protected boolean sharesWithoutClient() {
        return true;
    }
}
