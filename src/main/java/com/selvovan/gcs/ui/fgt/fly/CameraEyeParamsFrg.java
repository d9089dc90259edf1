/*
 * Top-level camera parameter list shown in CameraEyeSettingActivity's main_container. It displays
 * the activity's eyeSettingLists, registers itself as the activity's PameraListener and asks
 * CameraManager for all camera parameters. The listener callbacks write reported values into the
 * list entries and refresh the adapter on the UI thread. Tapping an entry opens a
 * CameraEyeChildFrg for that entry's command on the back stack, and coming back restores the tab
 * bar and the default title.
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
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.event.BackEvent;
import com.selvovan.gcs.ui.aty.fly.CameraEyeSettingActivity;
import com.selvovan.gcs.ui.interfaces.PameraListener;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.powersdk.manage.CameraManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CameraEyeParamsFrg extends BaseFragment implements OnRecyclerItemClickListener, PameraListener {

    private CameraEyeSettingActivity mActivity;
    @BindView(R.id.camera_params_setting_functions)
    RecyclerView mCameraList;
    private List<CameraModel> datas = null;
    private DataController dataController;

    private int[] titles = {R.string.camera_params_settings, R.string.camera_picture_settings,
            R.string.camera_shoot_settings};
    CameraEyeAdapter adapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        mActivity = (CameraEyeSettingActivity) getActivity();
        // datas is the activity's own list, so values the callbacks write here are the same ones
        // CameraEyeChildFrg reads for its preselection.
        datas = mActivity.eyeSettingLists;
        setContentView(R.layout.gcs_fgt_camera_params_layout);
        dataController = DataController.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initRecycler();
        // Registers as the activity's PameraListener, whose callbacks update datas, before asking
        // CameraManager for every camera parameter.
        mActivity.setParmeraListener(this);
        CameraManager.getInstance().requestCameraAllParams();
    }



    private void initRecycler() {
        mCameraList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CameraEyeAdapter(datas);
        mCameraList.setAdapter(adapter);
        mCameraList.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnRecyclerItemClickListener(this);
    }

    @Override
    public void onItemClick(View itemView, int position) {

        // Posts a BackEvent, then opens the child screen with this entry's command as the "CMD"
        // argument; addToBackStack lets back navigation return here, which runs onResume and
        // resets the tab bar and title.
        EventBus.getDefault().post(new BackEvent());

        CameraEyeChildFrg frg = new CameraEyeChildFrg();
        CameraModel model=datas.get(position);
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putSerializable("CMD", model.getCmd());
        frg.setArguments(bundle);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        transaction.replace(R.id.main_container, frg);
        transaction.addToBackStack(null);
        transaction.commit();
        mActivity.mTitleText.setText(datas.get(position).getName());
    }

    @Override
    public void onResume() {
        super.onResume();

        mActivity.navigateTabBar.setVisibility(View.VISIBLE);
        // The title resets to titles[0], replacing the entry name that onItemClick set.
        mActivity.mTitleText.setText(titles[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void setVideoSize(int value) {
        // value is an index into the video size list, not a name; the name at that index becomes
        // entry 0's value. The list write happens on the calling thread, and only the adapter
        // refresh is posted to the UI thread.
        List<CameraModel> models = dataController.getVideoSizeList();
        CameraModel model = models.get(value);
        datas.get(0).setValues(model.getName());
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setAf(String name) {
        // setAf, setShuffeSpeed and setOsd write the given string straight into entries 1, 2 and
        // 3.
        datas.get(1).setValues(name);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setShuffeSpeed(String value) {
        datas.get(2).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setOsd(String value) {
        datas.get(3).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

}
