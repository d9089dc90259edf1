/*
 * Drives a two-group expandable settings list for the ship screen: group 0 holds a control-stick
 * layout picker and group 1 holds a four-tab remote-mode panel, each with exactly one child row.
 * The picker's chosen mode, 0 to 4, is stored in SharedPreferencesUtils, and every bind of its
 * child reads it back to highlight the matching tab and icon. Tapping an icon first reports the
 * new mode to the host activity through ShipRockModeListener, then saves it, then calls
 * notifyDataSetChanged so getChildView rebinds from the saved value. Tapping a tab only swaps
 * which detail panel shows and stores nothing.
 */
package com.selvovan.gcs.adapter.ship;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.commonlibrary.utils.SharedPreferencesUtils;
import com.selvovan.gcs.ui.aty.ship.ShipMainActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each group gets one child row whose layout is picked by getChildType; view holders kept in view
 * tags spare repeated findViewById calls when the list recycles rows.
 */
public class ShipCommonSettingRockeAdapter extends BaseExpandableListAdapter {

    /**
     * One map per group; its size sets the group count and getChild reads from it, while group
     * titles come from string resources chosen by position.
     */
    private ArrayList<HashMap<String, Object>> list;
    /**
     * Used to inflate layouts and read strings and colors; it is the same object that the
     * constructor casts into mainActivity.
     */
    private Context context;
    private final int ROCKE_MODE_TYPE = 0;//手动模式
    private final int REMOTE_ROCKE_MODE_TYPE = 1;//遥控
    /**
     * The host, passed to setShipRockModeListener as the listener for every mode report, so it
     * must implement ShipRockModeListener.
     */
    private ShipMainActivity mainActivity;

    public ShipCommonSettingRockeAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        this.context = context;
        // The cast throws ClassCastException for any other Context, so a wrong host fails here at
        // construction rather than on a later bind.
        mainActivity = (ShipMainActivity) context;
        this.list = list;
    }

    /**
     * Group count follows the list, but getGroupView only sets titles for positions 0 and 1, and
     * getChildType sends every group after 0 to the remote layout.
     */
    @Override
    public int getGroupCount() {
        return list.size();
    }

    /**
     * Every group has exactly one child row, the panel that holds all of that group's options.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    /**
     * Looks up the boxed child index in the group's map and returns an empty string when that
     * lookup yields null, so this method never returns null.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).get(childPosition) == null ? "" : list.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions; hasStableIds below returns false, so these are not offered as
     * lasting identities.
     */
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
        return false;
    }

    /**
     * Reuses a recycled group row when given one, then resets both the arrow and the title on
     * every call, because a recycled row still shows the previous group's state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NormalGroupHolder holder = null;
        if (convertView == null) {
            holder = new NormalGroupHolder();
            // Inflated only for a new row; the title and arrow views are looked up here once and
            // kept in the holder so later binds skip the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.gcs_ship_common_setting_group_items, null);
            holder.groupName = (TextView) convertView.findViewById(R.id.ship_camara_item_name);
            holder.arrow = (ImageView) convertView.findViewById(R.id.ship_camara_item_arrow);
            convertView.setTag(holder);
        } else {
            holder = (NormalGroupHolder) convertView.getTag();
        }
        // Arrow points down when the group is open and right when collapsed; set on each bind so a
        // recycled row never keeps a stale arrow.
        if (isExpanded) {
            holder.arrow.setImageResource(R.mipmap.camera_settings_tabulation_down);
        } else {
            holder.arrow.setImageResource(R.mipmap.camera_settings_tabulation_right);
        }
        // Positions past 1 match no case and set no text, so such a row keeps whatever title its
        // recycled view or layout already had.
        switch (groupPosition) {
            case 0:
                holder.groupName.setText(context.getResources().getString(R.string.rocker_type));
                break;
            case 1:
                holder.groupName.setText(context.getResources().getString(R.string.check_remote_mode));
                break;
        }
        return convertView;
    }

    /**
     * Builds or reuses the child row for its type, restores its holder from the tag, then wires
     * all click listeners again. For the stick group it also reads the saved mode, reports it to
     * the host and paints the matching tab and icon; the remote group only gets tab listeners, so
     * its visible tab is whatever the view last showed or the layout's default.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        NormalChildHolder holder = null;
        RemoteChildHolder remoteHolder = null;
        // Computed before the null check because it decides both which layout to inflate and which
        // holder class the tag is cast back to.
        int type = getChildType(groupPosition, childPosition);
        if (convertView == null) {
            switch (type) {
                case ROCKE_MODE_TYPE:
                    holder = new NormalChildHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.gcs_ship_common_setting_rock_child_item, null);
                    // The holder goes into the tag before its fields are filled; it is the same
                    // object, so later binds see the filled fields.
                    convertView.setTag(holder);
                    holder.shipRockModeSingleBtn = (TextView) convertView.findViewById(R.id.ship_rock_mode_single_btn);
                    holder.shipRockModeSingleLine = convertView.findViewById(R.id.ship_rock_mode_single_line);
                    holder.shipRockModeNormalBtn = (TextView) convertView.findViewById(R.id.ship_rock_mode_normal_btn);
                    holder.shipRockModeNormalLine = convertView.findViewById(R.id.ship_rock_mode_normal_line);
                    holder.shipRockModeHideBtn = (TextView) convertView.findViewById(R.id.ship_rock_mode_hide_btn);
                    holder.shipRockModeHideLine = convertView.findViewById(R.id.ship_rock_mode_hide_line);

                    holder.shipRockModeSingleDetail = (RelativeLayout) convertView.findViewById(R.id.ship_rock_mode_single_detail);
                    holder.shipRockModeDoubleDetail = (RelativeLayout) convertView.findViewById(R.id.ship_rock_mode_double_detail);
                    holder.shipRockModeHideDetail = (RelativeLayout) convertView.findViewById(R.id.ship_rock_mode_hide_detail);
                    holder.shipRockDoubleLeftIv = (ImageView) convertView.findViewById(R.id.ship_common_rock_double_left_iv);
                    holder.shipRockDoubleRightIv = (ImageView) convertView.findViewById(R.id.ship_common_rock_double_right_iv);
                    holder.shipRockSingleLeftIv = (ImageView) convertView.findViewById(R.id.ship_common_rock_single_left_iv);
                    holder.shipRockSingleRightIv = (ImageView) convertView.findViewById(R.id.ship_common_rock_single_right_iv);
                    holder.shipRockHideIv = (ImageView) convertView.findViewById(R.id.ship_common_rock_hide_iv);
                    break;
                case REMOTE_ROCKE_MODE_TYPE:
                    remoteHolder = new RemoteChildHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.gcs_ship_common_setting_remote_rock_child_item, null);
                    convertView.setTag(remoteHolder);

                    remoteHolder.shipRemoteRockMode1Btn = (TextView) convertView.findViewById(R.id.ship_remote_rock_mode1_btn);
                    remoteHolder.shipRemoteRockMode1Line = convertView.findViewById(R.id.ship_remote_rock_mode1_line);
                    remoteHolder.shipRemoteRockMode2Btn = (TextView) convertView.findViewById(R.id.ship_remote_rock_mode2_btn);
                    remoteHolder.shipRemoteRockMode2Line = convertView.findViewById(R.id.ship_remote_rock_mode2_line);
                    remoteHolder.shipRemoteRockMode3Btn = (TextView) convertView.findViewById(R.id.ship_remote_rock_mode3_btn);
                    remoteHolder.shipRemoteRockMode3Line = convertView.findViewById(R.id.ship_remote_rock_mode3_line);
                    remoteHolder.shipRemoteRockMode4Btn = (TextView) convertView.findViewById(R.id.ship_remote_rock_mode4_btn);
                    remoteHolder.shipRemoteRockMode4Line = convertView.findViewById(R.id.ship_remote_rock_mode4_line);

                    remoteHolder.shipRemoteRockMode1Detail = (RelativeLayout) convertView.findViewById(R.id.ship_reomte_rock_mode1_detail);
                    remoteHolder.shipRemoteRockMode2Detail = (RelativeLayout) convertView.findViewById(R.id.ship_reomte_rock_mode2_detail);
                    remoteHolder.shipRemoteRockMode3Detail = (RelativeLayout) convertView.findViewById(R.id.ship_reomte_rock_mode3_detail);
                    remoteHolder.shipRemoteRockMode4Detail = (RelativeLayout) convertView.findViewById(R.id.ship_reomte_rock_mode4_detail);
                    break;
            }
        } else {
            // The list hands back a convertView only of the same child type, as declared through
            // getChildTypeCount and getChildType, so each cast matches the holder stored when that
            // row was inflated.
            switch (type) {
                case ROCKE_MODE_TYPE:
                    holder = (NormalChildHolder) convertView.getTag();
                    break;
                case REMOTE_ROCKE_MODE_TYPE:
                    remoteHolder = (RemoteChildHolder) convertView.getTag();
                    break;
            }
        }

        // Runs for fresh and recycled rows alike, so highlights and listeners are refreshed on
        // every bind.
        switch (type) {
            case ROCKE_MODE_TYPE:
                // Reports the saved mode to the host on each bind, not only on taps, so any rebind
                // of this row (expand, scroll, notifyDataSetChanged) sends the current mode again.
                setShipRockModeListener(mainActivity, SharedPreferencesUtils.getShipRockMode());
                // Captured once per bind; the three tab listeners below compare against this copy,
                // which stays current because each icon tap triggers a rebind that builds new
                // listeners around the freshly saved value.
                final int mode = SharedPreferencesUtils.getShipRockMode();
                // Shows the tab, underline and icon for the saved mode; a value outside 0 to 4
                // changes nothing, and a recycled row keeps its previous look.
                updateRockModeUI(holder, mode);
                // Anonymous listeners may capture only final locals, and holder is assigned more
                // than once above, so a final copy is taken.
                final NormalChildHolder finalHolder = holder;
                // The single tab opens its panel and marks only the icon matching mode, 2 for left
                // and 3 for right; any other mode leaves both unmarked. Example: with mode 0
                // saved, opening this tab shows both single icons unselected. Nothing is saved
                // here.
                holder.shipRockModeSingleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finalHolder.shipRockModeSingleLine.setVisibility(View.VISIBLE);
                        finalHolder.shipRockModeNormalLine.setVisibility(View.GONE);
                        finalHolder.shipRockModeHideLine.setVisibility(View.GONE);
                        // The underline color is applied each time the tab opens, not left to the
                        // layout.
                        finalHolder.shipRockModeSingleLine.setBackgroundColor(context.getResources().getColor(R.color.ship_color_camera_set));
                        finalHolder.shipRockModeSingleDetail.setVisibility(View.VISIBLE);
                        finalHolder.shipRockModeDoubleDetail.setVisibility(View.GONE);
                        finalHolder.shipRockModeHideDetail.setVisibility(View.GONE);
                        switch (mode) {
                            case 2:
                                finalHolder.shipRockSingleLeftIv.setBackgroundResource(R.mipmap.ship_common_rock_single_left_select);
                                finalHolder.shipRockSingleRightIv.setBackgroundResource(R.mipmap.ship_common_rock_single_right_unselect);
                                break;
                            case 3:
                                finalHolder.shipRockSingleLeftIv.setBackgroundResource(R.mipmap.ship_common_rock_single_left_unselect);
                                finalHolder.shipRockSingleRightIv.setBackgroundResource(R.mipmap.ship_common_rock_single_right_select);
                                break;
                            default:
                                finalHolder.shipRockSingleLeftIv.setBackgroundResource(R.mipmap.ship_common_rock_single_left_unselect);
                                finalHolder.shipRockSingleRightIv.setBackgroundResource(R.mipmap.ship_common_rock_single_right_unselect);
                                break;
                        }
                    }
                });
                // The double tab uses the same scheme: mode 0 marks left, 1 marks right, anything
                // else marks neither; nothing is saved.
                holder.shipRockModeNormalBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finalHolder.shipRockModeSingleLine.setVisibility(View.GONE);
                        finalHolder.shipRockModeNormalLine.setVisibility(View.VISIBLE);
                        finalHolder.shipRockModeHideLine.setVisibility(View.GONE);
                        finalHolder.shipRockModeNormalLine.setBackgroundColor(context.getResources().getColor(R.color.ship_color_camera_set));
                        finalHolder.shipRockModeSingleDetail.setVisibility(View.GONE);
                        finalHolder.shipRockModeDoubleDetail.setVisibility(View.VISIBLE);
                        finalHolder.shipRockModeHideDetail.setVisibility(View.GONE);
                        switch (mode) {
                            case 0:
                                finalHolder.shipRockDoubleLeftIv.setBackgroundResource(R.mipmap.ship_common_rock_double_left_select);
                                finalHolder.shipRockDoubleRightIv.setBackgroundResource(R.mipmap.ship_common_rock_double_right_unselect);
                                break;
                            case 1:
                                finalHolder.shipRockDoubleLeftIv.setBackgroundResource(R.mipmap.ship_common_rock_double_left_unselect);
                                finalHolder.shipRockDoubleRightIv.setBackgroundResource(R.mipmap.ship_common_rock_double_right_select);
                                break;
                            default:
                                finalHolder.shipRockDoubleLeftIv.setBackgroundResource(R.mipmap.ship_common_rock_double_left_unselect);
                                finalHolder.shipRockDoubleRightIv.setBackgroundResource(R.mipmap.ship_common_rock_double_right_unselect);
                                break;
                        }
                    }
                });
                // The hide tab has one icon, drawn as selected only when mode is 4.
                holder.shipRockModeHideBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finalHolder.shipRockModeSingleLine.setVisibility(View.GONE);
                        finalHolder.shipRockModeNormalLine.setVisibility(View.GONE);
                        finalHolder.shipRockModeHideLine.setVisibility(View.VISIBLE);
                        finalHolder.shipRockModeHideLine.setBackgroundColor(context.getResources().getColor(R.color.ship_color_camera_set));
                        finalHolder.shipRockModeSingleDetail.setVisibility(View.GONE);
                        finalHolder.shipRockModeDoubleDetail.setVisibility(View.GONE);
                        finalHolder.shipRockModeHideDetail.setVisibility(View.VISIBLE);
                        // Example: with mode 3 saved, opening this tab shows the unselected hide
                        // image.
                        if (mode != 4) {
                            finalHolder.shipRockHideIv.setBackgroundResource(R.mipmap.ship_common_rock_hide_unselect);
                        } else {
                            finalHolder.shipRockHideIv.setBackgroundResource(R.mipmap.ship_common_rock_hide);
                        }
                    }
                });
                // Only icon taps change the mode: double left is 0, double right 1, single left 2,
                // single right 3, hide 4.
                holder.shipRockDoubleLeftIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The host hears the new value before it is written, and
                        // notifyDataSetChanged comes last so the rebind reads the value just saved
                        // rather than the old one.
                        setShipRockModeListener(mainActivity, 0);
                        SharedPreferencesUtils.setShipRockMode(0);
                        notifyDataSetChanged();
                    }
                });
                // Mode 1, with the same report, save, refresh order as above.
                holder.shipRockDoubleRightIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setShipRockModeListener(mainActivity, 1);
                        SharedPreferencesUtils.setShipRockMode(1);
                        notifyDataSetChanged();
                    }
                });
                // Mode 2, with the same report, save, refresh order.
                holder.shipRockSingleLeftIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setShipRockModeListener(mainActivity, 2);
                        SharedPreferencesUtils.setShipRockMode(2);
                        notifyDataSetChanged();
                    }
                });
                // Mode 3, with the same report, save, refresh order.
                holder.shipRockSingleRightIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setShipRockModeListener(mainActivity, 3);
                        SharedPreferencesUtils.setShipRockMode(3);
                        notifyDataSetChanged();
                    }
                });
                // Mode 4; after the rebind updateRockModeUI opens the hide tab with its icon
                // selected.
                holder.shipRockHideIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setShipRockModeListener(mainActivity, 4);
                        SharedPreferencesUtils.setShipRockMode(4);
                        notifyDataSetChanged();
                    }
                });
                break;
            case REMOTE_ROCKE_MODE_TYPE:
                // Final copy for the listener closures, as with finalHolder above.
                final RemoteChildHolder finalRemoteHolder = remoteHolder;
                // Each of the four remote tabs shows its own underline and detail panel and hides
                // the other three; the choice is not saved, and the listeners are set again on
                // every bind, each call replacing the one before.
                remoteHolder.shipRemoteRockMode1Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finalRemoteHolder.shipRemoteRockMode1Line.setVisibility(View.VISIBLE);
                        finalRemoteHolder.shipRemoteRockMode2Line.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode3Line.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode4Line.setVisibility(View.GONE);

                        finalRemoteHolder.shipRemoteRockMode1Line.setBackgroundColor(context.getResources().getColor(R.color.ship_color_camera_set));

                        finalRemoteHolder.shipRemoteRockMode1Detail.setVisibility(View.VISIBLE);
                        finalRemoteHolder.shipRemoteRockMode2Detail.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode3Detail.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode4Detail.setVisibility(View.GONE);
                    }
                });
                // Tabs 2, 3 and 4 repeat tab 1's pattern, each showing only its own underline and
                // panel.
                remoteHolder.shipRemoteRockMode2Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finalRemoteHolder.shipRemoteRockMode1Line.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode2Line.setVisibility(View.VISIBLE);
                        finalRemoteHolder.shipRemoteRockMode3Line.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode4Line.setVisibility(View.GONE);

                        finalRemoteHolder.shipRemoteRockMode2Line.setBackgroundColor(context.getResources().getColor(R.color.ship_color_camera_set));

                        finalRemoteHolder.shipRemoteRockMode1Detail.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode2Detail.setVisibility(View.VISIBLE);
                        finalRemoteHolder.shipRemoteRockMode3Detail.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode4Detail.setVisibility(View.GONE);

                    }
                });
                remoteHolder.shipRemoteRockMode3Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finalRemoteHolder.shipRemoteRockMode1Line.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode2Line.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode3Line.setVisibility(View.VISIBLE);
                        finalRemoteHolder.shipRemoteRockMode4Line.setVisibility(View.GONE);

                        finalRemoteHolder.shipRemoteRockMode3Line.setBackgroundColor(context.getResources().getColor(R.color.ship_color_camera_set));

                        finalRemoteHolder.shipRemoteRockMode1Detail.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode2Detail.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode3Detail.setVisibility(View.VISIBLE);
                        finalRemoteHolder.shipRemoteRockMode4Detail.setVisibility(View.GONE);

                    }
                });
                remoteHolder.shipRemoteRockMode4Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finalRemoteHolder.shipRemoteRockMode1Line.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode2Line.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode3Line.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode4Line.setVisibility(View.VISIBLE);

                        finalRemoteHolder.shipRemoteRockMode4Line.setBackgroundColor(context.getResources().getColor(R.color.ship_color_camera_set));

                        finalRemoteHolder.shipRemoteRockMode1Detail.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode2Detail.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode3Detail.setVisibility(View.GONE);
                        finalRemoteHolder.shipRemoteRockMode4Detail.setVisibility(View.VISIBLE);

                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * Paints the stick panel for a saved mode: 0 and 1 open the double panel, 2 and 3 the single
     * panel, 4 the hide panel, and the matching icon in that panel is marked. Icons in the other
     * two panels are not touched here; the tab listeners set those when their tab is opened.
     */
    private void updateRockModeUI(NormalChildHolder holder, int mode) {
        switch (mode) {
            // Example: mode 0 marks the double left icon, unmarks the right one, and underlines
            // and opens the double tab; case 1 is the same with left and right swapped.
            case 0:
                holder.shipRockDoubleLeftIv.setBackgroundResource(R.mipmap.ship_common_rock_double_left_select);
                holder.shipRockDoubleRightIv.setBackgroundResource(R.mipmap.ship_common_rock_double_right_unselect);
                holder.shipRockModeSingleLine.setVisibility(View.GONE);
                holder.shipRockModeNormalLine.setVisibility(View.VISIBLE);
                holder.shipRockModeHideLine.setVisibility(View.GONE);
                holder.shipRockModeNormalLine.setBackgroundColor(context.getResources().getColor(R.color.ship_color_camera_set));
                holder.shipRockModeSingleDetail.setVisibility(View.GONE);
                holder.shipRockModeDoubleDetail.setVisibility(View.VISIBLE);
                holder.shipRockModeHideDetail.setVisibility(View.GONE);
                break;
            case 1:
                holder.shipRockDoubleLeftIv.setBackgroundResource(R.mipmap.ship_common_rock_double_left_unselect);
                holder.shipRockDoubleRightIv.setBackgroundResource(R.mipmap.ship_common_rock_double_right_select);
                holder.shipRockModeSingleLine.setVisibility(View.GONE);
                holder.shipRockModeNormalLine.setVisibility(View.VISIBLE);
                holder.shipRockModeHideLine.setVisibility(View.GONE);
                holder.shipRockModeNormalLine.setBackgroundColor(context.getResources().getColor(R.color.ship_color_camera_set));
                holder.shipRockModeSingleDetail.setVisibility(View.GONE);
                holder.shipRockModeDoubleDetail.setVisibility(View.VISIBLE);
                holder.shipRockModeHideDetail.setVisibility(View.GONE);
                break;
            // Modes 2 and 3 do the same for the single panel, marking left for 2 and right for 3.
            case 2:
                holder.shipRockSingleLeftIv.setBackgroundResource(R.mipmap.ship_common_rock_single_left_select);
                holder.shipRockSingleRightIv.setBackgroundResource(R.mipmap.ship_common_rock_single_right_unselect);
                holder.shipRockModeSingleLine.setVisibility(View.VISIBLE);
                holder.shipRockModeNormalLine.setVisibility(View.GONE);
                holder.shipRockModeHideLine.setVisibility(View.GONE);
                holder.shipRockModeSingleLine.setBackgroundColor(context.getResources().getColor(R.color.ship_color_camera_set));
                holder.shipRockModeSingleDetail.setVisibility(View.VISIBLE);
                holder.shipRockModeDoubleDetail.setVisibility(View.GONE);
                holder.shipRockModeHideDetail.setVisibility(View.GONE);
                break;
            case 3:
                holder.shipRockSingleLeftIv.setBackgroundResource(R.mipmap.ship_common_rock_single_left_unselect);
                holder.shipRockSingleRightIv.setBackgroundResource(R.mipmap.ship_common_rock_single_right_select);
                holder.shipRockModeSingleLine.setVisibility(View.VISIBLE);
                holder.shipRockModeNormalLine.setVisibility(View.GONE);
                holder.shipRockModeSingleLine.setBackgroundColor(context.getResources().getColor(R.color.ship_color_camera_set));
                holder.shipRockModeHideLine.setVisibility(View.GONE);
                holder.shipRockModeSingleDetail.setVisibility(View.VISIBLE);
                holder.shipRockModeDoubleDetail.setVisibility(View.GONE);
                holder.shipRockModeHideDetail.setVisibility(View.GONE);
                break;
            // Only the selected hide image is set here; the unselected one is set by the hide tab
            // listener when mode is not 4.
            case 4:
                holder.shipRockHideIv.setBackgroundResource(R.mipmap.ship_common_rock_hide);
                holder.shipRockModeSingleLine.setVisibility(View.GONE);
                holder.shipRockModeNormalLine.setVisibility(View.GONE);
                holder.shipRockModeHideLine.setVisibility(View.VISIBLE);
                holder.shipRockModeHideLine.setBackgroundColor(context.getResources().getColor(R.color.ship_color_camera_set));
                holder.shipRockModeSingleDetail.setVisibility(View.GONE);
                holder.shipRockModeDoubleDetail.setVisibility(View.GONE);
                holder.shipRockModeHideDetail.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Every child row reports itself as selectable to the list.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the title and arrow of a group row in its tag.
     */
    private class NormalGroupHolder {
        public TextView groupName;
        public ImageView arrow;
    }

    /**
     * Views of the stick child row: three tabs with underlines, three detail panels and the five
     * mode icons.
     */
    private class NormalChildHolder {
        public RelativeLayout shipRockModeSingleDetail, shipRockModeDoubleDetail, shipRockModeHideDetail;
        public ImageView shipRockDoubleLeftIv, shipRockDoubleRightIv;
        public ImageView shipRockSingleLeftIv, shipRockSingleRightIv;
        public ImageView shipRockHideIv;
        public TextView shipRockModeSingleBtn, shipRockModeNormalBtn, shipRockModeHideBtn;
        public View shipRockModeSingleLine, shipRockModeNormalLine, shipRockModeHideLine;
    }

    /**
     * Views of the remote child row: four tabs, each with an underline and a detail panel.
     */
    private class RemoteChildHolder {
        public TextView shipRemoteRockMode1Btn, shipRemoteRockMode2Btn, shipRemoteRockMode3Btn, shipRemoteRockMode4Btn;
        public View shipRemoteRockMode1Line, shipRemoteRockMode2Line, shipRemoteRockMode3Line, shipRemoteRockMode4Line;
        public RelativeLayout shipRemoteRockMode1Detail, shipRemoteRockMode2Detail, shipRemoteRockMode3Detail, shipRemoteRockMode4Detail;
    }

    /**
     * Two child layouts; getChildType returns only 0 or 1, which stays within this count so
     * recycled views are matched by type.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }

    /**
     * Only group 0's first child gets the stick layout; every other position, including any group
     * after 1, gets the remote layout.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        if (groupPosition == 0 && childPosition == 0) {
            return ROCKE_MODE_TYPE;
        } else {
            return REMOTE_ROCKE_MODE_TYPE;
        }
    }

    /**
     * Implemented by the host activity; receives a mode value each time the stick row is bound or
     * one of its icons is tapped.
     */
    public interface ShipRockModeListener {
        void rockMode(int mode);
    }

    /**
     * Forwards the mode straight to the given listener and keeps no state; a null listener throws
     * NullPointerException.
     */
    public void setShipRockModeListener(ShipRockModeListener rockModeListener, int mode) {
        rockModeListener.rockMode(mode);
    }

}
