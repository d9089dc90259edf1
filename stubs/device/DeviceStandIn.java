/*
 * Stand-in for the devices the app talks to over the drone / boat / sonar Wi-Fi: the aircraft,
 * the remote controller, the base station, the Ray underwater drone, the PV sonar, the Ray and
 * boat cameras and the fish-finder setup page. One plain program on loopback 127.1.1.N (the
 * system property "gcs.lan", default 127.1.1, as the app reads it), at the ports the code names:
 *
 *   .12:20002  aircraft (or Ray / boat / Dolphin, see select)   .11:20002  remote controller
 *   .104:8080  Ray                                                .12:988, .11:988  pairing
 *   .2:20002   base station (ground unit)                         .2:21, .100:21   FTP
 *   .100:8787/8788  Ray camera command / data                     .1:20002 TCP + UDP -> :20001  PV sonar
 *   .10:80     boat camera CGI                                    .1:80    fish-finder POST /npapply.cgi, /master.cgi
 *   .12:6009   UDP MAVLink aircraft of the older flight screens (MavlinkVehicle, started with the rest)
 *   .20:8554   aircraft camera video (accepts the player's connection)
 *
 * Vehicles and the station speak one JSON object per line ({"cmd":..} in, {"msg":..} out, see
 * Vehicle and Station); the sonar speaks the app's own aa 55 frames; FTP and HTTP are the usual.
 * Devices keep state (battery, position, altitude, attitude, GPS count, activation - false at
 * start -, camera settings, files) and change it on the commands they get.
 *
 *   java -cp target/classes:<gson jar> device.DeviceStandIn [drone|ray|ship|dolphin]
 * or DeviceStandIn.start() in tests (idempotent for the whole JVM, across Robolectric sandboxes).
 */
package device;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class DeviceStandIn {
    /** System property holding the running stand-in, shared by every class loader of the JVM. */
    private static final String KEY = "gcs.device.standin";
    static final long TICK_MS = 200;

    final String lan;
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(daemon("device-tick"));
    private final List<ServerSocket> sockets = new ArrayList<>();

    Vehicle aircraft;
    Vehicle ray;
    Vehicle remote;
    Station station;
    Pairing rayPairing;
    Pairing remotePairing;
    FtpServer ftpGround;
    FtpServer ftpAir;
    AmbaCamera camera;
    Sonar sonar;
    HttpDevices http;
    /** What answers at .12:20002: "drone", "ray", "ship" or "dolphin". */
    volatile String selected = "drone";

    private DeviceStandIn(String lan) {
        this.lan = lan;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        if (args.length > 0) {
            select(args[0]);
        }
        System.out.println("device stand-in on " + System.getProperty("gcs.lan", "127.1.1") + ".N");
        Thread.currentThread().join();
    }

    /** Starts every device once per JVM. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(KEY) != null) {
                return;
            }
            DeviceStandIn standIn = new DeviceStandIn(System.getProperty("gcs.lan", "127.1.1"));
            try {
                standIn.startAll();
            } catch (IOException e) {
                standIn.stopAll();
                throw new IllegalStateException("device stand-in: " + e, e);
            }
            System.getProperties().put(KEY, standIn);
        }
        MavlinkVehicle.start();
    }

    /** Chooses the vehicle that answers at .12:20002 (drone, ray, ship, dolphin). */
    public static void select(String device) {
        call("doSelect", device);
    }

    /** Puts every device back to its start state (the drone answers, not activated, full battery, on the ground). */
    public static void reset() {
        call("doReset", null);
    }

    /** As reset(), with the aircraft (and the MAVLink vehicle) of the type (PV_V_TYPE): 1 the egg, 2 the eye. */
    public static void reset(int type) {
        call("doReset", type);
    }

    private static void call(String method, Object arg) {
        Object running = System.getProperties().get(KEY);
        if (running == null) {
            throw new IllegalStateException("device stand-in not started");
        }
        try {
            if (arg == null) {
                running.getClass().getMethod(method).invoke(running);
            } else {
                running.getClass().getMethod(method, arg instanceof Integer ? int.class : String.class).invoke(running, arg);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void doSelect(String device) {
        selected = device;
        aircraft.setKind(device);
    }

    public synchronized void doReset() {
        doReset(1);
    }

    public synchronized void doReset(int type) {
        doSelect("drone");
        aircraft.reset(type);
        ray.reset();
        remote.reset();
        station.reset();
        rayPairing.reset();
        remotePairing.reset();
        camera.reset();
        sonar.reset();
        http.reset();
        ftpGround.files.clear();
        ftpAir.files.clear();
        MavlinkVehicle.reset(type);
    }

    private void startAll() throws IOException {
        aircraft = new Vehicle(this, "drone");
        ray = new Vehicle(this, "ray");
        remote = new Vehicle(this, "rc");
        station = new Station(this);
        ftpGround = new FtpServer(this);
        ftpAir = new FtpServer(this);
        camera = new AmbaCamera(this);
        sonar = new Sonar(this);
        http = new HttpDevices(this);

        listen(12, 20002, aircraft);
        listen(104, 8080, ray);
        listen(11, 20002, remote);
        rayPairing = new Pairing(this, "ray");
        remotePairing = new Pairing(this, "rc");
        listen(12, 988, rayPairing);
        listen(11, 988, remotePairing);
        listen(2, 20002, station);
        listen(2, 21, ftpGround);
        listen(100, 21, ftpAir);
        listen(100, AmbaCamera.CMD_PORT, camera.commands());
        listen(100, AmbaCamera.DATA_PORT, camera.data());
        listen(1, 20002, sonar);
        listen(20, 8554, aircraft.video());
        http.start();

        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    aircraft.tick();
                    ray.tick();
                    remote.tick();
                    sonar.tick();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
    }

    private void stopAll() {
        for (ServerSocket socket : sockets) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        timer.shutdownNow();
    }

    InetAddress host(int n) throws IOException {
        return InetAddress.getByName(lan + "." + n);
    }

    /** One accepted connection of a service. */
    interface Service {
        void serve(Socket socket) throws IOException;
    }

    void listen(int n, int port, final Service service) throws IOException {
        final ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(host(n), port));
        sockets.add(server);
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    final Socket socket;
                    try {
                        socket = server.accept();
                    } catch (IOException e) {
                        return;
                    }
                    Thread conn = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                service.serve(socket);
                            } catch (IOException ignored) {
                                // the app closed the connection
                            } finally {
                                try {
                                    socket.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }, "device " + server.getLocalSocketAddress());
                    conn.setDaemon(true);
                    conn.start();
                }
            }
        }, "device-accept " + server.getLocalSocketAddress());
        accept.setDaemon(true);
        accept.start();
    }

    static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
