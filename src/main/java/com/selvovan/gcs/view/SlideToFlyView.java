/*
 * Draws a slide-to-confirm control that starts as a round icon and can be dragged to the right
 * end. Pressing the icon starts openRunnable, which repeatedly sends message 1 to the handler to
 * widen a rounded bar. When the bar reaches full width, the next draw switches to slide mode,
 * where moves drag the icon and fill the bar in green. Each release starts closeRunnable, which
 * shrinks the bar back to idle, and a release near the right end also calls the listener. The
 * touch listener, handler and onDraw all share drawState, currentRectWidth, bitmapLeft and the two
 * finished flags.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 自定义滑动一键起飞View
 */

public class SlideToFlyView extends View {
    private static final String TAG = "SlideToFlyView";

    /**
     * SLIDE_TEXT is drawn verbatim during opening and sliding. It is public and mutable, so
     * callers can replace it.
     */
    public static String SLIDE_TEXT = "2131231568>>";
    public static String FLY_TEXT = "2131231466>>";
    public static String LAND_TEXT = "2131231468>>";
    public static String HOME_TEXT = "2131231467>>";

    /**
     * Replaces SLIDE_TEXT once the icon is dragged to the far end of the bar.
     */
    public String drawText = "";

    private LinearGradient mGradient;
    private int mGradientIndex;
    private int[] mGradientColors;

    private Paint backPaint;
    private TextPaint textPaint;
    private Paint iconPaint;
    private Paint slidePaint;

    private int horPadding = 10;
    private int verPadding = 10;
    /**
     * onDraw recomputes these widths on every frame. For example, a 400x80 view gives maxRectWidth
     * 380 and minRectWidth 60, so the collapsed bar is square and matches the icon.
     */
    private int currentRectWidth = 0;
    private int maxRectWidth = 0;
    private int minRectWidth = 0;

    /**
     * Message 1 sets OPEN, onDraw moves OPEN to SLIDE, message 2 sets CLOSE and ends in IDEL, and
     * a cancel jumps straight to IDEL.
     */
    private int drawState = IDEL;
    private static final int IDEL = 1;
    private static final int OPEN = 2;
    private static final int CLOSE = 3;
    private static final int SLIDE = 4;
    /**
     * Set while opening and reused while sliding, so the label stays in place.
     */
    private float textStartX = 0;
    /**
     * These flags stop the self-reposting runnables. They are cleared on every release or cancel
     * so the next gesture animates again.
     */
    private boolean isOpenFinished = false;
    private boolean isCloseFinished = false;

    private Bitmap bitmap = null;
    private Bitmap scaleBitmap = null;
    private Bitmap pressedBitmap = null;
    private Bitmap pressedScaleBitmap = null;
    /**
     * bitmapW is the icon side and equals minRectWidth, and bitmapLeft is the icon's x position
     * while dragging.
     */
    private int bitmapW = 0;
    private int bitmapLeft = 0;

    private SlideFinishedListener listener;

    public interface SlideFinishedListener {
        public void onFinished();
    }

    public SlideToFlyView(Context context) {
        this(context, null);
    }

