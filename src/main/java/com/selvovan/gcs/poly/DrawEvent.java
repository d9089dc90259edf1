/*
 * An EventObject that carries a type code, a mode and a list of LatLng points from a given source
 * to DrawEventListener handlers.
 */
package com.selvovan.gcs.poly;

import com.amap.api.maps.model.LatLng;

import java.util.EventObject;
import java.util.List;

public class DrawEvent extends EventObject {

    public static final int DRAW_END = 1;
    public static final int FORBIT_CLICK = 2;
    private static final long serialVersionUID = 1L;
    private List<LatLng> models;
    public int type;
    public int mode;

    /**
     * Stores type and mode without checking them against DRAW_END or FORBIT_CLICK, and keeps the
     * list reference as passed, so later changes to that list show through getModels.
     */
    public DrawEvent(Object source, int type, List<LatLng> models, int mode) {
        super(source);
        this.models = models;
        this.type = type;
        this.mode = mode;
    }
    public int getType() {
        return type;
    }
    public int getMode() {
        return mode;
    }

    public List<LatLng> getModels() {
        return models;
    }
}
