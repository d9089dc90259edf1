/*
 * A menu bar with a photo/video toggle and a circular shutter button, reporting photo and
 * recording actions through UnderWaterViewChangeListener. A checked toggle means photo mode, and
 * an unclickable toggle stands for an ongoing recording. Shutter clicks pass through gates in
 * order: a 500 ms debounce, the AmbaCameraController viewfinder state, the PVSdk connection, the
 * render flag set by renderSuccess, and the camera flag set by cameraConnected. A listener must be
 * set before recording starts or stops, because those paths call it without a null check.
 */
package com.selvovan.gcs.view.water;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ui.aty.water.AmbaCameraController;
import com.selvovan.gcs.ui.controller.water.FFmpegController;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.CircleProgress;
import com.selvovan.powersdk.PVSdk;

public class WaterMenuView extends LinearLayout implements View.OnClickListener, FFmpegController.OnFFRenderListener {
    private static final String TAG = "WaterMenuView";

    //按钮item
    private Button waterAlbumBtn;
    /**
     * Opens settings; a click on it has no case in onClick below, so it does nothing there.
     */
    private Button waterSettingBtn;
    private ToggleButton waterSwitchBtn;
    private CircleProgress waterRPButton;

    //相机连接状态
    private boolean mIsCameraConnectedSuccess = false;
    //渲染成功
    private boolean isRenderSuccess = false;
    private boolean isTakePicture = false;
    private final int ISRENDERSUCCESS = 1;

    //接口回调
    private UnderWaterViewChangeListener mUnderWaterViewChangeListener;

    public WaterMenuView(Context context) {
        this(context, null);
    }

