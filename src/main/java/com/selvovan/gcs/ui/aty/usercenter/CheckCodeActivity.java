/*
 * Lets the user request a verification code for an account passed in by intent, then carries the
 * code they type on to SetPasswordActivity. Tapping the send button runs two chained POSTs. The
 * first is an existence check for the account. Its CustomCallBack either shows a toast or calls
 * sendCodeRequest, and that request's ResultCodeCallback starts the button countdown on success.
 * Both requests pick phone or email endpoints by testing the account against the same two patterns
 * in the same order. Every request is tagged with the activity so onDestroy can cancel it.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;
import com.selvovan.okhttputil.request.PostRequest;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 校验收到的验证码页面
 */

public class CheckCodeActivity extends BaseActivity {

    @BindView(R.id.edit_code)
    EditText edit_code;

    @BindView(R.id.button_send_code)
    Button button_send_code;

    @BindView(R.id.text_reminder)
    TextView text_reminder;

    /**
     * Read from the "account" extra. When the extra is absent it stays null, so initViews skips
     * the reminder text and sendAccountExistRequest shows account_is_null.
     */
    private String account;

    private String resultCode;

    /**
     * Kept as a field only so onDestroy can detach its finish listener. Each timeStart call
     * replaces it with a new helper.
     */
    private CountDownButtonHelper mHelper;//倒计时控制类

    @Override
    protected int getContentView() {
        return R.layout.activity_check_code;
    }

    @Override
    protected void getIntentData(Intent intent) {
        if (intent != null) {
            account = getIntent().getStringExtra("account");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initSystemBar(Color.parseColor("#f6f6f6"), Color.parseColor("#f6f6f6"));
        if (!TextUtils.isEmpty(account)) {
            // The reminder string is a format whose placeholder receives the account, so this runs
            // only when an account arrived.
            text_reminder.setText(String.format(getString(R.string.safe_chect_text_reminder), account));
        }
    }

    @OnClick({R.id.image_back, R.id.button_send_code, R.id.button_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back://返回
                finish();
                break;
            case R.id.button_send_code://发送验证码
                // Only the existence check is gated on connectivity here. sendCodeRequest, reached
                // later from its callback, makes no check of its own.
                if (NetUtils.isConnected(this)) {
                    // 请求账号是否存在的网络请求接口
                    sendAccountExistRequest();
                }else {
                    ToastUtil.longToast(this,getString(R.string.NetworkError));
                }
                break;
            case R.id.button_next://下一步 把用户输入的验证码带到设置密码页面，由服务器校验
                // The input is trimmed, so input made only of spaces counts as empty and stops
                // here.
                String codeNum = edit_code.getText().toString().trim();
                if (TextUtils.isEmpty(codeNum)) {//验证码为空的情况
                    ToastUtil.longToast(CheckCodeActivity.this, getString(R.string.code_number_is_null));
                    return;
                }

                // Three extras hand over the flow: the flag, the account from the intent and the
                // trimmed code. This screen never checks the code itself.
                Intent intent = new Intent(CheckCodeActivity.this, SetPasswordActivity.class);
                intent.putExtra("isFromCheckCode", true);
                intent.putExtra("account", account);
                intent.putExtra("code", codeNum);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the account lookup. It uses PHONE_EXIST when the phone pattern matches and EMAIL_EXIST
     * when the email pattern does; any other value only shows input_account. Both requests send
     * the same form fields apart from the endpoint and the JSON in "params", and both answer
     * through CustomCallBack.
     */
    private void sendAccountExistRequest() {
        if (!TextUtils.isEmpty(account)) {//输入不为空
            // The phone pattern is a 1, one digit from 3 to 9, then nine digits, eleven digits in
            // all. It is tested first, so an account that fits it never reaches the email test.
            if (RegexUtils.match("1[3456789]{1}[\\d]{9}", account)) {//手机号的输入
                String phoneCheckJson = JsonParams.getPhoneCheckJson(account);
                PostRequest postRequest = OkHttpUtils.post(ApiUrlConstant.PHONE_EXIST).tag(this)
                        .cacheMode(CacheMode.DEFAULT).params("appkey", "YOUR_APP_KEY")
                        .params("device", "1")
                        .params("charset", LanguageUtils.getLanguage(mContext))
                        .params("version", "3")
                        .params("params",phoneCheckJson);
                postRequest.execute(new CustomCallBack(mActivity,JSONObject.class));
            } else {//邮箱或其他输入
                if (RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", account)) {//邮箱
                    String emailExistJson = JsonParams.getEmailExistJson(account);
                    PostRequest postRequest = OkHttpUtils.post(ApiUrlConstant.EMAIL_EXIST).tag(this)
                            .cacheMode(CacheMode.DEFAULT).params("appkey", "YOUR_APP_KEY")
                            .params("device", "1")
                            .params("charset", LanguageUtils.getLanguage(mContext))
                            .params("version", "3")
                            .params("params",emailExistJson);
                    postRequest.execute(new CustomCallBack(mActivity,JSONObject.class));
                } else {//非邮箱
                    ToastUtil.longToast(this, getString(R.string.input_account));
                }
            }
        } else {
            ToastUtil.longToast(this, getString(R.string.account_is_null));
        }
    }

    /**
     * 获取验证码网络请求
     */
    private void sendCodeRequest() {
        // Only reached from CustomCallBack after a status other than "1", so the account has
        // already passed one of the patterns in sendAccountExistRequest. The same pattern order
        // picks VerificationCode for phones, and VerificationCode_email with the extra argument 2
        // for emails. Either reply goes to ResultCodeCallback.
        String language = LanguageUtils.getLanguage(this);
        if (RegexUtils.match("1[3456789]{1}[\\d]{9}", account)) {
            String verificationCodeJson = JsonParams.getVerificationCodeJson(account);
            PostRequest postRequest = OkHttpUtils.post(ApiUrlConstant.VerificationCode).tag(this)
                    .cacheMode(CacheMode.DEFAULT).params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", language)
                    .params("version", "3")
                    .params("params",verificationCodeJson);
            postRequest.execute(new ResultCodeCallback(mActivity,JSONObject.class));
        } else {
            if (RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", account)) {//邮箱
                String verificationCodeJson = JsonParams.getVerificationCodeJson(account, 2);
                PostRequest postRequest = OkHttpUtils.post(ApiUrlConstant.VerificationCode_email).tag(this)
                        .cacheMode(CacheMode.DEFAULT).params("appkey", "YOUR_APP_KEY")
                        .params("device", "1")
                        .params("charset", language)
                        .params("version", "3")
                        .params("params",verificationCodeJson);
                postRequest.execute(new ResultCodeCallback(mActivity,JSONObject.class));
            } else {
                ToastUtil.longToast(this, getString(R.string.input_account));
            }
        }
    }

    /**
     * 倒计时的方法
     */
    private void timeStart() {
        // Runs from ResultCodeCallback after a successful send and passes the send button, an
        // empty text, 120 and 1 to a new helper. The finish listener puts the
        // get_verification_code label back, guarded because unbinding can leave the button field
        // null.
        mHelper = new CountDownButtonHelper(button_send_code, "", 120, 1);
        mHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                if(button_send_code != null){
                    button_send_code.setText(getString(R.string.get_verification_code));
                }
            }
        });
        mHelper.start();
    }

