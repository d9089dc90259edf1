/*
 * Holds the views of one value-editing row, meaning its title, current value, min and max labels,
 * seek bar and container, so they can be looked up once and reused.
 */
package com.selvovan.gcs.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;

public class ValueProgressViewHolder {

    public TextView valueText;
    public TextView title;
    public TextView minText;
    public TextView maxText;
    public IndicatorSeekBar seekBar;
    public RelativeLayout relativeLayout;

}
