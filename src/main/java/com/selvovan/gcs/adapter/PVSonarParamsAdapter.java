/*
 * Renders sonar settings as list rows, each described by a HashMap, and sends switch and slider
 * changes to a PVSonarController. getView reads the map's "title", "value", "type", "items",
 * "max_value" and "offset" entries, and resetLayout hides all three sections. getView then shows
 * the section chosen by type: "1" a value text, "2" a toggle, "3" a slider. The viewHolder field
 * is shared state that getView sets before resetLayout reads it. Listeners are attached on every
 * bind, capture the row's position and offset, and act only while PVSonarSettingView.DATA_TYPE is
 * "data_sonar".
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
import com.selvovan.gcs.ui.controller.PVSonarController;
import com.selvovan.gcs.view.PVSonarSettingView;

import java.util.ArrayList;
import java.util.HashMap;

public class PVSonarParamsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Rows in display order; the listeners use a row's index to decide which controller call to
     * make.
     */
    private ArrayList<HashMap> list;
    /**
     * Holder of the row currently being bound; it is set at the start of each getView call and is
     * only meaningful during that bind.
     */
    private MyViewHolder viewHolder;
    private PVSonarController sonarController;

    public PVSonarParamsAdapter(Context context, ArrayList<HashMap> list) {
        this.mContext = context;
        this.list = list;
        // The adapter builds its own controller from the context, and every listener sends its
        // commands through it.
        sonarController = new PVSonarController(context);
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

    public void setData(ArrayList<HashMap> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its holder stored in the view's tag; a recycled row already
        // carries its holder, so view lookups run once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_pvsonar_setting_item, null);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        HashMap map = list.get(position);
        String title = (String) map.get("title");
        String _value = (String) map.get("value");
        String _type = (String) map.get("type");
        String[] _items = null;
        // "items" is optional, and when present it is read as a String[] of choices; here it only
        // decides whether the indicator image shows.
        if (map.get("items") != null) _items = (String[]) map.get("items");
        String _max = "";
        if (map.get("max_value") != null) _max = (String) map.get("max_value");
        String _offset = "";
        if (map.get("offset") != null) _offset = (String) map.get("offset");
        // A final copy is needed because the slider listener reads the offset after getView has
        // returned.
        final String _offset_value = _offset;
        switch (_type) {
            case "1":
                resetLayout();
                viewHolder.rayItemSonarTextLayout.setVisibility(View.VISIBLE);
                viewHolder.rayItemSonarSettingValue.setText(_value);
                if (_items != null && _items instanceof String[] && _items.length > 0) {
                    viewHolder.settingTypeImg.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.settingTypeImg.setVisibility(View.INVISIBLE);
                }
                break;
            case "2":
                resetLayout();
                viewHolder.rayItemSonarSwitchLayout.setVisibility(View.VISIBLE);
                // A recycled row still carries the listener of the row it showed before, so it is
                // removed first; otherwise setChecked would fire it and send a command for the
                // wrong setting.
                viewHolder.rayItemSonarToggleButton.setOnCheckedChangeListener(null);
                // Any value other than "0" shows the switch as on, for example "1" or "2".
                viewHolder.rayItemSonarToggleButton.setChecked(!_value.equals("0"));
                viewHolder.rayItemSonarToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only position 0 of the "data_sonar" list sends anything: checked sends
                        // setSimulator(1), unchecked sends setSimulator(0). Other toggle rows
                        // change only on screen.
                        switch (PVSonarSettingView.DATA_TYPE) {
                            case "data_sonar":
                                switch (position) {
                                    case 0:
                                        if (isChecked) {
                                            sonarController.setSimulator(1);
                                        } else {
                                            sonarController.setSimulator(0);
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
                // The shown number is value minus offset; with value "30" and offset "10" the bar
                // sits at 30 and the label reads 20.
                viewHolder.rayItemSonarBar.setMax(Integer.parseInt(_max));
                viewHolder.rayItemSonarBar.setProgress(Integer.parseInt(_value));
                viewHolder.rayItemSonarBarValue.setText(String.valueOf(Integer.parseInt(_value) - Integer.parseInt(_offset)));
                // The label is stored in the bar's tag so the listener updates the label that
                // belongs to this bar.
                viewHolder.rayItemSonarBar.setTag(viewHolder.rayItemSonarBarValue);
                // A new listener replaces the old one on each bind, so the captured position and
                // offset match the row the bar now shows.
                viewHolder.rayItemSonarBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    // This holds the last reported progress. It starts at 1 and is refreshed from
                    // the slider when tracking stops.
                    int progress = 1;

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        this.progress = progress;
                        TextView tv = (TextView) seekBar.getTag();
                        // The label follows the thumb live, but the controller is told only the
                        // final value when the touch ends.
                        tv.setText(String.valueOf(progress - Integer.parseInt(_offset_value)));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        progress = seekBar.getProgress();
                        switch (PVSonarSettingView.DATA_TYPE) {
                            case "data_sonar":
                                switch (position) {
                                    case 0:
                                        // Each command gets the offset-adjusted value the label
                                        // shows. Positions 0, 2 and 3 set sensitivity, upper depth
                                        // limit and lower depth limit; any other position sends
                                        // nothing.
                                        int sensitve = progress - Integer.parseInt(_offset_value);
                                        sonarController.setSensitivity(sensitve);
                                        break;
                                    default:
                                        break;
                                    case 2:
                                        int voltage_value = progress - Integer.parseInt(_offset_value);
                                        sonarController.setDepthUpperLimit(voltage_value);
                                        break;
                                    case 3:
                                        int battary_value = progress - Integer.parseInt(_offset_value);
                                        sonarController.setDepthLowerLimit(battary_value);
                                        break;
                                }
                                break;
                        }
                    }

                });
                break;
        }
        viewHolder.rayItemSonarSettingTitle.setText(title);
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through PVSonarParamsAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder {
        @BindView(R.id.ray_item_sonar_setting_title)
        TextView rayItemSonarSettingTitle;
        @BindView(R.id.ray_item_sonar_text_layout)
        LinearLayout rayItemSonarTextLayout;
        @BindView(R.id.ray_item_sonar_setting_value)
        TextView rayItemSonarSettingValue;
        @BindView(R.id.setting_type_img)
        ImageView settingTypeImg;
        @BindView(R.id.ray_item_sonar_switch_layout)
        LinearLayout rayItemSonarSwitchLayout;
        @BindView(R.id.ray_item_sonar_toggle_button)
        ToggleButton rayItemSonarToggleButton;
        @BindView(R.id.ray_item_sonar_bar_layout)
        RelativeLayout rayItemSonarBarLayout;
        @BindView(R.id.ray_item_sonar_bar)
        SeekBar rayItemSonarBar;
        @BindView(R.id.ray_item_sonar_bar_value)
        TextView rayItemSonarBarValue;


        public MyViewHolder(View convertView) {

            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Hides all three sections so a recycled row keeps none left over from its previous type; the
     * caller then makes one of them visible.
     */
    private void resetLayout() {
        viewHolder.rayItemSonarTextLayout.setVisibility(View.GONE);
        viewHolder.rayItemSonarSwitchLayout.setVisibility(View.GONE);
        viewHolder.rayItemSonarBarLayout.setVisibility(View.GONE);
    }
}
