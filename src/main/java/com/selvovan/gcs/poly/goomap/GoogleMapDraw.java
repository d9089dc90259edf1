/*
 * Manages interactive drawing on a GoogleMap in one mode at a time, chosen by activate. The modes
 * are a rectangular safe area dragged out on the PaintView overlay, numbered waypoints tapped onto
 * the map and joined by a polyline, a single home marker, and a single circle-center marker.
 * activate always calls deactivate first, which restores map gestures and the default tap handler,
 * and then wires up the listeners the chosen mode needs. Map taps go through drawClickListener and
 * overlay drags through onMapRegionTouchListener. The rectangle corners in safeLatLngs are shared
 * with isSafeArea, which checks plane positions and new waypoints against them. Results leave
 * through Subject events, the OnDrawInfoListener and the marker listener.
 */
package com.selvovan.gcs.poly.goomap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.selvovan.gcs.R;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.manager.PowerManager;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.model.MapMarker;
import com.selvovan.gcs.poly.DrawToolListener;
import com.selvovan.gcs.poly.GoogleDrawEvent;
import com.selvovan.gcs.poly.MarkerWithText;
import com.selvovan.gcs.poly.Subject;
import com.selvovan.gcs.utils.Distance;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.PaintView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as an observable Subject for GoogleDrawEvent results and as the map's marker click and drag
 * listener; the three drag callbacks do nothing.
 */
public class GoogleMapDraw extends Subject implements OnMarkerDragListener ,OnMarkerClickListener{

    private GoogleMap googleMap;

    private OnDrawInfoListener listener;

    private Context appCxt;

    private PaintView paintView;

    /**
     * Holds the current mode, one of the constants below, or -1 while no mode is active, which is
     * the value deactivate sets.
     */
    private int drawType = -1;

    /**
     * Ground distances along the bottom and left edges of the dragged rectangle, truncated to int
     * by calculateRegion and pushed to the PaintView.
     */
    int length, width;

    private boolean active = false;

    public static final int ENVELOPE = 2;
    public static final int POLYLINE = 3;
    public static final int POLYGON = 4;
    public static final int CIRCLE = 5;
    public static final int ELLIPSE = 6 ;
    public static final int FREEHAND_POLYGON = 7 ;
    public static final int  FREEHAND_POLYLINE = 8 ;
    public static final int  HOME_POINT =  11 ;
    public static final int  WAY_POINT =  12 ;
    public static final int  CIRCLE_POINT =  13 ;

    /**
     * Installed as the map tap handler in the HOME_POINT, WAY_POINT and CIRCLE_POINT modes;
     * defaultClickListener is the handler deactivate puts back.
     */
    private OnMapClickListener drawClickListener = null;
    private OnMapClickListener defaultClickListener = null;

    public Polygon polygon;

    private LatLng latLngLeftTop;
    private LatLng latLngRightTop;
    private LatLng latLngRightBottom;
    private LatLng latLngLeftBottom;

    /**
     * Rectangle corners in the fixed order left-top, right-top, right-bottom, left-bottom.
     * isSafeArea walks them as polygon edges in this order, and getLatLngs hands out this same
     * list, so anyone holding it sees later clears.
     */
    public List<LatLng> safeLatLngs = new ArrayList<LatLng>();
    public PaintView.OnMapRegionTouchListener onMapRegionTouchListener = null;

    //航点相关变量
    private Polyline wayLine;
    private PolylineOptions wayPolaylineOp;
    /**
     * Tapped waypoint positions, kept index-aligned with mPointMarkers so that one position
     * addresses the same waypoint in both lists; drawLine caps this list at 50.
     */
    private List<LatLng> markers = new ArrayList<LatLng>();
    private List<Marker> mPointMarkers = new ArrayList<Marker>();
    private MarkerOptions waypointMarkerOptions;

    //返航相关变量
    private Marker homeMarker = null;
    /**
     * Holds at most the one current home point, because drawHomePoint clears it before adding.
     */
    public List<LatLng> homePoints = new ArrayList<LatLng>();

