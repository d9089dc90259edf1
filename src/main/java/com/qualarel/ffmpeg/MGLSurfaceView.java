package com.qualarel.ffmpeg;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The surface the live stream player draws its frames on.
 */
public class MGLSurfaceView extends GLSurfaceView {

    public MGLSurfaceView(Context context) {
        super(context);
    }

    public MGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
