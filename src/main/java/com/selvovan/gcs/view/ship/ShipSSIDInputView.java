/*
 * An edit text that draws six rounded outline boxes across its width and paints each typed
 * character into its own box, on top of the normal text drawing. onTextChanged keeps a trimmed
 * copy of the text and the untrimmed length, then requests a redraw. When the untrimmed length
 * reaches exactly six, it hands the untrimmed text to the registered listener.
 */
package com.selvovan.gcs.view.ship;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 水下航行器 WIFI 名称输入View
 */
@SuppressLint("DrawAllocation")
public class ShipSSIDInputView extends AppCompatEditText {

    private final int SSID_SPACING = 30;
    private final int SSID_SIZE = 60;
    private final int SSID_LENGTH = 6;
    private int mWidth;
    private int mHeight;

    private Paint mSSIDPaint;
    private Paint mRectPaint;
    private RectF mRectF;
    private Context mContext;
    private OnInputFinishListener mOnInputFinishListener;
    private String text;
    private int mInputLength;


    public ShipSSIDInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSSIDPaint = new Paint();
        mSSIDPaint.setColor(Color.WHITE);
        mSSIDPaint.setStyle(Paint.Style.FILL);
        mSSIDPaint.setTextSize(SSID_SIZE);
        mSSIDPaint.setAntiAlias(true);

        mRectPaint = new Paint();
        mRectPaint.setColor(Color.WHITE);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = this.getWidth();
        mHeight = this.getHeight();

        // Box width shares the view width among six boxes after removing five gaps, e.g. width 600
        // gives (600 - 150) / 6 = 75, so box i starts at 105 * i.
        int rectWidth = (mWidth - SSID_SPACING * (SSID_LENGTH - 1)) / SSID_LENGTH;


        //画框
        for (int i = 0; i < SSID_LENGTH; i++) {

            int left = (rectWidth + SSID_SPACING) * i;
            int top = 2;
            int right = left + rectWidth;
            // Each box is inset 2 px from the top and bottom edges of the view.
            int bottom = mHeight - 2;
            mRectF = new RectF(left, top, right, bottom);

            canvas.drawRoundRect(mRectF, 10,  10 , mRectPaint);
        }

        // 输入长度含空白，而 text 已去掉首尾空白
        for (int i = 0; i < mInputLength && i < text.length(); i++) {
            // x is the centre of box i, e.g. rectWidth 75 and i = 1 gives 37 + 105 = 142; the
            // fixed -20 and +15 offsets then shift the glyph drawn at size 60.
            int pointx = rectWidth / 2 + (rectWidth + SSID_SPACING) * i;
            int pointy = mHeight / 2;
            canvas.drawText(text.substring(i, i + 1), pointx - 20, pointy + 15, mSSIDPaint);
        }
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        this.text = text.toString().trim();
        mInputLength = text.toString().length();
        invalidate();
        // Only exact equality fires, so typing a seventh character does not fire again, but
        // deleting back to six fires once more.
        if (mInputLength == SSID_LENGTH) {
            //输入完成
            if (mOnInputFinishListener != null) {
                mOnInputFinishListener.onInputFinish(text.toString());
            }
        }
    }

    /**
     * Returns the untrimmed length from the last text change, which is 0 until the text first
     * changes.
     */
    public int getmInputLength(){
        if (mInputLength!=0){
            return mInputLength;
        }
        return 0;
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        mOnInputFinishListener = onInputFinishListener;
    }

    public interface OnInputFinishListener {
        void onInputFinish(String text);
    }
}
