/*
 * Hosts a pager with an indicator and picks its page from the login state: page 1 when logged in,
 * page 0 otherwise. The page comes from the stored state at setup and then from each UserViewEvent
 * posted on the default EventBus. Registration in processLogic is paired with unregistration in
 * onDestroy.
 */
package com.selvovan.gcs.ui.fgt.center;

import android.os.Bundle;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.UserCenterAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.event.UserViewEvent;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.view.LinepagerIndicator;
import com.selvovan.gcs.view.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCenterFragment extends BaseFragment {

    @BindView(R.id.indicator_media_user)
    LinepagerIndicator indicatorMedia;
    @BindView(R.id.vp_user)
    NoScrollViewPager mViewPager;
    SPHelperUtils spUtils;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fgt_usercenter_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        spUtils = SPHelperUtils.getInstance(mContext);
        // Registered here and removed in onDestroy, so the bus stops delivering events once the
        // fragment is destroyed.
        EventBus.getDefault().register(this);

        mViewPager.setAdapter(new UserCenterAdapter(mContext, getChildFragmentManager()));
        mViewPager.setNoScroll(true);

        indicatorMedia.setViewPager(mViewPager);

        switchView(spUtils.getUserLoginState());
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread, and events must come
     * from the main thread because the handler changes the pager.
     */
    @Subscribe
    public void refreshView(UserViewEvent event) {
        switchView(event.flag);
    }


    public void switchView(boolean flag) {
        if (flag) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
