/*
 * An image button that toggles between play and pause states with an animated drawable. Clicks
 * notify the listener, then animate; play() and pause() animate only when a change is needed and
 * do not notify.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import com.selvovan.gcs.R;

/**
 * Play/pause button. A click starts the drawable's animation and flips the state at once; the icon
 * flips 1000 ms later.
 */
public class SonarPlayImageButton extends AppCompatImageButton{

    private static final String TAG = "SonarPlayImageButton";

    /**
     * True while paused; the button starts in the paused state.
     */
    private boolean isPauseState = true;
    private OnButtonStateChangeListener mOnButtonStateChangeListener;

    public interface OnButtonStateChangeListener{
        void OnStateChanged(boolean playState);
    }

    public SonarPlayImageButton(Context context) {
        this(context,null);
    }

    public SonarPlayImageButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackground(ContextCompat.getDrawable(getContext(),R.drawable.sonar_play_btn_bg));
        setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.sonar_play_btn));

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnButtonStateChangeListener != null){
                    // The listener gets the state from before the flip: a click in the paused
                    // state reports true and then switches to playing.
                    mOnButtonStateChangeListener.OnStateChanged(isPauseState);
                }
                doAnimation();
            }
        });
    }

    private void doAnimation(){
        // Whatever drawable is current must implement Animatable, including the pause icon set
        // later, or this cast throws.
        Animatable animatable = (Animatable) getDrawable();
        animatable.start();
        // Blocks clicks for the 1000 ms until the icon swap, but play() and pause() still run
        // during that window.
        this.setClickable(false);
        isPauseState = !isPauseState;
        // Captures the state at this moment, so each delayed swap shows the icon for the state its
        // own call produced.
        final boolean pauseState = isPauseState;
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!pauseState){
                    SonarPlayImageButton.this.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.sonar_pause_btn));
                }else{
                    SonarPlayImageButton.this.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.sonar_play_btn));
                }
                SonarPlayImageButton.this.setClickable(true);
            }
        },1000);
    }

    public void play(){
        // Calling play() while already playing does nothing; no listener call is made either way.
        if(isPauseState){
            doAnimation();
        }
    }

    public void pause(){
        if(!isPauseState){
            doAnimation();
        }
    }

    public void setOnButtonStateChangeListener(OnButtonStateChangeListener onButtonStateChangeListener) {
        this.mOnButtonStateChangeListener = onButtonStateChangeListener;
    }
}
