package com.bravatix.vflibrary.video;

/**
 * Events of a VFVideo: each step is announced before (Will) and reported after (Did, with 0 for
 * success and a negative value for failure).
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
