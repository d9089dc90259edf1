/*
 * Hosts the camera parameter settings screen in the shared camera layout and installs
 * CameraParamsFragment in its container. The close icon ends the activity. The back icon hides
 * itself and pops one fragment off the back stack. Each resume pops the back stack again and
 * re-registers the back icon with the MediaSettingMainViewController singleton, which child pages
 * use to show or hide it.
 */
package com.selvovan.gcs.fragment.eyesetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.mediaSetting.MediaSettingMainViewController;

public class CamaraParamsActivity extends BaseActivity {

    TextView topTitle;
    ImageView closeIV;
    ImageView backIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcs_camara_common_layout);

        // Views must be looked up first, because setListener attaches listeners to these fields.
        findViewById();
        setListener();

        // This runs only on first creation; after recreation the fragment manager restores the
        // fragment itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new CameraParamsFragment())
                    .commit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pops one back-stack entry on every resume, so a child page left open is closed when
        // the activity returns to the foreground.
        getSupportFragmentManager().popBackStack();
        MediaSettingMainViewController.getInstance().registBackIV(backIV);
    }

    private void findViewById() {
        topTitle = (TextView) findViewById(R.id.titleTex);
        closeIV = (ImageView) findViewById(R.id.closeBtn);
        backIV = (ImageView) findViewById(R.id.backBtn);
        topTitle.setText(R.string.media_paramter_setting);
    }

    private void setListener() {
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backIV.setVisibility(View.GONE);
                getSupportFragmentManager().popBackStack();
            }
        });
    }
}
