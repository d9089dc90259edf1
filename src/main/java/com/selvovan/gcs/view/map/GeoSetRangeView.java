/*
 * A vertical slider drawn at the right edge of the view lets the user drag a cursor along a bar to
 * pick a range from 0 to 50 m. onLayout sizes the bar from the view height and places the upper
 * bitmap segment, the lower blue segment and the cursor. onDraw paints these together with the end
 * labels and the current value. onTouch moves the cursor only while a press began near it, and on
 * release it reports the value to the listener. The field present keeps the cursor's fraction so
 * that a later layout restores the same value.
 */
package com.selvovan.gcs.view.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.show.L;

import java.text.DecimalFormat;

public class GeoSetRangeView extends View implements View.OnTouchListener {

    /**
     * One decimal and at least one integer digit, so 12.345 becomes "12.3" and 0.04 becomes "0.0".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.0");
    private Paint cursorPaint = null;
    private Paint textPaint = null;
    private float paddingVertical = 0.0f;
    private float paddingHori = 0.0f;
    private float wholeWidth, wholeHeight;
    private float cursorPosition = 0.0f;
    private float present = 1.0f; //cursor position as a fraction of the content height
    private float cursorWidth = 0f,cursorHeight=0f;
    private float contentWidth=0f,contentHeight=0f;
    private Bitmap  tailBp=null;
    private Paint upPaint=null;
    private Paint downPaint=null;
    private RectF upRectf=null;
    private RectF downRectf=null;
    private Bitmap upBp;
    private RectF contentRect;

    public GeoSetRangeView(Context context) {
        super(context);
        init();
    }

    public GeoSetRangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Paints and bitmaps are created once here and reused on every draw, and textPaint doubles as
     * the white fill of the bar background.
     */
    public void init() {
        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        upPaint = new Paint();
        upPaint.setAntiAlias(true);
        downPaint = new Paint();
        downPaint.setColor(Color.argb(255,0,0,160));
        textPaint = new Paint();
        textPaint.setTextSize(35.0f);
        textPaint.setColor(Color.WHITE);
        tailBp = BitmapFactory.decodeResource(getResources(), R.mipmap.anniu);
        upBp=BitmapFactory.decodeResource(getResources(),R.mipmap.color);
        setOnTouchListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        L.w("lzqRange","onlayout");
        wholeHeight = bottom - top;
        wholeWidth = right - left;

        // Every size follows from the height, for example 600 px gives padding 60, content 480,
        // bar width 40, horizontal padding 15, cursor 70 by 35.
        paddingVertical = wholeHeight * 0.1f;
        contentHeight = wholeHeight - paddingVertical * 2.0f;
        contentWidth = contentHeight/12f;
        paddingHori =  paddingVertical/4f;

        cursorWidth = contentWidth+paddingHori*2 ;
        cursorHeight = cursorWidth/2;

        contentRect = new RectF(wholeWidth - contentWidth-paddingHori, paddingVertical,
                wholeWidth  - paddingHori,wholeHeight - paddingVertical);

        // upRectf is null only on the first layout, which parks the cursor at the bar bottom (50
        // m) and gives the blue segment zero height.
        if (upRectf == null) {
            upRectf = new RectF(wholeWidth - contentWidth-paddingHori, paddingVertical,
                    wholeWidth  - paddingHori,wholeHeight - paddingVertical);

            downRectf = new RectF(wholeWidth - contentWidth-paddingHori, wholeHeight - paddingVertical,
                    wholeWidth  - paddingHori, wholeHeight - paddingVertical);

            cursorPosition = upRectf.bottom;
            cursorRectf = new RectF(wholeWidth - cursorWidth, wholeHeight - paddingVertical -cursorHeight/2,
                    wholeWidth, wholeHeight - paddingVertical+cursorHeight/2);
            L.w("lzqRange","1111");
        } else {
            // Later layouts rebuild the rects from present, so a size change keeps the chosen
            // value, for example present 0.5 with height 600 gives 60 + 240 = 300.
            cursorPosition = paddingVertical + contentHeight*present;
            upRectf.bottom = cursorPosition;
            upRectf.left=wholeWidth - contentWidth-paddingHori;
            upRectf.top=paddingVertical;
            upRectf.right=wholeWidth - paddingHori;
            downRectf.top = cursorPosition;
            downRectf.left = wholeWidth - contentWidth-paddingHori;
            downRectf.right=wholeWidth  - paddingHori;
            downRectf.bottom=wholeHeight - paddingVertical;

            cursorRectf.left=wholeWidth - cursorWidth;
            cursorRectf.right=wholeWidth;
            cursorRectf.top=cursorPosition - cursorHeight/2;
            cursorRectf.bottom=cursorPosition + cursorHeight/2;
            L.w("lzqRange","22222");
        }
    }

