/*
 * A camera control bar that inflates its own layout and registers itself with the PowerCameraSDK
 * singleton for photo, record and shooting-mode notifications. At construction it asks the
 * camera's CGI endpoint for the current work mode. Clicks on the four bound widgets do one of four
 * things: send SDK commands (photo, start or stop record), post mode-change HTTP requests, open
 * the media screen, or show and hide a ShipCameraSettingView placed in the activity's content
 * root. Every SDK and HTTP reply is parsed with Gson and turned into an integer message for the
 * handler, which alone updates the toggle, the shutter icon, isRecording, sounds and toasts. A
 * checked toggle stands for photo mode and an unchecked one for record mode, while
 * isChangeShootingModeSuccess and renderSuccess gate mode switches.
 */
package com.selvovan.gcs.view.ship;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.ship.ShipCameraShootingMode;
import com.selvovan.gcs.model.ship.ShipCameraTakePhoto;
import com.selvovan.gcs.ui.aty.ship.ShipMediaActivity;
import com.selvovan.gcs.ui.controller.ship.ShipFFmpegController;
import com.selvovan.gcs.utils.AudioUtil;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.ship.ShipCameraGetParamsHttputils;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.CircleProgress;
import com.selvovan.w4camera.callback.CameraListener;
import com.selvovan.w4camera.sdk.PowerCameraSDK;

import java.lang.reflect.Type;

/**
 * 相机快捷操作视图
 */

public class ShipMenuView extends LinearLayout implements CameraListener.CameraNotifyStartPhotoListener, CameraListener.CameraNotifyStartRecordListener, CameraListener.CameraNotifyStopRecordListener, CameraListener.CameraNotifySetShootingModeListener, ShipFFmpegController.OnFFRenderListener, CameraListener.CameraNotifyGetShootingModeListener {

    private static final String TAG = "ShipMenuView";
    /**
     * Replies equal to this string are skipped by the mode-parsing paths, as are empty replies, so
     * no Gson parse is tried on them.
     */
    private final String SDK_CMD_SUCCESS = "Success";
    /**
     * Message what-codes for handler: each SDK or HTTP callback maps its parsed result to one of
     * these, and handleMessage makes the matching UI change.
     */
    private final int SDK_CMD_STARTPHOTO_SUCCESS = 0;
    private final int SDK_CMD_STARTPHOTO_FAIL = 1;
    private final int SDK_CMD_STARTRECORD_SUCCESS = 2;
    private final int SDK_CMD_STARTRECORD_FAIL = 3;
    private final int SDK_CMD_STOPRECORD_SUCCESS = 4;
    private final int SDK_CMD_STOPRECORD_FAIL = 5;
    private final int SDK_CAMERA_MODE_PIC = 6;
    private final int SDK_CAMERA_MODE_REC = 7;
    private final int SDK_CAMERA_MODE_RECORDING = 8;
    /**
     * Posted after a setShootingMode notification; handleMessage does nothing for it.
     */
    private final int SDK_CAMERA_MODE_GETMODE = 9;
    private final int SDK_CAMERA_MODE_NO_SDCARD = 10;
    private final int SDK_CAMERA_MODE_SDCARD_FULL = 11;

    private Context context;
    @BindView(R.id.right_video_tb)
    ToggleButton rightVideoTb;

    @BindView(R.id.video_setting_btn)
    Button videoSettingBtn;
    @BindView(R.id.video_camera_start)
    CircleProgress videoCameraStart;
    @BindView(R.id.video_ablum_btn)
    Button videoAblumBtn;

    private ShipCameraSettingView shipCameraSettingView;

    private PowerCameraSDK powerCameraSDK;

