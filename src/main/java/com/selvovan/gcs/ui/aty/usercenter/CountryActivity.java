/*
 * Shows a screen with a titlebar whose left back icon closes the activity; initViews sets up the
 * system bar and then the titlebar.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.os.Bundle;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.view.FSTitlebar;

public class CountryActivity extends BaseActivity {
    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;


    @Override
    protected int getContentView() {
        return R.layout.gcs_country_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initSystemBar();
        initToolbar();
    }

    @Override
    protected void initToolbar() {
        fsTitlebar.setTitleText(R.string.setting_text_country);
        // The back icon is loaded without a theme argument, and the delegate below turns a tap on
        // it into finish.
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {

            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
