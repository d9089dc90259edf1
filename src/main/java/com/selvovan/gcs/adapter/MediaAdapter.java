package com.selvovan.gcs.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ui.fgt.media.MediaImgListFragment;
import com.selvovan.gcs.ui.fgt.media.MediaVideoListFragment;

/**
 * Pages of the media tab: 0 the album's photos, 1 its videos. The page titles feed the
 * indicator above the pager.
 */
public class MediaAdapter extends FragmentPagerAdapter {

    private final Context context;

    public MediaAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new MediaImgListFragment() : new MediaVideoListFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.media_photos : R.string.media_videos);
    }
}
