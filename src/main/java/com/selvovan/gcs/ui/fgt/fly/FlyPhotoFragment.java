/*
 * Inflates the camera settings layout in initView, whose list ButterKnife binds into mCameraList;
 * processLogic does nothing, so no adapter is set here.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;

/**
 * 无人机模式下相机设置
 */

public class FlyPhotoFragment extends BaseFragment {

    @BindView(R.id.camera_child_rv)
    ListView mCameraList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_camera_fragment_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
