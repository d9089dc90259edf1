package com.selvovan.gcs.share;

import android.content.Context;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Tells the user how a share ended.
 */
public class ShareListener implements UMShareListener {

    private final Context mContext;

    public ShareListener(Context context) {
        mContext = context;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.shortToast(mContext, mContext.getString(R.string.share_succeed));
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.shortToast(mContext, mContext.getString(R.string.share_failed));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.shortToast(mContext, mContext.getString(R.string.share_canceled));
    }
}
