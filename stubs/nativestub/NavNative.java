/*
 * Stand-in for the sonar library libnavnative (brilelio.fishfinder.config.JNICall), used through
 * ShadowJNICall. It keeps what the library keeps: the menu option store, gain, language, units.
 * The master password and the master phone are the sonar's: it asks the sonar's page
 * (gcs.lan + ".1", port 80, /master.cgi of the device stand-in) with the phone's MAC. In run mode 0 it plays the demo
 * recording (assets/demo.bin, format in DemoRecording); in run mode 1 its network task models the
 * sonar on the phone's Wi-Fi: it checks that the sonar answers on its address
 * (gcs.lan + ".1", port 80, the device stand-in) and receives a ping every 250 ms from the
 * transducer model in Transducer. It renders the scrolling chart into the bitmap of MyView.
 * One instance per application (a new Robolectric application starts a fresh library, as a new
 * process would).
 */
package nativestub;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import brilelio.fishfinder.AlarmService;
import brilelio.fishfinder.SonarPacketInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Properties;

final class NavNative {

    // Option ids, as SonarMenu.FF788_MENU_*.
    static final int SENSITIVITY = 0, DEPTH_RANGE = 1, UPPER_LIMIT = 2, LOWER_LIMIT = 3, DEPTH_CURSOR = 5,
            SIMULATOR = 6, UNIT = 7, CHART_SPEED = 9, FISH_ALARM = 10, DEPTH_ALARM = 11, VOLTAGE_ALARM = 12,
            TRANSPARENCY = 13, KEEL_OFFSET = 14, CHART_MODE = 15, SURFACE_CLUTTER = 16, NOISE_REJECTION = 17,
            LANGUAGE = 18, AUTO_DEPTH_RANGE = 20, OPTION_COUNT = 23;
    private static final int[] DEFAULTS = {49, 3, 0, 20, 1, 0, 0, 0, 5, 4, 0, 0, 0, 3, 30, 0, 1, 1, 0, 0, 1, 0, 0};
    private static final int[] MAXIMA = {99, 6, 1499, 1499, 2, 1, 1, 3, 10, 9, 3, 97, 1, 10, 189, 2, 3, 3, 22, 1, 1, 1, 0};
    private static final int[] RANGES_M = {3, 5, 10, 20, 30, 40, 80};
    private static final int[] RANGES_FT = {9, 15, 30, 60, 90, 120, 240};
    static final int TYPE_TPOD = 1, TYPE_TBOX = 2;
    static final int KEY_ESC = 1, KEY_ZOOM = 2, KEY_PLAY = 3;
    private static final String SETTINGS_FILE = "navnative.cfg";
    private static final double FT = 3.28084;
    private static final int COLUMN_WIDTH = 2;

    private static volatile NavNative current;
    private static Object owner;

    /** The library of the running application. */
    static synchronized NavNative get() {
        Object app = ActivityThread.currentApplication();
        if (current == null || app != owner) {
            current = new NavNative();
            owner = app;
        }
        return current;
    }

    // settings
    private final int[] options = DEFAULTS.clone();
    private int tempCompensation = 5;
    private int shareTracks;
    private String dataPath;
    private byte[] mac = new byte[0];
    private String ip;
    private int wifiState;

    // the sonar this phone talks to
    private final Transducer transducer = new Transducer();
    private long sessionStart;
    private boolean linkLost;
    private boolean voltageAlarmed;

    // session
    private int runMode = -1;
    private volatile boolean stopRequested;
    private DemoRecording demo;
    private int demoPosition;
    private final ArrayDeque<Transducer.Ping> received = new ArrayDeque<>();
    private final ArrayDeque<Transducer.Ping> chart = new ArrayDeque<>();
    private Transducer.Ping last;
    private boolean dirty = true;
    private boolean depthAlarmed;
    private int zoom;
    private int lock;
    private float cursorY = -1;

    // ---- settings -------------------------------------------------------------------------------

