package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small popup that shows a value next to a seek bar while it is dragged.
 */
public class SeekbarPopWindow extends PopupWindow {

    private final TextView valueText;

    public SeekbarPopWindow(Context context) {
        super(context);
        valueText = new TextView(context);
        setContentView(valueText);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public void setValue(String value) {
        valueText.setText(value);
    }
}
