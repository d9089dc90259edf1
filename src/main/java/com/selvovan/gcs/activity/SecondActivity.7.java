package com.selvovan.gcs.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.State;
import com.raltatix.services.android.lib.drone.property.VehicleMode;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.ImageTools;
import com.selvovan.gcs.tools.ScreenUtil;

public class SecondActivity extends BaseActivity implements View.OnClickListener {
    public Drone drone;
    public ScreenUtil screenUtil;
    private int screenWidth;
    private int screenHeight;
    private float scale;
    public RelativeLayout mainBottomView, smallLayout, bigLayout;
    private RelativeLayout planeLayout, timeLayout;
    private RelativeLayout speedLayout;
    public LinearLayout title_rl;
    private Typeface face;

    private int plLayWidth = 0, plLayHeight = 0, LinesWidth = 0, greenLineWidth = 0, yellowLineWidth = 0, redLineWidth = 0, flyDistance = 0;
    private LinearLayout.LayoutParams grlpa, graylpa, ylpa, rlpa;
    private RelativeLayout.LayoutParams plpa, bParams, sParams;

    private ImageView statelliteIv, plane, greenLine, grayLine, yellowLine, redLine;
    public TextView timeTv;
    private TextView heightTv, distanceTv, heightSpeedTv, speedTv, speedUnitTv;
    private LinearLayout paramsLayout, lineLayout;

    private Button fly_thumb_btn;
    private Button home_thumb_btn;

    //title
    private int viewWidth = 0;//场景图

    private int viewHeight = 0;//场景图
    private RelativeLayout datalink_rl;
    private RelativeLayout satellite_rl;

    private RelativeLayout main_title_back_rl;

    private RelativeLayout main_title_menu_rl;
    private View title_up_view;
    private View title_mid_view;
    private View title_down_view;

    public TextView main_title_info_tv;

    private TextView main_title_satellite;

    private ImageView main_title_datalink_iv;

    private RelativeLayout main_title_monitor_battery_rl;
    private ProgressBar main_title_monitor_battery_pb;
    private TextView main_title_monitor_battery_tv;
    private RelativeLayout main_title_aircraft_battery_rl;
    private ProgressBar main_title_aircraft_battery_pb;
    private TextView main_title_aircraft_battery_tv;
    private TextView text_aircraft_battery_bottom;

    private LinearLayout layout_battery;

    /**
     * Sizes the bottom panel from screenWidth and screenHeight, so both must be set before this
     * runs, or every size comes out zero. It also builds the state that changePlaneLocation relies
     * on.
     */
    private void initBottomViews() {
        // Example: on a 1920 by 1080 screen, viewWidth=(int)(1920/1334.0*723)=1040 and
        // viewHeight=(int)(1080/750.0*96)=138.
        viewWidth = (int) (screenWidth / 1334.0 * 723);
        viewHeight = (int) (screenHeight / 750.0 * 96);

        scale = getResources().getDisplayMetrics().density;

        face = Typeface.createFromAsset(getAssets(), "fonts/impact.ttf");

        mainBottomView = (RelativeLayout) findViewById(R.id.main_bottom);
        planeLayout = (RelativeLayout) findViewById(R.id.planeLayout);
        plane = (ImageView) findViewById(R.id.plane);
        greenLine = (ImageView) findViewById(R.id.greenLine);
        grayLine = (ImageView) findViewById(R.id.grayLine);
        yellowLine = (ImageView) findViewById(R.id.yellowLine);
        redLine = (ImageView) findViewById(R.id.redLine);
        timeLayout = (RelativeLayout) findViewById(R.id.timeLayout);
        timeTv = (TextView) findViewById(R.id.timeTv);
        timeTv.setText("0'0\"");
        paramsLayout = (LinearLayout) findViewById(R.id.paramsLayout);
        lineLayout = (LinearLayout) findViewById(R.id.lineLayout);
        heightTv = (TextView) findViewById(R.id.heightTv);
        heightTv.setText("H:N/A");
        distanceTv = (TextView) findViewById(R.id.distanceTv);
        distanceTv.setText("D:N/A");
        heightSpeedTv = (TextView) findViewById(R.id.heightSpeedTv);
        heightSpeedTv.setText("V.S:N/A");
        speedLayout = (RelativeLayout) findViewById(R.id.speedLayout);
        speedTv = (TextView) findViewById(R.id.speedTv);
        speedTv.setText("0");
        speedTv.setTypeface(face);
        speedUnitTv = (TextView) findViewById(R.id.km);

        RelativeLayout.LayoutParams mainBParams = (RelativeLayout.LayoutParams) mainBottomView.getLayoutParams();
        // A quarter of the screen plus 10 px. On a 1920 px wide screen this is 490.
        mainBParams.leftMargin = (int) ((screenWidth / 4.0)) + 10;

        // With viewWidth 1040 and viewHeight 138, this gives a plane area of 776 by 51. The time
        // and speed areas take the remaining 264 px of width, and the params and speed rows take
        // the remaining 87 px of height.
        plLayWidth = (int) (viewWidth / 1.34);
        plLayHeight = (int) (viewHeight / 2.67);

        LinesWidth = (int) (plLayWidth - (3 * scale + 0.5f));
        RelativeLayout.LayoutParams pllayoutParams = (RelativeLayout.LayoutParams) planeLayout.getLayoutParams();
        pllayoutParams.width = plLayWidth;
        pllayoutParams.height = plLayHeight;
        // The background alpha is 60 out of 255, about 24% opaque.
        planeLayout.getBackground().setAlpha(60);

        RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) timeLayout.getLayoutParams();
        timeParams.width = viewWidth - plLayWidth;
        timeParams.height = plLayHeight;

