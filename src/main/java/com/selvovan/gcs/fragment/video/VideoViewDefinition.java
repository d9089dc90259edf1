/*
 * Finds the video screen's views in an inflated layout, sizes the right-hand toolbar in proportion
 * to the screen, and hands the views out through getters. findViewById must run before any getter
 * or toggleFlyInfoText, since every view field stays null until then. Inside it, the right toolbar
 * views are found before their layout params are resized, because the sizing reads those views.
 * Sizes are worked out from a design frame by dividing the screen dimension by the design
 * dimension and multiplying by the design size.
 */
package com.selvovan.gcs.fragment.video;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.SecondActivity;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.view.CustomTimer;
import com.selvovan.gcs.view.MySurfaceView;
import com.selvovan.gcs.view.settings.GimbalRollTrim;
import com.bravatix.vflibrary.video.VFSurfaceView;

public class VideoViewDefinition {

    private Context context;

    private LinearLayout video_layout;
    private VFSurfaceView gcsVideoView;
    public ImageView videoShiftIv;
    private RelativeLayout right_video_relativelayout; // 右侧工具栏

    private ToggleButton right_video_shot_tb; // 右侧工具栏拍照录像切换
    private ToggleButton right_video_decode_wd; // 右侧工具栏解码UI切换


    private CircleProgress right_video_start_stop_btn; // 右侧工具栏开始录像按钮

    private RelativeLayout right_video_setting_rl; // 右侧工具栏设置键RelativeLayout
    private RelativeLayout right_video_ablum_rl; // 右侧工具栏相册RelativeLayout


    private Button video_setting_btn; // 右侧工具栏设置按钮

    private Button video_ablum_btn; // 右侧工具栏相册按钮


    private LinearLayout rollTrimPopupLayout; // Roll微调窗口
    private RelativeLayout rollTrimLayout; // Roll微调占位
    private ImageView rollTrimJia, rollTrimJian, rollTrimClose; // Roll微调的三个按钮
    private TextView rollTrimValue; // 文字显示具体值

    private GimbalRollTrim rollTrimProcess;

    /**
     * Gimbal Control and Focalize Controller
     * 云台控制和调焦
     */
    private MySurfaceView mGimbalControl; // 云台控制圆环
    private TextView mGimbalAngle = null; // 云台角度值
    private ImageView imgAdd, imgMinus; // 调焦按钮
    private RelativeLayout focalizeController; // 调焦按钮界面占位

    private CustomTimer videoTimeTV = null; // 录像计时

    /**
     * Tracks whether the recording timer is shown; it starts true, so the first toggle hides the
     * timer.
     */
    private boolean showState = true;
    private SecondActivity activity;


    /**
     * The activity is kept so that its flyType can be read when the views are set up.
     */
    public VideoViewDefinition(Context context, SecondActivity act) {
        super();
        this.context = context;
        this.activity = act;
    }


    /**
     * The order matters: initRightVideoViews must fill the toolbar fields before
     * initRightVideoViewState reads their layout params, or the state step throws a
     * NullPointerException.
     */
    public void findViewById(View mainView, ScreenUtil screenUtil) {

        initVideoShowViews(mainView);

        initRightVideoViews(mainView);

        initRightVideoViewState(screenUtil);
        initGimbalRollTrimViews(mainView);

    }

    private void initVideoShowViews(View mainView) {

        video_layout = (LinearLayout) mainView.findViewById(R.id.video_layout);
        gcsVideoView = (VFSurfaceView) mainView.findViewById(R.id.fragment_main_video);
        videoShiftIv = (ImageView) mainView.findViewById(R.id.fragment_shrink_video);
        mGimbalControl = (MySurfaceView) mainView.findViewById(R.id.gimbal_control_sv);
        mGimbalAngle = (TextView) mainView.findViewById(R.id.gimbal_angle);


        videoTimeTV = (CustomTimer) mainView.findViewById(R.id.video_time_info);

        // A flyType of 1 sets the gimbal ring's isEgg flag and any other value clears it, so the
        // flag is set again each time the views are looked up.
        if (activity.flyType == 1) {
            mGimbalControl.isEgg = true;
        } else {
            mGimbalControl.isEgg = false;
        }

    }

