/*
 * Adapts FFmpeg player callbacks for the underwater view, forwarding only data-source load,
 * connection status and render status. Loading without error sends code 16 with -1 to the
 * UnderWaterViewChangeListener. Connection status 0 sends 16, status 1 sends 17, and render status
 * 1 calls OnFFRenderListener.renderSuccess. The stop and start branches share the
 * isStopFFConnStatus flag, so repeated stops produce one notification until a start resets it. All
 * other callbacks have empty bodies.
 */
package com.selvovan.gcs.ui.controller.water;

import android.content.Context;

import com.qualarel.ffmpeg.FFmpegError;
import com.qualarel.ffmpeg.FFmpegListener;
import com.qualarel.ffmpeg.FFmpegStreamInfo;
import com.qualarel.ffmpeg.NotPlayingException;
import com.selvovan.gcs.view.water.UnderWaterViewChangeListener;

public class FFmpegController implements FFmpegListener {

    private static final String TAG = "FFmpegController";

    private Context mContext;
    private UnderWaterViewChangeListener mUnderWaterViewChangeListener;
    /**
     * Set when a stop has been forwarded and cleared on each start.
     */
    private boolean isStopFFConnStatus = false;

    private OnFFRenderListener mRenderListener;

    public FFmpegController(Context context) {
        mContext = context;
    }

    public void setmUnderWaterViewChangeListener(UnderWaterViewChangeListener lostListener) {
        mUnderWaterViewChangeListener = lostListener;
    }

    @Override
    public void onFFDataSourceLoaded(FFmpegError error, FFmpegStreamInfo[] infos) {
        // A non-null error skips the notification entirely.
        if (error == null) {
            mUnderWaterViewChangeListener.onUnderWaterViewChange(16, -1);
        }
    }

    @Override
    public void onConnectTimeout() {
    }

    @Override
    public void onFFUpdateTime(long currentTime, long totalDuration, boolean isPause) {

    }

    @Override
    public void onFFStop() {

    }

    @Override
    public void onFFPause(NotPlayingException e) {

    }

    @Override
    public void onFFResume(NotPlayingException e) {

    }

    @Override
    public void onFFSeeked(NotPlayingException e) {

    }

    @Override
    public void onFrameUpdate(int currentFrame) {

    }

    /**
     * 由 isStopFFConnStatus 控制是否需要更新
     * isStopFFconnStatus:true，下次播放时将isStopFFconnStatus为false
     * isStopFFconnStatus:false，表示已经通知过，无需重复操作；
     */
    @Override
    public void onFFConnStatus(int statusCode) {
        switch (statusCode) {
            case 0:   //播放停止
                // A second stop before any start is swallowed: for statuses 0, 0 the listener sees
                // a single 16.
                if (!isStopFFConnStatus && mUnderWaterViewChangeListener != null) {
                    mUnderWaterViewChangeListener.onUnderWaterViewChange(16, null, 0);
                    isStopFFConnStatus = true;
                }
                break;
            case 1:       //播放开始
                if (mUnderWaterViewChangeListener != null) {
                    mUnderWaterViewChangeListener.onUnderWaterViewChange(17, null, 0);
                }
                // Reset whether or not a listener is set, so the next stop after this start is
                // forwarded.
                isStopFFConnStatus = false;
                break;
        }
    }

    @Override
    public void onFFRenderStatus(int statusCode) {
        // Only status 1 with a listener set triggers renderSuccess.
        if(statusCode ==1 && mRenderListener != null)
            mRenderListener.renderSuccess();
    }

    @Override
    public void onFFRecordStatus(int statusCode) {

    }

    public OnFFRenderListener getRenderListener() {
        return mRenderListener;
    }

    public void setRenderListener(OnFFRenderListener listener) {
        this.mRenderListener = listener;
    }


    public boolean isRenderSuccess = false;


    public interface OnFFRenderListener {
        public void renderSuccess();
    }
}
