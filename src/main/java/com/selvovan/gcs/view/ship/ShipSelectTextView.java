/*
 * A text view whose selected state also switches its background between a highlight colour
 * resource and transparent.
 */
package com.selvovan.gcs.view.ship;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.selvovan.gcs.R;

public class ShipSelectTextView extends AppCompatTextView {
    public ShipSelectTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);


    }

    /**
     * Selection shows as a background colour along with the selected state.
     */
    @Override
    public void setSelected(boolean selected) {
        // The state change happens first; Context.getColor(int) used below needs API level 23 or
        // later.
        super.setSelected(selected);
        if (selected) {
            setBackgroundColor(getContext().getColor(R.color.ship_color_camera_set));
        } else {
            setBackgroundColor(getContext().getColor(R.color.transparent));
        }
    }
}
