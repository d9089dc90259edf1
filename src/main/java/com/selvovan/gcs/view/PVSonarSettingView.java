/*
 * Builds and runs a three-tab sonar settings panel whose rows are plain HashMaps, grouped into
 * sonar, basic and advanced lists. The constructor inflates the layout, binds its views, fills the
 * three row lists and wires the listeners. Choosing a tab points the one main ListView at that
 * tab's adapter and records the tab in tabIndex and the static DATA_TYPE. Tapping a row swaps the
 * main layout for a value list built from the row's choices. Picking a value writes it back into
 * the row map, passes the tab, row and choice index to PVSonarController, and swaps the main
 * layout back.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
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

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.PVSonarParamsAdapter;
import com.selvovan.gcs.adapter.PVSonarValueAdapter;
import com.selvovan.gcs.ui.controller.PVSonarController;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * sonar设置界面
 */
public class PVSonarSettingView extends LinearLayout {

    private Context context;
    /**
     * Set by show() and cleared by close(); it mirrors the outer container's visibility for
     * callers that read it directly.
     */
    public boolean isShowing = false;

    //sonar设置集合
    public static final String DATA_SONAR = "data_sonar";
    //基础设置集合
    public static final String DATA_BASE = "data_base";
    //高级设置集合
    public static final String DATA_ADVANCE = "data_advance";

    //标题
    public static final String KEY_TITLE = "title";
    //数据值
    public static final String KEY_VALUE = "value";
    //最大值
    public static final String KEY_MAX_VALUE = "max_value";
    //偏移量
    public static final String KEY_OFFSET = "offset";
    //值类型
    public static final String KEY_TYPE = "type";
    /**
     * Holds a String[] of choices, and only the TYPE_TEXT rows built in initData carry it;
     * showValueListData reads it to fill the value list.
     */
    public static final String KEY_ITEMS = "items";

    //1：下拉框列表、2:开关、3：滚动条
    public static final String TYPE_TEXT = "1";
    /**
     * These codes are stored under KEY_TYPE as strings rather than ints, so anything comparing
     * them must compare strings.
     */
    public static final String TYPE_SWITCH = "2";
    public static final String TYPE_BAR = "3";

    /**
     * 当前选中的Tab DATA_SONAR、DATA_BASE、DATA_ADVANCE
     */
    public static String DATA_TYPE = "data_type";

    /**
     * The outermost container; show() and close() toggle only this view's visibility, not the
     * LinearLayout itself.
     */
    @BindView(R.id.water_camera_setting_view)
    RelativeLayout mWaterCameraSettingView;
    /**
     * This layout and mWaterCameraSettingValueLayout are shown one at a time: gotoValue hides this
     * one and backValue shows it again.
     */
    @BindView(R.id.water_camera_setting_layout)
    LinearLayout mWaterCameraSettingLayout;
    @BindView(R.id.water_params_rg)
    RadioGroup mWaterParamsRg;
    /**
     * A second radio group whose buttons are checked in step with the tab buttons, so both groups
     * always point at the same tab.
     */
    @BindView(R.id.water_params_rg_line)
    RadioGroup mWaterParamsLineRg;
    @BindView(R.id.water_camera_params_rb)
    RadioButton mWaterCameraParamsRb;
    @BindView(R.id.water_video_params_rb)
    RadioButton mWaterVideoParamsRb;
    @BindView(R.id.water_image_params_rb)
    RadioButton mWaterImageParamsRb;
    @BindView(R.id.water_camera_params_rb_line)
    RadioButton mWaterCameraParamsLineRb;
    @BindView(R.id.water_video_params_rb_line)
    RadioButton mWaterVideoParamsLineRb;
    @BindView(R.id.water_image_params_rb_line)
    RadioButton mWaterImageParamsLineRb;

    /**
     * The single list shared by all three tabs; only its adapter changes when the tab changes.
     */
    @BindView(R.id.water_camera_setting_list)
    ListView mWaterCameraSettingList;

