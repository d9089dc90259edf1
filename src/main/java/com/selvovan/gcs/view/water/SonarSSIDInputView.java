/*
 * An EditText that draws its own six-box code entry instead of showing plain text. On every change
 * it stores the trimmed text and its length, requests a redraw and, once the trimmed length is
 * six, hands the text to the listener. onDraw then paints a light background, six rounded boxes
 * spread across the width, and one character per box for each stored character.
 */
package com.selvovan.gcs.view.water;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("DrawAllocation")
public class SonarSSIDInputView extends EditText{

    private final int SSID_SPACING = 30;
    private final int SSID_SIZE = 60;
    private final int SSID_LENGTH = 6;
    private Context mContext;
    private Paint mSSIDPaint;
    private Paint mRectPaint;
    private RectF mRectF;
    private int mWidth;
    private int mHeight;
    private String text;

    private int mInputLength;

    private OnInputFinishListener mOnInputFinishListener;

    public SonarSSIDInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSSIDPaint = new Paint();
        mSSIDPaint.setColor(Color.BLACK);
        mSSIDPaint.setStyle(Paint.Style.FILL);
        mSSIDPaint.setTextSize(SSID_SIZE);
        mSSIDPaint.setAntiAlias(true);

        mRectPaint = new Paint();
        mRectPaint.setColor(Color.parseColor("#f0f0f0"));
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        mHeight = getHeight();

        Paint p = new Paint();
        p.setColor(Color.parseColor("#f6f6f6"));
        canvas.drawRect(0, 0, mWidth, mHeight, p);

        // Box width leaves five 30 px gaps between six boxes; with a width of 630, (630 - 150) / 6
        // = 80, so box i spans i*110 to i*110+80.
        int w = (mWidth - SSID_SPACING * (SSID_LENGTH - 1))/SSID_LENGTH;
        for(int i = 0; i < SSID_LENGTH; i ++){
            // The 2 px inset top and bottom keeps the rounded boxes off the view's edges.
            mRectF = new RectF(i*(w + SSID_SPACING), 2, i*(w + SSID_SPACING) + w, mHeight - 2);
            canvas.drawRoundRect(mRectF, 10, 10, mRectPaint);
        }

        // mInputLength is zero until onTextChanged has also set text, so text is not read while
        // still null.
        for(int i = 0; i < mInputLength; i ++){
            // Fixed pixel offsets roughly centre the 60 px glyph; with w = 80 the second character
            // is drawn at x = 110 + 40 - 20 = 130.
            int x = i * (w + SSID_SPACING) + w/2 - 20;
            int y = mHeight /  2 + 15;
            canvas.drawText(text.substring(i, i + 1), x, y, mSSIDPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        this.text = text.toString().trim();
        mInputLength = this.text.length();
        invalidate();

        // The count uses the trimmed text, but the listener receives the untrimmed text, and it
        // fires on every change that leaves six trimmed characters.
        if(mInputLength == 6 && mOnInputFinishListener != null){
            mOnInputFinishListener.onInputFinish(text.toString());
        }
    }

    public int getmInputLength(){
        // Both branches give mInputLength, so this is the trimmed length, 0 before any input.
        return mInputLength != 0 ? mInputLength : 0;
    }

    public interface OnInputFinishListener{
        void onInputFinish(String text);
    }

    public void setOnInputFinishListener(OnInputFinishListener listener){
        mOnInputFinishListener = listener;
    }
}
