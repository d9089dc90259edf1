/*
 * Drives the live video on the flight screen and turns camera events into shutter, mode and file
 * actions. A VFVideo player draws into the VFSurfaceView and opens the stream at mVideoUrl;
 * onVFVideoDidOpen and onVFVideoDidClose reopen it after failed opens, decoder switches and FPV
 * switches. Shutter and mode presses from the video menu go to the PowerSDK through CameraManager.
 * The camera's replies arrive in getCameraNotifyListener and setCameraParamsListener. These move
 * the shared status field and start local recording or screenshots, whose VF callbacks then save
 * the files to DbHelper and the media scanner. onCreate must run before the other lifecycle
 * methods, because it creates the player and finds the views they use; for aircraftType 1,
 * doSensor also colours a three-part obstacle display.
 */
package com.selvovan.gcs.ui.controller;

import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.ui.aty.fly.CameraEggSettingActivity;
import com.selvovan.gcs.ui.aty.fly.CameraEyeSettingActivity;
import com.selvovan.gcs.ui.aty.fly.FlyControllerActivity;
import com.selvovan.gcs.ui.aty.fly.MediaActivity;
import com.selvovan.gcs.ui.interfaces.OnChangeViewListener;
import com.selvovan.gcs.ui.interfaces.OnLifecycleListener;
import com.selvovan.gcs.utils.AnimationUtil;
import com.selvovan.gcs.utils.AudioUtil;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.ViewFindUtils;
import com.selvovan.gcs.view.CameraLayout;
import com.selvovan.gcs.view.CustomGestureView;
import com.selvovan.gcs.view.CustomTimer;
import com.selvovan.gcs.view.ToggleImageButton;
import com.selvovan.gcs.view.VideoMenuView;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.base.CameraBase;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.model.CameraType;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.vfsdk.VFConfigController;
import com.bravatix.vflibrary.video.VFSurfaceView;
import com.bravatix.vflibrary.video.VFVideo;
import com.bravatix.vflibrary.video.VFVideoListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receives lifecycle calls through OnLifecycleListener and player events through VFVideoListener;
 * view work triggered by the VF callbacks is posted to mHandler rather than done in the callback
 * itself.
 */
public class VideoViewController implements OnLifecycleListener, VFVideoListener {


    private Context mContext;                 //Activity
    private FlyControllerActivity mActivity;

    private View mrootView;
    /**
     * Overlay shown by switchCamera while the FPV stream is selected and hidden again when FPV is
     * turned off; it is found once in the constructor.
     */
    private final View meng;

    /**
     * State read by the shutter press in onVideoSwitchCamera: ONSTART starts recording, ONSTARTING
     * and END stop it, and CAMERA takes a still. ONSTARTING is set when the camera reports
     * recording, END by recodeing, and CAMERA when photo mode is chosen or reported.
     */
    public enum CameraStatus {
        ONSTART, ONSTARTING, END, CAMERA
    }
    /**
     * Starts as ONSTART, so a shutter press before any camera report asks the camera to start
     * recording. It is written both from UI-thread code and directly inside camera callbacks.
     */
    private CameraStatus status = CameraStatus.ONSTART;

    private static final String TAG = "cameraStatus";

    /**
     * Set just before CloseVideo by switchCamera and switchDecoder, so onVFVideoDidClose treats
     * the close as deliberate and reopens the stream.
     */
    private boolean mIsSwitchCamera = false;
    private boolean mIsSwitchDecoder = false;
    /**
     * Decides whether onVFVideoDidOpen retries after results 0 or -3. It starts true, is cleared
     * by the first successful open (result 1), and is set again when the player closes with code
     * -10.
     */
    private boolean mNeedReconnect = true;
    /**
     * Read from SPHelperUtils in onCreate before initVF, so the first player uses the saved
     * decoder; only switchDecoder flips it, and only while video is playing.
     */
    private boolean mUsesHwDecoder = false; // 硬解码标识

    private VFVideo mVFVideo;
    private VFSurfaceView mVfSurfaceView;
    private ToggleImageButton fpvBtn;             //第一人视角
    private VideoMenuView videoMenuView;          //视频编辑
    private CustomGestureView customGestureView;  //手势
    private CustomTimer customTimer; // 视频录制时间

    //上中下三个区域的图片，用来显示无人机距离障碍物的距离
    private ImageView topImg, middleImg, bottomImg;
    public TextView distanceTv;

    /**
     * bigvideo is a MATCH_PARENT set built once in the constructor. videoParams is the surface's
     * own set, which smallVideo shrinks in place.
     */
    private RelativeLayout.LayoutParams bigvideo, videoParams;// 全屏视频拉伸
    private RelativeLayout oblayout;

    private String ape;
    private String mVideoUrl = "";
    private int smallWidth, smallHeight;
    /**
     * Besides tracking the layout, this gates whether doSensor may make the obstacle layout
     * visible; smallVideo clears it and bigVideo sets it.
     */
    private boolean isVideoBig = true;                   //视频是否为全屏显示
    private boolean connTag = true;
    /**
     * Flipped on every mode-toggle press: true means the next press selects photo mode, false
     * means record mode. Camera mode notifications update the toggle widget and status but not
     * this flag.
     */
    private boolean switchMode = true;                   //默认拍照模式下的切换模式
    private boolean modelType;                           //current status of camera mode
    private OnChangeViewListener viewListener;

