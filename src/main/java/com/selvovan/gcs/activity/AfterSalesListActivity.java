/*
 * Shows the stored user's after-sales orders. onCreate shows a progress dialog and then posts the
 * user id to the after-sales list endpoint. The response's status field and the parsed Results
 * fill mOrderList, which backs a RecyclerView adapter. Row taps go through onItemClick, which
 * stores the chosen order's singleId under AFTERSALES_SINGLEID and opens AfterSalesListDetail with
 * a detail URL. Each failure branch dismisses the progress dialog and shows a toast instead.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blueware.agent.android.instrumentation.GsonInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.google.gson.Gson;
import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.AfterSalesListAdapter;
import com.selvovan.gcs.model.AfterSalesListModel;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.net.Utils;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后服务列表界面
 */

public class AfterSalesListActivity extends RequestActivity  implements AdapterView.OnItemClickListener {
    private UINavigationView mUINavigationView;
    private RecyclerView mListView;
    private AfterSalesListAdapter mAdapter;
    /**
     * Holds the parsed orders in server order; onItemClick indexes it by row position, so it must
     * stay the array the adapter was built from.
     */
    private AfterSalesListModel[] mOrderList;
    private CustomProgress mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftersales_list);
        // The progress dialog is created before getListRequest runs, so every callback branch can
        // dismiss it.
        mProgress = CustomProgress.show(AfterSalesListActivity.this, getString(R.string.prompt), true, null,true);
        initView();
        initListener();
        getListRequest();
    }

    /**
     * 实始化控件
     */
    private void initView() {
        mUINavigationView = (UINavigationView)findViewById(R.id.navigation);
        mUINavigationView.setLeftImageResource(R.drawable.back_icon);
        mUINavigationView.setTitle(R.string.after_sales_list);
        mListView = (RecyclerView)findViewById(R.id.mAfterSalesList);
        // A RecyclerView shows nothing without a layout manager, so one is set here before any
        // adapter arrives.
        mListView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 实现点击监听
     */
    private void initListener() {
        mUINavigationView.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AfterSalesListActivity.this.finish();
            }
        });
    }

    private void getListRequest(){
        // The params form field carries a JSON string built from the user id held in Preferences.
        String params_str = CreateJson.getOrderListJson(Preferences.getInstance(this).getUserId());
        // Without a network the request is skipped, and the else branch dismisses the dialog and
        // shows NetworkError.
        if (Utils.isNetworkAvailable(this)) {

            // Sends a form-encoded POST with fixed appkey, device 1 and charset zh fields plus the
            // JSON params, and handles the outcome in the StringCallback below.
            OkHttpUtils.post()
                    .url(InterfaceUtils.AfterSale_List)
                    .addParams("appkey", InterfaceUtils.APPKEY)
                    .addParams("device","1")
                    .addParams("charset", "zh")
                    .addParams("params", params_str)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // Transport failures end here: the dialog is closed and the generic
                            // get_data_error toast is shown.
                            LogUtil.e("list","list==>error");
                            if (mProgress != null){
                                mProgress.dismiss();
                            }
                            ToastUtil.longToast(AfterSalesListActivity.this,getString(R.string.get_data_error));
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            LogUtil.e("aaa", "aaa--"+s);
                            // An empty body counts as a failure and is handled in the last else.
                            if (!TextUtils.isEmpty(s)){
                                try {
                                    JSONObject jsonObject = JSONObjectInstrumentation.init(s);
                                    String status = jsonObject.optString("status");
                                    String msg	 = jsonObject.optString("msg");
                                    // Only status "1" is success; a missing status reads as an
                                    // empty string through optString and falls to the error
                                    // branch.
                                    if (status.equals("1")){
                                        Gson gson = new Gson();
                                        // The same body is parsed twice: once as a JSONObject for
                                        // the status, then by Gson into Results for the order
                                        // array.
                                        Results mResult = GsonInstrumentation.fromJson(gson, s, Results.class);
                                        mOrderList = mResult.getAfterSaleList();
                                        // A success with a null or empty list shows ParseError
                                        // rather than an empty screen.
                                        if (mOrderList != null && mOrderList.length > 0) {
                                            // The adapter is a RecyclerView one: its row taps go to onItemClick.
                                            mAdapter = new AfterSalesListAdapter(AfterSalesListActivity.this,Arrays.asList(mOrderList));
                                            mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                                                @Override
                                                public void onItemClick(View v, int position) {
                                                    // Adapts the RecyclerView callback to the
                                                    // AdapterView signature: parent is null and the
                                                    // position doubles as the id, neither of which
                                                    // onItemClick uses.
                                                    AfterSalesListActivity.this.onItemClick(null, v, position, position);
                                                }
                                            });
                                            mListView.setAdapter(mAdapter);
                                            if (mProgress!=null){
                                                mProgress.dismiss();
                                            }
                                        }else{
                                            if (mProgress!=null){
                                                mProgress.dismiss();
                                            }
                                            ToastUtil.longToast(AfterSalesListActivity.this,getString(R.string.ParseError));
                                        }

                                    }else{
                                        if (mProgress != null){
                                            mProgress.dismiss();
                                        }
                                        ToastUtil.longToast(AfterSalesListActivity.this,getString(R.string.get_data_error));
                                    }
                                } catch (JSONException e) {
                                    // A malformed body lands here and is treated like a server
                                    // error.
                                    e.printStackTrace();
                                    if (mProgress != null){
                                        mProgress.dismiss();
                                    }
                                    ToastUtil.longToast(AfterSalesListActivity.this,getString(R.string.get_data_error));
                                }
                            }else{
                                if (mProgress != null ){
                                    mProgress.dismiss();
                                }
                                ToastUtil.longToast(AfterSalesListActivity.this,getString(R.string.get_data_error));
                            }

                        }
                    });

        }else{
            if (mProgress != null ){
                mProgress.dismiss();
            }
            ToastUtil.longToast(this,getString(R.string.NetworkError));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any stored id is removed before the new one is saved under the same key.
        MySharedPreferences.removeData("AFTERSALES_SINGLEID");
        // position maps straight into mOrderList because the adapter list is Arrays.asList over
        // that same array.
        String singleId = mOrderList[position].getSingleId();
        MySharedPreferences.saveData("AFTERSALES_SINGLEID",singleId);
        Intent intent = new Intent();
        // The id is wrapped in double quotes inside the query: for singleId 42 the extra becomes
        // AfterSale_Detail?singleId="42".
        intent.putExtra("url",InterfaceUtils.AfterSale_Detail +"?singleId="+"\""+singleId+"\"");
        LogUtil.e("===","===url"+InterfaceUtils.AfterSale_Detail +"?singleId="+"\""+singleId+"\"");
        // AfterSalesListDetail reads these url and title extras in getIntentData.
        intent.putExtra("title",getString(R.string.form_detail));
        startActivity(intent,AfterSalesListDetail.class);
    }
}
