/*
 * Shows the option list for one camera setting and sends the chosen option to the drone.
 * processLogic reads the CameraModel.CMD passed under the "CMD" argument. It asks the shared
 * DataController for that setting's options through getData and hands them to a ChildAdapter. A
 * tap looks up the option at that position in a freshly built list for the same command and writes
 * it as a parameter when the drone is connected, or shows a toast when it is not. In both cases it
 * pops the back stack to return to the parent list.
 */
package com.selvovan.gcs.fragment.eggsetting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.eyesetting.CameraModel;
import com.selvovan.gcs.fragment.eyesetting.ChildAdapter;
import com.selvovan.gcs.fragment.eyesetting.DataController;
import com.selvovan.gcs.fragment.mediaSetting.MediaSettingMainViewController;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.utils.ToastUtil;

import java.util.List;

/**
 * Des：相机二级设置页面
 */

public class EggCameraChildFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Set by the ViewBinder from lv_child in bind and cleared in unbind.
     */
    @Bind(R.id.lv_child)
    ListView mListView;

    ChildAdapter mAdapter;
    private Drone drone;
    /**
     * The setting chosen on the parent page; it decides which option list getData returns, both
     * for display and for handling clicks.
     */
    private CameraModel.CMD cmd;
    DataController dataController;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_camera_child_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both parent pages call goneBackIV on this same singleton in onResume, so this call is
        // made each time a child page is set up.
        MediaSettingMainViewController.getInstance().viewBackIV();
        drone = DroneUtil.getDrone(getActivity());
        dataController = DataController.getInstance(mContext);
        // The arguments must be non-null and hold a CameraModel.CMD under "CMD"; both parent pages
        // put it there before committing. A null cmd would make the switch in getData throw
        // NullPointerException.
        cmd = (CameraModel.CMD) getArguments().getSerializable("CMD");
        mAdapter = new ChildAdapter(mContext, getData(cmd));
        mListView.setAdapter(mAdapter);
        setlistener();
    }


    private void setlistener() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is rebuilt from DataController rather than read from the adapter, so the
        // position matches only while getData returns options in the same order as when the
        // adapter was filled.
        CameraModel data = getData(cmd).get(position);
        sendMavlinkAndBack(data);
    }

    /**
     * 发送字节指令到飞机
     */
    private void sendMavlinkAndBack(CameraModel data) {
        // drone comes from DroneUtil.getDrone; the null and isConnected checks keep the write from
        // being attempted without a live link.
        if (drone != null && drone.isConnected()) {
            LogUtil.d("Mavlink_camera", "MavLink_Send:name=" + data.getCmd().getName() + ",values=" + data.getOrderValues());
            // Sends the command's name paired with the option's order value; for example, picking
            // an ISO entry writes the ISO command name with that entry's getOrderValues().
            MavlinkCtlSettings.writeCtlParamters(drone, new Parameter(data.getCmd().getName(), data.getOrderValues(), 6));
        } else {
            ToastUtil.shortToast(getContext(), getString(R.string.connect_plane_first));
        }
        // Runs whether or not a write was attempted, so every tap closes this page and brings back
        // the parent list, which picks up new values when a parameters broadcast arrives.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Maps each CMD to its DataController option list. A CMD with no case here, such as
     * PV_CAM_REQ_ALL, falls through to default and the method returns null.
     */
    private List<CameraModel> getData(CameraModel.CMD cmd) {
        List<CameraModel> datas = null;
        if (datas != null && !datas.isEmpty()) {
            datas.clear();
        }
        switch (cmd) {
            case SHOOTING_MODEL:
                datas = dataController.getShootingModelList();
                break;
            case ISO:
                datas = dataController.getISOList();
                break;
            case EV:
                datas = dataController.initEVList();
                break;
            case WHITE_BALANCE:
                datas = dataController.getWriteBalanceList();
                break;
            case PHOTOMETRY_MODEL:
                datas = dataController.initPhotometryModelList();
                break;
            case STYLE:
                datas = dataController.getStyleList();
                break;
            case RUI_DU:
                datas = dataController.getRuiDuList();
                break;
            case SCENR:
                datas = dataController.getScrenList();
                break;
            case CAPTURE_SIZE:
                datas = dataController.getCaptureSizeList();
                break;
            case SHOOTING_SPEED:
                datas = dataController.getShootingSpeedList();
                break;
            case VIDEO_PIXEL:
                datas = dataController.getVideoPixelList();
                break;
            case PHOTO_TAG:
                datas = dataController.getPhotoTagList();
                break;
            case VIDEO_TAG:
                datas = dataController.getVideoTagList();
                break;
            case EXPOSURE:
                datas = dataController.getExposureList();
                break;
            case REFRESH_RATE:
                datas = dataController.getRefreshRateList();
                break;
            case VIDEO_SYSTEM:
                datas = dataController.getVideoSystemList();
                break;
            case VIDEO_MODE:
                datas = dataController.getVideoModeList();
                break;
            default:
                break;
        }
        return datas;
    }
}
