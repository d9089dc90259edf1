/*
 * Turns drags on a transparent overlay into gimbal rate commands and draws a virtual joystick
 * where each drag began. onTouch passes every event to a GestureDetector, whose
 * MyOnGestureListener forwards to the anonymous GestrueControlListener. Its onScroll centres the
 * outer circle on the down point, keeps the knob inside that circle, and picks an axis and speed
 * from the knob offset. On up or cancel, cancel() zeroes both circles and sends a zero
 * orientation. The touch callbacks and onDraw share the circle, rect and flag fields, so the
 * invalidate after each event is what makes the new state visible.
 */
package com.selvovan.gcs.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.event.TouchStatusEvent;
import com.selvovan.gcs.ui.aty.fly.FlyControllerActivity;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.powersdk.param.GimbalControlParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import org.greenrobot.eventbus.EventBus;

public class CustomGestureView extends View implements View.OnTouchListener {
    /**
     * Time of the last down, in ms; onScroll compares scrollt against it so that no command is
     * sent in the first 200 ms of a gesture.
     */
    private long downt;
    private long scrollt;
    /**
     * Grid mode read by onDraw. setGridType stores any int, and values outside NORMAL..BOTH fall
     * to the default branch, so no grid is drawn.
     */
    private int CURRENT = NORMAL;//格子模式
    /**
     * In onScroll, the dominant axis offset in px must exceed this before a command is sent; a
     * smaller offset falls through to return true without a command.
     */
    public static final int DEFAULT_MIN_DISTANCE = 10;
    private static final int NORMAL = 0;// 默认无网格
    private static final int WANGGE = 1;// 只九宫格
    private static final int DUIJIAO = 2;// 四个对角格
    private static final int BOTH = 3;// 两个都要
    private Paint linePaint = new Paint();
    private Canvas canvas;
    /**
     * Stays -1 until onLayout or setScreenSize runs; the grid drawing in onDraw reads it.
     */
    private int Height = -1;
    private int Width = -1;
    /**
     * These defaults are replaced in the constructor by 100dp and 15dp converted to px.
     */
    public int defaultRockerCircleR = 190;
    public int defaultSmallRockerCircleR = 30;
    private int RockerCircleX = 0;
    private int RockerCircleY = 0;
    private int RockerCircleR = 0;
    private float SmallRockerCircleX = 0;
    private float SmallRockerCircleY = 0;
    private float SmallRockerCircleR = 0;
    private float rectX = 0;
    private float rectY = 0;
    private float rectWidth = 0;
    private float x = 0;
    private float y = 0;
    private PowerSDK mPowerSDK;
    /**
     * true for airType 1. On down it sends the gimbal control parameters; when false, taps run the
     * focus animation and onDraw shows the focus icon.
     */
    public boolean isEgg = true;
    private Paint paint;
    private boolean canDraw = false;
    private boolean isDoubleTouch = false;
    GestureDetector mGestureDetector;
    private ValueAnimator scaleAnimator;
    private FlyControllerActivity flyControllerActivity;
    private Bitmap bitmap;
    /**
     * Receives the gestures forwarded by MyOnGestureListener; onScroll is the only callback here
     * that sends movement commands.
     */
    private GestrueControlListener gestrueControlListener = new GestrueControlListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            paint.setXfermode(null);
            x = e1.getX();
            y = e1.getY();
                // e1 is the down event of the drag, so each scroll places the joystick origin back
                // at the point where the finger first touched.
                RockerCircleX = (int) x;
                RockerCircleY = (int) y;
                SmallRockerCircleX = (int) e1.getX();
                SmallRockerCircleY = (int) e1.getY();
                RockerCircleR = defaultRockerCircleR;
                SmallRockerCircleR = defaultSmallRockerCircleR;
            // When the finger is outside the outer circle, the knob is pinned to the circle edge
            // along the angle from the origin. Example: R=300 px, down at (500,500), finger at
            // (900,500): distance 400 ≥ 300, angle 0, knob at (800,500).
            if (Math
                    .sqrt(Math.pow((RockerCircleX - (int) e2.getX()), 2)
                            + Math.pow((RockerCircleY) - (int) e2.getY(), 2)) >= RockerCircleR
                    ) {
                double cos = getRad(e1.getX(), e1.getY(), e2.getX(), e2.getY());
                getXY(RockerCircleX, RockerCircleY, RockerCircleR, cos);
            } else {
                SmallRockerCircleX = e2.getX();
                SmallRockerCircleY = e2.getY();
            }

