/*
 * Plays a video from an asset file descriptor inside a SurfaceView and loops it, with a close
 * button that stops playback and notifies a listener. setAss must supply the descriptor before the
 * surface exists, because each surfaceCreated builds a fresh MediaPlayer from it and prepares it
 * asynchronously; onPrepared then calls playvideo. When the surface is destroyed, the player's
 * position is saved in stopPostion and the player is released, so the next surfaceCreated resumes
 * from that position. onCompletion resets stopPostion to -100 and calls playvideo, which starts
 * the finished player again from the beginning.
 */
package com.selvovan.gcs.ui.aty.water;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ScreenUtils;

import java.io.IOException;

public class WaterAttitudePlayer extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    private SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    /**
     * Read by surfaceCreated; if it is still null there, the setDataSource call throws
     * NullPointerException, which the IOException catch does not handle.
     */
    AssetFileDescriptor afd;

    public int video_position = 0;
    /**
     * Becomes true only on the first-play branch of playvideo; the resume branch reads it to
     * decide whether to keep playing after seeking.
     */
    private boolean isPlaying = false;
    private TextView closeBtn;
    private ScreenUtils screenUtils;
    private onCloseOrJumpListener onCloseOrJumpListener;

    public WaterAttitudePlayer(@NonNull Context context) {
        this(context, null);
    }

    public WaterAttitudePlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterAttitudePlayer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);

        init();
    }


    private void init()
    {


        screenUtils = new ScreenUtils(WaterAttitudePlayer.this.getContext());

        View view = inflate(getContext(), R.layout.gcs_water_attitude_layout, this);

        surfaceView = (SurfaceView) view.findViewById(R.id.mn_palyer_surfaceView);
        closeBtn = (TextView)view.findViewById(R.id.close_btn);

        closeBtn.setOnClickListener(this);
        initSurfaceView();

    }

    private void initSurfaceView() {

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(this);
    }

    /**
     * 开始播放并跳转到指定位置
     *
     * @param curent 播放位置（毫秒）
     */
    public void resume(int curent) {

        // Needs mediaPlayer to have been set by surfaceCreated; it starts and then seeks, so
        // resume(5000) plays on from 5000 ms.
        mediaPlayer.start();
        mediaPlayer.seekTo(curent);
    }

    public void setAss(AssetFileDescriptor afd) throws IOException {

        this.afd = afd;
    }

    public void playvideo() {

        // Does nothing until surfaceCreated has built a player, and after surfaceDestroyed or
        // destroyAll has cleared it.
        if (mediaPlayer != null) {
            // -100 means no saved position: it is the initial value and the value onCompletion
            // sets, so the player simply starts.
            if (stopPostion == -100) {
                mediaPlayer.start();
                isPlaying = true;
            } else {
                // Resume path after the surface is re-created: stopPostion holds the position
                // taken in surfaceDestroyed, for example 12000 ms, and the player seeks there,
                // then keeps playing or pauses according to isPlaying.
                mediaPlayer.start();
                mediaPlayer.seekTo(stopPostion);
                if (isPlaying) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer.pause();
                }
            }
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clearing the saved position sends playvideo down the plain start branch; start on a
        // completed MediaPlayer plays from the beginning again, so the video loops.
        stopPostion = -100;
        playvideo();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion
        // and playback is not restarted on the errored player.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        playvideo();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new player for each surface, because surfaceDestroyed releases the previous one.
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDisplay(holder);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        try {
            // An IOException is printed and not rethrown.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns at once; onPrepared calls playvideo once the player is ready.
        mediaPlayer.prepareAsync();


    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    private int stopPostion = -100;

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (mediaPlayer != null) {
            // The position is read before release so the next prepare pass can seek back to it
            // through playvideo.
            stopPostion = mediaPlayer.getCurrentPosition();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing needs a listener: with none set the click does nothing, and with one the player
        // is torn down before onClose is called.
        if (id == R.id.close_btn) {
            if (onCloseOrJumpListener != null) {
                destroyAll();
                onCloseOrJumpListener.onClose();
            }
        }
    }

    public interface onCloseOrJumpListener
    {
        void onJump();
        void onClose();
    }

    public void setOnCloseOrJumpListener(WaterAttitudePlayer.onCloseOrJumpListener onCloseOrJumpListener)
    {
        this.onCloseOrJumpListener = onCloseOrJumpListener;
    }
    public void destroyAll() {

        // Stops and releases the player and its surface only if a player exists; nulling
        // mediaPlayer makes later playvideo calls do nothing.
        if (mediaPlayer != null) {

            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            surfaceView.destroyDrawingCache();
            surfaceView.getHolder().getSurface().release();
        }
        destroyDrawingCache();

    }
}