    private CameraManager cameraManager;                 //相机管理器
    /**
     * Built by takeScreenShot and onStartRecording, then read by the save methods when the VF
     * callbacks report success, so each holds only the most recent file.
     */
    private String picfileName, videofileName;
    private String id;
    private ValueAnimator scaleAnimator;
    private FloatEvaluator floatEvaluator = new FloatEvaluator();
    private TextView distv;                              //距离障碍物的距离值
    //保存文件的时拍照的时间
    private String picTime;
    // 是否正在录像
    private boolean recordStatus;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the controller; every
     * runnable posted through it, including the timeouts, runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * Posted for 5000 ms on each record or photo press. The camera's recording or capture-end
     * notification removes them; otherwise they show the failure toast and end the shutter
     * animation.
     */
    private CustomRunnble cameraRunnble, videoRunnble;
    /**
     * Re-enables fpvBtn 4000 ms after an FPV toggle, unless onVFVideoDidClose has already
     * re-enabled it and removed this runnable.
     */
    private FpvRunnable fpvRunnable;
    private AnimatorSet animationSet;    //拍照和录像模式下切换按钮的动画
    private AudioUtil audioUtil;    //拍照和录像声音
    private CameraLayout camera_parent; //  相机参数显示布局
    /**
     * Set by recodeing and consumed by the next successful open in onVFVideoDidOpen, which toggles
     * local recording once and clears the flag.
     */
    private boolean recordingTag = false;
    private VFConfigController configController;
    private PowerSDK mPowerSdk;
    /**
     * Last value passed to doSensor; bigVideo reads it to decide whether the obstacle layout
     * should reappear.
     */
    private float distance;
    private SPHelperUtils  spHelperUtils;
    /**
     * Only finds views and builds helpers; the player and the remaining views are set up in
     * onCreate. referenceWidth and referenceHeight give the small-window size used by smallVideo,
     * the tap check, the scale pivot and the gesture bounds.
     */
    public VideoViewController(Context maincontext, View view, FlyControllerActivity flyControllerActivity, int referenceWidth, int referenceHeight) {
        this.mActivity = flyControllerActivity;
        this.mContext = maincontext;
        this.mrootView = view;
        this.smallWidth = referenceWidth;
        this.smallHeight = referenceHeight;
        bigvideo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        oblayout = ViewFindUtils.find(mrootView, R.id.oblayout);
        meng = ViewFindUtils.find(mrootView, R.id.baisemeng);
        audioUtil = new AudioUtil(maincontext);
        // mActivity must already be assigned because aircraftType is read inside, and audioUtil
        // must already exist because the doSensor call inside returns early while audioUtil is
        // null.
        initOblayout();
        cameraManager = CameraManager.getInstance();
        // 照相停止的Runnble
        cameraRunnble = new CustomRunnble(R.string.player_shot_failed, 0, customListener);
        // 录像停止的Runnble
        videoRunnble = new CustomRunnble(R.string.player_record_failed, 1, customListener);
        // FPV SWICH 停止的Runnble
        fpvRunnable = new FpvRunnable(fpvListener);

        spHelperUtils = SPHelperUtils.getInstance(maincontext);
    }

