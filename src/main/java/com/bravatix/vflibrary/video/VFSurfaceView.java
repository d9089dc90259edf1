package com.bravatix.vflibrary.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The view a VFVideo shows its picture in. updateVideoSurface tells it whether a video is shown.
 */
public class VFSurfaceView extends TextureView {
    private boolean mShowVideo;

    public VFSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateVideoSurface(boolean isShowVideo) {
        mShowVideo = isShowVideo;
    }

    public boolean isShowVideo() {
        return mShowVideo;
    }
}
