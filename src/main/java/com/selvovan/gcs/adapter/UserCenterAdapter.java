package com.selvovan.gcs.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selvovan.gcs.ui.fgt.center.LoginSuceessFragment;
import com.selvovan.gcs.ui.fgt.center.UnLoginFragment;

/**
 * The two pages of the user centre: page 0 for nobody logged in, page 1 for the logged-in user.
 */
public class UserCenterAdapter extends FragmentPagerAdapter {

    private static final Class<?>[] PAGES = {UnLoginFragment.class, LoginSuceessFragment.class};

    private final Context mContext;

    public UserCenterAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(mContext, PAGES[position].getName());
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }
}
