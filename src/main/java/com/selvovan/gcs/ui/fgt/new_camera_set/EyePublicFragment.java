/*
 * Shows the camera's general image settings as an expandable list and keeps it in step with the
 * camera through PowerSDK. User actions are sent as setParameter calls, with each int code passed
 * as raw float bits: child taps, slider releases, a toggle, and confirm dialogs for factory reset
 * and card format. Camera values come back through a CameraManager listener. It reads the
 * parameter, decodes the bits, writes the result into the matching group of lists and refreshes
 * the adapter on the UI thread. The list is loaded in initView, views and listeners are set up in
 * processLogic, and the listener is removed in onDestroy.
 */
package com.selvovan.gcs.ui.fgt.new_camera_set;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.manager.PVEventManager;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.CameraSetModel;
import com.selvovan.gcs.model.event.FlySettingEvent;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.AlertDialog;
import com.selvovan.gcs.view.MyExtendableAdapter;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.base.CameraBase;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.model.CameraType;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.List;

/**
 * 相机通用Fragment
 */

public class EyePublicFragment extends BaseFragment {

    /**
     * Groups are addressed by fixed index. 0 is PV_CAM_WB and PV_CAM_WB_V, 1 is BN_V, 2 is
     * SATUR_V, 3 is CONTRA_V, 4 is LT, 5 is AF_MODE, 6 is OSD_ON and 7 is ACUT_V. 8 is the grid
     * and network group, and 9 is SD_PLEFT. The list must therefore hold at least ten groups.
     */
    private List<CameraSetModel> lists;
    private Activity mAcitiviy;
    private MyExtendableAdapter adapter;
    private DataController dataController;
    private CameraManager cameraManager;
    private AlertDialog settingDialog;
    /**
     * Runs the delayed PV_CAM_WB command that follows a colour temperature change.
     */
    private Handler mhandler = new Handler();
    private PowerSDK powerSDK;
    /**
     * Makes the first check callback from the adapter send nothing; every later callback sends a
     * command.
     */
    private boolean isFirst = true;
    /**
     * Counter shared with every requestSpecial thread; its value decides how many 350 ms waits
     * come before a request.
     */
    private int flag = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The activity is kept so that notifyAdapter can post to its UI thread.
        mAcitiviy = getActivity();
        // lists must be non-null before processLogic passes it to the adapter.
        initData();
        setContentView(R.layout.ap01b_basefragment);
    }

    private void initData() {
        lists = DataController.getInstance(mContext).getEyePublic();
    }

    private ExpandableListView el;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        el = (ExpandableListView) findViewById(R.id.shootstyle_el);

        // Removes the default expand arrow from the groups.
        el.setGroupIndicator(null);

        adapter = new MyExtendableAdapter(lists);

        el.setAdapter(adapter);

        powerSDK = PowerSDK.getInstance();
        dataController = DataController.getInstance(mContext);
        cameraManager = CameraManager.getInstance();
        // This must run after el is assigned, because initListener installs its listeners on el.
        initListener();

        adapter.setOnCheckListener(new MyExtendableAdapter.OnCheckListener() {
            @Override
            public void nowIsCheck(boolean isCheck) {
                if (!isFirst) {
                    if (isCheck) {
                        // A checked toggle sends code 51 for PV_CAM_WB and an unchecked one sends
                        // 52. These are the same two codes that getPameraSuccess reads back to
                        // hide or show the group 0 value.
                        powerSDK.setParameter(CameraModel.CMD.PV_CAM_WB.getName(), Float.intBitsToFloat(51));
                    } else {
                        powerSDK.setParameter(CameraModel.CMD.PV_CAM_WB.getName(), Float.intBitsToFloat(52));
                    }
                }
                isFirst = false;
            }
        });

        adapter.setOnProgressStopListener(new MyExtendableAdapter.OnProgressStopListener() {
            @Override
            public void progressStop(String childName, int value) {
                // Slider rows are matched by their displayed string. A row whose name matches none
                // of the four is ignored.
                if (childName.equals(mContext.getString(R.string.image_brightness))) {//亮度
                    powerSDK.setParameter(CameraModel.CMD.PV_CAM_BN_V.getName(), Float.intBitsToFloat(value));
                } else if (childName.equals(mContext.getString(R.string.image_saturation))) {//饱和度
                    powerSDK.setParameter(CameraModel.CMD.PV_CAM_SATUR_V.getName(), Float.intBitsToFloat(value));
                } else if (childName.equals(mContext.getString(R.string.image_contrast))) {//对比度
                    powerSDK.setParameter(CameraModel.CMD.PV_CAM_CONTRA_V.getName(), Float.intBitsToFloat(value));
                } else if (childName.equals(mContext.getString(R.string.ray_awb))) {//色温
                    // The mode command 52 is sent 150 ms after the PV_CAM_WB_V value set on the
                    // next line.
                    mhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            powerSDK.setParameter(CameraModel.CMD.PV_CAM_WB.getName(), Float.intBitsToFloat(52));
                        }
                    }, 150);
                    // An offset of 100 is added here and removed again in getPameraSuccess. For
                    // example, a slider value of 45 is sent as 145, comes back as 145, and is
                    // shown as 45.
                    powerSDK.setParameter(CameraModel.CMD.PV_CAM_WB_V.getName(), Float.intBitsToFloat(value + 100));
                }
            }
        });

        adapter.setOnGroupOpenDialogListener(new MyExtendableAdapter.OnGroupOpenDialogListener() {
            @Override
            public void openTheDialog(String groupName) {
                if (groupName.equals(mContext.getString(R.string.Shooting_reset))) {
                    // Any open dialog is dismissed and dropped before a new one is built, so the
                    // fragment holds at most one dialog.
                    if (settingDialog != null) {
                        settingDialog.dismiss();
                        settingDialog = null;
                    }
                    settingDialog = new AlertDialog(mContext).builder(1).setTitle(mContext.getString(R.string.waring))
                            .setMsg(mContext.getString(R.string.restore_factory_setting))
                            .setNegativeButton(mContext.getString(R.string.cancel_head), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton(mContext.getString(R.string.text_sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A status of 0 counts as success; on success, every camera
                                    // parameter is requested again so that the list refreshes.
                                    int status = powerSDK.resetToCameraFactory(7.0f);
                                    if (status == 0) {
                                        //恢复成功
                                        ToastUtil.shortToast(mContext, R.string.restore_factory_success);
                                        requestSpecial("PV_CAM_REQ_ALL");
                                    } else {
                                        //恢复失败
                                        ToastUtil.shortToast(mContext, R.string.restore_factory_fail);
                                    }
                                }
                            });
                    settingDialog.show();
                } else if (groupName.equals(mContext.getString(R.string.Shooting_Format_memory_card))) {
                    if (settingDialog != null) {
                        settingDialog.dismiss();
                        settingDialog = null;
                    }
                    settingDialog = new AlertDialog(mContext).builder(1).setTitle(mContext.getString(R.string.waring))
                            .setMsg(mContext.getString(R.string.fomate_memory_card))
                            .setNegativeButton(mContext.getString(R.string.cancel_head), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton(mContext.getString(R.string.text_sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int status = powerSDK.formatSD(6.0f);
                                    if (status == 0) {
                                        //格式化成功
                                        ToastUtil.shortToast(mContext, R.string.fomate_success);
                                        // Card capacity is only re-requested while the drone is
                                        // reported connected.
                                        if (PVSdk.instance().isDroneConnectStatus()) {
                                            requestSpecial("PV_CAM_SD_PLEFT");
                                        }
                                    } else {
                                        //格式化失败
                                        ToastUtil.shortToast(mContext, R.string.fomate_fail);
                                    }
                                }
                            });
                    settingDialog.show();
                }
            }
        });

        List<CameraModel> wangLuoList = dataController.getWangLuoList();
        // Restores the saved network choice into group 8 by looking up its stored position in the
        // network list. A stored position outside that list throws here.
        lists.get(8).setValue(wangLuoList.get(SPHelperUtils.getInstance(mContext).getEggWLPosition()).getName());
    }

    private void initListener() {
        cameraManager.addSetCameraParamsListener(setCameraParamsListener);
        el.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list expand or collapse the group as normal.
                return false;
            }
        });

        el.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other group, so only one group is open at a time.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        el.collapseGroup(i);
                    }
                }
            }
        });

        el.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A tap on any other group sends the child's command to the camera. A tap in the
                // grid group is handled locally: it saves the position, shows the name in group 8
                // and posts a FlySettingEvent.
                if (!lists.get(groupPosition).getName().equals(mContext.getString(R.string.grid))) {
                    CameraModel cameraModel = lists.get(groupPosition).getChilds().get(childPosition);
                    sendMavlinkAndBack(cameraModel);
                } else {
                    // Children are read from group 8, so the grid group is expected at index 8.
                    CameraModel cameraModel = lists.get(8).getChilds().get(childPosition);
                    String childName = cameraModel.getName();
                    SPHelperUtils.getInstance(mContext).saveEggWLPosition(childPosition);
                    lists.get(8).setValue(childName);
                    PVEventManager.getDeflaut().post(new FlySettingEvent(false, -1, cameraModel.getOrderValues()));
                    notifyAdapter();
                }
                return false;
            }
        });
    }

    /**
     * This method waits on a background thread before it calls requestParameter. While flag is
     * below 2, the thread sleeps 350 ms and increments flag; after the request it sets flag to 0.
     * With the initial value of 1 the first call waits 350 ms, and a call made once flag is 0
     * waits 700 ms.
     */
    public void requestSpecial(final String cmd) {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (flag < 2) {
                        Thread.sleep(350);
                        flag++;
                    }
                    powerSDK.requestParameter(cmd);
                    flag = 0;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * PowerSDK reports a changed parameter by key; the new value is read back in getPameraSuccess.
     */
    CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {
        @Override
        public void onSetParamListener(CameraType cameraType, String key) {
            getPameraSuccess(key);
        }
    };

    private int lastParamsPosition = -1;

    /**
     * 每一个命令自已的处理机制
     */
    private void getPameraSuccess(String key) {
        int value = 0;
        if (null != powerSDK) {
            // The value is sent as a float whose raw bits are the int code, so the raw bits are
            // read back here. For example, intBitsToFloat(51) comes back as 51.
            value = Float.floatToRawIntBits(powerSDK.getParameter(key));
            switch (key) {
                case "PV_CAM_WB": {
                    // Any value other than 51 or 52 leaves the flag unchanged but still refreshes
                    // the list.
                    if (value == 51) {
                        lists.get(0).setShowWBV(false);
                    } else if (value == 52) {
                        lists.get(0).setShowWBV(true);
                    }
                    notifyAdapter();
                }
                break;
                case "PV_CAM_WB_V": {
                    value = value - 100;
                    lists.get(0).setValue_int(value);
                    notifyAdapter();
                }
                break;
                case "PV_CAM_BN_V": {//亮度
                    lists.get(1).setValue_int(value);
                    notifyAdapter();
                }
                break;
                case "PV_CAM_SATUR_V": {//饱和度
                    lists.get(2).setValue_int(value);
                    notifyAdapter();
                }
                break;
                case "PV_CAM_CONTRA_V": {//对比度
                    lists.get(3).setValue_int(value);
                    notifyAdapter();
                }
                break;
                case "PV_CAM_LT": {//光照模式
                    // The value is clamped to 51..53 and shifted to a list index of 0..2. For
                    // example, 55 becomes 53 and then index 2.
                    value = value > 53 ? 53 : value;
                    value = value < 51 ? 51 : value;
                    String name = dataController.getLightModeList().get(value - 51).getName();
                    lists.get(4).setValue(name);
                    notifyAdapter();
                }
                break;
                case "PV_CAM_AF_MODE": {//对焦模式
                    // The value is clamped to 51..52, which gives index 0 or 1.
                    value = value > 52 ? 52 : value;
                    value = value < 51 ? 51 : value;
                    String name = dataController.getAFList().get(value - 51).getName();
                    lists.get(5).setValue(name);
                    notifyAdapter();
                }
                break;
                case "PV_CAM_OSD_ON": {//OSD
                    value = value > 52 ? 52 : value;
                    value = value < 51 ? 51 : value;
                    String name = dataController.getOsdList().get(value - 51).getName();
                    lists.get(6).setValue(name);
                    notifyAdapter();
                }
                break;
                case "PV_CAM_ACUT_V": {//锐度
                    // Sharpness is used as an index directly after clamping to 0..2, with no
                    // offset of 51.
                    value = value > 2 ? 2 : value;
                    value = value < 0 ? 0 : value;
                    String name = dataController.getEyeRuiduList().get(value).getName();
                    lists.get(7).setValue(name);
                    notifyAdapter();
                }
                break;
                case "PV_CAM_SD_PLEFT": {//内存卡容量
                    // The raw code is shown as text and also stored in preferences for use
                    // elsewhere.
                    lists.get(9).setValue(String.valueOf(value));
                    SPHelperUtils.getInstance(mContext).setSDCardCapacity(value);
                    notifyAdapter();
                }
                break;
                case "WANGLUO":
                default:
                    break;
            }
        }
    }

    private void notifyAdapter() {
        // Parameter callbacks reach this fragment on a thread it does not choose, and adapter
        // changes must be announced on the UI thread.
        mAcitiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The card capacity is requested again on every resume.
        requestSpecial("PV_CAM_SD_PLEFT");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is registered in processLogic, which runs once as the page keeps its view,
        // so it is removed when the fragment is destroyed. The null check covers the case where
        // processLogic never ran.
        if (null != cameraManager) {
            cameraManager.removeSetCameraParamsListener(setCameraParamsListener);
        }
    }

    /**
     * 设置参数
     */
    private void sendMavlinkAndBack(CameraModel model) {
        // Sends the child's command name with its order value encoded as raw float bits.
        powerSDK.setParameter(model.getCmd().getName(), Float.intBitsToFloat(model.getOrderValues()));
    }
}
