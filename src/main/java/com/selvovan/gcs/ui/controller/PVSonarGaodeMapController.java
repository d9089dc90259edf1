/*
 * Shows sonar survey data on an AMap (Gaode) map view. onCreate must run first: it finds the AMap
 * view, removes the other map view from the layout, sets up the map and marker styles, and centres
 * on personPosition if one is already known. Location fixes arrive through getLocation, which
 * stores personPosition and calls afterGetLocation to move the camera, notify the sonar listener
 * and place or move the person marker. DrawTrajectory adds track points to PointLists and draws a
 * depth-coloured circle and white connecting polylines. It keeps those overlays in lists, so
 * changeTheDrawnHistory can recolour them and clearDrawData can remove them.
 */
package com.selvovan.gcs.ui.controller;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.selvovan.gcs.R;
import com.selvovan.gcs.callback.SonarLocationPositionListener;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.model.LatLongSonar;
import com.selvovan.gcs.model.MapMarker;
import com.selvovan.gcs.poly.MarkerWithText;
import com.selvovan.gcs.ui.interfaces.BigSmallListener;
import com.selvovan.gcs.utils.SonarUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.ViewFindUtils;
import com.selvovan.gcs.utils.show.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LocationSource so init can register this object with aMap.setLocationSource. The
 * activate and deactivate callbacks keep no listener, so the person marker moves only through
 * getLocation.
 */
public class PVSonarGaodeMapController extends PVSonarMapController implements LocationSource {

    private AMap aMap;
    private UiSettings uiSettings;
    private TextureMapView mapView;
    /**
     * updateAircraftAngle rotates aircraftMarker only when it is non-null, and
     * clearSurroundCenterMarker destroys circleCenterMarker.
     */
    private Marker aircraftMarker = null, takeoffMarker = null, returnPointMarker = null,
            circleCenterMarker = null;

    /**
     * bigmap is a MATCH_PARENT layout that init applies to the map view.
     */
    private RelativeLayout.LayoutParams bigmap, smallParams;
    private Marker personMarker = null;

    private List<LatLng> latlngs = null;

    /**
     * Set by getLocation and read by afterGetLocation, which dereferences it, so it must be
     * non-null before any camera move.
     */
    public LatLng personPosition = null;
    // 地图上的标记样式点
    private MarkerOptions locationMO = null, aircraftMO = null,
            takeoffMO = null, returnPointMO = null, personMO = null;
    private boolean isLoadedNoFly = false;
    public boolean unlockAir = true;
    // 高德地图定位功能
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    private int currentLocationType = AMap.LOCATION_TYPE_LOCATE;
    /**
     * Shared scratch sizes, overwritten by both initMarkerOptions and getCustomLocationStyle.
     */
    private int bitmapW = 0, bitmapH = 0, errorCount = 0;
    ValueAnimator scaleAnimator;
    int latlongindex = 0;
    FloatEvaluator floatEvaluator = new FloatEvaluator();
    private ViewGroup rootView;

    @Override
    public void setSonarLocationPositionListener(SonarLocationPositionListener
                                                         sonarLocationPositionListener) {
        super.setSonarLocationPositionListener(sonarLocationPositionListener);
    }

    @Override
    protected int getDeepStepValue(float deep) {
        return super.getDeepStepValue(deep);
    }

    @Override
    protected int getCurrSonarMapDeepColor() {
        return super.getCurrSonarMapDeepColor();
    }

