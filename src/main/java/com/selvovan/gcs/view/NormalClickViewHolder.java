/*
 * Holds one row's layout and its two text views; fields are package-private.
 */
package com.selvovan.gcs.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class NormalClickViewHolder {
    RelativeLayout parent;
    TextView clickText;
    TextView valueText;
}
