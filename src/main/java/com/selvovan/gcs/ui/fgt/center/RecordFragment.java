/*
 * Shows a flight-record summary for one device. onCreate reads a serialized HistoryItem list and a
 * header map from the arguments, sums flight time and distance, and picks the device id, image and
 * name for the first record's psn. initView looks up the list header and both stats views, and
 * processLogic fills them and attaches the adapter. The scroll listener shows a fixed stats bar
 * once the list scrolls past its first row. Tapping a record posts its flight id to the flight-log
 * endpoint, and a status of "1" opens RecordActivity with the returned log string.
 */
package com.selvovan.gcs.ui.fgt.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.RecordAdapter;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.callback.DialogCallback;
import com.selvovan.gcs.manager.ImageManager;
import com.selvovan.gcs.model.HistoryItem;
import com.selvovan.gcs.ui.aty.usercenter.RecordActivity;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;
import com.selvovan.okhttputil.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RecordFragment extends BaseFragment {


    private final String TAG = "RecordFragment";
    private List<String> mList = new ArrayList<>();
    /**
     * These stats sit in sticky_title, the fixed bar in the fragment's own layout. initData writes
     * the same values into the *_sticky copies that scroll as the second list header.
     */
    private TextView text_fly_time_num;
    private TextView text_fly_meter_num;
    private TextView text_fly_times_num;

    private TextView text_fly_time_num_sticky;
    private TextView text_fly_meter_num_sticky;
    private TextView text_fly_times_num_sticky;
    private TextView text_title;
    private TextView text_subtitle;
    private ImageView image_head;
    private ImageManager mImageLoader;
    private View header;
    private View sticky;
    private View sticky_title;

    /**
     * Comes from the "itemList" argument. Because two header views come first, list position p
     * maps to index p - 2.
     */
    private List<HistoryItem> mItemList;
    @BindView(R.id.listView_record)
    ListView mListView;

    /**
     * Filled from the header map in onCreate. These stay null when there is no entry for the psn,
     * which leaves the title and subtitle empty.
     */
    private String deviceId;
    private String deviceImage;
    private String deviceName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_flyrecord);
        // The views are looked up here, before the base class's setListener reads sticky_title.
        initViews();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mImageLoader = new ImageManager(mContext.getApplicationContext());

        // initViews (run in initView) must come before initData because initData writes into the
        // views it finds; setListener comes last.
        initData();
        setListener();

    }

    @Override
    protected void setListener() {

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // firstVisibleItem counts the header views. Position 0 is the device header and 1
                // is the scrolling stats row. Once the device header is off screen, the fixed bar
                // is shown in place of the stats row.
                if (firstVisibleItem >= 1) {
                    sticky_title.setVisibility(View.VISIBLE);
                } else {
                    sticky_title.setVisibility(View.GONE);
                }

            }
        });
    }

    private void initData() {
        //飞机信息
        text_title.setText(deviceName);
        text_subtitle.setText(deviceId);

        if (allFlightTime > 0) {
            // Integer division, so a total of 150000 gives 2. A positive total under 60000 gives 0
            // and is shown as 1, so a nonzero total never reads 0. A total of 0 leaves the
            // layout's default text.
            int times = (int) (allFlightTime / 60000);
            if (times < 1) {
                text_fly_time_num.setText("1");
                text_fly_time_num_sticky.setText("1");
            } else {
                text_fly_time_num.setText(String.valueOf(times));
                text_fly_time_num_sticky.setText(String.valueOf(times));
            }
        }

        if (allFlightDistance > 0) {
            // Float formatting keeps a decimal, so 100f shows as "100.0" and 12.5f as "12.5".
            String distance = String.valueOf(allFlightDistance);
            text_fly_meter_num.setText(distance);
            text_fly_meter_num_sticky.setText(distance);
        }


        // The trip count is the number of records passed in.
        text_fly_times_num.setText(String.valueOf(mItemList.size()));
        text_fly_times_num_sticky.setText(String.valueOf(mItemList.size()));
        // The URL is deviceImage prefixed with the gcs.api system property, or with its default
        // base. fly_record_head is passed as the default resource.
        if (!TextUtils.isEmpty(deviceImage))
            mImageLoader.loadUrlImage(System.getProperty("gcs.api", "http://images.example") + deviceImage, image_head, R.mipmap.fly_record_head);



        //飞行记录
        RecordAdapter adapter = new RecordAdapter(getActivity(), mItemList);

        // Both headers are added before setAdapter, which older ListView versions require. This
        // order puts the device header at 0, the stats row at 1 and the records from 2 on, which
        // onItemClick relies on.
        mListView.addHeaderView(header);
        mListView.addHeaderView(sticky);
        mListView.setAdapter(adapter);
        // The list starts at the top, so the fixed bar starts hidden.
        sticky_title.setVisibility(View.GONE);
    }

    private void initViews() {
        // These are inflated with no parent because they become list headers.
        header = View.inflate(getActivity(), R.layout.layout_record_head, null);
        text_title = (TextView) header.findViewById(R.id.text_title);
        text_subtitle = (TextView) header.findViewById(R.id.text_subtitle);
        image_head = (ImageView) header.findViewById(R.id.image_head);

        //吸顶view
        sticky = View.inflate(getActivity(), R.layout.record_sticky, null);
        text_fly_time_num_sticky = (TextView) sticky.findViewById(R.id.text_fly_time_num);
        text_fly_meter_num_sticky = (TextView) sticky.findViewById(R.id.text_fly_meter_num);
        text_fly_times_num_sticky = (TextView) sticky.findViewById(R.id.text_fly_times_num);

        // The same ids are looked up under three different parents, so each findViewById is scoped
        // to its container.
        sticky_title = findViewById(R.id.layout_record_sticky);
        text_fly_time_num = (TextView) sticky_title.findViewById(R.id.text_fly_time_num);
        text_fly_meter_num = (TextView) sticky_title.findViewById(R.id.text_fly_meter_num);
        text_fly_times_num = (TextView) sticky_title.findViewById(R.id.text_fly_times_num);

    }

    /**
     * All three are computed once in onCreate from the argument list.
     */
    private int count = 0;
    private long allFlightTime = 0;
    private float allFlightDistance = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            mItemList = (List<HistoryItem>) getArguments().getSerializable("itemList");
            count = mItemList.size();

            for (int i = 0; i < count; i++) {
                String flightTime = mItemList.get(i).getFlighttime();
                if (!TextUtils.isEmpty(flightTime)) {

                    // A non-empty value must parse as a long, and distance below must parse as a
                    // float. Empty values are skipped, so "60000", "" and "30000" sum to 90000.
                    allFlightTime += Long.valueOf(flightTime);

                }

                String flightDistance = mItemList.get(i).getFlightdistance();
                if (!TextUtils.isEmpty(flightDistance)) {

                    allFlightDistance += Float.valueOf(flightDistance);

                }
            }

            // Maps a psn to an inner map holding DEVICE_ID, DEVICE_IMAGE and DEVICE_NAME.
            Map<String, Map<String, String>> headerMap = (Map<String, Map<String, String>>) getArguments().getSerializable("headerMap");


            if (mItemList != null && mItemList.size() > 0) {
                // Only the first record's psn selects the header entry.
                String psn = mItemList.get(0).getPsn();

                if (headerMap != null && headerMap.containsKey(psn)) {
                    deviceId = headerMap.get(psn).get("DEVICE_ID");
                    deviceImage = headerMap.get(psn).get("DEVICE_IMAGE");
                    deviceName = headerMap.get(psn).get("DEVICE_NAME");
                }

            }
        }
    }

    @OnItemClick(R.id.listView_record)
    public void onItemClick(AdapterView<?> parent, View view, int position, long i) {
        L.e(TAG, "" + position + "---i");
        // Positions 0 and 1 are the two headers. Position 2 maps to mItemList index 0.
        if (position >= 2) {
            sendRequest(mItemList.get(position - 2).getFlightid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests that sendRequest tagged with this fragment, so no callback arrives
        // after destroy.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Parses the flight-log response as a JSONObject and acts on its status field.
     */
    private class FlyLogCallback extends DialogCallback<JSONObject> {

        public FlyLogCallback(Activity activity, Class<JSONObject> clazz) {


            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {

            try {
                String status = object.optString("status");
                // optString returns "" when a key is missing, so a missing status takes the error
                // branch.
                String flightlog = object.optString("flightlog");
                // Only "1" opens the log page. Any other status shows the data error toast.
                if (status.equals("1")) {
                    Intent intent = new Intent(getActivity(), RecordActivity.class);

                    intent.putExtra("flightlog", flightlog);
                    startActivity(intent);
                } else {
                    ToastUtil.longToast(getActivity(), getActivity().getString(R.string.get_data_error));
                }

            } catch (Exception e) {
                // Any exception thrown while handling the response is printed and swallowed.
                e.printStackTrace();
            }

        }
    }


    private void sendRequest(String logid) {
        // With no connection, only a toast is shown and no request is made.
        if (NetUtils.isConnected(getActivity().getApplicationContext())) {
            String LoginJson = JsonParams.getFlyRecordLogJson(logid);
            // tag(this) links the request to the cancelTag call in onDestroy.
            PostRequest postRequest = OkHttpUtils.post(ApiUrlConstant.Record_flylog).tag(this).cacheMode(CacheMode.DEFAULT).
                    params("appkey", "YOUR_APP_KEY").params("device", "1").params("charset",
                    LanguageUtils.getLanguage(mContext.getApplicationContext())).params("version", "3");
            // The params value is the JSON that JsonParams builds from the flight id.
            postRequest.params("params", LoginJson).execute(new FlyLogCallback(mActivity, JSONObject.class));

        } else {
            ToastUtil.longToast(getActivity(), getActivity().getString(R.string.NetworkError));
        }

    }

}
