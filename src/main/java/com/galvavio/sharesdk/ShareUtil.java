/*
 * Shares a local image to social platforms through ShareSDK, in one of two ways. shareByPlatform
 * sends the image straight to a platform picked by an integer id, which getPlatform maps to a
 * ShareSDK platform. oneKeyShare opens the SDK's share screen so the user picks the platform. The
 * direct path shares only when the platform's client app is installed, except for Twitter, and
 * shows a toast otherwise. The GUI path drops the platform's stored account after each successful
 * share.
 */
package com.galvavio.sharesdk;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.line.Line;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareUtil {

    /**
     * Builds image-only share params from imagePath, so no text or link is sent; platformId should
     * be one of the ids 1 to 8 handled by getPlatform.
     */
    public static void shareByPlatform(final Context context,int platformId, String imagePath) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath(imagePath);
        sp.setShareType(Platform.SHARE_IMAGE);

        // Null for any id outside 1 to 8.
        Platform platform = getPlatform(platformId);
        // Twitter（5）不检查客户端，其余平台判断客户端是否已安装
        if (platformId==5 || platform.isClientValid()) {
            // All three callbacks are empty, so the caller learns nothing about success, failure
            // or cancel.
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                }

                @Override
                public void onError(Platform platform, int i, Throwable maPlatform) {
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });
            platform.share(sp);
        }else{
            // Reached when the chosen platform's client app is not installed, for example Facebook
            // (6) without its app.
            Toast.makeText(context,context.getString(R.string.app_not_install),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike shareByPlatform, this does not check for an installed client here; the user chooses
     * the target in the SDK's share screen.
     */
    public static void oneKeyShare(final Context context,String imagePath){
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();
// imagePath是本地的图片路径
        oks.setImagePath(imagePath);//确保SDcard下面存在此张图片
        // Leaves the share params as they are for every platform, so each one gets the same image.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {

            }
        });

        oks.setCallback(new PlatformActionListener() {

            public void onError(Platform platform, int action, Throwable t) {
            }
            // removeAccount(true) runs after each successful share, so the next share through that
            // platform starts without the stored account.
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
// 分享成功的处理代码
                platform.removeAccount(true);
            }
            public void onCancel(Platform platform, int action) {
            }
        });
// 启动分享GUI
        oks.show(context);
    }


    /**
     * Maps 1 to WeChat friends, 2 to WeChat Moments, 3 to Sina Weibo, 4 to QZone, 5 to Twitter, 6
     * to Facebook, 7 to Instagram and 8 to Line; any other id falls through the switch and returns
     * null.
     */
    private static Platform getPlatform(int platform) {
        Platform plat = null;
        switch (platform) {
            case 1:
                plat = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case 2:
                plat = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case 3:
                plat = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
            case 4:
                plat = ShareSDK.getPlatform(QZone.NAME);
                break;
            case 5:
                plat = ShareSDK.getPlatform(Twitter.NAME);
                break;
            case 6:
                plat = ShareSDK.getPlatform(Facebook.NAME);
                break;
            case 7:
                plat = ShareSDK.getPlatform(Instagram.NAME);
                break;
            case 8:
                plat = ShareSDK.getPlatform(Line.NAME);
                break;
        }
        return plat;
    }
}
