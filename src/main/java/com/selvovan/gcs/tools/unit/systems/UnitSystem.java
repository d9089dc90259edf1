package com.selvovan.gcs.tools.unit.systems;

import com.selvovan.gcs.tools.unit.providers.length.LengthUnitProvider;
import com.selvovan.gcs.tools.unit.providers.speed.SpeedUnitProvider;

/**
 * Metric (m, m/s) or imperial (ft, mi/h) display units.
 */
public class UnitSystem {

    private final LengthUnitProvider lengthUnitProvider;
    private final SpeedUnitProvider speedUnitProvider;

    public UnitSystem(boolean metric) {
        lengthUnitProvider = new LengthUnitProvider(metric);
        speedUnitProvider = new SpeedUnitProvider(metric);
    }

    public LengthUnitProvider getLengthUnitProvider() {
        return lengthUnitProvider;
    }

    public SpeedUnitProvider getSpeedUnitProvider() {
        return speedUnitProvider;
    }
}
