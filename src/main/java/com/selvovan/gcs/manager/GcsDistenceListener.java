/*
 * Callback interface with one method receiving a distance as a float.
 */
package com.selvovan.gcs.manager;

public interface GcsDistenceListener {
    void getDistence(float distence);
}
