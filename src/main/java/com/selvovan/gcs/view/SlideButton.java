/*
 * Draws a slide-to-confirm bar whose square icon the user drags to the right end. Touch handling,
 * a Handler animation and onDraw share drawState, currentRectWidth, bitmapLeft and the open/close
 * flags. A press inside the idle icon starts openRunnable, which grows the bar in 100 px steps.
 * onDraw moves from OPEN to SLIDE once the bar is full, and then the icon follows the finger.
 * Releasing near the right end after such a press calls onFinished, and any release starts
 * closeRunnable to shrink the bar. The size limits are computed in onDraw, so the animation and
 * hit test depend on at least one prior draw.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selvovan.gcs.R;

/***
 * <p>
 * 继承自View的自定义滑动解锁按钮
 */
public class SlideButton extends View implements View.OnTouchListener {

    /**
     * Static, so every instance shares these; each constructor overwrites them from the string
     * resources, and the OPEN and SLIDE draws show them.
     */
    public static String SLIDE_TEXT = "";
    public static String HOME_TEXT = "";

    //标签,要显示的文字
    public String drawText = "";
    /**
     * Computed only while drawing OPEN, then reused in SLIDE for both SLIDE_TEXT and HOME_TEXT.
     */
    private float textStartX = 0;
    // 长按图片距离控件左侧的距离
    private int horPadding = 10; //画笔的画布所在距离左边的距离
    //距离顶部的距离
    private int verPadding = 10;

    /**
     * States run IDEL → OPEN (bar growing) → SLIDE (icon dragged), and CLOSE (bar shrinking) →
     * IDEL on release.
     */
    private static final int IDEL = 1,//空闲
            OPEN = 2,//打开中
            CLOSE = 3,//关闭中
            SLIDE = 4;//slide
    /**
     * Written by onTouch, by the handler messages and by onDraw itself when OPEN finishes.
     */
    private int drawState = IDEL;//空闲
    /**
     * Icon edge length, set to minRectWidth in the IDEL draw; while it is still 0 the ACTION_DOWN
     * hit test cannot pass.
     */
    private int bitmapW = 0;
    // 用于记录按钮的位置信息
    private int bitmapLeft = 0;
    // 滑动部分的矩形的宽度
    private int currentRectWidth = 0;
    // 画布的最大宽度
    private int maxRectWidth = 0;
    // 滑动部分的矩形的最小宽度
    private int minRectWidth = 0;
    // 用于标记滑过的直线是否满了
    private boolean isOpenFinished = false;
    // 用于标记矩形是否恢复到之前的宽度与位置
    private boolean isCloseFinished = false;
    // 长按的图片
    private Bitmap bitmap = null;
    //切割后的图片
    private Bitmap scaleBitmap = null;
    //按压按钮效果
    private Bitmap pressedBitmap = null;
    /**
     * Shown in SLIDE once the icon has passed the halfway point.
     */
    private Bitmap pressedScaleBitmap = null;
    //断开标签应该显示的图片
    private Bitmap breakBitmap = null;
    private Bitmap breakScaleBitmap = null;
    /**
     * Chooses between breakScaleBitmap and scaleBitmap, but only in the IDEL draw.
     */
    private boolean breakTag = false;
    // 画图片的画笔
    private Paint iconPaint;
    // 画圆角矩形的画笔
    private Paint backPaint;
    // 画滑过的直线的画笔
    private Paint slidePaint;
    // 画滑动提示语的画笔
    private TextPaint textPaint;
    private LinearGradient mGradient;
    /**
     * Two grey stops and a white end at positions 0, 0.7 and 1, mirrored by the shader for the
     * hint text.
     */
    private int[] mGradientColors;
    private int mGradientIndex;
    // 滑动状态的监听
    private SlideListener listener;

    /**
     * True only when the last ACTION_DOWN landed inside the icon square; it gates onFinished on
     * release.
     */
    private boolean areaTag = false;

