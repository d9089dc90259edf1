/*
 * Shows a history track on a map inside an activity. initViews builds the map controller in the
 * bound container, and the lifecycle callbacks forward to it. onStart and onResume connect the map
 * service when fine-location permission is held. Otherwise onStart requests permission on Android
 * M and later. Each onResume redraws a fixed list of fourteen coordinates as a trajectory.
 */
package com.selvovan.gcs.ui.aty.pvsonar;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.permission.MPermission;
import com.selvovan.gcs.ui.controller.PVSonarGaodeMapController;
import com.selvovan.gcs.ui.controller.PVSonarMapController;

import java.util.ArrayList;

public class PVSonarHistoryShowInfo extends BaseActivity {
    PVSonarMapController pvSonarMapController;

    @BindView(R.id.map_baseView)
    ViewGroup map_baseView;

    private final int BASIC_PERMISSION_REQUEST_CODE = 1005;
    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest
            .permission.ACCESS_COARSE_LOCATION};

    @Override
    protected int getContentView() {
        return R.layout.activity_pvsonar_history_show_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Created here and used by onStart, onResume and finish, so those depend on initViews
        // having run first. The saved state is forwarded to the map right away.
        pvSonarMapController = new PVSonarGaodeMapController(this, map_baseView, 1920, 1080);
        pvSonarMapController.onCreate(savedInstanceState);
        pvSonarMapController.SmallIt();
    }

    @Override
    protected void onStart() {
        super.onStart();
        pvSonarMapController.onStart();
        if (getThisPermission()) {
            pvSonarMapController.mapConService();
        } else {
            // Below Android M no runtime request is made, so the service simply stays unconnected
            // when the check fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestBasicPermission();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // For a non-null controller at least one of these two branches runs, so the map resumes on
        // every activity resume whatever hasconnect holds.
        if (pvSonarMapController != null && !pvSonarMapController.hasconnect) {
            pvSonarMapController.onResume();
        }
        if (pvSonarMapController.hasconnect) {
            pvSonarMapController.onResume();

        }

        if (getThisPermission()) {
            pvSonarMapController.mapConService();

        }
        // A new list is built on every resume, so DrawTrajectory receives the same fourteen points
        // each time.
        ArrayList<LatLong> latLongs = new ArrayList<>();
        latLongs.add(new LatLong(40.252844D, 116.270735D));
        latLongs.add(new LatLong(40.252808D, 116.270623D));
        latLongs.add(new LatLong(40.25273D, 116.27059D));
        latLongs.add(new LatLong(40.252652D, 116.270548D));
        latLongs.add(new LatLong(40.252615D, 116.270483D));
        latLongs.add(new LatLong(40.252546D, 116.270429D));
        latLongs.add(new LatLong(40.252517D, 116.270349D));
        latLongs.add(new LatLong(40.252468D, 116.270177D));
        latLongs.add(new LatLong(40.252374D, 116.269796D));
        latLongs.add(new LatLong(40.252271D, 116.26999D));
        latLongs.add(new LatLong(40.252304D, 116.270328D));
        latLongs.add(new LatLong(40.252427D, 116.270655D));
        latLongs.add(new LatLong(40.252619D, 116.270934D));
        latLongs.add(new LatLong(40.252709D, 116.270875D));

        pvSonarMapController.DrawTrajectory(latLongs);
    }

    @Override
    public void finish() {
        // The controller's cleanup runs after the activity is marked finishing, and only once
        // initViews has created it.
        super.finish();
        if (pvSonarMapController != null) {
            pvSonarMapController.dofinish();
        }
    }

    /**
     * Checks only ACCESS_FINE_LOCATION through PackageManager, so coarse location alone counts as
     * no permission.
     */
    public boolean getThisPermission() {
        //Check for Permissions
        PackageManager packageManager = getPackageManager();

        String packageName = getPackageName();
        int permissionResult = packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                packageName);

        //If App doesn't have permission
        if (permissionResult == PackageManager.PERMISSION_DENIED) {
            //No permission
            return false;
        } else {
            //Have permission
            return true;
        }
    }

    /**
     * Requests fine and coarse location together. This method does not read the result.
     */
    private void requestBasicPermission() {
        MPermission.with(mActivity).addRequestCode(BASIC_PERMISSION_REQUEST_CODE).permissions
                (permissions).request();
    }
}