    public WaterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gcs_water_menuview_layout, this);
        initViews();
    }

    public void initViews() {
        waterAlbumBtn = (Button) findViewById(R.id.video_ablum_btn);
        waterSettingBtn = (Button) findViewById(R.id.video_setting_btn);
        waterSwitchBtn = (ToggleButton) findViewById(R.id.right_video_tb);
        waterRPButton = (CircleProgress) findViewById(R.id.video_camera_start);

        waterAlbumBtn.setOnClickListener(this);
        waterSettingBtn.setOnClickListener(this);
        waterSwitchBtn.setOnClickListener(this);
        waterRPButton.setOnClickListener(this);
    }

    public void setmUnderWaterViewChangeListener(UnderWaterViewChangeListener listener) {
        this.mUnderWaterViewChangeListener = listener;
    }

    public boolean getConnectStatus() {
        return mIsCameraConnectedSuccess;
    }

    /**
     * Time of the last shutter click that passed the debounce, in milliseconds.
     */
    long mLastTime = 0;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.right_video_tb:
                controlToggleButton();
                break;
            case R.id.video_camera_start:
                long now = System.currentTimeMillis();
                // mLastTime is updated before the other checks, so clicks at 1000 and 1300 ms drop
                // the second, while a click at 1600 passes the debounce even if the 1000 ms click
                // was then rejected for no connection.
                if ((now - mLastTime) < 500) {
                    return;
                }
                mLastTime = now;
                if (AmbaCameraController.getInstance().isVfStop()){
                    return;
                }


                if (!PVSdk.instance().isRayConnStatus()) {
                    ToastUtil.showDefaultToast(R.string.device_not_connect);
                    return;
                }

                if (!isRenderSuccess) {
                    return;
                }

                if (!mIsCameraConnectedSuccess) {
                    ToastUtil.showDefaultToast(R.string.waiting_for_video_connected);
                    return;
                }
                // Photo mode takes a picture; video mode starts or stops recording depending on
                // the toggle's clickability.
                if (waterSwitchBtn.isChecked()) {
                    takePicture();
                } else {
                    controlRecord();
                }
                break;
            default:
                break;
        }
    }

    public void takePicture() {
        if (!PVSdk.instance().isRayConnStatus()) {
            ToastUtil.showDefaultToast(R.string.device_not_connect);
            return;
        }

        // A recording makes the toggle unclickable, so a photo is refused while one runs.
        if (isRecording()) {
            ToastUtil.showDefaultToast(R.string.is_recoding);
            return;
        }

        if (!isRenderSuccess) {
            return;
        }

        if (!mIsCameraConnectedSuccess) {
            ToastUtil.showDefaultToast(R.string.waiting_for_video_connected);
            return;
        }

        // When called while in video mode, it switches the shutter icon and the toggle to photo
        // mode first.
        if (!waterSwitchBtn.isChecked()) {
            waterRPButton.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.camera_shot));
        }
        waterSwitchBtn.setChecked(true);
        //截图动画0.5s
        waterRPButton.startCartoom(0.5f);
        if (mUnderWaterViewChangeListener != null) {
            mUnderWaterViewChangeListener.onUnderWaterViewChange(UnderWaterViewChangeListener.START_TAKE_PHOTO, null);
        }
    }

    public boolean isRecording() {
        // Recording is read from the toggle's clickability, so enableTakePictureButton(false) also
        // makes this report true.
        return !waterSwitchBtn.isClickable();
    }

    public boolean isTakePicture() {
        return isTakePicture;
    }

    public void setTakePicture(boolean takePicture) {
        isTakePicture = takePicture;
    }

    public void controlRecord() {
        // The decision relies only on toggle clickability, so it stays correct only if startRec
        // and stopRec or forceStopRec keep it in step with the camera.
        if (isRecording()) {
            stopRec();
        } else {
            startRec();
        }
    }

    public boolean getSwitchStatus() {
        return waterSwitchBtn.isChecked();
    }

    /**
     * 相机连接成功
     */
    public void cameraConnected() {
        mIsCameraConnectedSuccess = true;
    }

    /**
     * 相机断开连接
     */
    public void cameraDisconnected() {
        mIsCameraConnectedSuccess = false;
    }

    private void startRec() {
        // Forcing video mode and locking the toggle marks the recording state that isRecording
        // reads.
        waterSwitchBtn.setChecked(false);
        waterSwitchBtn.setClickable(false);
        waterRPButton.setBackgroundResource(R.mipmap.video_stop);
        mUnderWaterViewChangeListener.onUnderWaterViewChange(UnderWaterViewChangeListener.START_RECORD_VIDEO, null);
    }

    private void stopRec() {
        waterSwitchBtn.setClickable(true);
        waterRPButton.setBackgroundResource(R.mipmap.video_start);
        mUnderWaterViewChangeListener.onUnderWaterViewChange(UnderWaterViewChangeListener.STOP_RECORD_VIDEO, null);
    }

    /**
     * Restores the idle video UI like stopRec but sends no STOP_RECORD_VIDEO to the listener.
     */
    public void forceStopRec() {
        waterSwitchBtn.setClickable(true);
        waterRPButton.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.video_start));
    }

    public void enableTakePictureButton(boolean enable) {
        waterSwitchBtn.setClickable(enable);
    }

    /**
     * Created without a Looper argument, so it posts to the thread that builds the view.
     */
    private Handler mHandler = new Handler();

    /**
     * The ToggleButton has already flipped by the time onClick runs, so checked here means photo
     * mode was just chosen; the shutter is then blocked for 200 ms, or 1000 ms after switching to
     * video.
     */
    private void controlToggleButton() {
        if (waterSwitchBtn.isChecked()) {
            waterRPButton.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.camera_shot));
            waterRPButton.setClickable(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    waterRPButton.setClickable(true);
                }
            }, 200);
        } else {
            waterRPButton.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.video_start));
            waterRPButton.setClickable(false);
            //1s后再恢复点击以防止多次点击
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    waterRPButton.setClickable(true);
                }
            }, 1000);
        }
    }

    @Override
    public void renderSuccess() {
        isRenderSuccess = true;
    }

    public boolean getRenderStatus() {
        return isRenderSuccess;
    }
}
