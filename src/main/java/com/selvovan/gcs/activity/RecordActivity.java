/*
 * Replays a recorded flight path on an AMap map. onCreate parses the "flightlog" intent extra into
 * a list of positions, centres the camera and places a marker on the first one, and sizes the
 * progress bar at 1000 units per step. The play button drives a small state machine held in
 * playStatus, and a Handler runnable calls processPoint repeatedly to move the marker, draw one
 * segment from previousPoint, advance playPointPosition and update the progress bar. The runnable
 * reschedules itself with the current playSpeed delay until processPoint reports that the last
 * point has been passed.
 */
package com.selvovan.gcs.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.blueware.agent.android.instrumentation.GsonInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.google.gson.Gson;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.FlightRecordsItem;
import com.selvovan.gcs.model.FlightRecordsPosition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordActivity extends BaseActivity {

    private MapView mapView = null;
    private AMap aMap = null;
    private Button mPlay = null;
    private Button mPlaySpeed = null;
    /**
     * Parsed track points in playback order; stays null when no "flightlog" extra is given, and in
     * that case no click listeners are installed.
     */
    private List<FlightRecordsPosition> recordLatLongs = null;
    private MarkerOptions mo = null;
    private Marker aircraftMarker = null;
    private ProgressBar mProgress = null;
    /**
     * Progress bar maximum, 1000 per segment between consecutive points, so it grows with the
     * point count and is not taken from any timestamp.
     */
    private long allTime = 0;
    private Handler mHandler = new Handler();
    /**
     * Shared between the click handlers and processPoint; the runnable keeps ticking while this is
     * PAUSE and stops once the end is reached and this returns to IDLE.
     */
    private PlayStates playStatus = PlayStates.IDLE;
    /**
     * Index of the next point processPoint will draw to; reset to 0 at each new playback.
     */
    private int playPointPosition = 0;
    private Polyline line = null;
    /**
     * Every segment drawn during the current playback, kept so that the next playback started from
     * IDLE can remove them from the map.
     */
    private List<Polyline> lines = new ArrayList<Polyline>();
    /**
     * Delay in milliseconds between runnable ticks, always one of the PLAY_SPEED_* values.
     */
    private int playSpeed = 0;
    /**
     * Start point of the next segment to be drawn.
     */
    private LatLng previousPoint = null;

    /**
     * Tick delays in milliseconds; each is a quarter of the one before (1008 / 4 = 252, 252 / 4 =
     * 63), matching the "x 1", "x 4" and "x16" labels.
     */
    public static final int PLAY_SPEED_LOW = 1008;
    public static final int PLAY_SPEED_MID = 252;
    public static final int PLAY_SPEED_QUEKLY = 63;

    /**
     * IDLE means playback is not advancing, START draws one point per tick, and PAUSE leaves the
     * runnable ticking without advancing.
     */
    public enum PlayStates {
        IDLE, START, PAUSE, END;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        playSpeed = PLAY_SPEED_LOW;

            mapView = (MapView) this.findViewById(R.id.record_mapview);
            mPlay = (Button) this.findViewById(R.id.play);
            mPlaySpeed = (Button) this.findViewById(R.id.play_speed);
            mProgress = (ProgressBar) this.findViewById(R.id.progress);
            // The MapView must receive the activity's lifecycle calls; onResume, onPause,
            // onSaveInstanceState and onDestroy below forward the rest.
            mapView.onCreate(savedInstanceState);// 此方法必须重写
            if (aMap == null) {
                aMap = mapView.getMap();
            }

            // 初始化信息 每秒去更新位置
            String recordLatLongsStr = getIntent().getStringExtra("flightlog");
            // Without the extra nothing is parsed and neither button gets a listener.
            if (recordLatLongsStr != null && !"".equals(recordLatLongsStr)) {
                recordLatLongs = new ArrayList<FlightRecordsPosition>();
                try {
                    JSONObject jsonObject = JSONObjectInstrumentation.init(recordLatLongsStr);
                    // The extra may be either a wrapper object whose "flightlog" field holds the
                    // record, or the record itself; both are mapped to FlightRecordsItem by Gson.
                    JSONObject subObject = jsonObject.optJSONObject("flightlog");
                    FlightRecordsItem flightRecordsItem;
                    if (subObject == null) {
                        Gson gson = new Gson();
                        flightRecordsItem = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(jsonObject), FlightRecordsItem.class);
                    } else {
                        Gson gson = new Gson();
                        flightRecordsItem = GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(subObject), FlightRecordsItem.class);
                    }
                    recordLatLongs.addAll(flightRecordsItem.getFlightPositions());
                } catch (JSONException e) {
                    // On a JSONException the list stays empty, so the setup below is skipped and
                    // the play button does nothing.
                    e.printStackTrace();
                }

                if (recordLatLongs != null && recordLatLongs.size() > 0) {
                    LatLng firstPoint = new LatLng(recordLatLongs.get(0).getLatitude(), recordLatLongs.get(0).getLongitude());
                    CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(firstPoint, 18f);
                    aMap.moveCamera(cu);

                    mo = new MarkerOptions();
                    // Anchors the icon at its bottom centre so the pin's tip sits on the point.
                    mo.anchor(0.5f, 1.0f);
                    mo.position(firstPoint);
                    mo.icon(BitmapDescriptorFactory.defaultMarker());
                    aircraftMarker = aMap.addMarker(mo);

                    // Example: 11 points give 10 segments and allTime 10000; a single point gives
                    // 0, and playback then stops before any segment is drawn.
                    allTime = (recordLatLongs.size() - 1) * 1000;
                    mProgress.setProgress(0);
                    mProgress.setMax((int) allTime);
                    previousPoint = firstPoint;
                }

                mPlay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (recordLatLongs != null && recordLatLongs.size() != 0) {
                            switch (playStatus) {
                                case IDLE:
                                    // A fresh playback first removes the previous run's segments
                                    // from the map.
                                    if (lines != null && lines.size() > 0) {
                                        for (int i = 0; i < lines.size(); i++) {
                                            lines.get(i).remove();
                                        }
                                        lines.clear();
                                    }
                                    previousPoint = new LatLng(recordLatLongs.get(0).getLatitude(), recordLatLongs.get(0).getLongitude());
                                    mPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.fly_log_pause));
                                    playPointPosition = 0;
                                    mProgress.setProgress(0);
                                    mProgress.setMax((int) allTime);
                                    // playStatus is left at IDLE here; the runnable's first tick
                                    // switches it to START.
                                    mHandler.post(runnable);
                                    break;
                                // Pausing only changes the state; the runnable keeps polling and
                                // resumes drawing from the same index once PAUSE turns back into
                                // START.
                                case START:
                                    mPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.fly_log_play));
                                    playStatus = PlayStates.PAUSE;
                                    break;
                                case PAUSE:
                                    mPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.fly_log_pause));
                                    playStatus = PlayStates.START;
                                    break;
                            }
                        }
                    }
                });
                mPlaySpeed.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cycles LOW to MID to QUEKLY and back to LOW; the new delay applies from
                        // the next scheduled tick, even in the middle of a playback.
                        switch (playSpeed) {
                            case PLAY_SPEED_LOW:
                                playSpeed = PLAY_SPEED_MID;
                                mPlaySpeed.setText("x 4");
                                break;
                            case PLAY_SPEED_MID:
                                playSpeed = PLAY_SPEED_QUEKLY;
                                mPlaySpeed.setText("x16");
                                break;
                            case PLAY_SPEED_QUEKLY:
                                playSpeed = PLAY_SPEED_LOW;
                                mPlaySpeed.setText("x 1");
                                break;
                        }
                    }
                });

            }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so processPoint cannot run against the map after it is destroyed.
        mHandler.removeCallbacks(runnable);
        mapView.onDestroy();
    }

    private final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Scheduling stops only when processPoint returns false, which happens once every
            // point has been drawn.
            if (processPoint(playPointPosition)) {
                mHandler.postDelayed(runnable, playSpeed);
            }
        }
    };

    /**
     * Always called with playPointPosition, so the end check and the point read below use the same
     * index. Returns false only when that index is past the last point, after resetting the state
     * to IDLE and the button to its play icon; otherwise it returns true so the runnable keeps
     * ticking.
     */
    public boolean processPoint(int position) {
        if (position >= recordLatLongs.size()) {
            playStatus = PlayStates.IDLE;
            mPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.fly_log_play));
            return false;
        }
        switch (playStatus) {
            case START:
                LatLng currentPoint = new LatLng(recordLatLongs.get(playPointPosition).getLatitude(),
                        recordLatLongs.get(playPointPosition).getLongitude());
                if (aircraftMarker != null) {
                    aircraftMarker.setPosition(currentPoint);
                } else {
                    mo.position(currentPoint);
                    aircraftMarker = aMap.addMarker(mo);
                }
                line = aMap.addPolyline(new PolylineOptions()
                        .add(previousPoint, currentPoint)
                        .width(10)
                        .setDottedLine(false)
                        .geodesic(true)
                        .color(Color.argb(255, 180, 90, 45)));
                lines.add(line);
                previousPoint = currentPoint;
                // allTime / (size - 1) is exactly 1000, so with 11 points index 10 sets progress
                // 10000, the maximum; size is at least 2 here because index 1 is reached only
                // after passing the end check.
                mProgress.setProgress((int) (allTime / (recordLatLongs.size() - 1) * playPointPosition));
                playPointPosition++;
                // Follows the marker while keeping whatever zoom the user has set.
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(currentPoint, aMap.getCameraPosition().zoom);
                aMap.moveCamera(cu);
                break;
            // First tick after the play button: point 0 already holds the marker and
            // previousPoint, so this only switches to START and moves on to index 1.
            case IDLE:
                playStatus = PlayStates.START;
                playPointPosition++;
                break;
            case END:
                break;
            case PAUSE:
                break;
        }
        return true;
    }

    /**
     * Only delegates to the base class; no map or playback state is rebuilt here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
