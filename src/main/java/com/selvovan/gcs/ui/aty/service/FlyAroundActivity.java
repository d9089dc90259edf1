/*
 * Lists fly-around items in a pull-to-refresh RecyclerView, loading them ten per page over HTTP
 * and opening a tapped item in WebViewActivity. requestPage is the shared paging state: refresh
 * resets it to 1, load-more advances it, and each failure handled here steps it back so the next
 * attempt asks for the same page. initNetData posts the request tagged with the activity.
 * CustomCallBack replaces the list on page 1 or appends on later pages, and ends the matching
 * refresh animation. onDestroy cancels requests by that tag.
 */
package com.selvovan.gcs.ui.aty.service;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.FlyAroundAdapter;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.model.FlyAroundModel;
import com.selvovan.gcs.ui.aty.usercenter.WebViewActivity;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.gcs.view.refreshlayout.BGANormalRefreshViewHolder;
import com.selvovan.gcs.view.refreshlayout.BGARefreshLayout;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FlyAroundActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, OnRecyclerItemClickListener {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The page number sent to the server; the rollbacks never take it below 1.
     */
    private int requestPage = 1;
    FlyAroundAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.gcs_fly_circum_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //移除背景
        getWindow().setBackgroundDrawable(null);
        initSystemBar();
        initToolbar();
        initRecycler();
        initNetData();
    }

    @Override
    protected void initToolbar() {
        fsTitlebar.setTitleText(R.string.fly_rim);
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate(){

            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                FlyAroundActivity.this.finish();
            }
        });

    }

    private void initRecycler() {
        //刷新初始化
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText(getString(R.string.loading));

        //设置RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FlyAroundAdapter(mContext, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnRecyclerItemClickListener(this);
    }

    private void initNetData() {
        if (NetUtils.isConnected(mContext)) {
            // The page size of 10 here must match the 10 in onBGARefreshLayoutBeginLoadingMore,
            // which uses it to infer whether more pages exist.
            String params = JsonParams.getFlyAroundParams(String.valueOf(requestPage), "10");
            // The base address comes from the gcs.api system property when it is set, otherwise
            // from the built-in default. tag(this) is what lets onDestroy cancel the request.
            OkHttpUtils.post(System.getProperty("gcs.api", "http://api.drone-portal.example") + "/app/FlyAround_flyAround")
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", LanguageUtils.getLanguage(mContext))
                    .params("version", "3")
                    .params("params", params)
                    .execute(new CustomCallBack(FlyAroundActivity.this, JSONObject.class));

        } else {

            ToastUtil.longToast(mContext, getString(R.string.NetworkError));
            // Offline load-more rolls back the increment made before this call, so the same page
            // is requested next time.
            if (requestPage > 1)
                requestPage--;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!adapter.getDatas().isEmpty()) {
            // The detail URL is the FlyAround_detail prefix followed by the item id;
            // WebViewActivity receives it under the url key, together with the title.
            String url = ApiUrlConstant.FlyAround_detail + adapter.getDatas().get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", getString(R.string.fly_rim));
            startActivity(WebViewActivity.class, bundle);
        }
    }

    public class CustomCallBack extends DialogCallback<JSONObject> {

        public CustomCallBack(Activity activity, Class<JSONObject> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject result, Request request, @Nullable Response response) {
            // Only status 1 counts as success; any other value takes the rollback branch.
            String status = result.optString("status");
            try {
                if (status.equals("1")) {
                    // Page 1 comes from a refresh or the first load, so it replaces the whole list
                    // and scrolls back to the top.
                    if (requestPage == 1) {
                        adapter.clear();
                        if (mRefreshLayout != null)
                            mRefreshLayout.endRefreshing();
                        // getString throws JSONException when flyarounds is missing, and the catch
                        // below handles that like a failed page.
                        List<FlyAroundModel> models = JSON.parseArray(result.getString("flyarounds"), FlyAroundModel.class);
                        adapter.addNewDatas(models);
                        mRecyclerView.smoothScrollToPosition(0);
                    } else {
                        if (mRefreshLayout != null)
                            mRefreshLayout.endLoadingMore();
                        List<FlyAroundModel> models = JSON.parseArray(result.getString("flyarounds"), FlyAroundModel.class);
                        // An empty later page adds nothing, so the count stays short and blocks
                        // further loads. For example, 20 items with page 3 empty give 20 < 30, and
                        // no page 4 is requested.
                        if (!models.isEmpty()) {
                            adapter.addMoreDatas(models);
                        }
                    }

                } else {
                    if (requestPage > 1)
                        requestPage--;
                    if (mRefreshLayout != null) {
                        mRefreshLayout.endLoadingMore();
                        mRefreshLayout.endRefreshing();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Same rollback and animation stop as a non-success status.
                if (requestPage > 1)
                    requestPage--;
                if (mRefreshLayout != null) {
                    mRefreshLayout.endLoadingMore();
                    mRefreshLayout.endRefreshing();
                }
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // super.onError runs first; the rest mirrors the other failure paths.
            super.onError(isFromCache, call, response, e);
            ToastUtil.longToast(mContext, getString(R.string.get_data_error));
            if (requestPage > 1)
                requestPage--;
            if (mRefreshLayout != null) {
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight under the tag set in initNetData.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        requestPage = 1;
        initNetData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Loads more only when every page so far was full. With requestPage 1 and 10 items, 10 >=
        // 10, so page 2 is requested; with 7 items, 7 < 10 and nothing happens.
        if (adapter.getItemCount() >= Integer.parseInt("10") * requestPage) {
            requestPage++;
            initNetData();
        }

        // Always returns false, whether or not a request was started.
        return false;
    }
}
