/*
 * Shows a full-screen settings screen that hosts one settings page at a time in the box container.
 * Pages switch from the bottom radio group and from public show, goto and close methods that the
 * hosted fragments call. backState records which sub-page is open so the back button can return to
 * its parent page. Once the API connects, drone broadcasts go to whichever fragment currently
 * fills the box so it can refresh. Opening controller settings starts a background SDK session
 * that lasts until onDestroy sets powerFinish, and its callbacks post messages to mHandler to show
 * the calibration page, a toast or a reconnect dialog.
 */
package com.selvovan.gcs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.BatterySettingFragment;
import com.selvovan.gcs.fragment.aircraftsettings.AP01MCTCFragment;
import com.selvovan.gcs.fragment.aircraftsettings.AP01SettingFragment;
import com.selvovan.gcs.fragment.aircraftsettings.CtlCalibrationFragment;
import com.selvovan.gcs.fragment.aircraftsettings.CtlEXPFragment;
import com.selvovan.gcs.fragment.aircraftsettings.CtlSettingFragment;
import com.selvovan.gcs.fragment.aircraftsettings.CtlStickFragment;
import com.selvovan.gcs.fragment.aircraftsettings.CtlStickHintFragment;
import com.selvovan.gcs.fragment.aircraftsettings.GeneralSettingFragment;
import com.selvovan.gcs.fragment.aircraftsettings.GimbalCalFragment;
import com.selvovan.gcs.fragment.aircraftsettings.GimbalHighSetFragment;
import com.selvovan.gcs.fragment.aircraftsettings.GimbalSettingFragment;
import com.selvovan.gcs.fragment.aircraftsettings.VFParamsFragment;
import com.selvovan.gcs.fragment.aircraftsettings.VFSettingFragment;
import com.selvovan.gcs.model.enmu.ParameterCmd;
import com.selvovan.gcs.tools.DialogUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.WindowUtils;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AircraftSettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AircraftSettingActivity.class.getSimpleName();
    /**
     * Message codes for mHandler.what; the four values only need to differ from each other, and
     * TG_MODE is public so other classes can post it.
     */
    public static final int TG_MODE = 10000;
    private static final int DISCONNECT_AIRCRAFT = 10001;
    private static final int RETRY_CONNECT = 10002;
    private static final int GO_CALIBRATE = 10003;
    /**
     * box is the container every page is placed in; pages resize it to a height of 458 for
     * top-level pages or 540 for most sub-pages, in ScreenUtil design units.
     */
    private RelativeLayout settings, titleBar, box;
    private RadioGroup radioGroup;
    public ScreenUtil screenUtil = null;
    private RadioButton aircraftSetting, controllerSetting, linkSetting, powerSetting, generalSetting;
    private Button closeBtn;
    public Button backBtn;
    private int rBtnpadding = 0;
    private static final String BACK_IDLE = "BACK_IDLE";
    /**
     * Name of the sub-page the back button should close; BACK_IDLE means no sub-page is open and a
     * back press does nothing.
     */
    private String backState = BACK_IDLE;
    private static final String BACK_CLOSE_CTL_CALIBRATION = "BACK_CLOSE_CTL_CALIBRATION";
    private static final String BACK_CLOSE_CTL_EXP = "BACK_CLOSE_CTL_EXP";
    private static final String BACK_CLOSE_CTL_STICK_MODE_HINT = "BACK_CLOSE_CTL_STICK_MODE_HINT";
    private static final String BACK_CLOSE_CTL_STICK_MODE = "BACK_CLOSE_CTL_STICK_MODE";
    private static final String BACK_CLOSE_AP01_MCTC = "BACK_CLOSE_AP01_MCTC";
    private static final String BACK_CLOSE_GIMBAL_CAL = "BACK_CLOSE_GIMBAL_CAL";
    private static final String BACK_CLOSE_GIMBAL_HIGH = "BACK_CLOSE_GIMBAL_HIGH";
    private static final String BACK_CLOSE_VF_SETTING = "BACK_CLOSE_VF_SETTING";
    private VFParamsFragment vfParamsFragment;
    private VFSettingFragment vfSettingFragment;
    private AP01SettingFragment ap01SettingFragment;
    private AP01MCTCFragment ap01MCTCFragment;
    private CtlSettingFragment ctlSettingFragment;
    private GimbalSettingFragment gimbalSettingFragment;
    private GeneralSettingFragment generalSettingFragment;
    private CtlCalibrationFragment ctlCalibrationFragment;
    private CtlEXPFragment ctlEXPFragment;
    private GimbalCalFragment gimbalCalFragment;
    private GimbalHighSetFragment gimbalHighSetFragment;
    private BatterySettingFragment batterySettingFragment;
    private FragmentManager fragmentManager;
    private TextView titleTex;

    public PowerSDK powerSDK;
    public boolean hasGroundStation;
    public volatile boolean isPowerSdkInit;
    private CtlStickFragment ctlStickFragment;
    private LinearLayout titleStickMode;

    private RelativeLayout stickModeJapLayout;
    private RelativeLayout stickModeUSALayout;
    private RelativeLayout stickModeChinaLayout;
    private RelativeLayout stickModeCustomLayout;

    private ImageView stickModeJapImg;
    private ImageView stickModeUSAImg;
    private ImageView stickModeChinaImg;
    private ImageView stickModeCustomImg;

    /**
     * Parallel arrays in the order Japan, USA, China, Custom, so index i belongs to stick mode i +
     * 1 in setStickModeChecked.
     */
    private RelativeLayout[] stickModeLayouts;
    private ImageView[] stickModeImgs;
    private TextView[] stickModeNames;

    private TextView stickModeJapName;
    private TextView stickModeUSAName;
    private TextView stickModeChinaName;
    private TextView stickModeCustomName;
    /**
     * Mode the user tapped on the stick page (1 to 4); it stays 0 until the first tap, and while
     * it is 0 the mode read from the drone is highlighted instead.
     */
    private int stickMode = 0;
    private CtlStickHintFragment ctlStickHintFragment;
    /**
     * Last PV_RC_MODE value read in droneReceiver.
     */
    public int currentStickMode = 0;
    /**
     * Set only in onDestroy; the worker thread polls it to end its session, and mHandler drops
     * every message once it is true. It is volatile because the worker thread reads it.
     */
    private volatile boolean powerFinish;
    public int stOrMotion;                    // 1: standard remote control, 2: motion-sensing remote control
    public int target;
    private View main;

    /**
     * Each tab sets the title and swaps the box to that tab's page; an unknown id changes nothing.
     */
    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            // Reapplies the hide-navigation flag on the root view each time the tab changes.
            main.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            switch (id) {
                case R.id.aircraft_setting:
                    titleTex.setText(R.string.ap01_settings_title);
                    showAP01Settings();
                    break;
                case R.id.controller_setting:
                    titleTex.setText(R.string.controller_settings_title);
                    showCtlSettings();
                    break;
                case R.id.link_setting:
                    titleTex.setText(R.string.vf_link);
                    showTransmission();
                    break;
                case R.id.power_setting:
                    titleTex.setText(R.string.battery_setting_title);
                    showBatterySetting();
                    break;
                case R.id.general_setting:
                    titleTex.setText(R.string.general_setting_title);
                    showGeneralSettings();
                    break;
                default:
                    break;
            }
        }
    };

    private WindowUtils windowUtils;
    /**
     * Static, so the actions are added once when the class loads and every instance shares the
     * same filter.
     */
    private static final IntentFilter droneIntentFilter = new IntentFilter();

    static {
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.HELM_STATUS_UPDATED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.BATTERY_UPDATED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.CALIBRATION_CONTROL");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.MANUAL_CONTROL");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.MOUNT_CONTROL");
    }

    /**
     * Each case checks both that the cached fragment exists and that the box currently shows that
     * type, because a fragment that has been created is kept after it has been replaced and must
     * not be updated while hidden.
     */
    private BroadcastReceiver droneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED":
                    // Parameters snapshot taken from the drone, which the fragment updates below
                    // read.
                    Parameters parameters = (Parameters) getDrone().getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
                    parameters.getParameter("PV_RC_TYPE");

                    Fragment fragment = fragmentManager.findFragmentById(R.id.box);
                    if (ap01SettingFragment != null && fragment instanceof AP01SettingFragment) {
                        ap01SettingFragment.updateLidar();
                        ap01SettingFragment.updateShiKong();
                    }
                    if (ap01MCTCFragment != null && fragment instanceof AP01MCTCFragment) {
                        ap01MCTCFragment.updateMCTC();
                    }
                    if (ctlSettingFragment != null && fragment instanceof CtlSettingFragment) {
                        ctlSettingFragment.updateGtlSTKey1();
                    }
                    if (ctlEXPFragment != null && fragment instanceof CtlEXPFragment) {
                        ctlEXPFragment.updateCtlEXP();
                    }
                    if (gimbalHighSetFragment != null && fragment instanceof GimbalHighSetFragment) {
                        gimbalHighSetFragment.updateGimHighSettings();
                    }
                    // While the stick page is showing, PV_RC_MODE drives it: after a save the
                    // read-back is compared with the chosen mode, otherwise the drone's mode is
                    // only highlighted.
                    if (ctlStickFragment != null && fragment instanceof CtlStickFragment) {
                        Parameter pv_rc_mode = parameters.getParameter(ParameterCmd.PV_RC_MODE.getName());

                        if (pv_rc_mode != null) {
                            currentStickMode = (int) pv_rc_mode.getValue();
                            // Example: the user picks 2 and saves; a read-back of 2 gives
                            // updateCtlRCMode(true), and 1 gives false.
                            if (ctlStickFragment.isSave) {
                                if (currentStickMode == stickMode) {
                                    ctlStickFragment.updateCtlRCMode(true);
                                } else {
                                    ctlStickFragment.updateCtlRCMode(false);

                                }
                            } else {
                                // Highlights the drone's mode only while the user has not tapped a
                                // mode, so a pending choice is not overwritten by a refresh.
                                if (stickMode == 0) {
                                    setStickModeChecked(currentStickMode);
                                }
                            }
                            LogUtil.e("==", "===" + currentStickMode);
                        }
                    }

                    break;
                case "com.raltatix.services.android.lib.attribute.event.HELM_STATUS_UPDATED":
                    Fragment f = fragmentManager.findFragmentById(R.id.box);
                    if (ap01SettingFragment != null && f instanceof AP01SettingFragment) {
                        ap01SettingFragment.updateHelm();
                    }
                    break;
                case "com.raltatix.services.android.lib.attribute.event.BATTERY_UPDATED":
                    Fragment f_battery = fragmentManager.findFragmentById(R.id.box);
                    if (batterySettingFragment != null && f_battery instanceof BatterySettingFragment) {
                        batterySettingFragment.updateBatteryInfo();
                    }
                    break;
                // These three actions are in the filter but nothing is done for them here.
                case "com.raltatix.services.android.lib.attribute.event.CALIBRATION_CONTROL":
                    break;
                case "com.raltatix.services.android.lib.attribute.event.MANUAL_CONTROL":
                    break;
                case "com.raltatix.services.android.lib.attribute.event.MOUNT_CONTROL":
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reused list of parameter names that the about data still lacks; sendAboutDataRequest
     * rebuilds it on each call.
     */
    private List<String> requestList;
    private boolean isSendAboutRequest;
    /**
     * Set to 0 in onResume; updateAbout raises it to at most 2.
     */
    private int isInitAbout;
    /**
     * About data keyed by localized label strings, so a key exists only once its parameter has
     * been read.
     */
    private Map<String, String> map = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before super.onCreate and setContentView, because a window feature can't be
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        AircraftSettingActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Whenever the system bars become visible, this puts the sticky immersive flags back and
        // returns focus to the decor view, so the screen stays full screen.
        AircraftSettingActivity.this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                AircraftSettingActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                AircraftSettingActivity.this.getWindow().getDecorView().requestFocus();
            }
        });
        getLayoutInflater();
        // Inflated with no parent and kept in main so the tab listener can set flags on the root
        // view later.
        main = LayoutInflater.from(this).inflate(R.layout.aircraft_setting, null);
        setContentView(main);
        fragmentManager = getSupportFragmentManager();
        screenUtil = new ScreenUtil(getApplicationContext());
        windowUtils = new WindowUtils(this);
        // Must run after fragmentManager and screenUtil are set, because initViews checks the
        // first tab, which fires the listener and places a fragment straight away.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInitAbout = 0;
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Sets the scale animation for the transition that moves away from this screen.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);

    }

    /**
     * super is not called, so the fragment manager's state is not saved either and a recreated
     * activity builds its pages again from initViews.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {// Skips saving instance state

    }

    /**
     * The receiver is registered only after the API connects, so no broadcast reaches the
     * fragments before then.
     */
    @Override
    public void onApiConnected() {
        super.onApiConnected();
        getBroadcastManager().registerReceiver(droneReceiver, droneIntentFilter);
    }

    @Override
    public void onApiDisconnected() {
        super.onApiDisconnected();

        // Guards the case where disconnect comes before the broadcast manager exists.
        if (getBroadcastManager() != null && droneReceiver != null) {
            getBroadcastManager().unregisterReceiver(droneReceiver);
        }
    }

    /**
     * Binds the views, scales sizes and icons to the screen through ScreenUtil, selects the first
     * tab and wires the buttons.
     */
    private void initViews() {
        settings = (RelativeLayout) findViewById(R.id.settings);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        box = (RelativeLayout) findViewById(R.id.box);
        titleTex = (TextView) findViewById(R.id.titleTex);
        titleStickMode = (LinearLayout) findViewById(R.id.title_control_stick_mode);

        stickModeJapLayout = (RelativeLayout) findViewById(R.id.stick_mode_jap_layout);
        stickModeUSALayout = (RelativeLayout) findViewById(R.id.stick_mode_usa_layout);
        stickModeChinaLayout = (RelativeLayout) findViewById(R.id.stick_mode_china_layout);
        stickModeCustomLayout = (RelativeLayout) findViewById(R.id.stick_mode_custom_layout);
        // This order fixes the index used by setStickModeChecked and must match stickModeImgs and
        // stickModeNames.
        stickModeLayouts = new RelativeLayout[]{stickModeJapLayout, stickModeUSALayout, stickModeChinaLayout, stickModeCustomLayout};

        stickModeJapImg = (ImageView) findViewById(R.id.stick_mode_jap_img);
        stickModeUSAImg = (ImageView) findViewById(R.id.stick_mode_usa_img);
        stickModeChinaImg = (ImageView) findViewById(R.id.stick_mode_china_img);
        stickModeCustomImg = (ImageView) findViewById(R.id.stick_mode_custom_img);
        stickModeImgs = new ImageView[]{stickModeJapImg, stickModeUSAImg, stickModeChinaImg, stickModeCustomImg};

        stickModeJapName = (TextView) findViewById(R.id.stick_mode_jap_name);
        stickModeUSAName = (TextView) findViewById(R.id.stick_mode_usa_name);
        stickModeChinaName = (TextView) findViewById(R.id.stick_mode_china_name);
        stickModeCustomName = (TextView) findViewById(R.id.stick_mode_custom_name);
        stickModeNames = new TextView[]{stickModeJapName, stickModeUSAName, stickModeChinaName, stickModeCustomName};

        closeBtn = (Button) findViewById(R.id.closeBtn);
        backBtn = (Button) findViewById(R.id.backBtn);
        radioGroup = (RadioGroup) findViewById(R.id.main_menu_rg);
        aircraftSetting = (RadioButton) findViewById(R.id.aircraft_setting);
        controllerSetting = (RadioButton) findViewById(R.id.controller_setting);
        linkSetting = (RadioButton) findViewById(R.id.link_setting);
        powerSetting = (RadioButton) findViewById(R.id.power_setting);
        generalSetting = (RadioButton) findViewById(R.id.general_setting);
        // Sizes are in design units on a 1000-wide layout that ScreenUtil scales to the real
        // screen.
        screenUtil.setSizeWithBackground(settings, 1000d, 620d);
        screenUtil.setSizeWithBackground(titleBar, 1000d, 80d);
        screenUtil.setSizeWithBackground(box, 1000d, 458d);
        screenUtil.setSizeWithBackground(radioGroup, 1000d, 82d);
        screenUtil.setSizeWithBackground(backBtn, 116d, 80d);
        screenUtil.setSizeWithBackground(closeBtn, 116d, 80d);

        // Index 1 of getCompoundDrawables is the top drawable set in the layout; its bounds are
        // left, top, right and bottom in scaled units.
        aircraftSetting.getCompoundDrawables()[1].setBounds(screenUtil.getViewWidth(10), screenUtil.getViewHeight
                        (27), screenUtil.getViewWidth(55), screenUtil.getViewHeight
                        (60));

        controllerSetting.getCompoundDrawables()[1].setBounds(screenUtil.getViewWidth(20), screenUtil.getViewHeight
                        (30), screenUtil.getViewWidth(63), screenUtil.getViewHeight
                        (60));

        linkSetting.getCompoundDrawables()[1].setBounds(screenUtil.getViewWidth(18), screenUtil.getViewHeight
                        (25), screenUtil.getViewWidth(53), screenUtil.getViewHeight
                        (60));

        powerSetting.getCompoundDrawables()[1].setBounds(screenUtil.getViewWidth(28), screenUtil.getViewHeight
                        (31), screenUtil.getViewWidth(75), screenUtil.getViewHeight
                        (56));

        generalSetting.getCompoundDrawables()[1].setBounds(screenUtil.getViewWidth(18), screenUtil.getViewHeight
                        (25), screenUtil.getViewWidth(53), screenUtil.getViewHeight
                        (60));
        backBtn.getCompoundDrawables()[1].setBounds(screenUtil.getViewWidth(10), screenUtil.getViewHeight(30), screenUtil.getViewWidth(28), screenUtil.getViewHeight(59));

        closeBtn.getCompoundDrawables()[1].setBounds(screenUtil.getViewWidth(10), screenUtil.getViewHeight(26), screenUtil.getViewWidth(39), screenUtil.getViewHeight(55));
        // The listener must be set before setChecked so that checking the first tab shows the
        // aircraft page through the listener.
        radioGroup.setOnCheckedChangeListener(listener);
        aircraftSetting.setChecked(true);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard a page may have opened before that page is closed.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                // Turns the backState string into a byte for the second switch; a string not
                // listed leaves state at -1, which matches no case, so nothing happens.
                final byte none = 0x00;
                final byte close_ctl_calibration = 0x01;
                final byte close_ctl_exp = 0x02;
                final byte close_ctl_stick_mode_hint = 0x03;
                final byte close_ctl_stick_mode = 0x04;
                final byte close_ap01_mctc = 0x05;
                final byte close_gimbal_cal = 0x06;
                final byte close_gimbal_high = 0x07;
                final byte close_vf_setting = 0x08;
                byte state = (byte) -1;
                switch (backState) {
                    case BACK_IDLE:
                        state = none;
                        break;
                    case BACK_CLOSE_CTL_CALIBRATION:
                        state = close_ctl_calibration;
                        break;
                    case BACK_CLOSE_CTL_EXP:
                        state = close_ctl_exp;
                        break;
                    case BACK_CLOSE_CTL_STICK_MODE_HINT:
                        state = close_ctl_stick_mode_hint;
                        break;

                    case BACK_CLOSE_CTL_STICK_MODE:
                        state = close_ctl_stick_mode;
                        break;
                    case BACK_CLOSE_AP01_MCTC:
                        state = close_ap01_mctc;
                        break;
                    case BACK_CLOSE_GIMBAL_CAL:
                        state = close_gimbal_cal;
                        break;
                    case BACK_CLOSE_GIMBAL_HIGH:
                        state = close_gimbal_high;
                        break;
                    case BACK_CLOSE_VF_SETTING:
                        state = close_vf_setting;
                        break;
                }

                // The four controller sub-pages all return through closeCtl and both gimbal
                // sub-pages through closeGimbal, so several cases share one target.
                switch (state) {
                    case none:

                        break;
                    case close_ctl_calibration:
                    case close_ctl_exp:
                    case close_ctl_stick_mode_hint:
                    case close_ctl_stick_mode:
                        closeCtl();
                        break;
                    case close_ap01_mctc:
                        closeAP01();
                        break;
                    case close_gimbal_cal:
                    case close_gimbal_high:
                        closeGimbal();
                        break;
                    case close_vf_setting:
                        closeVFParams();
                        break;
                }
            }
        });
        // Close ends the whole activity, not just the current sub-page.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Stick-mode taps are handled in this activity's onClick, not by a fragment.
        for (RelativeLayout relativeLayout : stickModeLayouts) {
            relativeLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Stores which sub-page is open so the back button knows what to close, then shows the button.
     */
    private void showBackBtn(String state) {
        backState = state;
        backBtn.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the title bar, so the title does not
     * shift.
     */
    private void hideBackBtn() {
        backState = BACK_IDLE;
        backBtn.setVisibility(View.INVISIBLE);
    }


    /**
     * Returns from any controller sub-page: puts back the title and the radio group that
     * gotoCtlEXP and gotoCtlCalibration hide, clears backState and shows the controller page.
     */
    public void closeCtl() {
        titleTex.setText(R.string.controller_settings_title);
        radioGroup.setVisibility(View.VISIBLE);
        hideBackBtn();
        showCtlSettings();
    }

    /**
     * Starts the SDK session on first entry. The page pattern used throughout creates each
     * fragment once and replaces the box only when it does not already hold that type, so calling
     * again does not commit again.
     */
    private void showCtlSettings() {
        if (!isPowerSdkInit) {
            initPowerSdk();
        }
        titleTex.setVisibility(View.VISIBLE);
        titleStickMode.setVisibility(View.GONE);
        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (ctlSettingFragment == null) {
            ctlSettingFragment = new CtlSettingFragment();
        }
        if (fragment == null || !(fragment instanceof CtlSettingFragment)) {
            screenUtil.setSizeWithBackground(box, 1000d, 458d);
            fragmentManager.beginTransaction().replace(R.id.box, ctlSettingFragment).commit();
        }
    }

    /**
     * Swaps the text title for the stick-mode header and asks for PV_RC_MODE, so droneReceiver can
     * highlight the drone's current mode once parameters arrive.
     */
    public void gotoCtlStick() {
        titleTex.setVisibility(View.GONE);
        titleStickMode.setVisibility(View.VISIBLE);
        showBackBtn(BACK_CLOSE_CTL_STICK_MODE);

        getPVRCMode();

        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (ctlStickFragment == null) {
            ctlStickFragment = new CtlStickFragment();
        }
        if (fragment == null || !(fragment instanceof CtlStickFragment)) {
            screenUtil.setSizeWithBackground(box, 1000d, 540d);
            fragmentManager.beginTransaction().replace(R.id.box, ctlStickFragment).commit();
        }
    }

    /**
     * Queues only PV_RC_MODE for reading and starts the read through the base class helpers.
     */
    private void getPVRCMode() {
        List<String> list1 = new ArrayList<>();
        list1.add(ParameterCmd.PV_RC_MODE.getName());
        addReadParameters(list1);
        getParameters();
    }

    /**
     * Hint page before changing the stick mode; back returns to the controller page through
     * closeCtl.
     */
    public void gotoCtlStickHint() {
        titleTex.setText(R.string.gimbal_settings_hint);
        showBackBtn(BACK_CLOSE_CTL_STICK_MODE_HINT);

        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (ctlStickHintFragment == null) {
            ctlStickHintFragment = new CtlStickHintFragment();
        }
        if (fragment == null || !(fragment instanceof CtlStickHintFragment)) {
            screenUtil.setSizeWithBackground(box, 1000d, 540d);
            fragmentManager.beginTransaction().replace(R.id.box, ctlStickHintFragment).commit();
        }
    }

    /**
     * Hides the radio group so the sub-page can't be left by switching tabs; closeCtl shows it
     * again.
     */
    public void gotoCtlEXP() {
        titleTex.setText(R.string.controller_settings_title);
        radioGroup.setVisibility(View.GONE);
        showBackBtn(BACK_CLOSE_CTL_EXP);

        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (ctlEXPFragment == null) {
            ctlEXPFragment = new CtlEXPFragment();
        }
        if (fragment == null || !(fragment instanceof CtlEXPFragment)) {
            screenUtil.setSizeWithBackground(box, 1000d, 540d);
            fragmentManager.beginTransaction().replace(R.id.box, ctlEXPFragment).commit();
        }
    }

    /**
     * Also reached from mHandler on GO_CALIBRATE, once the remote reports a stick mode from 1 to
     * 3.
     */
    public void gotoCtlCalibration() {
        titleTex.setText(R.string.controller_settings_title);
        radioGroup.setVisibility(View.GONE);
        showBackBtn(BACK_CLOSE_CTL_CALIBRATION);

        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (ctlCalibrationFragment == null) {
            ctlCalibrationFragment = new CtlCalibrationFragment();
        }
        if (fragment == null || !(fragment instanceof CtlCalibrationFragment)) {
            screenUtil.setSizeWithBackground(box, 1000d, 540d);
            fragmentManager.beginTransaction().replace(R.id.box, ctlCalibrationFragment).commit();
        }
    }


    // Aircraft settings
    public void showAP01Settings() {
        // Unlike most pages, this one leaves the box size as it is.
        titleTex.setVisibility(View.VISIBLE);
        titleStickMode.setVisibility(View.GONE);

        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (ap01SettingFragment == null) {
            ap01SettingFragment = new AP01SettingFragment();
        }
        if (fragment == null || !(fragment instanceof AP01SettingFragment)) {
            fragmentManager.beginTransaction().replace(R.id.box, ap01SettingFragment).commit();
        }
    }

    //电量设置＜==＞电池功率
    private void showBatterySetting() {
        titleTex.setVisibility(View.VISIBLE);
        titleStickMode.setVisibility(View.GONE);

        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (batterySettingFragment == null) {
            batterySettingFragment = new BatterySettingFragment();
        }
        if (fragment == null || !(fragment instanceof BatterySettingFragment)) {
            screenUtil.setSizeWithBackground(box, 1000d, 458d);
            fragmentManager.beginTransaction().replace(R.id.box, batterySettingFragment).commit();
        }
    }

    /**
     * Clears backState, because the link page is a top-level page.
     */
    public void showTransmission() {
        titleTex.setVisibility(View.VISIBLE);
        titleStickMode.setVisibility(View.GONE);
        hideBackBtn();
        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (vfSettingFragment == null) {
            vfSettingFragment = new VFSettingFragment();
        }
        if (fragment == null || !(fragment instanceof VFSettingFragment)) {
            screenUtil.setSizeWithBackground(box, 1000d, 458d);
            fragmentManager.beginTransaction().replace(R.id.box, vfSettingFragment).commit();
        }
    }

    /**
     * Returns from a link parameter page to the link page.
     */
    public void closeVFParams() {
        titleTex.setText(R.string.vf_link);
        hideBackBtn();
        showTransmission();
    }

    /**
     * Sets the title for the chosen link parameter and shows one shared VFParamsFragment; when
     * that fragment is already in the box, only its type changes, so any refresh depends on
     * setType.
     */
    public void showChannl(VFParamsFragment.SetType type) {
        switch (type) {
            case CHANNE:
                titleTex.setText(R.string.vf_channel);
                break;
            case RESOLUTION:
                titleTex.setText(R.string.vf_resolution);
                break;
            case RATE:
                titleTex.setText(R.string.vf_bps);//传输速率
                break;
            case AIRCDODE:
                titleTex.setText(R.string.vf_air_country_code);
                break;
            case GROUNDCODE:
                titleTex.setText(R.string.vf_ground_country_code);
                break;
        }

        showBackBtn(BACK_CLOSE_VF_SETTING);
        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (vfParamsFragment == null) {
            // The type is passed to the constructor only the first time; later calls go through
            // setType.
            vfParamsFragment = new VFParamsFragment(type);
        } else {
            vfParamsFragment.setType(type);
        }
        if (fragment == null || !(fragment instanceof VFParamsFragment)) {
            fragmentManager.beginTransaction().replace(R.id.box, vfParamsFragment).commit();
        }
    }

    /**
     * Returns from the aircraft sub-page, restoring the title, the radio group and the aircraft
     * page.
     */
    public void closeAP01() {
        titleTex.setText(R.string.ap01_settings_title);
        radioGroup.setVisibility(View.VISIBLE);
        hideBackBtn();
        showAP01Settings();
    }

    /**
     * Box size is not changed, so this sub-page keeps the size of the page it came from.
     */
    public void gotoAP01MCTC() {
        titleTex.setText(R.string.ap01_settings_title);
        showBackBtn(BACK_CLOSE_AP01_MCTC);

        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (ap01MCTCFragment == null) {
            ap01MCTCFragment = new AP01MCTCFragment();
        }
        if (fragment == null || !(fragment instanceof AP01MCTCFragment)) {
            fragmentManager.beginTransaction().replace(R.id.box, ap01MCTCFragment).commit();
        }
    }

    /**
     * Ends this screen with a result code for the launching activity to act on; no page is shown
     * here.
     */
    public void gotoAP01CompassCal() {
        Intent intent = new Intent();
        setResult(0x344, intent);
        finish();
    }

    //Gimbal
    public void showGimbalSettings() {
        titleTex.setVisibility(View.VISIBLE);
        titleStickMode.setVisibility(View.GONE);

        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (gimbalSettingFragment == null) {
            gimbalSettingFragment = new GimbalSettingFragment();
        }
        if (fragment == null || !(fragment instanceof GimbalSettingFragment)) {
            screenUtil.setSizeWithBackground(box, 1000d, 458d);
            fragmentManager.beginTransaction().replace(R.id.box, gimbalSettingFragment).commit();
        }
    }

    /**
     * Returns from either gimbal sub-page to the gimbal page.
     */
    public void closeGimbal() {
        titleTex.setText(R.string.gimbal_settings_title);
        radioGroup.setVisibility(View.VISIBLE);
        hideBackBtn();
        showGimbalSettings();
    }

    /**
     * Sets backState directly and leaves the back button's visibility as it is.
     */
    public void gotoGimbalCal() {
        titleTex.setText(R.string.gimbal_settings_hint);
        backState = BACK_CLOSE_GIMBAL_CAL;

        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (gimbalCalFragment == null) {
            gimbalCalFragment = new GimbalCalFragment();
        }
        if (fragment == null || !(fragment instanceof GimbalCalFragment)) {
            screenUtil.setSizeWithBackground(box, 1000d, 540d);
            fragmentManager.beginTransaction().replace(R.id.box, gimbalCalFragment).commit();
        }
    }

    public void gotoGimbalHigh() {
        titleTex.setText(R.string.gimbal_settings_senior_settings);
        showBackBtn(BACK_CLOSE_GIMBAL_HIGH);

        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (gimbalHighSetFragment == null) {
            gimbalHighSetFragment = new GimbalHighSetFragment();
        }
        if (fragment == null || !(fragment instanceof GimbalHighSetFragment)) {
            screenUtil.setSizeWithBackground(box, 1000d, 540d);
            fragmentManager.beginTransaction().replace(R.id.box, gimbalHighSetFragment).commit();
        }
    }

    /**
     * Like gotoAP01CompassCal, it hands control back to the caller through a result code and
     * finishes.
     */
    public void gotoGimbalRollTrim() {
        Intent intent = new Intent();
        setResult(0x345, intent);
        finish();
    }

    /**
     * The back button and title view go to the fragment on every call, before the replace, so the
     * general page can drive them itself.
     */
    public void showGeneralSettings() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.box);
        if (generalSettingFragment == null) {
            generalSettingFragment = new GeneralSettingFragment();
        }
        generalSettingFragment.setBackBtn(backBtn);
        generalSettingFragment.setTitleTv(titleTex);
        if (fragment == null || !(fragment instanceof GeneralSettingFragment)) {
            screenUtil.setSizeWithBackground(box, 1000d, 458d);
            fragmentManager.beginTransaction().replace(R.id.box, generalSettingFragment).commit();
        }
    }

    /**
     * A tap highlights the layout, records the choice in stickMode and passes it on to the stick
     * fragment if that fragment exists; nothing is sent until that fragment saves.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stick_mode_jap_layout:
                setStickModeChecked(1);
                stickMode = 1;
                if (ctlStickFragment != null) {
                    ctlStickFragment.setStickMode(stickMode);
                }
                break;
            case R.id.stick_mode_usa_layout:
                setStickModeChecked(2);
                stickMode = 2;
                if (ctlStickFragment != null) {
                    ctlStickFragment.setStickMode(stickMode);
                }
                break;
            case R.id.stick_mode_china_layout:
                setStickModeChecked(3);
                stickMode = 3;
                if (ctlStickFragment != null) {
                    ctlStickFragment.setStickMode(stickMode);
                }
                break;
            case R.id.stick_mode_custom_layout:
                setStickModeChecked(4);
                stickMode = 4;
                if (ctlStickFragment != null) {
                    ctlStickFragment.setStickMode(stickMode);
                }
                break;
        }
    }

    /**
     * stickModeLayoutId is 1-based: 3 highlights index 2 (China) and resets the other three; 0 or
     * a value above 4 matches no index, so all four are reset.
     */
    public void setStickModeChecked(int stickModeLayoutId) {
        for (int i = 0; i < stickModeLayouts.length; i++) {
            if (i == stickModeLayoutId - 1) {
                stickModeImgs[i].setBackgroundResource(R.drawable.control_stick_mode_select);
                stickModeNames[i].setTextColor(getResources().getColor(R.color.color_white));
            } else {
                stickModeImgs[i].setBackgroundColor(getResources().getColor(R.color.transparent));
                stickModeNames[i].setTextColor(getResources().getColor(R.color.title_info));
            }
        }
    }

    /**
     * Runs the window helper on back, then falls through to the default handling, which finishes
     * the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            windowUtils.showAndHideWindow(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the listeners before the worker starts, so no callback from the session is lost, and
     * sets the flag before the start so a second call can't start a second worker.
     */
    public void initPowerSdk() {
        powerSDK = PowerSDK.getInstance();
        powerSDK.setConnectionListener(mConnListener);
        powerSDK.setRemoteControlParamListener(mRemoteListener);
        isPowerSdkInit = true;
        new Thread() {
            @Override
            public void run() {
                powerSDK();
            }
        }.start();

    }

    /**
     * Runs a whole session on the worker thread: init, register callbacks, connect the link,
     * connect the drone, hold until powerFinish, then tear down in reverse. Each failure undoes
     * only the steps already done.
     */
    private void powerSDK() {
        LogUtil.e("==", "==> powerSdk");
        // Also set by initPowerSdk before this worker starts, so that showCtlSettings and the
        // reconnect dialog, which check this flag, do not start a second worker while this one
        // runs. Every exit path sets it back to false.
        isPowerSdkInit = true;
        // The host is built from the gcs.lan system property with a fixed suffix; a return of -1
        // means initialization failed.
        if (powerSDK.initSDK(System.getProperty("gcs.lan", "192.168.1") + ".11", 20002) == -1) {
            LogUtil.e("====", "==sdk初始化出错");
            isPowerSdkInit = false;
            return;
        } else {
            if (powerSDK.registerCallback() == -1) {
                LogUtil.e("====", "==sdk注册回调出错");
                isPowerSdkInit = false;
                powerSDK.unInitSDK();
                return;
            }
        }
        if (powerSDK.connect() == -1) {
            LogUtil.e("====", "==sdk链接链路出错");
            isPowerSdkInit = false;
            powerSDK.disConnect();
            powerSDK.unInitSDK();
        } else {
            // Set once the link connects, even if the drone connection below then fails.
            hasGroundStation = true;

            if (powerSDK.connectDrone() == -1) {//连接飞机出错
                LogUtil.e("====", "==sdk连接飞机出错");
                isPowerSdkInit = false;
                powerSDK.disConnectDrone();
                powerSDK.disConnect();
                powerSDK.unInitSDK();
                return;
            } else {
                // Holds the session open, checking once a second; an interrupt is only logged and
                // the wait goes on.
                while (!powerFinish) {
                    try {
                        Thread.currentThread().sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.e("====", "==end1");
                powerSDK.disConnectDrone();
                powerSDK.disConnect();
                powerSDK.unInitSDK();
                LogUtil.e("====", "==end2");
                isPowerSdkInit = false;
            }
        }
    }

    /**
     * Only the link timeout, heartbeat, failure and remote-type callbacks act, and the timeouts
     * and failures act only in the calibration flow that goCalibration enables.
     */
    SystemStatusCallback.ConnectionListener mConnListener = new SystemStatusCallback.ConnectionListener() {


        @Override
        public void onDroneConnecting() {

        }

        @Override
        public void onDroneConnected() {

        }

        @Override
        public void onDroneDisConnected() {

        }

        @Override
        public void onDroneConnectTimeout() {

        }

        @Override
        public void onDroneConnectFailed() {

        }

        @Override
        public void onRayConnected() {

        }

        @Override
        public void onDroneConnectedReplay() {

        }

        @Override
        public void onBaseStationConnFailed() {

        }

        @Override
        public void onDolphinConnected() {

        }


        @Override
        public void onConnecting() {
            LogUtil.e("==", "==>onConnecting");

        }

        @Override
        public void onConnectSuccess() {
            LogUtil.e("==", "==>onConnectSuccess");
        }

        @Override
        public void onDisConnected() {
            LogUtil.e("==", "==》》onDisConnected()");
        }

        @Override
        public void onConnectTimeout() {
            LogUtil.e("==", "==>onConnectTimeout");
            // In the calibration flow a lost connection asks the user, through the reconnect
            // dialog, to reconnect and try again.
            if (goCalibration) {
                mHandler.sendEmptyMessage(RETRY_CONNECT);
            }
        }

        @Override
        public void onHeartbeatTimeout() {
            LogUtil.e("==", "==》》onHeartbeatTimeout()");
            if (goCalibration) {
                mHandler.sendEmptyMessage(RETRY_CONNECT);
            }
        }

        // In the calibration flow a standard remote starts the check by requesting PV_RC_UPDATE;
        // otherwise only its type is recorded as 1.
        @Override
        public void onConnectedStandardRemotecontrol() {
            LogUtil.e("==", "==>onConnectedStandardRemotecontrol");
            if (goCalibration) {
                powerSDK.requestParameter(ParameterCmd.PV_RC_UPDATE.getName());
            } else {
                stOrMotion = 1;
            }
        }

        // A motion-sensing remote can't be calibrated, so the flow posts TG_MODE; the handler
        // belongs to the main thread, so the toast is shown there.
        @Override
        public void onConnectedMotionsensingRemotecontrol() {
            LogUtil.e("==", "==>onConnectedMotionsensingRemotecontrol");
            if (goCalibration) {
                mHandler.sendEmptyMessage(TG_MODE);
            } else {
                stOrMotion = 2;
            }
        }

        @Override
        public void onConnectFailed() {
            LogUtil.e("==", "==>onConnectFailed");
            if (goCalibration) {
                mHandler.sendEmptyMessage(RETRY_CONNECT);
            }
        }
    };

    /**
     * Set when the reconnect dialog is confirmed; it switches the connection callbacks from
     * recording the remote type to running the calibration flow.
     */
    private boolean goCalibration;

    /**
     * Calibration chain: a PV_RC_UPDATE of 0 opens a dialog that asks again, and 1 requests
     * PV_RC_MODE; a mode of 1 to 3 opens the calibration page, and any other mode requests the
     * mode again.
     */
    RemoteControlCallback.RemoteControlParamListener mRemoteListener = new RemoteControlCallback.RemoteControlParamListener() {


        @Override
        public void onRemoteControlSetSuccess(String paramID) {
        }

        @Override
        public void onRemoteControlSetTimeout(String paramID) {

        }

        @Override
        public void onRemoteControlGetSuccess(String paramID) {
            LogUtil.e("==", "==>onRemoteControlGetSuccess" + paramID);
            if (paramID.equals(ParameterCmd.PV_RC_MODE.getName())) {
                // Calls connectDrone and reads the mode only when it does not return 0.
                if (powerSDK.connectDrone() == 0) {//只检查飞机的连接状态
                } else {
                    currentRCMode = (int) powerSDK.getParameter(ParameterCmd.PV_RC_MODE.getName());
                    LogUtil.e("===", "====currentRCMode" + currentRCMode);
                    // Example: mode 2 posts GO_CALIBRATE; mode 0 or 4 requests PV_RC_MODE again,
                    // so this repeats until the remote reports 1, 2 or 3.
                    if (currentRCMode == 1 || currentRCMode == 2 || currentRCMode == 3) {
                        mHandler.sendEmptyMessage(GO_CALIBRATE);
                    } else {
                        powerSDK.requestParameter(ParameterCmd.PV_RC_MODE.getName());
                    }
                }
            } else if (paramID.equals(ParameterCmd.PV_RC_UPDATE.getName())) {
                int res = (int) powerSDK.getParameter(ParameterCmd.PV_RC_UPDATE.getName());
                LogUtil.e("==", "==>onRemoteControlGetSuccess     res==>" + res);
                // A value other than 0 or 1 ends the chain here with no further request.
                if (res == 0) {
                    mHandler.sendEmptyMessage(DISCONNECT_AIRCRAFT);
                } else if (res == 1) {
                    powerSDK.requestParameter(ParameterCmd.PV_RC_MODE.getName());
                }
            }
        }

        @Override
        public void onRemoteControlGetTimeout(String paramID) {
            LogUtil.e("==", "==>onRemoteControlGetTimeout");
        }

    };
    public int currentRCMode;
    /**
     * Created while the activity is built on the main thread, so every message is handled there.
     * After powerFinish is set, every message is dropped so no dialog or page change reaches a
     * destroyed activity.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (powerFinish) {
                return;
            }
            switch (msg.what) {
                case TG_MODE:
                    ToastUtil.longToast(AircraftSettingActivity.this, getString(R.string.tg_remote_control_cannot_calibrated));
                    break;
                case DISCONNECT_AIRCRAFT:
                    // Confirming asks for PV_RC_UPDATE again, and the answer comes back to
                    // onRemoteControlGetSuccess; cancel does nothing.
                    DialogUtils.createHAlertDialog(AircraftSettingActivity.this, null, getString(R.string.disconnect_device_please), getString(R.string.reupgrade), getString(R.string.dialog_cancel), new DialogUtils.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            powerSDK.requestParameter(ParameterCmd.PV_RC_UPDATE.getName());
                        }
                    }, null).show();
                    break;
                case RETRY_CONNECT:
                    disconnectAircraftDialog();
                    break;
                case GO_CALIBRATE:
                    gotoCtlCalibration();
                    break;
            }
        }
    };

    /**
     * Shows the same message as TG_MODE, for direct calls that don't go through mHandler.
     */
    public void tgCalibrateToast() {
        ToastUtil.longToast(this, getString(R.string.tg_remote_control_cannot_calibrated));
    }

    /**
     * Starts the same PV_RC_UPDATE check that the calibration flow uses.
     */
    public void sendDisconnectRequest() {
        powerSDK.requestParameter(ParameterCmd.PV_RC_UPDATE.getName());
    }

    /**
     * Confirming sets goCalibration before starting the SDK, so the callbacks of the new session
     * run the calibration flow. While a session worker still runs, none is started, and that
     * session's callbacks run the flow. Nothing shown clears the flag afterwards.
     */
    public void disconnectAircraftDialog() {
        DialogUtils.createHAlertDialog(this, null, getString(R.string.disconnect_device_please), getString(R.string.reupgrade), getString(R.string.dialog_cancel), new DialogUtils.OnClickListener() {
            @Override
            public void onClick(View view) {
                goCalibration = true;
                if (!isPowerSdkInit) {
                    initPowerSdk();
                }
            }
        }, null).show();
    }

    @Override
    protected void onDestroy() {
        // The flag is set first: it ends the worker's wait and makes mHandler ignore messages
        // posted later, and removeCallbacksAndMessages then drops those already queued.
        powerFinish = true;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

//    aircarftSettings页面的ROM
    private void updateAbout(Parameters parameters) {
        Parameter pv_v_ver = parameters.getParameter("PV_V_VER");
        Parameter pv_gim_ver = parameters.getParameter("PV_GIM_VER");
        Parameter pv_cam_ver = parameters.getParameter("PV_CAM_VER");
        Parameter pv_v_udid = parameters.getParameter("PV_V_UDID");
        Parameter pv_rc_ver_tg = parameters.getParameter("PV_RC_VER_TG");
        Parameter pv_rc_ver_std = parameters.getParameter("PV_RC_VER_STD");
        if (pv_rc_ver_std!=null) {
            // Remote versions are stored as their float value, unlike the entries below.
            float rc_std_ver = (float) pv_rc_ver_std.getValue();
            LogUtil.e("==", "===>rc_std_ver="+rc_std_ver);
            map.put(getString(R.string.general_setting_about_remotecontrol_st), String.valueOf(rc_std_ver));
        }
        if (pv_rc_ver_tg!=null) {
            float rc_tg_ver = (float) pv_rc_ver_tg.getValue();
            LogUtil.e("==", "===>rc_tg_ver="+rc_tg_ver);
            map.put(getString(R.string.general_setting_about_remotecontrol_tg), String.valueOf(rc_tg_ver));
        }

        if (pv_v_ver != null) {
            // floatToIntBits reinterprets the float's bits as an int instead of rounding, so an
            // integer carried in the float's bits comes out unchanged.
            int aircraft_rom_version = Float.floatToIntBits((float) pv_v_ver.getValue());
            LogUtil.e("params", "1version1-->" + aircraft_rom_version);
            map.put(getString(R.string.general_setting_about_flycontrol_tv), String.valueOf(aircraft_rom_version));
        }

        if (pv_gim_ver != null) {
            int mount_rom_version = Float.floatToIntBits((float) pv_gim_ver.getValue());
            LogUtil.e("params", "2version2-->" + mount_rom_version);
            map.put(getString(R.string.general_setting_about_cloud_tv), String.valueOf(mount_rom_version));
        }

        if (pv_cam_ver != null) {
            int camera_rom_version = Float.floatToIntBits((float) pv_cam_ver.getValue());
            LogUtil.e("params", "3version3-->" + camera_rom_version);
            // The camera version is stored as the hex digits of those bits; the other values are
            // stored in decimal.
            String camera_rom_version_hex = Integer.toHexString(camera_rom_version);
            map.put(getString(R.string.general_setting_about_camera_tv), String.valueOf(camera_rom_version_hex));
        }

        if (pv_v_udid != null) {
            int aircraft_udid = Float.floatToIntBits((float) pv_v_udid.getValue());
            LogUtil.e("params", "4version4-->" + aircraft_udid);
            map.put(getString(R.string.general_setting_about_id_tv), String.valueOf(aircraft_udid));
        }
        // Five entries means all four versions and the id plus at least one remote version, so a
        // complete set never triggers a request.
        if (map.size()<5) {
            LogUtil.e("==", "===>map="+map.size());
            isSendAboutRequest = true;
            isInitAbout = 1;
            sendAboutDataRequest();
        }
        // Trace: a complete map on the first call after resume moves the counter from 0 to 1 and
        // then to 2; an incomplete map sets it to 1 and then moves it to 2 in the same call.
        if (isInitAbout < 2) {
            isInitAbout++;
        }
    }

    /**
     * Builds the list of parameter names whose labels are still missing from map and asks for them
     * through the base class's delayed read helpers.
     */
    public void sendAboutDataRequest() {
        if (requestList == null)
            requestList = new ArrayList<>();
        // Cleared so each request holds only what is missing now, not what an earlier call asked
        // for.
        requestList.clear();

        if (!map.containsKey(getString(R.string.general_setting_about_camera_tv))) {
            requestList.add("PV_CAM_VER");
        }
        if (!map.containsKey(getString(R.string.general_setting_about_flycontrol_tv))) {
            requestList.add("PV_V_VER");
        }
        if (!map.containsKey(getString(R.string.general_setting_about_cloud_tv))) {
            requestList.add("PV_GIM_VER");
        }
        if (!map.containsKey(getString(R.string.general_setting_about_id_tv))) {
            requestList.add("PV_V_UDID");
        }

        // PV_RC_TYPE is requested only when neither remote version is known, since either version
        // is enough for the about data.
        if (!map.containsKey(getString(R.string.general_setting_about_remotecontrol_st))&&!map.containsKey(getString(R.string.general_setting_about_remotecontrol_tg))) {
            requestList.add("PV_RC_TYPE");
        }
        addReadParametersForDelay(requestList);
        getParametersForDelay();

    }


}