            // Screen y grows downward, so lengthY is positive when the knob is above the centre
            // and l is positive when it is to the right.
            int lengthY = RockerCircleY - (int) SmallRockerCircleY;
            int l = (int) SmallRockerCircleX - RockerCircleX;
            scrollt = System.currentTimeMillis();
            // If the horizontal offset dominates, yaw is commanded. If |l| equals |lengthY|,
            // neither axis branch runs and no command is sent.
            if (Math.abs(l) > Math.abs(lengthY)) {
                if (l > DEFAULT_MIN_DISTANCE) {
                    // Speed is chosen from the full centre-to-knob distance, not just the x
                    // offset. Beyond 60 px it sends ±800, otherwise ±400. Example: l=200 right
                    // gives -800.
                    if (Math.abs(getLength(RockerCircleX,RockerCircleY,SmallRockerCircleX,SmallRockerCircleY)) > 60) {
                        // Scrolls that arrive within 200 ms of the down still return true but send
                        // nothing.
                        if (scrollt - downt >= 200) {
                            mPowerSDK.setGimbalOrientation(0, 0, -800);

                        }
                        return true;
                    }else {
                        if (scrollt - downt >= 200) {
                            mPowerSDK.setGimbalOrientation(0, 0, -400);
                        }
                    }
                }
                if (l < -DEFAULT_MIN_DISTANCE) {
                    if (Math.abs(getLength(RockerCircleX,RockerCircleY,SmallRockerCircleX,SmallRockerCircleY)) > 60) {
                        if (scrollt - downt >= 200) {
                            mPowerSDK.setGimbalOrientation(0, 0, 800);
                        }
                        return true;
                    }else {
                        if (scrollt - downt >= 200) {
                            mPowerSDK.setGimbalOrientation(0, 0, 400);
                        }
                    }
                }
            }
            // If the vertical offset dominates, pitch is commanded. Knob above gives -800 or -400;
            // knob below gives 1000 or 500.
            if (Math.abs(lengthY) > Math.abs(l)) {
                if (lengthY > DEFAULT_MIN_DISTANCE) {
                    if (Math.abs(getLength(RockerCircleX,RockerCircleY,SmallRockerCircleX,SmallRockerCircleY)) > 60) {
                        if (scrollt - downt >= 200) {
                            mPowerSDK.setGimbalOrientation(-800, 0, 0);
                        }
                        return true;
                    }else {
                        if (scrollt - downt >= 200) {
                            mPowerSDK.setGimbalOrientation(-400, 0, 0);
                        }

                    }
                }
                if (lengthY < -DEFAULT_MIN_DISTANCE) {
                    if (Math.abs(getLength(RockerCircleX,RockerCircleY,SmallRockerCircleX,SmallRockerCircleY)) > 60) {
                        if (scrollt - downt >= 200) {
                            mPowerSDK.setGimbalOrientation(1000, 0, 0);
                        }
                        return true;
                    }else {
                        if (scrollt - downt >= 200) {
                            mPowerSDK.setGimbalOrientation(500, 0, 0);
                        }
                        return true;
                    }

                }
            }
            return true;
        }

        @Override
        public void onLangPress(MotionEvent e) {

        }

        @Override
        public void OnSingleTapUp(MotionEvent e) {
            // Runs only for a confirmed single tap (no double tap followed) while isEgg is false.
            // RockerCircleR under 5 holds once cancel() has zeroed the joystick, so a tap during a
            // drag does not start the animation.
            if (!isEgg) {
                if (RockerCircleR < 5) {
                    scaleAnimator.start();
                }
            }
        }

        @Override
        public void onDown(MotionEvent e) {
            // Sent on each down when isEgg is true, before any scroll command of the same gesture.
            if (isEgg) {
                GimbalControlParam gimbalControlParam = new GimbalControlParam();
                gimbalControlParam.mount_mode = 2;
                gimbalControlParam.stab_roll = 0;
                gimbalControlParam.stab_pitch = 1;
                gimbalControlParam.stab_yaw = 1;
                mPowerSDK.gimbalControl(gimbalControlParam);
            }
            downt = System.currentTimeMillis();
            // The focus icon is centred on the screen middle, not on the tap point.
            rectX = ScreenUtils.getScreenWidth(getContext()) / 2;
            rectY = ScreenUtils.getScreenHeight(getContext()) / 2;
            // A new touch stops a running focus animation; onAnimationCancel then clears canDraw
            // so the icon disappears.
            if (!isEgg) {
                if (scaleAnimator.isRunning()) {
                    scaleAnimator.cancel();
                }
            }
        }


        @Override
        public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        }

        @Override
        public void onDoubleTap(MotionEvent e) {
            // Carries the isDoubleTouch value of the FlyControllerActivity object created in the
            // constructor.
            EventBus.getDefault().post(new TouchStatusEvent(flyControllerActivity.isDoubleTouch));
        }
    };
    private boolean canTouch = true;

    public CustomGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detector turns the raw stream from onTouch into down, scroll, tap and double-tap
        // callbacks.
        this.mGestureDetector = new GestureDetector(context, new MyOnGestureListener(gestrueControlListener));

        setKeepScreenOn(true);
        mPowerSDK = PowerSDK.getInstance();
        paint = new Paint();
        paint.setAntiAlias(true);

        setFocusable(true);
        setFocusableInTouchMode(true);

        //获取dp的
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Example: at density 3, 100dp becomes 300 px and 15dp becomes 45 px.
        defaultRockerCircleR = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, dm));
        defaultSmallRockerCircleR = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, dm));

        // The animated value is never read. Only the start, end and cancel callbacks matter, and
        // they show the focus icon for 800 ms.
        scaleAnimator = ValueAnimator.ofFloat(0, 1f);
        scaleAnimator.setDuration(800);

        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.camera_auto_fouce);

        setOnTouchListener(this);
        initPaint();
        flyControllerActivity = new FlyControllerActivity();

        // Start turns the icon on and requests camera auto zoom. End and cancel both turn it off,
        // so canDraw is true only while the animator runs.
        scaleAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                canDraw = true;
                mPowerSDK.setCameraAutoZoom(52);
                invalidate();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rectWidth = 0;
                invalidate();
                canDraw = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                rectWidth = 0;
                canDraw = false;
                invalidate();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the grid sized to the laid-out view; setScreenSize can overwrite these values
        // later.
        Height = getHeight();
        Width = getWidth();//不包括titlebar的
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.hint_text_color));
        // 抗锯齿的哦
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);
    }

    /**
     * Any value other than 1 or 2 leaves isEgg unchanged.
     */
    public void setAirType(int airType) {
        if (airType == 1) {
            isEgg = true;
        } else if (airType == 2) {
            isEgg = false;
        }
    }

    /**
     * 网格模式修改
     *
     * @param type
     */
    public void setGridType(int type) {
        CURRENT = type;
        invalidate();
    }


    /**
     * While canTouch is set, returning true keeps this view receiving the rest of the stream.
     * Otherwise it returns false and touches are not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (canTouch) {
            mGestureDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Ending a gesture hides the joystick and sends a zero rate, so the gimbal stops
                // when the finger lifts.
                cancel(SmallRockerCircleX, RockerCircleX, SmallRockerCircleY, RockerCircleY);
            }
            invalidate();
            return true;
        } else {
            canTouch = false;
            invalidate();
            return false;
        }
    }

    /**
     * Drawing order is focus icon, then the joystick circles, then the grid lines on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;
        if (!isEgg) {
            drawRect();
        }

        drawTheGestor();
        // 默认无水平线
        switch (CURRENT) {
            // 不需要横线
            case NORMAL:
                break;
            // 只需要九宫格线
            case WANGGE:
                drawDrawWang(canvas);
                break;
            // 需要对角线
            case DUIJIAO:
                drawDuijiao(canvas);
                break;
            case BOTH:
                drawDrawWang(canvas);
                drawDuijiao(canvas);
                break;
            default:
                break;
        }
    }

    private void drawDuijiao(Canvas canvas) {
        canvas.drawLine(0, 0, Width, Height, linePaint);
        canvas.drawLine(0, Height, Width, 0, linePaint);
    }

    /**
     * 更新最新的view参数
     *
     * @param height
     * @param width
     */
    public void setScreenSize(int height, int width) {
        Height = height;
        Width = width;
    }

    /**
     * 画九宫格线
     *
     * @param canvas
     */
    private void drawDrawWang(Canvas canvas) {
        // Integer division. Example: Height 1080 puts the horizontal lines at 360 and 720.
        canvas.drawLine(0, Height / 3, Width, Height / 3, linePaint);
        canvas.drawLine(0, Height * 2 / 3, Width, Height * 2 / 3, linePaint);
        canvas.drawLine(Width / 3, 0, Width / 3, Height, linePaint);
        canvas.drawLine(Width * 2 / 3, 0, Width * 2 / 3, Height, linePaint);
    }

    /**
     * After cancel() both radii are 0, so nothing visible is drawn until the next scroll sets
     * them.
     */
    public void drawTheGestor() {
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        //半透明白色
        paint.setColor(0x33ffffff);
        canvas.drawCircle(RockerCircleX, RockerCircleY, RockerCircleR, paint);
        //浅灰色
        paint.setColor(0xffababab);
        canvas.drawCircle(SmallRockerCircleX, SmallRockerCircleY, SmallRockerCircleR, paint);
    }

    public void drawRect() {
        canvas.drawColor(Color.TRANSPARENT);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffababab);
        paint.setStrokeWidth(5);
        // The bitmap is drawn only between animation start and end or cancel.
        if (canDraw) {
            canvas.drawBitmap(bitmap, rectX - bitmap.getWidth() / 2, rectY - bitmap.getWidth() / 2, paint);
        }
    }

    /**
     * Returns the angle in radians from point 1 to point 2 in the range -π..π. The sign flips when
     * py2 < py1, so sin matches screen y. onScroll only calls it when the points are at least R
     * apart, so the hypotenuse is non-zero.
     */
    public double getRad(float px1, float py1, float px2, float py2) {
        //得到两点X的距离
        float x = px2 - px1;
        //得到两点Y的距离
        float y = py2 - py1;
        //算出斜边长
        float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        //得到这个角度的余弦值（通过三角函数中的定理 ：邻边/斜边=角度余弦值）
        float cosAngle = x / xie;
        //通过反余弦定理获取到其角度的弧度
        float rad = (float) Math.acos(cosAngle);
        //注意：当触屏的位置Y坐标<摇杆的Y坐标我们要取反值-0~-180
        if (py2 < py1) {
            // Example: (0,0) to (0,-10): acos(0)=π/2, negated to -π/2, so getXY places the knob R
            // above the centre.
            rad = -rad;
        }
        return rad;
    }

    /**
     * 点a(x1,y1)绕b(x2,y2)点旋转
     */
    public void getXY(float x, float y, float R, double rad) {//点b(x2,y2) 摇杆的圆心
        //获取圆周运动的X坐标
        SmallRockerCircleX = (float) (R * Math.cos(rad)) + x;
        //获取圆周运动的Y坐标
        SmallRockerCircleY = (float) (R * Math.sin(rad)) + y;
    }

    /**
     * A zero radius hides the outer circle and lets OnSingleTapUp's RockerCircleR < 5 check pass.
     */
    public void initRockerCircle() {
        RockerCircleX = 0;
        RockerCircleY = 0;
        RockerCircleR = 0;
    }

    public void initSmallRockerCircle() {
        SmallRockerCircleX = 0;
        SmallRockerCircleY = 0;
        SmallRockerCircleR = 0;
    }

    public void initRect() {
        rectX = 0;
        rectY = 0;
        rectWidth = 0;
    }

    /**
     * Euclidean distance. It is never negative, so the Math.abs around its calls does not change
     * the result.
     */
    private double getLength(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * 取消操作后执行的方法：将摇杆和小球都初始化
     */
    private void cancel(float smallx, float rockerx, float smally, float rockery) {
        // Only the circle fields are reset; rectX and rectY keep their last values.
        initRockerCircle();
        initSmallRockerCircle();
        mPowerSDK.setGimbalOrientation(0, 0, 0);

    }

    /**
     * When false, onTouch stops consuming events and the joystick no longer reacts.
     */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * Adapter from GestureDetector callbacks to GestrueControlListener. Long press and fling are
     * not forwarded, and single taps go through onSingleTapConfirmed, not onSingleTapUp.
     */
    public static class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestrueControlListener listener;

        public MyOnGestureListener(GestrueControlListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (listener != null) {
                listener.onDown(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (listener != null) {
                listener.onDoubleTap(e);
            }
            // Returning false still lets the detector report later events.
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Forwarded only after the double-tap timeout, so a double tap never also triggers the
            // focus animation.
            if (listener != null) {
                listener.OnSingleTapUp(e);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            if (listener != null) {
                // The listener's result becomes the detector's scroll result; it is true on every
                // path of the listener in this file.
                return listener.onScroll(e1, e2, distanceX, distanceY);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }
    }

    //监听接口
    public interface GestrueControlListener {
        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onLangPress(MotionEvent e);

        /**
         * Called from onSingleTapConfirmed, despite the name.
         */
        void OnSingleTapUp(MotionEvent e);

        void onDown(MotionEvent e);

        void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        void onDoubleTap(MotionEvent e);
    }

    /**
     * Maps down, move and up to their names; any other action returns an empty string.
     */
    private String getActionName(int action) {
        String name = "";
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                name = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_MOVE:
                name = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_UP:
                name = "ACTION_UP";
                break;
        }
        return name;
    }
}
