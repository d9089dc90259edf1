/*
 * Shows a three-tab camera settings screen and keeps its rows of camera settings in step with
 * values the camera SDK reports. On start it loads the row lists from DataController, registers
 * with EventBus, builds the tabs, attaches a listener to the shared CameraManager and asks for
 * every camera parameter, then asks for SD card data three seconds later. Each reported value is
 * read as an int position. Some parameters go out as CameraParamsBackEvent posts, and the rest
 * become display names written into the picture or shoot rows. Tab changes, BackEvent posts and
 * child-fragment callbacks drive the back button and the fragment back stack.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.event.BackEvent;
import com.selvovan.gcs.model.event.CameraParamsBackEvent;
import com.selvovan.gcs.ui.fgt.fly.CameraParamsFragment;
import com.selvovan.gcs.ui.fgt.fly.CameraPictureFragment;
import com.selvovan.gcs.ui.fgt.fly.CameraShootFragment;
import com.selvovan.gcs.ui.fgt.fly.EggCameraChildFragment;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.view.FlySettingTabBar;
import com.selvovan.gcs.view.roundview.RoundRelativeLayout;
import com.selvovan.powersdk.base.CameraBase;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.model.CameraType;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the child fragment's hide callback so a child page can hide the back button without
 * going through the back stack.
 */
public class CameraEggSettingActivity extends BaseActivity implements EggCameraChildFragment.OnHideListener {
    @BindView(R.id.navigateTabBar)
    public FlySettingTabBar navigateTabBar;
    private FragmentManager fragmentManager;

    ScreenUtils screenUtils;
    @BindView(R.id.activity_fly_settting)
    RoundRelativeLayout mView;
    @BindView(R.id.backBtn)
    ImageView mBackBtn;
    @BindView(R.id.titleTex)
    TextView mTitleText;

    /**
     * These row lists are loaded once by initDefaultDate. refreshDefaultParams writes pictureModel
     * rows 0 to 2 and shootModel rows 0 to 5, and onBackView writes shootModel row 6, so the lists
     * must hold at least that many entries.
     */
    public List<CameraModel> paramsModel;
    public List<CameraModel> pictureModel;
    public List<CameraModel> shootModel;

    private DataController dataController;

    /**
     * Assigned in requestDefaultCarameParams; every later use in initViews and onDestroy depends
     * on that call having run first.
     */
    private CameraManager cameraManager;

    @Override
    protected int getContentView() {
        return R.layout.gcs_egg_camera_settting_layout;
    }

    /**
     * Text that onBackView copies into shootModel row 6. It starts empty, is public, and nothing
     * in this class assigns it after its initializer.
     */
    public String Wangluo = "";

    /**
     * Title strings indexed by tab position, in the same order as the tabs added in
     * initNavigateTabBar.
     */
    private int titles[] = {R.string.camera_params_settings, R.string.camera_picture_settings, R.string.camera_shoot_settings};

