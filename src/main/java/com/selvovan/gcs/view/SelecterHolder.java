/*
 * Holds a scroll selector with its title and value text views together.
 */
package com.selvovan.gcs.view;

import android.widget.TextView;

public class SelecterHolder {

    public ScollSelectView scollSelectView;
    public TextView textTitle;
    public TextView textValue;
}
