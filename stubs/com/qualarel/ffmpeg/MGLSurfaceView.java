/*
 * Stand-in for the surface the com.qualarel.ffmpeg player draws its frames on (an OpenGL view
 * of the native renderer): a plain GLSurfaceView.
 */
package com.qualarel.ffmpeg;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class MGLSurfaceView extends GLSurfaceView {

    public MGLSurfaceView(Context context) {
        super(context);
    }

    public MGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
