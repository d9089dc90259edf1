/*
 * Single no-argument callback to display the screen.
 */
package com.selvovan.gcs.ui.interfaces;

public interface ScreenDisplayListener {

    void displayScreen();
}
