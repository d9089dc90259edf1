/*
 * Offers share buttons for one image whose path arrives in the intent, and both toolbar buttons
 * return to the main menu. Each platform button passes its own integer code and the same path to
 * ShareUtil.shareByPlatform.
 */
package com.selvovan.gcs.ui.aty.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.galvavio.sharesdk.ShareUtil;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.ui.MainMenuActivity;

/**
 * 保存并分享Activity
 *
 */

public class SaveAndShareActivity extends BaseActivity {

    private String mImagePath;

    @Override
    protected int getContentView() {
        return R.layout.gcs_saveandshareactivty;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        initSystemBar();


    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // Read under the key named by R.string.imagePath; when the extra is absent the path stays
        // null and is passed on as is to every share call.
        mImagePath = intent.getStringExtra(getString(R.string.imagePath));
    }

    /**
     * ButterKnife routes clicks on all ten listed ids into this method; each id has its own case
     * below.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_complete, R.id.icon_wechat,
            R.id.icon_wechat_moment, R.id.icon_sina, R.id.icon_qzone,
            R.id.icon_twitter, R.id.icon_facebook, R.id.icon_instagram, R.id.icon_line})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and complete share one branch, each opening MainMenuActivity with intentAct set
            // to 1.
            case R.id.toolbar_back:
            case R.id.toolbar_complete:
                Bundle mBundle = new Bundle();
                mBundle.putInt("intentAct", 1);
                startActivity(MainMenuActivity.class, mBundle);
                break;
            case R.id.icon_wechat:
                // Codes run from 1 to 8 in button order, one per platform button.
                ShareUtil.shareByPlatform(mContext, 1, mImagePath);
                break;
            case R.id.icon_wechat_moment:
                ShareUtil.shareByPlatform(mContext, 2, mImagePath);
                break;
            case R.id.icon_sina:
                ShareUtil.shareByPlatform(mContext, 3, mImagePath);
                break;
            case R.id.icon_qzone:
                ShareUtil.shareByPlatform(mContext, 4, mImagePath);
                break;
            case R.id.icon_twitter:
                ShareUtil.shareByPlatform(mContext, 5, mImagePath);
                break;
            case R.id.icon_facebook:
                ShareUtil.shareByPlatform(mContext, 6, mImagePath);
                break;
            case R.id.icon_instagram:
                ShareUtil.shareByPlatform(mContext, 7, mImagePath);
                break;
            case R.id.icon_line:
                ShareUtil.shareByPlatform(mContext, 8, mImagePath);
                break;
        }
    }


}
