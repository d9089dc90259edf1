/*
 * Shows a tabbed pager of three academy pages whose tab titles come from a product list fetched
 * over the network. initViews opens a progress dialog and starts GetToolBarNumsManager, whose
 * listener posts back to the UI thread. There an error shows a toast, while a success stores the
 * list and calls initUi. The destroyed flag, set in onDestroy, makes both posted runnables return
 * without touching views once the activity is gone. CustomAdapter picks each page's fragment by
 * matching its title string, so the titles array decides both the labels and the fragment types.
 */
package com.selvovan.gcs.ui.aty.service;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.manager.GetToolBarNumsManager;
import com.selvovan.gcs.model.NumSModel;
import com.selvovan.gcs.ui.fgt.service.FlyAEggFragment;
import com.selvovan.gcs.ui.fgt.service.FlyEyeFragment;
import com.selvovan.gcs.ui.fgt.service.FlyRayFragment;
import com.selvovan.gcs.ui.interfaces.GetNumsListener;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.CustomProgress;

import java.util.List;

public class FlyAcademyActivity extends BaseActivity {

    @BindView(R.id.ser_tabs)
    TabLayout tabLayout;
    @BindView(R.id.ser_below_vp)
    ViewPager viewPager;
    @BindView(R.id.fly_back)
    ImageView imgBack;
    private CustomProgress progress;
    /**
     * initUi overwrites these defaults in place, and the adapter reads the same array; any slot
     * the response leaves unfilled keeps its default name.
     */
    String[] titles = new String[]{"PowerEgg", "PowerEye", "PowerRay"};
    private List<NumSModel> models;
    private boolean destroyed;

    @Override
    protected int getContentView() {
        initSystemBar(Color.parseColor("#FFFFFF"), Color.parseColor("#bbbbbb"));
        return R.layout.gcs_flyacademy_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The dialog stays up until one of the listener callbacks or onDestroy dismisses it.
        progress = CustomProgress.show(this, getResources().getString(R.string.prompt), true, null);
        progress.show();
        new GetToolBarNumsManager(new GetNumsListener() {

            @Override
            public void onNetError() {
                FlyAcademyActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        ToastUtil.longToast(mContext, getString(R.string.get_data_error));
                        LoadingViewDisappear();

                    }
                });

            }

            @Override
            public void onReponse(List<NumSModel> mList) {
                models = mList;
                FlyAcademyActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        LoadingViewDisappear();
                        initUi(models);
                    }
                });
            }
        }).prePareStuff(mContext);
        imgBack.setClickable(true);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * For example, five products fill titles[0..2] with the first three names and ignore the rest.
     * A single product replaces only titles[0], leaving PowerEye and PowerRay in place.
     */
    public void initUi(List<NumSModel> tabLists) {

        // Only the first three entries are used, since titles has only three slots.
        for (int i = 0; i < tabLists.size() && i < titles.length; i++) {
            String title = tabLists.get(i).getProductname();
            tabLayout.addTab(tabLayout.newTab().setText(title));
            titles[i] = title;
        }

        // The adapter gets the same three-slot array, so getCount is always three whatever the
        // list size.
        viewPager.setAdapter(new CustomAdapter(getSupportFragmentManager(), titles));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    /**
     * Relies on progress having been set in initViews; it is called only from the two network
     * callbacks.
     */
    public void LoadingViewDisappear() {
        progress.dismiss();
    }

    private class CustomAdapter extends FragmentPagerAdapter {

        private String[] titles;

        private CustomAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Matching is by exact string, so a product name other than PowerEgg or PowerEye falls
            // to the default and yields a FlyRayFragment.
            switch (titles[position]) {
                case "PowerEgg":
                    return new FlyAEggFragment();
                case "PowerEye":
                    return new FlyEyeFragment();
                default:
                    return new FlyRayFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void onDestroy() {
        // Set before the dialog is dismissed, so any runnable still queued by the listener returns
        // early instead of touching views or the dismissed dialog.
        destroyed = true;
        if (progress != null) {
            progress.dismiss();
        }
        super.onDestroy();
    }
}
