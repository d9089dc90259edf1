/*
 * Shows a list of eight camera settings built by getDatas, asks the host activity for a bulk
 * camera parameter read when the drone is connected, and fills the row values when a
 * parameters-received broadcast arrives. The broadcast receiver is registered on the activity's
 * local broadcast manager in onApiConnected and removed in onApiDisconnected; the fragment
 * subscribes to those API events in onResume. Tapping a row either opens a child page for that
 * row's command, asks for confirmation and then sends an SD format or factory reset command, or
 * does nothing for the SD capacity row. onResume, the receiver and the click handlers all use
 * fields that processLogic sets (mainActivity, lbm, drone, datas, mAdapter).
 */
package com.selvovan.gcs.fragment.eggsetting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.selvovan.gcs.Base.BaseCamreaFragment;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.eyesetting.CameraModel;
import com.selvovan.gcs.fragment.eyesetting.CameraSettingAdapter;
import com.selvovan.gcs.fragment.eyesetting.DataController;
import com.selvovan.gcs.fragment.mediaSetting.CMD;
import com.selvovan.gcs.fragment.mediaSetting.MediaSettingMainViewController;
import com.selvovan.gcs.mavlink.MavLinkCamera;
import com.selvovan.gcs.tools.DialogUtils;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 参数 设置页面
 */
public class EggSettingFragment extends BaseCamreaFragment implements AdapterView.OnItemClickListener, GCSApplication.ApiListener {
    /**
     * One static filter shared by every instance; it matches only the parameters-received action.
     */
    private static final IntentFilter droneIntentFilter = new IntentFilter();

    static {
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED");
    }

