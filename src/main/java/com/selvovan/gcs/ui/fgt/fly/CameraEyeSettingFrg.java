/*
 * Shows the shooting-settings rows of the camera-eye settings screen, backed by the activity's
 * eyeShootLists. The rows are kept current through the SettingListener callbacks the activity
 * invokes. Tapping row 7 asks to format the SD card and row 8 asks for a factory reset. Row 6
 * ignores taps. Any other row opens a CameraEyeChildFrg for its command. Each resume writes the
 * grid option name into row 5 and saves that grid position. onResume reads datas and adapter, so
 * processLogic must have run before it.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.CameraEyeAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.event.BackEvent;
import com.selvovan.gcs.model.event.FlySettingEvent;
import com.selvovan.gcs.ui.aty.fly.CameraEyeSettingActivity;
import com.selvovan.gcs.ui.interfaces.SettingListener;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.powersdk.PVSdk;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CameraEyeSettingFrg extends BaseFragment implements OnRecyclerItemClickListener, SettingListener {

    @BindView(R.id.camera_params_setting_functions)
    RecyclerView mCameraList;
    private CameraEyeSettingActivity mActivity;
    private List<CameraModel> datas = null;
    /**
     * Title string ids shared with the other camera-eye pages. This page uses index 2.
     */
    private int[] titles = {R.string.camera_params_settings, R.string.camera_picture_settings, R.string.camera_shoot_settings};
    CameraEyeAdapter adapter;

    Bundle bundle = new Bundle();

    private DataController dataController;
    private PVSdk pvSdk;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fgt_camera_params_layout);
        dataController = DataController.getInstance(getActivity().getApplicationContext());
        mActivity = (CameraEyeSettingActivity) getActivity();
        pvSdk = PVSdk.instance();
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.navigateTabBar.setVisibility(View.VISIBLE);
        mActivity.mTitleText.setText(titles[2]);
        // Row 5 shows the grid-list entry at Constant.F1_Grid, and the same index is saved as the
        // grid position, so the shown text and the stored choice match.
        datas.get(5).setValues(dataController.getWangLuoList().get(Constant.F1_Grid).getName());
        SPHelperUtils.getInstance(mContext).saveEggWLPosition(Constant.F1_Grid);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        datas = mActivity.eyeShootLists;
        initRecycler();
        // Registered after the adapter exists, since every setter redraws through it.
        mActivity.setSettingListener(this);
    }

    private void initRecycler() {
        mCameraList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CameraEyeAdapter(datas);
        mCameraList.setAdapter(adapter);
        mCameraList.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnRecyclerItemClickListener(this);

    }


    @Override
    public void onItemClick(View view, int position) {
        // Rows 7 and 8 act in place behind a confirm dialog and open no child page.
        if (position == 7) {
            //格式化SD卡
            formatSD();
        } else if (position == 8) {
            //恢复出厂设置
            factoryReset();
        } else {
            // Row 6 returns before the BackEvent, so tapping it posts nothing.
            if (position == 6) {
                //拍摄剩余张数这里不处理
                return;
            }
            EventBus.getDefault().post(new BackEvent());
            //这里切换Fragment
            CameraEyeChildFrg childFrg = new CameraEyeChildFrg();
            CameraModel model = datas.get(position);
            Bundle bundle = new Bundle();
            bundle.clear();
            // The child learns which setting to edit from the row's command under "CMD".
            bundle.putSerializable("CMD", model.getCmd());
            childFrg.setArguments(bundle);
            FragmentTransaction mft = getFragmentManager().beginTransaction();
            mft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
            mft.replace(R.id.main_container, childFrg);
            // Back returns to this list, where onResume restores the title and row 5.
            mft.addToBackStack(null);
            mft.commit();
            mActivity.mTitleText.setText(datas.get(position).getName());
        }
    }

    private void formatSD() {
        DialogUtils.createHAlertDialog(getActivity(),
                null,
                mContext.getString(R.string.fomate_memory_card),
                "", "",
                null,
                new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Runs only when the dialog's listener fires. A result of 0 counts as
                        // success, and any other value shows the failure toast.
                        int result = mActivity.powerSDK.formatSD(6.0F);
                        if (result == 0) {
                            ToastUtil.shortToast(mContext, R.string.fomate_success);
                            // After a successful format, PV_CAM_SD_PLEFT is requested again only
                            // while the drone is connected.
                            if (PVSdk.instance().isDroneConnectStatus())
                                mActivity.powerSDK.requestParameter("PV_CAM_SD_PLEFT");
                        } else {
                            ToastUtil.shortToast(mContext, R.string.fomate_fail);
                        }
                    }
                });
    }

    private void factoryReset() {
        DialogUtils.createHAlertDialog(getActivity(),
                null,
                mContext.getString(R.string.restore_factory_setting),
                "", "",
                null,
                new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mActivity.powerSDK.resetToCameraFactory(7.0F);
                        // Right after the reset request, row 5 is set to the close string and a
                        // FlySettingEvent(false, -1, 0) is posted for its subscribers.
                        datas.get(5).setValues(getResources().getString(R.string.close));
                        EventBus.getDefault().post(new FlySettingEvent(false, -1, 0));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPsize(String value) {
        // Setter rows: picture size 0, quality 1, shoot kind and delay time 2, shoot speed 3,
        // continuous speed 4, shots left 6. Each writes on the caller's thread and posts only the
        // redraw to the UI thread.
        datas.get(0).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setQuilte(String value) {
        datas.get(1).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setShootKind(String value) {
        datas.get(2).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setDelayTime(String value) {
        datas.get(2).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setShootSpeed(String value) {
        datas.get(3).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setShootLeft(String value) {
        datas.get(6).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setContinueSS(int position) {
        // position indexes DataController's continuous-speed list, and that entry's name goes into
        // row 4. A position outside the list throws.
        datas.get(4).setValues(String.valueOf(dataController.getContinuousSpeedList().get(position).getName()));
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

}
