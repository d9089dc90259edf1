package com.selvovan.gcs.utils.Providers;

/**
 * Provides a way to bind a global setting for which unit type is preferred by the user.
 *
 *
 */
public interface UnitSystem {

    int AUTO = 0;

    /**
     * Simple metric scale [m, m/s, C]
     */
    int METRIC = 1;

    /**
     * Imperial scale [ft, mph, F]
     */
    int IMPERIAL = 2;
}
