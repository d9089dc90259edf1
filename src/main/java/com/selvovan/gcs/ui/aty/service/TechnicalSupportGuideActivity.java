/*
 * Shows a list of device types fetched from the server and opens a detail screen when certain
 * entries are tapped. initViews sets up the title bar and the list, then posts a request. The
 * callback replaces the adapter's contents with the parsed "deviceTypes" array and keeps that list
 * in mData. The click handler later reads mData by position to pass a "ts_types" string to
 * TechnicalSupportActivity.
 */
package com.selvovan.gcs.ui.aty.service;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.TechnicalSupportGuideAdapter;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.model.DeviceTypes;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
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

public class TechnicalSupportGuideActivity extends BaseActivity implements OnRecyclerItemClickListener {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created with no data; it is filled only by a response whose status is "1".
     */
    private TechnicalSupportGuideAdapter mAdpter;
    /**
     * Stays null until the first successful response, and is replaced on each later one;
     * onItemClick indexes into it by list position.
     */
    private List<DeviceTypes> mData;

    @Override
    protected int getContentView() {
        return R.layout.gcs_technical_support_guide_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The recycler view and adapter are set up before initNetData, because the response
        // callback writes straight into mAdpter.
        initSystemBar();
        initToolbar();
        initRecyclerView();
        initNetData();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdpter = new TechnicalSupportGuideAdapter(this, null);
        mRecyclerView.setAdapter(mAdpter);
        mAdpter.setOnRecyclerItemClickListener(this);
    }

    private void initNetData() {
        // With no connection no request is sent and only a toast appears, so the list stays empty
        // and mData stays null.
        if(NetUtils.isConnected(mContext)){
            // The request is tagged with this activity so that cancelTag in onDestroy can find it.
            // The "charset" parameter carries the current language from LanguageUtils.
            PostRequest postRequest = OkHttpUtils.<JSONObject>post(ApiUrlConstant.DeviceType_list)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey",  "YOUR_APP_KEY")
                    .params("device", "1")
                    .params("charset", LanguageUtils.getLanguage(mContext))
                    .params("version", "3");
            postRequest.execute(new DeviceRequestCallback(this, JSONObject.class));
        }else{
            ToastUtil.longToast(mContext,getString(R.string.NetworkError));
        }
    }

    /**
     * Passes JSONObject.class up to DialogCallback as the type the response body is delivered as.
     */
    private class DeviceRequestCallback extends DialogCallback<JSONObject> {

        public DeviceRequestCallback(Activity activity, Class<JSONObject> jsoPnObjectClass) {
            super(activity, jsoPnObjectClass);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            try {
                // Only the string "1" counts as success; any other value, including a missing key,
                // goes to the error toast.
                if(object.optString("status").equals("1")){
                    // Clearing first means a second response replaces the list rather than
                    // appending to it.
                    mAdpter.clear();
                    mData = JSON.parseArray(object.optString("deviceTypes"), DeviceTypes.class);
                    mAdpter.addNewDatas(mData);
                    mRecyclerView.smoothScrollToPosition(0);
                }else{
                    ToastUtil.longToast(mContext,getString(R.string.get_data_error));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Request failures show the same toast as a non-"1" status.
            ToastUtil.longToast(mContext,getString(R.string.get_data_error));
        }
    }

    @Override
    protected void initToolbar() {
        fsTitlebar.setTitleText(R.string.technical_support);
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        // The left title-bar action runs the delegate's default handling and then closes the
        // screen.
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions 0 and 2 open the detail screen, position 1 only shows a toast, and any other
        // position does nothing.
        switch (position){
            case 0:
                mIntentClick(position);
                break;

            case 1:
               ToastUtil.longToast(mContext,getString(R.string.In_construction));//施工中
                break;

            case 2:
                mIntentClick(position);
                break;

            default:
                break;
        }
    }

    /**
     * Takes the ts_types of the item at the tapped position and hands it to
     * TechnicalSupportActivity under the key "ts_types". Nothing happens when the loaded list is
     * empty.
     */
    private void mIntentClick(int position) {
        if(!mData.isEmpty()){
            String ts_types = mData.get(position).getTs_types();
            Bundle bundle = new Bundle();
            bundle.putString("ts_types",ts_types);
            startActivity(TechnicalSupportActivity.class,bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity from initNetData.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
