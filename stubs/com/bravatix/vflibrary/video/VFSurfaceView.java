package com.bravatix.vflibrary.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Stand-in for the video library's view (a renderer, not rebuilt): the view a VFVideo shows its
 * picture in. updateVideoSurface tells it whether a video is shown.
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

    /**
     * The picture shown; the stand-in decoder draws no frames, so while a video is shown it is a
     * blank frame of the view's size.
     */
    @Override
    public Bitmap getBitmap() {
        Bitmap frame = super.getBitmap();
        if (frame == null && mShowVideo) {
            frame = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        }
        return frame;
    }
}
