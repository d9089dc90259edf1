/*
 * Plain stand-in for Umeng share (not served): shares to WhatsApp as ShareAction does.
 */
package com.umeng.socialize.handler;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMWhatsAppHandler {

    public boolean share(Activity activity, ShareContent content, UMShareListener listener) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WHATSAPP).setCallback(listener)
                .withTitle(content.mTitle).withText(content.mText).withTargetUrl(content.mTargetUrl)
                .withMedia(content.mExtra).share();
        return true;
    }
}
