/*
 * Shows one list of choices for the flight setting selected by SetType and reports the choice.
 * initData fills the ListView from a string array chosen by type. A tap posts a VFEvent with the
 * type and the chosen text to the default EventBus, then returns through
 * FlySetttingActivity.back(). The type survives recreation because onSaveInstanceState saves it
 * and processLogic restores it.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.event.VFEvent;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 飞行控制子fragment
 */

public class FlySettingsChildFragment extends BaseFragment {

    /**
     * RESOLUTION对应分辨率
     */
    public enum SetType {
        CHANNE, RESOLUTION, RATE, AIRCDODE, GROUNDCODE
    }

    private SetType type;

    /**
     * Rebuilds the list at once, so it may be called only after the view is bound.
     */
    public void setType(SetType type) {
        this.type = type;
        initData();
    }

    @BindView(R.id.setting_child_list)
    ListView mSetChildList;

    private FlySetttingActivity flySetttingActivity;
    private String[] data;

    public FlySettingsChildFragment() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so a type given here
     * survives recreation only through the saved state.
     */
    public FlySettingsChildFragment(SetType type) {
        this.type = type;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("type", type);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_setting_child_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        flySetttingActivity = (FlySetttingActivity) getActivity();
        // The saved type is used only when none is set, so a type from the constructor or from
        // setType takes precedence.
        if (type == null && savedInstanceState != null) {
            type = (SetType) savedInstanceState.getSerializable("type");
        }
        initData();
        Listener();
    }

    private void initData() {
        switch (type) {
            case CHANNE:
                data = mActivity.getResources().getStringArray(R.array.channel);
                break;
            case RATE:
                data = mActivity.getResources().getStringArray(R.array.VideoRate);
                break;
            case AIRCDODE:
                data = mActivity.getResources().getStringArray(R.array.airCode);
                break;
            case GROUNDCODE:
                data = mActivity.getResources().getStringArray(R.array.groundCode);
                break;
            // RESOLUTION has no array here, so data keeps whatever it held before.
            default:
                break;

        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
                R.layout.gcs_fly_setting_child_item, R.id.setting_child_name_text, data);
        mSetChildList.setAdapter(adapter);
    }

    private void Listener() {
        mSetChildList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes the same array given to the adapter, so the posted text is
                // exactly the tapped row.
                String s = data[position];
                EventBus.getDefault().post(new VFEvent(type, s));
                flySetttingActivity.back();
            }
        });
    }

}