    @BindView(R.id.water_camera_setting_value_layout)
    RelativeLayout mWaterCameraSettingValueLayout;
    @BindView(R.id.water_camera_setting_value_back)
    ImageView mWaterCameraSettingValueBack;
    @BindView(R.id.water_camera_setting_value_title)
    TextView mWaterCameraSettingValueTitle;
    /**
     * Its adapter and click listener are replaced each time a row is opened, so they always belong
     * to the row last tapped.
     */
    @BindView(R.id.water_camera_setting_value_list)
    ListView mWaterCameraSettingValueList;

    /**
     * sonar设置项集合
     */
    private ArrayList<HashMap> sonarData;
    /**
     * 基础设置项集合
     */
    private ArrayList<HashMap> basicData;
    /**
     * 高级设置项集合
     */
    private ArrayList<HashMap> advancedData;

    /**
     * Each adapter is created the first time its tab is chosen and then reused, so it keeps
     * pointing at the same row list.
     */
    private PVSonarParamsAdapter sonarAdapter;
    private PVSonarParamsAdapter basicAdapter;
    private PVSonarParamsAdapter advancedAdapter;
    private Context mContext;

    /**
     * Holds 0 for sonar, 1 for basic and 2 for advanced, matching the cases in setValue; it only
     * changes inside the tab listener.
     */
    private int tabIndex;

    /**
     * Created lazily by updateDate with the constructor's context; setValue calls it without a
     * null check, so updateDate must run first.
     */
    private PVSonarController sonarController;

    /**
     * Order matters: views must be bound before initView and the listeners touch them, and the row
     * lists must exist before initData fills them and before any adapter wraps them.
     */
    public PVSonarSettingView(Context context) {
        super(context);
        this.context = context;
        this.mContext = this.context.getApplicationContext();
        // The layout is inflated without a parent and attached later by addView, so this
        // LinearLayout is its only container.
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_pvsonar_setting, null);
        // Binds the annotated fields against the inflated view, not against this view, since the
        // layout is not attached yet.
        ButterKnife.bind(this, view);
        sonarData = new ArrayList<HashMap>();
        basicData = new ArrayList<HashMap>();
        advancedData = new ArrayList<HashMap>();
        initView();
        initData();

        addView(view);

        setFocusable(true);

