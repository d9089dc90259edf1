/*
 * A lazily created single instance that receives video events for whichever VFVideo is handed to
 * setVfVideo. That setter also registers the instance as the video's listener and passes 60 to
 * SetCloseAfterLostFrame.
 */
package com.selvovan.vfsdk;

import com.bravatix.vflibrary.video.VFVideo;

public class VFPlayController extends VFPlayCallback {

    private static VFPlayController vfPlayController;

    private VFVideo vfVideo;

    public void setVfVideo(VFVideo vfVideo) {
        this.vfVideo = vfVideo;
        this.vfVideo.SetVideoListener(this);

        // 丢帧后关闭视频
        vfVideo.SetCloseAfterLostFrame(60);
    }

    private VFPlayController() {

    }

    public static VFPlayController getInstance() {
        if (vfPlayController == null) {
            vfPlayController = new VFPlayController();
        }
        return vfPlayController;
    }
}
