/*
 * Event object that carries a list of Google Maps LatLng points together with two integers, type
 * and mode, for the listeners of a drawing source; the list is stored and returned as is.
 */
package com.selvovan.gcs.poly;

import com.google.android.gms.maps.model.LatLng;

import java.util.EventObject;
import java.util.List;

public class GoogleDrawEvent extends EventObject {
    /**
     * 状态改变类型
     */
    public int type;
    public int mode;


    /**
     * 获取的对象列表
     */
    private List<LatLng> models;

    private static final long serialVersionUID = 1L;


    public GoogleDrawEvent(Object obj, int type, List<LatLng> models, int mode) {
        super(obj);
        this.models = models;
        this.type = type;
        this.mode = mode;
    }


    // 绘制结束
    public static final int DRAW_END = 1;
    // 禁止点击
    public static final int FORBIT_CLICK = 2;


    public int getMode() {
        return mode;
    }

    public int getType() {
        return type;
    }

    public List<LatLng> getModels() {
        return models;
    }
}