    //环绕相关变量
    private Marker mCenterMarker = null;
    /**
     * Holds at most the one current circle center, because drawCircleCenter clears it before
     * adding.
     */
    public List<LatLng> centerPoints = new ArrayList<LatLng>();
    private DrawToolListener.OnGoogleMarkerListener markerListener = null;
    /**
     * Marker titled "x" at the safe area's right-top corner; onMarkerClick treats a click on it as
     * a request to close the safe area.
     */
    private Marker closeMarker;

    public GoogleMapDraw(GoogleMap googleMap, Activity activity, PaintView paintView, OnMapClickListener clickListener) {
        super(activity.getApplicationContext());
        this.googleMap = googleMap;
        appCxt = activity.getApplicationContext();
        this.paintView = paintView;

        //获取航点绘制需要的元素
        waypointMarkerOptions = new MarkerOptions();
        // Centres waypoint icons on the tapped point. This one options object is reused for every
        // waypoint, and only its position and icon change.
        waypointMarkerOptions.anchor(0.5f, 0.5f);

        defaultClickListener = clickListener;
        drawClickListener = new OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {

                // Each drawing branch needs an active mode and Constant.isVideoBig unset. While
                // that flag is set, a tap draws nothing and is only forwarded as onClickEvent.
                if (active && drawType == WAY_POINT && !Constant.isVideoBig) {
                    //航点的绘制
                    drawLine(point);
                }

                if (active && drawType == HOME_POINT && !Constant.isVideoBig) {
                    //返航点的绘制
                    drawHomePoint(point);
                }

                if (active && drawType == CIRCLE_POINT && !Constant.isVideoBig) {
                    //环绕点的绘制
                    drawCircleCenter(point);
                }

                if (Constant.isVideoBig) {
                    if (markerListener != null)
                        markerListener.onClickEvent();
                }
            }
        };

