/*
 * Collects a tracking number and the consignee's name, phone and address, and posts them to the
 * server. A click on submit checks the four fields in order, builds a JSON string with the stored
 * serial number and user id into strParams, and then initNetData sends it if the network is
 * connected. The response callback shows a toast for the outcome and clears the form on success.
 * Requests are tagged with the activity so onDestroy can cancel any that are still running.
 */
package com.selvovan.gcs.ui.aty.service;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class InputExpressInfoActivity extends BaseActivity {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fs_titlebar;
    @BindView(R.id.edit_express_number)
    EditText mExpressNumber;
    @BindView(R.id.edit_name)
    EditText mName;
    @BindView(R.id.edit_phone)
    EditText mPhone;
    @BindView(R.id.edit_address)
    EditText mAddress;

    /**
     * Written by OnClick just before initNetData reads it, so it holds the form from the latest
     * valid submit.
     */
    private String strParams;

    @Override
    protected int getContentView() {
        return R.layout.activity_inputexpress_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initSystemBar();
        initToolbar();
    }

    @Override
    protected void initToolbar() {

        fs_titlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fs_titlebar.setTitleText(getString(R.string.input_express_info));

        fs_titlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }

        });
    }

    @OnClick({R.id.submit})
    public void OnClick(View v) {
        String expressNumber = mExpressNumber.getText().toString().trim();
        String name = mName.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        String address = mAddress.getText().toString().trim();

        // Checks stop at the first empty field. For example, with number and name filled but phone
        // blank, only the phone prompt shows and nothing is sent. Fields are trimmed first, so a
        // field holding only spaces counts as empty.
        if (TextUtils.isEmpty(expressNumber)) {
            ToastUtil.longToast(this, getString(R.string.input_your_express_number));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.longToast(this, getString(R.string.input_consignee_name));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.longToast(this, getString(R.string.input_consignee_phone));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.longToast(this, getString(R.string.input_consignee_address));
            return;
        }

        SPHelperUtils spHelperUtils = SPHelperUtils.getInstance(mContext);
        // The serial number and user id come from the stored preferences, not from the form.
        String serial_no = spHelperUtils.getSingleId();
        String userid=spHelperUtils.getUserInfo().getUserid();

        strParams = JsonParams.getExpressJson(serial_no, userid, expressNumber, name, phone, address);

        initNetData();

    }

    private void initNetData() {

        boolean networkAvailable = NetUtils.isConnected(mContext);
        if (networkAvailable) {

            // The form JSON travels as the single params value, alongside fixed device and version
            // fields and the current language as charset; the reply is parsed into a JSONObject
            // for ExpressCallback.
            OkHttpUtils.post(ApiUrlConstant.Save_userAddress)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device","1")
                    .params("charset", LanguageUtils.getLanguage(mContext))
                    .params("version","3")
                    .params("params",strParams)
                    .execute(new ExpressCallback(mActivity, JSONObject.class));
        } else {
            ToastUtil.longToast(mContext, getString(R.string.NetworkError));
        }

    }


    /**
     * Maps the server reply to a toast. Status "1" means success and empties all four fields;
     * otherwise a msg of "100001" gets the submit-failure text, and anything else gets the
     * server-error text.
     */
    private class ExpressCallback extends DialogCallback<JSONObject> {


        public ExpressCallback(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject result, Request request, @Nullable Response response) {
            // A null result or any exception while handling the reply is caught here and only
            // printed, so the user then sees no toast.
            try {
                String status = result.optString("status");
                String msg = result.optString("msg");
                if (status.equals("1")) {

                    ToastUtil.longToast(InputExpressInfoActivity.this, getString(R.string.submit_success));
                    mExpressNumber.setText("");
                    mName.setText("");
                    mAddress.setText("");
                    mPhone.setText("");

                } else if (msg.equals("100001")) {
                    ToastUtil.longToast(InputExpressInfoActivity.this, getString(R.string.submit_failure));

                } else {
                    ToastUtil.longToast(InputExpressInfoActivity.this, getString(R.string.ServerError));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Any request failure, cached or not, shows the network error text, the same text as
            // having no connection.
            ToastUtil.longToast(InputExpressInfoActivity.this.mContext, getString(R.string.NetworkError));

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels calls tagged with this activity, so no callback touches the views after the
        // activity is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
