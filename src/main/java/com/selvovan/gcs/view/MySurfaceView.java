/*
 * Turns touches into control values for a camera gimbal and an aircraft, and draws a virtual
 * joystick under the fingers. One finger anchors an outer ring where it lands, with a knob that
 * follows it. Its horizontal or vertical drag becomes yaw or pitch, sent to
 * OnGimbalControlListener. Two fingers switch to aircraft control, where a shared vertical drag, a
 * shared horizontal drag or a pinch is locked in as one axis and sent as shorts to
 * OnAircraftControlListener. onTouchEvent only updates the geometry fields that onDraw reads, and
 * a long press with little movement can swap the joystick for a square outline and reports
 * onSendMavlink on release.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.raltatix.android.client.Drone;
import com.selvovan.gcs.tools.LogUtil;

public class MySurfaceView extends View {
    public static final String TAG = "MySurfaceView";

    /**
     * Pixel radii of the outer ring and the knob; the constructor replaces these starting values
     * with 70 dp and 10 dp converted for the screen density.
     */
    public int defaultRockerCircleR = 190;
    public int defaultSmallRockerCircleR = 30;
    /**
     * Dead zone in pixels: a drag must pass it before an axis is chosen, and it is subtracted from
     * the offset so output starts from zero just past it.
     */
    public static final int DEFAULT_MIN_DISTANCE = 10;

    private Paint paint;
    /**
     * Set by onDraw on every frame; draw() and drawRect() read it, so they can only run from
     * onDraw, since it is null before the first frame.
     */
    private Canvas canvas;

    /**
     * Outer ring centred where the first finger landed; a radius of zero hides it.
     */
    private int RockerCircleX = 0;
    private int RockerCircleY = 0;
    private int RockerCircleR = 0;

    /**
     * Knob under the first finger, held inside the outer ring during one-finger control.
     */
    private float SmallRockerCircleX = 0;
    private float SmallRockerCircleY = 0;
    private float SmallRockerCircleR = 0;

    /**
     * Centre and half side of the square outline drawn during a long press.
     */
    private float rectX = 0;
    private float rectY = 0;
    private float rectWidth = 150;

    /**
     * Knob under the second finger during two-finger control.
     */
    private float SmallRockerCircleX1 = 0;
    private float SmallRockerCircleY1 = 0;
    private float SmallRockerCircleR1 = 0;

    /**
     * Anchor points of the first (x, y) and second (x1, y1) finger, taken on their down events;
     * every move offset is measured from them.
     */
    private float x = 0;
    private float y = 0;
    private float x1 = 0;
    private float y1 = 0;

    /**
     * Latest first-finger position, also used to test whether the long press should be cancelled.
     */
    private float lastx = 0;
    private float lasty = 0;

    private float lastx1 = 0;
    private float lasty1 = 0;

    /**
     * Finger gap when the second finger landed and on the latest move; their difference drives
     * pinch control.
     */
    private float startDistance = 0;
    private float currentDistance = 0;

    /**
     * 0 no touch, 1 one finger (gimbal), 2 two fingers (aircraft), -1 three or more fingers or an
     * unmatched lift; only 1 and 2 produce output in ACTION_MOVE.
     */
    private int touchMode = 0;
    /**
     * Axis locked for the gimbal drag: 0 undecided, 1 vertical (pitch), 2 horizontal (yaw);
     * cleared only on ACTION_UP.
     */
    private int gimbalControlMode = 0;

    private OnGimbalControlListener listner;
    private OnAircraftControlListener alistner;

    /**
     * Aircraft axis locked during a two-finger gesture; reset to idle each time exactly two
     * fingers are down.
     */
    private AircraftControlMode aircraftControlMode = AircraftControlMode.AIRCRAFT_CONTROL_IDLE;

    private static final int ZOOM_STOP = 51;
    private static final int ZOOM_IN = 52;
    private static final int ZOOM_OUT = 53;

    private boolean isControlGimbal = false;
    private boolean isControlAircraft = false;
    private boolean isCmd;
    public Drone drone = null;

    private boolean isLongPress = false;
    private Runnable mLongPressRunnable;
    /**
     * When false, a long press shows the square outline instead of the joystick; when true the
     * joystick keeps being drawn.
     */
    public boolean isEgg = true;

    public MySurfaceView(Context context) {
        this(context, null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setKeepScreenOn(true);
        paint = new Paint();
        paint.setAntiAlias(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
        // With a density of 2.0, 70 dp becomes 140 px for the ring and 10 dp becomes 20 px for
        // each knob.
        defaultRockerCircleR = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, mDisplayMetrics);
        defaultSmallRockerCircleR = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mDisplayMetrics);

        // Only sets the flag. It is posted on ACTION_DOWN after the system long-press timeout and
        // cancelled once the first finger moves more than 50 px or lifts.
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                isLongPress = true;
                Log.i(TAG, "mLongPressRunnable excuted " + "  发送对焦指令" );
            }
        };

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Kept in a field because draw() and drawRect() take no canvas parameter.
        this.canvas = canvas;
        if(!isEgg && isLongPress){
            drawRect();
        }else {
            draw();
        }
        // Asks for another frame every time, so the view redraws continuously and picks up field
        // changes made in onTouchEvent without invalidating there.
        invalidate();
    }

    //获取弧度
    public double getRad(float px1, float py1, float px2, float py2) {
        // Screen y is flipped so upward is positive before acos, which gives 0..π; the sign is
        // made negative when the point is above the centre, matching getXY's use of screen y.
        // Example: centre (0,0) and point (0,-10) give cos 0, rad π/2, then -π/2, so getXY places
        // the knob straight above.
        float x = px2 - px1;
        float y = py1 - py2;
        float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        float cosAngle = x / xie;
        float rad = (float) Math.acos(cosAngle);
        if (py2 < py1) {
            rad = -rad;
        }
        return rad;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown while handling the event is printed and dropped, and true is always
        // returned so this view claims every gesture that reaches it.
        try {
            super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mask strips the pointer index from the action so secondary-finger downs and ups
        // match the POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:    //主点按下
                LogUtil.d(TAG, "MySurfaceView onTouchEvent ==== ACTION_DOWN");
                // Starts one-finger gimbal control: the ring, the knob and the square are all
                // centred on the touch point.
                touchMode = 1;
                isControlGimbal = true;
                paint.setXfermode(null);
                initSmallRockerCircle1();
                x = event.getX();
                y = event.getY();
                RockerCircleX = (int) x;
                RockerCircleY = (int) y;
                SmallRockerCircleX = (int) event.getX();
                SmallRockerCircleY = (int) event.getY();

                rectX = (int) event.getX();
                rectY = (int) event.getY();
                rectWidth = 150;

                RockerCircleR = defaultRockerCircleR;
                SmallRockerCircleR = defaultSmallRockerCircleR;
                if (listner != null) {
                    listner.onGimbalStart();
                }
                // Arms the long-press timer with the system timeout; ACTION_MOVE cancels it after
                // a move over 50 px and ACTION_UP cancels it on release.
                postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;

            case MotionEvent.ACTION_POINTER_DOWN:    //副点按下
                LogUtil.d(TAG, "MySurfaceView onTouchEvent ==== ACTION_POINTER_DOWN");
                // A second finger ends gimbal control: the listener is told to stop and the ring
                // is hidden. isControlGimbal stays false, so going back to one finger gives no
                // gimbal output until a new ACTION_DOWN.
                if (isControlGimbal) {
                    if (listner != null) {
                        listner.onGimbalStop();
                    }
                    initRockerCircle();
                    isControlGimbal = false;
                }
                // Exactly two fingers start aircraft control: the first finger is re-anchored at
                // its current position and the second at its landing point, and startDistance is
                // the gap between them.
                if (event.getPointerCount() == 2) {
                    touchMode = 2;
                    isControlAircraft = true;
                    SmallRockerCircleX = event.getX(0);
                    SmallRockerCircleY = event.getY(0);
                    x = SmallRockerCircleX;
                    y = SmallRockerCircleY;
                    SmallRockerCircleR = defaultSmallRockerCircleR;
                    SmallRockerCircleX1 = event.getX(1);
                    SmallRockerCircleY1 = event.getY(1);
                    x1 = SmallRockerCircleX1;
                    y1 = SmallRockerCircleY1;
                    SmallRockerCircleR1 = defaultSmallRockerCircleR;
                    startDistance = (float) getLength(x, y, x1, y1);
                    aircraftControlMode = AircraftControlMode.AIRCRAFT_CONTROL_IDLE;
                    if (alistner != null) {
                        alistner.onAircraftStart();
                    }
                } else {
                    // A third or later finger stops both controls and hides both knobs.
                    touchMode = -1;
                    isControlGimbal = false;
                    isControlAircraft = false;
                    initSmallRockerCircle();
                    initSmallRockerCircle1();

                    if (listner != null) {
                        listner.onGimbalStop();
                    }
                    if (alistner != null) {
                        alistner.onAircraftStop();
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:    //副点松开
                LogUtil.d(TAG, "MySurfaceView onTouchEvent ==== ACTION_POINTER_UP");
                // getPointerCount() still counts the lifting finger, so 2 means one finger
                // remains: aircraft output stops, and the gimbal listener gets a stop only if the
                // finger gap never changed. 3 sets touchMode back to 2, but isControlAircraft was
                // cleared when the third finger landed, so no aircraft output follows.
                if (event.getPointerCount() == 2) {
                    touchMode = 1;
                    isControlAircraft = false;
                    if (alistner != null) {
                        alistner.onAircraftStop();
                    }
                    if (listner != null && currentDistance - startDistance == 0) {
                        listner.onGimbalStop();
                    }
                } else if (event.getPointerCount() == 3) {
                    touchMode = 2;
                } else {
                    touchMode = -1;
                }
                break;

            case MotionEvent.ACTION_MOVE:    //滑动
                LogUtil.d(TAG, "MySurfaceView onTouchEvent ==== ACTION_MOVE");
                lastx = event.getX(0);
                lasty = event.getY(0);
                // Once the first finger is more than 50 px from its anchor on either axis, the
                // pending long press is cancelled and an already-set long press is cleared, so the
                // joystick is drawn again.
                if (Math.abs(x - lastx)>50 || Math.abs(y - lasty)>50){
                    Log.i("ontouch", "isLongClickModule=true");
                    isLongPress = false;
                    removeCallbacks(mLongPressRunnable);
                }
                if (touchMode == 1) {
                    if (isControlGimbal && !isLongPress) {
                        Log.i("ontouch", "显示云台控制");
                        // Outside the ring the knob is pinned to the ring edge along the drag
                        // direction; inside, it sits under the finger.
                        if (Math.sqrt(Math.pow(RockerCircleX - (int) event.getX(), 2)
                                + Math.pow(RockerCircleY - (int) event.getY(), 2)) >= RockerCircleR) {
                            double tempRad = getRad(RockerCircleX, RockerCircleY, event.getX(), event.getY());
                            getXY(RockerCircleX, RockerCircleY, RockerCircleR, tempRad);
                        } else {
                            SmallRockerCircleX = (int) event.getX();
                            SmallRockerCircleY = (int) event.getY();
                        }
                        // The first move past the dead zone locks the axis; horizontal is tested
                        // first, so a diagonal step past both thresholds picks yaw.
                        if (gimbalControlMode == 0) {
                            if (Math.abs((int) event.getX() - x) > DEFAULT_MIN_DISTANCE) {
                                gimbalControlMode = 2;
                            } else if (Math.abs((int) event.getY() - y) > DEFAULT_MIN_DISTANCE) {
                                gimbalControlMode = 1;
                            }
                        }
                        float pitch = 0;
                        float roll = 0;
                        float yaw = 0;
                        // Yaw is negated, so a rightward drag gives a negative value. Example with
                        // a 140 px ring: 80 px right gives -(80-10)/(140-10)*1000 ≈ -538, which
                        // becomes about -5.38 after the division below.
                        if (gimbalControlMode == 2) {
                            if ((int) event.getX() - x > DEFAULT_MIN_DISTANCE) {
                                yaw = -(event.getX() - x - DEFAULT_MIN_DISTANCE) / (RockerCircleR-DEFAULT_MIN_DISTANCE) * 1000;
                            } else if ((int) event.getX() - x < -DEFAULT_MIN_DISTANCE) {
                                yaw = -(event.getX() - x + DEFAULT_MIN_DISTANCE) / (RockerCircleR-DEFAULT_MIN_DISTANCE) * 1000;
                            }
                        }
                        // Pitch is positive for a downward drag, because screen y grows downward.
                        if (gimbalControlMode == 1) {
                            if ((int) event.getY() - y > DEFAULT_MIN_DISTANCE) {
                                pitch = (event.getY() - y - DEFAULT_MIN_DISTANCE) / (RockerCircleR-DEFAULT_MIN_DISTANCE) * 1000;
                            } else if ((int) event.getY() - y < -DEFAULT_MIN_DISTANCE) {
                                pitch = (event.getY() - y + DEFAULT_MIN_DISTANCE) / (RockerCircleR-DEFAULT_MIN_DISTANCE) * 1000;
                            }
                        }

                        // Clamped to ±1000 before the division by 100, so the listener gets pitch
                        // and yaw within ±10; roll stays 0.
                        if (pitch > 1000) {
                            pitch = 1000;
                        }
                        if (pitch < -1000) {
                            pitch = -1000;
                        }
                        if (yaw > 1000) {
                            yaw = 1000;
                        }
                        if (yaw < -1000) {
                            yaw = -1000;
                        }
                        pitch = pitch / 100;
                        roll = roll / 100;
                        yaw = yaw / 100;
                        callback(pitch, roll, yaw);
                    }
                } else if (touchMode == 2 && isControlAircraft) {
                    // dx and dy take the offset of whichever finger moved less on that axis, so
                    // the output follows the slower finger.
                    lastx = event.getX(0);
                    lasty = event.getY(0);
                    lastx1 = event.getX(1);
                    lasty1 = event.getY(1);

                    short ax = 0;
                    short ay = 0;
                    short az = 500;
                    float distancex = lastx - x;
                    float distancey = lasty - y;
                    float distancex1 = lastx1 - x1;
                    float distancey1 = lasty1 - y1;
                    float dx = Math.abs(distancex)<Math.abs(distancex1)?distancex:distancex1;
                    float dy = Math.abs(distancey)<Math.abs(distancey1)?distancey:distancey1;
                    currentDistance = (float) getLength(lastx, lasty, lastx1, lasty1);
                    if (currentDistance - startDistance > 0) {

                    } else if (currentDistance - startDistance < 0) {

                    }
                    // In idle the three tests run in order and later ones overwrite earlier ones,
                    // so a pinch beats a shared horizontal drag, which beats a shared vertical
                    // drag. Once set, the mode holds until the next two-finger start.
                    switch (aircraftControlMode) {
                        case AIRCRAFT_CONTROL_IDLE:
                            if ((distancey < -DEFAULT_MIN_DISTANCE && distancey1 < -DEFAULT_MIN_DISTANCE)
                                    || (distancey > DEFAULT_MIN_DISTANCE && distancey1 > DEFAULT_MIN_DISTANCE)) {
                                aircraftControlMode = AircraftControlMode.AIRCRAFT_CONTROL_Z;
                            }

                            if ((distancex < -DEFAULT_MIN_DISTANCE && distancex1 < -DEFAULT_MIN_DISTANCE)
                                    || (distancex > DEFAULT_MIN_DISTANCE && distancex1 > DEFAULT_MIN_DISTANCE)) {
                                aircraftControlMode = AircraftControlMode.AIRCRAFT_CONTROL_Y;
                            }

                            if (currentDistance - startDistance < -50
                                    || currentDistance - startDistance > 50) {
                                aircraftControlMode = AircraftControlMode.AIRCRAFT_CONTROL_X;
                            }
                            break;
                        // Pinch control with a 50 px dead band. Example: the gap grows by 146 px,
                        // giving (146-50)/1920*1000 = 50.
                        case AIRCRAFT_CONTROL_X:
                            if (currentDistance - startDistance < -50) {
                                ax = (short) (int) ((currentDistance - startDistance + 50)
                                        / 1920.0F * 1000);
                            } else if (currentDistance - startDistance > 50) {
                                ax = (short) (int) ((currentDistance - startDistance - 50)
                                        / 1920.0F * 1000);
                            }
                            break;
                        // Both fingers must move the same way past the dead zone, and the offset
                        // is scaled by 540 px. Example: dx 64 gives (64-10)/540*1000 = 100.
                        case AIRCRAFT_CONTROL_Y:
                            if (distancex < -DEFAULT_MIN_DISTANCE && distancex1 < -DEFAULT_MIN_DISTANCE) {
                                ay = (short) (int) ((dx + DEFAULT_MIN_DISTANCE) / 540.0F * 1000);
                            } else if (distancex > DEFAULT_MIN_DISTANCE && distancex1 > DEFAULT_MIN_DISTANCE) {
                                ay = (short) (int) ((dx - DEFAULT_MIN_DISTANCE) / 540.0F * 1000);
                            }
                            break;
                        // Vertical control centred on 500: moving both fingers up 64 px gives 500
                        // + (-64+10)/540*200 = 480.
                        case AIRCRAFT_CONTROL_Z:
                            if (distancey < -DEFAULT_MIN_DISTANCE && distancey1 < -DEFAULT_MIN_DISTANCE) {
                                az = (short) (int) (500 + (dy + DEFAULT_MIN_DISTANCE) / 540.0F * 200);
                            } else if (distancey > DEFAULT_MIN_DISTANCE && distancey1 > DEFAULT_MIN_DISTANCE) {
                                az = (short) (int) (500 + (dy - DEFAULT_MIN_DISTANCE) / 540.0F * 200);
                            }
                            break;
                    }

                    // ax and ay are kept within ±1000 and az within 300..700 around its neutral
                    // 500, so idle mode still sends (0, 0, 500).
                    if (ax < -1000) {
                        ax = -1000;
                    }
                    if (ax > 1000) {
                        ax = 1000;
                    }
                    if (ay < -1000) {
                        ay = -1000;
                    }
                    if (ay > 1000) {
                        ay = 1000;
                    }
                    if (az < 300) {
                        az = 300;
                    }
                    if (az > 700) {
                        az = 700;
                    }

                    if (ax != 0 || ay != 0 || az != 0) {
                        acallback(ax, ay, az);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                LogUtil.d(TAG, "MySurfaceView onTouchEvent ==== ACTION_CANCEL");
                // Stops both listeners but leaves the drawn geometry and the long-press timer as
                // they are.
                touchMode = 0;
                if (listner != null) {
                    listner.onGimbalStop();
                }
                if (alistner != null) {
                    alistner.onAircraftStop();
                }
                break;

            case MotionEvent.ACTION_UP:    //主点松开
                LogUtil.d(TAG, "MySurfaceView onTouchEvent ==== ACTION_UP");
                // Ends every gesture: the axis lock is cleared, the circles and the square get
                // zero size so draw() shows nothing, and both listeners are told to stop.
                touchMode = 0;
                gimbalControlMode = 0;
                SmallRockerCircleX = RockerCircleX;
                SmallRockerCircleY = RockerCircleY;
                initRockerCircle();
                initSmallRockerCircle();
                initSmallRockerCircle1();
                initRect();
                if (listner != null) {
                    listner.onGimbalStop();
                }
                if (alistner != null) {
                    alistner.onAircraftStop();
                }

                // A long press that had fired is reported through onSendMavlink, and the flag is
                // cleared so the joystick is drawn on the next touch.
                removeCallbacks(mLongPressRunnable);
                if(isLongPress){
                    if (listner != null) {
                        listner.onSendMavlink();
                    }

                    isLongPress = false;
                    removeCallbacks(mLongPressRunnable);

                    //发送对焦点的指令
                    if (listner != null) {
                        listner.onSendMavlink();
                    }
                    Log.i("ontouch", "发送对焦指令");
                }

                break;
            default:
                // Any other masked action also stops both controls.
                LogUtil.d(TAG, "MySurfaceView onTouchEvent ==== default");
                if (listner != null) {
                    listner.onGimbalStop();
                }
                if (alistner != null) {
                    alistner.onAircraftStop();
                }
                break;
        }
        return true;
    }

    /**
     * 获取 圆周运动的 XY 坐标
     * @param centerX  圆心的x坐标
     * @param centerY  圆心的y坐标
     * @param R        圆周运动的半径
     * @param rad      获取的圆周的弧度
     */
    public void getXY(float centerX,float centerY, float R, double rad) {
        // Point at distance R from the centre along rad in screen coordinates; with rad from
        // getRad, this is the ring edge in the drag direction.
        SmallRockerCircleX = (float) (R * Math.cos(rad)) + centerX;
        SmallRockerCircleY = (float) (R * Math.sin(rad)) + centerY;
    }

    public void draw() {
        // Translucent white outer ring first, then both grey knobs on top; a radius of zero from
        // the init methods leaves a shape invisible.
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStyle(Style.FILL);
        paint.setColor(0x33ffffff);
        canvas.drawCircle(RockerCircleX, RockerCircleY, RockerCircleR, paint);
        paint.setColor(0xffababab);
        canvas.drawCircle(SmallRockerCircleX, SmallRockerCircleY, SmallRockerCircleR, paint);
        canvas.drawCircle(SmallRockerCircleX1, SmallRockerCircleY1, SmallRockerCircleR1, paint);
    }

    public void drawRect() {
        canvas.drawColor(Color.TRANSPARENT);
        // Outline only. Example: centre (500, 400) with rectWidth 150 spans (350, 250) to (650,
        // 550).
        paint.setStyle(Style.STROKE);
        paint.setColor(0xffababab);
        //初始点 rectX - rectWidth, rectY - rectWidth  结束点 rectX + rectWidth, rectY+rectWidth
        canvas.drawRect(rectX - rectWidth, rectY - rectWidth, rectX + rectWidth, rectY+rectWidth, paint);

    }


    /**
     * Forwarded only when a gimbal listener is set; the values arrive already scaled to ±10.
     */
    public void callback(float pitch, float roll, float yaw) {
        if (listner != null) {
            listner.onGimbalChange(pitch, roll, yaw);
        }
    }
    /**
     * Skipped when no aircraft listener is set.
     */
    public void acallback(short x, short y, short z) {
        if (alistner != null) {
            alistner.onAircraftChange(x, y, z);
        }
    }

    /**
     * Replaces any earlier listener; null turns the callbacks off, since every call site checks
     * for null.
     */
    public void setOnGimbalControlListener(OnGimbalControlListener listner) {
        this.listner = listner;
    }
    public void setOnAircraftControlListener(OnAircraftControlListener listner) {
        this.alistner = listner;
    }

    //计算点到点的距离
    private double getLength(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * Zero radius hides the ring in draw().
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

    public void initSmallRockerCircle1() {
        SmallRockerCircleX1 = 0;
        SmallRockerCircleY1 = 0;
        SmallRockerCircleR1 = 0;
    }

    /**
     * Zero size collapses the square to a point.
     */
    public void initRect(){
        rectX = 0;
        rectY = 0;
        rectWidth = 0;
    }

    /**
     * X is pinch, Y a shared horizontal drag, Z a shared vertical drag.
     */
    enum AircraftControlMode {
        AIRCRAFT_CONTROL_IDLE,
        AIRCRAFT_CONTROL_X,
        AIRCRAFT_CONTROL_Y,
        AIRCRAFT_CONTROL_Z
    }

    /**
     * onGimbalStart fires on the first touch, onGimbalChange on each one-finger move, onGimbalStop
     * when a gesture ends or changes, and onSendMavlink on release after a long press.
     */
    public interface OnGimbalControlListener {
        public void onGimbalStart();
        public void onGimbalChange(float pitch, float roll, float yaw);
        public void onGimbalStop();
        public void onSendMavlink();
    }

    /**
     * onAircraftStart fires when exactly two fingers are down, onAircraftChange on each two-finger
     * move, and onAircraftStop when fingers lift or the gesture is cancelled.
     */
    public interface OnAircraftControlListener {
        public void onAircraftStart();
        public void onAircraftChange(short x, short y, short z);
        public void onAircraftStop();
    }
}
