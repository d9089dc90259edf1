/*
 * Inflates a small layout into itself and exposes setText for its one text view; because it has
 * only a Context constructor, it is built in code rather than from XML.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class iderview extends RelativeLayout {

    private TextView tv;

    public iderview(Context context) {
        super(context);
        View.inflate(context, R.layout.ider_view, this);
        tv = (TextView) findViewById(R.id.tvv);
    }

    public void setText(String text) {
        tv.setText(text);
    }
}
