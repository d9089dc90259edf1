/*
 * Shows a two-row expandable list of camera maintenance actions: formatting the memory card and
 * resetting the camera. initView inflates the layout and builds the adapter from a list of maps,
 * and processLogic then attaches that adapter and installs the group click and expand listeners. A
 * click on either row opens a confirmation dialog. Confirming sends an HTTP POST to a CGI endpoint
 * on the camera through the shared request helper. Only the format request reads the reply and
 * reports success or failure in a toast.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.ship.ShipCameraCommonSettingAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.ship.ShipCameraFormatSdCard;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.ship.ShipCameraGetParamsHttputils;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.w4camera.sdk.PowerCameraSDK;

import java.util.ArrayList;
import java.util.HashMap;

public class CameraCommonSettingFragment extends BaseFragment {
    @BindView(R.id.ship_camara_common_listview)
    ExpandableListView shipCamaraStyleListview;
    /**
     * Created in initData during initView and attached in processLogic, so initView must run
     * first.
     */
    private ShipCameraCommonSettingAdapter adapter;
    /**
     * One map per list row, with the keys title, value, type and items.
     */
    private ArrayList<HashMap<String, Object>> commonData;
    /**
     * Assigned here but not read anywhere in this class.
     */
    private PowerCameraSDK powerCameraSDK;

    @Override
    protected void initView(Bundle saveInstance) {
        setContentView(R.layout.gcs_ship_camera_common_setting_layout);
        // Builds the adapter before processLogic hands it to the list view.
        initData();
    }

    @Override
    protected void processLogic(Bundle saveInstance) {
        powerCameraSDK = PowerCameraSDK.getInstance();
        shipCamaraStyleListview.setAdapter(adapter);
        shipCamaraStyleListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Row 0 is the format entry and row 1 the reset entry; these indices match the
                // order in which initData adds them.
                if (groupPosition == 0) {
                    L.i("shipdebug", "---groupPosition--------" + groupPosition);
                    // The dialog's confirm action runs formatSdcard; cancel passes null, so it
                    // only closes the dialog.
                    DialogUtils.createNewUiDialog(getActivity(), getString(R.string.setting_reset_title),
                            getString(R.string.ship_camera_common_format_sdcard_tips), getString(R.string.text_sure),
                            getString(R.string.cancel_head), new DialogUtils.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    formatSdcard();
                                }
                            }, null).show();
                } else if (groupPosition == 1) {
                    L.i("shipdebug", "---groupPosition--111------" + groupPosition);
                    DialogUtils.createNewUiDialog(getActivity(), getString(R.string.Shooting_reset),
                            getString(R.string.ship_camera_common_reset_tips), getString(R.string.text_sure),
                            getString(R.string.cancel_head), new DialogUtils.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    cameraReset();
                                }
                            }, null).show();
                }
                // Returning false lets the list view carry on with its default group click
                // handling after the dialog is shown.
                return false;
            }
        });

        // Collapses every other group when one expands, so at most one row is open at a time.
        shipCamaraStyleListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int count = shipCamaraStyleListview.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (groupPosition != i) {
                        shipCamaraStyleListview.collapseGroup(i);
                    }
                }
            }
        });
    }

    //相机重置
    private void cameraReset() {
        // The host is the LAN prefix from the gcs.lan system property, or 192.168.1 if it is
        // unset, followed by .10; for example, a prefix of 10.0.0 gives 10.0.0.10.
        ShipCameraGetParamsHttputils.getInstance().postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/reset.cgi?", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String response) {
                L.i("shipdebug", "---cameraReset-json" + response);
            }

            @Override
            public void fail() {
            }
        });
        // Runs right after postRequest returns, without waiting for the success or fail callback.
        ToastUtil.showDefaultToast(R.string.restore_factory_success);
    }

    //格式化内存卡
    private void formatSdcard() {
        ShipCameraGetParamsHttputils.getInstance().postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/sdcommand.cgi?&-format", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String response) {
                L.i("shipdebug", "---formatSdcard-json" + response);
                try {
                    ShipCameraFormatSdCard formatSdCard = null;
                    // Parses the reply only when it is non-empty and not the literal "Success"; in
                    // either of those two cases formatSdCard stays null and the failure toast is
                    // shown.
                    if (!TextUtils.isEmpty(response) && !"Success".equals(response)) {
                        Gson gson = new Gson();
                        formatSdCard = gson.fromJson(response, new TypeToken<ShipCameraFormatSdCard>() {
                        }.getType());
                    }
                    // Only a parsed reply whose state is 0 counts as a successful format.
                    if (formatSdCard != null && formatSdCard.getState() == 0) {
                        ToastUtil.shortToast(getActivity(), R.string.fomate_success);
                    } else {
                        ToastUtil.shortToast(getActivity(), R.string.fomate_fail);
                    }
                } catch (Exception e) {
                    ToastUtil.shortToast(getActivity(), R.string.fomate_fail);
                }
            }

            @Override
            public void fail() {
                // A failed request shows the same failure message as a failed or unparsable reply.
                ToastUtil.shortToast(getActivity(), R.string.fomate_fail);
            }
        });
    }

    /**
     * Needs mContext and getActivity() to be available, because it is called from initView.
     */
    private void initData() {
        commonData = new ArrayList<>();
        if (commonData.isEmpty()) {
            HashMap<String, Object> formatSdcardMap = new HashMap<>();
            formatSdcardMap.put("title", mContext.getString(R.string.Shooting_Format_memory_card));
            formatSdcardMap.put("value", "");
            formatSdcardMap.put("type", "normal");
            // Neither row has child items, so the rows act as buttons rather than expandable
            // sections.
            formatSdcardMap.put("items", null);
            commonData.add(formatSdcardMap);

            HashMap<String, Object> resetFactoryDataMap = new HashMap<>();
            resetFactoryDataMap.put("title", mContext.getString(R.string.Shooting_reset));
            resetFactoryDataMap.put("value", "");
            resetFactoryDataMap.put("type", "normal");
            resetFactoryDataMap.put("items", null);
            commonData.add(resetFactoryDataMap);
        }
        adapter = new ShipCameraCommonSettingAdapter(getActivity(), commonData);
    }
}
