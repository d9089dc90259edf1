/*
 * Lists draft entries in a ListView through DraftAdapter, using two entries hard-coded in initData
 * rather than loaded from storage or the network. The navigation bar's back control closes the
 * screen; there are no other actions, and netCallback does nothing.
 */
package com.selvovan.gcs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.DraftAdapter;
import com.selvovan.gcs.bean.DraftBean;
import com.selvovan.gcs.tools.UINavigationView;

import java.util.ArrayList;

public class DraftActivity extends RequestActivity {
    private UINavigationView mUINavigationView;
    private ListView mListView;
    private DraftAdapter mAdapter;

    /**
     * Package-visible list shared with the adapter; all entries are added before the adapter is
     * created.
     */
    ArrayList<DraftBean> mList = new ArrayList<>();

    @Override
    protected void netCallback(int w, int arg0, Object obj) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draft_activity);
        initView();
        initToolBar();
        setListener();
        // initData runs last because it needs mListView from initView.
        initData();
    }

    private void initData() {
        DraftBean draftBean = new DraftBean();
        draftBean.setImageUrl("");
        draftBean.setText_date("2016-05-10 15:43");
        draftBean.setText_timelong("00:23");
        mList.add(draftBean);

        draftBean = new DraftBean();
        draftBean.setImageUrl("");
        draftBean.setText_date("2014-02-21 15:32");
        draftBean.setText_timelong("");
        mList.add(draftBean);

        mAdapter = new DraftAdapter(DraftActivity.this, mList);
        mListView.setAdapter(mAdapter);

    }

    private void setListener() {
        mUINavigationView.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initToolBar() {
        mUINavigationView.setLeftImageResource(R.drawable.back_icon);
        mUINavigationView.setTitle(R.string.album_draft);
    }

    private void initView() {
        mUINavigationView = (UINavigationView) findViewById(R.id.navigation);
        mListView = (ListView) findViewById(R.id.draft_list);
    }
}
