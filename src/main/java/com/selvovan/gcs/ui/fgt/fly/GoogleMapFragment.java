/*
 * Map page that only inflates its layout; processLogic does no setup.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;

public class GoogleMapFragment extends BaseFragment implements OnMapReadyCallback {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_google_map_layout);
    }

    /**
     * Does nothing with the map. Nothing shown here registers this fragment for the callback.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
