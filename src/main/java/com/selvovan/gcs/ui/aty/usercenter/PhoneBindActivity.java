/*
 * Binds a phone number to the signed-in user in two steps. The get-code tap first checks the
 * number with the server. If the server answers status "1", it requests a verification code and
 * starts a countdown on the get-code view. The confirm tap sends user id, phone and code to the
 * bind endpoint. Both taps share onClick, which cleans and validates the number into the phone
 * field before branching, so every request and callback reads that field rather than the edit box.
 * A successful bind writes the phone into the stored user info and closes the screen.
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
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class PhoneBindActivity extends BaseActivity{

    @BindView(R.id.fs_titlebar)
    FSTitlebar mTitleBar;
    @BindView(R.id.edit_phone)
    EditText mPhoneEdit;
    @BindView(R.id.edit_code)
    EditText mCodeEdit;
    @BindView(R.id.text_get_code)
    TextView mGetCode;

    /**
     * Last number accepted by onClick, with any leading +86 removed. The request builders read it,
     * and BindPhoneCallback reads it again when saving the bound phone.
     */
    private String phone;
    /**
     * Verification code as typed. It is set only on the confirm path and read by bindPhoneRequest.
     */
    private String code;
    private String resultCode;
    private String language;
    /**
     * Holds the stored user info: its user id goes into the bind request and the bound phone is
     * saved back into it.
     */
    private SPHelperUtils mSPUtils;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both values are kept on the activity because every request below sends the user id or
        // the language, and the language always goes in the charset field.
        mSPUtils = SPHelperUtils.getInstance(mContext);
        language = LanguageUtils.getLanguage(mContext);
        mTitleBar.setTitleText(getString(R.string.bind_phone));
        mTitleBar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
    }

    @Override
    protected void setListener() {
        mTitleBar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                PhoneBindActivity.this.finish();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_phone_bind;
    }

    @OnClick({R.id.text_get_code, R.id.button_confirm})
    public void onClick(View view) {

        // Validation runs before the switch so both buttons share it; the get-code path never
        // reads the code box.
        phone = mPhoneEdit.getText().toString().trim();

        if (TextUtils.isEmpty(phone)){
            ToastUtil.longToast(this, getString(R.string.input_bind_phone));
            return;
        }

        // Drops the country prefix so the pattern below sees the bare number, for example
        // +8613912345678 becomes 13912345678.
        if (phone.startsWith("+86")){
            phone = phone.substring(3, phone.length());
        }

        // Pattern is 1, then one digit from 3 to 9, then nine more digits, 11 in all; a number
        // that fails stops both actions with a toast.
        if (!RegexUtils.match("1[3456789]{1}[\\d]{9}", phone)){
            ToastUtil.shortToast(PhoneBindActivity.this, getString(R.string.input_right_phone));
            return;
        }

        switch (view.getId()) {
            case R.id.text_get_code:
                // Network state is checked before the first request of the get-code chain; without
                // a connection nothing is sent.
                if (NetUtils.isConnected(this)){
                    sendPhoneExistRequest();
                } else {
                    ToastUtil.longToast(PhoneBindActivity.this, getString(R.string.NetworkError));
                }
                break;
            case R.id.button_confirm:
                // Unlike the phone this is not trimmed, so spaces typed into the box are sent as
                // part of the code.
                code = mCodeEdit.getText().toString();
                if (TextUtils.isEmpty(code)){
                    ToastUtil.longToast(PhoneBindActivity.this, getString(R.string.code_number_is_null));
                    return;
                }
                bindPhoneRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the bind payload from the stored user id and the phone and code fields set by
     * onClick, then posts it with the same appkey, device, charset and version fields as the other
     * requests.
     */
    private void bindPhoneRequest() {
        if (NetUtils.isConnected(this)){
            String params = JsonParams.getBindPhoneJson(mSPUtils.getUserInfo().getUserid(), phone, code);
            OkHttpUtils.post(ApiUrlConstant.Bind_phone)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", language)
                    .params("version", "3")
                    .params("params", params)
                    .execute(new BindPhoneCallback(mActivity, JSONObject.class));
        } else {
            ToastUtil.longToast(this, getString(R.string.NetworkError));
        }
    }

    /**
     * Handles the bind reply. Only status "1" counts as success; any other value shows the failure
     * toast, including a missing status, which optString returns as an empty string.
     */
    private class BindPhoneCallback extends DialogCallback<JSONObject> {

        BindPhoneCallback(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject json, Request request, @Nullable Response response) {
            try {
                String status = json.optString("status");
                // On success the inputs are cleared, the stored user record gets the new phone and
                // is saved, and then the screen closes.
                if (status.equals("1")){
                    mCodeEdit.setText("");
                    mPhoneEdit.setText("");
                    UserModel userInfo = mSPUtils.getUserInfo();
                    userInfo.setUserphone(phone);
                    mSPUtils.saveUserInfo(userInfo);
                    ToastUtil.shortToast(mContext, getString(R.string.bind_success));
                    PhoneBindActivity.this.finish();
                } else {
                    ToastUtil.shortToast(mContext, getString(R.string.bind_failure));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Applies the same pattern as onClick before posting the existence check; the reply decides
     * whether a code is requested.
     */
    private void sendPhoneExistRequest() {

        if (RegexUtils.match("1[3456789]{1}[\\d]{9}", phone)) {
            String params = JsonParams.getPhoneCheckJson(phone);

            OkHttpUtils.post(ApiUrlConstant.PHONE_EXIST)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", language)
                    .params("version", "3")
                    .params("params", params)
                    .execute(new CustomCallBack(mActivity, JSONObject.class));
        } else {
            ToastUtil.shortToast(mContext, getString(R.string.input_right_phone));
        }
    }

    /**
     * Handles the existence-check reply. Status "1" moves on to getPhoneCode; msg 000007 or 000001
     * shows the already-registered toast; anything else shows the code-error toast.
     */
    private class CustomCallBack extends DialogCallback<JSONObject> {

        public CustomCallBack(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject json, Request request, @Nullable Response response) {
            try {
                String status = json.optString("status");
                String msg = json.optString("msg");

                if (status.equals("1")) {
                    getPhoneCode();
                } else if (msg.equals("000007") || msg.equals("000001")) {
                    ToastUtil.longToast(mContext, getString(R.string.account_is_already_have));
                } else {
                    ToastUtil.longToast(mContext, getString(R.string.get_verification_code_error));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Second step of the get-code chain, called only from CustomCallBack on status "1"; it posts
     * the phone to the verification-code endpoint.
     */
    private void getPhoneCode() {

        String params = JsonParams.getVerificationCodeJson(phone);

        OkHttpUtils.post(ApiUrlConstant.VerificationCode)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .params("appkey", "YOUR_APP_KEY")
                .params("device", "1")
                .params("charset", language)
                .params("version", "3")
                .params("params", params)
                .execute(new ResultCodeCallback(mActivity, JSONObject.class));
    }

    /**
     * Same status and msg branches as CustomCallBack, except that success starts the countdown
     * instead of sending another request.
     */
    private class ResultCodeCallback extends DialogCallback<JSONObject> {

        private ResultCodeCallback(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject json, Request request, @Nullable Response response) {
            try {
                String status = json.optString("status");
                String msg = json.optString("msg");
                if (status.equals("1")) {
                    timeStart();
                } else if (msg.equals("000007") || msg.equals("000001")) {
                    ToastUtil.longToast(mContext, getString(R.string.account_is_already_have));
                } else {
                    ToastUtil.longToast(mContext, getString(R.string.get_verification_code_error));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new helper is made on each successful send, driving the get-code view with the values 120
     * and 1.
     */
    private void timeStart() {
        CountDownButtonHelper helper = new CountDownButtonHelper(mGetCode, "", 120, 1);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                // Clearing the bindings nulls this field, so the finish callback can run after the
                // screen is gone and must check it first.
                if (mGetCode != null) {
                    mGetCode.setEnabled(true);
                    mGetCode.setText(getString(R.string.get_verification_code));
                }
            }
        });
        helper.start();
    }
}
