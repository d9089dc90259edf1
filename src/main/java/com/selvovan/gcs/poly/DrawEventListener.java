/*
 * Receives DrawEvent and GoogleDrawEvent through two separate callbacks.
 */
package com.selvovan.gcs.poly;

import java.util.EventListener;

public interface DrawEventListener extends EventListener {

    void handleDrawEvent(DrawEvent event);

    void handleGoogleDrawEvent(GoogleDrawEvent event);
}
