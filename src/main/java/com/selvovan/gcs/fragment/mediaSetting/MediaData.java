/*
 * EventBus message naming the tab index, 0 to 2, whose list should refresh.
 */
package com.selvovan.gcs.fragment.mediaSetting;

public class MediaData {

    public int updataViewPosition = -1;

    public MediaData(int updataViewPosition) {
        this.updataViewPosition = updataViewPosition;
    }
}
