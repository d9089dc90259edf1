/*
 * Runs the first step of registration. The user enters a phone number or an email, requests a
 * verification code, then types the code and moves on to password setup. Tapping the send-code
 * button cleans up the account, checks connectivity and asks the server whether the account
 * already exists. Only a status of "1" from that check triggers the code request, and only a
 * status of "1" from the code request starts the button countdown. The account used for the
 * request is kept in a field, and the next step refuses to go on unless the text box still matches
 * it.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.utils.CountDownButtonHelper;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.StringUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;
    @BindView(R.id.edit_phone)
    EditText etPhone;
    @BindView(R.id.edit_code)
    EditText etCode;
    @BindView(R.id.button_send_code)
    Button btnCode;

    //获取验证码的类型  邮箱验证类型
    private int actionType = 1;
    //注册账号
    private String account;
    //注册的结果码
    private String resultCode;
    //输入验证码
    private String code;


    /**
     * Strips a leading "+86", so "+8613812345678" becomes "13812345678", and stores the result in
     * account. It then checks, in order, that the account is non-empty, the device is connected
     * and the ping succeeds. Each failing check shows its own toast and sends no request.
     */
    @OnClick(R.id.button_send_code)
    public void getCode() {
        // The value stored here is what buttonNext later compares against, so editing the account
        // after requesting a code blocks the next step.
        account = etPhone.getText().toString();
        if (account.startsWith("+86")) {
            account = account.substring(3, account.length());
        }

        if (!StringUtils.isEmpty(account)) {
            if (NetUtils.isConnected(RegisterActivity.this)) {
                if (NetUtils.ping()) {
                    sendAccountExistRequest();
                } else {
                    ToastUtil.longToast(RegisterActivity.this, getString(R.string.invalid_network_environment));
                }
            } else {
                ToastUtil.longToast(RegisterActivity.this, getString(R.string.NetworkError));
            }
        } else {
            ToastUtil.longToast(RegisterActivity.this, getString(R.string.account_is_null));
        }
    }


    /**
     * 检测该手机号或邮箱是否存在
     */
    private void sendAccountExistRequest() {
        // Phone accounts are accepted only when the app language is "zh". In any other language a
        // valid phone number gets the same invalid-account toast as an unmatched string, while
        // email accounts are checked in every language.
        String language = LanguageUtils.getLanguage(RegisterActivity.this);
        //手机账号
        if (RegexUtils.match("1[3456789]{1}[\\d]{9}", account)) {
            if (language.equals("zh")) {
                String phoneCheckJson = JsonParams.getPhoneCheckJson(account);
                // The reply goes to CustomCallBack, which chains into getAccountCode on success.
                // Tagging the request with this activity lets onDestroy cancel it.
                OkHttpUtils.post(ApiUrlConstant.PHONE_EXIST)
                        .tag(this)
                        .cacheMode(CacheMode.DEFAULT)
                        .params("appkey", "YOUR_APP_KEY")
                        .params("device", "1")
                        .params("charset", LanguageUtils.getLanguage(mContext))
                        .params("version", "3")
                        .params("params", phoneCheckJson)
                        .execute(new CustomCallBack(mActivity, JSONObject.class));
            } else {
                ToastUtil.longToast(RegisterActivity.this, getString(R.string.input_account));
            }
        } else if (RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", account)) {
            //            邮箱账号
            String emailExistJson = JsonParams.getEmailExistJson(account);
            // Same request shape as the phone branch; only the endpoint and the JSON built for the
            // email differ.
            OkHttpUtils.post(ApiUrlConstant.EMAIL_EXIST)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", LanguageUtils.getLanguage(mContext))
                    .params("version", "3")
                    .params("params", emailExistJson)
                    .execute(new CustomCallBack(mActivity, JSONObject.class));

        } else {
            ToastUtil.longToast(RegisterActivity.this, getString(R.string.input_account));
        }
    }

    /**
     * Uses the same branching as sendAccountExistRequest but posts to the verification-code
     * endpoints and sends replies to ResultCodeCallback. It is reached only from CustomCallBack
     * after the existence check succeeds. The email JSON also carries actionType, which the phone
     * JSON does not.
     */
    private void getAccountCode() {
        String language = LanguageUtils.getLanguage(RegisterActivity.this);
        //手机账号
        if (RegexUtils.match("1[3456789]{1}[\\d]{9}", account)) {
            if (language.equals("zh")) {
                String verificationCodeJson = JsonParams.getVerificationCodeJson(account);
                OkHttpUtils.post(ApiUrlConstant.VerificationCode)
                        .tag(this)
                        .cacheMode(CacheMode.DEFAULT)
                        .params("appkey", "YOUR_APP_KEY")
                        .params("device", "1")
                        .params("charset", language)
                        .params("version", "3")
                        .params("params", verificationCodeJson)
                        .execute(new ResultCodeCallback(mActivity, JSONObject.class));
            } else {
                ToastUtil.longToast(RegisterActivity.this, getString(R.string.input_account));
            }
        } else if (RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", account)) {
            //            邮箱账号
            String verificationCodeJson = JsonParams.getVerificationCodeJson(account, actionType);
            OkHttpUtils.post(ApiUrlConstant.VerificationCode_email)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", language)
                    .params("version", "3")
                    .params("params", verificationCodeJson)
                    .execute(new ResultCodeCallback(mActivity, JSONObject.class));

        } else {
            ToastUtil.longToast(RegisterActivity.this, getString(R.string.input_account));
        }
    }


    /**
     * Sets the title bar background and back icon; tapping the left button closes this screen.
     */
    @Override
    protected void initToolbar() {
        fsTitlebar.setBackgroundColor(getResources().getColor(R.color.main_bg));
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                RegisterActivity.this.finish();
            }
        });
    }

    /**
     * Gives both system bars the same light gray, then sets up the title bar.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initSystemBar(Color.parseColor("#f6f6f6"), Color.parseColor("#f6f6f6"));
        initToolbar();
    }

    /**
     * Called only after a code request succeeds. The helper gets the send button, an empty text
     * and the values 120 and 1. When it finishes, the button is re-enabled and its label reset.
     * The null check covers btnCode having been cleared by unbind before the countdown ends.
     */
    private void timeStart() {
        CountDownButtonHelper countDownButtonHelper = new CountDownButtonHelper(btnCode, "", 120, 1);
        countDownButtonHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                if (btnCode != null) {
                    btnCode.setEnabled(true);
                    btnCode.setText(getString(R.string.get_verification_code));
                }
            }
        });
        countDownButtonHelper.start();
    }


    /**
     * Validates independently of getCode. It applies the same "+86" stripping and a non-empty
     * check, then a pattern that depends on language: phone or email under "zh", email only
     * otherwise. It then requires a non-empty code and equality with the account used to request
     * the code. If getCode was never tapped, account is null, so TextUtils.equals returns false
     * and the user sees the invalid-account toast.
     */
    @OnClick(R.id.button_next)
    public void buttonNext() {
        String accountText = etPhone.getText().toString();
        if (accountText.startsWith("+86")) {
            accountText = accountText.substring(3, accountText.length());
        }

        if (StringUtils.isEmpty(accountText)) {
            ToastUtil.longToast(this, getString(R.string.account_is_null));
            return;
        }
        if (LanguageUtils.getLanguage(RegisterActivity.this).equalsIgnoreCase("zh")) {
            if (!RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}|1[3456789]{1}[\\d]{9}", accountText)) {
                ToastUtil.longToast(this, getString(R.string.input_account));
                return;
            }
        } else {
            if (!RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", accountText)) {
                ToastUtil.longToast(this, getString(R.string.input_account));
                return;
            }
        }

        code = etCode.getText().toString();
        if (StringUtils.isEmpty(code)) {
            ToastUtil.longToast(this, getString(R.string.code_number_is_null));
            return;
        }

        if (!TextUtils.equals(account, accountText)) {
            ToastUtil.longToast(this, getString(R.string.input_account));
            return;
        }
        // Passes the account and the typed code to SetPasswordActivity under "account" and "code".
        // Beyond being non-empty, the code is not checked on this screen.
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("account", accountText);
        intent.putExtra("code", code);
        startActivity(intent);

    }


    /**
     * Opens the login screen through the base class helper.
     */
    @OnClick(R.id.text_login)
    public void onLogin() {
        startActivity(LoginActivity.class, null, true);
    }

    /**
     * Cancels the requests tagged with this activity so their callbacks do not run against a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected int getContentView() {

        return R.layout.gcs_register_layout;
    }

    /**
     * Handles the existence-check reply. Status "1" chains into getAccountCode. Otherwise msg
     * "000007" or "000001" shows the account-exists toast and any other msg shows a generic error.
     * optString gives "" for a missing field, which falls into the generic branch. Exceptions are
     * only printed.
     */
    private class CustomCallBack extends DialogCallback<JSONObject> {


        public CustomCallBack(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject jsonObject, Request request, @Nullable Response response) {
            try {
                String status = jsonObject.optString("status");
                String msg = jsonObject.optString("msg");

                if (status.equals("1")) {
                    getAccountCode();
                } else {

                    if (msg.equals("000007") || msg.equals("000001")) {
                        ToastUtil.longToast(RegisterActivity.this, getString(R.string.account_is_already_have));
                    } else {
                        ToastUtil.longToast(RegisterActivity.this, getString(R.string.get_verification_code_error));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Handles the code-request reply. Status "1" starts the resend countdown. On failure, msg
     * codes map to toasts: "000007"/"000001" to account-exists, "100002"/"000006" to
     * invalid-account after a log line, and anything else to a generic error.
     */
    private class ResultCodeCallback extends DialogCallback<JSONObject> {
        public ResultCodeCallback(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject jsonObject, Request request, @Nullable Response response) {
            try {
                String status = jsonObject.optString("status");
                String msg = jsonObject.optString("msg");

                if (status.equals("1")) {
                    timeStart();
                } else {
                    switch (msg) {
                        case "000007":
                        case "000001":
                            ToastUtil.longToast(RegisterActivity.this, getString(R.string.account_is_already_have));
                            break;
                        case "100002":
                        case "000006":
                            Log.e("jdoe", "服务器返回");
                            ToastUtil.longToast(RegisterActivity.this, getString(R.string.input_account));
                            break;
                        default:
                            ToastUtil.longToast(RegisterActivity.this, getString(R.string.get_verification_code_error));
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Keeps the parent's error handling and adds a log line.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            Log.e("DialogCallback", "onError");
        }
    }
}
