package com.selvovan.gcs.utils;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Brightness, contrast and saturation of the photo edit screens, applied to a copy of the image.
 */
public class ImageChangeHelper {

    /**
     * A new bitmap from bm with the contrast (127 leaves it, lower flattens, higher strengthens
     * around mid grey), the saturation (1 leaves it, 0 is grey) and the brightness factor (1 leaves
     * it) applied in that order.
     */
    public static Bitmap handleImageEffect(Bitmap bm, float contrast, float saturation, float lum) {
        float scale = contrast / 127f;
        float translate = 128f * (1f - scale);
        ColorMatrix contrastMatrix = new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0});
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation);
        ColorMatrix lumMatrix = new ColorMatrix();
        lumMatrix.setScale(lum, lum, lum, 1);

        ColorMatrix imageMatrix = new ColorMatrix();
        imageMatrix.postConcat(contrastMatrix);
        imageMatrix.postConcat(saturationMatrix);
        imageMatrix.postConcat(lumMatrix);
        float[] m = imageMatrix.getArray();

        int width = bm.getWidth();
        int height = bm.getHeight();
        int[] pixels = new int[width * height];
        bm.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = p >>> 24;
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            int nr = channel(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = channel(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = channel(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = channel(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int channel(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
