package com.raltatix.services.android.lib.drone.property;

/**
 * Height/position hold ("helm") mode and the tripod expectation the vehicle reported.
 */
public class HelmStatus {

    private int mode;
    private int expect;

    public HelmStatus() {
    }

    public HelmStatus(int mode, int expect) {
        this.mode = mode;
        this.expect = expect;
    }

    public int getMode() {
        return mode;
    }

    public int getExpect() {
        return expect;
    }
}
