/*
 * Image view that swaps between two drawables to show a checked state. The unchecked one is
 * whatever image it had when built, and the checked one comes from styleable index 1. setChecked
 * only records the flag, while toggle applies the drawable that matches the current flag without
 * flipping it, so setCheckStatus is the call that sets and shows a state together.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.selvovan.gcs.R;

/**
 * 图片拍摄选中
 */

public class SelectedImageView extends AppCompatImageView implements Checkable {


    private Drawable mCheckedDrawable;
    private Drawable mUnCheckedDrawable;
    private boolean isChecked;

    public SelectedImageView(Context context) {
        this(context, null);
    }

    public SelectedImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //未选中时使用布局中设置的图片
        mUnCheckedDrawable = getDrawable();


        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectedImageView);
        mCheckedDrawable = ta.getDrawable(1);
        isChecked = ta.getBoolean(0, false);
        setChecked(isChecked);

        // Starts on the checked image only when the flag at index 0 is true and a checked drawable
        // exists.
        if (mCheckedDrawable != null) {
            if (isChecked) {
                setImageSrc(mCheckedDrawable);
            }
        }

        ta.recycle();
    }

    private void setImageSrc(Drawable drawable) {
        super.setImageDrawable(drawable);
    }


    @Override
    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        if (isChecked()) {
            setImageSrc(mCheckedDrawable);
        } else {
            setImageSrc(mUnCheckedDrawable);
        }
    }

    public void setCheckStatus(boolean isCheck) {
        setChecked(isCheck);
        toggle();
    }
}
