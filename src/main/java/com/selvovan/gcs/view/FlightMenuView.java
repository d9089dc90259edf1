/*
 * A RelativeLayout that, when built from XML attributes, inflates gcs_aircraft_layout as its own
 * children. The context-only constructor leaves it empty.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvovan.gcs.R;

public class FlightMenuView extends RelativeLayout {

	public FlightMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View child = View.inflate(context, R.layout.gcs_aircraft_layout, FlightMenuView.this);
	}

	public FlightMenuView(Context context) {
		super(context);
	}
}
