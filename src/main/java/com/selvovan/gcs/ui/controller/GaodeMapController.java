/*
 * Runs an AMap TextureMapView as the ground station's map. It shows the aircraft and operator
 * markers, a red flight trail and a green line between the two, and passes waypoint, safe-area and
 * home-point drawing to a DrawTool. Aircraft positions arrive in WGS-84 and are converted to
 * GCJ-02 for drawing. Points picked on the map are converted back to WGS-84 before they go into
 * the shared MissionID fields or out through PowerSDK. onCreate must run first, because it builds
 * the map, handler, SDK links and DrawTool that every later call uses; onDestroy and destroyMap
 * clear the handler's queue.
 */
package com.selvovan.gcs.ui.controller;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.gms.maps.MapView;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.model.MapMarker;
import com.selvovan.gcs.model.WaypointModel;
import com.selvovan.gcs.poly.DrawEvent;
import com.selvovan.gcs.poly.DrawEventListener;
import com.selvovan.gcs.poly.DrawTool;
import com.selvovan.gcs.poly.DrawToolListener;
import com.selvovan.gcs.poly.GoogleDrawEvent;
import com.selvovan.gcs.poly.MarkerWithText;
import com.selvovan.gcs.poly.MissionID;
import com.selvovan.gcs.ui.interfaces.BigSmallListener;
import com.selvovan.gcs.utils.Distance;
import com.selvovan.gcs.utils.PositionUtil;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.ViewFindUtils;
import com.selvovan.gcs.utils.io.AssetsDatabaseManager;
import com.selvovan.gcs.view.MapMenuView;
import com.selvovan.gcs.view.PaintView;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.PositionCallback;
import com.selvovan.powersdk.param.SafetyAllowedAreaParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * LocationSource is implemented only with empty activate/deactivate methods; the operator's
 * position is pushed in through getLocation instead.
 */
public class GaodeMapController extends BaseMapController implements LocationSource,DrawEventListener {
    /**
     * bigmap fills the parent and is used by BigIt. smallParams is the map view's own layout
     * params from the layout, edited in place by SmallIt.
     */
    private  RelativeLayout.LayoutParams bigmap;
    private  RelativeLayout.LayoutParams smallParams;
    private TextureMapView               mapView;
    private MapMenuView menuView;
    private AMap                         aMap;
    /**
     * The marker is created on the first aircraft update and only moved after that; its options
     * are cached in aircraftMO.
     */
    private Marker                       aircraftMarker           =null;
    private Marker                       circleCenterMarker       = null;
    private Marker                       personMarker             = null;
    /**
     * Holds the points carried by the last DrawEvent handled in handleDrawEvent.
     */
    private List<LatLng>                 latlngs                  =null;
    private UiSettings                   uiSettings;
    private PolylineOptions              polylineOptions;
    private Polyline                     polyline;
    private Polyline                     connectline;
    /**
     * personPosition is stored exactly as getLocation receives it, with no datum conversion.
     * airPositionTrans is the aircraft position already converted to GCJ-02. circleCenterPos is a
     * snapshot of airPositionTrans taken when the orbit center is set.
     */
    public LatLng                        personPosition =null;
    public LatLng                        circleCenterPos =null;
    public LatLng                        airPositionTrans =null;
    private MarkerOptions                aircraftMO =null;
    private MarkerOptions                personMO =null;
    private RelativeLayout rootView;
    /**
     * Set before the no-fly loader thread starts, so later location fixes never start a second
     * load.
     */
    private boolean                      isLoadedNoFly =false;
    private  CircleOptions               superSimpleSafeAreaOptions;
    private  Circle                      superSimpleSafeAreaCircle;
    private String                       countryStr;
    /**
     * The message code that dealWithMsg turns into an aircraft marker and trail update.
     */
    private int PLANEUPDATE = 0x301;
    /**
     * Passed to setMyLocationType after LOCATION_TYPE_LOCATE has been set, so this value is the
     * one that stays in effect.
     */
    private int currentLocationType =1;


    /**
     * An alpha of 0 makes both colors fully transparent.
     */
    private final int STROKE_COLOR = Color.argb(0, 0, 0, 0);
    private final int FILL_COLOR   = Color.argb(0, 0, 0, 0);

    private long USER_LOCATION_UPDATE_INTERVAL = 3000;
    /**
     * AMap circle radii are in meters, so the operator-centered circle drawn by
     * showSuperSimpleSafeArea is 8 m across its radius.
     */
    private int CIRCLE_SAFE_AREA_RADIUS = 8;
    private int CIRCLE_SAFE_AREA_COLOR  = 0xff7dfd7d;

    private AirlineHandler mHandler;
    private DrawTool mDrawTool;
    private PowerSDK powerSDK;

    private PVSdk pvSDK;

    private final String ISAVIABLE ="isAviable";

    public float airplaneAlt;

    private final String LOST ="lost";

    /**
     * Set to true when switchView moves to the aircraft, and to false when it moves to the
     * operator or when settingSafe runs.
     */
    public boolean unlockAir =true;

