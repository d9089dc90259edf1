/*
 * Records sonar depth points into native storage and uploads the stored logs through native calls.
 * One lazily created handler sets up the native side with the storage path. It then registers with
 * a connection manager shared across the class, so each online notification starts an anonymous
 * upload. Points get a UTC timestamp, and a water temperature can be attached to the point just
 * added. Track metadata is queued key by key and then committed once, and free() aborts the native
 * core.
 */
package galberio.sonarlogs;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.util.Log;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import galberio.NativeObject;
import galberio.NavGeoPoint;

/**
 * Class to manage sonarlogs, add points and next upload to the server
 */
public class NavSonarLogHandler extends NativeObject
        implements ConnectionBroadcastReceiver.ConnectionChangeListener {
    private static final String TAG = NavSonarLogHandler.class.getSimpleName();

    public static final int SONAR_MODE_ANONYMOUS = 0;
    public static final int SONAR_MODE_USER = 1;

    /**
     * Sentinel in degrees Celsius meaning no temperature reading; addPoint compares against it
     * exactly, so callers must pass this constant itself to skip the temperature.
     */
    public static final double UNDEFINED_TEMPERATURE = -273.15;

    private static NavSonarLogHandler instance = null;
    private static ConnectionManager connectionManager = null;

    /**
     * The literal 'Z' suffix matches the time only because addPoint sets the formatter to UTC; a
     * point taken at 14:05:09 UTC gives text ending in T14:05:09Z.
     */
    public static final String SO8601_LONG_RFC822_ZONE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private static final String workingPath = NavSonarLogController.SONARLOGS_STORAGE_PATH;

    /**
     * Creates the single handler on the first call; later calls return it and ignore the context
     * passed in.
     */
    public static NavSonarLogHandler getInstance(Context context) {
        if (instance == null) {
            instance = new NavSonarLogHandler(context);
        }

        return instance;
    }

    private NavSonarLogHandler(Context context) {
        Log.d(TAG, "NavSonarLogHandler workingPath:" + workingPath);
        // The native storage is set up before the listener is registered, so an online callback
        // that starts an upload finds the core already initialised.
        init(workingPath);

        // The manager is static and created once, so a handler registers on the existing manager
        // when one is already there.
        if (connectionManager == null) {
            connectionManager = new ConnectionManager(context);
        }
        connectionManager.addConnectionChangeListener(this);
    }

    public void shutDown() {
        Log.d(TAG, "shutDown");
        if (connectionManager != null) {
            connectionManager.shutDown();
        }
    }

    public boolean configureUpload(SonarLogUploadConfig config) {
        return configureForSonarLogsUpload(config.serverAddress, config.loginToken, config.appToken);
    }

    public void setOffset(float offset, int sonarMode) {
        setSonarLogsOffset(offset, sonarMode);
    }

    @Override
    protected void free() {
        abort();
    }

    /**
     * Add a point, and the water temperature at it when defined.
     * @param point Point to add
     * @param depth Depth at point
     */
    public boolean addPoint(NavGeoPoint point, double depth, double waterTemperature, Date date) {
        boolean result = false;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(SO8601_LONG_RFC822_ZONE_DATE_FORMAT, Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateText = dateFormat.format(date);

            // The private native overload stores the point; addPointInfo takes no point argument,
            // so the temperature is only attempted after this add succeeded.
            result = addPoint(point, depth, dateText);

            // Add water temperature
            boolean tempSave = false;
            if (result && waterTemperature != UNDEFINED_TEMPERATURE) {
                // Key 0 with a double argument selects the double overload of addPointInfo.
                tempSave = addPointInfo(0, waterTemperature);
            }

            if (result && !tempSave) {
                Log.w(TAG, "Point is added but water temperature is not saved!");
            }

            if (!result) {
                Log.w(TAG, String.format("Point (%.3f, %.3f) not added", point.getX(), point.getY()));
            }
        } catch (Exception e) {
            // Exceptions are logged rather than thrown, and the method returns whatever result
            // held at that moment, which is false if the native add was never reached.
            Log.e(TAG, "Error adding point: " + e.getMessage(), e);
        }

        return result;
    }

    private native boolean addPoint(NavGeoPoint point, double depth, String pointDateTime);

    /**
     * Upload sonarlogs to the server in background, detached from user credentials.
     */
    public void doUpload() {
        Log.d(TAG, "doUpload - anonymous");
        uploadSonarLogs(SONAR_MODE_ANONYMOUS);
    }

    public native boolean uploadSonarLogs(int sonarMode);

    @Override
    public void onConnectionActiveAndOnline() {
        Log.d(TAG, "onConnectionActiveAndOnline");
        // Each switch to online starts an anonymous upload of the logs stored so far.
        doUpload();
    }

    @Override
    public void onConnectionActiveAndOffline() {
        Log.d(TAG, "onConnectionActiveAndOffline");
    }

    @Override
    public void onConnectionGone() {
        Log.d(TAG, "onConnectionGone");
    }

    private native boolean addPointInfo(int infokey, String infoValue);

    private native boolean addPointInfo(int infoKey, int infoValue);

    private native boolean addPointInfo(int infoKey, double infoValue);

    /**
     * Init function for handling sonar logs
     * @param workingPath Physical location of the directory to store sonar logs
     */
    private native void init(String workingPath);

    /**
     * Kill the core properly
     */
    private native void abort();

    private native boolean configureForSonarLogsUpload(String serverAddress, String loginToken, String appToken);

    private native void setSonarLogsOffset(float offset, int sonarMode);

    public native boolean isTrackPresent();

    public Point latLongToMm(Location loc) {
        // The native call returns x at index 0 and y at index 1.
        int[] result = latLongToMm(loc.getLatitude(), loc.getLongitude());

        return new Point(result[0], result[1]);
    }

    private native int[] latLongToMm(double latitude, double longitude);

    public void addTrackInfos(List<Pair<Integer, String>> trackInfos) {
        for (int i = 0; i < trackInfos.size(); i++) {
            // Each key is unboxed to int and its value passed as a string, so the String overload
            // is chosen; a failed entry is logged under its TrackField label and the loop goes on.
            if (!addTracksInfo(trackInfos.get(i).first, trackInfos.get(i).second.toString())) {
                Log.e(TAG, "Failed to add " + TrackField.getByValue(trackInfos.get(i).first).toString() + ": " +
                        trackInfos.get(i).second.toString());
            }
        }

        // Commits the queued entries once, after all have been tried, even if some of them failed.
        if (!setTracksInfo()) {
              Log.e(TAG, "Failed to add Track Info");
        }
    }

    private native boolean addTracksInfo(int infoKey, String infoValue);

    private native boolean addTracksInfo(int infoKey, int infoValue);

    private native boolean addTracksInfo(int infoKey, double infoValue);

    private native boolean setTracksInfo();
}
