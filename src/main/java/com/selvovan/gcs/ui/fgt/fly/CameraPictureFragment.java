/*
 * Shows the photo settings as a RecyclerView list backed by the hosting CameraEggSettingActivity's
 * pictureModel list, which the fragment edits in place. Tapping a row posts a BackEvent and swaps
 * in an EggCameraChildFragment carrying that row's command. The child answers with a
 * CameraParamsBackEvent: a true flag writes the chosen option's name into row 0, 1 or 2 and
 * redraws the list, and a false flag pops the child off the back stack. Answers arrive only while
 * the fragment is registered on the default EventBus, from processLogic until onDestroy.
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
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.event.BackEvent;
import com.selvovan.gcs.model.event.CameraParamsBackEvent;
import com.selvovan.gcs.ui.aty.fly.CameraEggSettingActivity;
import com.selvovan.gcs.utils.DataController;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:设置界面, 拍照相关设置
 */
public class CameraPictureFragment extends BaseFragment implements OnRecyclerItemClickListener {
    @BindView(R.id.camera_picture_setting_functions)
    RecyclerView mCameraList;
    EggCameraChildFragment childFragment;
    CameraEggAdapter adapter;
    private CameraEggSettingActivity activity;
    /**
     * Same list object as activity.pictureModel, so setValues on a row is visible to the activity
     * too; row 0 holds STYLE, row 1 RUI_DU and row 2 SCENR, matching the refresh methods.
     */
    private List<CameraModel> datas = null;
    DataController dataController;
    /**
     * One Bundle is reused for every tap and cleared before each new command is put.
     */
    Bundle bundle = new Bundle();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fgt_camera_picture_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        activity = (CameraEggSettingActivity) getActivity();
        dataController = DataController.getInstance(mContext);
        datas = activity.pictureModel;
        initRecycler();
    }

    private void initRecycler() {
        mCameraList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CameraEggAdapter(mContext, datas);
        mCameraList.setAdapter(adapter);
        mCameraList.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnRecyclerItemClickListener(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        activity.navigateTabBar.setVisibility(View.VISIBLE);
    }


    /**
     * pos indexes datas directly, so adapter positions must follow the list order. The transaction
     * is added to the back stack so that popBackStack in EventBack returns to this list.
     */
    @Override
    public void onItemClick(View v, int pos) {
        EventBus.getDefault().post(new BackEvent());
        CameraModel model = datas.get(pos);
        childFragment = new EggCameraChildFragment();
        bundle.clear();
        bundle.putSerializable("CMD", model.getCmd());
        childFragment.setArguments(bundle);
        FragmentTransaction bt = getFragmentManager().beginTransaction();
        bt.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        bt.replace(R.id.main_container, childFragment, "pictureFragment");
        bt.addToBackStack(null);
        bt.commit();
    }


    /*
     *接收子Fragment发回的消息
     */
    @Subscribe
    public void EventBack(CameraParamsBackEvent event) {
        // paramId values matching none of the three commands are ignored.
        if (event.flag) {
            if (event.paramId.equals(CameraModel.CMD.STYLE.getName())) {
                refreshStyleValue(event.paramPosition);
            } else if (event.paramId.equals(CameraModel.CMD.RUI_DU.getName())) {
                refreshRuiValue(event.paramPosition);
            } else if (event.paramId.equals(CameraModel.CMD.SCENR.getName())) {
                refreshScenrValue(event.paramPosition);
            }
        } else {
            getFragmentManager().popBackStack();
        }
    }


    private void refreshStyleValue(int position) {
        String value = dataController.getStyleList().get(position).getName();
        datas.get(0).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshRuiValue(int position) {
        String value = dataController.getRuiDuList().get(position).getName();
        datas.get(1).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshScenrValue(int position) {
        String value = dataController.getScrenList().get(position).getName();
        datas.get(2).setValues(value);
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
        // Pairs with the register in processLogic; without it the bus keeps a reference to the
        // destroyed fragment and still delivers events to it.
        EventBus.getDefault().unregister(this);
    }

}
