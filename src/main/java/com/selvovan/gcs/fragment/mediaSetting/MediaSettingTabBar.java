package com.selvovan.gcs.fragment.mediaSetting;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar of the media settings: one tab per page class, shown with its icon (the selected icon
 * while chosen) and title. Choosing a tab puts a new instance of its page into main_container and
 * tells the listener. The chosen index survives a saved instance state.
 */
public class MediaSettingTabBar extends LinearLayout {

    private static final String KEY_SELECTED = "MediaSettingTabBar.selected";

    private final List<ViewHolder> holders = new ArrayList<>();
    private OnTabSelectedListener tabSelectListener;
    private int selected = 0;

    public MediaSettingTabBar(Context context) {
        this(context, null);
    }

    public MediaSettingTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(Class<? extends Fragment> pageClass, TabParam pageParam) {
        final ViewHolder holder = new ViewHolder();
        holder.pageClass = pageClass;
        holder.pageParam = pageParam;
        holder.index = holders.size();
        holder.tabView = new TextView(getContext());
        holder.tabView.setGravity(Gravity.CENTER);
        holder.tabView.setText(pageParam.title);
        holder.tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(holder);
            }
        });
        holders.add(holder);
        addView(holder.tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        showIcon(holder, false);
        if (holder.index == selected) {
            select(holder);
        }
    }

    private void select(ViewHolder holder) {
        for (ViewHolder other : holders) {
            showIcon(other, other == holder);
        }
        selected = holder.index;
        try {
            Fragment page = holder.pageClass.newInstance();
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, page, holder.pageParam.title).commit();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(holder);
        }
    }

    private void showIcon(ViewHolder holder, boolean chosen) {
        holder.tabView.setCompoundDrawablesWithIntrinsicBounds(0, chosen ? holder.pageParam.iconSelectedResId : holder.pageParam.iconResId, 0, 0);
    }

    public void setTabSelectListener(OnTabSelectedListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_SELECTED, selected);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selected = savedInstanceState.getInt(KEY_SELECTED, 0);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    public static class ViewHolder {
        public TabParam pageParam;
        Class<? extends Fragment> pageClass;
        TextView tabView;
        int index;
    }
}
