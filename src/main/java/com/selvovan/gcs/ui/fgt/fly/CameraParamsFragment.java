/*
 * Shows the camera-egg parameter rows from CameraEggSettingActivity.paramsModel and refreshes them
 * from CameraParamsBackEvent messages on the EventBus. processLogic registers with the bus, fills
 * the list, then asks CameraManager for every camera parameter; onDestroy unregisters. An event
 * with its flag set maps the reported position through a DataController list and updates the ISO,
 * EV, white balance or light mode row. An event with its flag cleared pops the back stack. A row
 * tap opens an EggCameraChildFragment for that row's command.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.selvovan.powersdk.manage.CameraManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CameraParamsFragment extends BaseFragment implements OnRecyclerItemClickListener {

    @BindView(R.id.camera_params_setting_functions)
    RecyclerView mCameraList;
    CameraEggSettingActivity activity;
    CameraEggAdapter adapter;
    private List<CameraModel> datas = null;
    DataController dataController;
    EggCameraChildFragment childFragment;
    /**
     * One Bundle is reused for every tap and cleared first, so only the latest "CMD" is passed.
     */
    Bundle bundle = new Bundle();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fgt_camera_params_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // mActivity is the base fragment's activity. The host must be a CameraEggSettingActivity
        // or this cast throws.
        activity = (CameraEggSettingActivity) mActivity;
        dataController = DataController.getInstance(mContext);
        datas = activity.paramsModel;
        initRecycler();
        // The camera's values are asked for once the page listens and its list is set, so their events reach it.
        CameraManager.getInstance().requestCameraAllParams();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // Only the tab bar is shown again; this page sets no title on resume.
        activity.navigateTabBar.setVisibility(View.VISIBLE);
    }

    private void initRecycler() {
        mCameraList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CameraEggAdapter(mContext, datas);
        mCameraList.setAdapter(adapter);
        mCameraList.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnRecyclerItemClickListener(this);
    }

    @Subscribe
    public void EventBack(CameraParamsBackEvent msg) {
        // Unknown parameter ids in a flagged event are ignored. An unflagged event leaves the
        // current child page by popping the back stack.
        if (msg.flag)
            switch (msg.paramId) {
                case "PV_CAM_ISO":
                    refreshIosValue(msg.paramPosition);
                    break;
                case "PV_CAM_EV":
                    refreshEvValue(msg.paramPosition);
                    break;
                case "PV_CAM_WB":
                    refreshWbValue(msg.paramPosition);
                    break;
                case "PV_CAM_LT":
                    refreshLtValue(msg.paramPosition);
                    break;
                default:
                    break;
            }

        else
            getFragmentManager().popBackStack();
    }

    /**
     * 刷新ISO
     */
    private void refreshIosValue(int iosValue) {
        // paramPosition is the camera's code less one, an index into the matching DataController
        // list; the ISO and EV lists start with two blanks, so theirs is two further on. Its name
        // goes into row 0; EV uses row 1, white balance row 2 and light mode row 3. An index out
        // of range throws.
        String values = dataController.getISOList().get(iosValue + 2).getName();
        Log.i("iso", "iosValue=" + values + ",position=" + iosValue);
        datas.get(0).setValues(values);
        // EventBus delivers on the posting thread by default, so the redraw is posted to the UI
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 刷新EV
     */
    private void refreshEvValue(int iosValue) {
        // Same two-entry offset as ISO: an EV position of 3 reads entry 5 and shows its name in
        // row 1.
        String values = dataController.initEVList().get(iosValue + 2).getName();
        Log.i("ev", "evValue=" + values);
        datas.get(1).setValues(values);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 刷新白平衡
     */
    private void refreshWbValue(int wbValue) {
        // White balance and light mode use the position as given, so position 0 shows the first
        // entry.
        String values = dataController.getWriteBalanceList().get(wbValue).getName();
        datas.get(2).setValues(values);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 刷新光模式
     */
    private void refreshLtValue(int ltValue) {
        String values = dataController.getLightModeList().get(ltValue).getName();
        datas.get(3).setValues(values);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // 切换Fragment
        EventBus.getDefault().post(new BackEvent());
        CameraModel model = datas.get(position);
        childFragment = new EggCameraChildFragment();
        bundle.clear();
        bundle.putSerializable("CMD", model.getCmd());
        childFragment.setArguments(bundle);
        FragmentTransaction mft = getFragmentManager().beginTransaction();
        mft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        // The child is tagged "paramsFragment" so the fragment manager can look it up by that tag.
        mft.replace(R.id.main_container, childFragment, "paramsFragment");
        mft.addToBackStack(null);
        mft.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in processLogic, so events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
