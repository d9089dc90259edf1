/*
 * Hosts the camera settings screen in an immersive full-screen window with three tabs, each a
 * MediaSettingFragment subclass, plus a title, a close icon and a back icon. Camera values come
 * from the drone's PARAMETERS attribute, are turned into zero-based option positions and SD sizes
 * in DataCollection, and are then announced with one MediaData event per tab so each fragment
 * refreshes its list. Values are applied at start, either at once or after requesting a read, and
 * again on every PARAMETERS_RECEIVED broadcast, whose receiver is registered in onApiConnected and
 * removed in onApiDisconnected. The back icon is shared with the fragments through
 * MediaSettingMainViewController.
 */
package com.selvovan.gcs.fragment.mediaSetting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置相机参数内容类 可显示参数设置、拍照设置、录像设置
 */
public class MediaSettingMain extends BaseActivity {

    RelativeLayout mainView;
    TextView topTitle;
    ImageView closeIV;
    MediaSettingTabBar navigateTabBar;
    ImageView backIV;

    private ScreenUtil screenUtil;
    /**
     * Static filter, shared by every instance and filled once by the static block, matching only
     * the PARAMETERS_RECEIVED action.
     */
    private static final IntentFilter droneIntentFilter = new IntentFilter();

    static {
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED");
    }

