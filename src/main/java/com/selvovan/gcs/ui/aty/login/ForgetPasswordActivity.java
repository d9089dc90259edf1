/*
 * Runs the password reset screen for a phone or email account. Text watchers copy the four input
 * fields into StringBuilder buffers and enable the get-code and commit buttons. Tapping get-code
 * starts a chain of requests: an account-exists check, then a code request, then a countdown on
 * the button. Tapping commit runs checkData and then posts the reset request to the phone or email
 * endpoint, picked by which pattern the account text matches. The buffers and isGetCodeEnabled are
 * shared by the watchers, the callbacks and the countdown. Every request is tagged with the
 * activity, so onDestroy can cancel them all.
 */
package com.selvovan.gcs.ui.aty.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.callback.JsonCallback;
import com.selvovan.gcs.utils.CountDownButtonHelper;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.SoftInputModeUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {
    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.tv_get_code)
    TextView mGetCode;
    @BindView(R.id.et_account)
    EditText mEditAccount;
    @BindView(R.id.et_verify_code)
    EditText mEditCode;
    @BindView(R.id.et_password)
    EditText mEditNewPassword;
    @BindView(R.id.et_new_password)
    EditText mEditConfirmPassword;
    @BindView(R.id.commit)
    TextView mCommit;

    /**
     * Read once in initViews and sent as the "charset" form field on every request.
     */
    private String mLanguage;

    /**
     * 账户
     */
    private StringBuilder mAccount;
    /**
     * 验证码
     */
    private StringBuilder mVerifyCode;
    /**
     * 新密码
     */
    private StringBuilder mNewPassword;
    /**
     * 确认密码
     */
    private StringBuilder mConfirmPassword;
    /**
     * Set from the "code" field of a successful code-send response.
     */
    private String mResultCode;
    /**
     * 获取验证码是否可行
     */
    private boolean isGetCodeEnabled = true;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLanguage = LanguageUtils.getLanguage(getApplicationContext());

        // The watchers clear and refill these four buffers in place, so validation and request
        // building read the buffers and never query the views.
        mAccount = new StringBuilder();
        mVerifyCode = new StringBuilder();
        mNewPassword = new StringBuilder();
        mConfirmPassword = new StringBuilder();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void setListener() {
        // The superclass hook runs first, before the watchers are added.
        super.setListener();
        mEditAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button needs both non-empty text and no countdown in progress. For example,
                // while a countdown runs, isGetCodeEnabled is false, so typing "138..." leaves the
                // button disabled.
                mGetCode.setEnabled(!TextUtils.isEmpty(charSequence) && isGetCodeEnabled);
                // Clearing and then appending makes the buffer equal the field's whole current
                // text, not an accumulation of edits.
                mAccount.delete(0, mAccount.length());
                mAccount.append(charSequence);
                // The commit state is recomputed after every edit in any of the four fields.
                setCommitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mVerifyCode.delete(0, mVerifyCode.length());
                mVerifyCode.append(charSequence);
                setCommitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEditConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mNewPassword.delete(0, mNewPassword.length());
                mNewPassword.append(charSequence);
                setCommitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEditNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mConfirmPassword.delete(0, mConfirmPassword.length());
                mConfirmPassword.append(charSequence);
                setCommitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 设置提交按钮是否可行
     */
    private void setCommitStatus() {
        // Only non-emptiness is checked here. Format, length and match rules are left to checkData
        // when commit is tapped.
        boolean b = !TextUtils.isEmpty(mAccount) && !TextUtils.isEmpty(mVerifyCode) && !TextUtils.isEmpty(mNewPassword) && !TextUtils.isEmpty(mConfirmPassword);
        mCommit.setEnabled(b);
    }

    @OnClick({R.id.img_back, R.id.tv_get_code, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_get_code:
                // The keyboard is hidden before the request, whatever the outcome.
                SoftInputModeUtil.hideKeyboard(this);
                requestVerifyCode();
                break;
            case R.id.commit:
                // Nothing is sent unless every rule in checkData passes. Each failing rule shows
                // its own toast.
                if (checkData()){
                    sendChangePasswordRequest();
                }

                break;
        }
    }

    /**
     * 重置密码请求
     */
    private void sendChangePasswordRequest() {
        // With no connection, a network-error toast is shown and no request is made.
        if (NetUtils.isConnected(getApplicationContext())) {
            // Phone pattern: "1", then one digit from 3 to 9, then nine digits, so 11 digits in
            // all (e.g. "13812345678"). Phone is tried before email.
            if (RegexUtils.match("1[3456789]{1}[\\d]{9}", mAccount.toString())) {
                String phoneResetJson = JsonParams.getPhoneResetJson(mAccount.toString(), mVerifyCode.toString(), mNewPassword.toString());
                // The request is tagged with this activity so onDestroy can cancel it. The
                // account-specific JSON goes in the "params" field, next to fixed key, device and
                // version fields.
                OkHttpUtils.post(ApiUrlConstant.Phone_reset)
                        .tag(this)
                        .cacheMode(CacheMode.DEFAULT)
                        .params("appkey", "YOUR_APP_KEY")
                        .params("device", "1")
                        .params("charset", mLanguage)
                        .params("version", "3")
                        .params("params", phoneResetJson)
                        .execute(new ResetCallback(mActivity, JSONObject.class));
            } else if (RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", mAccount.toString())) {
                String emailResetJson = JsonParams.getEmailResetJson(mAccount.toString(), mVerifyCode.toString(), mNewPassword.toString());
                OkHttpUtils.post(ApiUrlConstant.Email_reset)
                        .tag(this)
                        .cacheMode(CacheMode.DEFAULT)
                        .params("appkey", "YOUR_APP_KEY")
                        .params("device", "1")
                        .params("charset", mLanguage)
                        .params("version", "3")
                        .params("params", emailResetJson)
                        .execute(new ResetCallback(mActivity, JSONObject.class));
            } else {
                // This branch is reached when the account matches neither the phone nor the email
                // pattern.
                ToastUtil.longToast(getApplicationContext(), getString(R.string.input_account));
            }
        } else {
            ToastUtil.longToast(getApplicationContext(), getString(R.string.NetworkError));
        }
    }

    /**
     * 重置密码结果回调
     */
    private class ResetCallback extends DialogCallback<JSONObject> {

        ResetCallback(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject s, Request request, @Nullable Response response) {
            try {
                // optString returns "" for a missing key, so the comparisons and the switch below
                // never receive null. A null body throws inside the try and is caught.
                String status = s.optString("status");
                String msg = s.optString("msg");
                // Status "1" means the reset succeeded, and the screen closes after the toast.
                if ("1".equals(status)) {
                    ToastUtil.shortToast(mContext, getString(R.string.password_change_success));
                    finish();
                } else {
                    // On failure, the server's msg code selects the toast. Any unlisted code falls
                    // to the generic failure message.
                    switch (msg) {
                        case "000009": // 账号不存在

                            ToastUtil.longToast(mContext, getString(R.string.no_this_account));
                            break;
                        case "000004": // 验证码过期
                            ToastUtil.longToast(mContext, getString(R.string.checkcode_is_outof_date));
                            break;
                        case "000005": // 验证码错误
                            ToastUtil.longToast(mContext, getString(R.string.checkcode_is_error));
                            break;
                        default:
                            ToastUtil.shortToast(mContext, getString(R.string.reset_password_failure));
                            break;
                    }
                }
            } catch (Exception e) {
                // Parse or callback errors are only printed, so the user sees no toast in that
                // case.
                e.printStackTrace();
            }
        }

    }

    /**
     * 检查数据的有效性
     *
     * @return true 表示有效
     */
    private boolean checkData() {
        // Rules are checked in order and stop at the first failure: empty account, account format,
        // empty code, empty passwords, length, then match.
        if (TextUtils.isEmpty(mAccount)) {
            ToastUtil.shortToast(this, getString(R.string.input_right_account));
            return false;
        }
        // Phone and email patterns are joined with "|", so an account passes if it fits either
        // one.
        if (!RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}|1[3456789]{1}[\\d]{9}", mAccount.toString())) {
            ToastUtil.shortToast(this, getString(R.string.input_account));
            return false;
        }
        if (TextUtils.isEmpty(mVerifyCode)) {
            ToastUtil.shortToast(this, getString(R.string.input_checkCode_please));
            return false;
        }

        if (TextUtils.isEmpty(mNewPassword) || TextUtils.isEmpty(mConfirmPassword)) {
            ToastUtil.longToast(getApplication(), getString(R.string.password_cannot_null));
            return false;
        }
        // The minimum is 6 characters, so "12345" (length 5) is rejected while "123456" passes.
        if (mNewPassword.length() < 6) {
            ToastUtil.longToast(getApplication(), getString(R.string.input_pwd_place));
            return false;
        }
        // The two buffers are compared as strings, so they must match exactly, including case.
        if (!mNewPassword.toString().equals(mConfirmPassword.toString())) {
            ToastUtil.longToast(getApplication(), getString(R.string.two_password_are_not_same));
            return false;
        }
        return true;
    }

    /**
     * 向服务器请求验证码
     * 先验证账号是否存在
     */
    private void requestVerifyCode() {
        // Getting a code takes two requests: first the account-exists check, then, from its
        // callback, the actual code send.
        if (!TextUtils.isEmpty(mAccount)) {
            if (NetUtils.isConnected(this)) {
                // With an empty account or no network, no request is sent and the countdown does
                // not start.
                sendAccountExistRequest();
            } else {
                ToastUtil.longToast(this, getString(R.string.NetworkError));
            }
        } else {
            ToastUtil.longToast(this, getString(R.string.account_is_null));
        }
    }

    /**
     * 验证手机或邮箱账号是否存在
     */
    private void sendAccountExistRequest() {
        // The same phone-before-email pattern order as the reset request picks the existence
        // endpoint.
        if (RegexUtils.match("1[3456789]{1}[\\d]{9}", mAccount.toString())) {
            String phoneCheckJson = JsonParams.getPhoneCheckJson(mAccount.toString());
            OkHttpUtils.post(ApiUrlConstant.PHONE_EXIST)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", mLanguage)
                    .params("version", "3")
                    .params("params", phoneCheckJson)
                    .execute(new CustomCallBack(mActivity, JSONObject.class));

        } else if (RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", mAccount.toString())) {
            String emailExistJson = JsonParams.getEmailExistJson(mAccount.toString());
            OkHttpUtils.post(ApiUrlConstant.EMAIL_EXIST)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", mLanguage)
                    .params("version", "3")
                    .params("params", emailExistJson)
                    .execute(new CustomCallBack(mActivity, JSONObject.class));
        } else {
            ToastUtil.longToast(this, getString(R.string.input_account));
        }
    }

    /**
     * Handles the existence check response and, when it allows, continues the chain by calling
     * sendCodeRequest.
     */
    private class CustomCallBack extends DialogCallback<JSONObject> {

        public CustomCallBack(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject s, Request request, @Nullable Response response) {
            try {
                // Any status other than "1", including a missing one (""), leads on to requesting
                // the code.
                if (s.optString("status").equals("1")) {
                    // 账号不存在时执行该方法
                    ToastUtil.shortToast(mContext, getString(R.string.no_this_account));
                } else {
                    // The pattern test is repeated inside sendCodeRequest, so the account is
                    // classified again at this step.
                    sendCodeRequest();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Any request failure shows the network-error toast, and the code is not requested.
            ToastUtil.shortToast(mContext, getString(R.string.NetworkError));
        }
    }

    /**
     * 请求手机或邮箱验证码
     */
    private void sendCodeRequest() {
        // Phone accounts use the single-argument payload builder. Email accounts pass an extra 2
        // and use the email code endpoint.
        if (RegexUtils.match("1[3456789]{1}[\\d]{9}", mAccount.toString())) {
            String verificationCodeJson = JsonParams.getVerificationCodeJson(mAccount.toString());
            OkHttpUtils.post(ApiUrlConstant.VerificationCode)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", mLanguage)
                    .params("version", "3")
                    .params("params", verificationCodeJson)
                    .execute(new ResultCodeCallback(JSONObject.class));
        } else if (RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", mAccount.toString())) {
            // 获取账号邮箱验证码
            String verificationCodeJson = JsonParams.getVerificationCodeJson(mAccount.toString(), 2);
            OkHttpUtils.post(ApiUrlConstant.VerificationCode_email)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", mLanguage)
                    .params("version", "3")
                    .params("params", verificationCodeJson)
                    .execute(new ResultCodeCallback(JSONObject.class));
        } else {
            ToastUtil.longToast(this, getString(R.string.input_account));
        }
    }

    /**
     * Unlike the other two callbacks, this one is built from the class alone, without the
     * activity.
     */
    private class ResultCodeCallback extends JsonCallback<JSONObject> {
        ResultCodeCallback(Class<JSONObject> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject s, Request request, @Nullable Response response) {
            try {
                String status = s.optString("status");
                String msg = s.optString("msg");

                if ("1".equals(status)) {
                    // Only a "1" status stores the returned code and starts the countdown.
                    mResultCode = s.optString("code");
                    // The countdown starts only after the server confirms the send, so a failed
                    // send leaves the button usable.
                    timeStart();
                } else {
                    // The msg codes "000007" and "000001" share one message. All other failure
                    // codes get the generic error toast.
                    if (msg.equals("000007") || msg.equals("000001")) {
                        ToastUtil.longToast(mContext, getString(R.string.account_is_already_have));
                    } else {
                        ToastUtil.longToast(mContext, getString(R.string.get_verification_code_error));
                    }
                }
            } catch (Exception e) {
                // Errors are printed only, so the countdown does not start in that case.
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a countdown on the get-code button and keeps the button disabled until the
     * countdown's finish callback clears the flag.
     */
    private void timeStart() {
        CountDownButtonHelper helper = new CountDownButtonHelper(mGetCode, "", 60, 1);
        helper.setOnFinishListener(
                new CountDownButtonHelper.OnFinishListener() {

                    @Override
                    public void finish() {
                        mGetCode.setText(getString(R.string.get_verification_code));
                        // When the countdown ends, the button is re-enabled only if the account
                        // field is still non-empty.
                        mGetCode.setEnabled(!TextUtils.isEmpty(mAccount));
                        // Clearing the flag lets the account watcher enable the button again on
                        // later edits.
                        isGetCodeEnabled = true;
                    }
                }
        );

        helper.start();
        // The flag is set after start, and from then on the account watcher keeps the button
        // disabled while the countdown runs.
        isGetCodeEnabled = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this activity, so no callback runs against the
        // finished screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
