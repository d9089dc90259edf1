/*
 * Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.TileOverlayOptions (the map SDK is a
 * renderer that cannot draw here): the provider and cache settings a TileOverlay is created from.
 */
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    TileProvider tileProvider;
    boolean diskCacheEnabled = true;
    String diskCacheDir;
    int diskCacheSize;
    float zIndex;
    boolean memoryCacheEnabled = true;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        this.tileProvider = provider;
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions diskCacheDir(String dir) {
        this.diskCacheDir = dir;
        return this;
    }

    public TileOverlayOptions diskCacheSize(int size) {
        this.diskCacheSize = size;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileOverlayOptions memoryCacheEnabled(boolean enabled) {
        this.memoryCacheEnabled = enabled;
        return this;
    }
}
