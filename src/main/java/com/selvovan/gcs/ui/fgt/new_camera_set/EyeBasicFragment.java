/*
 * Shows the Eye camera's basic settings as an expandable list with one group open at a time;
 * selecting an entry with a group's wheel sends that option through PowerSDK. Group and child taps
 * only return false, so in this code only the wheel sends values. Each set confirmation from
 * CameraManager calls getPameraSuccess, which reads the value back and writes the matching option
 * name into one of groups 0 to 4. The adapter refresh goes through notifyAdapter on the UI thread.
 * powerSDK and cameraManager are assigned only in processLogic, which is why later callbacks check
 * them for null.
 */
package com.selvovan.gcs.ui.fgt.new_camera_set;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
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
 * Eye 相机基本参数设置
 */

public class EyeBasicFragment extends BaseFragment {
    /**
     * Option groups shown by the adapter; getPameraSuccess writes labels into them by fixed index
     * 0 to 4.
     */
    private List<CameraSetModel> lists;
    private DataController dataController;
    private PowerSDK powerSDK;
    private MyExtendableAdapter adapter;
    private ExpandableListView el;
    private CameraManager cameraManager;
    private Activity mAcitiviy;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAcitiviy = getActivity();
        initData();
        setContentView(R.layout.ap01b_basefragment);
    }

    private void initData() {
        dataController = DataController.getInstance(mContext);
        lists = dataController.getEyeBase();
        mAcitiviy = getActivity();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        el = (ExpandableListView) findViewById(R.id.shootstyle_el);
        el.setGroupIndicator(null);
        // Zero divider height removes the separator lines between rows.
        el.setDividerHeight(0);

        adapter = new MyExtendableAdapter(lists);
        el.setAdapter(adapter);
        // Assigned here rather than in initData, so both stay null until processLogic runs;
        // getPameraSuccess and onDestroy check for that.
        powerSDK = PowerSDK.getInstance();
        cameraManager = CameraManager.getInstance();
        initListener();

    }

    private void initListener() {
        // Only parameter confirmations are listened to; onDestroy removes this listener.
        cameraManager.addSetCameraParamsListener(setCameraParamsListener);
        el.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        el.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child taps send nothing; selection happens only through the wheel callback
                // below.
                return false;
            }
        });
        // Collapses every group except the one just expanded.
        el.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        el.collapseGroup(i);
                    }
                }
            }
        });

        //滑动滚轮
        adapter.setOnChildScrollSelect(new MyExtendableAdapter.OnChildScrollSelect() {
            @Override
            public void OnItemSelect(int groupPosition, int itemPosition) {
                // Group and wheel positions index straight into lists and the group's children.
                CameraSetModel cameraSetModel = lists.get(groupPosition);
                List<CameraModel> cameraModels = cameraSetModel.getChilds();
                CameraModel data = cameraModels.get(itemPosition);
                sendMavlinkAndBack(data);
            }
        });
    }

    /**
     * 发选项点击事件
     */
    private void sendMavlinkAndBack(CameraModel data) {
        // The int order value's bits are reinterpreted as a float for sending; getPameraSuccess
        // recovers them with floatToRawIntBits.
        powerSDK.setParameter(data.getCmd().getName(), Float.intBitsToFloat(data.getOrderValues()));
        Log.w("devname", "data.getCmd().getName()" + data.getCmd().getName() + "    order " + data.getOrderValues());
    }

    CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {
        @Override
        public void onSetParamListener(CameraType cameraType, String paramId) {
            // Every confirmation goes through getPameraSuccess, which ignores ids it does not
            // list.
            getPameraSuccess(paramId);
        }
    };

    public void getPameraSuccess(String paramId) {
        // Nothing can be read back before processLogic has set powerSDK.
        if (powerSDK == null) return;
        // Raw float bits give back the int order value that was sent.
        int paramValue = Float.floatToRawIntBits(powerSDK.getParameter(paramId));
        switch (paramId) {
            case "PV_CAM_ISO"://iso
                //最多70，从51开始的所以要在中间加2个空
                if (paramValue > 70) {
                    paramValue = 70;
                }

                String iso = "";
                if (paramValue < 51) {
                    paramValue = 51;
                }

                iso = dataController.getEyeIsoList().get(paramValue - 51 + 2).getName();
                // The ISO label goes into group 0.
                lists.get(0).setValue(iso);
                notifyAdapter();
                break;
            case "PV_CAM_APE_V"://光圈
                // Aperture uses the same clamp and offset, and its label goes into group 1.
                if (paramValue > 70) {
                    paramValue = 70;
                }

                String ape = "";
                if (paramValue < 51) {
                    paramValue = 51;
                }
                ape = dataController.getApertureSizeList().get(paramValue - 51 + 2).getName();
                lists.get(1).setValue(ape);
                notifyAdapter();
                break;
            case "PV_CAM_EXP_MU"://EV
                // EV is found by matching order value rather than by offset; with no match group 2
                // keeps its old label. The inner break leaves only the loop; the next break leaves
                // the switch.
                List<CameraModel> eyeEvList = dataController.getEyeEvList();
                for (CameraModel cameraModel : eyeEvList) {
                    if (cameraModel.getOrderValues() == paramValue) {
                        lists.get(2).setValue(cameraModel.getName());
                        notifyAdapter();
                        break;
                    }
                }
                break;
            case "PV_CAM_P_S_S"://拍照速度
                // Photo speed uses the same offset without clamping: 55 gives index 6. The label
                // goes into group 3.
                String pv_cam_p_s_s = dataController.getPhotographSpeedList().get(paramValue - 51 + 2).getName();
                lists.get(3).setValue(pv_cam_p_s_s);
                notifyAdapter();
                break;
            case "PV_CAM_V_S_S"://视频速度
                // Video speed is looked up in the shutter speed list with the same offset and goes
                // into group 4.
                String pv_cam_v_s_s = dataController.getShutterSpeedList().get(paramValue - 51 + 2).getName();
                lists.get(4).setValue(pv_cam_v_s_s);
                notifyAdapter();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed when the fragment is destroyed, not with its view: the page keeps its view and
        // registers only once. cameraManager is null if processLogic never ran, so nothing was
        // registered.
        if (cameraManager != null) {
            cameraManager.removeSetCameraParamsListener(setCameraParamsListener);
        }
    }

    private void notifyAdapter() {
        // Posts the refresh to the UI thread, so getPameraSuccess can be called from any thread.
        mAcitiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the refresh when processLogic has not built the adapter yet.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
