package com.selvovan.gcs.tools.unit.providers.length;

import org.beyene.sius.unit.length.LengthUnit;

import java.util.Locale;

/**
 * Turns lengths in metres into the display unit.
 */
public class LengthUnitProvider {

    private static final double FEET_PER_METRE = 3.28084;
    private final boolean metric;

    public LengthUnitProvider(boolean metric) {
        this.metric = metric;
    }

    public LengthUnit boxBaseValueToTarget(double metres) {
        return metric ? new LengthUnit(metres, "m") : new LengthUnit(metres * FEET_PER_METRE, "ft");
    }

    /**
     * One decimal and the unit, e.g. "12.5m".
     */
    public String lengthUnitToString(LengthUnit length) {
        return String.format(Locale.US, "%.1f%s", length.getValue(), length.getSymbol());
    }
}
