/*
 * Shows a Google map inside the flight screen and keeps it in step with the person, the aircraft
 * and the mission tools. The host activity calls onCreate, which calls getMapAsync; onMapReady
 * then builds the marker options and the GoogleMapDraw helper. lock, unlock, LayerTheMap, setLock
 * and the methods that call googleMapDraw without a null check need onMapReady to have run first.
 * Position updates may arrive off the UI thread, so marker, line and camera changes go through
 * runOnUiThread or through AirlineHandler, which forwards to dealWithMsg. Mission data is kept in
 * MissionID's static fields and sent to the aircraft through the PowerSDK instance that onStart
 * obtains.
 */
package com.selvovan.gcs.ui.controller;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.model.MapMarker;
import com.selvovan.gcs.model.WaypointModel;
import com.selvovan.gcs.poly.DrawEvent;
import com.selvovan.gcs.poly.DrawEventListener;
import com.selvovan.gcs.poly.DrawToolListener;
import com.selvovan.gcs.poly.GoogleDrawEvent;
import com.selvovan.gcs.poly.MarkerWithText;
import com.selvovan.gcs.poly.MissionID;
import com.selvovan.gcs.poly.goomap.GoogleMapDraw;
import com.selvovan.gcs.ui.interfaces.BigSmallListener;
import com.selvovan.gcs.utils.Distance;
import com.selvovan.gcs.utils.LocationUtil;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.io.AssetsDatabaseManager;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.AlertDialog;
import com.selvovan.gcs.view.PaintView;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.PositionCallback;
import com.selvovan.powersdk.param.CircleParam;
import com.selvovan.powersdk.param.SafetyAllowedAreaParam;
import com.selvovan.powersdk.param.TakeoffLandParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *  ProjectName:GCS
 *  PackageName: com.selvovan.gcs.ui.controller
 *  Describe:谷歌地图控制器，具体见父类
 */

public class GoogleController extends BaseMapController implements  OnMapReadyCallback, DrawEventListener, OnRecyclerItemClickListener {

    /**
     * Message.what codes for dealWithMsg: ADD_CIRCLE adds one no-fly circle built by the addNofly
     * thread, and ADD_AIRCRAFT_MARKO moves the aircraft marker and extends the flight trail.
     */
    private static final int ADD_CIRCLE = 100;
    private static final int ADD_AIRCRAFT_MARKO = 200;

    /**
     * The map view found in the root layout; every lifecycle call is forwarded to it.
     */
    private MapView mapView;
    private RelativeLayout mrootView;
    /**
     * Twice the small map's width and height, set once in the constructor.
     */
    private Point point;

    /**
     * Layout that fills the parent, applied by BigIt.
     */
    private RelativeLayout.LayoutParams bigmap;
    /**
     * The map view's layout params taken from the layout in onCreate; SmallIt changes and
     * reapplies this same object.
     */
    private RelativeLayout.LayoutParams smallParams;
    /**
     * Sequence number for the next waypoint that onMarkerAdd creates; onMarkerClear sets it back
     * to 0.
     */
    private int count;
    private String countryStr;
    /**
     * Created in onCreate; updateAirPosition drops aircraft updates while it is still null.
     */
    private AirlineHandler mHandler;
    private ValueAnimator scaleAnimator;

    /**
     * Null until onMapReady hands over the map.
     */
    private GoogleMap mGoogleMap;

    /**
     * Created by personAndPlaneLineR the first time both positions are known, then only has its
     * two points replaced.
     */
    private Polyline connectline = null;//连接人和无人机的线

    /**
     * Circle options with a blue outline, built in initMarkerOptions.
     */
    private CircleOptions superSimpleSafeAreaOptions;

    /**
     * Set to true before the loading thread starts, so later location fixes do not query the
     * no-fly database again.
     */
    private Boolean isLoadedNoFly = false;//禁飞区是否已加载

    /**
     * Flight trail drawn from the points in lines; created on the first aircraft update that has a
     * position.
     */
    private Polyline polyline;//路线
    /**
     * Options for the trail; also carries the trail's visibility so a trail created later still
     * honours showPlaneLine.
     */
    private PolylineOptions mPolylineOptions;

    private PowerSDK powerSDK;
    private PVSdk pvSDK;

    private final String ISAVIABLE = "isAviable";
    private final String LOST = "lost";

    /**
     * Point list from the last mode-2 draw event; its first point becomes the landing point.
     */
    List<LatLng> latlngs = null;

    //用户地理位置
    public LatLng personPosition = null;
    /**
     * Last known aircraft position, set by setPlanePosition.
     */
    public LatLng planePersion = null;
    /**
     * Orbit center, copied from the aircraft position by addSurroundCenterMarker.
     */
    public LatLng circleCenterPos = null;

    //标注选项
    private MarkerOptions locationMO = null,
            aircraftMO = null,
            takeoffMO = null,
            returnPointMO = null,
            gimbalMO = null;
    /**
     * Each marker is added to the map once and then only moved or rotated.
     */
    private Marker locationMarker = null,//人的标注
            aircraftMarker = null,//飞机的标注
            circleCenterMarker = null;//环绕中心的标注


    private double rad = 0;
    private int bitmapW = 0;
    private int bitmapH = 0;

    /**
     * True until the first person fix has zoomed the camera to that position.
     */
    private boolean isFirstLoc = true;
    /**
     * Cleared once the camera has jumped to the aircraft while no person fix exists, so that jump
     * happens only once.
     */
    private boolean pernoFlag = true;

    private GoogleMapDraw googleMapDraw;

    /**
     * Log file path under external storage.
     */
    String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/GCS/LOGPO/log.txt";
    private boolean isBinding = false;
    /**
     * Closed in destroyMap when it is open.
     */
    private FileWriter fileWriter;