    /**
     * Registered with CameraManager in cameraRequestCallback and removed in onDestroy. A set
     * confirmation is posted as an event for any parameter id, while a get result goes through
     * refreshDefaultParams, which posts only for some ids.
     */
    CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {
        @Override
        public void onSetParamListener(CameraType cameraType, String paramId) {
            int paramsPosition;

            switch (cameraType) {
                case onCameraParamSetSuccess:
                    float value = cameraManager.getPowerSDK().getParameter(paramId);
                    // Takes the float's raw bit pattern as the int rather than converting its
                    // numeric value; bits that read as 3 give position 2 after the next step.
                    paramsPosition = Float.floatToRawIntBits(value);
                    // shift to a zero-based list index
                    paramsPosition = paramsPosition - 1;
                    Log.i("params", "onCameraCallBack: paramsPosition=" + paramsPosition);
                    EventBus.getDefault().post(new CameraParamsBackEvent(true, paramId, paramsPosition));

                    break;
                case onCameraParamGetSuccess:
                    refreshDefaultParams(paramId);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setScreenArrts();

        // Registered here and unregistered in onDestroy; ShowBackView receives BackEvent posts
        // only while this registration holds.
        EventBus.getDefault().register(this);

        initDefaultDate();

        screenUtils = new ScreenUtils(mActivity);
        screenUtils.setSizeWithBackground(mView, 800, 620);

        mTitleText.setText(titles[0]);
        fragmentManager = getSupportFragmentManager();
        initNavigateTabBar(savedInstanceState);

        // Must come before cameraRequestCallback and the calls below, because it is what assigns
        // cameraManager; in any other order they would use a null field.
        requestDefaultCarameParams();
        cameraRequestCallback();

        // The listener is attached above before all parameters are requested, so replies that
        // arrive at once still reach refreshDefaultParams.
        cameraManager.setAirTye(0);
        cameraManager.requestCameraAllParams();

        // The SD card query is posted on a Handler bound to this thread's looper and runs three
        // seconds after the full parameter request has been sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cameraManager.requestCameraSdCard();
            }
        }, 3 * 1000);
    }


    private void initDefaultDate() {
        dataController = DataController.getInstance(mContext);
        paramsModel = dataController.getCameraParams();
        pictureModel = dataController.getCameraPicture();
        shootModel = dataController.getCameraShoot();
    }

    private void requestDefaultCarameParams() {
        cameraManager = CameraManager.getInstance();

    }

    private void cameraRequestCallback() {
        cameraManager.addSetCameraParamsListener(setCameraParamsListener);
    }

    /**
     * Turns a fetched parameter into a list position and routes it by id. Four ids are posted as
     * events; the others pick a display name from the matching DataController list and write it
     * into a fixed row. Unknown ids are ignored, and the position must lie inside the chosen list.
     */
    private void refreshDefaultParams(String paramId) {
        int paramsPosition = 0;
        int pos = 0;
        String param = "";
        float value = cameraManager.getPowerSDK().getParameter(paramId);
        paramsPosition = Float.floatToRawIntBits(value);
        // shift to a zero-based list index
        paramsPosition = paramsPosition - 1;
        Log.i("camera", "onCameraParamGetSuccess..................paramId=" + paramId + ",paramsPosition=" + paramsPosition);
        switch (paramId) {
            // 曝光
            case "PV_CAM_ISO":
                // Exposure-type values go to subscribers as events instead of into a row list, and
                // the three cases below do the same.
                EventBus.getDefault().post(new CameraParamsBackEvent(true, paramId, paramsPosition));
                break;
            // EV
            case "PV_CAM_EV":
                EventBus.getDefault().post(new CameraParamsBackEvent(true, paramId, paramsPosition));
                break;
            // 白平衡
            case "PV_CAM_WB":
                EventBus.getDefault().post(new CameraParamsBackEvent(true, paramId, paramsPosition));
                break;
            // 测光
            case "PV_CAM_LT":
                EventBus.getDefault().post(new CameraParamsBackEvent(true, paramId, paramsPosition));
                break;
            // 风格
            case "PV_CAM_STYLE":
                List<CameraModel> styleList = dataController.getStyleList();
                // Example: position 2 picks the third style entry and stores its name in picture
                // row 0.
                param = styleList.get(paramsPosition).getName();
                pictureModel.get(0).setValues(param);
                break;
            // 锐度
            case "PV_CAM_ACUT":
                List<CameraModel> ruiList = dataController.getRuiDuList();
                param = ruiList.get(paramsPosition).getName();
                pictureModel.get(1).setValues(param);
                break;
            // 场景
            case "PV_CAM_SCENE_M":
                List<CameraModel> screnList = dataController.getScrenList();
                param = screnList.get(paramsPosition).getName();
                pictureModel.get(2).setValues(param);
                break;
            // 拍摄尺寸
            case "PV_CAM_P_SIZE":
                // position 0 falls back to the first entry
                if (paramsPosition == 0) {
                    pos = 1;
                } else {
                    pos = paramsPosition;
                }
                List<CameraModel> captureSizeList = dataController.getCaptureSizeList();
                // Trace: position 0 or 1 reads index 0 and position 2 reads index 1, so this list
                // is read one slot lower than the other lists.
                param = captureSizeList.get(pos - 1).getName();
                shootModel.get(0).setValues(param);
                break;
            // 录像尺寸
            case "PV_CAM_V_SIZE":
                List<CameraModel> videoPixelList = dataController.getVideoPixelList();
                param = videoPixelList.get(paramsPosition).getName();
                shootModel.get(1).setValues(param);
                break;
            // 录像制式
            case "PV_CAM_TV_MODE":
                List<CameraModel> videoSystemList = dataController.getVideoSystemList();
                param = videoSystemList.get(paramsPosition).getName();
                shootModel.get(2).setValues(param);
                break;
            // 长曝光
            case "PV_CAM_LONG_EXP":
                List<CameraModel> exposureList = dataController.getExposureList();
                param = exposureList.get(paramsPosition).getName();
                shootModel.get(3).setValues(param);
                break;
            // 减闪烁
            case "PV_CAM_L_FREQ":
                List<CameraModel> refreshRateList = dataController.getRefreshRateList();
                param = refreshRateList.get(paramsPosition).getName();
                shootModel.get(4).setValues(param);
                break;
            case "PV_CAM_SD_LEFT":
                // The pattern caps fractions at two digits and the minimum forces two. The
                // position here already has one subtracted, so raw bits 2561 give 2560/1024 = 2.5,
                // which shows as "2.50G".
                DecimalFormat df = new DecimalFormat("##.##");
                df.setMinimumFractionDigits(2);
                param = df.format((paramsPosition/1024.0)) + "G";
                shootModel.get(5).setValues(param);
                break;
            default:
                break;

        }

    }


    /**
     * Keeps the screen on and hides the navigation bar. Each time system UI visibility changes,
     * the listener reapplies the full immersive-sticky flag set and requests focus again, so bars
     * that reappear are hidden again.
     */
    private void setScreenArrts() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {

                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                );

                getWindow().getDecorView().requestFocus();
            }
        });
    }


    private void initNavigateTabBar(Bundle savedInstanceState) {

        // Restores the saved tab state before the tabs are added; tab indexes 0, 1 and 2 follow
        // the order of the addTab calls below.
        navigateTabBar.onRestoreInstanceState(savedInstanceState);
        /**
         *  add tab 0
         */
        navigateTabBar.addTab(CameraParamsFragment.class, new FlySettingTabBar.TabParam(R.mipmap.camera_params_unselete, R.mipmap.camera_params_selete, R.string.camera_params_settings));
        /**
         *  add tab 1
         */
        navigateTabBar.addTab(CameraPictureFragment.class, new FlySettingTabBar.TabParam(R.mipmap.camera_image_unselete, R.mipmap.camera_image_selete, R.string.camera_picture_settings));
        /**
         *  add tab 2
         */
        navigateTabBar.addTab(CameraShootFragment.class, new FlySettingTabBar.TabParam(R.mipmap.camera_shoot_unselete, R.mipmap.camera_shoot_selete, R.string.camera_shoot_settings));


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab bar state so initNavigateTabBar can restore it when the activity is
        // recreated.
        navigateTabBar.onSaveInstanceState(outState);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // A tab switch hides the back button and pops one back-stack entry, which closes a sub
        // page opened in the previous tab. The title then follows tabIndex, which must stay within
        // 0 to 2 to fit titles.
        navigateTabBar.setTabSelectListener(new FlySettingTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(FlySettingTabBar.ViewHolder tab) {
                mBackBtn.setVisibility(View.GONE);
                fragmentManager.popBackStack();
                mTitleText.setText(titles[tab.tabIndex]);
            }
        });
    }

    @OnClick(R.id.closeBtn)
    public void setmCloseBtn() {
        mActivity.finish();
    }


    @OnClick(R.id.backBtn)
    public void mBackBtn() {
        mBackBtn.setVisibility(View.GONE);
        // Pops only one entry, so a deeper stack needs one click per level.
        fragmentManager.popBackStack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the scale animations to the transition as the screen pauses.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initViews so neither the shared CameraManager nor
        // EventBus calls into this finished screen.
        cameraManager.removeSetCameraParamsListener(setCameraParamsListener);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void ShowBackView(BackEvent back) {
        mBackBtn.setVisibility(View.VISIBLE);

    }


    public void onBackView() {
        // This may be called off the UI thread. mBackBtn is null once the bindings have been
        // cleared, and the page can't be popped once the screen has saved its state (the user
        // left it); the model update still runs in either case.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBackBtn != null && !fragmentManager.isStateSaved()) {
                    mBackBtn.setVisibility(View.GONE);
                    fragmentManager.popBackStack();
                }

                shootModel.get(6).setValues(Wangluo);
            }
        });
    }

    @Override
    public void onHideView() {
        mBackBtn.setVisibility(View.GONE);
    }
}