    synchronized int setDataPath(String path) {
        dataPath = path;
        File file = new File(path, SETTINGS_FILE);
        if (file.isFile()) {
            Properties p = new Properties();
            try (FileInputStream in = new FileInputStream(file)) {
                p.load(in);
                for (int i = 0; i < OPTION_COUNT; i++) {
                    options[i] = Integer.parseInt(p.getProperty("option." + i, String.valueOf(options[i])));
                }
                tempCompensation = Integer.parseInt(p.getProperty("tempCompensation", String.valueOf(tempCompensation)));
                shareTracks = Integer.parseInt(p.getProperty("shareTracks", String.valueOf(shareTracks)));
            } catch (IOException | NumberFormatException e) {
                return -1;
            }
        }
        return 0;
    }

    /** Writes the settings when the data directory exists. */
    private void save() {
        if (dataPath == null || !new File(dataPath).isDirectory()) return;
        Properties p = new Properties();
        for (int i = 0; i < OPTION_COUNT; i++) p.setProperty("option." + i, String.valueOf(options[i]));
        p.setProperty("tempCompensation", String.valueOf(tempCompensation));
        p.setProperty("shareTracks", String.valueOf(shareTracks));
        try (FileOutputStream out = new FileOutputStream(new File(dataPath, SETTINGS_FILE))) {
            p.store(out, "navnative settings");
        } catch (IOException ignored) {
            // read-only data path: settings live for this run only
        }
    }

    synchronized int menuOption(int op, int id, int value) {
        switch (op) {
            case -1: // does the chart show simulated data?
                return simulated() ? 1 : 0;
            case 0: // init
                return 0;
            case 1:
                return OPTION_COUNT;
            case 2:
                return (id >= 0 && id < OPTION_COUNT) ? options[id] : -1;
            case 3:
                return (id >= 0 && id < OPTION_COUNT && value >= 0 && value <= maximum(id)) ? 1 : 0;
            case 4:
                if (id < 0 || id >= OPTION_COUNT) return -1;
                setOption(id, value);
                return 0;
            default:
                return -1;
        }
    }

    private int maximum(int id) {
        if (id == DEPTH_RANGE) return (deviceType() == TYPE_TBOX) ? 6 : 5;
        if (id == KEEL_OFFSET) return metric() ? 60 : 189;
        return MAXIMA[id];
    }

    private void setOption(int id, int value) {
        value = Math.max(0, Math.min(maximum(id), value));
        if (id == UNIT && metric() != (value < 2)) {
            convertUnits(value < 2);
        }
        options[id] = value;
        if (id == DEPTH_RANGE) {
            // A range preset sets the window 0..range.
            options[UPPER_LIMIT] = 0;
            options[LOWER_LIMIT] = metric() ? RANGES_M[value] : RANGES_FT[value];
        }
        if (id == DEPTH_ALARM) depthAlarmed = false;
        dirty = true;
        save();
    }

    /** Keeps limits, alarm depth and keel offset the same distance when the unit changes. */
    private void convertUnits(boolean toMetric) {
        double f = toMetric ? 1 / FT : FT;
        options[UPPER_LIMIT] = (int) Math.round(options[UPPER_LIMIT] * f);
        options[LOWER_LIMIT] = (int) Math.round(options[LOWER_LIMIT] * f);
        if (options[DEPTH_ALARM] > 0) {
            double alarmM = alarmDepthM();
            options[DEPTH_ALARM] = toMetric ? (int) Math.round(alarmM) : Math.max(1, (int) Math.round(alarmM * FT) - 2);
        }
        double keelM = keelOffsetM();
        options[KEEL_OFFSET] = toMetric ? (int) Math.round((keelM + 3) * 10) : (int) Math.round((keelM * FT + 9) * 10);
    }

    boolean metric() {
        return options[UNIT] < 2;
    }

    private boolean celsius() {
        return options[UNIT] == 0 || options[UNIT] == 2;
    }