    public void initRightVideoViews(View mainView) {

        right_video_relativelayout = (RelativeLayout) mainView.findViewById(R.id.main_right_video);
        right_video_shot_tb = (ToggleButton) mainView.findViewById(R.id.right_video_tb);
        right_video_decode_wd = (ToggleButton) mainView.findViewById(R.id.right_video_decode);


        right_video_start_stop_btn = (CircleProgress) mainView.findViewById(R.id.right_video_start_btn);

        right_video_setting_rl = (RelativeLayout) mainView.findViewById(R.id.right_video_setting);
        video_setting_btn = (Button) mainView.findViewById(R.id.video_setting_btn);

        right_video_ablum_rl = (RelativeLayout) mainView.findViewById(R.id.right_video_ablum);
        video_ablum_btn = (Button) mainView.findViewById(R.id.video_ablum_btn);

    }

    /**
     * On a 1920x1080 screen the toolbar width is 1920/1334*146 = 210.1, cut to 210 px, and its top
     * margin is 1080/750*60 = 86.4, cut to 86 px. Each cast truncates. The casts to
     * RelativeLayout.LayoutParams need the views to sit in a RelativeLayout parent, or they throw
     * ClassCastException.
     */
    public void initRightVideoViewState(ScreenUtil screenUtil) {
        // sizes are scaled from a 1334x750 design layout
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) right_video_relativelayout
                .getLayoutParams();
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.width = (int) (screenUtil.getScreenWidth() / 1334d * 146d);

        // setMargins replaces all four margins, so any left, right or bottom margin set in the
        // layout XML is cleared here.
        params.setMargins(0, (int) (screenUtil.getScreenHeight() / 750d * 60d), 0, 0);

        right_video_relativelayout.setLayoutParams(params);


        right_video_relativelayout.setVisibility(View.VISIBLE);


        // The decode toggle and the photo/video toggle get the same 120x60 design size and a 50
        // design-unit bottom gap, which is 72 px high on a 1080-pixel-tall screen.
        RelativeLayout.LayoutParams decodeLayoutParams = (RelativeLayout.LayoutParams) right_video_decode_wd
                .getLayoutParams();
        decodeLayoutParams.height = (int) (screenUtil.getScreenHeight() / 750d * 60d);
        decodeLayoutParams.width = (int) (screenUtil.getScreenWidth() / 1334d * 120d);
        decodeLayoutParams.setMargins(0, 0, 0, (int) (screenUtil.getScreenHeight() / 750d * 50d));
        right_video_decode_wd.setLayoutParams(decodeLayoutParams);


        RelativeLayout.LayoutParams tbLayoutParams = (RelativeLayout.LayoutParams) right_video_shot_tb
                .getLayoutParams();
        tbLayoutParams.height = (int) (screenUtil.getScreenHeight() / 750d * 60d);
        tbLayoutParams.width = (int) (screenUtil.getScreenWidth() / 1334d * 120d);
        tbLayoutParams.setMargins(0, 0, 0, (int) (screenUtil.getScreenHeight() / 750d * 50d));
        right_video_shot_tb.setLayoutParams(tbLayoutParams);

        // Only topMargin is changed here, so the other margins from the layout XML are kept,
        // unlike the toggles above.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) right_video_ablum_rl
                .getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (screenUtil.getScreenHeight() / 750d * 90d);
        layoutParams.topMargin = (int) (screenUtil.getScreenHeight() / 750d * 40d);

        right_video_ablum_rl.setLayoutParams(layoutParams);


        // These four sizes are passed to ScreenUtil instead of computed here; the setting row gets
        // 146, the same design width the toolbar was given above.
        screenUtil.setSizeWithBackground(right_video_start_stop_btn, 122, 122);
        screenUtil.setSizeWithBackground(right_video_setting_rl, 146, 90);

