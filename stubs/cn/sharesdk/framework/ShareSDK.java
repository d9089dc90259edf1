/* Plain stand-in for ShareSDK's ShareSDK (ShareSDK/MobSDK is not served): hands out the platforms by
   name, on the context given to MobSDK.init. */
package cn.sharesdk.framework;

import android.content.Context;

import com.mob.MobSDK;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, String> PLATFORMS = new HashMap<>();

    static {
        PLATFORMS.put("Wechat", "cn.sharesdk.wechat.friends.Wechat");
        PLATFORMS.put("WechatMoments", "cn.sharesdk.wechat.moments.WechatMoments");
        PLATFORMS.put("SinaWeibo", "cn.sharesdk.sina.weibo.SinaWeibo");
        PLATFORMS.put("QZone", "cn.sharesdk.tencent.qzone.QZone");
        PLATFORMS.put("Twitter", "cn.sharesdk.twitter.Twitter");
        PLATFORMS.put("Facebook", "cn.sharesdk.facebook.Facebook");
        PLATFORMS.put("Instagram", "cn.sharesdk.instagram.Instagram");
        PLATFORMS.put("Line", "cn.sharesdk.line.Line");
    }

    /** The platform of that name, or null for a name ShareSDK does not know. */
    public static Platform getPlatform(String name) {
        String cls = PLATFORMS.get(name);
        if (cls == null) {
            return null;
        }
        Context context = MobSDK.getContext();
        if (context == null) {
            throw new IllegalStateException("MobSDK.init was not called");
        }
        try {
            Constructor<?> constructor = Class.forName(cls).getConstructor(Context.class);
            return (Platform) constructor.newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
