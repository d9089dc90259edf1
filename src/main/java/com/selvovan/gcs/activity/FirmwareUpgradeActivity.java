/*
 * Hosts GeneralAboutFragment inside a firmware panel that has a top bar, a back arrow and a close
 * button. The ButterKnife binder fills the @Bind fields. initViews uses those fields to size the
 * panel and icons through ScreenUtil, then adds the fragment. The close button finishes the
 * activity.
 */
package com.selvovan.gcs.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvovan.gcs.Base.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.aircraftsettings.GeneralAboutFragment;
import com.selvovan.gcs.tools.ScreenUtil;

public class FirmwareUpgradeActivity extends BaseActivity {

    /**
     * These fields are not private because the binder in this package assigns them directly.
     */
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.firmware)
    RelativeLayout rltFirmware;
    @Bind(R.id.top)
    RelativeLayout rltTop;
    private WindowManager.LayoutParams params;
    private ScreenUtil screenUtil = null;

    @Override
    protected int getContentView() {
        return R.layout.gcs_firmware_upgrade_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        screenUtil = new ScreenUtil(getApplication());
        calculateViewWidthAndHeight();
        // When the activity is recreated, the fragment manager restores the fragment itself.
        // Adding it only on a fresh start prevents a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new GeneralAboutFragment())
                    .commit();
        }
    }

    private void calculateViewWidthAndHeight() {
        // The top bar shares the panel's 900-unit width, and both icons are 80-unit squares that
        // match the bar's 80-unit height.
        screenUtil.setSizeWithBackground(rltFirmware, 900, 550);
        screenUtil.setSizeWithBackground(rltTop, 900, 80);
        screenUtil.setSizeWithBackground(imgBack, 80, 80);
        screenUtil.setSizeWithBackground(imgClose, 80, 80);
    }

    private void setWindowParams() {
        params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.alpha = 0;
        params.gravity = Gravity.CENTER;
    }

    @OnClick(R.id.img_close)
    public void close() {
        FirmwareUpgradeActivity.this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called after super.onPause so that the scale animations replace the default transition
        // for the screen change that caused the pause.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }
}
