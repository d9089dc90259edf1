package com.selvovan.gcs.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

import java.io.IOException;

/**
 * Full-screen player of the intro video: plays the given asset on a surface, with a close button
 * (top right) and a skip button (bottom right) reported through onCloseOrJumpListener.
 */
public class FocePlayer extends RelativeLayout implements SurfaceHolder.Callback {

    public interface onCloseOrJumpListener {
        void onClose();

        void onJump();
    }

    private final MediaPlayer player = new MediaPlayer();
    private final SurfaceView surfaceView;
    private onCloseOrJumpListener listener;
    private boolean prepared;
    private boolean preparing;
    private boolean released;

    public FocePlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        surfaceView = new SurfaceView(context);
        LayoutParams surfaceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        surfaceParams.addRule(CENTER_IN_PARENT);
        addView(surfaceView, surfaceParams);
        surfaceView.getHolder().addCallback(this);

        ImageView close = new ImageView(context);
        close.setImageResource(R.mipmap.icon_close_edit);
        close.setContentDescription(getResources().getString(R.string.close));
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(ALIGN_PARENT_TOP);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        closeParams.setMargins(margin, margin, margin, margin);
        addView(close, closeParams);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        TextView jump = new TextView(context);
        jump.setText(R.string.foce_jump);
        jump.setTextColor(Color.WHITE);
        jump.setGravity(Gravity.CENTER);
        jump.setPadding(margin, margin / 2, margin, margin / 2);
        LayoutParams jumpParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        jumpParams.addRule(ALIGN_PARENT_BOTTOM);
        jumpParams.addRule(ALIGN_PARENT_RIGHT);
        jumpParams.setMargins(margin, margin, margin, margin);
        addView(jump, jumpParams);
        jump.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onJump();
                }
            }
        });

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
            }
        });
    }

    /** The video to play; it starts once the surface is ready. */
    public void setAss(AssetFileDescriptor afd) throws IOException {
        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
    }

    public void setOnCloseOrJumpListener(onCloseOrJumpListener listener) {
        this.listener = listener;
    }

    /** Stops playback and frees the player; the view cannot play again. */
    public void destroyAll() {
        if (released) {
            return;
        }
        released = true;
        surfaceView.getHolder().removeCallback(this);
        if (prepared) {
            player.stop();
        }
        player.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (released) {
            return;
        }
        player.setDisplay(holder);
        if (!prepared && !preparing) {
            preparing = true;
            player.prepareAsync();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (!released && prepared) {
            player.setDisplay(null);
        }
    }
}
