/*
 * Builds a three-tab camera settings panel. Each tab lists rows held as maps with a title, a
 * displayed value and an array of choices, and tapping a row swaps the row list for a list of that
 * row's choices. Picking a choice updates the row, and setValue turns the choice's position into a
 * device-side string sent as a type/param command through AmbaCameraController or RemoteCam.
 * updateSetting and updateSdCardSpaceing work the other way, filling row values from device
 * replies. The panel opens only after setEnable, close() disables it again, and a preview-stopped
 * flag set by the camera listener blocks closing.
 */
package com.selvovan.gcs.view.water;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.RayWaterParamsAdapter;
import com.selvovan.gcs.adapter.RayWaterParamsValueAdapter;
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.ui.aty.water.AmbaCameraController;
import com.selvovan.gcs.utils.ProgressDialogUtils;
import com.selvovan.gcs.utils.StandardDialogUtils;
import com.selvovan.gcs.utils.show.L;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 显示前需要先调用setEnable，关闭时会调用setDisable
 */
public class RayWaterCameraSettingView extends RelativeLayout {
    private static final String TAG = "RayWaterCameraSettingView";
    private Context mContext;

    @BindView(R.id.water_camera_params_rb_line)
    RadioButton mWaterCameraParamsLineRb;
    @BindView(R.id.water_camera_params_rb)
    RadioButton mWaterCameraParamsRb;
    @BindView(R.id.water_video_params_rb_line)
    RadioButton mWaterVideoParamsLineRb;
    @BindView(R.id.water_image_params_rb_line)
    RadioButton mWaterImageParamsLineRb;
    @BindView(R.id.water_params_rg_line)
    RadioGroup mWaterParamsLineRg;
    @BindView(R.id.water_params_rg)
    RadioGroup mWaterParamsRg;
    @BindView(R.id.water_camera_setting_list)
    ListView mWaterCameraSettingList;
    @BindView(R.id.water_camera_setting_layout)
    LinearLayout mWaterCameraSettingLayout;
    @BindView(R.id.water_camera_setting_value_title)
    TextView mWaterCameraSettingValueTitle;
    @BindView(R.id.water_camera_setting_value_back)
    ImageView mWaterCameraSettingValueBack;
    @BindView(R.id.water_camera_setting_value_list)
    ListView mWaterCameraSettingValueList;
    @BindView(R.id.water_camera_setting_value_layout)
    RelativeLayout mWaterCameraSettingValueLayout;
    @BindView(R.id.water_camera_setting_view)
    RelativeLayout mWaterCameraSettingView;

    /**
     * Row lists for the three tabs. Each entry maps "title" and "value" to strings and "items" to
     * a String[] of choices, and the row order fixes the itemIndex values that setValue and
     * updateSetting rely on.
     */
    private ArrayList<HashMap> videoData;
    private ArrayList<HashMap> cameraData;
    private ArrayList<HashMap> imageData;

    /**
     * Index of the tab on screen, 0, 1 or 2, set by the radio group listener. It is passed to
     * setValue as groupIndex and decides where the special cases in showValueListData apply.
     */
    private int tabIndex;

    /**
     * Numeric parts cut from the last SD card reply, kept as strings.
     */
    private String totalSpace;
    private String freeSpace;


    /**
     * Adapter of the tab on screen. It is replaced on every tab change, so the update methods
     * refresh only the visible tab.
     */
    private RayWaterParamsAdapter adapter;
    private AmbaCameraController mAmbaCameraController;

    /**
     * Setting key and device-side value of the last choice, which setValue joins into mCameraCmd.
     */
    private String mHeader;
    private String mSelectedItem;
    private String mCameraCmd;

