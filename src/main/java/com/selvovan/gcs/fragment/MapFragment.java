package com.selvovan.gcs.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.MAVLink.common.msg_safety_set_allowed_area;
import com.raltatix.android.client.apis.MissionApi;
import com.raltatix.services.android.lib.coordinate.LatLong;
import com.raltatix.services.android.lib.drone.mission.Mission;
import com.raltatix.services.android.lib.drone.property.State;
import com.raltatix.services.android.lib.drone.property.VehicleMode;
import com.raltatix.services.android.lib.util.MathUtils;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.SecondActivity;
import com.selvovan.gcs.constant.PX4ModeDetails;
import com.selvovan.gcs.fragment.dialogfragment.HightSettingFragment;
import com.selvovan.gcs.mavlink.MavLinkChangMode;
import com.selvovan.gcs.mavlink.MavLinkSend;
import com.selvovan.gcs.mavlink.MavlinkClearWP;
import com.selvovan.gcs.model.WaypointParams;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.utils.ToastUtil;

import java.util.ArrayList;

/**
 * The controls over the flight screen's map: the right menu (waypoints, return point, fence,
 * orbit, follow-me), the waypoint list, and the mission state the flight screen reads.
 * operationId: 11 waypoints, 21 orbit, 23 follow-me, 34 return point, 41 fence.
 * waypointState: 1 editing, 2 sending, 3 sent, 4 flying, 5 paused, 6 finished.
 */
public class MapFragment extends Fragment implements View.OnClickListener {

    /** Radius of the area the beginner (super simple) mode keeps the aircraft in, metres. */
    private static final double SUPER_SIMPLE_RADIUS = 50;

    public SecondActivity secondActivity;
    public boolean isMissionChoosed;
    public int operationId;
    public int waypointState;
    public int homeHight;
    public String beforeMissionMode = "";
    public boolean safeSet;
    public boolean isAgain;
    public boolean isWaypointStart;
    public View mWaypointListLayout;

    private DPMap map;
    private View rightMenu;
    private Button fenceBtn;
    private TextView waypointCount;
    private boolean isBig;
    private LatLong aircraft;
    private float aircraftYaw;
    private LatLong takeoff;

    public void setMap(DPMap map) {
        this.map = map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        secondActivity = (SecondActivity) getActivity();
        View view = inflater.inflate(R.layout.gcs_map_ui_layout, container, false);
        rightMenu = view.findViewById(R.id.map_right_menu);
        mWaypointListLayout = view.findViewById(R.id.map_waypoint_list);
        waypointCount = (TextView) view.findViewById(R.id.map_waypoint_count);
        fenceBtn = (Button) view.findViewById(R.id.map_fence_btn);
        view.findViewById(R.id.map_waypoint_btn).setOnClickListener(this);
        view.findViewById(R.id.map_home_btn).setOnClickListener(this);
        fenceBtn.setOnClickListener(this);
        view.findViewById(R.id.map_circle_btn).setOnClickListener(this);
        view.findViewById(R.id.map_followme_btn).setOnClickListener(this);
        safeSet = MySharedPreferences.getBoolean("FENCE_SAFESET", false);
        if (safeSet) {
            setSButtonCleanBg();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_waypoint_btn:
                startWaypointEditing();
                break;
            case R.id.map_home_btn:
                operationId = 34;
                map.setDrawMode(DPMap.DRAW_HOME_POINT);
                break;
            case R.id.map_fence_btn:
                if (safeSet) {
                    cancelSafe(true);
                } else {
                    operationId = 41;
                    drawMapEnvelope();
                }
                break;
            case R.id.map_circle_btn:
                startFlightMode(21, PX4ModeDetails.COPTER_PX4_AUTOCIRCLE.getModeValue());
                break;
            case R.id.map_followme_btn:
                startFlightMode(23, PX4ModeDetails.COPTER_PX4_AUTOFOLLOW.getModeValue());
                break;
        }
        closeRightMapMenu();
    }

    /* ------------------------------------------------------------------ menus and views */

    public void openRightMapMenu() {
        rightMenu.setVisibility(View.VISIBLE);
    }

