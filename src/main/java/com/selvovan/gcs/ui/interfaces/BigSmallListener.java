/*
 * Callbacks for swapping which of video and map is shown large.
 */
package com.selvovan.gcs.ui.interfaces;

public interface BigSmallListener {
    void bigVideoSmallMap();
    void bigMapSmallVideo();
}
