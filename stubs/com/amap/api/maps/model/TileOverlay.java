/*
 * Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.TileOverlay (the map SDK is a
 * renderer that cannot draw here): an overlay kept on its map. Nothing is drawn, so no tile is
 * ever requested from its provider; the tile cache it would keep is always empty.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> owner;
    private final TileProvider tileProvider;

    /** Created by AMap.addTileOverlay; owner is the map's tile overlay list. */
    public TileOverlay(List<TileOverlay> owner, TileOverlayOptions options) {
        this.owner = owner;
        this.tileProvider = options.tileProvider;
    }

    public void remove() {
        owner.remove(this);
    }

    public void clearTileCache() {
        // No tile was fetched or cached: nothing to clear.
    }
}
