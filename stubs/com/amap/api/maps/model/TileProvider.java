/*
 * Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.TileProvider (the map SDK is a
 * renderer that cannot draw here): the source of a tile overlay's images.
 */
package com.amap.api.maps.model;

public interface TileProvider {
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);

    int getTileWidth();

    int getTileHeight();
}
