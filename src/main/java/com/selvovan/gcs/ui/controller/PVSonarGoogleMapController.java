/*
 * Shows sonar depth survey data on a Google map. onCreate removes the view with id gaode_mapview
 * from the root, sets up the MapView and asks for the map asynchronously; onMapReady stores the
 * map and configures it. Location fixes arrive through getLocation, are reported to the listener
 * and, on the UI thread, place a rotated marker that the camera follows. DrawTrajectory appends
 * track points, drops a depth-coloured circle at the newest point and links recent points with
 * white lines. Circles and lines are kept in lists so that clearDrawData can remove them and
 * changeTheDrawnHistory can recolour the circles; the drawing calls expect onMapReady to have run
 * first.
 */
package com.selvovan.gcs.ui.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.model.LatLongSonar;
import com.selvovan.gcs.model.MapMarker;
import com.selvovan.gcs.ui.interfaces.BigSmallListener;
import com.selvovan.gcs.utils.Distance;
import com.selvovan.gcs.utils.LocationUtil;
import com.selvovan.gcs.utils.SonarUtil;
import com.selvovan.gcs.utils.ViewFindUtils;
import com.selvovan.gcs.utils.show.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 声纳使用的谷歌地图
 */
public class PVSonarGoogleMapController extends PVSonarMapController implements OnMapReadyCallback {
    /**
     * Stays null until onMapReady assigns it, and afterGetLocation returns early while it is null.
     */
    private GoogleMap mGoogleMap;

    private MapView mapView;
    private Marker locationMarker = null;
    private MarkerOptions locationMO = null;

    private boolean isFirstLoc = true;

    /**
     * Latest fix from getLocation, kept so that onMapReady can still show a fix that arrived
     * before the map was ready.
     */
    private LatLng personPosition;

    private RelativeLayout.LayoutParams bigmap;
    private LocationUtil locationUtil;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;


    /**
     * Grows across DrawTrajectory calls and is emptied only by clearDrawData, so the line search
     * in DrawTrajectory sees the whole track since the last clear.
     */
    protected List<LatLng> PointGoogleLists; //谷歌历史轨迹点
    /**
     * Each circle is stored with the depth it was drawn for, so that its fill can be recomputed
     * when the colour scale's maximum depth changes.
     */
    List<CircleDeep> CircleOptionslists = new ArrayList<>();//谷歌声纳 的图
    List<Polyline> PolylineOptionslist = new ArrayList<>();//谷歌声纳 的图
    private ViewGroup rootView;


    public PVSonarGoogleMapController(Activity activity, ViewGroup view, int deepStep, int width) {
        super(activity);
        // smallWidth is the base that initMarkOptions scales the location marker from.
        this.smallWidth = width;
        this.rootView = view;
        PointGoogleLists = new ArrayList<>();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the Google MapView is used here, so the view with id gaode_mapview is taken out of
        // the shared layout before the MapView is looked up.
        View view = ViewFindUtils.find(rootView, R.id.gaode_mapview);
        rootView.removeView(view);
        mapView = (MapView) ViewFindUtils.find(rootView, R.id.google_mapview);
        initMap(savedInstanceState);

    }

