/*
 * Shows one expandable list of camera settings. initView loads the CameraSetModel groups from
 * DataController.getBRecodSetList and sets the shared ap01b layout; processLogic binds those
 * groups to shootstyle_el through a MyExtendableAdapter.
 */
package com.selvovan.gcs.ui.fgt.new_camera_set;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.CameraSetModel;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.view.MyExtendableAdapter;

import java.util.List;

/**
 * 录像设置
 */
public class AP01BRecodFragment extends BaseFragment {

    /**
     * Holds the groups to display; filled by initData and handed to the adapter in processLogic,
     * so it must be loaded before processLogic runs.
     */
    private List<CameraSetModel> lists;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initData();
        setContentView(R.layout.ap01b_basefragment);
    }

    private void initData() {
        lists = DataController.getInstance(mContext).getBRecodSetList();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        ExpandableListView el = (ExpandableListView) findViewById(R.id.shootstyle_el);
        MyExtendableAdapter adapter = new MyExtendableAdapter(lists);
        el.setAdapter(adapter);
    }
}
