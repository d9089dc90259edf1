/*
 * Turns touches on a full-screen overlay into gimbal pitch commands and draws guide graphics over
 * the view below. Every touch goes through onTouch into a GestureDetector, whose
 * MyOnGestureListener passes each callback on to the inner gestrueControlListener. A long press
 * places a vertical slider where the finger is, and onDraw then draws it and sends pitch through
 * PowerSDK from the finger's height. Lifting the finger resets the slider and sends zero pitch.
 * For non-egg air types a tap shows a focus icon for 800 ms, and setGridType adds thirds or
 * diagonal guide lines.
 */
package com.selvovan.gcs.view.ship;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.powersdk.param.GimbalControlParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.ArrayList;
import java.util.List;

public class ShipCustomGestureView extends View implements View.OnTouchListener{
    private static final String TAG = "ShipCustomGestureView";
    private Context context;
    /**
     * Grid mode, one of NORMAL, WANGGE, DUIJIAO or BOTH; setGridType stores any int, and values
     * outside 1–3 draw no lines.
     */
    private int CURRENT = 0;
    private final static int NORMAL = 0;
    private final static int WANGGE = 1;
    private final static int DUIJIAO = 2;
    private final static int BOTH = 3;
    private Paint linePaint = new Paint();
    /**
     * Stays -1 until onLayout or setScreenSize runs; the grid and diagonal lines are drawn from
     * these values.
     */
    private int Height = -1;// 取得高度
    private int Width = -1;// 取得宽度


    //默认摇杆半径，和控制杆的半径
    public static final int DEFAULT_MIN_DISTANCE = 10;
    /**
     * Both radii are replaced in the constructor by 100 dp and 8 dp converted to pixels.
     */
    public int defaultRockerCircleR = 190;
    public int defaultSmallRockerCircleR = 30;

    //摇杆
    private int RockerCircleX=0;
    /**
     * Slider centre, set on long press; 0 means no slider is placed, and drawTheGestor draws
     * nothing unless both X and Y are non-zero.
     */
    private int RockerCircleY=0;
    private int RockerCircleR=0;

    //摇杆上的小圆点
    private float SmallRockerCircleX=0;
    private float SmallRockerCircleY=0;
    private float SmallRockerCircleR=0;

    /**
     * Centre of the focus icon, reset to the screen centre on every down event.
     */
    private float rectX = 0;
    private float rectY = 0;
    private float rectWidth = 0;
    private float x = 0;
    private float y = 0;
    /**
     * Selected through setAirType; when false, taps show the focus icon.
     */
    public boolean isEgg = true;

    /**
     * True only while scaleAnimator runs, from its start until it ends or is cancelled.
     */
    private boolean canDraw = false;
    private Paint paint;



    GestureDetector mGestureDetector;
    public MyOnGestureListener myOnGestureListener;

    private long downt;
    private long scrollt;

    private PowerSDK mPowerSDK;
    /**
     * Canvas from the latest onDraw, so drawTheGestor and drawRect must only run during onDraw.
     */
    private Canvas canvas;


    /**
     * No update listener is added, so the animator only times how long the focus icon shows.
     */
    private ValueAnimator scaleAnimator;
    private Bitmap bitmap;
    private Bitmap cloudBackgroundBitmap;
    private boolean canTouch= true;
    private boolean isDoubleTouch = false;
    /**
     * Set by a long press and cleared on ACTION_UP or ACTION_CANCEL; while true, onDraw draws the
     * slider and sends pitch.
     */
    private boolean isShowCloudControl = false;

    public ShipCustomGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        myOnGestureListener = new MyOnGestureListener();
        mGestureDetector = new GestureDetector(context,myOnGestureListener);
        // Without this registration the detector's callbacks reach no handler and long press and
        // tap do nothing.
        myOnGestureListener.addGestrueControlListener(gestrueControlListener);

        setKeepScreenOn(true);
        mPowerSDK = PowerSDK.getInstance();
        paint = new Paint();
        paint.setAntiAlias(true);
        setFocusable(true);
        setFocusableInTouchMode(true);


