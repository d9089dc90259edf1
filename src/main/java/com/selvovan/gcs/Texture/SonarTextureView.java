package com.selvovan.gcs.Texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the picture of its SonarTextureRender and redraws whenever the renderer has taken a new
 * line, except while paused.
 */
public class SonarTextureView extends View {
    private SonarTextureRender renderer;
    private boolean paused;

    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                postInvalidate();
            }
        }
    };

    public SonarTextureView(Context context) {
        super(context);
    }

    public SonarTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(SonarTextureRender renderer) {
        this.renderer = renderer;
        renderer.setOnFrameListener(redraw);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null) {
            renderer.draw(canvas, getWidth(), getHeight());
        }
    }

    /** The current picture at the given size. */
    public Bitmap getBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (renderer != null) {
            renderer.draw(new Canvas(bitmap), width, height);
        }
        return bitmap;
    }

    public void onResume() {
        paused = false;
        postInvalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        paused = true;
        renderer = null;
    }
}
