/*
 * Draws a slide-to-confirm control: a title, a grey description and a horizontal track with a
 * draggable centre icon, with cancel and OK images at the two ends. The view draws itself in
 * onDraw from bitmaps named in XML attributes. It sizes its text and gaps in proportion to the
 * screen width. onTouch moves the icon by the finger's horizontal offset. On release, a drag that
 * reaches the full distance either way calls the SlideListener, and a shorter drag is animated
 * back to the centre by two Handler runnables. onDraw and onTouch share the icon bounds,
 * mMaxDistance, mSlideDistance and mDrawStatus, and onTouch relies on values that onDraw has
 * already computed.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ScreenUtils;

public class SlideReturnView extends View implements View.OnTouchListener {

    private TextPaint mGrayTextPaint; // 灰色字体画笔

    private static final int IDEL = 1;
    private static final int CHANGE = 2;
    private static final int DEFAULT_TIME = 10;

    /**
     * IDEL draws the icon centred and refreshes its hit bounds; CHANGE draws it at mIconLeft +
     * mSlideDistance and keeps the bounds from the last idle draw.
     */
    private int mDrawStatus = IDEL;

    private int mStartX;
    /**
     * Signed horizontal icon offset in pixels, negative to the left, limited to ±mMaxDistance
     * while dragging.
     */
    private int mSlideDistance;
    private boolean mDragging;

    /**
     * Hit box of the centred icon, written only by an IDEL draw, so touches are always tested
     * against the centre position.
     */
    private int mIconLeft;
    private int mIconTop;
    private int mIconRight;
    private int mIconBottom;

    /**
     * new Handler() binds to the Looper of the thread that builds the view, so the reset runnables
     * run on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Moves the icon back toward the centre by 10 px every 10 ms after a partial left drag, e.g.
     * -45 goes to -35, -25, -15, -5, then 5, which is clamped to 0 and ends the loop.
     */
    private Runnable mLeftResetRunnable = new Runnable() {
        @Override
        public void run() {
            mSlideDistance += DEFAULT_TIME;
            if (mSlideDistance >= 0) {
                mSlideDistance = 0;
                mDrawStatus = IDEL;
            } else {
                mDrawStatus = CHANGE;
                mHandler.postDelayed(this, DEFAULT_TIME);
            }
            invalidate();
        }
    };

    /**
     * Mirror of the left reset for a partial right drag: it subtracts 10 px per step and stops at
     * 0.
     */
    private Runnable mRightResetRunnable = new Runnable() {
        @Override
        public void run() {
            mSlideDistance -= DEFAULT_TIME;
            if (mSlideDistance <= 0) {
                mSlideDistance = 0;
                mDrawStatus = IDEL;
            } else {
                mDrawStatus = CHANGE;
                mHandler.postDelayed(this, DEFAULT_TIME);
            }
            invalidate();
        }
    };
    /**
     * Half the track width minus half the icon width, set in onDraw, so it stays 0 until the view
     * has drawn once with all its bitmaps.
     */
    private int mMaxDistance;

    private SlideListener mListener;

    private Bitmap mBgBitmap;
    private Bitmap mRightOKBitmap;
    private Bitmap mLeftCancelBitmap;
    private Bitmap mIconBitmap;
    private Bitmap mLeftArrowBitmap;
    private Bitmap mRightArrowBitmap;
    private int mDistance_210;
    private int mDistance_65;
    private int mDistance_35;
    private int mYellowTextSize;
    private int mGrayTextSize;
    private String mYellowText;
    private String mGrayText;
    private Rect grayRect;
    private String mTitleTextColor;
    private Paint mYellowTextPaint;
    private Paint mBackPaint;
    private Paint mIconPaint;
    private Paint mRightArrowPaint;
    private Paint mLeftArrowPaint;
    private Paint mRightOKPaint;
    private Paint mLeftCancelPaint;

    public SlideReturnView(Context context) {
        this(context, null);
    }

    public SlideReturnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ScreenUtils mScreenUtils = new ScreenUtils(context);
        // Each size scales a fixed value by screenWidth / 1334, e.g. a 1080 px wide screen gives
        // 1080 / 1334 * 210 ≈ 170 px for mDistance_210.
        mDistance_210 = (int) (mScreenUtils.getScreenWidth() / 1334d * 210);
        mDistance_65 = (int) (mScreenUtils.getScreenWidth() / 1334d * 65);
        mDistance_35 = (int) (mScreenUtils.getScreenWidth() / 1334d * 35);
        mYellowTextSize = (int) (mScreenUtils.getScreenWidth() / 1334d * 28);
        mGrayTextSize = (int) (mScreenUtils.getScreenWidth() / 1334d * 26);

        mYellowText = context.getResources().getString(R.string.auto_return_yellow_text);
        mGrayText = context.getResources().getString(R.string.auto_return_gray_text);
        initPaint();
        grayRect = new Rect();
        // Attributes are read by index position in the styleable. The strings read here replace
        // the resource strings loaded above only when the attribute is present.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SlideReturnView);
        int iconResource = array.getResourceId(0, 0);
        int bgResource = array.getResourceId(1, 0);
        int arrowResource = array.getResourceId(3, 0);
        int leftArrowResource = array.getResourceId(2, 0);
        int okResource = array.getResourceId(5, 0);
        int cancelResource = array.getResourceId(4, 0);
        if (array.hasValue(7)) {
            mYellowText = array.getString(7);
        }
        if (array.hasValue(8)) {
            mGrayText = array.getString(8);
        }
        mTitleTextColor = array.getString(9);
        array.recycle();

        // Each drawable must be a BitmapDrawable, otherwise the cast throws; a missing attribute
        // leaves its bitmap null, and onDraw then draws nothing.
        if (iconResource != 0) {
            mIconBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), iconResource)).getBitmap();
        }
        if (bgResource != 0) {
            mBgBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), bgResource)).getBitmap();
        }
        if (arrowResource != 0) {
            mRightArrowBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), arrowResource)).getBitmap();
        }
        if (leftArrowResource != 0) {
            mLeftArrowBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), leftArrowResource)).getBitmap();
        }
        if (okResource != 0) {
            mRightOKBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), okResource)).getBitmap();
        }
        if (cancelResource != 0) {
            mLeftCancelBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), cancelResource)).getBitmap();
        }
        setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultWidth = 300;
        int defaultHeight = 100;
        // The fallback size is 600 × 140 px, and measureDimension adapts it to the parent's
        // constraint.
        setMeasuredDimension(measureDimension(defaultWidth * 2, widthMeasureSpec), measureDimension(defaultHeight + 40, heightMeasureSpec));
    }

    /**
     * EXACTLY takes the spec size, AT_MOST takes the smaller of the default and the spec, and
     * UNSPECIFIED keeps the default, e.g. wrap_content inside a 1080 px parent gives min(600,
     * 1080) = 600.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every branch returns true, so the view keeps getting the rest of any gesture that starts
        // on it, even one that began off the icon.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                int startY = (int) event.getY();
                // A press counts only strictly inside the icon box; stopping both reset runnables
                // keeps a running return animation from fighting the new drag.
                if (mStartX > mIconLeft && mStartX < mIconRight && startY > mIconTop && startY < mIconBottom) {
                    mHandler.removeCallbacks(mLeftResetRunnable);
                    mHandler.removeCallbacks(mRightResetRunnable);
                    mDrawStatus = CHANGE;
                    mDragging = true;
                } else {
                    mDragging = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrawStatus == CHANGE && mDragging) {
                    // Offset is measured from the press point and clamped to ±mMaxDistance.
                    mSlideDistance = (int) (event.getX() - mStartX);
                    if (mSlideDistance > mMaxDistance) {
                        mSlideDistance = mMaxDistance;
                    } else if (mSlideDistance < -mMaxDistance) {
                        mSlideDistance = -mMaxDistance;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDrawStatus = IDEL;
                mDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    return true;
                }
                mDragging = false;

                // Reaching exactly -mMaxDistance, which the clamp in ACTION_MOVE allows, counts as
                // a full cancel slide; any smaller left offset is animated back.
                if (mSlideDistance < 0) {
                    if (mSlideDistance > -mMaxDistance) {
                        mHandler.post(mLeftResetRunnable);
                    } else {
                        // With no listener the offset stays at its extreme, but the IDEL draw
                        // ignores it and shows the icon centred.
                        if (mListener != null) {
                            mListener.cancelReturnSlide();
                            mSlideDistance = 0;
                        }
                        mDrawStatus = IDEL;
                    }
                    return true;
                } else if (mSlideDistance > 0) {
                    // The same rule on the right: only an offset equal to mMaxDistance calls
                    // returnSlide.
                    if (mSlideDistance < mMaxDistance) {

                        mHandler.post(mRightResetRunnable);

                    } else {
                        mDrawStatus = IDEL;
                        if (mListener != null) {
                            mListener.returnSlide();
                            mSlideDistance = 0;
                        }
                    }
                    return true;

                }
                // Zero offset, meaning a press on the icon with no movement, just returns to idle.
                mDrawStatus = IDEL;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * None of the setters call invalidate, so a change shows at the next redraw.
     */
    public void setReTitle(String value) {
        mYellowText = value;
    }

    /**
     * onDraw passes tcolor to Color.parseColor, so it must be a colour string that method accepts,
     * such as "#RRGGBB", or drawing throws IllegalArgumentException.
     */
    public void setReTitleAndColor(String value, String tcolor) {
        mYellowText = value;
        mTitleTextColor = tcolor;
    }

    public void setReDesc(String value) {
        mGrayText = value;
    }

    public void setOkBitmap(Bitmap okBitmap) {
        mRightOKBitmap = okBitmap;
    }

    public void setRightArrowBitmap(Bitmap arrowBitmap) {
        mRightArrowBitmap = arrowBitmap;
    }

    private void initPaint() {
        mYellowTextPaint = new Paint();
        mYellowTextPaint.setTextSize(mYellowTextSize);
        mYellowTextPaint.setAntiAlias(true);
        mYellowTextPaint.setStyle(Paint.Style.FILL);

        mGrayTextPaint = new TextPaint();
        mGrayTextPaint.setAntiAlias(true);
        mGrayTextPaint.setTextSize(mGrayTextSize);
        mGrayTextPaint.setStyle(Paint.Style.FILL);
        mGrayTextPaint.setColor(Color.parseColor("#c2c2c2"));

        mBackPaint = new Paint();
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.FILL);

        mIconPaint = new Paint();
        mIconPaint.setAntiAlias(true);
        mIconPaint.setStyle(Paint.Style.FILL);

        mRightArrowPaint = new Paint();
        mRightArrowPaint.setAntiAlias(true);
        mRightArrowPaint.setStyle(Paint.Style.FILL);

        mLeftArrowPaint = new Paint();
        mLeftArrowPaint.setAntiAlias(true);
        mLeftArrowPaint.setStyle(Paint.Style.FILL);

        mRightOKPaint = new Paint();
        mRightOKPaint.setAntiAlias(true);
        mRightOKPaint.setStyle(Paint.Style.FILL);

        mLeftCancelPaint = new Paint();
        mLeftCancelPaint.setAntiAlias(true);
        mLeftCancelPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view built without the image attributes (e.g. in code) has no bitmaps to draw.
        if (mBgBitmap == null || mIconBitmap == null || mRightArrowBitmap == null || mRightOKBitmap == null
                || mLeftArrowBitmap == null || mLeftCancelBitmap == null) {
            return;
        }

        int viewWidth = getWidth();
        int bgWidth = mBgBitmap.getWidth();
        int bgHeight = mBgBitmap.getHeight();

        int iconWidth = mIconBitmap.getWidth();

        // E.g. a 400 px track and an 80 px icon give 200 - 40 = 160 px of travel each way, which
        // brings the icon's edge to the track's edge.
        mMaxDistance = bgWidth / 2 - iconWidth / 2;

        int arrowHeight = mRightArrowBitmap.getHeight();
        int okWidth = mRightOKBitmap.getWidth();
        int okHeight = mRightOKBitmap.getHeight();
        int leftArrowWidth = mLeftArrowBitmap.getWidth();
        int leftArrowHeight = mLeftArrowBitmap.getHeight();
        int cancelWidth = mLeftCancelBitmap.getWidth();


        RectF yellowRect = new RectF(0, mDistance_210, viewWidth, mDistance_210 + mYellowTextSize);
        // A fully transparent fill leaves the canvas unchanged.
        mYellowTextPaint.setColor(Color.parseColor("#00000000"));
        canvas.drawRect(yellowRect, mYellowTextPaint);
        // Without a title colour the title takes the grey of the description.
        mYellowTextPaint.setColor(Color.parseColor(mTitleTextColor != null ? mTitleTextColor : "#c2c2c2"));
        Paint.FontMetricsInt fontMetricsInt = mYellowTextPaint.getFontMetricsInt();
        // Centres the text vertically in yellowRect, e.g. a rect from 210 to 238 with font top -30
        // and bottom 8 gives (448 - 8 + 30) / 2 = 235 as the baseline.
        int baseline = (int) ((yellowRect.bottom + yellowRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
        mYellowTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mYellowText, yellowRect.centerX(), baseline, mYellowTextPaint);


        int grayTextTop = mDistance_210 + mYellowTextSize + mDistance_35;
        int grayTextBottom = mDistance_210 + mYellowTextSize + mDistance_35 + mGrayTextSize;
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4, getResources().getDisplayMetrics());
        // Any description with a line break reserves exactly one extra line of height (text size
        // plus 4 sp), whatever the number of breaks.
        if (mGrayText.contains("\n")) {
            Log.e("haha", "onDraw: contains");
            grayRect.top = grayTextTop;
            grayRect.right = viewWidth;
            grayRect.bottom = grayTextBottom + mGrayTextSize + height;
            grayRect.left = 0;
        } else {
            Log.e("haha", "onDraw: not");
            grayRect.top = grayTextTop;
            grayRect.right = viewWidth;
            grayRect.bottom = grayTextBottom;
            grayRect.left = 0;
        }


        // The layout wraps at the full view width; translating to the rect's horizontal middle
        // together with a centre-aligned paint places the lines around that x.
        StaticLayout grayStaticLayout = new StaticLayout(mGrayText, mGrayTextPaint, grayRect.width(),
                Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, true);
        canvas.save();
        mGrayTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.translate((grayRect.left + grayRect.right) / 2, grayRect.top);
        grayStaticLayout.draw(canvas);
        canvas.restore();

        // The track starts mDistance_65 below the description, pushed down by the same extra line
        // that grayRect got, so the two stay aligned.
        int calculateHeight = grayTextBottom + mDistance_65;
        if (mGrayText.contains("\n")) {
            calculateHeight = calculateHeight + mGrayTextSize + height;
        }

        // The track is centred horizontally; the right arrow starts mDistance_35 past the icon's
        // right edge, and the OK image sits flush with the track's right end.
        canvas.drawBitmap(mBgBitmap, (viewWidth - bgWidth) / 2, calculateHeight, mBackPaint);
        canvas.drawBitmap(mRightArrowBitmap, (viewWidth + iconWidth) / 2 + mDistance_35, calculateHeight + (bgHeight - arrowHeight) / 2, mRightArrowPaint);
        // The cancel icon's vertical centring uses its width as its height, which centres exactly
        // only for square images.
        canvas.drawBitmap(mRightOKBitmap, (viewWidth + bgWidth) / 2 - okWidth, calculateHeight + (bgHeight - okHeight) / 2, mRightOKPaint);
        canvas.drawBitmap(mLeftCancelBitmap, (viewWidth - bgWidth) / 2, calculateHeight + (bgHeight - cancelWidth) / 2, mLeftCancelPaint);

        switch (mDrawStatus) {
            case IDEL:
                mIconLeft = (viewWidth - iconWidth) / 2;
                // The box uses the icon's width for its height as well, so it is square.
                mIconTop = calculateHeight + (bgHeight - iconWidth) / 2;
                mIconRight = mIconLeft + iconWidth;
                mIconBottom = mIconTop + iconWidth;
                canvas.drawBitmap(mIconBitmap, mIconLeft, mIconTop, mIconPaint);

                break;
            case CHANGE:
                canvas.drawBitmap(mIconBitmap, mIconLeft + mSlideDistance, mIconTop, mIconPaint);
                break;
        }
        // Drawn last, the left arrow ends mDistance_35 before the idle icon's left edge; it does
        // not move with the drag.
        canvas.drawBitmap(mLeftArrowBitmap, mIconLeft - leftArrowWidth - mDistance_35, calculateHeight + (bgHeight - leftArrowHeight) / 2, mLeftArrowPaint);
    }

    public void setSlideListener(SlideListener slideListener) {
        mListener = slideListener;
    }

    /**
     * cancelReturnSlide fires on a full left slide and returnSlide on a full right slide, each on
     * finger release.
     */
    public interface SlideListener {

        void cancelReturnSlide();

        void returnSlide();
    }
}