    /**
     * Sequence number for the next waypoint added by tapping. Each add uses it and then increments
     * it; clearWaypoints resets it to 0.
     */
    int count =0;
    /**
     * Of the four callbacks, only the receive-success one acts; the failure, timeout and
     * set-success callbacks do nothing.
     */
    private PositionCallback.TakeoffLandListener takeofflistener = new PositionCallback.TakeoffLandListener() {
        @Override
        public void onTakeoffLandSendFailed() {
        }

        @Override
        public void onTakeoffLandSendTimeout() {
        }

        @Override
        public void onTakeoffLandRecieveSuccess() {
            // Reads the takeoff/land parameters back from the SDK into MissionID. The stored land
            // point is WGS-84, so it is converted to GCJ-02 before the home marker is drawn.
            MissionID.takeoffLandParam = powerSDK.getTakeoffLandParam();
            LatLong latlong =PositionUtil.gps84_To_Gcj02(floattoDouble(MissionID.takeoffLandParam.land_lat),floattoDouble(MissionID.takeoffLandParam.land_lon));
            LatLng latLng = new LatLng(latlong.getLatitude(), latlong.getLongitude());
            mDrawTool.drawHomePoint(latLng);

        }
        @Override
        public void onTakeoffLandSetSuccess() {

        }
    };

    private int errorCount = 0;

    /**
     * Only stores the sizes and root view. Views are looked up in onCreate, so no map call may
     * come before it.
     */
    public GaodeMapController(Activity activity, RelativeLayout rootView, int smallHeight, int smallWidth) {
        super(activity);
        this.smallHeight = smallHeight;
        this.smallWidth = smallWidth;
        this.rootView = rootView;
    }

    /**
     * Forwards each message it handles to dealWithMsg on the controller it was built with.
     */
    private static class AirlineHandler extends BaseHandleReference<GaodeMapController> {
        public AirlineHandler(GaodeMapController controllor) {
            super(controllor);
        }
        @Override
        public void referenceHandleMessage(GaodeMapController controllor, Message msg) {
            controllor.dealWithMsg(msg);
        }
    }

    /**
     * Any message code other than PLANEUPDATE is ignored.
     */
    private void dealWithMsg(Message msg) {
         if (msg.what == PLANEUPDATE) {
            updataAirPosition();
        }
    }

