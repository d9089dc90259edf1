/*
 * Shares a message through the social share library and offers a popup, built with this instance,
 * to start it. shareDialog shows that popup on the host activity's UI thread, anchored to its
 * webview_layout view. shareMsg copies non-empty fields from a JSON string into the ShareMsg it
 * holds, then startShare picks the image and content for the chosen platform and reports the
 * outcome to the ShareListener. The lifecycle overrides forward activity results to the share
 * library and report pause, resume, start and stop to the analytics agents.
 */
package com.selvovan.gcs.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.oneapm.agent.android.core.background.ApplicationStateMonitor;
import com.oneapm.agent.android.module.analysis.AnalysisModule;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.ShareMsg;
import com.selvovan.gcs.tools.ImageUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWhatsAppHandler;
import com.umeng.socialize.media.UMImage;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ShareTool extends Activity implements TraceFieldInterface {

    private ShareMsg shareMsg;
    private ShareListener mShareListener;
    private SharePopView menuWindow;
    /**
     * The host Activity that supplies the UI thread, view lookup and share context; it is not this
     * object.
     */
    private Activity mContext = null;

    public ShareTool(Activity context , ShareMsg shareMsg, ShareListener shareListener) {
        this.mContext = context;
        this.mShareListener = shareListener;
        this.shareMsg = shareMsg;
        // Created once here and reused by every shareDialog call.
        menuWindow = new SharePopView(mContext, shareMsg,ShareTool.this);
    }

    public void shareDialog() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                menuWindow.backgroundAlpha(0.7f);
                // The host activity's layout must contain R.id.webview_layout, because
                // findViewById returns null when the view is absent.
                menuWindow.showAtLocation(mContext.findViewById(R.id.webview_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    public void shareMsg(String msg,SHARE_MEDIA share_media) {
        JSONObject jsonObj = null;
        try {
            // A null or empty message does nothing at all, not even startShare.
            if (!TextUtils.isEmpty(msg)) {
                jsonObj = JSONObjectInstrumentation.init(msg);
                // getString throws JSONException for a missing key, which stops the rest: JSON
                // holding imageUrl and shareMsg but no targetURL updates those two fields, jumps
                // to the catch, and no share starts.
                if(!TextUtils.isEmpty(jsonObj.getString("imageUrl"))) {
                    // Fields are only ever overwritten, never cleared, so an empty value keeps
                    // whatever an earlier share left in shareMsg.
                    shareMsg.setShareImage(jsonObj.getString("imageUrl"));
                }
                if(!TextUtils.isEmpty(jsonObj.getString("shareMsg"))) {
                    shareMsg.setShareMsg(jsonObj.getString("shareMsg"));
                }
                if(!TextUtils.isEmpty(jsonObj.getString("targetURL"))) {
                    shareMsg.setShareTargetURL(jsonObj.getString("targetURL"));
                }

                if(!TextUtils.isEmpty(jsonObj.getString("shareTitle"))) {
                    shareMsg.setShareTitle(jsonObj.getString("shareTitle"));
                }
                startShare(share_media);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    public void startShare(SHARE_MEDIA share_media) {
        UMImage image;
        if (TextUtils.isEmpty(shareMsg.getShareImage())) {
            // With no stored image, the app icon resource is sent; otherwise
            // ImageUtil.getSmallBitmap loads a bitmap from the stored value.
            image = new UMImage(this.mContext, R.drawable.app_icon);
        } else {
            image = new UMImage(this.mContext, ImageUtil.getSmallBitmap(shareMsg.getShareImage()));
        }

        // Four cases: with a target URL, TWITTER gets the message and URL joined by a newline as
        // plain text, and other platforms get title, text and target URL; without a URL, SINA gets
        // text plus image, and every other platform gets the image alone.
        if (!TextUtils.isEmpty(shareMsg.getShareTargetURL())) {

            LogUtil.e("ShareTool",shareMsg.getShareTargetURL());
            if (SHARE_MEDIA.TWITTER.equals(share_media)) {
                new ShareAction(mContext).setPlatform(share_media).setCallback(mShareListener).withText(shareMsg.getShareMsg()+"\n" +  shareMsg.getShareTargetURL()).withMedia(image).share();
            } else {
                new ShareAction(mContext).setPlatform(share_media).setCallback(mShareListener).withTitle(shareMsg.getShareTitle()).withText(shareMsg.getShareMsg()).withTargetUrl(shareMsg.getShareTargetURL()).withMedia(image).share();
            }
        } else {
            if (SHARE_MEDIA.SINA.equals(share_media)) {
                new ShareAction(mContext).setPlatform(share_media).setCallback(mShareListener).withText(shareMsg.getShareMsg()).withMedia(image).share();
            } else {
                new ShareAction(mContext).setPlatform(share_media).setCallback(mShareListener).withMedia(image).share();
            }
        }
    }

    private void whatsappShare() {
        ShareContent shareContent = new ShareContent();

        // Without an image, the target URL is added straight onto both the title and the text with
        // no separator; with an image, only the image goes out as mExtra, with no text.
        if (TextUtils.isEmpty(shareMsg.getShareImage())) {
            shareContent.mTitle = shareMsg.getShareTitle() + shareMsg.getShareTargetURL();
            shareContent.mText = shareMsg.getShareMsg() + shareMsg.getShareTargetURL();
            shareContent.mTargetUrl = shareMsg.getShareTargetURL();
        } else {
            shareContent.mExtra = new UMImage(mContext, BitmapFactoryInstrumentation.decodeFile(shareMsg.getShareImage()));
        }

        UMWhatsAppHandler umWhatsAppHandler = new UMWhatsAppHandler();
        // A new ShareListener built from the context receives this result, not mShareListener.
        umWhatsAppHandler.share(mContext, shareContent, new ShareListener(mContext));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so that share flows which return through
        // onActivityResult can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired, and start and stop go to the state
        // monitor the same way.
        AnalysisModule.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalysisModule.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