    @SuppressLint("WrongConstant")
    private void initOblayout() {
        // Only aircraftType 1 gets the obstacle display. For other types topImg, distv and
        // camera_parent stay null, which the early return in doSensor and the camera_parent null
        // checks rely on.
        if (mActivity.aircraftType == 1) {
            oblayout.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) oblayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.END_OF);
            layoutParams.setMargins(0, smallHeight, 0, 0);
            oblayout.setLayoutParams(layoutParams);
            //避障距离提示的三个区域图片
            topImg = ViewFindUtils.find(mrootView, R.id.topImg);
            middleImg = ViewFindUtils.find(mrootView, R.id.middleImg);
            bottomImg = ViewFindUtils.find(mrootView, R.id.bottomImg);
            distv = ViewFindUtils.find(mrootView, R.id.obdistance);
            // With automatic avoidance off, doSensor(-1, true) falls through to its final else
            // branch: the layout is hidden and the audio is stopped and released before the
            // activity's showBiZhang is cleared.
            if (!SPHelperUtils.getInstance(mContext).getAutoBarrierState()){
                doSensor(-1,true);
                mActivity.showBiZhang = false;
            }
            // camera_parent is assigned only here, which is why the refreshLayout calls in
            // setCameraParamsListener sit behind the same aircraftType check.
            camera_parent = ViewFindUtils.find(mrootView, R.id.camera_layout);
        }

    }

    public void setListener(OnChangeViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Order matters here. Views come first, then the pivot and gesture bounds, then the menu
     * delegate and FPV listener, then the player. The open is delayed 500 ms, and the status
     * request 1000 ms after callBackCamera has registered the camera listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 视频编辑
        videoMenuView = ViewFindUtils.find(mrootView, R.id.video_meue);
        // 画面显示层
        mVfSurfaceView = ViewFindUtils.find(mrootView, R.id.videoview);
        // 第一人视角
        fpvBtn = ViewFindUtils.find(mrootView, R.id.switch_fpv);
        // 手势操作layout
        customGestureView = ViewFindUtils.find(mrootView, R.id.rocker_layout);
        customTimer = ViewFindUtils.find(mrootView, R.id.ct_record_time);

        // 视频画面参数
        videoParams = (RelativeLayout.LayoutParams) mVfSurfaceView.getLayoutParams();
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);

        // 设置缩放动画的轴心
        mVfSurfaceView.setPivotX(0);
        // 乘四，因为小窗口时view被缩放为0.25
        mVfSurfaceView.setPivotY(smallHeight * 4);

        //设置机型
        cameraManager.setAirTye(mActivity.aircraftType);
        //设置手势控件的机型
        customGestureView.setAirType(mActivity.aircraftType);
        // 注意！！！视频播放时被缩放了四倍，所以设置边界的时候要重新乘以四倍

        customGestureView.setScreenSize(smallHeight * 4, smallWidth * 4);

        //拍照动画
        animationSet = AnimationUtil.startScaleAndAlphaAnimation(videoMenuView.getVideoCameraStartAndEnd());

        initVideoMenu();
        setedListener();

        // The decoder flag is read before initVF so the new VFVideo is built for the saved
        // decoder. initVF catches any construction exception, in which case mVFVideo stays null.
        mUsesHwDecoder = spHelperUtils.getDecoderStatus();
        if (connTag)
            initVF();

        //设置记录是硬解码还是软解码
        videoMenuView.getToggleDecode().setChecked(spHelperUtils.getDecoderStatus());

        // Runs on the mHandler thread with whatever mVideoUrl holds at that moment, which is the
        // empty initial value unless switchCamera ran first. The outcome arrives in
        // onVFVideoDidOpen, which decides whether to retry.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVFVideo.OpenVideo(mVideoUrl, 2000, false);
            }
        }, 500);

        // Listeners are registered before the delayed status request, so notifications that follow
        // the request reach them.
        callBackCamera();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                /* 获取当前状态信息*/
                cameraManager.requestCameraCurrentStatus();
            }
        }, 1000);

        mPowerSdk = cameraManager.getPowerSDK();
    }

    // 设置网格观察框类型
    public void setGrideTpye(int grideTpye) {
        customGestureView.setGridType(grideTpye);
    }

    private void setedListener() {
        fpvBtn.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * 初始化VF视频SDK
     */
    private void initVF() {
        // Also called from onVFVideoDidClose on a decoder switch, where it replaces mVFVideo with
        // a new player on the same surface using the current mUsesHwDecoder; the listener and
        // lost-frame setting are reapplied to each new player.
        try {
            mVFVideo = new VFVideo(mVfSurfaceView, mUsesHwDecoder);
            mVFVideo.SetVideoListener(this);
            mVFVideo.SetCloseAfterLostFrame(60);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频编辑按钮的监听
     */
    private void initVideoMenu() {
        videoMenuView.setDelegate(new VideoMenuView.VideoMenuDelegate() {

            @Override
            public void onToggleDecodeOpenAndClose() {
                super.onToggleDecodeOpenAndClose();
                switchDecoder();
            }

            @Override
            public void onToggleButtonOpenAndClose() {
                super.onToggleButtonOpenAndClose();
                // switchMode starts true, so the first press selects photo mode and sets CAMERA,
                // and the second selects record mode and sets ONSTART.
                if (switchMode) {
                    cameraMode();
                    status = CameraStatus.CAMERA;
                } else {
                    recodeMode();
                    status = CameraStatus.ONSTART;
                }
                switchMode = !switchMode;
            }

            @Override
            public void onVideoSwitchCamera() {
                super.onVideoSwitchCamera();
                modelType = true;

                // In ONSTART a press starts the animation, asks the camera to record and arms
                // videoRunnble; onCameraRecRecing removes it and starts local recording. CAMERA
                // works the same way with stillCapture and cameraRunnble, which
                // onCameraStillCaptureEnd removes.
                switch (status) {
                    case ONSTART:
                        if (!animationSet.isRunning()) {
                            animationSet.start();
                        }
                        cameraManager.getPowerSDK().recStart();
                        mHandler.postDelayed(videoRunnble, 5000);
                        break;
                    case ONSTARTING:
                    // Stopping arms no timeout; the controls are reset when the camera reports
                    // onCameraRecStopEnd.
                    case END:
                        if (animationSet.isRunning()) {
                            animationSet.end();
                        }
                        cameraManager.getPowerSDK().recStop();
                        break;
                    case CAMERA:
                        if (!animationSet.isRunning()) {
                            animationSet.start();
                        }
                        cameraManager.getPowerSDK().stillCapture();
                        mHandler.postDelayed(cameraRunnble, 5000);
                        break;
                }
            }

            @Override
            public void onOpenMedia() {
                super.onOpenMedia();
                if (animationSet.isRunning()) {
                    animationSet.end();
                }
                // recordStatus is true between the camera's recording notification and its
                // stop-end notification, so the media screen cannot be opened during that span.
                if (recordStatus) {
                    ToastUtil.shortToast(mContext, R.string.open_media);
                } else {
                    mActivity.startActivity(MediaActivity.class);
                }
            }

            @Override
            public void onOpenSetting() {
                super.onOpenSetting();
                // aircraftType 0 opens the first settings screen, and every other type opens the
                // second.
                if (mActivity.aircraftType == 0)
                    mActivity.startActivity(CameraEggSettingActivity.class);
                else
                    mActivity.startActivity(CameraEyeSettingActivity.class);


            }
        });
    }

    /**
     * 切换模式
     */
    private void cameraMode() {
        // 拍照模式
        cameraManager.getPowerSDK().stillCaptureMode();
        // Besides telling the camera to switch, this only changes the shutter image; status is set
        // by the caller or by the later mode notification.
        videoMenuView.getVideoCameraStartAndEnd().setBackgroundResource(R.mipmap.camera_shot);
    }

    /**
     * 录像模式
     */
    private void recodeMode() {
        cameraManager.getPowerSDK().recMode();
        videoMenuView.getVideoCameraStartAndEnd().setBackgroundResource(R.mipmap.video_start);
    }

    /**
     * 录像中的处理
     */
    private void recodeing() {
        // 录像中标识
        recordingTag = true;
        // Called when PV_CAM_STAT reads 3. END makes the next shutter press stop recording, and
        // the mode and decode toggles stay disabled until a stop-end or start-error notification.
        status = CameraStatus.END;
        // 录像中禁用模式切换和解码切换
        videoMenuView.getToggleButton().setEnabled(false);
        videoMenuView.getToggleDecode().setEnabled(false);
        onStartRecording();
        videoMenuView.getVideoCameraStartAndEnd().setBackgroundResource(R.mipmap.video_stop);

    }

    /**
     * 拍照
     */
    private void takeScreenShot() {
        // The still is grabbed from the live stream by the player. Its name is
        // GlobalConfig.cameraFileName, then the capture time to the second, then .jpg, so two
        // captures in the same second get the same name; picTime keeps only the day for the
        // database record.
        long startTime = System.currentTimeMillis(); ///  拍照时间
        picTime = paserTimeToYM(startTime);
        String date = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date(startTime));
        picfileName = GlobalConfig.cameraFileName + date + ".jpg";

        // The result arrives in onVFVideoDidTakeScreenShot, which stores the record only on result
        // 1.
        mVFVideo.TakeScreenShot(picfileName);
    }

    /**
     * 录像
     */
    private void onStartRecording() {

        // Toggles the local recorder: called while recording it stops, otherwise it starts a new
        // .mp4 named in the same way as screenshots. onCameraRecRecing and recodeing call it, and
        // onVFVideoDidOpen calls it once more while recordingTag is set.
        if (mVFVideo.IsRecording()) {
            mVFVideo.StopRecord();
        } else {
            long start = System.currentTimeMillis(); //  录像时间
            picTime = paserTimeToYM(start);  // 保存文件的时候录像的时间
            String date = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date(start));

            videofileName = GlobalConfig.videoFileName + date + ".mp4";
            // Success or failure comes back through onVFVideoDidStartRecord, and the save happens
            // in onVFVideoDidStopRecord.
            mVFVideo.StartRecord(videofileName);
        }
    }

    /**
     * Keeps only the calendar day in the default time zone. A new formatter per call means no
     * SimpleDateFormat instance is shared between the threads that call it.
     */
    public static String paserTimeToYM(long currentTimeMillis) {
        String YM = "yyyy-MM-dd";
        SimpleDateFormat sdf2 = new SimpleDateFormat(YM);
        return sdf2.format(new Date(currentTimeMillis));
    }

    private void callBackCamera() {

        // The same two listener instances are removed in onDestroy.
        cameraManager.addSetCameraParamsListener(setCameraParamsListener);
        cameraManager.addGetCameraNotifyListener(getCameraNotifyListener);
    }

    @SuppressLint("WrongConstant")
    public void setVisable(boolean swtichCameraState) {
        // INVISIBLE hides the surface but keeps its place in the layout, unlike GONE.
        if (swtichCameraState) {
            mVfSurfaceView.setVisibility(View.VISIBLE);
        } else {
            mVfSurfaceView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 视频界面最小化
     */
    @SuppressLint("WrongConstant")
    public void smallVideo() {
        // Only the layout size changes here; the surface's scale stays as it is. The gesture view
        // is set to GONE so it takes no touches while the video is small.
        isVideoBig = false;
        videoParams.height = smallHeight;
        videoParams.width = smallWidth;
        mVfSurfaceView.setLayoutParams(videoParams);
        videoMenuView.setVisibility(View.INVISIBLE);
        // Moves the surface to the end of its parent's child order so it draws above its siblings
        // in the small window.
        mVfSurfaceView.bringToFront();

        if (mActivity.aircraftType == 1) {
            oblayout.setVisibility(View.INVISIBLE);
            if (camera_parent!=null){
                camera_parent.setVisibility(View.INVISIBLE);
            }
        }
        customGestureView.setVisibility(View.GONE);
    }

    /**
     * 视频界面还原
     */
    @SuppressLint("WrongConstant")
    public void bigVideo() {
        // Restores the MATCH_PARENT size, then animates the scale back up from the small-window
        // factor.
        mVfSurfaceView.setLayoutParams(bigvideo);
        videoMenuView.setVisibility(View.VISIBLE);
        // 动画还原
        scaleAnimator = ValueAnimator.ofFloat(0, 1);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Both axes go linearly from 0.25 to 1 over 400 ms; at fraction 0.5 each is 0.25 +
                // 0.5 × 0.75 = 0.625.
                float scaleX = floatEvaluator.evaluate(valueAnimator.getAnimatedFraction(), 0.25, 1);
                float scaleY = floatEvaluator.evaluate(valueAnimator.getAnimatedFraction(), 0.25, 1);

                mVfSurfaceView.setScaleX(scaleX);
                mVfSurfaceView.setScaleY(scaleY);

            }
        });
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setDuration(400);
        scaleAnimator.start();
        PVSdk sdk = PVSdk.instance();
        // This check controls only the next line; the obstacle-layout condition below runs
        // whatever camera_parent holds.
        if (camera_parent!=null&&camera_parent.getOsdState())
        camera_parent.setVisibility(View.VISIBLE);
            // The layout reappears only for aircraftType 1, a distance strictly between 0.1 and 8,
            // and a connected drone. The 650 ms delay outlasts the 400 ms scale animation, so it
            // appears after the video reaches full size.
            if (mActivity.aircraftType == 1 && distance > 0.1F && distance < 8.0F && sdk.isDroneConnectStatus())
                oblayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        oblayout.setVisibility(View.VISIBLE);

                    }
                },650);

        isVideoBig = true;
        customGestureView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens on a new thread and is used by the retries in onVFVideoDidOpen; each result comes back
     * to that callback, so retries continue until an open succeeds or a 0/-3 result meets a
     * cleared mNeedReconnect.
     */
    private void openVideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mVFVideo.OpenVideo(mVideoUrl, 2000, false);
            }
        }).start();
    }

    /**
     * The click listener only acts while the surface has the small height; see clickListener.
     */
    @Override
    public void onStart() {
        //点击小窗口的图传界面后，把图传界面全屏显示
        mVfSurfaceView.setOnClickListener(clickListener);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        // 小窗口时隐藏避障布局

        if (!isVideoBig) {
            oblayout.setVisibility(View.INVISIBLE);
        }

        // Play and GLResume run only when the player is not already playing, and pair with the
        // Pause and GLPause in onStop.
        if (!mVFVideo.IsPlaying()) {
            mVFVideo.Play();
            mVFVideo.GLResume();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStop() {

        mVFVideo.Pause();
        mVFVideo.GLPause();
    }

    @Override
    public void onDestroy() {
        // Closes the player before clearing its listener, then removes the camera listeners added
        // in callBackCamera using the same instances.
        audioUtil.stopPlay();
        audioUtil.release();
        if (mVFVideo != null) {
            mVFVideo.CloseVideo();
            mVFVideo.SetVideoListener(null);
        }
        cameraManager.removeSetCameraParamsListener(setCameraParamsListener);
        cameraManager.removeGetCameraNotifyListener(getCameraNotifyListener);
    }


    /**
     * Each change of the FPV toggle arms fpvRunnable for 4000 ms and then runs switchCamera, which
     * disables the button. onVFVideoDidClose normally re-enables it sooner and cancels the
     * runnable.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        // 第一人视角功能
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 超时后恢复按钮可用
            mHandler.postDelayed(fpvRunnable, 4000);
            switchCamera();
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The surface has exactly smallHeight only after smallVideo, so a tap restores the
            // full view only from the small window; setListener must have supplied viewListener by
            // then.
            if (mVfSurfaceView.getHeight() == smallHeight) {
                viewListener.onChange(false);
            }

        }
    };

    public interface CustomListener {
        void doRun(int tip, int type);
    }

    /**
     * Runs when a photo or record timeout fires. Type 1 (record) also stops a running local
     * recording; both types show the tip string and end the shutter animation.
     */
    private CustomListener customListener = new CustomListener() {
        @Override
        public void doRun(int tip, int type) {
            if (type == 1 && mVFVideo != null && mVFVideo.IsRecording()) {
                mVFVideo.StopRecord();
            }

            ToastUtil.shortToast(mContext, tip);

            if (animationSet.isRunning()) {
                animationSet.end();
            }
        }
    };

    /**
     * Carries the toast string id and a type, 0 for photo or 1 for record, as set in the
     * constructor; run does nothing if the listener is null.
     */
    private static class CustomRunnble implements Runnable {

        private int tip;
        private int type;
        private CustomListener listener;

        public CustomRunnble(int tip, int type, CustomListener listener) {
            this.tip = tip;
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.doRun(tip, type);
            }
        }
    }

    private interface FpvListener {

        void doRun();
    }

    /**
     * Same pattern as CustomRunnble, but with no arguments; it is used only for the FPV re-enable
     * timeout.
     */
    private static class FpvRunnable implements Runnable {

        private FpvListener listener;

        public FpvRunnable(FpvListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.doRun();
            }
        }
    }

    private FpvListener fpvListener = new FpvListener() {

        @Override
        public void doRun() {

            fpvBtn.setEnabled(true);
        }
    };

    /**
     * Turns camera notifications into status changes and local player actions. View changes go
     * through runOnUiThread, while status, recordStatus and modelType are in some cases written
     * directly on the calling thread.
     */
    CameraBase.GetCameraNotifyListener getCameraNotifyListener = new CameraBase.GetCameraNotifyListener() {
        @Override
        public void onCameraGetListener(CameraType type) {
            switch (type) {

                case onCameraRecMode:
                    /* 现在是录像模式 */
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // While status is ONSTARTING, a record-mode notice leaves the shutter
                            // image and status untouched, so an active recording is not reset to
                            // ONSTART.
                            videoMenuView.getToggleButton().setChecked(false);
                            // 录像中 则忽略进入视频模式通知
                            if (status != CameraStatus.ONSTARTING) {
                                videoMenuView.getVideoCameraStartAndEnd().setBackgroundResource(R.mipmap.video_start);
                                status = CameraStatus.ONSTART;
                            }
                        }
                    });

                    break;

                // onCameraStillCaptureMode：现在是拍照模式
                case onCameraStillCaptureMode:
                    // 拍照
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoMenuView.getToggleButton().setChecked(true);
                            videoMenuView.getVideoCameraStartAndEnd().setBackgroundResource(R.mipmap.camera_shot);
                            status = CameraStatus.CAMERA;
                        }
                    });
                    // Here status is set inside runOnUiThread, like the record-mode case.

                    break;

                // 录像参数
                case onCameraRecStartError:
                    // Returns to the idle record state, stops a local recording if one had
                    // started, and re-enables the mode and decode toggles.
                    modelType = false;
                    status = CameraStatus.ONSTART;
                    if (mVFVideo.IsRecording()) {
                        mVFVideo.StopRecord();
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoMenuView.getToggleButton().setEnabled(true);
                            videoMenuView.getToggleDecode().setEnabled(true);
                        }
                    });
                    break;
                case onCameraRecStopEnd:

                    // Ends the recording cycle. Stopping the local recorder leads to
                    // onVFVideoDidStopRecord saving the file; status returns to ONSTART, and the
                    // controls disabled in onCameraRecRecing are re-enabled.
                    recordStatus = false;

                    if (mVFVideo != null) {
                        mVFVideo.StopRecord();
                    }
                    modelType = false;
                    status = CameraStatus.ONSTART;

                    audioUtil.play(3);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoMenuView.getToggleButton().setEnabled(true);
                            videoMenuView.getToggleDecode().setEnabled(true);

                            videoMenuView.getVideoCameraStartAndEnd().setBackgroundResource(R.mipmap.video_start);
                            fpvBtn.setEnabled(true);
                        }
                    });
                    break;
                case onCameraRecRecing:
                    // 录像成功启动
                    recordStatus = true;
                    // The 5000 ms timeout is cancelled before it can fire, and onStartRecording
                    // turns local recording on. Mode, decode and FPV controls stay disabled until
                    // onCameraRecStopEnd.
                    mHandler.removeCallbacks(videoRunnble);
                    onStartRecording();
                    modelType = false;     //现在不是切换录像或拍照中的任何一种状态
                    audioUtil.play(2);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            status = CameraStatus.ONSTARTING;
                            videoMenuView.getVideoCameraStartAndEnd().setBackgroundResource(R.mipmap.video_stop);
                            videoMenuView.getToggleButton().setEnabled(false);
                            videoMenuView.getToggleDecode().setEnabled(false);
                            fpvBtn.setEnabled(false);
                            if (animationSet.isRunning()) {
                                animationSet.end();
                            }
                        }
                    });

                    break;

                // ## STILL CAPTURE ##//
                case onCameraStillCaptureEnd:

                    // Cancels cameraRunnble first, then grabs the frame with takeScreenShot; the
                    // database save happens later in onVFVideoDidTakeScreenShot.
                    mHandler.removeCallbacks(cameraRunnble);

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoMenuView.onStartCameraAnim();
                            if (animationSet.isRunning()) {
                                animationSet.end();
                            }
                        }
                    });

                    takeScreenShot();
                    modelType = false;
                    // 拍照播放音效
                    audioUtil.play(1);
                    break;
                case onCameraStillCaptureError:

                    // A capture error only clears modelType; cameraRunnble stays posted and later
                    // shows the failure toast.
                    modelType = false;

                    break;

                case onCameraResetToCameraFactorySuccess:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortToast(mContext, R.string.restore_factory_success);
                        }
                    });
                    break;
                case onCameraResetToCameraFactoryFailed:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortToast(mContext, R.string.restore_factory_fail);
                        }
                    });
                    break;

                case onCameraFormatSDSuccess:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortToast(mContext, R.string.fomate_success);
                        }
                    });
                    break;
                case onCameraFormatSDFailed:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortToast(mContext, R.string.fomate_fail);
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    };

    CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {
        @Override
        public void onSetParamListener(CameraType type, String value) {
            // Every parameter callback turns audio looping off and stores the parameter name in id
            // before dispatching on the type.
            audioUtil.setLoop(0);
            id = value;
            switch (type) {
                case onCameraParamSetSuccess:
                    /* 参数设置成功 */
                    if (mActivity.aircraftType == 1)
                        camera_parent.refreshLayout(id);
                    break;
                case onCameraParamGetSuccess:
                    /*参数读取成功*/
                    if (mActivity.aircraftType == 1)
                        camera_parent.refreshLayout(id);

                    // 读取该参数的值
                    float result = cameraManager.getPowerSDK().getParameter(value);

                    // floatToRawIntBits returns the float's bit pattern, not its rounded value, so
                    // the cases below compare bit patterns. Case 1 matches the tiny float whose
                    // bits are 1, not 1.0f.
                    int powerResult = Float.floatToRawIntBits(result);
                    if (value.equals("PV_CAM_STAT")) {
                        // Only 1 and 3 have an effect: 1 checks the mode toggle and switches the
                        // camera and shutter image to photo mode, and 3 enters the recording state
                        // through recodeing.
                        switch (powerResult) {
                            default:
                                break;
                            case 1:
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        videoMenuView.getToggleButton().setChecked(true);
                                        cameraMode();
                                    }
                                });
                                break;
                            case 3:
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        recodeing();
                                    }
                                });
                                break;
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onVFVideoWillOpen() {
    }

    @Override
    public void onVFVideoDidOpen(int result) {
        // Results 0 and -3 retry only while mNeedReconnect is set; for example, once result 1 has
        // cleared it, a later 0 does not reopen until a -10 close sets it again.
        switch (result) {
            case -3:
            case 0:
                if (mNeedReconnect) {
                    openVideo();
                }
                break;

            case 1:
                mNeedReconnect = false;

                // Consumes the flag set by recodeing, toggling local recording once on this
                // successful open.
                if (recordingTag) {
                    onStartRecording();
                    recordingTag = false;
                }
                break;
            // Any other result always retries, whatever mNeedReconnect holds.
            default:
                openVideo();
                break;
        }
    }

    @Override
    public void onVFVideoWillClose() {
    }

    /**
     * Reopens only after a deliberate close from switchCamera or switchDecoder, or after code -10.
     * Any other close leaves the player closed.
     */
    @Override
    public void onVFVideoDidClose(int code) {
        // -10 时需要重新连接视频
        if (mIsSwitchCamera || mIsSwitchDecoder || code == -10) {
            if (code == -10) {
                mNeedReconnect = true;
            }

            // The rebuild and reopen run on a new thread; the fpvBtn update is posted to mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A decoder switch needs a new player, so the old one is paused, initVF builds
                    // a new one with the flipped mUsesHwDecoder, and play resumes before the
                    // reopen below.
                    if (mIsSwitchDecoder) {
                        mVFVideo.Pause();
                        mVFVideo.GLPause();
                        initVF();
                        mVFVideo.Play();
                        mVFVideo.GLResume();
                    }

                    // The FPV button is re-enabled and its timeout cancelled only if the player is
                    // already playing; otherwise mIsSwitchCamera stays set, so a later close also
                    // reopens.
                    if (mIsSwitchCamera && mVFVideo.IsPlaying()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                fpvBtn.setEnabled(true);
                            }
                        });
                        mIsSwitchCamera = false;
                        mHandler.removeCallbacks(fpvRunnable);
                    }
                    mIsSwitchDecoder = false;
                    // Reopens with mVideoUrl, which switchCamera may have just changed; the
                    // outcome comes back through onVFVideoDidOpen.
                    mVFVideo.OpenVideo(mVideoUrl, 2000, false);
                }
            }).start();
        }
    }

    @Override
    public void onVFVideoDidDrawFrame(int width) {
    }

    @Override
    public void onVFVideoWillDrawFrame() {
    }

    @Override
    public void onVFVideoWillStartRecord() {
    }

    @Override
    public void onVFVideoDidStartRecord(int result) {
        // Result 0 only shows a toast, and 1 also shows and starts the on-screen timer; other
        // results do nothing.
        switch (result) {
            case 0:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.shortToast(mContext, mContext.getString(R.string.player_record_failed));
                    }
                });

                break;

            case 1:
                mHandler.post(new Runnable() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void run() {
                        ToastUtil.shortToast(mContext, mContext.getString(R.string.player_record_start));
                        // SDK回调开始录像，开启计时器
                        customTimer.setVisibility(View.VISIBLE);
                        customTimer.mStartTimer();
                    }
                });

                break;
        }
    }

    @Override
    public void onVFVideoWillStopRecord() {
    }

    @Override
    public void onVFVideoDidStopRecord(final int result) {

        mHandler.post(new Runnable() {
            @Override
            @SuppressLint("WrongConstant")
            public void run() {
                // Only result 1 stops and hides the timer and saves the record; any other result
                // leaves the timer running and saves nothing.
                if (result == 1) {

                    ToastUtil.shortToast(mContext, mContext.getString(R.string.player_record_saved));
                    if (customTimer != null) {
                        customTimer.mStopTimer();
                        customTimer.setVisibility(View.GONE);
                    }
                    saveRecore();
                }
            }
        });
    }

    @Override
    public void onVFVideoWillTakeScreenShot() {
    }

    /**
     * Tag 0 marks a picture record, while saveRecore uses 1 for video. Creation and modification
     * time are both the day string in picTime.
     */
    private void saveTakeScreenShot() {
        scanFile(mContext, new File(picfileName));
        MedioModel model = new MedioModel();
        model.setImagePath(picfileName);
        model.setCretaTime(picTime);
        model.setModifyTime(picTime);
        model.setTag(0);
        DbHelper.getInstance().save(model);
    }

    private void saveRecore() {
        // Uses videofileName from the last onStartRecording that started a recording, and picTime,
        // which the latest photo or recording start may have overwritten.
        scanFile(mContext, new File(videofileName));
        MedioModel model = new MedioModel();
        model.setModifyTime(picTime);
        model.setCretaTime(picTime);
        model.setVideoPath(videofileName);
        model.setTag(1);
        DbHelper.getInstance().save(model);

    }

    private void scanFile(Context context, File file) {
        // Broadcasts a media-scanner request for the file so it can be indexed by the system media
        // store.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanIntent);
    }

    @Override
    public void onVFVideoDidTakeScreenShot(final int result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // On result 1 the file named by picfileName is scanned and stored; any other
                // result only shows the failure toast.
                if (result == 1) {
                    ToastUtil.shortToast(mContext, mContext.getString(R.string.player_shot_saved));
                    saveTakeScreenShot();

                } else {

                    ToastUtil.shortToast(mContext, mContext.getString(R.string.player_shot_failed));

                }
            }
        });
    }

    /**
     * 硬解码、软解码切换，硬解时禁用第一人视角，记录当前状态
     */
    public void switchDecoder() {
        // Switching to the hardware decoder is refused while FPV is checked, and the decode
        // toggle is unchecked again.
        if (!mUsesHwDecoder && fpvBtn.isChecked()) { // 硬解
            ToastUtil.longToast(mContext, mContext.getResources().getString(R.string.please_close_fpv_text));
            videoMenuView.getToggleDecode().setChecked(false);
            return;
        }

        // 只有正在播放时才切换解码器
        if (mVFVideo != null && (mVFVideo.IsPlaying())) {
            // switch decoder
            mUsesHwDecoder = !mUsesHwDecoder;
            if (mUsesHwDecoder) {
                ToastUtil.longToast(mContext, mContext.getResources().getString(R.string.decode_hardware_text));
            } else {
                ToastUtil.longToast(mContext, mContext.getResources().getString(R.string.decode_software_text));
            }
            // Tells onVFVideoDidClose to rebuild the player for the new decoder before reopening.
            // If the video was not playing, mUsesHwDecoder is unchanged and that value is what
            // gets saved below.
            mIsSwitchDecoder = true;
            mVFVideo.CloseVideo(); // 软解与硬解只能重启Video。
        }
        // 保存状态
        spHelperUtils.saveDecoderState(mUsesHwDecoder);
    }

    /**
     * 切换摄像头视角
     */
    @SuppressLint("WrongConstant")
    public void switchCamera() {
        // 硬解时需先切换到软解，再切FPV
        if (mUsesHwDecoder) {
            // The FPV stream needs the software decoder; with the hardware decoder the toggle is
            // unchecked and nothing else changes.
            fpvBtn.setChecked(false);
            ToastUtil.longToast(mContext, mContext.getResources().getString(R.string.please_switch_decode_software_text));
            return;
        }

        // Stays disabled until onVFVideoDidClose sees the reopened video playing, or until
        // fpvRunnable fires after 4000 ms.
        fpvBtn.setEnabled(false);

        // 切换URL，第一人视角
        if (mVideoUrl != null && mVideoUrl.equals("udp://0.0.0.0:60430?///pkt_size=655360")) {
            // mVideoUrl alternates between the empty string and this UDP literal. If it already
            // equals the literal, FPV is on, so this press turns it off, restores menu clicks and
            // gestures, and hides meng.
            mVideoUrl = "";
            //恢复可点击
            videoMenuView.setCanClicked(true);
            meng.setVisibility(View.GONE);
            customGestureView.setCanTouch(true);
            customGestureView.setFocusable(true);
        } else {
            mVideoUrl = "udp://0.0.0.0:60430?///pkt_size=655360";
            //禁止点击
            videoMenuView.setCanClicked(false);
            customGestureView.setCanTouch(false);
            customGestureView.setFocusable(false);
            meng.setVisibility(View.VISIBLE);
        }
        // The close triggers onVFVideoDidClose, which reopens with the new mVideoUrl because
        // mIsSwitchCamera is set.
        mIsSwitchCamera = true;
        mVFVideo.CloseVideo();
    }

    /**
     * Obstacle avoidance sensor
     */
    @SuppressLint("WrongConstant")
    public void doSensor(float distance, boolean showObviate) {
        //传感器回调的距离
        this.distance = distance;

        // distance is stored before this check, so bigVideo still sees sensor values when the
        // obstacle views were never found.
        if (distv == null || audioUtil == null || topImg == null)     //避障控件未初始化时不处理
            return;
        //当前的距离显示在ui界面中
        distv.setText(VideoViewController.this.distance + "M");
        //更换背景图片
        if (VideoViewController.this.distance > 8.0F) {                    //距离大于8米时，隐藏避障布局
            // Bands are tested top-down with overlapping bounds, so the first match wins: 8.0
            // falls in the green band, 5.5 in the top-yellow band, 5.0 in the all-yellow band and
            // 4.0 in the all-red band. Above 8 the layout is hidden even in full view.
            audioUtil.stopPlay();
            audioUtil.release();
            oblayout.setVisibility(View.INVISIBLE);
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout1));
            if (showObviate) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_green);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_green);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_green);
            }
        } else if (VideoViewController.this.distance < 8.01F && VideoViewController.this.distance > 5.67F) {         //全部显示绿色图标
            if (isVideoBig)
                oblayout.setVisibility(View.VISIBLE);
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout1));

            audioUtil.stopPlay();
            if (showObviate) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_green);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_green);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_green);
            }
        } else if (VideoViewController.this.distance < 5.68F && VideoViewController.this.distance > 5.34F) {        //上方显示黄色图标
            if (isVideoBig)
                oblayout.setVisibility(View.VISIBLE);
            // This band sets the three images even when showObviate is false; the other bands
            // change them only when it is true.
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout2));
            audioUtil.stopPlay();
            topImg.setBackgroundResource(R.mipmap.obstacle_top_yellow);
            middleImg.setBackgroundResource(R.mipmap.obstacle_middle_green);
            bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_green);
        } else if (VideoViewController.this.distance < 5.35F && VideoViewController.this.distance > 5.0F) {       //上方和中间显示黄色图标
            if (isVideoBig)

                oblayout.setVisibility(View.VISIBLE);

            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout2));

            audioUtil.stopPlay();
            if (showObviate) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_yellow);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_yellow);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_green);
            }
        } else if (VideoViewController.this.distance < 5.01F && VideoViewController.this.distance > 4.67F) {       //全部显示黄色图标
            if (isVideoBig)

                oblayout.setVisibility(View.VISIBLE);
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout2));
            audioUtil.stopPlay();
            if (showObviate) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_yellow);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_yellow);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_yellow);
            }
        } else if (VideoViewController.this.distance < 4.68F && VideoViewController.this.distance > 4.34F) {   //上方显示红色图标
            if (isVideoBig)
                oblayout.setVisibility(View.VISIBLE);
            audioUtil.stopPlay();

            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout2));
            if (showObviate) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_red);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_yellow);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_yellow);
            }

        } else if (VideoViewController.this.distance < 4.35F && VideoViewController.this.distance > 4.0F) {       //上方和中间显示红色图标
            if (isVideoBig)
                oblayout.setVisibility(View.VISIBLE);
            audioUtil.stopPlay();
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout3));
            if (showObviate) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_red);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_red);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_yellow);
            }
        } else if (VideoViewController.this.distance < 4.01F && VideoViewController.this.distance >= 0.1F) {       //全部显示红色图标并播放警报音
            // Only this band starts audio; the others stop it, and the outermost branches also
            // release it.
            if (isVideoBig)

                oblayout.setVisibility(View.VISIBLE);
            distv.setTextColor(mActivity.getResources().getColor(R.color.obslayout3));
            audioUtil.play(4);
            if (showObviate) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_red);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_red);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_red);
            }

        } else {
            // Reached for distances below 0.1, including the -1 passed by initOblayout, and for
            // NaN, since every comparison above fails for it.
            audioUtil.stopPlay();
            audioUtil.release();
            oblayout.setVisibility(View.INVISIBLE);

        }

    }

}
