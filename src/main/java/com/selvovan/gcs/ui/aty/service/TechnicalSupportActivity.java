/*
 * Lists the support categories for one product in a two-column grid and opens TechnicalDetail for
 * the tapped one. The comma-separated ts_types value picks the header title, text and background,
 * and it is sent as the request filter. TechSupportCallback replaces the adapter's contents and
 * keeps the parsed list in mData. onItemClick reads mData by position to build the detail intent.
 * Pending requests are tagged with the activity and cancelled in onDestroy.
 */
package com.selvovan.gcs.ui.aty.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.TechnicalSupportAdapter;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.model.Techsurtypes;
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

public class TechnicalSupportActivity extends BaseActivity implements OnRecyclerItemClickListener {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.technical_support_layout)
    LinearLayout mSupportLayout;
    @BindView(R.id.technical_support_title)
    TextView mSupportTitle;

    private TechnicalSupportAdapter mAdapter;
    private List<Techsurtypes> mData;
    private String ts_types;

    @Override
    protected int getContentView() {
        return R.layout.gcs_technical_support_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // ts_types must already be set when initView runs. initRecyclerView must come before
        // initNetData because the callback fills mAdapter.
        initSystemBar();
        initToolbar();
        initView();
        initRecyclerView();
        initNetData();
    }

    private void initView(){
        // Only two exact strings are recognised. For example, "1,2,3,4" selects the first header
        // set, while any other value, even the same ids in another order, leaves the layout's own
        // defaults.
        if(ts_types.equals("1,2,3,4")){
            fsTitlebar.setTitleText(R.string.powerEgg_support);
            mSupportTitle.setText(getResources().getString(R.string.question));
            mSupportLayout.setBackgroundResource(R.mipmap.power_egg);
        }else if(ts_types.equals("5,6,7,8")){
            fsTitlebar.setTitleText(R.string.powerRay_support);
            mSupportTitle.setText(getResources().getString(R.string.question_powerray));
            mSupportLayout.setBackgroundResource(R.mipmap.power_ray);
        }
    }

    @Override
    protected void getIntentData(Intent intent) {
        if(intent != null){
            ts_types = intent.getStringExtra("ts_types");
            Log.d("technicalSupport", "====>" + ts_types);
        }
    }

    @Override
    protected void initToolbar() {
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate(){
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
    }

    private void initRecyclerView(){
        // A span count of 2 lays the categories out two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Starts with no data; the list is filled only by TechSupportCallback.
        mAdapter = new TechnicalSupportAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener(this);
    }

    private void initNetData(){
        if(NetUtils.isConnected(mContext)){
            // The raw ts_types string becomes the JSON "params" field.
            String params = JsonParams.getTechnicalSupportJson(ts_types);
            OkHttpUtils.post(ApiUrlConstant.TechSur_supportList)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", LanguageUtils.getLanguage(mContext))
                    .params("version", "3")
                    .params("params", params)
                    .execute(new TechSupportCallback(mActivity, JSONObject.class));
        }else{
            ToastUtil.longToast(mContext, this.getString(R.string.NetworkError));
        }
    }
    @Override
    public void onItemClick(View view, int position) {
        // mData holds the list from the last successful reply, and position indexes it directly.
        // This relies on the adapter showing the same items in the same order.
        if(!mData.isEmpty()){
            String title = mData.get(position).getTsname();
            // An empty id is passed on as an empty string, so TechnicalDetail falls back to
            // matching the title to choose its category.
            String typeid = "";
            if(!TextUtils.isEmpty(mData.get(position).getId())){
                typeid = mData.get(position).getId();
            }
            Intent intent = new Intent(this, TechnicalDetail.class);
            intent.putExtra("typeid", typeid);
            intent.putExtra("detailTitle", title);
            startActivity(intent);
        }

    }

    private class TechSupportCallback extends DialogCallback<JSONObject> {

        public TechSupportCallback(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject json, Request request, @Nullable Response response) {
            try {
                String status = json.optString("status");
                String techsurtypes = json.optString("techsurtypes");
                if(status.equals("1")){

                    // The adapter is cleared before the new data is added, so a repeated or cached
                    // reply replaces the grid instead of appending to it.
                    mAdapter.clear();
                    mData = JSON.parseArray(techsurtypes, Techsurtypes.class);
                    mAdapter.addNewDatas(mData);
                    // Returns the grid to the top after new data replaces the old.
                    mRecyclerView.smoothScrollToPosition(0);

                }else {
                    ToastUtil.longToast(mContext, getString(R.string.get_data_error));
                }
            } catch (Exception e) {
                // Unlike the status check, a parse failure is only logged, with no toast.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            ToastUtil.longToast(mContext, getString(R.string.get_data_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so their callbacks cannot touch views after
        // it is destroyed.
        OkHttpUtils.getInstance().cancelTag(TechnicalSupportActivity.this);
    }
}