        //参数设置
        mWaterParamsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {  //添加选中监听

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets the tab state, syncs the matching line button, creates the tab's
                // adapter on first use and puts it on the shared list.
                switch (checkedId) {
                    case R.id.water_camera_params_rb:
                        // sonar设置
                        DATA_TYPE = DATA_SONAR;
                        tabIndex = 0;

                        mWaterCameraParamsLineRb.setChecked(true);

                        // Reusing the adapter keeps the map objects it shows identical to the ones
                        // setValue edits later.
                        if (sonarAdapter == null) {
                            sonarAdapter = new PVSonarParamsAdapter(
                                    mContext, sonarData);
                        }
                        mWaterCameraSettingList.setAdapter(sonarAdapter);
                        sonarAdapter.notifyDataSetChanged();
                        break;
                    case R.id.water_video_params_rb:
                        // 基础设置
                        DATA_TYPE = DATA_BASE;
                        tabIndex = 1;

                        mWaterVideoParamsLineRb.setChecked(true);

                        if (basicAdapter == null) {
                            basicAdapter = new PVSonarParamsAdapter(
                                    mContext, basicData);
                        }
                        mWaterCameraSettingList.setAdapter(basicAdapter);
                        basicAdapter.notifyDataSetChanged();
                        break;
                    case R.id.water_image_params_rb:
                        // 高级设置
                        DATA_TYPE = DATA_ADVANCE;
                        tabIndex = 2;

                        mWaterImageParamsLineRb.setChecked(true);

                        if (advancedAdapter == null) {
                            advancedAdapter = new PVSonarParamsAdapter(
                                    mContext, advancedData);
                        }
                        mWaterCameraSettingList.setAdapter(advancedAdapter);
                        advancedAdapter.notifyDataSetChanged();
                        break;
                }

                // Runs after every tab change, but it only creates the controller when none exists
                // yet.
                updateDate();
            }
        });
        mWaterCameraSettingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The item is the row HashMap itself, so showValueListData receives the same
                // object that is stored in the tab's list.
                HashMap data = (HashMap) parent
                        .getItemAtPosition(position);
                if (!data.isEmpty()) {
                    showValueListData(position, data);
                    gotoValue();
                }
            }

        });
        // The tab listener is registered above, so checking the first tab here runs the same path
        // that creates and attaches sonarAdapter.
        mWaterCameraParamsRb.setChecked(true);
        DATA_TYPE = DATA_SONAR;


        mWaterCameraSettingValueBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                backValue();
            }
        });

        // Creates the controller before any value can be chosen, because setValue dereferences it
        // directly.
        updateDate();
    }

    /**
     * Relabels the three reused tab buttons with the sonar tab names and removes any compound
     * drawables.
     */
    private void initView() {
        mWaterCameraParamsRb.setText(getResources().getString(R.string.ray_sonar_setting));
        mWaterVideoParamsRb.setText(getResources().getString(R.string.ray_sonar_basic_setting));
        mWaterImageParamsRb.setText(getResources().getString(R.string.ray_sonar_advanced_setting));
        mWaterCameraParamsRb.setCompoundDrawables(null, null, null, null);
        mWaterVideoParamsRb.setCompoundDrawables(null, null, null, null);
        mWaterImageParamsRb.setCompoundDrawables(null, null, null, null);
    }


    /**
     * Returns from the value list to the main settings list; close() also calls it so the panel
     * reopens on the main list.
     */
    private void backValue() {
        mWaterCameraSettingLayout.setVisibility(VISIBLE);
        mWaterCameraSettingValueLayout.setVisibility(GONE);
    }

    /**
     * The reverse of backValue; it runs only after showValueListData has filled the value list.
     */
    private void gotoValue() {
        mWaterCameraSettingLayout.setVisibility(GONE);
        mWaterCameraSettingValueLayout.setVisibility(VISIBLE);
    }

    /**
     * Fills the value screen for one row: its title, its choices from KEY_ITEMS, and its current
     * KEY_VALUE, which the value adapter receives to mark the current choice.
     */
    @SuppressWarnings("unchecked")
    private void showValueListData(final int itemIndex, HashMap data) {
        String[] valueData = (String[]) data.get(KEY_ITEMS);
        final String value = (String) data.get(KEY_VALUE);
        String title = (String) data.get(KEY_TITLE);

        mWaterCameraSettingValueTitle.setText(title);
        // Stores the row index and row map together on the list as an Object array.
        mWaterCameraSettingValueList.setTag(new Object[]{itemIndex, data});
        // A new adapter is built on every open, so a value written by setValue is shown the next
        // time the row is opened.
        PVSonarValueAdapter valueAdapter = new PVSonarValueAdapter(
                mContext, valueData, value);
        mWaterCameraSettingValueList.setAdapter(valueAdapter);
        mWaterCameraSettingValueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position3, long arg3) {
                String newValue = (String) arg0
                        .getItemAtPosition(position3);
                // tabIndex is read when the click happens, not when the listener is made;
                // position3 is the index of the chosen item in the value list.
                setValue(tabIndex, itemIndex, newValue, position3);
                backValue();
            }
        });
    }


    /**
     * Each block is guarded by isEmpty, so calling this again never adds duplicate rows.
     */
    private void initData() {
        if (sonarData.isEmpty()) {
            HashMap<String, String> data1 = new HashMap<String, String>();
            data1.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_sensitivity));
            data1.put(KEY_VALUE, "0");
            data1.put(KEY_MAX_VALUE, "100");
            data1.put(KEY_OFFSET, "0");
            data1.put(KEY_TYPE, TYPE_BAR);

            sonarData.add(data1);

            HashMap<String, String> data2 = new HashMap<String, String>();
            data2.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_auto_depth));
            data2.put(KEY_VALUE, "0");
            data2.put(KEY_TYPE, TYPE_SWITCH);
            sonarData.add(data2);

            HashMap<String, String> data3 = new HashMap<String, String>();
            data3.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_depth_upper_limit));
            data3.put(KEY_VALUE, "0");
            data3.put(KEY_MAX_VALUE, "37");
            data3.put(KEY_OFFSET, "0");
            data3.put(KEY_TYPE, TYPE_BAR);

            sonarData.add(data3);

            HashMap<String, String> data4 = new HashMap<String, String>();
            data4.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_lower_limit));
            data4.put(KEY_VALUE, "0");
            data4.put(KEY_MAX_VALUE, "40");
            data4.put(KEY_OFFSET, "0");
            data4.put(KEY_TYPE, TYPE_BAR);

            sonarData.add(data4);

            HashMap<String, String> data5 = new HashMap<String, String>();
            data5.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_depth_cursor));
            data5.put(KEY_VALUE, "0");
            data5.put(KEY_TYPE, TYPE_SWITCH);
            sonarData.add(data5);
        }

        // The four TYPE_TEXT rows here start with an empty value and take their choices from
        // string arrays; the last two rows follow the bar and switch shape used above.
        if (basicData.isEmpty()) {
            HashMap<String, Object> data1 = new HashMap<String, Object>();
            data1.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_unit));
            data1.put(KEY_VALUE, "");
            data1.put(KEY_ITEMS, mContext.getResources().getStringArray(
                    R.array.ray_sonar_unit_array));
            data1.put(KEY_TYPE, TYPE_TEXT);
            basicData.add(data1);

            HashMap<String, Object> data2 = new HashMap<String, Object>();
            data2.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_refresh_rate));
            data2.put(KEY_VALUE, "");
            data2.put(KEY_ITEMS, mContext.getResources().getStringArray(
                    R.array.pv_sonar_refresh_rate_array));
            data2.put(KEY_TYPE, TYPE_TEXT);
            basicData.add(data2);

            HashMap<String, Object> data3 = new HashMap<String, Object>();
            data3.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_fish_icon_depth));
            data3.put(KEY_VALUE, "");
            data3.put(KEY_ITEMS, mContext.getResources().getStringArray(
                    R.array.ray_sonar_fish_icon_depth_array));
            data3.put(KEY_TYPE, TYPE_TEXT);
            basicData.add(data3);

            HashMap<String, Object> data4 = new HashMap<String, Object>();
            data4.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_fish_alarm));
            data4.put(KEY_VALUE, "");
            data4.put(KEY_ITEMS, mContext.getResources().getStringArray(
                    R.array.ray_sonar_fish_alarm_array));
            data4.put(KEY_TYPE, TYPE_TEXT);
            basicData.add(data4);

            HashMap<String, String> data5 = new HashMap<String, String>();
            data5.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_depth_alarm));
            data5.put(KEY_VALUE, "0");
            data5.put(KEY_MAX_VALUE, "30");
            data5.put(KEY_OFFSET, "0");
            data5.put(KEY_TYPE, TYPE_BAR);

            basicData.add(data5);

            HashMap<String, String> data6 = new HashMap<String, String>();
            data6.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_voltage_alarm));
            data6.put(KEY_VALUE, "0");
            data6.put(KEY_TYPE, TYPE_SWITCH);
            basicData.add(data6);
        }

        // Unlike the other bar rows, these two start with a value equal to their offset: "3" with
        // offset "3", and "40" with offset "40".
        if (advancedData.isEmpty()) {
            HashMap<String, String> data2 = new HashMap<String, String>();
            data2.put(KEY_TITLE,
                    mContext.getString(R.string.ray_sonar_probe_position_compensation));
            data2.put(KEY_VALUE, "3");
            data2.put(KEY_MAX_VALUE, "18");
            data2.put(KEY_OFFSET, "3");
            data2.put(KEY_TYPE, TYPE_BAR);

            advancedData.add(data2);

            HashMap<String, String> data3 = new HashMap<String, String>();
            data3.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_temperature_compensation));
            data3.put(KEY_VALUE, "40");
            data3.put(KEY_MAX_VALUE, "80");
            data3.put(KEY_OFFSET, "40");
            data3.put(KEY_TYPE, TYPE_BAR);

            advancedData.add(data3);

            HashMap<String, Object> data4 = new HashMap<String, Object>();
            data4.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_scan_mode));
            data4.put(KEY_VALUE, "");
            data4.put(KEY_ITEMS, mContext.getResources().getStringArray(
                    R.array.ray_sonar_scan_mode_array));
            data4.put(KEY_TYPE, TYPE_TEXT);

            advancedData.add(data4);

            HashMap<String, String> data5 = new HashMap<String, String>();
            data5.put(KEY_TITLE,
                    mContext.getString(R.string.ray_sonar_surface_clutter_suppression_switch));
            data5.put(KEY_VALUE, "0");
            data5.put(KEY_TYPE, TYPE_SWITCH);
            advancedData.add(data5);

            HashMap<String, Object> data6 = new HashMap<String, Object>();
            data6.put(KEY_TITLE, mContext.getString(R.string.ray_sonar_clutter_filter_switch));
            data6.put(KEY_VALUE, "");
            data6.put(KEY_ITEMS, mContext.getResources().getStringArray(
                    R.array.ray_sonar_clutter_filter_switch_array));
            data6.put(KEY_TYPE, TYPE_TEXT);
            advancedData.add(data6);
        }
    }

    /**
     * 将选中的新值更新到界面上
     *
     * @param tabIndex
     * @param itemIndex
     * @param newValue
     * @param position
     */
    @SuppressWarnings("unchecked")
    private void setValue(int tabIndex, int itemIndex, String newValue, int position) {
        // The row map is updated first, then the controller is told the tab, row and choice index,
        // and only then is the adapter given the list so the list view redraws with the new value.
        switch (tabIndex) {
            case 0:
                sonarData.get(itemIndex).put(KEY_VALUE, newValue);
                // The controller receives the choice's position, not the text in newValue.
                sonarController.setSonarProperty(tabIndex, itemIndex, position);
                sonarAdapter.setData(sonarData);
                break;
            case 1:
                basicData.get(itemIndex).put(KEY_VALUE, newValue);
                sonarController.setSonarProperty(tabIndex, itemIndex, position);
                basicAdapter.setData(basicData);
                break;
            case 2:
                advancedData.get(itemIndex).put(KEY_VALUE, newValue);
                sonarController.setSonarProperty(tabIndex, itemIndex, position);
                advancedAdapter.setData(advancedData);
                break;
            default:
                break;
        }
    }


    /**
     * Only the outer container is made visible; whichever inner layout was last shown stays as it
     * was.
     */
    public void show() {
        mWaterCameraSettingView.setVisibility(View.VISIBLE);
        isShowing = true;
    }

    /**
     * Resetting to the main list before hiding means the value screen never reappears on the next
     * show().
     */
    public void close() {
        backValue();
        mWaterCameraSettingView.setVisibility(View.GONE);
        isShowing = false;
    }

    /**
     * Safe to call repeatedly: the controller is created once and kept for the life of this view.
     */
    public void updateDate() {
        if (null == sonarController) {
            sonarController = new PVSonarController(context);
        }
    }

}
