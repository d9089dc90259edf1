/*
 * Replays a recorded flight on an AMap map. initViews parses the flightlog intent extra into a
 * list of positions, centres the camera on the first one, places a marker there and sizes the
 * progress bar at 1000 per step between points. The play button drives a small IDLE, START and
 * PAUSE state machine that one Handler runnable reads on each tick. processPoint moves the marker,
 * draws one polyline segment from the previous point and advances the index, and the runnable
 * reposts itself after playSpeed milliseconds until the list runs out. The activity forwards the
 * map view's lifecycle calls.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.model.FlightRecordsItem;
import com.selvovan.gcs.model.FlightRecordsPosition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordActivity extends BaseActivity {
    
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.play)
    Button mPlay;
    @BindView(R.id.play_speed)
    Button mPlaySpeed;
    
    MapView mMapView = null;
    private AMap mAMap = null;
    /**
     * Delay between ticks in milliseconds, always one of the three PLAY_SPEED values.
     */
    private int playSpeed = 0;
    private List<FlightRecordsPosition> recordLatLongs = null;
    private MarkerOptions mo = null;
    private Marker aircraftMarker = null;
    /**
     * Progress bar length, 1000 per segment: 5 points give 4000.
     */
    private long allTime = 0;
    private Handler mHandler = new Handler();
    /**
     * Each delay is a quarter of the one before, 1008 to 252 to 63 ms, matching the x 1, x 4 and
     * x16 labels.
     */
    private static final int PLAY_SPEED_LOW = 1008, PLAY_SPEED_MID = 252, PLAY_SPEED_QUEKLY = 63;
    private static final int IDLE = 1, START = 2, PAUSE = 3, END = 4;
    private int playStatus = IDLE;
    /**
     * Index of the next point to draw; processPoint advances it.
     */
    private int playPointPosition = 0;
    /**
     * Segments drawn so far, kept so a replay can remove them from the map.
     */
    private List<Polyline> lines = new ArrayList<>();
    /**
     * Start of the next segment; it moves to each point as that point is drawn.
     */
    private LatLng previousPoint = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        initSystemBar();
        mMapView = findViewById(R.id.record_mapview);
        mMapView.onCreate(savedInstanceState);

        playSpeed = PLAY_SPEED_LOW;

        // mAMap starts null, so this takes the map on first creation.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        String flightLog = getIntent().getStringExtra("flightlog");
        // With no extra the list stays null, and the play handler returns early for a null list.
        if (flightLog == null || "".equals(flightLog)) {
            return;
        }

        recordLatLongs = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(flightLog);
            JSONObject log = jsonObject.optJSONObject("flightlog");
            FlightRecordsItem items;
            // Accepts either an object that wraps the log under flightlog or the log itself at top
            // level.
            if (log == null) {
                items = JSON.parseObject(jsonObject.toString(), FlightRecordsItem.class);
            } else {
                items = JSON.parseObject(log.toString(), FlightRecordsItem.class);
            }

            recordLatLongs.addAll(items.getFlightPositions());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // A log with no positions gets no marker and leaves allTime at zero; the play handler also
        // refuses an empty list.
        if (recordLatLongs == null || recordLatLongs.size() <= 0) {
            return;
        }

        LatLng mHome = new LatLng(recordLatLongs.get(0).getLatitude(), recordLatLongs.get(0).getLongitude());
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(mHome, 18);
        mAMap.moveCamera(mCameraUpdate);

        //飞机位置的Marker
        mo = new MarkerOptions();
        // Anchored at the bottom centre so the pin's tip sits on the point.
        mo.anchor(0.5f, 1);
        mo.position(mHome);
        mo.icon(BitmapDescriptorFactory.defaultMarker());
        aircraftMarker = mAMap.addMarker(mo);

        // One second per segment between consecutive points, so the bar reaches its end on the
        // last point.
        allTime = (recordLatLongs.size() - 1) * 1000;
        
        mProgress.setProgress(0);
        mProgress.setMax((int) allTime);
        previousPoint = mHome;
    }

    @OnClick({R.id.play, R.id.play_speed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                if (recordLatLongs == null || recordLatLongs.size() == 0) {
                    return;
                }
                switch (playStatus) {
                    case IDLE:
                        // Starting from IDLE, earlier segments are removed so a replay draws on a
                        // clean map from the first point.
                        if (lines != null && lines.size() > 0) {
                            for (int i = 0; i < lines.size(); i++) {
                                if (lines != null) {
                                    lines.get(i).remove();
                                }
                            }
                            lines.clear();
                        }
                        previousPoint = new LatLng(recordLatLongs.get(0).getLatitude(), recordLatLongs.get(0).getLongitude());
                        mPlay.setBackgroundResource(R.mipmap.fly_log_pause);
                        playPointPosition = 0;
                        mProgress.setProgress(0);
                        mProgress.setMax((int) allTime);
                        // The first tick only switches IDLE to START and moves to index 1; drawing
                        // begins on the next tick.
                        mHandler.post(runnable);
                        break;
                    // Pause and resume only flip the status. The runnable keeps ticking while
                    // paused, but processPoint does nothing in PAUSE.
                    case START:
                        mPlay.setBackgroundResource(R.mipmap.fly_log_play);
                        playStatus = PAUSE;
                        break;
                    case PAUSE:
                        mPlay.setBackgroundResource(R.mipmap.fly_log_pause);
                        playStatus = START;
                        break;
                }
                
                break;
            case R.id.play_speed:
                // A speed change takes effect on the next repost, since the runnable reads
                // playSpeed each time.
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
                break;
        }
    }
    
    private final Runnable runnable = new Runnable() {
        
        @Override
        public void run() {
            // Apart from onDestroy removing the callbacks, returning false at the end of the list
            // is what stops the chain.
            if (processPoint(playPointPosition)) {
                mHandler.postDelayed(runnable, playSpeed);
            }
            
        }
    };

    /**
     * Returns false once point is past the last index, resetting the status to IDLE so the next
     * play tap replays from the start. Otherwise it acts on playStatus and returns true.
     */
    public boolean processPoint(int point) {
        if (point >= recordLatLongs.size()) {
            playStatus = IDLE;
            mPlay.setText(getString(R.string.play));
            mPlay.setBackgroundResource(R.mipmap.fly_log_play);

            return false;
        }

        switch (playStatus) {
            // With a single point this moves to index 1 and the next call ends playback, so the
            // division below never sees size minus one equal to zero.
            case IDLE:
                playStatus = START;
                playPointPosition += 1;
                break;
            case START:
                LatLng mCurrentLatlng = new LatLng(recordLatLongs.get(playPointPosition).getLatitude(), recordLatLongs.get(playPointPosition).getLongitude());

                if (aircraftMarker != null) {
                    aircraftMarker.setPosition(mCurrentLatlng);
                } else {
                    // If initViews added no marker, it is created here from the same options.
                    mo.position(mCurrentLatlng);
                    aircraftMarker = mAMap.addMarker(mo);
                }

                Polyline polyline = mAMap.addPolyline(new PolylineOptions().add(previousPoint, mCurrentLatlng)
                        .width(10)
                        .setDottedLine(false)//是否是虚线。默认为false
                        .geodesic(true).color(Color.argb(255, 180, 90, 45)));

                lines.add(polyline);

                previousPoint = mCurrentLatlng;

                // allTime divided by size minus one is exactly 1000, so at index 3 the bar shows
                // 3000.
                int plan = (int) ((allTime / (recordLatLongs.size() - 1)) * playPointPosition);

                mProgress.setProgress(plan);

                playPointPosition += 1;

                // Follows the marker while keeping whatever zoom the map currently has.
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(mCurrentLatlng, mAMap.getCameraPosition().zoom);
                mAMap.moveCamera(mCameraUpdate);
                break;
            case PAUSE:
                break;
            case END:
                break;
        }

        return true;
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Pending ticks are removed first so the runnable cannot touch the map or views after they
        // are destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 屏幕方向改变时回调
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
