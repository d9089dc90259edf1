/*
 * Callback interface with one method receiving an int gcsSettles value.
 */
package com.selvovan.gcs.manager;

public interface GcsSettleChangeLisener {
    void getGcsSettles(int gcsSettles);
}
