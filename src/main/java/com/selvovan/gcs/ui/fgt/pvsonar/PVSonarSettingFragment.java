/*
 * Settings panel for the sonar display: four seek bars set a depth range and two depth alert
 * levels, and seven toggles switch auto depth, alerts and drawing options. Starting values are
 * read from SonarStateHelper's static fields into four progress fields. setValue, and any unit
 * change, redraws bars and labels from those fields. While the user drags, the seek bar callbacks
 * keep paired values apart; the final values are sent only on release to the
 * SonarFunctionSetListener borrowed from the host PVSonarDetailActivity's common settings view.
 * Toggle changes are sent to that listener straight away.
 */
package com.selvovan.gcs.ui.fgt.pvsonar;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.callback.SonarFunctionSetListener;
import com.selvovan.gcs.ui.aty.pvsonar.PVSonarDetailActivity;
import com.selvovan.gcs.utils.SonarStateHelper;
import com.selvovan.gcs.view.pvsonar.PVSonarCommonSettingView;

public class PVSonarSettingFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.toggle_button_fish_alert)
    ToggleButton toggleButtonFishAlert;
    @BindView(R.id.toggle_button_fish_depth)
    ToggleButton toggleButtonFishDepth;
    @BindView(R.id.toggle_button_fish_icon)
    ToggleButton toggleButtonFishIcon;
    @BindView(R.id.toggle_button_depth_alert_min)
    ToggleButton toggleButtonDepthAlertMin;
    @BindView(R.id.toggle_button_depth_alert_max)
    ToggleButton toggleButtonDepthAlertMax;
    @BindView(R.id.toggle_button_auto_depth)
    ToggleButton toggleButtonAutoDepth;
    @BindView(R.id.toggle_button_vertical_flasher)
    ToggleButton toggleButtonVerticalFlasher;
    @BindView(R.id.depth_manual)
    TextView depthManual;
    @BindView(R.id.depth_max)
    TextView depthMax;
    @BindView(R.id.depth_min)
    TextView depthMin;
    @BindView(R.id.depth_max_num)
    TextView depthMaxNum;
    @BindView(R.id.depth_min_num)
    TextView depthMinNum;
    @BindView(R.id.seebar_depth_max)
    AppCompatSeekBar seebarDepthMax;
    @BindView(R.id.seebar_depth_min)
    AppCompatSeekBar seebarDepthMin;
    @BindView(R.id.alert_grade_min)
    TextView alertGradeMin;
    @BindView(R.id.alert_grade_max)
    TextView alertGradeMax;
    @BindView(R.id.seekbar_depth_alert_min)
    AppCompatSeekBar seekbarDepthAlertMin;
    @BindView(R.id.seekbar_depth_alert_max)
    AppCompatSeekBar seekbarDepthAlertMax;
    /**
     * Smallest allowed gap, in progress steps, between the lower and upper bars of the depth
     * range.
     */
    private final int seebar_depth_min_distance = 3;
    /**
     * These four defaults hold only until initData replaces them with values from
     * SonarStateHelper.
     */
    private int depthMaxProgress = seebar_depth_min_distance;
    private int depthMinProgress = 0;
    private int alertMaxProgress = 2;
    private int alertMinProgress = 1;
    /**
     * Copied from the activity's common settings view in initView, and still null if no activity
     * was attached then. That is why every send below checks it first.
     */
    public SonarFunctionSetListener mSonarFunctionSetListener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_sonar_setting_layout);
        // The listener and the unit notifications both come from the host's
        // pvSonarCommonSettingView, so the host must be PVSonarDetailActivity.
        PVSonarDetailActivity act = (PVSonarDetailActivity) getActivity();
        if (act != null) {
            mSonarFunctionSetListener = act.pvSonarCommonSettingView.mSonarFunctionSetListener;
            // A unit change only redraws the four bars and labels from the stored progress values.
            // The progress values themselves are not converted.
            act.pvSonarCommonSettingView.addOnSonarModeOrUnitChangeListener(new PVSonarCommonSettingView.OnSonarModeOrUnitChangeListener() {
                @Override
                public void onUnitChanged(int unit) {
                    setDepthAlertMax();
                    setDepthAlertMin();
                    setDepthMax();
                    setDepthMin();
                }

                @Override
                public void onModeChanged(int mode) {

                }
            });
        }
        initData();
        // Listeners are attached only after initData. That way the setProgress calls made while
        // loading stored values do not run the clamping in onProgressChanged.
        initListener();
    }

    private void initData() {
        // SonarStateHelper.up feeds the lower depth bar and down feeds the upper one. upDeep and
        // downDeep feed the minimum and maximum alert bars. Any fraction is dropped by the int
        // cast.
        depthMinProgress = (int) SonarStateHelper.up;
        depthMaxProgress = (int) SonarStateHelper.down;
        alertMaxProgress = (int) SonarStateHelper.downDeep;
        alertMinProgress = (int) SonarStateHelper.upDeep;
        setValue();
    }


    private void initListener() {
        seebarDepthMax.setOnSeekBarChangeListener(this);
        seebarDepthMin.setOnSeekBarChangeListener(this);
        seekbarDepthAlertMin.setOnSeekBarChangeListener(this);
        seekbarDepthAlertMax.setOnSeekBarChangeListener(this);
    }

    private void setValue() {
        setDepthMax();
        setDepthMin();
        setDepthAlertMax();
        setDepthAlertMin();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When shown again, bars and labels are redrawn from this fragment's own fields, not
            // read again from SonarStateHelper.
            setValue();
        }
    }

    /**
     * Each of these setters moves one bar to its stored progress. It then formats the label from
     * the depth_num or alert_level string, using SonarStateHelper.getSonarSeekNumber of that
     * progress and the current unit.
     */
    private void setDepthMax() {
        seebarDepthMax.setProgress(depthMaxProgress);
        depthMaxNum.setText(String.format(mContext.getString(R.string.depth_num), SonarStateHelper.getSonarSeekNumber(depthMaxProgress), SonarStateHelper.getUnit()));
    }

    private void setDepthMin() {
        seebarDepthMin.setProgress(depthMinProgress);
        depthMinNum.setText(String.format(mContext.getString(R.string.depth_num), SonarStateHelper.getSonarSeekNumber(depthMinProgress), SonarStateHelper.getUnit()));
    }

    private void setDepthAlertMin() {
        seekbarDepthAlertMin.setProgress(alertMinProgress);
        alertGradeMin.setText(String.format(mContext.getString(R.string.alert_level), SonarStateHelper.getSonarSeekNumber(alertMinProgress), SonarStateHelper.getUnit()));
    }

    private void setDepthAlertMax() {
        seekbarDepthAlertMax.setProgress(alertMaxProgress);
        alertGradeMax.setText(String.format(mContext.getString(R.string.alert_level), SonarStateHelper.getSonarSeekNumber(alertMaxProgress), SonarStateHelper.getUnit()));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Restores the toggles from SonarStateHelper. Any setChecked that actually changes a
        // toggle also runs onCheckedChange, which updates colours and enabled states and notifies
        // the listener.
        toggleButtonAutoDepth.setChecked(SonarStateHelper.Auto);
        toggleButtonDepthAlertMin.setChecked(SonarStateHelper.MinDepthAlert);
        toggleButtonDepthAlertMax.setChecked(SonarStateHelper.MaxDepthAlert);
        toggleButtonFishAlert.setChecked(SonarStateHelper.ArmTheFish);
        toggleButtonFishIcon.setChecked(SonarStateHelper.DrawFish);
        toggleButtonFishDepth.setChecked(SonarStateHelper.DrawFishDeep);
        toggleButtonVerticalFlasher.setChecked(SonarStateHelper.VerticalFlasher);
    }

    @OnCheckedChanged({R.id.toggle_button_auto_depth, R.id.toggle_button_depth_alert_min, R.id.toggle_button_depth_alert_max, R.id.toggle_button_fish_alert, R.id.toggle_button_fish_depth, R.id.toggle_button_fish_icon, R.id.toggle_button_vertical_flasher})
    public void onCheckedChange(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        switch (id) {
            // Auto depth on greys the manual depth labels, disables both depth bars and calls
            // setAutoDeep. Off makes them white, enables the bars again and sends the current
            // range through lockTheDeep.
            case R.id.toggle_button_auto_depth:
                int color;
                if (isChecked) {
                    color = mContext.getResources().getColor(R.color.sonar_divide_color);
                    if (mSonarFunctionSetListener != null) {
                        mSonarFunctionSetListener.setAutoDeep();
                    }
                } else {
                    color = mContext.getResources().getColor(R.color.color_white);
                    if (mSonarFunctionSetListener != null) {
                        mSonarFunctionSetListener.lockTheDeep(depthMinProgress, depthMaxProgress);
                    }
                }
                depthManual.setTextColor(color);
                depthMax.setTextColor(color);
                depthMin.setTextColor(color);
                depthMaxNum.setTextColor(color);
                depthMinNum.setTextColor(color);
                seebarDepthMax.setEnabled(!isChecked);
                seebarDepthMin.setEnabled(!isChecked);
                break;
            case R.id.toggle_button_depth_alert_min:
                // The alert toggles use the opposite colour rule: on is white and enables the bar.
                // armTheDeep receives 0 for the minimum alert or 1 for the maximum, along with the
                // stored level and the new state.
                int color1 = isChecked ? mContext.getResources().getColor(R.color.color_white) : mContext.getResources().getColor(R.color.sonar_divide_color);
                alertGradeMin.setTextColor(color1);
                seekbarDepthAlertMin.setEnabled(isChecked);
                if (mSonarFunctionSetListener != null) {
                    mSonarFunctionSetListener.armTheDeep(0, alertMinProgress, isChecked);
                }
                break;
            case R.id.toggle_button_depth_alert_max:
                int color2 = isChecked ? mContext.getResources().getColor(R.color.color_white) : mContext.getResources().getColor(R.color.sonar_divide_color);
                alertGradeMax.setTextColor(color2);
                seekbarDepthAlertMax.setEnabled(isChecked);
                if (mSonarFunctionSetListener != null) {
                    mSonarFunctionSetListener.armTheDeep(1, alertMaxProgress, isChecked);
                }
                break;
            case R.id.toggle_button_fish_alert:
                if (mSonarFunctionSetListener != null) {
                    mSonarFunctionSetListener.armTheFishes(isChecked);
                }
                break;
            case R.id.toggle_button_fish_depth:
                // Showing fish depth forces the fish icon on, and turning the icon off forces fish
                // depth off. When this changes the other toggle, the forced setChecked runs this
                // method again for it, so the listener hears about both.
                if (isChecked) {
                    toggleButtonFishIcon.setChecked(true);
                }
                if (mSonarFunctionSetListener != null) {
                    mSonarFunctionSetListener.showTheFishDeep(isChecked);
                }
                break;
            case R.id.toggle_button_fish_icon:
                if (!isChecked) {
                    toggleButtonFishDepth.setChecked(false);
                }
                if (mSonarFunctionSetListener != null) {
                    mSonarFunctionSetListener.showTheFish(isChecked);
                }
                break;
            case R.id.toggle_button_vertical_flasher:
                if (mSonarFunctionSetListener != null) {
                    mSonarFunctionSetListener.showVerticalFlasher(isChecked);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Runs for user drags and also for programmatic setProgress calls that change a value. It
        // keeps each pair ordered as values move but sends nothing to the listener.
        switch (seekBar.getId()) {
            case R.id.seebar_depth_min:
                if (i < 0) {
                    i = 0;
                }
                // The lower depth is clamped to 0..45, and if it comes within 3 of the upper, the
                // upper is pushed up. For example, a min of 45 with a max of 40 gives a max of 48.
                this.depthMinProgress = i <= 45 ? i : 45;
                setDepthMin();
                if (depthMaxProgress - seebar_depth_min_distance < depthMinProgress) {
                    depthMaxProgress = depthMinProgress + seebar_depth_min_distance;
                    setDepthMax();
                }
                break;
            case R.id.seebar_depth_max:
                // The upper depth is clamped to 3..80, and it pulls the lower down when the gap
                // drops below 3. For example, a max of 10 with a min of 9 gives a min of 7.
                if (i < seebar_depth_min_distance) {
                    i = seebar_depth_min_distance;
                }
                depthMaxProgress = i > 80 ? 80 : i;
                setDepthMax();
                if (depthMinProgress + seebar_depth_min_distance > depthMaxProgress) {
                    depthMinProgress = depthMaxProgress - seebar_depth_min_distance;
                    setDepthMin();
                }
                break;
            case R.id.seekbar_depth_alert_min:
                // The alert minimum is clamped to 1..79, which leaves room for a maximum one step
                // higher.
                if (i < 1) {
                    i = 1;
                } else if (i > 79) {
                    i = 79;
                }
                alertMinProgress = i;
                setDepthAlertMin();
                if (alertMaxProgress - alertMinProgress < 1) {
                    alertMaxProgress = alertMinProgress + 1;
                    // Only the bar is set here. Its label follows because setProgress, when the
                    // value changes, calls onProgressChanged for the max bar, and that runs
                    // setDepthAlertMax.
                    seekbarDepthAlertMax.setProgress(alertMaxProgress);
                }
                break;
            case R.id.seekbar_depth_alert_max:
                // The alert maximum is only kept at 2 or more; its upper end is whatever the bar
                // itself allows. For example, a max of 5 against a min of 5 moves the min to 4.
                if (i < 2) {
                    i = 2;
                }
                alertMaxProgress = i;
                setDepthAlertMax();
                if (alertMaxProgress - alertMinProgress < 1) {
                    alertMinProgress = alertMaxProgress - 1;
                    seekbarDepthAlertMin.setProgress(alertMinProgress);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends once per release. Either depth bar sends the whole range. Either alert bar resends
        // both alert levels with their toggle states, since a drag may have moved the partner
        // value.
        switch (seekBar.getId()) {
            case R.id.seebar_depth_min:
            case R.id.seebar_depth_max:
                if (mSonarFunctionSetListener != null) {
                    mSonarFunctionSetListener.lockTheDeep(depthMinProgress, depthMaxProgress);
                }
                break;
            case R.id.seekbar_depth_alert_min:
            case R.id.seekbar_depth_alert_max:
                if (mSonarFunctionSetListener != null) {
                    mSonarFunctionSetListener.armTheDeep(0, alertMinProgress, toggleButtonDepthAlertMin.isChecked());
                    mSonarFunctionSetListener.armTheDeep(1, alertMaxProgress, toggleButtonDepthAlertMax.isChecked());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from all four seek bars as the fragment is destroyed.
        seekbarDepthAlertMax.setOnSeekBarChangeListener(null);
        seekbarDepthAlertMin.setOnSeekBarChangeListener(null);
        seebarDepthMin.setOnSeekBarChangeListener(null);
        seebarDepthMax.setOnSeekBarChangeListener(null);
    }
}
