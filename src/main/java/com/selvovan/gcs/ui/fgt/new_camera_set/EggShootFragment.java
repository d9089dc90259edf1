/*
 * Shows either the egg camera's photo groups or its recording groups in one expandable list, and
 * sends the chosen option to the flight controller through PowerSDK. Which set appears first comes
 * from the constructor flag, overridden by the saved "isShoot" value; switchBody swaps the set
 * later. initAdapter builds the adapter and registers all listeners only while adapter is null, so
 * switchBody can call it repeatedly without adding duplicates. Confirmations for photo size, video
 * size and long exposure make updateUI read the value back and refresh the paired group. The
 * CameraManager listeners are removed in onDestroy.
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
 * 蛋形相机 拍照拍视频fragment
 */

public class EggShootFragment extends BaseFragment {
    private static final String TAG = "EggShootFragment";

    private List<CameraSetModel> shoots;

    private List<CameraSetModel> recodes;

    private CameraManager cameraManager;

    private MyExtendableAdapter adapter;
    /**
     * Which set to show when the adapter is first built: true for shoots, false for recodes.
     */
    private boolean initIsShoot;
    private ExpandableListView el;
    private PowerSDK powerSDK;
    private DataController mDataController;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initData();
        setContentView(R.layout.ap01b_basefragment);
    }

    private void initData() {
        mDataController = DataController.getInstance();
        shoots = mDataController.getEggShoot();
        recodes = mDataController.getEggRecode();
        cameraManager = CameraManager.getInstance();
        powerSDK = PowerSDK.getInstance();
    }

    /**
     * Leaves initIsShoot false; a fragment recreated by the system is built this way, so
     * processLogic restores the choice from the saved state instead.
     */
    public EggShootFragment() {
    }

    public EggShootFragment(boolean isShoot) {
        this.initIsShoot = isShoot;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before the adapter exists the initial flag is saved; afterwards the flag is true only
        // when the adapter's data is the shoots list itself, compared by reference, so the set
        // chosen by switchBody survives recreation.
        outState.putBoolean("isShoot", adapter == null ? initIsShoot : adapter.getDatas() == shoots);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        el = (ExpandableListView) findViewById(R.id.shootstyle_el);
        el.setGroupIndicator(null);
        if (savedInstanceState != null) {
            // The saved flag overrides the one given to the constructor.
            initIsShoot = savedInstanceState.getBoolean("isShoot");
        }
        initAdapter();
    }

    private void initAdapter() {
        // This guard makes adapter creation and listener registration happen once, even when both
        // processLogic and switchBody call this method.
        if (adapter == null) {
            adapter = new MyExtendableAdapter();
            if (initIsShoot) {
                adapter.setmDatas(shoots);
            } else {
                adapter.setmDatas(recodes);
            }
            el.setAdapter(adapter);
            initListener();
        }
    }

    private void initListener() {
        cameraManager.addSetCameraParamsListener(setCameraParamsListener);
        cameraManager.addGetCameraNotifyListener(getCameraNotifyListener);

        el.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                L.e(TAG, "groupPosition: " + groupPosition);
                return false;
            }
        });

        // Expanding a group collapses every other one, so at most one group is open at a time.
        el.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        /* 关闭其他所有的组 */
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
                // Reads from the adapter's current data rather than a fixed list, because
                // switchBody may have swapped shoots and recodes.
                CameraSetModel cameraSetModel = adapter.getDatas().get(groupPosition);
                List<CameraModel> cameraModels = cameraSetModel.getChilds();
                CameraModel data = cameraModels.get(childPosition);
                sendMavlinkAndBack(data);

                return false;
            }
        });
    }

    /**
     * 发选项点击事件
     */
    private void sendMavlinkAndBack(CameraModel data) {
        L.e(TAG, "data: " + new Gson().toJson(data));
        // The order value's int bits are reinterpreted as a float before sending; updateUI
        // recovers them with floatToRawIntBits.
        powerSDK.setParameter(data.getCmd().getName(), Float.intBitsToFloat(data.getOrderValues()));
    }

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
     * 相机参数设置成功的监听回调
     */
    CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {
        @Override
        public void onSetParamListener(CameraType cameraType, String paramId) {
            Float.floatToRawIntBits(powerSDK.getParameter(paramId));
            // Each confirmed parameter maps to a fixed group: photo size to shoots[0], long
            // exposure to shoots[1], video size to recodes[0]; any other id is ignored.
            switch (paramId) {
                //拍照参数
                case "PV_CAM_P_SIZE":
                    // The group is updated even while the other set is on screen, so switching
                    // shows the confirmed value.
                    updateUI(shoots.get(0), "PV_CAM_P_SIZE");
                    break;
                //录像参数
                case "PV_CAM_V_SIZE":
                    updateUI(recodes.get(0), "PV_CAM_V_SIZE");
                    break;
                case "PV_CAM_LONG_EXP":
                    //long exp
                    updateUI(shoots.get(1), "PV_CAM_LONG_EXP");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 更新接收到的相机选项参数
     */
    public void updateUI(final CameraSetModel cameraModel, final String paramId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int paramValue = Float.floatToRawIntBits(powerSDK.getParameter(paramId));

                // For photo size a read-back value of 1 is treated as 2: both the name lookup and
                // the stored value_int use 2, so values 1 and 2 show the same option.
                if (paramId.equals("PV_CAM_P_SIZE")) {
                    if (paramValue == 1) {
                        paramValue = 2;
                    }
                }
                // The name is looked up among the children of the one group passed in.
                String nameByOrderValue = mDataController.getNameByOrderValue(cameraModel.getChilds(), paramValue);
                cameraModel.setValue(nameByOrderValue);
                cameraModel.setValue_int(paramValue);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 切换显示的内容
     */
    @Override
    public void switchBody(final boolean isShoot) {
        // Swapping data and notifying run on the UI thread whatever thread calls switchBody.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds the adapter and listeners if processLogic has not done so yet; el must
                // already be set for that.
                initAdapter();
                if (isShoot) {
                    adapter.setmDatas(shoots);
                } else {
                    adapter.setmDatas(recodes);
                }
                // Without this the list would keep drawing the groups of the previous set.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fragment销毁时清楚监听
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in initListener, using the same listener instances.
        cameraManager.removeSetCameraParamsListener(setCameraParamsListener);
        cameraManager.removeGetCameraNotifyListener(getCameraNotifyListener);
    }
}
