/*
 * Shows a collapsible camera video settings panel with two expandable groups, normal and
 * slow-motion resolutions, and keeps it in step with the camera over HTTP. When the fragment
 * starts, and each time its hidden state changes, getShootingMode reads the camera's work mode
 * into workMode. It then fetches the current resolution for that mode, marks the matching item in
 * videoData, sets the header label and refreshes the adapter. Tapping a child item sends the
 * chosen resolution and mirrors the choice into videoData and the label; if the item belongs to
 * the other mode, the mode switch is sent first. All of these paths share videoData and adapter,
 * and every request goes to host .10 on the network prefix taken from the gcs.lan system property.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.selvovan.gcs.adapter.ship.ShipCameraVideoSettingAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.ship.ShipCameraSettingVideoNormalResData;
import com.selvovan.gcs.model.ship.ShipCameraSettingVideoSlow;
import com.selvovan.gcs.model.ship.ShipCameraShootingMode;
import com.selvovan.gcs.utils.ship.ShipCameraGetParamsHttputils;
import com.selvovan.gcs.utils.show.L;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers itself as the list's child click listener in processLogic, so onChildClick below
 * receives every tap on a resolution item.
 */
public class CameraVideoSettingFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {


    @BindView(R.id.ship_camara_video_mode_name)
    TextView shipCamaraVideoModeName;
    @BindView(R.id.ship_camara_video_mode_value)
    TextView shipCamaraVideoModeValue;
    @BindView(R.id.ship_camara_video_mode_item_arrow)
    ImageView shipCamaraVideoModeItemArrow;
    @BindView(R.id.ship_camara_video_mode_layout)
    RelativeLayout shipCamaraVideoModeLayout;
    @BindView(R.id.ship_camara_video_mode_listview)
    ExpandableListView shipCamaraVideoModeListview;

    /**
     * Built in initVideoData over videoData. Each change to videoData below is followed by
     * notifyDataSetChanged so that the list redraws.
     */
    private ShipCameraVideoSettingAdapter adapter;

