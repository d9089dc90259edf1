/*
 * Fragment that only inflates the gcs_amba_camera_view layout in initView; processLogic adds
 * nothing, so the screen has no behaviour of its own.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;

public class AmbaCameraViewFragment extends BaseFragment {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_amba_camera_view);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
