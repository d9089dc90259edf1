/*
 * Lets the user pick the camera's shooting mode (single shot, or a 3- or 5-shot burst) and photo
 * size in two expandable lists, sending each choice to the camera as an HTTP request and reading
 * the current settings back. processLogic builds the row maps and adapters for both lists, then
 * asks the camera for its image size and work mode. Reply callbacks write display text into the
 * row maps and refresh the adapters. shoottingMode carries the burst state between requests, so a
 * burst click knows whether continuous mode must be switched on first. Opening either section
 * closes the other.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.ship.ShipCameraImageSettingAdapter;
import com.selvovan.gcs.adapter.ship.ShipCameraSettingAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.ship.ShipCameraGetContinuous;
import com.selvovan.gcs.model.ship.ShipCameraSettingImageSizeData;
import com.selvovan.gcs.model.ship.ShipCameraShootingMode;
import com.selvovan.gcs.utils.ship.ShipCameraGetParamsHttputils;
import com.selvovan.gcs.utils.show.L;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 拍照模式与照片尺寸设置
 */
public class CameraImageSettingFragment extends BaseFragment implements ExpandableListView.OnGroupExpandListener {

    @BindView(R.id.ship_camara_shootingmode_name)
    TextView shipCamaraShootingmodeName;
    @BindView(R.id.ship_camara_shootingmode_value)
    TextView shipCamaraShootingmodeValue;
    @BindView(R.id.ship_camara_item_arrow)
    ImageView shipCamaraItemArrow;
    @BindView(R.id.ship_camara_shootingmode_layout)
    RelativeLayout shipCamaraShootingmodeLayout;
    @BindView(R.id.ship_camara_shootingmode_listview)
    ExpandableListView shipCamaraShootingmodeListview;
    /**
     * Bound to the shooting-mode divider line, not to the picture-size list; it is shown and
     * hidden together with the shooting-mode list.
     */
    @BindView(R.id.ship_camara_shootingmode_line)
    View shipCamaraPicSizeLine;
    @BindView(R.id.ship_camara_pic_size_listview)
    ExpandableListView shipCamaraPicSizeListview;
    /**
     * Two rows looked up by index: row 0 is single shot and row 1 is burst. Callbacks overwrite
     * their "value" entries.
     */
    private ArrayList<HashMap<String, Object>> shootingModeData;
    /**
     * Holds a single row whose "items" array lists the selectable photo sizes; getImageSize and
     * the child click both index into it.
     */
    private ArrayList<HashMap<String, Object>> imageSizeData;
    /**
     * Adapter for the picture-size list, refreshed after each change to imageSizeData.
     */
    private ShipCameraSettingAdapter imageSizeAdapter;
    /**
     * Adapter for the shooting-mode list, refreshed after each change to shootingModeData.
     */
    private ShipCameraImageSettingAdapter adapter;
    // 拍照模式，0：单张，1：连拍，2：3张连拍，3：5张连拍
    private int shoottingMode = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ship_camera_setting_layout);
        // Starts with the right-pointing arrow, the same icon onViewClicked uses when the
        // shooting-mode list is hidden.
        shipCamaraItemArrow.setImageResource(R.mipmap.camera_settings_tabulation_right);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both lists and adapters must exist before the two queries below are sent, because their
        // callbacks write into shootingModeData and imageSizeData and call notifyDataSetChanged on
        // the adapters.
        initShootingData();

        initImageSizeData();
        getImageSize();
        getShootingMode();
    }


    /**
     * Builds the shooting-mode rows, attaches the adapter and wires clicks. Group 0 selects single
     * shot. The children of group 1 select a burst count: index 0 is the 3-shot entry and index 1
     * is the 5-shot entry of ship_camera_shooting_times.
     */
    private void initShootingData() {

        shootingModeData = new ArrayList<>();

        if (shootingModeData.isEmpty()) {
            HashMap<String, Object> cameraSetData = new HashMap<>();
            cameraSetData.put("title", mContext.getString(R.string.ship_camera_shooting_mode_single));
            cameraSetData.put("value", "");
            cameraSetData.put("type", "normal");
            cameraSetData.put("items", null);
            shootingModeData.add(cameraSetData);

            HashMap<String, Object> cameraSetData1 = new HashMap<>();
            cameraSetData1.put("title", mContext.getString(R.string.ray_multi_burst));
            cameraSetData1.put("value", "");
            cameraSetData1.put("type", "normal");
            // The same string array is read again in the callbacks, so its order decides which
            // label each burst count shows.
            cameraSetData1.put("items", mContext.getResources().getStringArray(R.array.ship_camera_shooting_times));
            shootingModeData.add(cameraSetData1);

        }
        adapter = new ShipCameraImageSettingAdapter(getActivity(), shootingModeData);
        shipCamaraShootingmodeListview.setAdapter(adapter);
        shipCamaraShootingmodeListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // shoottingMode is reset to 0 right away, not in the reply callback, so a burst
                // chosen next will first send the continuous-mode request even if the single-mode
                // request failed.
                if (groupPosition == 0) {
                    setSingleShootingMode();
                    shoottingMode = 0;
                }
                // Returning false lets the list handle the click as usual, so the group still
                // expands or collapses.
                return false;
            }
        });
        shipCamaraShootingmodeListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (groupPosition == 1) {
                    if (childPosition == 0) {///// 3张
                        // From single mode, the camera is first switched to continuous mode and
                        // then given the count. The two requests are sent back to back, and the
                        // second does not wait for the first one's success callback.
                        if (shoottingMode == 0) {
                            setShootingContinuousMode();
                            setShootingContinuous3Mode();
                        } else {
                            setShootingContinuous3Mode();
                        }
                    } else { ///5张
                        if (shoottingMode == 0) {
                            setShootingContinuousMode();
                            setShootingContinuous5Mode();
                        } else {
                            setShootingContinuous5Mode();
                        }
                    }
                }
                return false;
            }
        });

    }

    /**
     * 连拍模式下，将连拍数量设置为3张
     */

    private void setShootingContinuous3Mode() {
        // The camera host is the gcs.lan system property, or its default prefix, followed by a
        // fixed last octet. Every request in this class builds its address the same way.
        ShipCameraGetParamsHttputils.getInstance().postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setparameter.cgi?&act=set&-workmode=10&-type=1&-value=0", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String data) {
                String[] shootingMode = mContext.getResources().getStringArray(R.array.ship_camera_shooting_times);
                shootingModeData.get(1).put("value", shootingMode[0]);
                // Row 0's value is set to the literal "10". The same literal is the work-mode code
                // that getShootingMode treats as continuous.
                shootingModeData.get(0).put("value", "10");
                adapter.notifyDataSetChanged();
                // Only a successful reply moves the state to 2. On failure, the row text and
                // shoottingMode stay as they were.
                shoottingMode = 2;
            }

            @Override
            public void fail() {

            }
        });
    }

    // 启动连拍模式
    private void setShootingContinuousMode() {
        ShipCameraGetParamsHttputils.getInstance().postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setworkmode.cgi?&-act=set&-workmode=10", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String data) {
                // Only sets the state; no row text changes until the count request succeeds.
                shoottingMode = 1;
            }

            @Override
            public void fail() {

            }
        });
    }

    // 获取连拍数量，3P1：连拍3张，5P1：连拍5张
    private void getShootingContinuousMode() {
        // Called only from getShootingMode, once the work mode is found to be "10". It reads the
        // burst count and maps it to a row label and state.
        ShipCameraGetParamsHttputils.getInstance().postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getparameter.cgi?&-act=get&-workmode=10&-type=1", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String data) {
                L.i("miaojx", "--------getShootingContinuousMode------" + data);
                try {
                    ShipCameraGetContinuous mData = null;
                    // An empty reply or the bare string "Success" carries no JSON, so mData stays
                    // null and nothing is updated.
                    if (!TextUtils.isEmpty(data) && !"Success".equals(data)) {
                        Gson gson = new Gson();
                        mData = gson.fromJson(data, new TypeToken<ShipCameraGetContinuous>() {
                        }.getType());
                    }

                    if (mData != null) {
                        String[] shootingMode = mContext.getResources().getStringArray(R.array.ship_camera_shooting_times);
                        // Example: a reply whose burst type is "3P1" shows shootingMode[0] on row
                        // 1 and sets the state to 2. "5P1" shows index 1 and sets 3. Any other
                        // value leaves the row and the state unchanged.
                        switch (mData.getParameter().getMulti_photo_burst_type()) {
                            case "3P1":
                                shootingModeData.get(1).put("value", shootingMode[0]);
                                adapter.notifyDataSetChanged();
                                shoottingMode = 2;
                                break;
                            case "5P1":
                                shootingModeData.get(1).put("value", shootingMode[1]);
                                adapter.notifyDataSetChanged();
                                shoottingMode = 3;
                                break;
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void fail() {

            }
        });
    }

    // 连拍模式下，将连拍数量设置为5张
    private void setShootingContinuous5Mode() {
        ShipCameraGetParamsHttputils.getInstance().postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setparameter.cgi?&act=set&-workmode=10&-type=1&-value=1", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String data) {
                String[] shootingMode = mContext.getResources().getStringArray(R.array.ship_camera_shooting_times);
                shootingModeData.get(1).put("value", shootingMode[1]);
                // Mirrors setShootingContinuous3Mode, except the label is index 1 and the
                // resulting state is 3.
                shootingModeData.get(0).put("value", "10");
                adapter.notifyDataSetChanged();
                shoottingMode = 3;
            }

            @Override
            public void fail() {
            }
        });
    }

    // 设置拍照模式为单张拍照
    private void setSingleShootingMode() {
        ShipCameraGetParamsHttputils.getInstance().postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setworkmode.cgi?&-act=set&-workmode=00", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String data) {
                // Marks row 0 with the literal "20" and clears the burst label on row 1.
                // shoottingMode was already set by the group click.
                shootingModeData.get(0).put("value", "20");
                shootingModeData.get(1).put("value", "");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * Builds the one-row picture-size list. Expanding its group hides the shooting-mode section
     * through onGroupExpand.
     */
    private void initImageSizeData() {
        imageSizeData = new ArrayList<>();

        if (imageSizeData.isEmpty()) {
            HashMap<String, Object> cameraSetImageData = new HashMap<>();
            cameraSetImageData.put("title", mContext.getString(R.string.ray_camera_size));
            cameraSetImageData.put("value", "");
            cameraSetImageData.put("type", "normal");
            cameraSetImageData.put("items", mContext.getResources().getStringArray(R.array.ship_camera_photo_format));
            imageSizeData.add(cameraSetImageData);
        }
        imageSizeAdapter = new ShipCameraSettingAdapter(getActivity(), imageSizeData);
        shipCamaraPicSizeListview.setAdapter(imageSizeAdapter);
        shipCamaraPicSizeListview.setOnGroupExpandListener(this);
        shipCamaraPicSizeListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The request is sent and the row is updated at once, without waiting for the
                // camera's reply. For example, child 1 sends the 12M request and shows items[1].
                setImageSize(groupPosition, childPosition);
                String value = ((String[]) imageSizeData.get(groupPosition).get("items"))[childPosition];
                imageSizeData.get(groupPosition).put("value", value);
                imageSizeAdapter.notifyDataSetChanged();
                return false;
            }
        });
    }


    @OnClick(R.id.ship_camara_shootingmode_layout)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ship_camara_shootingmode_layout) {

            // Toggles the shooting-mode list and its divider together and swaps the arrow to
            // match.
            if (shipCamaraShootingmodeListview.getVisibility() == View.VISIBLE) {
                shipCamaraShootingmodeListview.setVisibility(View.GONE);
                shipCamaraPicSizeLine.setVisibility(View.GONE);
                shipCamaraItemArrow.setImageResource(R.mipmap.camera_settings_tabulation_right);
            } else {
                shipCamaraShootingmodeListview.setVisibility(View.VISIBLE);
                shipCamaraPicSizeLine.setVisibility(View.VISIBLE);
                shipCamaraItemArrow.setImageResource(R.mipmap.camera_settings_tabulation_down);
            }
            // Whichever way the toggle goes, the picture-size group is collapsed, so the two
            // sections are not left open together.
            shipCamaraPicSizeListview.collapseGroup(0);

        }

    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Expanding the picture-size group hides the shooting-mode list and divider.
        if (shipCamaraShootingmodeListview.getVisibility() == View.VISIBLE) {
            shipCamaraShootingmodeListview.setVisibility(View.GONE);
            shipCamaraPicSizeLine.setVisibility(View.GONE);
        }
    }

    /**
     * 设置照片尺寸
     */
    public void setImageSize(int group, int child) {

        // Only group 0 exists. Child 0 sends the 8M request and any other child sends the 12M one.
        // Both ignore the reply.
        if (group == 0) {
            if (child == 0) {
                // 8M
                ShipCameraGetParamsHttputils.getInstance().postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setparameter.cgi?&act=set&-workmode=00&-type=0&-value=9", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                    @Override
                    public void fail() {

                    }

                    @Override
                    public void success(String data) {

                    }
                });
            } else {
                //12M
                ShipCameraGetParamsHttputils.getInstance().postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setparameter.cgi?&act=set&-workmode=00&-type=0&-value=10", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                    @Override
                    public void fail() {

                    }

                    @Override
                    public void success(String data) {

                    }
                });
            }

        }

    }


    /**
     * Queries the current photo size and selects the matching row label. "8M" maps to items[0] and
     * "12M" to items[1]. Any other value changes nothing.
     */
    public void getImageSize() {
        ShipCameraGetParamsHttputils.getInstance().postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getparameter.cgi?&-act=get&-workmode=00&-type=0", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String data) {
                L.i("miaojx", "ImageSize" + data);
                try {
                    ShipCameraSettingImageSizeData model = null;
                    if (!TextUtils.isEmpty(data) && !"Success".equals(data)) {
                        Gson gson = new Gson();
                        model = gson.fromJson(data, new TypeToken<ShipCameraSettingImageSizeData>() {
                        }.getType());
                    }

                    // An empty or "Success" reply leaves model null. Reading it then throws, and
                    // the catch below ignores the exception, so the row keeps its text.
                    if (imageSizeData != null) {
                        switch (model.getParameter().getNormal_photo_resolution()) {
                            case "8M":

                                String value = ((String[]) imageSizeData.get(0).get("items"))[0];
                                imageSizeData.get(0).put("value", value);
                                imageSizeAdapter.notifyDataSetChanged();
                                break;
                            case "12M":

                                String value1 = ((String[]) imageSizeData.get(0).get("items"))[1];
                                imageSizeData.get(0).put("value", value1);
                                imageSizeAdapter.notifyDataSetChanged();
                                break;
                        }
                    }

                } catch (Exception e) {

                }

            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * Queries the work mode. "10" means continuous, so state 1 is set and the burst count is
     * fetched next to refine it to 2 or 3. Any other parsed mode is shown as single shot with
     * state 0.
     */
    private void getShootingMode() {
        ShipCameraGetParamsHttputils.getInstance().postRequest("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getworkmode.cgi?&-act=get", new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String data) {
                try {
                    if (!TextUtils.isEmpty(data) && !"Success".equals(data)) {
                        Gson gson = new Gson();
                        ShipCameraShootingMode mData = gson.fromJson(data, new TypeToken<ShipCameraShootingMode>() {
                        }.getType());
                        String type = mData.getParameter().getWorkmode();
                        if ("10".equals(type)) {
                            shoottingMode = 1;
                            getShootingContinuousMode();
                        } else {
                            shoottingMode = 0;
                            shootingModeData.get(0).put("value", "20");
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void fail() {

            }
        });
    }

}
