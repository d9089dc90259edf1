/*
 * Loads a paged list of tutorials from the FlySchool tutorial query into a RecyclerView inside a
 * pull-to-refresh layout. Tapping a row opens its URL and title in HtmlActivity. processLogic sets
 * up the list and sends the first request. Pull-down resets pageNumber to 1 and reloads; pull-up
 * asks for the next page only when the list holds full pages so far. Each reply goes through an
 * anonymous CustomCallBack that drops stale replies, then to callBackInterface, which replaces the
 * list for page 1 or appends for later pages. A bad status or a request error steps pageNumber
 * back and ends both indicators.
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
import com.selvovan.gcs.adapter.ServiceRightAdapter;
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
import com.selvovan.gcs.view.refreshlayout.BGANormalRefreshViewHolder;
import com.selvovan.gcs.view.refreshlayout.BGARefreshLayout;
import com.selvovan.okhttputil.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Serves as the delegate of mRefreshLayout and as the item-click listener of mAdapter;
 * initRecycler registers both.
 */
public class FlyEyeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        OnRecyclerItemClickListener {

    /**
     * Filled by FlyEyeFragment_ViewBinding and set back to null on unbind, which is why the
     * callbacks check it before use.
     */
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in initRecycler with no data. Every list change goes through it, and onItemClick
     * reads items back from its getDatas().
     */
    private ServiceRightAdapter mAdapter;
    /**
     * The 1-based page to request. Load-more raises it, refresh resets it to 1, and a failed
     * request steps it back by one without going below 1, so the same page is asked for again next
     * time.
     */
    private int pageNumber = 1;
    /**
     * Page size sent with each request and used by the load-more check.
     */
    private int pageCount = 10;
    /**
     * Raised for each request sent; only the reply to the latest request is handled.
     */
    private int requestSerial;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_flya_right);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // initRecycler uses both bound views without null checks, so they must be bound by the
        // time this runs.
        initRecycler();
    }

    private void initRecycler() {
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText(getString(R.string.is_loading));
        // 设置RecyclerView 的布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        mAdapter = new ServiceRightAdapter(null, screenWidth);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnRecyclerItemClickListener(this);
        // The first load runs with pageNumber still 1, so its reply takes the replace branch in
        // callBackInterface.
        initNetData();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent i = new Intent();
        // The full URL is VedioUrl followed by the item's tutorial URL. position must be a valid
        // index into the adapter's current data.
        i.putExtra("url", ApiUrlConstant.VedioUrl + mAdapter.getDatas().get(position).getTutorialurl());
        i.putExtra("title", mAdapter.getDatas().get(position).getTutorialtitle());
        startToActivity(HtmlActivity.class, i);
    }

    /**
     * Refresh asks for page 1, so its reply clears the list and scrolls to the top instead of
     * appending.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNumber = 1;     // 页数赋值回开始
        initNetData();
    }

    /**
     * Sends a request only if the list holds at least pageNumber full pages. With pageCount 10 on
     * page 1, 10 items gives 10 >= 10, so page 2 is requested; 7 items gives 7 < 10, so nothing is
     * sent. Parsing String.valueOf(pageCount) just yields pageCount. The method returns false in
     * both cases.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 说明这一页是完整的。
        if (mAdapter.getItemCount() >= (Integer.parseInt(String.valueOf(pageCount)) * pageNumber)) {
            // Raised before the request so the reply sees pageNumber > 1 and appends; a failure
            // steps it back.
            pageNumber++;
            initNetData();
        }
        return false;
    }

    /**
     * Without a connection a toast is shown, no request is made and the indicators are ended. The
     * request is tagged with this fragment so onDestroy can cancel it by tag.
     */
    private void initNetData() {
        if (NetUtils.isConnected(mContext)) {
            // The query JSON carries the fixed first argument 2 together with the current page and
            // page size, all as strings.
            String Json = JsonParams.getFlySchoolQueryJson(String.valueOf(2), String.valueOf(pageNumber), String.valueOf(pageCount));
            // Example: a refresh sends serial 3, then a load-more sends serial 4 before reply 3
            // comes in. When reply 3 arrives, requestSerial is 4, so it is ignored.
            final int serial = ++requestSerial;
            // The language from LanguageUtils is sent as the charset parameter.
            String languagType = LanguageUtils.getLanguage(mContext);
            OkHttpUtils
                    .get(ApiUrlConstant.FlySchool_tutorialQuery)
                    .tag(this)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", languagType)
                    .params("version", String.valueOf(2))
                    .params("params", Json)
                    .execute(new CustomCallBack(getActivity(), JSONObject.class, callBackInterface) {
                        // Wraps CustomCallBack's forwarding. Super is called only while this
                        // request is still the latest, so a stale reply neither changes the list
                        // nor ends the indicators.
                        @Override
                        public void onResponse(boolean isFromCache, JSONObject responJson, Request mRequest, @Nullable Response
                                response) {
                            if (serial == requestSerial) {
                                super.onResponse(isFromCache, responJson, mRequest, response);
                            }
                        }

                        // Errors are filtered the same way, so an older failing request cannot
                        // step pageNumber back after a newer one was sent.
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            if (serial == requestSerial) {
                                super.onError(isFromCache, call, response, e);
                            }
                        }
                    });
        } else {
            ToastUtil.longToast(mContext, getString(R.string.NetworkError));
            // Undoes the raise made by load-more so the next pull-up asks for the same page again;
            // page 1 stays at 1.
            if (pageNumber > 1) {
                pageNumber--;
            }
            // Both indicators are ended because this path serves refresh and load-more alike. The
            // null check covers views cleared by unbind.
            if (mRefreshLayout != null) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * Splits the work in two: CustomCallBack calls these two methods, and the callBackInterface
     * field implements them with the fragment's list logic.
     */
    private interface RightCallBackInterface {
        void onResoponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response);

        void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable
                Exception e);
    }

    /**
     * Set by an instance-field initializer, so it exists before initRecycler sends the first
     * request. It reads pageNumber when a reply arrives to decide between replacing and appending.
     */
    private RightCallBackInterface callBackInterface = new RightCallBackInterface() {
        @Override
        public void onResoponse(boolean isFromCache, JSONObject responJson, Request mRequest, @Nullable Response response) {
            try {
                // Success means status is exactly "1". Any other value goes to the error branch,
                // including a missing status, for which optString gives an empty string.
                String status = responJson.optString("status");
                responJson.optString("msg");
                // The tutorials field is read as a string and parsed below by fastjson as a JSON
                // array of FlyAcademy.
                String videoJson = responJson.optString("tutorials");

                if (status.equals("1")) {
                    if (pageNumber == 1) {
                        // Page 1 replaces the whole list: clear, then addNewDatas, then scroll
                        // back to the first row.
                        mAdapter.clear();
                        // 如果刷新就停止
                        if (mRefreshLayout != null) {
                            mRefreshLayout.endRefreshing();
                        }
                        List<FlyAcademy> acadeami = JSON.parseArray(videoJson, FlyAcademy.class);
                        mAdapter.addNewDatas(acadeami);
                        mRecyclerView.smoothScrollToPosition(0);
                    } else {
                        // 加载更多
                        if (mRefreshLayout != null) {
                            // Later pages only end the load-more footer and append; an empty page
                            // adds nothing.
                            mRefreshLayout.endLoadingMore();
                        }
                        List<FlyAcademy> acadeamis = JSON.parseArray(videoJson, FlyAcademy.class);
                        if (!acadeamis.isEmpty()) {
                            mAdapter.addMoreDatas(acadeamis);
                        }
                    }
                } else {
                    // A non-success status gets the same toast, rollback and indicator reset as a
                    // request error.
                    ToastUtil.longToast(mContext, getString(R.string.get_data_error));
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }
            } catch (Exception e) {
                // Any exception while reading or parsing the reply ends up here, and both
                // indicators are ended here as well.
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                }
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // A request failure reported by the HTTP layer: show a toast, step pageNumber back
            // unless on page 1, and end both indicators.
            ToastUtil.longToast(mContext, getString(R.string.get_data_error));
            if (pageNumber > 1) {
                pageNumber--;
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        }
    };

    /**
     * A non-static inner class. Its own callBackInterface field shadows the fragment's field and
     * is set through the constructor; initNetData subclasses it anonymously to add the serial
     * check.
     */
    public class CustomCallBack extends DialogCallback<JSONObject> {
        private RightCallBackInterface callBackInterface;

        public CustomCallBack(Activity activity, Class<JSONObject> clazz, RightCallBackInterface callBackInterface) {
            super(activity, clazz);
            this.callBackInterface = callBackInterface;
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject responJson, Request mRequest, @Nullable Response
                response) {
            // With a null interface, replies and errors do nothing.
            if (callBackInterface != null) {
                callBackInterface.onResoponse(isFromCache, responJson, mRequest, response);
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            if (callBackInterface != null) {
                callBackInterface.onError(isFromCache, call, response, e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