        onMapRegionTouchListener = new PaintView.OnMapRegionTouchListener() {

            boolean hasContronl = false;

            private Point controllPoint;

            @Override
            public void scollTo(float x, float y) {
                // Negates the finger delta so that the map content follows the finger.
                CameraUpdate cu = CameraUpdateFactory.scrollBy(-x, -y);
                googleMap.moveCamera(cu);
            }

            @Override
            public void boomUp(Point controllPoint, float factor) {
                // Maps the pinch factor to a zoom step: a factor of 1.5 gives +1.5 zoom levels,
                // 0.8 gives -0.6, and 1.0 gives no change.
                float tzoom = (factor - 1) * 3;

                // Keeps the first focus point of the gesture as the zoom anchor until drawFinish
                // or scaleFinish nulls it, so the anchor does not drift during a pinch.
                if (this.controllPoint == null) {
                    this.controllPoint = controllPoint;
                }
                CameraUpdate cu = CameraUpdateFactory.zoomBy(tzoom, this.controllPoint);
                googleMap.moveCamera(cu);
            }

            @Override
            public void onActionDown(double x, double y) {
                // A new drag starts a new rectangle, so the shown polygon, the close marker and
                // the previous corners are dropped.
                clearPolygon();
                cleanTheSafePoints();
            }

            @Override
            public void onActionMove(double x, double y) {
                // Recomputes the corners on every move and reports them, so listener must already
                // have been set through setListener.
                calculateRegion();
                listener.onEnvelopePoints(getLatLngs());
            }

            @Override
            public void drawFinish(double x, double y) {
                controllPoint = null;
                hasContronl = false;
                // drawRegion uses the corners left by the last onActionMove.
                drawRegion();
                LatLong latlong = PowerManager.getIntance(appCxt).getPlanePoision();
                LatLng currentPoi = new LatLng(latlong.getLatitude(), latlong.getLongitude());
                // If the plane's current position is not inside the rectangle just drawn, the area
                // is rejected: a type 5 event carries the corners, then the polygon and the
                // overlay are cleared. safeLatLngs itself is not cleared, so the event's list
                // still holds the corners.
                if (!isSafeArea(currentPoi)) {
                    sendDrawEndEvent(getLatLngs(), 5);
                    clearPolygon();
                    paintView.clear(true);
                    return;
                }
            }

            @Override
            public void scaleFinish() {
                controllPoint = null;
                hasContronl = false;
            }
        };
    }

    public void setListener(OnDrawInfoListener listener) {
        this.listener = listener;
    }

    private VisibleRegion getVisibleRegion() {
        return googleMap.getProjection().getVisibleRegion();
    }

    /**
     * Switches to drawType once deactivate has reset the previous mode, and does nothing when
     * there is no map. A type with no case below leaves active true but with only the default
     * listeners that deactivate installed.
     */
    public void activate(int drawType) {

        if (null == googleMap) {
            return;
        }

        deactivate();

        this.drawType = drawType;

        active = true;

        switch (this.drawType) {

            // ENVELOPE first discards any previous rectangle and then shares the overlay setup of
            // the shape types.
            case ENVELOPE:

                clearPolygon();
                cleanTheSafePoints();
                paintView.clear(false);
                // falls through to enable the paint view
            case POLYLINE:
            case POLYGON:
            case CIRCLE:
            case FREEHAND_POLYGON:
            case FREEHAND_POLYLINE:

                // With map scroll and rotate turned off, drags reach the PaintView, which scrolls
                // and zooms the camera itself through onMapRegionTouchListener.
                googleMap.getUiSettings().setScrollGesturesEnabled(false);
                googleMap.getUiSettings().setRotateGesturesEnabled(false);

                paintView.setOnMapRegionTouchListener(onMapRegionTouchListener);

                if (paintView.getVisibility() != View.VISIBLE) {
                    paintView.setVisibility(View.VISIBLE);
                }
                break;

            case HOME_POINT:
                //返航点绘制
                clearHome();
                // Home placement takes no marker clicks, whereas the waypoint and circle modes
                // route marker clicks to onMarkerClick.
                googleMap.setOnMarkerDragListener(null);
                googleMap.setOnMarkerClickListener(null);
                googleMap.setOnMapClickListener(drawClickListener);
                break;
            case WAY_POINT:
                //航点绘制
                clearWayPoint();
                googleMap.setOnMarkerClickListener(this);
                googleMap.setOnMapClickListener(drawClickListener);
                break;
            case CIRCLE_POINT:
                //环绕点绘制
                clearCircleCenter();
                googleMap.setOnMarkerDragListener(null);
                googleMap.setOnMarkerClickListener(this);
                googleMap.setOnMapClickListener(drawClickListener);
                break;
        }

    }

    /**
     * Restores the map's own gestures and default tap handling, then hides and clears the overlay;
     * the marker click and drag listeners are left as they are.
     */
    public void deactivate() {
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.setOnMapClickListener(defaultClickListener);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);

        if (paintView.getVisibility() == View.VISIBLE) {
            paintView.setVisibility(View.GONE);
        }
        paintView.clear(true);

        active = false;
        drawType = -1;
    }

    /**
     * Adds one waypoint per map tap. The tap is rejected with a toast once 50 waypoints exist, and
     * with a type 6 event when a safe rectangle is shown and the point lies outside it.
     */
    private void drawLine(LatLng point) {
        if (markers.size() >= 50) {
            ToastUtil.shortToast(appCxt.getApplicationContext(), R.string.waypoint_number_upper_limit);

            return;
        }

        if(polygon != null && !isSafeArea(point)){
            sendDrawEndEvent(getLatLngs(),6);
            return;
        }

        markers.add(point);

        waypointMarkerOptions.position(point);
        waypointMarkerOptions.draggable(true);

        int markerCount = markers.size();
        // The label is the 1-based number of the new waypoint, so the third tap shows "3".
        Bitmap bit = MarkerWithText.drawTextToBitmap(appCxt, MapMarker.WAYPOINT_MARKER.getMarkerResId(), 0, String.valueOf(markerCount), true, true, 1f);
        waypointMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(bit));
        waypointMarkerOptions.flat(true);

        if (markerCount > 0) {
            // The polyline is created once and afterwards only handed the full point list, so it
            // joins the waypoints in tap order.
            if (wayPolaylineOp == null)
                wayPolaylineOp = new PolylineOptions().width(10).color(Color.argb(0xff, 0xfc, 0x6a, 0x6a));
            if (wayLine == null) {
                wayLine = googleMap.addPolyline(wayPolaylineOp);
            }
            wayLine.setPoints(markers);
            L.w("lzqway", "setPoints");
        }
        Marker newMarker = googleMap.addMarker(waypointMarkerOptions);
        newMarker.setPosition(point);
        mPointMarkers.add(newMarker);
        // Title "d" is how onMarkerClick tells waypoint markers apart from the close marker.
        newMarker.setTitle("d");
        newMarker.setVisible(true);

        if (markerListener != null)
            markerListener.onMarkerAdd(point);
    }

    /**
     * Turns the overlay's drag start and end screen coordinates into the four rectangle corners,
     * whatever direction the drag went. For example, start (300,100) and end (100,400) give
     * left-top (100,100), right-top (300,100), right-bottom (300,400) and left-bottom (100,400).
     * Screen y grows downward, so the smaller y is the top.
     */
    private void calculateRegion() {
        safeLatLngs.clear();

        Projection projection = googleMap.getProjection();

        Point lefttopPoint;
        Point righttopPoint;
        Point rightbottomPoint;
        Point leftbottomPoint;

        int startx = (int) paintView.getStartX();
        int starty = (int) paintView.getStartY();

        int endx = (int) paintView.getEndX();
        int endy = (int) paintView.getEndY();

        int highX = Math.min(startx, endx);
        int highY = Math.min(starty, endy);

        int lowX = Math.max(startx, endx);
        int lowY = Math.max(starty, endy);

        lefttopPoint = new Point(highX, highY);
        righttopPoint = new Point(lowX, highY);
        rightbottomPoint = new Point(lowX, lowY);
        leftbottomPoint = new Point(highX, lowY);

        latLngLeftTop = projection.fromScreenLocation(lefttopPoint);
        latLngRightTop = projection.fromScreenLocation(righttopPoint);
        latLngRightBottom = projection.fromScreenLocation(rightbottomPoint);
        latLngLeftBottom = projection.fromScreenLocation(leftbottomPoint);

        safeLatLngs.add(0, latLngLeftTop);
        safeLatLngs.add(1, latLngRightTop);
        safeLatLngs.add(2, latLngRightBottom);
        safeLatLngs.add(3, latLngLeftBottom);

        // length is the bottom edge and width is the left edge, both truncated to int.
        length = (int) Distance.calculatePositionDistance(latLngLeftBottom, latLngRightBottom);
        width = (int) Distance.calculatePositionDistance(latLngLeftTop, latLngLeftBottom);

        paintView.setLength(length, width);
    }

    /**
     * Replaces the shown polygon with one built from the four corner fields, which must already
     * have been set by calculateRegion or drawHistorySafeArea. clearPolygon has just nulled
     * polygon, so a new polygon is added on each call.
     */
    public void drawRegion() {
        clearPolygon();
        cleanTheCloseMarker();
        if (polygon == null) {
            PolygonOptions flightPlanAreaPolygonOptions = new PolygonOptions().add(latLngLeftTop,
                    latLngRightTop, latLngRightBottom, latLngLeftBottom).strokeWidth(3f)
                    .strokeColor(Color.argb(0xff, 0x5e, 0xdc, 0x79))
                    .fillColor(Color.argb(0x33, 0x5e, 0xdc, 0x79));

            polygon = googleMap.addPolygon(flightPlanAreaPolygonOptions);
        }

        // Recomputes the same edge distances as calculateRegion into locals, so the length and
        // width fields are not updated here.
        int length = (int) Distance.calculatePositionDistance(latLngLeftBottom,
                latLngRightBottom);
        int width = (int) Distance.calculatePositionDistance(latLngLeftTop, latLngLeftBottom);
        paintView.setLength(length, width);
    }

    /**
     * Removes the close marker together with the polygon; the corner points are kept.
     */
    public void clearPolygon() {
        cleanTheCloseMarker();
        if (polygon != null) {
            polygon.remove();
            polygon = null;
        }
    }

    /**
     * Forgets the corners; afterwards isSafeArea returns false for every point because the list is
     * empty.
     */
    public void cleanTheSafePoints() {
        latLngRightBottom = null;
        latLngLeftTop = null;
        latLngLeftBottom = null;
        latLngRightTop = null;
        safeLatLngs.clear();
    }

    public void clearWayPoint() {
        if (markers != null) {
            markers.clear();
        }

        if (mPointMarkers != null) {
            for (int i = 0; i < mPointMarkers.size(); i++) {
                mPointMarkers.get(i).remove();
            }
            mPointMarkers.clear();
        }

        // Setting the now-empty list blanks the line, and dropping the reference makes the next
        // drawLine add a fresh polyline.
        if (wayLine != null) {
            wayLine.setPoints(markers);
            wayLine = null;
        }

        if (markerListener != null)
            markerListener.onMarkerClear();
    }

    /**
     * Removes the waypoint at position from both parallel lists and from the line, then renumbers
     * the markers after it. With four waypoints, deleting position 1 relabels the old third and
     * fourth as "2" and "3". A position at or past the end is ignored, as is any call made before
     * a line exists.
     */
    public void deleteWaypointMarker(int position) {
        if (wayLine == null || position >= markers.size())
            return;
        //在地图中移除该航点
        markers.remove(position);
        wayLine.setPoints(markers);
        //在google map 中移除
        Marker delmaker = mPointMarkers.get(position);
        delmaker.remove();
        mPointMarkers.remove(position);
        //重新设置各个图标的标签
        for (int i = position; i < mPointMarkers.size(); i++) {
            mPointMarkers.get(i).setIcon(BitmapDescriptorFactory.fromBitmap(MarkerWithText.drawTextToBitmap(appCxt, MapMarker.WAYPOINT_MARKER.getMarkerResId(), 0, "" + (i + 1), true, true, 1f)));
        }

        if (markers.size() == 0 && mPointMarkers.size() == 0 && markerListener != null)
            markerListener.onMarkerClear();
    }


    public List<LatLng> getLatLngs() {
        return safeLatLngs;
    }

    /**
     * Runs an even-odd ray test that treats longitude as x and latitude as y. It counts the edges
     * that cross the point's longitude above its latitude, and an odd count means the point is
     * inside. Edges of constant longitude are skipped, and the half-open longitude range keeps a
     * shared vertex from being counted twice. Example: corners (10,0), (10,5), (0,5), (0,0) as
     * (lat,lon) and point (5,2); the top edge gives latitude 10 > 5 and the bottom edge gives 0,
     * so count is 1 and the point is inside. An empty list gives false.
     */
    public boolean isSafeArea(LatLng latlng) {
        int count = 0;
        for (int i = 0; i < safeLatLngs.size(); i++) {
            LatLng start = safeLatLngs.get(i);
            LatLng end = safeLatLngs.get((i + 1) % safeLatLngs.size());
            if (start.longitude == end.longitude)
                continue;
            if (latlng.longitude < Math.min(start.longitude, end.longitude))
                continue;
            if (latlng.longitude >= Math.max(start.longitude, end.longitude))
                continue;
            double x = (latlng.longitude - start.longitude) * (end.latitude - start.latitude) / (end.longitude - start.longitude) + start.latitude;
            if (x > latlng.latitude)
                count++;
        }
        return count % 2 == 1 ? true : false;

    }

    /*
     * 返航点的绘制
     * */

    public void drawHomePoint(LatLng point) {
        // Places the single home marker, anchored at the bottom centre of its icon, and replaces
        // any earlier one. Only in HOME_POINT mode is the point announced as a type 2 event.
        MarkerOptions homeMarkerOptions = new MarkerOptions();
        homeMarkerOptions.anchor(0.5f, 1f);
        homeMarkerOptions.position(point);
        homeMarkerOptions.draggable(false);
        Bitmap bit = MarkerWithText.drawTextToBitmap(appCxt.getApplicationContext(), MapMarker.HOME_MARKER.getMarkerResId(), 0xFF20AA20, "H", 0.5f);
        homeMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(bit));

        if (homeMarker != null)
            homeMarker.remove();

        homeMarker = googleMap.addMarker(homeMarkerOptions);
        homePoints.clear();
        homePoints.add(point);
        if (drawType == HOME_POINT) {
            sendDrawEndEvent(homePoints, 2);
        }
    }


    public void clearHome() {
        if (homeMarker != null) {
            homeMarker.remove();
        }

        if (homePoints != null)
            homePoints.clear();
        homeMarker = null;
    }

    /*
     * 环绕点的绘制
     * */

    public void drawCircleCenter(LatLng point) {
        // Works like drawHomePoint but puts an orange "C" label on the home icon, records the
        // point only in centerPoints and sends no event.
        MarkerOptions homeMarkerOptions = new MarkerOptions();
        homeMarkerOptions.anchor(0.5f, 1f);
        homeMarkerOptions.position(point);
        homeMarkerOptions.draggable(false);
        Bitmap bit = MarkerWithText.drawTextToBitmap(appCxt, MapMarker.HOME_MARKER.getMarkerResId(), 0xFFF28020, "C", 0.5f);
        homeMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(bit));

        if (mCenterMarker != null)
            mCenterMarker.remove();

        mCenterMarker = googleMap.addMarker(homeMarkerOptions);
        centerPoints.clear();
        centerPoints.add(point);
    }


    public void clearCircleCenter() {
        if (mCenterMarker != null) {
            mCenterMarker.remove();
        }
        if (centerPoints != null)
            centerPoints.clear();
        mCenterMarker = null;
    }

    private void sendDrawEndEvent(List<LatLng> list, int type) {
        // The second constructor argument is always 1 here. The type codes this class sends are 2
        // for a home point, 5 for a rectangle the plane is outside, and 6 for a waypoint outside
        // the rectangle.
        GoogleDrawEvent googleDrawEvent = new GoogleDrawEvent(this, 1, list, type);
        notifyEvent(googleDrawEvent);//消息分发
    }


    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    public void setOnGoogleMarkerListener(DrawToolListener.OnGoogleMarkerListener listener) {
        this.markerListener = listener;
    }

    /**
     * Returns true in every case, so the map's default marker-click handling does not run. While
     * Constant.isVideoBig is set, clicks are only reported. In WAY_POINT mode a "d" marker reports
     * its index in mPointMarkers, which matches its index in markers. An "x" marker closes the
     * safe area and removes itself, but only when a marker listener is set.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        //如果大地图且选中marker就返回
        if (Constant.isVideoBig) {
            if (markerListener != null)
                markerListener.clickMarkerButBigMap();
            return true;
        }

        if (marker != null) {
            if (drawType == GoogleMapDraw.WAY_POINT) {
                //航点
                if (marker.getTitle() != null && marker.getTitle().equals("d")) {
                    int position = mPointMarkers.indexOf(marker);
                    if (markerListener != null)
                        markerListener.onMarkerSelect(position);
                }
            }

            //安全区域关闭标记
            if (marker.getTitle() != null && marker.getTitle().equals("x")) {
                if (markerListener != null) {

                    markerListener.onCloseSafe();
                    marker.remove();
                    L.w("lzqsafe", "remove");
                }

            }
        }

        return true;
    }

    /**
     * 画添加来的安全区域多边形
     *
     * @param point
     */
    public void drawHistorySafeArea(LatLng[] point) {
        // Only a diagonal pair is accepted, left-top then right-bottom; any other array length is
        // ignored.
        if (point.length != 2)
            return;

        latLngLeftTop = point[0];
        latLngRightBottom = point[1];

        // The other two corners combine the pair's coordinates: left-top (30.0,120.0) and
        // right-bottom (29.9,120.2) give left-bottom (29.9,120.0) and right-top (30.0,120.2).
        latLngLeftBottom = new LatLng(latLngRightBottom.latitude, latLngLeftTop.longitude);
        latLngRightTop = new LatLng(latLngLeftTop.latitude, latLngRightBottom.longitude);
        safeLatLngs.clear();
        safeLatLngs.add(0, latLngLeftTop);
        safeLatLngs.add(1, latLngRightTop);
        safeLatLngs.add(2, latLngRightBottom);
        safeLatLngs.add(3, latLngLeftBottom);

        // Unlike a dragged area, this one gets no plane-position check, and its close marker is
        // added at the right-top corner.
        drawRegion();
        addColseMarker();
    }
    /**
     * 画历史航点
     */
    public void drawWayPoints(List<LatLng> points) {
        // Adds markers numbered 1..n in list order and appends them to markers and mPointMarkers.
        // After the last point it replaces any existing line with a new one drawn through points.
        if (points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                LatLng point = points.get(i);
                waypointMarkerOptions.position(point);
                waypointMarkerOptions.draggable(true);

                int markerCount = markers.size();
                Bitmap bit = MarkerWithText.drawTextToBitmap(appCxt, MapMarker.WAYPOINT_MARKER.getMarkerResId(), 0, String.valueOf(i + 1), true, true, 1f);
                waypointMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(bit));
                waypointMarkerOptions.flat(true);
                final Marker newMarker = googleMap.addMarker(waypointMarkerOptions);
                mPointMarkers.add(newMarker);
                markers.add(point);
                if (i == points.size() - 1) {
                    if (wayPolaylineOp == null)
                        wayPolaylineOp = new PolylineOptions().width(10).color(Color.argb(0xff, 0xfc, 0x6a, 0x6a));
                    if (wayLine != null)
                        wayLine.remove();
                    wayLine = googleMap.addPolyline(wayPolaylineOp);
                    wayLine.setPoints(points);
                }

            }

        }

    }

    /**
     * Puts a 60x60 pixel close marker, centred, on the right-top corner when corners exist. It
     * also takes over marker clicks so that a click on this marker reaches onMarkerClick in any
     * mode.
     */
    public void addColseMarker() {
        cleanTheCloseMarker();
        if (latLngRightTop != null) {
            Bitmap smallMarker = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(appCxt.getResources(),
                    MapMarker.SAFE_CANCELMARKER.getMarkerResId()), 60, 60, true);
            MarkerOptions msgEndOption = new MarkerOptions().position(latLngRightTop);
            msgEndOption.anchor(0.5F, 0.5F);
            msgEndOption.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
            closeMarker = googleMap.addMarker(msgEndOption);
            closeMarker.setTitle("x");
            googleMap.setOnMarkerClickListener(this);
        }
    }

    /**
     * True only while the ENVELOPE mode is active.
     */
    public boolean getSafeMode() {
        return drawType == ENVELOPE;
    }

    public boolean getActivate(){
        return active;
    }

    public void cleanTheCloseMarker(){
        if(closeMarker!=null) {
            closeMarker.remove();
            closeMarker = null;
        }
    }
    /**
     * 画布相关
     */
    public interface OnDrawInfoListener {
        /**
         * Called on every overlay drag move with the four corners in safeLatLngs order.
         */
        void onEnvelopePoints(List<LatLng> diagonalPoint);

    }


}
