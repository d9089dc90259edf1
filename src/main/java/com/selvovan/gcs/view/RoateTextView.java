/*
 * Draws a string one character at a time, squeezing the characters horizontally and fading them
 * according to where the view sits relative to the middle set by setLength. setDrawText supplies
 * the characters, and onLayout sets the half sizes and the base text size that onDraw uses, so
 * both must come before a draw. setPaintBlue makes the first character of the next draw blue,
 * after which the paint returns to white.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoateTextView extends RelativeLayout {
	String wholeText;
	char[] chars;
	Paint mPaint = null;
	float startX;
	float startY;
	float wholeTextWidth;
	float RightEAGE = 0;
	float MIDDLE = 0;

	public RoateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initpiant();
	}

	private void initpiant() {
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setStrokeWidth(4);
		mPaint.setAntiAlias(true);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float textSize;

		startX = this.getX() + (getWidth() / 2);
		// Each character gets a cell of width / max(6, length); for example, 300 px with 10
		// characters gives 30.
		if (chars.length > 6) {
			textSize = getWidth() / chars.length;
		} else {
			textSize = getWidth() / 6;
		}
		// Left start that centres the whole row of cells on halfWidth.
		float filStartWidth = halfWidth - ((float) chars.length * textSize) / 2;


		for (int i = 0; i < chars.length; i++) {
			String tempString = String.valueOf(chars[i]);
			// horizontal squeeze factor depending on the view's position relative to the middle
			float cosX = 0;
			if (startX <= MIDDLE) {
				// cosX rises linearly from 0.25 at position 0 to 1.0 at MIDDLE, then falls back
				// toward 0.25 as startX nears twice MIDDLE.
				cosX = 0.25f + startX * 0.75f / MIDDLE;
			} else if (startX > MIDDLE && startX <= RightEAGE) {
				cosX = 1.0f - (startX - MIDDLE) * 0.75f / MIDDLE;
			}

			mPaint.setTextScaleX(cosX - 0.05f);
			if (chars.length > 0) {
				float offset = (textSize * (1 - cosX) * (chars.length + 1) / 2 + filStartWidth) + i * textSize
						- i * textSize * (1 - cosX);
				float y = halfHeight + textSize / 2;
				// With cosX 1 this gives 260 + 160 + 40 = 460, capped to 255; with cosX 0.5 it
				// gives 16 + 40 + 40 = 96.
				int alpha = (int) (260 * cosX * cosX * cosX * cosX) + (int) (160 * cosX * cosX) + 40;
				alpha = alpha > 255 ? 255 : alpha;
				mPaint.setAlpha(alpha);
				canvas.drawText(tempString, offset, y, mPaint);
				if (mPaint.getColor() == Color.BLUE) {
					mPaint.setColor(Color.WHITE);
				}

			}

		}
	}

	float halfWidth = 0;
	int halfHeight = 0;
	boolean isFirstDraw = true;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (isFirstDraw) {
			halfWidth = getWidth() / 2;
			halfHeight = getHeight() / 2;
			mPaint.setTextSize(halfWidth / (float) 2.5);
		}
	}

	public void setDrawText(String text) {
		wholeText = text;
		invalidate();
		chars = wholeText.toCharArray();
	}

	/**
	 * MIDDLE is half of length and RightEAGE its last position; onDraw compares the view's centre
	 * x against both.
	 */
	public void setLength(float length) {
		RightEAGE = length - 1;
		MIDDLE = length / 2f;

	}

	public void setPaintBlue() {
		mPaint.setColor(Color.BLUE);
		invalidate();
	}
}
