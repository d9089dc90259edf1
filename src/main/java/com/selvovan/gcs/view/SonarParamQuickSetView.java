/*
 * A quick-settings panel for the sonar with a seek bar, a show-fish toggle and a mute toggle. It
 * inflates its layout into itself and binds the child views. After that, the close button and the
 * right-hand area both hide it. Each setter pushes a value into its widget first and then attaches
 * that widget's change listener. Seek-bar changes go out through OnSonarParamChangedListener when
 * the drag ends, while the two toggles write static fields of SonarStateHelper directly.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.SonarStateHelper;
import com.selvovan.gcs.utils.show.L;

public class SonarParamQuickSetView extends ConstraintLayout {

    private static final String TAG = "SonarParamQuickSetView";

    @BindView(R.id.param_layout_title)
    TextView paramLayoutTitle;
    @BindView(R.id.param_close)
    View paramClose;
    @BindView(R.id.param_sensor_title)
    TextView paramSensorTitle;
    @BindView(R.id.param_sensor_content)
    TextView paramSensorContent;
    @BindView(R.id.param_sensor_min)
    TextView paramSensorMin;
    @BindView(R.id.sensor_seek_bar)
    AppCompatSeekBar sensorSeekBar;
    @BindView(R.id.param_sensor_max)
    TextView paramSensorMax;
    @BindView(R.id.param_sensor_layout)
    LinearLayout paramSensorLayout;
    @BindView(R.id.show_fish_title)
    TextView showFishTitle;
    @BindView(R.id.show_fish_content)
    ToggleButton showFishContent;
    @BindView(R.id.mute_title)
    TextView muteTitle;
    @BindView(R.id.mute_content)
    ToggleButton muteContent;
    @BindView(R.id.left_layout)
    ConstraintLayout leftLayout;
    @BindView(R.id.right_layout)
    View rightLayout;

    private boolean isDetachFromWindow;

    private int mStartCenterX, mStartCenterY;
    private float mStartRadius;

    /**
     * Holds the receiver of seek-bar reports; it is public and can also be set through
     * setOnSonarParamChangedListener, and a null value silences reports.
     */
    public OnSonarParamChangedListener mOnSonarParamChangedListener;

    public interface OnSonarParamChangedListener {
        /**
         * Receives the seek bar's progress once, when the user lifts their finger, not on every
         * step of a drag.
         */
        void onSeekBarChanged(int progress);

        void onShowFishChanged(boolean isShow);

        void onMuteChanged(boolean isMute);
    }

    public SonarParamQuickSetView(Context context) {
        this(context, null);
    }

    public SonarParamQuickSetView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SonarParamQuickSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run after initView, because setListener dereferences views that only the binding
        // fills in; in the other order paramClose would still be null.
        initView();
        setListener();
    }

    private void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sonar_param_quick_set, this);
        // Inflating with this as root returns this, so the views are looked up inside the panel
        // itself.
        ButterKnife.bind(this,view);
    }

    /**
     * Both targets only hide the panel; no value is reported on close.
     */
    private void setListener(){
        paramClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The centre and radius are only stored here; making the view VISIBLE is the whole visible
     * effect.
     */
    public void show(int centerX,int centerY,int radius){
        this.mStartCenterX = centerX;
        this.mStartCenterY = centerY;
        this.mStartRadius = radius;
        setVisibility(View.VISIBLE);
    }
    public void dismiss(){
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space and receives no
        // touches.
        setVisibility(View.GONE);
    }

    /**
     * Drags are not reported until this has been called at least once, since it is what attaches
     * the seek-bar listener; each call replaces the previous listener.
     */
    public void setSeekBarProgress(int progress) {
        paramSensorContent.setText(String.valueOf(progress));
        // The progress is set before the new listener is attached, so on the first call no
        // callback runs; on later calls the old listener runs and only rewrites the same text.
        sensorSeekBar.setProgress(progress);

        sensorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the number label in step with the thumb while dragging; nothing is
                // reported to the outside yet.
                paramSensorContent.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(mOnSonarParamChangedListener != null){
                    // Reads the bar's final position, so a drag from 10 to 40 through 25 produces
                    // a single report of 40.
                    mOnSonarParamChangedListener.onSeekBarChanged(seekBar.getProgress());
                }
                L.e(TAG, "seekBar: " + seekBar.getProgress());
            }
        });
    }

    public void setShowFish(boolean isShow) {
        // As with the seek bar, the checked state is applied before this call's listener exists,
        // so the initial value is not written to SonarStateHelper on the first call.
        showFishContent.setChecked(isShow);
        showFishContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning fish display off also clears DrawFishDeep; turning it back on leaves
                // DrawFishDeep as it was.
                SonarStateHelper.DrawFish = isChecked;
                if(!isChecked){
                    SonarStateHelper.DrawFishDeep = false;
                }
            }
        });
    }

    public void setIsMute(boolean isMute) {
        muteContent.setChecked(isMute);
        muteContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The mute state is written straight into the shared static field; the panel's own
                // listener is not notified.
                SonarStateHelper.mIsMute = isChecked;
            }
        });
    }

    public void setOnSonarParamChangedListener(OnSonarParamChangedListener onSonarParamChangedListener) {
        this.mOnSonarParamChangedListener = onSonarParamChangedListener;
    }

}