    /**
     * Turns the animation fraction into the scale value used by BigIt.
     */
    private FloatEvaluator floatEvaluator = new FloatEvaluator();
    LocationUtil locationUtil = null;
    FileReader fileReader = null;

    //地图核心操作，具体api见谷歌文档
    @SuppressLint("WrongConstant")
    public GoogleController(Activity activity, RelativeLayout rootView, int smallHeight, int smallWidth) {
        // Only stores the views and sizes here; the map itself is set up later in onCreate.
        super(activity);
        mapView = (MapView) rootView.findViewById(R.id.google_mapview);
        this.smallHeight = smallHeight;
        this.smallWidth = smallWidth;
        mrootView = rootView;
        // For example, a small map of 400 by 225 gives a point of 800 by 450.
        point = new Point(smallWidth * 2, smallHeight * 2);
        mapView.setVisibility(View.VISIBLE);
    }

    /**
     * Aircraft trail points, one appended per aircraft update in dealWithMsg.
     */
    List<LatLng> lines = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Removes the view with id gaode_mapview from the root, so only this controller's map view
        // stays in the layout.
        View aGGDMapView = mrootView.findViewById(R.id.gaode_mapview);
        mrootView.removeView(aGGDMapView);
        bigmap = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
        // Keeps the layout's own params for the small state before BigIt swaps in bigmap.
        smallParams = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
        // mapView.onCreate has to run before getMapAsync in initMapViewUI, as MapView requires.
        initMap(savedInstanceState);
        // The pivot sits 8 pixels in from the left and 8 pixels above four times the small height;
        // with a smallHeight of 200 the pivot Y is 792. BigIt scales around this point.
        mapView.setPivotX(8);
        mapView.setPivotY(smallHeight * 4 - 8);
        // mPaintView is created before initMapViewUI because onMapReady passes it to
        // GoogleMapDraw.
        mHandler = new AirlineHandler(this);
        mPaintView = new PaintView(mContext);

        initMapViewUI();

