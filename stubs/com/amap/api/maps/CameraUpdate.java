/*
 * Stand-in for the AMap 3D map SDK's com.amap.api.maps.CameraUpdate (the map SDK is a renderer
 * that cannot draw here): a change that AMap.moveCamera/animateCamera applies to its camera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(AMap map, CameraPosition current);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
