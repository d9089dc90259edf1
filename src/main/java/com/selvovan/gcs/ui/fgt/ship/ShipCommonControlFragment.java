/*
 * Shows a settings page for choosing between a single-rocker and a normal rocker mode, with a
 * two-row settings list and a toggle that swaps an image. ButterKnife binds the views when the
 * view is created and releases them when it is destroyed. initView paints both mode indicators
 * from the application-wide isShowSingleRock flag. A click on either indicator rewrites that flag,
 * repaints, and tells the hosting ShipMainActivity which mode is now active. processLogic fills
 * the list adapter and wires the toggle to its image.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.ship.ShipCommonSettingRockeAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.ui.aty.ship.ShipMainActivity;
import com.selvovan.gcs.view.ship.ShipCustomExpandableListView;
import com.selvovan.gcs.view.ship.ShipSSIDInputView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShipCommonControlFragment extends BaseFragment {


    @BindView(R.id.ship_rock_mode_single)
    TextView shipRockModeSingle;
    @BindView(R.id.ship_rock_mode_normal_singleiv)
    ImageView shipRockModeNormalSingleiv;
    @BindView(R.id.ship_rock_mode_normal)
    TextView shipRockModeNormal;
    @BindView(R.id.ship_rock_mode_normal_iv)
    ImageView shipRockModeNormalIv;
    @BindView(R.id.ship_rock_mode_normal_pic)
    ImageView shipRockModeNormalPic;
    @BindView(R.id.ship_rock_mode_single_pic)
    ImageView shipRockModeSinglePic;
    @BindView(R.id.ship_rock_mode_listview)
    ShipCustomExpandableListView shipRockModeListview;
    @BindView(R.id.sonar_ssid_view)
    ShipSSIDInputView sonar_ssid_view;

    ShipCommonSettingRockeAdapter adapter;
    @BindView(R.id.ship_common_setting_group_switch_button)
    ToggleButton shipCommonSettingGroupSwitchButton;
    @BindView(R.id.kinect_image)
    ImageView kinectImage;

    private ArrayList<HashMap<String, Object>> commonData;
    Unbinder unbinder;
    /**
     * Reassigned from the host activity on every mode click, so it is never read before a click
     * sets it.
     */
    RockModeChangeListener rockModeChangeListener;


    /**
     * Callback for rocker-mode changes: true means single mode was picked, false means normal
     * mode.
     */
    public interface RockModeChangeListener {
        void rockMode(boolean isSingle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ship_setting_common_layout);
        // The flag lives on the application object, so the choice survives this fragment being
        // recreated and is painted again here.
        if (GCSApplication.getInstance().isShowSingleRock) {
            shipRockModeNormalSingleiv.setBackgroundResource(R.mipmap.ship_rock_mode_select);
            shipRockModeNormalIv.setBackgroundResource(R.mipmap.ship_rock_mode_unselect);
            shipRockModeNormalPic.setBackgroundResource(R.mipmap.ship_rock_mode_normal_uncheck);
            shipRockModeSinglePic.setBackgroundResource(R.mipmap.ship_rock_mode_single);
        } else {
            shipRockModeNormalSingleiv.setBackgroundResource(R.mipmap.ship_rock_mode_unselect);
            shipRockModeNormalIv.setBackgroundResource(R.mipmap.ship_rock_mode_select);
            shipRockModeNormalPic.setBackgroundResource(R.mipmap.ship_rock_mode_normal);
            shipRockModeSinglePic.setBackgroundResource(R.mipmap.ship_rock_mode_single_uncheck);
        }
    }

    /**
     * Both indicator images share this handler, and the view id decides which mode is chosen. Each
     * branch sets the flag, swaps four images, then notifies. The unchecked cast to
     * ShipMainActivity means this fragment must be hosted by that activity, or a click throws
     * ClassCastException.
     */
    @OnClick({R.id.ship_rock_mode_normal_singleiv, R.id.ship_rock_mode_normal_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ship_rock_mode_normal_singleiv:
                GCSApplication.getInstance().isShowSingleRock = true;
                shipRockModeNormalSingleiv.setBackgroundResource(R.mipmap.ship_rock_mode_select);
                shipRockModeNormalIv.setBackgroundResource(R.mipmap.ship_rock_mode_unselect);
                shipRockModeNormalPic.setBackgroundResource(R.mipmap.ship_rock_mode_normal_uncheck);
                shipRockModeSinglePic.setBackgroundResource(R.mipmap.ship_rock_mode_single);
                setRockModeChangeListener((ShipMainActivity) getActivity());
                // Notify only after the flag and images are updated, so the listener sees the new
                // state.
                rockModeChangeListener.rockMode(true);
                break;
            case R.id.ship_rock_mode_normal_iv:
                GCSApplication.getInstance().isShowSingleRock = false;
                shipRockModeNormalSingleiv.setBackgroundResource(R.mipmap.ship_rock_mode_unselect);
                shipRockModeNormalIv.setBackgroundResource(R.mipmap.ship_rock_mode_select);
                shipRockModeNormalPic.setBackgroundResource(R.mipmap.ship_rock_mode_normal);
                shipRockModeSinglePic.setBackgroundResource(R.mipmap.ship_rock_mode_single_uncheck);
                setRockModeChangeListener((ShipMainActivity) getActivity());
                rockModeChangeListener.rockMode(false);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes the click listeners, so the fragment's view
        // references must not be used after this.
        unbinder.unbind();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initData();

        // The checked state only picks which drawable the image shows, with the selected image
        // when checked and the unselected one otherwise. Nothing else is stored.
        shipCommonSettingGroupSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    kinectImage.setImageDrawable(ContextCompat.getDrawable(ShipCommonControlFragment.this.getActivity(), R.mipmap.ship_common_kinect_selected));
                } else {
                    kinectImage.setImageDrawable(ContextCompat.getDrawable(ShipCommonControlFragment.this.getActivity(), R.mipmap.ship_common_kinect_unselect));
                }
            }
        });
    }

    /**
     * Builds two list rows, each a map with a localized "title" and an empty "value", and hands
     * them to a new adapter on the expandable list. Because the list is created fresh on every
     * call, the rows are rebuilt each time.
     */
    private void initData() {
        commonData = new ArrayList<>();
        if (commonData.isEmpty()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("title", getActivity().getString(R.string.rocker_type));
            map.put("value", "");
            commonData.add(map);

            HashMap<String, Object> mapa = new HashMap<>();
            mapa.put("title", getActivity().getString(R.string.check_remote_mode));
            mapa.put("value", "");
            commonData.add(mapa);
        }

        adapter = new ShipCommonSettingRockeAdapter(getActivity(), commonData);
        shipRockModeListview.setAdapter(adapter);
    }

    public void setRockModeChangeListener(RockModeChangeListener rockModeChangeListener) {
        this.rockModeChangeListener = rockModeChangeListener;
    }

}