        DisplayMetrics disMetrics = context.getResources().getDisplayMetrics();
        // For example, at a density of 2.0, 100 dp gives a 200 px radius and 8 dp gives a 16 px
        // thumb.
        defaultRockerCircleR = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, disMetrics);
        defaultSmallRockerCircleR = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, disMetrics);
        scaleAnimator = ValueAnimator.ofFloat(0,1);
        scaleAnimator.setDuration(800);

        bitmap = BitmapFactory.decodeResource(getContext().getResources(),
                R.mipmap.camera_auto_fouce);
        cloudBackgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                R.mipmap.ship_cloud_slider_bg_);

        // The view listens to its own touches, so onTouch sees every event before anything else.
        setOnTouchListener(this);
        initPaint();
        scaleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Turning canDraw on here lets drawRect show the icon for the animation's 800 ms.
                canDraw = true;
                invalidate();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing canDraw on end and on cancel hides the icon again, both after a full
                // run and after a new touch stops it.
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
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // 取得尺寸
        super.onLayout(changed, left, top, right, bottom);
        // Layout sizes replace any values given earlier through setScreenSize.
        Height = getHeight();
        Width = getWidth();
    }
    /**
     * 初始化画线画笔：颜色、抗锯齿、线宽
     */
    private void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.hint_text_color));

        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);
    }

    /**
     * Type 1 sets egg mode and type 2 clears it; any other value keeps the current mode.
     */
    public void setAirType(int airType) {
        if (airType == 1) {
            isEgg = true;
        }else if (airType == 2){
            isEgg =  false;
        }

    }

    public void setGridType(int type) {
        CURRENT = type;
        invalidate();
    }




    /**
     * 手指抬起时将摇杆状态复位
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {


            // The detector gets the event first, so a long press can set the slider centre before
            // the thumb position below is taken from the same event.
            if (canTouch) {
                mGestureDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // On release the centre goes back to 0, which makes drawTheGestor skip drawing
                    // and leaves the gimbal at pitch 0.
                    cancel(SmallRockerCircleX, RockerCircleX, SmallRockerCircleY, RockerCircleY);
                    isShowCloudControl = false;
                }
                // The thumb follows the finger on every event, including the release, even though
                // the centre has just been reset.
                SmallRockerCircleX = (int) event.getX();//摇杆的圆心X点
                SmallRockerCircleY = (int) event.getY();//摇杆的圆心Y点
                // The radius is 0 after ACTION_UP, so the tap handler's test RockerCircleR < 5
                // passes once the finger has lifted; ACTION_CANCEL still gets the full radius.
                RockerCircleR = event.getAction() == MotionEvent.ACTION_UP ? 0 : defaultRockerCircleR; //摇杆的半径
                SmallRockerCircleR = defaultSmallRockerCircleR;//摇杆上的小圆的半径
                invalidate(); //重画
                return true;
            } else {
                // Returning false leaves the event unconsumed while touch is disabled.
                canTouch = false;
                invalidate();
                return false;
            }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;
        // Drawing order: focus icon first, then the slider, then grid lines on top.
        if (!isEgg){
            drawRect();
        }
        if (isShowCloudControl){//长按后展示云台控制杆
            drawTheGestor();
        }
        switch (CURRENT) {
            case WANGGE:
                drawDrawWang(canvas);
                break;
            case DUIJIAO:
                drawDuijiao(canvas);
                break;
            case BOTH:
                drawDrawWang(canvas);
                drawDuijiao(canvas);
                break;
        }

    }
    /**
     * 画对角线（两条对角线均画，左上到右下和左下到右上）
     *
     * @param canvas
     */
    private void drawDuijiao(Canvas canvas) {
        // 左上
        canvas.drawLine(0, 0, Width, Height, linePaint);
        // 左下
        canvas.drawLine(0, Height, Width, 0, linePaint);
    }
    /**
     * Values hold only until the next layout pass, which overwrites them.
     */
    public void setScreenSize(int width,int height){
        this.Height = height;
        this.Width = width;
    }


    /**
     * 画三分的网格线（4条）
     *
     * @param canvas
     */
    private void drawDrawWang(Canvas canvas) {
        // 横向第一条
          canvas.drawLine(0,Height/3,Width,Height/3, linePaint);
        // 横向第二条
          canvas.drawLine(0,Height*2/3,Width,Height*2/3, linePaint);
        // 竖向第一条
          canvas.drawLine(Width/3, 0,Width/3, Height, linePaint);
        // 竖向第二条
          canvas.drawLine(Width*2/3, 0,Width*2/3, Height, linePaint);
    }


    /**
     * Draws the slider background centred on the long-press point and a thumb at the finger's
     * height, then sends pitch from the thumb's offset; because onDraw calls it, pitch is resent
     * on every redraw while the slider shows.
     */
    public void drawTheGestor() {
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        int bitMapHeight = cloudBackgroundBitmap.getHeight();
        int bitMapWidth = cloudBackgroundBitmap.getWidth();
        // A centre at 0 in either axis means no slider is active.
        if (RockerCircleX != 0 && RockerCircleY != 0){
            canvas.drawBitmap(cloudBackgroundBitmap, RockerCircleX - bitMapWidth/2, RockerCircleY - bitMapHeight/2, paint);

            // The thumb is held 10 px inside the top and bottom edges of the background image.
            if (SmallRockerCircleY > RockerCircleY + bitMapHeight/2){
                SmallRockerCircleY = RockerCircleY + bitMapHeight/2 - 10;
            }
            if (SmallRockerCircleY < RockerCircleY - bitMapHeight/2){
                SmallRockerCircleY = RockerCircleY - bitMapHeight/2 + 10;
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(RockerCircleX,SmallRockerCircleY , SmallRockerCircleR, paint);

            // The blue inner dot is drawn only while the thumb is strictly between the two clamp
            // limits, so it disappears when the thumb is at an end.
            if (SmallRockerCircleY - (RockerCircleY - bitMapHeight/2 + 10) <= 0 || SmallRockerCircleY - (RockerCircleY + bitMapHeight/2 - 10) >= 0){

            }else {
                paint.setColor(Color.parseColor("#6c99ff"));
                canvas.drawCircle(RockerCircleX,SmallRockerCircleY , SmallRockerCircleR - 5, paint);

            }
            // Five pitch units per pixel; for example, a thumb 40 px below the centre gives 200,
            // and any result beyond ±989 snaps to ±1000.
            int mCMDpitch = (int) ((SmallRockerCircleY - RockerCircleY) * 5);
            if (mCMDpitch > 0) {
                if (mCMDpitch > 1000 - 11) {
                    mCMDpitch = 1000;
                }
            } else {
                if (mCMDpitch < -1000 + 11) {
                    mCMDpitch = -1000;
                }
            }
            // The sign is flipped, so dragging above the centre sends positive pitch; the 40
            // px-below example sends -200.
            mPowerSDK.setGimbalPitch(-mCMDpitch);
        }




    }


    /**
     * Draws the focus bitmap centred near rectX and rectY, but only while the animator has canDraw
     * set.
     */
    public void drawRect() {
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFABABAB);
        paint.setStrokeWidth(5);
        if (canDraw){
            canvas.drawBitmap(bitmap, rectX - bitmap.getWidth()/2, rectY - bitmap.getWidth()/2, paint);
        }

    }




    /**
     * Returns the angle in radians from point 1 to point 2 with screen Y flipped, in the range −π
     * to π; for example, (0,0) to (10,0) gives 0 and (0,0) to (0,-10) gives −π/2. If the points
     * are equal, the length is 0 and the result is NaN.
     */
    public double getRad(float px1, float py1, float px2, float py2) {
        //得到两点X的距离
        float x = px2 - px1;
        //得到两点Y的距离
        float y = py1 - py2;
        //算出斜边长
        float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        //得到这个角度的余弦值（通过三角函数中的定理 ：邻边/斜边=角度余弦值）
        float cosAngle = x / xie;
        //通过反余弦定理获取到其角度的弧度
        float rad = (float) Math.acos(cosAngle);
        //注意：当触屏的位置Y坐标<摇杆的Y坐标我们要取反值-0~-180
        if (py2 < py1) {
            rad = -rad;
        }
        return rad;
    }


    /**得到控制杆X,Y点的位置**/
    public void getXY(float rockerCircleX, float rockerCircleY, float rockerCircleR, double rad) {

        // Puts the thumb on the circle of the given radius at angle rad; with rad −π/2 it lands
        // straight above the centre, because screen Y grows downward.
        SmallRockerCircleX = (float) (rockerCircleR * Math.cos(rad)) + rockerCircleX;
        SmallRockerCircleY = (float) (rockerCircleR * Math.sin(rad)) + rockerCircleY;

    }

    /**
     * 初始化摇杆中心圆
     *
     */
    public void initRockerCircle(){
        RockerCircleX = 0;
        RockerCircleY = 0;
        RockerCircleR = 0;
    }

    /**
     * 初始化摇杆的小圆圆心
     *
     */
    public void initSmallRockerCircle(){
        SmallRockerCircleX = 0;
        SmallRockerCircleY = 0;
        SmallRockerCircleR = 0;
    }

    public void initRect(){
        rectX = 0;
        rectY = 0;
        rectWidth = 0;
    }


    private double getLength(float x1, float y1, float x2, float y2){
        return Math.sqrt(Math.pow((x1-x2),2) + Math.pow((y1 - y2),2));
    }


    /**
     * Clears both circles so drawing stops, and sends pitch 0 so the gimbal stops moving; the
     * coordinate arguments are not read.
     */
    private void cancel(float smallX,float bigX,float smallY,float bigY){
        initRockerCircle();
        initSmallRockerCircle();
        mPowerSDK.setGimbalPitch(0);

    }

    /**
     * When false, onTouch returns false and the detector gets no events.
     */
    public void setCanTouch(boolean canTouch){
        this.canTouch = canTouch;
    }
    private GestrueControlListener gestrueControlListener = new GestrueControlListener() {
        @Override
        public void OnSingleTapUp(MotionEvent e) {
            if (!isEgg) {
                // Shows the focus icon only when no slider radius is set, which onTouch ensures
                // after a release.
                if (RockerCircleR < 5) {
                    scaleAnimator.start();
                }
            }
        }

        @Override
        public void onLangPress(MotionEvent e) {
            // Places the slider under the finger, vibrates for 500 ms and redraws; later moves
            // feed the thumb through onTouch.
            isShowCloudControl = true;
            paint.setXfermode(null);

            x = e.getX();
            y = e.getY();
            RockerCircleX = (int) x;
            RockerCircleY = (int)y;
            SmallRockerCircleX = (int) x;
            SmallRockerCircleY = (int)y;
            RockerCircleR = defaultRockerCircleR; //摇杆的半径
            SmallRockerCircleR = defaultSmallRockerCircleR;//摇杆上的小圆的半径
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(500);
            invalidate();
        }

        @Override
        public void onDown(MotionEvent e) {
            if (isEgg){
                GimbalControlParam param = new GimbalControlParam();
                param.mount_mode = 2;
                param.stab_roll = 0;
                param.stab_pitch = 1;
                param.stab_yaw = 1;
            }

            downt = System.currentTimeMillis();
            // The focus icon always centres on the screen, not on the touch point.
            rectX = ScreenUtils.getScreenWidth(getContext()) / 2;
            rectY  = ScreenUtils.getScreenHeight(getContext()) / 2;
            // A new touch cancels a running focus animation, which hides the icon at once.
            if (!isEgg && scaleAnimator.isRunning()){
                scaleAnimator.cancel();
            }
        }

        @Override
        public void onDoubleTap(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scrolls are consumed with no action, because the slider thumb is driven directly
                // by onTouch.
                return true;

        }

        @Override
        public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        }

    };


    /**
     * Maps the down, move and up actions to their names; other actions, such as ACTION_CANCEL, get
     * no name.
     */
    private String getActionName(int action){
        String actionStr = "";
        switch (action){
            case MotionEvent.ACTION_DOWN:
                actionStr = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_MOVE:
                actionStr = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_UP:
                actionStr = "ACTION_UP";
                break;
            default:break;
        }
        return actionStr;

    }


    public interface GestrueControlListener {
        void OnSingleTapUp(MotionEvent e);

        void onLangPress(MotionEvent e);

        void onDown(MotionEvent e);

        void onDoubleTap(MotionEvent e);

        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    }



    /**
     * Passes each detector callback on to every registered GestrueControlListener in order of
     * registration; a confirmed single tap is sent as OnSingleTapUp, and show-press and double-tap
     * events are not passed on.
     */
    public static class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        private List<GestrueControlListener> listenerList = new ArrayList<>();
        public MyOnGestureListener(){}
        public void addGestrueControlListener(GestrueControlListener listener){
            // The same listener object is never added twice, so it cannot get duplicate callbacks.
            if (!listenerList.contains(listener)){
                listenerList.add(listener);
            }
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (listenerList!=null && listenerList.size()>0){
                for (GestrueControlListener listener:listenerList){
                    listener.onLangPress(e);
                }
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (listenerList!=null && listenerList.size()>0){
                for (GestrueControlListener listener:listenerList){
                    listener.onScroll(e1,e2,distanceX,distanceY);
                }
                return true;
            }
            return true;

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (listenerList!=null && listenerList.size()>0){
                for (GestrueControlListener listener:listenerList){
                    listener.onFling(e1,e2,velocityX,velocityY);
                }
                return true;
            }
            return true;
        }




        @Override
        public boolean onDown(MotionEvent e) {
            for (GestrueControlListener listener:listenerList) {
                listener.onDown(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            for (GestrueControlListener listener:listenerList){
                listener.onDoubleTap(e);
            }
            // Returning false reports the double tap as not handled, while listeners are still
            // called.
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only after the double-tap timeout with no second tap, so a double tap does not
            // trigger the focus icon.
            for (GestrueControlListener listener:listenerList){
                listener.OnSingleTapUp(e);
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }
}
