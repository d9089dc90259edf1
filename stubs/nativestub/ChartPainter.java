/*
 * Colours of the sonar chart drawn by the libnavnative stand-in (see NavNative). Display colour
 * 0 is white background with a blue-green-red echo scale, 1 the same scale on dark blue, 2 grey
 * shades on white. Gain scales the echoes, noise rejection drops weak ones, surface clutter damps
 * the echoes just under the surface.
 */
package nativestub;

final class ChartPainter {

    private final int mode;
    private final float gainFactor;
    private final int noiseFloor;
    private final double clutterDepth;

    ChartPainter(int mode, int gain, int noiseRejection, int surfaceClutter) {
        this.mode = mode;
        this.gainFactor = (gain + 1) / 50f;
        this.noiseFloor = 10 + noiseRejection * 10;
        this.clutterDepth = surfaceClutter * 0.3;
    }

    int background() {
        return (mode == 1) ? 0xff0a1e5a : 0xffffffff;
    }

    void column(int[] px, int w, int h, int x, Transducer.Ping p, double top, double bottom) {
        if (x < 0 || x >= w) return;
        double perRow = (bottom - top) / h;
        for (int y = 0; y < h; y++) {
            double d = top + (y + 0.5) * perRow;
            int i = (int) (d / p.spacing);
            int v = (i >= 0 && i < p.echo.length) ? (p.echo[i] & 0xff) : 0;
            if (d < clutterDepth) v = v / 3;
            v = Math.min(255, (int) (v * gainFactor));
            if (v <= noiseFloor) continue;
            px[y * w + x] = colour(v);
        }
    }

    private int colour(int v) {
        if (mode == 2) {
            int g = 255 - v;
            return 0xff000000 | (g << 16) | (g << 8) | g;
        }
        // blue -> green -> yellow -> red
        int r, g, b;
        if (v < 85) {
            r = 0; g = v * 2; b = 160 + v;
        } else if (v < 170) {
            r = (v - 85) * 3; g = 170 + (v - 85); b = 0;
        } else {
            r = 255; g = 255 - (v - 170) * 3; b = 0;
        }
        return 0xff000000 | (r << 16) | (Math.max(0, g) << 8) | b;
    }
}
