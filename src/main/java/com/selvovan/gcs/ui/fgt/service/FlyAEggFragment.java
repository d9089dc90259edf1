/*
 * Shows a pull-to-refresh list of tutorials fetched from a paged server query and opens the chosen
 * one in HtmlActivity. Refreshing resets to page one and replaces the list; loading more asks for
 * the next page of ten only when the list is full so far, and appends that page. Each request goes
 * through CustomCallBack, which drops replies that are not for the newest request and passes the
 * rest to leftCallBackInterface, where the list and page counter are updated. Every failure path
 * steps pageNumber back one page, never below one, and ends both the refresh and load-more
 * indicators. Requests are tagged with the fragment and cancelled in onDestroy.
 */
package com.selvovan.gcs.ui.fgt.service;

import android.app.Activity;
import android.content.Intent;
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
import com.selvovan.gcs.adapter.FlyAcademyAdapter;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.model.FlyAcademy;
import com.selvovan.gcs.ui.aty.service.HtmlActivity;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.refreshlayout.BGANormalRefreshViewHolder;
import com.selvovan.gcs.view.refreshlayout.BGARefreshLayout;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

//飞校左边的fragment
public class FlyAEggFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, OnRecyclerItemClickListener {
    /**
     * Filled by FlyAEggFragment_ViewBinding and set to null by its unbind, which is why later code
     * checks it for null before use.
     */
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private FlyAcademyAdapter mAdapter;
    /**
     * One-based page that the latest request asks for. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pageNumber = 1;
    /**
     * Raised for each request sent; only the reply to the latest request is handled.
     */
    private int requestSerial;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_flya_left);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initRecycler();
    }

    /**
     * Must run after the views are bound, since it uses mRefreshLayout and mRecyclerView directly.
     */
    private void initRecycler() {
        mRefreshLayout.setDelegate(this);
        // 在这里使用自定义的 RefreshViewHolder
        // 设置下拉刷新和上拉加载更多的风格
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);

        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText(getString(R.string.is_loading));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        int width = ScreenUtils.getScreenWidth(mContext);
        // The adapter starts with no data; the first page arrives later through the callback.
        mAdapter = new FlyAcademyAdapter(null, width);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnRecyclerItemClickListener(this);
        // Requests page one at startup, using pageNumber's initial value of 1.
        initNetData();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, int pos) {
        Intent intent = new Intent();
        intent.putExtra("url", ApiUrlConstant.VedioUrl + mAdapter.getDatas().get(pos).getTutorialurl());
        intent.putExtra("title", mAdapter.getDatas().get(pos).getTutorialtitle());
        startToActivity(HtmlActivity.class, intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //初始化网络信息
        pageNumber = 1;
        initNetData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A full list holds ten items per loaded page, so more items are requested only in that
        // case. With pageNumber 2 and 20 items, page 3 is fetched; with 17 items the last page was
        // short and nothing is sent.
        if (mAdapter.getItemCount() >= (Integer.parseInt("10") * pageNumber)) {
            pageNumber += 1;
            initNetData();
            // Both branches return false, so whether a request was sent is not shown in the return
            // value.
            return false;
        }
        return false;
    }

    private void initNetData() {
        if (NetUtils.isConnected(mContext)) {
            // The query JSON carries the fixed first argument "1", the current page, and a page
            // size of "10". That page size matches the count check in
            // onBGARefreshLayoutBeginLoadingMore.
            String json = JsonParams.getFlySchoolQueryJson(String.valueOf(1), String.valueOf(pageNumber), "10");
            // Captured for each request so the callback below can compare it with the current
            // serial.
            final int serial = ++requestSerial;
            String language = LanguageUtils.getLanguage(mContext);
            OkHttpUtils.get(ApiUrlConstant.FlySchool_tutorialQuery)
                    .tag(this)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", language)
                    .params("version",  String.valueOf(2))
                    .params("params", json)
                    .execute(new CustomCallBack(getActivity(), JSONObject.class, leftCallBackInterface) {
                        @Override
                        public void onResponse(boolean isFromCache, JSONObject o, Request request, @Nullable Response response) {
                            // A stale reply is dropped: for example, a reply to serial 3 that
                            // arrives after request 4 was sent. It therefore cannot overwrite the
                            // list or change pageNumber.
                            if (serial == requestSerial) {
                                super.onResponse(isFromCache, o, request, response);
                            }
                        }

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            if (serial == requestSerial) {
                                super.onError(isFromCache, call, response, e);
                            }
                        }
                    });
        } else {
            ToastUtil.longToast(mContext, getString(R.string.NetworkError));
            // The page raised for this load-more is given back, so the next attempt asks for the
            // same page again; page one is kept as is.
            if (pageNumber > 1) {
                pageNumber -= 1;
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * Adapts DialogCallback to LeftCallBackInterface, and does nothing when the interface it holds
     * is null.
     */
    private class CustomCallBack extends DialogCallback<JSONObject> {
        /**
         * Shadows the fragment field of the same name and holds whatever the constructor receives.
         */
        private LeftCallBackInterface leftCallBackInterface;

        private CustomCallBack(Activity activity, Class<JSONObject> clazz, LeftCallBackInterface leftCallBackInterface) {
            super(activity, clazz);
            this.leftCallBackInterface = leftCallBackInterface;
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject o, Request request, @Nullable Response response) {
            if (leftCallBackInterface != null) {
                leftCallBackInterface.onResoponse(isFromCache, o, request, response);
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            if (leftCallBackInterface != null) {
                leftCallBackInterface.onError(isFromCache, call, response, e);
            }
        }
    }

    private interface LeftCallBackInterface {
        void onResoponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response);

        void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e);
    }

    private LeftCallBackInterface leftCallBackInterface = new LeftCallBackInterface() {
        @Override
        public void onResoponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            // Any exception here, including a failure to parse the tutorials string, is caught
            // below and treated like a failed request.
            try {
                L.w("flyaegg", "jsonObject" + object.toString());
                String status = object.optString("status");
                String tutorials = object.optString("tutorials");
                // Only status "1" counts as success. Any other value, including a missing status
                // that optString reads as an empty string, takes the error branch.
                if (status.equals("1")) {
                    // Page one replaces the whole list and scrolls to the top; later pages are
                    // appended.
                    if (pageNumber == 1) {
                        mAdapter.clear();
                        if (mRefreshLayout != null)
                            mRefreshLayout.endRefreshing();
                        List<FlyAcademy> list = JSON.parseArray(tutorials, FlyAcademy.class);
                        mAdapter.addNewDatas(list);
                        mRecyclerView.smoothScrollToPosition(0);
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.endLoadingMore();
                        }
                        List<FlyAcademy> list = JSON.parseArray(tutorials, FlyAcademy.class);
                        // An empty later page leaves the list unchanged. For example, with 20
                        // items and pageNumber 3, the count check needs 30 items, so no further
                        // pages are requested.
                        if (!list.isEmpty()) {
                            mAdapter.addMoreDatas(list);
                        }
                    }
                } else {
                    ToastUtil.longToast(mContext, getString(R.string.get_data_error));
                    if (pageNumber > 1) {
                        pageNumber -= 1;
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (pageNumber > 1) {
                    pageNumber -= 1;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                }
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // On a network or server failure, applies the same page rollback and indicator reset
            // as the error branch of onResoponse.
            ToastUtil.longToast(mContext, getString(R.string.get_data_error));
            if (pageNumber > 1) {
                pageNumber -= 1;
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any requests still in flight that were tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
    }


}
