/*
 * Toggles the map area between shown and hidden on each click by reading the fragment's isGoneMap
 * flag and then flipping it, so the flag describes what the next click will do.
 */
package com.selvovan.gcs.fragment;

import android.view.View;

import com.selvovan.gcs.R;

class GaodeMapShrinkClickListener implements View.OnClickListener {
    private final GaodeMapFragment fragment;

    GaodeMapShrinkClickListener(GaodeMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.map_layout.setVisibility(fragment.isGoneMap ? View.GONE : View.VISIBLE);
        fragment.ui_layout.setVisibility(fragment.isGoneMap ? View.GONE : View.VISIBLE);
        fragment.mapShiftIv.setBackgroundResource(fragment.isGoneMap ? R.drawable.shrink_enlarge : R.drawable.shrink);
        fragment.uiFragment.shrinkMap(fragment.isGoneMap);
        // Flipped last, after both layouts, the icon and uiFragment have used the old value.
        fragment.isGoneMap = !fragment.isGoneMap;
    }
}