    public SlideToFlyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideToFlyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inits();
    }

    private void inits() {
        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(0xcc222527);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL);

        mGradientColors = new int[3];
        mGradientColors[0] = Color.argb(0xff, 120, 120, 120);
        mGradientColors[1] = Color.argb(0xff, 120, 120, 120);
        mGradientColors[2] = Color.argb(0xff, 255, 255, 255);
        mGradient = new LinearGradient(0, 0, 0, 0, mGradientColors, new float[]{0f, 0.7f, 1f}, Shader.TileMode.MIRROR);
        mGradientIndex = 0;

        textPaint = new TextPaint();
        textPaint.setShader(mGradient);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xff47be60);

        slidePaint = new Paint();
        slidePaint.setColor(0xff47be60);
        slidePaint.setStyle(Paint.Style.FILL);
        slidePaint.setAntiAlias(true);

        // Returning true for every event keeps the move and up events coming to this view.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        float x = event.getX();
                        float y = event.getY();
                        float deltX = x - horPadding;
                        float deltY = y - verPadding;
                        // Opening starts only if the press lands inside the icon square. With
                        // padding 10 and bitmapW 60, x must be in (10,70]. Any pending collapse is
                        // removed first so it cannot undo the expansion.
                        if (deltX <= bitmapW && deltX > 0 && deltY > 0 && deltY <= bitmapW) {
                            handler.removeCallbacks(closeRunnable);
                            handler.post(openRunnable);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Centres the icon on the finger. The position is stored even when
                        // negative, but the view only redraws for non-negative values.
                        bitmapLeft = (int) (event.getX() - bitmapW / 2);
                        float bitmapTop = event.getY() - verPadding;
                        if (bitmapLeft >= 0) {
                            invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Completion needs the icon within 5 px of its rightmost position, for
                        // example 380-60+10-5 = 325. drawState goes back to IDEL here, and message
                        // 2 then switches it to CLOSE because the bar is still wide.
                        if (drawState == SLIDE && bitmapLeft >= maxRectWidth - bitmapW + horPadding - 5) {
                            if (listener != null) {
                                listener.onFinished();
                            }
                            drawState = IDEL;
                        }
                        // Every release collapses the bar, whether or not the slide completed.
                        handler.removeCallbacks(openRunnable);
                        handler.post(closeRunnable);
                        isOpenFinished = false;
                        isCloseFinished = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // Stops the opening, drops any queued expand step and shows the idle icon
                        // at once.
                        handler.removeCallbacks(openRunnable);
                        handler.removeMessages(1);
                        drawState = IDEL;
                        invalidate();
                        isOpenFinished = false;
                        isCloseFinished = false;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        maxRectWidth = width - horPadding * 2;
        minRectWidth = height - verPadding * 2;
        switch (drawState) {
            // Both bitmaps are rescaled on every idle draw. setNormalBitmap and setPressedBitmap
            // must be called before the first draw, and the view must be taller than 2*verPadding
            // so bitmapW is positive.
            case IDEL:
                currentRectWidth = minRectWidth;
                bitmapW = minRectWidth;
                scaleBitmap = Bitmap.createScaledBitmap(bitmap, bitmapW, bitmapW, true);
                pressedScaleBitmap = Bitmap.createScaledBitmap(pressedBitmap, bitmapW, bitmapW, true);
                bitmapLeft = horPadding;
                canvas.drawBitmap(scaleBitmap, bitmapLeft, verPadding, iconPaint);
                break;
            case OPEN:
                // The bar grows rightward from the padding, and a corner radius of height/2 gives
                // it a pill shape.
                RectF rectF = new RectF(horPadding, verPadding, currentRectWidth + horPadding, verPadding + minRectWidth);
                canvas.drawRoundRect(rectF, height / 2, height / 2, backPaint);

                Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
                // Centres text vertically: the baseline is (top+bottom-fm.top-fm.bottom)/2.
                int baseline = (int) ((rectF.bottom + rectF.top - fm.bottom - fm.top) / 2);
                textPaint.setTextSize(bitmapW / 2);
                Rect bounds = new Rect();
                textPaint.getTextBounds(SLIDE_TEXT, 0, SLIDE_TEXT.length(), bounds);
                int textW = bounds.width();
                // Centres the label in the space right of the icon. With width 400, icon 60 and
                // text 100: remain = 220, so textStartX = 110+60+10 = 180.
                int remain = getWidth() - 2 * horPadding - bitmapW - textW;
                textStartX = remain / 2 + bitmapW + horPadding;
                canvas.drawText(SLIDE_TEXT, textStartX, baseline, textPaint);
                canvas.drawBitmap(pressedScaleBitmap, horPadding, verPadding, iconPaint);
                // The switch to SLIDE takes effect on the next draw, normally triggered by a move.
                if (isOpenFinished) {
                    drawState = SLIDE;
                }
                break;
            case CLOSE:
                RectF rect = new RectF(horPadding, verPadding, currentRectWidth + horPadding, verPadding + minRectWidth);
                canvas.drawRoundRect(rect, height / 2, height / 2, backPaint);
                canvas.drawBitmap(scaleBitmap, horPadding, verPadding, iconPaint);
                break;
            case SLIDE:
                RectF rectF2 = new RectF(horPadding, verPadding, maxRectWidth + horPadding, verPadding + minRectWidth);
                textPaint.setTextSize(bitmapW / 2);
                Paint.FontMetricsInt fm2 = textPaint.getFontMetricsInt();
                int baseline2 = (int) ((rectF2.bottom + rectF2.top - fm2.bottom - fm2.top) / 2);
                // Before the end, green fills the bar up to the icon's right edge
                // (bitmapLeft+bitmapW). Past the end, the whole bar turns green, drawText is shown
                // and the icon is held at its rightmost position.
                if (bitmapLeft <= maxRectWidth - bitmapW + horPadding) {
                    canvas.drawRoundRect(rectF2, height / 2, height / 2, backPaint);
                    RectF fillRound = new RectF(horPadding, verPadding, bitmapLeft + bitmapW, verPadding + minRectWidth);
                    canvas.drawRoundRect(fillRound, height / 2, height / 2, slidePaint);
                    canvas.drawText(SLIDE_TEXT, textStartX, baseline2, textPaint);
                    canvas.drawBitmap(pressedScaleBitmap, bitmapLeft, verPadding, iconPaint);
                } else {
                    canvas.drawRoundRect(rectF2, height / 2, height / 2, slidePaint);
                    canvas.drawText(drawText, textStartX, baseline2, textPaint);
                    canvas.drawBitmap(pressedScaleBitmap, maxRectWidth - bitmapW + horPadding, verPadding, iconPaint);
                }
                break;
            default:
                break;
        }
    }

    // message 1 expands the bar step by step, message 2 collapses it
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each step moves the width by 100 px and clamps it. With min 60 and max 380, opening
            // goes 160, 260, 360, then 460 clamped to 380. Closing goes 280, 180, 80, then -20
            // clamped to 60, which sets IDEL.
            switch (msg.what) {
                case 1:
                    if (currentRectWidth <= maxRectWidth) {
                        drawState = OPEN;
                        currentRectWidth += 100;
                        if (currentRectWidth >= maxRectWidth) {
                            currentRectWidth = maxRectWidth;
                            isOpenFinished = true;
                        }
                        invalidate();
                    }
                    break;
                case 2:
                    if (currentRectWidth >= minRectWidth) {
                        drawState = CLOSE;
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
     * Sends one expand step, then reposts itself after 5 ms until a handled step has set
     * isOpenFinished. An extra step queued after full width is absorbed by the clamp.
     */
    Runnable openRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
            if (!isOpenFinished) {
                handler.postDelayed(openRunnable, 5);
            }
        }
    };
    /**
     * Mirrors openRunnable for collapsing, stopping once a message-2 step has set isCloseFinished.
     */
    Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(2);
            if (!isCloseFinished) {
                handler.postDelayed(closeRunnable, 5);
            }
        }
    };

    /**
     * Called from the release handler when a slide completes.
     */
    public void setOnSlideFinishedListener(SlideFinishedListener listener) {
        this.listener = listener;
    }

    public void setNormalBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPressedBitmap(Bitmap pressedBitmap) {
        this.pressedBitmap = pressedBitmap;
    }

    public void setDrawText(String mode) {
        this.drawText = mode;
    }
}
