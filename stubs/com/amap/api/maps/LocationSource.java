/*
 * Stand-in for the AMap 3D map SDK's com.amap.api.maps.LocationSource (the map SDK is a renderer
 * that cannot draw here): the app's position source for the map's my-location layer.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
