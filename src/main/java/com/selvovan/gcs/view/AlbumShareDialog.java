/*
 * Shows a full-screen bottom popup of share targets as soon as it is constructed, and routes each
 * tap to a sharing path. WeChat, Moments, Sina and Twitter go through the supplied ShareTool.
 * Facebook builds link or photo content for the Facebook ShareDialog. WhatsApp is reached through
 * a plain ACTION_SEND intent. Every path reads its title, text, URL and image from the ShareMsg
 * passed in, and every button dismisses the popup before it acts.
 */
package com.selvovan.gcs.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.ShareMsg;
import com.selvovan.gcs.share.ShareTool;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class AlbumShareDialog extends PopupWindow implements View.OnClickListener{

    private Activity mContext;
    private View mView;
    private LayoutInflater mInflater;

    private TextView text_friends_circle;
    private TextView text_wechat;
    private TextView text_sina;
    private TextView text_facebook;
    private TextView text_twitter;
    private TextView text_whatsapp;
    private TextView text_cancel;

    private ShareTool mShareTool;
    private ShareMsg mShareMsg;

    /**
     * Field assignment comes first and initView must run before initPopupWindow, because
     * initPopupWindow uses mView and shows the popup right away. Building this object is therefore
     * enough to display it.
     */
    public AlbumShareDialog(Activity context, ShareTool shareTool,ShareMsg shareMsg) {
        mContext = context;
        mShareTool = shareTool;
        this.mShareMsg = shareMsg;
        mInflater = LayoutInflater.from(mContext);
        initView();
        initPopupWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initPopupWindow() {

        setContentView(mView);
        // Both sizes fill the parent, so the popup covers the whole screen and the dimmed
        // background fills the area around the share panel.
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        update();
        setAnimationStyle(R.style.AnimBottom);

        // ARGB colour whose alpha byte 0xb0 (176 of 255) gives a black overlay about 69% opaque.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

        // The popup is anchored to its own content view at the bottom, with no offset.
        showAtLocation(mView, Gravity.BOTTOM, 0, 0);

        // Taps outside the share panel close the popup, because the popup covers the whole screen
        // and has no outside area of its own.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top edge is the dividing line. For example, with the panel top at
                // 1200 px, lifting a finger at y=800 dismisses the popup, while lifting it at
                // y=1300 leaves it open.
                int height = mView.findViewById(R.id.layout_share).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch is consumed, including presses and moves, so the panel area
                // underneath never handles them through this listener.
                return true;
            }
        });

    }

    private void initView() {
        mView = mInflater.inflate(R.layout.album_share_popwindow, null);
        text_friends_circle = mView.findViewById(R.id.text_friends_circle);
        text_wechat = mView.findViewById(R.id.text_wechat);
        text_sina = mView.findViewById(R.id.text_sina);
        text_facebook = mView.findViewById(R.id.text_facebook);
        text_twitter = mView.findViewById(R.id.text_twitter);
        text_whatsapp = mView.findViewById(R.id.text_whatsapp);
        text_cancel = mView.findViewById(R.id.text_cancel);

        text_whatsapp.setOnClickListener(this);
        text_facebook.setOnClickListener(this);
        text_twitter.setOnClickListener(this);
        text_sina.setOnClickListener(this);
        text_wechat.setOnClickListener(this);
        text_friends_circle.setOnClickListener(this);
        text_cancel.setOnClickListener(this);
    }

    /**
     * Each share branch dismisses the popup before it starts sharing, so the popup is gone even
     * when sharing fails or a toast is shown instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                dismiss();
                break;
            case R.id.text_friends_circle:
                dismiss();
                mShareTool.startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.text_wechat:
                dismiss();
                mShareTool.startShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.text_sina:
                dismiss();
                mShareTool.startShare(SHARE_MEDIA.SINA);
                break;
            case R.id.text_facebook:
                dismiss();
                // Facebook and Twitter are checked by package name against the installed apps
                // first; if the app is missing, only a toast is shown. WhatsApp has no such check
                // and relies on the catch in whatsappShare.
                if (isAvilible(mContext, "com.facebook.katana")) {
                	facebookShare();
                }  else {
                    ToastUtil.shortToast(mContext,R.string.installFB);
                }
                break;
            case R.id.text_twitter:
                dismiss();
                if (isAvilible(mContext, "com.twitter.android")) {
                	mShareTool.startShare(SHARE_MEDIA.TWITTER);
                } else {
                    ToastUtil.shortToast(mContext,R.string.installtw);
                }
                break;
            case R.id.text_whatsapp:
                dismiss();
                whatsappShare();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the intent step by step. The URL defaults to empty, so the text becomes the title
     * plus a newline. The text is added only when there is a title. When an image is present, the
     * type switches from text to image, and read permission on the image URI is granted.
     */
    private void whatsappShare() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        shareIntent.setPackage("com.whatsapp");
        String url = "";
        if (!TextUtils.isEmpty(mShareMsg.getShareTargetURL())) {
            url = mShareMsg.getShareTargetURL();
            LogUtil.e("share",url);
        }
        if (!TextUtils.isEmpty(mShareMsg.getShareTitle())) {
            shareIntent.putExtra(Intent.EXTRA_TEXT,mShareMsg.getShareTitle() + "\n" +url);//添加分享内容
            shareIntent.setType("text/*"); //分享文本
        }
        if (!TextUtils.isEmpty(mShareMsg.getShareImage())) {
            shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.parse(mShareMsg.getShareImage()));
            shareIntent.setType("image/*");  //分享图片
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Any failure to start the activity is turned into a long toast, which covers the case
        // where WhatsApp is not installed.
        try {
            mContext.startActivity(shareIntent);
        } catch (Exception e) {
            ToastUtil.longToast(mContext,R.string.whatsapp_hint);
        }
    }

    /**
     * An empty or null image string selects a link share; otherwise the image string is loaded as
     * a photo. If ShareDialog.canShow reports false, nothing is shown and no message is given.
     */
    private void facebookShare() {
        ShareLinkContent shareContent;
        SharePhotoContent photoContent;
        String imageUrl  = mShareMsg.getShareImage();
        if (TextUtils.isEmpty(imageUrl)) {
            shareContent = getLinkContent();
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareDialog.show(mContext, shareContent);
            }
        } else {
            photoContent = getPhotoContent(imageUrl);
            if (ShareDialog.canShow(SharePhotoContent.class)) {
                ShareDialog.show(mContext, photoContent);
            }

        }


    }

    /**
     * The string is read as a local file path, not a URL, through the instrumented wrapper around
     * BitmapFactory.decodeFile.
     */
    private SharePhotoContent getPhotoContent(String url) {
        Bitmap mBitmap = BitmapFactoryInstrumentation.decodeFile(url);
        SharePhoto mSharePhoto = new SharePhoto.Builder().setBitmap(mBitmap).build();
        return new SharePhotoContent.Builder().addPhoto(mSharePhoto).build();
    }

    /**
     * Title and description fall back to empty strings when missing, while the target URL is
     * parsed as given.
     */
    private ShareLinkContent getLinkContent() {
        String title = "";
        String content = "";
        if (!TextUtils.isEmpty(mShareMsg.getShareTitle())) {
            title = mShareMsg.getShareTitle();
        }
        if (!TextUtils.isEmpty(mShareMsg.getShareMsg())) {
            content = mShareMsg.getShareMsg();
        }
        return new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentDescription(content)
                .setContentUrl(Uri.parse(mShareMsg.getShareTargetURL()))
                .build();
    }

    /**
     * Copies every installed package name into a list and checks whether the requested name is in
     * it. A null package list yields an empty list, and so false.
     */
    private boolean isAvilible(Context context, String packageName){
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();//用于存储所有已安装程序的包名

        if(packageInfos != null){//从pinfo中将包名字逐一取出，压入pName list中
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName; //获取包名
                packageNames.add(packName);

            }
        }
        return packageNames.contains(packageName);//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

}
