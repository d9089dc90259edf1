package com.selvovan.gcs.poly;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Map marker icons with a label: the marker image, tinted with the given colour unless it is 0,
 * with the text drawn over it, centred horizontally and at textY (a fraction of the image height)
 * vertically.
 */
public class MarkerWithText {

    public static Bitmap drawTextToBitmap(Context context, int resId, int color, String text, float textY) {
        return drawTextToBitmap(context, resId, color, text, false, false, textY);
    }

    /**
     * @param bold   bold label
     * @param shadow label with a dark shadow, readable on any map
     */
    public static Bitmap drawTextToBitmap(Context context, int resId, int color, String text,
                                          boolean bold, boolean shadow, float textY) {
        float scale = context.getResources().getDisplayMetrics().density;
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
        if (source == null) {
            int side = (int) (32 * scale);
            source = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        if (color != 0) {
            Paint tint = new Paint();
            tint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, tint);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(bitmap.getHeight() / 3f);
        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (shadow) {
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = (bitmap.getWidth() - bounds.width()) / 2f - bounds.left;
        float y = bitmap.getHeight() * textY + bounds.height() / 2f - bounds.bottom;
        canvas.drawText(text, x, y, paint);
        return bitmap;
    }
}
