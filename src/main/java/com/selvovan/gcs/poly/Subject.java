package com.selvovan.gcs.poly;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the map drawing tools: keeps the DrawEventListeners and hands each drawing result to
 * all of them.
 */
public class Subject {

    private final List<DrawEventListener> listeners = new ArrayList<>();

    public Subject(Context context) {
    }

    public void addEventListener(DrawEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    protected void notifyEvent(DrawEvent event) {
        for (DrawEventListener listener : new ArrayList<>(listeners)) {
            listener.handleDrawEvent(event);
        }
    }

    protected void notifyEvent(GoogleDrawEvent event) {
        for (DrawEventListener listener : new ArrayList<>(listeners)) {
            listener.handleGoogleDrawEvent(event);
        }
    }
}
