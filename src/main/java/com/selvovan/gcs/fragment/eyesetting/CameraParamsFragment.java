/*
 * Shows six camera video settings in a list, fills in their current values from drone parameters,
 * and opens a child fragment to edit the row that is tapped. processLogic builds the rows and the
 * adapter, then asks the activity to read the camera parameters if the drone is connected. While
 * the fragment is resumed it listens for API connect and disconnect, which register and unregister
 * a local broadcast receiver. When a parameters-received broadcast arrives and the drone is
 * connected, initSettingParams turns each raw value into the text of one row and refreshes the
 * adapter. The row order in getDatas must match the indices that initSettingParams writes to.
 */
package com.selvovan.gcs.fragment.eyesetting;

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
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.mediaSetting.MediaSettingMainViewController;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraParamsFragment extends BaseCamreaFragment implements GCSApplication.ApiListener {
    @Bind(R.id.lv_params)
    ListView mListView;

    /**
     * 数据
     */
    List<CameraModel> datas = null;
    /**
     * Host activity, cast once in processLogic. It supplies the broadcast manager, the queue of
     * parameters to read and the application's listener registry.
     */
    private BaseActivity mainActivity;
    /**
     * The instance made in processLogic is replaced with a new one on every row tap before it is
     * shown.
     */
    CameraChildFragment childFragment;

    CameraSettingAdapter mAdapter;
    private Drone drone;
    /**
     * Taken from the activity only while still null; the receiver is registered and unregistered
     * through this manager.
     */
    private LocalBroadcastManager lbm;
    /**
     * Static, so every instance shares it; it matches only the parameters-received action that
     * droneReceiver checks for.
     */
    private static final IntentFilter droneIntentFilter = new IntentFilter();
    static {
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED");
    }
    /**
     * Source of the option lists whose entry names are shown for each received parameter.
     */
    private DataController dataController;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_camera_params_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // drone, mainActivity, dataController and datas must all be set here before initViewDate
        // runs and before any broadcast can reach initSettingParams.
        dataController = DataController.getInstance(mContext);
        mainActivity = (BaseActivity) mActivity;
        childFragment = new CameraChildFragment();
        if (lbm == null) {
            lbm = mainActivity.getLbm();
        }
        drone = DroneUtil.getDrone(mActivity);

        // The rows start with empty values and get their text only when initSettingParams runs
        // after a broadcast.
        datas = getDatas();
        mAdapter = new CameraSettingAdapter(mContext, datas);
        mListView.setAdapter(mAdapter);

        initViewDate();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so onApiConnected and onApiDisconnected add and
        // remove the parameter receiver while the list is shown.
        mainActivity.getGcsapp().addApiListener(this);

        MediaSettingMainViewController.getInstance().goneBackIV();
    }

    @Override
    public void onPause() {
        super.onPause();
        mainActivity.getGcsapp().removeApiListener(this);
    }


    /**
     * Queues PV_CAM_REQ_ALL for a delayed read and starts it. If the drone is not connected,
     * nothing is requested and the rows keep their empty values.
     */
    private void initViewDate(){
        List<String> patamters = new ArrayList<>();
        patamters.add(CameraModel.CMD.PV_CAM_REQ_ALL.getName());
        if (drone.isConnected()){
            mainActivity.addReadParametersForDelay(patamters);
            mainActivity.getParametersForDelay();
        }
    }

    /**
     * Reads the drone's cached parameter set and handles each of the six camera parameters that is
     * present: its value becomes a list index, and that entry's name is written into the matching
     * row. Any parameter that is absent leaves its row unchanged.
     */
    private void initSettingParams() {

        Parameters parameters = (Parameters) drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        Parameter PV_CAM_V_SIZE = parameters.getParameter(CameraModel.CMD.PV_CAM_V_SIZE.getName());
        Parameter PV_CAM_AF_MODE  = parameters.getParameter(CameraModel.CMD.PV_CAM_AF_MODE.getName());
        Parameter PV_CAM_KP_ZOOM  = parameters.getParameter(CameraModel.CMD.PV_CAM_KP_ZOOM.getName());
        Parameter PV_CAM_CAF_DIS  = parameters.getParameter(CameraModel.CMD.PV_CAM_CAF_DIS.getName());
        Parameter PV_CAM_CAF_LVL  = parameters.getParameter(CameraModel.CMD.PV_CAM_CAF_LVL.getName());
        Parameter PV_CAM_V_S_S  = parameters.getParameter(CameraModel.CMD.PV_CAM_V_S_S.getName());
        if (PV_CAM_V_SIZE != null) {
            // The raw float bit pattern minus 51 is used as the index, and it must lie inside the
            // matching DataController list. For example, bits of 51 pick entry 0 and bits of 53
            // pick entry 2.
            int cam_size_value = Float.floatToIntBits((float)PV_CAM_V_SIZE.getValue()) - 51;
            LogUtil.d("eyeParams", "received PV_CAM_V_SIZE = " + cam_size_value);
            datas.get(0).setValues(dataController.getVideoSizeList().get(cam_size_value).getName());
        }
        if (PV_CAM_AF_MODE != null) {
            int cam_af_value = Float.floatToIntBits((float)PV_CAM_AF_MODE.getValue()) - 51;
            LogUtil.d("eyeParams", "received PV_CAM_AF_MODE = " + cam_af_value);
            datas.get(1).setValues(dataController.getAFList().get(cam_af_value).getName());
        }
        if (PV_CAM_KP_ZOOM !=null) {
            int cam_zoom_value = Float.floatToIntBits((float)PV_CAM_KP_ZOOM.getValue()) - 51;
            datas.get(2).setValues(dataController.getBurntList().get(cam_zoom_value).getName());
            // This log shows the raw bit pattern, not the index computed above; the same holds for
            // PV_CAM_V_S_S below.
            LogUtil.d("eyeParams", "received PV_CAM_KP_ZOOM = " + Float.floatToIntBits((float)PV_CAM_KP_ZOOM.getValue()));
        }
        if (PV_CAM_CAF_DIS != null) {
            int cam_caf_dis = Float.floatToIntBits((float)PV_CAM_CAF_DIS.getValue()) - 51;
            LogUtil.d("eyeParams", "received PV_CAM_CAF_DIS = " + cam_caf_dis);
            datas.get(3).setValues(dataController.getCafList().get(cam_caf_dis).getName());
        }
        if (PV_CAM_CAF_LVL != null) {
            int cam_caf_lvl = Float.floatToIntBits((float)PV_CAM_CAF_LVL.getValue()) - 51;
            datas.get(4).setValues(dataController.getCafSensitivityList().get(cam_caf_lvl).getName());
            LogUtil.d("eyeParams", "received PV_CAM_CAF_LVL = " + cam_caf_lvl);
        }
        if (PV_CAM_V_S_S != null) {
            int cam_v_s_s = Float.floatToIntBits((float)PV_CAM_V_S_S.getValue()) - 51;
            datas.get(5).setValues(dataController.getShutterSpeedList().get(cam_v_s_s).getName());
            LogUtil.d("eyeParams", "received PV_CAM_V_S_S = " + Float.floatToIntBits((float)PV_CAM_V_S_S.getValue()));
        }
        // Refreshes the adapter once, after all six parameters have been handled.
        mAdapter.changeData(datas);
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CameraModel model = datas.get(position);
                childFragment = new CameraChildFragment();
                // The shared bundle is cleared first so that no key from an earlier tap carries
                // over into the new child's arguments.
                bundle.clear();
                bundle.putSerializable("CMD",model.getCmd());
                childFragment.setArguments(bundle);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.container, childFragment,null);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }

    /**
     * A single Bundle reused as the arguments of every child fragment opened from this list.
     */
    private Bundle bundle = new Bundle();

    /**
     * Builds the six rows with empty values. Their order fixes indices 0 to 5, which
     * initSettingParams writes to and setListener reads by tap position.
     */
    public List<CameraModel> getDatas(){

        List<CameraModel> item = new ArrayList<>();

        item.add(new CameraModel(mContext.getString(R.string.Shooting_Video_Resolution), "", CameraModel.CMD.PV_CAM_V_SIZE, true));
        item.add(new CameraModel(mContext.getString(R.string.af), "", CameraModel.CMD.PV_CAM_AF_MODE, true));
        item.add(new CameraModel(mContext.getString(R.string.burnt), "", CameraModel.CMD.PV_CAM_KP_ZOOM, true));
        item.add(new CameraModel(mContext.getString(R.string.caf_scope), "", CameraModel.CMD.PV_CAM_CAF_DIS, true));
        item.add(new CameraModel(mContext.getString(R.string.caf_sensitivity), "", CameraModel.CMD.PV_CAM_CAF_LVL, true));
        item.add(new CameraModel(mContext.getString(R.string.shutter_speed), "", CameraModel.CMD.PV_CAM_V_S_S, true));

        return item;
    }

    /**
     * Acts only on the parameters-received action while the drone is connected; any other
     * broadcast is ignored.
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

    /**
     * Returns the manager taken from the activity in processLogic; it stays null until
     * processLogic has run.
     */
    protected LocalBroadcastManager getBroadcastManager() {
        return lbm;
    }

    @Override
    public void onApiConnected() {
        // Register to receive drone events
        getBroadcastManager().registerReceiver(droneReceiver, droneIntentFilter);
    }

    @Override
    public void onApiDisconnected() {
        // Checking for null means a disconnect that arrives before processLogic has set the
        // manager does not throw.
        if (getBroadcastManager() != null && droneReceiver != null) {
            getBroadcastManager().unregisterReceiver(droneReceiver);
        }
    }
}
