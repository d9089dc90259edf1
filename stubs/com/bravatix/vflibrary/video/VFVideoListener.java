package com.bravatix.vflibrary.video;

/**
 * Stand-in for the video library's listener: the events of a VFVideo. Each step is announced
 * before (Will) and reported after (Did, with 1 for success and 0 for failure).
 */
public interface VFVideoListener {
    void onVFVideoWillOpen();

    void onVFVideoDidOpen(int result);

    void onVFVideoWillClose();

    void onVFVideoDidClose(int result);

    void onVFVideoWillDrawFrame();

    void onVFVideoDidDrawFrame(int result);

    void onVFVideoWillStartRecord();

    void onVFVideoDidStartRecord(int result);

    void onVFVideoWillStopRecord();

    void onVFVideoDidStopRecord(int result);

    void onVFVideoWillTakeScreenShot();

    void onVFVideoDidTakeScreenShot(int result);
}
