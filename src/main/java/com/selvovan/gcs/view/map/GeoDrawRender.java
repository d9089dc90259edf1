/*
 * Draws a depth-survey overlay on an AMap: incoming (lat, lon, depth) samples are buffered in a
 * flat list, the latest one is handed to geoMipMap as a track point on the next frame, and fish
 * marks are grouped into clusters that show timed bubbles. Each onDrawFrame turns map positions
 * into OpenGL coordinates relative to the first sample, shifted by the current screen-centre
 * offset, and draws the surface, marker line, track, fish, heading marker and bubbles, each with
 * its own projection-times-view matrix. A clock thread ticks every 4200 ms and, when new samples
 * have arrived, starts a math thread that rebuilds the surface from every fourth sample; range
 * changes run on a range thread instead, and starting either kind stops the other. Threads are
 * stopped by setting flags on their listener and then interrupting; each thread's exit callback
 * reads the flags to restart, reset geoMipMap's worker memory or destroy the GL data, and clears
 * its thread field.
 */
package com.selvovan.gcs.view.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.os.Handler;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.model.LatLng;
import com.selvovan.gcs.model.CenterPoint;
import com.selvovan.gcs.model.event.Fish;
import com.selvovan.gcs.utils.Distance;
import com.selvovan.gcs.utils.GeoTestUtils;
import com.selvovan.gcs.utils.show.L;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GeoDrawRender implements CustomRenderer{

    BufferedReader bffread;

    int width,height;

    private AMap aMap;

    /**
     * Anchor of the whole overlay: set by the first sample in geo mode and not cleared by any
     * method here, so all coordinates given to geoMipMap stay relative to it.
     */
    private LatLng center=null;

    /**
     * Gates sample intake in addNewPoint and the per-frame hand-off of the latest sample; the
     * layers, heading marker and bubbles are still drawn while it is false.
     */
    private boolean isGeoMode = false;

    /**
     * Each worker field is set to null by that worker's own exit callback, so null means no live
     * thread of that kind; the stop helpers below do nothing when it is null.
     */
    private TimeClockThread timeClockThread;
    private RangeUpdateThread rangeUpdateThread;
    private MathThread mathThread;

    /**
     * Mission codes for addMission; any value other than MATH is treated as RANGE.
     */
    private final int RANGE=1,MATH=2;

    private int MISSION=0;


    /**
     * Serialises startTheDrawThread and stopTheDrawThread; both are also synchronized on the
     * renderer, so frames and sample intake wait while they run.
     */
    private Object lock = new Object();

    public GeoDrawRender(AMap aMap){
        this.aMap = aMap;
        L.w("mvkGeo", "GeoDrawRender");
    }

    @Override
    public void OnMapReferencechanged() {

    }

    /**
     * Created in onSurfaceCreated, so it is null before the GL surface exists; onDrawFrame skips
     * all drawing until then, and the thread start, range and clear methods need it to exist.
     */
    private GeoMipMap geoMipMap;

    /**
     * Passed through to geoMipMap.computeAnddrawTheMipMap on every rebuild; startTheDrawThread
     * sets it to true when it starts a fresh clock thread.
     */
    private boolean isMantual = true;

    /**
     * A click recorded by clickPosition waits here for the next frame that reaches the bubble
     * loop, which tests it against every shown bubble and then clears it.
     */
    private boolean clickFlag = false;
    private LatLng clickLatln = null;

    /**
     * Samples stored flat as lat, lon, depth triples, so entry 3k is the k-th sample's latitude;
     * only samples with a positive depth are stored. Written under the renderer's monitor and
     * copied under it by the math thread.
     */
    ArrayList<Double> points = new ArrayList<>();

    private Handler handler = new Handler();



    /**
     * Latest accepted sample, handed from addNewPoint to the next frame and nulled there; if
     * several samples arrive between two frames only the last reaches the track line, though all
     * positive-depth ones stay in points.
     */
    private LatLng currentLatlon;
    private double currentDeep;

    /**
     * OpenGL location of center, refreshed at the start of each drawing frame; addNewPoint drops
     * samples while it is still null, and every layer's matrix is translated by it.
     */
    PointF pointF;
    /**
     * Current sample's OpenGL position plus the screen-centre offset; it keeps its last value, so
     * the heading marker stays drawn between samples.
     */
    private PointF currentPoint;

    private GeoTestUtils geoTestUtils;

    /**
     * Reused for every layer, so its contents are only meaningful between a setIdentityM and the
     * draw call that follows it.
     */
    float[] modelMatrix = new float[16];
    /**
     * fish
     */
    private boolean addFishFlag = false;

    private boolean showFish = true;

    private ArrayList<LatLng> markers = null;

    /**
     * Requests one fish mark at the next sample handed over in onDrawFrame; repeated calls before
     * that frame produce a single mark.
     */
    public void addFish() {
        this.addFishFlag = true;
    }

    /**
     * Hides or shows the fish point layer only; bubble logic and bubble drawing go on either way.
     */
    public void showFish(boolean isShow) {
        showFish = isShow;
    }


    private int sampleCount = 0 ;
    /**
     * The first accepted sample becomes center and recentres the camera but is otherwise dropped,
     * as are later ones until a frame has computed pointF. Example: samples A and B before the
     * first frame set center to A and drop both; C after that frame is stored if its depth is
     * above zero.
     */
    public synchronized void addNewPoint(double lat, double lon, double deep) {
        if(!isGeoMode){
            return;
        }
        if (this.center == null) {
            this.center = new LatLng(lat, lon);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(center));
        }
        if (pointF == null) {
            return;
        }

        currentLatlon = new LatLng(lat, lon);
        this.currentDeep = deep;

        // Depths of zero or below are not buffered and add no surface point, but they still become
        // the current position for the track line and heading marker.
        if (deep > 0){
            points.add(lat);
            points.add(lon);
            points.add(deep);
        }
        sampleCount++;
    }


    // 1000 means no heading has been set yet
    float yaw = 1000;
    /**
     * Does nothing until center is set and draws nothing until geoMipMap exists. Each frame first
     * hands over the pending sample and fish mark, then updates bubble state and the pending
     * click, then draws the layers in a fixed order.
     */
    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        if (this.center == null) {
            return;
        }

        if(geoMipMap!=null) {
            pointF = aMap.getProjection().toOpenGLLocation(center);
            LatLng centerLatlnMap = aMap.getProjection().fromScreenLocation(new Point(width / 2, height / 2));
            PointF pointF1 = aMap.getProjection().toOpenGLLocation(centerLatlnMap);
            // Offset between the screen centre and the anchor in OpenGL units; it is added to
            // every coordinate this class passes to geoMipMap, here and in
            // computeAnddrawTheMipMap.
            float mapOffsetX = pointF1.x - pointF.x;
            float mapOffsetY = pointF1.y - pointF.y;
            if (currentLatlon != null && isGeoMode) {
                PointF currentPointF = aMap.getProjection().toOpenGLLocation(currentLatlon);
                geoMipMap.setTextureValue(0.0f,0.0f);
                currentPoint = new PointF(currentPointF.x + mapOffsetX, currentPointF.y + mapOffsetY);
                if (currentDeep > 0)
                    geoMipMap.addNewPoint(currentPoint.x, currentPoint.y, (float)currentDeep);

                geoMipMap.addNewLine(currentPoint.x, currentPoint.y);
                /**
                 * fish
                 */
                if(addFishFlag){
                    addFishFlag = false;
                    Fish fish = new Fish();
                    fish.x = currentLatlon.latitude;
                    fish.y = currentLatlon.longitude;
                    // The mark is placed at the sample's position, with x holding latitude and y
                    // longitude, and clustered before the fish layer is rebuilt.
                    computeFish(fish);

                    // The fish layer is rebuilt from scratch on each new mark: memory is sized for
                    // one entry per cluster and every cluster centre is re-added, flagged when it
                    // holds more than three marks. Centres move as clusters grow, so re-adding all
                    // of them keeps every point at its current centre.
                    geoMipMap.reSetFishPointMemory(pools.size(),pools.size());
                    for(CenterPoint centerPoint : pools.keySet()){
                        List<Fish> fishes = pools.get(centerPoint);
                        PointF pointF = aMap.getProjection().toOpenGLLocation(centerPoint.centerL);
                        PointF pointF2 = new PointF(pointF.x+mapOffsetX, pointF.y+mapOffsetY);
                        if(fishes.size() > 3)
                            geoMipMap.nativeAddFishPoint(pointF2.x,pointF2.y,true);
                        else
                            geoMipMap.nativeAddFishPoint(pointF2.x,pointF2.y,false);

                    }
                }
                // Consumed, so the same sample is not handed to geoMipMap twice.
                currentLatlon = null;
            }
            // Collects shown bubbles hit by the pending click; stays null when there is no click
            // or no hit.
            List<CenterPoint> showPops = null;
            for(CenterPoint point : pools.keySet()){
                // Only clusters with at least four marks get bubbles; smaller ones are skipped for
                // click tests too.
                if(pools.get(point).size() > 3){

                    // A bubble still showing (started, not ended) is moved each frame to its
                    // cluster centre's current OpenGL position plus the offset.
                    if(point.startTime!=0 && point.endTime==0){
                        PointF pointF3 = aMap.getProjection().toOpenGLLocation(point.centerL);
                        PointF pointF2 = new PointF(pointF3.x+mapOffsetX, pointF3.y+mapOffsetY);
                        geoMipMap.changeBubblePosition(pointF2.x,pointF2.y , point.id);
                    }

                    long currentTime  = System.currentTimeMillis();
                    // A bubble hides 5000 ms after it was shown. Example: shown at t = 10000 ms,
                    // the first frame after t = 15000 sets endTime, clears isShowPop and removes
                    // it from geoMipMap.
                    if(point.endTime==0 && point.isShowPop && ((currentTime - point.startTime)>5000)){
                        point.endTime  = currentTime;
                        point.isShowPop = false;
                        if(point.id!=0)
                            geoMipMap.removeBubble(point.id);
                    }

                    // Click hit test against a box around the bubble: the centre's OpenGL point is
                    // lowered by 58 in y and the box spans 50 units to each side and 35 above and
                    // below. A hit is collected and the show step below is skipped for that
                    // cluster.
                    if(clickFlag && point.isShowPop) {
                        PointF pointF3 = aMap.getProjection().toOpenGLLocation(point.centerL);
                        pointF3 = new PointF(pointF3.x, pointF3.y - 58);
                        RectF rectF = new RectF(pointF3.x-50, pointF3.y-35, pointF3.x+50,pointF3.y+35);
                        PointF pointCurrent = aMap.getProjection().toOpenGLLocation(clickLatln);
                        if(rectF.contains(pointCurrent.x, pointCurrent.y)) {
                            if(showPops == null) {
                                showPops = new ArrayList<>();
                            }
                            showPops.add(point);
                            continue;
                        }
                    }
                    long time = System.currentTimeMillis();
                    // A bubble is shown when its cluster has never shown one (startTime 0) or when
                    // a click lands within 3.5 of its centre by Distance.calculateLineDistance,
                    // and only if it is not already showing; an expired bubble therefore comes
                    // back only through a nearby click.
                    if((point.startTime==0 || (clickFlag && Distance.calculateLineDistance(clickLatln, point.centerL)<3.5)) && !point.isShowPop){
                        point.isShowPop = true;
                        point.startTime = time;
                        point.endTime  = 0;
                        // The id is set once, from the first show time, and reused every later
                        // time the bubble is added, moved or removed.
                        if(point.id==0)
                            point.id  = time;
                        PointF pointF3 = aMap.getProjection().toOpenGLLocation(point.centerL);
                        PointF pointF2 = new PointF(pointF3.x+mapOffsetX,pointF3.y+mapOffsetY);
                        geoMipMap.addBubble( pointF2.x, pointF2.y, point.id);

                    }
                }
            }

            // At most one bubble is reported per click, with its cluster's centre, from inside
            // onDrawFrame.
            if (showPops != null) {
                if (showPops.size() == 1) {
                    CenterPoint centerPoint = showPops.get(0);
                        if(onClickBubbleListener!=null)
                            onClickBubbleListener.onClickBubble(centerPoint.centerL);
                } else {
                    // several bubbles were hit: report the most recently shown one
                    CenterPoint centerPoint = null;
                    for(CenterPoint point : showPops){
                        // Strict comparison: on equal start times the first bubble in HashMap
                        // iteration order is kept.
                        if(centerPoint==null || point.startTime > centerPoint.startTime)
                            centerPoint = point;
                    }
                    if(centerPoint != null && onClickBubbleListener != null)
                        onClickBubbleListener.onClickBubble(centerPoint.centerL);
                }
            }
            // Cleared after every frame that reaches this point, so a click that hit nothing is
            // dropped rather than retried.
            clickFlag = false;

            // Each layer gets projection times view, translated to the anchor's OpenGL position; a
            // scale of 1 leaves the matrix unchanged.
            Matrix.setIdentityM(modelMatrix, 0);
            Matrix.multiplyMM(modelMatrix, 0, aMap.getProjectionMatrix(), 0, aMap.getViewMatrix(), 0);
            Matrix.translateM(modelMatrix, 0, pointF.x, pointF.y, 0);
            float scale = 1;
            Matrix.scaleM(modelMatrix, 0, scale, scale, scale);

            geoMipMap.drawES20(modelMatrix);



            /**
             * marker
             */
            Matrix.setIdentityM(modelMatrix, 0);
            Matrix.multiplyMM(modelMatrix, 0, aMap.getProjectionMatrix(), 0, aMap.getViewMatrix(), 0);
            Matrix.translateM(modelMatrix, 0, pointF.x, pointF.y, 0);
            Matrix.scaleM(modelMatrix, 0, 1, 1, 1);
            geoMipMap.nativeDrawMarkerLine(modelMatrix);

            Matrix.setIdentityM(modelMatrix, 0);
            Matrix.multiplyMM(modelMatrix, 0, aMap.getProjectionMatrix(), 0, aMap.getViewMatrix(), 0);
            Matrix.translateM(modelMatrix, 0, pointF.x, pointF.y, 0);
            Matrix.scaleM(modelMatrix, 0, 1, 1, 1);
            geoMipMap.drawLineOpenGl(modelMatrix);


            /**
             * fish
             */
            if (showFish) {
                Matrix.setIdentityM(modelMatrix, 0);
                Matrix.multiplyMM(modelMatrix, 0, aMap.getProjectionMatrix(), 0, aMap.getViewMatrix(), 0);
                Matrix.translateM(modelMatrix, 0, pointF.x, pointF.y, 0);
                Matrix.scaleM(modelMatrix, 0, 1, 1, 1);
                geoMipMap.nativeDrawFishPoint(modelMatrix);
            }
            /**
             * T
             */

            Matrix.setIdentityM(modelMatrix, 0);
            Matrix.multiplyMM(modelMatrix, 0, aMap.getProjectionMatrix(), 0, aMap.getViewMatrix(), 0);
            // The heading marker is drawn only once a sample has been handed over; it is moved to
            // the current point on top of the anchor translation.
            if(currentPoint!=null) {
                Matrix.translateM(modelMatrix, 0, pointF.x, pointF.y, 0);

                Matrix.translateM(modelMatrix, 0, currentPoint.x, currentPoint.y, 0);
                // rotateM takes degrees and normalises the axis, so this turns the marker by yaw
                // about z.
                if(yaw!=1000)
                    Matrix.rotateM(modelMatrix, 0, yaw, 0, 0, 0.1f);
                // The marker's size follows aMap.getScalePerPixel times ten, so it changes with
                // the zoom level.
                Matrix.scaleM(modelMatrix, 0, aMap.getScalePerPixel()*10, aMap.getScalePerPixel()*10, 1);
                geoMipMap.drawT(modelMatrix);

            }

            /**
             * bubble
             */
            Matrix.setIdentityM(modelMatrix, 0);
            Matrix.multiplyMM(modelMatrix, 0, aMap.getProjectionMatrix(), 0, aMap.getViewMatrix(), 0);
            Matrix.translateM(modelMatrix, 0, pointF.x, pointF.y, 0);
            Matrix.scaleM(modelMatrix, 0, 1, 1, 1);
            geoMipMap.nativeDrawFishBubble(modelMatrix);

        }
    }

    /**
     * Needs the GL surface to have been created, since startTheDrawThread calls geoMipMap
     * directly.
     */
    public void startGeoMode(){
        isGeoMode = true;

        startTheDrawThread();

    }

     /**
      * Sample intake stops at once; worker threads and GL data are released through
      * stopTheDrawThread, partly after the clock thread has exited.
      */
     public void stopGeoMode(){
        isGeoMode = false;
        if(geoTestUtils!=null)
            geoTestUtils.stop();
        stopTheDrawThread();

    }

    /**
     * Listener shared by every clock thread. Callers set its flags before interrupting the clock,
     * and free acts on them once the thread has left its loop.
     */
    TimeClockThread.TimeClockListener timeClockListener  = new TimeClockThread.TimeClockListener() {
        boolean needRestart = false;
        boolean needDesAll = false;
        boolean needDesTheadMem = false;
        boolean doNothing = false;
        @Override
        public void doMath() {
            // Requests a rebuild only when the sample list grew since the last tick; after points
            // is cleared, the next tick just records the smaller size. Example: with lastSize 30,
            // sizes 30 then 36 on the next two ticks trigger one MATH mission, on the second.
            if(points.size() > lastSize){
                addMission(MATH);
            }
            lastSize = points.size();
        }

        @Override
        public void free() {
            // Every exit of TimeClockThread.run comes here, so the flags set before interrupt()
            // are acted on only after the thread has stopped. needRestart is cleared once the fresh
            // thread has been started.
            timeClockThread.setTimeListener(null);
            timeClockThread = null;
            if(needRestart){
                needRestart = false;
                timeClockThread = new TimeClockThread();
                timeClockThread.setTimeListener(timeClockListener);
                timeClockThread.start();
            }
            // Full teardown: running math and range threads are told to destroy the GL data, or it
            // is destroyed directly when neither exists.
            if(needDesAll){
                needDesAll = false;
                destoryOherThreadAfterTimeClockDes();

            }

            // Partial teardown used by doArea: worker memory is reset but the GL data is kept.
            if(needDesTheadMem){
                needDesTheadMem = false;
                justDesThreadMemWhileTimeClockDes();
            }
            if(doNothing){
                doNothing = false;
            }
        }

        public void setNeedRestart(boolean isneed){
            needRestart = isneed;
        }

        public void needDesAllMem(boolean isneed){
            needDesAll = isneed;
        }

        public void needDesThreadMem(boolean isneed){
            needDesTheadMem = isneed;
        }

        public void doNothing(boolean isneed){
            doNothing = isneed;
        }
    };


    int lastSize = 0;



    /**
     * Initialises geoMipMap's memory, then starts a clock thread if none exists; otherwise it
     * interrupts the running one with needRestart set, and that thread's free starts the
     * replacement.
     */
    public synchronized void startTheDrawThread(){
        synchronized (lock){
            geoMipMap.initTheGeoMemory();
            if(timeClockThread==null){
                L.w("mvkCheck Error startTheDrawThread  timeClockThread == null");
                timeClockThread = new TimeClockThread();
                timeClockThread.setTimeListener(timeClockListener);
                timeClockListener.setNeedRestart(false);
                timeClockThread.start();
                setMantual(true);
            }else{
                L.w("mvkCheck Error startTheDrawThread  timeClockThread != null");
                timeClockListener.setNeedRestart(true);
                timeClockThread.interrupt();
            }
        }
    }

    /**
     * Three teardown paths, chosen by what is still running: through the clock thread's exit,
     * through the worker threads' exits, or directly. In the first two, destoryTheMapGL runs later
     * on another thread, after this method has returned.
     */
    public synchronized void stopTheDrawThread(){
        synchronized (lock) {
            if (timeClockThread != null) {
                /**
                 * stop the time clock thread; it frees all memory once it exits
                 */
                timeClockListener.needDesAllMem(true);
                timeClockThread.interrupt();
            } else if (mathThread != null || rangeUpdateThread != null) {
                /**
                 * destory Math and Range Thread and true free mem;
                 */
                destoryMathThreadWithAllMemmory();
                destoryRangeThreadWithAllMemory();
            } else {
                /**
                 * no worker thread left, just free the map memory;
                 */
                if (geoMipMap != null){
                    geoMipMap.destoryTheMapGL();
                }

            }
            // The sample and cluster buffers are cleared at once, independent of the asynchronous
            // teardown above.
            points.clear();
            pools.clear();
        }

    }

    /**
     * Fish clusters: each key carries the cluster centre and bubble state, each value the marks in
     * it; computeFish and the bubble loop both run from onDrawFrame.
     */
    Map<CenterPoint,List<Fish>> pools = new HashMap<>();
    /**
     * Assigns the mark to the first cluster, in HashMap order, whose centre lies closer than 8 by
     * Distance.calculateLineDistance and moves that centre to the mean of its marks; if none
     * qualifies, or there are no clusters yet, a new cluster is centred on the mark. A mark near
     * two centres joins whichever comes first in iteration.
     */
    public void computeFish(Fish fish){
        long start = System.currentTimeMillis();
        LatLng latLng = new LatLng(fish.x,fish.y);
        if(pools.size()>0) {
            boolean flag = false;
            for (CenterPoint centerPoint : pools.keySet()) {

                if (Distance.calculateLineDistance(centerPoint.centerL,latLng)<8) {
                    List<Fish> pool2 = pools.get(centerPoint);
                    pool2.add(fish);
                    centerPoint.centerL = computeGravity(pool2);
                    flag = true;
                    break;
                }
            }
            if(flag==false) {
                List<Fish> list1 = new ArrayList<>();
                list1.add(fish);
                CenterPoint centerPoint1  = new CenterPoint();
                centerPoint1.centerL = latLng;
                pools.put(centerPoint1, list1);
            }
        }else{
            List<Fish> list1 = new ArrayList<>();
            list1.add(fish);
            CenterPoint centerPoint1  = new CenterPoint();
            centerPoint1.centerL = latLng;
            pools.put(centerPoint1,list1);
        }
        long end = System.currentTimeMillis();
    }

    /**
     * Arithmetic mean of the marks' latitude and longitude. Example: marks at (30.0, 120.0) and
     * (30.2, 120.4) give (30.1, 120.2). Its only caller passes a list that has just had a mark
     * added, so it is never empty here.
     */
    private LatLng computeGravity(List<Fish> pool){
        double latSum = 0;
        double lonSum = 0;
        for(int i=0; i<pool.size(); i++){
            Fish fish = pool.get(i);
            latSum+=fish.x;
            lonSum+=fish.y;
        }
        return new LatLng(latSum/pool.size(),lonSum/pool.size());
    }

    public boolean getGeoMode() {
        return isGeoMode;
    }

    public void setMantual(boolean isMantual) {
        this.isMantual = isMantual;
    }

    public boolean isMantual(){
        return isMantual;
    }

    /**
     * Same as clearMipMap but synchronized, so it cannot run while a frame or sample intake holds
     * the renderer.
     */
    public synchronized void arrivedFirstPoint(){
        clearMipMap();
    }

    /**
     * Resets the render-side memory and the sample and cluster buffers at once. Worker memory is
     * reset directly when no math or range thread exists; otherwise each running worker is
     * interrupted and resets it from its exit callback, with the math thread's pending restart
     * cancelled first.
     */
    public void clearMipMap(){
        geoMipMap.reSetRenderThreadMemory();
        points.clear();
        pools.clear();
        if(rangeUpdateThread == null && mathThread==null){
            geoMipMap.reSetOtherThreadMemory();
        }else{
            destoryRangeThreadAndFreeThreadMemory();
            destoryMathThreadAndFreeThreadMemory();
        }
    }


    /**
     * Outline as flat lat, lon pairs; empty until setOutSideLatLngs is called, and then no outline
     * is passed to the rebuild.
     */
    double[] outs = new double[0];
    /**
     * Replaces the outline with a new flat array. Example: two points give [lat0, lon0, lat1,
     * lon1].
     */
    public void setOutSideLatLngs(List<LatLng> points){
        outs = new double[points.size()*2];
        for(int i=0; i<points.size(); i++){
            outs[i*2] = points.get(i).latitude;
            outs[i*2+1] = points.get(i).longitude;
        }
    }

    /**
     * Restarts the automatic rebuild after doArea, but only in geo mode and only once the stopped
     * clock thread has run free and cleared timeClockThread; before that the call has no effect.
     */
    public void closeTheAreaScan(){
        if(getGeoMode() && timeClockThread==null)
            startTheDrawThread();
    }


    /**
     * Holds the renderer's monitor while geoMipMap applies the range, so it does not overlap a
     * frame or sample intake; called from the range thread.
     */
    public synchronized void updateRangeTheNewData(float range) {
        geoMipMap.updataTheNewDataRange(range);
    }

    /**
     * Stored for the screen-centre lookup that derives the map offset in onDrawFrame and
     * computeAnddrawTheMipMap.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Creates geoMipMap and its shaders and gives it the OpenGL-units-per-distance ratio measured
     * at the current projection.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        geoMipMap = new GeoMipMap();
        geoMipMap.initShader();
        geoMipMap.onChanged(oneMeterToOpenGl());
        geoTestUtils = new GeoTestUtils();


    }

    /**
     * Only records the click; the hit test runs on the next frame, and a second call before then
     * replaces the first.
     */
    public void clickPosition(LatLng latLng, boolean add) {
        clickFlag = true;
        clickLatln = latLng;
    }

    /**
     * Plain OpenGL location of the position, without the screen-centre offset used for geoMipMap
     * coordinates.
     */
    public float[] changeToOpengl(double lat, double lon){
        LatLng latLng = new LatLng(lat,lon);
        PointF pointF = aMap.getProjection().toOpenGLLocation(latLng);
        return new float[]{pointF.x,pointF.y};
    }

    /**
     * Ratio of OpenGL distance to Distance.calculateLineDistance over 0.01 degree of latitude at
     * the equator. Example: a ground distance of 1000 with OpenGL points 2 units apart would give
     * 0.002 OpenGL units per distance unit.
     */
    public float oneMeterToOpenGl(){
        float distance = Distance.calculateLineDistance(new LatLng(0, 0), new LatLng(0.01, 0));
        PointF pointF = aMap.getProjection().toOpenGLLocation(new LatLng(0,0));
        PointF pointF2 = aMap.getProjection().toOpenGLLocation(new LatLng(0.01,0));
        double distance2 = Math.sqrt(Math.pow((pointF.x - pointF2.x),2) + Math.pow((pointF.y - pointF2.y),2));
        return (float)(distance2/distance);
    }

    /**
     * Heading for the marker in degrees; it stays applied until replaced.
     */
    public void setYaw(float yaw1){
        yaw = yaw1;
    }

    /**
     * Invoked from onDrawFrame with the centre of the hit bubble's cluster.
     */
    public interface   onClickBubbleListener{
        void onClickBubble(LatLng latLng);
    }
    public interface   onClickMarkerListener{
        void onClickMarkerListener(LatLng latLng,int id);
    }

    onClickBubbleListener onClickBubbleListener;
    onClickMarkerListener onClickMarkerListener;

    public void setOnClickBubbleListener(onClickBubbleListener onClickBubbleListener){
        this.onClickBubbleListener = onClickBubbleListener;
    }

    public void setOnClickMarkerListener(onClickMarkerListener onClickMarkerListener) {
        this.onClickMarkerListener = onClickMarkerListener;
    }



    /**
     * Stops geo mode and its threads; if no clock thread is left at that point, the GL data is
     * also destroyed here.
     */
    public void destoryAllStuff(){
        stopGeoMode();

        if(timeClockThread==null && geoMipMap!=null){
            geoMipMap.destoryTheMapGL();
        }
    }

    /**
     * Called from the clock thread's exit. Running workers destroy the GL data from their own exit
     * callbacks; when neither worker exists, the last call destroys it directly.
     */
    public void destoryOherThreadAfterTimeClockDes(){
        destoryMathThreadWithAllMemmory();
        destoryRangeThreadWithAllMemory();
        freeAllMemAfterDestoryThread();
    }

    /**
     * Same pattern as destoryOherThreadAfterTimeClockDes, but only worker memory is reset and the
     * GL data survives.
     */
    public void justDesThreadMemWhileTimeClockDes(){
        destoryMathThreadAndFreeThreadMemory();
        destoryRangeThreadAndFreeThreadMemory();
        freeThreadMemAfterDesTimeClock();
    }


    public void freeThreadMemAfterDesTimeClock(){
        if(mathThread==null && rangeUpdateThread==null)
            geoMipMap.reSetOtherThreadMemory();
    }

    public void freeAllMemAfterDestoryThread(){
        if(mathThread==null && rangeUpdateThread==null)
            geoMipMap.destoryTheMapGL();
    }

    /**
     * Runs on the math thread. Needs center and pointF from a drawn frame and at least 20 buffered
     * values, that is seven samples, as six give 18. It copies the samples, keeps every fourth,
     * converts them and the outline to OpenGL coordinates with the current screen-centre offset
     * and hands both to geoMipMap.
     */
    public void computeAnddrawTheMipMap() {
        if (center == null) {
            return;
        }

        if (pointF == null) {
            return;
        }
        LatLng centerLatlnMap = aMap.getProjection().fromScreenLocation(new Point(width / 2, height / 2));
        PointF pointF1 = aMap.getProjection().toOpenGLLocation(centerLatlnMap);
        float mapOffsetX = pointF1.x - pointF.x;
        float mapOffsetY = pointF1.y - pointF.y;
        if (points.size() < 20)
            return;
        double points2[];
        ArrayList<Double> points3;
        synchronized (this) {
            // Copy taken under the same monitor as addNewPoint, so sample intake can continue
            // while the conversion runs.
            points3 = (ArrayList<Double>) (points.clone());
        }
        // One triple per kept sample plus one spare. Example: 30 values are 10 samples, the array
        // holds (30/3/4 + 1) × 3 = 9 values, and samples 0, 4 and 8 fill all three slots; with 8
        // samples only 0 and 4 are kept and the last triple stays zero.
        points2 = new double[(points3.size() / 3 / 4 + 1) * 3];
        int m = 0;
        for (int i = 0; i < points3.size() / 3; i++) {
            // i*3 is a multiple of 4 only when i is, since 3 and 4 share no factor, so this keeps
            // samples 0, 4, 8 and so on; the m bound keeps writes inside the array.
            if (i * 3 % 4 == 0 && m < points2.length) {
                PointF pointF2 = aMap.getProjection().toOpenGLLocation(new LatLng(points3.get(i * 3), points3.get(i * 3 + 1)));
                points2[m * 3] = (pointF2.x + mapOffsetX);
                points2[m * 3 + 1] = (pointF2.y + mapOffsetY);
                points2[m * 3 + 2] = points3.get(i * 3 + 2);
                m++;
            }
        }
        // Outline converted the same way; with no outline an empty array is passed.
        double[] outs2 = new double[outs.length];
        if (outs2.length > 0) {
            for (int i = 0; i < outs2.length / 2; i++) {
                PointF pointF2 = aMap.getProjection().toOpenGLLocation(new LatLng(outs[i * 2], outs[i * 2 + 1]));
                outs2[i * 2] = (pointF2.x + mapOffsetX);
                outs2[i * 2 + 1] = (pointF2.y + mapOffsetY);
            }
        }
        geoMipMap.computeAnddrawTheMipMap(points2, outs2, isMantual);

    }

    /**
     * Stores the range for the range thread, applies it to geoMipMap at once, then queues a RANGE
     * mission, which stops a running math thread.
     */
    public void setGeoRange(float range){
        rangeUpdateListner.setRange(range);
        geoMipMap.setGeoRange(range);
        addMission(RANGE);
    }

    protected interface AreaListener{
        void freeAuto();
        void mathAuto();
    }


    /**
     * Ticks every 4200 ms and asks its listener to check for new samples. It leaves its loop only
     * through InterruptedException, so the listener's free runs on every such exit, whether the
     * interrupt came during the sleep or between ticks.
     */
    private static class TimeClockThread extends Thread{
        TimeClockListener l;
        private Object lock = new Object();
        private boolean needLock = false;
        @Override
        public void run() {
            super.run();
            try {
                while (!isInterrupted()) {
                    Thread.sleep(4200);
                    if (needLock) {
                        synchronized (lock) {
                            L.w("mvkCheck Error timeThread Lock");
                            wait();
                        }
                    }
                    L.w("mvkCheck Error timeThread doMath add mission listner" + l);
                    // Re-checked after the sleep so an interrupt that arrived while awake skips
                    // doMath and goes straight to free.
                    if (isInterrupted())
                        throw new InterruptedException();
                    if (l != null)
                        l.doMath();
                }
                throw new InterruptedException();
            }catch (InterruptedException e1) {
                if(l!=null)
                    l.free();
                e1.printStackTrace();
            }
        }

        public void unLock() {
            needLock = false;
        }

        protected interface TimeClockListener{

            void doMath();

            void free();

            void setNeedRestart(boolean need);

            void needDesAllMem(boolean need);

            void needDesThreadMem(boolean need);

            void doNothing(boolean need);
        }


        public void setTimeListener(TimeClockListener l) {
            this.l = l;
        }


    }

    /**
     * Runs one rebuild, then calls free; free is also called when the start check finds an
     * interrupt. An interrupt after that check does not cut the rebuild short, so the listener's
     * flags, not the interrupt, decide what free does.
     */
    private static class MathThread extends Thread{
        public MathListener mathListener;

        public void setMathListener(MathListener mathListener){
            this.mathListener = mathListener;
        }
        @Override
        public void run() {
            super.run();

            try{
                if(isInterrupted())
                    throw new InterruptedException();
                if(mathListener!=null)
                    mathListener.comptue();
                if(mathListener!=null)
                    mathListener.free();
            }catch (InterruptedException e){
                if(mathListener!=null)
                    mathListener.free();
            }

        }
    }


    /**
     * Listener shared by every math thread; flags are set before interrupting and read in free
     * once the thread's work is done.
     */
    MathListener mathListener = new MathListener() {
     boolean needRestart = false;
     boolean needDestory = false;
     boolean needreSetOtherThreadMemory = false;
     boolean needDesAndFreeAll = false;

        @Override
        public void comptue() {
            computeAnddrawTheMipMap();
        }

        @Override
        public void free() {
            // needDestory stays armed across restarts: the restarted case skips the destroy branch
            // so the fresh thread keeps its field, and that thread's own free later clears it.
            // Example: doMath starts thread A with needDestory set, a new tick restarts it, A's
            // free starts B, and B's free finds no restart and nulls mathThread.
            boolean restarted = needRestart;
            if(needRestart){
                needRestart = false;
                if(mathThread!=null){
                    mathThread.setMathListener(null);
                    mathThread = null;
                }
                mathThread = new MathThread();
                mathThread.setMathListener(mathListener);
                mathThread.start();
            }
            // The reset and full-teardown branches drop the current thread too, including one the
            // restart branch just started; destoryMathThreadAndFreeThreadMemory cancels any
            // pending restart before arming the reset.
            if(needreSetOtherThreadMemory){
                needreSetOtherThreadMemory = false;
                if(mathThread!=null) {
                    mathThread.setMathListener(null);
                    mathThread = null;
                }
                geoMipMap.reSetOtherThreadMemory();
            }
            if(needDesAndFreeAll){
                needDesAndFreeAll = false;
                geoMipMap.destoryTheMapGL();
                if(mathThread!=null) {
                    mathThread.setMathListener(null);
                    mathThread = null;
                }
            }
            if(needDestory && !restarted){
                needDestory = false;
                if(mathThread!=null) {
                    mathThread.setMathListener(null);
                    mathThread = null;
                }
            }
        }

        @Override
        public void setNeedRestart(boolean isNeed) {
            needRestart = isNeed;
        }

        @Override
        public void setNeedDestory(boolean isneed){
            needDestory = isneed;
        }

        @Override
        public void setNeedreSetOtherThreadMemory(boolean isNeed) {
            L.w("mvkArea  listener freeOther");
            needreSetOtherThreadMemory = isNeed;
        }

        @Override
        public void setNeedDesAndFreeAllMemory(boolean need)
        {
            needDesAndFreeAll = true;
        }
    };

    protected interface MathListener{
         void comptue();
         void free();
         void setNeedRestart(boolean need);
         void setNeedDestory(boolean need);
         void setNeedreSetOtherThreadMemory(boolean need);
         void setNeedDesAndFreeAllMemory(boolean need);
    }


    /**
     * Applies the latest range once and reports through threadIsOver. An interrupt seen at the
     * start calls threadIsOver, which clears this thread's listener in each branch that drops or
     * replaces the thread, so work then runs only when no flag was set.
     */
    private static class RangeUpdateThread extends Thread{
        float range;
        RangeUpdateListner listener;
        public RangeUpdateThread(){

        }

        public void setListener(RangeUpdateListner listener){
            this.listener = listener;
        }
        @Override
        public void run() {
            super.run();
            try {
                if (isInterrupted())
                    throw new InterruptedException();
            } catch (InterruptedException e) {
                if (listener != null)
                    listener.threadIsOver();
            }
            if (listener != null)
                listener.work();
            if (listener != null)
                listener.threadIsOver();
        }

    }

    protected interface RangeUpdateListner{
        void threadIsOver();
        void work();
        void setRange(float range);
        void setNeedRestart(boolean need);
        void setNeedDestory(boolean need);
        void setNeedreSetOtherThreadMemory(boolean need);
        void setNeedDesAndFreeAllMemory(boolean need);
    }

    /**
     * Listener shared by every range thread; range holds the value the next work call applies, 50
     * until setGeoRange changes it.
     */
    RangeUpdateListner rangeUpdateListner  = new RangeUpdateListner() {
        float range = 50;
        boolean needReStart = true;
        boolean needDestory = false;
        boolean needreSetOtherThreadMemory = false;
        boolean needDesAndFreeAll = false;
        @Override
        public void threadIsOver() {

            // Same restart and destroy handling as the math listener: needDestory survives a
            // restart, so the replacement thread's own exit clears rangeUpdateThread.
            boolean restarted = needReStart;
            if(needReStart){
                needReStart = false;
                if(rangeUpdateThread!=null){
                    rangeUpdateThread.setListener(null);
                    rangeUpdateThread = null;
                }
                rangeUpdateThread = new RangeUpdateThread();
                rangeUpdateThread.setListener(rangeUpdateListner);
                rangeUpdateThread.start();
            }
            if(needreSetOtherThreadMemory){
                needreSetOtherThreadMemory = false;
                if(rangeUpdateThread!=null) {
                    rangeUpdateThread.setListener(null);
                    rangeUpdateThread = null;
                }
                geoMipMap.reSetOtherThreadMemory();
            }
            if(needDesAndFreeAll){
                needDesAndFreeAll = false;
                if(rangeUpdateThread!=null) {
                    rangeUpdateThread.setListener(null);
                    rangeUpdateThread = null;
                }
                geoMipMap.destoryTheMapGL();
            }
            if(needDestory && !restarted){
                needDestory  = false;
                if(rangeUpdateThread!=null) {
                    rangeUpdateThread.setListener(null);
                    rangeUpdateThread = null;
                }
            }

        }

        // Applies the range first under the renderer's monitor, then changes the mipmap range
        // outside it.
        @Override
        public void work() {
            updateRangeTheNewData(range);
            geoMipMap.changeTheMipMapRange(range);
        }

        @Override
        public void setRange(float range) {
            this.range = range;
        }

        @Override
        public void setNeedRestart(boolean needReStart1) {
            needReStart = needReStart1;
        }

        @Override
        public void setNeedDestory(boolean needDestory1) {
            needDestory = needDestory1;
        }

        @Override
        public void setNeedreSetOtherThreadMemory(boolean needreSetOtherThreadMemory1) {
            needreSetOtherThreadMemory = needreSetOtherThreadMemory1;
        }

        @Override
        public void setNeedDesAndFreeAllMemory(boolean needDesAndFreeAll1) {
            needDesAndFreeAll = needDesAndFreeAll1;

        }
    };




    /**
     * Stop helpers: each arms one exit action on the thread's listener and interrupts; they do
     * nothing when the thread field is null, and the action itself runs later on the stopping
     * thread.
     */
    private void destoryRangeThreadAndFreeThreadMemory(){
        if(rangeUpdateThread!=null){
            rangeUpdateListner.setNeedreSetOtherThreadMemory(true);
            rangeUpdateThread.interrupt();
        }
    }

    private void destoryMathThreadAndFreeThreadMemory(){
        if(mathThread!=null){
            mathListener.setNeedRestart(false);
            mathListener.setNeedreSetOtherThreadMemory(true);
            mathThread.interrupt();
        }
    }

    private void destoryMathThreadWithAllMemmory(){
        if(mathThread!=null){
            mathListener.setNeedDesAndFreeAllMemory(true);
            mathThread.interrupt();
        }
    }

    private void destoryRangeThreadWithAllMemory(){
        if(rangeUpdateThread!=null){
            rangeUpdateListner.setNeedDesAndFreeAllMemory(true);
            rangeUpdateThread.interrupt();
        }
    }

    private void destoryRangeThread(){
        if(rangeUpdateThread!=null){
            rangeUpdateListner.setNeedDestory(true);
            rangeUpdateThread.interrupt();
        }
    }

    private void destoryMathThread(){
        if(mathThread!=null){
            mathListener.setNeedDestory(true);
            mathThread.interrupt();
        }
    }

    /**
     * Cancels a pending clock restart before arming the partial teardown, so free does not start a
     * new clock.
     */
    private void destoryTimeClockThreadAndFreeThreadMem(){
        timeClockListener.setNeedRestart(false);
        if(timeClockThread!=null){
            timeClockListener.needDesThreadMem(true);
            timeClockThread.interrupt();
        }
    }

    /**
     * Stops the clock with no further action: free only clears the thread field.
     */
    private void destoryTimeClockAndDothing(){
        if(timeClockThread!=null){
            timeClockListener.doNothing(true);
            timeClockThread.interrupt();
        }
    }


    public void deleteMarker(int id) {
        deleteMarkFlag = true;
    }

    private boolean deleteMarkFlag = false;

    /**
     * Runs one kind of worker at a time: a MATH mission stops the range thread and starts or
     * restarts the math thread; any other value stops the math thread and starts or restarts the
     * range thread.
     */
    public void addMission(int mission){
        if(mission == MATH){
            MISSION = MATH;
            L.w("mvkcheck error  mission domath");
            destoryRangeThread();
            doMath();
        }else{
            MISSION = RANGE;
            destoryMathThread();
            doRangeUpdate(false);
        }

    }

    /**
     * Stops automatic rebuilds: the clock is stopped without restart and the workers' memory is
     * reset, keeping the GL data; closeTheAreaScan starts the clock again.
     */
    public void doArea(){
        destoryTimeClockThreadAndFreeThreadMem();
    }

    /**
     * A running range thread is always restarted, whatever doit is, so the new range is applied
     * after the current run; a new thread runs once, and once more when doit is true, before its
     * exit clears rangeUpdateThread.
     */
    public void doRangeUpdate(boolean doit) {
        rangeUpdateListner.setNeedRestart(doit);
        if(rangeUpdateThread!=null){
            rangeUpdateListner.setNeedRestart(true);
            rangeUpdateThread.interrupt();
        }else{
            rangeUpdateThread  = new RangeUpdateThread();
            rangeUpdateListner.setNeedDestory(true);
            rangeUpdateThread.setListener(rangeUpdateListner);
            rangeUpdateThread.setPriority(Thread.MAX_PRIORITY);
            rangeUpdateThread.start();
        }
    }

    /**
     * A running math thread is restarted, so one more rebuild follows the current one; otherwise a
     * new thread is started at maximum priority and runs a single rebuild.
     */
    public void doMath(){
        if(mathThread!=null){
            mathListener.setNeedRestart(true);
            mathThread.interrupt();
        }else{
            mathThread = new MathThread();
            mathListener.setNeedDestory(true);
            mathThread.setMathListener(mathListener);
            mathThread.setPriority(Thread.MAX_PRIORITY);
            L.w("mvkcheck error mathThread=null mission domath start");
            mathThread.start();
        }
    }

}
