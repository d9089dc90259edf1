/*
 * Lists device types fetched from the server and routes the user to their support categories.
 * sendRequest posts appkey, device "1" and the language as charset with OkHttpUtils instead of the
 * inherited request path, and netCallback is left empty. A response whose status is "1" is parsed
 * whole with Gson into Results, and its device types fill the list. Other outcomes hide the
 * progress indicator and at most show a toast. Tapping the first row opens
 * TechnicalSupportActivity with that device's ts_types, the second row only reports that it is
 * under construction, and other rows do nothing.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.TechnicalGuideAdapter;
import com.selvovan.gcs.model.DeviceTypes;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.net.Utils;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.tools.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 技术支持 Activity
 */
public class TechnicalSupportGuideActivity extends RequestActivity implements AdapterView.OnItemClickListener {


    private ListView mListView;
    private UINavigationView mToolBar;
    /**
     * Stays null until a successful response arrives; onItemClick checks it before use.
     */
    private DeviceTypes[] mDeviceTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technical_support_guide);
        showProgress();
        initViews();
        setListener();
        sendRequest();
    }

    /**
     * 访问网络
     */
    private void sendRequest() {
        // Without a network the request is skipped, and the progress shown in onCreate is hidden
        // here so it does not stay up.
        if (Utils.isNetworkAvailable(this)) {
            OkHttpUtils.post()
                    .url(InterfaceUtils.URL + InterfaceUtils.DeviceType_queryDeviceList)
                    .addParams("appkey", InterfaceUtils.APPKEY)
                    .addParams("device", "1")
                    .addParams("charset", MyUtils.getLanguage(this))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            LogUtil.e("technical", "error");
                            hideProgress();
                            ToastUtil.longToast(TechnicalSupportGuideActivity.this, getString(R.string.get_data_error));
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            hideProgress();
                            // An empty body only hides the progress; nothing is shown to the user.
                            if (!TextUtils.isEmpty(s)) {
                                LogUtil.e("technical", s);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String status = jsonObject.optString("status");
                                    String msg = jsonObject.optString("msg");
                                    // A status other than "1" leaves the list empty with no
                                    // message; msg is read but not displayed.
                                    if (status.equals("1")) {

                                        // 解析Json
                                        Gson gson = new Gson();
                                        // Gson parses the full body string again, so the device
                                        // type array must sit in the same JSON object that carries
                                        // status.
                                        Results mResults = gson.fromJson(s, Results.class);
                                        mDeviceTypes = mResults.getDeviceTypes();

                                        // A successful status with a null or empty array is
                                        // handled like a failure and shows the data error toast.
                                        if (mDeviceTypes != null && mDeviceTypes.length > 0) {
                                            mListView.setAdapter(new TechnicalGuideAdapter(TechnicalSupportGuideActivity.this, mDeviceTypes));
                                        } else {
                                            ToastUtil.longToast(TechnicalSupportGuideActivity.this, getString(R.string.get_data_error));
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed body is only logged; the user sees neither a
                                    // list nor a toast.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            hideProgress();
            ToastUtil.longToast(this, getString(R.string.NetworkError));
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        mToolBar.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView.setOnItemClickListener(this);
    }

    /**
     * 找到控件
     */
    private void initViews() {
        mToolBar = (UINavigationView) findViewById(R.id.navigation);
        mToolBar.setLeftImageResource(R.drawable.back_icon);
        mToolBar.setTitle(getString(R.string.technical_support));

        mListView = (ListView) findViewById(R.id.mListView);

    }


    @Override
    protected void netCallback(int what, int arg, Object result) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Row positions are fixed in code: position 0 always reads mDeviceTypes[0], and later
        // server entries are never used.
        if (position == 0) {
            if (mDeviceTypes != null && mDeviceTypes.length > 0) {
                String ts_types = mDeviceTypes[position].getTs_types();
                Intent intent = new Intent(this, TechnicalSupportActivity.class);
                intent.putExtra("ts_types", ts_types);
                startActivity(intent);
            }

        } else if (position == 1) {
            // Row 1 shows this toast whether or not data loaded.
            ToastUtil.longToast(this, getString(R.string.In_construction));
        }

    }
}
