/*
 * Robolectric shadow standing in for the native methods of galberio.sonarlogs.NavSonarLogHandler,
 * i.e. for the sonar-log core of libnavnative. It keeps tracks as text files in the working
 * directory (one file per track: "track,<field>,<value>" header lines, then
 * "point,<time>,<latitude>,<longitude>,<depth m>" lines, each optionally followed by
 * "info,<key>,<value>") and uploads them in the background:
 * POST <server>sonarlogs/SonarLogs_upload, multipart/form-data with the fields mode, apptoken,
 * logintoken and the track file as part "sonarlog". A track the server accepts (2xx) is deleted.
 * Positions are spherical Mercator metres (latLongToMm).
 */
package nativestub;

import android.util.Log;

import galberio.NavGeoPoint;
import galberio.sonarlogs.NavSonarLogHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NavSonarLogHandler.class)
public class ShadowNavSonarLogHandler {

    private static final String TAG = "navnative-sonarlogs";
    private static final double EARTH_RADIUS_M = 6378137.0;
    private static final Object UPLOAD_LOCK = new Object();

    private File dir;
    private String serverAddress;
    private String loginToken;
    private String appToken;
    private float offset;
    private File track;
    private int trackCount;
    private final List<String> trackInfo = new ArrayList<>();
    private final List<String> pendingTrackInfo = new ArrayList<>();

    @Implementation
    protected void init(String workingPath) {
        dir = new File(workingPath);
        dir.mkdirs();
    }

    @Implementation
    protected synchronized void abort() {
        track = null;
    }

    @Implementation
    protected synchronized boolean configureForSonarLogsUpload(String server, String login, String app) {
        if (server == null || server.isEmpty()) return false;
        serverAddress = server;
        loginToken = login;
        appToken = app;
        return true;
    }

    @Implementation
    protected synchronized void setSonarLogsOffset(float offset, int sonarMode) {
        this.offset = offset;
    }

    @Implementation
    protected synchronized boolean isTrackPresent() {
        return !tracks().isEmpty();
    }

    @Implementation
    protected int[] latLongToMm(double latitude, double longitude) {
        double x = EARTH_RADIUS_M * Math.toRadians(longitude);
        double y = EARTH_RADIUS_M * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
        return new int[]{(int) Math.round(x), (int) Math.round(y)};
    }

    @Implementation
    protected synchronized boolean addPoint(NavGeoPoint point, double depth, String pointDateTime) {
        if (dir == null || depth <= 0) return false;
        double longitude = Math.toDegrees(point.getX() / EARTH_RADIUS_M);
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(point.getY() / EARTH_RADIUS_M)) - Math.PI / 2);
        return append(String.format(Locale.US, "point,%s,%.6f,%.6f,%.2f",
                pointDateTime, latitude, longitude, depth + offset));
    }

    @Implementation
    protected synchronized boolean addPointInfo(int infoKey, String infoValue) {
        return track != null && append("info," + infoKey + "," + infoValue);
    }

    @Implementation
    protected synchronized boolean addPointInfo(int infoKey, int infoValue) {
        return track != null && append("info," + infoKey + "," + infoValue);
    }

    @Implementation
    protected synchronized boolean addPointInfo(int infoKey, double infoValue) {
        return track != null && append(String.format(Locale.US, "info,%d,%.2f", infoKey, infoValue));
    }

    @Implementation
    protected synchronized boolean addTracksInfo(int infoKey, String infoValue) {
        pendingTrackInfo.add("track," + infoKey + "," + infoValue);
        return true;
    }

    @Implementation
    protected synchronized boolean addTracksInfo(int infoKey, int infoValue) {
        return addTracksInfo(infoKey, String.valueOf(infoValue));
    }

    @Implementation
    protected synchronized boolean addTracksInfo(int infoKey, double infoValue) {
        return addTracksInfo(infoKey, String.valueOf(infoValue));
    }

    /** The collected track fields describe the track recorded from now on. */
    @Implementation
    protected synchronized boolean setTracksInfo() {
        trackInfo.clear();
        trackInfo.addAll(pendingTrackInfo);
        pendingTrackInfo.clear();
        track = null;
        return true;
    }

    /** Closes the current track and uploads every track in the background. */
    @Implementation
    protected synchronized boolean uploadSonarLogs(final int sonarMode) {
        if (serverAddress == null || dir == null) return false;
        track = null;
        final List<File> files = tracks();
        if (files.isEmpty()) return true;
        final String server = serverAddress, login = loginToken, app = appToken;
        Thread upload = new Thread("SonarLogUpload") {
            @Override
            public void run() {
                synchronized (UPLOAD_LOCK) {
                    for (File f : files) {
                        if (f.isFile() && post(server, login, app, sonarMode, f)) {
                            f.delete();
                        }
                    }
                }
            }
        };
        upload.setDaemon(true);
        upload.start();
        return true;
    }

    private List<File> tracks() {
        List<File> list = new ArrayList<>();
        File[] files = (dir != null) ? dir.listFiles() : null;
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".track")) list.add(f);
            }
        }
        return list;
    }

    private boolean append(String line) {
        try {
            boolean fresh = false;
            if (track == null) {
                String name = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
                track = new File(dir, name + "-" + (++trackCount) + ".track");
                fresh = true;
            }
            try (Writer w = new FileWriter(track, true)) {
                if (fresh) {
                    for (String info : trackInfo) w.write(info + "\n");
                }
                w.write(line + "\n");
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "cannot write track " + track, e);
            return false;
        }
    }

    private static boolean post(String server, String login, String app, int mode, File file) {
        HttpURLConnection conn = null;
        try {
            String boundary = "----navnative" + System.nanoTime();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            field(body, boundary, "mode", String.valueOf(mode));
            field(body, boundary, "apptoken", app);
            field(body, boundary, "logintoken", login);
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"sonarlog\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(Files.readAllBytes(file.toPath()));
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            conn = (HttpURLConnection) new URL(server + "sonarlogs/SonarLogs_upload").openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(body.size());
            try (OutputStream out = conn.getOutputStream()) {
                body.writeTo(out);
            }
            int code = conn.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            Log.w(TAG, "upload of " + file.getName() + " failed: " + e.getMessage());
            return false;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static void field(ByteArrayOutputStream body, String boundary, String name, String value) throws IOException {
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
