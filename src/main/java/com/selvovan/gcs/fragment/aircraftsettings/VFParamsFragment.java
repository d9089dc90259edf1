/*
 * Lists the string choices for one video-setting type and reports the one the user taps.
 * processLogic casts the host to AircraftSettingActivity, restores the type if needed, fills the
 * list and wires the click handler. A tap posts a VFEvent with the type and chosen string on the
 * default EventBus, then asks the activity to close this panel.
 */
package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.AircraftSettingActivity;
import com.selvovan.gcs.model.VFEvent;

import org.greenrobot.eventbus.EventBus;

public class VFParamsFragment extends BaseFragment {

    @Bind(R.id.vf_lv)
    ListView mListView;

    String [] datas = null;
    /**
     * Picks which string array is listed, so it must be set through the constructor, setType or
     * saved state before initData runs.
     */
    private SetType type;
    private AircraftSettingActivity aircraftSettingActivity;

    public enum SetType{
        CHANNE,RESOLUTION,RATE,AIRCDODE,GROUNDCODE
    }


    public VFParamsFragment(){

    }

    public VFParamsFragment(SetType type){
        this.type=type;
    }

    /**
     * Calls initData right away, so mListView must already be bound; the list is rebuilt with the
     * new type's entries.
     */
    public void setType(SetType type){
        this.type=type;
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("type", type);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_vf_channel_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        aircraftSettingActivity=(AircraftSettingActivity)mActivity;
        // A type that was set explicitly wins, and the saved one is used only when none was given,
        // as after recreation through the no-arg constructor.
        if (type == null && savedInstanceState != null) {
            type = (SetType) savedInstanceState.getSerializable("type");
        }
        initData();
        setListener();
    }

    private void initData(){
        // Only CHANNE and RATE load an array here, and every other type leaves datas holding
        // whatever it held before.
        switch (type){
            case CHANNE:
                datas=mActivity.getResources().getStringArray(R.array.channel);
                break;
            case RATE:
                datas=mActivity.getResources().getStringArray(R.array.VideoRate);
                break;
        }

        ArrayAdapter<String> adapter=new ArrayAdapter<>(mContext, R.layout.gcs_vf_setting_item, R.id.tv_vf_name, datas);
        mListView.setAdapter(adapter);
    }


    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same datas array the adapter was built from, so it maps
                // straight to the shown string.
                String data=datas[position];
                EventBus.getDefault().post(new VFEvent(type,data));
                aircraftSettingActivity.closeVFParams();
            }
        });
    }

}
