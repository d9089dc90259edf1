/* Plain stand-in for ShareSDK's Line platform (ShareSDK/MobSDK is not served); its app is jp.naver.line.android. */
package cn.sharesdk.line;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Line extends Platform {

    public static final String NAME = "Line";

    public Line(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "jp.naver.line.android";
    }
}
