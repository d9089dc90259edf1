/*
 * A surface view from the video library that, each time the surface is switched to show video,
 * first lets the library update the surface and then paints the whole surface once in the app's
 * black color.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.selvovan.gcs.R;
import com.bravatix.vflibrary.video.VFSurfaceView;

public class VFVideoView extends VFSurfaceView {
    public VFVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.w("lzq  ", "jjjjjjj");
    }

    @Override
    public void updateVideoSurface(boolean isShowVideo) {
        Log.w("lzq  ", "jjjjjjj" + isShowVideo);
        super.updateVideoSurface(isShowVideo);
        if (isShowVideo) {
            Canvas canvas = lockCanvas();
            canvas.drawColor(getContext().getResources().getColor(R.color.black));
            // Posting releases the lock taken by lockCanvas, so the surface can be drawn to again.
            unlockCanvasAndPost(canvas);
        }
    }

}