    /**
     * Obtained in onCreate before initViewDate, which needs it for its isConnected checks.
     */
    private Drone drone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_setting);

        // Hides the navigation bar at launch; the listener below reapplies the full immersive
        // flags each time the system bars change visibility.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() { //系统栏出现时重新隐藏
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again,
                // while the LAYOUT flags keep content laid out as if the bars were absent so
                // nothing jumps.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                getWindow().getDecorView().requestFocus();

            }
        });

        screenUtil = new ScreenUtil(this);

        drone = DroneUtil.getDrone(this);

        // Order matters: bundView fills the view fields and registers backIV with
        // MediaSettingMainViewController, and every later step dereferences those fields.
        bundView();

        initViewSize();

        initToolBar();

        // Reads camera values and stores them in DataCollection before the tabs are built.
        initViewDate();

        initNavigateTabBar(savedInstanceState);

        initListener();
    }

    /**
     * Lists the 15 parameter names to read, then picks how values reach the screen: when
     * addReadParameters returns true a read is requested through getParameters and droneReceiver
     * applies values once PARAMETERS_RECEIVED arrives; otherwise the values already held in the
     * PARAMETERS attribute are applied at once. Either path does nothing while the drone is
     * disconnected.
     */
    private void initViewDate() {
        List<String> patamters = new ArrayList<String>();
        patamters.add(CMD.PHOTOMETRY_MODEL.getName());
        patamters.add(CMD.ISO.getName());
        patamters.add(CMD.EV.getName());
        patamters.add(CMD.WHITE_BALANCE.getName());
        patamters.add(CMD.SHOOTING_MODEL.getName());
        patamters.add(CMD.STYLE.getName());
        patamters.add(CMD.RUI_DU.getName());
        patamters.add(CMD.SCENR.getName());
        patamters.add(CMD.SHOOTING_SPEED.getName());
        patamters.add(CMD.CAPTURE_SIZE.getName());
        patamters.add(CMD.VIDEO_PIXEL.getName());
        patamters.add(CMD.VIDEO_SYSTEM.getName());
        patamters.add(CMD.VIDEO_MODE.getName());
        patamters.add(CMD.PV_CAM_SD_LEFT.getName());
        patamters.add(CMD.PV_V_SD_CAP.getName());

        if (addReadParameters(patamters)) {
            if (drone.isConnected())
                getParameters();
        } else {
            if (drone.isConnected())
                initSettingParams();
        }
    }

    private void initToolBar() {
        topTitle.setText(R.string.media_paramter_setting);
    }

    private void bundView() {
        mainView = (RelativeLayout) findViewById(R.id.settings);
        topTitle = (TextView) findViewById(R.id.titleTex);
        closeIV = (ImageView) findViewById(R.id.closeBtn);
        backIV = (ImageView) findViewById(R.id.backBtn);
        navigateTabBar = (MediaSettingTabBar) findViewById(R.id.navigateTabBar);

        MediaSettingMainViewController.getInstance().registBackIV(backIV);
    }

    private void initViewSize() {
        // Sizes the main panel through ScreenUtil with an 800 by 620 reference size.
        screenUtil.setSizeWithBackground(mainView, 800.0, 620.0);
    }

    private void initNavigateTabBar(Bundle savedInstanceState) {
        // State saved by onSaveInstanceState is handed back before any tab is added; on first
        // launch the bundle is null.
        navigateTabBar.onRestoreInstanceState(savedInstanceState);
        // Tab order fixes the indices: One, Two and Three load function data for 0, 1 and 2 and
        // answer MediaData events with the same numbers.
        navigateTabBar.addTab(MediaSettingFragmentOne.class, new MediaSettingTabBar.TabParam(R.drawable.camera_params_unselete, R.drawable.camera_params_selete, getString(R.string.media_paramter_setting)));
        navigateTabBar.addTab(MediaSettingFragmentTwo.class, new MediaSettingTabBar.TabParam(R.drawable.camera_shoot_unselete, R.drawable.camera_shoot_selete, getString(R.string.media_photo_setting)));
        navigateTabBar.addTab(MediaSettingFragmentThree.class, new MediaSettingTabBar.TabParam(R.drawable.camera_image_unselete, R.drawable.camera_image_selete, getString(R.string.media_video_setting)));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        navigateTabBar.onSaveInstanceState(outState);
    }


    private void initListener() {
        navigateTabBar.setTabSelectListener(new MediaSettingTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(MediaSettingTabBar.ViewHolder holder) {
                // Popping inclusively with a null name clears every back stack entry, so a child
                // screen opened by SettingAdapter does not linger on the new tab; the back icon is
                // hidden because nothing is left to pop.
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                topTitle.setText(holder.pageParam.title);
                backIV.setVisibility(View.GONE);
            }
        });

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaSettingMain.this.finish();
            }
        });

        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top back stack entry, which is where SettingAdapter.defaultExe puts an
                // option screen, and hides the icon.
                backIV.setVisibility(View.GONE);
                getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Copies camera values from the drone's PARAMETERS attribute into DataCollection, skipping
     * each parameter that is absent from the set. Both callers invoke it only while the drone is
     * connected.
     */
    private void initSettingParams() {
        Parameters parameters = (Parameters) drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        //拍摄模式
        Parameter SHOOTING_MODEL = parameters.getParameter(CMD.SHOOTING_MODEL.getName());
        //iso
        Parameter ISO = parameters.getParameter(CMD.ISO.getName());
        //ev
        Parameter EV = parameters.getParameter(CMD.EV.getName());
        //白平衡(白平衡)
        Parameter WHITE_BALANCE = parameters.getParameter(CMD.WHITE_BALANCE.getName());
        //测光
        Parameter PHOTOMETRY_MODEL = parameters.getParameter(CMD.PHOTOMETRY_MODEL.getName());
        //风格
        Parameter STYLE = parameters.getParameter(CMD.STYLE.getName());
        //锐度
        Parameter RUI_DU = parameters.getParameter(CMD.RUI_DU.getName());
        //场景
        Parameter SCENR = parameters.getParameter(CMD.SCENR.getName());
        //抓拍计数
        Parameter CAPTURE_SIZE = parameters.getParameter(CMD.CAPTURE_SIZE.getName());
        //快门速度
        Parameter SHOOTING_SPEED = parameters.getParameter(CMD.SHOOTING_SPEED.getName());
        //像素(抓拍大小、分辨率大小、视屏像素)
        Parameter VIDEO_PIXEL = parameters.getParameter(CMD.VIDEO_PIXEL.getName());
        //制式（制式）
        Parameter VIDEO_SYSTEM = parameters.getParameter(CMD.VIDEO_SYSTEM.getName());
        //照片水印
        Parameter PHOTO_TAG = parameters.getParameter(CMD.PHOTO_TAG.getName());
        //视屏水印(视屏)
        Parameter VIDEO_TAG = parameters.getParameter(CMD.VIDEO_TAG.getName());
        //曝光
        Parameter EXPOSURE = parameters.getParameter(CMD.EXPOSURE.getName());
        //刷新率
        Parameter REFRESH_RATE = parameters.getParameter(CMD.REFRESH_RATE.getName());

        //SD卡 剩余容量、总容量
        Parameter PV_CAM_SD_LEFT = parameters.getParameter("PV_CAM_SD_LEFT");
        Parameter PV_V_SD_CAP = parameters.getParameter("PV_V_SD_CAP");

        // For these types the value's float bit pattern is reinterpreted as an int rather than
        // converted numerically, then 1 is subtracted for a zero-based position: a float whose
        // bits read as integer 3 becomes position 2, while the numeric value 3.0f would instead
        // give 1077936128 minus 1.
        if (SHOOTING_MODEL != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.SHOOTING_MODEL, Float.floatToIntBits((float) SHOOTING_MODEL.getValue()) - 1);
        if (ISO != null) {
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.ISO, Float.floatToIntBits((float) ISO.getValue()) - 1);
            LogUtil.d("Mavlink", "received msg_param_value = " + (Float.floatToIntBits((float) ISO.getValue()) - 1));
        }
        if (EV != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.EV, Float.floatToIntBits((float) EV.getValue()) - 1);
        if (WHITE_BALANCE != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.WHITE_BALANCE, Float.floatToIntBits((float) WHITE_BALANCE.getValue()) - 1);
        if (PHOTOMETRY_MODEL != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.PHOTOMETRY_MODEL, Float.floatToIntBits((float) PHOTOMETRY_MODEL.getValue()) - 1);
        if (STYLE != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.STYLE, Float.floatToIntBits((float) STYLE.getValue()) - 1);
        if (RUI_DU != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.RUI_DU, Float.floatToIntBits((float) RUI_DU.getValue()) - 1);
        if (SCENR != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.SCENR, Float.floatToIntBits((float) SCENR.getValue()) - 1);
        if (SHOOTING_SPEED != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.SHOOTING_SPEED, Float.floatToIntBits((float) SHOOTING_SPEED.getValue()) - 1);
        if (CAPTURE_SIZE != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.CAPTURE_SIZE, Float.floatToIntBits((float) CAPTURE_SIZE.getValue()) - 1);
        if (VIDEO_PIXEL != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.VIDEO_PIXEL, Float.floatToIntBits((float) VIDEO_PIXEL.getValue()) - 1);
        // From here on the value is converted numerically, truncating toward zero: 2.0 becomes
        // position 1 and 2.7 also gives 1.
        if (VIDEO_SYSTEM != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.VIDEO_SYSTEM, (int) VIDEO_SYSTEM.getValue() - 1);
        if (PHOTO_TAG != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.PHOTO_TAG, (int) PHOTO_TAG.getValue() - 1);
        if (VIDEO_TAG != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.VIDEO_TAG, (int) VIDEO_TAG.getValue() - 1);
        if (EXPOSURE != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.EXPOSURE, (int) EXPOSURE.getValue() - 1);
        if (REFRESH_RATE != null)
            DataCollection.getInstance(MediaSettingMain.this).setChildSelectTypePosition(CMD.REFRESH_RATE, (int) REFRESH_RATE.getValue() - 1);

        // SD capacities use the same bit reinterpretation as the option positions but keep the raw
        // integer, with no offset subtracted.
        if (PV_CAM_SD_LEFT != null) {
            DataCollection.getInstance(MediaSettingMain.this).setSdLiftSize(Float.floatToIntBits((float) PV_CAM_SD_LEFT.getValue()));
        }

        if (PV_V_SD_CAP != null) {
            DataCollection.getInstance(MediaSettingMain.this).setSdCountSize(Float.floatToIntBits((float) PV_V_SD_CAP.getValue()));
        }

        // One event per tab index; each fragment ignores indices other than its own, so all three
        // lists refresh and the back icon is hidden.
        EventBus.getDefault().post(new MediaData(0));
        EventBus.getDefault().post(new MediaData(1));
        EventBus.getDefault().post(new MediaData(2));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the scale animations to the transition that pauses this activity, such as
        // closing it.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }


    /**
     * Reapplies parameter values each time the drone service announces that parameters arrived,
     * provided the drone is still connected.
     */
    private BroadcastReceiver droneReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED".equals(action)
                    && drone.isConnected()) {
                initSettingParams();
            }
        }
    };

    @Override
    public void onApiConnected() {
        super.onApiConnected();
        // Registration follows the API connection, so broadcasts are handled only between
        // onApiConnected and onApiDisconnected.
        getBroadcastManager().registerReceiver(droneReceiver, droneIntentFilter);
    }

    @Override
    public void onApiDisconnected() {
        super.onApiDisconnected();
        if (getBroadcastManager() != null && droneReceiver != null)
            getBroadcastManager().unregisterReceiver(droneReceiver);
    }
}
