/*
 * Lists two product help entries and opens the matching page in WebViewActivity when one is
 * tapped. The page address is the gcs.api system property, or a built-in default when that
 * property is unset, followed by a path chosen from the product and the app language. The language
 * is read once in initViews, so onClick relies on initViews having run.
 */
package com.selvovan.gcs.ui.aty.service;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.ui.aty.usercenter.WebViewActivity;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.view.FSTitlebar;

public class InstructionsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;
    @BindView(R.id.inst_egg_layout)
    RelativeLayout eggLayout;
    @BindView(R.id.inst_ray_layout)
    RelativeLayout rayLayout;
    private Bundle mBundle;
    private String language;
    public Context mContext;

    @Override
    protected int getContentView() {
        return R.layout.service_instructions_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext=getApplicationContext();
        language= LanguageUtils.getLanguage(mContext);
        initToolbar();
        initNetData();
        initListener();
    }

    private void initNetData() {
        NetUtils.isConnected(mContext);
    }

    private void initListener() {
        // The activity itself handles both rows, and onClick tells them apart by view id.
        eggLayout.setOnClickListener(this);
        rayLayout.setOnClickListener(this);
    }

    @Override
    protected void initToolbar() {
        fsTitlebar.setTitleText(getString(R.string.instructions_str));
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
    public void onClick(View v) {
        // Each branch builds a fresh bundle with url and title and starts WebViewActivity with it.
        // For example, with language "en" and no property set, the egg entry gets the default base
        // plus "/enegg/".
        switch (v.getId()){
            case R.id.inst_egg_layout:
                mBundle = new Bundle();
                // Only the codes zh, en and jp pick a path; for any other code the bundle carries
                // a title but no url.
                if(language.equals("zh")){
                    mBundle.putString("url",System.getProperty("gcs.api", "http://203.0.113.10:81") + "/cnegg/");
                }else if(language.equals("en")){
                    mBundle.putString("url",System.getProperty("gcs.api", "http://203.0.113.10:81") + "/enegg/");
                }else if(language.equals("jp")){
                    mBundle.putString("url",System.getProperty("gcs.api", "http://203.0.113.10:81") + "/jpegg/");
                }
                // The title is fixed for each product and does not depend on the language.
                mBundle.putString("title","PowerEgg");
                startActivity(WebViewActivity.class,mBundle);
                break;
            // Same scheme as the egg entry but with the ray paths; for example, "jp" gives
            // "/jpray/".
            case R.id.inst_ray_layout:
                mBundle = new Bundle();
                if(language.equals("zh")){
                    mBundle.putString("url",System.getProperty("gcs.api", "http://203.0.113.10:81") + "/cnray/");
                }else if(language.equals("en")){
                    mBundle.putString("url",System.getProperty("gcs.api", "http://203.0.113.10:81") + "/enray/");
                }else if(language.equals("jp")){
                    mBundle.putString("url",System.getProperty("gcs.api", "http://203.0.113.10:81") + "/jpray/");
                }
                mBundle.putString("title","PowerRay");
                startActivity(WebViewActivity.class,mBundle);
                break;
        }
    }

}
