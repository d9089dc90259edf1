/*
 * Inflates a side menu of video controls (two toggle buttons, a circular progress control and two
 * layout areas) and routes each of their clicks to a replaceable delegate. Construction inflates
 * the layout into this view, then looks up the five children, then registers this view as their
 * click listener, so the lookups must come before listener registration. Callers reach the toggles
 * and the progress control through getters and can enable or disable the controls one at a time or
 * as a group.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.selvovan.gcs.R;

public class VideoMenuView extends RelativeLayout implements View.OnClickListener {

    /**
     * Null until setDelegate is called; while it is null, onClick drops every click.
     */
    private VideoMenuDelegate mDelegate;
    private ToggleButton mToggleButton;
    private ToggleButton mToggleDecode;
    private CircleProgress video_camera_start;
    private RelativeLayout rltMedia, rltSetting;

    public void setDelegate(VideoMenuDelegate delegate) {
        mDelegate = delegate;
    }

    public VideoMenuView(Context context) {
        this(context, null);
    }

    public VideoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children directly, which the
        // findViewById lookups in initView depend on.
        LayoutInflater.from(context).inflate(R.layout.gcs_videomenuview_layout, this);
        initView();
        setListener();
    }

    public CircleProgress getVideoCameraStartAndEnd() {
        return video_camera_start;
    }

    public void onStartCameraAnim() {
        video_camera_start.startCartoom(0.5f);
    }

    public ToggleButton getToggleButton() {
        return mToggleButton;
    }

    public ToggleButton getToggleDecode() {
        return mToggleDecode;
    }

    public void setTbEnabled(boolean isopen) {
        mToggleButton.setEnabled(isopen);
    }

    private void initView() {
        mToggleDecode = getViewById(R.id.right_video_decode);
        mToggleButton = getViewById(R.id.right_video_tb);
        video_camera_start = getViewById(R.id.video_camera_start);
        rltMedia = getViewById(R.id.right_video_ablum);
        rltSetting = getViewById(R.id.right_video_setting);
    }

    private void setListener() {
        mToggleDecode.setOnClickListener(this);
        mToggleButton.setOnClickListener(this);
        video_camera_start.setOnClickListener(this);
        rltMedia.setOnClickListener(this);
        rltSetting.setOnClickListener(this);
    }

    /**
     * The cast is unchecked and resolves to whatever type the caller assigns the result to, so a
     * wrong view type for an id fails with ClassCastException at the assignment.
     */
    protected <VT extends View> VT getViewById(@IdRes int id) {
        return (VT) findViewById(id);
    }


    /**
     * Unlike setTbEnabled, which touches only the main toggle, this switches all five clickable
     * children together.
     */
    public void setCanClicked(boolean canClicked) {
        mToggleButton.setEnabled(canClicked);
        mToggleDecode.setEnabled(canClicked);
        video_camera_start.setEnabled(canClicked);
        rltMedia.setEnabled(canClicked);
        rltSetting.setEnabled(canClicked);
    }


    @Override
    public void onClick(View v) {
        if (mDelegate != null) {
            // Dispatches on view id; an id not matched by any branch does nothing.
            int i = v.getId();
            if (i == R.id.right_video_decode) {
                mDelegate.onToggleDecodeOpenAndClose();
            } else if (i == R.id.right_video_tb) {
                mDelegate.onToggleButtonOpenAndClose();
            } else if (i == R.id.video_camera_start) {
                mDelegate.onVideoSwitchCamera();
            } else if (i == R.id.right_video_ablum) {
                mDelegate.onOpenMedia();
            } else if (i == R.id.right_video_setting) {
                mDelegate.onOpenSetting();
            }
        }
    }


    /**
     * Every callback is an empty default, so a caller subclasses this and overrides only the
     * events it needs; onVideoSmallSmopBigView is not fired by this view's click handler.
     */
    public static class VideoMenuDelegate {

        public void onToggleDecodeOpenAndClose() {
        }

        public void onToggleButtonOpenAndClose() {

        }

        public void onVideoSwitchCamera() {

        }

        public void onVideoSmallSmopBigView() {

        }

        public void onOpenMedia() {

        }

        public void onOpenSetting() {

        }
    }
}
