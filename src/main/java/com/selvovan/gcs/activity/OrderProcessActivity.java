/*
 * Loads an after-sales order timeline from the server and shows it in a pull-to-refresh list. The
 * id it asks for is read from MySharedPreferences under "AFTERSALES_SINGLEID". The first request
 * runs from onCreate, and later requests run only from a pull-to-refresh. Each successful reply
 * builds a new TimelineAdapter over the returned array, so it replaces the list instead of adding
 * to it. The isRefresh flag controls whether the callback finishes the refresh layout. Every reply
 * branch also dismisses the progress dialog shown in onCreate.
 */
package com.selvovan.gcs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.TimelineAdapter;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.model.OrderProcessModel;
import com.selvovan.gcs.net.Utils;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.view.CustomProgress;
import com.selvovan.gcs.view.PullToRefreshLayout;
import com.selvovan.gcs.view.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderProcessActivity extends RequestActivity implements PullToRefreshLayout.OnRefreshListener {
    private UINavigationView mUINavigationView;
    private TimelineAdapter timelineAdapter;
    private PullableListView mListView;
    private PullToRefreshLayout mRefreshLayout;
    private CustomProgress mProgress;
    /**
     * This is 1 while a pull-to-refresh has been requested and 0 otherwise. onRefresh sets it and
     * onResume clears it. Callbacks call refreshFinish only when it is 1, so the initial load from
     * onCreate leaves the layout untouched.
     */
    private int isRefresh = 0;
    private LinearLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderprocess);
        mProgress = CustomProgress.show(this, getString(R.string.prompt), true, null, true);
        initView();
        initListener();
        orderProcessRequest();
    }

    private void initView() {
        mUINavigationView = (UINavigationView) findViewById(R.id.navigation);
        mUINavigationView.setLeftImageResource(R.drawable.back_icon);
        mUINavigationView.setTitle(getString(R.string.order_process));

        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_orderrecord);
        mListView = (PullableListView) findViewById(R.id.record_content_view);
        mLayout = (LinearLayout) findViewById(R.id.layout_noorderinfo);
    }

    private void initListener() {
        mUINavigationView.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(this);
    }

    // refreshFinish: 0 = success, 1 = failure
    private void orderProcessRequest() {
        // If no id is stored, the empty string is sent as the single id; the request still goes
        // out.
        String singleId = MySharedPreferences.getString("AFTERSALES_SINGLEID", "");
        String params = CreateJson.getOrderProcessJson(singleId);
        // Unlike onRefresh, this path does not check the network first, so the initial load goes
        // straight to the request and reports failures through onError.
        OkHttpUtils.post()
                .url(InterfaceUtils.AfterSale_TimeLine)
                .addParams("appkey", InterfaceUtils.APPKEY)
                .addParams("device", "1")
                .addParams("charset", "zh")
                .addParams("params", params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                if (isRefresh == 1) {
                    mRefreshLayout.refreshFinish(1);
                }
                ToastUtil.longToast(OrderProcessActivity.this, getString(R.string.get_data_error));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("----", "-->" + response);
                if (TextUtils.isEmpty(response)) {
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                    if (isRefresh == 1) {
                        mRefreshLayout.refreshFinish(1);
                    }
                    ToastUtil.longToast(OrderProcessActivity.this, getString(R.string.get_data_error));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.optString("status");
                        jsonObject.optString("msg");
                        if (status.equals("1")) {
                            Gson gson = new Gson();
                            Results mResult = gson.fromJson(response, Results.class);
                            OrderProcessModel[] mTimeLine = mResult.getTimeline();
                            // A success status with a missing or empty timeline is treated as a
                            // failure and shows ParseError. The adapter already on screen, if any,
                            // stays in place.
                            if (mTimeLine != null && mTimeLine.length > 0) {
                                if (mProgress != null) {
                                    mProgress.dismiss();
                                }
                                if (isRefresh == 1) {
                                    mRefreshLayout.refreshFinish(0);
                                }
                                // A fresh adapter is set on every success, so a refresh shows only
                                // the latest timeline.
                                timelineAdapter = new TimelineAdapter(OrderProcessActivity.this, mTimeLine);
                                mListView.setAdapter(timelineAdapter);
                            } else {
                                if (mProgress != null) {
                                    mProgress.dismiss();
                                }
                                if (isRefresh == 1) {
                                    mRefreshLayout.refreshFinish(1);
                                }
                                ToastUtil.longToast(OrderProcessActivity.this, getString(R.string.ParseError));
                            }
                        } else {
                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                            if (isRefresh == 1) {
                                mRefreshLayout.refreshFinish(1);
                            }
                            ToastUtil.longToast(OrderProcessActivity.this, getString(R.string.get_data_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mProgress != null) {
                            mProgress.dismiss();
                        }
                        if (isRefresh == 1) {
                            mRefreshLayout.refreshFinish(1);
                        }
                        ToastUtil.longToast(OrderProcessActivity.this, getString(R.string.get_data_error));
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and each time the screen returns to the foreground, leaving the flag
        // at 0 until the next pull.
        isRefresh = 0;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Without a network no request is sent; the pull is closed with failure code 1 and a
        // network error toast is shown.
        if (Utils.isNetworkAvailable(this)) {
            isRefresh = 1;
            orderProcessRequest();
        } else {
            pullToRefreshLayout.refreshFinish(1);
            ToastUtil.longToast(this, getString(R.string.NetworkError));
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more sends no request; the pull is closed at once with refreshFinish and code 0.
        pullToRefreshLayout.refreshFinish(0);
    }
}