        RelativeLayout.LayoutParams paramsPs = (RelativeLayout.LayoutParams) paramsLayout.getLayoutParams();
        paramsPs.width = plLayWidth;
        paramsPs.height = viewHeight - plLayHeight;

        RelativeLayout.LayoutParams speedParams = (RelativeLayout.LayoutParams) speedLayout.getLayoutParams();
        speedParams.width = viewWidth - plLayWidth;
        speedParams.height = viewHeight - plLayHeight;

        RelativeLayout.LayoutParams lineLayoutParams = (RelativeLayout.LayoutParams) lineLayout.getLayoutParams();
        lineLayoutParams.height = plLayHeight / 8;

        initPlaneLayout(0.4f, 0.3f);
    }

    /**
     * green and yellow are fractions of the track. Their sum must not exceed 1, or the red width
     * goes negative. The gray segment starts at zero, meaning no progress yet.
     */
    private void initPlaneLayout(Float green, Float yellow) {
        plpa = (RelativeLayout.LayoutParams) plane.getLayoutParams();
        plpa.width = plLayWidth / 12;
        plpa.height = (int) (plLayHeight / 1.8f);

        // Example: plLayWidth 776 gives flyDistance 705, green 282, yellow 211 and red 211.
        // Truncation can leave the three segments a pixel or two short of flyDistance.
        flyDistance = (int) (plLayWidth / 1.1f);
        greenLineWidth = (int) (flyDistance * green);
        yellowLineWidth = (int) (flyDistance * yellow);
        redLineWidth = (int) (flyDistance * (1 - green - yellow));


        grlpa = (LinearLayout.LayoutParams) greenLine.getLayoutParams();
        grlpa.width = greenLineWidth;
        graylpa = (LinearLayout.LayoutParams) grayLine.getLayoutParams();
        graylpa.width = 0;
        ylpa = (LinearLayout.LayoutParams) yellowLine.getLayoutParams();
        ylpa.width = yellowLineWidth;
        rlpa = (LinearLayout.LayoutParams) redLine.getLayoutParams();
        rlpa.width = redLineWidth;

        // Here and below, scale * dp + 0.5f rounds a dp value to pixels.
        plpa.setMargins(0, 0, 0, (int) (2 * scale + 0.5f));
    }

    /**
     * Moves the plane along the track for a progress fraction w. Only values above 1 are clamped.
     * The gray segment grows to the plane's offset, and the colored segment it has reached shrinks
     * by the same amount. initPlaneLayout must have run first, since this reads its layout params
     * and widths.
     */
    private void changePlaneLocation(Float w) {
        if (w > 1) {
            w = 1f;
        }

        // Example with flyDistance 705 and widths 282/211/211: w=0.5 gives location 352, which
        // falls in the yellow band, so yellow becomes 211-(352-282)=141.
        int location = (int) (flyDistance * w);

        graylpa.width = location;
        if (location < greenLineWidth) {
            grlpa.width = (int) (greenLineWidth - location);
            greenLine.setLayoutParams(grlpa);
        } else if (location >= greenLineWidth && location < (greenLineWidth + yellowLineWidth)) {
            grlpa.width = 0;
            greenLine.setLayoutParams(grlpa);

            ylpa.width = yellowLineWidth - (location - greenLineWidth);
        } else if (location >= (greenLineWidth + yellowLineWidth) && location < (greenLineWidth + yellowLineWidth + redLineWidth)) {
            grlpa.width = 0;
            ylpa.width = 0;
            greenLine.setLayoutParams(grlpa);
            yellowLine.setLayoutParams(ylpa);

            rlpa.width = (int) (redLineWidth - (location - greenLineWidth - yellowLineWidth));
            redLine.setLayoutParams(rlpa);
        }

        // The plane stops moving once less than its own width of track remains, so it never
        // overhangs the end. With track 705 and plane 64, it stops at offset 641 or below.
        if (flyDistance - location >= plpa.width) {
            plpa.setMargins(location, 0, 0, (int) (2 * scale + 0.5f));
        }
    }

    /**
     * setBackground needs API 16, which is why this targets JELLY_BEAN. The deprecated getColor,
     * getDrawable and BitmapDrawable(Bitmap) calls are why the warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void updateAllInfoState(boolean isDroneConnect) {
        Log.i("battery", "updateAllInfoState");

        int graycolor = getResources().getColor(R.color.title_info_gray);
        getResources().getColor(R.color.color_white);
        int blackcolr = getResources().getColor(R.color.color_black);

        Bitmap titleSignal = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.signal_icon);
        titleSignal = isDroneConnect ? titleSignal : ImageTools.filterBitmap(getApplicationContext(), R.drawable.signal_icon, graycolor);
        statelliteIv.setImageBitmap(titleSignal);
        main_title_satellite.setTextColor(isDroneConnect ? blackcolr : graycolor);
        main_title_satellite.setText(isDroneConnect ? "0" : "N/A");

        main_title_info_tv.setTextColor(isDroneConnect ? getResources().getColor(R.color.color_green) : graycolor);

        Bitmap titleMonitor = ImageTools.filterBitmap(getApplicationContext(), R.drawable.monitor_battary_0, graycolor);
        main_title_monitor_battery_pb.setBackground(isDroneConnect ? getResources().getDrawable(R.drawable.monitor_battary_0) : new BitmapDrawable(titleMonitor));
        main_title_monitor_battery_pb.setProgress(0);
        main_title_monitor_battery_tv.setTextColor(isDroneConnect ? blackcolr : graycolor);

        Bitmap titlePlanePw0 = ImageTools.filterBitmap(getApplicationContext(), R.drawable.ac_battary_0, graycolor);
        if (!isDroneConnect) {
            main_title_monitor_battery_tv.setText("N/A");
        }
        main_title_aircraft_battery_pb.setBackground(isDroneConnect ? getResources().getDrawable(R.drawable.ac_battary_0) : new BitmapDrawable(titlePlanePw0));
        main_title_aircraft_battery_pb.setProgress(0);
        main_title_aircraft_battery_tv.setTextColor(isDroneConnect ? blackcolr : graycolor);
        main_title_aircraft_battery_tv.setText(isDroneConnect ? "0%" : "N/A");

        timeTv.setText("0\'0\'\'");
        heightTv.setText(isDroneConnect ? "H:0m" : "H:N/A");
        distanceTv.setText(isDroneConnect ? "D:0m" : "D:N/A");
        heightSpeedTv.setText(isDroneConnect ? "V.S:0m/s" : "V.S:N/A");
        speedTv.setText("0");

    }

    private void initTitleView() {
        title_rl = (LinearLayout) findViewById(R.id.main_title);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title_rl.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The title height scales from 60 units per 750 of screen height. A 1080 px tall screen
        // gives 86 px.
        params.height = (int) (screenUtil.getScreenHeight() / 750.0 * 60);
        title_rl.setLayoutParams(params);

        main_title_back_rl = (RelativeLayout) findViewById(R.id.main_title_back_rl);
        main_title_back_rl.setOnClickListener(this);
        main_title_menu_rl = (RelativeLayout) findViewById(R.id.main_title_menu_rl);
        main_title_menu_rl.setOnClickListener(this);

        title_up_view = (View) findViewById(R.id.title_menu_up_v);
        title_mid_view = (View) findViewById(R.id.title_menu_mid_v);
        title_down_view = (View) findViewById(R.id.title_menu_down_v);

        main_title_info_tv = (TextView) findViewById(R.id.main_title_info_tv);

        satellite_rl = (RelativeLayout) findViewById(R.id.main_title_satellite_rl);
        statelliteIv = (ImageView) findViewById(R.id.main_title_satellite_iv);
        main_title_satellite = (TextView) findViewById(R.id.main_title_satellite_tv);

        datalink_rl = (RelativeLayout) findViewById(R.id.main_title_datalink_rl);
        main_title_datalink_iv = (ImageView) findViewById(R.id.main_title_datalink_iv);

        main_title_monitor_battery_rl = (RelativeLayout) findViewById(R.id.title_monitor_battery_rl);
        main_title_monitor_battery_pb = (ProgressBar) findViewById(R.id.title_monitor_battery_pb);
        main_title_monitor_battery_tv = (TextView) findViewById(R.id.title_monitor_battery_tv);

        main_title_aircraft_battery_rl = (RelativeLayout) findViewById(R.id.title_aircraft_battery_rl);
        main_title_aircraft_battery_pb = (ProgressBar) findViewById(R.id.title_aircraft_battery_pb);
        main_title_aircraft_battery_tv = (TextView) findViewById(R.id.title_aircraft_battery_tv);
        text_aircraft_battery_bottom = (TextView) findViewById(R.id.text_aircraft_battery_bottom);
        layout_battery = (LinearLayout) findViewById(R.id.layout_battery);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    private RelativeLayout relativeLayout;

    /**
     * The big view fills the screen width and uses getOriginalScreenHeight rather than
     * screenHeight. The small view overlays it at 25% of the width and 30% of the height, for
     * example 480 by 324 on a 1920 by 1080 screen.
     */
    private void initFragment() {
        relativeLayout = (RelativeLayout) findViewById(R.id.framelayout);
        bigLayout = (RelativeLayout) findViewById(R.id.bigLayout);
        smallLayout = (RelativeLayout) findViewById(R.id.smallLayout);
        bParams = (RelativeLayout.LayoutParams) bigLayout.getLayoutParams();
        bParams.width = screenWidth;
        bParams.height = screenUtil.getOriginalScreenHeight();
        int smallWidth = (int) (screenWidth * 0.25);
        int smallHeight = (int) (screenHeight * 0.3);
        sParams = (RelativeLayout.LayoutParams) smallLayout.getLayoutParams();
        sParams.width = smallWidth;
        sParams.height = smallHeight;

        // The 4 dp offset applies to the left and bottom edges of the small view.
        sParams.setMargins(screenUtil.dp2px(4.0f), 0, 0, screenUtil.dp2px(4.0f));

        bigLayout.setLayoutParams(bParams);
        smallLayout.setLayoutParams(sParams);

    }

    /**
     * When disconnected, or connected but neither armed nor flying, both buttons reset to their
     * default images. When armed or flying, only the home button changes: it shows the broken
     * image in RTL mode and the normal one in other modes. In AUTOLAND mode both buttons are left
     * as they are.
     */
    protected void updateFlyLandView() {
        if (!drone.isConnected()) {
            fly_thumb_btn.setBackgroundResource(R.drawable.tripod_open);
            home_thumb_btn.setBackgroundResource(R.drawable.map_back);
        } else {
            // Reads the vehicle state by its attribute key. Modes are compared by label, not by
            // object identity.
            State vehicleState = (State) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
            if (vehicleState.isArmed()) {
                if (!VehicleMode.COPTER_PX4_AUTOLAND.getLabel().equals(vehicleState.getVehicleMode().getLabel())) {
                    if(VehicleMode.COPTER_PX4_AUTORTL.getLabel().equals(vehicleState.getVehicleMode().getLabel())){
                        home_thumb_btn.setBackgroundResource(R.drawable.map_back_broken);
                    }else{
                        home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                    }
                }
            } else if (vehicleState.isFlying()) {
                if (!VehicleMode.COPTER_PX4_AUTOLAND.getLabel().equals(vehicleState.getVehicleMode().getLabel())) {
                    if(VehicleMode.COPTER_PX4_AUTORTL.getLabel().equals(vehicleState.getVehicleMode().getLabel())){
                        home_thumb_btn.setBackgroundResource(R.drawable.map_back_broken);
                    }else{
                        home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                    }
                }
            } else {
                fly_thumb_btn.setBackgroundResource(R.drawable.tripod_open);
                home_thumb_btn.setBackgroundResource(R.drawable.map_back);
            }
        }
    }
}