    public RayWaterCameraSettingView(Context context) {
        super(context);
        // The application context is used for resources and adapters, while getContext() is still
        // used for dialogs, which need the view's own context.
        mContext = context.getApplicationContext();
        Log.e(TAG, "RayWaterCameraSettingView: " );
        // Inflated with no parent and then attached with addView, so the layout root becomes a
        // child of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_water_camera_setting, null);
        ButterKnife.bind(this, view);
        videoData = new ArrayList<>();
        cameraData = new ArrayList<>();
        imageData = new ArrayList<>();
        // mShowAction and mHiddenAction are field initializers, which run before this constructor
        // body, so they already exist here.
        mShowAction.setDuration(1000);
        mHiddenAction.setDuration(1000);
        // Fills the three lists before any adapter is built, because the check listener fired at
        // the end of the constructor needs them.
        initData();
        addView(view);
        setFocusable(true);
        mAmbaCameraController = AmbaCameraController.getInstance();

        mWaterParamsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The camera-params button shows videoData and the video-params button shows
                // cameraData. The matching button in the second group of underline buttons is
                // checked too, so both groups stay on the same tab.
                switch (i) {
                    case R.id.water_camera_params_rb:
                        tabIndex = 0;
                        mWaterCameraParamsLineRb.setChecked(true);
                        adapter = new RayWaterParamsAdapter(mContext, videoData);


                        break;
                    case R.id.water_video_params_rb:
                        tabIndex = 1;
                        mWaterVideoParamsLineRb.setChecked(true);
                        adapter = new RayWaterParamsAdapter(mContext, cameraData);
                        break;
                    case R.id.water_image_params_rb:
                        tabIndex = 2;
                        mWaterImageParamsLineRb.setChecked(true);
                        adapter = new RayWaterParamsAdapter(mContext, imageData);
                        break;
                }
                // Runs on every check change; an id with no case keeps the previous adapter.
                mWaterCameraSettingList.setAdapter(adapter);
            }
        });
        mWaterCameraSettingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only rows whose "items" array has at least one entry open the value list. The SD
                // card size row has an empty array, so tapping it does nothing.
                HashMap param = (HashMap) adapterView.getItemAtPosition(i);
                if (!param.isEmpty()
                        && param.containsKey("items") && ((String[]) param.get("items")).length > 0) {
                    showValueListData(i, param);
                    gotoValue();
                }
            }
        });
        // Checking the first tab fires the listener registered above, which sets tabIndex to 0 and
        // installs the first adapter, so that listener must be set before this call.
        mWaterCameraParamsRb.setChecked(true);

        mWaterCameraSettingValueBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backValue();
            }
        });
        // Tapping the outer layout closes the panel, subject to the preview check in close().
        mWaterCameraSettingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }

    /**
     * 回到参数列表界面
     * */
    private void backValue() {
        mWaterCameraSettingLayout.setVisibility(View.VISIBLE);
        mWaterCameraSettingValueLayout.setVisibility(View.GONE);
    }

    /**
     * 前往参数值列表界面
     * */
    private void gotoValue() {
        mWaterCameraSettingLayout.setVisibility(View.GONE);
        mWaterCameraSettingValueLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the value list for one row and routes the next tap either to a special action of the
     * third tab or to setValue. itemIndex is the row's position within its tab.
     */
    private void showValueListData(final int itemIndex, HashMap param) {
        final String[] items = (String[]) param.get("items");
        String value = (String) param.get("value");
        String title = (String) param.get("title");
        mWaterCameraSettingValueTitle.setText(title);
        mWaterCameraSettingValueList.setTag(new Object[]{itemIndex, param});
        // The value adapter gets the choices and the row's current value. This local adapter
        // shadows the tab adapter field, which stays in place for setValue.
        RayWaterParamsValueAdapter adapter = new RayWaterParamsValueAdapter(mContext, items, value);
        mWaterCameraSettingValueList.setAdapter(adapter);
        mWaterCameraSettingValueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                // val is the display string at position i, while setValue later uses i itself to
                // find the device-side string.
                String val = (String) adapterView.getItemAtPosition(i);
                // In the third tab's third row the choices are actions, not values. The row keeps
                // its value and the list stays open after the return. Position 0 asks before
                // formatting the card, position 1 asks before restoring defaults, and any other
                // position does nothing.
                if (tabIndex == 2 && itemIndex == 2) {
                    switch (i) {
                        case 0: {
                            DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // formatSD gets DELETE_DIRECTORY as its argument, and an empty
                                    // progress dialog is shown after the call.
                                    mRemoteCam.formatSD(DELETE_DIRECTORY);
                                    ProgressDialogUtils.showEmptyDialog(getContext());
                                }
                            };
                            // Only this dialog is stored in alertDialog, so dismissDialog() during
                            // close reaches it.
                            alertDialog = StandardDialogUtils.defaultStandardDialogWithInstance(getContext(), R.string.waring, R.string.fomate_memory_card, ok);
                            break;
                        }
                        case 1: {
                            DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The restore command goes through AmbaCameraController in the
                                    // same type/param form that setValue builds.
                                    AmbaCameraController.getInstance().setSetting("\"type\":\"default_setting\",\"param\":\"on\"");
                                    close();
                                }

                            };
                            StandardDialogUtils.defaultStandardDialog(getContext(), R.string.waring, R.string.restore_factory_setting, ok);
                            break;
                        }

                    }
                    return;
                }
                Log.e(TAG, "tabIndex: "+tabIndex+"    itemIndex: "+itemIndex);
                // The third tab's fourth row, the SD card size, sends nothing. Its empty items
                // array normally keeps this list from opening for it.
                if (tabIndex == 2 && itemIndex == 3) {
                    return;
                }
                // Any other choice updates the row, sends the command and returns to the row list.
                setValue(tabIndex, itemIndex, val, i);
                backValue();
            }
        });
    }

    private AlertDialog alertDialog;

    /**
     * Does nothing when no dialog was stored or the stored one is no longer showing.
     */
    private void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Fills each row list once with titles from string resources, an empty value and the choice
     * arrays; the isEmpty checks keep a second call from adding duplicate rows. Each row's
     * position here must match the itemIndex cases in setValue and the get(n) indices in
     * updateSetting.
     */
    private void initData() {
        if (videoData.isEmpty()) {
            HashMap<String, Object> param0 = new HashMap<String, Object>();
            param0.put("title", mContext.getString(R.string.ray_video_resolution));
            param0.put("value", "");
            param0.put("items", mContext.getResources().getStringArray(R.array.ray_video_resolution));
            videoData.add(param0);
            HashMap<String, Object> param1 = new HashMap<String, Object>();
            param1.put("title", mContext.getString(R.string.ray_awb));
            param1.put("value", "");
            param1.put("items", mContext.getResources().getStringArray(R.array.ray_awb));
            videoData.add(param1);
            HashMap<String, Object> param2 = new HashMap<String, Object>();
            param2.put("title", mContext.getString(R.string.ray_iso));
            param2.put("value", "");
            param2.put("items", mContext.getResources().getStringArray(R.array.ray_iso));
            videoData.add(param2);
            HashMap<String, Object> param3 = new HashMap<String, Object>();
            param3.put("title", mContext.getString(R.string.ray_dual_stream));
            param3.put("value", "");
            // This row takes its choices from the ev_bias array, and setValue and updateSetting
            // also treat row 3 of this list as ev_bias.
            param3.put("items", mContext.getResources().getStringArray(R.array.ray_ev_bias));
            videoData.add(param3);

        }

        if (cameraData.isEmpty()) {
            HashMap<String, Object> param0 = new HashMap<String, Object>();
            param0.put("title", mContext.getString(R.string.ray_video_quality));
            param0.put("value", "");
            param0.put("items", mContext.getResources().getStringArray(R.array.ray_video_quality));
            cameraData.add(param0);
            HashMap<String, Object> param1 = new HashMap<String, Object>();
            param1.put("title", mContext.getString(R.string.ray_camera_mode));
            param1.put("value", "");
            param1.put("items", mContext.getResources().getStringArray(R.array.ray_camera_mode));
            cameraData.add(param1);
            HashMap<String, Object> param2 = new HashMap<String, Object>();
            param2.put("title", mContext.getString(R.string.ray_sharpness));
            param2.put("value", "");
            param2.put("items", mContext.getResources().getStringArray(R.array.ray_sharpness));
            cameraData.add(param2);
            HashMap<String, Object> param3 = new HashMap<String, Object>();
            param3.put("title", mContext.getString(R.string.ray_multi_burst));
            param3.put("value", "");
            param3.put("items", mContext.getResources().getStringArray(R.array.ray_multi_burst));
            cameraData.add(param3);
            HashMap<String, Object> param4 = new HashMap<String, Object>();
            param4.put("title", mContext.getString(R.string.ray_camera_size));
            param4.put("value", "");
            param4.put("items", mContext.getResources().getStringArray(R.array.ray_camera_size));
            cameraData.add(param4);
            HashMap<String, Object> param5 = new HashMap<String, Object>();
            param5.put("title", mContext.getString(R.string.ray_slow_motion_video));
            param5.put("value", "");
            param5.put("items", mContext.getResources().getStringArray(R.array.ray_slow_motion));
            cameraData.add(param5);


        }

        if (imageData.isEmpty()) {
            HashMap<String, Object> param0 = new HashMap<String, Object>();
            param0.put("title", mContext.getString(R.string.ray_video_time_setting));
            param0.put("value", "");
            param0.put("items", mContext.getResources().getStringArray(R.array.ray_video_time_setting));
            imageData.add(param0);
            HashMap<String, Object> param1 = new HashMap<String, Object>();
            param1.put("title", mContext.getString(R.string.ray_video_Effects_setting));
            param1.put("value", "");
            param1.put("items", mContext.getResources().getStringArray(R.array.ray_video_Effects_setting));
            imageData.add(param1);
            HashMap<String, Object> param2 = new HashMap<String, Object>();
            param2.put("title", mContext.getString(R.string.ray_more_setting));
            param2.put("value", "");
            param2.put("items", mContext.getResources().getStringArray(R.array.ray_more_setting));
            imageData.add(param2);
            HashMap<String, Object> param3 = new HashMap<String, Object>();
            param3.put("title", mContext.getString(R.string.ray_sdcard_size));
            param3.put("value", "");
            // No choices: this row only shows the free/total text that updateSdCardSpaceing
            // writes.
            param3.put("items", new String[]{});
            imageData.add(param3);
        }

    }

    /**
     * Cuts a number out of each reply string, divides it by 1024 twice and writes "free/total
     * GB" into the SD card row. If either string is null or empty, the row is left unchanged.
     */
    public void updateSdCardSpaceing(String freeSpace, String totalSpace) {
        if (TextUtils.isEmpty(freeSpace) || TextUtils.isEmpty(totalSpace)) {
            return;
        }
        // Drops the first 13 characters of totalSpace, the first 12 of freeSpace and the last two
        // of each. What remains must be a plain decimal number or the BigDecimal constructor
        // throws, and a string shorter than the cut makes substring throw.
        this.totalSpace = totalSpace.substring(13, totalSpace.length() - 2);
        this.freeSpace = freeSpace.substring(12, freeSpace.length() - 2);
        //单位GB
        BigDecimal total = new BigDecimal(this.totalSpace).divide(new BigDecimal(1024)).divide(new BigDecimal(1024));
        BigDecimal free = new BigDecimal(this.freeSpace).divide(new BigDecimal(1024)).divide(new BigDecimal(1024));
        String value = free.setScale(1, BigDecimal.ROUND_HALF_UP) + "/" + total.setScale(1, BigDecimal.ROUND_HALF_UP) + "   " + "GB";
        imageData.get(3).put("value", value);
        // The row list is redrawn only while the third tab is showing, since adapter belongs to
        // the visible tab. Other tabs pick up the value when their adapter is rebuilt from the
        // same map.
        if (tabIndex == 2) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**总的设置参数数据*/
    public class AllSettingModel {
        /**
         * Gson fills these by field name: param is the list of setting maps, and an rval of 0
         * marks a successful reply.
         */
        public List<Map<String, String>> param;
        public int rval;
        public int msg_id;
    }

    /**更新所有的数据的显示*/
    public void updateSetting(JSONObject data) {
        L.e(TAG, "updateSetting: " + data);
        try {
            // A parse failure, or a reply with no param list, ends in the catch below, which only
            // prints the stack trace and leaves every row as it was.
            AllSettingModel model = new Gson().fromJson(data.toString(), AllSettingModel.class);
            L.e(TAG, "model-->" + new Gson().toJson(model));
            // Only a reply with rval 0 is applied; any other reply is ignored.
            if (model.rval == 0) {
                // Flattens every map in param into one lookup, so a key repeated in a later map
                // replaces the earlier value.
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < model.param.size(); i++) {
                    Map<String, String> subMap = model.param.get(i);
                    if (subMap.isEmpty()) continue;
                    for (Map.Entry<String, String> entry : subMap.entrySet()) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                }

                // A key missing from the reply gives null here, and that row then keeps its
                // value.
                String videoResolution = map.get("video_resolution");
                String video_quality = map.get("video_quality");
                String video_split = map.get("video_split");
                String slow_motion = map.get("slow_motion");
                String captureMode = map.get("capture_mode");
                String photoSize = map.get("photo_size");
                String multiBurst = map.get("burst_num");
                String digital_effect = map.get("digital_effect");
                String ev_bias = map.get("ev_bias");
                String iso = map.get("ISO");
                String sharpness = map.get("sharpness");
                String wb = map.get("wb");

                //Video View
                String[] ray_value = mContext.getResources().getStringArray(R.array.ray_video_resolution);
                String[] amba_value = mContext.getResources().getStringArray(R.array.amba_video_resolution);
                for(int i=0;i<amba_value.length;i++){
                    if(TextUtils.equals(videoResolution, amba_value[i])){
                        videoData.get(0).put("value",ray_value[i]);
                    }
                }

                //awb
                String[] amba1 = mContext.getResources().getStringArray(R.array.ray_awb);
                String[] ray1 = mContext.getResources().getStringArray(R.array.amba_awb);
                for(int i = 0;i<ray1.length;i++){
                    if(TextUtils.equals(wb, ray1[i])){
                        videoData.get(1).put("value",amba1[i]);
                    }
                }
                //iso
                String[] amba2 = mContext.getResources().getStringArray(R.array.ray_iso);
                String[] ray2 = mContext.getResources().getStringArray(R.array.amba_iso);
                for(int i = 0;i<ray2.length;i++){
                    if(TextUtils.equals(iso, ray2[i])){
                        videoData.get(2).put("value",amba2[i]);
                    }
                }
                //ev
                String[] amba3 = mContext.getResources().getStringArray(R.array.ray_ev_bias);
                String[] ray3 = mContext.getResources().getStringArray(R.array.amba_ev_bias);
                for(int i = 0;i<ray3.length;i++){
                    if(TextUtils.equals(ev_bias, ray3[i])){
                        videoData.get(3).put("value",amba3[i]);
                    }
                }

                //Camera View
                //video_quality
                String[] amba4 = mContext.getResources().getStringArray(R.array.ray_video_quality);
                String[] ray4 = mContext.getResources().getStringArray(R.array.amba_video_quality);
                for(int i = 0;i<ray4.length;i++){
                    if(TextUtils.equals(video_quality, ray4[i])){
                        cameraData.get(0).put("value",amba4[i]);
                    }
                }
                //captureMode
                String[] amba5 = mContext.getResources().getStringArray(R.array.ray_camera_mode);
                String[] ray5 = mContext.getResources().getStringArray(R.array.amba_camera_mode);
                for(int i = 0;i<ray5.length;i++){
                    if(TextUtils.equals(captureMode, ray5[i])){
                        cameraData.get(1).put("value",amba5[i]);
                    }
                }
                //sharpness
                String[] amba6 = mContext.getResources().getStringArray(R.array.ray_sharpness);
                String[] ray6 = mContext.getResources().getStringArray(R.array.amba_sharpness);
                for(int i = 0;i<ray6.length;i++){
                    if(TextUtils.equals(sharpness, ray6[i])){
                        cameraData.get(2).put("value",amba6[i]);
                    }
                }
                //multiBurst
                String[] amba7 = mContext.getResources().getStringArray(R.array.ray_multi_burst);
                String[] ray7 = mContext.getResources().getStringArray(R.array.amba_multi_burst);
                for(int i = 0;i<ray7.length;i++){
                    if(TextUtils.equals(multiBurst, ray7[i])){
                        cameraData.get(3).put("value",amba7[i]);
                    }
                }
                //photoSize
                String[] amba8 = mContext.getResources().getStringArray(R.array.ray_camera_size);
                String[] ray8 = mContext.getResources().getStringArray(R.array.amba_photo_size);
                for(int i = 0;i<ray8.length;i++){
                    if(TextUtils.equals(photoSize, ray8[i])){
                        cameraData.get(4).put("value",amba8[i]);
                    }
                }
                //slow_motion
                String[] amba9 = mContext.getResources().getStringArray(R.array.ray_slow_motion);
                String[] ray9 = mContext.getResources().getStringArray(R.array.amba_slow_motion);
                for(int i = 0;i<ray9.length;i++){
                    if(TextUtils.equals(slow_motion, ray9[i])){
                        cameraData.get(5).put("value",amba9[i]);
                    }
                }

                //IMAGE VIEW
                //video-split
                String[] amba10 = mContext.getResources().getStringArray(R.array.ray_video_time_setting);
                // The third row (more_setting) and the fourth (SD card size) of imageData are not
                // set from this reply.
                String[] ray10 = mContext.getResources().getStringArray(R.array.amba_video_split);
                for(int i = 0;i<ray10.length;i++){
                    if(TextUtils.equals(video_split, ray10[i])){
                        imageData.get(0).put("value",amba10[i]);
                    }
                }

                //video_Effects
                String[] amba12 = mContext.getResources().getStringArray(R.array.ray_video_Effects_setting);
                String[] ray12 = mContext.getResources().getStringArray(R.array.amba_video_Effects_setting);
                for(int i = 0;i<ray12.length;i++){
                    if(TextUtils.equals(digital_effect, ray12[i])){
                        imageData.get(1).put("value",amba12[i]);
                    }
                }
                // Only the visible tab's adapter is refreshed; the other lists show the new values
                // once their tab is picked again and a new adapter is built.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Argument passed to RemoteCam.formatSD by the format action in the value list.
     */
    private static final String DELETE_DIRECTORY = "C";
    private RemoteCam mRemoteCam = RemoteCam.getInstance();

    /**
     * Stores the chosen display value in the row, then maps the choice position i to the
     * device-side string at the same index of the matching amba_ array and sends it. groupIndex is
     * tabIndex, and itemIndex is the row position.
     */
    private void setValue(int groupIndex, int itemIndex, String val, int i) {
        switch (groupIndex) {
            case 0:
                videoData.get(itemIndex).put("value", val);
                // adapter belongs to the visible tab, which matches groupIndex because both follow
                // the same radio selection.
                adapter.setData(videoData);
                break;
            case 1:
                cameraData.get(itemIndex).put("value", val);
                adapter.setData(cameraData);
                break;
            case 2:
                imageData.get(itemIndex).put("value", val);
                adapter.setData(imageData);
                break;
            default:
                break;
        }
        // A row position with no case below leaves mHeader and mSelectedItem as the previous call
        // set them.
        switch (groupIndex) {
            case 0:
                switch (itemIndex) {
                    case 0:
                        mHeader = "video_resolution";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.amba_video_resolution)[i];
                        break;
                    case 1:
                        mHeader = "wb";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.amba_awb)[i];
                        break;
                    case 2:
                        mHeader = "ISO";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.amba_iso)[i];
                        break;
                    case 3:
                        mHeader = "ev_bias";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.amba_ev_bias)[i];
                        break;
                }
                break;
            case 1:
                switch (itemIndex) {
                    case 0:
                        mHeader = "video_quality";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.amba_video_quality)[i];
                        break;
                    case 1:
                        mHeader = "capture_mode";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.amba_camera_mode)[i];
                        break;
                    case 2:
                        mHeader = "sharpness";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.amba_sharpness)[i];
                        break;
                    case 3:
                        mHeader = "burst_num";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.amba_multi_burst)[i];
                        break;
                    case 4:
                        //拍照分辨率
                        mHeader = "photo_size";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.amba_photo_size)[i];
                        break;
                    case 5:
                        mHeader = "slow_motion";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.amba_slow_motion)[i];
                        break;
                }
                break;
            case 2:
                switch (itemIndex) {
                    case 0:
                        mHeader = "video_split";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.amba_video_split)[i];
                        break;
                    case 1:
                        mHeader = "digital_effect";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.amba_video_Effects_setting)[i];
                        break;
                    case 2:
                        // more_setting takes its value from the display array itself, and the
                        // command built for it is not sent below.
                        mHeader = "more_setting";
                        mSelectedItem = mContext.getResources().getStringArray(R.array.ray_more_setting)[i];
                        break;
                }
                break;
        }

        // For example, picking position 1 in the white balance row gives mHeader "wb" and
        // mSelectedItem amba_awb[1]. The command then reads "type":"wb","param":"" around that
        // entry, with no outer braces.
        mCameraCmd = "\"type\":\"" + mHeader + "\",\"param\":\"" + mSelectedItem + "\"";

        L.e(TAG, "mCameraCmd: "+mCameraCmd);
        // video_quality and video_resolution go through AmbaCameraController, and every other key
        // except more_setting goes to RemoteCam.
        if(mHeader.equals("video_quality")){
            AmbaCameraController.getInstance().setSetting(mCameraCmd);
        }else if (mHeader.equals("video_resolution")){
            AmbaCameraController.getInstance().setSetting(mCameraCmd);
        } else if (!TextUtils.equals(mHeader, "more_setting")) {
            mRemoteCam.setSetting(mCameraCmd);
        }
    }



    private void startProgressBar() {
    }

    // View显示、隐藏动画
    TranslateAnimation mShowAction = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    /**
     * Slides from its own position to one full width to the right. mShowAction above does the
     * reverse, starting one width to the right and ending in place, and both were given 1000 ms in
     * the constructor.
     */
    TranslateAnimation mHiddenAction = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    /**
     * isEnable gates show(), and isViewShow keeps show() from running twice.
     */
    private boolean isEnable = false;
    /**
     * True between the camera listener's stop_vf and reset_vf callbacks; while it is set, close()
     * does nothing.
     */
    private boolean isStopVF = false;
    private boolean isViewShow = false;

    //amba停止预览的回调
    AmbaCameraController.SimpleOnAmbaCameraListener simpleOnAmbaCameraListener = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void stop_vf() {
            super.stop_vf();
            isStopVF = true;
        }

        @Override
        public void reset_vf() {
            super.reset_vf();
            isStopVF = false;
        }

        @Override
        public void onError(int error_code, String error_message) {
            // An error reported through the listener clears the flag just as a reset would, so
            // close() works again.
            super.onError(error_code, error_message);
            isStopVF = false;
        }
    };

    public void show() {
        L.e(TAG, "show: " + isViewShow);
        // Needs setEnable() first, and a second show() while the panel is open is ignored.
        // backValue() makes the panel reopen on the row list rather than on a value list left from
        // last time, and the listener is added on each opening.
        if (!isEnable) return;
        if (isViewShow) return;
        isViewShow = true;
        backValue();
        mWaterCameraSettingView.setVisibility(VISIBLE);
        mAmbaCameraController.addOnAmbaCameraListener(simpleOnAmbaCameraListener);
    }

    public boolean isViewShow() {

        return isViewShow;
    }

    /**
     * False while the preview is stopped, the same case in which close() returns without doing
     * anything.
     */
    public boolean canClose() {
        return !isStopVF;
    }

    public void close() {
        L.e(TAG, "close");
        // While the preview is stopped, the panel stays open and nothing changes. Otherwise it
        // disables itself, so the next show() needs setEnable() again, then hides and dismisses
        // the format dialog.
        if (isStopVF) return;
        setDisable();
        isViewShow = false;
        mWaterCameraSettingView.setVisibility(GONE);
        dismissDialog();
    }

    public boolean isEnable() {

        return isEnable;
    }

    public void setEnable() {

        isEnable = true;
    }

    public void setDisable() {

        isEnable = false;
    }
}
