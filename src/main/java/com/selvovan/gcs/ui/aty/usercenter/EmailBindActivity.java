/*
 * Binds an email address to the signed-in user in two steps. The get-code tap first checks that
 * the address is not yet registered (CustomCallBack), then asks for an email code
 * (ResultCodeCallback) and starts a countdown on the get-code text. The confirm tap sends the
 * stored user id, the address and the typed code. On success BindEmailCallback saves the new
 * address into the stored UserModel and closes the screen. Both taps share onClick, which re-reads
 * the address field into email first, so each request and callback works on the address from the
 * latest tap.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.model.UserModel;
import com.selvovan.gcs.utils.CountDownButtonHelper;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.StringUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;
import com.selvovan.okhttputil.request.PostRequest;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class EmailBindActivity extends BaseActivity {
    @BindView(R.id.fs_titlebar)
    FSTitlebar mTitleBar;


    @BindView(R.id.edit_email)
    EditText mEmailEdit;

    @BindView(R.id.edit_code)
    EditText mCodeEdit;

    /**
     * Not bound by annotation; initViews looks it up, so it is null until initViews runs, and
     * timeStart relies on that lookup.
     */
    TextView mGetCode;

    private SPHelperUtils mSPUtils;

    /**
     * Overwritten on every tap of either button. The requests read it, and BindEmailCallback reads
     * it again when it saves the address.
     */
    private String email;
    private String resultCode;
    private String code;
    /**
     * Captured once in initViews and sent as charset by bindEmailRequest and getEmailCode;
     * sendEmailExistRequest reads the language afresh instead.
     */
    private String language;

    @Override
    protected int getContentView() {
        return R.layout.activity_email_bind;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // This stored-preferences helper supplies the user id for the bind request and receives
        // the updated UserModel after a successful bind.
        mSPUtils = SPHelperUtils.getInstance(mContext);
        language = LanguageUtils.getLanguage(this);
        mTitleBar.setTitleText(getString(R.string.bind_email));
        mTitleBar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        mGetCode = (TextView) findViewById(R.id.text_get_code);
    }

    @Override
    protected void setListener() {
        mTitleBar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                finish();
            }
        });
    }

    @OnClick({R.id.text_get_code, R.id.button_confirm})
    public void onClick(View view) {
        email = mEmailEdit.getText().toString().trim();
        if (!StringUtils.isEmpty(email)) {
            if (RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}",email)) {//邮箱
                switch (view.getId()){
                    case R.id.text_get_code:
                        if (NetUtils.isConnected(this)) {
                            sendEmailExistRequest();
                        } else {
                            ToastUtil.longToast(this, getString(R.string.NetworkError));
                        }
                        break;
                    case R.id.button_confirm:
                        //点击确认的时候把邮箱验证码交给服务器校验
                        code = mCodeEdit.getText().toString();
                        // The code is not trimmed, so a code made only of spaces passes this check
                        // and is sent as typed.
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.longToast(this, getString(R.string.code_number_is_null));
                            return;
                        }
                        // bindEmailRequest makes its own connectivity check, while the get-code
                        // branch checks before calling.
                        bindEmailRequest();
                        break;
                }
            }else {//非邮箱
                ToastUtil.shortToast(this,getString(R.string.input_right_email));
            }
        } else {//为空
            ToastUtil.longToast(this, getString(R.string.input_bind_email));
        }
    }

    /**
     * 绑定邮箱的网络请求
     */
    private void bindEmailRequest() {
        if (NetUtils.isConnected(this)) {
            // The user id is taken from the stored UserModel at send time. Together with email and
            // code it forms the JSON placed in the "params" form field, beside the fixed appkey,
            // device and version fields.
            String bindEmailJson = JsonParams.getBindEmailJson(mSPUtils.getUserInfo().getUserid(), email, code);
            PostRequest postRequest = OkHttpUtils.post(ApiUrlConstant.Bind_email).tag(this)
                    .cacheMode(CacheMode.DEFAULT).params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", language)
                    .params("version", "3")
                    .params("params",bindEmailJson);
            postRequest.execute(new BindEmailCallback(mActivity,JSONObject.class));
        }else {
            ToastUtil.longToast(this,getString(R.string.NetworkError));
        }
    }

    /**
     * 检测输入的邮箱是否已经被占用（注册）
     */
    private void sendEmailExistRequest() {
        if (RegexUtils.match("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}",email)) {//邮箱
            String emailExistJson = JsonParams.getEmailExistJson(email);
            // The reply goes to CustomCallBack, which decides whether getEmailCode runs.
            PostRequest postRequest = OkHttpUtils.post(ApiUrlConstant.EMAIL_EXIST).tag(this)
                    .cacheMode(CacheMode.DEFAULT).params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", LanguageUtils.getLanguage(mContext))
                    .params("version", "3")
                    .params("params",emailExistJson);
            postRequest.execute(new CustomCallBack(mActivity,JSONObject.class));
        } else {//非邮箱
            ToastUtil.shortToast(mContext,getString(R.string.input_right_email));
        }
    }

    /**
     * 发送邮箱验证码
     */
    private void getEmailCode() {
        // Passes 3 as the second argument to getVerificationCodeJson with the address; the reply
        // goes to ResultCodeCallback.
        String verificationCodeJson = JsonParams.getVerificationCodeJson(email, 3);
        PostRequest postRequest = OkHttpUtils.post(ApiUrlConstant.VerificationCode_email).tag(this)
                .cacheMode(CacheMode.DEFAULT).params("appkey", "YOUR_APP_KEY")
                .params("device", "1")
                .params("charset", language)
                .params("version", "3")
                .params("params",verificationCodeJson);
        postRequest.execute(new ResultCodeCallback(mActivity,JSONObject.class));
    }

    private void timeStart() {
        // The helper is a local. Its finish listener re-enables mGetCode and restores the
        // get_verification_code label if the view is still there.
        CountDownButtonHelper helper = new CountDownButtonHelper(mGetCode, "", 120, 1);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                if(mGetCode!= null){
                    mGetCode.setEnabled(true);
                    mGetCode.setText(getString(R.string.get_verification_code));
                }
            }
        });
        helper.start();
    }

    /**
     * Status "1" starts the countdown. Otherwise msg "000007" or "000001" shows
     * account_is_already_have, and any other msg shows the generic error.
     */
    private class ResultCodeCallback extends DialogCallback<JSONObject>{
        ResultCodeCallback(Activity activity,Class<JSONObject> clazz) {
            super(activity,clazz);
        }
        @Override
        public void onResponse(boolean isFromCache, JSONObject t, Request request, @Nullable Response response) {
            // A null reply makes optString throw, and the catch only prints it, so no toast
            // appears.
            try {
                String status = t.optString("status");
                String msg = t.optString("msg");
                if (status.equals("1")) {
                    timeStart();
                }else {
                    if (msg.equals("000007") || msg.equals("000001")) {
                        ToastUtil.longToast(mContext,getString(R.string.account_is_already_have));
                    }else {
                        ToastUtil.longToast(mContext,getString(R.string.get_verification_code_error));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class BindEmailCallback extends DialogCallback<JSONObject>{
        BindEmailCallback(Activity activity, Class<JSONObject> clazz) {
            super(activity,clazz);
        }
        @Override
        public void onResponse(boolean isFromCache, JSONObject t, Request request, @Nullable Response response) {
            try {
                String status = t.optString("status");
                // On status "1" both inputs are cleared and the stored UserModel gets email, the
                // value from the last onClick. It is saved before the activity closes. Any other
                // status leaves the fields filled for another try.
                if (status.equals("1")) {
                    mCodeEdit.setText("");
                    mEmailEdit.setText("");
                    UserModel userInfo = mSPUtils.getUserInfo();
                    userInfo.setUseremail(email);
                    mSPUtils.saveUserInfo(userInfo);
                    ToastUtil.shortToast(mContext, getString(R.string.bind_success));
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, getString(R.string.bind_failure));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Status "1" leads to getEmailCode. Otherwise msg "000007" or "000001" shows
     * account_is_already_have, and any other msg shows a generic error, so no code is requested in
     * either case.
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
                if (status.equals("1")) {//1 为查找不到账号
                    getEmailCode();
                }else {
                    if (msg.equals("000007") || msg.equals("000001")) {
                        ToastUtil.longToast(mContext,getString(R.string.account_is_already_have));
                    }else {
                        ToastUtil.longToast(mContext,getString(R.string.get_verification_code_error));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
