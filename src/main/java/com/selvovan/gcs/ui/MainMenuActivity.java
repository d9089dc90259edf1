package com.selvovan.gcs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.manager.NavSelectManager;
import com.selvovan.gcs.ui.fgt.center.UserCenterFragment;
import com.selvovan.gcs.ui.fgt.fly.FlyFragment;
import com.selvovan.gcs.ui.fgt.media.MediaFragment;
import com.selvovan.gcs.ui.fgt.service.ServiceFragment;
import com.selvovan.gcs.view.MainNavigateTabBar;

/**
 * The hub: fly, media, service and user-centre tabs. "intentAct" in the extras picks the tab
 * to show (0 fly, 1 media, 2 service, 3 user centre).
 */
public class MainMenuActivity extends BaseActivity implements MainNavigateTabBar.OnTabSelectedListener {

    @BindView(R.id.navigateTabBar)
    MainNavigateTabBar navigateTabBar;

    private static final int[] TAB_NAMES = {R.string.tab_fly, R.string.tab_media, R.string.tab_service, R.string.tab_user_center};
    private static final Class<?>[] TAB_PAGES = {FlyFragment.class, MediaFragment.class, ServiceFragment.class, UserCenterFragment.class};

    @Override
    protected int getContentView() {
        return R.layout.gcs_main_menu_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        for (int name : TAB_NAMES) {
            navigateTabBar.addTab(name);
        }
        navigateTabBar.setTabSelectListener(this);
        navigateTabBar.setCurrentSelectedTab(getIntent().getIntExtra("intentAct", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        navigateTabBar.setCurrentSelectedTab(intent.getIntExtra("intentAct", navigateTabBar.getCurrentSelectedTab()));
    }

    @Override
    public void onTabSelected(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_PAGES.length; i++) {
            String tag = TAB_PAGES[i].getName();
            Fragment page = manager.findFragmentByTag(tag);
            if (i == index) {
                if (page == null) {
                    transaction.add(R.id.main_container, Fragment.instantiate(this, tag), tag);
                } else {
                    transaction.show(page);
                }
            } else if (page != null) {
                transaction.hide(page);
            }
        }
        transaction.commitAllowingStateLoss();
        // The tabs hear the change by index: the media tab (1) opens the Ray camera session and
        // any other tab closes it; the service tab (2) scrolls its banner.
        NavSelectManager.getDeafault().post(index);
    }

    /** Camera firmware kept on the phone: its file time, checksum and version. */
    public static class LocalCameraInfo {
        public long last_modify_time;
        public String md5;
        public String version;
    }
}
