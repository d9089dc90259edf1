/*
 * Shows the main camera settings list (ISO, EV, white balance and metering mode) and keeps the
 * shown values in step with the drone's parameters. processLogic builds the four rows and takes
 * the broadcast manager and drone from EggSettingMainActivity. When the drone is connected, it
 * asks the activity to read PV_CAM_REQ_ALL. While resumed, the fragment is an ApiListener: an API
 * connect registers droneReceiver, whose PARAMETERS_RECEIVED handler maps each received value to
 * an option name and redraws the list. Tapping a row opens EggCameraChildFragment for that row's
 * command; that page writes the choice and pops back here.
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
import com.selvovan.gcs.fragment.mediaSetting.MediaSettingMainViewController;
import com.selvovan.gcs.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Des：相机主设置页面
 */

public class EggParamsFragment extends BaseCamreaFragment implements AdapterView.OnItemClickListener, GCSApplication.ApiListener {
    /**
     * Matches only the parameters-received event; droneReceiver still checks the action before
     * acting.
     */
    private static final IntentFilter droneIntentFilter = new IntentFilter();

    static {
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED");//飞控参数更新参数
    }
    @Bind(R.id.lv_params)
    ListView mListView;
    CameraSettingAdapter mAdapter;
    private EggSettingMainActivity mainActivity;
    /**
     * Replaced on every tap, so it holds only the last child page opened.
     */
    private EggCameraChildFragment childFragment;
    /**
     * Reused for every child page and cleared first, so each child's arguments carry just the one
     * CMD entry.
     */
    private Bundle bundle = new Bundle();
    /**
     * Four rows in the fixed order ISO, EV, white balance, metering. initSettingParams writes into
     * indexes 0 to 3 by this order, so it must match getDatas.
     */
    private List<CameraModel> datas = null;
    private LocalBroadcastManager lbm;
    private Drone drone;
    private DataController dataController;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_camera_params_layout);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Obtained before the rows and adapter are built so that initSettingParams can use its
        // option lists.
        dataController = DataController.getInstance(getActivity().getApplication());
        datas = getDatas();
        // The host must be EggSettingMainActivity or this cast throws ClassCastException.
        mainActivity = (EggSettingMainActivity) getActivity();
        // An lbm already set is kept; getBroadcastManager hands it out for registering and
        // unregistering droneReceiver.
        if (lbm == null) {
            lbm = mainActivity.getLbm();
        }
        drone = mainActivity.getGcsapp().getDrone();
        mAdapter = new CameraSettingAdapter(mContext, datas);
        mListView.setAdapter(mAdapter);
        initViewDate();
        setListener();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with removal in onPause, so API connect and disconnect callbacks reach this page
        // only while it is resumed.
        mainActivity.getGcsapp().addApiListener(this);
        // The child page calls viewBackIV on the same controller, so returning here reverses that
        // call.
        MediaSettingMainViewController.getInstance().goneBackIV();
    }

    @Override
    public void onPause() {
        super.onPause();
        mainActivity.getGcsapp().removeApiListener(this);
    }

    /**
     * Queues a read of PV_CAM_REQ_ALL and starts it through the activity. When the drone is not
     * connected, nothing is requested and the rows keep their empty values until a parameters
     * broadcast arrives.
     */
    private void initViewDate() {
        List<String> patamters = new ArrayList<>();
        patamters.add(CameraModel.CMD.PV_CAM_REQ_ALL.getName());
        // A null drone here would throw NullPointerException, since processLogic takes it straight
        // from the application.
        if(drone.isConnected()){
            mainActivity.addReadParametersForDelay(patamters);
            mainActivity.getParametersForDelay();
        }
    }

    /**
     * Runs on each parameters-received broadcast while connected. For each of the four settings
     * present in the drone's parameter set, it reads the float value's raw bit pattern as an int
     * and subtracts 1 to get a list index. For example, bits equal to 3 give index 2, which shows
     * the third ISO option's name. A missing parameter, a null option list or an index out of
     * range leaves that row unchanged.
     */
    private void initSettingParams() {
        Parameters parameters = drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        Parameter ISO = parameters.getParameter(CameraModel.CMD.ISO.getName());
        Parameter EV = parameters.getParameter(CameraModel.CMD.EV.getName());
        Parameter WHITE_BALANCE = parameters.getParameter(CameraModel.CMD.WHITE_BALANCE.getName());
        Parameter PHOTOMETRY_MODEL = parameters.getParameter(CameraModel.CMD.PHOTOMETRY_MODEL.getName());
        if (ISO != null) {
            int ios = Float.floatToIntBits((float) ISO.getValue())-1;
            List<CameraModel> isoList = dataController.getISOList();
            if (isoList != null && ios >= 0 && ios < isoList.size()) {
                String ios_values=isoList.get(ios).getName();
                LogUtil.d("Mavlink_camera", "ios received msg_param_value = " + ios + "," +ios_values );
                // Row 0 is the ISO row built first in getDatas.
                datas.get(0).setValues(ios_values);
            }
        }
        if (EV != null) {
            int ev = Float.floatToIntBits((float) EV.getValue())-1 ;
            List<CameraModel> evList = dataController.initEVList();
            if (evList != null && ev >= 0 && ev < evList.size()) {
                String ev_values=evList.get(ev).getName();
                LogUtil.d("Mavlink_camera", "EV received msg_param_value = " + (Float.floatToIntBits((float) EV.getValue())-1)+","+ev_values);
                // Rows 1, 2 and 3 are EV, white balance and metering, in the order getDatas adds
                // them.
                datas.get(1).setValues(ev_values);
            }
        }
        if (WHITE_BALANCE != null) {
            int white_balance = Float.floatToIntBits((float) WHITE_BALANCE.getValue())-1;
            List<CameraModel> whiteList = dataController.getWriteBalanceList();
            if (whiteList != null && white_balance >= 0 && white_balance < whiteList.size()) {
                String white_values=whiteList.get(white_balance).getName();
                LogUtil.d("Mavlink_camera", "white_balance received msg_param_value = " + (Float.floatToIntBits((float) WHITE_BALANCE.getValue())-1)+"," + white_values);
                datas.get(2).setValues(white_values);
            }
        }
        if (PHOTOMETRY_MODEL != null) {
            int photodetry = Float.floatToIntBits((float) PHOTOMETRY_MODEL.getValue())-1 ;
            List<CameraModel> photometryList = dataController.initPhotometryModelList();
            if (photometryList != null && photodetry >= 0 && photodetry < photometryList.size()) {
                String photodetyr_values=photometryList.get(photodetry).getName();
                LogUtil.d("Mavlink_camera", "photodetry received msg_param_value = " + photodetry + "," + photodetyr_values);
                datas.get(3).setValues(photodetyr_values);
            }
        }
        // Called once per broadcast even when no row changed, so the list redraws every time.
        mAdapter.changeData(datas);
    }


    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row carries its CMD, which becomes the child's only argument and picks its option
        // list.
        CameraModel model = datas.get(position);
        childFragment = new EggCameraChildFragment();
        bundle.clear();
        bundle.putSerializable("CMD",model.getCmd());
        childFragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replaces the content of main_container and adds the change to the back stack, so the
        // child's popBackStack returns to this page.
        transaction.replace(R.id.main_container, childFragment,null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Builds new rows with empty values; only initSettingParams fills in the values.
     */
    public List<CameraModel> getDatas() {
        List<CameraModel> item = new ArrayList<>();
         item.add(new CameraModel(mContext.getString(R.string.iso), "", CameraModel.CMD.ISO,true));//ISO
        item.add(new CameraModel(mContext.getString(R.string.ev_value), "", CameraModel.CMD.EV,true));//EV
        item.add(new CameraModel(mContext.getString(R.string.white_balance), "", CameraModel.CMD.WHITE_BALANCE,true));//白平衡
        item.add(new CameraModel(mContext.getString(R.string.photometry_model), "", CameraModel.CMD.PHOTOMETRY_MODEL,true));//测光模式
        return item;
    }
    protected LocalBroadcastManager getBroadcastManager() {
        return lbm;
    }

    @Override
    public void onApiConnected() {
        // Unlike onApiDisconnected, this has no null check, so lbm must already be set by
        // processLogic.
        getBroadcastManager().registerReceiver(droneReceiver, droneIntentFilter);
    }

    @Override
    public void onApiDisconnected() {
        // Guarded so that a disconnect before lbm is set does nothing.
        if (getBroadcastManager() != null && droneReceiver != null) {
            getBroadcastManager().unregisterReceiver(droneReceiver);
        }
    }


    /**
     * 蛋绑定飞机UAV参数接收器
     */
    private BroadcastReceiver droneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Also requires a connected drone, because initSettingParams reads the drone's
            // PARAMETERS attribute.
            if ("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED".equals(action)
                    && drone.isConnected()) {
                initSettingParams();
            }
        }
    };

    /**
     * Only calls the base class. The receiver is removed in onApiDisconnected, and the listener is
     * removed in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
