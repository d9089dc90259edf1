package com.selvovan.gcs.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Holder for the views of one camera setting row with an auto switch and a seek bar.
 */
public class AutoProgressViewHolder {

    public SwitchButton switchButton;
    public RelativeLayout relativeLayout;
    public TextView title;
    public TextView minText;
    public TextView maxText;
    public IndicatorSeekBar bubbleSeekBar;
}
