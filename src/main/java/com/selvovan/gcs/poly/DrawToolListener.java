/*
 * Groups the callback interfaces for the drawing tools. OnDrawInfoListener receives safe-rectangle
 * corners, and OnMarkerListener receives waypoint and safe-area events with AMap coordinates.
 * OnGoogleMarkerListener mirrors it with the imported Google Maps LatLng.
 */
package com.selvovan.gcs.poly;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class DrawToolListener {
    public interface OnDrawInfoListener {
        void onEnvelopePoints(List<com.amap.api.maps.model.LatLng> latLngs);

    }

    public interface OnMarkerListener {

        void onMarkerAdd(com.amap.api.maps.model.LatLng latLng);

        void onMarkerSelect(int position);

        void onMarkerClear();

        void onCloseSafe();

        /**
         * DrawTool passes type 0 here when a tap would exceed 50 waypoints.
         */
        void onMarkerOffLimate(int type);

        void clickMarkerButBigMap();

        void onClickEvent();
    }

    public interface OnGoogleMarkerListener {

        void onMarkerAdd(LatLng latLng);

        void onMarkerSelect(int position);

        void onMarkerClear();

        void onCloseSafe();

        void clickMarkerButBigMap();

        void onClickEvent();

        /**
         * The first way point of an empty list is about to be added.
         */
        default void onMarkerFirst() {
        }

        /**
         * Way point position was dragged to latLng.
         */
        default void onMarkerMove(int position, LatLng latLng) {
        }
    }

}
