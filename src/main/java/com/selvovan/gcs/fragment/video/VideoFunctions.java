/*
 * Drives the video screen's photo and recording controls. It switches between small and large
 * video layouts, slides the right-hand menu in and out, and sends shot, record and mode commands
 * to the drone camera through MavLinkCamera. Each shot or record request starts an AnimatorSet and
 * posts a five-second timeout runnable on mHandler. When the camera answers, takeOnePic or
 * takeOneVideo cancels that runnable, ends the animation and captures locally through VFVideo. The
 * names picfileName and videofileName and the date picTime are shared with the VFVideo callbacks,
 * which request a media scan and save a FileInfo record once a capture succeeds.
 */
package com.selvovan.gcs.fragment.video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.SecondActivity;
import com.selvovan.gcs.fragment.mediaSetting.CMD;
import com.selvovan.gcs.mavlink.MavLinkCamera;
import com.selvovan.gcs.model.FileInfo;
import com.selvovan.gcs.tools.AudioUtil;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.tools.DialogUtils;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.SDsizeTools;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.CustomTimer;
import com.selvovan.gcs.view.MySurfaceView;
import com.bravatix.vflibrary.video.VFVideo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoFunctions {
    private static final String TAG = "VideoFunctions";

    private Context context;
    /**
     * Set when a user press has already played the shutter sound and taken the local screenshot.
     * takeOnePic reads it so the camera's answer does not trigger a second capture.
     */
    private boolean isPeopleCamera = false;
    private boolean timerIsRun = false;
    private VideoRunnable videoRunnable;
    private CameraRunnable cameraRunnable;
    private String picfileName;
    private String videofileName;
    private String picTime;
    private AudioUtil audioUtil;
    //当前飞机是否在录像 保证相机发送的指令获取不到相机返回的情况
    private boolean isVideo;
    /**
     * Runs the timeout runnables. removeCallbacks cancels a pending timeout once the camera
     * answers.
     */
    private Handler mHandler;
    /**
     * Stays null until takeOneVideo first starts a recording, which is why the stop paths check it
     * before hiding the timer.
     */
    private CustomTimer videoTimeTV;

    public VideoFunctions(Context context) {
        this.context = context;
        audioUtil = new AudioUtil(context);
        mHandler = new Handler();
    }

    /**
     * 视频小窗管理
     */
    public void openOrCloseSmallVideoWindow(boolean isChecked, View leftLayout, View videoShiftIv) {
        // When checked, the left layout is hidden and the shift icon is swapped. When unchecked,
        // both are restored.
        if (isChecked) {
            leftLayout.setVisibility(View.GONE);
            videoShiftIv.setBackgroundResource(R.drawable.shrink_enlarge);
        } else {
            leftLayout.setVisibility(View.VISIBLE);
            videoShiftIv.setBackgroundResource(R.drawable.shrink);
        }

    }

    /**
     * 当前界面是小界面
     */
    public void updataVideoSmallViews(View videoShiftIv, MySurfaceView mGimbalControl, View right_video_relativelayout, View rollTrimPopupLayout) {
        videoShiftIv.setVisibility(View.VISIBLE);
        mGimbalControl.setVisibility(View.GONE);
        rollTrimPopupLayout.setVisibility(View.GONE);
        right_video_relativelayout.setVisibility(View.GONE);
    }

    /**
     * 当前界面是大界面
     */
    public void updataVideoBigViews(View videoShiftIv, MySurfaceView mGimbalControl, SecondActivity activity, View right_video_relativelayout, View rollTrimPopupLayout) {
        videoShiftIv.setVisibility(View.GONE);
        mGimbalControl.setVisibility(View.VISIBLE);
        rollTrimPopupLayout.setVisibility(View.VISIBLE);
        // The right menu is shown again only if the activity recorded it as open, so enlarging
        // does not reveal a menu the user had hidden.
        if (activity.isVideoRightMenuShow)
            right_video_relativelayout.setVisibility(View.VISIBLE);
    }

    /**
     * 右侧视频按钮
     */
    public void showRightVideoMenu(final RelativeLayout right_video_relativelayout, final CircleProgress right_video_start_stop_btn) {
        // The menu slides in from one of its own widths to the right over 300 ms. The start/stop
        // button stays invisible until the slide ends, then fades from 0.2 to full alpha over 400
        // ms.
        right_video_relativelayout.setVisibility(View.VISIBLE);
        right_video_start_stop_btn.setVisibility(View.INVISIBLE);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(right_video_start_stop_btn, "alpha", 0.2F, 1F);
        animator.setDuration(400);
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, +1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        ta.setDuration(300);//设置动画的过渡时间
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animator.start();
                right_video_start_stop_btn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        right_video_relativelayout.setAnimation(ta);//把动画效果绑定到布局上
        right_video_relativelayout.startAnimation(ta);//开始动画
    }

    public void hideRightVideoMenu(final RelativeLayout right_video_relativelayout) {
        // Mirrors the show animation by sliding one width to the right. The layout is set to GONE
        // only after the animation ends, so it stays visible while it moves.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                +1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        ta.setDuration(300);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                right_video_relativelayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        right_video_relativelayout.setAnimation(ta);//把动画效果绑定到布局上
        right_video_relativelayout.startAnimation(ta);//开始动画
    }

    /**
     * 云台水平微调
     */
    public void showGimbalRollTrim(LinearLayout rollTrimPopupLayout) {
        rollTrimPopupLayout.setVisibility(View.VISIBLE);
    }

    public void hideGimbalRollTrim(LinearLayout rollTrimPopupLayout) {
        rollTrimPopupLayout.setVisibility(View.GONE);
    }

    /**
     * Last recording state passed in by the caller. True means a recording is running.
     */
    private boolean isTakeVideoStart;

    /**
     * The toggle's checked state selects the action: checked sends a photo request, unchecked
     * sends a start or stop recording request.
     */
    public void takePictureOrVCRFunction(String location, VFVideo vfVideo, SecondActivity activity, ToggleButton right_video_shot_tb, boolean isTakeVideoStart, VideoViewDefinition viewHolder, AnimatorSet set) {
        this.isTakeVideoStart = isTakeVideoStart;
        if (right_video_shot_tb.isChecked()) {
            //拍照
            mHandler.removeCallbacks(cameraRunnable);
            // Any earlier pending photo timeout is removed before the new one is posted, so one
            // request can produce at most one error toast. If the camera stays silent for 5000 ms,
            // the runnable shows the error and ends the animation.
            cameraRunnable = new CameraRunnable(set);
            mHandler.postDelayed(cameraRunnable, 5000);
            // A second press while the animation is running ends it instead of restarting it.
            if (!set.isRunning()) {
                set.start();
            } else {
                set.end();
            }
            // The sound and local screenshot happen right away. The flag makes takeOnePic skip a
            // second capture when the camera answers.
            isPeopleCamera = true;
            audioUtil.playAudio(1);
            takeScreenShot(location, vfVideo);
            MavLinkCamera.sendCameraCmd(activity, activity.drone, CMD.TAKE_PIC.getCmd(), activity.logFileName);
        } else {
            //录像
            mHandler.removeCallbacks(videoRunnable);
            videoRunnable = new VideoRunnable(set);
            mHandler.postDelayed(videoRunnable, 5000);
            if (!set.isRunning()) {
                set.start();
            } else {
                set.end();
            }
            // Commands are sent only to a connected drone, but the timeout is already posted. A
            // disconnected drone therefore still ends with the recording error toast five seconds
            // later.
            if (activity.drone.isConnected()) {
                if (isTakeVideoStart) {
                    MavLinkCamera.sendCameraCmd(activity, activity.drone, CMD.STOP_TAPE.getCmd(), activity.logFileName);
                } else {
                    // Records that this object asked for a start, which takeOneVideo clears when
                    // the camera confirms it.
                    isVideo = true;
                    MavLinkCamera.sendCameraCmd(activity, activity.drone, CMD.START_TAPE.getCmd(), activity.logFileName);
                }
            }
        }
    }

    /**
     * 相机返回后调用的拍照方法
     */
    public void takeOnePic(String location, VFVideo vfVideo, VideoViewDefinition viewHolder, AnimatorSet set) {
        // The camera has answered, so the pending photo timeout is cancelled.
        mHandler.removeCallbacks(cameraRunnable);
        if (set.isRunning())
            set.end();
        if (!viewHolder.getRight_video_shot_tb().isChecked())
            viewHolder.getRight_video_shot_tb().setChecked(true);
        viewHolder.getRight_video_start_stop_btn().startCartoom(0.5f);
        viewHolder.getRight_video_shot_tb().setEnabled(true);
        viewHolder.getRight_video_start_stop_btn().setBackgroundResource(R.drawable.camera_shot);
        // After a user press the flag is true, so this answer only updates the controls and resets
        // the flag. An answer with no user press (flag false) plays the sound and captures here.
        if (!isPeopleCamera) {
            audioUtil.playAudio(1);
            takeScreenShot(location, vfVideo);
        }
        isPeopleCamera = false;
    }

    /**
     * 拍照
     */
    private void takeScreenShot(String location, VFVideo vfVideo) {
        // One timestamp feeds both the yyyy-MM-dd picTime and the file name location +
        // yyyy_MM_dd_HH_mm_ss + ".jpg". Two shots within the same second therefore get the same
        // name.
        long currentTime = System.currentTimeMillis();
        picTime = paserTimeToYM(currentTime);
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy_MM_dd_HH_mm_ss");
        String str = format.format(new Date(currentTime));
        picfileName = location + str + ".jpg";
        vfVideo.TakeScreenShot(picfileName);
    }

    /***
     * 录像开始或停止
     */
    public void takeOneVideo(String getfFilePath, String thumbnailPath, VFVideo vfVideo, VideoViewDefinition viewHolder, boolean isTakeVideoStart, AnimatorSet animatorSet) {
        // Called when the camera reports recording state. A true isTakeVideoStart means the
        // running recording has now stopped, and false means one has started.
        mHandler.removeCallbacks(videoRunnable);
        if (animatorSet.isRunning())
            animatorSet.end();
        if (viewHolder.getRight_video_shot_tb().isChecked())
            viewHolder.getRight_video_shot_tb().setChecked(false);
        this.isTakeVideoStart = isTakeVideoStart;

        if (isTakeVideoStart) {
            audioUtil.playAudio(3);
            if (videoTimeTV != null) {
                videoTimeTV.setVisibility(View.GONE);
                videoTimeTV.mStopTimer();
            }
            viewHolder.getRight_video_start_stop_btn().setBackgroundResource(R.drawable.video_start);
            viewHolder.getRight_video_shot_tb().setEnabled(true);
        } else {
            /**相机返回后需要手动停止心跳*/
            if (isVideo) {
                animatorSet.end();
                isVideo = false;
            }
            //提示音
            audioUtil.playAudio(2);
            //录像
            videoTimeTV = viewHolder.getVideoTimeTV();

            // The elapsed timer is shown and started, and the photo toggle is unchecked and
            // disabled so the mode cannot change while recording.
            videoTimeTV.setVisibility(View.VISIBLE);
            videoTimeTV.mStartTimer();
            viewHolder.getRight_video_start_stop_btn().setBackgroundResource(R.drawable.video_stop);
            if (viewHolder.getRight_video_shot_tb().isChecked())
                viewHolder.getRight_video_shot_tb().setChecked(false);
            if (!viewHolder.getRight_video_shot_tb().isChecked())
                viewHolder.getRight_video_shot_tb().setEnabled(false);
        }
        // The local recording is toggled by VFVideo's own IsRecording state, not by
        // isTakeVideoStart, so the two can differ if only one side changed.
        onStatrAndendRecord(vfVideo, getfFilePath);
        // The space check runs only while VIDEO_CACHE_STATE is 0, its default. When space is
        // short, the dialog's confirm action removes all cached videos and their tag-1 database
        // rows.
        if (MySharedPreferences.getInt("VIDEO_CACHE_STATE", 0) == 0) {
            if (!checkVideoCacheSize()) {
                DialogUtils.createHAlertDialog(context, null, context.getString(R.string.sdcard_space), "",
                        "", new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearAllVideo();
                    }
                }, null);

            }
        }

    }

    /**
     * 录像开始结束
     */
    private void onStatrAndendRecord(VFVideo vfVideo, String videoLocation) {
        // A null VFVideo does nothing. Starting a recording stores videofileName and picTime,
        // which onVFVideoDidStopRecord reads later.
        if (vfVideo != null && vfVideo.IsRecording()) {
            vfVideo.StopRecord();
        } else if (vfVideo != null) {
            long currentTime = System.currentTimeMillis();
            picTime = paserTimeToYM(currentTime);
            SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String str = format.format(new Date(currentTime));
            videofileName = videoLocation + str + ".mp4";
            vfVideo.StartRecord(videofileName);
        }
    }

    /**
     * 拍照录像开关
     */
    public boolean togglePictureOrVCRFunction(SecondActivity secondActivity, ToggleButton right_video_shot_tb, boolean isTakeVideoStart, boolean isChecked, CircleProgress right_video_start_stop_btn) {
        // Checked switches the camera to photo mode and also hides and stops any running record
        // timer. Unchecked only switches to video mode. The method always returns true.
        if (isChecked) {
            //状态改变为拍照
            right_video_start_stop_btn.setBackgroundResource(R.drawable.camera_shot);
            MavLinkCamera.sendCameraCmd(secondActivity, secondActivity.drone, CMD.PHOTO_MODEL.getCmd(), secondActivity.logFileName);
            if (videoTimeTV != null) {
                videoTimeTV.setVisibility(View.GONE);
                videoTimeTV.mStopTimer();
            }
        } else {
            //状态改变为录像
            right_video_start_stop_btn.setBackgroundResource(R.drawable.video_start);
            MavLinkCamera.sendCameraCmd(secondActivity, secondActivity.drone, CMD.VIDEO_MODEL.getCmd(), secondActivity.logFileName);

        }
        timerIsRun = true;
        return true;
    }

    /**
     * 检测项目文件夹，不存在则创建
     */
    public void checkGCSFile(String... params) {
        // mkdirs also creates missing parents. An existing path is left alone whether it is a file
        // or a directory, and a failed mkdirs is not reported.
        for (String displayName : params) {
            File pathFile = new File(displayName);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
        }
    }

    /**
     * 检测视频缓存空间是否足够
     */
    private boolean checkVideoCacheSize() {
        // A missing video directory is created and counted as having enough space, with no size
        // check.
        String dir = Environment.getExternalStorageDirectory() + "/GCSONE/video/";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
            return true;
        } else {
            return computerFileSize(file);
        }
    }

    /**
     * 比较手机剩余存储空间和应用配置的存储空间
     *
     * @return true:满足   false:不满足
     */
    private boolean computerFileSize(File file) {
        SDsizeTools tools = new SDsizeTools();
        Long longSize = tools.getSDavailableSizeLong(context);

        // The configured size is in gigabytes and defaults to 2. For example, 2 gives 2 * 1024^3 =
        // 2147483648 bytes, and the 1024L literal keeps the multiplication in long so it cannot
        // overflow int.
        int videoCacheSize = MySharedPreferences.getInt("VIDEO_CACHE_SIZE", 2);
        long canWriteSize = videoCacheSize * 1024L * 1024 * 1024;

        // Returns false only when the configured size exceeds the available space, so equal sizes
        // count as enough.
        if (canWriteSize > longSize) {
            return false;
        }else {
            return true;
        }

    }

    /**
     * Date-only stamp stored as the creation time of each FileInfo.
     */
    public static String paserTimeToYM(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(time));
    }

    //拍照没有响应
    class CameraRunnable implements Runnable {

        AnimatorSet animatorSet;

        public CameraRunnable(AnimatorSet animatorSet) {
            this.animatorSet = animatorSet;
        }


        /**
         * Runs only if takeOnePic did not remove it within the delay, meaning the camera never
         * answered the photo request.
         */
        @Override
        public void run() {
            ToastUtil.shortToast(context, R.string.take_photo_error);
            animatorSet.end();
        }

    }

    //录像没有响应
    class VideoRunnable implements Runnable {

        AnimatorSet animatorSet;

        public VideoRunnable(AnimatorSet animatorSet) {
            this.animatorSet = animatorSet;
        }


        /**
         * Runs only if takeOneVideo did not remove it within the delay, meaning the camera never
         * answered the record request.
         */
        @Override
        public void run() {
            ToastUtil.shortToast(context, R.string.recording_error);
            animatorSet.end();
        }

    }

    public void stopVideoFrameThread() {
    }

    private void scanFile(Context context, File file) {
        // Asks the media scanner to rescan the path, so media indexes pick up files that were
        // added or deleted.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        android.net.Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }


    /**
     * 开始解码或者彻底停止解码
     */
    public void onVFVideoWillClose() {
        stopVideoFrameThread();
    }

    /**
     * 开启解码失败 或者 退出解码
     */
    public void onVFVideoDidClose(int result) {
        // Only a positive result stops the frame thread.
        if (result > 0) {
            stopVideoFrameThread();
        }
    }

    public void onVFVideoDidStopRecord(int result) {
        // A positive result means the recording was written. The file is scanned and saved as a
        // FileInfo with tag 1, the tag clearAllVideo deletes, and the most recent screenshot name
        // is stored as its thumbnail.
        if (result > 0) {
            scanFile(context, new File(videofileName));
            //保存信息至数据库
            FileInfo file = new FileInfo();
            file.setCretaTime(picTime);
            file.setVideoPath(videofileName);
            file.setVideoThumbnail(picfileName);
            file.setTag(1);
            DbHelper.getInstance(context).save(file);
        }
    }

    /**
     * 拍照回调
     */
    public void onVFVideoDidTakeScreenShot(int dShotIndex) {
        Thread.currentThread()
                .getName();
        // A positive index means the screenshot succeeded. picfileName is set by takeScreenShot
        // before capture, so it is null only if no screenshot was ever requested. The record is
        // saved with tag 0.
        if (dShotIndex > 0) {
            if (picfileName != null) {
                scanFile(context, new File(picfileName));
                FileInfo file = new FileInfo();
                file.setImagePath(picfileName);
                file.setCretaTime(picTime);
                file.setTag(0);
                DbHelper.getInstance(context).save(file);
            }
        }
    }

    private void clearAllVideo() {
        // Deletes the video directory tree and the .thumbnails directory, then removes every
        // FileInfo row whose tag is 1.
        File file = new File(Environment.getExternalStorageDirectory() + "/GCSONE/video/");
        deleteFile(file);

        File files = new File(Environment.getExternalStorageDirectory() + "/GCSONE/video/.thumbnails/");
        deleteFile(files);

        DbHelper.getInstance(context).deleteCriteria(FileInfo.class, "tag", "1");
    }

    private void deleteFile(File file) {
        // Depth first: children are deleted before their directory, because File.delete fails on a
        // non-empty directory, and each deleted path is scanned. A path that is neither a file nor
        // a directory, such as one already gone, is ignored.
        if (file.isFile()) {
            file.delete();
            scanFile(context, file);
            return;
        } else if (file.isDirectory()) {
            File[] fileArr = file.listFiles();
            if (fileArr == null || fileArr.length == 0) {
                file.delete();
                scanFile(context, file);
                return;
            }
            for (int i = 0; i < fileArr.length; i++) {
                deleteFile(fileArr[i]);
            }
            file.delete();
            scanFile(context, file);
        }
    }
}
