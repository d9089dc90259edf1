/*
 * Draws a slide-to-confirm control: two centred caption lines above a background track, with a
 * draggable icon in the middle and an arrow and an end image on each side. onDraw lays everything
 * out from the view width and the bitmap sizes, records the icon's resting bounds while idle, and
 * derives the largest slide offset. onTouch starts a drag only when the press lands inside those
 * bounds and moves the icon by the finger's horizontal offset. A release at the full right or full
 * left offset notifies the listener, and any shorter release animates the icon back to the centre
 * through Handler callbacks.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ScreenUtils;

/**
 * Acts as its own touch listener, registered at the end of the constructor.
 */
public class RayOutsideWateriew extends View implements View.OnTouchListener {

    /**
     * Icon offset from its resting spot in pixels, positive to the right; onTouch clamps it to
     * plus or minus mMaxDistance.
     */
    private int mSlideDistance;
    /**
     * Recomputed on every onDraw and zero before the first draw.
     */
    private int mMaxDistance;
    /**
     * X of the press; the slide offset is measured from here, not from where the icon was drawn.
     */
    private int mStartX;
    /**
     * True only for a gesture that began inside the icon bounds; move and up events of any other
     * gesture are ignored.
     */
    private boolean mDragging;

    private Paint mIconPaint;
    private Paint mBackPaint;
    private Paint mRightArrowPaint;
    private Paint mLeftArrowPaint;
    private Paint mRightOKPaint;
    private Paint mLeftCancelPaint;
    private Paint mYellowTextPaint;
    private Paint mGrayTextPaint;

    private String mYellowText;
    private String mGrayText;

    private Bitmap mIconBitmap;
    private Bitmap mBgBitmap;
    private Bitmap mRightArrowBitmap;
    private Bitmap mLeftArrowBitmap;
    private Bitmap mRightOKBitmap;
    private Bitmap mLeftCancelBitmap;

    /**
     * Resting icon bounds, refreshed by onDraw only in IDLE. They stay zero until the first draw,
     * so the hit test in onTouch cannot pass before then.
     */
    private int mIconLeft;
    private int mIconTop;
    private int mIconRight;
    private int mIconBottom;

    /**
     * Vertical gaps and text sizes in pixels, all derived in the constructor from the screen
     * width.
     */
    private int mDistance_210;
    private int mDistance_65;
    private int mDistance_35;
    private int mYellowTextSize;
    private int mGrayTextSize;

    private SlideListener mListener;

    /**
     * IDLE draws the icon centred and refreshes its bounds; CHANGE draws it at the stored bounds
     * shifted by mSlideDistance.
     */
    private static final int IDLE = 1;
    private static final int CHANGE = 2;
    private int mDrawStatus = IDLE;

    /**
     * Serves as both the reset step in pixels and the delay between steps in milliseconds, so the
     * icon returns at about one pixel per millisecond.
     */
    private static final int DEFAULT_TIME = 10;
    /**
     * Created with no looper argument, so it belongs to the thread that builds the view; both
     * reset runnables run through it.
     */
    private Handler mHandler = new Handler();

    public RayOutsideWateriew(Context context) {
        this(context, null);
    }

    public RayOutsideWateriew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ScreenUtils screenUtils = new ScreenUtils(context);
        // Each size is screen width / 1334 times a base value; on a 1080-pixel-wide screen the 65
        // gap becomes (int)(0.8096 * 65) = 52.
        mDistance_210 = (int) (screenUtils.getScreenWidth()/1334.*150);
        mDistance_65 = (int) (screenUtils.getScreenWidth()/1334.*65);
        mDistance_35 = (int) (screenUtils.getScreenWidth()/1334.*35);
        mYellowTextSize = (int) (screenUtils.getScreenWidth()/1334. * 28);
        mGrayTextSize = (int) (screenUtils.getScreenWidth()/1334. * 26);

        mYellowText = context.getResources().getString(R.string.ray_outside_water_title);
        mGrayText = context.getResources().getString(R.string.ray_outside_water_text);

        // Must come after the sizes above, because initPaint copies mYellowTextSize and
        // mGrayTextSize into the text paints.
        initPaint();

