/*
 * Stand-in for the AMap 3D map SDK's com.amap.api.maps.CustomRenderer (the map SDK is a renderer
 * that cannot draw here): an OpenGL drawing hook of the map. No GL surface exists in the
 * stand-in, so the map never calls it.
 */
package com.amap.api.maps;

import android.opengl.GLSurfaceView;

public interface CustomRenderer extends GLSurfaceView.Renderer {
    void OnMapReferencechanged();
}