    /**
     * Order matters here. The AMap view needs onCreate(savedInstanceState) before getMap is used;
     * init must fetch aMap and uiSettings before initMapViewUI; the PaintView must exist before
     * the DrawTool that takes it. The ready callback fires last, once everything is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mapView = ViewFindUtils.find(rootView,R.id.gaode_mapview);
        menuView = ViewFindUtils.find(rootView,R.id.mapmenuview);
        MapView map =  ViewFindUtils.find(rootView,R.id.google_mapview);
        // Removes the Google MapView from the root layout so that only the AMap view remains.
        rootView.removeView(map);
        mapView.onCreate(savedInstanceState);
        bigmap = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Captured before any resize, so SmallIt edits the layout's original params.
        smallParams = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
        // Places the scale pivot near the bottom-left corner. With smallHeight 200 the pivot is
        // (8, 792), and the BigIt animation grows the map out from that point.
        mapView.setPivotX(8);
        mapView.setPivotY(smallHeight*4-8);
        init();
        initMapViewUI();
        initMarkerOptions();
        mHandler = new AirlineHandler(this);
        initRv();
        pvSDK = PVSdk.instance();
        powerSDK = PowerSDK.getInstance();
        powerSDK.setTakeoffLandListener(takeofflistener);
        mPaintView = new PaintView(mContext);
        initDrawTool();
        if (mapReadyListener != null) {
            mapReadyListener.onMapIsReady();
        }
    }
    /**
     * Trail points for the aircraft polyline, appended in updataAirPosition and capped there.
     */
    List<LatLng> lines =new ArrayList<LatLng>();
    private void initDrawTool() {
        // The DrawTool shares this controller's map click listener and PaintView, and reports its
        // results back through handleDrawEvent.
        mDrawTool = new DrawTool(mActivity, mapView,mapClickListener,mPaintView);
        mDrawTool.addEventListener(this);
        mDrawTool.setOnDrawInfoListener(new DrawToolListener.OnDrawInfoListener() {
            @Override
            public void onEnvelopePoints(List<LatLng> latLngs) {
                // Expects at least three corners. It measures the sides from corner 0 to 1 and
                // from corner 1 to 2 in meters; showSafeAreaSize does nothing in this class.
                float distance1 = AMapUtils.calculateLineDistance(latLngs.get(0), latLngs.get(1));
                float distance2 = AMapUtils.calculateLineDistance(latLngs.get(1), latLngs.get(2));
                showSafeAreaSize(distance1,distance2);
            }
        });
        mDrawTool.setOnMarkerListener(new DrawToolListener.OnMarkerListener() {
            @Override
            public void onMarkerAdd(LatLng latLng) {
                // Each tapped point becomes a waypoint with all four params set to 0 and its
                // position converted from GCJ-02 to WGS-84. Altitude is getAlt() with a floor of
                // 5, so 3 becomes 5 and 12 stays 12. The waypoint is appended to the shared
                // MissionID list.
                WaypointModel model = new WaypointModel();
                model.param1 = 0;
                model.param2 = 0;
                model.param3 = 0;
                model.param4 = 0;
                LatLong latlong =PositionUtil.gcj_To_Gps84(latLng.latitude,latLng.longitude);
                model.x = (float) latlong.getLatitude();
                model.y = (float) latlong.getLongitude();
                model.z = (getAlt()<5?5:getAlt());
                model.seq = count;
                count++;
                MissionID.waypointParamses.add(model);
            }

            @Override
            public void onMarkerSelect(int position) {
                // Passes the selected marker's index to the height popup, if one is registered.
                if(showHeightPopListener!=null){
                    showHeightPopListener.showUp(position);
                }
            }

            @Override
            public void onMarkerClear() {
            }

            @Override
            public void onCloseSafe() {
                // Closing the safe area from the map goes through cancelSafeArea with killActivity
                // set to true.
                cancelSafeArea(true);
            }

            @Override
            public void clickMarkerButBigMap() {
                if (bigSmallListener!=null){
                    bigSmallListener.bigMapSmallVideo();
                }
            }

            @Override
            public void onClickEvent() {
                // A click only swaps the views while the video is the big view.
                if (Constant.isVideoBig){
                    bigSmallListener.bigMapSmallVideo();
                }
            }

            @Override
            public void onMarkerOffLimate(int error) {
                // Code 0 shows the waypoint-limit string resource and code 1 shows a fixed text
                // message; any other code is ignored.
                switch (error){
                    case 0:
                        ToastUtil.shortToast(mContext,R.string.waypoint_number_upper_limit);
                        break;
                    case 1:
                        ToastUtil.shortToast(mContext,"大于电量允许的值");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Input is WGS-84 and is stored converted to GCJ-02. While the operator position is present
     * but has latitude exactly 0, the camera follows the aircraft at zoom 19 and the view is
     * marked as the aircraft view. Marker and trail drawing are left to the PLANEUPDATE message.
     */
    @Override
    public void setPlanePosition(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude,longitude);
        LatLong latlong =PositionUtil.gps84_To_Gcj02(latLng.latitude,latLng.longitude);
        airPositionTrans = new LatLng(latlong.getLatitude(), latlong.getLongitude());
        planeAndPersonDis = AMapUtils.calculateLineDistance(personPosition, airPositionTrans);
        if(personPosition!=null&&personPosition.latitude==0) {
            CameraUpdate update = CameraUpdateFactory.changeLatLng(airPositionTrans);
            aMap.moveCamera(update);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
            if (cameraFunctionListener != null)
                cameraFunctionListener.switchTo(false);
            isPersonView = false;

        }
        mHandler.sendEmptyMessage(PLANEUPDATE);
    }

    @Override
    public void addSurroundCenterMarker() {
        // circleCenterPos is assigned before the null check, so with no aircraft position the
        // center is cleared and cannotFindPlane runs. Otherwise the center is written to
        // mCircleParam in WGS-84. The pin's anchor is its bottom-center, so its tip sits on the
        // point, and an existing marker is moved rather than added again.
        circleCenterPos = airPositionTrans;
        if(airPositionTrans!=null) {
            LatLong latlong = PositionUtil.gcj_To_Gps84(airPositionTrans.latitude, airPositionTrans.longitude);
            mCircleParam.x = (float) latlong.getLatitude();
            mCircleParam.y = (float) latlong.getLongitude();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 1f);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MarkerWithText.drawTextToBitmap(mActivity, MapMarker.TAKEOFF_MARKER.getMarkerResId(), 0xffaa2020, mContext.getString(R.string.m), 0.5f)));
            if (circleCenterMarker == null) {
                markerOptions.position(circleCenterPos);
                circleCenterMarker = aMap.addMarker(markerOptions);
            } else {
                circleCenterMarker.setPosition(circleCenterPos);
            }
        }else {
            cannotFindPlane();
        }

    }

    @Override
    public void clearSurroundCenterMarker() {
        // Nulling the field makes the next addSurroundCenterMarker create a fresh marker.
        if(circleCenterMarker!=null){
            circleCenterMarker.destroy();
            circleCenterMarker =null;
        }
    }

    @Override
    public float getSurroundRadiu() {
        // Straight-line distance in meters from the orbit center to the aircraft's current
        // position. It returns 0 if either point is missing.
        float distance = 0;
        if(circleCenterPos!=null&&airPositionTrans!=null){
            distance =AMapUtils.calculateLineDistance(circleCenterPos, airPositionTrans);
        }
        return distance;
    }

    @Override
    public void setListener(BigSmallListener listener) {
        this.bigSmallListener =listener;
    }

    public void init() {
        // Fetches the map and its UI settings only once; later calls keep the same instances.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings =aMap.getUiSettings();
        }
    }

    private void initMarkerOptions(){
        // Built once. Only the center is filled in, when showSuperSimpleSafeArea first draws the
        // circle.
        superSimpleSafeAreaOptions = new CircleOptions();
        superSimpleSafeAreaOptions.strokeColor(0xff0000ff);
        superSimpleSafeAreaOptions.strokeWidth(5f);
        superSimpleSafeAreaOptions.fillColor(CIRCLE_SAFE_AREA_COLOR);
        superSimpleSafeAreaOptions.radius(CIRCLE_SAFE_AREA_RADIUS);
        superSimpleSafeAreaOptions.visible(true);
    }