    private RectF cursorRectf;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(contentRect,textPaint);//边框背景

        canvas.drawBitmap(upBp, null, upRectf, upPaint);
        canvas.drawRect(downRectf, downPaint);//蓝色部分

        float r0=textPaint.measureText("0m");
        float r50=textPaint.measureText("50m");
        // Each label is centred over the bar by shifting it left by half the difference between
        // the text width and the bar width.
        canvas.drawText("0m",contentRect.left-(r0-upRectf.width())/2,contentRect.top-15,textPaint);
        canvas.drawText("50m",contentRect.left-(r50-upRectf.width())/2,contentRect.bottom+textPaint.getTextSize()+4,textPaint);

        // The value is linear in the cursor's offset from the bar top, for example a cursor at 300
        // with top 60 and content 480 gives 240 / 480 × 50 = 25.0, shown as "25.0m".
        float range = (cursorPosition-contentRect.top) / (contentHeight)*50.0f;//直接通过位置转换为range
        String rangeString = decimalFormat.format(range)+"m";
        canvas.drawBitmap(tailBp,null,cursorRectf,cursorPaint);//cursor

        // The width of "00.0m" fixes where the value label starts, and adding half the text size
        // to the baseline roughly centres it on the cursor.
        float textSpace=textPaint.measureText("00.0m");
        canvas.drawText(rangeString,contentRect.left-15-textSpace,cursorPosition+textPaint.getTextSize()/2,textPaint);//cursor处范围
    }

    boolean focusOnCursor = false;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                // A 35 px margin around the cursor makes it easier to grab, and a press outside it
                // returns false so the gesture is not handled here.
                RectF bigRectF=new RectF(cursorRectf.left - 35, cursorRectf.top - 35, cursorRectf.right + 35,
                        cursorRectf.bottom + 35);
                focusOnCursor = bigRectF.contains(x, y);//如果cursor被按
                if (!focusOnCursor) {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();

                if (focusOnCursor) {
                    // The finger position is clamped to the bar ends, and the cursor, both
                    // segments and present are moved together so that drawing and later layouts
                    // agree.
                    cursorPosition = y;
                    if (cursorPosition < paddingVertical) {
                        cursorPosition = paddingVertical;
                    } else if (cursorPosition > wholeHeight - paddingVertical) {
                        cursorPosition = wholeHeight - paddingVertical;
                    }
                    cursorRectf.top=cursorPosition - cursorHeight/2;
                    cursorRectf.bottom=cursorPosition + cursorHeight/2;
                    upRectf.bottom = cursorPosition;
                    downRectf.top = cursorPosition;

                    present = (cursorPosition - paddingVertical) / contentHeight;
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                focusOnCursor = false;
                // The same formula as onDraw gives a value between 0 and 50, which is sent only on
                // release and not during the drag.
                float r = (cursorPosition-contentRect.top) / (contentHeight)*50.0f;
                if (geoSetRangeListener != null) {
                    geoSetRangeListener.setRange(r);
                }
                break;
            }
        }
        return true;
    }

    /**
     * Receives the chosen range in metres, from 0 at the top to 50 at the bottom.
     */
    public interface GeoSetRangeListener {
        void setRange(float r);
    }

    /**
     * It may be left null, in which case releases are not reported.
     */
    public GeoSetRangeListener geoSetRangeListener;

    public void setGeoSetRangeListener(GeoSetRangeListener geoSetRangeListener) {
        this.geoSetRangeListener = geoSetRangeListener;
    }
}
