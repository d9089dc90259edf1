/*
 * Shows the camera's video recording settings as an expandable list and keeps it in step with the
 * camera through PowerSDK. A child tap sends that child's command, with the int code passed as raw
 * float bits. The CameraManager listener reads the changed parameter back, and only PV_CAM_V_SIZE
 * updates the list. The listener is registered in processLogic and removed in onDestroy.
 */
package com.selvovan.gcs.ui.fgt.new_camera_set;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.CameraSetModel;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.view.MyExtendableAdapter;
import com.selvovan.powersdk.base.CameraBase;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.model.CameraType;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.List;

/**
 * 相机录像设置
 *
 */
public class EyeRecodeFragment extends BaseFragment {

    /**
     * Group 0 shows the video size; no other group is updated from the camera.
     */
    private List<CameraSetModel> lists;
    private Activity mAcitiviy;
    private MyExtendableAdapter adapter;
    private DataController dataController;
    private CameraManager cameraManager;
    private PowerSDK powerSDK;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAcitiviy = getActivity();
        // lists must be filled before processLogic passes it to the adapter.
        initData();

        setContentView(R.layout.ap01b_basefragment);
    }

    private void initData() {
        lists = DataController.getInstance(mContext).getEyeRecode();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        ExpandableListView el = (ExpandableListView) findViewById(R.id.shootstyle_el);

        el.setGroupIndicator(null);

        adapter = new MyExtendableAdapter(lists);

        el.setAdapter(adapter);

        powerSDK = PowerSDK.getInstance();
        dataController = DataController.getInstance(mContext);
        cameraManager = CameraManager.getInstance();
        // Listeners are installed once the adapter is set on the list.
        initListener(el);

    }

    private void initListener(ExpandableListView el) {
        cameraManager.addSetCameraParamsListener(setCameraParamsListener);

        el.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the normal expand and collapse behaviour.
                return false;
            }
        });

        el.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Each child's command goes to the camera; the list only changes when the camera
                // reports the value back.
                CameraModel cameraModel = lists.get(groupPosition).getChilds().get(childPosition);
                sendMavlinkAndBack(cameraModel);
                return false;
            }
        });
    }

    CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {
        @Override
        public void onSetParamListener(CameraType cameraType, String key) {
            getPameraSuccess(key);
        }
    };

    public void getPameraSuccess(String key) {
        int value = 0;
        if (null != powerSDK) {
            // The code is carried as raw float bits, so floatToRawIntBits recovers the int that
            // was sent.
            value = Float.floatToRawIntBits(powerSDK.getParameter(key));
            switch (key) {
                case "PV_CAM_V_SIZE":
                    // The value is clamped to 51..65 and shifted to an index of 0..14 in the video
                    // size list. For example, 70 becomes 65 and then index 14.
                    value = value > 65 ? 65 : value;
                    value = value < 51 ? 51 : value;
                    String exposureName = dataController.getVideoSizeList().get(value - 51).getName();
                    lists.get(0).setValue(exposureName);
                    notifyAdapter();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is added in processLogic, which runs once as the page keeps its view, and
        // removed here. The null check covers a fragment that never ran processLogic.
        if (null != cameraManager) {
            cameraManager.removeSetCameraParamsListener(setCameraParamsListener);
        }
    }

    private void notifyAdapter() {
        // The callback thread is not fixed, so the refresh is posted to the UI thread.
        mAcitiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void sendMavlinkAndBack(CameraModel model) {
        // Sends the model's command name with its order value encoded as raw float bits.
        powerSDK.setParameter(model.getCmd().getName(), Float.intBitsToFloat(model.getOrderValues()));
    }
}
