/*
 * Shows the user's after-sales service list and opens the detail page for a chosen entry.
 * initViews reads preferences and language, sets up the title bar and an empty RecyclerView, then
 * posts a list request whose callback fills mData and the adapter. A tap on a row saves that
 * entry's singleId and starts AfterSalesListDetail with a detail URL and title. Requests carry
 * this activity as their tag and are cancelled in onDestroy.
 */
package com.selvovan.gcs.ui.aty.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.AfterSalesListAdapter;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.model.AfterSalesListModel;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;
import com.selvovan.okhttputil.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AfterSalesListActivity extends BaseActivity implements OnRecyclerItemClickListener {
    @BindView(R.id.fs_titlebar)
    FSTitlebar fs_titlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Language code that is used both as the request's charset field and inside the detail URL
     * path.
     */
    private String mLanguage;
    private SPHelperUtils mSPHelpter;
    private AfterSalesListAdapter mAdapter;
    /**
     * The parsed server list is also handed to the adapter, so a tapped row's position indexes
     * into it.
     */
    private List<AfterSalesListModel> mData;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //获取实例
        mSPHelpter = SPHelperUtils.getInstance(mContext);
        //获取当前设置语言
        mLanguage = LanguageUtils.getLanguage(mContext);

        //状态栏修改
        initSystemBar();
        //自定义标题栏
        initToolbar();

        // The adapter must exist before initNetData, because the response callback writes into it.
        initRecyclerView();

        initNetData();

    }

    @Override
    protected void initToolbar() {
        fs_titlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fs_titlebar.setTitleText(getString(R.string.after_sales_list));
        fs_titlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate(){
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
    }

    private void initRecyclerView(){
        //1  设置RecyclerView显示样式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Starts with no data, since the rows arrive later through AftersalesListCallback.
        mAdapter = new AfterSalesListAdapter(mContext,null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerItemClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_aftersales_list;
    }

    @Override
    public void onItemClick(View v, int position) {
        // An empty list means there is nothing to open.
        if (!mData.isEmpty()){
            //清除相同键值对
            mSPHelpter.remove("SINGLEID");

            String singleId = mData.get(position).getSingleId();
            mSPHelpter.saveSingleId(singleId);

            Intent intent = new Intent();
            // The id is wrapped in double quotes in the query, so an id of 42 gives a URL ending
            // in ?singleId="42".
            intent.putExtra("url",ApiUrlConstant.AfterSale_Detail+mLanguage+ApiUrlConstant.AfterSale_Detail_post+"?singleId=\""+singleId+"\"");
            intent.putExtra("title",getString(R.string.form_detail));
            startActivity(intent, AfterSalesListDetail.class);
        }
    }

    /**
     * 请求售后服务列表数据
     */
    private void initNetData(){
        // Without a connection, only a toast is shown and the list stays empty.
        if (!NetUtils.isConnected(mContext)){
            ToastUtil.longToast(mContext, getString(R.string.NetworkError));
            return;
        }

        String userId = mSPHelpter.getUserInfo().getUserid();
        // The user id is turned into a JSON string and sent as the params form field, alongside
        // the fixed device and version fields and the language.
        String params = JsonParams.getOrderListJson(userId);
        PostRequest res = OkHttpUtils.post(ApiUrlConstant.AfterSale_List)//
                .tag(this)//
                .cacheMode(CacheMode.DEFAULT)//
                .params("appkey","YOUR_APP_KEY")//
                .params("device","1")//
                .params("charset",mLanguage)//
                .params("version","3")//
                .params("params",params);
        // The callback is tied to this activity, and tag(this) above lets onDestroy cancel the
        // request.
        res.execute(new AftersalesListCallback(mActivity,JSONObject.class));
    }

    private class AftersalesListCallback extends DialogCallback<JSONObject>{

        private AftersalesListCallback(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject json, Request request, @Nullable Response response) {
            try {
                String status = json.optString("status");
                String afterSaleList = json.optString("afterSaleList");
                // Only status "1" counts as success; any other status, or an empty list, leaves
                // the rows already shown unchanged.
                if (status.equals("1")){

                    mData  = JSON.parseArray(afterSaleList,AfterSalesListModel.class);

                    if (!mData.isEmpty()){
                        // Clearing before adding replaces the rows rather than appending to them,
                        // and the list then scrolls back to the top.
                        mAdapter.clear();
                        mAdapter.addNewDatas(mData);
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                }
            } catch (Exception e) {
                // Parse failures are only logged, so the screen keeps its previous contents.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // A failed request shows a toast and leaves the list as it was.
            ToastUtil.longToast(mContext,getString(R.string.get_data_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, so their callbacks no longer reach
        // the finished screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
