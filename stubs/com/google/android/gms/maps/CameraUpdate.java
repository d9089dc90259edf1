/*
 * Stand-in for the Google Maps SDK's com.google.android.gms.maps.CameraUpdate (the map SDK is a renderer
 * that cannot draw here): a change that GoogleMap.moveCamera applies to its camera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(GoogleMap map, CameraPosition current);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
