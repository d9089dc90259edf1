/*
 * Binds a list of CameraSetModel settings to an Android expandable list, choosing a row layout for
 * each group from the model's group type. getGroupView inflates a layout the first time and caches
 * its view holder in the view's tag, then fills it from the model on every bind. It also attaches
 * listeners that pass user actions to whichever callback interfaces the host has set, skipping any
 * that are null. getChildView draws the options of list-style groups and marks the one matching
 * the group's current value. The data list must be set before the list asks for counts, and
 * mContext is only filled in once a first row has been bound.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.CameraSetModel;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.List;

/**
 * Group rows come in several layouts chosen by the model's group type, while child rows all share
 * one layout. Slider rows get a newly built IndicatorSeekBar on every bind.
 */
public class MyExtendableAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the caller's own list reference, not a copy, so changes the caller makes to it appear
     * on the next redraw.
     */
    private List<CameraSetModel> mDatas;
    /**
     * Null until the first getGroupView or getChildView call, which takes it from the parent view;
     * the seek bar builders read it for colours.
     */
    private Context mContext;

    /**
     * Called with the group's name when the whole row of a type 7 group is clicked.
     */
    public OnGroupOpenDialogListener onGroupOpenDialogListener;
    /**
     * Receives only the switch state of a type 2 row, with no group position or name.
     */
    private OnCheckListener onCheckListener;

    public MyExtendableAdapter(List<CameraSetModel> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Leaves mDatas null, so setmDatas must be called before the list is shown, or getGroupCount
     * will dereference null.
     */
    public MyExtendableAdapter() {
    }

    public void setmDatas(List<CameraSetModel> mDatas) {
        this.mDatas = mDatas;
    }

    public List<CameraSetModel> getDatas() {
        return mDatas;
    }


    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A group whose child list is null reports zero children, so expanding it shows nothing
        // and getChildView is never asked for its rows.
        if (mDatas.get(groupPosition).getChilds() == null) {
            return 0;
        } else {
            return mDatas.get(groupPosition).getChilds().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (mDatas.get(groupPosition).getChilds() == null) {
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position itself, so a group's id changes when it moves within mDatas.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupTypeCount() {
        // Declares eight view types so the list keeps a separate recycling pool per group type. A
        // convertView passed back therefore came from a row of the same type, which is what makes
        // the holder casts in getGroupView hold. getGroupTpye must return a value from 0 to 7.
        return 8;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The same value selects the layout in getGroupView, so the type reported here and the
        // layout built there always agree.
        return mDatas.get(groupPosition).getGroupTpye();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        final CameraSetModel cameraSetModel = mDatas.get(groupPosition);
        // Each case below inflates its own layout only when convertView is null, and otherwise
        // reuses the holder stored in the tag.
        int type = mDatas.get(groupPosition).getGroupTpye();
        switch (type) {
            case 0:

                //普通的分组
                final NormalGroupHolder holder;

                if (convertView == null) {
                    holder = new NormalGroupHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.ap01set_item, null);
                    holder.groupName = (TextView) convertView.findViewById(R.id.ap01_set_name);
                    holder.selectName = (TextView) convertView.findViewById(R.id.ap01_set_selected);
                    holder.mArrow = (ImageView) convertView.findViewById(R.id.group_arrow);
                    convertView.setTag(holder);
                } else {
                    holder = (NormalGroupHolder) convertView.getTag();
                }

                holder.groupName.setText(cameraSetModel.getName());
                holder.selectName.setText(cameraSetModel.getValue());
                // The arrow is reset on every bind because a recycled row may arrive showing the
                // other arrow state.
                if (isExpanded) {
                    holder.mArrow.setImageResource(R.mipmap.camera_settings_tabulation_down);
                } else {
                    holder.mArrow.setImageResource(R.mipmap.camera_settings_tabulation_right);
                }
                break;
            // Scroll-selector row: the options are the group's child models and the current
            // position is the model's integer value.
            case 1:
                final ISOViewHolder holder1;
                if (convertView == null) {
                    holder1 = new ISOViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.cameraset_layout1, null);
                    holder1.mSwtich = (SwitchButton) convertView.findViewById(R.id.iso_switch);
                    holder1.scollSelectView = (ScollSelectView) convertView.findViewById(R.id.auto_scoll);
                    holder1.title = (TextView) convertView.findViewById(R.id.layout1_title);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (ISOViewHolder) convertView.getTag();
                }
                // The listener is replaced on every bind, so a recycled row reports the group it
                // now shows.
                holder1.scollSelectView.setOnScrollSelect(new ScollSelectView.OnScrollSelect() {
                    @Override
                    public void onItemSelect(int index) {
                        if (onChildScrollSelect != null) {
                            onChildScrollSelect.OnItemSelect(groupPosition, index);
                        }
                    }
                });

                holder1.scollSelectView.setDatas(cameraSetModel.getChilds());
                // getValue_int is used here as an index into the child list, for example 2 selects
                // the third child.
                holder1.scollSelectView.setCurrentItem(cameraSetModel.getValue_int());
                holder1.title.setText(cameraSetModel.getName());
                break;

            // Row with an on/off switch and a slider that runs from -100 to 100.
            case 2:
                final AutoProgressViewHolder holder2;
                if (convertView == null) {
                    holder2 = new AutoProgressViewHolder();
                    // Inflated into a local variable and only assigned to convertView once its tag
                    // is set.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.cameraset_layout2, null);
                    holder2.switchButton = (SwitchButton) view.findViewById(R.id.iso_switch);
                    holder2.relativeLayout = (RelativeLayout) view.findViewById(R.id.custom_fater);
                    holder2.title = (TextView) view.findViewById(R.id.layout1_title);
                    holder2.minText = (TextView) view.findViewById(R.id.tv_progress_base);
                    holder2.maxText = (TextView) view.findViewById(R.id.tv_progress_total);
                    view.setTag(holder2);
                    convertView = view;
                } else {
                    holder2 = (AutoProgressViewHolder) convertView.getTag();
                }

                holder2.title.setText(cameraSetModel.getName());
                // These fixed labels match the -100 and 100 bounds passed to the seek bar builders
                // below.
                holder2.minText.setText("-100");

                holder2.maxText.setText("100");
                // The switch listener is replaced on each bind, so a recycled row never keeps the
                // previous group's listener.
                holder2.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (onCheckListener != null) {
                            onCheckListener.nowIsCheck(isChecked);
                        }
                    }
                });
                // When isShowWBV is true, the switch is turned off and a coloured slider is shown.
                // When it is false, the switch is turned on and a grey slider from
                // BuildCancelSeekBar is shown instead.
                if (cameraSetModel.isShowWBV()) {
                    holder2.switchButton.setChecked(false);
                    IndicatorSeekBar indicatorSeekBar = BuildNoromalSeekBar(mContext, -100, 100);
                    // Clearing the container first drops the slider built for whatever this row
                    // showed before, so a reused row holds exactly one slider.
                    holder2.relativeLayout.removeAllViews();
                    holder2.relativeLayout.addView(indicatorSeekBar);
                    holder2.bubbleSeekBar = indicatorSeekBar;

                } else {
                    holder2.switchButton.setChecked(true);
                    IndicatorSeekBar indicatorSeekBar = BuildCancelSeekBar(mContext, -100, 100);
                    holder2.relativeLayout.removeAllViews();
                    holder2.relativeLayout.addView(indicatorSeekBar);
                    holder2.bubbleSeekBar = indicatorSeekBar;

                }
                if (holder2.bubbleSeekBar != null) {
                    // Progress is restored before any listener is attached to this newly built
                    // bar, so the restored value produces no callback here.
                    holder2.bubbleSeekBar.setProgress(cameraSetModel.getValue_int());
                    holder2.bubbleSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                            int now = seekBar.getProgress();
                        }

                        @Override
                        public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

                        }

                        @Override
                        public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

                        }

                        // Reports only when the user lifts their finger, keyed by the group name,
                        // with a value between -100 and 100.
                        @Override
                        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                            if (onProgressStopListener != null) {
                                onProgressStopListener.progressStop(cameraSetModel.getName(), seekBar.getProgress());
                            }
                        }
                    });
                }
                break;
            // Row showing the current value as text, with a scroll selector over the child models.
            case 3:
                final SelecterHolder holder3;
                if (convertView == null) {
                    holder3 = new SelecterHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.scoll_item, null);
                    holder3.textValue = (TextView) convertView.findViewById(R.id.tv_value);
                    holder3.textTitle = (TextView) convertView.findViewById(R.id.tv_tile);
                    holder3.scollSelectView = (ScollSelectView) convertView.findViewById(R.id.ssview);
                    convertView.setTag(holder3);
                } else {
                    holder3 = (SelecterHolder) convertView.getTag();
                }
                // The listener is replaced on every bind, so a recycled row reports the group it
                // now shows.
                holder3.scollSelectView.setOnScrollSelect(new ScollSelectView.OnScrollSelect() {
                    @Override
                    public void onItemSelect(int index) {
                        if (onChildScrollSelect != null) {
                            onChildScrollSelect.OnItemSelect(groupPosition, index);
                        }
                    }
                });
                // This list is passed straight to setDatas and then looped over by name, so it
                // must not be null for a type 3 group.
                final List<CameraModel> cameras = cameraSetModel.getChilds();
                String now = cameraSetModel.getValue();
                holder3.textTitle.setText(cameraSetModel.getName());
                holder3.scollSelectView.setDatas(cameras);

                // The text comes from getValue, while the selector position is found by name
                // below, not from getValue_int.
                holder3.textValue.setText(now);

                // Searches for the child whose name equals the group's value. For example, with
                // value "On" and children Off, Auto, On, it calls setCurrentItem(2). Empty names
                // never match, if names repeat the last match wins, and if nothing matches the
                // position is left as setDatas set it.
                for (int i = 0; i < cameras.size(); i++) {
                    String name = cameras.get(i).getName();
                    if (name.equals(now) && !name.equals("")) {
                        holder3.scollSelectView.setCurrentItem(i);
                    }
                }
                break;
            // Row with a title and an image that is shown only when the model's isShowWBV is true;
            // this row attaches no listener.
            case 4:
                final SwagViewHolder swagViewHolder;
                if (convertView == null) {
                    swagViewHolder = new SwagViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.cameraset_layout4, null);
                    swagViewHolder.title = (TextView) convertView.findViewById(R.id.tv_tile);
                    swagViewHolder.swagImg = (ImageView) convertView.findViewById(R.id.image_swag);
                    convertView.setTag(swagViewHolder);
                } else {
                    swagViewHolder = (SwagViewHolder) convertView.getTag();
                }
                swagViewHolder.title.setText(cameraSetModel.getName());
                // Reads the flag through mDatas again; this is the same object as cameraSetModel.
                if (mDatas.get(groupPosition).isShowWBV()) {
                    swagViewHolder.swagImg.setVisibility(View.VISIBLE);
                } else {
                    swagViewHolder.swagImg.setVisibility(View.GONE);
                }
                break;
            // Slider row whose range depends on the setting's name, with the current integer value
            // shown as text.
            case 5:
                final ValueProgressViewHolder valueProgressViewHoler;
                if (convertView == null) {
                    valueProgressViewHoler = new ValueProgressViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.cameraset_layout5, null);
                    valueProgressViewHoler.title = (TextView) convertView.findViewById(R.id.tv_tile);
                    valueProgressViewHoler.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.custom_fater);
                    valueProgressViewHoler.minText = (TextView) convertView.findViewById(R.id.tv_progress_base);
                    valueProgressViewHoler.maxText = (TextView) convertView.findViewById(R.id.tv_progress_total);
                    valueProgressViewHoler.valueText = (TextView) convertView.findViewById(R.id.tv_value);
                    convertView.setTag(valueProgressViewHoler);
                } else {
                    valueProgressViewHoler = (ValueProgressViewHolder) convertView.getTag();
                }
                valueProgressViewHoler.title.setText(cameraSetModel.getName());
                valueProgressViewHoler.valueText.setText(String.valueOf(cameraSetModel.getValue_int()));
                // The match is against a string resource, so the model's name must equal that
                // resource's text exactly. That setting uses a 0 to 60 range and every other
                // setting uses 0 to 100.
                if (mContext.getString(R.string.model_continuous_shooting_sleep).equals(cameraSetModel.getName())) {
                    valueProgressViewHoler.minText.setText("0");
                    valueProgressViewHoler.maxText.setText("60");
                    IndicatorSeekBar indicatorSeekBar = BuildNoromalSeekBar(mContext, 0, 60);
                    valueProgressViewHoler.relativeLayout.removeAllViews();
                    valueProgressViewHoler.relativeLayout.addView(indicatorSeekBar);
                    valueProgressViewHoler.seekBar = indicatorSeekBar;
                    // The value is restored before the listener is set, so filling the row
                    // triggers no callback.
                    valueProgressViewHoler.seekBar.setProgress(cameraSetModel.getValue_int());
                    valueProgressViewHoler.seekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

                        }

                        @Override
                        public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

                        }

                        @Override
                        public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

                        }

                        @Override
                        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                            if (onProgressStopListener != null) {
                                onProgressStopListener.progressStop(cameraSetModel.getName(), seekBar.getProgress());
                            }
                        }
                    });
                } else {
                    valueProgressViewHoler.minText.setText("0");
                    valueProgressViewHoler.maxText.setText("100");
                    IndicatorSeekBar indicatorSeekBar = BuildNoromalSeekBar(mContext, 0, 100);
                    // Clearing the container keeps a recycled row from stacking a second slider on
                    // top of the one from its previous group.
                    valueProgressViewHoler.relativeLayout.removeAllViews();
                    valueProgressViewHoler.relativeLayout.addView(indicatorSeekBar);
                    valueProgressViewHoler.seekBar = indicatorSeekBar;
                    valueProgressViewHoler.seekBar.setProgress(cameraSetModel.getValue_int());
                    valueProgressViewHoler.seekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                            int now = seekBar.getProgress();
                        }

                        @Override
                        public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

                        }

                        @Override
                        public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

                        }

                        // Sends the final progress, 0 to 100 for this branch, keyed by the group's
                        // name.
                        @Override
                        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                            int progress = seekBar.getProgress();
                            if (onProgressStopListener != null) {
                                onProgressStopListener.progressStop(cameraSetModel.getName(), progress);
                            }
                        }
                    });
                }
                break;
            // Text row whose whole area is clickable and shows the setting's current string value.
            case 7:
                final NormalClickViewHolder normalClickViewHolder;
                if (convertView == null) {
                    normalClickViewHolder = new NormalClickViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.cameraset_normalclicklayout, null);
                    normalClickViewHolder.clickText = (TextView) convertView.findViewById(R.id.clicktext);
                    normalClickViewHolder.valueText = (TextView) convertView.findViewById(R.id.set_value);
                    normalClickViewHolder.parent = (RelativeLayout) convertView.findViewById(R.id.normal_parent);
                    convertView.setTag(normalClickViewHolder);
                } else {
                    normalClickViewHolder = (NormalClickViewHolder) convertView.getTag();
                }
                normalClickViewHolder.clickText.setText((cameraSetModel.getName()));
                normalClickViewHolder.valueText.setText(cameraSetModel.getValue());
                // The click listener sits on the row's parent layout and is replaced on each bind,
                // so it captures the current group's model.
                normalClickViewHolder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are ignored when no dialog listener has been registered.
                        if (onGroupOpenDialogListener != null) {

                            onGroupOpenDialogListener.openTheDialog(cameraSetModel.getName());
                        }
                    }
                });
        }

        // Each handled type assigns convertView above, so the returned view is the one bound for
        // this group.
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }

        // Every child row shares one layout, so any recycled child view carries a
        // NormalChildHolder.
        final NormalChildHolder holder;
        if (convertView == null) {
            holder = new NormalChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ap01set_child, null);
            holder.childName = (SelectTextView) convertView.findViewById(R.id.set_child_tv);
            convertView.setTag(holder);
        } else {
            holder = (NormalChildHolder) convertView.getTag();
        }

        // getChilds is not null here because getChildrenCount reports zero children for a null
        // list, so the list never asks for such rows.
        CameraModel mCameraModel = mDatas.get(groupPosition).getChilds().get(childPosition);
        String child_name = mCameraModel.getName();
        // Marks the child whose name equals the group's current value. For example, with value
        // "Auto", only the row named "Auto" is shown as selected.
        if (child_name.equals(mDatas.get(groupPosition).getValue())) {
            holder.childName.setSelected(true);
        } else {
            holder.childName.setSelected(false);
        }

        holder.childName.setText(child_name);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child click events for every option row.
        return true;
    }

    public void setOnGroupOpenDialogListener(OnGroupOpenDialogListener onGroupOpenDialogListener) {
        this.onGroupOpenDialogListener = onGroupOpenDialogListener;
    }

    /**
     * The registered listener is used by both the type 1 and type 3 scroll selectors.
     */
    public void setOnChildScrollSelect(OnChildScrollSelect onChildScrollSelect) {
        this.onChildScrollSelect = onChildScrollSelect;
    }

    public interface OnGroupOpenDialogListener {
        /**
         * Receives the setting's name, the same string shown as the row title.
         */
        void openTheDialog(String keyName);
    }

    /**
     * Called with the group position and the selected index when a type 1 or type 3 selector
     * settles on an item.
     */
    public OnChildScrollSelect onChildScrollSelect;
    /**
     * Shared by the type 2 and type 5 slider rows and called only when a drag ends.
     */
    public OnProgressStopListener onProgressStopListener;

    public interface OnChildScrollSelect {
        /**
         * childPosition is the index the scroll selector reports, which points into that group's
         * child list.
         */
        void OnItemSelect(int groupPosition, int childPosition);
    }


    /**
     * Can be set at any time, because the slider callbacks read this field when they fire, not
     * when they are bound.
     */
    public void setOnProgressStopListener(OnProgressStopListener onProgressStopListener) {
        this.onProgressStopListener = onProgressStopListener;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnProgressStopListener {
        /**
         * key is the group's name and value is the slider's progress, within the range of the row
         * it came from.
         */
        void progressStop(String key, int value);
    }

    /**
     * Returns the field directly, which may be null if no listener has been set.
     */
    public OnChildScrollSelect getOnChildScrollSelect() {
        return onChildScrollSelect;
    }

    public interface OnCheckListener {
        /**
         * Gets the new switch state of a type 2 row.
         */
        void nowIsCheck(boolean isChecked);
    }

    /**
     * Builds a horizontal slider spanning min to max, drawn with the app's camera-settings colour
     * and with its indicator hidden. Its colours are read through mContext rather than the context
     * argument, so a row must already have been bound before this is called.
     */
    public IndicatorSeekBar BuildNoromalSeekBar(Context context, int min, int max) {
        IndicatorSeekBar seekBar = new IndicatorSeekBar.Builder(context)
                .setSeekBarType(0)
                .setMax(max)
                .setMin(min)
                .setBackgroundTrackSize(2)
                .setBackgroundTrackColor(Color.WHITE)
                .setProgressTrackSize(4)
                .setProgressTrackColor(mContext.getResources().getColor(R.color.color_camera_set))
                .setThumbColor(mContext.getResources().getColor(R.color.color_camera_set))
                .showIndicator(false)
                .thumbProgressStay(true)
                .setTextColor(Color.WHITE)
                .build();
        return seekBar;
    }

    /**
     * Builds the same min-to-max slider as BuildNoromalSeekBar, but with track, thumb, text and
     * indicator all grey. Type 2 rows use it while their switch is on.
     */
    public IndicatorSeekBar BuildCancelSeekBar(Context context, int min, int max) {
        IndicatorSeekBar seekBar = new IndicatorSeekBar.Builder(context)
                .setSeekBarType(0)
                .setMax(max)
                .setMin(min)
                .setBackgroundTrackSize(2)
                .setBackgroundTrackColor(Color.WHITE)
                .setProgressTrackSize(4)
                .setProgressTrackColor(Color.GRAY)
                .setThumbColor(Color.GRAY)
                .showIndicator(false)
                .thumbProgressStay(true)
                .setTextColor(Color.GRAY)
                .setIndicatorColor(Color.GRAY)
                .build();
        return seekBar;
    }

}
