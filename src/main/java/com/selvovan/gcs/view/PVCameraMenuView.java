/*
 * Drives the on-screen camera menu: a photo/video mode toggle, a shutter/record button, a video
 * decoder switch, a settings panel toggle and an album shortcut. A tap goes through a 500 ms
 * debounce in onClick and is forwarded to the FlightCameraListener. Camera results come back
 * through the PhotoVideoStatusListener, CameraParamListener and DecodeSwitchListener callbacks.
 * Each callback only posts a message code to StatusHandler, and the button images, animation,
 * recording timer and FPV state change in referenceHandleMessage. setActivity,
 * setFlightCameraListener, setCustomTimer and setCameraSetListener must all be called before the
 * user taps or camera events arrive, because the click and message paths dereference these without
 * null checks.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.ui.aty.fly.MediaActivity;
import com.selvovan.gcs.ui.aty.fly.PVFlightControllerActivity;
import com.selvovan.gcs.ui.interfaces.CameraParamListener;
import com.selvovan.gcs.ui.interfaces.DecodeSwitchListener;
import com.selvovan.gcs.ui.interfaces.FlightCameraListener;
import com.selvovan.gcs.ui.interfaces.PhotoVideoStatusListener;
import com.selvovan.gcs.utils.AnimationUtil;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.powersdk.interfaces.CameraSetListener;

public class PVCameraMenuView extends LinearLayout implements View.OnClickListener, PhotoVideoStatusListener, CameraParamListener, DecodeSwitchListener {

    private ImageView video_decode_switch, photo_video_switch, photo_video_btn, camera_setting, camera_album;
    private android.animation.AnimatorSet mAnimatorSet;
    private FlightCameraListener mCameraListener;
    private String mParamId;
    private Context mContext;
    /**
     * Time of the last accepted click, used by the debounce in onClick; starts at 0 so the first
     * tap always passes.
     */
    private long mLastTime = 0;
    private PVFlightControllerActivity mActivity;
    private CameraSetListener cameraSetListener;
    private CustomTimer mCustomTimer;
    /**
     * Root content view of the activity that hosts the settings panel; looked up once on the first
     * settings tap and kept afterwards.
     */
    private ViewGroup view;
    private CameraSettingView cameraSettingView;
    /**
     * Plain RelativeLayout added beneath the settings panel; tapping it closes the panel.
     */
    private RelativeLayout parent;
    /**
     * Type 2 gets its own SD-capacity threshold and passes 2 to CameraSettingView; any other value
     * is treated as type 1.
     */
    private int aircraftType;

    /**
     * Local mode flag: true means the big button takes a photo, false means it starts or stops
     * recording. Both taps and camera mode callbacks update it.
     */
    private boolean isPhoto;
    private boolean isHardDecode;
    /**
     * Set while a decoder switch requested by the user is pending, so that success or failure
     * messages re-enable the button only for that request.
     */
    private boolean isSwitchDecode;

    /**
     * 通过Handler处理相机状态回调
     */
    private static class StatusHandler extends BaseHandleReference<PVCameraMenuView> {

        private StatusHandler(PVCameraMenuView baseInstance) {
            super(baseInstance);
        }

        /**
         * Runs each posted message code; because the callbacks only send codes, every change to
         * views, the timer and the activity happens here.
         */
        @Override
        public void referenceHandleMessage(PVCameraMenuView baseInstance, Message msg) {
            switch (msg.what) {
                case TAKE_PHOTO_MODE:
                    baseInstance.switchToPhotoMode();
                    baseInstance.isPhoto = true;
                    break;
                case TAKE_PHOTO_SUCCESS:
                    baseInstance.animatorStop();
                    break;
                case TAKE_PHOTO_ERROR:
                    baseInstance.animatorStop();
                    break;

                case RECORD_MODE:
                    baseInstance.switchToVideoMode();
                    baseInstance.isPhoto = false;
                    break;
                // Recording has really started: mode switching is locked, the stop image is shown,
                // the pulse animation ends and the timer starts. Needs mCustomTimer and mActivity
                // to be set.
                case RECORDING:
                    baseInstance.isPhoto = false;
                    baseInstance.setRecordStopUnEnabled();
                    baseInstance.animatorStop();
                    baseInstance.mCustomTimer.setVisibility(VISIBLE);
                    baseInstance.mCustomTimer.mStartTimer();
                    baseInstance.mActivity.setFPVEnabled(false);
                    break;
                case START_RECORD_ERROR:
                    baseInstance.setRecordStartEnabled();
                    baseInstance.animatorStop();
                    break;
                // Undoes the RECORDING state: the mode switch is unlocked, the start image
                // returns, the timer is hidden and stopped, and FPV is enabled again.
                case STOP_RECORD:
                    baseInstance.setRecordStartEnabled();
                    baseInstance.animatorStop();
                    baseInstance.mCustomTimer.setVisibility(GONE);
                    baseInstance.mCustomTimer.mStopTimer();
                    baseInstance.mActivity.setFPVEnabled(true);
                    break;
                // Parameter get/set results are only acknowledged; the paramId is stored by the
                // callback itself.
                case GET_PARAM_SUCCESS:

                    break;
                case SET_PARAM_SUCCESS:

                    break;
                // isHardDecode starts false, so the first successful switch flips it to true and
                // shows the hardware toast and icon. A success with no pending request is ignored.
                case DECODE_SWITCH_SUCCESS:
                    if (baseInstance.isSwitchDecode){
                        baseInstance.isSwitchDecode = false;
                        baseInstance.video_decode_switch.setEnabled(true);
                        baseInstance.isHardDecode = !baseInstance.isHardDecode;

                        if(baseInstance.isHardDecode){
                            ToastUtil.longToast(baseInstance.mContext, baseInstance.getResources().getString(R.string.decode_hardware_text));
                        }else{
                            ToastUtil.longToast(baseInstance.mContext, baseInstance.getResources().getString(R.string.decode_software_text));
                        }

                        baseInstance.setDecodeMode();
                    }
                    break;
                // On failure the mode and icon stay as they were; only the button is re-enabled.
                case DECODE_SWITCH_FAILED:
                    if(baseInstance.isSwitchDecode){
                        baseInstance.isSwitchDecode = false;
                        baseInstance.video_decode_switch.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private StatusHandler mHandler;

    public PVCameraMenuView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated before initView so that the findViewById calls can resolve the child
     * buttons.
     */
    public PVCameraMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View.inflate(context, R.layout.pv_camera_menu_layout, this);
        mHandler = new StatusHandler(this);
        initView();
        setListener();
    }

    public void setActivity(PVFlightControllerActivity activity) {
        mActivity = activity;
    }

    public void setCameraSetListener(CameraSetListener cameraSetListener) {
        this.cameraSetListener = cameraSetListener;
    }

    private void initView() {
        video_decode_switch = (ImageView) findViewById(R.id.video_decode_switch);
        photo_video_switch = (ImageView) findViewById(R.id.photo_video_switch);
        photo_video_btn = (ImageView) findViewById(R.id.photo_video_btn);
        camera_setting = (ImageView) findViewById(R.id.camera_setting);
        camera_album = (ImageView) findViewById(R.id.camera_album);

        // The animator set is built for the shutter button once and reused; animatorStart and
        // animatorStop only start or end it.
        mAnimatorSet = AnimationUtil.startScaleAndAlphaAnimation(photo_video_btn);

    }

    private void setListener() {
        video_decode_switch.setOnClickListener(this);
        photo_video_switch.setOnClickListener(this);
        photo_video_btn.setOnClickListener(this);
        camera_setting.setOnClickListener(this);
        camera_album.setOnClickListener(this);
    }

    /**
     * Registers this view as the listener for all three callback kinds, so the camera reports back
     * to this object.
     */
    public void setFlightCameraListener(FlightCameraListener cameraListener) {
        mCameraListener = cameraListener;
        mCameraListener.setPhotoVideoStatusListener(this);
        mCameraListener.setCameraParamListener(this);
        mCameraListener.setDecodeSwitchListener(this);
    }

    public void setAircraftType(int type) {
        aircraftType = type;
    }

    public void setCustomTimer(CustomTimer customTimer) {
        mCustomTimer = customTimer;
    }

    public void setVideoDecodeSwitchShowOrHide(boolean isShow) {
        if (isShow) {
            video_decode_switch.setVisibility(View.VISIBLE);
        } else {
            video_decode_switch.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks within 500 ms of the last accepted one are dropped without updating mLastTime. For
     * example, if a click is accepted at 1000 ms, one at 1400 ms is ignored and one at 1500 ms
     * goes through.
     */
    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastTime < 500) {
            return;
        }
        mLastTime = nowTime;
        switch (v.getId()) {
            // Switching is refused while recording; otherwise the button stays disabled until
            // DECODE_SWITCH_SUCCESS or DECODE_SWITCH_FAILED arrives.
            case R.id.video_decode_switch:
                if (mCameraListener.isRecording()) {
                    ToastUtil.showDefaultToast(context.getString(R.string.is_recoding));
                } else {
                    isSwitchDecode = true;
                    video_decode_switch.setEnabled(false);
                    mCameraListener.switchDecoder();
                }
                break;
            case R.id.photo_video_switch:
                photoVideoBtnSwitch();
                break;
            // The camera must be connected and the SD card must have room before a photo or
            // recording starts; either failure shows a toast and stops here.
            case R.id.photo_video_btn:
                if (!cameraConnect()) {
                    ToastUtil.showDefaultToast(context.getString(R.string.waiting_for_video_connected));
                    return;
                }
                if (!checkSDCardCapacity()) {
                    ToastUtil.shortToast(mContext, mContext.getString(R.string.sd_card_is_full));
                    return;
                }
                if (isPhoto) {
                    takePicture();
                } else {
                    // In video mode an open settings panel is removed before recording is toggled.
                    if (cameraSettingView != null) {
                        ViewGroup content = ((ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content));
                        ViewGroup view = (ViewGroup) content.getChildAt(0);
                        view.removeView(cameraSettingView);
                        view.removeView(parent);
                        cameraSettingView = null;
                    }
                    controlRecord();
                }
                // Closes the settings panel after either a photo or a recording toggle; this does
                // nothing if the panel was already removed above.
                closeTheCameraSettingView();
                break;
            // Toggles the settings panel: the first tap adds it and the next tap removes it.
            // Opening is refused while recording.
            case R.id.camera_setting:

                if (mCameraListener.isRecording()) {
                    ToastUtil.showDefaultToast(context.getString(R.string.is_recoding));
                } else {
                    int screenHeight = ScreenUtils.getScreenHeight(mContext);
                    ScreenUtils screenUtils = new ScreenUtils(mContext);
                    int screenWidth = screenUtils.getScreenOriginalWidth();
                    // Example with a 1920 x 1080 screen and this menu 100 px wide: the backdrop is
                    // 1700 x 1080, and the panel is 960 x 900 with a 90 px top margin and a 130 px
                    // right margin from the screen's right edge.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth - 220, screenHeight);
                    int margin = this.getWidth() + 30;
                    int width = screenWidth / 2;
                    int height = screenHeight * 5 / 6;
                    int topMargin = ScreenUtils.getScreenHeight(mContext) * 1 / 12;
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, height);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params2.topMargin = topMargin;
                    params2.rightMargin = margin;

                    if (view == null) {
                        ViewGroup content = ((ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content));
                        view = (ViewGroup) content.getChildAt(0);
                    }

                    // Both branches add the backdrop before the panel, so the panel is drawn above
                    // it. They differ only in the type number passed to CameraSettingView.
                    if (aircraftType == 2) {
                        if (cameraSettingView == null) {
                            cameraSettingView = new CameraSettingView(mContext, 2, isPhoto);
                            parent = new RelativeLayout(mContext);
                            view.addView(parent, params);
                            view.addView(cameraSettingView, params2);

                            cameraSettingView.setSupportAndsetAdapter(mActivity.getSupportFragmentManager());
                        } else {
                            view.removeView(cameraSettingView);
                            view.removeView(parent);
                            cameraSettingView = null;
                        }
                    } else {
                        if (cameraSettingView == null) {
                            cameraSettingView = new CameraSettingView(mContext, 1, isPhoto);
                            parent = new RelativeLayout(mContext);
                            view.addView(parent, params);
                            view.addView(cameraSettingView, params2);
                            cameraSettingView.setSupportAndsetAdapter(mActivity.getSupportFragmentManager());
                        } else {
                            view.removeView(cameraSettingView);
                            view.removeView(parent);
                            cameraSettingView = null;
                        }
                    }


                    // The backdrop listener removes both views on a tap outside the panel. After a
                    // close, parent still refers to the old backdrop, so the listener is set on it
                    // again.
                    if(parent != null) {
                        parent.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cameraSettingView != null) {
                                    view.removeView(cameraSettingView);
                                    view.removeView(parent);
                                    cameraSettingView = null;
                                }

                            }
                        });
                    }

                    // Opening or closing the camera panel also asks cameraSetListener to close the
                    // aircraft settings.
                    cameraSetListener.closeAirSettings();


                }
                break;
            case R.id.camera_album:

                // The animation is ended before the recording check, so it stops even when opening
                // the album is refused.
                animatorStop();

                if (mCameraListener.isRecording()) {
                    ToastUtil.showDefaultToast(context.getString(R.string.is_recoding));
                } else {
                    startActivity(context, MediaActivity.class);

                    closeTheCameraSettingView();
                }
                break;
        }
    }

    /**
     * Safe to call when nothing is open. The cached root view is kept, and only the panel
     * reference is cleared.
     */
    public void closeTheCameraSettingView() {
        if (cameraSettingView != null) {
            if (view != null) {
                view.removeView(cameraSettingView);
                if(parent != null)
                    view.removeView(parent);
            }
            cameraSettingView = null;
        }
    }

    private void startActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * 判断SD卡剩余空间是否足够（机型2需大于等于80，其余机型需大于等于400）
     *
     * @return true表示空间足够，否则返回false
     */
    private boolean checkSDCardCapacity() {
        // For example, a remaining capacity of 100 passes for aircraft type 2 (at least 80) but
        // fails for any other type (at least 400).
        int remainCapacity = SPHelperUtils.getInstance(mContext).getSDCardCapacity();
        if (aircraftType == 2) {
            if (remainCapacity >= 80) {
                return true;
            }
        } else {
            if (remainCapacity >= 400) {
                return true;
            }
        }
        return false;
    }


    /**
     * 设置视频硬解软解UI
     */
    private void setDecodeMode() {
        if (isHardDecode) {

            video_decode_switch.setImageResource(R.mipmap.hard_decode_icon);
        } else {
            video_decode_switch.setImageResource(R.mipmap.soft_decode_icon);
        }
    }

    /**
     * 控制录像
     */
    private void controlRecord() {
        // The animation starts in both cases and ends when the matching RECORDING, STOP_RECORD or
        // START_RECORD_ERROR message arrives.
        if (mCameraListener.isRecording()) {
            animatorStart();
            mCameraListener.stopRecordVideo();
        } else {
            animatorStart();
            mCameraListener.startRecordVideo();
        }
    }

    /**
     * 显示录像开始按钮，模式切换按钮可用
     */
    private void setRecordStartEnabled() {
        photo_video_switch.setEnabled(true);
        photo_video_btn.setImageResource(R.mipmap.record_start_img);
    }

    /**
     * 显示录像停止按钮，模式切换按钮不可用
     */
    private void setRecordStopUnEnabled() {
        photo_video_switch.setEnabled(false);
        photo_video_btn.setImageResource(R.mipmap.record_stop_img);
    }


    /**
     * 录像或拍照时动画start
     */
    private void animatorStart() {
        // The isRunning check makes repeated taps or messages harmless instead of restarting the
        // animation.
        if (!mAnimatorSet.isRunning()) {
            mAnimatorSet.start();
        }
    }

    /**
     * 录像或拍照时动画stop
     */
    private void animatorStop() {
        if (mAnimatorSet.isRunning()) {
            mAnimatorSet.end();
        }
    }

    /**
     * 拍照
     */
    private void takePicture() {
        animatorStart();
        mCameraListener.takePhoto();
    }

    /**
     * 在拍照模式与录像模式之间切换（isPhoto：true=拍照模式 false=录像模式）
     */
    private void photoVideoBtnSwitch() {
        // The UI and isPhoto change at once, without waiting for a camera reply. A later
        // TAKE_PHOTO_MODE or RECORD_MODE callback sets isPhoto again.
        if (isPhoto) {
            switchToVideoMode();
            mCameraListener.videoMode();
        } else {

            switchToPhotoMode();
            mCameraListener.photoMode();
        }
        isPhoto = !isPhoto;
    }

    /**
     * 切换为拍照模式
     */
    private void switchToPhotoMode() {
        photo_video_switch.setEnabled(true);
        photo_video_switch.setImageResource(R.mipmap.photo_mode_img);
        photo_video_btn.setImageResource(R.mipmap.take_photo_img);
    }

    /**
     * 切换为录像模式
     */
    private void switchToVideoMode() {
        photo_video_switch.setImageResource(R.mipmap.video_mode_img);
        // While recording, the stop image set by RECORDING is left in place.
        if (!mCameraListener.isRecording()) {
            photo_video_btn.setImageResource(R.mipmap.record_start_img);
        }
    }

    /**
     * 判断相机设置界面是否显示
     *
     * @return true=显示 false=不显示
     */
    public boolean getCameraIsShow() {
        // The panel reference is null exactly when no panel is attached by this view.
        return cameraSettingView != null;
    }


    /**
     * 相机是否已连接
     */
    private boolean cameraConnect() {
        return mCameraListener.cameraConnect();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public static class VideoMenuDelegate {

        public void onOpenSetting() {

        }
    }

    /**
     * Every status callback below only posts a code, so the work runs later in StatusHandler and
     * not in the caller's context.
     */
    @Override
    public void decodeSwitchSuccess() {
        mHandler.sendEmptyMessage(DECODE_SWITCH_SUCCESS);
    }

    @Override
    public void decodeSwitchFailed() {
        mHandler.sendEmptyMessage(DECODE_SWITCH_FAILED);
    }

    @Override
    public void takePhotoMode() {
        mHandler.sendEmptyMessage(TAKE_PHOTO_MODE);
    }

    @Override
    public void takePhotoSuccess() {
        mHandler.sendEmptyMessage(TAKE_PHOTO_SUCCESS);
    }

    @Override
    public void takePhotoError() {
        mHandler.sendEmptyMessage(TAKE_PHOTO_ERROR);
    }

    @Override
    public void recordMode() {
        mHandler.sendEmptyMessage(RECORD_MODE);
    }

    @Override
    public void recording() {
        mHandler.sendEmptyMessage(RECORDING);
    }

    @Override
    public void startRecordError() {
        mHandler.sendEmptyMessage(START_RECORD_ERROR);
    }

    @Override
    public void stopRecord() {
        mHandler.sendEmptyMessage(STOP_RECORD);
    }

    @Override
    public void stopRecordError() {
    }

    @Override
    public void takingPhoto() {

    }

    @Override
    public void onCameraParamGetSuccess(String paramId) {
        // The message is sent before mParamId is stored; the handler cases for these codes do
        // nothing.
        mHandler.sendEmptyMessage(GET_PARAM_SUCCESS);
        mParamId = paramId;
    }

    @Override
    public void onCameraParamSetSuccess(String paramId) {
        mHandler.sendEmptyMessage(SET_PARAM_SUCCESS);
        mParamId = paramId;
    }


    /**
     * Message codes used by the callbacks and matched in StatusHandler; they must stay distinct
     * from one another.
     */
    private static final int TAKE_PHOTO_MODE = 1;
    private static final int TAKE_PHOTO_SUCCESS = 2;
    private static final int TAKE_PHOTO_ERROR = 3;

    private static final int RECORD_MODE = 4;

    private static final int RECORDING = 5;
    private static final int START_RECORD_ERROR = 6;
    private static final int STOP_RECORD = 7;

    private static final int GET_PARAM_SUCCESS = 8;
    private static final int SET_PARAM_SUCCESS = 9;

    private static final int DECODE_SWITCH_SUCCESS = 16;
    private static final int DECODE_SWITCH_FAILED = 17;

}
