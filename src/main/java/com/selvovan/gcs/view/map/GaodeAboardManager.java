/*
 * Supplies an AMap with raster tiles that are fetched from a URL template and cached as files on
 * external storage. The manager adds a TileOverlay backed by the anonymous CacheUrlTileProvider
 * held in a field. For each tile the map calls getTile, which first reads a file named from the
 * layer character and x, y and z, and otherwise downloads the tile, writes that file and returns
 * the bytes. changeTheMapType sets both mapType and the provider's shared type character, which
 * selects the URL layer and the cache filename. useOMCMap must run before zoomChanged can clear
 * anything and before reSetTheState, which dereferences tileOverlay.
 */
package com.selvovan.gcs.view.map;

import android.os.Environment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.TileProvider;
import com.selvovan.gcs.utils.show.L;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class GaodeAboardManager {
    /**
     * Holds the zoom of the last zoomChanged call, truncated to an int.
     */
    private int lastZoom = 0;
    TileOverlayOptions tileOverlayOptions;
    TileOverlay tileOverlay;
    private AMap aMap;
    private int mapType = 0;

    /**
     * Field initializers run before this body, so cacheUrlTileProvider already exists here.
     * mapType is set from maptype, so getMapType matches the layer the provider shows.
     */
    public GaodeAboardManager(AMap gaodeMap, int maptype) {
        aMap = gaodeMap;
        mapType = maptype;
        cacheUrlTileProvider.changeTheMapType(maptype);
    }

    public void zoomChanged(float zoom) {
        // Clears only when an overlay exists and the zoom differs from the stored one: calls with
        // 15 and then 15 clear once, because the first call compares against the initial 0.
        if (tileOverlay != null && lastZoom != zoom) {
            tileOverlay.clearTileCache();
        }
        lastZoom = (int) zoom;
    }

    public void reSetTheState() {
        // Needs useOMCMap to have run first; the overlay is then rebuilt with new options, so the
        // provider's current layer is used from then on.
        aMap.addTileOverlay(null);
        tileOverlay.clearTileCache();
        tileOverlay = null;
        tileOverlayOptions = null;
        useOMCMap();
    }

    public void useOMCMap() {
        // The overlay keeps its own memory and disk caches on top of the provider's file cache,
        // and the very low zIndex keeps it beneath layers with higher values.
        tileOverlayOptions = new TileOverlayOptions()
                .tileProvider(cacheUrlTileProvider)
                .diskCacheEnabled(true)
                // Set the tile cache storage path.
                .diskCacheDir("/storage/emulated/0/amap/cache")
                // Maximum disk cache size for the tile set.
                .diskCacheSize(100000)
                // Draw order of the tile overlay.
                .zIndex(-9999)
                .memoryCacheEnabled(true);
        // Each call adds another overlay and keeps a handle only to the newest one.
        tileOverlay = aMap.addTileOverlay(tileOverlayOptions);
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * tile type 0 selects the 'y' tile layer, any other value the 'm' layer
     */
    public void changeTheMapType(int type) {
        L.w("lzqurl", "change " + type);
        // Only tiles requested after this call use the new layer character, in both the URL and
        // the cache filename.
        mapType = type;
        cacheUrlTileProvider.changeTheMapType(type);
    }

    /**
     * Created as a field initializer, so it already exists when the constructor body runs; tiles
     * are 256 by 256.
     */
    CacheUrlTileProvider cacheUrlTileProvider = new CacheUrlTileProvider(256, 256) {

        // %c takes the layer character and the three %d take x, y and z in that order; the host
        // comes from the gcs.api system property, with a built-in default.
        String url = System.getProperty("gcs.api", "http://mt2.google.cn") + "/vt/lyrs=%c@167000000&hl=en&gl=en&x=%d&y=%d&z=%d&s=Galil";

        @Override
        public URL getTileUrl(int x, int y, int z) {
            try {
                L.w("lzqurl", "type = " + type);
                // With type 'm' and x=3, y=5, z=4, the URL contains lyrs=m@…&x=3&y=5&z=4; a
                // malformed result returns null, which getTile turns into NO_TILE.
                return new URL(String.format(url, type, x, y, z));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void changeTheMapType(int type) {
            L.w("lzqurl", "over type = " + type);
            // 0 maps to 'y', and any other value, including 1 or -1, maps to 'm'.
            if (type == 0) {
                this.type = 'y';
            } else {
                this.type = 'm';
            }
        }

    };

    private static abstract class CacheUrlTileProvider implements TileProvider {
        private static final int TILE_WIDTH = 256;
        private static final int TILE_HEIGHT = 256;
        public static final int BUFFER_SIZE = 16 * 1024;

        /**
         * Shared by getTileUrl and the cache filenames, so each layer has its own cached files; it
         * is 'y' until changeTheMapType runs.
         */
        char type = 'y';
        String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/amap/imageCache/";
        private FileOutputStream cacheOPS;
        private final int width;
        private final int height;

        public CacheUrlTileProvider(int width, int height) {
            File imageFile = new File(cachePath);
            if (!imageFile.exists()) {
                // The result of mkdirs is ignored; if the folder is missing, cache reads return
                // null and the write in downLoad throws an IOException, which getTile returns as
                // NO_TILE.
                imageFile.mkdirs();
            }
            this.width = width;
            this.height = height;
        }

        public abstract URL getTileUrl(int x, int y, int z);

        public abstract void changeTheMapType(int type);

        @Override
        public final Tile getTile(int x, int y, int z) {
            // URL first, then the file cache, then the network; a null URL returns NO_TILE before
            // any file is touched.
            URL url = getTileUrl(x, y, z);
            if (url == null) return NO_TILE;
            byte[] data = null;
            try {
                // A cache hit returns without any network access.
                data = readTileImage(x, y, z, type);
                if (data != null) {
                    return new Tile(TILE_WIDTH, TILE_HEIGHT, data);
                }
                InputStream ips = url.openStream();
                try {
                    // Any IOException, including failure to write the cache file after a
                    // successful download, makes getTile return NO_TILE.
                    data = downLoad(ips, x, y, z);
                } finally {
                    ips.close();
                }
                return Tile.obtain(width, height, data);
            } catch (IOException e) {
                return NO_TILE;
            }
        }

        private byte[] downLoad(InputStream in, int x, int y, int z) throws IOException {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            copyStream(in, outStream);
            byte[] data = outStream.toByteArray();
            // Same naming as getTileFilename, so type 'y' with x=3, y=5, z=4 is stored as "y 3 5
            // 4.png" and is found by the next request for that tile.
            cacheOPS = new FileOutputStream(cachePath + type + " " + x + " " + y + " " + z + ".png");
            try {
                cacheOPS.write(data);
            } finally {
                cacheOPS.close();
            }
            return data;
        }

        private long copyStream(InputStream is, OutputStream os) throws IOException {
            // 16 KB shifted right by two gives a 4096-byte buffer.
            byte[] buffer = new byte[BUFFER_SIZE >> 2];
            long count = 0;

            int length = -1;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
                count += length;
            }

            return count;
        }

        @Override
        public int getTileWidth() {
            return width;
        }

        @Override
        public int getTileHeight() {
            return height;
        }

        /**
         * Returns null when there is no file or when reading fails, including OutOfMemoryError, so
         * getTile then falls back to downloading.
         */
        private byte[] readTileImage(int x, int y, int z, char type) {
            File file = new File(getTileFilename(x, y, z, type));
            byte[] bytes = null;
            if (file.exists()) {
                ByteArrayOutputStream outStream = null;
                FileInputStream in = null;
                try {
                    outStream = new ByteArrayOutputStream();
                    in = new FileInputStream(file);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int length = -1;
                    while ((length = in.read(buffer, 0, buffer.length)) != -1) {
                        outStream.write(buffer, 0, length);
                    }
                    outStream.flush();
                    bytes = outStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (outStream != null) {
                            outStream.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }
            return bytes;
        }

        private String getTileFilename(int x, int y, int z, char type) {
            return cachePath + type + " " + x + " " + y + " " + z + ".png";
        }
    }
}
