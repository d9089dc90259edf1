/*
 * Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.TileOverlay (the map SDK is a
 * renderer that cannot draw here): an overlay kept on its map. Nothing is drawn, so no tile is
 * ever requested from its provider; the tile cache it would keep is always empty.
 */
package com.amap.api.maps.model;

public final class TileOverlay {
    private final TileProvider tileProvider;

    /** Created by AMap.addTileOverlay. */
    public TileOverlay(TileOverlayOptions options) {
        this.tileProvider = options.tileProvider;
    }

    public void clearTileCache() {
        // No tile was fetched or cached: nothing to clear.
    }
}
