/*
 * A panel with two seek bars, one for a height and one for a time, each shown live in a text view,
 * plus submit, delete and outside-tap handling. Height is held at 5 or more: a lower bar value is
 * pushed back to 5 and reported as 5. Submit sends the last height and time to the SetHeightAgent,
 * delete calls its delete, and a click on the outer layout calls ICloseWindow when one is set.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvovan.gcs.R;

/**
 * 设置高度和时间的窗口
 *
 */
public class SetHeightWindow extends FrameLayout implements View.OnClickListener {
    private TextView heightText;
    private TextView timeText;

    private SeekBar heightSeekbar;
    private SeekBar timeSeekbar;

    private TextView submitText;
    private TextView deleteText;
    private SetHeightAgent setHeightAgent;

    private View parent_layout;
    private View windowContent;

    /**
     * The last values shown; both stay 0 until their bar reports a change or setProgressBar runs.
     */
    private int heightValue;
    private int timeValue;

    private final int minValue = 5;
    /**
     * Stored for callers; nothing in this class reads it.
     */
    private int index;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public SetHeightWindow(@NonNull Context context) {
        super(context);
        init();
    }

    public SetHeightWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SetHeightWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SetHeightWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    public void setHeightListener(SetHeightAgent setHeightAgent) {
        this.setHeightAgent = setHeightAgent;
    }

    /**
     * Every constructor ends here, so views are found and listeners attached however the panel is
     * built.
     */
    public void init() {
        View contentView = View.inflate(this.getContext(), R.layout.pv_set_height_pop_layout, this);
        initView(contentView);
        setListener();
    }

    private void initView(View view) {
        heightText = (TextView) view.findViewById(R.id.height_value);
        timeText = (TextView) view.findViewById(R.id.time_value);

        heightSeekbar = (SeekBar) view.findViewById(R.id.set_height_seekbar);
        timeSeekbar = (SeekBar) view.findViewById(R.id.set_time_seekbar);

        submitText = (TextView) view.findViewById(R.id.submit_text);
        deleteText = (TextView) view.findViewById(R.id.delete_text);

        parent_layout = view.findViewById(R.id.pv_heightset_parent_layout);
        windowContent = view.findViewById(R.id.window_content);

    }

    private void setListener() {
        // Returning true claims every touch on the content area, so the gesture is not passed on
        // to the view behind it.
        windowContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        heightSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // setProgress calls this listener again with 5, and the clamp on the next line
                // gives 5 in this pass as well, so the text never shows a value below 5. For a bar
                // value of 2 the bar jumps to 5 and heightValue is 5.
                if (i < minValue) {
                    seekBar.setProgress(minValue);
                }
                int progress = i < minValue ? minValue : i;

                heightValue = progress;
                heightText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        timeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The time has no floor; 0 passes through as is.
                timeValue = i;
                timeText.setText("" + timeValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        submitText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        parent_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The agent is called without a null check, so setHeightListener must have been called
        // before submit or delete is tapped.
        switch (view.getId()) {
            case R.id.submit_text://提交监听
                setHeightAgent.submit(heightValue, timeValue);
                break;
            case R.id.delete_text://删除监听
                setHeightAgent.delete();
                break;
            case R.id.pv_heightset_parent_layout:
                if (iCloseWindow != null) {
                    iCloseWindow.close();
                }
                break;
        }
    }

    /**
     * Only the height bar is set; the time bar and timeValue keep what they had.
     */
    public void setProgressBar(int startAltitude) {
        int altitude = startAltitude < minValue ? minValue : startAltitude;
        heightSeekbar.setProgress(altitude);
        // Set after setProgress, so the text and heightValue match the bar. Passing
        // 3 shows 5 with the bar at 5.
        heightText.setText(String.valueOf(altitude));
        heightValue = altitude;
    }


    /**
     * Called when the outer layout is clicked.
     */
    public interface ICloseWindow {
        void close();
    }

    ICloseWindow iCloseWindow;

    public void setOnCloseWindow(ICloseWindow iCloseWindow) {
        this.iCloseWindow = iCloseWindow;
    }


    /**
     * Both methods do nothing here; a subclass overrides the ones it needs.
     */
    public static class SetHeightAgent {
        public void submit(int height, int time) {

        }

        public void delete() {

        }

    }

}
