/*
 * A LinearLayout with no behaviour of its own; the one-argument constructor passes null attributes
 * to the two-argument one.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SonarTextSwitcher extends LinearLayout {

    private static final String TAG = "SonarTextSwitcher";

    public SonarTextSwitcher(Context context) {
        this(context,null);
    }

    public SonarTextSwitcher(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
