/*
 * Shows basic camera setting groups in an expandable list and keeps them in step with the camera
 * through PowerSDK. Clicking a child or scroll-selecting an item sends that child's order value to
 * the camera as a parameter. When CameraManager reports that PV_CAM_ISO or PV_CAM_EV was set,
 * updateUI reads the value back and shows the matching child name in group 0 or 1. Both
 * CameraManager listeners are added in initListener, after the adapter exists, and are removed in
 * onDestroy.
 */
package com.selvovan.gcs.ui.fgt.new_camera_set;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.CameraSetModel;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.MyExtendableAdapter;
import com.selvovan.powersdk.base.CameraBase;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.model.CameraType;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.List;

/**
 * 蛋壳基本设置
 */
public class EggBasicFragment extends BaseFragment {

    private static final String TAG = EggBasicFragment.class.getSimpleName();
    private List<CameraSetModel> lists;
    private ExpandableListView el;
    private MyExtendableAdapter adapter;
    private CameraManager cameraManager;
    /**
     * Singletons taken in initData; powerSDK both sends values and reads them back.
     */
    private PowerSDK powerSDK;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initData();
        setContentView(R.layout.ap01b_basefragment);
    }

    private void initData() {
        lists = DataController.getInstance().getEggBasic();
        cameraManager = CameraManager.getInstance();
        powerSDK = PowerSDK.getInstance();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        el = (ExpandableListView) findViewById(R.id.shootstyle_el);
        // Passing null hides the default expand arrow.
        el.setGroupIndicator(null);
        adapter = new MyExtendableAdapter(lists);
        el.setAdapter(adapter);
        initListener();
    }
    /**
     * Must run after adapter is created, because it attaches the scroll-select callback to it.
     */
    private void initListener() {
        cameraManager.addSetCameraParamsListener(setCameraParamsListener);
        cameraManager.addGetCameraNotifyListener(getCameraNotifyListener);
        el.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                L.e(TAG, "groupPosition: " + groupPosition);
                // Returning false lets ExpandableListView still expand or collapse the group.
                return false;
            }
        });
        el.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group open: expanding group 2 collapses every other index from
                // 0 to lists.size() - 1.
                for (int i = 0; i < lists.size(); i++) {
                    if (groupPosition != i) {
                        el.collapseGroup(i);
                    }
                }
            }
        });
        el.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                L.e(TAG, "groupPosition: " + groupPosition);
                L.e(TAG, "childPosition: " + childPosition);
                List<CameraModel> childs = lists.get(groupPosition).getChilds();
                sendMavlinkAndBack(childs.get(childPosition));
                // Returning false leaves the click unconsumed; the value has already been sent.
                return false;
            }
        });
        adapter.setOnChildScrollSelect(new MyExtendableAdapter.OnChildScrollSelect() {
            @Override
            public void OnItemSelect(int groupPosition, int itemPosition) {
                L.e(TAG, "groupPosition: " + groupPosition);
                L.e(TAG, "itemPosition: " + itemPosition);
                List<CameraModel> childs = lists.get(groupPosition).getChilds();
                // Scroll selection sends exactly as a click does, using itemPosition as the child
                // index.
                sendMavlinkAndBack(childs.get(itemPosition));
            }
        });
    }

    /**
     * 设置参数的监听
     */
    CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {

        @Override
        public void onSetParamListener(CameraType model, String param_id) {
            // Only ISO and EV are handled, mapped to groups 0 and 1, which relies on that group
            // order from getEggBasic; any other id is ignored.
            switch (param_id) {
                case "PV_CAM_ISO":
                    updateUI(lists.get(0),"PV_CAM_ISO");
                    break;
                case "PV_CAM_EV":
                    updateUI(lists.get(1),"PV_CAM_EV");

                    break;
            }
        }
    };

    /**
     * 相机参数通知的监听
     */
    CameraBase.GetCameraNotifyListener getCameraNotifyListener = new CameraBase.GetCameraNotifyListener() {
        @Override
        public void onCameraGetListener(CameraType model) {
            // Only logs the notified camera state as JSON.
            L.e(TAG, "onCameraGetListener: " + new Gson().toJson(model));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.w("lzqdestory", "ccc = " + getClass().getSimpleName());
        // Unregisters the listeners added in initListener so CameraManager stops calling updateUI
        // on this fragment after it is destroyed.
        cameraManager.removeSetCameraParamsListener(setCameraParamsListener);
        cameraManager.removeGetCameraNotifyListener(getCameraNotifyListener);
    }

    /**
     * 发送设置消息命令的方法
     */
    private void sendMavlinkAndBack(CameraModel data) {
        L.e(TAG, "data: " + new Gson().toJson(data));
        // The order value travels as the raw bits of a float, not as a converted number: value 1
        // becomes the float with bit pattern 0x00000001, and updateUI turns it back with
        // floatToRawIntBits.
        int value = data.getOrderValues();
        float f = Float.intBitsToFloat(value);
        powerSDK.setParameter(data.getCmd().getName(), f);
    }

    /**
     * 请求一次所有的参数
     */
    private void getAllParameter() {
        L.e(TAG, "getAllParameter");
        // Asks the SDK for all camera parameters in one request.
        powerSDK.getParameter("PV_CAM_REQ_ALL");
    }

    /**
     * 更新界面
     */
    public void updateUI(final CameraSetModel model, final String paramId) {
        // The SDK read, the name lookup, the model update and notifyDataSetChanged all run in one
        // Runnable on the UI thread, so the list changes and refreshes together.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int value = Float.floatToRawIntBits(powerSDK.getParameter(paramId));
                String name = DataController.getInstance().getNameByOrderValue(model.getChilds(), value);
                model.setValue(name);
                model.setValue_int(value);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
