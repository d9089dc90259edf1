package com.raltatix.services.android.lib.drone.mission;

import com.raltatix.services.android.lib.drone.mission.item.MissionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of mission items.
 */
public class Mission {

    private final List<MissionItem> missionItems = new ArrayList<>();

    public void addMissionItem(MissionItem missionItem) {
        missionItems.add(missionItem);
    }

    public void clear() {
        missionItems.clear();
    }

    public List<MissionItem> getMissionItems() {
        return missionItems;
    }
}
