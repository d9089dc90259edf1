/*
 * Builds a three-tab sonar settings panel. Each tab lists rows held as maps in sonarData,
 * basicData or advancedData, and tapping a row opens a second page listing that row's choices. The
 * constructor inflates the layout, binds the views, fills the three lists with default rows and
 * wires the tab group, then checks the first tab, which builds that tab's adapter and calls
 * updateDate. updateDate creates a SonarController on first use and copies its current readings
 * into fixed row positions. Picking a choice calls setValue, which writes the row's map, passes
 * the choice to the controller and returns to the row list.
 */
package com.selvovan.gcs.view.water;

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
import com.selvovan.gcs.adapter.RaySonarParamsAdapter;
import com.selvovan.gcs.adapter.RayWaterParamsValueAdapter;
import com.selvovan.gcs.ui.controller.SonarController;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A LinearLayout whose single child is the inflated panel; callers open and hide the panel with
 * show and close rather than with this view's own visibility.
 */
public class RaySonarSettingView extends LinearLayout {
    /**
     * Set by show and cleared by close, so it reflects only calls to those two methods.
     */
    public boolean isShowing = false;
    /**
     * Static and non-final, so all instances share one value; each tab change writes DATA_SONAR,
     * DATA_BASE or DATA_ADVANCE here.
     */
    public static String DATA_TYPE = "data_type";
    /**
     * Keys of each row map: its title, its current value, a choice array for text rows, its type
     * code, and the max_value and offset strings that bar rows carry.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_VALUE = "value";
    public static final String KEY_ITEMS = "items";
    public static final String KEY_TYPE = "type";
    public static final String KEY_MAX_VALUE = "max_value";
    public static final String KEY_OFFSET = "offset";
    /**
     * Type codes stored under KEY_TYPE; text rows start with an empty value and carry a choice
     * array, while switch and bar rows start with numeric strings such as "0".
     */
    public static final String TYPE_TEXT = "1";
    public static final String TYPE_SWITCH = "2";
    public static final String TYPE_BAR = "3";
    public static final String DATA_SONAR = "data_sonar";
    public static final String DATA_BASE = "data_base";
    public static final String DATA_ADVANCE = "data_advance";

    /**
     * context is the constructor's argument and goes to SonarController; mContext is its
     * application context, used for strings and adapters.
     */
    private Context context;
    private Context mContext;
    /**
     * Each adapter is built the first time its tab is selected and stays null until then, which is
     * why updateDate and setRaySonarParamsChangeListener check for null.
     */
    private RaySonarParamsAdapter sonarAdapter;
    private RaySonarParamsAdapter basicAdapter;
    private RaySonarParamsAdapter advancedAdapter;
    /**
     * After initData each list holds six rows; updateDate and setValue address rows by position,
     * so the order set in initData must be kept.
     */
    private ArrayList<HashMap> sonarData;
    private ArrayList<HashMap> basicData;
    private ArrayList<HashMap> advancedData;
    private SonarController sonarController;
    /**
     * Kept so that adapters created after setRaySonarParamsChangeListener still receive the
     * listener.
     */
    private RaySonarParamsAdapter.RaySonarParamsChangeListener paramsChangeListener;

    @BindView(R.id.water_camera_setting_view)
    RelativeLayout mWaterCameraSettingView;
    @BindView(R.id.water_camera_setting_layout)
    LinearLayout mWaterCameraSettingLayout;

    @BindView(R.id.water_params_rg)
    RadioGroup mWaterParamsRg;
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

    @BindView(R.id.water_camera_setting_list)
    ListView mWaterCameraSettingList;

    @BindView(R.id.water_camera_setting_value_layout)
    RelativeLayout mWaterCameraSettingValueLayout;
    @BindView(R.id.water_camera_setting_value_back)
    ImageView mWaterCameraSettingValueBack;
    @BindView(R.id.water_camera_setting_value_title)
    TextView mWaterCameraSettingValueTitle;
    @BindView(R.id.water_camera_setting_value_list)
    ListView mWaterCameraSettingValueList;//参数值列表

    /**
     * 0, 1 or 2 for the sonar, basic and advanced tabs; setValue uses it to pick the list and
     * passes it on to the controller.
     */
    private int tabIndex;

