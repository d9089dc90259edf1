/*
 * Feeds a ViewPager two pages, an image fragment at position 0 and a video fragment at position 1,
 * with titles from string resources. Each fragment is created on first request and kept in a
 * field, so later getItem calls for that position return the same instance. The page count comes
 * from TITLES, which is built once in the constructor.
 */
package com.selvovan.gcs.adapter.ship;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.ui.fgt.ship.ShipMediaImageFragment;
import com.selvovan.gcs.ui.fgt.ship.ShipMediaVideoFragment;

/**
 * Media界面图片和视频FG适配器
 */
public class ShipMediaAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private int fileCount = 0;

    public ShipMediaAdapter(Context context, FragmentManager fm, int fileCount) {
        super(fm);
        this.mContext = context;
        this.fileCount = fileCount;
        // Holds exactly two entries, so getCount always returns 2.
        TITLES = new String[]{
                context.getResources().getString(R.string.media_imageview_txt),
                context.getResources().getString(R.string.media_video_txt)};
    }

    private final String[] TITLES;

    private ShipMediaImageFragment shipMediaImageFragment;

    private ShipMediaVideoFragment shipMediaVideoFragment;

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Any position other than 0 or 1 returns null.
        switch (position) {
            case 0:
                if (shipMediaImageFragment == null) {
                    shipMediaImageFragment = new ShipMediaImageFragment();
                }
                fragment = shipMediaImageFragment;
                break;
            case 1:
                if (shipMediaVideoFragment == null) {
                    shipMediaVideoFragment = new ShipMediaVideoFragment();
                }
                fragment = shipMediaVideoFragment;
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read again from resources on every call. A position above 1 throws
        // ArrayIndexOutOfBoundsException.
        String[] mTitles = new String[]{

                mContext.getString(R.string.media_imageview_txt),
                mContext.getString(R.string.media_video_txt)};
        return mTitles[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass removes the fragment from the manager, but the cached field still refers
        // to it, so getItem returns that same instance later.
        super.destroyItem(container, position, object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager's own saved state carries no fragment states.
        return null;
    }

}
