/*
 * Shows nine camera photo and image settings in a list, fills in their values from drone
 * parameters, and opens an editor for the row that is tapped. processLogic builds the rows and the
 * adapter, then requests the camera parameters if the drone is connected. While the fragment is
 * resumed it listens for API connect and disconnect, which register and unregister a local
 * broadcast receiver. On a parameters-received broadcast with a connected drone, initData fills
 * the rows. The first four rows show an option name looked up from a DataController list, and the
 * last five show a plain integer. Tapping one of the first four opens CameraChildFragment, while
 * tapping one of the last five opens ProgressFragment.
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

public class CameraPhotoFragment extends BaseCamreaFragment implements GCSApplication.ApiListener {
    @Bind(R.id.lv_params)
    ListView mListView;

    /**
     * 数据
     */
    List<CameraModel> datas = null;

    CameraSettingAdapter mAdapter;

    /**
     * Host activity, cast once in processLogic. It supplies the broadcast manager, the queue of
     * parameters to read and the application's listener registry.
     */
    private BaseActivity mainActivity;
    CameraChildFragment childFragment;
    /**
     * Editor for rows 4 to 8; a new instance replaces this one on each tap of those rows.
     */
    ProgressFragment progressFragment;

    private Drone drone;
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
     * Supplies the aperture, white balance, ISO and light mode option lists used for rows 0 to 3.
     */
    private DataController dataController;

    /**
     * Backing list that getDatas clears, refills and returns, so datas and item are the same
     * object.
     */
    private List<CameraModel> item = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_camera_params_layout);
    }
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // drone, mainActivity, dataController and datas must all be set here before initViewDate
        // runs and before any broadcast can reach initData.
        dataController = DataController.getInstance(mContext);
        mainActivity = (BaseActivity) mActivity;
        childFragment = new CameraChildFragment();
        progressFragment = new ProgressFragment();
        // The manager is taken from the activity only while lbm is still null.
        if (lbm == null) {
            lbm = mainActivity.getLbm();
        }
        drone = DroneUtil.getDrone(mActivity);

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
     * Fills the nine rows from the drone's cached parameter set. A parameter that is absent leaves
     * its row as it was, and the adapter is refreshed once at the end.
     */
    private void initData() {

        Parameters parameters = (Parameters) drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        Parameter PV_CAM_APE_V = parameters.getParameter(CameraModel.CMD.PV_CAM_APE_V.getName());
        Parameter PV_CAM_WB  = parameters.getParameter(CameraModel.CMD.PV_CAM_WB.getName());
        Parameter PV_CAM_ISO  = parameters.getParameter(CameraModel.CMD.PV_CAM_ISO.getName());
        Parameter PV_CAM_LT  = parameters.getParameter(CameraModel.CMD.PV_CAM_LT.getName());
        parameters.getParameter(CameraModel.CMD.PV_CAM_AUTO_OFF.getName());

        Parameter PV_CAM_WB_V  = parameters.getParameter(CameraModel.CMD.PV_CAM_WB_V.getName());
        Parameter PV_CAM_BN_V  = parameters.getParameter(CameraModel.CMD.PV_CAM_BN_V.getName());
        Parameter PV_CAM_ACUT_V  = parameters.getParameter(CameraModel.CMD.PV_CAM_ACUT_V.getName());
        Parameter PV_CAM_SATUR_V  = parameters.getParameter(CameraModel.CMD.PV_CAM_SATUR_V.getName());
        Parameter PV_CAM_CONTRA_V  = parameters.getParameter(CameraModel.CMD.PV_CAM_CONTRA_V.getName());

        if (PV_CAM_APE_V != null) {
            // For rows 0 to 3, the raw float bit pattern minus 51 is the list index, and it must
            // fall inside the matching list. For example, bits of 55 pick entry 4.
            int ape_v = Float.floatToIntBits((float)PV_CAM_APE_V.getValue()) - 51;
            LogUtil.d("Mavlink_camera", "received PV_CAM_APE_V = " + ape_v);
            datas.get(0).setValues(dataController.getApertureSizeList().get(ape_v).getName());
        }
        if (PV_CAM_WB != null) {
            int wb = Float.floatToIntBits((float)PV_CAM_WB.getValue()) - 51;
            LogUtil.d("Mavlink_camera", "received PV_CAM_WB = " + wb);
            datas.get(1).setValues(dataController.getWhiteBalanceList().get(wb).getName());
        }
        if (PV_CAM_ISO !=null) {
            int iso = Float.floatToIntBits((float)PV_CAM_ISO.getValue()) - 51;
            datas.get(2).setValues(dataController.getEyeIsoList().get(iso).getName());
            LogUtil.d("Mavlink_camera", "received PV_CAM_ISO = " + iso);
        }
        if (PV_CAM_LT != null) {
            int lt = Float.floatToIntBits((float)PV_CAM_LT.getValue()) - 51;
            LogUtil.d("Mavlink_camera", "received PV_CAM_LT = " + lt);
            datas.get(3).setValues(dataController.getLightModeList().get(lt).getName());
        }
        if (PV_CAM_WB_V != null) {
            // Rows 4 to 8 show getIntValue as text directly, with no list lookup.
            int wb_v = PV_CAM_WB_V.getIntValue();
            datas.get(4).setValues(wb_v+"");
        }
        if (PV_CAM_BN_V != null) {
            // This log prints the raw bit pattern, while the row shows getIntValue.
            LogUtil.d("Mavlink_camera", "received PV_CAM_BN_V = " + Float.floatToIntBits((float)PV_CAM_BN_V.getValue()));
            int bn_v = PV_CAM_BN_V.getIntValue();
            datas.get(5).setValues(bn_v+"");
        }
        if (PV_CAM_ACUT_V != null) {
            LogUtil.d("Mavlink_camera", "received PV_CAM_ACUT_V = " + Float.floatToIntBits((float)PV_CAM_ACUT_V.getValue()));
            int acut_v = PV_CAM_ACUT_V.getIntValue();
            datas.get(6).setValues(acut_v+"");
        }
        if (PV_CAM_SATUR_V != null) {
            LogUtil.d("Mavlink_camera", "received PV_CAM_SATUR_V = " + Float.floatToIntBits((float)PV_CAM_SATUR_V.getValue()));
            int saturv = PV_CAM_SATUR_V.getIntValue();
            datas.get(7).setValues(saturv+"");
        }
        if (PV_CAM_CONTRA_V != null) {
            int contrav = PV_CAM_CONTRA_V.getIntValue();
            datas.get(8).setValues(contrav+"");
        }
        // Refreshes the adapter once, after every present parameter has been written.
        mAdapter.changeData(datas);
    }

    @Override
    protected void setListener() {
        // The tap position picks the editor: rows 0 to 3 open CameraChildFragment and rows 4 to 8
        // open ProgressFragment. Both receive only the row's CMD, replace the content of
        // R.id.container and go on the back stack. Any other position does nothing.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CameraModel model = datas.get(position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        childFragment = new CameraChildFragment();
                        // The shared bundle is cleared first so that no key from an earlier tap
                        // carries over into the new fragment's arguments.
                        bundle.clear();
                        bundle.putSerializable("CMD",model.getCmd());
                        childFragment.setArguments(bundle);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, childFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        progressFragment = new ProgressFragment();
                        // This branch reuses the same Bundle object and clears it the same way as
                        // the first branch.
                        bundle.clear();
                        bundle.putSerializable("CMD",model.getCmd());
                        progressFragment.setArguments(bundle);
                        FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                        transaction2.replace(R.id.container, progressFragment);
                        transaction2.addToBackStack(null);
                        transaction2.commit();
                        break;
                }
            }
        });
    }

    /**
     * A single Bundle reused as the arguments of every editor opened from this list.
     */
    private Bundle bundle = new Bundle();

    /**
     * Clearing item first means a repeated call returns nine rows rather than adding nine more.
     * The row order fixes the indices used by initData and by the switch in setListener. The ISO
     * label is a literal string, not a resource.
     */
    public List<CameraModel> getDatas(){
        item.clear();
        item.add(new CameraModel(mContext.getString(R.string.aperture_size), "", CameraModel.CMD.PV_CAM_APE_V, true));
        item.add(new CameraModel(mContext.getString(R.string.white_balance), "", CameraModel.CMD.PV_CAM_WB, true));
        item.add(new CameraModel("ISO", "", CameraModel.CMD.PV_CAM_ISO, true));
        item.add(new CameraModel(mContext.getString(R.string.photometry_model), "", CameraModel.CMD.PV_CAM_LT, true));
        item.add(new CameraModel(mContext.getString(R.string.white_balance_manual), "", CameraModel.CMD.PV_CAM_WB_V, true));

        item.add(new CameraModel(mContext.getString(R.string.image_brightness), "", CameraModel.CMD.PV_CAM_BN_V, true));
        item.add(new CameraModel(mContext.getString(R.string.image_acute), "", CameraModel.CMD.PV_CAM_ACUT_V, true));
        item.add(new CameraModel(mContext.getString(R.string.image_saturation), "", CameraModel.CMD.PV_CAM_SATUR_V, true));
        item.add(new CameraModel(mContext.getString(R.string.image_contrast), "", CameraModel.CMD.PV_CAM_CONTRA_V, true));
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
                initData();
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
