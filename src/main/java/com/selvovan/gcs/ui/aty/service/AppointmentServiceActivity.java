package com.selvovan.gcs.ui.aty.service;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.view.FSTitlebar;

/**
 * Picks the after-sales service centre. Beijing (China) and Japan take the request form of
 * AfterSalesService with their region; America and Europe take AfterSalesServiceAbroad with their
 * area.
 */
public class AppointmentServiceActivity extends BaseActivity {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;

    @Override
    protected int getContentView() {
        return R.layout.gcs_appointment_service_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initSystemBar();
        initToolbar();
    }

    @Override
    protected void initToolbar() {
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fsTitlebar.setTitleText(getString(R.string.select_service_center));
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
    }

    @OnClick({R.id.beijing_service_center, R.id.america_service_center, R.id.europe_service_center, R.id.japan_service_center})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.beijing_service_center:
                bundle.putString("region", "cn");
                startActivity(AfterSalesService.class, bundle);
                break;
            case R.id.japan_service_center:
                bundle.putString("region", "jp");
                startActivity(AfterSalesService.class, bundle);
                break;
            case R.id.america_service_center:
                bundle.putInt("area", 1);
                startActivity(AfterSalesServiceAbroad.class, bundle);
                break;
            case R.id.europe_service_center:
                bundle.putInt("area", 2);
                startActivity(AfterSalesServiceAbroad.class, bundle);
                break;
        }
    }
}
