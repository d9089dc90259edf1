/*
 * Detail screen for one camera setting, chosen by the CameraModel.CMD passed in the "CMD"
 * argument. processLogic reads that command and builds one of two views: a list of options from
 * DataController, or a seek bar for the numeric settings. The list preselects the entry matching
 * the value the host CameraEyeSettingActivity currently holds. Tapping a list option sends it
 * through PowerSDK.setParameter and shows a progress bar; after a delay it requests all parameters
 * and returns to the previous view, while releasing the seek bar sends its value at once. Every
 * setParameter call here passes the int as raw float bits, and the network option is instead saved
 * locally and broadcast as a FlySettingEvent.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.CamerChildAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.manager.PVEventManager;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.event.CameraParamsBackEvent;
import com.selvovan.gcs.model.event.FlySettingEvent;
import com.selvovan.gcs.ui.aty.fly.CameraEyeSettingActivity;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.CameraPopupWindow;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CameraEyeChildFrg extends BaseFragment implements OnRecyclerItemClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Host activity; getData reads its eyeSettingLists, eyepiclists, eyeShootLists and slider
     * fields, so it must be assigned before initRecycler runs.
     */
    public CameraEyeSettingActivity mActivity;
    @BindView(R.id.camera_child_rv)
    RecyclerView mCameraList;
    private CamerChildAdapter adapter;
    DataController dataController;

    /**
     * Setting shown by this screen; it picks the branch taken in getData, onItemClick,
     * onProgressChanged and onStopTrackingTouch.
     */
    private CameraModel.CMD cmd;
    @BindView(R.id.tv_seekbar_values)
    TextView tvValues;
    @BindView(R.id.camera_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.camera_progress_layout)
    RelativeLayout progresslayout;
    @BindView(R.id.child_parent)
    RelativeLayout mView;
    @BindView(R.id.child_progress)
    ContentLoadingProgressBar bar;
    Message msg;
    private PowerSDK powerSDK;
    /**
     * Value last shown in tvValues, offset already applied; written by onProgressChanged and sent
     * by onStopTrackingTouch.
     */
    int progressValues=0;
    /**
     * Index of the option to highlight, -1 meaning none; filled during getData and consumed and
     * reset by initRecycler.
     */
    private int selectPosion = -1;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.eye_child_frg);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Order matters: dataController, cmd and mActivity must all be set before initRecycler,
        // because getData uses each of them.
        dataController = DataController.getInstance(mContext);
        cmd = (CameraModel.CMD) getArguments().getSerializable("CMD");
        mActivity = (CameraEyeSettingActivity) getActivity();
        initRecycler();
        initPowerSdk();
        mSeekBar.setOnSeekBarChangeListener(this);
    }
    private void initPowerSdk() {
        powerSDK = PowerSDK.getInstance();
    }


    @Override
    protected void setListener() {
        super.setListener();
        // SeekBar keeps a single change listener, so whichever of this empty listener and the one
        // set in processLogic is registered last decides whether the fragment's own seek bar
        // callbacks fire.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the activity's tab bar while this detail screen is shown; CameraEyeParamsFrg makes
        // it visible again in its onResume.
        mActivity.navigateTabBar.setVisibility(View.GONE);
    }

    /**
     * getData runs before selectPosion is checked, so the lookup it performs decides the
     * highlight; selectPosion is then reset to -1 so a later rebuild starts without a stale index.
     */
    private void initRecycler() {
        mCameraList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CamerChildAdapter(getData(cmd));
        mCameraList.setAdapter(adapter);
        mCameraList.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnRecyclerItemClickListener(this);
        if(selectPosion !=-1){
            adapter.setSelectIndex(selectPosion);
        }
        adapter.notifyDataSetChanged();
        selectPosion = -1;
    }
    /**
     * Stores in selectPosion the index of the first option whose name equals dataModel's current
     * value string; with no match selectPosion keeps what it had. Example: options named A, B, C
     * and current value B give index 1.
     */
    private void aimedSelectionedID(List<CameraModel> datas,CameraModel dataModel){
        String dataVa = dataModel.getValues();
        for (int i = 0; i < datas.size(); i++) {
            if(datas.get(i).getName().equals(dataVa)){
                selectPosion = i;
                break;
            }
        }
    }
    /**
     * Returns the option list for cmd and, as side effects, switches between the list and the
     * slider layout and sets selectPosion. Returns null for the toast-only cases, the slider cases
     * and any command not listed; in the last case visibility is left as it was.
     */
    private List<CameraModel> getData(CameraModel.CMD cmd) {
        List<CameraModel> models = null;
        switch (cmd) {
            case PV_CAM_V_SIZE:
                models = dataController.getVideoSizeList();
                // Video settings take their current value from eyeSettingLists: index 0 video
                // size, 1 AF mode, 2 shutter speed, 3 OSD.
                aimedSelectionedID(models,mActivity.eyeSettingLists.get(0));
                progresslayout.setVisibility(View.GONE);
                mCameraList.setVisibility(View.VISIBLE);
                break;
            case PV_CAM_AF_MODE:
                models = dataController.getAFList();
                aimedSelectionedID(models,mActivity.eyeSettingLists.get(1));
                progresslayout.setVisibility(View.GONE);
                mCameraList.setVisibility(View.VISIBLE);
                break;
            case PV_CAM_KP_ZOOM:
                ToastUtil.shortToast(mContext, R.string.cannot_set_that);
                break;
            case PV_CAM_CAF_DIS:
                ToastUtil.shortToast(mContext, R.string.cannot_set_that);
                break;
            case PV_CAM_V_S_S:
                models = dataController.getShutterSpeedList();
                aimedSelectionedID(models,mActivity.eyeSettingLists.get(2));
                progresslayout.setVisibility(View.GONE);
                mCameraList.setVisibility(View.VISIBLE);
                break;
            case PV_CAM_OSD_ON:
                models = dataController.getOsdList();
                aimedSelectionedID(models,mActivity.eyeSettingLists.get(3));
                progresslayout.setVisibility(View.GONE);
                mCameraList.setVisibility(View.VISIBLE);
                break;
            //拍照部分
            case PV_CAM_APE_V://光圈
                models = dataController.getApertureSizeList();
                aimedSelectionedID(models,mActivity.eyepiclists.get(0));
                progresslayout.setVisibility(View.GONE);
                mCameraList.setVisibility(View.VISIBLE);
                break;
            case PV_CAM_WB://白平衡
                progresslayout.setVisibility(View.GONE);
                mCameraList.setVisibility(View.VISIBLE);
                models = dataController.getWhiteBalanceList();
                aimedSelectionedID(models,mActivity.eyepiclists.get(1));
                break;
            case PV_CAM_ISO://感光度
                progresslayout.setVisibility(View.GONE);
                mCameraList.setVisibility(View.VISIBLE);
                models = dataController.getEyeIsoList();
                aimedSelectionedID(models,mActivity.eyepiclists.get(2));
                break;
            case PV_CAM_LT://光源
                progresslayout.setVisibility(View.GONE);
                mCameraList.setVisibility(View.VISIBLE);
                models = dataController.getLightModeList();
                aimedSelectionedID(models,mActivity.eyepiclists.get(3));
                break;
            // The slider spans 0 to 200 and shows progress minus 100, so a stored value of -30
            // sets progress 70, and dragging to progress 150 displays 50.
            case PV_CAM_WB_V://白平衡
                mSeekBar.setMax(200);
                progresslayout.setVisibility(View.VISIBLE);
                mCameraList.setVisibility(View.GONE);
                int baiPingheng=mActivity.baiPingheng;
                tvMin.setText("-100");
                tvMax.setText("100");//最大值为200,后加了100;
                mSeekBar.setProgress(baiPingheng+100);
                tvValues.setText(String.valueOf(baiPingheng));
                break;
            // Brightness, saturation and contrast use the progress unchanged on a 0 to 100 scale.
            case PV_CAM_BN_V://亮度
                progresslayout.setVisibility(View.VISIBLE);
                mCameraList.setVisibility(View.GONE);
                int liangDu=mActivity.liangDu;
                tvMin.setText("0");
                tvMax.setText("100");
                mSeekBar.setMax(100);
                mSeekBar.setProgress(liangDu);
                tvValues.setText(String.valueOf(liangDu));
                break;
            case PV_CAM_ACUT_V://锐度
                progresslayout.setVisibility(View.GONE);
                mCameraList.setVisibility(View.VISIBLE);
                // No current-value lookup is made here, so this list opens with no entry
                // preselected.
                models=dataController.getEyeRuiduList();
                break;
            case PV_CAM_SATUR_V://饱和度
                progresslayout.setVisibility(View.VISIBLE);
                mCameraList.setVisibility(View.GONE);
                mSeekBar.setMax(100);
                int baoHeDu=mActivity.baoHeDu;
                tvMin.setText("0");
                tvMax.setText("100");
                mSeekBar.setProgress(baoHeDu);
                tvValues.setText(String.valueOf(baoHeDu));
                break;
            case PV_CAM_CONTRA_V://对比度
                progresslayout.setVisibility(View.VISIBLE);
                mCameraList.setVisibility(View.GONE);
                tvMin.setText("0");
                tvMax.setText("100");
                mSeekBar.setMax(100);
                int duiBidu=mActivity.duiBidu;
                mSeekBar.setProgress(duiBidu);
                tvValues.setText(String.valueOf(duiBidu));
                break;
            case PV_CAM_EXP_MU://曝光值
                progresslayout.setVisibility(View.GONE);
                mCameraList.setVisibility(View.VISIBLE);
                models=dataController.getEyeEvList();
                aimedSelectionedID(models,mActivity.eyepiclists.get(9));
                break;
            // Shoot settings read eyeShootLists: 0 size, 1 quality, 2 mode, 4 continuous speed, 3
            // timed photo.
            case PV_CAM_P_SIZE://像素
                mCameraList.setVisibility(View.VISIBLE);
                progresslayout.setVisibility(View.GONE);
                models = dataController.getPhotoSizeList();
                aimedSelectionedID(models,mActivity.eyeShootLists.get(0));
                break;
            case PV_CAM_P_Q://质量
                mCameraList.setVisibility(View.VISIBLE);
                progresslayout.setVisibility(View.GONE);
                models = dataController.getPhotoQualityList();
                aimedSelectionedID(models,mActivity.eyeShootLists.get(1));
                break;
            case PV_CAM_SM://拍照模式
                mCameraList.setVisibility(View.VISIBLE);
                progresslayout.setVisibility(View.GONE);
                models = dataController.getPhotographList();
                aimedSelectionedID(models,mActivity.eyeShootLists.get(2));
                break;
            case PV_CAM_SS://连拍速度
                mCameraList.setVisibility(View.VISIBLE);
                progresslayout.setVisibility(View.GONE);
                models = dataController.getContinuousSpeedList();
                aimedSelectionedID(models,mActivity.eyeShootLists.get(4));
                break;
            case PV_CAM_P_S_S://定时拍照
                models = dataController.getPhotographSpeedList();
                mCameraList.setVisibility(View.VISIBLE);
                progresslayout.setVisibility(View.GONE);
                aimedSelectionedID(models,mActivity.eyeShootLists.get(3));
                break;
            // The network highlight comes from the position that onItemClick saved in
            // SPHelperUtils, -1 meaning nothing saved.
            case WANGLUO:
                models = dataController.getWangLuoList();
                mCameraList.setVisibility(View.VISIBLE);
                progresslayout.setVisibility(View.GONE);
                int wl = SPHelperUtils.getInstance(mContext).getEggWLPosition();
                if(wl != -1){
                    selectPosion = wl;
                }
                break;
        }

        return models;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The list is rebuilt through getData to map position to a model, which also re-runs the
        // visibility changes and the selection lookup.
        List<CameraModel> models=getData(cmd);
        CameraModel model=models.get(position);
        String name = model.getCmd().getName();
        if (name.equals(CameraModel.CMD.PV_CAM_SM.getName())) {
            // In photo-mode only order values 51 and 53 send anything, and 53 also opens a
            // CameraPopupWindow; any other value sends nothing but still gets the progress bar and
            // delayed return below.
            if(model.getOrderValues()==51){          //照相
                sendMavlinkAndBack(model);
            }else if (model.getOrderValues()==53){    //定时
                sendMavlinkAndBack(model);
                CameraPopupWindow windows = new CameraPopupWindow(getActivity(), powerSDK);
                windows.showAtLocation(mView, Gravity.CENTER, 0, 0);
            }
        } else {
            // The network choice skips setParameter: it updates eyeShootLists entry 5 and the
            // activity's Wangluo field, saves the position for the next visit, sets
            // Constant.F1_Grid, posts a FlySettingEvent and goes back at once without the delay.
            if (name.equals(CameraModel.CMD.WANGLUO.getName())) {
                mActivity.eyeShootLists.get(5).setValues(model.getName());
                SPHelperUtils.getInstance(mContext).saveEggWLPosition(position);
                mActivity.Wangluo = model.getName();
                Constant.F1_Grid = position;
                PVEventManager.getDeflaut().post(new FlySettingEvent(false, -1, model.getOrderValues()));
                mActivity.onBackView();
                return;
            } else {
                sendMavlinkAndBack(model);
            }
        }
        // The progress bar stays up and delayRunnable fires 2800 ms later, so the parameter
        // refresh and return happen 2.8 s after the send.
        bar.setVisibility(View.VISIBLE);
        bar.postDelayed(delayRunnable, 2800);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the pending delayRunnable keeps it from requesting parameters and calling
        // onBackView after the fragment has stopped; the list highlight is cleared as well.
        bar.setVisibility(View.GONE);
        bar.removeCallbacks(delayRunnable);
        adapter.setSelectIndex(-1);
    }

    /**
     * Asks PowerSDK for every camera parameter so the stored values refresh, then returns to the
     * previous view.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            PowerSDK.getInstance().requestParameter("PV_CAM_REQ_ALL");
            mActivity.onBackView();
        }
    };


    private void sendMavlinkAndBack(CameraModel model){
        // Float.intBitsToFloat reinterprets the bits instead of converting, so order value 5 goes
        // out as the float whose bit pattern is 5, not as 5.0f; the CameraParamsBackEvent is then
        // posted on the EventBus.
        powerSDK.setParameter(model.getCmd().getName(), Float.intBitsToFloat(model.getOrderValues()));
        EventBus.getDefault().post(new CameraParamsBackEvent(false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Switches on the command name and applies each setting's display offset: white balance
        // progress 0 shows -100, PV_CAM_D_P_NUM progress 0 shows 2. An empty name leaves the
        // display and progressValues unchanged.
        switch (cmd.getName()){
            case "PV_CAM_WB_V":
                tvValues.setText(""+(progress-100));
                progressValues = progress-100;
                break;
            case "PV_CAM_D_P_NUM": ;
                tvValues.setText(""+(progress+2));
                progressValues = progress+2;
                break;
            case "":
                break;
            default:
                tvValues.setText(""+progress);
                progressValues = progress;
                break;

        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends only when the thumb is released. White balance adds the 100 back, so the raw 0 to
        // 200 progress is sent, while PV_CAM_D_P_NUM sends the displayed value including its +2.
        // Commands not listed send nothing.
        switch (cmd) {
            case PV_CAM_WB_V:
                Log.i("Mavlink_camera","send progress values="+progressValues);
                powerSDK.setParameter("PV_CAM_WB_V", Float.intBitsToFloat(progressValues+100));
                break;
            case PV_CAM_BN_V:
                powerSDK.setParameter("PV_CAM_BN_V", Float.intBitsToFloat(progressValues));
                break;
            case PV_CAM_SATUR_V:
                powerSDK.setParameter("PV_CAM_SATUR_V", Float.intBitsToFloat(progressValues));
                break;
            case PV_CAM_CONTRA_V:
                powerSDK.setParameter("PV_CAM_CONTRA_V", Float.intBitsToFloat(progressValues));
                break;
            case PV_CAM_D_TIME:
                powerSDK.setParameter("PV_CAM_D_TIME", Float.intBitsToFloat(progressValues));
                break;
            case PV_CAM_D_P_NUM:
                powerSDK.setParameter("PV_CAM_D_P_NUM", Float.intBitsToFloat(progressValues));
                break;
        }
    }
}
