/*
 * Base for the sonar map controllers: it turns sonar depth into colours from SonarUtil's colour
 * list and holds shared geometry helpers. setSonarCurrDeep stores the current depth and picks the
 * colour index read by getCurrSonarMapDeepColor. setMapColorMaxDeep rescales that mapping, calls
 * the subclass's changeTheDrawnHistory and only then records the new maximum in lastMapMaxDeep,
 * which that method reads as the previous value. computeTheColorIndex repeats the mapping for any
 * depth and maximum so that shapes already drawn can be recoloured; sortAreaPoint orders points by
 * nearest neighbour and isPointInPoly counts ray crossings.
 */
package com.selvovan.gcs.ui.controller;

import android.app.Activity;
import android.util.SparseArray;

import com.amap.api.maps.AMapUtils;
import com.selvovan.gcs.callback.SonarLocationPositionListener;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.model.LatLongSonar;
import com.selvovan.gcs.utils.SonarUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 声纳地图基类
 */

public abstract class PVSonarMapController extends BaseMapController {

    /**
     * Index into the colour list for the current depth; it is left unchanged when a depth of 0 or
     * less arrives.
     */
    private int mapColorIndex = 0;
    public int mapColorMaxDeep = 40;           //最大可显示 40 米 深的 深度图
    private float mapDeepColorStep = SonarUtil.getPVSonarDeepMapLayerColorList().size() / (mapColorMaxDeep * 10);
    /**
     * 0 until setMapColorMaxDeep first runs; subclasses read it as "no previous maximum".
     */
    public int lastMapMaxDeep = 0;

    protected float deep;

    protected List<SparseArray<Object>> deepStepAssemble;    //(帧) 点的集合
    protected int deepStepAssembleLastIndex = 0;

    protected int drawSonarHistoryPointWidth = 4;   // 轨迹线的宽度
    int deepStep = 8;   //  deep depth step. 深度显示的步长  8  (0-8 ... )
    int colorStep = SonarUtil.getPVSonarDeepMapLayerColorList().size() / 10; //一层为 1/10.

    protected SonarLocationPositionListener sonarLocationPositionListener;

    public PVSonarMapController(Activity activity) {
        super(activity);
    }

    /**
     * 设置 最大深度值 米为单位.  如: 8米 传入 8 .  18米,传入18. 等. 默认最大深度 40 ..
     */
    public void setMapColorMaxDeep(int maxDeep) {
        mapColorMaxDeep = maxDeep;
        // The float cast keeps the fraction, e.g. a 100-colour list with maxDeep 40 gives 100 /
        // 400 = 0.25 colours per decimetre.
        mapDeepColorStep = SonarUtil.getPVSonarDeepMapLayerColorList().size() / (float) (mapColorMaxDeep * 10);
        // Must run before lastMapMaxDeep is overwritten so that the subclass can still compare the
        // old maximum with the new one.
        changeTheDrawnHistory();  //更新历史轨迹图
        lastMapMaxDeep = maxDeep;
    }

    public void setSonarLocationPositionListener(SonarLocationPositionListener sonarLocationPositionListener) {
        this.sonarLocationPositionListener = sonarLocationPositionListener;
    }

    public void setSonarCurrDeep(float currDeep) {
        deep = currDeep;
        //计算color_index
        if (currDeep > 0) {
            if (currDeep >= mapColorMaxDeep) {
                mapColorIndex = SonarUtil.getPVSonarDeepMapLayerColorList().size() - 1;//超过最大深度取最后一个颜色
            } else {
                // Depth in decimetres times colours per decimetre, rounded half up: with 0.25 per
                // decimetre, depth 10 m gives 0.25 * 100 = 25.
                mapColorIndex = new BigDecimal(mapDeepColorStep * currDeep * 10).setScale(0, BigDecimal.ROUND_HALF_UP).intValue(); //四舍五入

                // The clamp guards against rounding up to one past the last colour.
                if (mapColorIndex >= SonarUtil.getPVSonarDeepMapLayerColorList().size()) {
                    mapColorIndex = SonarUtil.getPVSonarDeepMapLayerColorList().size() - 1;
                }
            }
        }
    }

    public int computeTheColorIndex(double curr_deep, int mapColorMaxDeep) {
        int color_index = 0;
        // Works from the given maximum rather than the stored step, so drawn shapes can be
        // recoloured for any scale, e.g. 100 colours, maximum 40 and depth 45 give the last index,
        // 99.
        float mapDeepColorStep_here = SonarUtil.getPVSonarDeepMapLayerColorList().size() / (float) (mapColorMaxDeep * 10);
        // A depth of 0 or less maps to index 0, the first colour.
        if (curr_deep > 0) {
            if (curr_deep >= mapColorMaxDeep) {
                color_index = SonarUtil.getPVSonarDeepMapLayerColorList().size() - 1;//超过最大深度取最后一个颜色
            } else {
                color_index = new BigDecimal(mapDeepColorStep_here * curr_deep * 10).setScale(0, BigDecimal.ROUND_HALF_UP).intValue(); //四舍五入

                if (color_index >= SonarUtil.getPVSonarDeepMapLayerColorList().size()) {
                    color_index = SonarUtil.getPVSonarDeepMapLayerColorList().size() - 1;
                }
            }
        }
        return color_index;
    }

