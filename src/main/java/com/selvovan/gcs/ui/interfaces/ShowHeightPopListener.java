/*
 * Callback for a height popup that passes an int, not a boolean.
 */
package com.selvovan.gcs.ui.interfaces;

public interface ShowHeightPopListener {
    void showUp(int isShow);
}
