/*
 * A TextureView that stores the constructing Context and exposes a public MediaPlayer field, never
 * assigned here, for callers to set.
 */
package com.selvovan.gcs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.TextureView;

@SuppressLint("NewApi")
public class GCSTextureView extends TextureView {

    public Context mContext;

    public MediaPlayer mMediaPlayer;



    public GCSTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }
}
