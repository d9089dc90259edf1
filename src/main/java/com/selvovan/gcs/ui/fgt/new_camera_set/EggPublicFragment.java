/*
 * Shows common camera settings in an expandable list and drives them through PowerSDK. Child
 * clicks and scroll selections send a child's order value as a camera parameter; clicks in the
 * grid group are the exception, kept locally in SPHelperUtils and posted as a FlySettingEvent.
 * CameraManager's set-parameter callback reads reported values back into groups 0 to 5, writes SD
 * capacity text into group 7 and updates Constant.SD_MONTED, which the format dialog checks.
 * onResume and requestSpecial ask for SD values so those rows refresh; listeners are added in
 * initListener and removed in onDestroy.
 */
package com.selvovan.gcs.ui.fgt.new_camera_set;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.manager.PVEventManager;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.CameraSetModel;
import com.selvovan.gcs.model.event.FlySettingEvent;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.StandardDialogUtils;
import com.selvovan.gcs.utils.StringUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.MyExtendableAdapter;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.base.CameraBase;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.model.CameraType;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.List;

/**
 * 蛋壳常用设置
 */
public class EggPublicFragment extends BaseFragment {

    private static final String TAG = EggPublicFragment.class.getSimpleName();
    private List<CameraSetModel> lists;
    private ExpandableListView el;
    private MyExtendableAdapter adapter;
    private CameraManager cameraManager;
    private PowerSDK powerSDK;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initData();
        setContentView(R.layout.ap01b_basefragment);
    }

    private void initData() {
        lists = DataController.getInstance(mContext).getEggPublic();
        List<CameraModel> list_gird = DataController.getInstance(mContext).getWangLuoList();
        int wlposition = SPHelperUtils.getInstance(mContext).getEggWLPosition();
        // Restores the saved grid choice into group 6 by taking its name from getWangLuoList; the
        // saved position must be a valid index of that list, and lists needs at least seven
        // groups.
        lists.get(6).setValue(list_gird.get(wlposition).getName());
        cameraManager = CameraManager.getInstance();
        powerSDK = PowerSDK.getInstance();

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        el = (ExpandableListView) findViewById(R.id.shootstyle_el);
        el.setGroupIndicator(null);
        adapter = new MyExtendableAdapter(lists);
        el.setAdapter(adapter);
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // el is only set in processLogic, so no request is made until the list exists. The two
        // requests go out 250 ms and 500 ms after resume, one after the other, and their answers
        // arrive through setCameraParamsListener, which fills the SD rows.
        if (el != null) {
            el.postDelayed(new Runnable() {
                @Override
                public void run() {
                    powerSDK.requestParameter("PV_CAM_SD_LEFT");
                }
            }, 250);
            el.postDelayed(new Runnable() {
                @Override
                public void run() {
                    powerSDK.requestParameter("PV_CAM_SD_CAP");
                }
            }, 500);
        }

    }

    private void initListener() {
        cameraManager.addSetCameraParamsListener(setCameraParamsListener);
        cameraManager.addGetCameraNotifyListener(getCameraNotifyListener);
        el.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Opening one group collapses all the others.
                for (int i = 0; i < lists.size(); i++) {
                    if (groupPosition != i) {
                        el.collapseGroup(i);
                    }
                }
            }
        });
        el.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Groups are told apart by display name: any group not named R.string.grid sends
                // the child to the camera.
                if (!lists.get(groupPosition).getName().equals(mContext.getString(R.string.grid))) {
                    List<CameraModel> childs = lists.get(groupPosition).getChilds();
                    sendMavlinkAndBack(childs.get(childPosition));
                } else {
                    // For the grid group nothing goes to the camera: the position is saved for
                    // initData, the name is shown in group 6, and the child's order value is
                    // posted as a FlySettingEvent through PVEventManager.
                    CameraModel cameraModel = lists.get(groupPosition).getChilds().get(childPosition);
                    String name = cameraModel.getName();
                    SPHelperUtils.getInstance(mContext).saveEggWLPosition(childPosition);
                    lists.get(6).setValue(name);
                    PVEventManager.getDeflaut().post(new FlySettingEvent(false,-1,cameraModel.getOrderValues()));
                    notifyAdapter();
                }
                return false;
            }
        });
        // Scroll selection always sends to the camera, with no grid check.
        adapter.setOnChildScrollSelect(new MyExtendableAdapter.OnChildScrollSelect() {
            @Override
            public void OnItemSelect(int groupPosition, int itemPosition) {
                L.e(TAG, "groupPosition: " + groupPosition);
                L.e(TAG, "itemPosition: " + itemPosition);
                List<CameraModel> childs = lists.get(groupPosition).getChilds();
                sendMavlinkAndBack(childs.get(itemPosition));
            }
        });
        adapter.setOnGroupOpenDialogListener(new MyExtendableAdapter.OnGroupOpenDialogListener() {
            @Override
            public void openTheDialog(String itemName) {
                // Items are matched by their localized names; only reset and format-card open a
                // confirmation dialog, and any other name does nothing.
                if (TextUtils.equals(itemName, getString(R.string.Shooting_reset))) {
                    StandardDialogUtils.defaultStandardDialog(getActivity(), R.string.waring, R.string.restore_factory_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A return of 0 counts as success and anything else shows the failure
                            // toast. On success, while isDroneConnectStatus is true, the grid row
                            // goes back to closed and all parameters are requested again after a
                            // delay.
                            int success = powerSDK.resetToCameraFactory(7f);
                            if (success == 0) {
                                ToastUtil.shortToast(mContext, R.string.fomate_success);
                                if (PVSdk.instance().isDroneConnectStatus()) {
                                    resetGridLine();
                                    requestSpecial("PV_CAM_REQ_ALL");
                                }
                            } else {
                                ToastUtil.shortToast(mContext, R.string.restore_factory_fail);
                            }
                        }
                    });
                } else if(TextUtils.equals(itemName, getString(R.string.Shooting_Format_memory_card))){
                    StandardDialogUtils.defaultStandardDialog(getActivity(), R.string.waring, R.string.fomate_memory_card, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // SD_MONTED comes from the last PV_CAM_SD_CAP reply; without a card in
                            // range, formatting is not attempted and the empty-card toast shows.
                            if (Constant.SD_MONTED) {
                                int resultFomat= powerSDK.formatSD(6f);
                                if (resultFomat==0) {
                                    ToastUtil.shortToast(mContext, R.string.fomate_success);
                                    if (PVSdk.instance().isDroneConnectStatus()) {
                                        // Reads the remaining space again so group 7 shows the new
                                        // value.
                                        requestSpecial("PV_CAM_SD_LEFT");
                                    }
                                }else{
                                    ToastUtil.shortToast(mContext, R.string.fomate_fail);
                                }
                            } else {
                                ToastUtil.shortToast(mContext, R.string.sd_card_empty);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 恢复出厂设置的时候  网格线恢复关闭
     */
    private void resetGridLine(){
        // Does what a grid child click does, but with position 0, the close label and order value
        // 0 fixed.
        SPHelperUtils.getInstance(mContext).saveEggWLPosition(0);
        lists.get(6).setValue(mContext.getString(R.string.close));
        PVEventManager.getDeflaut().post(new FlySettingEvent(false,-1,0));
        notifyAdapter();
    }

    /**
     * 设置参数的监听
     */
    CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {
        @Override
        public void onSetParamListener(CameraType model, String PARAM_ID) {
            // Model fields are changed on the calling thread here, but every adapter refresh is
            // posted to the UI thread.
            L.e(TAG, PARAM_ID + " PARAM_ID  model: " + new Gson().toJson(model));
            int value = 0;
            // Ids from PV_CAM_WB to PV_CAM_L_FREQ map to groups 0 to 5 in the order of
            // getEggPublic; ids not listed are ignored.
            switch (PARAM_ID) {
                case "PV_CAM_WB":
                    updateUI(lists.get(0), "PV_CAM_WB");
                    break;
                case "PV_CAM_LT":
                    updateUI(lists.get(1), "PV_CAM_LT");
                    break;
                case "PV_CAM_STYLE":
                    updateUI(lists.get(2), "PV_CAM_STYLE");
                    break;
                case "PV_CAM_ACUT":
                    updateUI(lists.get(3), "PV_CAM_ACUT");
                    break;
                case "PV_CAM_SCENE_M":
                    updateUI(lists.get(4), "PV_CAM_SCENE_M");
                    break;
                case "PV_CAM_L_FREQ":
                    updateUI(lists.get(5), "PV_CAM_L_FREQ");
                    break;
                case "PV_CAM_SD_LEFT":
                    // Values from 0 up to 204799 are formatted as remaining space; anything else,
                    // including negatives, shows no_sd. The raw value is saved to SPHelperUtils
                    // before the range check, even when it is out of range.
                    value = Float.floatToRawIntBits(powerSDK.getParameter(PARAM_ID));
                    SPHelperUtils.getInstance(mContext).setSDCardCapacity(value);
                    String cap = "";
                    if(value>=0&&value<204800){
                        cap = StringUtil.sizeFormat(value);
                        Log.d("camera_data", "df1.format((value - 1) / 1024.0)=" + cap);
                    }else{
                        cap = getResources().getString(R.string.no_sd);
                    }
                    lists.get(7).setValue(cap);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyAdapter();
                        }
                    });
                    break;
                case "PV_CAM_SD_CAP":
                    // The same range as SD_LEFT decides whether a card counts as mounted: for
                    // example -1 or 204800 sets SD_MONTED to false. Nothing on screen changes
                    // here.
                    value = Float.floatToRawIntBits(powerSDK.getParameter(PARAM_ID));
                    Log.d("camera_data", " PV_CAM_SD_CAP    ...num=" + value);
                    if(value<204800 && value>=0) {
                        Constant.SD_MONTED = true;
                    }else {
                        Constant.SD_MONTED = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    CameraBase.GetCameraNotifyListener getCameraNotifyListener = new CameraBase.GetCameraNotifyListener() {
        @Override
        public void onCameraGetListener(CameraType model) {
            L.e(TAG, "onCameraGetListener: " + new Gson().toJson(model));
        }
    };
    /**
     * Shared by all requestSpecial threads; it sets how many 250 ms sleeps the next request waits.
     */
    private int flag = 1;

    /**
     * Starts a thread that sleeps in 250 ms steps until flag reaches 2, then requests msg and sets
     * flag to 0. With the starting value 1 the first call waits 250 ms; a later call started after
     * that begins at 0 and waits 500 ms. An interruption skips the request.
     */
    public void requestSpecial(final String msg) {
        // 在后台线程稍等片刻后再请求指定的参数
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (flag < 2) {
                        Thread.sleep(250);
                        flag++;
                    }
                    powerSDK.requestParameter(msg);
                    flag = 0;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listeners added in initListener so CameraManager stops calling back into
        // this fragment.
        cameraManager.removeSetCameraParamsListener(setCameraParamsListener);
        cameraManager.removeGetCameraNotifyListener(getCameraNotifyListener);
    }

    /**
     * 发送设置参数的命令
     */
    private void sendMavlinkAndBack(CameraModel data) {
        L.e(TAG, "data: " + new Gson().toJson(data));
        // The int order value travels as a float's raw bits: Float.intBitsToFloat(3) is a tiny
        // denormal, not 3.0f, and updateUI decodes it with floatToRawIntBits.
        int value = data.getOrderValues();
        float f = Float.intBitsToFloat(value);
        powerSDK.setParameter(data.getCmd().getName(), f);

    }

    /**
     * 更新界面
     */
    public void updateUI(final CameraSetModel model, final String paramId) {
        // Reads the parameter and updates the model on the calling thread; only
        // notifyDataSetChanged is moved to the UI thread.
        int value = Float.floatToRawIntBits(powerSDK.getParameter(paramId));
        // The shown text is the child name that DataController returns for this value among the
        // group's children.
        String name = DataController.getInstance().getNameByOrderValue(model.getChilds(), value);
        L.e(TAG, name + " value: " + value);
        model.setValue(name);
        model.setValue_int(value);
        notifyAdapter();
    }

    private void notifyAdapter() {
        // adapter is only created in processLogic, so the check covers a refresh requested before
        // that.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {  //解决空指针
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


}
