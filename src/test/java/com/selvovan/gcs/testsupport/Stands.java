package com.selvovan.gcs.testsupport;

/** Starts the stand-in programs of stubs/ that tests talk to; each start is idempotent. */
public final class Stands {

    private Stands() {
    }

    /** The replacement cloud server (stubs/server) on 127.0.0.1:18765. */
    public static void server() {
        server.CloudServer.start();
    }

    /**
     * The device stand-in (stubs/device): aircraft, remote controller, base station, Ray, sonar,
     * cameras on 127.1.1.N (system property gcs.lan). DeviceStandIn.reset() puts them back to their
     * start state.
     */
    public static void device() {
        device.DeviceStandIn.start();
    }
}
