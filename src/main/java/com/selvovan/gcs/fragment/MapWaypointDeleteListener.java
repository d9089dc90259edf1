/*
 * Removes the entry at the reported position from secondActivity's waypointParamses when the
 * waypoint adapter signals a deletion.
 */
package com.selvovan.gcs.fragment;

import com.selvovan.gcs.adapter.WaypointAdapter;

class MapWaypointDeleteListener implements WaypointAdapter.OnDeleteWaypointListener {
    private final MapFragment fragment;

    MapWaypointDeleteListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteWaypoint(int position) {
        fragment.secondActivity.waypointParamses.remove(position);
    }
}
