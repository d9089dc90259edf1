/*
 * Compound view that pairs an image with a title text. Both come from ImageBtnWithText styleable
 * attributes at inflation, or later from setImageResource and setText. The constructor inflates
 * the layout into itself, looks up the two children and copies the attributes into them.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class ImageButtonWithText extends LinearLayout {
	private ImageView imgButton;
	private TextView tvTitle;

	public ImageButtonWithText(Context context) {
		this(context, null);
	}

	public ImageButtonWithText(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.gcs_imagebtn_with_text_layout, this, true);
		// In the layout editor the constructor stops after inflating, so the fields stay null and
		// the attributes are never read.
		if (isInEditMode()) {
			return;
		}
		initView();

		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ImageBtnWithText);
		// Indexes are positions in the ImageBtnWithText attribute array: 1 is read as the title
		// and 0 as the drawable. An unset attribute yields null and leaves the layout's default in
		// place.
		CharSequence title = arr.getText(1);
		Drawable drawable = arr.getDrawable(0);
		if (!isInEditMode()) {
			if (title != null) {
				tvTitle.setText(title);
			}
			if (drawable != null) {
				imgButton.setImageDrawable(drawable);
			}
		}
		// A TypedArray must be recycled once its values have been read.
		arr.recycle();
	}

	private void initView() {
		imgButton = this.getViewById(R.id.imageButton);
		tvTitle = this.getViewById(R.id.tv_menu_title);
	}


	public void setImageResource(int resId) {
		imgButton.setImageResource(resId);
	}

	public void setText(String title) {
		tvTitle.setText(title);
	}

	/**
	 * Unchecked cast to whatever type the caller assigns the result to; a wrong type throws
	 * ClassCastException at that assignment.
	 */
	protected <VT extends View> VT getViewById(@IdRes int id) {
		return (VT) this.findViewById(id);
	}
}
