package com.selvovan.gcs.ui.fgt.ship;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.model.ship.ShipSettingAboutModel;
import com.selvovan.gcs.ui.aty.ship.ShipMainActivity;
import com.selvovan.gcs.utils.ApkUtils;
import com.selvovan.gcs.utils.StringUtils;
import com.selvovan.gcs.utils.Utils;
import com.selvovan.powersdk.interfaces.SelfChackListener;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * About tab of the boat's settings: the versions of the boat, the base station and the app, and
 * the sonar pairing row, which opens the pairing detail page (rows with isShow lead to a detail
 * page). The boat and station versions are asked of the boat and filled in as they arrive.
 */
public class ShipCommonAboutFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final int ROW_BOAT = 0;
    private static final int ROW_STATION = 1;
    private static final int ROW_APP = 2;
    private static final int ROW_SONAR = 3;
    private static final int VERSION_READ = 1;

    private ListView aboutList;
    private final List<ShipSettingAboutModel> list = new ArrayList<>();
    private ShipAboutAdapter adapter;
    private PowerSDK powerSDK;
    private final AboutHandler aboutHandler = new AboutHandler(this);

    private static class AboutHandler extends BaseHandleReference<ShipCommonAboutFragment> {
        AboutHandler(ShipCommonAboutFragment reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(ShipCommonAboutFragment reference, Message msg) {
            if (msg.what == VERSION_READ) {
                reference.showVersions();
            }
        }
    }

    private final SelfChackListener versionListener = new SelfChackListener() {
        @Override
        public void onSelfCheckGetSuccess(String name) {
            if ("PV_V_VER".equals(name) || "PV_BS_VER".equals(name)) {
                aboutHandler.sendEmptyMessage(VERSION_READ);
            }
        }

        @Override
        public void onSelfCheckGetTimeout(String name) {
        }

        @Override
        public void onSelfCheckSetSuccess(String name) {
        }

        @Override
        public void onSelfCheckSetTimeout(String name) {
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ship_common_about_layout);
        aboutList = findViewById(R.id.ship_about_list);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        list.clear();
        list.add(new ShipSettingAboutModel(getString(R.string.general_about_flycontroll_ver), "", false));
        list.add(new ShipSettingAboutModel(getString(R.string.general_about_station_ver), "", false));
        list.add(new ShipSettingAboutModel(getString(R.string.general_about_app_ver),
                ApkUtils.getVersionName(getActivity()) + "(" + Utils.getGcsReleaseTime() + ")", false));
        list.add(new ShipSettingAboutModel(getString(R.string.general_sonar_pair), "", true));
        adapter = new ShipAboutAdapter(getActivity(), list);
        aboutList.setAdapter(adapter);
        aboutList.setOnItemClickListener(this);

        powerSDK = PowerSDK.getInstance();
        powerSDK.setSelfCheckListener(versionListener);
        showVersions();
        powerSDK.requestParameter("PV_V_VER");
        powerSDK.requestParameter("PV_BS_VER");
    }

    /** Shows the versions PowerSDK holds; a version not read yet (-1 or 0) stays empty. */
    private void showVersions() {
        list.get(ROW_BOAT).value = version(powerSDK.getParameter("PV_V_VER"));
        list.get(ROW_STATION).value = version(powerSDK.getParameter("PV_BS_VER"));
        adapter.notifyDataSetChanged();
    }

    private static String version(float raw) {
        if (raw == -1 || raw == 0 || Float.isNaN(raw)) {
            return "";
        }
        return StringUtils.getWaterAboutVersion(String.valueOf(Float.floatToIntBits(raw)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == ROW_SONAR && getActivity() instanceof ShipMainActivity) {
            ((ShipMainActivity) getActivity()).showCommonSettingSonarParingDetailFragment();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && powerSDK != null) {
            powerSDK.setSelfCheckListener(versionListener);
            showVersions();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (powerSDK != null) {
            powerSDK.setSelfCheckListener(null);
        }
        aboutHandler.removeCallbacksAndMessages(null);
    }

    private static class ShipAboutAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private final List<ShipSettingAboutModel> list;

        ShipAboutAdapter(Context context, List<ShipSettingAboutModel> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.gcs_fly_general_about_item, parent, false);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.general_about_name_text);
                holder.value = (TextView) convertView.findViewById(R.id.general_about_value_text);
                holder.detail = (ImageView) convertView.findViewById(R.id.img_tip);
                convertView.findViewById(R.id.remote_update_img).setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ShipSettingAboutModel model = list.get(position);
            holder.name.setText(model.name);
            holder.value.setText(model.value);
            holder.detail.setVisibility(model.isShow ? View.VISIBLE : View.GONE);
            return convertView;
        }

        static class ViewHolder {
            TextView name;
            TextView value;
            ImageView detail;
        }
    }
}
