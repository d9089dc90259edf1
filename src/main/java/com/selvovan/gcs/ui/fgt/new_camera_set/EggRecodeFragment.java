/*
 * Shows the egg camera's recording settings as an expandable list and sends the chosen option to
 * the flight controller through PowerSDK. initView loads the option groups from DataController
 * before the layout is set; processLogic then builds the adapter over that list and wires the
 * listeners. Child clicks and wheel selections both look up the CameraModel by group and child
 * index and pass it to sendMavlinkAndBack. When the SDK confirms PV_CAM_V_SIZE, updateUI reads the
 * value back and refreshes the first group; the CameraManager listeners added in initListener are
 * removed in onDestroy.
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
 * 智能 蛋形相机 录像设置
 */

public class EggRecodeFragment extends BaseFragment {
    private static final String TAG = "EggRecodeFragment";

    /**
     * Option groups for recording; list view group and child positions index straight into this
     * list and each group's children, and the adapter is built from this same reference.
     */
    private List<CameraSetModel> lists;
    private CameraManager cameraManager;
    private MyExtendableAdapter adapter;
    private PowerSDK powerSDK;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loads lists before the layout is set, so the data is ready when processLogic hands it to
        // the adapter.
        initData();
        setContentView(R.layout.ap01b_basefragment);
    }

    private void initData() {
        lists = DataController.getInstance().getEggRecode();
        cameraManager = CameraManager.getInstance();
        powerSDK = PowerSDK.getInstance();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        ExpandableListView el = (ExpandableListView) findViewById(R.id.shootstyle_el);
        el.setGroupIndicator(null);

        adapter = new MyExtendableAdapter(lists);
        el.setAdapter(adapter);
        // Must come after the adapter is created, because initListener attaches the wheel callback
        // to adapter.
        initListener(el);
    }

    private void initListener(ExpandableListView el) {
        // The same listener instances are passed to the remove calls in onDestroy, so each
        // registration here is paired with a removal.
        cameraManager.addSetCameraParamsListener(setCameraParamsListener);
        cameraManager.addGetCameraNotifyListener(getCameraNotifyListener);

        el.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                L.e(TAG, "groupPosition: " + groupPosition);
                // Returning false leaves the event unhandled, so the list still expands or
                // collapses the group itself.
                return false;
            }
        });

        //点击item,开始调用sdk飞控接口
        el.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                L.e(TAG, "groupPosition: " + groupPosition);
                L.e(TAG, "childPosition: " + childPosition);
                // Click and wheel selection share one path: group from lists, then child from that
                // group, then send.
                CameraSetModel cameraSetModel = lists.get(groupPosition);
                List<CameraModel> cameraModels = cameraSetModel.getChilds();
                CameraModel data = cameraModels.get(childPosition);
                sendMavlinkAndBack(data);

                return false;
            }
        });

        //滑动滚轮
        adapter.setOnChildScrollSelect(new MyExtendableAdapter.OnChildScrollSelect() {
            @Override
            public void OnItemSelect(int groupPosition, int itemPosition) {
                L.e(TAG, "groupPosition: " + groupPosition);
                L.e(TAG, "itemPosition: " + itemPosition);
                CameraSetModel cameraSetModel = lists.get(groupPosition);
                List<CameraModel> cameraModels = cameraSetModel.getChilds();
                CameraModel data = cameraModels.get(itemPosition);
                sendMavlinkAndBack(data);
            }
        });
    }

    /**
     * Fragment销毁时清楚监听
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraManager.removeSetCameraParamsListener(setCameraParamsListener);
        cameraManager.removeGetCameraNotifyListener(getCameraNotifyListener);
    }

    /**
     * 发送点击选项的相机参数
     */
    private void sendMavlinkAndBack(CameraModel data) {
        L.e(TAG, "data: " + new Gson().toJson(data));
        // The int order value is sent by reinterpreting its bits as a float, not by numeric
        // conversion: order value 2 becomes the float whose raw bits are 0x00000002 (about
        // 2.8e-45), not 2.0f.
        powerSDK.setParameter(data.getCmd().getName(), Float.intBitsToFloat(data.getOrderValues()));
    }

    /**
     * 相机参数设置成功的监听回调
     */
    CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {
        @Override
        public void onSetParamListener(CameraType cameraType, String paramId) {
            // Only PV_CAM_V_SIZE is acted on; confirmations for any other parameter id are
            // ignored.
            switch (paramId) {
                //录像参数
                case "PV_CAM_V_SIZE":
                    updateUI(lists.get(0), "PV_CAM_V_SIZE");
                    break;
            }
        }
    };

    /**
     * 接收到飞控返回的相机详细参数的回调
     */
    CameraBase.GetCameraNotifyListener getCameraNotifyListener = new CameraBase.GetCameraNotifyListener() {
        @Override
        public void onCameraGetListener(CameraType mCameraType) {
            L.e(TAG, "onCameraGetListener: " + new Gson().toJson(mCameraType));
        }
    };

    /**
     * 更新接收到的选项
     */
    public void updateUI(final CameraSetModel cameraModel, final String paramId) {
        // The refresh is posted to the UI thread because it changes the model and notifies the
        // adapter, whichever thread delivers the confirmation.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reverses the send encoding: the raw bits of the stored float give back the int
                // order value, so a float with bits 3 yields 3.
                int paramValue = Float.floatToRawIntBits(powerSDK.getParameter(paramId));
                // The name is resolved against this group's children only, since only they are
                // passed in.
                String nameByOrderValue = DataController.getInstance().getNameByOrderValue(cameraModel.getChilds(), paramValue);
                L.e(TAG, nameByOrderValue + " value: " + paramValue);
                cameraModel.setValue(nameByOrderValue);
                cameraModel.setValue_int(paramValue);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