    /**
     * Chains to the three-argument constructor with no attributes and default style 0.
     */
    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideButton(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Overwrites the shared static texts, so the last constructed instance's resources win.
        SLIDE_TEXT = context.getResources().getString(R.string.slide_to_right);
        HOME_TEXT = context.getResources().getString(R.string.release_to_home);
        listener = null;

        initPaint();

        // Reads styleable indices 0, 1 and 3 as the normal, pressed and break icon ids; 0 means
        // not set.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SlideButton);
        mIcon = ta.getResourceId(0, 0);
        mIconSelect = ta.getResourceId(1, 0);
        mIconBreak = ta.getResourceId(3, 0);
        ta.recycle();

        if (mIcon != 0) {
            // The resource must be a BitmapDrawable, otherwise the cast throws ClassCastException.
            bitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), mIcon)).getBitmap();
        }

        if (mIconSelect != 0) {
            pressedBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), mIconSelect)).getBitmap();
        }

        if (mIconBreak != 0) {
            breakBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), mIconBreak)).getBitmap();
        }

        //监听touch
        this.setOnTouchListener(this);
    }

    /*
        图片资源id
         */
    private int mIcon;
    private int mIconSelect;
    private int mIconBreak;

    /**
     * 初始化画笔
     */
    private void initPaint() {

        this.backPaint = new Paint();
        this.backPaint.setAntiAlias(true);
        this.backPaint.setStyle(Paint.Style.FILL);
        this.backPaint.setColor(0xCC222527);

        //初始化画笔
        this.iconPaint = new Paint();
        this.iconPaint.setAntiAlias(true);
        this.iconPaint.setStyle(Paint.Style.FILL);

        //文字渐变色
        mGradientColors = new int[]{Color.argb(255, 120, 120, 120), Color.argb(255, 120, 120, 120),
                Color.argb(255, 255, 255, 255)};
        // Zero-length gradient with MIRROR tiling, installed on textPaint as its shader.
        mGradient = new LinearGradient(0, 0, 0, 0, mGradientColors, new float[] { 0, 0.7f, 1 }, Shader.TileMode.MIRROR);
        mGradientIndex = 0;

        this.textPaint = new TextPaint();
        this.textPaint.setShader(mGradient);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(0xFF47BE60);

        this.slidePaint = new Paint();
        this.slidePaint.setColor(0xFF47BE60);
        this.slidePaint.setStyle(Paint.Style.FILL);
        this.slidePaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is 600×140 px unless the parent's spec overrides it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = measureDimension(600, widthMeasureSpec);
        int measuredHeight = measureDimension(140, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Example: EXACTLY 800 gives 800, AT_MOST 400 gives min(600, 400) = 400, and UNSPECIFIED keeps
     * the default 600.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        //默认尺寸
        int result = defaultSize;

        //宽或高的尺寸
        int specSize = MeasureSpec.getSize(measureSpec);

        //测量模式（EXACTLY：布局精确地指定了宽或高，AT_MOST：viewgroup指定宽或高的最大值，UNSPECIFIED：viewgroup对于view的尺寸没有强制性的限制）
        int specMode = MeasureSpec.getMode(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    /**
     * A null listener is allowed; onTouch checks for null before each callback.
     */
    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    /**
     * Scales to a size×size square with bilinear filtering; a null source stays null.
     */
    private static Bitmap scaleOrNull(Bitmap src, int size) {
        return src == null ? null : Bitmap.createScaledBitmap(src, size, size, true);
    }

    private void drawIcon(Canvas canvas, Bitmap icon, int left, int top) {
        if (icon != null) {
            canvas.drawBitmap(icon, left, top, iconPaint);
        }
    }

    // 按当前状态绘制按钮
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewW = this.getWidth();
        int viewH = this.getHeight();
        // Recomputed on every draw; the handler steps currentRectWidth between these bounds.
        // Example: a 600×140 view gives max 580 and min 120.
        this.maxRectWidth = viewW - 2 * horPadding; //实际能用的宽度
        this.minRectWidth = viewH - 2 * verPadding; //实际能用的高度
        switch (this.drawState) {
            case IDEL:
                /**
                 * 1.大小和高度一致
                 * 2.居中排列
                 */
                this.currentRectWidth = this.minRectWidth;
                // In the 600×140 example the icon is 120 px, equal to the bar height.
                bitmapW = this.minRectWidth;
                // bitmapW and the scaled icons are set only in this state. An icon attribute that
                // is not set leaves its scaled icon null, and a null icon is not drawn.
                scaleBitmap = scaleOrNull(bitmap, bitmapW);
                pressedScaleBitmap = scaleOrNull(pressedBitmap, bitmapW);
                breakScaleBitmap = scaleOrNull(breakBitmap, bitmapW);
                // Returns the icon to the left edge, dropping any drag offset.
                bitmapLeft = horPadding;
                /**
                 * 用于判断当前的按钮是否是断开状态
                 */
                if (breakTag) {   //如果是断开，则显示X
                    drawIcon(canvas, breakScaleBitmap, horPadding, verPadding);
                } else {    //如果是未断开，则显示初始的图标
                    drawIcon(canvas, scaleBitmap, horPadding, verPadding);
                }
                break;
            case OPEN:
                // Bar spans from the left padding to currentRectWidth, growing as message 1 steps
                // it.
                RectF rectF_slide = new RectF(horPadding, verPadding, currentRectWidth + horPadding, minRectWidth + verPadding);
                // 画圆角矩形条
                canvas.drawRoundRect(rectF_slide, viewH / 2, viewH / 2, backPaint);
                //画提示文字
                Paint.FontMetricsInt fontMetricsi = this.textPaint.getFontMetricsInt();
                // Centres the text vertically, (top + bottom − fm.bottom − fm.top) / 2.
                int baseline = (int) ((rectF_slide.bottom + rectF_slide.top
                        - fontMetricsi.bottom - fontMetricsi.top) / 2);
                // Text size is a third of the icon, e.g. 120 / 3 = 40.
                this.textPaint.setTextSize(bitmapW / 3);
                // 计算文字的总长度
                Rect bounds = new Rect();
                this.textPaint.getTextBounds(SLIDE_TEXT, 0, SLIDE_TEXT.length(), bounds);
                int textwidth = bounds.width();
                // Centres the text in the space right of the icon. Example: 600 wide, icon 120,
                // text 200 gives (600 − 20 − 120 − 200) / 2 + 120 + 10 = 260.
                textStartX = (this.getWidth() - horPadding * 2 - bitmapW - textwidth)
                        / 2 + bitmapW + horPadding;
                //画文字
                canvas.drawText(SLIDE_TEXT, textStartX, baseline, this.textPaint);
                //画图片
                drawIcon(canvas, scaleBitmap, bitmapLeft, verPadding);
                /**
                 * 矩形展开完成后进入滑动状态
                 */

                if (isOpenFinished) {
                    // Applies from the next draw, which the handler or a move event triggers.
                    this.drawState = SLIDE;
                }
                break;
            case SLIDE:
                // 线完整的矩形
                RectF rectF_full = new RectF(horPadding, verPadding, maxRectWidth
                        + horPadding, minRectWidth + verPadding);
                //画文字
                this.textPaint.setTextSize(bitmapW / 3);
                Paint.FontMetricsInt fontMetrics = this.textPaint.getFontMetricsInt();
                int baseline2 = (int) ((rectF_full.bottom + rectF_full.top
                        - fontMetrics.bottom - fontMetrics.top) / 2);
                // Halfway threshold, e.g. (580 − 120 + 10) / 2 = 235; up to there the slide hint
                // and normal icon show.
                if (bitmapLeft <= (maxRectWidth - bitmapW + horPadding) / 2) {
                    canvas.drawRoundRect(rectF_full, viewH / 2, viewH / 2,
                            backPaint);
                    // 画slide文字
                    canvas.drawText(SLIDE_TEXT, textStartX, baseline2,
                            this.textPaint);
                    //画指示器图
                    drawIcon(canvas, scaleBitmap, bitmapLeft, verPadding);
                } else if (bitmapLeft >= (maxRectWidth - bitmapW + horPadding) / 2
                        && bitmapLeft <= maxRectWidth - bitmapW + horPadding) {
                    // Between 235 and the stop point 470 the home hint and pressed icon show.
                    canvas.drawRoundRect(rectF_full, viewH / 2, viewH / 2,
                            backPaint);
                    // 画to home文字
                    canvas.drawText(HOME_TEXT, textStartX, baseline2,
                            this.textPaint);
                    //画指示器图

                    drawIcon(canvas, pressedScaleBitmap, bitmapLeft, verPadding);
                } else {
                    // Past 470 the icon is pinned at 470 while the finger keeps moving.
                    canvas.drawRoundRect(rectF_full, viewH / 2, viewH / 2, backPaint);
                    // 画to home文字
                    canvas.drawText(HOME_TEXT, textStartX, baseline2,
                            this.textPaint);
                    //画指示器图
                    drawIcon(canvas, pressedScaleBitmap, maxRectWidth - bitmapW + horPadding, verPadding);
                }
                break;
            case CLOSE:
                // Only the shrinking bar is drawn; no icon or text appears until IDEL.
                RectF rectF = new RectF(horPadding, verPadding, currentRectWidth + horPadding, minRectWidth + verPadding);
                // 画圆角矩形条
                canvas.drawRoundRect(rectF, viewH / 2, viewH / 2, backPaint);
                break;
            default:
                break;
        }
    }

    /**
     * 设置是否为断开状态
     */
    public void isBreak(boolean breakTag) {
        // Redraw so the idle icon switches at once.
        this.breakTag = breakTag;
        invalidate();
    }

    /**
     * slide按钮的后台手势控制,返回true之后就不在调用onTouchEvent()方法了
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener is registered on the view itself, so every touch passes through here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    // Called on every press, even one outside the icon.
                    listener.onStart();
                }
                float downX = event.getX();
                float downY = event.getY();
                //按钮的点击范围判断
                if ((downX - horPadding) <= bitmapW &&
                        (downX - horPadding) > 0 && (downY - verPadding) > 0
                        && (downY - verPadding) <= bitmapW) {
                    Log.i("qaz", "onTouch: ");
                    areaTag = true;
                    // Cancelling a running collapse first keeps the two loops from fighting over
                    // currentRectWidth.
                    handler.removeCallbacks(closeRunnable);
                    handler.post(openRunnable);
                } else {
                    areaTag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release counts as complete at 470 − 5 = 465 or beyond in the example.
                if (bitmapLeft >= maxRectWidth - bitmapW + horPadding - 5) {
                    if (listener != null && areaTag) {
                        listener.onFinished();
                    }
                    this.drawState = IDEL;
                }
                // Stops any expansion and starts the collapse even after a completed slide.
                handler.removeCallbacks(openRunnable);
                handler.post(closeRunnable);
                // Both flags reset so the next loops repeat; the posted runnable runs only after
                // this method returns.
                isOpenFinished = false;
                isCloseFinished = false;

                break;
            case MotionEvent.ACTION_MOVE:
                // Centres the icon under the finger, e.g. x = 200 gives 200 − 60 = 140; the IDEL
                // draw resets it.
                this.bitmapLeft = (int) (event.getX() - bitmapW / 2);
                // Negative positions are stored but do not trigger a redraw.
                if (bitmapLeft >= 0) {  //没有触到边界的情况才重绘
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Resets the state and flags, stops any running expansion and collapses the bar.
                this.drawState = IDEL;
                handler.removeCallbacks(openRunnable);
                handler.post(closeRunnable);
                isOpenFinished = false;
                isCloseFinished = false;
                break;
            default:
                break;
        }
        // Consumes every event, including touches outside the icon.
        return true;
    }

    // 按下后松开或者滑动后松开的操作
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 展开
                    // Still true at exactly max, so late open messages reassert OPEN and the next
                    // draw returns to SLIDE.
                    if (currentRectWidth <= maxRectWidth) {
                        drawState = OPEN;
                        // Example from 120 to max 580: 220, 320, 420, 520, then 620 clamps to 580
                        // and opening finishes.
                        currentRectWidth += 100;
                        if (currentRectWidth >= maxRectWidth) {
                            currentRectWidth = maxRectWidth;
                            isOpenFinished = true;
                        }
                        invalidate();
                    }
                    break;
                case 2: // 收回
                    if (currentRectWidth >= minRectWidth) {
                        drawState = CLOSE;
                        // Example from 580: 480, 380, 280, 180, then 80 clamps to 120 and the
                        // state returns to IDEL.
                        currentRectWidth -= 100;
                        if (currentRectWidth <= minRectWidth) {
                            currentRectWidth = minRectWidth;
                            isCloseFinished = true;
                            drawState = IDEL;
                        }
                        invalidate();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reposts every 5 ms; the flag is read before the sent message is handled, so one extra pass
     * runs after the bar fills.
     */
    Runnable openRunnable = new Runnable() {
        public void run() {
            handler.sendEmptyMessage(1);
            if (!isOpenFinished) {
                handler.postDelayed(openRunnable, 5);
            }
        }
    };

    /**
     * Same loop for shrinking; it stops once message 2 has set isCloseFinished.
     */
    Runnable closeRunnable = new Runnable() {
        public void run() {
            handler.sendEmptyMessage(2);
            if (!isCloseFinished) {
                handler.postDelayed(closeRunnable, 5);
            }
        }
    };

    //按钮监听接口
    public interface SlideListener {
        /**
         * Fired on each ACTION_DOWN, before the hit test.
         */
        void onStart();

        /**
         * Fired on release at or past the end threshold, only when the press began on the icon.
         */
        void onFinished();
    }
}
