/*
 * Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.BitmapDescriptor (the map
 * SDK is a renderer that cannot draw here): holds the marker image as a Bitmap or a resource id.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
