/*
 * Stand-in for com.lidong.pdf (android_pdf, not served): may draw over each shown page.
 */
package com.lidong.pdf.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
