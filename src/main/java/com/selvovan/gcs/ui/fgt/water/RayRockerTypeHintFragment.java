/*
 * Shows a hint screen before the rocker-type choice: cancel calls the host activity's back and
 * confirm calls its goRockType. The host must be a WaterSetttingActivity, and its reference is
 * captured in onAttach.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.ui.aty.water.WaterSetttingActivity;

public class RayRockerTypeHintFragment extends BaseFragment {


    @BindView(R.id.cancelBtn)
    Button mCancelBtn;
    @BindView(R.id.confirmBtn)
    Button mConfirmBtn;
    @BindView(R.id.hint_content)
    TextView mHintText;

    private WaterSetttingActivity waterSetttingActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity,
        // and both button handlers depend on this reference.
        waterSetttingActivity = (WaterSetttingActivity) context;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_water_control_rocker_type_hint);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @OnClick(R.id.cancelBtn)
    public void mCancelBtn() {
        waterSetttingActivity.back();
    }

    @OnClick(R.id.confirmBtn)
    public void mConfirmBtn() {
        waterSetttingActivity.goRockType();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sets the activity's transition animations to the scale pair each time the fragment
        // resumes.
        getActivity().overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }
}
