package com.selvovan.gcs.fragment.mediaSetting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.MAVLink.enums.MAV_PARAM_TYPE;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.selvovan.gcs.R;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.utils.ToastUtil;

import java.util.ArrayList;

/**
 * The options of one setting (arguments: "CMD", the tab's "position"). A tap sets the option on
 * the camera as its 1-based index and returns to the list; the list shows it once the camera
 * reports it back.
 */
public class MediaFunctionChildFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final CMD cmd = (CMD) getArguments().getSerializable("CMD");
        final ArrayList<ChildSettingDataHolder> options = DataCollection.getInstance(getActivity()).getChildSettingDataHolder(cmd);
        View view = inflater.inflate(R.layout.gcs_media_setting_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.media_setting_lv);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return options.size();
            }

            @Override
            public Object getItem(int position) {
                return options.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.gcs_media_setting_child_item, parent, false);
                    convertView.setTag(new ChildSettingViewHolder(getActivity(), getActivity(), convertView));
                }
                ((ChildSettingViewHolder) convertView.getTag()).initState(getActivity(), options.get(position), position);
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Drone drone = DroneUtil.getDrone(getActivity());
                if (drone.isConnected()) {
                    MavlinkCtlSettings.writeCtlParamters(drone, new Parameter(cmd.getName(), position + 1, type(cmd)));
                } else {
                    ToastUtil.shortToast(getActivity(), R.string.connect_plane_first);
                }
                MediaSettingMainViewController.getInstance().goneBackIV();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        MediaSettingMainViewController.getInstance().viewBackIV();
        return view;
    }

    /** The settings MediaSettingMain reads as plain numbers; the others travel as integers. */
    private static int type(CMD cmd) {
        switch (cmd) {
            case VIDEO_SYSTEM:
            case PHOTO_TAG:
            case VIDEO_TAG:
            case EXPOSURE:
            case REFRESH_RATE:
                return MAV_PARAM_TYPE.MAV_PARAM_TYPE_REAL32;
            default:
                return MAV_PARAM_TYPE.MAV_PARAM_TYPE_INT32;
        }
    }
}
