/*
 * Stand-in for the Google Maps SDK's com.google.android.gms.maps.LocationSource (the map SDK is a renderer
 * that cannot draw here): the app's position source for the map's my-location layer.
 */
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
