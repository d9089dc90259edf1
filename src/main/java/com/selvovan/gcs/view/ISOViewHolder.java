/*
 * Holds one row's title label, scroll selector and switch for reuse.
 */
package com.selvovan.gcs.view;

import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

public class ISOViewHolder {
	public TextView title;
	public ScollSelectView scollSelectView;
	public SwitchButton mSwtich;
}
