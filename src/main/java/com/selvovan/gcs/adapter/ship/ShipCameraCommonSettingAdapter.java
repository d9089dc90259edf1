/*
 * Adapts a list of setting groups for an ExpandableListView. Each group is a HashMap read by the
 * keys "type", "title", "items" and "value". A group's "items" String array becomes its child
 * rows, and its "value" names the current choice. The header shows that value, and the child row
 * with matching text is drawn selected. Only groups whose "type" is "normal" get views built. Both
 * view methods look the group up by position on every call, so the list handed to the constructor
 * is read live rather than copied into view state.
 */
package com.selvovan.gcs.adapter.ship;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.selvovan.gcs.R;
import com.selvovan.gcs.view.ship.AutoLocateHorizontalView;
import com.selvovan.gcs.view.ship.ShipSelectTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShipCameraCommonSettingAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Each entry needs a non-null "type" and "title". Any entry with "items" also needs a non-null
     * "value", because getGroupView calls toString on these.
     */
    private ArrayList<HashMap<String, Object>> list;

    public OnChildScrollSelect onChildScrollSelect;// 添加回调方法

    public ShipCameraCommonSettingAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;

        // A missing "items" entry gives zero children, so that group opens into nothing. A present
        // entry must be a String[], or the cast throws. Example: items {"Auto","Manual"} gives 2.
        count = list.get(groupPosition).get("items") == null ? 0 : ((String[]) (list.get(groupPosition).get(
                "items"))).length;
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns "" rather than null when the group has no items. childPosition must lie inside
        // the array.
        return list.get(groupPosition).get("items") != null ? ((String[]) list.get(groupPosition).get("items"))[childPosition] : "";
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are bare positions, so they are declared unstable. getChildId also repeats across
        // groups: the first child of every group has ID 0.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String type = list.get(groupPosition).get("type").toString();
        // Only "normal" is handled. For any other type, convertView is returned as given, which is
        // null when no recycled row was offered.
        switch (type) {
            case "normal":
                NormalGroupHolder normalGroupHolder = null;
                // A row is inflated only when none is recycled. The holder caches its three views,
                // so findViewById runs once per inflated row. A recycled row is cast back to the
                // NormalGroupHolder stored in its tag.
                if (convertView == null) {
                    normalGroupHolder = new NormalGroupHolder();
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.gcs_ship_camera_basic_setting_items, null);
                    normalGroupHolder.groupName = (TextView) convertView
                            .findViewById(R.id.ship_camara_item_name);
                    normalGroupHolder.selectName = (TextView) convertView
                            .findViewById(R.id.ship_camara_item_value);
                    normalGroupHolder.arrow = (ImageView) convertView
                            .findViewById(R.id.ship_camara_item_arrow);
                    convertView.setTag(normalGroupHolder);
                } else {
                    normalGroupHolder = (NormalGroupHolder) convertView.getTag();
                }
                normalGroupHolder.groupName.setText(list.get(groupPosition)
                        .get("title").toString());
                // Both branches set visibility because a recycled row may come from a group of the
                // other kind. INVISIBLE hides the value and arrow but keeps the space they take in
                // the layout.
                if (list.get(groupPosition).get("items") != null) {
                    normalGroupHolder.selectName.setVisibility(View.VISIBLE);
                    normalGroupHolder.arrow.setVisibility(View.VISIBLE);
                    normalGroupHolder.selectName.setText(list.get(groupPosition).get("value").toString());
                    Log.i("jdoe", "----------------------" + list.get(groupPosition).get("value").toString());
                    // The arrow points down when the group is expanded and right when it is
                    // collapsed. It is set on every call because the same row is redrawn on each
                    // expand or collapse.
                    if (isExpanded) {
                        normalGroupHolder.arrow.setImageResource(R.mipmap.camera_settings_tabulation_down);
                    } else {
                        normalGroupHolder.arrow.setImageResource(R.mipmap.camera_settings_tabulation_right);
                    }
                } else {
                    normalGroupHolder.selectName
                            .setVisibility(View.INVISIBLE);
                    normalGroupHolder.arrow.setVisibility(View.INVISIBLE);
                }
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition,
                             final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        String type = list.get(groupPosition).get("type").toString();
        switch (type) {
            case "normal":
                NormalChildHolder normalChildHolder = null;
                if (convertView == null) {
                    normalChildHolder = new NormalChildHolder();
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.gcs_ship_camera_basic_setting_child_items, null);
                    normalChildHolder.childName = (ShipSelectTextView) convertView
                            .findViewById(R.id.ship_camara_item_child_text);
                    convertView.setTag(normalChildHolder);
                } else {
                    normalChildHolder = (NormalChildHolder) convertView
                            .getTag();
                }

                // When items is null nothing is bound, but getChildrenCount is then 0, so no child
                // rows are asked for.
                if (list.get(groupPosition).get("items") != null) {
                    String childText = ((String[]) list.get(groupPosition).get("items"))[childPosition];
                    // equals compares the child text with the stored value object, so only a
                    // String value with the same content marks the row. Example: items
                    // {"Auto","1/100"} with value "1/100" selects only the second row. The false
                    // branch clears a selection left on a recycled row.
                    if (childText.equals(list.get(groupPosition).get("value"))) {
                        normalChildHolder.childName.setSelected(true);
                    } else {
                        normalChildHolder.childName.setSelected(false);
                    }
                    normalChildHolder.childName.setText(childText);
                }
                break;
        }
        return convertView;
    }

    /**
     * Header-row holder kept in the row's tag.
     */
    private class NormalGroupHolder {
        public TextView groupName;
        public TextView selectName;
        public ImageView arrow;
    }

    public class NochildViewHolder {
        public TextView groupName;
        public TextView selectName;
        public ImageView arrow;
    }

    private class SlidChildHolder {
        public ShipSelectTextView childName;
    }

    private class NormalChildHolder {
        public ShipSelectTextView childName;
    }

    public class SlideViewHolder {
        public TextView title;
        public AutoLocateHorizontalView scollSelectView;
        public SwitchButton mSwtich;
        public TextView values;
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnChildScrollSelect(OnChildScrollSelect onChildScrollSelect) {
        this.onChildScrollSelect = onChildScrollSelect;
    }

    public interface OnChildScrollSelect {
        /**
         * groupPosition indexes the outer list, and childPosition indexes that group's "items"
         * array.
         */
        void OnItemSelect(int groupPosition, int childPosition);
    }
}
