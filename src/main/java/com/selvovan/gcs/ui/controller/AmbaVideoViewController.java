/*
 * Runs a camera screen that plays a live RTSP stream from a Wi-Fi camera, sends camera commands
 * through RemoteCam and PowerSDK, and colours obstacle indicators from distance readings. The
 * constructor opens the camera session and adds the settings panel. onCreate then looks up the
 * views, wires the video menu and starts the FFmpeg player, so any method that touches those views
 * needs onCreate to have run first. Shutter presses step through CameraStatus, and camera events
 * reach the UI through mHandler. smallVideo and bigVideo swap the preview between a corner size
 * and full screen, and onDestroy stops the session, the stream and pending posts.
 */
package com.selvovan.gcs.ui.controller;

import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.ffmpeg.FFmpegPlayer;
import com.qualarel.ffmpeg.MGLSurfaceView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.ui.aty.water.AmbaCameraController;
import com.selvovan.gcs.ui.controller.water.FFmpegController;
import com.selvovan.gcs.ui.interfaces.OnChangeViewListener;
import com.selvovan.gcs.ui.interfaces.OnLifecycleListener;
import com.selvovan.gcs.utils.AnimationUtil;
import com.selvovan.gcs.utils.AudioUtil;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.utils.ProgressDialogUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.StringUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.ViewFindUtils;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.CameraLayout;
import com.selvovan.gcs.view.CustomGestureView;
import com.selvovan.gcs.view.CustomTimer;
import com.selvovan.gcs.view.ToggleImageButton;
import com.selvovan.gcs.view.VideoMenuView;
import com.selvovan.gcs.view.water.RayWaterCameraSettingView;
import com.selvovan.gcs.view.water.UnderWaterViewChangeListener;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.vfsdk.VFConfigController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AmbaVideoViewController implements OnLifecycleListener, UnderWaterViewChangeListener {

    /**
     * In the code, status names what the next shutter press does: ONSTART starts a recording, END
     * or ONSTARTING stops it, and CAMERA takes a still.
     */
    public enum CameraStatus {
        ONSTART, ONSTARTING, //正在录像
        END,//停止录像
        CAMERA    //拍照
    }

    public TextView distanceTv;
    private static final int RAY_ALL_SETTING = 14;
    private static final int RAY_UPDATE_INFO = 15;
    private static final int RAY_FORMAT_SD_CARD = 16;
    private static final int RAY_DEFAULT_SETTING = 17;
    private static final int RAY_TAKE_PHOTO = 18;
    private static final int RAY_ERROR = 19;
    private static final String TAG = "cameraStatus";
    private ToggleImageButton fpvBtn;
    /**
     * True while the preview fills the screen. smallVideo clears it and bigVideo sets it, and
     * doSensor and onResume let the obstacle overlay show only while it is true.
     */
    private boolean isVideoBig = true;
    private boolean connTag = true;
    private boolean recordStatus;
    private MGLSurfaceView mVfSurfaceView;
    private CustomGestureView customGestureView;
    private String picTime;
    private String picfileName;
    private PowerSDK mPowerSdk;
    private VFConfigController configController;
    private VideoMenuView videoMenuView;
    /**
     * Picks the next mode toggle: true switches to photo mode, false switches back to record mode.
     * It flips after each toggle, so the first toggle goes to photo.
     */
    private boolean switchMode = true;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Compares the laid-out height, so only a preview shown at the small size reports
            // onChange(false) and clicks on the full-screen view do nothing. viewListener comes
            // from setListener, which has to be called before the preview can be small.
            if (mVfSurfaceView.getHeight() == smallHeight) {
                viewListener.onChange(false);
            }

        }
    };
    private boolean modelType = false;
    private boolean recordingTag = false;
    private TextView distv;
    private RemoteCam mRemoteCam = RemoteCam.getInstance();
    private RayWaterCameraSettingView cameraParamsView;
    private CameraLayout camera_parent;
    private AmbaCameraController ambaCameraController = AmbaCameraController.getInstance();
    /**
     * Camera events can arrive before onCreate because the session starts in the constructor.
     * These handlers therefore use only mRemoteCam, mHandler and the null-checked settings view,
     * none of the views found in onCreate.
     */
    private AmbaCameraController.SimpleOnAmbaCameraListener simpleOnAmbaCameraListener = new AmbaCameraController.SimpleOnAmbaCameraListener() {

        @Override
        public void onSessionSucceed() {
            super.onSessionSucceed();
            // Sends the clock setting as a JSON key/value fragment with no outer braces, with the
            // value taken from StringUtils.getAmbaCameraClock().
            mRemoteCam.setSetting("\"type\":" + "\"" + "camera_clock" + "\"," + "\"param\": " + "\""
                    + StringUtils.getAmbaCameraClock() + "\"");

        }

        @Override
        public void setSetting(String msgId, boolean rval) {
            super.setSetting(msgId, rval);

        }

        @Override
        public void formatSDCard() {
            super.formatSDCard();
            // The format is finished, so the progress dialog closes and the media listing is
            // queried again. Camera events arrive on RemoteCam's reading thread, so the dialog and
            // the toast are handled on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ProgressDialogUtils.dismissDialog();
                    ToastUtil.showDefaultToast(R.string.ray_sdcard_format);
                }
            });
            mRemoteCam.getMediaInfo();
        }

        @Override
        public void takePhoto() {
            super.takePhoto();
            L.e("cameraStatus", "takePhoto");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showDefaultToast(R.string.player_shot_saved);
                }
            });
        }

        @Override
        public void stopRecord() {
            super.stopRecord();

        }

        @Override
        public void updateDeviceInfo(String info) {
            super.updateDeviceInfo(info);
            String totalSpace = "";
            String freeSpace = "";
            // Keeps the whole line, label included, for the last line that names each space, and
            // an empty string if no line does. For "total space: 32\nfree space: 8", total becomes
            // "total space: 32" and free becomes "free space: 8".
            String[] ifs = info.split("\n");
            for (int i = 0; i < ifs.length; i++) {

                if (ifs[i].contains("total space")) {
                    totalSpace = ifs[i];
                }
                if (ifs[i].contains("free space")) {
                    freeSpace = ifs[i];
                }
            }

            // The settings view is updated on the main thread.
            final String total = totalSpace;
            // Final copies are needed because the anonymous Runnable can only capture final
            // locals.
            final String free = freeSpace;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The constructor adds this view only after the session has started, so a
                    // reply can arrive while it is still null.
                    if (cameraParamsView != null) {
                        cameraParamsView.updateSdCardSpaceing(free, total);
                    }
                }
            });
        }

        @Override
        public void updateAllSetting(JSONObject jsonObject) {
            super.updateAllSetting(jsonObject);
        }

        @Override
        public void onError(int command, String msg) {
            super.onError(command, msg);
        }
    };
    private final View meng;
    private RelativeLayout.LayoutParams videoParams;
    private float distance;
    private RelativeLayout.LayoutParams bigvideo;
    private RelativeLayout oblayout;
    private OnChangeViewListener viewListener;
    private ImageView topImg;
    private ImageView middleImg;
    private ImageView bottomImg;
    private CustomTimer customTimer;
    private AudioUtil audioUtil;
    /**
     * Starts as ONSTART, which matches record mode while switchMode is still true.
     */
    private CameraStatus status = CameraStatus.ONSTART;
    private FloatEvaluator floatEvaluator = new FloatEvaluator();
    private ValueAnimator scaleAnimator;
    /**
     * Bound to the Looper of the thread that builds the controller. It must be built on the main
     * thread for posted UI work and timeouts to run there.
     */
    private Handler mHandler = new Handler();
    private String videofileName;
    private String ape;
    private String size;
    private String iso;
    /**
     * The same instances are posted again on each shutter press, so one can be queued more than
     * once. onDestroy clears every queued post.
     */
    private CustomRunnble videoRunnble;
    private CustomRunnble cameraRunnble;
    private AnimatorSet animationSet;
    private CameraManager cameraManager;
    private FpvRunnable fpvRunnable;
    private SPHelperUtils spHelperUtils;
    private FFmpegController mFFmpegController;
    private FFmpegPlayer mMpegPlayer;
    /**
     * Pixel size of the corner preview. onCreate treats four times these values as the full-screen
     * size.
     */
    private int smallWidth;
    private int smallHeight;
    private Context mContext;
    private Activity mActivity;
    private RelativeLayout mrootView;
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 4秒后重新启用FPV按钮
            mHandler.postDelayed(fpvRunnable, 4000);
        }
    };
    private FpvListener fpvListener = new FpvListener() {
        @Override
        public void doRun() {
            // Runs on mHandler's thread through FpvRunnable.
            fpvBtn.setEnabled(true);
        }
    };
    /**
     * Ends the shutter animation 5 s after a press. No camera reply reaches this controller to
     * cancel the timeout, so no failure toast is shown here.
     */
    private CustomListener customListener = new CustomListener() {
        @Override
        public void doRun(int tip, int type) {
            if (animationSet.isRunning()) {
                animationSet.end();
            }
        }
    };

    public AmbaVideoViewController(Context context, RelativeLayout rootView, Activity activity, int smallWidth, int smallHeight) {
        this.mActivity = activity;
        this.mContext = context;
        this.mrootView = rootView;
        this.smallWidth = smallWidth;
        this.smallHeight = smallHeight;

        // -1 is MATCH_PARENT for both sides. bigVideo applies these params so the preview fills
        // its parent.
        bigvideo = new RelativeLayout.LayoutParams(-1, -1);
        oblayout = (RelativeLayout) ViewFindUtils.find(mrootView, R.id.oblayout);

        meng = ViewFindUtils.find(mrootView, R.id.baisemeng);
        audioUtil = new AudioUtil(mContext);


        initOblayout();


        cameraManager = CameraManager.getInstance();
        // tip is the failure string resource and type marks a photo (0) or a video (1). Both are
        // passed back to customListener when the 5-second timeout fires.
        cameraRunnble = new CustomRunnble(R.string.player_shot_failed, 0, customListener);
        videoRunnble = new CustomRunnble(R.string.player_record_failed, 1, customListener);
        fpvRunnable = new FpvRunnable(fpvListener);
        spHelperUtils = SPHelperUtils.getInstance(mContext);

        // Starts the session before initCameraParams creates the settings view, which is why the
        // device-info handler checks cameraParamsView for null.
        initAmbsCamera();
        initCameraParams();

    }

    private void initAmbsCamera() {
        WifiManager wifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // getSSID wraps a readable network name in double quotes, and those quotes are removed
        // here.
        mRemoteCam.setWifiInfo(wifiInfo.getSSID().replace("\"", ""), getWifiIpAddr());
        // Listens before the session opens, so its success sends the clock; removed in onDestroy.
        ambaCameraController.addOnAmbaCameraListener(simpleOnAmbaCameraListener);
        mRemoteCam.reset();
        mRemoteCam.startSession();
    }

    private String getWifiIpAddr() {
        WifiManager wifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        int ipInt = wifiInfo.getIpAddress();
        // getIpAddress packs the address with its first part in the lowest byte, so bytes are
        // printed from low to high. For example, 0x0A0B0C0D prints 13 first and 10 last.
        String ipString = String.format("%d.%d.%d.%d", (ipInt & 0xff), (ipInt >> 8 & 0xff), (ipInt >> 16 & 0xff),
                (ipInt >> 24 & 0xff));
        return ipString;

    }

    /**
     * 设置参数
     */
    private void initCameraParams() {
        cameraParamsView = new RayWaterCameraSettingView(mContext);
        // The settings view is added once here and closed right away (which disables it), so
        // onOpenSetting enables and shows it.
        mrootView.addView(cameraParamsView);
        cameraParamsView.close();
    }

    public void setListener(OnChangeViewListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Views are looked up here, not in the constructor. smallVideo, bigVideo, setGrideTpye and
        // onStart all depend on these fields being set.
        videoMenuView = (VideoMenuView) ViewFindUtils.find(mrootView, R.id.video_meue);
        mVfSurfaceView = (MGLSurfaceView) ViewFindUtils.find(mrootView, R.id.videoView);
        fpvBtn = (ToggleImageButton) ViewFindUtils.find(mrootView, R.id.switch_fpv);
        customGestureView = (CustomGestureView) ViewFindUtils.find(mrootView, R.id.rocker_layout);
        customTimer = (CustomTimer) ViewFindUtils.find(mrootView, R.id.ct_record_time);
        videoParams = (RelativeLayout.LayoutParams) mVfSurfaceView.getLayoutParams();
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 9);

        // The pivot sits on the left edge at four times the small height. That is the bottom edge
        // when the full view is four times the small size: with a small height of 270 the pivot is
        // at y 1080. bigVideo's scale from 0.25 then grows the view out of the bottom-left corner.
        mVfSurfaceView.setPivotX(0);
        mVfSurfaceView.setPivotY(smallHeight * 4);


        // The full-screen size given to the gesture view is four times the small preview size,
        // with the height passed first.
        customGestureView.setScreenSize(smallHeight * 4, smallWidth * 4);

        // The shutter animation is built once from the shutter button and reused. Callers check
        // isRunning before they call start or end.
        animationSet = AnimationUtil.startScaleAndAlphaAnimation(videoMenuView.getVideoCameraStartAndEnd());
        initVideoMenu();
        setedListener();
        // Restores the decoder toggle from saved preferences before the player starts.
        boolean decoderStatus = spHelperUtils.getDecoderStatus();
        videoMenuView.getToggleDecode().setChecked(decoderStatus);
        initAmba();
    }


    private void initAmba() {
        // The player is an app-wide instance built from the application context. Its listener is
        // set before connServer is called, and onDestroy sets it back to null.
        mMpegPlayer = FFmpegPlayer.getInstance(mActivity.getApplicationContext());
        mFFmpegController = new FFmpegController(mContext);
        mMpegPlayer.setMpegListener(mFFmpegController);
        mMpegPlayer.connServer("rtsp://192.168.1.100/live");
        mMpegPlayer.setDebugLevel(0, 10);
        mMpegPlayer.setGlSurfaceView(mVfSurfaceView);

        mMpegPlayer.setVrmode(1);
        // FFmpegController reports view changes back to this controller through
        // onUnderWaterViewChange.
        mFFmpegController.setmUnderWaterViewChangeListener(this);
    }


    public void setGrideTpye(int getgridsetting) {
        // Needs onCreate first, because customGestureView is found there.
        customGestureView.setGridType(getgridsetting);
    }


    private void setedListener() {
        fpvBtn.setOnCheckedChangeListener(checkedChangeListener);
    }

    private void initVideoMenu() {
        videoMenuView.setDelegate(new VideoMenuView.VideoMenuDelegate() {

            @Override
            public void onToggleDecodeOpenAndClose() {
                super.onToggleDecodeOpenAndClose();

            }

            @Override
            public void onToggleButtonOpenAndClose() {
                super.onToggleButtonOpenAndClose();
                // Each toggle sends the mode command to PowerSDK and resets status and the shutter
                // icon, so status always matches the last mode sent.
                if (switchMode) {
                    cameraMode();
                } else {
                    recodeMode();
                }
                switchMode = !switchMode;
            }

            @Override
            public void onVideoSwitchCamera() {
                super.onVideoSwitchCamera();
                modelType = true;
                switch (status) {
                    // Starting a recording: the animation runs, recStart is sent, and recodeing
                    // moves status to END so the next press stops.
                    case ONSTART:
                        if (!animationSet.isRunning()) {
                            animationSet.start();
                        }

                        cameraManager.getPowerSDK().recStart();
                        recodeing();

                        // The 5-second timeout only ends the shutter animation. It is not removed
                        // when the recording stops sooner, and then it finds the animation already
                        // ended.
                        mHandler.postDelayed(videoRunnble, 5000);
                        break;
                    case END:
                    // Stopping undoes recodeing: it ends the animation, returns to ONSTART,
                    // enables both toggles again and shows the start icon.
                    case ONSTARTING://结束录像
                        if (animationSet.isRunning()) {
                            animationSet.end();
                        }

                        cameraManager.getPowerSDK().recStop();
                        recordingTag = false;
                        status = CameraStatus.ONSTART;
                        videoMenuView.getToggleButton().setEnabled(true);
                        videoMenuView.getToggleDecode().setEnabled(true);
                        videoMenuView.getVideoCameraStartAndEnd().setBackgroundResource(R.mipmap.video_start);
                        break;
                    case CAMERA://拍照
                        if (!animationSet.isRunning()) {
                            animationSet.start();
                        }

                        // takeScreenShot only sets picTime and picfileName. The capture itself is
                        // asked of PowerSDK, and the same 5-second timeout ends the animation.
                        takeScreenShot();
                        cameraManager.getPowerSDK().stillCapture();
                        mHandler.postDelayed(cameraRunnble, 5000);
                        break;
                }
            }

            @Override
            public void onOpenMedia() {
                super.onOpenMedia();
                // Opening the media screen ends any running shutter animation first.
                if (animationSet.isRunning()) {
                    animationSet.end();
                }
                if (recordStatus) {

                    ToastUtil.shortToast(mContext, R.string.open_media);

                }
            }

            @Override
            public void onOpenSetting() {
                super.onOpenSetting();
                cameraParamsView.setEnable();
                cameraParamsView.show();

            }

        });
    }

    private void cameraMode() {
        // Switches the camera to still capture. The shutter icon and status change locally without
        // waiting for a reply.
        cameraManager.getPowerSDK().stillCaptureMode();
        status = CameraStatus.CAMERA;
        videoMenuView.getVideoCameraStartAndEnd().setBackgroundResource(R.mipmap.camera_shot);
    }

    private void recodeMode() {
        // Switches the camera back to recording and sets status so the next press starts a
        // recording.
        cameraManager.getPowerSDK().recMode();
        status = CameraStatus.ONSTART;
        videoMenuView.getVideoCameraStartAndEnd().setBackgroundResource(R.mipmap.video_start);
    }

    private void recodeing() {
        // Runs right after recStart. The mode and decoder toggles stay disabled until the stop
        // case enables them again, so neither can change during a recording.
        recordingTag = true;
        status = CameraStatus.END;
        videoMenuView.getToggleButton().setEnabled(false);
        videoMenuView.getToggleDecode().setEnabled(false);
        onStartRecording();
        videoMenuView.getVideoCameraStartAndEnd().setBackgroundResource(R.mipmap.video_stop);
    }


    private void takeScreenShot() {
        long longImageTime = System.currentTimeMillis();

        // picTime holds only the day, while the file name is stamped to the second. Two shots in
        // the same second therefore get the same name.
        picTime = paserTimeToYM(longImageTime);

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy_MM_dd_HH_mm_ss");

        String date = formatter.format(new Date(longImageTime));

        // The name is GlobalConfig.cameraFileName followed by the stamp and ".jpg", so that prefix
        // decides the folder or name start.
        picfileName = GlobalConfig.cameraFileName + date + ".jpg";

    }

    public static String paserTimeToYM(long time) {
        // Builds a new formatter on each call, so callers share no formatter state. The result
        // uses the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date(time));
    }

    @SuppressLint("WrongConstant")
    public void smallVideo() {
        // Changing the layout params does not reset the view's scale, which stays at 1.0 after a
        // completed bigVideo animation.
        isVideoBig = false;
        videoParams.height = smallHeight;
        videoParams.width = smallWidth;
        mVfSurfaceView.setLayoutParams(videoParams);
        // Hides the menu and gesture layer and raises the preview above its siblings so the small
        // view is not covered.
        videoMenuView.setVisibility(View.INVISIBLE);
        mVfSurfaceView.bringToFront();
        customGestureView.setVisibility(View.GONE);
    }


    @SuppressLint("WrongConstant")
    public void bigVideo() {

        mVfSurfaceView.setLayoutParams(bigvideo);
        videoMenuView.setVisibility(View.VISIBLE);
        // FloatEvaluator maps the fraction linearly from 0.25 to 1. At fraction 0.5 the scale is
        // 0.25 + 0.5 × 0.75 = 0.625, and it reaches 1.0 after 400 ms.
        scaleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float evaluate = floatEvaluator.evaluate(animation.getAnimatedFraction(), 0.25, 1);
                float evaluateY = floatEvaluator.evaluate(animation.getAnimatedFraction(), 0.25, 1);
                mVfSurfaceView.setScaleX(evaluate);
                mVfSurfaceView.setScaleY(evaluateY);
            }
        });
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setDuration(400);
        scaleAnimator.start();

        PVSdk.instance();
        if (null != camera_parent) {
            camera_parent.setVisibility(View.VISIBLE);
        }


        isVideoBig = true;
        customGestureView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onStart() {
        mVfSurfaceView.setOnClickListener(clickListener);

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {

        // Keeps the obstacle overlay hidden when the screen comes back while the preview is small.
        if (!isVideoBig) {
            oblayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onUnderWaterViewChange(int type, Object value, Integer... params) {

    }

    @Override
    public void onDestroy() {
        // Audio is stopped and released first, and the camera listener is removed before the
        // session stops, so no late event lands in this controller.
        audioUtil.stopPlay();
        audioUtil.release();
        ambaCameraController.removeOnAmbaCameraListener(simpleOnAmbaCameraListener);
        // Ends what the screen started: the pending posts, the camera session and the live stream;
        // the app-wide player lets go of this screen's listener.
        mHandler.removeCallbacksAndMessages(null);
        mRemoteCam.stopSession();
        mMpegPlayer.stop();
        mMpegPlayer.setMpegListener(null);
        mFFmpegController.setmUnderWaterViewChangeListener(null);
    }


    private void saveTakeScreenShot() {
        //Save in db
        scanFile(mContext, new File(picfileName));
        MedioModel model = new MedioModel();
        model.setImagePath(picfileName);
        model.setModifyTime(picTime);
        model.setTag(0);
        DbHelper.getInstance().save(model);
    }

    private void saveRecore() {
        // Same as saveTakeScreenShot, but tag 1 marks a video and the path goes in the video
        // field.
        scanFile(mContext, new File(videofileName));
        MedioModel model = new MedioModel();
        model.setModifyTime(picTime);
        model.setVideoPath(videofileName);
        model.setTag(1);
        DbHelper.getInstance().save(model);
    }

    private void scanFile(Context ctx, File file) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the system media scanner to add the file so
        // galleries can list it.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        ctx.sendBroadcast(scanIntent);
    }

    @SuppressLint("WrongConstant")
    public void doSensor(float distance, boolean modelWater) {
        // The distance is stored even when the method returns early below.
        this.distance = distance;
        // Returns without any UI or sound change until distv, audioUtil and topImg are all set.
        if (null == distv || audioUtil == null || topImg == null) {
            return;
        }
        distv.setText(this.distance + "M");
        // The chain takes the first band that matches, so the 0.01 overlaps between bands never
        // apply. For example, 5.675 matches the band above 5.67, and 4.2 matches the band between
        // 4.0 and 4.35. Images change only when modelWater is true. Text colour, overlay
        // visibility and sound change in either case.
        if (this.distance > 8.0F) {
            audioUtil.stopPlay();
            audioUtil.release();
            oblayout.setVisibility(View.INVISIBLE);
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout1));
            if (modelWater) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_green);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_green);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_green);
            }
        } else if (this.distance < 8.01F && this.distance > 5.67F) {

            if (isVideoBig) {
                oblayout.setVisibility(View.VISIBLE);
            }
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout1));
            audioUtil.stopPlay();
            if (modelWater) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_green);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_green);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_green);
            }
        } else if (this.distance < 5.68F && this.distance > 5.34F) {
            if (isVideoBig) {
                oblayout.setVisibility(View.VISIBLE);
            }
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout2));
            audioUtil.stopPlay();

            if (modelWater) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_yellow);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_green);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_green);
            }
        } else if (this.distance < 5.35F && this.distance > 5.0F) {
            if (isVideoBig) {
                oblayout.setVisibility(View.VISIBLE);
            }
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout2));
            audioUtil.stopPlay();
            if (modelWater) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_yellow);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_yellow);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_green);
            }
        } else if (this.distance < 5.01F && this.distance > 4.67F) {
            if (isVideoBig) {
                oblayout.setVisibility(View.VISIBLE);
            }
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout2));
            audioUtil.stopPlay();
            if (modelWater) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_yellow);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_yellow);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_yellow);
            }
        } else if (this.distance < 4.68F && this.distance > 4.34F) {
            if (isVideoBig) {
                oblayout.setVisibility(View.VISIBLE);
            }
            audioUtil.stopPlay();
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout2));
            if (modelWater) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_red);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_yellow);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_yellow);
            }
        } else if (this.distance < 4.35F && this.distance > 4.0F) {
            if (isVideoBig) {
                oblayout.setVisibility(View.VISIBLE);
            }
            audioUtil.stopPlay();
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout3));
            if (modelWater) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_red);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_red);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_yellow);
            }
        } else if (this.distance < 4.01F && this.distance >= 0.1F) {
            if (isVideoBig) {
                oblayout.setVisibility(View.VISIBLE);
            }
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout3));
            audioUtil.play(4);
            if (modelWater) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_red);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_red);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_red);
            }
        } else {
            audioUtil.stopPlay();
            audioUtil.release();
            oblayout.setVisibility(View.INVISIBLE);

        }
    }

    private void onStartRecording() {

    }

    @SuppressLint("WrongConstant")
    private void initOblayout() {

    }

    private interface FpvListener {
        void doRun();
    }

    /**
     * Checks for a null listener before calling it. The instance is reposted by each FPV toggle.
     */
    private static class FpvRunnable implements Runnable {
        private FpvListener listener;

        public FpvRunnable(FpvListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (null != listener) {
                listener.doRun();
            }
        }
    }

    /**
     * Carries a failure string resource (tip) and a kind (type) back to its listener when the
     * timeout fires on mHandler's thread.
     */
    private static class CustomRunnble implements Runnable {
        private CustomListener listener;
        private int tip;
        private int type;

        public CustomRunnble(int tip, int type, CustomListener listener) {
            this.tip = tip;
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (null != listener) {
                listener.doRun(tip, type);
            }
        }
    }

    /**
     * Receives the tip and type stored in a CustomRunnble.
     */
    public interface CustomListener {
        void doRun(int tip, int type);
    }
}
