package com.selvovan.gcs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvovan.gcs.R;

/**
 * Pause/continue and stop buttons of a running mission on the flight screen. status tells which
 * mission they control (the screen uses 1 waypoints, 3 circle, 5 follow-me); follow-me has no
 * pause button (setVisablePause(false)). bitmapStatus true means the mission is paused, so the
 * first button shows "continue"; false shows "pause".
 * A tap on the first button calls startFucntion (getPause() tells whether it asks to pause); a tap
 * on stop calls stopFunction, or onlyStopFunction when there is no pause button.
 */
public class StartAndStopView extends LinearLayout implements View.OnClickListener {

    private final ImageView pauseBtn;
    private final ImageView stopBtn;
    private int status;
    private boolean visiablePause = true;
    private boolean bitmapStatus;
    private StartAndStop listener;

    public StartAndStopView(Context context) {
        this(context, null);
    }

    public StartAndStopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pauseBtn = new ImageView(context);
        stopBtn = new ImageView(context);
        pauseBtn.setImageResource(R.mipmap.fly_log_pause);
        stopBtn.setImageResource(R.mipmap.video_stop);
        addView(pauseBtn);
        addView(stopBtn);
        pauseBtn.setOnClickListener(this);
        stopBtn.setOnClickListener(this);
    }

    public void setStartAndStopListener(StartAndStop listener) {
        this.listener = listener;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getVisiablePause() {
        return visiablePause;
    }

    public void setVisablePause(boolean visiable) {
        visiablePause = visiable;
        pauseBtn.setVisibility(visiable ? VISIBLE : GONE);
    }

    public boolean getBitmapStatus() {
        return bitmapStatus;
    }

    public void setBitmapStatus(boolean paused) {
        bitmapStatus = paused;
        pauseBtn.setImageResource(paused ? R.mipmap.fly_log_play : R.mipmap.fly_log_pause);
    }

    /** true when a tap on the first button asks to pause (the mission is running). */
    public boolean getPause() {
        return !bitmapStatus;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == pauseBtn) {
            listener.startFucntion();
        } else if (visiablePause) {
            listener.stopFunction();
        } else {
            listener.onlyStopFunction();
        }
    }

    public static abstract class StartAndStop {
        public void startFucntion() {
        }

        public void stopFunction() {
        }

        public void onlyStopFunction() {
        }
    }
}
