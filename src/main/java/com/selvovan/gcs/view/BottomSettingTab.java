package com.selvovan.gcs.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar of the settings screens: one tab (icon and title) per settings page. The
 * selected tab's fragment is shown in the screen's main_container; the first tab added is
 * selected. While not selectable (a sub-page is open) taps are ignored.
 */
public class BottomSettingTab extends LinearLayout {
    private static final String KEY_SELECTED = "bottom_setting_tab_selected";

    /**
     * Icons of the unselected and selected tab, the title, and the arguments of the page.
     */
    public static class TabParam {
        int iconResId;
        int iconSelectedResId;
        int titleStringRes;
        Bundle args;

        public TabParam(int iconResId, int iconSelectedResId, int titleStringRes) {
            this(iconResId, iconSelectedResId, titleStringRes, null);
        }

        public TabParam(int iconResId, int iconSelectedResId, int titleStringRes, Bundle args) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.titleStringRes = titleStringRes;
            this.args = args;
        }
    }

    public static class ViewHolder {
        public int tabIndex;
        public TextView tabView;
        public TabParam param;
        public Class<? extends Fragment> fragmentClass;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    private final List<ViewHolder> holders = new ArrayList<>();
    private OnTabSelectedListener listener;
    private boolean selectAble = true;
    private int selected = -1;
    private int restored = -1;

    public BottomSettingTab(Context context) {
        this(context, null);
    }

    public BottomSettingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(Class<? extends Fragment> fragmentClass, TabParam param) {
        final ViewHolder holder = new ViewHolder();
        holder.tabIndex = holders.size();
        holder.fragmentClass = fragmentClass;
        holder.param = param;
        holder.tabView = new TextView(getContext());
        holder.tabView.setText(param.titleStringRes);
        holder.tabView.setGravity(Gravity.CENTER);
        holder.tabView.setCompoundDrawablesWithIntrinsicBounds(0, param.iconResId, 0, 0);
        holder.tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAble) {
                    select(holder.tabIndex);
                }
            }
        });
        holders.add(holder);
        addView(holder.tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (holder.tabIndex == (restored >= 0 ? restored : 0)) {
            select(holder.tabIndex);
        }
    }

    public void setTabSelectListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectAble(boolean selectAble) {
        this.selectAble = selectAble;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_SELECTED, selected);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restored = savedInstanceState.getInt(KEY_SELECTED, -1);
        }
    }

    /**
     * Shows the tab's page (made once, then hidden and shown again) and tells the listener.
     */
    private void select(int index) {
        if (index == selected) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (selected >= 0) {
            ViewHolder old = holders.get(selected);
            old.tabView.setCompoundDrawablesWithIntrinsicBounds(0, old.param.iconResId, 0, 0);
            old.tabView.setSelected(false);
            Fragment current = fm.findFragmentByTag(old.fragmentClass.getName());
            if (current != null) {
                ft.hide(current);
            }
        }
        ViewHolder holder = holders.get(index);
        holder.tabView.setCompoundDrawablesWithIntrinsicBounds(0, holder.param.iconSelectedResId, 0, 0);
        holder.tabView.setSelected(true);
        Fragment fragment = fm.findFragmentByTag(holder.fragmentClass.getName());
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), holder.fragmentClass.getName(), holder.param.args);
            ft.add(R.id.main_container, fragment, holder.fragmentClass.getName());
        } else {
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
        selected = index;
        if (listener != null) {
            listener.onTabSelected(holder);
        }
    }
}
