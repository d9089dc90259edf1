/*
 * Runs the login screen: two text watchers copy the account and password fields into string
 * builders. They enable the login button only when both fields hold text. Tapping login runs
 * checkData, which cleans up and validates that text into mAccount and mPassword. startLogin then
 * posts them to a phone or e-mail endpoint, chosen by the account's form. CustomCallBack handles
 * the reply: on success it saves the user and account through SPHelperUtils and opens the main
 * menu, and on failure it shows a toast. onResume writes the saved account back into the account
 * field, and onDestroy cancels requests tagged with this activity.
 */
package com.selvovan.gcs.ui.aty.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.model.UserModel;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.aty.usercenter.WebViewActivity;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.SoftInputModeUtil;
import com.selvovan.gcs.utils.StringUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.SelectedImageView;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * Class simple name, used as the log tag when the account text changes.
     */
    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.et_account)
    EditText mEditAccount;
    @BindView(R.id.et_password)
    EditText mEditPassword;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.tv_register)
    TextView mRegister;
    @BindView(R.id.tv_user_agreement)
    TextView mUserAgreement;
    @BindView(R.id.img_password_status)
    SelectedImageView mPasswordStatus;

    /**
     * Preference helper, obtained in initViews; it stores the account, user info and login state
     * that later calls read back.
     */
    private SPHelperUtils mSPHelper;

    /**
     * Copies of the two input fields, rewritten in full on every text change; checkData reads
     * these builders rather than the EditTexts.
     */
    private StringBuilder mSBAccount, mSBPassword;

    /**
     * mAccount and mPassword hold what checkData produced for the current attempt; onResume also
     * sets mAccount from preferences. mLanguage is read once and chooses the agreement link
     * offsets and the charset request parameter.
     */
    private String mAccount, mPassword, mLanguage;

    @Override
    protected int getContentView() {
        return R.layout.login_activity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The helper and language must be set before setUserAgreement runs, because it switches on
        // mLanguage.
        mSPHelper = SPHelperUtils.getInstance(getApplicationContext());
        mLanguage = LanguageUtils.getLanguage(getApplicationContext());
        mSBAccount = new StringBuilder();
        mSBPassword = new StringBuilder();
        setUserAgreement();
        mEditAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                L.e(TAG, s + ":" + start + ":" + before + ":" + count);
                // Clearing and then appending keeps the builder equal to the whole current text,
                // not just the changed part.
                mSBAccount.delete(0, mSBAccount.length());
                mSBAccount.append(s);
                // The button is enabled only when both fields hold text; for example, typing an
                // account while the password builder is empty keeps it disabled.
                boolean enabled = !TextUtils.isEmpty(mSBPassword.toString()) && !TextUtils.isEmpty(s);
                mLogin.setEnabled(enabled);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the account watcher with the roles swapped, so whichever field
                // changed last decides the button state.
                mSBPassword.delete(0, mSBPassword.length());
                mSBPassword.append(s);
                boolean enabled = !TextUtils.isEmpty(mSBAccount.toString()) && !TextUtils.isEmpty(s);
                mLogin.setEnabled(enabled);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setText fires the account watcher, so mSBAccount and the button state follow the
        // restored value; an empty or missing saved account leaves the field untouched.
        mAccount = mSPHelper.getString("account");
        if (!TextUtils.isEmpty(mAccount)) {
            mEditAccount.setText(mAccount);
        }
    }

    private void setUserAgreement() {
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.login_user_agreement));
        // link positions inside the localized agreement text
        int userStart, userEnd, privacyStart, privacyEnd;
        // These are fixed character positions in R.string.login_user_agreement for each language,
        // so changing that string's text needs matching offsets here; any language other than en
        // or jp uses the default set.
        switch (mLanguage) {
            case "en":
                userStart = 35;
                userEnd = 51;
                privacyStart = 56;
                privacyEnd = 70;
                break;
            case "jp":
                userStart = 10;
                userEnd = 15;
                privacyStart = 16;
                privacyEnd = 24;
                break;
            default:
                userStart = 12;
                userEnd = 16;
                privacyStart = 17;
                privacyEnd = 21;
                break;
        }
        // Span ends are exclusive: for en the user agreement link covers characters 35 through 50,
        // which is sixteen characters.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // Opens WebViewActivity with the page address and title in the bundle under the
                // keys url and title; the privacy span below does the same with its own strings.
                bundle.putString("url", getString(R.string.terms_of_service));
                bundle.putString("title", getString(R.string.user_agreement));
                startActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link text in mask_text_color instead of the default link colour.
                ds.setColor(getResources().getColor(R.color.mask_text_color));
                ds.setUnderlineText(false);    //去掉下划线
            }
        }, userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", getString(R.string.privacy_policy_url));
                bundle.putString("title", getString(R.string.privacy_policy));
                startActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mask_text_color));
                ds.setUnderlineText(false);    //去掉下划线
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mUserAgreement.setText(builder);
        // LinkMovementMethod lets the ClickableSpans receive taps; without it the text is drawn
        // but the links do nothing.
        mUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.login, R.id.tv_register, R.id.tv_forget_password, R.id.img_password_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register://注册
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_password://忘记密码
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.login://登录
                // checkData fills mAccount and mPassword, which startLogin reads, so it has to run
                // first; a failed check has already shown its own toast.
                if (checkData()) {
                    startLogin();
                }
                break;
            case R.id.img_password_status:
                // Flips the eye icon's state; when checked, the password shows as plain text,
                // otherwise it is masked.
                mPasswordStatus.setCheckStatus(!mPasswordStatus.isChecked());
                if (mPasswordStatus.isChecked()) {
                    mEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the password after the display mode changes.
                mEditPassword.setSelection(mEditPassword.length());
                break;
            default:
                break;
        }
    }

    /**
     * 开始登录
     */
    private void startLogin() {
        // With no connection, no request is sent and only the network error toast appears.
        if (NetUtils.isConnected(this)) {
            // An account matching this phone pattern goes to the User_login endpoint; anything
            // else that passed checkData is treated as an e-mail address. For example, 13812345678
            // (a 1, then a 3, then nine digits) takes the phone path.
            String regex = "1[3456789]{1}[\\d]{9}";
            if (RegexUtils.match(regex, mAccount)) {//手机
                String phoneLoginJson = JsonParams.getLoginJson(mAccount, mPassword);
                // The base address comes from the gcs.api system property, with a built-in
                // default. Both branches send the same appkey, device, charset and version
                // parameters and differ only in URL and params JSON. tag(this) lets onDestroy
                // cancel the request.
                OkHttpUtils.post(System.getProperty("gcs.api", "https://api.vendor.example") + "/app/User_login")//
                        .tag(this)//
                        .cacheMode(CacheMode.DEFAULT)
                        .params("appkey", "YOUR_APP_KEY")
                        .params("device", "1")
                        .params("charset", mLanguage)
                        .params("version", "3")
                        .params("params", phoneLoginJson)
                        .execute(new CustomCallBack(mActivity, JSONObject.class));
            } else {//邮箱
                String emailLoginJson = JsonParams.getEmailLoginJson(mAccount, mPassword);
                OkHttpUtils.post(ApiUrlConstant.Email_login)
                        .tag(this)
                        .cacheMode(CacheMode.DEFAULT)
                        .params("appkey", "YOUR_APP_KEY")
                        .params("device", "1")
                        .params("charset", mLanguage)
                        .params("version", "3")
                        .params("params", emailLoginJson)
                        .execute(new CustomCallBack(mActivity, JSONObject.class));
            }
        } else {
            ToastUtil.longToast(this, getString(R.string.NetworkError));
        }
    }

    /**
     * Reply handler shared by both login requests; the activity and the JSONObject class are
     * passed to DialogCallback, which reads the reply into that type.
     */
    private class CustomCallBack extends DialogCallback<JSONObject> {

        public CustomCallBack(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject jsonObject, Request request, @Nullable Response response) {
            try {
                // optString returns an empty string for a missing key, so a reply without status
                // falls into the failure branch.
                String userinfo = jsonObject.optString("userinfo");
                String status = jsonObject.optString("status");
                String msg = jsonObject.optString("msg");
                L.e("login", "response==>" + jsonObject.toString());
                if (status.equals("1")) {
                    // User info and the account are saved only when userinfo is non-empty, but any
                    // status 1 reply still sets the login state and opens the main menu.
                    if (!StringUtils.isEmpty(userinfo)) {
                        UserModel userModel = JSON.parseObject(userinfo, UserModel.class);
                        mSPHelper.saveUserInfo(userModel);
                        // onResume puts this value back in the field next time; it is the
                        // cleaned-up value, for example without a leading +86.
                        mSPHelper.saveString("account", mAccount);
                    }
                    mSPHelper.saveUserLoginState(true);
                    startActivity(MainMenuActivity.class);
                    // Finishing removes the login screen, so pressing back from the main menu does
                    // not return here.
                    finish();
                } else {
                    String loginError;
                    // Codes 000002 and 000008 share the password error message and 000009 gives
                    // the missing-account message; any other msg, including an empty one, gets the
                    // generic error in a long toast.
                    switch (msg) {
                        case "000002":
                        case "000008":
                            loginError = getString(R.string.login_password_error);
                            ToastUtil.shortToast(mContext, loginError);
                            break;
                        case "000009":
                            loginError = getString(R.string.account_no_exist);
                            ToastUtil.shortToast(mContext, loginError);
                            break;
                        default:
                            loginError = getString(R.string.login_error);
                            ToastUtil.longToast(mContext, loginError);
                            break;
                    }

                }
            } catch (Exception ex) {
                // A failure while parsing or saving is printed, and the user stays on this
                // screen with the generic login error.
                ex.printStackTrace();
                ToastUtil.longToast(mContext, getString(R.string.login_error));
            }

        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Any error this callback receives is shown to the user as the network error message.
            L.e("login", "error");
            ToastUtil.shortToast(mContext, getString(R.string.NetworkError));
        }
    }

    /**
     * 验证数据
     *
     * @return true 则允许制行操作，否则提示输入错误
     */
    private boolean checkData() {
        // Input is trimmed and a leading +86 is dropped, so +8613812345678 becomes 13812345678
        // before the pattern test.
        mAccount = mSBAccount.toString().trim();
        if (mAccount.startsWith("+86")) {
            mAccount = mAccount.substring(3, mAccount.length());
        }
        // The password is not trimmed, so spaces count toward its length.
        mPassword = mSBPassword.toString();

        if (StringUtils.isEmpty(mAccount)) {
            ToastUtil.longToast(this, getString(R.string.input_right_account));
            return false;
        } else {
            // The account must match either the e-mail pattern, whose last part after the final
            // dot has 2 to 4 letters, or the same phone pattern startLogin uses.
            String regex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}|1[3456789]{1}[\\d]{9}";
            if (!RegexUtils.match(regex, mAccount)) {
                ToastUtil.longToast(mContext, getString(R.string.input_account));
                return false;
            }
        }
        if (StringUtils.isEmpty(mPassword)) {
            ToastUtil.longToast(mContext, getString(R.string.input_password));
            return false;
        }

        // Checks stop at the first failure and show its toast; a password of 12345 is refused
        // here, while 123456 passes.
        if (mPassword.length() < 6) {
            ToastUtil.longToast(this, getString(R.string.input_pwd_place));
            return false;
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this method; a press on an empty area
        // hides the keyboard, and the event still goes on to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SoftInputModeUtil.hideKeyboard(mActivity);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the login requests that startLogin tagged with this activity, so a pending reply
        // is dropped when the screen goes away.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
