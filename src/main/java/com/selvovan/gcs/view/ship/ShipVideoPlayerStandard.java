/*
 * Customises the base video player with its own layout and keeps handles to its controls. The base
 * class asks getLayoutId for the layout. After the base setup, init looks up the battery, time,
 * title, progress, replay, clarity and retry views and stores them in public fields that other
 * code can read. setUp passes its arguments straight through to the base class.
 */
package com.selvovan.gcs.view.ship;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.selvovan.gcs.R;

import java.util.Timer;

public class ShipVideoPlayerStandard extends JZVideoPlayerStandard {

    /**
     * These public fields stay null until init has run, and any id the layout lacks leaves its
     * field null.
     */
    public LinearLayout batteryTimeLayout;
    public ImageView tinyBackImageView;
    public ProgressBar bottomProgressBar;
    public TextView titleTextView;

    public ImageView backButton;

    public ImageView thumbImageView;

    public ProgressBar loadingProgressBar;

    public ImageView batteryLevel;
    public TextView videoCurrentTime;

    public TextView replayTextView;

    public TextView clarity;

    private boolean brocasting = false;


    public LinearLayout mRetryLayout;

    public TextView mRetryBtn;

    public ShipVideoPlayerStandard(Context context) {
        super(context);
    }

    public ShipVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected static Timer DISMISS_CONTROL_VIEW_TIMER;

    protected Dialog mProgressDialog;
    protected Dialog mBrightnessDialog;

    protected Dialog mVolumeDialog;
    protected ProgressBar mDialogProgressBar;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;
    protected ImageView mDialogIcon;
    protected TextView mDialogVolumeTextView;
    protected ImageView mDialogVolumeImageView;
    protected ProgressBar mDialogVolumeProgressBar;
    protected TextView mDialogBrightnessTextView;
    protected ProgressBar mDialogBrightnessProgressBar;

    protected JZVideoPlayerStandard.DismissControlViewTimerTask mDismissControlViewTimerTask;
    public PopupWindow clarityPopWindow;


    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        // Adds no behaviour and forwards the arguments to the base class unchanged.
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
    }

    @Override
    public void init(Context context) {
        // Runs first because the lookups below search the view hierarchy that the base setup
        // creates from getLayoutId.
        super.init(context);
        // Each cast throws ClassCastException if the layout holds a view of a different type under
        // that id.
        batteryTimeLayout = (LinearLayout) findViewById(R.id.battery_time_layout);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress);
        titleTextView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        tinyBackImageView = (ImageView) findViewById(R.id.back_tiny);
        batteryLevel = (ImageView) findViewById(R.id.battery_level);
        videoCurrentTime = (TextView) findViewById(R.id.video_current_time);
        replayTextView = (TextView) findViewById(R.id.replay_text);
        clarity = (TextView) findViewById(R.id.clarity);
        mRetryBtn=(TextView)findViewById(R.id.retry_btn);
        mRetryLayout=(LinearLayout)findViewById(R.id.retry_layout);
    }

    @Override
    public int getLayoutId() {
        // The base class builds the player from this layout, so every id that init looks up is
        // resolved against it.
        return R.layout.ship_video_standard_view;
    }
}
