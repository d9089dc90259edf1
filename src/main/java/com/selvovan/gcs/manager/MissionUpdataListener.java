/*
 * Callbacks for switching a waypoint mission to start or pause and for handling a waypoint click.
 */
package com.selvovan.gcs.manager;

public interface MissionUpdataListener {

    /**
     * 航点任务更新为开始任务
     */
    void updateToStart();
    /**
     * 航点任务更新为暂停任务
     */
    void updataToPause();
    /**
     * 航点点击处理
     */
    void wayPointClick();
}
