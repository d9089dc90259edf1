/*
 * Shows a fixed list of three region names and returns the tapped one to the caller as the
 * "country" result extra with RESULT_OK, then closes. The back arrow closes the screen without
 * setting a result, and this screen sends no requests.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.CountryAdapter;
import com.selvovan.gcs.tools.UINavigationView;

import java.util.ArrayList;
import java.util.List;

public class CountryActivity extends RequestActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private UINavigationView mUINavigationView;
    private ListView mCountryList;
    private CountryAdapter mAdapter;
    private List<String> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        initView();
        initToolBar();
        setListener();
        initData();
    }

    /**
     * The list holds localised strings, so the value returned is the display text in the current
     * language, not a code.
     */
    private void initData() {
        mList = new ArrayList<>();

        mList.add(getString(R.string.Asia));
        mList.add(getString(R.string.America));
        mList.add(getString(R.string.Europe));

        mAdapter = new CountryAdapter(this, mList);
        mCountryList.setAdapter(mAdapter);
    }

    private void setListener() {
        mUINavigationView.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCountryList.setOnItemClickListener(this);
    }

    private void initToolBar() {
        mUINavigationView.setLeftImageResource(R.drawable.back_icon);
        mUINavigationView.setTitle(R.string.setting_text_country);
    }

    private void initView() {
        mUINavigationView = (UINavigationView) findViewById(R.id.navigation);
        mCountryList = (ListView) findViewById(R.id.list_country);
    }

    @Override
    protected void netCallback(int w, int arg0, Object obj) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mList directly because the same list object is the adapter's data.
        String country = mList.get(position);
        Intent intent = new Intent();
        intent.putExtra("country", country);
        setResult(RESULT_OK, intent);
        finish();
    }
}
