/*
 * Builds and animates a flight-progress strip at the bottom of the map. initContainView finds the
 * views, sizes the strip from the small-window width, splits three quarters of it into green,
 * yellow and red segments, and places the plane icon at the start. changePlaneLocation turns a
 * progress fraction into a pixel offset that widens the gray line, shrinks the colored segments in
 * order and slides the plane. Segment widths and layout-param objects are cached in fields, so
 * initPlaneLayout must run before any progress update.
 */
package com.selvovan.gcs.ui.controller;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.google.android.gms.maps.MapView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ViewFindUtils;

public class FlyViewController {
	/**飞行状态开始*/
	private  LinearLayout mMapBottom ;
	private ImageView plane;
	private RelativeLayout.LayoutParams planParams;
	private RelativeLayout.LayoutParams sParams;
	private RelativeLayout.LayoutParams bParams;
	private LinearLayout.LayoutParams grlpa;
	private LinearLayout.LayoutParams ylpa;
	private LinearLayout.LayoutParams rlpa;
	private LinearLayout.LayoutParams graylpa;
	private ImageView grayLine;
	private ImageView greenLine;
	private ImageView yellowLine;
	private ImageView redLine;
	// 线宽
	private int greenLineWidth=0;
	private int yellowLineWidth=0;
	private int redLineWidth=0;
	// 飞行线距离
	private int flyDistance=0;
	private LinearLayout lineLayout;

	private TextView timeTv;

	private LinearLayout paramsLayout;
	private TextView heightTv;
	private TextView distanceTv;
	private TextView heightSpeedTv;
	private TextView speedTv;
	private TextView speedUnitTv;


	/**飞行状态结束*/

	/**
	 * google地图
	 */
	private MapView googlemapview;
	/**
	 * 高德地图
	 */
	private TextureMapView gaodeMapview;

	private View rootView;
	private float scale;
	private Context mContext;
	private Bundle savedInstanceState;

	private int smallWidth;
	private int smallHeight;

	private int viewWidth = 0;
	private int viewHeight = 0;

	private TextView videoview;

	public FlyViewController(Context context, View rootView, Bundle savedInstanceState, int mSmallWidth, int mSmallHeight){
		this.mContext = context;
		this.rootView = rootView;
		this.savedInstanceState = savedInstanceState;

		this.smallWidth = mSmallWidth;
		this.smallHeight = mSmallHeight;
	}

	/**
	 * Call once after construction; initParams reads views that findViewById looks up, so these
	 * two calls must stay in this order.
	 */
	public void initContainView() {
		findViewById();
		initParams();
		initListener();
	}

	private void findViewById() {
		gaodeMapview = (TextureMapView)ViewFindUtils.find(rootView, R.id.gaode_mapview);
		mMapBottom = (LinearLayout) ViewFindUtils.find(rootView,R.id.map_bottom);
		plane = (ImageView) ViewFindUtils.find(rootView, R.id.plane);
		grayLine = (ImageView) ViewFindUtils.find(rootView,R.id.grayLine);
		greenLine = (ImageView) ViewFindUtils.find(rootView,R.id.greenLine);
		yellowLine = (ImageView) ViewFindUtils.find(rootView,R.id.yellowLine);
		redLine = (ImageView) ViewFindUtils.find(rootView,R.id.redLine);

		timeTv = (TextView) ViewFindUtils.find(rootView, R.id.timeTv);



		paramsLayout = (LinearLayout) ViewFindUtils.find(rootView, R.id.paramsLayout);
		lineLayout = (LinearLayout) ViewFindUtils.find(rootView, R.id.lineLayout);
		heightTv = (TextView) ViewFindUtils.find(rootView, R.id.heightTv);
		distanceTv = (TextView) ViewFindUtils.find(rootView, R.id.distanceTv);
		heightSpeedTv = (TextView) ViewFindUtils.find(rootView, R.id.heightSpeedTv);
		speedTv = (TextView) ViewFindUtils.find(rootView, R.id.speedTv);

		speedUnitTv = (TextView) ViewFindUtils.find(rootView, R.id.km);

	}

