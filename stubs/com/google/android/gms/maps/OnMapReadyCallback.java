/*
 * Stand-in for the Google Maps SDK's com.google.android.gms.maps.OnMapReadyCallback (the map SDK
 * is a renderer that cannot draw here): told by MapView.getMapAsync when its map can be used.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