    private double alarmDepthM() {
        int a = options[DEPTH_ALARM];
        if (a == 0) return 0;
        return metric() ? a : (a + 2) / FT;
    }

    private double keelOffsetM() {
        int p = options[KEEL_OFFSET];
        return metric() ? -3 + p * 0.1 : (-9 + p * 0.1) / FT;
    }

    synchronized int gain() {
        return options[SENSITIVITY];
    }

    synchronized int setGain(int gain) {
        setOption(SENSITIVITY, gain);
        return 0;
    }

    synchronized int transparency() {
        return options[TRANSPARENCY];
    }

    synchronized int language() {
        return options[LANGUAGE];
    }

    synchronized int setLanguage(int language) {
        setOption(LANGUAGE, language);
        return 0;
    }

    synchronized int temperatureCompensation() {
        return tempCompensation;
    }

    synchronized int setTemperatureCompensation(int position) {
        tempCompensation = Math.max(0, Math.min(10, position));
        save();
        return 0;
    }

    synchronized int shareTracks() {
        return shareTracks;
    }

    synchronized int setShareTracks(int share) {
        shareTracks = share;
        save();
        return 0;
    }

    synchronized int chartDelayMs() {
        // Chart speed 0..9 is 10%..100%: 1000 ms down to 100 ms between chart steps.
        return 1000 - options[CHART_SPEED] * 100;
    }

    // ---- phone and Wi-Fi ----------------------------------------------------------------------

    synchronized int setMac(byte[] address) {
        mac = (address == null) ? new byte[0] : address.clone();
        return 0;
    }

    synchronized int setIp(String address) {
        ip = address;
        return 0;
    }

    synchronized int setWifiState(int state) {
        wifiState = state;
        return 0;
    }

    /** The phone is joined to a Wi-Fi network and the sonar answers on it. */
    int wifiIsValid() {
        synchronized (this) {
            if (wifiState != 1) return 0;
        }
        return (phoneOnWifi() && sonarAnswers()) ? 1 : 0;
    }

    private static boolean phoneOnWifi() {
        Application app = ActivityThread.currentApplication();
        if (app == null) return false;
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        if (wm == null || !wm.isWifiEnabled()) return false;
        WifiInfo info = wm.getConnectionInfo();
        return info != null && info.getNetworkId() != -1;
    }

