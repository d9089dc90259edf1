/* Stand-in for GPUImage's GPUImageColorMatrixFilter: applies a 4x4 colour matrix (rows give R, G, B,
   A from the input R, G, B, A in 0..1) to each pixel, mixed with the original by the intensity. */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorMatrixFilter extends GPUImageFilter {

    private final float intensity;
    private final float[] colorMatrix;

    public GPUImageColorMatrixFilter(float intensity, float[] colorMatrix) {
        this.intensity = intensity;
        this.colorMatrix = colorMatrix.clone();
    }

    @Override
    protected void filterPixels(int[] pixels) {
        float[] m = colorMatrix;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float a = (p >>> 24) / 255f;
            float r = ((p >> 16) & 0xff) / 255f;
            float g = ((p >> 8) & 0xff) / 255f;
            float b = (p & 0xff) / 255f;
            float nr = m[0] * r + m[1] * g + m[2] * b + m[3] * a;
            float ng = m[4] * r + m[5] * g + m[6] * b + m[7] * a;
            float nb = m[8] * r + m[9] * g + m[10] * b + m[11] * a;
            float na = m[12] * r + m[13] * g + m[14] * b + m[15] * a;
            pixels[i] = (mix(a, na) << 24) | (mix(r, nr) << 16) | (mix(g, ng) << 8) | mix(b, nb);
        }
    }

    private int mix(float original, float filtered) {
        float v = original + (filtered - original) * intensity;
        return Math.max(0, Math.min(255, Math.round(v * 255f)));
    }
}