        screenUtil.setSizeWithBackground(video_setting_btn, 50, 19);
        screenUtil.setSizeWithBackground(video_ablum_btn, 50, 40);

        // Shows the record button and does not depend on its earlier visibility.
        right_video_start_stop_btn.setVisibility(View.VISIBLE);
    }


    /**
     * These views are only looked up; nothing is sized or shown here.
     */
    private void initGimbalRollTrimViews(View mainView) {
        focalizeController = (RelativeLayout) mainView.findViewById(R.id.camera_focalize);
        imgAdd = (ImageView) mainView.findViewById(R.id.img_add);
        imgMinus = (ImageView) mainView.findViewById(R.id.img_minus);

        rollTrimLayout = (RelativeLayout) mainView.findViewById(R.id.gimbal_roll_trim);
        rollTrimPopupLayout = (LinearLayout) mainView.findViewById(R.id.gimbal_roll_trim_popup_layout);
        rollTrimClose = (ImageView) mainView.findViewById(R.id.gimbal_roll_trim_close);
        rollTrimJian = (ImageView) mainView.findViewById(R.id.gimbal_roll_trim_jian);
        rollTrimJia = (ImageView) mainView.findViewById(R.id.gimbal_roll_trim_jia);
        rollTrimValue = (TextView) mainView.findViewById(R.id.gimbal_roll_trim_value);
        rollTrimProcess = (GimbalRollTrim) mainView.findViewById(R.id.gimbal_roll_trim_process);


    }


    /**
     * Like every getter below, this returns null until findViewById has run.
     */
    public RelativeLayout getFocalizeController() {
        return focalizeController;
    }

    public VFSurfaceView getGcsVideoView() {
        return gcsVideoView;
    }

    public LinearLayout getVideo_layout() {
        return video_layout;
    }

    public ImageView getVideoShiftIv() {
        return videoShiftIv;
    }

    public MySurfaceView getmGimbalControl() {
        return mGimbalControl;
    }

    public TextView getmGimbalAngle() {
        return mGimbalAngle;
    }

    public RelativeLayout getRight_video_relativelayout() {
        return right_video_relativelayout;
    }

    public ToggleButton getRight_video_shot_tb() {
        return right_video_shot_tb;
    }

    public ToggleButton getRight_video_decode_wd() {
        return right_video_decode_wd;
    }

    public CircleProgress getRight_video_start_stop_btn() {
        return right_video_start_stop_btn;
    }

    public RelativeLayout getRight_video_setting_rl() {
        return right_video_setting_rl;
    }

    public RelativeLayout getRight_video_ablum_rl() {
        return right_video_ablum_rl;
    }

    public Button getVideo_setting_btn() {
        return video_setting_btn;
    }

    public Button getVideo_ablum_btn() {
        return video_ablum_btn;
    }

    public CustomTimer getVideoTimeTV() {
        return videoTimeTV;
    }

    public RelativeLayout getRollTrimLayout() {
        return rollTrimLayout;
    }

    public LinearLayout getRollTrimPopupLayout() {
        return rollTrimPopupLayout;
    }


    public ImageView getRollTrimClose() {
        return rollTrimClose;
    }

    public ImageView getRollTrimJian() {
        return rollTrimJian;
    }

    public ImageView getRollTrimJia() {
        return rollTrimJia;
    }

    public TextView getRollTrimValue() {
        return rollTrimValue;
    }

    public GimbalRollTrim getRollTrimProcess() {
        return rollTrimProcess;
    }

    public ImageView getImgMinus() {
        return imgMinus;
    }

    public ImageView getImgAdd() {
        return imgAdd;
    }


    /**
     * GONE removes the timer from layout instead of leaving a blank space; calling this before
     * findViewById throws a NullPointerException because videoTimeTV is still null.
     */
    public void toggleFlyInfoText() {
        videoTimeTV.setVisibility(showState ? View.GONE : View.VISIBLE);
        showState = !showState;
    }

}
