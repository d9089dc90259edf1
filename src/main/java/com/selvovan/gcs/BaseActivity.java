package com.selvovan.gcs;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.tools.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older screens that fly through the drone client API: it registers the screen as an
 * API listener while it is started, hands out the application's drone, local broadcast manager,
 * handler and time utilities, connects/disconnects the drone, and batches parameter reads
 * (immediate or one second later).
 */
public abstract class BaseActivity extends AppCompatActivity implements GCSApplication.ApiListener {

    /** Delay of the batched parameter read queued by addReadParametersForDelay. */
    private static final long READ_DELAY_MS = 1000;

    private GCSApplication gcsapp;
    private LocalBroadcastManager lbm;
    private TimeUtil timeUtils;
    private final Handler handler = new Handler();
    private final List<String> readParameters = new ArrayList<>();
    private final List<String> readParametersForDelay = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gcsapp = (GCSApplication) getApplication();
        lbm = LocalBroadcastManager.getInstance(getApplicationContext());
        timeUtils = new TimeUtil(getApplicationContext());
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HideSystemUiListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        gcsapp.addApiListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gcsapp.removeApiListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onApiConnected() {
    }

    @Override
    public void onApiDisconnected() {
    }

    public GCSApplication getGcsapp() {
        return gcsapp;
    }

    public Drone getDrone() {
        return gcsapp.getDrone();
    }

    public LocalBroadcastManager getBroadcastManager() {
        return lbm;
    }

    public LocalBroadcastManager getLbm() {
        return lbm;
    }

    public Handler getHandler() {
        return handler;
    }

    public TimeUtil getTimeUtils() {
        return timeUtils;
    }

    public void connectDrone() {
        getDrone().connect();
    }

    public void disconnectDrone() {
        getDrone().disconnect();
    }

    public void toggleDroneConnection() {
        if (getDrone().isConnected()) {
            disconnectDrone();
        } else {
            connectDrone();
        }
    }

    /**
     * Queues the names the drone does not hold yet for the next getParameters(); true when any
     * was queued.
     */
    public boolean addReadParameters(List<String> names) {
        return queue(readParameters, names);
    }

    /**
     * Reads the queued parameters from the drone; they arrive as PARAMETERS_RECEIVED.
     */
    public void getParameters() {
        if (!readParameters.isEmpty()) {
            MavlinkCtlSettings.readCtlParamters(getDrone(), new ArrayList<>(readParameters));
            readParameters.clear();
        }
    }

    /**
     * Queues names for the delayed read, also the ones the drone already holds.
     */
    public void addReadParametersForDelay(List<String> names) {
        for (String name : names) {
            if (!readParametersForDelay.contains(name)) {
                readParametersForDelay.add(name);
            }
        }
    }

    /**
     * Reads the names queued for delay one second from now, in one request.
     */
    public void getParametersForDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!readParametersForDelay.isEmpty() && getDrone().isConnected()) {
                    MavlinkCtlSettings.readCtlParamters(getDrone(), new ArrayList<>(readParametersForDelay));
                    readParametersForDelay.clear();
                }
            }
        }, READ_DELAY_MS);
    }

    private boolean queue(List<String> queue, List<String> names) {
        Parameters held = getDrone().getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        boolean added = false;
        for (String name : names) {
            if (held.getParameter(name) == null && !queue.contains(name)) {
                queue.add(name);
                added = true;
            }
        }
        return added;
    }
}
