package com.selvovan.gcs.share;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.ShareMsg;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share sheet of ShareTool: one entry per platform; a choice shares shareMsg there. The screen
 * behind is dimmed while it is shown.
 */
public class SharePopView implements View.OnClickListener {

    private final Activity mContext;
    private final ShareTool mShareTool;
    private final PopupWindow mPopupWindow;

    public SharePopView(Activity context, ShareMsg shareMsg, ShareTool shareTool) {
        mContext = context;
        mShareTool = shareTool;
        View view = LayoutInflater.from(context).inflate(R.layout.album_share_popwindow, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int id : new int[]{R.id.text_friends_circle, R.id.text_wechat, R.id.text_sina,
                R.id.text_facebook, R.id.text_twitter, R.id.text_whatsapp, R.id.text_cancel}) {
            view.findViewById(id).setOnClickListener(this);
        }
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /** Dims (alpha < 1) or restores the screen behind the sheet. */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }

    /** Shows the sheet over parent's window and dims the screen behind it. */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        mPopupWindow.dismiss();
        switch (v.getId()) {
            case R.id.text_friends_circle:
                mShareTool.startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.text_wechat:
                mShareTool.startShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.text_sina:
                mShareTool.startShare(SHARE_MEDIA.SINA);
                break;
            case R.id.text_facebook:
                mShareTool.startShare(SHARE_MEDIA.FACEBOOK);
                break;
            case R.id.text_twitter:
                mShareTool.startShare(SHARE_MEDIA.TWITTER);
                break;
            case R.id.text_whatsapp:
                mShareTool.startShare(SHARE_MEDIA.WHATSAPP);
                break;
            default:
                break;
        }
    }
}
