/*
 * Labeled text-entry row: the constructor inflates control_configs_item, finds the label and edit
 * field, then wires its listeners. A tap anywhere on the row focuses the field, selects its text
 * and opens the soft keyboard, but only while the field is enabled. Each text edit is reported,
 * together with the row, to an optional ConfigsItemListener set through setConfigsItemListener.
 */
package com.selvovan.gcs.control;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.port.ConfigsItemListener;

public class ConfigsItem extends LinearLayout {
	private Context       mContext;
	private TextView      mTvLabel;
	private EditText      mEditText;
	protected ConfigsItemListener mConfigsItemListener = null;

	public ConfigsItem(Context context) {
		super(context);
		inflate(context, R.layout.control_configs_item, this);
		this.mContext = context;
		
		initView();
		initData();
	}
	
	private void initView() {
		mTvLabel = (TextView) this.findViewById(R.id.tv_label);
		mEditText = (EditText) this.findViewById(R.id.edit_text);
	}

	private void initData () {
		setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// setEnabled below toggles only the edit field, so this check is what makes a
				// disabled row ignore taps.
				if (mEditText.isEnabled()) {
					mEditText.requestFocus();
					mEditText.selectAll();
					InputMethodManager inputMethodManager = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);    
					inputMethodManager.showSoftInput(mEditText, 0);
				}
			}
		});
		
		mEditText.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mConfigsItemListener != null) {
					// Passes the whole current text rather than the change, plus this row, so one
					// listener can serve several rows.
					mConfigsItemListener.onTextChanged(getText(), ConfigsItem.this);
				}
			}
		});
	}
	
	public void shake() {
		// Shifts the field up to 10 pixels right, and CycleInterpolator(8) makes it swing back and
		// forth eight times within the 300 ms duration.
		final TranslateAnimation a =new TranslateAnimation(0,10, 0,0);
		a.setDuration(300);
		a.setInterpolator(new CycleInterpolator(8));
		mEditText.startAnimation(a);
	}
	
	public boolean validateLength(int length) {
		boolean ret = false;
		// Only an exact match passes: with length 6, "12345" and "1234567" both fail and shake,
		// and only a six-character text returns true.
		if (getText().length() == length) {
			ret = true;
		} else {
			shake();
		}
		
		return ret;
	}
	
	public void setLabel(String label) {
		mTvLabel.setText(label);
	}
	
	public void setText(String text) {
		mEditText.setText(text);
	}
	
	public String getText() {
		return mEditText.getText().toString();
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		// Overrides the View method but forwards only to the edit field, so the row itself stays
		// enabled and still receives clicks.
		mEditText.setEnabled(enabled);
	}
	
	public void setHint(String hint) {
		mEditText.setHint(hint);
	}
	
	public void setConfigsItemListener(ConfigsItemListener configsItemListener) {
		mConfigsItemListener = configsItemListener;
	}
}
