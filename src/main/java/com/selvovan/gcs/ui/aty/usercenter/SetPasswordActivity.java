package com.selvovan.gcs.ui.aty.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Last step of registering (from RegisterActivity: nickname, country, password twice) or of
 * resetting a password (from CheckCodeActivity with "isFromCheckCode": the new password twice).
 * The extras "account" and "code" carry the checked phone/e-mail and its verification code.
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_COUNTRY = 10010;
    private static final String PHONE = "1[3456789]{1}[\\d]{9}";
    private static final String EMAIL = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";

    private EditText edit_nickname, edit_password, edit_input_password;
    private Button select_country;
    private boolean isFromCheckCode;
    private String account, code, country_code;

    @Override
    protected int getContentView() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void getIntentData(Intent intent) {
        isFromCheckCode = intent.getBooleanExtra("isFromCheckCode", false);
        account = intent.getStringExtra("account");
        code = intent.getStringExtra("code");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        edit_nickname = (EditText) findViewById(R.id.edit_nickname);
        edit_password = (EditText) findViewById(R.id.edit_password);
        edit_input_password = (EditText) findViewById(R.id.edit_input_password);
        select_country = (Button) findViewById(R.id.btn_select_country);
        Button complete = (Button) findViewById(R.id.button_complete);
        // A reset only asks for the new password.
        int registerOnly = isFromCheckCode ? View.GONE : View.VISIBLE;
        edit_nickname.setVisibility(registerOnly);
        select_country.setVisibility(registerOnly);
        findViewById(R.id.text_login).setVisibility(registerOnly);
        complete.setText(isFromCheckCode ? R.string.sure_to_edit : R.string.text_complete);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.text_login).setOnClickListener(this);
        select_country.setOnClickListener(this);
        complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.btn_select_country:
                startActivityForResult(SelectCountryActivity.class, REQUEST_COUNTRY);
                break;
            case R.id.button_complete:
                String nickname = edit_nickname.getText().toString().trim();
                String password = edit_password.getText().toString();
                if (!isFromCheckCode && TextUtils.isEmpty(nickname)) {
                    ToastUtil.longToast(this, getString(R.string.set_nickname_please));
                } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(edit_input_password.getText())) {
                    ToastUtil.longToast(this, getString(R.string.password_cannot_null));
                } else if (!password.equals(edit_input_password.getText().toString())) {
                    ToastUtil.longToast(this, getString(R.string.two_password_are_not_same));
                } else if (password.length() < 6) {
                    ToastUtil.longToast(this, getString(R.string.input_pwd_place));
                } else if (!isFromCheckCode && TextUtils.isEmpty(country_code)) {
                    ToastUtil.longToast(this, getString(R.string.select_country_please));
                } else {
                    send(password, nickname);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK && data != null) {
            country_code = data.getStringExtra("country_code");
            select_country.setText(data.getStringExtra("country_name"));
        }
    }

    /** Registers the account, or resets its password, by phone or by e-mail. */
    private void send(String password, String nickname) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.longToast(this, getString(R.string.NetworkError));
            return;
        }
        String url, params;
        if (RegexUtils.match(PHONE, account)) {
            url = isFromCheckCode ? ApiUrlConstant.Phone_reset : ApiUrlConstant.Phone_register;
            params = isFromCheckCode ? JsonParams.getPhoneResetJson(account, code, password)
                    : JsonParams.getPhoneRegisterJson(account, code, password, nickname, country_code);
        } else if (RegexUtils.match(EMAIL, account)) {
            url = isFromCheckCode ? ApiUrlConstant.Email_reset : ApiUrlConstant.Email_register;
            params = isFromCheckCode ? JsonParams.getEmailResetJson(account, code, password)
                    : JsonParams.getEmailRegisterJson(account, code, password, nickname, country_code);
        } else {
            ToastUtil.longToast(this, getString(R.string.input_account));
            return;
        }
        OkHttpUtils.post(url)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .params("appkey", "YOUR_APP_KEY")
                .params("device", "1")
                .params("charset", LanguageUtils.getLanguage(this))
                .params("version", "3")
                .params("params", params)
                .execute(new ResultCallback(this, JSONObject.class));
    }

    private class ResultCallback extends DialogCallback<JSONObject> {

        ResultCallback(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            if ("1".equals(object.optString("status"))) {
                if (isFromCheckCode) {
                    ToastUtil.shortToast(mContext, getString(R.string.password_change_success));
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(RegisterCompleteActivity.class);
                }
                finish();
                return;
            }
            switch (object.optString("msg")) {
                case "000001":
                case "000007":
                    ToastUtil.longToast(mContext, getString(R.string.account_is_already_have));
                    break;
                case "000009":
                    ToastUtil.longToast(mContext, getString(R.string.no_this_account));
                    break;
                case "000004":
                    ToastUtil.longToast(mContext, getString(R.string.checkcode_is_outof_date));
                    break;
                case "000005":
                    ToastUtil.longToast(mContext, getString(R.string.checkcode_is_error));
                    break;
                default:
                    ToastUtil.longToast(mContext, getString(isFromCheckCode ? R.string.reset_password_failure : R.string.register_failure));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
