/*
 * Shows a list of sonar settings, one map per row, as read-only text, an on/off toggle or a seek
 * bar, and turns user changes into SonarController commands. getView picks the widget from the
 * row's "type" key and fills it. It then attaches a listener whose action depends on the static
 * RaySonarSettingView.DATA_TYPE and on the row's position. One SonarEvent is shared by all rows
 * and keeps the last values they wrote. Gain goes out only when a drag on the gain bar ends, and
 * it is also passed to the registered RaySonarParamsChangeListener.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.event.SonarEvent;
import com.selvovan.gcs.ui.controller.SonarController;
import com.selvovan.gcs.view.water.RaySonarSettingView;

import java.util.ArrayList;
import java.util.HashMap;

public class RaySonarParamsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Each row is a HashMap read by string keys: "title", "value" and "type" are Strings, "items"
     * is an optional String[], and "max_value" and "offset" are optional numeric Strings used by
     * seek bar rows.
     */
    private ArrayList<HashMap> list;
    /**
     * Holds the holder of the row being bound. getView sets it before resetLayout and the widget
     * code use it, so it has meaning only during a getView call.
     */
    private MyViewHolder viewHolder;
    private SonarController sonarController;
    /**
     * Created on the first change from any row and then reused. Each listener overwrites dataType
     * and its own field, so values from earlier changes stay in the event.
     */
    private SonarEvent sonarEvent;
    private RaySonarParamsChangeListener paramsChangeListener;

    public RaySonarParamsAdapter(Context context, ArrayList<HashMap> list) {
        this.mContext = context;
        this.list = list;
        sonarController = new SonarController(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Keeps the passed list itself, so later edits to that list show up on the next redraw.
     */
    public void setData(ArrayList<HashMap> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row keeps its holder in the view tag, so views are looked up by id only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_water_sonar_setting_item, null);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        // The listeners below capture this position, so the command they send is fixed when the
        // row is bound, not when it is touched.
        HashMap itemMap = list.get(position);
        final String title = (String) itemMap.get("title");
        final String value = (String) itemMap.get("value");
        final String type = (String) itemMap.get("type");
        String[] items = null;
        if (itemMap.get("items") != null) {
            items = (String[]) itemMap.get("items");
        }
        // A missing max_value or offset becomes an empty string. Only seek bar rows parse these,
        // so those rows must supply numeric values or Integer.parseInt throws.
        String max_value = itemMap.get("max_value") == null ? "" : (String) itemMap.get("max_value");
        final String offset = itemMap.get("offset") == null ? "" : (String) itemMap.get("offset");
        //2: 开关  3: 滚动条  1: 只显示
        //判断这条数据的控件类型选择
        switch (type) {
            // Each branch first hides all three layouts, because a recycled row may still show the
            // widget of its old type. A type other than "1", "2" or "3" skips this and leaves the
            // recycled layout as it was. type must be non-null, since a switch on a null String
            // throws.
            case "1":
                resetLayout();
                viewHolder.rayItemSonarTextLayout.setVisibility(View.VISIBLE);
                // The type image shows only for a non-empty "items" array. Otherwise it is
                // INVISIBLE, so the row keeps its spacing.
                viewHolder.rayItemSonarSettingValue.setText(value);
                //显示分类的特殊类型
                if (items != null && items instanceof String[] && items.length > 0) {
                    viewHolder.settingTypeImg.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.settingTypeImg.setVisibility(View.INVISIBLE);
                }
                break;
            case "2":
                resetLayout();
                viewHolder.rayItemSonarSwitchLayout.setVisibility(View.VISIBLE);
                // The old listener is removed before setChecked, so restoring the stored state on
                // a recycled row does not fire the previous row's command.
                viewHolder.rayItemSonarToggleButton.setOnCheckedChangeListener(null);
                // Only "0" means off; any other string, such as "1", shows the toggle on. value
                // must be non-null here.
                viewHolder.rayItemSonarToggleButton.setChecked(value.equals("0") ? false : true);
                viewHolder.rayItemSonarToggleButton.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (sonarEvent == null) {
                            sonarEvent = new SonarEvent();
                        }
                        // The same position means a different setting in each data type, so the
                        // command is chosen by DATA_TYPE first and position second. Positions not
                        // listed change only the shared event's dataType.
                        switch (RaySonarSettingView.DATA_TYPE) {
                            case "data_sonar":
                                sonarEvent.dataType = "data_sonar";
                                switch (position) {
                                    case 0:
                                        if (isChecked) {
                                            sonarController.setSimulator(1);
                                        } else {
                                            sonarController.setSimulator(0);
                                        }
                                        break;
                                    // For example, in "data_sonar", turning on the row at position
                                    // 2 calls setAutoDepthRange(1) and stores autoDepth = 1 in the
                                    // shared event. Position 0 sets the simulator flag without
                                    // writing to the event.
                                    case 2:
                                        if (isChecked) {
                                            sonarController.setAutoDepthRange(1);
                                            sonarEvent.autoDepth = 1;
                                        } else {
                                            sonarController.setAutoDepthRange(0);
                                            sonarEvent.autoDepth = 0;
                                        }
                                        break;
                                    case 5:
                                        if (isChecked) {
                                            sonarController.setAutoDepthCursor(1);
                                            sonarEvent.depthCursor = 1;
                                        } else {
                                            sonarController.setAutoDepthCursor(0);
                                            sonarEvent.depthCursor = 0;
                                        }
                                        break;
                                }
                                break;
                            // Surface clutter and bottom lock send 1 or 0 to the controller only;
                            // they write nothing but dataType into the shared event.
                            case "data_advance":
                                sonarEvent.dataType = "data_advance";
                                switch (position) {
                                    case 3:
                                        if (isChecked) {
                                            sonarController.setSurfaceClutter(1);
                                        } else {
                                            sonarController.setSurfaceClutter(0);
                                        }
                                        break;
                                    case 5:
                                        if (isChecked) {
                                            sonarController.setBottomLock(1);
                                        } else {
                                            sonarController.setBottomLock(0);
                                        }
                                        break;
                                }
                                break;
                        }
                    }
                });
                break;
            case "3":
                resetLayout();
                viewHolder.rayItemSonarBarLayout.setVisibility(View.VISIBLE);
                // The listener is detached before setMax and setProgress, so filling a recycled
                // bar does not send the previous row's setting. It is attached again only after
                // the bar holds this row's value.
                viewHolder.rayItemSonarBar.setOnSeekBarChangeListener(null);
                viewHolder.rayItemSonarBar.setMax(Integer.parseInt(max_value));
                viewHolder.rayItemSonarBar.setProgress(Integer.parseInt(value));
                // The bar holds the raw progress, and the label shows progress minus offset: for
                // value "50" and offset "20" the bar sits at 50 and the label reads 30.
                viewHolder.rayItemSonarBarValue.setText(String.valueOf(Integer.parseInt(value) - Integer.parseInt(offset)));
                // Inside the listener the label is reached through the bar's tag, because the
                // viewHolder field points at whichever row was bound last.
                viewHolder.rayItemSonarBar.setTag(viewHolder.rayItemSonarBarValue);
                viewHolder.rayItemSonarBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    // Starts at the bound progress and follows each change, so
                    // onStopTrackingTouch, which gets no progress argument, can read the final
                    // position.
                    int mProgress = viewHolder.rayItemSonarBar.getProgress();

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        mProgress = progress;
                        ((TextView) seekBar.getTag()).setText(String.valueOf(progress - Integer.parseInt(offset)));

                        if (sonarEvent == null) {
                            sonarEvent = new SonarEvent();
                        }
                        // These settings are sent on every progress change, including each step of
                        // a drag, with the offset already subtracted.
                        switch (RaySonarSettingView.DATA_TYPE) {
                            case "data_sonar":
                                sonarEvent.dataType = "data_sonar";
                                switch (position) {
                                    case 3:
                                        sonarEvent.depthUpperL = progress - Integer.parseInt(offset);
                                        sonarController.setDepthUpperLimit(sonarEvent.depthUpperL);
                                        break;
                                    case 4:
                                        sonarEvent.lowerLimit = progress - Integer.parseInt(offset);
                                        sonarController.setDepthLowerLimit(sonarEvent.lowerLimit);
                                        break;
                                }
                                break;
                            case "data_base":
                                sonarEvent.dataType = "data_base";
                                switch (position) {
                                    case 5:
                                        sonarController.setDepthAlarm(progress - Integer.parseInt(offset));
                                        break;
                                }
                                break;
                            // Position 0 sends the keel offset and position 1 the temperature
                            // compensation; with offset "10" and progress 15 the controller
                            // receives 5.
                            case "data_advance":
                                sonarEvent.dataType = "data_advance";
                                switch (position) {
                                    case 0:
                                        sonarController.setKeelOffset(progress - Integer.parseInt(offset));
                                        break;
                                    case 1:
                                        sonarController.setTemperatureCompensation(progress - Integer.parseInt(offset));
                                        break;
                                }
                                break;
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        //第1项: 增益
                        if (RaySonarSettingView.DATA_TYPE.equals("data_sonar")) {
                            // Gain is handled only here, once per drag, and only for the
                            // "data_sonar" row at position 1; onProgressChanged never sends it.
                            if (sonarEvent == null) {
                                sonarEvent = new SonarEvent();
                            }
                            sonarEvent.dataType = "data_sonar";
                            if (position == 1) {
                                sonarEvent.sensitivity = mProgress - Integer.parseInt(offset);
                                sonarController.setSonarGain(sonarEvent.sensitivity);
                                // setRaySonarParamsChangeListener must be called before the user
                                // drags this bar, since the listener is called without a null
                                // check.
                                paramsChangeListener.getSonarGain(sonarEvent.sensitivity);
                            }
                        }
                    }
                });
                break;
        }
        viewHolder.rayItemSonarSettingTitle.setText(title);
        return convertView;
    }

    /**
     * Hides the text, toggle and bar layouts of the current viewHolder; each caller then makes one
     * of them visible.
     */
    private void resetLayout() {
        viewHolder.rayItemSonarTextLayout.setVisibility(View.GONE);
        viewHolder.rayItemSonarSwitchLayout.setVisibility(View.GONE);
        viewHolder.rayItemSonarBarLayout.setVisibility(View.GONE);
    }

    /**
     * ButterKnife.bind fills these fields in the constructor from the matching ids in the inflated
     * row.
     */
    class MyViewHolder {
        @BindView(R.id.ray_item_sonar_setting_title)
        TextView rayItemSonarSettingTitle;
        @BindView(R.id.ray_item_sonar_setting_value)
        TextView rayItemSonarSettingValue;
        @BindView(R.id.setting_type_img)
        ImageView settingTypeImg;
        @BindView(R.id.ray_item_sonar_text_layout)
        LinearLayout rayItemSonarTextLayout;
        @BindView(R.id.ray_item_sonar_toggle_button)
        ToggleButton rayItemSonarToggleButton;
        @BindView(R.id.ray_item_sonar_switch_layout)
        RelativeLayout rayItemSonarSwitchLayout;
        @BindView(R.id.ray_item_sonar_bar)
        SeekBar rayItemSonarBar;
        @BindView(R.id.ray_item_sonar_bar_value)
        TextView rayItemSonarBarValue;
        @BindView(R.id.ray_item_sonar_bar_layout)
        RelativeLayout rayItemSonarBarLayout;


        public MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setRaySonarParamsChangeListener(RaySonarParamsChangeListener raySonarParamsChangeListener) {
        this.paramsChangeListener = raySonarParamsChangeListener;
    }

    /**
     * Gets the gain after the offset is subtracted, once per finished drag of the gain bar.
     */
    public interface RaySonarParamsChangeListener {
        void getSonarGain(int gain);
    }
}
