package com.selvovan.gcs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Image button with an on/off state (first-person view switch); the state is read and set as on a
 * CheckBox, and its drawable follows the checked state.
 */
public class ToggleImageButton extends CheckBox {

    public ToggleImageButton(Context context) {
        super(context);
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
