/*
 * Shows the image settings list (style, sharpness and scene) and keeps its values in step with the
 * drone's parameters, in the same way as EggParamsFragment. processLogic builds three rows and
 * gets the drone through DroneUtil. When the drone is connected, it asks EggSettingMainActivity to
 * read PV_CAM_REQ_ALL. While the fragment is registered as an ApiListener, an API connect
 * registers droneReceiver, whose PARAMETERS_RECEIVED handler turns each received value into an
 * option name and redraws the list. Tapping a row opens EggCameraChildFragment for that row's
 * command.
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
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Des：影像性能设置
 */

public class EggPhotoFragment extends BaseCamreaFragment implements AdapterView.OnItemClickListener,GCSApplication.ApiListener {
    @Bind(R.id.lv_params)
    ListView mListView;

    private CameraSettingAdapter mAdapter;
    private EggCameraChildFragment childFragment;
    private EggSettingMainActivity mainActivity;
    private Bundle bundle = new Bundle();
    /**
     * Three rows in the fixed order style, sharpness, scene; initSettingParams writes indexes 0 to
     * 2 by this order.
     */
    private List<CameraModel> datas=null;
    private LocalBroadcastManager lbm;
    private Drone drone;
    private DataController dataController;
    private static final IntentFilter droneIntentFilter = new IntentFilter();

    static {
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED");//飞控参数更新参数
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_camera_params_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // mActivity must be an EggSettingMainActivity, or this cast throws ClassCastException.
        mainActivity = (EggSettingMainActivity) mActivity;
        if (lbm == null) {
            lbm = mainActivity.getLbm();
        }
        // The drone here comes from DroneUtil rather than the application; initViewDate calls
        // isConnected on it, so a null drone would throw NullPointerException.
        drone = DroneUtil.getDrone(mActivity);
        dataController = DataController.getInstance(getActivity().getApplication());
        datas = getDatas();
        mAdapter=new CameraSettingAdapter(getActivity().getApplication(),datas);
        mListView.setAdapter(mAdapter);
        initViewDate();
        setListener();
    }

    /**
     * Requests PV_CAM_REQ_ALL through the activity only when connected; otherwise the rows stay
     * empty until a parameters broadcast arrives.
     */
    private void initViewDate(){
        List<String> patamters = new ArrayList<>();
        patamters.add(CameraModel.CMD.PV_CAM_REQ_ALL.getName());
        if(drone.isConnected()){
            mainActivity.addReadParametersForDelay(patamters);
            mainActivity.getParametersForDelay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume but removed only in onDestroy, so API callbacks can still arrive
        // while this page is paused.
        mainActivity.getGcsapp().addApiListener(this);
        MediaSettingMainViewController.getInstance().goneBackIV();
    }

    /**
     * Looks up names with the mediaSetting CMD enum, while the rows and child pages use
     * CameraModel.CMD. The float value's bit pattern of each present parameter is read as an int
     * minus 1; for example, bits equal to 2 give index 1, the second sharpness option. A null list
     * or an out-of-range index leaves the row as it was.
     */
    private void initSettingParams() {
        Parameters parameters = drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        Parameter STYLE = parameters.getParameter(CMD.STYLE.getName());
        Parameter RUI_DU = parameters.getParameter(CMD.RUI_DU.getName());
        Parameter SCENR = parameters.getParameter(CMD.SCENR.getName());
        if (STYLE != null) {
            int style = Float.floatToIntBits((float) STYLE.getValue())-1;
            LogUtil.d("Mavlink_camera", "received msg_param_value = " + (style));
            List<CameraModel> styleList = dataController.getStyleList();
            if (styleList != null && style >= 0 && style < styleList.size()) {
                // Rows 0, 1 and 2 match getDatas: style, sharpness, scene.
                datas.get(0).setValues(styleList.get(style).getName());
            }
        }
        if (RUI_DU != null) {
            int rui_du = Float.floatToIntBits((float) RUI_DU.getValue())-1;
            LogUtil.d("Mavlink_camera", "received msg_param_value = " + (rui_du));
            List<CameraModel> ruiDuList = dataController.getRuiDuList();
            if (ruiDuList != null && rui_du >= 0 && rui_du < ruiDuList.size()) {
                datas.get(1).setValues(ruiDuList.get(rui_du).getName());
            }
        }
        if (SCENR != null) {
            int scenr = Float.floatToIntBits((float) SCENR.getValue())-1;
            LogUtil.d("Mavlink_camera", "received msg_param_value = " + (scenr));
            List<CameraModel> scenrList = dataController.getScrenList();
            if (scenrList != null && scenr >= 0 && scenr < scenrList.size()) {
                datas.get(2).setValues(scenrList.get(scenr).getName());
            }
        }
        // Runs once per broadcast even when no row changed.
        mAdapter.changeData(datas);
    }


    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's CameraModel.CMD is the child's only argument and chooses its option list.
        CameraModel model=datas.get(position);
        childFragment=new EggCameraChildFragment();
        bundle.clear();
        bundle.putSerializable("CMD",model.getCmd());
        childFragment.setArguments(bundle);
        FragmentTransaction transaction= getFragmentManager().beginTransaction();
        // Adding to the back stack lets the child's popBackStack return to this page.
        transaction.replace(R.id.main_container, childFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public List<CameraModel> getDatas(){
        List<CameraModel> item = new ArrayList<>();
        // Labels come from string resources; values start empty and are filled only by
        // initSettingParams.
        item.add(new CameraModel(getActivity().getApplication().getString(R.string.image_style), "", CameraModel.CMD.STYLE,true));//图像风格
        item.add(new CameraModel(mContext.getString(R.string.image_Sharpness), "", CameraModel.CMD.RUI_DU,true));//锐度
        item.add(new CameraModel(mContext.getString(R.string.scene), "",CameraModel.CMD.SCENR,true));//场景
        return item;
    }

    protected LocalBroadcastManager getBroadcastManager() {
        return lbm;
    }

    @Override
    public void onApiConnected() {
        // No null check here, unlike onApiDisconnected; lbm must already be set by processLogic.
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
            // parameter attribute.
            if ("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED".equals(action)
                    && drone.isConnected()) {
                initSettingParams();
            }
        }
    };
    @Override
    public void onDestroy() {
        // mainActivity is null if processLogic never ran. This is the only place the listener
        // added in onResume is removed.
        if (mainActivity != null) {
            mainActivity.getGcsapp().removeApiListener(this);
        }
        super.onDestroy();
    }
}
