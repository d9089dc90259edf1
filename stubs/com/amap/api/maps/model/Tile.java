/*
 * Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Tile (the map SDK is a renderer that
 * cannot draw here): one tile image's size and encoded bytes.
 */
package com.amap.api.maps.model;

public final class Tile {
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public static Tile obtain(int width, int height, byte[] data) {
        return new Tile(width, height, data);
    }
}
