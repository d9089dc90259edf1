package com.qualarel.ffmpeg;

/**
 * Player events delivered to the host. In onFFRecordStatus and onFFRenderStatus the int is 1 for
 * yes or ok and 0 for no or fail.
 */
public interface FFmpegListener {

    void onConnectTimeout();
    /**
     * 连接状态
     * @param status
     */
    void onFFConnStatus(int status);
    /**
     * Called when the data source has been loaded, with the error if any
     * and the stream infos.
     */
    void onFFDataSourceLoaded(FFmpegError error, FFmpegStreamInfo[] mediaInfos);

    /**
     * Function called when current playback position change.
     *
     * @param total       current playback position
     * @param buffer      buffered data up to this time
     * @param isKeyFrames is real update time
     */
    void onFFUpdateTime(long total, long buffer, boolean isKeyFrames);


    /**
     * Seek, resume and pause report problems through a NotPlayingException argument, not by
     * throwing.
     */
    void onFFSeeked(NotPlayingException e);

    /**
     * Called after playback was stared
     */
    void onFFResume(NotPlayingException e);

    /**
     * Called after playback was paused
     */
    void onFFPause(NotPlayingException e);

    /*当前的ffmpeg直播流是否有数据返回，0:没有，1:有*/
    void onFFRecordStatus(int status);
    /*--当前的视频渲染OK返回回调  1:ok  0:fail------>*/
    void onFFRenderStatus(int status);
    void onFFStop();
    void onFrameUpdate(int order);
}
