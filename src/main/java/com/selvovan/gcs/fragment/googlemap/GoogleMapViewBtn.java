/*
 * Sizes and positions a strip of three image buttons over a map screen, and turns a tap on any of
 * them into a CLICK_TYPE passed to a callback supplied by the caller. The constructor reads the
 * screen size from ScreenUtil and looks up the views in the given root view. It then sets margins,
 * sizes and click listeners, so the root view must already contain those ids. Three separate
 * toggle methods each keep their own boolean and invert it on every call.
 */
package com.selvovan.gcs.fragment.googlemap;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.ScreenUtil;

public class GoogleMapViewBtn implements View.OnClickListener {

    private int screenWidth;
    private int screenHeight;

    /**
     * Each flag starts true and is inverted after every call of its toggle method, so it tracks
     * only whether that method has run an even or odd number of times.
     */
    private boolean isMapNormal = true;
    private boolean isLockMap = true;
    private boolean isLocationPhone = true;

    private LinearLayout topright_ll;
    private ScreenUtil screenUtil;
    private ImageView lockMapIv;
    private ImageView layerMapIv;
    private ImageView locationMapIv;

    public enum CLICK_TYPE {CHANGE_MAP_TYPE, LOCK_MAP, CHANGE_LOCATION_TARGET, OTHER}

    private TopRightFunctionCallBack topRightFunctionCallBack;

    /**
     * findView must run before initViewState, because initViewState dereferences the views that
     * findView assigns; the screen size is cached first because initViewState uses it for the
     * margins.
     */
    public GoogleMapViewBtn(View mainView, ScreenUtil screenUtil, TopRightFunctionCallBack topRightFunctionCallBack) {
        this.screenUtil = screenUtil;
        screenWidth = screenUtil.getScreenWidth();
        screenHeight = screenUtil.getScreenHeight();
        this.topRightFunctionCallBack = topRightFunctionCallBack;
        findView(mainView);
        initViewState();
    }

    private void findView(View mainView) {
        topright_ll = (LinearLayout) mainView.findViewById(R.id.frag_map_ll);

        lockMapIv = (ImageView) mainView.findViewById(R.id.iv_map_lock_orientation);
        layerMapIv = (ImageView) mainView.findViewById(R.id.iv_map_layer_style);
        locationMapIv = (ImageView) mainView.findViewById(R.id.iv_fast_location);
    }

    private void initViewState() {
        // The cast requires the strip's parent to be a RelativeLayout; any other parent's params
        // would throw ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topright_ll.getLayoutParams();
        // Margins scale with the screen: a height of 1500 gives 1500 / 750.00 * 108 = 216 px on
        // top, and a width of 2668 gives 2668 / 1334.00 * 42 = 84 px on the left; the int cast
        // truncates any fraction.
        int topMargin = (int) (screenHeight / 750.00 * 108);
        int leftMargin = (int) (screenWidth / 1334.00 * 42);
        params.setMargins(leftMargin, topMargin, 0, 0);
        topright_ll.setLayoutParams(params);

        screenUtil.setSizeWithBackground(lockMapIv, 60, 60);
        lockMapIv.setOnClickListener(this);

        screenUtil.setSizeWithBackground(layerMapIv, 60, 60);
        layerMapIv.setOnClickListener(this);

        screenUtil.setSizeWithBackground(locationMapIv, 60, 60);
        locationMapIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons leave OTHER in place, so the callback runs for every
        // click this listener receives.
        CLICK_TYPE click_type = CLICK_TYPE.OTHER;
        switch (v.getId()) {
            case R.id.iv_map_lock_orientation:
                click_type = CLICK_TYPE.LOCK_MAP;
                break;
            case R.id.iv_map_layer_style:
                click_type = CLICK_TYPE.CHANGE_MAP_TYPE;
                break;
            case R.id.iv_fast_location:
                click_type = CLICK_TYPE.CHANGE_LOCATION_TARGET;
                break;
        }
        topRightFunctionCallBack.onBtnClick(click_type);
    }

    public void changeMapType(GoogleMap googleMap) {
        // The first call switches a normal map to hybrid and the next call switches it back, since
        // the flag is flipped after each call whatever branch ran.
        if (isMapNormal) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        isMapNormal = !isMapNormal;
    }

    public void lockMapOrientation(GoogleMap googleMap) {
        if (isLockMap) {

        } else {

        }
        isLockMap = !isLockMap;
    }

    public void changeLocationTarget() {
        if (isLocationPhone) {

        } else {

        }
        isLocationPhone = !isLocationPhone;
    }

    public interface TopRightFunctionCallBack {
        void onBtnClick(CLICK_TYPE type);
    }
}
