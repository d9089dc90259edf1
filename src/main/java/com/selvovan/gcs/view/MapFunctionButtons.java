/*
 * Inflates three map icons (orientation lock, layer style, view switch) into this LinearLayout and
 * forwards each tap to the MapFunctionDelegate set through setDlegate. The lock and layer icons
 * each keep a flag that the tap passes to setLockImg or setMapLayerImg; those swap the image and
 * invert the flag, so the icon alternates on each tap. The view-switch icon keeps no flag and
 * changes only through setPerAndAirLocImg.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvovan.gcs.R;

/**
 * 地图的 地图锁定、图层 、定位 操作按钮
 */
public class MapFunctionButtons extends LinearLayout implements View.OnClickListener {
    private MapFunctionDelegate mDelegate;
    private ImageView lockOrientation;
    private ImageView mapLayer;
    private ImageView viewSwitch;
    private boolean isLockSwitch = true;  //锁定地图
    private boolean isMapSwitch = false;  //图层显示

    public MapFunctionButtons(Context context) {
        this(context, null);
    }

    public MapFunctionButtons(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.gcs_map_topright_operation, this);
        initView();
    }

    private void initView() {
        lockOrientation = getViewById(R.id.iv_map_lock_orientation);
        mapLayer = getViewById(R.id.iv_map_layer_style);
        viewSwitch = getViewById(R.id.iv_fast_location);

        lockOrientation.setOnClickListener(this);
        mapLayer.setOnClickListener(this);
        viewSwitch.setOnClickListener(this);
    }

    /**
     * Unchecked cast: if the view does not match the caller's variable type, a ClassCastException
     * is thrown at the call site.
     */
    public <T extends View> T getViewById(@IdRes int id) {
        return (T) findViewById(id);
    }

    public void setDlegate(MapFunctionDelegate dlegate) {
        mDelegate = dlegate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_map_lock_orientation:
                // 是否锁定地图
                mDelegate.lockOr();
                setLockImg(isLockSwitch);
                break;
            case R.id.iv_map_layer_style:
                // 地图图层切换
                mDelegate.layerTheMap();
                setMapLayerImg(isMapSwitch);
                break;
            case R.id.iv_fast_location:
                // 地图飞机人员定位切换
                mDelegate.switchView();
                break;
            default:
                break;
        }
    }

    // 设置锁定地图按钮状态
    public void setLockImg(boolean islock){
        // Example: isLockSwitch starts true, so the first tap shows the checked icon and stores
        // false, and the second tap restores the plain icon and stores true. An outside call also
        // resets the flag that the next tap reads.
        if (islock){
            lockOrientation.setImageResource(R.mipmap.map_lock_orientation_checked);
            isLockSwitch = false;
        }else {
            lockOrientation.setImageResource(R.mipmap.map_lock_orientation);
            isLockSwitch = true;
        }
    }

    // 设置图层按钮状态
    public void setMapLayerImg(boolean isMap){
        // This is the reverse of setLockImg: true gives the plain icon. isMapSwitch starts false,
        // so the first tap shows the checked icon and stores true.
        if (isMap){
            mapLayer.setImageResource(R.mipmap.map_layer_style);
            isMapSwitch = false;
        }else {
            mapLayer.setImageResource(R.mipmap.map_layer_style_checked);
            isMapSwitch = true;
        }
    }
        // 设置定位按钮状态
    public void setPerAndAirLocImg(boolean isPer){
        // No flag is stored, and a tap on this icon only calls switchView, so the icon changes
        // only when this method is called.
        if (isPer){
            viewSwitch.setImageResource(R.mipmap.person_view_icon);
        }else {
            viewSwitch.setImageResource(R.mipmap.ac_view_icon);
        }
    }


    /**
     * Every method is an empty hook, so a subclass overrides only the callbacks it needs.
     */
    public static class MapFunctionDelegate {
        public void lockOr(){}
        public void layerTheMap(){}
        public void switchView(){}
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lockOrientation = null;
        mapLayer = null;
        viewSwitch = null;
        mDelegate = null;
    }
}
