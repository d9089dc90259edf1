package com.selvovan.gcs.fragment.googlemap;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.raltatix.services.android.lib.coordinate.LatLong;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.SecondActivity;
import com.selvovan.gcs.fragment.DPMap;
import com.selvovan.gcs.fragment.MapFragment;
import com.selvovan.gcs.fragment.dialogfragment.WaypointSettingsDFragment;
import com.selvovan.gcs.model.WaypointParams;
import com.selvovan.gcs.view.PaintView;

import java.util.ArrayList;
import java.util.List;

/**
 * The flight screen's Google map, for users outside China: the map with its controls
 * (MapFragment) over it. Taps on the map go to the controls in the current draw mode; a tap on a
 * waypoint opens its settings; the fence is drawn as a rectangle on a PaintView over the map.
 */
public class GoogleMapFragment extends Fragment implements DPMap {

    private MapFragment uiFragment = new MapFragment();

    private MapView mapView;
    private GoogleMap aMap;
    private PaintView paintView;
    private int drawMode = DRAW_NONE;
    /** Icons of the aircraft, take-off, controller, return and chosen return point markers. */
    private static final int[] MARKER_ICONS = {R.drawable.map_plane_location, R.drawable.map_user_home_location,
            R.drawable.map_tap_marker, R.drawable.map_user_home_location, R.drawable.map_tap_marker};
    private final Marker[] markers = new Marker[5];
    private final List<Marker> waypointMarkers = new ArrayList<>();
    private Polyline waypointLine;
    private Polygon safeArea;
    private Circle safeCircle;
    private LatLong aircraft;

    public GoogleMapFragment() {
        uiFragment.setMap(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gcs_google_map_layout, container, false);
        View map_layout = view.findViewById(R.id.map_layout);
        mapView = (MapView) view.findViewById(R.id.google_map_view);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                aMap = googleMap;
                setUpMap();
            }
        });
        paintView = new PaintView(getActivity());
        paintView.setVisibility(View.GONE);
        ((FrameLayout) map_layout).addView(paintView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paintView.setOnMapRegionTouchListener(new PaintView.OnMapRegionTouchListener() {
            @Override
            public void scollTo(float dx, float dy) {
            }

            @Override
            public void onActionDown(double startX, double startY) {
            }

            @Override
            public void onActionMove(double moveX, double moveY) {
            }

            @Override
            public void onActionUp(double endX, double endY) {
                LatLng start = aMap.getProjection().fromScreenLocation(
                        new Point((int) paintView.getStartX(), (int) paintView.getStartY()));
                LatLng end = aMap.getProjection().fromScreenLocation(new Point((int) endX, (int) endY));
                paintView.clear(true);
                paintView.setVisibility(View.GONE);
                uiFragment.onEnvelopeDrawn(new LatLong(start.latitude, start.longitude),
                        new LatLong(end.latitude, end.longitude));
            }
        });
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.ui_layout, uiFragment).commit();
        } else {
            Fragment restored = getChildFragmentManager().findFragmentById(R.id.ui_layout);
            if (restored instanceof MapFragment) {
                uiFragment = (MapFragment) restored;
                uiFragment.setMap(this);
            }
        }
        return view;
    }

    private void setUpMap() {
        aMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (drawMode == DRAW_WAYPOINT || drawMode == DRAW_HOME_POINT) {
                    uiFragment.onMapPointChosen(latLng.latitude, latLng.longitude);
                }
            }
        });
        aMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                int index = waypointMarkers.indexOf(marker);
                if (index >= 0) {
                    showWaypointSettings(index);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    private void showWaypointSettings(int index) {
        SecondActivity secondActivity = (SecondActivity) getActivity();
        WaypointSettingsDFragment settings = new WaypointSettingsDFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putParcelable("params", secondActivity.waypointParamses.get(index));
        settings.setArguments(args);
        secondActivity.getSupportFragmentManager().beginTransaction().add(settings, "WaypointSettingsDFragment").commit();
    }

    private static LatLng toLatLng(LatLong position) {
        return new LatLng(position.getLatitude(), position.getLongitude());
    }

    @Override
    public MapFragment getUiFragment() {
        return uiFragment;
    }

    @Override
    public boolean isAircraftBeyondSafeArea(double latMin, double lngMin, double latMax, double lngMax) {
        return aircraft == null
                || aircraft.getLatitude() < latMin || aircraft.getLatitude() > latMax
                || aircraft.getLongitude() < lngMin || aircraft.getLongitude() > lngMax;
    }

    @Override
    public void setDrawMode(int mode) {
        drawMode = mode;
        if (paintView != null) {
            paintView.setVisibility(mode == DRAW_ENVELOPE ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setMarker(int marker, LatLong position, float rotation) {
        if (aMap == null) {
            if (marker == MARKER_AIRCRAFT) {
                aircraft = position;
            }
            return;
        }
        if (marker == MARKER_AIRCRAFT) {
            if (aircraft == null && position != null) {
                // the map opens on the aircraft the first time it is seen
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(position), 17));
            }
            aircraft = position;
        }
        if (position == null) {
            if (markers[marker] != null) {
                markers[marker].remove();
                markers[marker] = null;
            }
            return;
        }
        if (markers[marker] == null) {
            markers[marker] = aMap.addMarker(new MarkerOptions().position(toLatLng(position))
                    .icon(BitmapDescriptorFactory.fromResource(MARKER_ICONS[marker])).anchor(0.5f, 0.5f));
        } else {
            markers[marker].setPosition(toLatLng(position));
        }
        markers[marker].setRotation(rotation);
    }

    @Override
    public void showWaypoints(List<WaypointParams> waypoints) {
        if (aMap == null) {
            return;
        }
        for (Marker marker : waypointMarkers) {
            marker.remove();
        }
        waypointMarkers.clear();
        if (waypointLine != null) {
            waypointLine.remove();
            waypointLine = null;
        }
        PolylineOptions line = new PolylineOptions().width(6).color(Color.WHITE);
        for (int i = 0; i < waypoints.size(); i++) {
            LatLng point = new LatLng(waypoints.get(i).latitude, waypoints.get(i).longitude);
            waypointMarkers.add(aMap.addMarker(new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_waypoint)).anchor(0.5f, 0.5f)));
            line.add(point);
        }
        if (waypoints.size() > 1) {
            waypointLine = aMap.addPolyline(line);
        }
    }

    @Override
    public void showSafeArea(LatLong corner1, LatLong corner2) {
        if (safeArea != null) {
            safeArea.remove();
            safeArea = null;
        }
        if (aMap != null && corner1 != null && corner2 != null) {
            safeArea = aMap.addPolygon(new PolygonOptions()
                    .add(toLatLng(corner1), new LatLng(corner1.getLatitude(), corner2.getLongitude()),
                            toLatLng(corner2), new LatLng(corner2.getLatitude(), corner1.getLongitude()))
                    .strokeColor(Color.GREEN).fillColor(Color.argb(40, 0, 255, 0)));
        }
    }

    @Override
    public void showSafeCircle(LatLong center, double radius) {
        if (safeCircle != null) {
            safeCircle.remove();
            safeCircle = null;
        }
        if (aMap != null && center != null) {
            safeCircle = aMap.addCircle(new CircleOptions().center(toLatLng(center)).radius(radius)
                    .strokeColor(Color.YELLOW).fillColor(Color.argb(30, 255, 255, 0)));
        }
    }
}