    /**
     * Handles the send-code reply. Status "1" starts the countdown. Otherwise msg "000007" or
     * "000001" shows account_is_already_have, and any other msg shows a generic error toast.
     */
    private class ResultCodeCallback extends DialogCallback<JSONObject>{
        public ResultCodeCallback(Activity activity,Class<JSONObject> clazz) {
            super(activity,clazz);
        }
        @Override
        public void onResponse(boolean isFromCache, JSONObject t, Request request, @Nullable Response response) {
            // If the reply object is null, optString throws and the catch only prints the stack
            // trace, so the user sees no toast.
            try {
                String status = t.optString("status");
                String msg = t.optString("msg");
                if (status.equals("1")) {
                    timeStart();
                }else {
                    if (msg.equals("000007") || msg.equals("000001")) {
                        ToastUtil.longToast(CheckCodeActivity.this,getString(R.string.account_is_already_have));
                    }else {
                        ToastUtil.longToast(CheckCodeActivity.this,getString(R.string.get_verification_code_error));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the existence reply. Status "1" shows no_this_account and stops. Any other status,
     * including a missing one that optString turns into "", goes on to sendCodeRequest.
     */
    private class CustomCallBack extends DialogCallback<JSONObject>{
        public CustomCallBack(Activity activity,Class<JSONObject> clazz) {
            super(activity,clazz);
        }
        @Override
        public void onResponse(boolean isFromCache, JSONObject t, Request request, @Nullable Response response) {
            try {
                String status = t.optString("status");
                String msg = t.optString("msg");
                if (status.equals("1")) {
                    ToastUtil.shortToast(CheckCodeActivity.this,getString(R.string.no_this_account));
                }else {
                    sendCodeRequest();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request in this class is tagged with the activity, so this drops replies that
        // would otherwise reach callbacks after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);

        if (mHelper != null) {
            // Detaches the listener so a countdown finishing after destroy does not set text on
            // the button.
            mHelper.setOnFinishListener(null);
        }
    }
}
