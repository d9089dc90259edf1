/*
 * Shows the camera view layout only; processLogic is empty, so no data or listeners are set up.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;

public class VFCameraViewFragment extends BaseFragment {
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.gcs_camera_view_layout);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {

	}
}