    /**
     * Mode-switch lock, cleared just before a set-workmode request is sent and set again by its
     * reply, its failure or the setShootingMode notification; while it is false, toggle clicks are
     * undone.
     */
    private boolean isChangeShootingModeSuccess = true;
    /**
     * True from a successful start-record reply (or a reported recording mode) until a successful
     * stop; it blocks settings, album and mode switching.
     */
    public boolean isRecording = false;
    public boolean isShowingCameraSettingView = false;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the view; callbacks post what-codes here so widgets only change on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_CMD_STARTPHOTO_SUCCESS://1.拍照成功
                    audioUtil.play(1);
                    ToastUtil.showDefaultToast(R.string.player_shot_saved);
                    break;
                case SDK_CMD_STARTPHOTO_FAIL://2.拍照失败
                    ToastUtil.showDefaultToast(R.string.player_shot_failed);
                    break;
                case SDK_CMD_STARTRECORD_SUCCESS://3.开始录像成功
                    audioUtil.play(2);
                    ToastUtil.showDefaultToast(R.string.player_record_start);
                    videoCameraStart.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.video_stop));
                    isRecording = true;
                    break;
                case SDK_CMD_STARTRECORD_FAIL://4.开始录像失败
                    videoCameraStart.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.video_start));
                    isRecording = false;
                    ToastUtil.showDefaultToast(R.string.player_record_failed);
                    break;
                case SDK_CMD_STOPRECORD_SUCCESS://5.停止录像成功
                    audioUtil.play(3);
                    videoCameraStart.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.video_start));
                    isRecording = false;
                    ToastUtil.showDefaultToast(R.string.player_record_saved);
                    break;
                // A failed stop keeps the view in recording state with the stop icon, so the next
                // shutter click calls stopRec again.
                case SDK_CMD_STOPRECORD_FAIL://6.停止录像失败
                    videoCameraStart.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.video_stop));
                    isRecording = true;
                    ToastUtil.showDefaultToast(R.string.stop_recording_error);
                    break;
                // Mode cases only sync the toggle and shutter icon; PIC and REC leave isRecording
                // as it is, and only RECORDING sets it.
                case SDK_CAMERA_MODE_PIC: //拍照模式
                    rightVideoTb.setChecked(true);
                    videoCameraStart.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.camera_shot));
                    break;
                case SDK_CAMERA_MODE_REC: //录像模式
                    rightVideoTb.setChecked(false);
                    videoCameraStart.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.video_start));
                    break;
                case SDK_CAMERA_MODE_RECORDING: //录像模式  正在录像
                    rightVideoTb.setChecked(false);
                    isRecording = true;
                    videoCameraStart.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.video_stop));
                    break;
                case SDK_CAMERA_MODE_GETMODE:  //监听获取模式
                    break;
                case SDK_CAMERA_MODE_NO_SDCARD://没有sd卡
                    ToastUtil.showDefaultToast(R.string.no_sdcard);
                    break;
                case SDK_CAMERA_MODE_SDCARD_FULL://sd卡满
                    ToastUtil.showDefaultToast(R.string.sd_card_is_full);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 用来决定渲染是否打开
     */
    private boolean renderSuccess = false;

    private AudioUtil audioUtil;

    /**
     * Delegates with null attributes, for creating the view in code.
     */
    public ShipMenuView(Context context) {
        this(context, null);
    }

    public ShipMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as root attaches the layout and returns this view, so ButterKnife
        // binds the four widgets and the click handler through ShipMenuView_ViewBinding.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.gcs_ship_menuview_layout, this));
        // The SDK notification listeners are registered before the mode query, so later SDK
        // replies reach the callbacks below.
        powerCameraSDK = PowerCameraSDK.getInstance();
        powerCameraSDK.setCameraNotifyStartPhotoListener(this);
        powerCameraSDK.setCameraNotifyStartRecordListener(this);
        powerCameraSDK.setCameraNotifyStopRecordListener(this);
        powerCameraSDK.setCameraNotifySetShootingModeListener(this);
        powerCameraSDK.setCameraNotifyGetShootingModeListener(this);

        getShootingMode();
        audioUtil = new AudioUtil(context);
    }

    /**
     * Posts a get-workmode request to the camera's CGI endpoint, whose host prefix comes from the
     * gcs.lan system property.
     */
    private void getShootingMode() {
        String url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getworkmode.cgi?"+"&"+"-act=get";
        ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String result) {
                try {
                    // Maps the reply's workmode: "00" posts PIC, "recording" posts RECORDING and
                    // "20" posts REC. Any other value, bad JSON or a null parameter posts nothing,
                    // and fail() also leaves the view unchanged.
                    if(!TextUtils.isEmpty(result) && !SDK_CMD_SUCCESS.equals(result)) {
                        Gson gson = new Gson();
                        Type typeOfT = new TypeToken<ShipCameraShootingMode>(){}.getType();
                        ShipCameraShootingMode shipCameraShootingMode = gson.fromJson(result, typeOfT);
                        String workMode = shipCameraShootingMode.getParameter().getWorkmode();
                        if("00".equals(workMode)){//拍照模式
                            handler.sendEmptyMessage(SDK_CAMERA_MODE_PIC);
                        }else if("recording".equals(workMode)){//录像且正在录像模式
                            handler.sendEmptyMessage(SDK_CAMERA_MODE_RECORDING);
                        }else if("20".equals(workMode)){//录像模式且没有录像
                            handler.sendEmptyMessage(SDK_CAMERA_MODE_REC);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * Single click entry for all four bound widgets, reached through the debouncing listeners set
     * in ShipMenuView_ViewBinding.
     */
    @OnClick({R.id.video_setting_btn, R.id.right_video_tb, R.id.video_camera_start, R.id.video_ablum_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_setting_btn:
                // Settings are blocked while recording; otherwise the button toggles the panel,
                // opening it with index 0 in photo mode (toggle checked) and 1 in record mode.
                if(isRecording) {
                    ToastUtil.showDefaultToast(getResources().getString(R.string.is_recoding));
                    return;
                }
                if(isShowingCameraSettingView) {
                    closeCameraSettingView();
                }else {
                    if(rightVideoTb.isChecked()) {
                        showCameraSettingView(0);
                    }else {
                        showCameraSettingView(1);
                    }
                }
                break;
            case R.id.right_video_tb:
                if(isShowingCameraSettingView) {
                    closeCameraSettingView();
                }
                // The ToggleButton has already flipped its own checked state when this runs, so
                // these branches flip it back to undo the click while rendering hasn't started.
                if(!renderSuccess) {
                    if(rightVideoTb.isChecked()) {
                        rightVideoTb.setChecked(false);
                    }else {
                        rightVideoTb.setChecked(true);
                    }
                    ToastUtil.showDefaultToast(getResources().getString(R.string.device_not_connect));
                    return;
                }
                // A switch still in flight also undoes the click; for example, going from checked
                // to unchecked while the lock is false resets the toggle to checked and shows a
                // toast.
                if(!isChangeShootingModeSuccess) {
                    if(rightVideoTb.isChecked()) {
                        rightVideoTb.setChecked(false);
                    }else {
                        rightVideoTb.setChecked(true);
                    }
                    ToastUtil.showDefaultToast(getResources().getString(R.string.ship_change_mode));
                }else {
                    if(isRecording) {   //正在录像的时候不可切换拍照与录像模式
                        // While recording, record mode is forced back on, unchecked with the stop
                        // icon, whichever way the click went.
                        rightVideoTb.setChecked(false);
                        videoCameraStart.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.video_stop));
                        ToastUtil.showDefaultToast(getResources().getString(R.string.is_recoding));
                        return;
                    }
                    // The toggle's new state picks the target mode, checked for photo and
                    // unchecked for record; the shutter icon changes at once, before the camera
                    // confirms.
                    if(rightVideoTb.isChecked()) {
                        rightVideoTb.setChecked(true);
                        videoCameraStart.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.camera_shot));
                        // The lock is set before the request is sent. A qualifying HTTP reply, a
                        // failed request or the setShootingMode notification releases it.
                        isChangeShootingModeSuccess = false;
                        setTakePhotoMode();
                    }else {
                        rightVideoTb.setChecked(false);
                        videoCameraStart.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.video_start));
                        isChangeShootingModeSuccess = false;
                        setRecordingMode();
                    }
                }
                break;
            case R.id.video_camera_start:
                if(isShowingCameraSettingView) {
                    closeCameraSettingView();
                }
                // In photo mode the shutter takes a picture; in record mode it stops or starts
                // recording based on isRecording, which only the handler updates after the SDK
                // replies.
                if(rightVideoTb.isChecked()) { //拍照
                    takePicture();
                }else {
                    if(isRecording) {
                        stopRec();
                    }else {
                        startRec();
                    }
                }
                break;
            case R.id.video_ablum_btn:
                // The media screen opens only after rendering has started and while not recording,
                // and any open settings panel is closed first.
                if(!renderSuccess) {
                    ToastUtil.showDefaultToast(getResources().getString(R.string.device_not_connect));
                }else {
                    if(isRecording) {
                        ToastUtil.showDefaultToast(getResources().getString(R.string.is_recoding));
                    }else {
                        if(isShowingCameraSettingView) {
                            closeCameraSettingView();
                        }
                        Intent intent = new Intent(context, ShipMediaActivity.class);
                        context.startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releases the mode-switch lock on any non-empty reply other than "Success", and on fail(). On
     * an empty reply the lock stays set.
     */
    private void setRecordingMode() {
        // Same request shape as getShootingMode but with -act=set and workmode 20, the value the
        // parse paths map to record mode.
        String url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setworkmode.cgi?"+"&"+"-act=set"+"&"+"-workmode="+"20";
        ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String result) {
                L.i("shiplog", "-----setRecordingMode-----"+result);
                try {
                    if(!TextUtils.isEmpty(result) && !SDK_CMD_SUCCESS.equals(result)) {
                        isChangeShootingModeSuccess = true;
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void fail() {
                isChangeShootingModeSuccess = true;
            }
        });
    }

    /**
     * Requests workmode 00, which the parse paths map to photo mode; the lock is released under
     * the same conditions as in setRecordingMode.
     */
    private void setTakePhotoMode() {
        String url = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/setworkmode.cgi?"+"&"+"-act=set"+"&"+"-workmode="+"00";
        ShipCameraGetParamsHttputils.getInstance().postRequest(url, new ShipCameraGetParamsHttputils.CameraGetParamsListener() {
            @Override
            public void success(String result) {
                try {
                    if(!TextUtils.isEmpty(result) && !SDK_CMD_SUCCESS.equals(result)) {
                        isChangeShootingModeSuccess = true;
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void fail() {
                isChangeShootingModeSuccess = true;
            }
        });
    }

    /**
     * 显示相机设置view
     */
    private void showCameraSettingView(int index) {
        // Builds and attaches the panel only when none exists, so a call while one is shown does
        // nothing.
        if(shipCameraSettingView == null) {
            shipCameraSettingView = new ShipCameraSettingView(context, null, index);
            int scWidth = ScreenUtils.getScreenHeight(context);
            int width = new ScreenUtils(context).getScreenOriginalWidth();

            // The right margin is this bar's current width plus 30, measured from the parent's
            // right edge by ALIGN_PARENT_RIGHT; before layout getWidth() is 0.
            int rightMargin = this.getWidth()+30;
            // Integer math multiplies before dividing: if width is 1920 and scWidth (the screen
            // height) is 1080, the panel is 1920*3/7 = 822 wide and 1080*5/6 = 900 high, with a
            // top margin of 1080/12 = 90.
            int viewWidth = width*3/7;
            int viewHeight = scWidth * 5/6;
            int topMargin    =  ScreenUtils.getScreenHeight(context) * 1/12;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.topMargin    = topMargin;
        lp.rightMargin  = rightMargin;

        // Requires context to be an Activity; the panel goes into the first child of the window's
        // content view, with RelativeLayout parameters.
        View v = ((Activity) context).getWindow().getDecorView();
        ViewGroup rootParent = (ViewGroup) v.findViewById(android.R.id.content);
        ViewGroup vg = (ViewGroup) rootParent.getChildAt(0);
        vg.addView(shipCameraSettingView, lp);

        isShowingCameraSettingView = true;
        }
    }

    public void closeCameraSettingView() {
        if(shipCameraSettingView != null) {
            // Removes the panel from the same parent showCameraSettingView used and drops the
            // reference, so the next open builds a fresh panel with the index current at that
            // time.
            View v = ((Activity) context).getWindow().getDecorView();
            ViewGroup rootParent = (ViewGroup) v.findViewById(android.R.id.content);
            ViewGroup vg = (ViewGroup) rootParent.getChildAt(0);
            vg.removeView(shipCameraSettingView);
            shipCameraSettingView = null;
            isShowingCameraSettingView = false;
        }
    }

    /**
     * Sends the photo command and starts the shutter's startCartoom(0.5f) without waiting; the
     * outcome arrives later in startPhoto.
     */
    public void takePicture() {
        powerCameraSDK.startPhoto();
        videoCameraStart.startCartoom(0.5f);
    }

    /**
     * Both only send the SDK command; isRecording and the icon change when startRecord or
     * stopRecord reports back.
     */
    private void startRec() {
        powerCameraSDK.startRecord();
    }
    private void stopRec() {
        powerCameraSDK.stopRecord();
    }

    @Override
    public void startPhoto(String result) {
        // The reply is trimmed and parsed as ShipCameraTakePhoto, and a null reply or bad JSON
        // throws inside the try and is swallowed. State 0 posts success; 1, 2 and 9 post failure;
        // 3 and 5 post the no-card and card-full toasts; state 4, for example, matches no case and
        // posts nothing.
        try {
            ShipCameraTakePhoto shipCameraTakePhoto = null;
            if(!TextUtils.isEmpty(result.trim())) {
                Gson gson = new Gson();
                Type typeOfT = new TypeToken<ShipCameraTakePhoto>(){}.getType();
                shipCameraTakePhoto = gson.fromJson(result.trim(), typeOfT);
            }

            if(shipCameraTakePhoto != null) {
                int setResult = shipCameraTakePhoto.getState();
                switch (setResult) {
                    case 0:// success
                        handler.sendEmptyMessage(SDK_CMD_STARTPHOTO_SUCCESS);
                        break;
                    case 1:
                        handler.sendEmptyMessage(SDK_CMD_STARTPHOTO_FAIL);
                        break;
                    case 2:
                        handler.sendEmptyMessage(SDK_CMD_STARTPHOTO_FAIL);
                        break;
                    case 3: // has no sd card
                        handler.sendEmptyMessage(SDK_CAMERA_MODE_NO_SDCARD);
                        break;
                    case 5: // sd card is full
                        handler.sendEmptyMessage(SDK_CAMERA_MODE_SDCARD_FULL);
                        break;
                    case 9:
                        handler.sendEmptyMessage(SDK_CMD_STARTPHOTO_FAIL);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void startRecord(String result) {
        L.i("shiplog", "-----startRecord------"+result);
        // Same state mapping as startPhoto: only 0 sets isRecording, failures 1, 2 and 9 clear it,
        // and 3 or 5 only show a toast and leave it unchanged.
        try {
            ShipCameraTakePhoto shipCameraTakePhoto = null;
            if(!TextUtils.isEmpty(result.trim())) {
                Gson gson = new Gson();
                Type typeOfT = new TypeToken<ShipCameraTakePhoto>(){}.getType();
                shipCameraTakePhoto = gson.fromJson(result.trim(), typeOfT);
            }
            if(shipCameraTakePhoto != null) {
                int setResult = shipCameraTakePhoto.getState();
                switch (setResult) {
                    case 0:// success
                        handler.sendEmptyMessage(SDK_CMD_STARTRECORD_SUCCESS);
                        break;
                    case 1:
                        handler.sendEmptyMessage(SDK_CMD_STARTRECORD_FAIL);
                        break;
                    case 2:
                        handler.sendEmptyMessage(SDK_CMD_STARTRECORD_FAIL);
                        break;
                    case 3: // has no sd card
                        handler.sendEmptyMessage(SDK_CAMERA_MODE_NO_SDCARD);
                        break;
                    case 5: // sd card is full
                        handler.sendEmptyMessage(SDK_CAMERA_MODE_SDCARD_FULL);
                        break;
                    case 9:
                        handler.sendEmptyMessage(SDK_CMD_STARTRECORD_FAIL);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void stopRecord(String result) {
        L.i("shiplog", "-----stopRecord------"+result);
        // Mirrors startRecord: 0 clears isRecording, 1, 2 and 9 keep it true, and 3 and 5 only
        // show a toast.
        try {
            ShipCameraTakePhoto shipCameraTakePhoto = null;
            if(!TextUtils.isEmpty(result.trim())) {
                Gson gson = new Gson();
                Type typeOfT = new TypeToken<ShipCameraTakePhoto>(){}.getType();
                shipCameraTakePhoto = gson.fromJson(result.trim(), typeOfT);
            }
            if(shipCameraTakePhoto != null) {
                int setResult = shipCameraTakePhoto.getState();

                switch (setResult) {
                    case 0:// success
                        handler.sendEmptyMessage(SDK_CMD_STOPRECORD_SUCCESS);
                        break;
                    case 1:
                        handler.sendEmptyMessage(SDK_CMD_STOPRECORD_FAIL);
                        break;
                    case 2:
                        handler.sendEmptyMessage(SDK_CMD_STOPRECORD_FAIL);
                        break;
                    case 3: // has no sd card
                        handler.sendEmptyMessage(SDK_CAMERA_MODE_NO_SDCARD);
                        break;
                    case 5: // sd card is full
                        handler.sendEmptyMessage(SDK_CAMERA_MODE_SDCARD_FULL);
                        break;
                    case 9:
                        handler.sendEmptyMessage(SDK_CMD_STOPRECORD_FAIL);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 监听设置拍照或者录像模式
     */
    @Override
    public void setShootingMode(String result) {
        // Any notification releases the mode-switch lock, whatever its content; result is not
        // read.
        isChangeShootingModeSuccess = true;
        handler.sendEmptyMessage(SDK_CAMERA_MODE_GETMODE); //监听获取模式
    }

    @Override
    public void renderSuccess() {
        // Set once and never cleared in this class; until it is true, mode toggles are undone and
        // the album stays closed.
        renderSuccess = true;
    }

    @Override
    public void getShootingMode(String result) {
        try {
            // Same parse and mapping as the HTTP reply in getShootingMode(), for a mode the SDK
            // pushes: "00", "recording" and "20" map to PIC, RECORDING and REC, and other values
            // are ignored.
            if(!TextUtils.isEmpty(result) && !SDK_CMD_SUCCESS.equals(result)) {
                Gson gson = new Gson();
                Type typeOfT = new TypeToken<ShipCameraShootingMode>(){}.getType();
                ShipCameraShootingMode shipCameraShootingMode = gson.fromJson(result, typeOfT);
                String workMode = shipCameraShootingMode.getParameter().getWorkmode();
                if("00".equals(workMode)){//拍照模式
                    handler.sendEmptyMessage(SDK_CAMERA_MODE_PIC);
                }else if("recording".equals(workMode)){//录像且正在录像模式
                    handler.sendEmptyMessage(SDK_CAMERA_MODE_RECORDING);
                }else if("20".equals(workMode)){//录像模式且没有录像
                    handler.sendEmptyMessage(SDK_CAMERA_MODE_REC);
                }
            }
        } catch (Exception e) {

        }
    }
}