    private EggSettingMainActivity mainActivity;
    private DataController dataController;
    private Bundle bundle = new Bundle();
    private EggCameraChildFragment childFragment;
    private CameraSettingAdapter mAdapter;
    private Drone drone;
    private List<CameraModel> datas = null;
    private LocalBroadcastManager lbm;
    @Bind(R.id.lv_params)
    ListView mListView;
    /**
     * Refreshes the rows from the drone's parameter cache when parameters arrive; if the drone is
     * not connected, the event is dropped.
     */
    private BroadcastReceiver droneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED".equals(action)
                    && drone.isConnected()) {
                initSettingParams();
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_camera_params_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The cast requires the host to be EggSettingMainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (EggSettingMainActivity) mActivity;
        // The manager is taken from the activity only once and then kept; onApiConnected and
        // onApiDisconnected both use this same manager.
        if (lbm == null) {
            lbm = mainActivity.getLbm();
        }

        drone = DroneUtil.getDrone(mActivity);
        dataController = DataController.getInstance(getActivity().getApplication());
        // The adapter and onItemClick both use this list, so a tapped position indexes the same
        // row that is drawn.
        datas = getDatas();
        mAdapter = new CameraSettingAdapter(getActivity().getApplication(), datas);

        mListView.setAdapter(mAdapter);
        // Only starts the read; the values arrive later through droneReceiver and
        // initSettingParams.
        initViewDate();

        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume and removed in onDestroy, so a reused instance registers again.
        mainActivity.getGcsapp().addApiListener(this);
        // Hides the back button that the activity registered with MediaSettingMainViewController
        // while this list is showing.
        MediaSettingMainViewController.getInstance().goneBackIV();
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight into datas, whose order comes from getDatas.
        CameraModel model = datas.get(position);

        switch (model.getCmd()) {
            // The SD capacity row only displays a value, so tapping it does nothing.
            case PV_CAM_SD_LEFT:

                break;
            case SD_FORMAT:
                formatSD();
                break;
            case FACTORY_RESET:
                factoryReset();
                break;
            // The five value rows (capture size, video pixel, video system, exposure, refresh
            // rate) fall through to here and open a child editor.
            default:
                onStartFragment(model);
                break;
        }
    }

    /**
     * Swaps a new EggCameraChildFragment into main_container with the row's command under the key
     * "CMD", and adds it to the back stack so the activity's back button can pop back to this
     * list.
     */
    private void onStartFragment(CameraModel model) {
        childFragment = new EggCameraChildFragment();
        // One Bundle field is reused for every child page, so it is cleared first to drop the
        // previous command.
        bundle.clear();
        bundle.putSerializable("CMD", model.getCmd());
        childFragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.main_container, childFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void formatSD() {
        // The format command and its toast come only from the dialog's confirm callback.
        DialogUtils.createHAlertDialog(getActivity(), null, mContext.getString(R.string.fomate_memory_card), "", "", new DialogUtils.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The command is sent whatever the connection state; the toast that follows only
                // reports whether the drone was connected at send time, and no camera reply is
                // waited for.
                MavLinkCamera.sendCameraCmd(getActivity().getApplication(), drone, CMD.FORMAT_SD.getCmd(), "");
                if (drone.isConnected())
                    ToastUtil.shortToast(getActivity().getApplication(), R.string.fomate_success);
                else {
                    ToastUtil.shortToast(getActivity().getApplication(), R.string.fomate_fail);
                }
            }
        }, null);
    }

    /**
     * Same confirm-then-send flow as formatSD, but for FACTORY_RESET and with no toast afterwards.
     */
    private void factoryReset() {
        DialogUtils.createHAlertDialog(getActivity(), null, mContext.getString(R.string.restore_factory_setting), "", "", new DialogUtils.OnClickListener() {
            @Override
            public void onClick(View v) {
                MavLinkCamera.sendCameraCmd(getActivity().getApplication(), drone, CMD.FACTORY_RESET.getCmd(), "");
            }
        }, null);
    }

    private void initViewDate() {
        List<String> patamters = new ArrayList<>();

        //我们使用批量读取的方式读取camera的数据
        patamters.add(CameraModel.CMD.PV_CAM_REQ_ALL.getName());

        // The single PV_CAM_REQ_ALL name is queued on the activity and then sent; when the drone
        // is disconnected nothing is requested and the rows keep their empty values.
        if (drone.isConnected()) {
            mainActivity.addReadParametersForDelay(patamters);
            mainActivity.getParametersForDelay();
        }
    }

    /**
     * Each parameter's integer is carried in the bit pattern of its float value, so the code reads
     * the raw bits and subtracts 1 to get a list index; for example, raw bits of 3 give index 2,
     * the third name in that list.
     */
    private void initSettingParams() {
        Parameters parameters = (Parameters) drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");

        final Parameter CAPTURE_SIZE = parameters.getParameter(CameraModel.CMD.CAPTURE_SIZE.getName());
        final Parameter VIDEO_PIXEL = parameters.getParameter(CameraModel.CMD.VIDEO_PIXEL.getName());
        final Parameter VIDEO_MODE = parameters.getParameter(CameraModel.CMD.VIDEO_MODE.getName());
        final Parameter EXPOSURE = parameters.getParameter(CameraModel.CMD.EXPOSURE.getName());
        final Parameter REFRESH_RATE = parameters.getParameter(CameraModel.CMD.REFRESH_RATE.getName());
        parameters.getParameter(CameraModel.CMD.SD_VOLUME.getName());
        final Parameter PV_CAM_SD_LEFT = parameters.getParameter(CameraModel.CMD.PV_CAM_SD_LEFT.getName());

        // A parameter that is missing from the cache leaves its row unchanged; the row indices 0
        // to 5 depend on the order set in getDatas.
        if (CAPTURE_SIZE != null) {
            int size = Float.floatToIntBits((float) CAPTURE_SIZE.getValue()) - 1;
            LogUtil.d("Setting11", "size received msg_param_value = " + size);
            // The index must fall inside the list; raw bits of 0 give -1, and get then throws.
            datas.get(0).setValues(dataController.getCaptureSizeList().get(size).getName());
        }

        if (VIDEO_PIXEL != null) {
            int video_pixel = Float.floatToIntBits((float) VIDEO_PIXEL.getValue()) - 1;
            LogUtil.d("Setting11", "video_pixel received msg_param_value = " + video_pixel);
            datas.get(1).setValues(dataController.getVideoPixelList().get(video_pixel).getName());

        }

        if (VIDEO_MODE != null) {
            int video_system = Float.floatToIntBits((float) VIDEO_MODE.getValue()) - 1;
            LogUtil.d("Setting11", "video_system received msg_param_value = " + video_system);
            datas.get(2).setValues(dataController.getVideoSystemList().get(video_system).getName());

        }

        if (EXPOSURE != null) {
            int exposure = Float.floatToIntBits((float) EXPOSURE.getValue()) - 1;
            LogUtil.d("Setting11", "exposure received msg_param_value = " + exposure);
            datas.get(3).setValues(dataController.getExposureList().get(exposure).getName());

        }

        if (REFRESH_RATE != null) {
            int refresh_rate = Float.floatToIntBits((float) REFRESH_RATE.getValue()) - 1;

            LogUtil.d("Setting11", "refresh_rate received msg_param_value = " + refresh_rate);
            datas.get(4).setValues(dataController.getRefreshRateList().get(refresh_rate).getName());

        }

        if (PV_CAM_SD_LEFT != null) {
            // Not used as an index but formatted as a number; for example, raw bits of 2049 give
            // 2048, which format turns into "2.00G".
            int sd_left = Float.floatToIntBits((float) PV_CAM_SD_LEFT.getValue()) - 1;
            datas.get(5).setValues(format(sd_left));
        }
        // Pushes the updated list to the adapter so the ListView redraws with the new values.
        mAdapter.changeData(datas);
    }

    /**
     * Builds the eight rows in a fixed order, each starting with an empty value; initSettingParams
     * writes into rows 0 to 5 by position, so reordering these lines changes which row receives
     * which value.
     */
    public List<CameraModel> getDatas() {
        List<CameraModel> item = new ArrayList<>();
        item.add(new CameraModel(mContext.getString(R.string.photo_size), "", CameraModel.CMD.CAPTURE_SIZE, true));
        item.add(new CameraModel(mContext.getString(R.string.Shooting_Video_Resolution), "", CameraModel.CMD.VIDEO_PIXEL, true));
        item.add(new CameraModel(mContext.getString(R.string.video_mode), "", CameraModel.CMD.VIDEO_SYSTEM, true));
        item.add(new CameraModel(mContext.getString(R.string.exposure), "", CameraModel.CMD.EXPOSURE, true));
        item.add(new CameraModel(mContext.getString(R.string.refresh_rate), "", CameraModel.CMD.REFRESH_RATE, true));
        item.add(new CameraModel(mContext.getString(R.string.Shooting_SD_capacity), "", CameraModel.CMD.PV_CAM_SD_LEFT, true));
        item.add(new CameraModel(mContext.getString(R.string.Shooting_Format_memory_card), "", CameraModel.CMD.SD_FORMAT, true));
        item.add(new CameraModel(mContext.getString(R.string.Shooting_reset), "", CameraModel.CMD.FACTORY_RESET, true));
        return item;
    }

    /**
     * Returns the manager stored in processLogic; it is null before processLogic runs.
     */
    protected LocalBroadcastManager getBroadcastManager() {
        return lbm;

    }

    @Override
    public void onApiConnected() {
        getBroadcastManager().registerReceiver(droneReceiver, droneIntentFilter);
    }

    /**
     * Unregisters only when a manager exists.
     */
    @Override
    public void onApiDisconnected() {
        if (getBroadcastManager() != null && droneReceiver != null) {
            getBroadcastManager().unregisterReceiver(droneReceiver);
        }
    }

    /**
     * Values below 1 show as "0", values from 1 to 1024 show as a plain number, and larger values
     * are divided by 1024 and shown with two decimals and a "G" suffix; for example, 1536 becomes
     * "1.50G" and 1024 stays "1024".
     */
    public String format(int value) {
        String p = "";
        DecimalFormat df = new DecimalFormat("#.00");

        if (value < 1) {
            p = "0";
        } else if (value > 1024) {
            p = df.format(value / 1024.0) + "G";
        } else {
            p = "" + value;
        }
        return p;
    }

    @Override
    public void onDestroy() {
        // mainActivity is null if processLogic never ran; otherwise this removes the listener that
        // onResume added.
        if (mainActivity != null) {
            mainActivity.getGcsapp().removeApiListener(this);
        }
        super.onDestroy();
    }
}
