/*
 * A Java front for native map drawing code: most methods are native, and the Java side builds the
 * GL program and textures whose handles it passes in. The constructor hands the app's assets to
 * GaodeDrawCreate. initShader must run with a current GL context before any draw wrapper, because
 * each wrapper reads locations from the shader field and would otherwise throw a
 * NullPointerException. Each wrapper forwards the MVP matrix together with those attribute and
 * uniform locations. The static helpers decode images, or draw a numbered waypoint marker, and
 * upload them as GL textures.
 */
package com.selvovan.gcs.view.map;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.model.MapMarker;
import com.selvovan.gcs.utils.show.L;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

class GeoMipMap {
    ArrayList<Float> verticesList = new ArrayList<>();
    MyShader shader;

    public GeoMipMap() {
        GaodeDrawCreate(GCSApplication.getInstance().getAssets());
        L.w("lzqGeo", "构造");
    }

    public void initShader() {
        // Compiles and links the colour-only program; the draw wrappers below depend on the
        // locations it stores.
        shader = new MyShader();
        shader.create();
    }

    public void drawES20(float[] mvp) {
        // Only this wrapper also passes the program handle; the others pass attribute and uniform
        // locations alone.
        drawNative(shader.aVertex, shader.aColor, mvp, shader.aMVPMatrix, shader.program);
    }

    public void nativeDrawMarkerLine(float[] mvp) {
        drawMarkerLine(shader.aVertex, shader.aColor, mvp, shader.aMVPMatrix);
    }

    public void nativeDrawFishPoint(float[] mvp) {
        // The fish point, texture, marker and bubble wrappers pass only the matrix location, so
        // the native side sets up its other inputs itself.
        drawFishPoint(mvp, shader.aMVPMatrix);
    }

    public void nativeAddFishPoint(float x, float y, boolean isFirst) {
        addFishPoint(x, y, isFirst);
    }

    public void drawLineOpenGl(float[] mvp) {
        drawLineNative(shader.aVertex, shader.aColor, mvp, shader.aMVPMatrix);
    }

    public void drawT(float[] mvp) {
        drawTexture(mvp, shader.aMVPMatrix);
    }

    public void nativeDrawMarker(float[] mvp) {
        drawMarker(mvp, shader.aMVPMatrix);
    }

    public void nativeDrawFishBubble(float[] mvp) {
        drawBubbble(mvp, shader.aMVPMatrix);
    }

    public native void GaodeDrawCreate(AssetManager asset);

    /**
     * The synchronized natives lock on this instance, so they never overlap one another; the
     * unsynchronized ones do not take that lock.
     */
    public synchronized native void initTheGeoMemory();

    public native void drawBubbble(float[] mvp, int aMVPMatrix);

    public synchronized native void computeAnddrawTheMipMap(double[] points, double[] points2, boolean clear);

    public synchronized native void destoryTheMapGL();

    public native void drawMarkerLine(int aVertex, int aColor, float[] info, int aMVPMatrix);

    public native void drawNative(int aVertex, int aColor, float[] mvp, int aMVPMatrix, int program);

    public native void addMarker(float x, float y);

    public native void updataTheNewDataRange(float defaultMipMap_range);

    public native void setGeoRange(float defaultMipMap_range);

    public native void removeMarker(int position);

