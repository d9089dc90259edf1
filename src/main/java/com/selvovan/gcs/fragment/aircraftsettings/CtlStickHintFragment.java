package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;

import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;

/**
 * Explains the stick modes; the back button returns to the controller page.
 */
public class CtlStickHintFragment extends BaseFragment {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ctl_stick_hint_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }
}
