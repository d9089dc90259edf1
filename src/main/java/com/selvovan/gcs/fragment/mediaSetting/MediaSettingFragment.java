package com.selvovan.gcs.fragment.mediaSetting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selvovan.gcs.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * A page of the media settings: the list of settings of one tab (0 parameters, 1 photo, 2 video).
 * The pages subscribe to MediaData when created; they leave the bus when destroyed.
 */
public abstract class MediaSettingFragment extends Fragment {

    protected SettingAdapter settingAdapter;

    protected void initFunctionData(int position) {
        ArrayList<SettingDataHolder> list;
        DataCollection data = DataCollection.getInstance(getActivity());
        switch (position) {
            case 1:
                list = data.getSettingTwoList();
                break;
            case 2:
                list = data.getSettingThreeList();
                break;
            default:
                list = data.getSettingOneList();
                break;
        }
        settingAdapter = new SettingAdapter(getActivity(), getActivity(), list, position, getActivity().getSupportFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gcs_media_setting_list, container, false);
        ((ListView) view.findViewById(R.id.media_setting_lv)).setAdapter(settingAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