    private void initMarkOptions() {
        locationMO = new MarkerOptions();
        locationMO.anchor(0.5f, 0.5f);
        // Integer arithmetic truncates the result, e.g. smallWidth 480 gives 480*160/1920 = 40 px
        // wide and 480*171.6/1920 = 42.9, cut to 42 px high.
        int size = smallWidth * 40 * 4 / 1920;
        int sizeh = (int) (smallWidth * 42.9 * 4 / 1920);

        Bitmap original = BitmapFactory.decodeResource(mActivity.getResources(), MapMarker.WAYPOINT_MARKER.getMarkerResId());
        // A smallWidth under 12 gives a width of 0, and createScaledBitmap needs positive sizes,
        // so both dimensions fall back to 10 px.
        if (size <= 0 || sizeh <= 0) {
            size = 10;
            sizeh = 10;
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(original, size, sizeh, true);
        BitmapDescriptor marker_location = BitmapDescriptorFactory.fromBitmap(bitmap);

        locationMO.icon(marker_location);
    }


    private void initMap(Bundle savedInstanceState) {
        // The MapView has to receive onCreate before getMapAsync is requested in initMapViewUI.
        mapView.onCreate(savedInstanceState);
        bigmap = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mapView.setLayoutParams(bigmap);
        initMapViewUI();

    }


    @Override
    public void initMapViewUI() {
        // The map arrives later through onMapReady on this object.
        mapView.getMapAsync(this);

    }


    @Override
    public void clearDrawData() {
        // Each polyline and circle is removed from the map before its list is cleared, and the
        // track points are dropped too, so the next DrawTrajectory starts a new track.
        for (Polyline polyline : PolylineOptionslist) {
            polyline.remove();
        }
        PolylineOptionslist.clear();
        for (CircleDeep circlePolyline : CircleOptionslists) {
            circlePolyline.getCircle().remove();
        }
        CircleOptionslists.clear();
        PointGoogleLists.clear();
    }

    @Override
    public void onStart() {
        mapView.onStart();

    }


    /**
     * 通过服务开始定位
     */
    @Override
    public void startLocatByService() {
        // Clearing locationUtil means fixes come only from the bound service, which delivers them
        // through getLocation.
        locationUtil = null;

        // When no service is bound this does nothing; a RemoteException from the service is only
        // printed.
        if (mService != null) {
            try {
                mService.set("", "", 5000);
                mService.startLocation(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getLocation(double lat, double lon) {
        L.w("sonarlocate", "googlemap getLocation");

        personPosition = new LatLng(lat, lon);
        if (sonarLocationPositionListener != null) {
            // The listener is told about the fix at once on the calling thread, always with 0 as
            // the second argument, before the marker is updated.
            sonarLocationPositionListener.OnLocationPositionChange(new LatLong(personPosition.latitude, personPosition.longitude), 0);
        }

        // Marker and camera calls are made on the UI thread, because the fix may be delivered on
        // another thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                afterGetLocation();
            }
        });
    }


    /**
     * 加marker  添加个人所在位置
     */
    @Override
    public void afterGetLocation() {
        if (mGoogleMap == null) {
            return;
        }

        // The marker options and icon are built on the first fix only; later fixes just move the
        // existing marker.
        if (locationMarker == null) {
            if (locationMO == null) {
                initMarkOptions();
            }
            locationMO.position(personPosition);
            locationMarker = mGoogleMap.addMarker(locationMO);
            locationMarker.setRotation(-45);
        } else {
            locationMarker.setPosition(personPosition);
        }

        if (mGoogleMap != null) {
            // Zoom level 18 recentres the camera on every fix, so panning away is undone by the
            // next location.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(personPosition, 18);// 放大级数  1-20
            mGoogleMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        L.w("sonarlocate", "googlemap ready");
        mGoogleMap = googleMap;
        UiSettings uiSettings = mGoogleMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(true);// 启用通过手势更改地图的方向。
        uiSettings.setScrollGesturesEnabled(true);// 启用或禁用地图的滚动手势。 若禁用，则不响应滚动手势。 默认情况下，会启用滚动手势。
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认打开我的位置图层时，显示在地图角落的按钮的启用状态。 默认情况下，按钮处于启用状态并可见
        uiSettings.setCompassEnabled(false);// 设置地图在放大/或缩小时，是否 显示指南针 。 如果启用了指南针，当朝向不为零时，指南针会显示在地图左上方；当朝向为零时，指南针隐藏
        uiSettings.setMapToolbarEnabled(false);// 设置用于启动第三方地图应用的“地图”工具栏的启用状态。 默认情况下，会启用该工具栏。 只有当地图可移动、设备上装有应用并且此应用已注册其意向过滤器时，系统才会显示“地图”工具栏
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);// 卫星地图 MAP_TYPE_SATELLITE   默认普通地图MAP_TYPE_NORMAL.

        // A fix that came in before the map was ready is reported again and drawn once the map
        // exists.
        if (personPosition != null) {// 若已得到个人位置就显示

            if (sonarLocationPositionListener != null) {
                sonarLocationPositionListener.OnLocationPositionChange(new LatLong(personPosition.latitude, personPosition.longitude), 0);
            }
            // The marker is placed through the MapView's message queue 200 ms later rather than
            // inside this callback.
            mapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    afterGetLocation();
                }
            }, 200);
        }
    }


    @Override
    public void DrawTrajectory(final List<LatLong> trajectory) {
        // A null or empty trajectory draws nothing and leaves the stored track unchanged.
        if (trajectory == null || trajectory.size() < 1) {
            return;
        }
        if (PointGoogleLists == null) {
            PointGoogleLists = new ArrayList<>();
        }
        // Cover radius in metres scales with the current depth, e.g. deep 10 gives 10 * 0.267949 ≈
        // 2.68 m.
        final double sonarRadius = deep * 0.267949F;                     // 声纳波覆盖半径
        final int size = trajectory.size();
        // The first point of each batch is skipped, so a batch of n points adds n - 1 points; a
        // one-point batch with an empty track returns at the next check.
        for (int i = 1; i < size; i++) { //从第二个点开始
            PointGoogleLists.add(trajectory.get(i).getGoogleLatLon());
        }
        if (PointGoogleLists.isEmpty()) {
            return;
        }


        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The circle is centred on the newest track point and filled with the colour
                // chosen by the last setSonarCurrDeep call.
                Circle circle = mGoogleMap.addCircle(new CircleOptions()
                        .center(PointGoogleLists.get(PointGoogleLists.size() - 1)).fillColor(getCurrSonarMapDeepColor())// 声纳 波 使用的颜色
                        .radius(sonarRadius)   //  米
                        .strokeWidth(0));  // 单位 像素              0 表示无描边
                CircleOptionslists.add(new CircleDeep(circle, deep));
            }
        });

        // 画轨迹: 从最后一个点往前找第一个距离超过声纳半径的点, 从该点连线到最后一个点
        boolean b = false;

        // Searches back from the second-newest point for the nearest one farther than the radius,
        // then draws each segment from there to the newest point, e.g. with radius 2.68 m and
        // points 1 m apart it draws from three points back.
        int lastPostion = PointGoogleLists.size() - 1;
        // The search stops before index 0, so the first stored point is never the start of this
        // search.
        for (int i = lastPostion - 1; i > 0; i--) {
            double calculatePositionDistance = Distance.calculatePositionDistance(PointGoogleLists.get(lastPostion), PointGoogleLists.get(i));
            if (calculatePositionDistance > sonarRadius) {
                b = true;
                for (int j = i; j < lastPostion; j++) {
                    Polyline polyline = mGoogleMap.addPolyline(new PolylineOptions()
                            .add(PointGoogleLists.get(j), PointGoogleLists.get(j + 1))
                            .width(drawSonarHistoryPointWidth)
                            .color(Color.WHITE));
                    PolylineOptionslist.add(polyline);
                }
                break;
            }
        }
        // 没找到的话, 从头最多连四段线
        if (!b) {
            int step = 1;
            // With no point beyond the radius, segments are drawn from the start of the track, and
            // the break after i = 3 caps them at four (0-1, 1-2, 2-3, 3-4), fewer when the track
            // is shorter.
            for (int i = 0; i < lastPostion; i += step) {
                Polyline polyline = mGoogleMap.addPolyline(new PolylineOptions()
                        .add(PointGoogleLists.get(i), PointGoogleLists.get(i + step))
                        .width(drawSonarHistoryPointWidth)
                        .color(Color.WHITE));
                PolylineOptionslist.add(polyline);
                if (i > 2) {
                    break;
                }
            }
        }
    }

    @Override
    public void changeTheDrawnHistory() {
        // lastMapMaxDeep still holds the previous maximum here, because setMapColorMaxDeep updates
        // it after this call; 0 means no maximum was set before, and an unchanged maximum needs no
        // recolouring.
        if (lastMapMaxDeep != 0 && lastMapMaxDeep != mapColorMaxDeep) {
            for (int i = 0; i < CircleOptionslists.size(); i++) {
                // Each circle is recoloured from the depth stored with it, not from the current
                // depth.
                int index = computeTheColorIndex(CircleOptionslists.get(i).deep, mapColorMaxDeep);
                CircleOptionslists.get(i).circle.setFillColor(SonarUtil.getPVSonarDeepMapLayerColorList().get(index));
            }
        }
    }

    @Override
    public void LayerTheMap() {

    }

    @Override
    public void setPlanePosition(double longitude, double latitude) {

    }

    @Override
    public void setPlaneHomePoint() {

    }

    @Override
    public void clearHome() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void hidePlaneLine() {

    }

    @Override
    public float getSurroundRadiu() {
        return 0;
    }

    @Override
    public void addSurroundCenterMarker() {

    }

    @Override
    public void clearSurroundCenterMarker() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void setLock() {

    }

    @Override
    public void setMapPickPoint() {

    }

    @Override
    public void showPlaneLine() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * onStart, onStop and destroyMap pass the host's lifecycle on to the MapView.
     */
    @Override
    public void onStop() {
        mapView.onStop();
    }

    @Override
    public void destroyMap() {
        mapView.onDestroy();
    }



    @Override
    public void missionActivate(int wpStartIndex) {
    }

    @Override
    public void missionDrawDeactivate() {

    }

    @Override
    public void BigIt() {

    }

    @Override
    public void SmallIt() {

    }

    @Override
    public void hideMapView() {

    }

    @Override
    public void showMapView() {
    }

    @Override
    public void DrawHexagon(List<LatLong> LocationPointYaoLists) {

    }

    /**
     * Pairs a drawn map circle with the depth it stands for; changeTheDrawnHistory reads both
     * fields directly.
     */
    private static class CircleDeep {
        private Circle circle;
        private double deep;

        public CircleDeep(Circle circle, double deep) {
            this.circle = circle;
            this.deep = deep;
        }


        public double getDeep() {
            return deep;
        }

        public void setDeep(double deep) {
            this.deep = deep;
        }

        public Circle getCircle() {
            return circle;
        }

        public void setCircle(Circle circle) {
            this.circle = circle;
        }
    }

    /**
     * Merges new points into the drawn set and returns whether any new point was found inside the
     * shape o.
     */
    @Override
    protected boolean judgePointsInPolygon(List<LatLongSonar> haveDrawnPointLists, List<LatLongSonar> newDrawnLatLngsLists, Object o) {
        boolean result = false;
        // Drops drawn points that lie strictly inside the box with new point 0 as west and north
        // edges, new point 1 as east edge and new point 2 as south edge; the loop needs three new
        // points whenever drawn points exist, and i-- keeps the index on the element shifted down
        // by remove.
        for (int i = 0; i < haveDrawnPointLists.size(); i++) { //先判定已绘制的点是否在新绘制点的范围内部, 是的话移除
            if (newDrawnLatLngsLists.get(0).getLongitude() < haveDrawnPointLists.get(i).getLongitude()
                    && newDrawnLatLngsLists.get(0).getLatitude() > haveDrawnPointLists.get(i).getLatitude()
                    && newDrawnLatLngsLists.get(1).getLongitude() > haveDrawnPointLists.get(i).getLongitude()
                    && newDrawnLatLngsLists.get(2).getLatitude() < haveDrawnPointLists.get(i).getLatitude()) {
                haveDrawnPointLists.remove(i);
                i--;
            }
        }
        // New points reported inside o are removed, and j-- keeps the loop from skipping the next
        // one.
        for (int j = 0; j < newDrawnLatLngsLists.size(); j++) { //再判定绘制的点内，哪几个在多边形里面
            boolean pointInPoly = isPointInPoly(newDrawnLatLngsLists.get(j), o);
            if (pointInPoly) {
                newDrawnLatLngsLists.remove(j);
                j--;
                result = true;
            }
        }

        // Only when a new point was removed are the remaining new points appended to the drawn
        // set.
        if (result) {
            haveDrawnPointLists.addAll(newDrawnLatLngsLists);
        }
        return result;
    }

    @Override
    public void setListener(BigSmallListener listener) {

    }

    public boolean inThatArea(double x, double y, ArrayList<Double> polyX, ArrayList<Double> polyY) {
        return false;
    }


    /**
     * Unlike the base version, o must be a Polygon here, since any other object fails the cast;
     * the result is false for every point.
     */
    @Override
    public boolean isPointInPoly(LatLongSonar point, Object o) {
        Polygon polygon = (Polygon) o;
        polygon.getPoints();
        return false;

    }

    @Override
    public void initMapOptionAndLocate() {

    }

    @Override
    public void updateAircraftAngle(int angle) {

    }

    @Override
    public void switchView() {

    }

    @Override
    public void drawSafeArea() {

    }

    @Override
    public void drawMapEnvelope() {

    }

    @Override
    public boolean sendSafe() {
        return false;
    }


    @Override
    public int getMapWidth() {
        return 0;
    }

    @Override
    public float getPlaneAndPersonDis() {
        return 0;
    }

    @Override
    public void clearWaypoints() {

    }


    @Override
    public void showSafeAreaSize(float radius, float center) {

    }

    @Override
    public void cleanMapSafeArea() {

    }

    @Override
    public int getPeopleAndAircraftDistance() {
        return 0;
    }

    @Override
    public void setCustomtoHome() {

    }
}