    @Override
    public void initMapViewUI() {
        // Registers this class as the location source and the map click listener. It starts at
        // zoom 11, hides the built-in location and zoom buttons, shows the scale bar and disables
        // tilt gestures.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setOnMapClickListener(mapClickListener);
        aMap.setMyLocationType(currentLocationType);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(11f));
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setTiltGesturesEnabled(false);
    }

    @Override
    public void getLocation(double latitude, double longitude) {
         // Unlike aircraft positions, the operator position is not converted before it is drawn or
         // measured.
         personPosition = new LatLng(latitude,longitude);
        afterGetLocation();

    }

    @Override
    public void missionDrawDeactivate() {
        // Turns off drawing and hides the paint overlay if it is showing.
        mDrawTool.deactivate();
        if (mPaintView!=null){
            if (mPaintView.getVisibility()==View.VISIBLE){
                mPaintView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void missionActivate(int isEnvelope) {
        // The mode goes straight to the DrawTool; this class also uses mode 2 for the envelope and
        // mode 11 for picking a point.
        mDrawTool.activate(isEnvelope);
    }

    public void setPowerSDK(PowerSDK powerSDK){
        this.powerSDK = powerSDK;
    }

    public void showSuperSimpleSafeArea(){
        // The first call needs a known operator position to add the circle; later calls only move
        // the existing circle to the current position.
        if(superSimpleSafeAreaCircle==null){
            if(personPosition!=null){
                superSimpleSafeAreaOptions.center(personPosition);
                superSimpleSafeAreaCircle =aMap.addCircle(superSimpleSafeAreaOptions);
            }

        }else {
            superSimpleSafeAreaCircle.setCenter(personPosition);
        }
    }


    public void hideSuperSimpleSafeArea(){
        if(superSimpleSafeAreaCircle!=null){
            // Nulling the field lets the next showSuperSimpleSafeArea add a new circle.
            superSimpleSafeAreaCircle.remove();
            superSimpleSafeAreaCircle =null;
        }
    }

    @Override
    public void drawWayPointList() {
        // Works on a shallow copy of the shared list, so changes to MissionID.waypointParamses
        // during the loop do not affect it. Each WGS-84 waypoint is converted to GCJ-02, in list
        // order, and the whole list is redrawn.
        super.drawWayPointList();
        if(MissionID.waypointParamses ==null){
            return;
        }
        List<LatLng> polylineOptions = new ArrayList<>();
        ArrayList<WaypointModel> cloneList = (ArrayList<WaypointModel>) MissionID.waypointParamses.clone();
        for (int i = 0; i < cloneList.size(); i++) {
            WaypointModel waypointParams = cloneList.get(i);
            LatLong latlong =PositionUtil.gps84_To_Gcj02(waypointParams.x,waypointParams.y);
            polylineOptions.add(new LatLng(latlong.getLatitude(),latlong.getLongitude()));
        }
        mDrawTool.drawWayPoints(polylineOptions);

    }

    @Override
    public void drawSafeArea() {
        super.drawSafeArea();
        // The stored area keeps only two opposite corners in WGS-84; both are converted and handed
        // to the DrawTool to rebuild the rectangle.
        if(MissionID.safetyAllowedAreaParam!=null){
            LatLong p1 =PositionUtil.gps84_To_Gcj02(MissionID.safetyAllowedAreaParam.p1x,MissionID.safetyAllowedAreaParam.p1y);
            LatLng p1Gaode = new LatLng(p1.getLatitude(),p1.getLongitude());
            LatLong p2 =PositionUtil.gps84_To_Gcj02(MissionID.safetyAllowedAreaParam.p2x,MissionID.safetyAllowedAreaParam.p2y);
            LatLng p2Gaode = new LatLng(p2.getLatitude(),p2.getLongitude());
            mDrawTool.drawHistroySafeArea(new LatLng[]{p1Gaode,p2Gaode});
        }
    }

    @Override
     public void LayerTheMap(){
        // Toggles between normal and satellite; any other map type is left as it is.
        if (aMap.getMapType()==AMap.MAP_TYPE_NORMAL){
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        }else if (aMap.getMapType()==AMap.MAP_TYPE_SATELLITE){
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
    }

    @Override
    public void switchView() {
        //切换上下文视角
        if (isPersonView){

            // From the operator view, the camera moves to the aircraft if its position is known.
            // Otherwise cannotFindPlane reports it and the camera stays on the operator. Only the
            // center changes; the zoom is kept.
            if (airPositionTrans != null){
                CameraUpdate update = CameraUpdateFactory.changeLatLng(airPositionTrans);
                aMap.moveCamera(update);
                if (cameraFunctionListener!=null) cameraFunctionListener.switchTo(false);
                isPersonView =false;
                unlockAir = true;
                if (cameraFunctionListener!=null) cameraFunctionListener.switchTo(false);
            }else {
                cannotFindPlane();
                if (personPosition!=null){
                    CameraUpdate update =CameraUpdateFactory.changeLatLng(personPosition);
                    aMap.moveCamera(update);
                    if (cameraFunctionListener!=null) cameraFunctionListener.switchTo(true);
                    isPersonView =true;
                }
            }
        }else {
            // From the aircraft view, the camera moves to the operator if known. Otherwise it
            // re-centres on the aircraft, if known, and connotFindPerson reports the missing
            // operator.
            if (personPosition!=null){
                isPersonView =true;
                CameraUpdate update =CameraUpdateFactory.changeLatLng(personPosition);
                aMap.moveCamera(update);
                if (cameraFunctionListener!=null) cameraFunctionListener.switchTo(true);
                unlockAir = false;
            }else {
                if (airPositionTrans!= null){
                    CameraUpdate update = CameraUpdateFactory.changeLatLng(airPositionTrans);
                    aMap.moveCamera(update);
                    isPersonView = false;
                    if (cameraFunctionListener!=null) cameraFunctionListener.switchTo(false);
                }
                connotFindPerson();
            }
        }

    }

    /**
     * Called when the BigIt scale animation reaches full size.
     */
    public void moveCamera(){
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    }



    /**
     * The AMap view needs its host's resume, pause, save and destroy events forwarded to it.
     */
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

    /**
     * The takeoff/land listener is unregistered and queued messages dropped before the map view is
     * destroyed, so no late callback draws on a destroyed map.
     */
    @Override
    public void onDestroy() {
        takeofflistener =null;
        powerSDK.setTakeoffLandListener(null);
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        mapView.onDestroy();
    }

    @Override
    public void deleteTheWayPoint(int index) {
        // The base class updates its data first; the DrawTool then removes the matching marker.
        super.deleteTheWayPoint(index);
        mDrawTool.deleteWaypointMarker(index);
    }

    @Override
    public void startLocatByService() {
        // A RemoteException from the service is only logged, and nothing is done when the service
        // is not bound.
        if ( mService!=null){
            try {
                mService.set("","",5000);
                mService.startLocation(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setCustomtoHome() {
        // Sends the stored takeoff/land parameters with status 4; without stored parameters
        // nothing is sent.
        if (MissionID.takeoffLandParam == null) {
            return;
        }
        MissionID.takeoffLandParam.status=4;
        powerSDK.setTakeoffLand(MissionID.takeoffLandParam);
    }

    @Override
    public void setPlaneHomePoint() {
        // Sends the parameters with status 8 and then clears them. Later calls return early until
        // a new set is received through the takeoff/land listener.
        if (MissionID.takeoffLandParam == null) {
            return;
        }
        MissionID.takeoffLandParam.status = 8;
        powerSDK.setTakeoffLand(MissionID.takeoffLandParam);
        MissionID.takeoffLandParam=null;
    }

    @Override
    public void setOrientation(int orientation) {
        // The heading is negated. In state 1 it is also turned a further 180 degrees, so 30
        // becomes -210; any other state leaves the marker unchanged.
        if (personMarker!=null){
            if(currentOriState==0) {
                personMarker.setRotateAngle(-orientation);
            }else if(currentOriState==1){
                personMarker.setRotateAngle(-orientation-180);
            }
        }
    }

    @Override
    public float getPlaneAndPersonDis() {
        return planeAndPersonDis;
    }

    @Override
    public void setMapPickPoint() {
        ToastUtil.shortToast(mContext,R.string.pickonepointonmap);
        mDrawTool.activate(11);
    }

    /**
     * Mode 2 stores the first picked point as the land point in WGS-84, sets status 16 and ends
     * drawing. It expects MissionID.takeoffLandParam to be set already, as the receive-success
     * callback does. Modes 5 and 6 only show warnings.
     */
    @Override
    public void handleDrawEvent(DrawEvent event) {
        latlngs = event.getModels();
        switch (event.getMode()) {
            case 2:
                LatLong latlong =PositionUtil.gcj_To_Gps84(latlngs.get(0).latitude,latlngs.get(0).longitude);
                MissionID.takeoffLandParam.land_lon = (float) latlong.getLongitude();
                MissionID.takeoffLandParam.land_lat = (float) latlong.getLatitude();
                MissionID.takeoffLandParam.status=16;
                mDrawTool.deactivate();
                break;
            case 5:
                ToastUtil.longToast(mContext,mContext.getString(R.string.aircraft_beyond_safe_area));
                break;
            case 6:
                ToastUtil.longToast(mContext,mContext.getString(R.string.can_not_set_sail_outside_the_safe_area));
                break;
            default:
                break;
        }

    }

    /**
     * Left empty because this controller only drives the AMap view.
     */
    @Override
    public void handleGoogleDrawEvent(GoogleDrawEvent event) {
    
    }

    /**
     * Runs from PLANEUPDATE. It moves or creates the aircraft marker and posts the
     * operator–aircraft line update. The trail polyline is created on the first known position,
     * with its visibility read from preferences. Each call then appends a point; once the list
     * reaches 1500 the oldest point is dropped, so it holds at most 1499 points between calls.
     */
    private void updataAirPosition(){
        if(aircraftMO ==null) {
            aircraftMO = new MarkerOptions();
            aircraftMO.anchor(0.5f, 0.5f);
            aircraftMO.icon(BitmapDescriptorFactory.fromResource(MapMarker.AIRCRAFT_LOCATION_MARKER.getMarkerResId()));
        }
        aircraftMO.position(airPositionTrans);
        if(aircraftMarker!=null) {
            aircraftMarker.setPosition(airPositionTrans);
        }else {
            aircraftMarker = aMap.addMarker(aircraftMO);
        }
        if (mHandler!=null){
            mHandler.post(personAndPlaneLineR);
        }
        if(airPositionTrans!=null){
            if(polylineOptions==null) {
                polylineOptions = new PolylineOptions().color(Color.RED).width(4f);
                showPlaneLine = SPHelperUtils.getInstance(mContext).getAirlineState();
                polylineOptions.visible(showPlaneLine);
                polylineOptions.add(airPositionTrans);
                polyline = aMap.addPolyline(polylineOptions);
            }
            if(polyline!=null) {
                lines.add(airPositionTrans);
                if (lines.size() == 1500){
                    lines.remove(0);
                }
                polyline.setPoints(lines);

            }
        }
    }

    /**
     * Goes through the decimal string so that 22.5431f becomes 22.5431 rather than the longer
     * binary expansion a direct widening to double would give.
     */
    private double floattoDouble(float a){
      String aString = String.valueOf(a);
      return Double.parseDouble(aString);
    }

    /**
     * Rounds through the decimal string in the same way, from double to float.
     */
    private float doubletoFloat(double a){
        String aString = String.valueOf(a);
        return Float.parseFloat(aString);
    }

    /**
     * Creates the 10-px green line the first time both positions are known, then only updates its
     * two end points. Removing its own callbacks drops any copies of this runnable still queued.
     */
    private Runnable personAndPlaneLineR =new Runnable() {
        @Override
        public void run() {
            if (connectline ==null){
                if (airPositionTrans!=null&&personPosition!=null){

                    connectline = aMap.addPolyline(new PolylineOptions()
                            .add(personPosition,airPositionTrans)
                            .color(Color.GREEN).setDottedLine(false).width(10));
                }

            }else {
                List<LatLng> options =new ArrayList<LatLng>();
                if (personPosition!=null&&airPositionTrans!=null){
                    options.add(personPosition);
                    options.add(airPositionTrans);
                    connectline.setPoints(options);
                }
            }
            mHandler.removeCallbacks(this);
        }
    };

     ValueAnimator scaleAnimator;
     FloatEvaluator floatEvaluator = new FloatEvaluator();
    @Override
    public void BigIt() {
        if (mPaintView!=null){
            if (mDrawTool.getActivate()){
                mPaintView.setVisibility(View.GONE);
            }
        }

        mapView.setLayoutParams(bigmap);
        // The 0-to-0 animator only supplies timing. The scale is taken from the fraction, from
        // 0.25 to 1 over 800 ms; at fraction 0.5 it is 0.25 + 0.5 × 0.75 = 0.625. When it reaches
        // 1 the camera zooms to 18.
        scaleAnimator = ValueAnimator.ofFloat(0f, 0f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = floatEvaluator.evaluate(animation.getAnimatedFraction(),
                        Double.valueOf(0.25), 1);
                mapView.setScaleX(scale);
                mapView.setScaleY(scale);
                if (scale==1){
                    moveCamera();

                }
            }
        });
        scaleAnimator.setDuration(800);
        scaleAnimator.start();
        // Takes focus and stops parent views from intercepting touches, so gestures reach the
        // enlarged map.
        mapView.requestFocusFromTouch();
        mapView.requestDisallowInterceptTouchEvent(true);


    }
    /**
     * The map is hidden while its params shrink to the small size and it is brought to the front.
     * It is shown again 650 ms later, after the layout change has settled.
     */
    @Override
    public void SmallIt() {
        if (mPaintView!=null){
            if (mDrawTool.getActivate()){
                mPaintView.setVisibility(View.GONE);
            }
        }
        mapView.setVisibility(View.INVISIBLE);
        smallParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
        smallParams.setMargins(8, 0, 0, 3);
        smallParams.width = smallWidth;
        smallParams.height = smallHeight;
        mapView.setLayoutParams(smallParams);
        mapView.bringToFront();
        mapView.postDelayed(new Runnable() {
            public void run() {
                mapView.setVisibility(View.VISIBLE);
            }
        }, 650);
    }
    /**
     * Returns false when there is no DrawTool or fewer than four corners, and true otherwise. The
     * area is only sent, and the close marker only added, when there are exactly four corners;
     * with more, it returns true without sending.
     */
    @Override
    public boolean sendSafe() {
        super.sendSafe();
        missionDrawDeactivate();
        if (mDrawTool == null){
            return false;
        }
        if (mDrawTool.safeLatLngs.size()<4){
            return false;
        }
        List<LatLng> latLngs = mDrawTool.safeLatLngs;
         // The area is first reset to all zeros before the drawn corners are filled in.
         MissionID.safetyAllowedAreaParam = new SafetyAllowedAreaParam();
         MissionID.safetyAllowedAreaParam.p1x = 0f;
         MissionID.safetyAllowedAreaParam.p1y = 0f;
         MissionID.safetyAllowedAreaParam.p2x = 0f;
         MissionID.safetyAllowedAreaParam.p2y = 0f;
        // Corners 0 and 2 are opposite corners, and they become p1 and p2 in WGS-84. The area is
        // sent once, after both corners are filled in.
        if (latLngs.size() == 4){
            for (int i = 0; i < latLngs.size(); i++) {
                if (i == 0){
                    LatLong latlong =PositionUtil.gcj_To_Gps84(latLngs.get(0).latitude,latLngs.get(0).longitude);
                     MissionID.safetyAllowedAreaParam.p1x = (float) latlong.getLatitude();
                     MissionID.safetyAllowedAreaParam.p1y = (float) latlong.getLongitude();
                }
                if (i == 3){
                    LatLong latlong = PositionUtil.gcj_To_Gps84(latLngs.get(2).latitude,latLngs.get(2).longitude);
                    MissionID.safetyAllowedAreaParam.p2x = (float) latlong.getLatitude();
               	    MissionID.safetyAllowedAreaParam.p2y = (float) latlong.getLongitude();
            	}
            }
            powerSDK.setSafetyAllowedArea(MissionID.safetyAllowedAreaParam);
            mDrawTool.addColseMarker();
        }
        return true;
    }

    /**
     * Removes the paint overlay only if settingSafe added it, then clears the drawn polygon and
     * its corners.
     */
    @Override
    public void cancelSafeArea(boolean killActivity) {
        super.cancelSafeArea(killActivity);
        missionDrawDeactivate();
        if (AlreadyHasPaint){
            mapView.removeView(mPaintView);
            AlreadyHasPaint =false;
        }
        cleanMapSafeArea();
    }

    /**
     * Same cleanup as onDestroy, except that the takeoff/land listener stays registered.
     */
    @Override
    public void destroyMap() {
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        mapView.onDestroy();
    }

    /**
     * Removes the polygon from the map and empties the DrawTool's corner list, so sendSafe then
     * sees fewer than four corners.
     */
    @Override
    public void cleanMapSafeArea() {
        mDrawTool.clearPolygon();
        if (mDrawTool.safeLatLngs.size()>0){
            mDrawTool.safeLatLngs.clear();
        }
    }

    /**
     * Uses whether rotate gestures are enabled as the lock state: if rotation is on it locks,
     * otherwise it unlocks.
     */
    @Override
    public void setLock() {
        if (uiSettings.isRotateGesturesEnabled()){
            lock();
        }else {
            unlock();
        }
    }

    /**
     * Updates the cached options as well as the line, so a trail created later starts with the
     * same visibility.
     */
    @Override
    public void showPlaneLine() {
        showPlaneLine = true;
        if (polylineOptions!=null){
            polylineOptions.visible(showPlaneLine);
        }
        if (polyline!=null){
            polyline.setVisible(showPlaneLine);
        }
    }

    @Override
    public void hidePlaneLine() {
        showPlaneLine = false;
        if (polylineOptions!=null){
            polylineOptions.visible(showPlaneLine);
        }
        if (polyline!=null){
            polyline.setVisible(showPlaneLine);
        }

    }

    @Override
    public void hideMapView() {
        if (mapView!=null){
            mapView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMapView() {
        if (mapView!=null){
            mapView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-centres on the aircraft, or on the operator if the aircraft position is unknown, keeping
     * the zoom with bearing and tilt reset to 0. Rotation gestures are then disabled. The camera
     * does not move if neither position is known.
     */
    @Override
    public void lock() {
        CameraUpdate update =null;
        CameraPosition position = aMap.getCameraPosition();
        if (airPositionTrans!=null){
            update =CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    airPositionTrans,position.zoom,0,0));
        }else if (personPosition!=null){
            update =CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    personPosition,position.zoom,0,0));
        }
        if (update!=null){
            aMap.moveCamera(update);
        }
        aMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    /**
     * Re-enables rotation. Only in the operator view is the camera re-centred north-up on the
     * operator.
     */
    @Override
    public void unlock() {
        uiSettings.setRotateGesturesEnabled(true);
        if (isPersonView) {
            CameraPosition position = aMap.getCameraPosition();
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    personPosition, position.zoom, 0, 0));
            aMap.moveCamera(update);
        }
    }

    /**
     * Switches to the aircraft view and adds the full-size paint overlay at most once, tracked by
     * AlreadyHasPaint; cancelSafeArea removes it again.
     */
    @Override
    public void settingSafe() {
        super.settingSafe();
        isPersonView = false;
        unlockAir =false;
        if (airPositionTrans!=null){
            CameraUpdate update = CameraUpdateFactory.changeLatLng(airPositionTrans);
            aMap.moveCamera(update);
        }
        RelativeLayout.LayoutParams layoutParams = 
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        if (!AlreadyHasPaint){
            mapView.addView(mPaintView,layoutParams);
            AlreadyHasPaint = true;
        }
    }

    /**
     * Resetting count makes the next tapped waypoint start again at sequence 0.
     */
    @Override
    public void clearWaypoints() {
        mDrawTool.clearWayPoint();
        mDrawTool.deactivate();
        count = 0;
    }

    /**
     * Meters truncated to an int, so 12.9 m becomes 12. Returns 0 if either position is missing.
     */
    @Override
    public int getPeopleAndAircraftDistance() {
        int distance = 0;
        if (personPosition != null && airPositionTrans != null) {
            distance = (int) AMapUtils.calculateLineDistance(personPosition, airPositionTrans);
        }
        return distance;
    }

    /**
     * The marker angle is the negated heading plus 45, so a heading of 90 becomes -45.
     */
    @Override
    public void updateAircraftAngle(int angle) {
        if (aircraftMarker!=null){
            aircraftMarker.setRotateAngle(-angle+45);
        }
        
    }

    private void initRv() {
    }

    /**
     * Returns 0 without a map view, or before the view has been laid out.
     */
    @Override
    public int getMapWidth() {
        int width =0;
        if (mapView!=null){
             width =  mapView.getWidth();
        }
        return width;
    }

    @Override
    public void clearHome() {
        super.clearHome();
        mDrawTool.clearHome();
    }

    /**
     * Starts envelope drawing (mode 2) and moves the camera onto the aircraft at zoom 16.4 with no
     * bearing or tilt. It expects the aircraft position to be known.
     */
    @Override
    public void drawMapEnvelope() {
        mDrawTool.activate(2);
        aMap.getCameraPosition();
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                airPositionTrans, 16.4f, 0, 0));
        aMap.moveCamera(update);
    }

    /**
     * The first fix centres the camera on the operator at zoom 19 and marks the operator view. The
     * icon is scaled from smallWidth: with 480 it becomes 480×160/1920 = 40 px wide and
     * (int)(480×171.6/1920) = 42 px tall. The cached options keep the first position; later fixes
     * only move the marker.
     */
    @Override
    public void afterGetLocation() {
        if (firstLoacte) {
            CameraUpdate update = CameraUpdateFactory.changeLatLng(personPosition);
            aMap.moveCamera(update);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
            if (cameraFunctionListener != null)
                cameraFunctionListener.switchTo(true);
            isPersonView = true;
            firstLoacte = false;
        }
        if (personMO == null) {
            personMO = new MarkerOptions();
            Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                    MapMarker.PEOPLE_LOCATION_MARKER.getMarkerResId()), smallWidth * 40 * 4 / 1920,
                    (int) (smallWidth * 42.9 * 4 / 1920), true);
            personMO.anchor(0.47619048f, 0.5588235f);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            personMO.icon(descriptor);
            personMO.position(personPosition);
        }
        if (personMarker != null) {
            personMarker.setPosition(personPosition);
        } else {
            personMarker = aMap.addMarker(personMO);
            // Orientation handling starts once, right after the operator marker first exists.
            initOrientation();
        }
        if (mHandler != null) {
            mHandler.post(personAndPlaneLineR);
        }
        // load no-fly zones near the user once, from the bundled database
        if (SPHelperUtils.getInstance(mContext).getNoFlyZoneBoolean("NO_FLY_ZONE") && personPosition.longitude != 0
                && personPosition.latitude != 0 && !isLoadedNoFly) {
            // The loader thread reads every zone row. A zone is drawn when the center distance
            // from Distance.mathDistence minus its radius is below 100000. The same CircleOptions
            // and LatLong objects are reused for every row, with the center and radius reset each
            // time.
            isLoadedNoFly = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new Distance();
                    LatLong userPos = new LatLong(personPosition.latitude, personPosition.longitude);
                    LatLong zoneCenter = new LatLong();
                    AssetsDatabaseManager.initManager(GCSApplication.getInstance());
                    Cursor cursor = AssetsDatabaseManager.getManager().getDatabase("newpowerdata.db")
                            .rawQuery("select gcenterlat,gcenterlng,distance from geodata", null);
                    CircleOptions options = new CircleOptions().fillColor(Color.argb(60, 255, 0, 0))
                            .strokeColor(Color.argb(180, 255, 0, 0)).strokeWidth(5f);
                    while (cursor.moveToNext()) {
                        double radius = Double.parseDouble(cursor.getString(cursor.getColumnIndex("distance")));
                        zoneCenter.setLatitude(Double.parseDouble(cursor.getString(cursor.getColumnIndex("gcenterlat"))));
                        zoneCenter.setLongitude(Double.parseDouble(cursor.getString(cursor.getColumnIndex("gcenterlng"))));
                        if (Distance.mathDistence(userPos, zoneCenter) - radius < 100000) {
                            aMap.addCircle(options.center(new LatLng(zoneCenter.getLatitude(),
                                    zoneCenter.getLongitude())).radius(radius));
                        }
                    }
                    cursor.close();
                }
            }).start();
        }
    }

    /**
     * Acts only while the map width is within smallWidth of the small size. With smallWidth 480, a
     * 480-px map gives 0 and swaps the views; a 1920-px map gives 1440 and does nothing.
     */
    public AMap.OnMapClickListener mapClickListener = new AMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            if (Math.abs(mapView.getWidth() - smallWidth) < smallWidth) {
                if (bigSmallListener != null) {
                    bigSmallListener.bigMapSmallVideo();
                }
            }
        }
    };

    /**
     * Left empty here, so the side lengths from onEnvelopePoints are not shown by this controller.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void showSafeAreaSize(float height, float width){
    }

    /**
     * Setup happens in onCreate, so this and the onStart and onStop hooks below do nothing.
     */
    @Override
    public void initMapOptionAndLocate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

     /**
      * The location-change listener is never stored, because positions arrive through getLocation
      * instead.
      */
     @Override
    public void activate(OnLocationChangedListener listener) {
    }

    @Override
    public void deactivate() {
    }
}
