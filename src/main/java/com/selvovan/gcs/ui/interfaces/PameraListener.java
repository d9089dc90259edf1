/*
 * Setters for camera values; setVideoSize takes an int, the others strings.
 */
package com.selvovan.gcs.ui.interfaces;

public interface PameraListener {

    void setShuffeSpeed(String shuffeSpeed);
    void setAf(String af);
    void setVideoSize(int videoSize);
    void setOsd(String osd);

}
