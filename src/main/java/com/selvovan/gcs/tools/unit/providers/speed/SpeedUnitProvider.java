package com.selvovan.gcs.tools.unit.providers.speed;

import org.beyene.sius.unit.composition.speed.SpeedUnit;

import java.util.Locale;

/**
 * Turns speeds in metres per second into the display unit.
 */
public class SpeedUnitProvider {

    private static final double MPH_PER_MS = 2.23694;
    private final boolean metric;

    public SpeedUnitProvider(boolean metric) {
        this.metric = metric;
    }

    public SpeedUnit boxBaseValueToTarget(double metresPerSecond) {
        return metric ? new SpeedUnit(metresPerSecond, "m/s") : new SpeedUnit(metresPerSecond * MPH_PER_MS, "mi/h");
    }

    /**
     * One decimal and the unit, e.g. "3.2m/s".
     */
    public String speedUnitToString(SpeedUnit speed) {
        return String.format(Locale.US, "%.1f%s", speed.getValue(), speed.getSymbol());
    }
}
