/*
 * Settings screen for push notifications, two local toggles, country choice, offline maps,
 * information web pages and logout. onCreate loads Preferences and the language before initView,
 * because initView hides the offline download row when the language is not "zh". initView must run
 * before initToolBar and setListener, which use the views it finds. Every row goes through one
 * onClick switch that either flips a switch icon or starts another activity, several of them
 * HtmlActivity with a title and a url extra. The country row is opened for a result, and
 * onActivityResult writes the chosen name into the country label.
 */
package com.selvovan.gcs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.bean.Country;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.tools.StringUtil;
import com.selvovan.gcs.tools.UINavigationView;

/**
 * 用户设置界面
 */
public class UserSettingActivity extends RequestActivity implements View.OnClickListener {

    private ImageView push_switch, upload_switch, safe_switch;
    private TextView version_introduce, about_us, offline_download, text_website, text_service, text_version;
    private TextView set_country;
    private Button drop_out;
    UINavigationView mUINavigationView;
    /**
     * Starts true and flips in onClick. Only the switch icon reflects it, and this class never
     * saves it.
     */
    private boolean isUpload = true; // 控制当前是否上传
    /**
     * Starts false and flips the same way as isUpload; its value lasts only as long as this
     * activity instance.
     */
    private boolean isSafe = false; // 控制安全开关
    private boolean isPush;
    /**
     * Request code that onActivityResult matches to recognise the country picker's reply.
     */
    private static final int REQUEST_COUNTRY_CODE = 0;
    /**
     * Used only on logout, to clear the stored login flag.
     */
    private Preferences mPref;
    /**
     * Read once in onCreate and used by initView to decide whether offline download is shown.
     */
    private String languge;
    private RelativeLayout layout_country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersetting);
        mPref = Preferences.getInstance(this);
        languge = MyUtils.getLanguage(this);
        initView();
        initToolBar();
        setListener();
        initData();
    }

    private void initData() {

        Country mCountry1 = new Country();
        mCountry1.setImage(R.drawable.china);
        mCountry1.setName(R.string.china);

        Country mCountry2 = new Country();
        mCountry2.setImage(R.drawable.china);
        mCountry2.setName(R.string.america);
    }


    private void initToolBar() {

        mUINavigationView.setLeftImageResource(R.drawable.back_icon);
        mUINavigationView.setTitle(R.string.setting);
    }

    private void setListener() {

        mUINavigationView.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        push_switch.setOnClickListener(this);
        upload_switch.setOnClickListener(this);
        safe_switch.setOnClickListener(this);
        version_introduce.setOnClickListener(this);
        about_us.setOnClickListener(this);
        drop_out.setOnClickListener(this);
        layout_country.setOnClickListener(this);
        offline_download.setOnClickListener(this);
        text_service.setOnClickListener(this);
        text_website.setOnClickListener(this);
    }


    private void initView() {

        mUINavigationView = (UINavigationView) findViewById(R.id.navigation);

        push_switch = (ImageView) findViewById(R.id.push_switch);
        upload_switch = (ImageView) findViewById(R.id.upload_switch);
        safe_switch = (ImageView) findViewById(R.id.safe_switch);
        version_introduce = (TextView) findViewById(R.id.version_introduce);
        about_us = (TextView) findViewById(R.id.about_us);
        offline_download = (TextView) findViewById(R.id.offline_download);
        drop_out = (Button) findViewById(R.id.drop_out);
        set_country = (TextView) findViewById(R.id.set_country);
        layout_country = (RelativeLayout) findViewById(R.id.layout_country);
        text_website = (TextView) findViewById(R.id.text_website_address);
        text_service = (TextView) findViewById(R.id.text_term_of_service);
        text_version = (TextView) findViewById(R.id.text_version);

        /**
         * 判断语言  如果不是中文   设置界面中离线下载一栏隐藏
         *
         */
        if (!languge.equals("zh")){
            offline_download.setVisibility(View.GONE);
        }

        // The version label is the app's version name with a "v" prefix.
        text_version.setText("v" + StringUtil.getAppVersionName(this));
    }

    @Override
    protected void netCallback(int what, int arg, Object result) {

    }

    @Override
    public void onClick(View v) {

        // One Intent is shared by the cases below; each case sets its own target class and extras
        // before starting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            /**
             * 开关推送
             */
            case R.id.push_switch:
                // 推送未停止则停止推送，否则恢复推送
                boolean isPush = JPushInterface.isPushStopped(getApplicationContext());
                // The state is read from JPush on every click, so each press acts on the library's
                // current state rather than on a value cached in this activity. When push is not
                // stopped it is stopped; otherwise it is resumed and then initialised again.
                if (!isPush) {
                    push_switch.setImageResource(R.drawable.switch_off);
                    JPushInterface.stopPush(getApplicationContext());

                } else {
                    push_switch.setImageResource(R.drawable.switch_on);
                    JPushInterface.resumePush(getApplicationContext());
                    JPushInterface.init(getApplicationContext());
                }
                break;
            /**
             * 安全开关
             */
            case R.id.safe_switch:
                // Each press toggles the flag, and the icon is set to match the new value.
                if (isSafe) {
                    isSafe = false;
                    safe_switch.setImageResource(R.drawable.switch_off);
                } else {
                    isSafe = true;
                    safe_switch.setImageResource(R.drawable.switch_on);
                }
                break;
            /**
             * 上传开关
             */
            case R.id.upload_switch:
                if (isUpload) {
                    isUpload = false;
                    upload_switch.setImageResource(R.drawable.switch_off);
                } else {
                    isUpload = true;
                    upload_switch.setImageResource(R.drawable.switch_on);
                }
                break;
            /**
             * 点击设置国家
             */
            case R.id.layout_country:
                // Started for a result with REQUEST_COUNTRY_CODE so onActivityResult can update
                // set_country.
                intent.setClass(UserSettingActivity.this,
                        CountryActivity.class);
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
                break;
            /**
             * 点击离线下载进入离线地图界面
             */
            case R.id.offline_download:
                // Uses its own Intent; because the row is hidden unless the language is "zh", this
                // case is reached only in Chinese.
                Intent ts = new Intent();
                ts.setClass(UserSettingActivity.this, OfflineMapActivity.class);
                startActivity(ts);
                break;
            /**
             * 点击版本介绍
             */
            case R.id.version_introduce:
                // The version and about pages take their url from InterfaceUtils, while the
                // website and terms pages below take theirs from string resources.
                intent.setClass(this, HtmlActivity.class);
                intent.putExtra("title", getString(R.string.setting_text_version));
                intent.putExtra("url", InterfaceUtils.Setting_version);
                startActivity(intent);
                break;
            /**
             * 点击关于我们
             */
            case R.id.about_us:
                intent.setClass(this, HtmlActivity.class);
                intent.putExtra("title", getString(R.string.setting_text_aboutus));
                intent.putExtra("url", InterfaceUtils.Setting_about);
                startActivity(intent);
                break;
            /**
             * 点击退出登陆
             */
            case R.id.drop_out:
                // The login flag is cleared before LoginActivity starts with isFromMain set to
                // true; this activity is not finished here.
                mPref.setIsLogin(false);
                intent.setClass(UserSettingActivity.this, LoginActivity.class);
                intent.putExtra("isFromMain", true);
                startActivity(intent);
                break;

            /**
             * 跳转官网
             */
            case R.id.text_website_address:
                intent.setClass(this, HtmlActivity.class);
                intent.putExtra("title", getString(R.string.text_office_website_address));
                intent.putExtra("url", getString(R.string.official_website_address));
                startActivity(intent);
                break;
            /**
             * 跳转用户协议
             */
            case R.id.text_term_of_service:
                intent.setClass(this, HtmlActivity.class);
                intent.putExtra("title", getString(R.string.text_terms_of_service));
                intent.putExtra("url", getString(R.string.terms_of_service));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the result code and the request code must match, so a cancelled picker leaves the
        // label unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_COUNTRY_CODE) {
            // The picker returns the display name under the "country" extra, and the label shows
            // it as it arrives.
            String country = data.getStringExtra("country");
            set_country.setText(country);
        }
    }
}
