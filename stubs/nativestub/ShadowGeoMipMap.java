/*
 * Stand-in for the native map renderer (native-lib / navnative) behind
 * com.selvovan.gcs.view.map.GeoMipMap, the GL layer of the sonar map: a Robolectric shadow that
 * keeps what the app hands it (markers, fish points, bubbles, the track line, waypoints, the
 * mip-map range and zoom) and draws nothing, since there is no GL surface here.
 */
package nativestub;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Implements(className = "com.selvovan.gcs.view.map.GeoMipMap", isInAndroidSdk = false)
public class ShadowGeoMipMap {
    private final List<float[]> markers = new ArrayList<>();
    private final List<float[]> fishPoints = new ArrayList<>();
    private final List<float[]> fish = new ArrayList<>();
    private final Map<Long, float[]> bubbles = new LinkedHashMap<>();
    private final List<float[]> line = new ArrayList<>();
    private final List<float[]> waypoints = new ArrayList<>();
    private double[] mipMapPoints = new double[0];
    private float range;
    private float zoom;
    private boolean manualToAuto;
    private boolean created;

    @Implementation
    protected void GaodeDrawCreate(AssetManager asset) {
        created = asset != null;
    }

    @Implementation
    protected synchronized void initTheGeoMemory() {
        mipMapPoints = new double[0];
    }

    @Implementation
    protected synchronized void computeAnddrawTheMipMap(double[] points, double[] points2, boolean clear) {
        if (clear) {
            mipMapPoints = new double[0];
        }
        double[] all = new double[mipMapPoints.length + points.length];
        System.arraycopy(mipMapPoints, 0, all, 0, mipMapPoints.length);
        System.arraycopy(points, 0, all, mipMapPoints.length, points.length);
        mipMapPoints = all;
    }

    @Implementation
    protected synchronized void destoryTheMapGL() {
        created = false;
    }

    @Implementation
    protected void addMarker(float x, float y) {
        markers.add(new float[]{x, y});
    }

    @Implementation
    protected void removeMarker(int position) {
        if (position >= 0 && position < markers.size()) {
            markers.remove(position);
        }
    }

    @Implementation
    protected void updataTheNewDataRange(float defaultMipMapRange) {
        range = defaultMipMapRange;
    }

    @Implementation
    protected void setGeoRange(float defaultMipMapRange) {
        range = defaultMipMapRange;
    }

    @Implementation
    protected synchronized void changeTheMipMapRange(float newRange) {
        range = newRange;
    }

    @Implementation
    protected void addFishPoint(float x, float y, boolean isFirstPoint) {
        if (isFirstPoint) {
            fishPoints.clear();
        }
        fishPoints.add(new float[]{x, y});
    }

    @Implementation
    protected void addAFish(float x, float y) {
        fish.add(new float[]{x, y});
    }

    @Implementation
    protected void reSetFishPointMemory(int oldViewSize, int oldPointSize) {
        fishPoints.clear();
    }

    @Implementation
    protected void addBubble(float lon, float lat, long i) {
        bubbles.put(i, new float[]{lon, lat});
    }

    @Implementation
    protected void removeBubble(long i) {
        bubbles.remove(i);
    }

    @Implementation
    protected void changeBubblePosition(float lon, float lat, long i) {
        if (bubbles.containsKey(i)) {
            bubbles.put(i, new float[]{lon, lat});
        }
    }

    @Implementation
    protected void addNewLine(float lon, float lat) {
        line.add(new float[]{lon, lat});
    }

    @Implementation
    protected void addNewPoint(float lon, float lat, float len) {
        waypoints.add(new float[]{lon, lat, len});
    }

    @Implementation
    protected void closeWaypoint() {
        waypoints.clear();
    }

    @Implementation
    protected synchronized void reSetRenderThreadMemory() {
        line.clear();
    }

    @Implementation
    protected synchronized void reSetOtherThreadMemory() {
        markers.clear();
        fish.clear();
    }

    @Implementation
    protected void setTextureValue(float v1, float v2) {
    }

    @Implementation
    protected void onChanged(float newZoom) {
        zoom = newZoom;
    }

    @Implementation
    protected void setManutal(boolean manuToAuto) {
        manualToAuto = manuToAuto;
    }

    @Implementation
    protected void drawBubbble(float[] mvp, int aMVPMatrix) {
    }

    @Implementation
    protected void drawMarkerLine(int aVertex, int aColor, float[] info, int aMVPMatrix) {
    }

    @Implementation
    protected void drawNative(int aVertex, int aColor, float[] mvp, int aMVPMatrix, int program) {
    }

    @Implementation
    protected void drawFish(float[] mvp, int aMVPMatrix) {
    }

    @Implementation
    protected void drawFishPoint(float[] mvp, int aMVPMatrix) {
    }

    @Implementation
    protected void drawLineNative(int aVertex, int aColor, float[] info, int aMVPMatrix) {
    }

    @Implementation
    protected void drawTexture(float[] info, int aMVPMatrix) {
    }

    @Implementation
    protected void drawMarker(float[] info, int aMVPMatrix) {
    }
}