        initRecyclerView();
    }
    private void initRecyclerView() {
    }

    @Override
    public void onStart() {
        // Gets the SDK singletons here; setPlanePosition, setCustomtoHome and setPlaneHomePoint
        // use pvSDK, so they need onStart to have run first.
        mapView.onStart();
        pvSDK = PVSdk.instance();
        powerSDK = PowerSDK.getInstance();
        // Registers the listener that draws the home point when the aircraft reports its takeoff
        // and landing data.
        powerSDK.setTakeoffLandListener(takeofflistener);
    }

    @Override
    public void onResume() {
        // Lifecycle calls are forwarded to the MapView, as the Maps SDK requires for a MapView
        // that is not inside a map fragment.
        mapView.onResume();
    }
    @Override
    public void onPause() {
        mapView.onPause();
    }


    @Override
    public void onStop() {
        mapView.onStop();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void lock() {
        // Centers on the aircraft if known, otherwise on the person, keeping the current zoom and
        // resetting bearing and tilt to 0. If neither position is known the camera stays put, but
        // rotation is still turned off.
        CameraUpdate update = null;
        CameraPosition cameraPosition = mGoogleMap.getCameraPosition();
        if (planePersion != null) {
            update = CameraUpdateFactory.newCameraPosition(new CameraPosition(planePersion, cameraPosition.zoom, 0, 0));
        } else if (personPosition != null) {
            update = CameraUpdateFactory.newCameraPosition(new CameraPosition(personPosition, cameraPosition.zoom, 0, 0));
        }
        if (update != null) {
            mGoogleMap.moveCamera(update);
        }
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
    }
    @Override
    public void unlock() {
        // Turns rotate gestures back on; this is the state that setLock checks.
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
    }
    @Override
    public void LayerTheMap() {
        // Toggles the map type; any type other than normal, satellite included, switches to
        // normal.
        if(mGoogleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else {
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    //在人和飞机的视角之间切换
    @Override
    public void switchView() {
        // When the camera shows the person it moves to the aircraft; otherwise it moves to the
        // person. If the target is unknown, the matching "cannot find" callback runs and the
        // camera falls back to the other position when that one is known. cameraFunctionListener
        // is told which view is active.
        if (isPersonView) {
            if (planePersion != null) {
                isPersonView = false;
                CameraUpdate update = CameraUpdateFactory.newLatLng(planePersion);
                mGoogleMap.moveCamera(update);
                if (cameraFunctionListener != null) {
                    cameraFunctionListener.switchTo(false);
                }
            } else {
                // No aircraft position yet, so the view stays on or returns to the person.
                cannotFindPlane();
                if (personPosition != null) {
                    isPersonView = true;
                    CameraUpdate update = CameraUpdateFactory.newLatLng(personPosition);
                    mGoogleMap.moveCamera(update);
                    if (cameraFunctionListener != null) {
                        cameraFunctionListener.switchTo(true);
                    }
                }
            }
        } else if (personPosition != null) {
            isPersonView = true;
            CameraUpdate update = CameraUpdateFactory.newLatLng(personPosition);
            mGoogleMap.moveCamera(update);
            if (cameraFunctionListener != null) {
                cameraFunctionListener.switchTo(true);
            }
        } else {
            // No person fix, so the camera goes to the aircraft instead when there is one.
            connotFindPerson();
            if (planePersion != null) {
                isPersonView = false;
                CameraUpdate update = CameraUpdateFactory.newLatLng(planePersion);
                mGoogleMap.moveCamera(update);
                if (cameraFunctionListener != null) {
                    cameraFunctionListener.switchTo(false);
                }
            }
        }
    }

    /**
     * Great-circle distance in metres by the spherical law of cosines on a 6371 km sphere. Two
     * equator points one degree of longitude apart give m = cos(0.017453), acos(m) = 0.017453 rad,
     * and 0.017453 × 6371000 ≈ 111195 m.
     */
    public double getDistance1(LatLng l1,LatLng l2) {
        double hd = 6371.0;
        double lat1 = l1.latitude * Math.PI/180.0;
        double lon1 = l1.longitude * Math.PI/180.0;
        double lat2 = l2.latitude * Math.PI/180.0;
        double lon2 = l2.longitude * Math.PI/180.0;
        double m = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1);
        return Math.acos(m) * hd * 1000;
    }


    /**
     * Passes the saved state to the MapView's own onCreate.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public View getView() {
        return null;
    }

    public Dialog createWaypointAgainDialog() {
        return null;
    }

    public void showCircleRadiusDialog() {
    }

    /**
     * Loads no-fly zones once, after the first person fix with latitude and longitude both
     * nonzero.
     */
    private void addNofly() {
        if (personPosition!= null && (personPosition.longitude != 0 && personPosition.latitude != 0) && !isLoadedNoFly) {
            isLoadedNoFly = true;
            // The database query runs on a worker thread; each circle is handed to the UI thread
            // through mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Distance distance = new Distance();
                    LatLong loc1 = new LatLong(personPosition.latitude, personPosition.longitude);//用户loc
                    LatLong loc2 = new LatLong(0.0, 0.0);//数据库查询loc
                    double searchRadius = 0;
                    // The asset database manager is set up with the application context before
                    // getManager is called.
                    AssetsDatabaseManager.initManager(GCSApplication.getInstance());
                    AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();

                    SQLiteDatabase db = mg.getDatabase("newpowerdata.db");
                    // Reads the center latitude, longitude and radius of every zone in the geodata
                    // table.
                    Cursor cursor = db.rawQuery("select centerlat,centerlng,distance from geodata", null);
                    while (cursor.moveToNext()) {
                        // The columns are read as strings and parsed; a value that is not a number
                        // throws NumberFormatException and ends this thread.
                        searchRadius = Double.parseDouble(cursor.getString(cursor.getColumnIndex("distance")));
                        loc2.setLatitude(Double.parseDouble(cursor.getString(cursor.getColumnIndex("centerlat"))));
                        loc2.setLongitude(Double.parseDouble(cursor.getString(cursor.getColumnIndex("centerlng"))));
                        // Keeps a zone when the distance to its center minus its radius is under
                        // 50000, in the units mathDistence returns. For example, a center 60000
                        // away with a 15000 radius gives 45000 and is drawn.
                        if (distance.mathDistence(loc1, loc2) - searchRadius < 50000) {
                            CircleOptions circleOptions = new CircleOptions()
                                    .center(new LatLng(loc2.getLatitude(), loc2.getLongitude()))
                                    .radius(searchRadius)
                                    .fillColor(Color.argb(60, 255, 0, 0))
                                    .strokeColor(Color.argb(180, 255, 0, 0))
                                    .strokeWidth(5);
                            // The circle is only described here; mGoogleMap.addCircle is called
                            // from dealWithMsg on the handler's thread.
                            Message msg = mHandler.obtainMessage();
                            msg.what = ADD_CIRCLE;
                            Object[] objs = new Object[2];
                            objs[0] = circleOptions;
                            // loc2 is the same object for every row, but the circle center was
                            // already copied into a new LatLng above, so the options keep the
                            // right center.
                            objs[1] = loc2;
                            msg.obj = objs;
                            mHandler.sendMessage(msg);
                        }
                    }
                    // Closes the cursor after the last row.
                    cursor.close();
                }
            }).start();
        }
    }


    /**
     * Forwards every message to the dealWithMsg of the controller passed in.
     */
    private static class AirlineHandler extends BaseHandleReference<GoogleController> {
        private AirlineHandler(GoogleController reference) {
            super(reference);
        }
        @Override
        public void referenceHandleMessage(GoogleController ref, Message msg) {
            ref.dealWithMsg(msg);
        }
    }
    //处理页面线程handle
    private void dealWithMsg(Message msg) {
        // ADD_CIRCLE adds the prepared circle; the LatLong in objs[1] is read but plays no further
        // part.
        if (msg.what == ADD_CIRCLE) {
            Object[] objs = (Object[]) msg.obj;
            CircleOptions circleOptions = (CircleOptions) objs[0];
            LatLong loc2 = (LatLong) objs[1];
            mGoogleMap.addCircle(circleOptions);
        } else if (msg.what == ADD_AIRCRAFT_MARKO) {
            // A null position, which happens when setPlanePosition had no usable aircraft fix,
            // puts the marker at (0, 0).
            LatLng newPointLatLng = (LatLng) msg.obj;
            if (newPointLatLng == null) {
                newPointLatLng = new LatLng(0,0);
            }
            // aircraftMO is normally built in initMarkerOptions; it is rebuilt here if that has
            // not happened yet.
            if (aircraftMO == null) {
                aircraftMO = new MarkerOptions();
                aircraftMO.anchor(0.5f, 0.5f);
                aircraftMO.icon(BitmapDescriptorFactory.fromResource(
                        MapMarker.AIRCRAFT_LOCATION_MARKER.getMarkerResId()));
            }
            aircraftMO.position(newPointLatLng);
            // The marker is created once, when the map exists, and moved on later updates.
            if (aircraftMarker != null) {
                aircraftMarker.setPosition(newPointLatLng);
            } else {
                if (mGoogleMap != null) {
                    aircraftMarker = mGoogleMap.addMarker(aircraftMO);
                }
            }
            // Also refreshes the person-to-aircraft line on each aircraft update.
            mHandler.post(personAndPlaneLineR);
            if (planePersion != null && mGoogleMap != null) {
                // The trail options are built once, seeded with the first aircraft point and shown
                // or hidden according to the saved airline setting.
                if (mPolylineOptions == null) {
                    mPolylineOptions = new PolylineOptions().color(Color.RED).width(4);
                    showPlaneLine = SPHelperUtils.getInstance(mContext).getAirlineState();
                    mPolylineOptions.visible(showPlaneLine);
                    mPolylineOptions.add(planePersion);
                }
                if (polyline == null) {
                    polyline = mGoogleMap.addPolyline(mPolylineOptions);
                }
                // Once an append makes the list 1500 long, the oldest point is dropped; a list of
                // 1499 grows to 1500 and returns to 1499, so the trail keeps its last 1499 points.
                lines.add(planePersion);
                if (lines.size() == 1500) {
                    lines.remove(0);
                }
                // Replaces the whole trail, including the seed point from the options, with the
                // current list.
                polyline.setPoints(lines);
            }
        }
    }
    //更新人和飞机之间的连线
    private Runnable personAndPlaneLineR = new Runnable() {
        // Draws the line between person and aircraft, creating it on the first run that has both
        // positions and the map, and moving its two ends afterwards.
        @Override
        public void run() {
            if (personPosition == null || planePersion == null) {
                return;
            }

            if (connectline == null) {
                if (planePersion != null && personPosition != null) {
                    if (mGoogleMap != null) {
                        connectline = mGoogleMap.addPolyline(new PolylineOptions()
                                .add(personPosition, planePersion)
                                .color(0xFF00FF00)
                                .width(15));
                    }
                }
            } else {
                List<LatLng> nowLatlngs = new ArrayList<>();
                nowLatlngs.add(personPosition);
                nowLatlngs.add(planePersion);
                connectline.setPoints(nowLatlngs);
            }
            // Removes any further posts of this runnable still queued, so several updates posted
            // between runs lead to one redraw.
            mHandler.removeCallbacks(this);
        }
    };
    @Override
    public void getLocation(double latitude, double longitude) {
        // Stores the person's fix; the map work is done in afterGetLocation.
        personPosition = new LatLng(latitude, longitude);
        afterGetLocation();
    }
    @Override
    public void afterGetLocation() {
        // Marker and camera changes run on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (personPosition != null) {
                    if (mHandler != null) {
                        mHandler.post(personAndPlaneLineR);
                    }
                    if (locationMarker == null) {
                        if (mGoogleMap != null) {
                            // The first fix creates the person marker with a rotation of -45 and
                            // starts the orientation updates; later fixes only move it.
                            locationMO.position(personPosition);
                            locationMarker = mGoogleMap.addMarker(locationMO);
                            locationMarker.setRotation(-45);
                            initOrientation();
                        }
                    } else {
                        locationMarker.setPosition(personPosition);
                    }

                    // Only the first fix moves the camera, at zoom 18, and reports the person view
                    // as active.
                    if (isFirstLoc && mGoogleMap != null) {
                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(personPosition, 18);
                        mGoogleMap.moveCamera(update);
                        isFirstLoc = false;
                        if (cameraFunctionListener != null) {
                            cameraFunctionListener.switchTo(true);
                        }
                    }
                }
                // Runs on every fix; isLoadedNoFly limits the database load to one.
                addNofly();
            }
        });
    }
    @Override
    public void setPlanePosition(double latitude, double longitude) {
        LatLng newPlanePoint = new LatLng(latitude, longitude);
        // With a person fix, every aircraft update stores the position and the person-to-aircraft
        // distance.
        if (personPosition != null) {
            planePersion = new LatLng(newPlanePoint.latitude, newPlanePoint.longitude);
            planeAndPersonDis = Distance.calculatePositionDistance(personPosition, newPlanePoint);
        } else {
            // Without a person fix, a latitude of 0 counts as no position and planePersion is left
            // unchanged.
            if (newPlanePoint.latitude != 0) {
                planePersion = new LatLng(newPlanePoint.latitude, newPlanePoint.longitude);
                final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(newPlanePoint, 18);
                // Jumps the camera to the aircraft at zoom 18. pernoFlag is cleared only once the
                // map exists, so updates that arrive earlier try again.
                if (pernoFlag) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mGoogleMap != null) {
                                mGoogleMap.moveCamera(cameraUpdate);
                                isPersonView = false;
                                if (cameraFunctionListener != null) {
                                    cameraFunctionListener.switchTo(false);
                                }
                                pernoFlag = false;
                            }
                        }
                    });

                }
            }
        }
        // Marker and trail are updated only while the drone reports itself as connected.
        if (pvSDK.isDroneConnectStatus()) {
            updateAirPosition(planePersion);
        }

    }

    //起降点回调，收到后绘制返航点
    private PositionCallback.TakeoffLandListener takeofflistener = new PositionCallback.TakeoffLandListener() {

        @Override
        public void onTakeoffLandSetSuccess() {
        }

        @Override
        public void onTakeoffLandSendTimeout() {
            L.e("==", "==>Google onTakeoffLandSendTimeout");
        }

        @Override
        public void onTakeoffLandSendFailed() {
            L.e("==", "==>Google onTakeoffLandSendFailed");
        }

        @Override
        public void onTakeoffLandRecieveSuccess() {
            // Reads the landing coordinates from the SDK and draws the home point on the UI
            // thread.
            TakeoffLandParam param = powerSDK.getTakeoffLandParam();
            final LatLng newPlanePoint = new LatLng(param.land_lat, param.land_lon);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    googleMapDraw.drawHomePoint(newPlanePoint);
                }
            });
        }
    };
    //设置人为gohome
    @Override
    public void setCustomtoHome() {
        // Sends the pending takeoff and landing parameter with status 4 and then clears it.
        // Nothing is sent when no parameter was built by a mode-2 draw event, and a toast shows
        // when the drone is not connected.
        if (pvSDK.isDroneConnectStatus()) {
            if (MissionID.takeoffLandParam == null) {
                return;
            }
            MissionID.takeoffLandParam.status = 4L;
            powerSDK.setTakeoffLand(MissionID.takeoffLandParam);
            MissionID.takeoffLandParam = null;
        } else {
            ToastUtil.shortToast(mContext, mActivity.getResources().getString(R.string.not_connect_aircraft));
        }
    }

    @Override
    public void setPlaneHomePoint() {
        if (pvSDK.isDroneConnectStatus()) {
            if (MissionID.takeoffLandParam == null) {
                return;
            }
            // Same flow as setCustomtoHome, but with status 8.
            MissionID.takeoffLandParam.status = 8L;
            powerSDK.setTakeoffLand(MissionID.takeoffLandParam);
            MissionID.takeoffLandParam = null;
        } else {
            ToastUtil.shortToast(mContext, mContext.getResources().getString(R.string.not_connect_aircraft));
        }
    }

    @Override
    public void setOrientation(int degree) {
        if (locationMarker != null) {
            // The marker rotation is the degree plus 45 in state 0 and plus 225 in state 1. At 90
            // degrees this gives 135 and 315; other states leave the rotation unchanged.
            if (currentOriState == 0) {
                locationMarker.setRotation(degree + 45);
            } else if (currentOriState == 1) {
                locationMarker.setRotation(degree + 45 + 180);
            }
        }
    }

    @Override
    public float getPlaneAndPersonDis() {
        return planeAndPersonDis;
    }

    @Override
    public void setMapPickPoint() {
        // Draw mode 11 lets the user pick one point on the map.
        ToastUtil.shortToast(mContext, R.string.pickonepointonmap);
        googleMapDraw.activate(11);
    }

    @Override
    public void BigIt() {
        // The paint view is hidden unless the draw helper is in safe mode.
        if (mPaintView != null && googleMapDraw != null && !googleMapDraw.getSafeMode()) {
            mPaintView.setVisibility(View.GONE);
        }
        mapView.setLayoutParams(bigmap);
        // Both animator ends are 0, so the scale comes from the evaluator: the fraction over 800
        // ms maps from 0.25 to 1, and at a fraction of 0.5 the scale is 0.625.
        scaleAnimator = ValueAnimator.ofFloat(0.0f, 0.0f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = floatEvaluator.evaluate(animation.getAnimatedFraction(), 0.25, 1);
                mapView.setScaleX(val);
                mapView.setScaleY(val);
            }
        });
        scaleAnimator.setDuration(800);
        scaleAnimator.start();
        // Takes touch focus and stops parents from intercepting touches while the map is large.
        mapView.requestFocusFromTouch();
        mapView.requestDisallowInterceptTouchEvent(true);

    }

    @Override
    public void SmallIt() {
        // The paint view is hidden unless the draw helper is active.
        if (mPaintView != null && googleMapDraw != null && !googleMapDraw.getActivate()) {
            mPaintView.setVisibility(View.GONE);
        }

        // The map is hidden while its layout shrinks and shown again 650 ms later.
        mapView.setVisibility(View.INVISIBLE);
        // Puts the small map at the bottom of the parent with 8 pixels on the left and 3 below,
        // using the stored small size.
        smallParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 9);
        smallParams.setMargins(8,0,0,3);
        smallParams.width = smallWidth;
        smallParams.height = smallHeight;
        mapView.setLayoutParams(smallParams);
        mapView.bringToFront();
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mapView.setVisibility(View.VISIBLE);
            }
        }, 650);
    }

    @Override
    public void initMapViewUI() {
        // onMapReady is called on this controller once the map has loaded.
        mapView.getMapAsync(this);
    }
    //初始化地图
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Marker options are built from smallWidth before the map is stored, because later
        // position updates use them.
        initMarkerOptions();
        mGoogleMap = googleMap;
        // The same click listener is also given to GoogleMapDraw.
        mGoogleMap.setOnMapClickListener(defaultMapClick);
        initGoogleMapDraw();

        UiSettings uiSettings = mGoogleMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        uiSettings.setCompassEnabled(false);//设置指南针是否显示
        uiSettings.setMapToolbarEnabled(false);//设置点击marker可跳转地图应用是否显示
        mGoogleMap.setOnMarkerClickListener(markerClickListener);
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);//地图显示形式，地图、卫星

        // Tells the registered listener that the map can now be used.
        if (mapReadyListener != null) {
            mapReadyListener.onMapIsReady();
        }
    }

    /**
     * Sends the aircraft position to the handler so the map is changed on its thread; the update
     * is dropped before onCreate.
     */
    private void updateAirPosition(LatLng point) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = ADD_AIRCRAFT_MARKO;
            msg.obj = point;
            mHandler.sendMessage(msg);
        }
    }
    //点击地图
    private GoogleMap.OnMapClickListener defaultMapClick = new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // Enlarges the map only while its width is between 0 and twice the small width. With a
            // smallWidth of 400, a width of 400 gives a difference of 0 and enlarges the map,
            // while 1920 gives 1520 and is ignored.
            if (Math.abs(mapView.getWidth() - smallWidth) < smallWidth) {
                if (bigSmallListener != null) {
                    bigSmallListener.bigMapSmallVideo();
                }
            }
        }
    };
    private GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Returning false lets the map run its default marker click behaviour as well.
            if (Constant.isVideoBig) {
                bigSmallListener.bigMapSmallVideo();
            }
            return false;
        }
    };

    /**
     * Connects the draw helper to this map, the paint view and the default click listener, and
     * routes its events back to this controller.
     */
    private void initGoogleMapDraw() {
        googleMapDraw = new GoogleMapDraw(mGoogleMap, mActivity, mPaintView, defaultMapClick);
        googleMapDraw.addEventListener(this);
        googleMapDraw.setListener(new GoogleMapDraw.OnDrawInfoListener() {
            @Override
            public void onEnvelopePoints(List<LatLng> points) {

                // The envelope's first three corners give its width (points 0 to 1) and depth
                // (points 1 to 2) in metres.
                float width = (float) getDistance1(points.get(0), points.get(1));
                float depth = (float) getDistance1(points.get(1), points.get(2));

                showSafeAreaSize(width, depth);
            }
        });
        googleMapDraw.setOnGoogleMarkerListener(new DrawToolListener.OnGoogleMarkerListener() {
            @Override
            public void onClickEvent() {
                if (Constant.isVideoBig) {
                    bigSmallListener.bigMapSmallVideo();
                }
            }

            @Override
            public void onMarkerAdd(LatLng newPos) {
                // New waypoints have all four params at 0, x as latitude, y as longitude and z as
                // the current altitude but at least 5; an altitude of 3 gives 5 and 12 gives 12.
                WaypointModel wayPointModel = new WaypointModel();
                wayPointModel.param1 = 0;
                wayPointModel.param2 = 0;
                wayPointModel.param3 = 0;
                wayPointModel.param4 = 0;
                wayPointModel.x = (float) newPos.latitude;
                wayPointModel.y = (float) newPos.longitude;
                wayPointModel.z = getAlt() < 5 ? 5 : getAlt();
                // The seq value is the current count, which then goes up by one.
                wayPointModel.seq = count++;
                // The shared waypoint list is created on the first marker.
                if (MissionID.waypointParamses == null) {
                    MissionID.waypointParamses = new ArrayList();
                }
                MissionID.waypointParamses.add(wayPointModel);
            }

            @Override
            public void onMarkerSelect(int position) {
                // Opens the height popup for the selected waypoint index.
                if (showHeightPopListener != null) {
                    showHeightPopListener.showUp(position);
                }
            }

            @Override
            public void onCloseSafe() {
                // Closing the safe area from the map cancels it the same way as the in-map cancel.
                cancelSafeArea(true);
            }

            @Override
            public void clickMarkerButBigMap() {
                if (bigSmallListener != null) {
                    bigSmallListener.bigMapSmallVideo();
                }
            }

            @Override
            public void onMarkerClear() {
                // Numbering starts again from 0 once the markers are cleared.
                count = 0;
            }
        });
    }

    //初始化地图图标
    private void initMarkerOptions() {
        locationMO = new MarkerOptions();
        locationMO.anchor(0.5f, 0.5f);
        L.w("mapgoogle", "smallWidth  " + smallWidth);
        // The person icon is scaled from smallWidth against a 1920-wide base. A smallWidth of 480
        // gives 480 × 160 / 1920 = 40 wide and (int)(480 × 171.6 / 1920) = 42 high.
        int gaodeWidth = smallWidth * 40 * 4 / 1920;
        int gaodeHeight = (int) (smallWidth * 42.9 * 4 / 1920);
        Bitmap bm = BitmapFactory.decodeResource(mActivity.getResources(), MapMarker.PEOPLE_LOCATION_MARKER.getMarkerResId());

        // A very small map, such as a smallWidth of 10, gives a width of 0, so the icon falls back
        // to 10 by 10.
        if (gaodeWidth <= 0 || gaodeHeight <= 0) {
            gaodeHeight = gaodeWidth = 10;
        }
        Bitmap newBM = Bitmap.createScaledBitmap(bm, gaodeWidth, gaodeHeight, true);
        BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(newBM);
        locationMO.icon(bd);

        gimbalMO = new MarkerOptions();
        // The pin-style icons are anchored at their bottom center; the person and aircraft icons
        // are anchored at their middle.
        gimbalMO.anchor(0.5f, 1.0f);
        gimbalMO.icon(BitmapDescriptorFactory.fromResource(
                MapMarker.GIMBAL_LOCATION_MARKER.getMarkerResId()));

        aircraftMO = new MarkerOptions();
        aircraftMO.anchor(0.5f, 0.5f);
        aircraftMO.icon(BitmapDescriptorFactory.fromResource(
                MapMarker.AIRCRAFT_LOCATION_MARKER.getMarkerResId()));
        takeoffMO = new MarkerOptions();
        takeoffMO.anchor(0.5f, 1.0f);
        // The takeoff and home icons are drawn as bitmaps with a text label painted on the marker
        // image.
        Bitmap bitmap = MarkerWithText.drawTextToBitmap(mActivity,
                MapMarker.TAKEOFF_MARKER.getMarkerResId(),
                -5627872, "起", 0.5f);
        takeoffMO.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        returnPointMO = new MarkerOptions();
        returnPointMO.anchor(0.5f, 1.0f);
        bitmap = MarkerWithText.drawTextToBitmap(mActivity,
                MapMarker.HOME_MARKER.getMarkerResId(),
                -14636512, "H", 0.5f);
        returnPointMO.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // Outline-only circle options, built once here.
        superSimpleSafeAreaOptions = new CircleOptions();
        superSimpleSafeAreaOptions.strokeColor(0xFF0000FF);
        superSimpleSafeAreaOptions.strokeWidth(5);
        superSimpleSafeAreaOptions.visible(true);
    }

    @Override
    public void handleDrawEvent(DrawEvent evt) {

    }

    @Override
    public void handleGoogleDrawEvent(GoogleDrawEvent evt) {
        // Mode 2 makes the first drawn point the landing point with status 16, creating the shared
        // parameter if needed and keeping status 16 until setCustomtoHome or setPlaneHomePoint
        // changes and sends it; the point list must not be empty. Modes 5 and 6 show safe-area
        // warnings, and other modes are ignored.
        switch (evt.getMode()) {
            case 2:
                latlngs = evt.getModels();
                if (MissionID.takeoffLandParam == null) {
                    MissionID.takeoffLandParam = new TakeoffLandParam();
                }
                MissionID.takeoffLandParam.land_lon = (float) latlngs.get(0).longitude;
                MissionID.takeoffLandParam.land_lat = (float) latlngs.get(0).latitude;
                MissionID.takeoffLandParam.status = 16L;
                break;
            case 5:
                // Mode 5 shows a dialog and a long toast for the aircraft being outside the safe
                // area; the dialog button only closes it.
                new AlertDialog(mActivity).builder(1).setTitle(mActivity.getString(R.string.dialog_tip)).setMsg(mActivity.getString(R.string.aircraft_beyond_safe_area)).setPositiveButton(mActivity.getString(R.string.dialog_msg), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                ToastUtil.longToast(mContext, mContext.getString(R.string.aircraft_beyond_safe_area));
                break;
            case 6:
                ToastUtil.longToast(mContext, mContext.getString(R.string.can_not_set_sail_outside_the_safe_area));
                break;
        }
    }

    @Override
    public void clearWaypoints() {

        // Removes the waypoint markers and leaves drawing mode.
        googleMapDraw.clearWayPoint();
        googleMapDraw.deactivate();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void showSafeAreaSize(final float length, final float depth) {
    }

    @Override
    public void initMapOptionAndLocate() {

    }

    @Override
    public void clearHome() {
        // Clears the base state first, then the home marker on the map.
        super.clearHome();
        googleMapDraw.clearHome();
    }

   @Override
    public void onItemClick(View view, int postion) {

    }




    @Override
    public void addSurroundCenterMarker() {
        // Needs an aircraft position; without one it returns with nothing set.
        if (planePersion == null) {
            //没有飞机不能设置，应该弹出提示框
            return;
        }
        if (mCircleParam == null) {
            mCircleParam = new CircleParam();
        }
        // The orbit center is the aircraft's current position, stored in mCircleParam with x as
        // latitude and y as longitude.
        circleCenterPos = planePersion;
        mCircleParam.x = (float) planePersion.latitude;
        mCircleParam.y = (float) planePersion.longitude;

        MarkerOptions pointMarkerOptions = new MarkerOptions();
        pointMarkerOptions.anchor(0.5f, 1.0f);
        Bitmap takeoffBM = MarkerWithText.drawTextToBitmap(mActivity, MapMarker.TAKEOFF_MARKER.getMarkerResId(), -5627872, mContext.getString(R.string.m), 0.5f);
        pointMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(takeoffBM));
        // The center marker is added once and moved on later calls; the bitmap is still built on
        // each call.
        if (circleCenterMarker == null) {
            if (mGoogleMap != null) {
                pointMarkerOptions.position(circleCenterPos);
                circleCenterMarker = mGoogleMap.addMarker(pointMarkerOptions);
            }
        } else {
            circleCenterMarker.setPosition(circleCenterPos);
        }
    }

    @Override
    public void clearSurroundCenterMarker() {
        // Removes the marker and nulls the field, so the next addSurroundCenterMarker adds a new
        // one.
        if (circleCenterMarker != null) {
            circleCenterMarker.remove();
            circleCenterMarker = null;
        }
    }

    /**
     * 获取环绕半径
     *
     * @return 环绕半径
     */
    @Override
    public float getSurroundRadiu() {
        // The orbit radius is the distance from the stored center to the aircraft's current
        // position, or 0 when either is unknown.
        if (circleCenterPos == null || planePersion == null) {
            return 0;
        }
        return Distance.calculatePositionDistance(circleCenterPos, planePersion);
    }

    @Override
    public int getPeopleAndAircraftDistance() {
        // Returns 0 when either position is unknown; otherwise the distance is cut down to a whole
        // number.
        if (personPosition == null || planePersion == null) {
            return 0;
        }
        return (int) Distance.calculatePositionDistance(personPosition, planePersion);
    }
    /**
     * 更新飞机当前朝向
     *
     * @param angle 飞机yaw轴朝向
     */
    @Override
    public void updateAircraftAngle(final int angle) {
        // Sets the aircraft icon rotation to the yaw minus 45, so 90 gives 45; nothing happens
        // before the marker exists.
        if (aircraftMarker != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    aircraftMarker.setRotation((float) angle - 45.0f);
                }
            });

        }
    }

    @Override
    public int getMapWidth() {
        // Returns 0 when there is no map view.
        if (mapView != null) {
            return mapView.getWidth();
        }
        return 0;
    }

    @Override
    public void setListener(BigSmallListener listener) {
        bigSmallListener = listener;
    }

    @Override
    public void startLocatByService() {
        // Clears locationUtil and starts location through the bound service; a RemoteException
        // from the service is only printed.
        locationUtil = null;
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
    public void destroyMap() {
        // Destroys the map view and closes the log writer if it is open.
        mapView.onDestroy();

        if (fileWriter != null) {
            try {
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean sendSafe() {
        // Leaves drawing mode first, then needs exactly four safe-area points. The first point
        // becomes p1 and the third becomes p2 before they are sent. With more than four points it
        // returns false without sending, although MissionID.safetyAllowedAreaParam has already
        // been replaced.
        super.sendSafe();
        missionDrawDeactivate();
        if (googleMapDraw == null) {
            return false;
        }
        if (googleMapDraw.safeLatLngs.size() < 4) {
            return false;
        }

        List<LatLng> latLngs = googleMapDraw.safeLatLngs;
        MissionID.safetyAllowedAreaParam = new SafetyAllowedAreaParam();
        MissionID.safetyAllowedAreaParam.p1x = latLngs.indexOf(0);
        MissionID.safetyAllowedAreaParam.p1y = 0;
        MissionID.safetyAllowedAreaParam.p2x = 0;
        MissionID.safetyAllowedAreaParam.p2y = 0;
        if (latLngs.size() == 4) {
            for (int i = 0; i < latLngs.size(); i++) {
                if (i == 0) {
                    MissionID.safetyAllowedAreaParam.p1x = (float) latLngs.get(0).latitude;
                    MissionID.safetyAllowedAreaParam.p1y = (float) latLngs.get(0).longitude;
                }
                if (i == 3) {
                    MissionID.safetyAllowedAreaParam.p2x = (float) latLngs.get(2).latitude;
                    MissionID.safetyAllowedAreaParam.p2y = (float) latLngs.get(2).longitude;
                }
            }
            powerSDK.setSafetyAllowedArea(MissionID.safetyAllowedAreaParam);
            // The close marker is added only after the area has been sent.
            googleMapDraw.addColseMarker();
            return true;
        }
        return false;
    }

    @Override
    public void cancelSafeArea(boolean inMap) {
        // Detaches the paint view if it was added, then clears the safe-area drawing and points.
        super.cancelSafeArea(inMap);
        missionDrawDeactivate();
        if (AlreadyHasPaint) {
            mapView.removeView(mPaintView);
            AlreadyHasPaint = false;
        }
        cleanMapSafeArea();
    }

    @Override
    public void settingSafe() {
        // Attaches the paint view over the whole map once; AlreadyHasPaint stops it from being
        // added to a parent twice.
        super.settingSafe();
        isPersonView = false;
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (!AlreadyHasPaint) {
            mapView.addView(mPaintView, rlp);
            AlreadyHasPaint = true;
        }
    }

    //对安全区域进行清理
    @Override
    public void cleanMapSafeArea() {
        // Removes the polygon and safe-point markers and empties the helper's point list, which
        // sendSafe counts.
        if (googleMapDraw != null) {
            googleMapDraw.clearPolygon();
            googleMapDraw.cleanTheSafePoints();
            googleMapDraw.safeLatLngs.clear();
        }
    }

    @Override
    public void drawMapEnvelope() {
        // Starts envelope drawing and, when the aircraft is known, centers on it at zoom 16.4 with
        // no bearing or tilt.
        googleMapDraw.activate(2);
        if (planePersion != null) {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(planePersion, 16.4f, 0, 0));
            mGoogleMap.moveCamera(update);
            isPersonView = false;
            if (cameraFunctionListener != null) {
                cameraFunctionListener.switchTo(false);
            }
        }
    }

    //绘制安全区域
    @Override
    public void drawSafeArea() {
        super.drawSafeArea();

        // Redraws the saved area from its two stored corners; nothing is drawn when no area was
        // saved.
        if (MissionID.safetyAllowedAreaParam == null) {
            return;
        }

        LatLng latLng1 = new LatLng(MissionID.safetyAllowedAreaParam.p1x, MissionID.safetyAllowedAreaParam.p1y);
        LatLng latLng2 = new LatLng(MissionID.safetyAllowedAreaParam.p2x, MissionID.safetyAllowedAreaParam.p2y);
        L.w("mapsafe","drawHistory");
        googleMapDraw.drawHistorySafeArea(new LatLng[]{latLng1, latLng2});
    }

    @Override
    public void missionDrawDeactivate() {
        // Leaves drawing mode and hides the paint view if it is showing.
        if(googleMapDraw != null) {
            googleMapDraw.deactivate();
        }
        if(mPaintView != null) {
            if(mPaintView.getVisibility() == View.VISIBLE) {
                mPaintView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void missionActivate(int type) {
        // Passes the draw mode straight to GoogleMapDraw.
        googleMapDraw.activate(type);
    }

    @Override
    public void drawWayPointList() {
        super.drawWayPointList();
        List<LatLng> waypointslatlngs = new ArrayList<>();
        // Works on a shallow copy of the shared waypoint list.
        List<WaypointModel> mwmlist = (List<WaypointModel>) ((ArrayList)MissionID.waypointParamses).clone();
        for (int i = 0; i < mwmlist.size(); i++) {
            WaypointModel wayPointModel = mwmlist.get(i);
            // onMarkerAdd stores latitude in x and longitude in y, so new LatLng(x, y) gets
            // latitude first whatever the local names say.
            float longitude = wayPointModel.x;
            float latitude = wayPointModel.y;
            waypointslatlngs.add(new LatLng(longitude, latitude));
        }
        googleMapDraw.drawWayPoints(waypointslatlngs);
    }

    //设置地图是否坐标系统是否锁定
    @Override
    public void setLock() {
        // Enabled rotate gestures mean the map is unlocked, so this call locks it, and the other
        // way round.
        if (mGoogleMap.getUiSettings().isRotateGesturesEnabled()) {
            lock();
        } else {
            unlock();
        }
    }

    @Override
    public void showPlaneLine() {
        // Updates both the options and any existing trail, so a trail created later also follows
        // the setting.
        showPlaneLine = true;
        if (mPolylineOptions != null) {
            mPolylineOptions.visible(showPlaneLine);
        }
        if (polyline != null) {
            polyline.setVisible(showPlaneLine);
        }
    }

    @Override
    public void hidePlaneLine() {
        showPlaneLine = false;
        if (mPolylineOptions != null) {
            mPolylineOptions.visible(showPlaneLine);
        }
        if (polyline != null) {
            polyline.setVisible(showPlaneLine);
        }
    }

    @Override
    public void hideMapView() {
        // Hides the map without removing it from the layout.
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
    //删除该航点
    @Override
    public void deleteTheWayPoint(int position) {
        // Updates the base state first, then removes the marker at that index.
        super.deleteTheWayPoint(position);
        googleMapDraw.deleteWaypointMarker(position);
    }
}
