/*
 * Single view that acts as either a record button or a play/pause button. It shows its state only
 * through its background image and reports taps to an OnHistoryFunctionButtonClickListener. The
 * mode set by changeTheUIState chooses which pair of callbacks a tap can fire, and isRecording or
 * isPlaying chooses which one. A tap never flips those flags, so the host must call
 * setTheRecordeState or setThePlayState after acting, or the next tap fires the same callback
 * again.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selvovan.gcs.R;

public class HistoryButton extends View implements View.OnClickListener {
    private boolean isRecording, isPlaying;
    private OnHistoryFunctionButtonClickListener listener;
    /**
     * Starts true, so a new button is in record mode until changeTheUIState changes it.
     */
    private boolean in_record_mode = true;


    public HistoryButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run before this body, so in_record_mode is true here and the
        // record-start image is always applied.
        if (in_record_mode) {
            setTheRecordeState(false);
        } else {
            setThePlayState(false);
        }
        setOnClickListener(this);

    }


    public void setOnRecondingListener(OnHistoryFunctionButtonClickListener listener) {
        this.listener = listener;
    }

    public void setTheRecordeState(boolean state) {
        this.isRecording = state;
        // The background change is posted to the view's queue and runs on the UI thread. The task
        // reads the field when it runs, so if several calls queue up, every task shows the latest
        // state.
        this.post(new Runnable() {
            @Override
            public void run() {
                if (isRecording) {
                    setBackgroundResource(R.mipmap.record_stop_img);
                } else {
                    setBackgroundResource(R.mipmap.record_start_img);
                }
            }
        });


    }

    public void setThePlayState(boolean playState) {
        this.isPlaying = playState;
        this.post(new Runnable() {
            @Override
            public void run() {
                if (!isPlaying) {
                    setBackgroundResource(R.mipmap.sonar_play);
                } else {
                    setBackgroundResource(R.mipmap.sonar_pause);
                }
            }
        });

    }

    /**
     * mode==0 录制模式
     * 其他 回放模式
     */
    public void changeTheUIState(int mode) {
        // Switching mode also resets that mode's state. For example, changeTheUIState(1) shows the
        // play image with isPlaying false, so the next tap fires onPlaying.
        if (mode == 0) {
            in_record_mode = true;
            setTheRecordeState(false);
        } else {
            in_record_mode = false;
            setThePlayState(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap is ignored. Otherwise, recording fires onStopRecording, idle
        // fires onRecording, playing fires onPausePlaying and paused fires onPlaying.
        if (in_record_mode) {
            if (isRecording) {
                if (listener != null) {
                    listener.onStopRecording();
                }
            } else {
                if (listener != null) {
                    listener.onRecording();
                }
            }
        } else {
            if (isPlaying) {
                if (listener != null) {
                    listener.onPausePlaying();
                }
            } else {
                if (listener != null) {
                    listener.onPlaying();
                }
            }
        }
    }

    public interface OnHistoryFunctionButtonClickListener {
        void onRecording();

        void onStopRecording();

        void onPlaying();

        void onPausePlaying();

    }

}