    public void closeRightMapMenu() {
        rightMenu.setVisibility(View.GONE);
    }

    public void updataMapBigViews() {
        isBig = true;
        refreshWaypointList();
    }

    public void updataMapSmallViews() {
        isBig = false;
        closeRightMapMenu();
        mWaypointListLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the controls while the map itself is hidden.
     */
    public void shrinkMap(boolean gone) {
        getView().setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /* ------------------------------------------------------------------ vehicle on the map */

    public void updateAircraftPosition(LatLong position) {
        aircraft = position;
        map.setMarker(DPMap.MARKER_AIRCRAFT, position, aircraftYaw);
    }

    public void updateAircraftAngle(double yaw) {
        aircraftYaw = (float) yaw;
        if (aircraft != null) {
            map.setMarker(DPMap.MARKER_AIRCRAFT, aircraft, aircraftYaw);
        }
    }

    /**
     * The gimbal points where the aircraft's camera looks; the aircraft marker turns with it.
     */
    public void updateGimbalAngle(float yaw) {
        updateAircraftAngle(yaw);
    }

    public void updateTakeoffPos(double lat, double lng) {
        takeoff = new LatLong(lat, lng);
        map.setMarker(DPMap.MARKER_TAKEOFF, takeoff, 0);
    }

    public void updateCtlPos(double lat, double lng) {
        map.setMarker(DPMap.MARKER_CTL, new LatLong(lat, lng), 0);
    }

    public void updateRTLPos(double lat, double lng) {
        map.setMarker(DPMap.MARKER_RTL, new LatLong(lat, lng), 0);
    }

    /**
     * Metres from the pilot (the phone's last known position, else the take-off point) to the
     * aircraft; 0 while either is unknown.
     */
    public double getPeopleAndAircraftDistance() {
        LatLong people = phonePosition();
        if (people == null) {
            people = takeoff;
        }
        if (people == null || aircraft == null) {
            return 0;
        }
        return MathUtils.getDistance2D(people, aircraft);
    }

    private LatLong phonePosition() {
        try {
            LocationManager manager = (LocationManager) secondActivity.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager == null ? null : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location == null ? null : new LatLong(location.getLatitude(), location.getLongitude());
        } catch (SecurityException e) {
            return null;
        }
    }

    public void showSuperSimpleSafeArea() {
        map.showSafeCircle(takeoff, SUPER_SIMPLE_RADIUS);
    }

    public void hideSuperSimpleSafeArea() {
        map.showSafeCircle(null, 0);
    }

    /* ------------------------------------------------------------------ return point and fence */

    /**
     * A point tapped on the map in the current draw mode.
     */
    public void onMapPointChosen(double lat, double lng) {
        if (operationId == 11) {
            WaypointParams params = new WaypointParams();
            params.latitude = lat;
            params.longitude = lng;
            params.altitude = WaypointParams.DEFAULT_WAYPOINT_ALTITUDE;
            params.speed = WaypointParams.DEFAULT_WAYPOINT_SPEED;
            params.distance = WaypointParams.DEFAULT_WAYPOINT_DISTANCE;
            params.delay = WaypointParams.DEFAULT_WAYPOINT_DELAY_TIME;
            secondActivity.waypointParamses.add(params);
            refreshWaypointList();
        } else if (operationId == 34) {
            map.setMarker(DPMap.MARKER_HOME_CHOSEN, new LatLong(lat, lng), 0);
            Bundle args = new Bundle();
            args.putInt("type", 34);
            args.putFloat("latitude", (float) lat);
            args.putFloat("longitude", (float) lng);
            showHeightDialog(args);
        }
    }

    /**
     * The fence rectangle the user drew, by two opposite corners.
     */
    public void onEnvelopeDrawn(LatLong corner1, LatLong corner2) {
        map.setDrawMode(DPMap.DRAW_NONE);
        map.showSafeArea(corner1, corner2);
        Bundle args = new Bundle();
        args.putInt("type", 41);
        args.putFloat("latitude1", (float) corner1.getLatitude());
        args.putFloat("longitude1", (float) corner1.getLongitude());
        args.putFloat("latitude2", (float) corner2.getLatitude());
        args.putFloat("longitude2", (float) corner2.getLongitude());
        showHeightDialog(args);
    }

    private void showHeightDialog(Bundle args) {
        HightSettingFragment dialog = new HightSettingFragment();
        dialog.setArguments(args);
        secondActivity.getSupportFragmentManager().beginTransaction().add(dialog, "HightSettingFragment").commit();
    }

    public void clearHome() {
        map.setMarker(DPMap.MARKER_HOME_CHOSEN, null, 0);
        drawDeactivate();
        operationId = 0;
    }

    public void drawDeactivate() {
        map.setDrawMode(DPMap.DRAW_NONE);
    }

    public void drawMapEnvelope() {
        map.showSafeArea(null, null);
        map.setDrawMode(DPMap.DRAW_ENVELOPE);
    }

    /**
     * The fence was sent: the button now clears it, and the map shows it.
     */
    public void setSButtonCleanBg() {
        safeSet = true;
        fenceBtn.setText(R.string.fence_clean);
        double latMin = Double.parseDouble(MySharedPreferences.getString("FENCE_AREA_LAT_MIN", "0.0"));
        double latMax = Double.parseDouble(MySharedPreferences.getString("FENCE_AREA_LAT_MAX", "0.0"));
        double lngMin = Double.parseDouble(MySharedPreferences.getString("FENCE_AREA_LNG_MIN", "0.0"));
        double lngMax = Double.parseDouble(MySharedPreferences.getString("FENCE_AREA_LNG_MAX", "0.0"));
        if (latMin != latMax && lngMin != lngMax) {
            map.showSafeArea(new LatLong(latMin, lngMin), new LatLong(latMax, lngMax));
        }
    }

    /**
     * Removes the fence; with send, the vehicle is told too (an empty allowed area).
     */
    public void cancelSafe(boolean send) {
        safeSet = false;
        operationId = 0;
        fenceBtn.setText(R.string.fence_set);
        map.showSafeArea(null, null);
        MySharedPreferences.saveData("FENCE_SAFESET", false);
        if (send) {
            msg_safety_set_allowed_area clear = new msg_safety_set_allowed_area();
            clear.target_system = 1;
            clear.target_component = 50;
            MavLinkSend.sendMavLinkMessageWrapper(secondActivity.getApplicationContext(), secondActivity.drone, clear);
        }
    }

    /* ------------------------------------------------------------------ waypoint mission */

    private void startWaypointEditing() {
        isMissionChoosed = true;
        operationId = 11;
        waypointState = 1;
        isAgain = false;
        secondActivity.waypointParamses = new ArrayList<>();
        map.setDrawMode(DPMap.DRAW_WAYPOINT);
        secondActivity.showMissionStartOrPause();
        secondActivity.updateToSend();
        refreshWaypointList();
    }

    private void refreshWaypointList() {
        int count = secondActivity.waypointParamses == null ? 0 : secondActivity.waypointParamses.size();
        waypointCount.setText(String.valueOf(count));
        mWaypointListLayout.setVisibility(operationId == 11 && count > 0 && isBig ? View.VISIBLE : View.GONE);
        if (map != null) {
            map.showWaypoints(secondActivity.waypointParamses == null ? new ArrayList<WaypointParams>() : secondActivity.waypointParamses);
        }
    }

    public void deleteSingleWaypoint(int index) {
        secondActivity.waypointParamses.remove(index);
        refreshWaypointList();
    }

    /**
     * The mission button: send the waypoints, start, pause, continue, or fly them again.
     */
    public void startOrPause() {
        switch (waypointState) {
            case 1:
                sendMission();
                break;
            case 3:
                startWaypoint();
                break;
            case 4:
                if (changeMode(PX4ModeDetails.COPTER_PX4_AUTOLOITER.getModeValue())) {
                    waypointState = 5;
                    secondActivity.updateToStop(false);
                }
                break;
            case 5:
                if (changeMode(PX4ModeDetails.COPTER_PX4_AUTOMISSION.getModeValue())) {
                    waypointState = 4;
                    secondActivity.updateToStart(true);
                }
                break;
            case 6:
                isAgain = true;
                sendMission();
                break;
            default:
                break;
        }
    }

    private void sendMission() {
        if (secondActivity.waypointParamses == null || secondActivity.waypointParamses.isEmpty()) {
            ToastUtil.shortToast(secondActivity, R.string.waypoint_add_first);
            return;
        }
        Mission mission = new Mission();
        for (WaypointParams params : secondActivity.waypointParamses) {
            mission.addMissionItem(params.toMissionItem());
        }
        if (!MissionApi.getApi(secondActivity.drone).setMission(mission, true)) {
            ToastUtil.shortToast(secondActivity, R.string.not_connect_aircraft);
            return;
        }
        secondActivity.isValidMission = true;
        map.setDrawMode(DPMap.DRAW_NONE);
        if (waypointState == 1) {
            waypointState = 2;
        }
        secondActivity.updateToSending();
    }

    /**
     * Flies the sent waypoints (mission mode); the mode before it is kept to go back to.
     */
    public void startWaypoint() {
        State state = secondActivity.drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
        if ("".equals(beforeMissionMode)) {
            beforeMissionMode = state.getVehicleMode().getLabel();
        }
        if (changeMode(PX4ModeDetails.COPTER_PX4_AUTOMISSION.getModeValue())) {
            waypointState = 4;
            isWaypointStart = true;
            isAgain = false;
            secondActivity.updateToStart(true);
        }
    }

    public void stopWaypoint() {
        closeWaypointMissionAndMenu(true);
    }

    /**
     * Ends the waypoint task; with restore, the vehicle goes back to the mode it flew before and
     * its waypoints are cleared.
     */
    public void closeWaypointMissionAndMenu(boolean restore) {
        if (restore && isWaypointStart) {
            MavLinkChangMode.restoreModeForStopMission(secondActivity.appContext, secondActivity.drone,
                    "".equals(beforeMissionMode) ? VehicleMode.COPTER_PX4_POSCTL.getLabel() : beforeMissionMode,
                    secondActivity.logFileName);
            MavlinkClearWP.clearAllWaypoint(secondActivity.appContext, secondActivity.drone, secondActivity.logFileName);
        }
        if (secondActivity.waypointParamses != null) {
            secondActivity.waypointParamses.clear();
        }
        isMissionChoosed = false;
        isWaypointStart = false;
        isAgain = false;
        operationId = 0;
        waypointState = 0;
        beforeMissionMode = "";
        secondActivity.isValidMission = false;
        drawDeactivate();
        refreshWaypointList();
        secondActivity.closeMissionStartOrPause();
        secondActivity.closeEndMissionDialog();
    }

    /* ------------------------------------------------------------------ orbit and follow-me */

    private void startFlightMode(int operation, long mode) {
        State state = secondActivity.drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
        String current = state.getVehicleMode().getLabel();
        if (changeMode(mode)) {
            beforeMissionMode = current;
            isMissionChoosed = true;
            operationId = operation;
        }
    }

    public void stopAutoCircle(boolean restore) {
        stopFlightMode(restore);
    }

    public void stopFollowMe(boolean restore) {
        stopFlightMode(restore);
    }

    private void stopFlightMode(boolean restore) {
        if (restore) {
            MavLinkChangMode.restoreModeForStopMission(secondActivity.appContext, secondActivity.drone,
                    "".equals(beforeMissionMode) ? VehicleMode.COPTER_PX4_POSCTL.getLabel() : beforeMissionMode,
                    secondActivity.logFileName);
        }
        isMissionChoosed = false;
        operationId = 0;
        beforeMissionMode = "";
        secondActivity.closeEndMissionDialog();
    }

    /**
     * False (with a toast) when the vehicle refuses the mode change because it is not armed.
     */
    private boolean changeMode(long mode) {
        boolean sent = MavLinkChangMode.changeModeMessage(secondActivity.appContext, secondActivity.drone,
                secondActivity.changeModeBaseValue, mode, "", secondActivity.logFileName);
        if (!sent) {
            ToastUtil.shortToast(secondActivity, R.string.unlock_first);
        }
        return sent;
    }
}
