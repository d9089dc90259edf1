/*
 * Shows a hint before the stick-mode screen and routes its two buttons to the host
 * FlySetttingActivity: confirm calls goRockType and cancel calls backSetings.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;

public class RockerTypeHintFragment extends BaseFragment {


    @BindView(R.id.confirmBtn)
    Button mConfirmBtn;
    @BindView(R.id.cancelBtn)
    Button mCancelBtn;
    @BindView(R.id.hint_content)
    TextView mHintText;


    private FlySetttingActivity flySetttingActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to the host activity; any other host throws ClassCastException.
        flySetttingActivity = (FlySetttingActivity) context;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_control_rocker_type_hint);


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @OnClick({R.id.cancelBtn})
    public void mCancelBtn() {
        flySetttingActivity.backSetings();
    }


    @OnClick({R.id.confirmBtn})
    public void mConfirmBtn() {
        flySetttingActivity.goRockType();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the scale_in and scale_out animations to the activity's pending transition each
        // time the fragment resumes.
        getActivity().overridePendingTransition(R.anim.scale_in,R.anim.scale_out);
    }
}
