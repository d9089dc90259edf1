/*
 * Shows the picture-settings rows of the camera-eye settings screen in a list and keeps their
 * shown values current. The rows come from the host activity's eyepiclists. datas refers to that
 * same list object, so setValues calls here change the activity's list too. processLogic registers
 * this fragment with the activity as its PicListener. Each setter then writes one row's value and
 * asks the UI thread to redraw the list. A row tap posts a BackEvent and swaps in a
 * CameraEyeChildFrg carrying that row's command. processLogic dereferences the activity cast in
 * initView, so initView must run first.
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
import com.selvovan.gcs.ui.interfaces.PicListener;
import com.selvovan.gcs.utils.DataController;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CameraEyePicFag extends BaseFragment implements OnRecyclerItemClickListener, PicListener {

    @BindView(R.id.camera_params_setting_functions)
    RecyclerView mCameraList;
    private CameraEyeSettingActivity mActivity;
    private List<CameraModel> datas = null;
    /**
     * Title string ids for the three settings pages. This page shows index 1 in onResume.
     */
    private int[] titles = {R.string.camera_params_settings, R.string.camera_picture_settings, R.string.camera_shoot_settings};
    CameraEyeAdapter adapter;
    private DataController dataController;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fgt_camera_params_layout);
        // setExp uses this to turn an exposure code into the name it shows.
        dataController = DataController.getInstance(getActivity().getApplicationContext());
        // The host must be a CameraEyeSettingActivity; any other host makes this cast throw
        // ClassCastException.
        mActivity = (CameraEyeSettingActivity) getActivity();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        datas = mActivity.eyepiclists;
        initRecycler();
        // Registers only after initRecycler has made the adapter, because every setter calls
        // adapter.notifyDataSetChanged.
        mActivity.setPicListener(this);

    }

    private void initRecycler() {
        mCameraList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CameraEyeAdapter(datas);
        mCameraList.setAdapter(adapter);
        mCameraList.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnRecyclerItemClickListener(this);

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The BackEvent is posted before the child fragment is created and committed.
        EventBus.getDefault().post(new BackEvent());
        //这里切换Fragment
        CameraEyeChildFrg childFrg = new CameraEyeChildFrg();
        CameraModel model = datas.get(position);
        Bundle bundle = new Bundle();
        bundle.clear();
        // The child reads the row's command from the "CMD" argument to know which parameter it
        // edits.
        bundle.putSerializable("CMD", model.getCmd());
        childFrg.setArguments(bundle);
        FragmentTransaction mft = getFragmentManager().beginTransaction();
        // The four animations are for enter, exit, pop-enter and pop-exit, so Back slides the
        // other way.
        mft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        mft.replace(R.id.main_container, childFrg);
        // Adding to the back stack lets Back return to this list. On return, onResume resets the
        // title to titles[1].
        mft.addToBackStack(null);
        mft.commit();
        // While the child is shown, the title bar carries the tapped row's name.
        mActivity.mTitleText.setText(datas.get(position).getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the tab bar again on every resume.
        mActivity.navigateTabBar.setVisibility(View.VISIBLE);
        mActivity.mTitleText.setText(titles[1]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setApe(String value) {
        // Rows keep a fixed order: aperture-like value 0, WB 1, ISO 2, Lt 3, WBV 4, BVN 5, ACUT 6,
        // Saturv 7, ContraV 8, exposure 9. The row is written on the caller's thread; only the
        // redraw is posted to the UI thread. A list shorter than the index throws
        // IndexOutOfBoundsException.
        datas.get(0).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setWB(String value) {
        datas.get(1).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setISO(String value) {
        datas.get(2).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setLt(String value) {
        datas.get(3).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setWBV(String value) {
        datas.get(4).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setBVN(String value) {
        datas.get(5).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setACUT(String value) {
        datas.get(6).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setSaturv(String value) {
        datas.get(7).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setContraV(String value) {
        datas.get(8).setValues(value);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setExp(int value) {
        // Finds the first EV entry whose orderValues equals value and shows its name in row 9. For
        // example, value 3 selects the entry with orderValues 3. If no entry matches, row 9 keeps
        // its old text, but the list is still redrawn.
        for (CameraModel model : dataController.getEyeEvList()) {
            if (model.getOrderValues() == value) {
                datas.get(9).setValues(model.getName());
                break;
            }
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