    protected int getCurrSonarMapDeepColor() {
        return SonarUtil.getPVSonarDeepMapLayerColorList().get(mapColorIndex);
    }


    /**
     * 传入深度 判定在哪一层,返回
     */
    protected int getDeepStepValue(float currDeep) {
        // Returns the 1-based band of deepStep metres, e.g. with deepStep 8, depth 5 gives 1, 20
        // gives 3 (20 < 24), and 80 or more gives 10.
        for (int i = 1; i <= 10; i++) {
            if (currDeep < (deepStep * i)) {
                return i;
            }
        }
        return 10;
    }

    /**
     * 传入深度 返回所在层的颜色
     */
    protected int getDeepStepValueColor(float currDeep) {
        return getDeepStepValueColor(getDeepStepValue(currDeep));
    }

    protected int getDeepStepValueColor(int index) {
        // colorStep is a tenth of the list size rounded down, so band k reads colour k *
        // colorStep.
        return SonarUtil.getPVSonarDeepMapLayerColorList().get(index * colorStep);
    }


    /**
     * 绘制 六边形 轨迹点
     */
    public abstract void DrawHexagon(List<LatLong> LocationPointYaoLists);

    /**
     * 清除 深度点轨迹动态列表
     */
    public abstract void clearDrawData();

    /**
     * 画轨迹
     */
    public abstract void DrawTrajectory(List<LatLong> LocationPointYaoLists);

    protected abstract boolean judgePointsInPolygon(List<LatLongSonar> sorSurroundLists, List<LatLongSonar> newDrawnLatLngsLists, Object polygons);

    /**
     * 更改绘制的历史轨迹
     */
    public abstract void changeTheDrawnHistory();

    /**
     * Greedy nearest-neighbour ordering that starts at the first point and empties the caller's
     * list while building a new one; lists of fewer than four points come back as the same
     * unsorted object.
     */
    protected List<LatLongSonar> sortAreaPoint(List<LatLongSonar> linelists) {
        if (linelists == null)
            return null;
        int size = linelists.size();
        if (size < 4) {
            return linelists;
        }
        List<LatLongSonar> lists = new ArrayList<>();
        lists.add(linelists.get(0));
        linelists.remove(0);
        while (linelists.size() > 0) {
            LatLongSonar lastAddPointLists = lists.get(lists.size() - 1);
            int lastIndex = 0;
            // Distances come from the map library's straight-line distance between the points' map
            // coordinates; the strict comparison keeps the earliest point on ties.
            double lastShortLanLon = AMapUtils.calculateLineDistance(lastAddPointLists.getGaodeLatL(),
                    linelists.get(lastIndex).getGaodeLatL());
            for (int i = 1; i < linelists.size(); i++) {
                double shortLanLon = AMapUtils.calculateLineDistance(lastAddPointLists.getGaodeLatL(),
                        linelists.get(i).getGaodeLatL());
                if (lastShortLanLon > shortLanLon) {
                    lastShortLanLon = shortLanLon;
                    lastIndex = i;
                }
            }
            if (lastIndex >= 0 && lastIndex < linelists.size() ) {
                lists.add(linelists.get(lastIndex));
                linelists.remove(lastIndex);
            }
        }
        return lists;
    }


    /**
     * 判断点是否在多边形内  算法：  射线法
     */
    public boolean isPointInPoly(LatLongSonar point, Object o) {
        if (o == null) {
            return false;
        }
        double pointX = point.getLongitude();//lon
        double pointY = point.getLatitude();//lat

        List<LatLongSonar> JudgeWithPointsList = null;
        int nCross = 0;

        // A non-List object fails the cast and leaves the list null, so the method returns false.
        try {
            JudgeWithPointsList = (List<LatLongSonar>) o;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (JudgeWithPointsList == null || JudgeWithPointsList.size() < 3) {
            return false;
        }

        int size = JudgeWithPointsList.size();

        // The last vertex is paired with the first, closing the polygon.
        for (int i = 0; i < size; i++) {
            double x1, x2, y1, y2;
            if (i == size - 1) {
                x1 = JudgeWithPointsList.get(i).getLongitude();
                y1 = JudgeWithPointsList.get(i).getLatitude();
                x2 = JudgeWithPointsList.get(0).getLongitude();
                y2 = JudgeWithPointsList.get(0).getLatitude();
            } else {
                x1 = JudgeWithPointsList.get(i).getLongitude();
                y1 = JudgeWithPointsList.get(i).getLatitude();
                x2 = JudgeWithPointsList.get(i + 1).getLongitude();
                y2 = JudgeWithPointsList.get(i + 1).getLatitude();
            }
            // The half-open range [y1, y2) counts a ray through a shared vertex once, and
            // horizontal edges are skipped because they cannot cross a horizontal ray.
            if ((pointY >= y1 && pointY < y2) || (pointY >= y2 && pointY < y1)) {     //[y1,y2)
                if (y1 != y2) {
                    // x where the edge meets the point's latitude; only crossings left of the
                    // point are counted. For the square (0,0),(1,0),(1,1),(0,1) and the point
                    // (0.5,0.5), only the edge at x = 0 counts, giving 1 crossing, which is odd,
                    // so the point is inside.
                    double fCrossX = x1 - (x1 - x2) * (y1 - pointY) / (y1 - y2);
                    if (fCrossX < pointX) {
                        nCross++;
                    }
                }
            }
        }
        return nCross % 2 != 0;
    }






}