    /**
     * Holds one map per group: index 0 is normal and index 1 is slow motion. Each map has title,
     * value (the selected item's text, or empty when none is selected), type and items (a String
     * array from resources). Group and child positions line up with this list and with items, so
     * child i1 of group i is items[i1] of videoData.get(i).
     */
    private ArrayList<HashMap<String, Object>> videoData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ship_camera_video_setting_layout);
        // Uses the right-pointing arrow, which is the icon onViewClicked shows while the list is
        // hidden.
        shipCamaraVideoModeItemArrow.setImageResource(R.mipmap.camera_settings_tabulation_right);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Must run first: it creates the adapter that setAdapter needs, and the videoData and
        // adapter that the network callbacks started by getShootingMode write into.
        initVideoData();
        shipCamaraVideoModeListview.setAdapter(adapter);
        shipCamaraVideoModeListview.setOnChildClickListener(this);

        getShootingMode();

        // Makes the groups behave as an accordion. Expanding one group collapses every other
        // group, so at most one list of choices is open at a time.
        shipCamaraVideoModeListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                for (int groupPosition = 0; groupPosition < adapter.getGroupCount(); groupPosition++) {
                    if (i != groupPosition) {//不等于当前展开组的组位置
                        shipCamaraVideoModeListview.collapseGroup(groupPosition);//收缩
                    }
                }
            }
        });
    }

    private void initVideoData() {
        videoData = new ArrayList<>();

        // videoData was replaced by an empty list just above, so this block runs on every call and
        // rebuilds both groups from resources.
        if (videoData.isEmpty()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("title", mContext.getString(R.string.ship_camera_video_resolution_normal));
            map.put("value", "");
            map.put("type", "normal");
            // The items arrays give the text stored in value. The header label instead uses the
            // parallel _ui arrays in setValueText.
            map.put("items", mContext.getResources().getStringArray(R.array.ship_camera_video_resolution_normal));
            videoData.add(map);

            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("title", mContext.getString(R.string.ship_camera_video_resolution_slow));
            map1.put("value", "");
            map1.put("type", "normal");
            map1.put("items", mContext.getResources().getStringArray(R.array.ship_camera_video_resolution_slow));
            videoData.add(map1);
        }

        // The adapter is recreated each time, bound to the fresh videoData list.
        adapter = new ShipCameraVideoSettingAdapter(getActivity(), videoData);
    }

    @OnClick(R.id.ship_camara_video_mode_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ship_camara_video_mode_layout:
                // Toggles the choice list and swaps the arrow icon, down when the list is shown
                // and right when it is hidden.
                if (shipCamaraVideoModeListview.getVisibility() == View.VISIBLE) {
                    shipCamaraVideoModeListview.setVisibility(View.GONE);
                    shipCamaraVideoModeItemArrow.setImageResource(R.mipmap.camera_settings_tabulation_right);
                } else {
                    shipCamaraVideoModeListview.setVisibility(View.VISIBLE);
                    shipCamaraVideoModeItemArrow.setImageResource(R.mipmap.camera_settings_tabulation_down);

                }
                break;
        }
    }

    /**
     * Camera work mode as last read by getShootingMode. Selecting an entry from the other mode's
     * group first sends a mode switch, and this field is then set to the mode switched to.
     */
    private int workMode = 0;// 1慢动作  0 普通模式

    /**
     * Here i is the group and i1 the child. For example, tapping group 1 child 2 while workMode is
     * 0 posts the slow-mode switch, sets workMode to 1, and sends workmode=24 with value=2. It
     * then stores items[2] of group 1 as that group's value, clears group 0's value and shows
     * slow_ui[2] in the header. Returning false leaves the click reported as not consumed.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        String res = "";
        // Only groups 0 and 1 exist. Any other group position changes nothing.
        if (i == 0) {
            setVideoNormalResolution(i, i1);
            res = ((String[]) videoData.get(i).get("items"))[i1];
            videoData.get(0).put("value", res);
            // Clearing the other group keeps at most one group showing a selected value, which
            // matches the camera being in a single work mode.
            videoData.get(1).put("value", "");
            setValueText(i, i1);
            adapter.notifyDataSetChanged();

        } else if (i == 1) {
            setVideoNormalResolution(i, i1);
            res = ((String[]) videoData.get(i).get("items"))[i1];
            videoData.get(1).put("value", res);
            videoData.get(0).put("value", "");
            setValueText(i, i1);
            adapter.notifyDataSetChanged();
        }
        return false;
    }


    /**
     * Writes the header label from the _ui string arrays, with l as the group and t as the child
     * index. Indexes outside 0..3 for normal or 0..2 for slow leave the label unchanged.
     */
    private void setValueText(int l, int t) {
        switch (l) {
            case 0:
                String[] normal = mContext.getResources().getStringArray(R.array.ship_camera_video_resolution_normal_ui);
                if (t == 0) {
                    shipCamaraVideoModeValue.setText(normal[0]);
                } else if (t == 1) {
                    shipCamaraVideoModeValue.setText(normal[1]);
                } else if (t == 2) {
                    shipCamaraVideoModeValue.setText(normal[2]);
                } else if (t == 3) {
                    shipCamaraVideoModeValue.setText(normal[3]);
                }
                break;
            case 1:
                String[] slow = mContext.getResources().getStringArray(R.array.ship_camera_video_resolution_slow_ui);
                if (t == 0) {
                    shipCamaraVideoModeValue.setText(slow[0]);
                } else if (t == 1) {
                    shipCamaraVideoModeValue.setText(slow[1]);
                } else if (t == 2) {
                    shipCamaraVideoModeValue.setText(slow[2]);
                }
                break;
        }

    }

    /**
     * Handles both groups. Group 0 posts workmode=20 parameters and group 1 posts workmode=24
     * parameters. When workMode shows that the camera is in the other mode, the mode switch
     * request is posted first and workMode is updated at once, without waiting for the switch's
     * callback. The child index selects the -value code, and no request is sent for an index
     * without a branch.
     */
    private void setVideoNormalResolution(int l, int t) {
        String url = "";
        switch (l) {
            case 0://普通
                if (workMode == 1) {
                    changeVideoModeNormal();
                    workMode = 0;
                }
                if (t == 0) {
                    // The three -value codes 0, 1 and 2 correspond to children 0, 1 and 2.
                    url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setparameter.cgi?&-act=set&-workmode=20&-type=0&-value=0";
                    ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                        @Override
                        public void success(String result) {
                        }

                        @Override
                        public void fail() {
                        }
                    });
                } else if (t == 1) {
                    url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setparameter.cgi?&-act=set&-workmode=20&-type=0&-value=1";
                    ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                        @Override
                        public void success(String result) {
                        }

                        @Override
                        public void fail() {
                        }
                    });
                } else if (t == 2) {
                    url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setparameter.cgi?&-act=set&-workmode=20&-type=0&-value=2";
                    ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                        @Override
                        public void success(String result) {
                        }

                        @Override
                        public void fail() {
                        }
                    });
                } else if (t == 3) {
                    // Child 3 sends value 15 rather than 3.
                    url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setparameter.cgi?&-act=set&-workmode=20&-type=0&-value=15";
                    ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                        @Override
                        public void success(String result) {
                        }

                        @Override
                        public void fail() {
                        }
                    });
                }

                break;
            case 1://慢动作
                // Logs the mode seen before any switch, so the log shows whether a switch request
                // is about to be sent.
                Log.i("shipcam","------workMode"+workMode);
                if (workMode == 0) {
                    changeVideoModeSlow();
                    workMode = 1;
                }

                // The slow-motion group has only children 0..2, matching the slow items array used
                // by setValueText.
                if (t == 0) {
                    url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setparameter.cgi?&-act=set&-workmode=24&-type=0&-value=0";
                    ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                        @Override
                        public void success(String result) {
                            Log.i("shipcam","---childPosition---json"+result);
                        }

                        @Override
                        public void fail() {
                        }
                    });
                } else if (t == 1) {
                    url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setparameter.cgi?&-act=set&-workmode=24&-type=0&-value=1";
                    ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                        @Override
                        public void success(String result) {
                            Log.i("shipcam","---childPosition == 1---json"+result);
                        }

                        @Override
                        public void fail() {
                        }
                    });
                } else if (t == 2) {
                    url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setparameter.cgi?&-act=set&-workmode=24&-type=0&-value=2";
                    ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
                        @Override
                        public void success(String result) {
                        }

                        @Override
                        public void fail() {
                        }
                    });
                }
                break;
        }

    }

    /**
     * 切换到慢动作模式
     */
    private void changeVideoModeSlow() {
        // Called only from setVideoNormalResolution when moving from normal to slow motion. The
        // reply is only logged.
        String url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10//cgi-bin/hi3559/setworkmode.cgi?&-act=set&-workmode=24";
        ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String result) {
                L.i("shipcam", "---------changeVideoModeSlow--" + result);
            }

            @Override
            public void fail() {
            }
        });
    }

    /**
     * 切换到普通模式
     */
    private void changeVideoModeNormal() {
        // Called only from setVideoNormalResolution when moving from slow motion back to normal.
        // The reply is only logged.
        String url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setworkmode.cgi?&-act=set&-workmode=20";
        ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String result) {
                L.i("shipcam", "changeVideoModeNormal"+result);
            }

            @Override
            public void fail() {

            }
        });

    }

    /**
     * 普通模式下，当前分辨率帧数
     */
    public void getVideoNormalResolution() {
        // Reached from getShootingMode when the camera's work mode is anything other than 24. The
        // reply is parsed as ShipCameraSettingVideoNormalResData.
        String url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getparameter.cgi?&-act=get&-workmode=20&-type=0";
        ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String result) {
                L.i("shipcam", "----VideoNormalResolution" + result);
                try {
                    ShipCameraSettingVideoNormalResData data = null;
                    // An empty reply, or the bare text Success, is not JSON, so data stays null
                    // and nothing in the panel changes.
                    if (!TextUtils.isEmpty(result) && !"Success".equals(result)) {
                       Gson gson = new Gson();
                        data = (ShipCameraSettingVideoNormalResData) gson.fromJson(result,new TypeToken<ShipCameraSettingVideoNormalResData>(){}.getType());
                    }
                    String cValue = "";
                    if (data != null) {
                        // This local variable hides the workMode field and holds the video mode
                        // string from the reply. A null string would throw inside switch, and that
                        // exception is caught below.
                        String workMode = data.getParameter().getVideoMode();
                        switch (workMode) {
                            case "720P120"://分辨率和帧率
                                cValue = ((String[]) videoData.get(0).get("items"))[0];
                                videoData.get(0).put("value", cValue);
                                setValueText(0, 0);
                                adapter.notifyDataSetChanged();
                                break;
                            case "720P240"://分辨率和帧率
                                cValue = ((String[]) videoData.get(0).get("items"))[1];
                                videoData.get(0).put("value", cValue);
                                setValueText(0, 1);
                                adapter.notifyDataSetChanged();
                                break;
                            case "1080P60":
                                cValue = ((String[]) videoData.get(0).get("items"))[2];
                                videoData.get(0).put("value", cValue);
                                setValueText(0, 2);
                                adapter.notifyDataSetChanged();
                                break;
                            case "4K2K30":
                                cValue = ((String[]) videoData.get(0).get("items"))[3];
                                videoData.get(0).put("value", cValue);
                                setValueText(0, 3);
                                adapter.notifyDataSetChanged();
                                break;
                            // 1440P30 selects the same item and label index, 3, as 4K2K30.
                            case "1440P30":
                                cValue = ((String[]) videoData.get(0).get("items"))[3];
                                videoData.get(0).put("value", cValue);
                                setValueText(0, 3);
                                adapter.notifyDataSetChanged();
                                break;

                        }
                        // The slow group is cleared only when a known mode string matched. An
                        // unrecognised string leaves both groups as they were.
                        if (!TextUtils.isEmpty(cValue)) {
                            videoData.get(1).put("value", "");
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

    /**
     * 慢动作分辨率
     */
    public void getVideoSlowResolution() {
        // Reached from getShootingMode when the work mode is 24. It mirrors
        // getVideoNormalResolution but fills group 1 and clears group 0.
        String url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getparameter.cgi?&-act=get&-workmode=24&-type=0";
        ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String result) {

                L.i("shipcam", "----getVideoSlowResolution" + result);
                try {
                    ShipCameraSettingVideoSlow data = null;
                    if (!TextUtils.isEmpty(result) && !"Success".equals(result)) {
                        Gson gson = new Gson();
                        data = (ShipCameraSettingVideoSlow) gson.fromJson(result,new TypeToken<ShipCameraSettingVideoSlow>(){}.getType());
                    }
                    String cValue = "";
                    // Unlike the normal path, this also requires a non-null parameter object with
                    // a non-empty toString before reading the video mode.
                    if (data != null && data.getParameter() != null&&!TextUtils.isEmpty(data.getParameter().toString())) {
                        String workMode = data.getParameter().getVideoMode();
                        // Only three strings are recognised here, matching the three slow-motion
                        // items. Any other string leaves cValue empty.
                        switch (workMode) {
                            case "720P120"://分辨率和帧率
                                cValue = ((String[]) videoData.get(1).get("items"))[0];
                                videoData.get(1).put("value", cValue);
                                setValueText(1, 0);
                                adapter.notifyDataSetChanged();
                                break;
                            case "720P240"://分辨率和帧率
                                cValue = ((String[]) videoData.get(1).get("items"))[1];
                                videoData.get(1).put("value", cValue);
                                setValueText(1, 1);
                                adapter.notifyDataSetChanged();
                                break;
                            case "1080P60":
                                cValue = ((String[]) videoData.get(1).get("items"))[2];
                                videoData.get(1).put("value", cValue);
                                setValueText(1, 2);
                                adapter.notifyDataSetChanged();
                                break;

                        }
                        // Group 0 is cleared only after a recognised mode filled group 1.
                        if (!TextUtils.isEmpty(cValue)) {
                            videoData.get(0).put("value", "");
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

    /**
     * 获取当前相机的工作模式
     */
    private void getShootingMode() {
        // Drives every refresh. It stores the mode in the workMode field and then chains exactly
        // one resolution query for that mode.
        String url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getworkmode.cgi?&-act=get";
        ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String result) {
                L.i("shipcam", "--------getShootingMode-----" + result);
                try {
                    ShipCameraShootingMode data = null;
                    if (!TextUtils.isEmpty(result) && !"Success".equals(result)) {
                        Gson gson = new Gson();
                        data = gson.fromJson(result,new TypeToken<ShipCameraShootingMode>(){}.getType());
                    }
                    String workMode = null;
                    if (data != null) {
                        // A reply without a parameter object throws here, and the exception is
                        // caught below, so neither workMode nor the panel changes.
                        workMode = data.getParameter().getWorkmode();
                        // Only the string 24 counts as slow motion. Any other value, including a
                        // missing one, is treated as normal mode.
                        if ("24".equals(workMode)) {
                            CameraVideoSettingFragment.this.workMode = 1;//慢动作模式
                            getVideoSlowResolution();
                        } else {
                            CameraVideoSettingFragment.this.workMode = 0;//普通模式
                            getVideoNormalResolution();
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, so the panel re-reads the camera state every time its
        // visibility toggles.
        getShootingMode();
    }

}
