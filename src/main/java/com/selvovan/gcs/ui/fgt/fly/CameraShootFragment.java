/*
 * Shows the video settings list from the hosting activity's shootModel and edits its rows in
 * place. Most rows open an EggCameraChildFragment, and its CameraParamsBackEvent answer either
 * updates one of rows 0 to 4 or pops the child. SD_FORMAT and FACTORY_RESET rows instead ask for
 * confirmation in a dialog and then call PowerSDK directly, and a PV_CAM_SD_LEFT tap does nothing.
 * Every resume rewrites row 6 from the WangLuo list at Constant.AP01_Grid and stores that index
 * through SPHelperUtils. The fragment is registered on EventBus from processLogic until onDestroy.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.CameraEggAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.event.BackEvent;
import com.selvovan.gcs.model.event.CameraParamsBackEvent;
import com.selvovan.gcs.model.event.FlySettingEvent;
import com.selvovan.gcs.ui.aty.fly.CameraEggSettingActivity;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:设置界面, 录像相关设置
 */
public class CameraShootFragment extends BaseFragment implements OnRecyclerItemClickListener {
    @BindView(R.id.camera_shoot_setting_functions)
    RecyclerView mCameraList;
    EggCameraChildFragment childFragment;
    PowerSDK powerSDK;
    private PVSdk pvSdk;
    CameraEggAdapter adapter;
    CameraEggSettingActivity activity;

    /**
     * Same object as activity.shootModel; rows 0 to 4 are set by the refresh methods in the order
     * CAPTURE_SIZE, VIDEO_PIXEL, VIDEO_MODE, EXPOSURE, REFRESH_RATE, and row 6 by onResume and the
     * factory reset, so the list needs at least seven rows.
     */
    private List<CameraModel> datas = null;
    DataController dataController;
    /**
     * Reused argument holder; onItemClick fills it before the switch, but only defaultJump passes
     * it to a child.
     */
    Bundle bundle = new Bundle();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fgt_camera_shoot_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        powerSDK = PowerSDK.getInstance();
        activity = (CameraEggSettingActivity) getActivity();
        dataController = DataController.getInstance(mContext);
        datas = activity.shootModel;
        initRecycler();
        pvSdk = PVSdk.instance();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        activity.navigateTabBar.setVisibility(View.VISIBLE);
        // Runs on every resume, including the return from a child fragment, so row 6 is reset to
        // the entry at Constant.AP01_Grid and that index is saved again each time.
        datas.get(6).setValues(dataController.getWangLuoList().get(Constant.AP01_Grid).getName());
        SPHelperUtils.getInstance(mContext).saveEggWLPosition(Constant.AP01_Grid);
        adapter.notifyDataSetChanged();
    }

    private void initRecycler() {
        mCameraList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CameraEggAdapter(mContext, datas);
        mCameraList.setAdapter(adapter);
        mCameraList.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnRecyclerItemClickListener(this);
    }


    @Override
    public void onItemClick(View v, int pos) {
        CameraModel model = datas.get(pos);
        // Cleared first so the child never sees a command left over from an earlier tap.
        bundle.clear();
        bundle.putSerializable("CMD", model.getCmd());
        switch (model.getCmd()) {
            case PV_CAM_SD_LEFT:
                break;
            case SD_FORMAT:
                formatSD();
                break;
            case FACTORY_RESET:
                factoryReset();
                break;
            default:
                defaultJump();
                break;
        }
    }

    private void formatSD() {
        // The SDK call sits in the second listener passed to the dialog, so nothing is sent to the
        // camera until the user confirms.
        DialogUtils.createHAlertDialog(getActivity(), mContext.getString(R.string.dialog_tip), mContext.getString(R.string.fomate_memory_card), "", "", null, new DialogUtils.OnClickListener() {
            @Override
            public void onClick(View view) {
                powerSDK.formatSD(6.0f);
            }
        });
    }

    private void factoryReset() {
        DialogUtils.createHAlertDialog(getActivity(), mContext.getString(R.string.dialog_tip), mContext.getString(R.string.restore_factory_setting), "", "", null, new DialogUtils.OnClickListener() {
            @Override
            public void onClick(View view) {
                powerSDK.resetToCameraFactory(7.0f);
                // After the reset request, a FlySettingEvent(false, -1, 0) goes to the other
                // subscribers, and row 6 is set to the close string and redrawn.
                EventBus.getDefault().post(new FlySettingEvent(false, -1, 0));
                datas.get(6).setValues(getResources().getString(R.string.close));
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Posts BackEvent before the transaction, then replaces main_container with the child and
     * records the change on the back stack so that EventBack's popBackStack can undo it.
     */
    private void defaultJump() {
        EventBus.getDefault().post(new BackEvent());
        childFragment = new EggCameraChildFragment();
        childFragment.setArguments(bundle);
        FragmentTransaction bt = getFragmentManager().beginTransaction();
        bt.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        bt.replace(R.id.main_container, childFragment, "childFragment");
        bt.addToBackStack(null);
        bt.commit();
    }


    /*
     *接收子Fragment发回的消息
     */
    @Subscribe
    public void EventBack(CameraParamsBackEvent event) {
        // A true flag updates a row only for the five listed commands; any other paramId is
        // dropped, and a false flag pops the child.
        if (event.flag) {
            if (event.paramId.equals(CameraModel.CMD.CAPTURE_SIZE.getName())) {
                refreshSizeValue(event.paramPosition);
            } else if (event.paramId.equals(CameraModel.CMD.VIDEO_PIXEL.getName())) {
                refreshPixelValue(event.paramPosition);
            } else if (event.paramId.equals(CameraModel.CMD.VIDEO_MODE.getName())) {
                refreshModelValue(event.paramPosition);
            } else if (event.paramId.equals(CameraModel.CMD.EXPOSURE.getName())) {
                refreshExposureValue(event.paramPosition);
            } else if (event.paramId.equals(CameraModel.CMD.REFRESH_RATE.getName())) {
                refreshRateValue(event.paramPosition);
            }
        } else {
            getFragmentManager().popBackStack();
        }
    }


    /**
     * Unlike the other refresh methods, the capture-size index is shifted down by one:
     * paramPosition 1 reads getCaptureSizeList().get(0), so positions here start at 1 and 0 falls
     * outside the list.
     */
    private void refreshSizeValue(int position) {
        String value = dataController.getCaptureSizeList().get(position - 1).getName();
        datas.get(0).setValues(value);
        // Posted to the UI thread because the event is handled on the thread that posted it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshPixelValue(int position) {
        String value = dataController.getVideoPixelList().get(position).getName();
        datas.get(1).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshModelValue(int position) {
        String value = dataController.getVideoSystemList().get(position).getName();
        datas.get(2).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void refreshExposureValue(int position) {
        String value = dataController.getExposureList().get(position).getName();
        datas.get(3).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshRateValue(int position) {
        String value = dataController.getRefreshRateList().get(position).getName();
        datas.get(4).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in processLogic so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }

}
