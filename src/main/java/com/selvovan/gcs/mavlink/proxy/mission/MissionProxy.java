/*
 * Works out a mission's flight path from its waypoint items and the total planar length of that
 * path. getMissionLength asks getPathPoints for the ordered coordinates, then adds the 2D distance
 * between each consecutive pair. Items of any other type are dropped from the path, so they add no
 * length.
 */
package com.selvovan.gcs.mavlink.proxy.mission;

import com.raltatix.services.android.lib.coordinate.LatLong;
import com.raltatix.services.android.lib.drone.mission.Mission;
import com.raltatix.services.android.lib.drone.mission.item.MissionItem;
import com.raltatix.services.android.lib.drone.mission.item.spatial.Waypoint;
import com.raltatix.services.android.lib.util.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MissionProxy {

	public double getMissionLength(final Mission mission){
        final List<LatLong> points = getPathPoints(mission);
        double length = 0;
        // With zero or one point the loop never runs and the length stays 0; three points A, B, C
        // give d(A,B) + d(B,C).
        if (points.size() > 1) {
            for (int i = 1; i < points.size(); i++) {
                length += MathUtils.getDistance2D(points.get(i - 1), points.get(i));
            }
        }

        return length;
    }

	public List<LatLong> getPathPoints(final Mission mission) {
		final List<LatLong> pathPoints;

		final List<MissionItem> missionItems = mission.getMissionItems();
		if (missionItems.isEmpty()) {
			// An empty mission yields the shared immutable empty list, so callers must not add to
			// the result in that case.
			pathPoints = Collections.emptyList();
		} else {
			pathPoints = new ArrayList<>();
			for (int i = 0; i < missionItems.size(); i++) {
				final MissionItem missionItem = missionItems.get(i);

				// Only WAYPOINT items go into the path, in mission order; every other type falls
				// to default and is skipped.
				switch (missionItem.getType()) {

					case WAYPOINT:
						// The cast holds only while items reporting type WAYPOINT are Waypoint
						// instances.
						pathPoints.add(((Waypoint) missionItem).getCoordinate());
						break;

					default:
						break;
				}
			}
		}

		return pathPoints;
	}
}
