/*
 * Runs the account sign-up screen: the user picks a country, enters a mobile number or email
 * address, requests a verification code, sets a password and accepts the agreement before
 * registering. Three StringBuilders mirror the account, code and password fields through text
 * watchers, and setRegisterStatus recomputes the register button's enabled state after every
 * change from them, the country code and the checkbox. Getting a code is a two-step chain: an
 * existence check whose callback, on status "1", sends the code request, whose own callback then
 * starts the resend countdown. Registration validates the inputs in checkData, posts to the phone
 * or email endpoint chosen by the account's pattern, and on success saves the account and closes
 * the screen.
 */
package com.selvovan.gcs.ui.aty.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.callback.JsonCallback;
import com.selvovan.gcs.ui.aty.usercenter.SelectCountryActivity;
import com.selvovan.gcs.ui.aty.usercenter.WebViewActivity;
import com.selvovan.gcs.utils.CountDownButtonHelper;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.SoftInputModeUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.SelectedImageView;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    /**
     * Simple class name, used as the log tag in ResultCodeCallback.
     */
    private final String                TAG             = getClass().getSimpleName();
    @BindView(R.id.et_account) EditText             mEditAccount;
    @BindView(R.id.tv_country) TextView             mCountry;
    @BindView(R.id.et_verify_code) EditText         mEditCode;
    @BindView(R.id.tv_get_code) TextView            mGetCode;
    /**
     * Hold the current text of the account, verification code and password fields. Each watcher
     * clears and refills its builder on every change, so validation and requests read these
     * instead of the EditTexts.
     */
    private StringBuilder                         mSBVerifyCode, mSBAccount, mSBPassword;
    @BindView(R.id.checkBox) CheckBox                  checkBox;
    @BindView(R.id.img_password_status) SelectedImageView mPasswordStatus;
    @BindView(R.id.et_password) EditText              mEditPassword;
    @BindView(R.id.tv_to_login) TextView               mIntentLogin;
    @BindView(R.id.tv_notice) TextView               mNotice;
    @BindView(R.id.register) TextView               mRegister;
    /**
     * Set from the "code" field of a successful verification-code response.
     */
    private String                      mResultCode;
    /**
     * Filled only from the SelectCountryActivity result. While it is empty, the register button
     * stays disabled and checkData rejects the form.
     */
    private String                      mCountryCode;
    /**
     * Language value from LanguageUtils, sent as the "charset" request parameter and used to pick
     * the link offsets in setIntentLoginText.
     */
    private String                      mLanguage;
    /**
     * False while the resend countdown runs, so typing in the account field cannot re-enable
     * mGetCode. The countdown's finish listener sets it back to true.
     */
    private boolean                    isGetCodeEnabled = true;

    @Override
    protected int getContentView() {
        return R.layout.register_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // mLanguage is later used in a String switch, which throws NullPointerException on null,
        // so it must be non-null by then.
        mLanguage = LanguageUtils.getLanguage(getApplicationContext());
        // The watchers added in setListener append into these builders, so the builders must exist
        // before any field text changes.
        mSBAccount = new StringBuilder();
        mSBVerifyCode = new StringBuilder();
        mSBPassword = new StringBuilder();
        setNoticeText();
        setIntentLoginText();
    }

    private void setNoticeText() {
        // Colours only the first character red (span 0 to 1, end exclusive). The account_notice
        // string must therefore have at least one character, or setSpan throws.
        SpannableStringBuilder mStringBuilder = new SpannableStringBuilder(getString(R.string.account_notice));
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        mStringBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNotice.setText(mStringBuilder);
    }

    private void setIntentLoginText() {
        SpannableStringBuilder mStringBuilder = new SpannableStringBuilder(getString(R.string.register_to_login));
        int start, end;
        int start1, end1;
        // The offsets are character positions in the localized register_to_login text, chosen per
        // mLanguage value. "jp" and "en" have their own pairs, and every other value uses the
        // default pair. Ends are exclusive, so for "en" the first link covers characters 38 to 54
        // and the second 59 to 73. Editing the string resource means updating these numbers, and
        // offsets past the text length make setSpan throw.
        switch (mLanguage) {
            case "jp":
                start = 0;
                end = 5;
                start1 = 6;
                end1 = 14;
                break;
            case "en":
                start = 38;
                end = 55;
                start1 = 59;
                end1 = 74;
                break;
            default:
                start = 7;
                end = 11;
                start1 = 12;
                end1 = 16;
                break;
        }

        //设置点击字体样式
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the terms of service page in WebViewActivity, passing the URL and title
                // under the "url" and "title" keys.
                Bundle bundle = new Bundle();
                bundle.putString("url", getString(R.string.terms_of_service));
                bundle.putString("title", getString(R.string.user_agreement));
                RegisterActivity.this.startActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in mask_text_color instead of the default link colour.
                ds.setColor(getResources().getColor(R.color.mask_text_color));
                ds.setUnderlineText(false); //去掉下划线

            }
        };
        //第二个点击字体样式
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same as the first span, but opens the privacy policy URL and title.
                Bundle bundle = new Bundle();
                bundle.putString("url", getString(R.string.privacy_policy_url));
                bundle.putString("title", getString(R.string.privacy_policy));
                RegisterActivity.this.startActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mask_text_color));
                ds.setUnderlineText(false); //去掉下划线
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a span outside its
        // clickable range.
        mStringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStringBuilder.setSpan(span1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mIntentLogin.setText(mStringBuilder);
        // Without LinkMovementMethod the TextView would not deliver touches to the ClickableSpans,
        // so neither link would open.
        mIntentLogin.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置相关监听器
     */
    @Override
    protected void setListener(){
        // Each watcher acts only in onTextChanged: it mirrors the new text into its StringBuilder
        // and then reruns setRegisterStatus. The checkbox listener reruns it too, so the register
        // button tracks every input.
        super.setListener();
        mEditAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code button needs a non-empty account and no running countdown. For example,
                // typing during the countdown leaves it disabled because isGetCodeEnabled is
                // false.
                mGetCode.setEnabled(!TextUtils.isEmpty(s) && isGetCodeEnabled);
                // Clearing before appending keeps the builder equal to the whole field text rather
                // than an accumulation of edits.
                mSBAccount.delete(0, mSBAccount.length());
                mSBAccount.append(s);
                setRegisterStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSBVerifyCode.delete(0, mSBVerifyCode.length());
                mSBVerifyCode.append(s);
                setRegisterStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSBPassword.delete(0, mSBPassword.length());
                mSBPassword.append(s);
                setRegisterStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setRegisterStatus();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is accepted whatever its requestCode. Only SelectCountryActivity is
        // started for a result here, with code 100.
        if (resultCode == Activity.RESULT_OK) {
            // Without data the previous country stays, but the button state is still rechecked.
            if (data != null) {
                mCountryCode = data.getStringExtra("country_code");
                String country = data.getStringExtra("country_name");
                mCountry.setText(country);
            }
            setRegisterStatus();
        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_country, R.id.img_password_status, R.id.register_to_login, R.id.register,R.id.img_arrow})
    public void onClick(View view) {
        // ButterKnife routes the listed ids here. The country text and its arrow both open the
        // country picker.
        switch (view.getId()) {
            case R.id.tv_get_code:
                mGetCode.setFocusable(true);
                // Hides the keyboard before starting the code request chain.
                SoftInputModeUtil.hideKeyboard(this);
                requestVerifyCode();
                break;
            case R.id.tv_country:
            case R.id.img_arrow:
                startActivityForResult(SelectCountryActivity.class, 100);
                break;
            case R.id.img_password_status:
                // Flips the eye icon's state. Checked shows the password as plain text; unchecked
                // masks it.
                mPasswordStatus.setCheckStatus(mPasswordStatus.isChecked() ? false : true);
                if (mPasswordStatus.isChecked()) {
                    mEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the password after the transformation method
                // is swapped.
                mEditPassword.setSelection(mEditPassword.length());
                break;
            case R.id.register_to_login:
                // Closing this screen returns to whatever activity started it.
                finish();
                break;
            case R.id.register:
                // Registration is sent only when every field passes checkData; the first failing
                // check shows its toast.
                if(checkData()){
                    requestRegister();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证参数和非空
     */
    private boolean checkData() {
        // Checks run in a fixed order and stop at the first failure: country, empty account,
        // account format, empty code, empty password, password length. For example, an account
        // "abc" fails the format check and shows input_account, and a five-character password
        // fails the length check and shows input_pwd_place.
        if (TextUtils.isEmpty(mCountryCode)){
            ToastUtil.shortToast(this,getString(R.string.select_country_please));
            return false;
        }
        if (TextUtils.isEmpty(mSBAccount)){
            ToastUtil.shortToast(this,getString(R.string.input_right_account));
            return false;
        }else{
            // The account must look like an email address, or like an eleven-digit number made of
            // 1, then a digit from 3 to 9, then nine digits, e.g. "13812345678".
            if (!RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}|1[3456789]{1}[\\d]{9}", mSBAccount.toString())){
                ToastUtil.shortToast(this,getString(R.string.input_account));
                return false;
            }
        }
        if (TextUtils.isEmpty(mSBVerifyCode)){
            ToastUtil.shortToast(this,getString(R.string.input_checkCode_please));
            return false;
        }
        if (TextUtils.isEmpty(mSBPassword)){
            ToastUtil.shortToast(this,getString(R.string.input_password_please));
            return false;
        }else{
            // Minimum password length is six characters, so "123456" passes.
            if (mSBPassword.length() < 6){
                ToastUtil.shortToast(this,getString(R.string.input_pwd_place));
                return false;
            }
        }
        return true;
    }

    /**
     * 发送注册请求
     */
    private void requestRegister(){
        // The endpoint and JSON builder are chosen by the account's shape: the phone pattern is
        // tried first, then the email pattern, so checkData's combined pattern must stay in step
        // with these two. The account is passed to the JSON builder twice. The request is tagged
        // with this activity so onDestroy can cancel it.
        if (NetUtils.isConnected(getApplicationContext())) {
            if (RegexUtils.match("1[3456789]{1}[\\d]{9}", mSBAccount.toString())) {
                String parameters = JsonParams.getPhoneRegisterJson(mSBAccount.toString(), mSBVerifyCode.toString(), mSBPassword.toString(),mSBAccount.toString(),mCountryCode);
                OkHttpUtils.post(ApiUrlConstant.Phone_register)
                        .tag(this)
                        .cacheMode(CacheMode.DEFAULT)
                        .params("appkey", "YOUR_APP_KEY")
                        .params("device", "1")
                        .params("charset", mLanguage)
                        .params("params", parameters)
                        .execute(new RegisterCallback(mActivity, JSONObject.class));
            } else if(RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", mSBAccount.toString())) {
                String parameters = JsonParams.getEmailRegisterJson(mSBAccount.toString(), mSBVerifyCode.toString(), mSBPassword.toString(),mSBAccount.toString(),mCountryCode);
                OkHttpUtils.post(ApiUrlConstant.Email_register)
                        .tag(this)
                        .cacheMode(CacheMode.DEFAULT)
                        .params("appkey", "YOUR_APP_KEY")
                        .params("device", "1")
                        .params("charset", mLanguage)
                        .params("params", parameters)
                        .execute(new RegisterCallback(mActivity, JSONObject.class));
            } else {
                // Reached when the account matches neither pattern on its own; it shows the
                // account-format message.
                ToastUtil.longToast(getApplication(), getString(R.string.input_account));
            }
        } else {
            ToastUtil.longToast(getApplication(), getString(R.string.NetworkError));
        }
    }
    /**
     * 请求获取验证码
     */
    private void requestVerifyCode() {
        // A leading "+86" is stripped only from this local copy, which is used for the empty
        // check; for example, "+86" alone becomes empty and shows account_is_null. The existence
        // check reads mSBAccount itself.
        String phone = mSBAccount.toString();
        if (phone.startsWith("+86")) {
            phone = phone.substring(3, phone.length());
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.longToast(this, getString(R.string.account_is_null));
        } else {
            // Only the first step of the chain starts here. getVerifyCode runs later, from
            // CustomCallBack, when the account check returns status "1".
            if (NetUtils.isConnected(this)) {
                sendAccountExistRequest();
            } else {
                ToastUtil.longToast(this, getString(R.string.NetworkError));
            }
        }
    }

    /**
     * 按钮注册状态设置
     */
    private void setRegisterStatus() {
        //注册按钮状态
        boolean status = TextUtils.isEmpty(mSBAccount) || TextUtils.isEmpty(mCountryCode) || TextUtils.isEmpty(mSBVerifyCode) || TextUtils.isEmpty(mSBPassword) || !checkBox.isChecked() ? false : true;
        // The button is enabled only when account, country code, verification code and password
        // are all non-empty and the agreement box is checked. Any single gap, e.g. no country
        // chosen, keeps it disabled.
        mRegister.setEnabled(status);
    }

    /**
     * 发送手机号是否有注册请求
     */
    private void sendAccountExistRequest() {
        //手机号
        if (RegexUtils.match("1[3456789]{1}[\\d]{9}", mSBAccount.toString())) {
            // Uses the same pattern selection as requestRegister, but posts to the PHONE_EXIST or
            // EMAIL_EXIST endpoint with "version" set to "3". The reply goes to CustomCallBack,
            // which decides whether a code is requested.
            String phoneCheckJson = JsonParams.getPhoneCheckJson(mSBAccount.toString());
            OkHttpUtils.post(ApiUrlConstant.PHONE_EXIST)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", mLanguage)
                    .params("version", "3")
                    .params("params", phoneCheckJson)
                    .execute(new CustomCallBack(mActivity, JSONObject.class));
            //邮箱
        } else if(RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", mSBAccount.toString())){
            String emailExistJson = JsonParams.getEmailExistJson(mSBAccount.toString());
            OkHttpUtils.post(ApiUrlConstant.EMAIL_EXIST)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", mLanguage)
                    .params("version", "3")
                    .params("params", emailExistJson)
                    .execute(new CustomCallBack(mActivity, JSONObject.class));
        }else {
            // An account matching neither pattern stops the chain before any request is sent.
            ToastUtil.longToast(this, getString(R.string.input_account));
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(){
        //手机号
        if (RegexUtils.match("1[3456789]{1}[\\d]{9}", mSBAccount.toString())) {
            // Sends the code request for a phone number, or for an email through the two-argument
            // JSON builder. ResultCodeCallback starts the countdown only on success, so a failed
            // request leaves the button usable.
            String verificationCodeJson = JsonParams.getVerificationCodeJson(mSBAccount.toString());
            OkHttpUtils.post(ApiUrlConstant.VerificationCode)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", mLanguage)
                    .params("version", "3")
                    .params("params", verificationCodeJson)
                    .execute(new ResultCodeCallback(JSONObject.class));
            //邮箱
        } else if(RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", mSBAccount.toString())){
            String verificationCodeJson = JsonParams.getVerificationCodeJson(mSBAccount.toString(),1);
            OkHttpUtils.post(ApiUrlConstant.VerificationCode_email)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", mLanguage)
                    .params("version", "3")
                    .params("params", verificationCodeJson)
                    .execute(new ResultCodeCallback(JSONObject.class));
        }else {
            ToastUtil.longToast(this, getString(R.string.input_account));
        }
    }

    /**
     * 获得短信验证码倒数
     */
    private void timeStart() {
        // A new CountDownButtonHelper is made for each successful code request and drives
        // mGetCode. Its finish listener restores the button text, re-enables the button only if
        // the account is non-empty, and lifts the block on the account watcher.
        CountDownButtonHelper mTimer = new CountDownButtonHelper(mGetCode, "", 60, 1);
        mTimer.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                // Guards against the countdown ending after mGetCode has become null.
                if (mGetCode != null) {
                    mGetCode.setEnabled(!(TextUtils.isEmpty(mSBAccount) ? true : false));
                    mGetCode.setText(getString(R.string.get_verification_code));
                    isGetCodeEnabled = true;
                }
            }
        });
        mTimer.start();
        // Set after start, so the account watcher stops re-enabling the button until the finish
        // listener resets the flag.
        isGetCodeEnabled = false;
    }

    /**
     * Handles the account-existence reply. Status "1" moves on to getVerifyCode; msg "000007" or
     * "000001" shows account_is_already_have; any other reply shows get_verification_code_error; a
     * transport error shows NetworkError. Exceptions during handling, such as a null object, are
     * only printed.
     */
    private class CustomCallBack extends DialogCallback<JSONObject> {
        public CustomCallBack(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }
        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            try {
                String status = object.optString("status");
                String msg = object.optString("msg");
                if(status.equals("1")){
                    //请求获得验证码
                    getVerifyCode();
                }else {
                    if(msg.equals("000007")||msg.equals("000001")){
                        ToastUtil.longToast(mContext,getString(R.string.account_is_already_have));//账号已存在
                    }else {
                        ToastUtil.longToast(mContext,getString(R.string.get_verification_code_error));//验证码获取失败
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            ToastUtil.shortToast(mContext,getString(R.string.NetworkError));
        }
    }

    /**
     * Handles the verification-code reply. Unlike the other two callbacks it is given no activity,
     * and its error path defers to JsonCallback before logging.
     */
    private class ResultCodeCallback extends JsonCallback<JSONObject> {

        ResultCodeCallback(Class<JSONObject> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            try {
                String status = object.optString("status");
                String msg = object.optString("msg");
                if(status.equals("1")){
                    // Stores the returned code and starts the resend countdown, so the countdown
                    // only ever follows a successful send.
                    mResultCode = object.optString("code");
                    //验证码倒数时间开始
                    timeStart();
                }else {
                    // msg "000007" or "000001" shows account_is_already_have; "000006" or "100002"
                    // logs and shows the account-format message; any other value shows
                    // get_verification_code_error.
                    switch (msg){
                        case "000007":
                        case "000001":
                            ToastUtil.longToast(mContext,getString(R.string.account_is_already_have));//账号已存在
                            break;
                        case "000006"://非法账号(手机号或邮箱非法)
                        case "100002":
                            L.e(TAG,"服务器返回");
                            ToastUtil.longToast(mContext,getString(R.string.input_account));
                            break;
                        default:
                            ToastUtil.longToast(mContext,getString(R.string.get_verification_code_error));//验证码获取失败
                            break;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            L.e(TAG,"onError");
        }
    }

    /**
     * Handles the registration reply. On status "1" the account is saved under the "account" key
     * in SPHelperUtils before the screen closes; otherwise msg picks the toast.
     */
    private class RegisterCallback extends DialogCallback<JSONObject> {

        RegisterCallback(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }
        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            try {
                String status = object.optString("status");
                String msg = object.optString("msg");
                if (status.equals("1")) {
                    SPHelperUtils.getInstance(getApplication()).saveString("account", mSBAccount.toString());
                    finish();
                } else {
                    // msg "000001" or "000007" shows account_is_already_have, "000004" shows
                    // checkcode_is_outof_date, "000005" shows checkcode_is_error, and anything
                    // else shows register_failure.
                    switch (msg){
                        case "000001":
                        case "000007":
                            ToastUtil.longToast(mContext,getString(R.string.account_is_already_have));
                            break;
                        case "000004":
                            ToastUtil.longToast(mContext,getString(R.string.checkcode_is_outof_date));
                            break;
                        case "000005":
                            ToastUtil.longToast(mContext,getString(R.string.checkcode_is_error));
                            break;
                        default:
                            ToastUtil.longToast(mContext,getString(R.string.register_failure));
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the screen is destroyed, cancels the pending requests tagged with this activity in
        // requestRegister, sendAccountExistRequest and getVerifyCode.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
