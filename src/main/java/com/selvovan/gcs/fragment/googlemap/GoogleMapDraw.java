/*
 * Turns map taps and a rectangle dragged on an overlay into shapes drawn on a Google map, and
 * reports each result as a GoogleDrawEvent through notifyEvent, which is inherited from Subject.
 * activate picks a mode. Rectangle-type modes turn off map scrolling and show the PaintView, and
 * its finger-up callback turns the dragged screen corners into a polygon. Waypoint, home and
 * circle-centre modes instead send map taps through drawClickListener. Waypoints live in three
 * parallel lists (positions, markers and connecting polylines), and adding, deleting, dragging and
 * loading from a Mission all keep them aligned. deactivate restores the default tap listener,
 * scrolling and the hidden overlay.
 */
package com.selvovan.gcs.fragment.googlemap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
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
import com.raltatix.services.android.lib.coordinate.LatLongAlt;
import com.raltatix.services.android.lib.drone.mission.Mission;
import com.raltatix.services.android.lib.drone.mission.item.MissionItem;
import com.raltatix.services.android.lib.drone.mission.item.command.Takeoff;
import com.raltatix.services.android.lib.drone.mission.item.spatial.Waypoint;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.SecondActivity;
import com.selvovan.gcs.fragment.dialogfragment.WaypointSettingsDFragment;
import com.selvovan.gcs.model.enmu.MapMarker;
import com.selvovan.gcs.poly.DrawToolListener;
import com.selvovan.gcs.poly.GoogleDrawEvent;
import com.selvovan.gcs.poly.MarkerWithText;
import com.selvovan.gcs.poly.Subject;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.PaintView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the map's marker drag listener only in WAY_POINT mode, and as its marker click listener
 * in WAY_POINT and CIRCLE_POINT modes, so both callbacks work on the waypoint lists.
 */
