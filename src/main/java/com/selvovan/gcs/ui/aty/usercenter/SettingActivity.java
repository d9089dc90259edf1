package com.selvovan.gcs.ui.aty.usercenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.model.UserModel;
import com.selvovan.gcs.model.event.UserViewEvent;
import com.selvovan.gcs.ui.aty.login.LoginActivity;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.FSTitlebar;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of the user centre: push on/off, offline map download (Chinese only), version notes,
 * about us, web site, terms of service, showing the flight guide again, and logging out.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;
    @BindView(R.id.push_switch)
    ImageView push_switch;
    @BindView(R.id.text_version)
    TextView text_version;
    @BindView(R.id.offline_download)
    TextView offline_download;

    private SPHelperUtils mSPHelper;

    @Override
    protected int getContentView() {
        return R.layout.gcs_setting_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mSPHelper = SPHelperUtils.getInstance(mContext);
        initSystemBar();
        initToolbar();
        if (!LanguageUtils.getLanguage(mContext).equals("zh")) {
            offline_download.setVisibility(View.GONE);
        }
        push_switch.setImageResource(JPushInterface.isPushStopped(getApplicationContext()) ? R.drawable.switch_off : R.drawable.switch_on);
        try {
            text_version.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initToolbar() {
        fsTitlebar.setTitleText(R.string.setting);
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
    }

    @OnClick({R.id.push_switch, R.id.offline_download, R.id.version_introduce, R.id.about_us, R.id.drop_out,
            R.id.text_website_address, R.id.text_term_of_service, R.id.reset_fly_guide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.push_switch:
                if (!JPushInterface.isPushStopped(getApplicationContext())) {
                    push_switch.setImageResource(R.drawable.switch_off);
                    JPushInterface.stopPush(getApplicationContext());
                } else {
                    push_switch.setImageResource(R.drawable.switch_on);
                    JPushInterface.resumePush(getApplicationContext());
                    JPushInterface.init(getApplicationContext());
                }
                break;
            case R.id.offline_download:
                startActivity(OfflineMapActivity.class);
                break;
            case R.id.version_introduce:
                openPage(getString(R.string.setting_text_version), ApiUrlConstant.Setting_version);
                break;
            case R.id.about_us:
                openPage(getString(R.string.setting_text_aboutus), ApiUrlConstant.Setting_about);
                break;
            case R.id.text_website_address:
                openPage(getString(R.string.text_office_website_address), getString(R.string.official_website_address));
                break;
            case R.id.text_term_of_service:
                openPage(getString(R.string.text_terms_of_service), getString(R.string.terms_of_service));
                break;
            case R.id.reset_fly_guide:
                mSPHelper.saveGuideState(true);
                for (int i = 0; i < 4; i++) {
                    mSPHelper.setMaskGuideShowForIndex(i, true);
                }
                ToastUtil.shortToast(mContext, getString(R.string.reset_fly_guide_done));
                break;
            case R.id.drop_out:
                // Same log-out as the activation expiry in FlyFragment: no user, back to login.
                mSPHelper.saveUserLoginState(false);
                mSPHelper.saveUserInfo(new UserModel());
                mSPHelper.setLocalHeadPic("");
                EventBus.getDefault().post(new UserViewEvent(false));
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void openPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        startActivity(WebViewActivity.class, bundle);
    }
}
