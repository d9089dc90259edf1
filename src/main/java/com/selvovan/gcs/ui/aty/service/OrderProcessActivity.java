package com.selvovan.gcs.ui.aty.service;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.OrderProcessAdapter;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.model.OrderProcessModel;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.okhttputil.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The steps of the after-sales order last opened in AfterSalesListActivity (its id is kept in the
 * preferences), as the server's AfterSale_TimeLine lists them.
 */
public class OrderProcessActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private LinearLayout mNoOrderInfo;
    private OrderProcessAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.gcs_order_process_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mNoOrderInfo = (LinearLayout) findViewById(R.id.layout_noorderinfo);
        initSystemBar();
        initToolbar();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OrderProcessAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        initNetData();
    }

    @Override
    protected void initToolbar() {
        FSTitlebar fsTitlebar = (FSTitlebar) findViewById(R.id.fs_titlebar);
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fsTitlebar.setTitleText(getString(R.string.order_process));
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
    }

    private void initNetData() {
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.longToast(mContext, getString(R.string.NetworkError));
            return;
        }
        String singleId = SPHelperUtils.getInstance(mContext).getSingleId();
        OkHttpUtils.post(ApiUrlConstant.AfterSale_TimeLine)
                .tag(this)
                .params("appkey", "YOUR_APP_KEY")
                .params("device", "1")
                .params("charset", LanguageUtils.getLanguage(mContext))
                .params("version", "3")
                .params("params", JsonParams.getOrderProcessJson(singleId))
                .execute(new TimeLineCallback(this, JSONObject.class));
    }

    private class TimeLineCallback extends DialogCallback<JSONObject> {

        private TimeLineCallback(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject json, Request request, @Nullable Response response) {
            if (!"1".equals(json.optString("status"))) {
                ToastUtil.longToast(mContext, getString(R.string.get_data_error));
                return;
            }
            List<OrderProcessModel> steps = JSON.parseArray(json.optString("timeline"), OrderProcessModel.class);
            mAdapter.clear();
            if (steps == null || steps.isEmpty()) {
                mNoOrderInfo.setVisibility(View.VISIBLE);
            } else {
                mNoOrderInfo.setVisibility(View.GONE);
                mAdapter.addNewDatas(steps);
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
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
