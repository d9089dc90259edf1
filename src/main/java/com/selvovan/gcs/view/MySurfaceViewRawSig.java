/*
 * Renders sonar raw-signal bytes as a filled curve mirrored around a vertical centre line on a
 * SurfaceView, redrawn by a background thread. setRawSigBytes stores a 500- or 1000-byte frame and
 * setRawSigNewDatas(1) marks it pending. The thread started in surfaceCreated loops in run() and
 * calls draw() while the surface exists. draw() turns each byte into a point and measurePath()
 * joins the points with cubic Bezier segments. setScale or setManualDeep must run after layout,
 * because they read viewHeight, which onLayout sets; with scaley still 0 every point lands at y 0.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selvovan.gcs.utils.SonarStateHelper;
import com.selvovan.gcs.utils.show.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MySurfaceViewRawSig extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Refreshed on every layout and read by setScale and setManualDeep, so a scale set before the
     * first layout uses 0 and gives scaley 0.
     */
    private int viewHeight = 0;
    private int gourdDataLenght = 40;//葫芦线长度40个点，不包括两边

    //标识SurfaceView已创建
    private Boolean misCandraw = false;
    //sonar数据
    byte[] rawSigBytes = null;
    //sonar数据更新
    int rawSigNewDatas = 0;

    private SurfaceHolder mHolder;
    private Canvas mCanvas; //绘图的Canvas
    /**
     * Written by the surface callbacks and read by the render thread; volatile so run() sees the
     * false set in surfaceDestroyed and leaves its loop.
     */
    private volatile boolean mIsDrawing; //绘制线程的控制位

    //绘制动效的path
    private Path mPath;
    //辅助的Path
    private Path mAssistPath;

    /**
     * Rebuilt by each measurePath() call and read right after it in draw() to cut the drawable
     * segment.
     */
    private PathMeasure mPathMeasure;
    /**
     * path 上点的坐标位置
     **/
    private List<Point> mPointList;

    int x = 0;
    int y = 400;

    //data
    private Paint mPaint = new Paint();

    /**
     * Replaced by the frame length in draw(); dataLimatem2M1 is always twice this minus one, e.g.
     * 500 gives 999, the last index of the mirrored pass.
     */
    private int dataLimate = 1000;

    private int dataLimatem2M1 = 1999;

    int startX = 0;
    /**
     * Number of samples counted as depth, set by setDeep; the mirrored half uses the same cut so
     * both sides split at the same index.
     */
    int deepLen = 0;

    /**
     * 控制点坐标计算参数 0~1
     */
    private float lineSmoothness = 0.2f;

    /**
     * 动画缩放参数
     */
    private float drawScale = 1.0f;

    /**
     * Manual-depth offset in pixels from setManualDeep; points with y below it are dropped and the
     * rest are shifted up by it.
     */
    private float ReduceVal;//声纳 屏幕u缩放原点

    public MySurfaceViewRawSig(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MySurfaceViewRawSig(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MySurfaceViewRawSig(Context context) {
        super(context);
        initView();
    }

    /**
     * Frames of any other length are ignored and the previous frame is kept; 1000 bytes give
     * gourdDataLenght 80 and 500 give 40.
     */
    public void setRawSigBytes(byte[] rawSigByte) {
        if (rawSigByte.length == 1000 || rawSigByte.length == 500) {
            rawSigBytes = rawSigByte;
            gourdDataLenght = (rawSigByte.length == 1000) ? 80 : 40;
        }
    }

    public void setRawSigNewDatas(int rawSigNewData) {
        rawSigNewDatas = rawSigNewData;
    }

    private void initView() {
        mHolder = getHolder();
        mHolder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);

        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Sets mIsDrawing before starting the thread so that run() does not exit at once; each new
     * surface starts its own thread.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsDrawing = true;

        synchronized (misCandraw) {
            misCandraw = true;
            mCanvas = mHolder.lockCanvas();
            if (mCanvas != null) {
                // Paints the background once so the surface is not blank before the first frame
                // arrives.
                mCanvas.drawColor(Color.parseColor("#24394E"));
                L.w("lzqviewHeight", " SurviewHeight " + viewHeight);
                mHolder.unlockCanvasAndPost(mCanvas);
            }
        }
        new Thread(this).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Clearing misCandraw stops draw() being called, and clearing mIsDrawing ends the loop in
     * run(), which lets the thread finish.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (misCandraw) {
            misCandraw = false;
        }

        mIsDrawing = false;
    }

    /**
     * Loops for as long as the surface exists; draw() locks the canvas only when a frame is
     * pending.
     */
    @Override
    public void run() {
        while (mIsDrawing) {
            synchronized (misCandraw) {
                if (misCandraw) {
                    draw();
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewHeight = getHeight();
        if (startX == 0) {
            startX = getWidth() / 2;
        }
    }

    private float scaley;

    private float MaxDeep;
    private float minDeep;

    /**
     * 根据视图高度计算数据到屏幕的纵向缩放比例
     *
     * @param scal
     * @param value
     */
    public void setScale(float scal, int value) {
        // The cast makes this float division: viewHeight 1000, value 500, scal 1 give scaley 2.0,
        // so sample i is drawn at y = 2i.
        scaley = (float) viewHeight / value * scal;
        L.w("lzqdata", "scaley" + scal);
    }

    /**
     * Example: viewHeight 1000, value 500, makDeep 10, MiDeep 2 give scaley 1000/500*50/8 = 12.5
     * and ReduceVal (int)(12.5*2*10) = 250, so only points with y of at least 250 show, moved up
     * by 250.
     */
    public void setManualDeep(float makDeep, float MiDeep, int value) {
        minDeep = MiDeep;
        MaxDeep = makDeep;
        scaley = (float) viewHeight / value * 50 / (makDeep - MiDeep);
        ReduceVal = (int) (scaley * MiDeep * 10);
        L.w("lzqtoy", "setManualDeep " + scaley);
    }

    /**
     * 画布绘制方法，在绘制方法里，绘制每一帧，其间调用 measurePath() 方法获取该帧的 path
     */
    private void draw() {

        if (rawSigNewDatas == 1) {
            rawSigNewDatas = 0;
            // Reads the field once so that the whole frame uses one array even if setRawSigBytes
            // swaps it during drawing.
            byte[] rawSigBytes = this.rawSigBytes;
            try {
                mCanvas = mHolder.lockCanvas();
                mCanvas.drawColor(Color.parseColor("#24394E"));
                L.w("lzqviewHeight", " SurviewHeight " + viewHeight);

                mPointList = new ArrayList<>();
                int value = 0;

                if (rawSigBytes.length == 1000 || rawSigBytes.length == 500) {

                    // Walks 2N indices: the first N go down the left side (x = startX - value, y =
                    // scaley*i), the next N go back up the right side (x = startX + value).
                    dataLimate = rawSigBytes.length;
                    dataLimatem2M1 = dataLimate * 2 - 1;
                    for (int i = 0; i < (dataLimate * 2); i++) {
                        if (i < dataLimate) {
                            if (i < deepLen) {//最高距离以下的数据值为高度
                                if (i < gourdDataLenght) {
                                    // Masking with 0xFF reads the signed byte as 0 to 255, so a
                                    // byte of -1 gives a 255-pixel offset from the centre.
                                    value = (rawSigBytes[i] & 0xFF) * 1;
                                } else {
                                    value = (rawSigBytes[i] & 0xFF) * 1;
                                }
                                if (value < 0) {
                                    value = 0;
                                }
                                float y = scaley * i;
                                // In Auto mode every point is kept; otherwise the manual window
                                // from setManualDeep removes points above ReduceVal.
                                if (SonarStateHelper.Auto) {
                                    mPointList.add(new Point(startX - value, y));
                                } else if (y >= ReduceVal) {
                                    mPointList.add(new Point(startX - value, y - ReduceVal));
                                }

                            } else {
                                value = (rawSigBytes[i] & 0xFF) * 1;
                                if (value < 0) {
                                    value = 0;
                                }
                                float y = scaley * i;
                                if (SonarStateHelper.Auto) {
                                    mPointList.add(new Point(startX - value, y));
                                } else if (y >= ReduceVal) {
                                    mPointList.add(new Point(startX - value, y - ReduceVal));
                                }
                            }
                        } else {
                            //将数组后半部分数据颠倒过来，最高距离以下的数据值为高度
                            if (i + deepLen > (dataLimatem2M1)) {
                                // For i >= N the sample index is 2N-1-i, e.g. N 500 and i 500 give
                                // index 499 and i 999 gives 0, so the right side mirrors the left;
                                // i + deepLen > 2N-1 is the same test as index < deepLen.
                                if (i > ((dataLimatem2M1) - gourdDataLenght)) {//葫芦线值处理
                                    value = (rawSigBytes[(dataLimatem2M1) - i] & 0xFF) * 1;

                                } else {
                                    value = (rawSigBytes[(dataLimatem2M1) - i] & 0xFF) * 1;

                                }
                                if (value < 0) {
                                    value = 0;
                                }
                                // Uses the mirrored index for y as well, so each right-side point
                                // sits at the same height as its left-side twin.
                                float y = scaley * ((dataLimatem2M1) - i);
                                if (SonarStateHelper.Auto) {
                                    mPointList.add(new Point(startX + value, y));
                                } else if (y >= ReduceVal) {
                                    mPointList.add(new Point(startX + value, y - ReduceVal));
                                }
                            } else {
                                value = (rawSigBytes[(dataLimatem2M1) - i] & 0xFF) * 1;
                                if (value < 0) {
                                    value = 0;
                                }
                                float y = scaley * ((dataLimatem2M1) - i);

                                if (SonarStateHelper.Auto) {
                                    mPointList.add(new Point(startX + value, y));
                                } else if (y >= ReduceVal) {
                                    mPointList.add(new Point(startX + value, y - ReduceVal));
                                }
                            }
                        }
                    }
                }

                //计算曲线路径及辅助线
                measurePath();

                // The path runs down one side and back up the other, and the FILL paint fills the
                // area it encloses.
                Path dst = new Path();
                dst.rLineTo(0, 0);
                // drawScale 1.0 takes the whole path; a value below 1 would draw only that
                // fraction of its length from the start.
                float endLen = mPathMeasure.getLength() * drawScale;
                // With an empty point list the path length is 0, getSegment returns false and only
                // the background is shown.
                boolean result = mPathMeasure.getSegment(0.0F, endLen, dst, true);
                if (result) {
                    mCanvas.drawPath(dst, mPaint);
                    float[] coords = new float[2];
                    mPathMeasure.getPosTan(endLen, coords, null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when building the frame throws, so the canvas is always posted after a
                // successful lock.
                if (mCanvas != null) {
                    mHolder.unlockCanvasAndPost(mCanvas);
                }
            }
        }
    }


    public void setDeep(float deep) {
        // Turns a depth into a sample count by the factor in SonarStateHelper, truncated toward
        // zero.
        deepLen = (int) (deep * SonarStateHelper.deepToDataAbsolute);//下降单元长度
    }

    /**
     * Example: min 1, max 10 gives nextInt(10) in 0..9, % 10 keeps 0..9, plus 1 gives 1..10; max
     * must be positive or nextInt throws.
     */
    public int proudctRun(int min, int max) {
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }

    /**
     * Builds a smooth curve through mPointList in list order, keeping the previous-previous,
     * previous, current and next points in rolling variables.
     */
    private void measurePath() {
        //重置
        mPath = new Path();
        mAssistPath = new Path();
        int length = mPointList.size();
        // NaN marks a value not yet loaded; only the first pass reads m, c and p from the list,
        // and later passes get them from the shift at the end of the loop.
        float mx = Float.NaN;
        float my = Float.NaN;
        float cx = Float.NaN;
        float cy = Float.NaN;
        float px = Float.NaN;
        float py = Float.NaN;
        float nx = Float.NaN;
        float ny = Float.NaN;
        for (int i = 0; i < length; i++) {
            //当前点
            if (Float.isNaN(mx)) {
                Point point = mPointList.get(i);
                mx = point.x;
                my = point.y;
            }
            //前一个点
            if (Float.isNaN(cx)) {
                if (i > 0) {
                    Point point = mPointList.get(i - 1);
                    cx = point.x;
                    cy = point.y;
                } else {
                    //是第一个点
                    cx = mx;
                    cy = my;
                }
            }

            //前一个前一个点
            if (Float.isNaN(px)) {
                if (i > 1) {
                    Point point = mPointList.get(i - 2);
                    px = point.x;
                    py = point.y;
                } else {
                    //是第一个或第二个点
                    px = cx;
                    py = cy;
                }
            }
            //后面一个点
            if (i < length - 1) {
                Point point = mPointList.get(i + 1);
                nx = point.x;
                ny = point.y;
            } else {
                //是最后一个点
                nx = mx;
                ny = my;
            }

            // The first point only moves the pen; each later point adds a cubic segment with
            // controls prev + 0.2*(cur - prevprev) and cur - 0.2*(next - prev), e.g. p = c =
            // (0,0), m = (10,0), n = (20,0) give controls (2,0) and (6,0).
            if (i == 0) {
                //将Path移动到开始点
                mPath.moveTo(mx, my);
                mAssistPath.moveTo(mx, my);
            } else {
                //求出控制点
                float ctrlPx1 = cx + lineSmoothness * (mx - px);
                float ctrlPy1 = cy + lineSmoothness * (my - py);
                float ctrlPx2 = mx - lineSmoothness * (nx - cx);
                float ctrlPy2 = my - lineSmoothness * (ny - cy);

                //画贝塞尔曲线
                mPath.cubicTo(ctrlPx1, ctrlPy1, ctrlPx2, ctrlPy2, mx, my);

                //画辅助线
                mAssistPath.lineTo(ctrlPx1, ctrlPy1);
                mAssistPath.lineTo(ctrlPx2, ctrlPy2);
                mAssistPath.lineTo(mx, my);
            }
            // Shifts the window one point forward, so the next pass reads only the new next point
            // from the list.
            px = cx;
            py = cy;
            cx = mx;
            cy = my;
            mx = nx;
            my = ny;
        }
        // forceClosed false measures the open curve, so the length used in draw() does not include
        // a closing edge.
        mPathMeasure = new PathMeasure(mPath, false);
    }

    /**
     * Blanks the view at once by painting the background on whatever thread calls it; the stored
     * byte frame is kept.
     */
    public void clear() {
        if (mPointList != null) {
            mPointList.clear();
        }
        if (mAssistPath != null) {
            mAssistPath.reset();
        }

        mCanvas = mHolder.lockCanvas();
        if (mCanvas != null) {
            mCanvas.drawColor(Color.parseColor("#24394E"));
            L.w("lzqviewHeight", " SurviewHeight " + viewHeight);
            mHolder.unlockCanvasAndPost(mCanvas);
        }

    }
}
