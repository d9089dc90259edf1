package com.selvovan.powersdk.callback;

/**
 * Waypoint mission listeners: upload/download, run progress, start/stop and arm actions.
 */
public class MissionCallback {

    public interface MissionListener {
        void onMissionSendSuccess();

        void onMissionSendFailed();

        void onMissionSendTimeout();

        void onMissionReceiveSuccess();

        void onMissionDownloadSuccess();

        void onMissionDownloadFailed();

        void onMissionClearSuccess();

        void onMissionCurrent();
    }

    public interface MissionRunListener {
        void onMissionRunCurrent(int seq);

        void onMissionRunReached(int seq);
    }

    public interface StartWaypointListener {
        void onWaypointStart();

        void onWaypointStop();

        void onWaypointTimeout();
    }

    public interface MissionActionListener {
        void onMissionActionArm();

        void onMissionActionDisarm();

        void onMissionActionTimeout();

        void onMissionActionUnknown();
    }
}
