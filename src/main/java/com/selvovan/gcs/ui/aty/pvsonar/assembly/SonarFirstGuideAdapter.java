/*
 * Supplies a fixed list of prebuilt page views to a ViewPager. Each page is attached to the
 * container when it is shown and detached when it is dropped, and the view itself serves as the
 * page key.
 */
package com.selvovan.gcs.ui.aty.pvsonar.assembly;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 说明： 声纳引导图的 适配器
 */
public class SonarFirstGuideAdapter extends PagerAdapter {
    List<View> listView;

    public SonarFirstGuideAdapter(List<View> list) {
        this.listView = list;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = listView.get(position);
        container.addView(listView.get(position), 0);
        return listView.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(listView.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return listView == null ? 0 : listView.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
