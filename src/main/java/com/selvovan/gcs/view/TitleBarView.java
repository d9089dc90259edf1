package com.selvovan.gcs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the older album pages: a button on each side, and in the middle either a title or
 * two tabs (left and right) of which the screen enables the one not shown.
 */
public class TitleBarView extends RelativeLayout {

    private final ImageButton btnLeft;
    private final ImageButton btnRight;
    private final TextView title;
    private final LinearLayout tabs;
    private final TextView titleLeft;
    private final TextView titleRight;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnLeft = new ImageButton(context);
        btnLeft.setBackgroundColor(0);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(btnLeft, left);

        btnRight = new ImageButton(context);
        btnRight.setBackgroundColor(0);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(btnRight, right);

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        center.addRule(CENTER_IN_PARENT);
        addView(title, center);

        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        titleLeft = tab(context);
        titleRight = tab(context);
        LayoutParams tabsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsParams.addRule(CENTER_IN_PARENT);
        addView(tabs, tabsParams);
    }

    private TextView tab(Context context) {
        TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tab.setPadding(pad, 0, pad, 0);
        tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return tab;
    }

    /** Visibility (View.VISIBLE/GONE) of the left button, the title, the right button and the tabs. */
    public void setCommonTitle(int btnLeftVisibility, int titleVisibility, int btnRightVisibility, int tabsVisibility) {
        btnLeft.setVisibility(btnLeftVisibility);
        title.setVisibility(titleVisibility);
        btnRight.setVisibility(btnRightVisibility);
        tabs.setVisibility(tabsVisibility);
    }

    public void setBtnRight(int resId) {
        btnRight.setImageResource(resId);
    }

    public void setBtnLeftOnclickListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    public void setBtnRightOnclickListener(View.OnClickListener listener) {
        btnRight.setOnClickListener(listener);
    }

    public void setTitleLeft(int resId) {
        titleLeft.setText(resId);
    }

    public void setTitleRight(int resId) {
        titleRight.setText(resId);
    }

    public TextView getTitleLeft() {
        return titleLeft;
    }

    public TextView getTitleRight() {
        return titleRight;
    }
}
