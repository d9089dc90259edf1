/*
 * Shows one camera setting as a selectable list and applies the tapped option. The "CMD" argument
 * chooses which DataController list is shown. For most settings, the current value is read from
 * the host CameraEggSettingActivity and matched by name to pre-select a row. A tap either stores
 * the WANGLUO choice and posts a FlySettingEvent, or sends the value through PowerSDK and asks the
 * host to hide the panel.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.selvovan.gcs.ui.aty.fly.CameraEggSettingActivity;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EggCameraChildFragment extends BaseFragment implements OnRecyclerItemClickListener {

    @BindView(R.id.camera_params_setting_functions)
    RecyclerView mCameraList;
    private CamerChildAdapter adapter;
    private CameraModel.CMD cmd;
    private CameraEggSettingActivity mActivity;
    /**
     * Row to highlight when the adapter is built, or -1 for none. getData sets it and initRecycler
     * applies it and then resets it.
     */
    private int selectPosion = -1;
    private PowerSDK powerSDK;
    DataController dataController;

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.gcs_fgt_child_layout);
    }

    /**
     * Records the index of the first row whose name equals the model's current value. If no row
     * matches, selectPosion keeps its earlier value.
     */
    private void aimedSelectionedID(List<CameraModel> list, CameraModel model) {
        String selectName = model.getValues();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(selectName)) {
                selectPosion = i;
                return;
            }
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // initRecycler calls getData, which reads dataController, mActivity and cmd, so all three
        // must be set before it runs.
        dataController = DataController.getInstance(mContext);
        mActivity = (CameraEggSettingActivity)getActivity();
        // The fragment needs arguments holding a CameraModel.CMD under "CMD"; a null CMD makes the
        // switch in getData throw.
        cmd = (CameraModel.CMD) getArguments().getSerializable("CMD");
        initRecycler();
        initPowerSdk();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        mActivity.navigateTabBar.setVisibility(View.GONE);
    }

    private void initRecycler() {
        mCameraList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CamerChildAdapter(getData(cmd));
        mCameraList.setAdapter(adapter);
        mCameraList.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnRecyclerItemClickListener(this);
        // getData ran inside the adapter constructor just above, so selectPosion now holds this
        // list's match.
        if (selectPosion != -1) {
            adapter.setSelectIndex(selectPosion);
        }
        adapter.notifyDataSetChanged();
        selectPosion = -1;
    }

    private void initPowerSdk() {

        powerSDK = PowerSDK.getInstance();
    }

    /**
     * Returns the option list for cmd and, as a side effect, may set selectPosion. The index into
     * each host list picks the current value: paramsModel 0 to 3 for ISO, EV, WHITE_BALANCE and
     * PHOTOMETRY_MODEL; pictureModel 0 to 2 for STYLE, RUI_DU and SCENR; shootModel 0 to 4 for
     * CAPTURE_SIZE, VIDEO_PIXEL, VIDEO_MODE, EXPOSURE and REFRESH_RATE.
     */
    private List<CameraModel> getData(CameraModel.CMD cmd) {
        List<CameraModel> cameralist = null;
        switch (cmd) {

            case SHOOTING_MODEL:
                cameralist = dataController.getShootingModelList();
                break;

            case ISO:
                cameralist = dataController.getISOList();
                aimedSelectionedID(cameralist, mActivity.paramsModel.get(0));
                break;

            case EV:
                cameralist = dataController.initEVList();
                aimedSelectionedID(cameralist, mActivity.paramsModel.get(1));
                break;

            case WHITE_BALANCE:
                cameralist = dataController.getWriteBalanceList();
                aimedSelectionedID(cameralist, mActivity.paramsModel.get(2));
                break;
            case PHOTOMETRY_MODEL:
                cameralist = dataController.initPhotometryModelList();
                aimedSelectionedID(cameralist, mActivity.paramsModel.get(3));
                break;

            case STYLE:
                cameralist = dataController.getStyleList();
                aimedSelectionedID(cameralist, mActivity.pictureModel.get(0));
                break;

            case RUI_DU:
                cameralist = dataController.getRuiDuList();
                aimedSelectionedID(cameralist, mActivity.pictureModel.get(1));
                break;

            case SCENR:
                cameralist = dataController.getScrenList();
                aimedSelectionedID(cameralist, mActivity.pictureModel.get(2));
                break;

            case CAPTURE_SIZE:
                cameralist = dataController.getCaptureSizeList();
                aimedSelectionedID(cameralist, mActivity.shootModel.get(0));
                break;

            case SHOOTING_SPEED:
                cameralist = dataController.getShootingSpeedList();
                break;

            case VIDEO_PIXEL:
                cameralist = dataController.getVideoPixelList();
                aimedSelectionedID(cameralist, mActivity.shootModel.get(1));
                break;

            case PHOTO_TAG:
                cameralist = dataController.getPhotoTagList();
                break;

            case VIDEO_TAG:
                cameralist = dataController.getVideoTagList();
                break;

            case EXPOSURE:
                cameralist = dataController.getExposureList();
                aimedSelectionedID(cameralist, mActivity.shootModel.get(3));
                break;

            case REFRESH_RATE:
                cameralist = dataController.getRefreshRateList();
                aimedSelectionedID(cameralist, mActivity.shootModel.get(4));
                break;

            case VIDEO_MODE:
                cameralist = dataController.getVideoSystemList();
                aimedSelectionedID(cameralist, mActivity.shootModel.get(2));
                break;

            case WANGLUO:
                cameralist = dataController.getWangLuoList();
                // WANGLUO pre-selects by the row index that onItemClick saved, not by name; a
                // stored -1 leaves selectPosion as it was.
                int position = SPHelperUtils.getInstance(mContext).getEggWLPosition();
                if (position != -1)
                    selectPosion = position;
                break;
        }
        return cameralist;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The list is rebuilt to look up the tapped row, so position must index the same list the
        // adapter shows.
        CameraModel model = getData(cmd).get(position);
        // The WANGLUO choice never goes through PowerSDK. Its index is persisted for the next
        // pre-selection and copied to Constant.AP01_Grid, then the host goes back.
        if (model.getCmd().getName().equals(CameraModel.CMD.WANGLUO.getName())) {
            mActivity.Wangluo = model.getName();
            SPHelperUtils.getInstance(mContext).saveEggWLPosition(position);
            PVEventManager.getDeflaut().post(new FlySettingEvent(false, -1, model.getOrderValues()));
            Constant.AP01_Grid = position;
            mActivity.onBackView();
            return;
        }

        sendMavlinkAndBack(model);
    }

    private void sendMavlinkAndBack(CameraModel model) {

        // Float.intBitsToFloat reinterprets the integer's bits rather than converting its value,
        // so an order value of 1 is sent as about 1.4E-45, not 1.0.
        powerSDK.setParameter(model.getCmd().getName(), Float.intBitsToFloat(model.getOrderValues()));

        EventBus.getDefault().post(new CameraParamsBackEvent(false));
        // The panel is hidden only when the host implements OnHideListener.
        if (getActivity() instanceof OnHideListener)
            ((OnHideListener)getActivity()).onHideView();
    }

    public interface OnHideListener {
        void onHideView();
    }

}