    public RaySonarSettingView(Context context) {
        super(context);

        this.context = context;
        mContext = context.getApplicationContext();

        View view = LayoutInflater.from(context).inflate(R.layout.view_water_camera_setting, null);
        // Binding has to come before initView and the listener setup, because both read the bound
        // fields.
        ButterKnife.bind(this, view);

        sonarData = new ArrayList<>();
        basicData = new ArrayList<>();
        advancedData = new ArrayList<>();

        // initData must run before any updateDate call, since updateDate writes into rows 0 to 5
        // of each list.
        initView();
        initData();

        addView(view);
        setFocusable(true);

        // Registered before the first tab is checked, so that checking it runs this listener.
        mWaterParamsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.water_camera_params_rb:
                        DATA_TYPE = DATA_SONAR;
                        tabIndex = 0;
                        // Mirrors the selection onto the matching button of the second radio
                        // group.
                        mWaterCameraParamsLineRb.setChecked(true);
                        // The adapter is built once and reused after that; the stored listener, if
                        // there is one, is attached only at creation.
                        if(sonarAdapter == null){
                            sonarAdapter = new RaySonarParamsAdapter(mContext,sonarData);
                            if(paramsChangeListener != null){
                                sonarAdapter.setRaySonarParamsChangeListener(paramsChangeListener);
                            }
                        }
                        mWaterCameraSettingList.setAdapter(sonarAdapter);
                        sonarAdapter.notifyDataSetChanged();
                        break;
                    case R.id.water_video_params_rb:
                        DATA_TYPE = DATA_BASE;
                        tabIndex = 1;
                        mWaterVideoParamsLineRb.setChecked(true);
                        if(basicAdapter == null){
                            basicAdapter = new RaySonarParamsAdapter(mContext,basicData);
                            if(paramsChangeListener != null){
                                basicAdapter.setRaySonarParamsChangeListener(paramsChangeListener);
                            }
                        }
                        mWaterCameraSettingList.setAdapter(basicAdapter);
                        basicAdapter.notifyDataSetChanged();
                        break;
                    case R.id.water_image_params_rb:
                        DATA_TYPE = DATA_ADVANCE;
                        tabIndex = 2;
                        mWaterImageParamsLineRb.setChecked(true);
                        if(advancedAdapter == null){
                            advancedAdapter = new RaySonarParamsAdapter(mContext,advancedData);
                            if(paramsChangeListener != null){
                                advancedAdapter.setRaySonarParamsChangeListener(paramsChangeListener);
                            }
                        }
                        mWaterCameraSettingList.setAdapter(advancedAdapter);
                        advancedAdapter.notifyDataSetChanged();
                        break;
                }
                // Reloads controller readings into all lists after every tab change; on the first
                // run this also creates sonarController.
                updateDate();
            }
        });

        mWaterCameraSettingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row is a map built in initData, and only non-empty maps open the value
                // page.
                HashMap data = (HashMap) parent.getItemAtPosition(position);
                if(!data.isEmpty()){
                    showValueListData(position,data);
                    gotoValue();
                }
            }
        });

        // Checking the button in code fires the group listener, which selects the sonar tab,
        // builds sonarAdapter and calls updateDate.
        mWaterCameraParamsRb.setChecked(true);
        DATA_TYPE = DATA_SONAR;

        mWaterCameraSettingValueBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backValue();
            }
        });

        // If the button were already checked, setChecked would not fire the listener; this call
        // still creates the controller and loads the current values.
        updateDate();

    }

    /**
     * Replaces the layout's tab labels with the sonar labels and clears each tab's compound
     * drawables.
     */
    private void initView(){
        mWaterCameraParamsRb.setText(this.getResources().getString(R.string.ray_sonar_setting));
        mWaterVideoParamsRb.setText(this.getResources().getString(R.string.ray_sonar_basic_setting));
        mWaterImageParamsRb.setText(this.getResources().getString(R.string.ray_sonar_advanced_setting));
        mWaterCameraParamsRb.setCompoundDrawables(null,null,null,null);
        mWaterVideoParamsRb.setCompoundDrawables(null,null,null,null);
        mWaterImageParamsRb.setCompoundDrawables(null,null,null,null);
    }

    /**
     * Returns from the value page to the row list; gotoValue does the reverse, so after either
     * call exactly one of the two layouts is visible.
     */
    private void backValue(){
        mWaterCameraSettingLayout.setVisibility(VISIBLE);
        mWaterCameraSettingValueLayout.setVisibility(GONE);
    }

    private void gotoValue(){
        mWaterCameraSettingLayout.setVisibility(GONE);
        mWaterCameraSettingValueLayout.setVisibility(VISIBLE);
    }

    /**
     * Fills the value page for the tapped row with its title, its choices and the choice to mark.
     * For the scan-mode and clutter-filter rows the marked choice comes from the controller's
     * index instead of the stored string. An index below zero becomes 0, and an index past the end
     * of the array keeps the stored value. With three choices, for example, index -1 marks
     * items[0] and index 5 leaves value unchanged.
     */
    private void showValueListData(final int itemIndex,HashMap data){
        String[] items = (String[]) data.get(KEY_ITEMS);
        String value = (String) data.get(KEY_VALUE);
        String title = (String) data.get(KEY_TITLE);
        mWaterCameraSettingValueTitle.setText(title);
        // Tags the value list with the row position and the row's map.
        mWaterCameraSettingValueList.setTag(new Object[]{itemIndex,data});
        if(title.equals(mContext.getString(R.string.ray_sonar_scan_mode))){
            int num = sonarController.getSonarChartModeIndex();
            if(num<0){
                num = 0;
            }
            if(num < items.length){
                value = items[num];
            }
        }
        if(title.equals(mContext.getString(R.string.ray_sonar_clutter_filter_switch))){
            int num = sonarController.getNoiseRejectionIndex();
            if(num<0){
                num = 0;
            }
            if(num < items.length){
                value = items[num];
            }
        }
        // The adapter receives the choice array and the string to show as marked.
        RayWaterParamsValueAdapter adapter = new RayWaterParamsValueAdapter(mContext,items,value);

        mWaterCameraSettingValueList.setAdapter(adapter);
        // Each opening sets a new click listener, replacing the previous row's. The tapped
        // position in the choice list is passed to setValue as the flag, and the page then closes.
        mWaterCameraSettingValueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = (String) parent.getItemAtPosition(position);
                setValue(tabIndex,itemIndex,value,position);
                backValue();
            }
        });
    }

    /**
     * Adds default rows only to lists that are empty, so a repeat call adds nothing. Row order is
     * fixed here and is relied on by updateDate and setValue.
     */
    private void initData(){
        if(sonarData.isEmpty()){
            HashMap data = new HashMap();
            data.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_simulation_mode));
            data.put(KEY_VALUE,"0");
            data.put(KEY_TYPE, TYPE_SWITCH);
            sonarData.add(data);

            HashMap data1 = new HashMap();
            data1.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_sensitivity));
            data1.put(KEY_VALUE,"1");
            data1.put(KEY_MAX_VALUE,"99");
            data1.put(KEY_OFFSET,"0");
            data1.put(KEY_TYPE, TYPE_BAR);
            sonarData.add(data1);

            HashMap data2 = new HashMap();
            data2.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_auto_depth));
            data2.put(KEY_VALUE,"0");
            data2.put(KEY_TYPE, TYPE_SWITCH);
            sonarData.add(data2);

            HashMap data3 = new HashMap();
            data3.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_depth_upper_limit));
            data3.put(KEY_VALUE,"0");
            data3.put(KEY_MAX_VALUE,"37");
            data3.put(KEY_OFFSET,"0");
            data3.put(KEY_TYPE, TYPE_BAR);
            sonarData.add(data3);

            HashMap data4 = new HashMap();
            data4.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_lower_limit));
            data4.put(KEY_VALUE,"0");
            data4.put(KEY_MAX_VALUE,"40");
            data4.put(KEY_OFFSET,"0");
            data4.put(KEY_TYPE, TYPE_BAR);
            sonarData.add(data4);

            HashMap data5 = new HashMap();
            data5.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_depth_cursor));
            data5.put(KEY_VALUE,"0");
            data5.put(KEY_TYPE, TYPE_SWITCH);
            sonarData.add(data5);
        }
        if(basicData.isEmpty()){
            HashMap data = new HashMap();
            data.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_unit));
            data.put(KEY_VALUE,"");
            data.put(KEY_ITEMS,mContext.getResources().getStringArray(R.array.ray_sonar_unit_array));
            data.put(KEY_TYPE, TYPE_TEXT);
            basicData.add(data);

            HashMap data1 = new HashMap();
            data1.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_refresh_rate));
            data1.put(KEY_VALUE,"");
            data1.put(KEY_ITEMS,mContext.getResources().getStringArray(R.array.ray_sonar_refresh_rate_array));
            data1.put(KEY_TYPE, TYPE_TEXT);
            basicData.add(data1);

            HashMap data2 = new HashMap();
            data2.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_fish_icon_depth));
            data2.put(KEY_VALUE,"");
            data2.put(KEY_ITEMS,mContext.getResources().getStringArray(R.array.ray_sonar_fish_icon_depth_array));
            data2.put(KEY_TYPE, TYPE_TEXT);
            basicData.add(data2);

            HashMap data3 = new HashMap();
            data3.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_fish_alarm));
            data3.put(KEY_VALUE,"");
            data3.put(KEY_ITEMS,mContext.getResources().getStringArray(R.array.ray_sonar_fish_alarm_array));
            data3.put(KEY_TYPE, TYPE_TEXT);
            basicData.add(data3);

            HashMap data4 = new HashMap();
            data4.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_depth_alarm));
            data4.put(KEY_VALUE,"0");
            data4.put(KEY_MAX_VALUE,"30");
            data4.put(KEY_OFFSET,"0");
            data4.put(KEY_TYPE, TYPE_BAR);
            basicData.add(data4);

            HashMap data5 = new HashMap();
            data5.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_voltage_alarm));
            data5.put(KEY_VALUE,"0");
            data5.put(KEY_TYPE, TYPE_SWITCH);
            basicData.add(data5);
        }
        if(advancedData.isEmpty()){
            HashMap data = new HashMap();
            data.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_probe_position_compensation));
            data.put(KEY_VALUE,"3");
            data.put(KEY_MAX_VALUE,"6");
            data.put(KEY_OFFSET,"3");
            data.put(KEY_TYPE, TYPE_BAR);
            advancedData.add(data);

            HashMap data1 = new HashMap();
            data1.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_temperature_compensation));
            data1.put(KEY_VALUE,"5");
            data1.put(KEY_MAX_VALUE,"10");
            data1.put(KEY_OFFSET,"5");
            data1.put(KEY_TYPE, TYPE_BAR);
            advancedData.add(data1);

            HashMap data2 = new HashMap();
            data2.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_scan_mode));
            data2.put(KEY_VALUE,"");
            data2.put(KEY_ITEMS,mContext.getResources().getStringArray(R.array.ray_sonar_scan_mode_array));
            data2.put(KEY_TYPE, TYPE_TEXT);
            advancedData.add(data2);

            HashMap data3 = new HashMap();
            data3.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_surface_clutter_suppression_switch));
            data3.put(KEY_VALUE,"0");
            data3.put(KEY_TYPE, TYPE_SWITCH);
            advancedData.add(data3);

            HashMap data4 = new HashMap();
            data4.put(KEY_TITLE,mContext.getString(R.string.ray_sonar_clutter_filter_switch));
            data4.put(KEY_VALUE,"");
            data4.put(KEY_ITEMS,mContext.getResources().getStringArray(R.array.ray_sonar_clutter_filter_switch_array));
            data4.put(KEY_TYPE, TYPE_TEXT);
            advancedData.add(data4);

            HashMap data5 = new HashMap();
            data5.put(KEY_TITLE,mContext.getString(R.string.snmnu_bottom_lk));
            data5.put(KEY_VALUE,"0");
            data5.put(KEY_TYPE, TYPE_SWITCH);
            advancedData.add(data5);
        }
    }

    /**
     * Stores the chosen string in row index of the tab's list, sends the tab, row and chosen
     * position to the controller, then hands the list back to that tab's adapter. For example,
     * picking the second choice on basic row 1 stores that choice's text and calls
     * setSonarProperty(1, 1, 1).
     */
    private void setValue(int tabIndex,int index,String value,int flag){
        if(tabIndex == 0){
            sonarData.get(index).put(KEY_VALUE,value);
            sonarController.setSonarProperty(tabIndex,index,flag);
            sonarAdapter.setData(sonarData);
        }else if(tabIndex == 1){
            basicData.get(index).put(KEY_VALUE,value);
            sonarController.setSonarProperty(tabIndex,index,flag);
            basicAdapter.setData(basicData);
        }else if(tabIndex == 2){
            // For advanced rows 2 and 4, the tapped string written here is then replaced by what
            // the controller reports after the change.
            advancedData.get(index).put(KEY_VALUE,value);
            sonarController.setSonarProperty(tabIndex,index,flag);
            if(index == 2){//ソナースキャンモード
                advancedData.get(index).put(KEY_VALUE,sonarController.getSonarChartMode());
            }
            if(index == 4){//ノイズフィルター
                advancedData.get(index).put(KEY_VALUE,sonarController.getNoiseRejection());
            }
            advancedAdapter.setData(advancedData);
        }
    }

    /**
     * Only makes the outer layout visible; values are not reloaded here, so callers refresh with
     * updateDate when needed.
     */
    public void show() {

        mWaterCameraSettingView.setVisibility(VISIBLE);
        isShowing = true;
    }

    public void close() {

        // Resets to the row list first, so the next show does not open on a value page.
        backValue();
        mWaterCameraSettingView.setVisibility(GONE);
        isShowing = false;
    }

    /**
     * Copies the controller's current readings into fixed rows of each list and notifies the
     * adapters that exist. The row k written here must be the k-th row built in initData; for
     * example, sonar row 1 is the sensitivity bar and receives getSonarGain.
     */
    public void updateDate(){

        // The controller is created once with the constructor's context and then reused by
        // showValueListData and setValue.
        if (sonarController == null) {
            sonarController = new SonarController(context);
        }

        sonarData.get(0).put(KEY_VALUE,sonarController.getSimulator());
        sonarData.get(1).put(KEY_VALUE,sonarController.getSonarGain());
        sonarData.get(2).put(KEY_VALUE,sonarController.getAutoDepthRange());
        sonarData.get(3).put(KEY_VALUE,sonarController.getDepthUpperLimit());
        sonarData.get(4).put(KEY_VALUE,sonarController.getDepthLowerLimit());
        sonarData.get(5).put(KEY_VALUE,sonarController.getAutoDepthCursor());

        basicData.get(0).put(KEY_VALUE,sonarController.getSonarUnit());
        basicData.get(1).put(KEY_VALUE,sonarController.getChartSpeed());
        basicData.get(2).put(KEY_VALUE,sonarController.getFishSymbols());
        basicData.get(3).put(KEY_VALUE,sonarController.getFishAlarm());
        basicData.get(4).put(KEY_VALUE,sonarController.getDepthAlarm());
        basicData.get(5).put(KEY_VALUE,sonarController.getVoltageAlarm());

        advancedData.get(0).put(KEY_VALUE,sonarController.getKeelOffset());
        advancedData.get(1).put(KEY_VALUE,sonarController.getTemperatureCompensation());
        advancedData.get(2).put(KEY_VALUE,sonarController.getSonarChartMode());
        advancedData.get(3).put(KEY_VALUE,sonarController.getSurfaceClutter());
        advancedData.get(4).put(KEY_VALUE,sonarController.getNoiseRejection());
        advancedData.get(5).put(KEY_VALUE,sonarController.getBottomLock());

        // Adapters of tabs not yet opened are null; they read the updated lists when they are
        // first built.
        if (sonarAdapter != null){
            sonarAdapter.notifyDataSetChanged();
        }
        if (basicAdapter != null){
            basicAdapter.notifyDataSetChanged();
        }
        if (advancedAdapter != null){
            advancedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapters that exist at call time receive the listener now, and adapters created later
     * receive it when their tab is first selected.
     */
    public void setRaySonarParamsChangeListener(RaySonarParamsAdapter.RaySonarParamsChangeListener l) {
        paramsChangeListener = l;
        if (sonarAdapter != null){
            sonarAdapter.setRaySonarParamsChangeListener(l);
        }
        if (basicAdapter != null){
            basicAdapter.setRaySonarParamsChangeListener(l);
        }
        if (advancedAdapter != null){
            advancedAdapter.setRaySonarParamsChangeListener(l);
        }
    }
}
