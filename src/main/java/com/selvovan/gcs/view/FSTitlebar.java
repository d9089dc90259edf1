package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the service and user screens: a left button (usually "back"), a centred title and
 * a right button that shows a drawable or a text. Clicks on the buttons go to the delegate.
 */
public class FSTitlebar extends RelativeLayout implements View.OnClickListener {

    private CheckedTextView mLeftCtv;
    private TextView mTitleTv;
    private CheckedTextView mRightCtv;
    private FSTitlebarDelegate mDelegate;

    public FSTitlebar(Context context) {
        this(context, null);
    }

    public FSTitlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FSTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        int padding = dp2px(12);
        setMinimumHeight(dp2px(48));

        mLeftCtv = new CheckedTextView(context);
        mLeftCtv.setGravity(Gravity.CENTER_VERTICAL);
        mLeftCtv.setPadding(padding, 0, padding, 0);
        mLeftCtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp2px(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftCtv, leftParams);

        mTitleTv = new TextView(context);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setSingleLine(true);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp2px(48));
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleTv, titleParams);

        mRightCtv = new CheckedTextView(context);
        mRightCtv.setGravity(Gravity.CENTER_VERTICAL);
        mRightCtv.setPadding(padding, 0, padding, 0);
        mRightCtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp2px(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightCtv, rightParams);

        mLeftCtv.setOnClickListener(this);
        mRightCtv.setOnClickListener(this);
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitleText(CharSequence text) {
        mTitleTv.setText(text);
    }

    public void setTitleText(int resId) {
        mTitleTv.setText(resId);
    }

    public void setLeftDrawable(Drawable drawable) {
        mLeftCtv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRightDrawable(Drawable drawable) {
        mRightCtv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setRightText(CharSequence text) {
        mRightCtv.setText(text);
    }

    public void setDelegate(FSTitlebarDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (mDelegate == null) {
            return;
        }
        if (v == mLeftCtv) {
            mDelegate.onClickLeftCtv();
        } else if (v == mRightCtv) {
            mDelegate.onClickRightCtv();
        }
    }

    /**
     * Receives the clicks of the title bar's buttons. Both methods do nothing unless overridden.
     */
    public static class FSTitlebarDelegate {

        public void onClickLeftCtv() {
        }

        public void onClickRightCtv() {
        }
    }
}