public class GoogleMapDraw extends Subject implements com.google.android.gms.maps.GoogleMap.OnMarkerDragListener,
        GoogleMap.OnMarkerClickListener {
    // 日志消息 标签
    private static final String TAG = "GoogleMapDraw";

    /**
     * 当前绘制状态，当为false是即为选定时刻。
     */
    private boolean active = false;
    private GoogleMap googleMap;
    /**
     * Its isShowSmallMap flag, mapUIFragment and waypointParamses are read and changed here, so
     * waypoint taps and clicks depend on that activity's state.
     */
    private SecondActivity secondActivity;
    /**
     * app context.
     */
    private Context appCxt;

    /**
     * 绘制覆盖区域视图
     */
    private PaintView paintView;

    /*绘制类型*/
    public static final int ENVELOPE = 2;// 矩形
    /**
     * Modes 2 to 8 all take the overlay path in activate: scrolling is turned off and the
     * PaintView is shown. Only ENVELOPE also clears the previous rectangle first.
     */
    public static final int POLYLINE = 3;
    public static final int POLYGON = 4;
    public static final int CIRCLE = 5;
    public static final int ELLIPSE = 6;// 椭圆
    public static final int FREEHAND_POLYGON = 7;// 多边形
    public static final int FREEHAND_POLYLINE = 8;// 线段
    /**
     * Modes 11 to 13 take the tap path, where each map tap places a marker through
     * drawClickListener instead of the PaintView.
     */
    public static final int HOME_POINT = 11;
    public static final int WAY_POINT = 12;
    public static final int CIRCLE_POINT = 13;

    /**
     * 当前绘制类型。
     */
    private int drawType = -1;

    /**
     * 绘制地图事件监听器
     */
    private GoogleMap.OnMapClickListener drawClickListener = null;

    /**
     * 默认的地图事件监听器
     */
    private GoogleMap.OnMapClickListener defaultClickListener = null;


    /**
     * 覆盖区域尺寸监听器
     */
    public PaintView.OnMapRegionTouchListener onMapRegionTouchListener = null;

    /**
     * Created on the first drawRegion and reused after that. clearPolygon removes it and sets it
     * back to null, so the next rectangle is built anew.
     */
    private Polygon polygon;
    /**
     * Holds the corners of the dragged screen rectangle in the order (start,start), (end,start),
     * (end,end), (start,end). getLatLngs hands out this same list, and calculateRegion clears and
     * refills it in place.
     */
    private List<LatLng> safeLatLngs = new ArrayList<>();//矩形边界
    private LatLng latLngLeftTop;
    private LatLng latLngLeftBottom;
    private LatLng latLngRightTop;
    private LatLng latLngRightBottom;

    /**
     * markers, mPointMarkers and mPointPolylines stay aligned. With n waypoints there are n
     * markers and n-1 polylines, and polyline k joins waypoint k to waypoint k+1; for example, 3
     * waypoints give polyline 0 (0-1) and polyline 1 (1-2).
     */
    private List<LatLng> markers = new ArrayList<>();//航点
    private List<Marker> mPointMarkers = new ArrayList<>();
    private List<Polyline> mPointPolylines = new ArrayList<>();
    /**
     * Shared by drawLine and showWaypoint. Each call overwrites position, draggable and icon,
     * while the centre anchor is set once in the constructor.
     */
    private MarkerOptions waypointMarkerOptions;

    /**
     * Home and circle centre each keep at most one marker. Their public point lists hold zero or
     * one entry, so callers can read the last chosen point.
     */
    private Marker homeMarker = null;//home点
    public List<LatLng> homePoints = new ArrayList<>();
    private Marker mCenterMarker = null;//中心点
    public List<LatLng> centerPoints = new ArrayList<>();
    // 用户航点编辑的监听器
    private DrawToolListener.OnGoogleMarkerListener markerListener = null;

    /**
     * 构造函数.
     */
    public GoogleMapDraw(com.google.android.gms.maps.GoogleMap gMap, SecondActivity mActivity, PaintView paintView, com.google.android.gms.maps.GoogleMap.OnMapClickListener defaultMapClick) {
        super(mActivity.getApplicationContext());
        googleMap = gMap;
        secondActivity = mActivity;
        appCxt = mActivity.getApplicationContext();
        this.paintView = paintView;
        waypointMarkerOptions = new MarkerOptions();
        // A centre anchor puts the middle of a numbered waypoint icon on the tapped point.
        waypointMarkerOptions.anchor(0.5f, 0.5f);
        this.defaultClickListener = defaultMapClick;

        // Installed only by the tap modes; the active and drawType checks decide which kind of
        // point a tap places.
        drawClickListener = new com.google.android.gms.maps.GoogleMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng point) {
                if (active && drawType == WAY_POINT) {
                    // While the activity shows the small map, a tap only enlarges the map, and
                    // also reveals the waypoint list if waypoints exist and the list is hidden. No
                    // waypoint is added until a later tap.
                    if (secondActivity != null && secondActivity.isShowSmallMap) {
                        secondActivity.mapBigVideoSmall();
                        secondActivity.isShowSmallMap = false;
                        if (mPointMarkers.size() > 0 && secondActivity.mapUIFragment.mWaypointListLayout.getVisibility() == View.GONE) {
                            secondActivity.mapUIFragment.mWaypointListLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        drawLine(point);
                    }
                }
                if (active && drawType == HOME_POINT) {
                    drawHomePoint(point);
                }
                if (active && drawType == CIRCLE_POINT) {
                    drawCircleCenter(point);
                }
            }

        };

        onMapRegionTouchListener = new PaintView.OnMapRegionTouchListener() {

            // This copy does not pan the map with two fingers.
            @Override
            public void scollTo(float dx, float dy) {
            }

            @Override
            public void onActionUp(double endX, double endY) {
                // drawRegion runs before the PaintView is cleared and hidden, because
                // calculateRegion reads the PaintView's start and end coordinates. After that,
                // scrolling is turned back on and the corner list is sent.
                drawRegion();
                paintView.setVisibility(View.GONE);
                paintView.clear(true);
                googleMap.getUiSettings().setScrollGesturesEnabled(true);
                sendDrawEndEvent(getLatLngs());

            }

            @Override
            public void onActionMove(double moveX, double moveY) {
            }

            @Override
            public void onActionDown(double startX, double startY) {

            }
        };
        paintView.setOnMapRegionTouchListener(onMapRegionTouchListener);
    }


    /**
     * 开始指定类型的绘制.
     */
    public void activate(int mode) {
        // Does nothing when no map was supplied.
        if (googleMap != null) {
            // deactivate first resets the tap listener, scrolling and overlay left by the previous
            // mode; the drawType of -1 it sets is then overwritten.
            deactivate();
            drawType = mode;
            active = true;

            switch (drawType) {
                case ENVELOPE:
                    clearPolygon();
                    break;
                case POLYLINE:
                case POLYGON:
                case CIRCLE:
                case FREEHAND_POLYGON:
                case FREEHAND_POLYLINE:
                    break;
                case WAY_POINT:
                    // Starting waypoint mode discards all existing waypoints and lines, and calls
                    // onMarkerClear.
                    clearWayPoint();

                    googleMap.setOnMarkerDragListener(this);
                    googleMap.setOnMarkerClickListener(this);
                    googleMap.setOnMapClickListener(drawClickListener);
                    // Returns early, so in tap modes map scrolling stays on and the PaintView
                    // stays hidden.
                    return;
                case HOME_POINT:

                    clearHome();

                    // Clearing both marker listeners means home-mode drags and clicks fall back to
                    // the map's default handling.
                    googleMap.setOnMarkerDragListener(null);
                    googleMap.setOnMarkerClickListener(null);
                    googleMap.setOnMapClickListener(drawClickListener);
                    return;
                case CIRCLE_POINT:

                    clearCircleCenter();

                    googleMap.setOnMarkerDragListener(null);
                    // Marker clicks still reach onMarkerClick, which does nothing for CIRCLE_POINT
                    // but still returns true.
                    googleMap.setOnMarkerClickListener(this);
                    googleMap.setOnMapClickListener(drawClickListener);
                    return;
                // An unknown mode leaves active true with that drawType, but installs no listener.
                default:
                    return;
            }

            // Reached only by rectangle-type modes. Scrolling is turned off so that a finger drag
            // draws on the PaintView instead of panning the map.
            googleMap.getUiSettings().setScrollGesturesEnabled(false);

            if (paintView.getVisibility() != View.VISIBLE)
                paintView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 释放地图，停止绘制.
     */
    public void deactivate() {
        // Marker drag and click listeners are left as activate set them; only the tap listener,
        // scrolling, overlay and mode are reset.
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.setOnMapClickListener(defaultClickListener);

        if (paintView.getVisibility() == View.VISIBLE)
            paintView.setVisibility(View.GONE);
        active = false;
        drawType = -1;

    }

    /**
     * 航点绘制
     */
    private void drawLine(LatLng point) {

        // At most 50 waypoints: the 51st tap shows a toast and adds nothing.
        if (markers.size() >= 50) {
            ToastUtil.shortToast(appCxt, R.string.waypoint_number_upper_limit);
            return;
        }

        // With the fence on, a point outside the stored lat/lng box is rejected. For example, with
        // min lat 30.0, max lat 31.0 and a tap at 31.5, latitude > areaLatMax holds, so a toast
        // shows and nothing is added.
        if (MySharedPreferences.getBoolean("FENCE_SAFESET", false)) {
            double areaLatMin;
            double areaLatMax;//设置电子围栏
            double areaLngMin;
            double areaLngMax;//设置电子围栏
            try {
                areaLatMin = Double.parseDouble(MySharedPreferences.getString("FENCE_AREA_LAT_MIN", "0.0"));
                areaLatMax = Double.parseDouble(MySharedPreferences.getString("FENCE_AREA_LAT_MAX", "0.0"));
                areaLngMin = Double.parseDouble(MySharedPreferences.getString("FENCE_AREA_LNG_MIN", "0.0"));
                areaLngMax = Double.parseDouble(MySharedPreferences.getString("FENCE_AREA_LNG_MAX", "0.0"));

                boolean isWPBeyondSafeArea = point.latitude < areaLatMin || point.latitude > areaLatMax
                        || point.longitude < areaLngMin || point.longitude > areaLngMax;

                if (isWPBeyondSafeArea) {
                    ToastUtil.shortToast(appCxt, R.string.waypoint_not_beyond_safe_area);
                    return;
                }
            } catch (NumberFormatException e) {
                // If any stored bound fails to parse, the fence check is skipped and execution
                // falls through, so the waypoint is still added.
                e.printStackTrace();
            }
        }

        waypointMarkerOptions.position(point);
        waypointMarkerOptions.draggable(true);
        // Read before adding, so the new label is size+1 and the new line starts at the previous
        // last point. For example, with 2 waypoints the icon reads "3" and polyline 1 joins
        // waypoint 1 to the new point.
        int markerSize = markers.size();
        waypointMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                MarkerWithText.drawTextToBitmap(appCxt, MapMarker.WAYPOINT_MARKER.getMarkerResId(),
                        0, "" + (markerSize + 1), true, true, 1.0f)));
        if (markerSize > 0) {
            Polyline polyline = googleMap.addPolyline(new PolylineOptions()
                    .add(markers.get(markerSize - 1), point).width(Utils.waypointLineWidth)
                    .color(Color.argb(255, 252, 106, 106)));
            mPointPolylines.add(polyline);
        }
        Marker marker = googleMap.addMarker(waypointMarkerOptions);
        marker.setSnippet("title");
        marker.setPosition(point);
        // onMarkerFirst fires before the first waypoint is added, while both lists are still
        // empty.
        if (markers.size() == 0 && mPointMarkers.size() == 0 && markerListener != null) {
            markerListener.onMarkerFirst();
        }
        mPointMarkers.add(marker);
        marker.setVisible(true);
        markers.add(point);
        if (markerListener != null) {
            markerListener.onMarkerAdd(point);
        }
        // Passes the markers field itself as the event payload.
        sendDrawEndEvent(markers);

    }


    /**
     * Retrieves the bounds for the current visible region.
     *
     * @return 地图当前可见的区域
     */
    private VisibleRegion getVisibleRegion() {
        return googleMap.getProjection().getVisibleRegion();
    }

    /**
     * 计算区域经纬度
     */
    private void calculateRegion() {
        // convert the pixels to LatLng
        Projection projection = googleMap.getProjection();

        // The int casts truncate the PaintView's float coordinates to whole pixels. The corners
        // follow the start and end of the drag rather than true left or right, so any drag
        // direction still gives a rectangle.
        latLngLeftTop = projection.fromScreenLocation(new Point(
                (int) (paintView.getStartX()), (int) (paintView.getStartY())));
        latLngRightTop = projection.fromScreenLocation(new Point(
                (int) (paintView.getEndX()), (int) (paintView.getStartY())));
        latLngRightBottom = projection.fromScreenLocation(new Point(
                (int) (paintView.getEndX()), (int) (paintView.getEndY())));
        latLngLeftBottom = projection.fromScreenLocation(new Point(
                (int) (paintView.getStartX()), (int) (paintView.getEndY())));

        // Indexed adds after clear keep the same fixed corner order that the first polygon in
        // drawRegion uses.
        safeLatLngs.clear();
        safeLatLngs.add(0, latLngLeftTop);
        safeLatLngs.add(1, latLngRightTop);
        safeLatLngs.add(2, latLngRightBottom);
        safeLatLngs.add(3, latLngLeftBottom);
    }

    /**
     * 绘制可视区域
     */
    public void drawRegion() {

        calculateRegion();

        // The first call builds a green-outlined polygon with a translucent fill; later calls only
        // move its vertices to the newly computed corners.
        if (polygon == null) {
            PolygonOptions rectOptions = new PolygonOptions()
                    .add(latLngLeftTop, latLngRightTop, latLngRightBottom, latLngLeftBottom)
                    .strokeWidth(3)
                    .strokeColor(0xFF5EDC79)
                    .fillColor(0x335EDC79);
            // Get back the mutable Polygon
            polygon = googleMap.addPolygon(rectOptions);
        } else {
            polygon.setPoints(safeLatLngs);
        }
    }

    /**
     * 清空矩形图
     */
    public void clearPolygon() {
        if (polygon != null) {
            // The PaintView is cleared only when a polygon existed.
            paintView.clear(true);
            polygon.remove();
            polygon = null;
        }
    }

    /**
     * 清除单个航点
     */
    public void deleteWaypointMarker(int index) {
        // index must be in the range 0 to size-1. Deleting the first point drops polyline 0, which
        // joined points 0 and 1; the remaining lines shift down and stay aligned.
        if (index == 0) {//如果删的是第1个航点，只需删掉第1、2航点之间的航线

            if (mPointPolylines.size() > 0) {
                mPointPolylines.get(0).remove();

                mPointPolylines.remove(0);
            }
        } else if ((index) == mPointMarkers.size() - 1 && mPointPolylines.size() > 0) {//如果删的是最后一个航点

            // Deleting the last point drops the final polyline, the one that joined it to the
            // point before it.
            mPointPolylines.get(mPointPolylines.size() - 1).remove();

            mPointPolylines.remove(mPointPolylines.size() - 1);

        } else {//如果删除的是中间航点，移除需要删除和被删除的两个航点之间线段，以及移除该航点前的那个航点之间的线段

            // A middle point touches two polylines, index-1 and index. The higher one is removed
            // from the list first so the lower index does not shift, then a bridging line is
            // inserted at index-1. For example, with 4 waypoints, deleting index 2 turns [0-1,
            // 1-2, 2-3] into [0-1] and then [0-1, 1-3].
            mPointPolylines.get(index).remove();
            mPointPolylines.get(index - 1).remove();
            mPointPolylines.remove(index);
            mPointPolylines.remove(index - 1);

            Polyline polyline = googleMap.addPolyline(new PolylineOptions()
                    .add(markers.get(index - 1), markers.get(index + 1))
                    .width(Utils.waypointLineWidth).color(Color.argb(255, 252, 106, 106)));
            mPointPolylines.add(index - 1, polyline);

        }

        // The marker and its position are removed only after the polylines, because the bridging
        // line reads markers.get(index + 1) using the old numbering.
        mPointMarkers.get(index).remove();

        mPointMarkers.remove(index);

        markers.remove(index);
        // set marker index
        for (int i = index; i < mPointMarkers.size(); i++) {
            // Markers from index onward have moved down one slot, so their labels are redrawn as
            // i+1. For example, after deleting index 2 of 4, the old "4" becomes "3".
            mPointMarkers.get(i).setIcon(BitmapDescriptorFactory.fromBitmap(MarkerWithText.drawTextToBitmap(appCxt,
                    MapMarker.WAYPOINT_MARKER.getMarkerResId(), 0, "" + (i + 1), true, true, 1.0f)));
        }

        // onMarkerClear fires only when the deletion leaves no waypoints.
        if (markers.size() == 0 && mPointMarkers.size() == 0)
            if (markerListener != null) {
                markerListener.onMarkerClear();
            }


    }

    /**
     * 清空地图所有航点和航线
     */
    public void clearWayPoint() {

        // Each marker and polyline is removed from the map before its list is emptied.
        // onMarkerClear is then called even if there were no waypoints.
        if (markers != null) {
            markers.clear();
        }

        if (mPointMarkers != null) {
            for (int i = 0; i < mPointMarkers.size(); i++) {
                mPointMarkers.get(i).remove();
            }

            mPointMarkers.clear();
        }
        if (mPointPolylines != null) {
            for (int i = 0; i < mPointPolylines.size(); i++) {
                mPointPolylines.get(i).remove();
            }
            mPointPolylines.clear();
        }


        if (markerListener != null) {
            markerListener.onMarkerClear();
        }

    }

    /**
     * 返回视图区域
     */
    public List<LatLng> getLatLngs() {
        return safeLatLngs;
    }

    /**
     * A bottom-centre anchor puts the pin tip on the point. Any previous home marker is removed
     * first, and homePoints is reset to hold only this point. The event is sent only in HOME_POINT
     * mode, so a call from elsewhere places the marker without notifying.
     */
    public void drawHomePoint(LatLng latLng) {
        MarkerOptions mMarkerOptions = new MarkerOptions();
        mMarkerOptions.anchor(0.5f, 1.0f);
        mMarkerOptions.position(latLng);
        mMarkerOptions.draggable(false);
        Bitmap bitmap = MarkerWithText.drawTextToBitmap(appCxt, MapMarker.HOME_MARKER.getMarkerResId(),
                0xFF20AA20, "H", 0.5f);

        mMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

        if (homeMarker != null) {
            homeMarker.remove();
        }

        homeMarker = googleMap.addMarker(mMarkerOptions);

        homePoints.clear();
        homePoints.add(latLng);
        if (drawType == HOME_POINT) {
            sendDrawEndEvent(homePoints);
        }

    }

    /**
     * Removes the marker and empties homePoints without sending an event.
     */
    public void clearHome() {
        if (homeMarker != null) {
            homeMarker.remove();
        }

        if (homePoints != null) {
            homePoints.clear();
        }
        homeMarker = null;
    }

    /**
     * Works like drawHomePoint, but draws an orange "C" label on the home marker image and sends
     * the event in every mode.
     */
    public void drawCircleCenter(LatLng latLng) {
        MarkerOptions mMarkerOptions = new MarkerOptions();
        mMarkerOptions.anchor(0.5f, 1.0f);
        mMarkerOptions.position(latLng);
        mMarkerOptions.draggable(false);
        Bitmap bitmap = MarkerWithText.drawTextToBitmap(appCxt, MapMarker.HOME_MARKER.getMarkerResId(),
                0xFFF28020, "C", 0.5f);

        mMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

        if (mCenterMarker != null) {
            mCenterMarker.remove();
        }

        mCenterMarker = googleMap.addMarker(mMarkerOptions);

        centerPoints.clear();
        centerPoints.add(latLng);
        sendDrawEndEvent(centerPoints);
    }

    public void clearCircleCenter() {
        if (mCenterMarker != null) {
            mCenterMarker.remove();
        }

        if (centerPoints != null) {
            centerPoints.clear();
        }
        mCenterMarker = null;
    }

    /**
     * 发送绘制结束事件.
     *
     * @param drawLatlngs latlng list
     */
    private void sendDrawEndEvent(List<LatLng> drawLatlngs) {
        // Wraps the given list in a GoogleDrawEvent with this object as source and the fixed
        // arguments 1 and 0, then passes it to notifyEvent.
        GoogleDrawEvent e = new GoogleDrawEvent(this, 1, drawLatlngs, 0);
        notifyEvent(e);
    }

    public void setOnGoogleMarkerListener(DrawToolListener.OnGoogleMarkerListener listener) {
        markerListener = listener;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    /**
     * Only waypoint markers are draggable, since drawLine sets that, and this listener is
     * installed only in WAY_POINT mode.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        if (marker != null) {
            // A marker that is not in mPointMarkers, such as the home or centre marker, gives -1
            // and is ignored.
            int index = mPointMarkers.indexOf(marker);

            if (index != -1) {
                if (markerListener != null) {
                    // The listener hears about the move before the stored position changes.
                    markerListener.onMarkerMove(index, marker.getPosition());

                }
                // Replacing in place keeps markers aligned with mPointMarkers.
                markers.remove(index);
                markers.add(index, marker.getPosition());
                Polyline polyline = null;
                if (index == 0) {

                    // With a single waypoint there are no lines, so nothing is rebuilt.
                    if (mPointPolylines.size() > 0) {
                        mPointPolylines.get(0).remove();
                        polyline = googleMap.addPolyline(new PolylineOptions()
                                .add(markers.get(0), markers.get(1))
                                .width(Utils.waypointLineWidth).color(Utils.waypointLineColor));

                        mPointPolylines.set(0, polyline);

                    }
                } else if (index == mPointMarkers.size() - 1 && mPointPolylines.size() > 0) {

                    mPointPolylines.get(mPointPolylines.size() - 1).remove();
                    polyline = googleMap.addPolyline(new PolylineOptions()
                            .add(markers.get(index - 1), markers.get(index))
                            .width(Utils.waypointLineWidth).color(Utils.waypointLineColor));

                    mPointPolylines.set(mPointPolylines.size() - 1, polyline);
                } else {
                    mPointPolylines.get(index).remove();
                    polyline = googleMap.addPolyline(new PolylineOptions()
                            .add(markers.get(index), markers.get(index + 1))
                            .width(Utils.waypointLineWidth).color(Utils.waypointLineColor));
                    mPointPolylines.set(index, polyline);
                    mPointPolylines.get(index - 1).remove();
                    polyline = googleMap.addPolyline(new PolylineOptions()
                            .add(markers.get(index - 1), markers.get(index))
                            .width(Utils.waypointLineWidth).color(Utils.waypointLineColor));
                    mPointPolylines.set(index - 1, polyline);

                }

            }

        }
    }

    /**
     * Returning true consumes every marker click, so the map's default camera move and info window
     * do not happen while this listener is installed.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker != null) {
            switch (drawType) {
                case WAY_POINT:
                    // The same index is used to read secondActivity.waypointParamses, so that list
                    // must line up with the markers.
                    int index = mPointMarkers.indexOf(marker);
                    // only waypoint markers have settings
                    if (secondActivity != null && index != -1) {
                        // The selection is reported before the settings dialog is added as a
                        // fragment under the tag WaypointSettingsDFragment.
                        markerListener.onMarkerSelect(index);
                        // show menu item setting
                        WaypointSettingsDFragment waypointSettingsDFragment = new WaypointSettingsDFragment();
                        Bundle waypointParams = new Bundle();
                        waypointParams.putInt("type", 11);
                        waypointParams.putInt("index", index);
                        waypointParams.putParcelable("params", secondActivity.waypointParamses.get(index));
                        waypointSettingsDFragment.setArguments(waypointParams);
                        secondActivity.getSupportFragmentManager().beginTransaction()
                                .add(waypointSettingsDFragment, "WaypointSettingsDFragment").commit();
                    }
                    break;
                case HOME_POINT:

                    break;
                case CIRCLE_POINT:

                    break;
            }
        }

        return true;
    }

    /**
     * 显示任务中的航点
     */
    public void showWaypoint(final Mission currentMission) {

        // Appends a mission's waypoints to any existing lists without clearing them. Only WAYPOINT
        // items get a point, so takeoff and every other item type reach continue.
        List<MissionItem> currentMissionItems = currentMission.getMissionItems();
        for (int i = 0; i < currentMissionItems.size(); i++) {

            MissionItem missionItem = currentMissionItems.get(i);
            LatLng point = null;

            switch (missionItem.getType()) {
                case TAKEOFF:
                    //目前航线类型包含起飞，这里需要过滤掉
                    Takeoff takeoffItem = (Takeoff) missionItem;
                    break;

                case WAYPOINT:
                    Waypoint normalWaypoint = (Waypoint) missionItem;
                    LatLongAlt latLongAlt = normalWaypoint.getCoordinate();
                    point = new LatLng(latLongAlt.getLatitude(), latLongAlt.getLongitude());
                    break;
            }

            if (point == null) {
                continue;
            }
            int markerSize = markers.size();

            waypointMarkerOptions.position(point);
            // Loaded waypoints cannot be dragged, and their lines use width 10 and a fixed orange
            // colour. No listener callback or draw event is sent for them.
            waypointMarkerOptions.draggable(false);
            waypointMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                    MarkerWithText.drawTextToBitmap(secondActivity.getApplicationContext(), MapMarker.WAYPOINT_MARKER.getMarkerResId(),
                            0, "" + (markerSize + 1), true, true, 1.0f)));
            if (markerSize > 0) {
                Polyline polyline = googleMap.addPolyline(new PolylineOptions()
                        .add(markers.get(markerSize - 1), point).width(10).color(0xFFEB5A20));
                mPointPolylines.add(polyline);
            }
            Marker marker = googleMap.addMarker(waypointMarkerOptions);
            marker.setSnippet("title");
            marker.setPosition(point);
            mPointMarkers.add(marker);
            marker.setVisible(true);
            markers.add(point);

        }
    }
}