    /**
     * Returns -1 when the asset cannot be opened; otherwise it returns the name of a new texture
     * holding the image decoded as ARGB_8888.
     */
    static public int loadTexture(AssetManager am, String file_path) {
        int[] textures = new int[1];
        Bitmap bitmapTmp;
        InputStream is;
        try {
            is = am.open(file_path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmapTmp = BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        //1.创建纹理
        GLES20.glGenTextures(1, textures, 0);
        int texture = textures[0];
        //2.绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        //3.设置几个参数
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        // texImage2D copies the pixels into the bound texture, which is why the bitmap can be
        // recycled below.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmapTmp, 0);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the bitmap is recycled even if closing the stream fails.
            bitmapTmp.recycle();
        }
        return texture;
    }

    public native void addFishPoint(float x, float y, boolean isFirstPoint);

    public native void addAFish(float x, float y);

    public static int loadTextureFromBitmap(int bubble_id) {
        // Draws bubble_id as text, centred, on the waypoint marker with no tint and scale 1; for
        // example, 12 is drawn as "12".
        Bitmap bm = drawTextToBitmap(GCSApplication.getInstance(), MapMarker.WAYPOINT_MARKER.getMarkerResId(),
                0, String.valueOf(bubble_id), true, 1f);
        int[] textures = new int[1];
        //1.创建纹理
        GLES20.glGenTextures(1, textures, 0);
        int texture = textures[0];
        //2.绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        //3.设置几个参数
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        // Uses the same nearest-filter setup as loadTexture; the texture is left bound.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0);
        return texture;
    }

    public static Bitmap drawTextToBitmap(final Context context, final int resId,
                                          final int tintColor, final String text, final boolean leftMarker, final float scale) {
        Resources resources = context.getResources();
        // Scales the text size: density 2.0 gives 15 * 2 = 30 pixels.
        float scaleD = resources.getDisplayMetrics().density;
        // Load the marker background and create a copy so we can make modifications.
        Bitmap src = BitmapFactory.decodeResource(resources, resId);
        // getConfig can be null for some formats, so ARGB_8888 is used in that case.
        Bitmap.Config bitmapConfig = src.getConfig();
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // A mutable copy is needed because Canvas can only draw into a mutable bitmap.
        Bitmap bitmap = src.copy(bitmapConfig, true);
        // A scale of 0.5 turns a 64x80 marker into 32x40, truncating toward zero.
        if (scale != 1f) {
            // Scale marker to the proper size.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
                    (int) (bitmap.getHeight() * scale), true);
        }
        Paint backgroundPaint = new Paint();
        if (tintColor != 0) {
            // Utilize overlays/shades of marker color.
            ColorFilter filter = new LightingColorFilter(0, tintColor);
            backgroundPaint.setColorFilter(filter);
        }
        Canvas canvas = new Canvas(bitmap);
        // Draws the bitmap onto itself so the tint filter takes effect.
        canvas.drawBitmap(bitmap, 0, 0, backgroundPaint);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        // Create and set the text on the marker image.
        textPaint.setTextSize((int) (15 * scaleD));
        textPaint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
        Rect textBounds = new Rect();
        // The measured text bounds are used to centre the text.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int xPos, yPos;
        if (leftMarker) {
            // Center text horizontally and vertically.
            xPos = (int) ((bitmap.getWidth() - textBounds.width()) / 2.0);
            // For a 60x80 bitmap and 20x14 text, x = (60-20)/2 = 20 and the baseline y = (80+14)/2
            // = 47; the other branch gives 94/2.4 ≈ 39, which raises the text.
            yPos = (int) ((bitmap.getHeight() + textBounds.height()) / 2.0);
        } else {
            // Center text horizontally and move it slightly upward vertically.
            xPos = (int) ((bitmap.getWidth() - textBounds.width()) / 2.0);
            yPos = (int) ((bitmap.getHeight() + textBounds.height()) / 2.4);
        }
        canvas.drawText(text, xPos, yPos, textPaint);
        return bitmap;
    }

    public native void setTextureValue(float v1, float v2);

    public native void onChanged(float zoom);

    public native void setManutal(boolean manuToAuto);

    public native void addBubble(float lon, float lat, long i);

    public native void removeBubble(long i);

    public native void changeBubblePosition(float lon, float lat, long i);

    public native void drawFish(float[] mvp, int aMVPMatrix);

    public native void drawFishPoint(float[] mvp, int aMVPMatrix);

    public native void addNewLine(float lon, float lat);

    public native void drawLineNative(int aVertex, int aColor, float[] info, int aMVPMatrix);

    public synchronized native void reSetRenderThreadMemory();

    public synchronized native void reSetOtherThreadMemory();

    public native void addNewPoint(float lon, float lat, float len);

    public native void closeWaypoint();

    public native void drawTexture(float[] info, int aMVPMatrix);

    public native void drawMarker(float[] info, int aMVPMatrix);

    public native void reSetFishPointMemory(int old_view_size,int old_point_size);

    public synchronized native void changeTheMipMapRange(float range);

    /**
     * A colour-only program: the vertex stage multiplies aVertex by aMVPMatrix, and the per-vertex
     * aColor is interpolated and written out unchanged.
     */
    class MyShader {
        String vertexShader = "precision highp float;\n" +
                "        attribute vec3 aVertex;//顶点数组,三维坐标\n" +
                "        attribute vec4 aColor;//颜色数组,三维坐标\n" +
                "        uniform mat4 aMVPMatrix;//mvp矩阵\n" +
                "        varying vec4 color;//\n" +
                "        void main(){\n" +
                "            gl_Position = aMVPMatrix * vec4(aVertex, 1.0);\n" +
                "            color = aColor;\n" +
                "        }";
        String fragmentShader = "//有颜色 没有纹理\n" +
                "        precision highp float;\n" +
                "        varying vec4 color;//\n" +
                "        void main(){\n" +
                "            gl_FragColor = color;\n" +
                "        }";

        /**
         * Filled by create; GL returns -1 for a name it does not find in the linked program.
         */
        int aVertex;
        int aMVPMatrix;
        int program;
        int aColor;

        public void create() {
            int vertex = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
            int frag = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
            //添加source
            GLES20.glShaderSource(vertex, vertexShader);
            GLES20.glCompileShader(vertex);
            GLES20.glShaderSource(frag, fragmentShader);
            //编译
            GLES20.glCompileShader(frag);
            //创建program
            program = GLES20.glCreateProgram();
            //attach
            GLES20.glAttachShader(program, vertex);
            GLES20.glAttachShader(program, frag);
            //链接
            GLES20.glLinkProgram(program);
            //获取变量位置
            aVertex = GLES20.glGetAttribLocation(program, "aVertex");
            aMVPMatrix = GLES20.glGetUniformLocation(program, "aMVPMatrix");
            aColor = GLES20.glGetAttribLocation(program, "aColor");
        }
    }
}