        // attribute indices within R.styleable.SlideReturnView
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideReturnView);
        int iconResId = typedArray.getResourceId(0, 0);
        int bgResId = typedArray.getResourceId(1, 0);
        int rightArrowResId = typedArray.getResourceId(3, 0);
        int leftArrowResId = typedArray.getResourceId(2, 0);
        int rightOKResId = typedArray.getResourceId(5, 0);
        int leftCancelResId = typedArray.getResourceId(4, 0);
        typedArray.recycle();
        // onDraw draws nothing unless all six attributes are supplied. Each must also resolve to a
        // BitmapDrawable, or the cast throws.
        if(iconResId != 0){
            mIconBitmap = ((BitmapDrawable)ContextCompat.getDrawable(getContext(), iconResId)).getBitmap();
        }
        if(bgResId != 0){
            mBgBitmap = ((BitmapDrawable)ContextCompat.getDrawable(getContext(), bgResId)).getBitmap();
        }
        if(rightArrowResId != 0){
            mRightArrowBitmap = ((BitmapDrawable)ContextCompat.getDrawable(getContext(), rightArrowResId)).getBitmap();
        }
        if(leftArrowResId != 0){
            mLeftArrowBitmap = ((BitmapDrawable)ContextCompat.getDrawable(getContext(), leftArrowResId)).getBitmap();
        }
        if(rightOKResId != 0){
            mRightOKBitmap = ((BitmapDrawable)ContextCompat.getDrawable(getContext(), rightOKResId)).getBitmap();
        }
        if(leftCancelResId != 0){
            mLeftCancelBitmap = ((BitmapDrawable)ContextCompat.getDrawable(getContext(), leftCancelResId)).getBitmap();
        }

        setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Defaults to 600 by 140 pixels unless the parent fixes or limits the size.
        setMeasuredDimension(measureDimension(600, widthMeasureSpec),
                measureDimension(140, heightMeasureSpec));
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST the smaller of the default and the limit (a default
     * of 600 under a limit of 400 gives 400), and UNSPECIFIED the default.
     */
    public int measureDimension(int defaultSize, int measureSpec)
    {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY)
        {
            result = specSize;
        }
        else if (specMode == MeasureSpec.AT_MOST)
        {
            result = Math.min(defaultSize, specSize);
        }
        else
        {
            result = defaultSize;
        }

        return result;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                int startY = (int) event.getY();
                // The hit test uses the resting bounds, even while a reset animation has the icon
                // drawn elsewhere.
                if(mStartX > mIconLeft && mStartX < mIconRight &&
                        startY > mIconTop && startY < mIconBottom){
                    // Stops any running reset so that it cannot keep moving the icon while the
                    // user holds it.
                    mHandler.removeCallbacks(mLeftResetRunnable);
                    mHandler.removeCallbacks(mRightResetRunnable);
                    mDrawStatus = CHANGE;
                    mDragging = true;
                }else {
                    mDragging = false;
                    // Returning true still claims the gesture, so its later events arrive here and
                    // are skipped through mDragging.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(mDrawStatus == CHANGE && mDragging){
                    // For example, with mMaxDistance 160 a finger 250 px right of the press gives
                    // 160, and 250 px left gives -160.
                    mSlideDistance = (int) (event.getX() - mStartX);
                    if(mSlideDistance > mMaxDistance){
                        mSlideDistance = mMaxDistance;
                        invalidate();
                        return true;
                    }else if(mSlideDistance < -mMaxDistance){
                        mSlideDistance = -mMaxDistance;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that never grabbed the icon ends with no change of state.
                if(!mDragging){
                    return true;
                }
                mDragging = false;
                // After clamping, only an offset of exactly -mMaxDistance counts as a full left
                // slide and only +mMaxDistance as a full right slide. Anything shorter is animated
                // back to zero.
                if(mSlideDistance < 0){
                    if(mSlideDistance > -mMaxDistance){
                        mHandler.post(mLeftResetRunnable);
                    }else {
                        if(mListener != null){
                            mListener.cancelReturnSlide();
                            mSlideDistance = 0;
                        }
                        mDrawStatus = IDLE;
                    }
                }else if(mSlideDistance > 0) {
                    if(mSlideDistance < mMaxDistance){
                        mHandler.post(mRightResetRunnable);
                    }else {
                        mDrawStatus = IDLE;
                        if(mListener != null){
                            mListener.returnSlide();
                            mSlideDistance = 0;
                        }
                    }
                }else {
                    // A release with no movement returns to IDLE, so the next draw recentres the
                    // icon and refreshes its bounds.
                    mDrawStatus = IDLE;
                    break;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // mSlideDistance is left as it is, but IDLE draws ignore it.
                mDrawStatus = IDLE;
                mDragging = false;
                break;
        }
        return true;
    }

    /**
     * Steps a negative offset toward zero every DEFAULT_TIME ms: from -25 it goes to -15, then -5,
     * then snaps to 0 and IDLE, which stops the reposting.
     */
    private Runnable mLeftResetRunnable = new Runnable() {
        @Override
        public void run() {
            mSlideDistance += DEFAULT_TIME;
            if (mSlideDistance >= 0) {
                mSlideDistance = 0;
                mDrawStatus = IDLE;
            } else {
                mDrawStatus = CHANGE;
                mHandler.postDelayed(this, DEFAULT_TIME);
            }
            invalidate();
        }
    };

    /**
     * Mirror of the left reset for a positive offset: from 25 it goes to 15, then 5, then 0 and
     * IDLE.
     */
    private Runnable mRightResetRunnable = new Runnable() {
        @Override
        public void run() {
            mSlideDistance -= DEFAULT_TIME;
            if (mSlideDistance <= 0) {
                mSlideDistance = 0;
                mDrawStatus = IDLE;
            } else {
                mDrawStatus = CHANGE;
                mHandler.postDelayed(this, DEFAULT_TIME);
            }
            invalidate();
        }
    };

    /**
     * Text colours and alignment are not set here; onDraw sets them on every frame.
     */
    private void initPaint(){
        mYellowTextPaint = new Paint();
        mYellowTextPaint.setTextSize(mYellowTextSize);
        mYellowTextPaint.setAntiAlias(true);
        mYellowTextPaint.setStyle(Paint.Style.FILL);

        mGrayTextPaint = new Paint();
        mGrayTextPaint.setTextSize(mGrayTextSize);
        mGrayTextPaint.setAntiAlias(true);
        mGrayTextPaint.setStyle(Paint.Style.FILL);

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

        int allWidth = getWidth();
        int bgBitmapWidth = mBgBitmap.getWidth();
        int bgBitmapHeight = mBgBitmap.getHeight();
        int iconBitmapWidth = mIconBitmap.getWidth();
        // For example, a 400-wide track and an 80-wide icon give 200 - 40 = 160, which puts the
        // icon's edge on the track's edge at full slide.
        mMaxDistance = bgBitmapWidth/2 - iconBitmapWidth/2;
        int rightArrowBitmapHeight = mRightArrowBitmap.getHeight();
        int rightOKBitmapWidth = mRightOKBitmap.getWidth();
        int rightOKBitmapHeight = mRightOKBitmap.getHeight();
        int leftArrowBitmapWidth = mLeftArrowBitmap.getWidth();
        int leftArrowBitmapHeight = mLeftArrowBitmap.getHeight();
        int leftCancelBitmapWidth = mLeftCancelBitmap.getWidth();

        // The first caption band starts mDistance_210 below the top and is one yellow text size
        // tall.
        RectF rect = new RectF(0, mDistance_210, allWidth, mDistance_210 + mYellowTextSize);
        mYellowTextPaint.setColor(Color.parseColor("#00000000"));
        canvas.drawRect(rect, mYellowTextPaint);
        mYellowTextPaint.setColor(Color.parseColor("#c2c2c2"));
        Paint.FontMetricsInt fontMetrics = mYellowTextPaint.getFontMetricsInt();
        // Centres the text vertically in the band: with the band from 150 to 178 and font metrics
        // top -30 and bottom 8, (328 - 8 + 30) / 2 = 175.
        int baseline = (int) ((rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2);
        mYellowTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mYellowText, rect.centerX(), baseline, mYellowTextPaint);

        // The second band sits mDistance_35 below the first and is one gray text size tall.
        RectF textRect2 = new RectF(0, mDistance_210 + mYellowTextSize + mDistance_35, allWidth, mDistance_210 + mYellowTextSize + mDistance_35 + mGrayTextSize);
        mGrayTextPaint.setColor(Color.parseColor("#00000000"));
        canvas.drawRect(textRect2, mGrayTextPaint);
        mGrayTextPaint.setColor(Color.parseColor("#c2c2c2"));
        Paint.FontMetricsInt fontMetrics2 = mGrayTextPaint.getFontMetricsInt();
        int baseline2 = (int) ((textRect2.bottom + textRect2.top - fontMetrics2.bottom - fontMetrics2.top) / 2);
        mGrayTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mGrayText, textRect2.centerX(), baseline2, mGrayTextPaint);

        // The track top lies mDistance_65 below the second caption, and every track image is
        // centred vertically from here.
        int startY = (int) textRect2.bottom + mDistance_65;
        canvas.drawBitmap(mBgBitmap, (allWidth-bgBitmapWidth)/2, startY, mBackPaint);
        // The right arrow starts mDistance_35 past the right edge of the resting icon.
        int rightArrowStartX = (allWidth + iconBitmapWidth)/2 + mDistance_35;
        int rightArrowY = startY + (bgBitmapHeight-rightArrowBitmapHeight)/2;
        canvas.drawBitmap(mRightArrowBitmap, rightArrowStartX, rightArrowY, mRightArrowPaint);
        // Places the right end image flush with the track's right edge.
        int rightOKStartX = (allWidth + bgBitmapWidth)/2 - rightOKBitmapWidth;
        int rightOKStartY = startY + (bgBitmapHeight-rightOKBitmapHeight)/2;
        canvas.drawBitmap(mRightOKBitmap, rightOKStartX, rightOKStartY, mRightOKPaint);
        // Uses the centred icon's resting left edge, so the left arrow stays fixed while the icon
        // slides.
        int leftArrowStartX = (allWidth - iconBitmapWidth) / 2 - leftArrowBitmapWidth - mDistance_35;
        int leftArrowY = startY + (bgBitmapHeight-leftArrowBitmapHeight)/2;
        canvas.drawBitmap(mLeftArrowBitmap, leftArrowStartX, leftArrowY, mLeftArrowPaint);
        // Places the cancel image flush with the track's left edge.
        int leftCancelStartX = (allWidth-bgBitmapWidth)/2;
        int leftCancelStartY = startY + (bgBitmapHeight-leftCancelBitmapWidth)/2;
        canvas.drawBitmap(mLeftCancelBitmap, leftCancelStartX, leftCancelStartY, mLeftCancelPaint);
        switch (mDrawStatus){
            case IDLE:
                // Bounds are rebuilt only here, so during a drag or a reset they stay at the
                // resting position that the offset is added to.
                mIconLeft = (allWidth - iconBitmapWidth) / 2;
                // Icon height is taken to be its width, so placement and hit bounds both treat the
                // icon as square.
                mIconTop = startY + (bgBitmapHeight-iconBitmapWidth)/2;
                mIconRight = mIconLeft + iconBitmapWidth;
                mIconBottom = mIconTop + iconBitmapWidth;
                canvas.drawBitmap(mIconBitmap, mIconLeft, mIconTop, mIconPaint);

                break;
            case CHANGE:
                canvas.drawBitmap(mIconBitmap, mIconLeft + mSlideDistance, mIconTop, mIconPaint);
                break;
        }
    }

    /**
     * Holds a single listener; a later call replaces it, and with null the full slides still reset
     * to IDLE but notify nobody.
     */
    public void setSlideListener(SlideListener listener){
        this.mListener = listener;
    }

    /**
     * returnSlide follows a full right slide and cancelReturnSlide a full left slide, both called
     * from onTouch on release.
     */
    public interface SlideListener {
        void returnSlide();
        void cancelReturnSlide();
    }

}
