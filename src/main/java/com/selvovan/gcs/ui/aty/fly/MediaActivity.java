package com.selvovan.gcs.ui.aty.fly;

import android.os.Bundle;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.ui.fgt.media.MediaFragment;

/**
 * The album opened from the flight screen: the media tab's page on a screen of its own, without
 * the channel button (MediaFragment hides it under this host).
 */
public class MediaActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.gcs_fly_media_activity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fly_media_container, new MediaFragment())
                    .commit();
        }
    }
}
