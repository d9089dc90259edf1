/*
 * Shows the answers for one technical-support category in an expandable list. initViews reads the
 * category from the launching intent and sets up the title bar. It then posts a request for that
 * category, and TechnicalCallback parses the reply into TechnicalDetailModel items and installs a
 * fresh adapter. A footer lets the user phone or email support, and the phone row is hidden for
 * English. Requests are tagged with the activity so that onDestroy can cancel any that are still
 * pending.
 */
package com.selvovan.gcs.ui.aty.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.TechnicalDetailAdapter;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.model.TechnicalDetailModel;
import com.selvovan.gcs.utils.IntentUtil;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class TechnicalDetail extends BaseActivity {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fs_titlebar;
    @BindView(R.id.list_expand)
    ExpandableListView mListView;
    @BindView(R.id.layout_contract)
    LinearLayout layout_contract;
    @BindView(R.id.layout_email)
    LinearLayout mEmail;

    private String typeid;
    private String title;
    private String language;

    @Override
    protected int getContentView() {
        return R.layout.activity_technical_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The language is read first because initNetData sends it as the charset and the footer
        // logic branches on it.
        language = LanguageUtils.getLanguage(mContext);
        // Must run before initToolbar and initNetData, since they read title and typeid.
        getIntentData(getIntent());
        initSystemBar();
        initToolbar();
        initNetData();
        //英语页脚不显示电话联系方式
        if(language.equals("en")){
            layout_contract.setVisibility(View.GONE);
        }


    }

    @Override
    protected void getIntentData(Intent intent) {
        if(intent != null){
            title = intent.getStringExtra("detailTitle");
            typeid = intent.getStringExtra("typeid");
            // With no typeid extra, the id is derived by matching the title against four localized
            // strings. For example, a title equal to getString(R.string.line_question) gives "2".
            // A title that matches none leaves typeid as it was, and that value still goes into
            // the request.
            if(TextUtils.isEmpty(typeid)){
                if(title.equals(getString(R.string.battery_question))){
                    typeid = "1";
                }else if(title.equals(getString(R.string.line_question))){
                    typeid = "2";
                }else if(title.equals(getString(R.string.remote_control_question))){
                    typeid = "3";
                }else if(title.equals(getString(R.string.holder_question))){
                    typeid = "4";
                }
            }
        }
    }

    @Override
    protected void initToolbar() {
        fs_titlebar.setTitleText(title);
        fs_titlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        // The left icon works as a back button that just finishes the screen.
        fs_titlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate(){
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
    }

    private void initNetData(){
        if(NetUtils.isConnected(mContext)){
            // typeid becomes the JSON "params" field of the request body.
            String params = JsonParams.getTechnicalListJson(typeid);
            // tag(this) is what lets onDestroy cancel this request through cancelTag.
            OkHttpUtils.post(ApiUrlConstant.TechSur_supportChildList)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", language)
                    .params("version", "3")
                    .params("params", params)
                    .execute(new TechnicalCallback(mActivity, JSONObject.class));
        }else{
            // When offline, no request is made and the list stays without an adapter.
            ToastUtil.longToast(mContext, this.getString(R.string.NetworkError));
        }
    }

    @OnClick({R.id.layout_email, R.id.layout_contract})
    public void onClick(View view){
        // One handler serves both footer rows, which are told apart by the clicked view's id.
        switch (view.getId()){
            case R.id.layout_contract:
                IntentUtil.callTelephone(mContext, getString(R.string.contract_phone));
                break;
            case R.id.layout_email:
                // Every branch, including default, sends to R.string.contract_email as resolved by
                // getString for the current locale.
                switch (language){
                    case "zh":
                        IntentUtil.sendEmail(mContext, getString(R.string.contract_email));
                        break;
                    case "en":
                        String email = getString(R.string.contract_email);
                        IntentUtil.sendEmail(mContext, email);
                        break;
                    case "jp":
                        IntentUtil.sendEmail(mContext, getString(R.string.contract_email));
                        break;
                    default:
                        IntentUtil.sendEmail(mContext, getString(R.string.contract_email));
                        break;

                }

                break;
        }
    }
    /**
     * An inner, non-static class, so it can reach the activity's mContext and mListView directly.
     */
    private class TechnicalCallback extends DialogCallback<JSONObject> {

        public TechnicalCallback(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject json, Request request, @Nullable Response response) {
            try {
                // optString returns an empty string for a missing key, so a reply without "status"
                // fails the check below and shows the error toast.
                String status = json.optString("status");
                String techsurs = json.optString("techsurs");
                if(status.equals("1")){
                    // techsurs holds a JSON array as text, which fastjson turns into model
                    // objects.
                    List<TechnicalDetailModel> data = JSON.parseArray(techsurs, TechnicalDetailModel.class);
                    TechnicalDetailAdapter adapter = new TechnicalDetailAdapter(mContext, data);
                    // Each successful reply installs a new adapter, replacing any earlier one.
                    mListView.setAdapter(adapter);
                }else {
                    ToastUtil.longToast(mContext, getString(R.string.get_data_error));
                }

            } catch (Exception e) {
                // Parse failures are logged and shown as the load error, and the list keeps whatever adapter it had.
                e.printStackTrace();
                ToastUtil.longToast(mContext, getString(R.string.get_data_error));

            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Transport and HTTP failures show the same message as a bad status.
            ToastUtil.longToast(mContext, getString(R.string.get_data_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so their callbacks do not run after it is
        // gone.
        OkHttpUtils.getInstance().cancelTag(TechnicalDetail.this);
    }
}
