/* Stand-in for GPUImage's GPUImageFilter (gpuimage-library, whose fork method the code needs is not
   served; OpenGL is absent here): the plain filter passes every pixel through unchanged; subclasses
   change the ARGB pixels of the Bitmap on the CPU. */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /** Filters the pixels (ARGB_8888 ints) in place; the plain filter leaves them as they are. */
    protected void filterPixels(int[] pixels) {
    }

    /** A new bitmap holding the filtered pixels of the source. */
    Bitmap apply(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        filterPixels(pixels);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
