package com.selvovan.gcs.fragment.eyesetting;

import android.os.Bundle;

import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;

/**
 * The eye's camera settings: the parameter page in full screen, kept immersive by
 * SystemUiVisibilityListener.
 */
public class EyeSettingMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcs_camara_common_layout);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new CameraParamsFragment())
                    .commit();
        }
    }
}