	private void initParams() {
		// Example: smallWidth 600 px at density 2, so 166 dp is 332 px and viewWidth = 1800 - 332
		// = 1468 px.
		viewWidth = smallWidth*3 - dp2px(mContext, 166);
		viewHeight = dp2px(mContext, 48);
		scale = mContext.getResources().getDisplayMetrics().density;


		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMapBottom.getLayoutParams();
		layoutParams.height = viewHeight;
		layoutParams.width = viewWidth;
		// The left and bottom margins of 8 are raw pixels and not density-scaled; only the right
		// margin of 158 dp is converted.
		layoutParams.setMargins(smallWidth + 8,0,dp2px(mContext,158),8);

		mMapBottom.setLayoutParams(layoutParams);
		initPlaneLayout(0.4f, 0.3f);
		changePlaneLocation(0.0f);
	}

	/**
	 * 初始化图层布局
	 */
	private void initPlaneLayout(Float green, Float yellow) {
		planParams = (RelativeLayout.LayoutParams) plane.getLayoutParams();
		planParams.width = dp2px(mContext, 26);
		planParams.height = dp2px(mContext, 12);

		// With viewWidth 1468, flyDistance is 1101, green 440 and yellow 330, and red takes the
		// rest, about 330. Each int cast truncates, so the three can sum to slightly less than
		// flyDistance.
		flyDistance = (int) (viewWidth * 0.75);
		greenLineWidth = (int) (flyDistance * green);
		yellowLineWidth = (int) (flyDistance * yellow);
		redLineWidth = (int) (flyDistance * (1.0f - green - yellow));

		grlpa = (LinearLayout.LayoutParams) greenLine.getLayoutParams();
		grlpa.width = greenLineWidth;
		graylpa = (LinearLayout.LayoutParams) grayLine.getLayoutParams();
		graylpa.width = 0;
		ylpa = (LinearLayout.LayoutParams) yellowLine.getLayoutParams();
		ylpa.width = yellowLineWidth;
		rlpa = (LinearLayout.LayoutParams) redLine.getLayoutParams();
		rlpa.width = redLineWidth;

		// The bottom margin rounds 2 dp with scale * 2 + 0.5, while the top uses dp2px, which
		// truncates.
		planParams.setMargins(0, dp2px(mContext, 2), 0, (int) (scale * 2 + 0.5f));
	}

	/**
	 * 按飞行进度移动飞机位置并缩短各色线段
	 */

	private void changePlaneLocation(Float percent) {
		// Values above 1 are clamped so the offset never passes the track end; values below 1 pass
		// unchanged.
		percent = percent > 1.0f ? 1.0f : percent;
		int width = (int) (flyDistance * percent);
		graylpa.width = width;

		// Example with green 440 and yellow 330: percent 0.5 gives width 550, which takes the
		// yellow branch, so green becomes 0 and yellow 330 - 110 = 220. Once width reaches the sum
		// of all three segments, no branch runs and the segments keep their last widths.
		if (width < greenLineWidth) {
			grlpa.width = greenLineWidth - width;
			greenLine.setLayoutParams(grlpa);
		} else if (width >= greenLineWidth && width < greenLineWidth + yellowLineWidth) {
			grlpa.width = 0;
			greenLine.setLayoutParams(grlpa);
			ylpa.width = yellowLineWidth - (width - greenLineWidth);
		} else if (width >= greenLineWidth + yellowLineWidth && width < greenLineWidth + yellowLineWidth + redLineWidth) {
			grlpa.width = 0;
			ylpa.width = 0;
			greenLine.setLayoutParams(grlpa);
			yellowLine.setLayoutParams(ylpa);
			rlpa.width = redLineWidth - (width - greenLineWidth - yellowLineWidth);
			redLine.setLayoutParams(rlpa);
		}
		// The plane moves only while its own width still fits before the track end. A 26 dp icon
		// at density 2 is 52 px, so it stops once width exceeds 1101 - 52 = 1049.
		if(flyDistance - width >= planParams.width) {
			planParams.setMargins(width, dp2px(mContext, 2), 0, (int) (scale * 2 + 0.5f));
		}
	}





	private int dp2px(Context context, float dipValue) {
		// The int cast drops any fraction: 25 dp at density 1.5 is 37.5, which becomes 37 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
	}

	private void initListener() {
	}


	/**
	 * Changes the view's existing layout params to the small-window size and returns that same
	 * object. The view must sit in a RelativeLayout or the cast fails.
	 */
	private RelativeLayout.LayoutParams getSmallParams(View view){
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		setParams(params,smallWidth, smallHeight);
		return params;
	}

	private void setParams(RelativeLayout.LayoutParams params, int i, int i2) {
		params.width = i;
		params.height = i2;
	}
}
