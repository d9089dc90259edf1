/*
 * Lists the choices for one camera setting and writes the picked one to the drone. The setting
 * arrives as a CMD in the fragment arguments under "CMD". processLogic turns it into an option
 * list from the DataController singleton through getData and gives that list to ChildAdapter. A
 * tap looks up the same position in a freshly fetched list. If a drone is connected, the tap sends
 * that entry's parameter name and order value through MavlinkCtlSettings; otherwise it shows a
 * toast. Either way it pops back and hides the shared back icon.
 */
package com.selvovan.gcs.fragment.eyesetting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.mediaSetting.MediaSettingMainViewController;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.utils.ToastUtil;

import java.util.List;

public class CameraChildFragment extends BaseFragment {


    @Bind(R.id.lv_child)
    ListView mListView;
    ChildAdapter mAdapter;
    DataController dataController;
    /**
     * Holds the setting being edited; it is read once from the arguments and reused on every
     * click.
     */
    private CameraModel.CMD cmd;
    private Drone drone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_camera_child_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // This is paired with goneBackIV in the click handler, which runs when this page is left.
        MediaSettingMainViewController.getInstance().viewBackIV();
        dataController = DataController.getInstance(mContext);
        // The caller must supply arguments with a CMD under "CMD"; without arguments,
        // getArguments() returns null and this line throws.
        cmd = (CameraModel.CMD) getArguments().getSerializable("CMD");
        mAdapter = new ChildAdapter(mContext, getData(cmd));
        mListView.setAdapter(mAdapter);
        drone = DroneUtil.getDrone(getActivity());
        setlistener();
    }

    private void setlistener() {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This rebuilds the list for cmd and takes the tapped index, relying on
                // DataController returning entries in the same order as when the adapter was
                // built.
                CameraModel mCmd = getData(cmd).get(position);
                // The parameter is sent only while a drone exists and is connected; otherwise only
                // the connect-first toast is shown.
                if (null != drone && drone.isConnected()) {
                    LogUtil.d("Mavlink_camera", "MavLink_Send:name=" + mCmd.getCmd().getName() + ",values=" + mCmd.getOrderValues());
                    // For example, picking a white balance entry whose orderValues is 2 sends the
                    // name "PV_CAM_WB" with value 2.
                    MavlinkCtlSettings.writeCtlParamters(drone, new Parameter(mCmd.getCmd().getName(), mCmd.getOrderValues(), 6));
                } else {
                    ToastUtil.shortToast(getContext(), getString(R.string.connect_plane_first));
                }
                // The page is left whether or not anything was sent.
                getActivity().getSupportFragmentManager().popBackStack();
                MediaSettingMainViewController.getInstance().goneBackIV();
            }
        });


    }

    /**
     * Maps a command to its option list. Commands without a case, such as PV_CAM_EXP_MU, return
     * null, and a null cmd throws a NullPointerException at the switch.
     */
    private List<CameraModel> getData(CameraModel.CMD cmd) {
        List<CameraModel> mytataList = null;
        if (null != mytataList && !mytataList.isEmpty())
            mytataList.clear();
        switch (cmd) {
            case PV_CAM_V_SIZE:
                //视频分辨率
                mytataList = dataController.getVideoSizeList();
                break;
            case PV_CAM_AF_MODE:
                //对焦模式
                mytataList = dataController.getAFList();
                break;
            case PV_CAM_KP_ZOOM:
                //短焦变推
                mytataList = dataController.getBurntList();
                break;

            case PV_CAM_CAF_DIS:
                //持续对焦场景
                mytataList = dataController.getCafList();
                break;
            case PV_CAM_CAF_LVL:
                //持续对焦灵敏度
                mytataList = dataController.getCafSensitivityList();
                break;
            case PV_CAM_V_S_S:
                //快门速度
                mytataList = dataController.getShutterSpeedList();
                break;
            case PV_CAM_APE_V:
                //光圈值
                mytataList = dataController.getApertureSizeList();
                break;
            case PV_CAM_WB:
                //白平衡
                mytataList = dataController.getWhiteBalanceList();
                break;
            case PV_CAM_ISO:
                //感光度
                mytataList = dataController.getEyeIsoList();
                break;
            case PV_CAM_LT:
                //测光模式
                mytataList = dataController.getLightModeList();
                break;
            case PV_CAM_AUTO_OFF:
                //图传延时关机
                mytataList = dataController.getAutoShutdownList();
                break;
            case PV_CAM_P_SIZE:
                //拍摄分辨率
                mytataList = dataController.getPhotoSizeList();
                break;
            case PV_CAM_P_Q:
                //拍摄质量
                mytataList = dataController.getPhotoQualityListList();
                break;
            case PV_CAM_SM:
                //拍摄模式
                mytataList = dataController.getPhotographList();
                break;
            case PV_CAM_SS:
                mytataList = dataController.getContinuousSpeedList();
                break;
            case PV_CAM_P_S_S:
                mytataList = dataController.getPhotographSpeedList();
                break;

        }
        return mytataList;
    }


}
