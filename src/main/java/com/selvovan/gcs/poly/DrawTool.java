/*
 * Manages drawing on an AMap map. Taps for waypoints, home points and circle centres all arrive
 * through one map click listener. The rectangular safe area is dragged out on a PaintView overlay,
 * and its screen corners are projected to map coordinates. activate(mode) picks the mode: it first
 * runs deactivate() to restore the default listeners, then installs the listeners that mode needs.
 * Waypoints are kept in two parallel lists, markers for positions and mPointMarkers for map
 * markers, indexed alike. Results go out as DrawEvent notifications through the Subject base and
 * through the OnDrawInfoListener and OnMarkerListener callbacks.
 */
package com.selvovan.gcs.poly;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.manager.PowerManager;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.model.MapMarker;
import com.selvovan.gcs.utils.Distance;
import com.selvovan.gcs.utils.PositionUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.PaintView;

import java.util.ArrayList;
import java.util.List;

public class DrawTool extends Subject implements
        AMap.OnMarkerDragListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener {
    /**
     * Current mode, one of the constants at the end of the class; -1 when nothing is being drawn,
     * as set by deactivate().
     */
    private int drawType = -1;
    /**
     * True between activate() and deactivate(); the map click handler ignores taps while this is
     * false.
     */
    private boolean active = false;
    private static final String TAG = "DrawTool";
    private Context context = null;
    private AMap mAMap = null;
    private TextureMapView mapView = null;
    private AMap.OnMapClickListener drawClickListener = null;
    private AMap.OnMapClickListener defaultClickListener = null;
    private AMap.OnMapTouchListener defaultTouchListener = null;
    private LatLng startPoint = null;
    private PolygonOptions polygonOptions = null;
    private Polygon freehandPolygon = null;
    private Polygon normalPolygon = null;
    private Polygon polygon = null;
    private CircleOptions circleOptions = null;
    private PolylineOptions polylineOptions = null;
    public List<LatLng> envelopePoints = null;
    private Marker mHomeMarker = null;
    public List<LatLng> homePoints = null;
    /**
     * Waypoint positions in tap order; index i holds waypoint number i + 1 and matches the marker
     * at the same index in mPointMarkers.
     */
    public List<LatLng> markers = null;

    private List<Marker> mPointMarkers = null;

    private MarkerOptions waypointMarkerOptions;

    /**
     * Running sum of the leg lengths between successive tapped waypoints, reset to zero by
     * deactivate().
     */
    private float wholeDistance = 0;

    private Marker closeMarker;
    private Marker mCenterMarker = null;
    public List<LatLng> centerPoints = null;
    private float currentZoom;

    public PaintView.OnMapRegionTouchListener onMapRegionTouchListener = null;

    private Polyline wayLine;
    private PaintView mPaintView;


    /**
     * Corners of the current safe rectangle in left-top, right-top, right-bottom, left-bottom
     * order, filled by calculateRegion(); getLatLngs() hands out this same list.
     */
    public List<LatLng> safeLatLngs = new ArrayList<>();
    private LatLng latLngLeftTop, latLngRightBottom, latLngLeftBottom, latLngRightTop;
    /**
     * Extents of the safe rectangle from Distance.calculateLineDistance, truncated to int: length
     * along the bottom edge, width along the left edge.
     */
    private int length;
    private int width;

    /**
     * 构造函数
     *
     * @param mContext 上下文
     * @param mMapView 地图视图
     */
    public DrawTool(Activity mContext, TextureMapView mMapView,
                    AMap.OnMapClickListener mClickListener, PaintView paintView) {
        super(mContext.getApplicationContext());
        defaultClickListener = mClickListener;
        mapView = mMapView;
        mAMap = mapView.getMap();
        context = mContext;
        mPaintView = paintView;


        markers = new ArrayList<>();
        homePoints = new ArrayList<>();
        centerPoints = new ArrayList<>();
        mPointMarkers = new ArrayList<>();
        waypointMarkerOptions = new MarkerOptions();
        waypointMarkerOptions.anchor(0.5f, 0.5f);

        // 初始化开始绘图多边形
        polygonOptions = new PolygonOptions();
        // The shared polygonOptions starts from MapConstants.SHENZHEN; drawRegion() builds the
        // safe rectangle from its own new options instead.
        startPoint = MapConstants.SHENZHEN;
        polygonOptions.add(startPoint);
        polygonOptions.strokeColor(0xff5edc79);
        polygonOptions.strokeWidth(3);
        polygonOptions.fillColor(0x335edc79);
        polygonOptions.visible(true);

        // 初始化绘制圆形
        circleOptions = new CircleOptions();
        circleOptions.strokeColor(Color.BLUE);
        circleOptions.strokeWidth(5);
        circleOptions.fillColor(Color.argb(90, 0, 0, 255));
        circleOptions.visible(true);


        // 初始化开始绘图线
        polylineOptions = new PolylineOptions();
        polylineOptions.width(5);
        polylineOptions.color(Color.RED);
        polylineOptions.setDottedLine(false);
        polylineOptions.visible(true);

        this.mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                float zoom = cameraPosition.zoom;

                // Keeps the latest zoom level while the camera moves.
                currentZoom = zoom;

            }
        });
        drawClickListener = new AMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latlng) {
                // Waypoints are taken only in active WAY_POINT mode and only while
                // Constant.isVideoBig is false; when it is true the tap is reported through
                // onClickEvent below instead.
                if (active && drawType == WAY_POINT && Constant.isVideoBig == false) {
                    // Caps the route at 50 waypoints: the 51st tap reports onMarkerOffLimate(0)
                    // and adds nothing.
                    if (markers.size() >= 50) {
                        if (markerListener != null) {
                            markerListener.onMarkerOffLimate(0);
                        }
                        return;
                    }
                    // When a safe rectangle exists, a tap outside it is rejected and reported as a
                    // draw-end event with mode 6 carrying the rectangle's corners.
                    if (polygon != null) {
                        if (!isSafeArea(latlng)) {
                            sendDrawEndEvent(getLatLngs(), 6);
                            return;
                        }
                    }
                    markers.add(latlng);
                    waypointMarkerOptions.draggable(false);
                    int size = markers.size();
                    // The marker icon shows the new count, so labels run 1, 2, 3 in tap order.
                    waypointMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(MarkerWithText.drawTextToBitmap(
                            context.getApplicationContext(), MapMarker.WAYPOINT_MARKER.getMarkerResId(),
                            0,
                            size + "",
                            true, true, 1)));
                    if (size > 0) {
                        // The first waypoint uses itself as the previous point, adding 0 to
                        // wholeDistance; each later one adds the leg from the point before it,
                        // e.g. the third adds the distance from markers[1] to markers[2].
                        LatLng lastLatLng = size > 1 ? markers.get(size - 2) : latlng;
                        // The dashed route line is created lazily, then given the whole list on
                        // every tap.
                        if (wayLine == null) {
                            PolylineOptions wayPolyline = new PolylineOptions().setDottedLine(true).width(10).color(Color.argb(255, 252, 106, 106));
                            wayLine = mAMap.addPolyline(wayPolyline);
                        }
                        wayLine.setPoints(markers);

                        wholeDistance = wholeDistance + Distance.calculateLineDistance(lastLatLng, latlng);
                    }

                    Marker marker = mAMap.addMarker(waypointMarkerOptions);
                    marker.setPosition(latlng);
                    mPointMarkers.add(marker);
                    marker.setAlpha(0.95f);  //让Marker半透明
                    // Title "d" and alpha 0.95f are what onMarkerClick checks to treat this as a
                    // waypoint marker.
                    marker.setTitle("d");
                    marker.setInfoWindowEnable(false);
                    marker.setVisible(true);
                    if (markerListener != null) {
                        markerListener.onMarkerAdd(latlng);
                    }
                }
                // 绘制返航点
                if (active && drawType == HOME_POINT) {
                    drawHomePoint(latlng);
                }
                // 绘制圆心
                if (active && drawType == CIRCLE_POINT) {
                    drawCircleCenter(latlng);
                }
                // 视频大屏时通知点击事件
                if (Constant.isVideoBig && markerListener != null) {
                    markerListener.onClickEvent();

                }
            }
        };
        defaultTouchListener = new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {

            }
        };
        // Gesture callbacks from the PaintView overlay, installed by activate() for the ENVELOPE
        // and shape modes; they pan and zoom the map and build the safe rectangle.
        onMapRegionTouchListener = new PaintView.OnMapRegionTouchListener() {
            private Point controllPoint;
            boolean hasContronl = false;

            @Override
            public void scollTo(float dx, float dy) {
                // The finger delta is passed to scrollBy negated.
                CameraUpdate update = CameraUpdateFactory.scrollBy(-dx, -dy);
                mAMap.moveCamera(update);
            }

            @Override
            public void boomUp(Point point, float scale) {
                // Pinch scale maps to zoom levels: scale 1.5 gives +1.0, scale 0.75 gives -0.5.
                float zoomDelta = (scale - 1.0f) * 2.0f;
                // 缩放中心只取第一次的控制点
                if (controllPoint == null) {
                    controllPoint = point;
                }
                CameraUpdate update = CameraUpdateFactory.zoomBy(zoomDelta, controllPoint);
                mAMap.moveCamera(update);
            }

            @Override
            public void onActionDown(double x, double y) {
                // A new drag discards the previous rectangle, its close marker and its corner
                // list.
                clearPolygon();
                cleanTheSafePoints();
            }

            @Override
            public void onActionMove(double x, double y) {
                // Recomputes the corners on every move and pushes them to the OnDrawInfoListener,
                // which must have been set through setOnDrawInfoListener before drawing.
                calculateRegion();
                listener.onEnvelopePoints(getLatLngs());
            }

            @Override
            public void drawFinish(double x, double y) {
                // Clearing the pivot lets the next pinch choose its own zoom centre.
                controllPoint = null;
                hasContronl = false;
                L.w("lzqway", "ondrawFinish");
                // The polygon is built from the corners left by the last calculateRegion() call.
                drawRegion();
                LatLng planeLatLng = new LatLng(PowerManager.getIntance(context).getPlanePoision().getLatitude(),
                        PowerManager.getIntance(context).getPlanePoision().getLongitude());
                // The plane's GPS position is WGS-84 and is converted to GCJ-02 before it is
                // tested against the polygon, whose corners come from the AMap projection.
                LatLong gcjLatLong = PositionUtil.gps84_To_Gcj02(planeLatLng.latitude, planeLatLng.longitude);
                // 飞机不在安全区域内时清除该区域
                if (!isSafeArea(new LatLng(gcjLatLong.getLatitude(), gcjLatLong.getLongitude()))) {
                    // Mode 5 reports that the plane lies outside the new rectangle; the rectangle
                    // is then discarded along with the overlay strokes.
                    sendDrawEndEvent(getLatLngs(), 5);
                    clearPolygon();
                    cleanTheSafePoints();
                    mPaintView.clear(true);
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

    /**
     * Straight-line pixel distance between the first two pointers of the event; the event must
     * carry at least two pointers.
     */
    private float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    //绘制多边形
    public void drawRegion() {
        // clearPolygon() leaves polygon null, so the block below always runs and replaces any
        // previous rectangle; the four corner fields must already be set, by calculateRegion() or
        // drawHistroySafeArea().
        clearPolygon();
        if (polygon == null) {
            PolygonOptions polygonOptions = new PolygonOptions()
                    .add(latLngLeftTop, latLngRightTop, latLngRightBottom, latLngLeftBottom)
                    .strokeWidth(3)
                    .strokeColor(0xff5edc79)
                    .fillColor(0x335edc79);
            polygon = mAMap.addPolygon(polygonOptions);
        }
    }

    /**
     * Returns the live safeLatLngs list, so later calls to calculateRegion() or
     * cleanTheSafePoints() change what callers hold.
     */
    public List<LatLng> getLatLngs() {
        return safeLatLngs;
    }

    private void calculateRegion() {
        safeLatLngs.clear();
        Projection projection = mAMap.getProjection();
        int sx = (int) mPaintView.getStartX();
        int sY = (int) mPaintView.getStartY();
        int ex = (int) mPaintView.getEndX();
        int ey = (int) mPaintView.getEndY();
        // Min/max normalisation makes the rectangle independent of drag direction: start (300,
        // 400) and end (100, 200) give corners (100, 200), (300, 200), (300, 400), (100, 400).
        int minX = Math.min(sx, ex);
        int minY = Math.min(sY, ey);
        int maxX = Math.max(sx, ex);
        int maxY = Math.max(sY, ey);

        Point p1 = new Point(minX, minY);
        Point p2 = new Point(maxX, minY);
        Point p3 = new Point(maxX, maxY);
        Point p4 = new Point(minX, maxY);
        // Screen corners are turned into map coordinates with the current projection, so the
        // result depends on where the camera is at the time of the move.
        latLngLeftTop = projection.fromScreenLocation(p1);
        latLngRightTop = projection.fromScreenLocation(p2);
        latLngRightBottom = projection.fromScreenLocation(p3);
        latLngLeftBottom = projection.fromScreenLocation(p4);
        safeLatLngs.add(0, latLngLeftTop);
        safeLatLngs.add(1, latLngRightTop);
        safeLatLngs.add(2, latLngRightBottom);
        safeLatLngs.add(3, latLngLeftBottom);

        // The measured sizes are handed back to the overlay.
        length = (int) Distance.calculateLineDistance(latLngLeftBottom, latLngRightBottom);
        width = (int) Distance.calculateLineDistance(latLngLeftTop, latLngLeftBottom);
        mPaintView.setLength(length, width);

    }

    /**
     * 绘制历史安全区域
     *
     * @param latLngs 左上角和右下角两个点
     */
    public void drawHistroySafeArea(LatLng[] latLngs) {
        // Any array not holding exactly two points is ignored.
        if (latLngs.length != 2) {
            return;
        }
        latLngLeftTop = latLngs[0];
        latLngRightBottom = latLngs[1];
        // The other two corners are built from the given ones: left-bottom takes the bottom
        // latitude and the left longitude, right-top takes the top latitude and the right
        // longitude. safeLatLngs is not filled here.
        latLngLeftBottom = new LatLng(latLngRightBottom.latitude, latLngLeftTop.longitude);
        latLngRightTop = new LatLng(latLngLeftTop.latitude, latLngRightBottom.longitude);
        drawRegion();
        addColseMarker();

    }

    /**
     * 在地图上绘制点、线、面
     *
     * @param mode 绘制类型
     */
    public void activate(int mode) {
        // Without a map view nothing changes, not even the previous mode.
        if (mapView == null) {
            return;
        }
        // deactivate() resets drawType to -1 and restores the default listeners before the new
        // mode's listeners are installed.
        deactivate();
        drawType = mode;
        active = true;
        switch (drawType) {
            case HOME_POINT:
                clearHome();
                mAMap.setOnMarkerDragListener(null);
                mAMap.setOnMarkerClickListener(null);
                mAMap.setOnMapClickListener(drawClickListener);
                break;
            case WAY_POINT:
                clearWayPoint();
                // Only waypoint mode registers this class for marker drags; the drag callbacks
                // here are empty.
                mAMap.setOnMarkerDragListener(this);
                mAMap.setOnMarkerClickListener(this);
                mAMap.setOnMapClickListener(drawClickListener);
                break;
            case CIRCLE_POINT:
                clearCircleCenter();
                mAMap.setOnMarkerDragListener(null);
                mAMap.setOnMarkerClickListener(this);
                mAMap.setOnMapClickListener(drawClickListener);
                break;
            case ENVELOPE:
                // ENVELOPE drops the old rectangle and the overlay strokes, then falls through to
                // the overlay setup shared with the shape modes.
                cleanTheSafePoints();
                clearPolygon();
                mPaintView.clear(false);
            case POLYLINE:
            case POLYGON:
            case CIRCLE:
            case FREEHAND_POLYGON:
            case FREEHAND_POLYLINE:
                // Overlay modes show the PaintView, turn off map rotation and route the overlay's
                // gestures to onMapRegionTouchListener.
                mPaintView.setVisibility(View.VISIBLE);
                mAMap.getUiSettings().setRotateGesturesEnabled(false);
                mPaintView.setOnMapRegionTouchListener(onMapRegionTouchListener);
                break;
            default:
                break;
        }

    }

    public void deactivate() {
        wholeDistance = 0.0f;
        // Restores the default click and touch listeners and hides the overlay; the marker click
        // and drag listeners set by activate() stay installed.
        mAMap.getUiSettings().setScrollGesturesEnabled(true);
        mAMap.setOnMapClickListener(defaultClickListener);
        mAMap.setOnMapTouchListener(defaultTouchListener);
        if (mPaintView != null && mPaintView.getVisibility() == View.VISIBLE) {
            mPaintView.setVisibility(View.GONE);
        }
        // Requires the constructor to have been given a non-null PaintView.
        mPaintView.clear(true);
        active = false;
        drawType = -1;
    }

    /**
     * 清除所有的Marker
     */
    public void clearWayPoint() {
        if (markers != null) {
            markers.clear();
        }
        if (wayLine != null) {
            L.w("lzqway", "remove");
            // The route line is emptied through the cleared markers list and then dropped, so the
            // next waypoint creates a new line.
            wayLine.setPoints(markers);
            wayLine = null;
        }
        if (mPointMarkers != null) {
            // Each map marker is removed before the list is cleared, so markers and mPointMarkers
            // end up empty together.
            for (int i = 0; i < mPointMarkers.size(); i++) {
                mPointMarkers.get(i).remove();
            }
            mPointMarkers.clear();
        }
        if (markerListener != null)
            markerListener.onMarkerClear();
    }

    public void drawCircleCenter(LatLng mHomeLatLng) {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 1f);
        markerOptions.position(mHomeLatLng);
        markerOptions.draggable(false);

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MarkerWithText.drawTextToBitmap(
                context.getApplicationContext(), MapMarker.HOME_MARKER.getMarkerResId(),
                0xfff28020,
                "C",
                0.5f)));
        // Only one centre marker exists: the previous one is destroyed, and centerPoints is reset
        // to the new single point, which is reported as a draw-end event with mode 0.
        if (mCenterMarker != null) {
            mCenterMarker.destroy();
        }
        mCenterMarker = mAMap.addMarker(markerOptions);
        centerPoints.clear();
        centerPoints.add(mHomeLatLng);
        sendDrawEndEvent(centerPoints, 0);
    }

    public void clearCircleCenter() {
        if (mCenterMarker != null) {
            mCenterMarker.destroy();
        }
        if (centerPoints != null) {
            centerPoints.clear();
        }
        mCenterMarker = null;


    }

    /**
     * Wraps the points in a DrawEvent with type 1 and the given mode, then passes it to Subject's
     * notifyEvent. The modes used in this class are 0 for a circle centre, 2 for a home point, 5
     * for a plane outside the new rectangle and 6 for a waypoint tap outside it. The list is
     * passed as is.
     */
    private void sendDrawEndEvent(List<LatLng> models, int type) {
        L.e("==", "==>DrawToll sendDrawEndEvent2");
        notifyEvent(new DrawEvent(this, 1, models, type));
    }

    /**
     * Builds labels from minValue to maxValue inclusive, e.g. (1, 3, "m") gives "1m", "2m", "3m";
     * the list is empty when minValue exceeds maxValue.
     */
    public List<String> getData(int minValue, int maxValue, String unit) {
        List<String> datas = new ArrayList<String>();
        for (int i = minValue; i <= maxValue; i++) {
            datas.add(i + unit);
        }
        return datas;
    }

    public void clearAutoCircle() {

    }

    public void deleteWaypointMarker(int position) {
        // Positions at or past the end are logged and ignored.
        if (position >= markers.size()) {
            L.w("lzqdrawtool", "delete waypoint error");
            return;
        }
        // Both parallel lists drop the same index, and the route line is redrawn from the
        // shortened list; wayLine exists here because a waypoint was added earlier.
        markers.remove(position);
        wayLine.setPoints(markers);

        mPointMarkers.get(position).remove();
        mPointMarkers.remove(position);
        // Markers after the removed one are relabelled to their new number: deleting position 1 of
        // four turns labels 3 and 4 into 2 and 3.
        for (int i = position; i < mPointMarkers.size(); i++) {
            mPointMarkers.get(i).setIcon(BitmapDescriptorFactory.fromBitmap(MarkerWithText.drawTextToBitmap(
                    context.getApplicationContext(), MapMarker.WAYPOINT_MARKER.getMarkerResId(),
                    0,
                    "" + (i + 1),
                    true, true, 1)));
        }
        // Removing the last waypoint is reported the same way as clearWayPoint().
        if (markers.size() == 0 && mPointMarkers.size() == 0) {
            if (markerListener != null)
                markerListener.onMarkerClear();
        }
    }

    public void setOnDrawInfoListener(DrawToolListener.OnDrawInfoListener listener) {
        this.listener = listener;

    }

    public void setOnMarkerListener(DrawToolListener.OnMarkerListener listener) {
        this.markerListener = listener;

    }

    public void drawHomePoint(LatLng mHomeLatLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 1f);
        markerOptions.position(mHomeLatLng);
        markerOptions.draggable(false);

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MarkerWithText.drawTextToBitmap(
                context.getApplicationContext(), MapMarker.HOME_MARKER.getMarkerResId(),
                0xff20aa20,
                "H",
                0.5f)));
        // The previous home marker is replaced, and homePoints holds only the new point.
        if (mHomeMarker != null) {
            mHomeMarker.destroy();
        }
        mHomeMarker = mAMap.addMarker(markerOptions);
        mHomeMarker.setPosition(mHomeLatLng);
        homePoints.clear();
        homePoints.add(mHomeLatLng);
        L.w("lzqpoint", "send drawHome " + drawType);

        // The draw-end event with mode 2 is sent only in HOME_POINT mode, so calls made in other
        // modes just place the marker.
        if (drawType == HOME_POINT) {
            L.w("lzqpoint", " sendDrawEndEvent " + new Gson().toJson(homePoints));
            sendDrawEndEvent(homePoints, 2);
        }
    }


    public void clearHome() {
        if (mHomeMarker != null) {
            mHomeMarker.destroy();
        }
        if (homePoints != null) {
            homePoints.clear();
        }
        mHomeMarker = null;
    }

    public void clearPolygon() {
        // Removing the rectangle also removes its close marker.
        cleanColoseMarker();
        if (polygon != null) {
            polygon.remove();
            polygon = null;
        }
    }

    public void cleanTheSafePoints() {
        latLngRightBottom = null;
        latLngLeftTop = null;
        latLngLeftBottom = null;
        latLngRightTop = null;
        safeLatLngs.clear();
    }

    public boolean isSafeArea(LatLng latLng) {
        // False whenever no rectangle is drawn.
        return polygon != null && polygon.contains(latLng);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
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

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.i("DrawTool", "onMarkerClick: ");

        if (marker != null) {
            if (drawType == DrawTool.WAY_POINT) {
                // Waypoint markers are recognised by title "d", and their position is their index
                // in mPointMarkers. Selection is reported only while the alpha is still 0.95f, as
                // set when the marker was added.
                if ("d".equals(marker.getTitle())) {
                    int position = mPointMarkers.indexOf(marker);
                    if (marker.getAlpha() == 0.95f && markerListener != null) {
                        markerListener.onMarkerSelect(position);
                    }
                }
            }
            if (marker.getTitle() != null)
                if (marker.getTitle().equals("x")) {
                    if (markerListener != null) {
                        markerListener.onCloseSafe();
                        marker.remove();

                    }
                }
        }


        // Returning false leaves the click unconsumed, so the map's default marker click behaviour
        // still runs.
        return false;
    }


    public void drawWayPoints(List<LatLng> wayPoints) {
        // Appends the given points to any existing waypoints, labelling them from 1 by their index
        // in wayPoints; an empty list does nothing.
        if (wayPoints.size() > 0) {
            for (int i = 0; i < wayPoints.size(); i++) {
                LatLng latLng = wayPoints.get(i);
                waypointMarkerOptions.position(latLng);
                waypointMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(MarkerWithText.drawTextToBitmap(
                        context.getApplicationContext(), MapMarker.WAYPOINT_MARKER.getMarkerResId(),
                        0,
                        String.valueOf(i + 1),
                        true, true, 1)));
                Marker marker = mAMap.addMarker(waypointMarkerOptions);
                marker.setAlpha(0.95f);
                marker.setTitle("d");
                marker.setInfoWindowEnable(false);
                mPointMarkers.add(marker);
                markers.add(latLng);

                // A line is added only on the first iteration, and only when no route line exists;
                // it carries the whole wayPoints list.
                PolylineOptions wayPolyline = new PolylineOptions().width(10).color(Color.argb(255, 252, 106, 106)).setDottedLine(true);
                wayPolyline.setPoints(wayPoints);
                if (wayLine == null) {
                    wayLine = mAMap.addPolyline(wayPolyline);
                }
            }

        }
    }

    public void addColseMarker() {
        // Any previous close marker is removed first, so at most one exists.
        cleanColoseMarker();
        if (latLngRightTop != null) {
            Bitmap bitmapOrg = BitmapFactory.decodeResource(context.getResources(), MapMarker.SAFE_CANCELMARKER.getMarkerResId());
            //缩放图片
            bitmapOrg = Bitmap.createScaledBitmap(bitmapOrg, 60, 60, true);
            MarkerOptions markerOptions = new MarkerOptions().position(latLngRightTop);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmapOrg));

            closeMarker = mAMap.addMarker(markerOptions);
            closeMarker.setTitle("x");
            closeMarker.setInfoWindowEnable(false);
            closeMarker.setClickable(true);
            // Registers this class for marker clicks so the close marker also works outside
            // waypoint mode.
            mAMap.setOnMarkerClickListener(this);
        }
    }

    public void cleanColoseMarker() {
        if (closeMarker != null) {
            closeMarker.remove();
            closeMarker = null;
        }
    }

    public boolean getSafeMode() {
        return drawType == ENVELOPE;
    }

    public boolean getActivate() {
        return this.active;
    }

    private DrawToolListener.OnDrawInfoListener listener = null;

    private DrawToolListener.OnMarkerListener markerListener = null;

    /**
     * Mode values for activate(); ELLIPSE falls to the default case, so activating it installs no
     * listeners.
     */
    public static final int POLYLINE = 3;
    public static final int POLYGON = 4;
    public static final int CIRCLE = 5;
    public static final int FREEHAND_POLYGON = 7;
    public static final int FREEHAND_POLYLINE = 8;
    public static final int HOME_POINT = 11;
    public static final int WAY_POINT = 12;
    public static final int CIRCLE_POINT = 13;
    public static final int ENVELOPE = 2;
    public static final int ELLIPSE = 6;
}
