/*
 * Hosts the video settings screen and places CameraSettingFragment in the shared layout's
 * container. The close icon finishes the activity, and the back icon pops the fragment back stack
 * and then hides itself. On each resume the activity pops one back-stack entry and hands its back
 * icon to the MediaSettingMainViewController singleton, so child pages opened from the fragment
 * can control it.
 */
package com.selvovan.gcs.fragment.eyesetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.mediaSetting.MediaSettingMainViewController;

public class CamaraShootActivity extends BaseActivity {
    TextView topTitle;
    ImageView closeIV;
    ImageView backIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcs_camara_common_layout);

        // Lookup must come before setListener, which dereferences closeIV and backIV.
        findViewById();
        setListener();

        // A null bundle means a fresh start; on recreation the restored fragment is kept, and
        // replacing it here would reset its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new CameraSettingFragment())
                    .commit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is called on every resume, not only the first, so a child page still on the back
        // stack is dropped whenever the activity comes back.
        getSupportFragmentManager().popBackStack();
        MediaSettingMainViewController.getInstance().registBackIV(backIV);
    }

    private void findViewById() {
        topTitle = (TextView) findViewById(R.id.titleTex);
        closeIV = (ImageView) findViewById(R.id.closeBtn);
        backIV = (ImageView) findViewById(R.id.backBtn);
        topTitle.setText(R.string.media_video_setting);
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
                getSupportFragmentManager().popBackStack();
                backIV.setVisibility(View.GONE);
            }
        });
    }
}
