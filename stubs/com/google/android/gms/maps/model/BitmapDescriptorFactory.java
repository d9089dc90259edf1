/*
 * Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.BitmapDescriptorFactory
 * (the map SDK is a renderer that cannot draw here): wraps a Bitmap or a resource id.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
