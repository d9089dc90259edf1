/*
 * Header view for a settings list: the constructor inflates control_configs_header into itself and
 * finds tv_title, and setTitle writes text there; initData does nothing.
 */
package com.selvovan.gcs.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class ConfigsHeader extends LinearLayout {
	private Context       mContext;
	private TextView      mTvTitle;
	
	public ConfigsHeader(Context context) {
		super(context);
		// The layout must be inflated before initView runs, since findViewById only finds tv_title
		// once the layout is attached.
		inflate(context, R.layout.control_configs_header, this);
		this.mContext = context;
		
		initView();
		initData();
	}

	private void initView() {
		mTvTitle = (TextView) this.findViewById(R.id.tv_title);
	}

	private void initData() {
		
	}

	public void setTitle(String title) {
		mTvTitle.setText(title);
	}
}
