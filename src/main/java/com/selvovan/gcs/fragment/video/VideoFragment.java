package com.selvovan.gcs.fragment.video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bravatix.vflibrary.video.VFVideo;
import com.bravatix.vflibrary.video.VFVideoListener;
import com.raltatix.services.android.lib.drone.property.CameraStatus;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.SecondActivity;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.fragment.mediaSetting.CMD;
import com.selvovan.gcs.fragment.mediaSetting.CameraOperationHolder;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.model.enmu.ParameterCmd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The flight screen's video pane: the station's FPV stream in the video view, the shutter/record
 * button and the photo/video switch (their camera commands go out through VideoFunctions and the
 * camera's answers come back as CameraOperationHolder events), and the gimbal roll trim.
 */
public class VideoFragment extends Fragment {

    /** FPV stream of the video link station. */
    private static final String FPV_URL = "rtsp://" + System.getProperty("gcs.lan", "192.168.1") + ".20:8554/1.3gp";
    private static final int OPEN_TIMEOUT_MS = 5000;
    /** Steps of the gimbal roll trim, either side of 0. */
    private static final int ROLL_TRIM_RANGE = 10;

    public VFVideo mVideo;
    public VideoViewDefinition viewHolder;

    private SecondActivity secondActivity;
    private VideoFunctions videoFunctions;
    private AnimatorSet waitAnimation;
    private boolean isTakeVideoStart;
    private int rollTrim;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        secondActivity = (SecondActivity) getActivity();
        View view = inflater.inflate(R.layout.gcs_video_fragment_layout, container, false);
        viewHolder = new VideoViewDefinition(secondActivity, secondActivity);
        viewHolder.findViewById(view, secondActivity.screenUtil);
        viewHolder.getmGimbalControl().drone = secondActivity.drone;
        videoFunctions = new VideoFunctions(secondActivity);
        videoFunctions.checkGCSFile(GlobalConfig.cameraFileName, GlobalConfig.videoFileName);

        waitAnimation = new AnimatorSet();
        waitAnimation.play(ObjectAnimator.ofFloat(viewHolder.getRight_video_start_stop_btn(), "alpha", 1f, 0.3f, 1f).setDuration(600));

        mVideo = new VFVideo(viewHolder.getGcsVideoView(), true);
        mVideo.SetVideoListener(new VideoListener());
        mVideo.OpenVideo(FPV_URL, OPEN_TIMEOUT_MS, true);

        viewHolder.getRight_video_start_stop_btn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoFunctions.takePictureOrVCRFunction(GlobalConfig.cameraFileName, mVideo, secondActivity,
                        viewHolder.getRight_video_shot_tb(), isTakeVideoStart, viewHolder, waitAnimation);
            }
        });
        viewHolder.getRight_video_shot_tb().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    videoFunctions.togglePictureOrVCRFunction(secondActivity, viewHolder.getRight_video_shot_tb(),
                            isTakeVideoStart, isChecked, viewHolder.getRight_video_start_stop_btn());
                }
            }
        });
        viewHolder.getRollTrimJia().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRollTrim(rollTrim + 1);
            }
        });
        viewHolder.getRollTrimJian().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRollTrim(rollTrim - 1);
            }
        });
        viewHolder.getRollTrimClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoFunctions.hideGimbalRollTrim(viewHolder.getRollTrimPopupLayout());
            }
        });
        videoFunctions.hideGimbalRollTrim(viewHolder.getRollTrimPopupLayout());
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        closeVideo();
        super.onDestroyView();
    }

    /**
     * The camera's answer to a command (status 1 = done), or its mode read from its parameters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraOperation(CameraOperationHolder holder) {
        CameraStatus status = holder.getCameraStatus();
        if (status.getStatus() != 1 || viewHolder == null) {
            return;
        }
        if (status.getCmd() == CMD.TAKE_PIC.getCmd()) {
            videoFunctions.takeOnePic(GlobalConfig.cameraFileName, mVideo, viewHolder, waitAnimation);
        } else if (status.getCmd() == CMD.START_TAPE.getCmd() && !isTakeVideoStart) {
            videoFunctions.takeOneVideo(GlobalConfig.videoFileName, GlobalConfig.videoThumbFileName, mVideo, viewHolder, false, waitAnimation);
            isTakeVideoStart = true;
        } else if (status.getCmd() == CMD.STOP_TAPE.getCmd() && isTakeVideoStart) {
            videoFunctions.takeOneVideo(GlobalConfig.videoFileName, GlobalConfig.videoThumbFileName, mVideo, viewHolder, true, waitAnimation);
            isTakeVideoStart = false;
        } else if (status.getCmd() == CMD.PHOTO_MODEL.getCmd()) {
            viewHolder.getRight_video_shot_tb().setChecked(true);
            viewHolder.getRight_video_start_stop_btn().setBackgroundResource(R.drawable.camera_shot);
        } else if (status.getCmd() == CMD.VIDEO_MODEL.getCmd()) {
            viewHolder.getRight_video_shot_tb().setChecked(false);
            viewHolder.getRight_video_start_stop_btn().setBackgroundResource(R.drawable.video_start);
        }
    }

    private void setRollTrim(int value) {
        rollTrim = Math.max(-ROLL_TRIM_RANGE, Math.min(ROLL_TRIM_RANGE, value));
        viewHolder.getRollTrimValue().setText(String.valueOf(rollTrim));
        viewHolder.getRollTrimProcess().setValue(rollTrim + ROLL_TRIM_RANGE);
        if (secondActivity.drone.isConnected()) {
            MavlinkCtlSettings.writeCtlParamters(secondActivity.drone,
                    new Parameter(ParameterCmd.PV_GIM_ROLL_ADJ.getName(), rollTrim, 6));
        }
    }

    /**
     * Takes the gimbal roll trim from the parameters the aircraft reported.
     */
    public void updateParamters() {
        Parameters parameters = secondActivity.drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        Parameter roll = parameters.getParameter(ParameterCmd.PV_GIM_ROLL_ADJ.getName());
        if (roll != null && viewHolder != null) {
            rollTrim = roll.getIntValue();
            viewHolder.getRollTrimValue().setText(String.valueOf(rollTrim));
            viewHolder.getRollTrimProcess().setValue(rollTrim + ROLL_TRIM_RANGE);
        }
    }

    /**
     * Shows the downward sensor's distance (metres) in the gimbal angle label.
     */
    public void showDistanceImg(float metres) {
        if (viewHolder != null) {
            viewHolder.getmGimbalAngle().setText(String.format(java.util.Locale.US, "%.1fm", metres));
        }
    }

    public void showGimbalRollTrim() {
        videoFunctions.showGimbalRollTrim(viewHolder.getRollTrimPopupLayout());
    }

    public void showRightVideoMenu() {
        videoFunctions.showRightVideoMenu(viewHolder.getRight_video_relativelayout(), viewHolder.getRight_video_start_stop_btn());
    }

    public void hidenRightVideoMenu() {
        videoFunctions.hideRightVideoMenu(viewHolder.getRight_video_relativelayout());
    }

    public void updataVideoBigViews() {
        videoFunctions.updataVideoBigViews(viewHolder.getVideoShiftIv(), viewHolder.getmGimbalControl(), secondActivity,
                viewHolder.getRight_video_relativelayout(), viewHolder.getRollTrimPopupLayout());
    }

    public void updataVideoSmallViews() {
        videoFunctions.updataVideoSmallViews(viewHolder.getVideoShiftIv(), viewHolder.getmGimbalControl(),
                viewHolder.getRight_video_relativelayout(), viewHolder.getRollTrimPopupLayout());
    }

    public void closeVideo() {
        if (mVideo != null) {
            mVideo.CloseVideo();
        }
    }

    private class VideoListener implements VFVideoListener {
        @Override
        public void onVFVideoWillOpen() {
        }

        @Override
        public void onVFVideoDidOpen(int result) {
        }

        @Override
        public void onVFVideoWillClose() {
            videoFunctions.onVFVideoWillClose();
        }

        @Override
        public void onVFVideoDidClose(int result) {
            videoFunctions.onVFVideoDidClose(result);
        }

        @Override
        public void onVFVideoWillDrawFrame() {
        }

        @Override
        public void onVFVideoDidDrawFrame(int result) {
        }

        @Override
        public void onVFVideoWillStartRecord() {
        }

        @Override
        public void onVFVideoDidStartRecord(int result) {
        }

        @Override
        public void onVFVideoWillStopRecord() {
        }

        @Override
        public void onVFVideoDidStopRecord(int result) {
            videoFunctions.onVFVideoDidStopRecord(result);
        }

        @Override
        public void onVFVideoWillTakeScreenShot() {
        }

        @Override
        public void onVFVideoDidTakeScreenShot(int result) {
            videoFunctions.onVFVideoDidTakeScreenShot(result);
        }
    }
}
