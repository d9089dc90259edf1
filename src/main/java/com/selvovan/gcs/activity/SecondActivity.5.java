package com.selvovan.gcs.activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.ScreenUtil;

/**
 * Activity that sizes the guide mask overlay in code from the screen size, so the overlay keeps
 * the same proportions on every screen.
 */
public class SecondActivity extends BaseActivity implements View.OnClickListener {
    private Typeface face;
    private RelativeLayout planeLayout;
    /**
     * Stays 0 until assigned; if initMapMaskView runs first, every flight-data mask box, line and
     * margin derived from it comes out 0.
     */
    private int viewHeight= 0;
    private int viewWidth =0;
    public ScreenUtil screenUtil;
    private int screenWidth;//手机屏幕宽度
    /**
     * Used as a multiplier with +0.5f before the int cast, so positive products round to the
     * nearest pixel instead of truncating.
     */
    private float scale ;

    // Sizes the mask overlay views relative to a 1334x750 design
    private void initMapMaskView() {
        // Every height-based value is screenHeight / 750 * designValue, truncated to int. For a
        // 1080 px tall screen this is 1080 / 750 * 164 = 236.16, giving 236.
        int mask_text_bottom = (int) (screenUtil.getScreenHeight() / 750d * 164d);
        int maskSpacing = (int) (screenUtil.getScreenHeight() / 750d * 10d);// 间距10
        int mask_text_paddingRight = (int) (screenUtil.getScreenHeight() / 750d * 40d);
        // Text sizes stay float and are applied as raw pixels, so the system font scale does not
        // change them. For a 1080 px tall screen this is 40.32 px.
        float maskTextSize = (float) (screenUtil.getScreenHeight() / 750d * 28);
        float maskWhiteTextSize = (float) (screenUtil.getScreenHeight() / 750d * 20);
        ImageView mask_title_satellite_iv = (ImageView) findViewById(R.id.mask_title_satellite_iv);
        screenUtil.setSizeWithBackground(mask_title_satellite_iv, 75, 75);
        ImageView mask_title_datalink_iv = (ImageView) findViewById(R.id.mask_title_datalink_iv);
        screenUtil.setSizeWithBackground(mask_title_datalink_iv, 75, 75);
        ImageView mask_aircraft_battery_iv = (ImageView) findViewById(R.id.mask_aircraft_battery_iv);
        screenUtil.setSizeWithBackground(mask_aircraft_battery_iv, 75, 75);
        ImageView mask_monitor_battery_iv = (ImageView) findViewById(R.id.mask_monitor_battery_iv);
        screenUtil.setSizeWithBackground(mask_monitor_battery_iv, 75, 75);

        ImageView mask_satellite_line = (ImageView) findViewById(R.id.mask_satellite_line);
        screenUtil.setSizeWithBackground(mask_satellite_line, 2, 164);
        ImageView mask_datalink_line = (ImageView) findViewById(R.id.mask_datalink_line);
        screenUtil.setSizeWithBackground(mask_datalink_line, 2, 164);
        ImageView mask_aircraft_battery_line = (ImageView) findViewById(R.id.mask_aircraft_battery_line);
        screenUtil.setSizeWithBackground(mask_aircraft_battery_line, 2, 164);
        ImageView mask_monitor_battery_line = (ImageView) findViewById(R.id.mask_monitor_battery_line);
        screenUtil.setSizeWithBackground(mask_monitor_battery_line, 2, 164);

        TextView mask_satellite_tv = (TextView) findViewById(R.id.mask_satellite_tv);
        mask_satellite_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_datalink_tv = (TextView) findViewById(R.id.mask_datalink_tv);
        mask_datalink_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_aircraft_battery_tv = (TextView) findViewById(R.id.mask_aircraft_battery_tv);
        mask_aircraft_battery_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_monitor_battery_tv = (TextView) findViewById(R.id.mask_monitor_battery_tv);
        mask_monitor_battery_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        TextView mask_i_know1 = (TextView) findViewById(R.id.mask_i_know1);
        mask_i_know1.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        // These casts require the view's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        LayoutParams textParams1 = (LayoutParams) mask_i_know1.getLayoutParams();
        textParams1.setMargins(0, 0, 0, mask_text_bottom);
        mask_i_know1.setLayoutParams(textParams1);
        TextView mask_i_know2 = (TextView) findViewById(R.id.mask_i_know2);
        mask_i_know2.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        LayoutParams textParams = (LayoutParams) mask_i_know2.getLayoutParams();
        textParams.setMargins(0, 0, 0, mask_text_bottom);
        mask_i_know2.setLayoutParams(textParams);

        RelativeLayout layout_title = (RelativeLayout) findViewById(R.id.layout_title);
        LayoutParams params = (LayoutParams) layout_title.getLayoutParams();
        // Only the height is scaled; the width always fills the parent.
        params.width = LayoutParams.MATCH_PARENT;
        params.height = (int) (screenUtil.getScreenHeight() / 750d * 60);
        layout_title.setLayoutParams(params);

        /*
         * mask 试飞滑块
         */
        RelativeLayout mask_slide_fly_rl = (RelativeLayout) findViewById(R.id.mask_slide_fly_rl);
        LayoutParams rlParams = (LayoutParams) mask_slide_fly_rl.getLayoutParams();
        // The width uses the 1334 width ratio and the height uses the 750 height ratio, so the
        // slider's aspect follows the screen's aspect rather than staying fixed.
        rlParams.width = (int) (screenUtil.getScreenWidth() / 1334d * 392);
        rlParams.height = (int) (screenUtil.getScreenHeight() / 750d * 86);
        mask_slide_fly_rl.setLayoutParams(rlParams);

        RelativeLayout mask_slide_home_rl = (RelativeLayout) findViewById(R.id.mask_slide_home_rl);
        screenUtil.setSizeWithBackground(mask_slide_home_rl, 500, 100);

        Button mask_home_thumb_btn = (Button) findViewById(R.id.mask_home_thumb_btn);
        LayoutParams mask_home_thumb_p = (LayoutParams) mask_home_thumb_btn.getLayoutParams();
        // Both sides come from the height ratio, so the thumb is always square.
        mask_home_thumb_p.width = (int) (screenUtil.getScreenHeight() / 750d * 100);
        mask_home_thumb_p.height = (int) (screenUtil.getScreenHeight() / 750d * 100);
        mask_home_thumb_btn.setLayoutParams(mask_home_thumb_p);

        TextView mask_home_thumb_tv = (TextView) findViewById(R.id.mask_home_thumb_tv);
        mask_home_thumb_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        // 航线，超级功能，一键返航，电子围栏
        Button mask_waypoint_btn = (Button) findViewById(R.id.mask_waypoint_btn);
        screenUtil.setSizeWithBackground(mask_waypoint_btn, 75, 75);
        Button mask_super_function_btn = (Button) findViewById(R.id.mask_super_function_btn);
        screenUtil.setSizeWithBackground(mask_super_function_btn, 75, 75);
        Button mask_home_setting_btn = (Button) findViewById(R.id.mask_home_setting_btn);
        screenUtil.setSizeWithBackground(mask_home_setting_btn, 75, 75);
        Button mask_fence_btn = (Button) findViewById(R.id.mask_fence_btn);
        screenUtil.setSizeWithBackground(mask_fence_btn, 75, 75);
        Button mask_setting_btn = (Button) findViewById(R.id.mask_setting_btn);
        screenUtil.setSizeWithBackground(mask_setting_btn, 75, 75);
        TextView mask_waypoint_tv = (TextView) findViewById(R.id.mask_waypoint_tv);
        mask_waypoint_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_super_function_tv = (TextView) findViewById(R.id.mask_super_function_tv);
        mask_super_function_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_home_setting_tv = (TextView) findViewById(R.id.mask_home_setting_tv);
        mask_home_setting_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_fence_tv = (TextView) findViewById(R.id.mask_fence_tv);
        mask_fence_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_setting_tv = (TextView) findViewById(R.id.mask_setting_tv);
        mask_setting_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        TextView mask_waypoint_tv_below = (TextView) findViewById(R.id.mask_waypoint_tv_below);
        mask_waypoint_tv_below.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskWhiteTextSize);
        TextView mask_super_function_tv_below = (TextView) findViewById(R.id.mask_super_function_tv_below);
        mask_super_function_tv_below.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskWhiteTextSize);
        TextView mask_home_setting_tv_below = (TextView) findViewById(R.id.mask_home_setting_tv_below);
        mask_home_setting_tv_below.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskWhiteTextSize);
        TextView mask_fence_tv_below = (TextView) findViewById(R.id.mask_fence_tv_below);
        mask_fence_tv_below.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskWhiteTextSize);

        // 切换页面按钮
        RelativeLayout layout_mask_top = (RelativeLayout) findViewById(R.id.layout_mask_top);
        LayoutParams fragParams = (LayoutParams) layout_mask_top.getLayoutParams();
        int topMargin = (int) (screenUtil.getScreenHeight() / 750d * 108);
        int leftMargin = (int) (screenUtil.getScreenWidth() / 1334d * 146);
        fragParams.setMargins(0, topMargin, leftMargin, 0);
        layout_mask_top.setLayoutParams(fragParams);

        /*
         * 地图锁方，地图图层，快速定位
         */
        ImageView mask_iv_map_lock_orientation = (ImageView) findViewById(R.id.mask_iv_map_lock_orientation);
        screenUtil.setSizeWithBackground(mask_iv_map_lock_orientation, 60, 60);
        ImageView mask_iv_map_layer_style = (ImageView) findViewById(R.id.mask_iv_map_layer_style);
        screenUtil.setSizeWithBackground(mask_iv_map_layer_style, 60, 60);
        ImageView mask_iv_fast_location = (ImageView) findViewById(R.id.mask_iv_fast_location);
        screenUtil.setSizeWithBackground(mask_iv_fast_location, 60, 60);
        ImageView mask_map_lock_line = (ImageView) findViewById(R.id.mask_map_lock_line);
        screenUtil.setSizeWithBackground(mask_map_lock_line , 2, 20);
        ImageView mask_map_layer_line = (ImageView) findViewById(R.id.mask_map_layer_line);
        screenUtil.setSizeWithBackground(mask_map_layer_line , 2, 70);
        ImageView mask_fast_location_line = (ImageView) findViewById(R.id.mask_fast_location_line);
        screenUtil.setSizeWithBackground(mask_fast_location_line , 2, 120);

        TextView mask_map_lock_tv = (TextView) findViewById(R.id.mask_map_lock_tv);
        mask_map_lock_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        TextView mask_map_layer_tv = (TextView) findViewById(R.id.mask_map_layer_tv);
        mask_map_layer_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        TextView mask_fast_location_tv = (TextView) findViewById(R.id.mask_fast_location_tv);
        mask_fast_location_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        /*
         * 飞行数据mask
         */

        final RelativeLayout mainBottomView_mask = (RelativeLayout) findViewById(R.id.main_bottom_mask);
        RelativeLayout planeLayout_mask = (RelativeLayout) findViewById(R.id.planeLayout_mask);
        RelativeLayout timeLayout_mask = (RelativeLayout) findViewById(R.id.timeLayout_mask);
        LinearLayout paramsLayout_mask = (LinearLayout) findViewById(R.id.paramsLayout_mask);
        RelativeLayout speedLayout_mask = (RelativeLayout) findViewById(R.id.speedLayout_mask);
        LinearLayout lineLayout_mask = (LinearLayout) findViewById(R.id.lineLayout_mask);

        TextView speedTv_mask = (TextView) findViewById(R.id.speedTv_mask);
        speedTv_mask.setTypeface(face);

        //边框
        LayoutParams mainBParams = (LayoutParams) mainBottomView_mask.getLayoutParams();
        // Offsets the box by a quarter of the screen width plus 10 px; 1920 gives 490. The same
        // offset is repeated below so the labels line up with the box.
        mainBParams.leftMargin = (int) (0.25 * screenWidth) + 10;

        // Splits the viewWidth x viewHeight area into a grid. With viewWidth 400 and viewHeight
        // 200, the plane box is 298 x 74.
        int plLayWidth_mask = (int) (viewWidth / 1.34);
        int plLayHeight_mask = (int) (viewHeight / 2.67);
        int lineSpacing = (int) (plLayWidth_mask - (3 * scale + 0.5f));

        LayoutParams pllayoutParams = (LayoutParams) planeLayout_mask.getLayoutParams();
        pllayoutParams.width = plLayWidth_mask;
        pllayoutParams.height = plLayHeight_mask;
        // Acts on the planeLayout field, which must already be assigned and have a background, or
        // this throws NullPointerException.
        planeLayout.getBackground().setAlpha(60);
        //时间
        LayoutParams timeParams = (LayoutParams) timeLayout_mask.getLayoutParams();
        // The plane and time widths add up to exactly viewWidth; in the example, 298 + 102 = 400.
        timeParams.width = viewWidth - plLayWidth_mask;
        timeParams.height = plLayHeight_mask;
        //三个参数
        LayoutParams paramsPs = (LayoutParams) paramsLayout_mask.getLayoutParams();
        paramsPs.width = plLayWidth_mask;
        // The plane height and this height add up to exactly viewHeight; in the example, 74 + 126
        // = 200.
        paramsPs.height = viewHeight - plLayHeight_mask;
        //速度
        LayoutParams speedParams = (LayoutParams) speedLayout_mask.getLayoutParams();
        speedParams.width = viewWidth - plLayWidth_mask;
        speedParams.height = viewHeight - plLayHeight_mask;
        //绿色的线
        LayoutParams lineLayoutParams = (LayoutParams) lineLayout_mask.getLayoutParams();
        // One eighth of the top-row height; 74 / 8 gives 9.
        lineLayoutParams.height = plLayHeight_mask / 8;
        //飞机图标
        ImageView plane_mask = (ImageView) findViewById(R.id.plane_mask);
        ImageView greenLine_mask = (ImageView) findViewById(R.id.greenLine_mask);
        ImageView grayLine_mask = (ImageView) findViewById(R.id.grayLine_mask);
        ImageView yellowLine_mask = (ImageView) findViewById(R.id.yellowLine_mask);
        ImageView redLine_mask = (ImageView) findViewById(R.id.redLine_mask);
        LayoutParams plpa = (LayoutParams) plane_mask.getLayoutParams();

        // In the example this is 298 / 12 = 24 wide and 74 / 1.8 = 41 tall.
        plpa.width = plLayWidth_mask / 12;
        plpa.height = (int) (plLayHeight_mask / 1.8f);

        //绿灰黄红线的宽度计算
        int flyDistance_mask = (int) (plLayWidth_mask / 1.1f);
        int greenLineWidth_mask = (int) (flyDistance_mask * 0.4f);
        int yellowLineWidth_mask = (int) (flyDistance_mask * 0.3f);
        int redLineWidth_mask = (int) (flyDistance_mask * 0.3f);

        //绿灰黄红线
        LinearLayout.LayoutParams grlpa = (LinearLayout.LayoutParams) greenLine_mask.getLayoutParams();
        grlpa.width = greenLineWidth_mask;
        LinearLayout.LayoutParams graylpa = (LinearLayout.LayoutParams) grayLine_mask.getLayoutParams();
        // The gray segment has no width in the mask, so green, yellow and red fill the whole bar.
        graylpa.width = 0;
        LinearLayout.LayoutParams ylpa = (LinearLayout.LayoutParams) yellowLine_mask.getLayoutParams();
        ylpa.width = yellowLineWidth_mask;
        LinearLayout.LayoutParams rlpa = (LinearLayout.LayoutParams) redLine_mask.getLayoutParams();
        rlpa.width = redLineWidth_mask;

        // Applies a bottom margin of 2 * scale, rounded, to the plane icon.
        plpa.setMargins(0, 0, 0, (int) (2 * scale + 0.5f));

        LinearLayout paramsLayout_mask_text = (LinearLayout) findViewById(R.id.paramsLayout_mask_text);
        RelativeLayout.LayoutParams paramsLayout = (RelativeLayout.LayoutParams) paramsLayout_mask_text.getLayoutParams();
        // Uses the same quarter-width-plus-10 offset as the border box so the text column starts
        // at the same x.
        paramsLayout.leftMargin = (int) (0.25 * screenWidth) + 10;

        TextView heightTv_mask_text = (TextView) findViewById(R.id.heightTv_mask_text);
        heightTv_mask_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        TextView distanceTv_mask_text = (TextView) findViewById(R.id.distanceTv_mask_text);
        distanceTv_mask_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        TextView heightSpeedTv_mask_text = (TextView) findViewById(R.id.heightSpeedTv_mask_text);
        heightSpeedTv_mask_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        ImageView heightTv_mask_line = (ImageView) findViewById(R.id.heightTv_mask_line);
        screenUtil.setSizeWithBackground(heightTv_mask_line, 2, 120);
        heightTv_mask_line.setPadding(0, 0, 0, mask_text_paddingRight);
        ImageView distanceTv_mask_line = (ImageView) findViewById(R.id.distanceTv_mask_line);
        screenUtil.setSizeWithBackground(distanceTv_mask_line, 2, 120);
        distanceTv_mask_line.setPadding(0, 0, 0, mask_text_paddingRight);
        ImageView heightSpeedTv_mask_line = (ImageView) findViewById(R.id.heightSpeedTv_mask_line);
        screenUtil.setSizeWithBackground(heightSpeedTv_mask_line, 2, 120);
        heightSpeedTv_mask_line.setPadding(0, 0, 0, mask_text_paddingRight);

        LinearLayout layout_speedTv_mask = (LinearLayout) findViewById(R.id.layout_speedTv_mask);
        RelativeLayout.LayoutParams speedTvLayout = (RelativeLayout.LayoutParams) layout_speedTv_mask.getLayoutParams();
        speedTvLayout.leftMargin = (int) (0.25 * screenWidth) + 10;
        // The bottom margin equals the lower-row height (126 in the example), so these labels sit
        // at the bottom edge of the top row.
        speedTvLayout.bottomMargin = viewHeight - plLayHeight_mask;

        ImageView speedIv_mask_line = (ImageView) findViewById(R.id.speedIv_mask_line);
        screenUtil.setSizeWithBackground(speedIv_mask_line, 2, 150);

        TextView speedTv_mask_text = (TextView) findViewById(R.id.speedTv_mask_text);
        speedTv_mask_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        LinearLayout layout_timeTv_mask = (LinearLayout) findViewById(R.id.layout_timeTv_mask);
        RelativeLayout.LayoutParams timeTvLayout = (RelativeLayout.LayoutParams) layout_timeTv_mask.getLayoutParams();
        timeTvLayout.leftMargin = (int) (0.25 * screenWidth) + 10;
        // Uses the same bottom margin as the speed label so both labels rest on one baseline.
        timeTvLayout.bottomMargin = viewHeight - plLayHeight_mask;

        TextView timeTv_mask_text = (TextView) findViewById(R.id.timeTv_mask_text);
        timeTv_mask_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        ImageView timeIv_mask_line = (ImageView) findViewById(R.id.timeIv_mask_line);
        screenUtil.setSizeWithBackground(timeIv_mask_line, 2, 220);

        TextView mask_i_know3 = (TextView) findViewById(R.id.mask_i_know3);
        mask_i_know3.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

    }

}
