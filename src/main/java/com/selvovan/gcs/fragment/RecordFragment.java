/*
 * Shows the flight records of one aircraft, built from a Serializable map passed in the arguments.
 * onCreate turns the map's keys into a FlightHistorys summary and its values into HistoryItem
 * rows. onCreateView then builds and sizes the views, fills in the totals and attaches the
 * adapter, so onCreate must run first. Two inflated headers sit above the rows: a device header
 * and a statistics block with column titles. A copy of that block in the fragment layout is shown
 * over the list once the device header scrolls away. Tapping a row opens RecordActivity with a log
 * from the map, or requests the log by flight id; netCallback opens RecordActivity or shows an
 * error toast.
 */
package com.selvovan.gcs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.RecordActivity;
import com.selvovan.gcs.adapter.RecordAdapter;
import com.selvovan.gcs.bean.FlightHistorys;
import com.selvovan.gcs.model.HistoryItem;
import com.selvovan.gcs.net.cache.BitmapCache;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.net.response.ReqType;
import com.selvovan.gcs.net.response.RequestTool;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordFragment extends RequestFragment implements AdapterView.OnItemClickListener {

    private final String TAG = "RecordFragment";

    private ListView mListView;

    private RecordAdapter mAdapter;

    private ImageLoader mImageLoader;

    private RequestQueue mQueue;

    /**
     * Each value is one flight's JSON. Its key may carry the comma-separated aircraft summary, and
     * the map is also looked up by flightDate + aircraftid for rows that have no flight id.
     */
    private Map<String, String> mMap;

    /**
     * Raw JSON values in the map's iteration order, before parsing.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * Parsed rows; list position minus the two headers indexes this list.
     */
    private List<HistoryItem> mItemList;

    /**
     * Aircraft summary shown in the header and both statistics blocks; always created in onCreate.
     */
    private FlightHistorys data;

    private ImageView image_back;
    private NetworkImageView image_head;
    private TextView text_title;
    private TextView text_subtitle;

    /**
     * These three belong to the overlay copy found in sticky_title, despite lacking the _sticky
     * suffix.
     */
    private TextView text_fly_time_num;
    private TextView text_fly_meter_num;
    private TextView text_fly_times_num;

    /**
     * These three belong to the statistics block inside the list, the one inflated as sticky.
     */
    private TextView text_fly_time_num_sticky;
    private TextView text_fly_meter_num_sticky;
    private TextView text_fly_times_num_sticky;

    /**
     * First list header, at position 0: back button, device image, name and id.
     */
    private View header;

    /**
     * Second list header, at position 1: totals and column titles that scroll with the rows.
     */
    private View sticky;

    /**
     * Overlay from the fragment layout with the same child ids as sticky, hidden until the list
     * scrolls.
     */
    private View sticky_title;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_flyrecord, container, false);
        initViews(view);
        initData();
        setListener();
        return view;
    }

    @Override
    protected void netCallback(int what, int arg, Object result) {
        // The result must be a String; what == 0 is taken as success, and arg is not read.
        String mResults = (String) result;
        if (what == 0) {
            LogUtil.e(TAG, "22222===" + mResults);
            Intent intent = new Intent(getActivity(), RecordActivity.class);
            intent.putExtra("flightlog", mResults);
            startActivity(intent);
        } else {
            ToastUtil.longToast(getActivity(), getActivity().getString(R.string.get_data_error));
        }
    }


    private void setListener() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Once position 0 (the device header) is fully out of view, the overlay is shown
                // so the totals and column titles stay pinned at the top.
                if (firstVisibleItem >= 1) {
                    sticky_title.setVisibility(View.VISIBLE);
                } else {
                    sticky_title.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initData() {
        text_title.setText(data.getDevicename());
        text_subtitle.setText(data.getDeviceid());

        String flightTime = data.getAllflighttime();

        if (!TextUtils.isEmpty(flightTime)) {
            // Total flight time is read as milliseconds and cut to whole minutes, e.g. "150000"
            // gives 2. Anything under a minute, e.g. "30000", shows 1. Text that is not a number
            // throws NumberFormatException, and an empty value leaves both fields unchanged.
            int time_minute = (int) (Double.valueOf(flightTime) / 60000);
            if (time_minute < 1) {
                text_fly_time_num.setText("1");
                text_fly_time_num_sticky.setText("1");
            } else {
                text_fly_time_num.setText(String.valueOf(time_minute));
                text_fly_time_num_sticky.setText(String.valueOf(time_minute));
            }
        }

        // Distance is shown exactly as received, without conversion.
        text_fly_meter_num.setText(data.getAllflightdistance());
        text_fly_meter_num_sticky.setText(data.getAllflightdistance());

        // The flight count is the number of parsed rows, so entries whose JSON failed to parse are
        // not counted.
        text_fly_times_num.setText(String.valueOf(mItemList.size()));
        text_fly_times_num_sticky.setText(String.valueOf(mItemList.size()));

        String imageUrl = data.getDeviceimage();

        // The image URL is the InterfaceUtils.IMAGE prefix followed by the stored device image
        // value.
        image_head.setImageUrl(InterfaceUtils.IMAGE + imageUrl, mImageLoader);
        image_head.setDefaultImageResId(R.drawable.fly_record_head);
        image_head.setErrorImageResId(R.drawable.fly_record_head);

        mAdapter = new RecordAdapter(getActivity(), mItemList);

        // Headers are added before setAdapter; on older platform versions adding them later
        // throws. Their order fixes positions 0 and 1, which onItemClick skips.
        mListView.addHeaderView(header);
        mListView.addHeaderView(sticky);
        mListView.setAdapter(mAdapter);

        // The list starts at the top, so the overlay starts hidden.
        sticky_title.setVisibility(View.GONE);
    }

    private void initViews(View view) {

        ScreenUtil mScreenUtil = new ScreenUtil(getActivity());

        // Sizes are scaled from a 750-px-wide design to the real screen width, e.g. on a 1080 px
        // screen size 40 becomes 57.6 px and width 645 becomes 928 px after truncation.
        float textSize40 = (float) (mScreenUtil.getScreenWidth() / 750.0 * 40);
        float textSize36 = (float) (mScreenUtil.getScreenWidth() / 750.0 * 36);
        float textSize30 = (float) (mScreenUtil.getScreenWidth() / 750.0 * 30);
        float textSize28 = (float) (mScreenUtil.getScreenWidth() / 750.0 * 28);
        float textSize24 = (float) (mScreenUtil.getScreenWidth() / 750.0 * 24);

        int px_645 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 645);
        int px_302 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 302);
        int px_70 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 70);
        int px_30 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 30);
        int px_24 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 24);

        header = View.inflate(getActivity(), R.layout.layout_record_head, null);

        image_back = (ImageView) header.findViewById(R.id.image_back);
        mScreenUtil.setComponentSize(image_back, 88, 88);

        image_head = (NetworkImageView) header.findViewById(R.id.image_head);

        // This cast assumes image_head sits in a RelativeLayout; any other parent makes it throw
        // ClassCastException.
        RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) image_head.getLayoutParams();
        pagerParams.height = px_302;
        pagerParams.width = px_645;
        pagerParams.setMargins(0, px_30, 0, px_30);
        image_head.setLayoutParams(pagerParams);

        text_title = (TextView) header.findViewById(R.id.text_title);
        text_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize40);

        text_subtitle = (TextView) header.findViewById(R.id.text_subtitle);
        text_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);

        RelativeLayout.LayoutParams subParams = (RelativeLayout.LayoutParams) text_subtitle.getLayoutParams();
        subParams.setMargins(0, px_24, 0, 0);
        text_subtitle.setLayoutParams(subParams);

        // The in-list block and the overlay get the same sizes and margins view by view, so they
        // look identical when the overlay takes over.
        sticky = View.inflate(getActivity(), R.layout.record_sticky, null);
        TextView text_fly_time_sticky = (TextView) sticky.findViewById(R.id.text_fly_time);
        text_fly_time_sticky.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize28);

        TextView text_fly_time_minute_sticky = (TextView) sticky.findViewById(R.id.text_fly_time_minute);
        text_fly_time_minute_sticky.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);

        TextView text_fly_meter_sticky = (TextView) sticky.findViewById(R.id.text_fly_meter);
        text_fly_meter_sticky.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize28);

        TextView text_fly_meter_M_sticky = (TextView) sticky.findViewById(R.id.text_fly_meter_M);
        text_fly_meter_M_sticky.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);

        TextView text_fly_times_sticky = (TextView) sticky.findViewById(R.id.text_fly_times);
        text_fly_times_sticky.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize28);

        text_fly_time_num_sticky = (TextView) sticky.findViewById(R.id.text_fly_time_num);
        text_fly_time_num_sticky.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);

        text_fly_meter_num_sticky = (TextView) sticky.findViewById(R.id.text_fly_meter_num);
        text_fly_meter_num_sticky.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);

        text_fly_times_num_sticky = (TextView) sticky.findViewById(R.id.text_fly_times_num);
        text_fly_times_num_sticky.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);

        LinearLayout layout_list_title_sticky = (LinearLayout) sticky.findViewById(R.id.layout_list_title);
        LinearLayout.LayoutParams titleParams_sticky = (LinearLayout.LayoutParams) layout_list_title_sticky.getLayoutParams();
        titleParams_sticky.height = px_70;
        titleParams_sticky.setMargins(0, px_30, 0, 0);
        layout_list_title_sticky.setLayoutParams(titleParams_sticky);

        TextView text_location_sticky = (TextView) sticky.findViewById(R.id.text_location);
        text_location_sticky.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize30);

        TextView text_meliage_sticky = (TextView) sticky.findViewById(R.id.text_meliage);
        text_meliage_sticky.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize30);

        TextView text_duration_sticky = (TextView) sticky.findViewById(R.id.text_duration);
        text_duration_sticky.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize30);

        TextView text_max_height_sticky = (TextView) sticky.findViewById(R.id.text_max_height);
        text_max_height_sticky.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize30);

        // Looked up in the fragment's own layout, not in an inflated header, so it stays fixed
        // while the list scrolls.
        sticky_title = view.findViewById(R.id.layout_record_sticky);

        TextView text_fly_time = (TextView) sticky_title.findViewById(R.id.text_fly_time);
        text_fly_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize28);

        TextView text_fly_time_minute = (TextView) sticky_title.findViewById(R.id.text_fly_time_minute);
        text_fly_time_minute.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);

        TextView text_fly_meter = (TextView) sticky_title.findViewById(R.id.text_fly_meter);
        text_fly_meter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize28);

        TextView text_fly_meter_M = (TextView) sticky_title.findViewById(R.id.text_fly_meter_M);
        text_fly_meter_M.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);

        TextView text_fly_times = (TextView) sticky_title.findViewById(R.id.text_fly_times);
        text_fly_times.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize28);

        text_fly_time_num = (TextView) sticky_title.findViewById(R.id.text_fly_time_num);
        text_fly_time_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);

        text_fly_meter_num = (TextView) sticky_title.findViewById(R.id.text_fly_meter_num);
        text_fly_meter_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);

        text_fly_times_num = (TextView) sticky_title.findViewById(R.id.text_fly_times_num);
        text_fly_times_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);

        LinearLayout layout_list_title = (LinearLayout) sticky_title.findViewById(R.id.layout_list_title);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) layout_list_title.getLayoutParams();
        titleParams.height = px_70;
        titleParams.setMargins(0, px_30, 0, 0);
        layout_list_title.setLayoutParams(titleParams);

        TextView text_location = (TextView) sticky_title.findViewById(R.id.text_location);
        text_location.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize30);

        TextView text_meliage = (TextView) sticky_title.findViewById(R.id.text_meliage);
        text_meliage.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize30);

        TextView text_duration = (TextView) sticky_title.findViewById(R.id.text_duration);
        text_duration.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize30);

        TextView text_max_height = (TextView) sticky_title.findViewById(R.id.text_max_height);
        text_max_height.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize30);

        mListView = (ListView) view.findViewById(R.id.listView_record);
        // Clicks on headers also arrive here, as positions 0 and 1.
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The request queue feeds the device image loader and is stopped in onDestroy.
        mQueue = Volley.newRequestQueue(getActivity());
        BitmapCache cache = new BitmapCache();
        mImageLoader = new ImageLoader(mQueue, cache);

        data = new FlightHistorys();

        if (getArguments() != null) {
            // Unchecked cast; the argument must be a Map of String to String, or be absent.
            mMap = (Map<String, String>) getArguments().getSerializable("map");

            if (mMap != null && mMap.size() > 0) {
                for (Map.Entry<String, String> entry : mMap.entrySet()) {

                    // Keys carry the aircraft summary as comma-separated fields
                    String key = entry.getKey();
                    String[] keys = key.split(",");
                    // Any key with more than two fields sets the aircraft id. Only exactly seven
                    // fields fill the rest, in this order: image, total time, user id, total
                    // distance, name, device id. When several keys qualify, the last one iterated
                    // wins.
                    if (keys.length > 2) {
                        data.setAircraftid(keys[0]);
                        if (keys.length == 7) {
                            data.setDeviceimage(keys[1]);
                            data.setAllflighttime(keys[2]);
                            data.setUserid(keys[3]);
                            data.setAllflightdistance(keys[4]);
                            data.setDevicename(keys[5]);
                            data.setDeviceid(keys[6]);
                        }
                    }
                    String value = entry.getValue();
                    // Every value is kept as a row candidate, whatever its key looked like.
                    mList.add(value);
                }
            }
        }

        if (mList != null) {
            int count = mList.size();
            // mItemList is always created here, possibly empty, so initData can take its size.
            mItemList = new ArrayList<>();
            for (int i = 0; i < count; i++) {

                try {
                    HistoryItem item = new HistoryItem();
                    String value = mList.get(i);
                    JSONObject object = JSONObjectInstrumentation.init(value);

                    // Two JSON shapes are accepted. If there is a non-empty lowercase flightid,
                    // lowercase keys are read as strings. Otherwise camelCase keys are read and
                    // numbers turned into text, e.g. maxAltitude 120 becomes "120.0". This second
                    // shape sets no flight id.
                    if (!TextUtils.isEmpty(object.optString("flightid", ""))) {
                        item.setAircraftid(object.optString("aircraftid", ""));
                        item.setFlightdistance(object.optString("flightdistance", ""));
                        item.setFlighttime(object.optString("flighttime", ""));
                        item.setUserid(object.optString("userid", ""));
                        item.setMaxaltitude(object.optString("maxaltitude", ""));
                        item.setFlightposition(object.optString("flightposition", ""));
                        item.setFlightdate(object.optString("flightdate", ""));
                        item.setFlightid(object.optString("flightid", ""));
                    } else {
                        item.setAircraftid(object.optString("aircraftId", ""));
                        item.setFlightdistance(String.valueOf(object.optInt("flightDistance", 0)));
                        item.setFlighttime(String.valueOf(object.optLong("flightTime", 0)));
                        item.setUserid(object.optString("userId", ""));
                        item.setMaxaltitude(String.valueOf(object.optDouble("maxAltitude", 0)));
                        item.setFlightposition(object.optString("flightPosition", ""));
                        item.setFlightdate(object.optString("flightDate", ""));
                    }

                    mItemList.add(item);
                } catch (JSONException e) {
                    // A value that fails to parse is logged and skipped, so it gets no row and
                    // shifts nothing else.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQueue != null) {
            // Stops the queue from dispatching further requests, including pending image loads.
            mQueue.stop();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        LogUtil.e(TAG, i + "---i");
        // The first two rows are the header views
        if (i >= 2) {
            // The two headers offset positions by two, so position 2 is row 0.
            String flightId = mItemList.get(i - 2).getFlightid();
            String flightDate = mItemList.get(i - 2).getFlightdate();
            String acid = mItemList.get(i - 2).getAircraftid();

            if (TextUtils.isEmpty(flightId)) {
                // The key is flight date and aircraft id joined with no separator; a missing entry
                // shows the data error toast.
                String records = mMap.get(flightDate + acid);

                if (TextUtils.isEmpty(records)) {
                    ToastUtil.longToast(getActivity(), getActivity().getString(R.string.get_data_error));
                } else {
                    Intent intent = new Intent(getActivity(), RecordActivity.class);
                    intent.putExtra("flightlog", records);
                    startActivity(intent);
                }
            } else {
                // Rows with a flight id fetch their log from the server instead of the map.
                sendRequest(flightId);
            }
        }
    }

    private void sendRequest(String flightid) {
        // Without a network connection only the NetworkError toast is shown and no request is
        // sent.
        if (Utils.isNetWorkAvailable(getActivity().getApplication())) {
            // POST whose body comes from the flight id, tagged ReqType.FLY_LOG, sent with the
            // current language.
            SendRequest request = new SendRequest(getActivity().getApplication(), Request.Method.POST, CreateJson.getFlyRecordLogJson(flightid), new RequestTool(getActivity(), ReqType.FLY_LOG, handler, true), null);
            sendReq(request, InterfaceUtils.URL, InterfaceUtils.Record_flylog, MyUtils.getLanguage(getActivity()));
        } else {
            ToastUtil.longToast(getActivity(), getActivity().getString(R.string.NetworkError));
        }
    }

}
