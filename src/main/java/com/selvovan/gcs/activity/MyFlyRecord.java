package com.selvovan.gcs.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.bean.FlightHistorys;
import com.selvovan.gcs.bean.HistoryItem;
import com.selvovan.gcs.fragment.RecordFragment;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.view.CustomProgress;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The user's flight records: one RecordFragment page per aircraft, from the flights the server
 * holds (FlightHistory_queryHistory). The reply arrives in FlyRecordCallback.
 */
public class MyFlyRecord extends FragmentActivity {

    CustomProgress progress;
    /** Per aircraft id, the "map" argument of its RecordFragment. */
    final Map<String, HashMap<String, String>> fragMentMap = new LinkedHashMap<>();
    FlightHistorys[] mRecords;
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_flyrecord);
        mPager = (ViewPager) findViewById(R.id.record_pager);
        progress = CustomProgress.show(this, getString(R.string.prompt), true, null);
        JSONObject params = new JSONObject();
        try {
            params.put("userid", Preferences.getInstance(this).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(InterfaceUtils.URL + InterfaceUtils.Record_flyHistory)
                .post(new FormBody.Builder()
                        .add("appkey", InterfaceUtils.APPKEY)
                        .add("device", "1")
                        .add("charset", MyUtils.getLanguage(this))
                        .add("params", params.toString())
                        .build())
                .build();
        new OkHttpClient().newCall(request).enqueue(new FlyRecordCallback(this));
    }

    /**
     * Turns mRecords into the pages' maps: every flight is one entry (its JSON); the key of an
     * aircraft's first flight carries the aircraft summary "aircraftid,deviceimage,allflighttime,
     * userid,allflightdistance,devicename,deviceid", the others are flight date + aircraft id.
     */
    void getNetFlightLogs() {
        Gson gson = new Gson();
        Map<String, HashMap<String, String>> maps = new LinkedHashMap<>();
        for (FlightHistorys record : mRecords) {
            HashMap<String, String> map = new LinkedHashMap<>();
            HistoryItem[] items = record.getHistoryitem();
            for (int i = 0; items != null && i < items.length; i++) {
                String key = i == 0
                        ? record.getAircraftid() + "," + record.getDeviceimage() + "," + record.getAllflighttime() + ","
                        + record.getUserid() + "," + record.getAllflightdistance() + "," + record.getDevicename() + ","
                        + record.getDeviceid()
                        : items[i].getFlightdate() + items[i].getAircraftid();
                map.put(key, gson.toJson(items[i]));
            }
            maps.put(record.getAircraftid(), map);
        }
        synchronized (fragMentMap) {
            fragMentMap.clear();
            fragMentMap.putAll(maps);
        }
    }

    /** Shows one page per aircraft. */
    void setDatas() {
        final List<HashMap<String, String>> pages;
        synchronized (fragMentMap) {
            pages = new ArrayList<>(fragMentMap.values());
        }
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                RecordFragment fragment = new RecordFragment();
                Bundle args = new Bundle();
                args.putSerializable("map", pages.get(position));
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        super.onDestroy();
    }
}