    /** The sonar's set-up page at its address on its own Wi-Fi. */
    static boolean sonarAnswers() {
        String host = System.getProperty("gcs.lan", "192.168.1") + ".1";
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(host, 80), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ---- master / slave -------------------------------------------------------------------------

    synchronized int isMaster() {
        return askSonar("action=IsMaster");
    }

    synchronized int isMasterConfigured() {
        return askSonar("action=IsConfigured");
    }

    synchronized int isSlaveMode() {
        return (runMode == 1 && isMaster() == 0) ? 1 : 0;
    }

    synchronized int setMaster(byte[] oldPassword, byte[] newPassword) {
        String fresh = password(newPassword);
        if (fresh.length() != 8) return 0;
        return askSonar("action=SetMaster&old=" + encode(password(oldPassword)) + "&new=" + encode(fresh));
    }

    /** The sonar's answer (1 or 0) for this phone; 0 when the sonar does not answer. */
    private int askSonar(String form) {
        StringBuilder hex = new StringBuilder();
        for (byte b : mac) hex.append(String.format("%02x", b));
        String url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".1/master.cgi";
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(300);
            c.setReadTimeout(1000);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write((form + "&mac=" + hex).getBytes(StandardCharsets.US_ASCII));
            }
            try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.US_ASCII))) {
                return "1".equals(in.readLine()) ? 1 : 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String password(byte[] b) {
        if (b == null) return "";
        int n = 0;
        while (n < b.length && b[n] != 0) n++;
        return new String(b, 0, n, StandardCharsets.US_ASCII);
    }

    // ---- session --------------------------------------------------------------------------------

    synchronized int setDemoData(byte[] data) {
        try {
            demo = DemoRecording.parse(data);
            return 0;
        } catch (IOException e) {
            demo = null;
            return -1;
        }
    }

    int load(int mode) {
        if (mode == 1 && !(wifiStateOn() && sonarAnswers())) return -1;
        synchronized (this) {
            if (mode == 0 && demo == null) return -1;
            runMode = mode;
            stopRequested = false;
            linkLost = false;
            received.clear();
            chart.clear();
            last = null;
            demoPosition = 0;
            zoom = 0;
            lock = 0;
            dirty = true;
            sessionStart = SystemClock.elapsedRealtime();
            return 0;
        }
    }

    private synchronized boolean wifiStateOn() {
        return wifiState == 1;
    }

    synchronized int unload() {
        stopNetworkTask();
        runMode = -1;
        return 0;
    }

    /** The network task: in device mode it keeps the link and receives pings until stopped. */
    int serverStart() {
        int tick = 0;
        while (!stopRequested && current == this) {
            if (runMode == 1) {
                if (tick % 4 == 0) {
                    boolean answers = sonarAnswers();
                    synchronized (this) {
                        linkLost = !answers;
                    }
                }
                synchronized (this) {
                    if (!linkLost) {
                        received.add(transducer.ping());
                        while (received.size() > 64) received.poll();
                    }
                }
            }
            tick++;
            synchronized (this) {
                if (stopRequested) break;
                try {
                    wait(250);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        return 0;
    }

    synchronized int stopNetworkTask() {
        stopRequested = true;
        notifyAll();
        return 0;
    }

    synchronized int networkMonitor() {
        if (runMode != 1) return 0;
        return (wifiState != 1 || linkLost) ? -1 : 0;
    }

    private boolean simulated() {
        return runMode == 0 || (runMode == 1 && options[SIMULATOR] == 1);
    }

    /** Pings that came over Wi-Fi go on the chart (device mode). */
    synchronized int checkPacketFromWifi() {
        if (runMode != 1 || received.isEmpty()) return 0;
        boolean added = false;
        while (!received.isEmpty()) {
            Transducer.Ping p = received.poll();
            if (lock == 0 && !simulated()) {
                addToChart(p);
                added = true;
            }
        }
        return added ? 1 : 0;
    }

    /** The demo recording advances one ping (demo mode, or the simulator in device mode). */
    synchronized int updatePacket() {
        if (!simulated() || demo == null || lock == 1) return 0;
        addToChart(demo.ping(demoPosition++));
        return 1;
    }

    synchronized int detect() {
        if (runMode == 1 && options[VOLTAGE_ALARM] == 1 && powerState() <= 2 && !voltageAlarmed) {
            voltageAlarmed = AlarmService.alarm(AlarmService.ALARM_VOLTAGE);
        }
        return dirty ? 1 : 0;
    }

    private void addToChart(Transducer.Ping p) {
        chart.add(p);
        while (chart.size() > 4096) chart.poll();
        last = p;
        dirty = true;
        if (p.fish && options[FISH_ALARM] != 0) {
            AlarmService.alarm(AlarmService.ALARM_FISH);
        }
    }

    synchronized int sonarPacket(SonarPacketInfo info) {
        if (last == null) return -1;
        double depthM = last.bottom + keelOffsetM();
        info.water_depth_origional_reading = (float) last.bottom;
        info.IsMetricUnit = metric() ? 1 : 0;
        info.IsCelsiusUnit = celsius() ? 1 : 0;
        info.water_depth = (float) (metric() ? depthM : depthM * FT);
        if (last.bottom <= 0) {
            info.depth_reading_state = -1;
        } else if (options[DEPTH_ALARM] > 0 && depthM < alarmDepthM()) {
            info.depth_reading_state = 1;
            if (!depthAlarmed) depthAlarmed = AlarmService.alarm(AlarmService.ALARM_DEPTH);
        } else {
            info.depth_reading_state = 0;
            depthAlarmed = false;
        }
        double c = last.temperature;
        info.temperature = (float) (celsius()
                ? c + (-5 + tempCompensation)
                : c * 9 / 5 + 32 + (-40 + 8 * tempCompensation));
        return 0;
    }

    // ---- keys, touch, view ----------------------------------------------------------------------

    synchronized int key(int key) {
        if (key == KEY_ZOOM) zoom = 1 - zoom;
        else if (key == KEY_PLAY) lock = 1 - lock;
        else if (key == KEY_ESC) zoom = 0;
        else return -1;
        dirty = true;
        return 0;
    }

    synchronized int zoomState() {
        return zoom;
    }

    synchronized int lockState() {
        return lock;
    }

    synchronized int touch(int count, float y) {
        if (options[DEPTH_CURSOR] == 0 || count != 1) return 0;
        cursorY = y;
        dirty = true;
        return 1;
    }

    synchronized int touchEnded() {
        return options[DEPTH_CURSOR] == 1 ? 1 : 0;
    }

    synchronized int setViewMode(int mode, int width, int height) {
        dirty = true;
        return 0;
    }

    // ---- device ---------------------------------------------------------------------------------

    synchronized int deviceType() {
        if (runMode == 0) return (demo != null) ? demo.deviceType : 0;
        if (runMode == 1) return TYPE_TBOX;
        return 0;
    }

    int frequencyWorkMode() {
        return 1;
    }

    /** Battery 0..10: full on the demo; the sonar's battery drops one step per half hour. */
    synchronized int powerState() {
        if (runMode != 1) return 10;
        long minutes = (SystemClock.elapsedRealtime() - sessionStart) / 60000;
        return (int) Math.max(0, 9 - minutes / 30);
    }

    synchronized String serialNumber() {
        if (runMode == 1) return transducer.serial;
        return (runMode == 0) ? "DEMO" : "";
    }

    // ---- chart ----------------------------------------------------------------------------------

    synchronized int render(Bitmap bitmap) {
        if (!dirty) return 0;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (w <= 0 || h <= 0) return 0;
        int[] px = new int[w * h];
        ChartPainter painter = new ChartPainter(options[CHART_MODE], options[SENSITIVITY],
                options[NOISE_REJECTION], options[SURFACE_CLUTTER]);
        double[] window = window();
        Arrays.fill(px, painter.background());
        // The newest ping is the right-most column; each ping is COLUMN_WIDTH pixels wide.
        Transducer.Ping[] pings = chart.toArray(new Transducer.Ping[0]);
        for (int i = pings.length - 1, x = w - COLUMN_WIDTH; i >= 0 && x > -COLUMN_WIDTH; i--, x -= COLUMN_WIDTH) {
            for (int c = 0; c < COLUMN_WIDTH; c++) {
                painter.column(px, w, h, x + c, pings[i], window[0], window[1]);
            }
        }
        if (options[DEPTH_CURSOR] == 1 && cursorY >= 0 && cursorY < h) {
            int row = (int) cursorY;
            Arrays.fill(px, row * w, row * w + w, 0xffff0000);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        dirty = false;
        return 1;
    }

    /** Top and bottom of the chart in metres. */
    private double[] window() {
        double top, bottom;
        double bottomNow = (last != null) ? last.bottom : 0;
        if (options[AUTO_DEPTH_RANGE] == 1) {
            top = 0;
            bottom = RANGES_M[RANGES_M.length - 1];
            for (int r : RANGES_M) {
                if (r >= bottomNow * 1.15) {
                    bottom = r;
                    break;
                }
            }
        } else {
            double f = metric() ? 1 : 1 / FT;
            top = options[UPPER_LIMIT] * f;
            bottom = Math.max(top + 1, options[LOWER_LIMIT] * f);
        }
        if (zoom == 1 && bottomNow > 0) {
            double span = (bottom - top) / 4;
            top = Math.max(0, bottomNow - span);
            bottom = top + 2 * span;
        }
        return new double[]{top, bottom};
    }
}