    /**
     * height and width are stored as smallHeight and smallWidth. They are later used to size icons
     * and to test for the small-window state in mapClickListener.
     */
    public PVSonarGaodeMapController(Activity activity, ViewGroup rootView, int height, int width) {
        super(activity);
        smallHeight = height;
        smallWidth = width;
        this.rootView = rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        mapView = ViewFindUtils.find(rootView, R.id.gaode_mapview);

        // Removes the other map view if the layout contains one, so only the AMap view remains in
        // rootView.
        View view = ViewFindUtils.find(rootView, R.id.google_mapview);
        if (view != null) {
            rootView.removeView(view);
            L.w("lzq", "removeview");
        }

        // The map view's onCreate runs before init, which calls mapView.getMap().
        mapView.onCreate(savedInstanceState);
        mapView.bringToFront();

        // init must come first because it assigns aMap, which the later steps and afterGetLocation
        // use.
        init();

        initMapViewUI();

        initMarkerOptions();

        //移动中心赋值
        if (personPosition != null) {
            if (sonarLocationPositionListener != null) {
                sonarLocationPositionListener.OnLocationPositionChange(new LatLong(personPosition.latitude, personPosition.longitude), 0);
            }
            // Runs afterGetLocation 200 ms later on the view's thread. afterGetLocation repeats
            // the listener callback just made and also moves the camera and marker.
            mapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    afterGetLocation();
                }
            }, 200);

        }
    }


    @Override
    public void clearSurroundCenterMarker() {
        // Destroying the marker and nulling the field makes repeated calls harmless.
        if (circleCenterMarker != null) {
            circleCenterMarker.destroy();
            circleCenterMarker = null;
        }
    }

    @Override
    public void setListener(BigSmallListener listener) {
        bigSmallListener = listener;
    }

    /**
     * 初始化AMap
     */
    public void init() {
        bigmap = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mapView.setLayoutParams(bigmap);
        // The map and its UiSettings are fetched only once, so calling init again reuses the same
        // map.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(getCustomLocationStyle());
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setOnMapClickListener(mapClickListener);
        // currentLocationType starts as LOCATION_TYPE_LOCATE, so this keeps that mode unless the
        // field was changed earlier.
        aMap.setMyLocationType(currentLocationType);
        // Starting zoom is 20. The first fix in afterGetLocation changes it to 19.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(20.0f));// 设置缩放级别
        // Stops parent views from intercepting touches, so pan and zoom gestures reach the map.
        mapView.requestDisallowInterceptTouchEvent(true);
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(true);//比例尺
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setAllGesturesEnabled(true);
        L.w("lzqtouch", "initmapui ");
    }

    private void initMarkerOptions() {
        // 飞机所在的地图标记
        locationMO = new MarkerOptions();
        locationMO.anchor(0.476190476f, 0.5588235294117647f);
        // Both sizes scale with smallWidth here. For example, smallWidth 1334 gives bitmapW =
        // 1334*4/1334*63*2/3 = 168 and bitmapH = 1334*4/750*68*2/3 ≈ 322.
        bitmapW = (int) (smallWidth * 4 / 1334.0 * 63.0 * 2.0 / 3.0);
        bitmapH = (int) (smallWidth * 4 / 750.0 * 68.0 * 2.0 / 3.0);
        Bitmap bitMap = BitmapFactory.decodeResource(mActivity.getResources(),
                MapMarker.WAYPOINT_MARKER.getMarkerResId());
        // Small or zero sizes truncate to 0 (for example, smallWidth 1 gives bitmapW 0).
        // Bitmap.createScaledBitmap rejects non-positive sizes, so 10×10 is used instead.
        if (bitmapW <= 0 || bitmapH <= 0) {
            bitmapW = 10;
            bitmapH = 10;
        }
        bitMap = Bitmap.createScaledBitmap(bitMap, bitmapW, bitmapH, true);
        BitmapDescriptor markerDescriptor = BitmapDescriptorFactory.fromBitmap(bitMap);
        locationMO.icon(markerDescriptor);

        // 起飞点标记
        takeoffMO = new MarkerOptions();
        // Anchor (0.5, 1) puts the bottom centre of the icon on the coordinate.
        takeoffMO.anchor(0.5f, 1f);
        // The takeoff icon is built by MarkerWithText from the takeoff marker resource, an opaque
        // red ARGB value and a one-character label.
        Bitmap takeOffBit = MarkerWithText.drawTextToBitmap(mActivity,
                MapMarker.TAKEOFF_MARKER.getMarkerResId(), 0xFFAA2020,
                "起", 0.5f);
        takeoffMO.icon(BitmapDescriptorFactory.fromBitmap(takeOffBit));

        // 返航点标记
        returnPointMO = new MarkerOptions();
        returnPointMO.anchor(0.5f, 1f);
        Bitmap returnBit = MarkerWithText.drawTextToBitmap(mActivity,
                MapMarker.HOME_MARKER.getMarkerResId(), 0xFF20AA20,
                "H", 0.5f);
        returnPointMO.icon(BitmapDescriptorFactory.fromBitmap(returnBit));

    }

    @Override
    public void getLocation(double latitude, double longtude) {
        // Stores the fix first, because afterGetLocation reads personPosition.
        personPosition = new LatLng(latitude, longtude);
        afterGetLocation();
    }

    /**
     * 自定义 定位小蓝点 的图标
     */
    private MyLocationStyle getCustomLocationStyle() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.anchor(0.476190476f, 0.5588235294117647f);
        bitmapW = (int) (smallWidth * 4 / 1334.0 * 63.0 * 2.0 / 3.0);
        // Unlike initMarkerOptions, the height here scales with smallHeight. For example,
        // smallWidth 1334 and smallHeight 750 give 168 × 181.
        bitmapH = (int) (smallHeight * 4 / 750.0 * 68.0 * 2.0 / 3.0);
        Bitmap bitMap = BitmapFactory.decodeResource(mActivity.getResources(),
                MapMarker.WAYPOINT_MARKER.getMarkerResId());
        if (bitmapW <= 0 || bitmapH <= 0) {
            bitmapW = 10;
            bitmapH = 10;
        }
        bitMap = Bitmap.createScaledBitmap(bitMap, bitmapW, bitmapH, true);
        Matrix matrix = new Matrix();
        // The pivot is in pixels. Bitmap.createBitmap with a matrix sizes its output to the
        // rotated bounds, so the result is the icon turned 45 degrees counter-clockwise in a
        // larger bitmap.
        matrix.postRotate(-45, 0.476190476f, 0.5588235294117647f);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(bitMap, 0, 0,
                bitMap.getWidth(), bitMap.getHeight(), matrix, true)));
        myLocationStyle.radiusFillColor(0x88C0DF);
        myLocationStyle.strokeColor(0x88C0DF);
        myLocationStyle.strokeWidth(1);
        return myLocationStyle;
    }

    @Override
    public void LayerTheMap() {

        // Switches between normal and satellite views only. Any other map type is left unchanged.
        if (aMap.getMapType() == AMap.MAP_TYPE_NORMAL) {
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        } else if (aMap.getMapType() == AMap.MAP_TYPE_SATELLITE) {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * 缩放到18级
     */
    public void moveCamera() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18.0f));

    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Stops and destroys the location client but not the map view; destroyMap calls
        // mapView.onDestroy.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void cleanMapSafeArea() {
    }

    @Override
    public void clearWaypoints() {
    }

    @Override
    public void drawSafeArea() {
    }

    @Override
    public void drawMapEnvelope() {
    }

    @Override
    public void initMapViewUI() {
    }

    @Override
    public void setCustomtoHome() {
    }

    @Override
    public void setPlaneHomePoint() {
    }

    @Override
    public void clearHome() {
    }

    @Override
    public void deleteTheWayPoint(int index) {
        super.deleteTheWayPoint(index);
    }

    @Override
    public void startLocatByService() {
        // mService is a remote interface, so a RemoteException is only printed and location is not
        // started.
        if (mService != null) {
            try {
                mService.set("", "", 1000);
                mService.startLocation(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destroyMap() {
        // Stops the location client and drops the client and its options, then forwards onDestroy
        // to the map view.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient = null;
            mLocationOption = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    private double floattoDouble(float value) {
        // Going through a String keeps the float's short decimal form. For example, 0.1f becomes
        // 0.1 instead of the 0.10000000149011612 a plain widening cast gives.
        return Double.parseDouble(String.valueOf(value));
    }

    private float doubletoFloat(double value) {
        // Parsing the decimal text rounds the double to the nearest float.
        return Float.parseFloat(String.valueOf(value));
    }

    @Override
    public void addSurroundCenterMarker() {

    }

    @Override
    public void setLock() {
    }

    @Override
    public void SmallIt() {
    }

    @Override
    public void BigIt() {
    }

    @Override
    public void switchView() {
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public int getPeopleAndAircraftDistance() {
        return 0;
    }

    @Override
    public float getSurroundRadiu() {
        return 0.0f;
    }

    @Override
    public float getPlaneAndPersonDis() {
        // Returns the value held in the inherited planeAndPersonDis field.
        return planeAndPersonDis;
    }

    @Override
    public void setPlanePosition(double latitude, double longtude) {
    }

    @Override
    public void setMapPickPoint() {
        ToastUtil.shortToast(mContext, R.string.pickonepointonmap);
    }

    public AMap.OnMapClickListener mapClickListener = new AMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // The test passes only while the map width is between 0 and twice smallWidth. With
            // smallWidth 300, a 300-px map asks the listener to swap, but a 1080-px full-screen
            // map gives |780| ≥ 300 and does nothing.
            if (Math.abs(mapView.getWidth() - smallWidth) < smallWidth
                    && bigSmallListener != null) {
                bigSmallListener.bigMapSmallVideo();
            }
        }
    };

    @Override
    public void showPlaneLine() {
        showPlaneLine = true;
    }

    @Override
    public void hidePlaneLine() {
        showPlaneLine = false;
    }

    @Override
    public void hideMapView() {
        if (mapView != null) {
            mapView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMapView() {
        if (mapView != null) {
            mapView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void settingSafe() {
        super.settingSafe();
    }

    @Override
    public void updateAircraftAngle(int degree) {
        if (aircraftMarker != null) {
            aircraftMarker.setRotateAngle(degree);
        }
    }

    @Override
    public int getMapWidth() {
        if (mapView != null) {
            // Returns 0 before the map view is found.
            return mapView.getWidth();
        }
        return 0;
    }

    @Override
    public void afterGetLocation() {
        //移动到person
        LatLng center = personPosition;
        // The camera is always recentred on the latest fix.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(center));
        if (sonarLocationPositionListener != null) {
            sonarLocationPositionListener.OnLocationPositionChange(new LatLong(personPosition.latitude, personPosition.longitude), 0);
        }


        // Only on the first fix is the zoom also set to 19 and isPersonView raised. Clearing
        // firstLoacte keeps later fixes from resetting the user's zoom.
        if (firstLoacte) {
            CameraUpdate update = CameraUpdateFactory.changeLatLng(personPosition);
            aMap.moveCamera(update);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(19.0f));
            isPersonView = true;
            firstLoacte = false;
        }

        // The options are built once with the first position. Later fixes only call setPosition on
        // the existing marker.
        if (personMO == null) {
            personMO = new MarkerOptions();
            personMO.anchor(0.5f, 0.5f);
            personMO.icon(BitmapDescriptorFactory.fromResource(MapMarker.WAYPOINT_MARKER.getMarkerResId()));
            personMO.position(personPosition);
        }
        if (personMarker != null) {
            personMarker.setPosition(personPosition);
        } else {
            personMarker = aMap.addMarker(personMO);
        }


    }

    @Override
    public void missionActivate(int type) {

    }

    @Override
    public void missionDrawDeactivate() {

    }


    @Override
    public void DrawHexagon(List<LatLong> threepoint) {

    }

    @Override
    public void initMapOptionAndLocate() {

    }

    @Override
    @SuppressLint("WrongConstant")
    public void showSafeAreaSize(float energy, float time) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void changeTheDrawnHistory() {
        // Recolours only when a previous maximum depth exists and differs from mapColorMaxDeep.
        // Each circle's own stored depth is then mapped against the new maximum to an index in the
        // palette list.
        if (lastMapMaxDeep != 0 && lastMapMaxDeep != mapColorMaxDeep) {
            for (int i = 0; i < CircleOptionslists.size(); i++) {
                int index = computeTheColorIndex(CircleOptionslists.get(i).deep, mapColorMaxDeep);
                CircleOptionslists.get(i).circle.setFillColor(SonarUtil.getPVSonarDeepMapLayerColorList().get(index));
            }
        }
    }

    @Override
    public void DrawTrajectory(List<LatLong> Trajectorypoint) {

        // Null or empty input draws nothing.
        if (Trajectorypoint == null || Trajectorypoint.size() < 1) {
            return;
        }
        if (PointLists == null) {
            PointLists = new ArrayList<>();
        }

        // Circle radius in metres grows with the inherited deep value; for example, deep 10 gives
        // a radius of about 2.68.
        double radius = deep * 0.267949f;
        int MaxCount = Trajectorypoint.size();
        // Starts at index 1, so the first point of each batch is never added. Points build up
        // across calls because PointLists is cleared only in clearDrawData.
        for (int i = 1; i < MaxCount; i++) {
            PointLists.add(Trajectorypoint.get(i).getGaodeLatL());
        }
        // A one-point batch with no earlier points leaves the list empty, so nothing is drawn.
        if (PointLists.isEmpty()) {
            return;
        }

        // The circle sits on the newest point and uses the current depth colour; it is recorded
        // with that depth for later recolouring.
        Circle circle = aMap.addCircle(new CircleOptions()
                .center(PointLists.get(PointLists.size() - 1))
                .fillColor(getCurrSonarMapDeepColor())
                .radius(radius)
                .strokeWidth(0f));
        CircleOptionslists.add(new CircleDeep(circle, deep));
        Polyline polyline;
        // count is the index of the newest point.
        int count = PointLists.size() - 1;

        // 从最后一个点往前找第一个超出圆半径的点，从该点连线到最后一个点
        boolean isCurrent = false;
        // Walks back from the point before the newest one, stopping before index 0. For example,
        // with count 5, where points 4 and 3 lie within the radius and point 2 lies outside,
        // segments 2–3, 3–4 and 4–5 are drawn.
        for (int i = count - 1; i > 0; i--) {
            double rv = AMapUtils.calculateLineDistance(PointLists.get(count), PointLists.get(i));
            if (rv > radius) {
                isCurrent = true;
                // Each segment is a separate polyline, kept so clearDrawData can remove it.
                while (i < count) {
                    polyline = aMap.addPolyline((new PolylineOptions()).
                            add(PointLists.get(i), PointLists.get(i + 1)).
                            width(drawSonarHistoryPointWidth).
                            color(Color.WHITE));
                    PolylineOptionslist.add(polyline);
                    i++;

                }
                break;
            }

        }
        // When no earlier point lies outside the radius, segments are drawn from the start. The
        // break after j = 3 allows at most four segments (0–1 through 3–4), and fewer when count
        // is smaller.
        if (!isCurrent) {
            for (int j = 0; j < count; j++) {
                polyline = aMap.addPolyline((new PolylineOptions()).
                        add(PointLists.get(j), PointLists.get(j + 1)).
                        width(drawSonarHistoryPointWidth).
                        color(Color.WHITE));
                PolylineOptionslist.add(polyline);
                if (j > 2) {
                    break;
                }
            }
        }


    }

    /**
     * Circles with their depths and the drawn polylines, used by changeTheDrawnHistory and
     * clearDrawData.
     */
    List<CircleDeep> CircleOptionslists = new ArrayList<>();
    List<Polyline> PolylineOptionslist = new ArrayList<>();

    protected List<LatLng> PointLists = new ArrayList<>();


    /**
     * Pairs a drawn circle with the depth it was coloured for; the float depth is widened to
     * double.
     */
    private static class CircleDeep {
        private Circle circle;
        private double deep;

        public CircleDeep(Circle circle, float deep) {
            this.circle = circle;
            this.deep = deep;
        }

        public Circle getCircle() {
            return circle;
        }

        public void setCircle(Circle circle) {
            this.circle = circle;
        }

        public double getDeep() {
            return deep;
        }

        public void setDeep(float deep) {
            this.deep = deep;
        }
    }

    @Override
    public void clearDrawData() {
        // Overlays are removed from the map before the lists are cleared, so none stay on screen
        // untracked.
        for (Polyline polyline : PolylineOptionslist) {
            polyline.remove();
        }
        PolylineOptionslist.clear();
        for (CircleDeep circlePolygon : CircleOptionslists) {
            circlePolygon.circle.remove();
        }
        CircleOptionslists.clear();
        PointLists.clear();
    }

    @Override
    protected boolean judgePointsInPolygon(List<LatLongSonar> srcLatLngList, List<LatLongSonar> destLatLngList, Object objects) {
        boolean isInPolygon = false;

        // Removes from srcLatLngList each point inside the box bounded by the longitude of dest[0]
        // to that of dest[1] and the latitude of dest[2] to that of dest[0]. destLatLngList
        // therefore needs at least three points. The k-- revisits the element that shifts into the
        // removed slot.
        for (int k = 0; k < srcLatLngList.size(); k++) {
            if (destLatLngList.get(0).getLongitude() < srcLatLngList.get(k).getLongitude()
                    && destLatLngList.get(0).getLatitude() > srcLatLngList.get(k).getLatitude()
                    && destLatLngList.get(1).getLongitude() > srcLatLngList.get(k).getLongitude()
                    && destLatLngList.get(2).getLatitude() < srcLatLngList.get(k).getLatitude()) {
                srcLatLngList.remove(k);
                k--;
            }
        }
        // Removes each dest point that lies inside the polygon. If any was removed, the remaining
        // dest points are appended to src. For example, with four dest points and one inside,
        // three are appended and the method returns true; both lists are changed in place.
        for (int i = 0; i < destLatLngList.size(); i++) {
            if (isPointInPoly(destLatLngList.get(i), objects)) {
                destLatLngList.remove(i);
                i--;
                isInPolygon = true;
            }
        }
        if (isInPolygon) {
            srcLatLngList.addAll(destLatLngList);
        }
        return isInPolygon;
    }

    @Override
    public boolean isPointInPoly(LatLongSonar gpsCoord, Object object) {
        if (object == null) {
            return false;
        }
        Polygon polygon = null;

        try {
            // A non-Polygon object makes the cast throw. The exception is printed, polygon stays
            // null and the method returns false.
            polygon = (Polygon) object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (polygon != null) {
            // The point is converted to Gaode coordinates before AMap's containment test.
            return polygon.contains(gpsCoord.getGaodeLatL());
        }

        return false;
    }


}
