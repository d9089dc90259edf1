/*
 * Runs a full-screen compass (magnetometer) calibration dialog for the aircraft. onCreateDialog
 * reads the aircraft mode and ROM version from shared preferences. From them it picks the image
 * sets and chooses the three-face or six-face layout. The start button swaps the attitude layout
 * for the step layout and asks PowerSDK to begin calibrating. Each SDK listener callback only
 * posts a message code to mHandler, and dealWithMessage recolours one face image: yellow when an
 * orientation is detected, green when that side is done. It dismisses the dialog with a toast on
 * success or failure, and onDestroy closes calibration and drops pending messages.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.powersdk.callback.SensorCallback;
import com.selvovan.powersdk.param.Attitude;
import com.selvovan.powersdk.sdk.PowerSDK;

public class CompassCalDFragment extends DialogFragment implements View.OnClickListener {

    private PowerSDK powerSDK;
    TextView mStartText;
    TextView mCloseText;
    RelativeLayout mAttitudeLayout;
    RelativeLayout mCompassCalLayout;
    //指南针六张状态图片
    private ImageView[] calImgs;
    //妙三和 天行者指南针各种状态图片资源
    private int[] resIdRed;
    /**
     * Parallel to calImgs: entry i is the image for calImgs[i], so a state change only has to pick
     * the array and reuse the index.
     */
    private int[] resIdYellow;
    private int[] resIdGreen;

    private ImageView headUp;
    private ImageView headDown;
    private ImageView powerButtonUp;
    private ImageView powerButtonFront;
    private ImageView powerButtonDown;
    private ImageView powerButtonBack;
    private TextView compassCalStep;
    private TextView text_headDown;
    private TextView text_powerButtonBack;
    /**
     * Looked up with the same view id as mAttitudeLayout, so hiding mAttitudeLayout on start also
     * stops updateAttitude from drawing.
     */
    private RelativeLayout attitudeLayout;
    private RelativeLayout compassCalLayout;
    private ProgressBar attitudeProgrss;
    private ImageView attitudeAircraft;
    private ImageView attitudeGimbal;
    private TextView text_powerButtonDown;
    private TextView text_headUp;
    private TextView text_powerButtonUp;
    private TextView text_powerButtonFront;
    // 视图  对话框
    private View view;
    private Dialog dialog;

    /**
     * Message codes for mHandler; they only need to be distinct from one another and from
     * CALD_SUCCESS and CALD_FAILED, which dealWithMessage switches on.
     */
    private static final int LEFT_DETECTED = 1;
    private static final int LEFT_DONE = 2;
    private static final int RIGHT_DETECTED = 3;
    private static final int RIGHT_DONE = 4;
    private static final int UP_OR_DETECTED = 5;
    private static final int UP_OR_DONE = 6;
    private static final int DOWN_OR_DETECTED = 7;
    private static final int DOWN_OR_DONE = 8;
    private static final int FRONT_OR_DETECTED = 9;
    private static final int FRONT_OR_DONE = 16;
    private static final int BACK_OR_DETECTED = 17;
    private static final int BACK_OR_DONE = 18;
    private static final int CALD_SUCCESS = 256;
    private static final int CALD_FAILED = 512;
    /**
     * Last roll and yaw pushed to the views, in degrees, as converted from radians in
     * updateAttitude.
     */
    private float currentRotateRoll = 0f;
    private float currentRotateYaw = 0f;
    private float currentGimbalYaw = 0f;
    /**
     * Created at field initialisation, so it exists before any listener callback can post to it.
     */
    private Handler mHandler = new MyHandler(this);

    //判断是天行者还是妙三 1表示妙三 2表示天行者
    private int mPlanType;
    /**
     * Compared against 13000000 to choose between the six-face and three-face flows. The default
     * is 0 when the preference is absent, which selects six faces for mode 1.
     */
    private int mRomVersion;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built by hand here rather than returned from a layout-backed fragment, so
        // every view below is found through dialog.findViewById after setContentView.
        dialog = new Dialog(getActivity(), R.style.Theme_UMDialog);
        getActivity().getLayoutInflater();
        view = LayoutInflater.from(getActivity()).inflate(R.layout.gcs_fly_compass_calibration, null);
        // Hides the navigation bar at first. The listener re-applies the immersive flags whenever
        // the system UI visibility changes, so the bars are hidden again each time they reappear.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        view.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        view.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                });
        dialog.show();
        dialog.setContentView(view);

        // A missing preference falls back to mode 1, which takes the non-eye image set and the
        // ROM-version test below.
        mPlanType = SPHelperUtils.getInstance(getActivity()).getInt("aircraft_mode", 1);
        L.v("mPlanType===>====>" + mPlanType);

        //进行天行者 妙三 差异化图标显示
        mRomVersion = SPHelperUtils.getInstance(getActivity()).getInt("aircraft_rom_version", 0);
        L.v("mPlanType===>====>" + mRomVersion);

        // In mode 2, indices 0 and 1 share one image, as do 2 with 4 and 3 with 5. The three-face
        // views at indices 0, 2 and 3 therefore still get distinct pictures.
        if (mPlanType == 2) {
            resIdRed = new int[]{R.mipmap.eye_head_up_r, R.mipmap.eye_head_up_r, R.mipmap.eye_powerbutton_front_r, R.mipmap.eye_powerbutton_pu_r, R.mipmap.eye_powerbutton_front_r, R.mipmap.eye_powerbutton_pu_r};
            resIdYellow = new int[]{R.mipmap.eye_head_up_y, R.mipmap.eye_head_up_y, R.mipmap.eye_powerbutton_front_y, R.mipmap.eye_powerbutton_pu_y, R.mipmap.eye_powerbutton_front_y, R.mipmap.eye_powerbutton_pu_y};
            resIdGreen = new int[]{R.mipmap.eye_head_up_g, R.mipmap.eye_head_up_g, R.mipmap.eye_powerbutton_front_g, R.mipmap.eye_powerbutton_pu_g, R.mipmap.eye_powerbutton_front_g, R.mipmap.eye_powerbutton_pu_g};
        } else {
            resIdRed = new int[]{R.mipmap.head_up_r, R.mipmap.head_down_r, R.mipmap.power_button_up_r, R.mipmap.power_button_front_r, R.mipmap.power_button_down_r, R.mipmap.power_button_back_r};
            resIdYellow = new int[]{R.mipmap.head_up_y, R.mipmap.head_down_y, R.mipmap.power_button_up_y, R.mipmap.power_button_front_y, R.mipmap.power_button_down_y, R.mipmap.power_button_back_y};
            resIdGreen = new int[]{R.mipmap.head_up_g, R.mipmap.head_down_g, R.mipmap.power_button_up_g, R.mipmap.power_button_front_g, R.mipmap.power_button_down_g, R.mipmap.power_button_back_g};
        }
        // These lookups must come after setContentView above, otherwise findViewById would return
        // null.
        mStartText = (TextView) dialog.findViewById(R.id.compass_cal_start);
        mCloseText = (TextView) dialog.findViewById(R.id.compass_cal_close);

        headUp = (ImageView) dialog.findViewById(R.id.headUp);
        headDown = (ImageView) dialog.findViewById(R.id.headDown);
        powerButtonUp = (ImageView) dialog.findViewById(R.id.powerButtonUp);
        powerButtonFront = (ImageView) dialog.findViewById(R.id.powerButtonFront);
        powerButtonDown = (ImageView) dialog.findViewById(R.id.powerButtonDown);
        powerButtonBack = (ImageView) dialog.findViewById(R.id.powerButtonBack);
        compassCalStep = (TextView) dialog.findViewById(R.id.compass_cal_step);
        text_headDown = (TextView) dialog.findViewById(R.id.text_headDown);
        text_powerButtonBack = (TextView) dialog.findViewById(R.id.text_powerButtonBack);
        text_powerButtonDown = (TextView) dialog.findViewById(R.id.text_powerButtonDown);

        text_headUp = (TextView) dialog.findViewById(R.id.text_headUp);
        text_powerButtonUp = (TextView) dialog.findViewById(R.id.text_powerButtonUp);
        text_powerButtonFront = (TextView) dialog.findViewById(R.id.text_powerButtonFront);

        mAttitudeLayout = (RelativeLayout) dialog.findViewById(R.id.compass_cal_attitude_layout);
        mCompassCalLayout = (RelativeLayout) dialog.findViewById(R.id.compass_cal_step_layout);

        // Registers the magnetometer listener now, so the SDK callbacks are wired before the user
        // can press start.
        initListener();

        // 判断是6面还是三面
        // 妙三 小于13000000显示6面  大于13000000显示3面
        // 天行者显示三张图片
        if (mPlanType == 1 && mRomVersion < 13000000) {
            showSixPic();
        } else if (mPlanType == 1 && mRomVersion > 13000000) {
            showThreePic();
        } else if (mPlanType == 2) {
            showThreePic();
        } else {
            // Reached when mode is 1 and mRomVersion is exactly 13000000, or for any mode other
            // than 1 and 2. No show method runs in that case, and the faces keep their
            // layout-defined visibility.
            ToastUtil.shortToast(getActivity(), getString(R.string.cannot_calibrate));
        }

        compassCalLayout = (RelativeLayout) dialog.findViewById(R.id.compass_cal_step_layout);
        attitudeLayout = (RelativeLayout) dialog.findViewById(R.id.compass_cal_attitude_layout);
        attitudeProgrss = (ProgressBar) dialog.findViewById(R.id.compass_attitude_progress);
        attitudeAircraft = (ImageView) dialog.findViewById(R.id.compass_aircraft_angle_img);
        attitudeGimbal = (ImageView) dialog.findViewById(R.id.compass_gimbal_angle_img);

        // Fixed order that every index in dealWithMessage and the resId arrays relies on: 0
        // headUp, 1 headDown, 2 powerButtonUp, 3 powerButtonFront, 4 powerButtonDown, 5
        // powerButtonBack.
        calImgs = new ImageView[]{headUp, headDown, powerButtonUp, powerButtonFront, powerButtonDown, powerButtonBack};

        Window window = dialog.getWindow();
        // Removing decor padding and setting both dimensions to MATCH_PARENT lets the dialog cover
        // the whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim amount of 0 leaves the screen behind the dialog undimmed. The same attributes are
        // applied by the setAttributes call that follows.
        window.getAttributes().dimAmount = 0f;
        window.setAttributes(layoutParams);
        return dialog;
    }

    private void initListener() {
        // Cached for onClick and onDestroy, which both call into powerSDK without fetching it
        // again.
        powerSDK = PowerSDK.getInstance();
        mStartText.setOnClickListener(this);
        mCloseText.setOnClickListener(this);
        powerSDK.setMagnetometerCalibrateListener(magnetometerCalibrateListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.compass_cal_start:
                // Hiding the attitude layout makes updateAttitude ignore further attitude updates
                // from this point on.
                mAttitudeLayout.setVisibility(View.GONE);
                mCompassCalLayout.setVisibility(View.VISIBLE);
                // Only starts the process; progress arrives later through
                // magnetometerCalibrateListener.
                powerSDK.magnetometerCalibrate();
                L.v("=========>", "=========>magnetometerCalibrate");
                break;
            case R.id.compass_cal_close:
                // Dismissing destroys the fragment, and onDestroy then closes calibration on the
                // SDK side.
                dismiss();
                break;
            default:
                break;
        }
    }


    // 6面校准
    public void showSixPic() {
        headDown.setVisibility(View.VISIBLE);
        text_headDown.setVisibility(View.VISIBLE);
        powerButtonBack.setVisibility(View.VISIBLE);
        text_powerButtonBack.setVisibility(View.VISIBLE);
        powerButtonDown.setVisibility(View.VISIBLE);
        text_powerButtonDown.setVisibility(View.VISIBLE);
    }

    // 3面校准
    public void showThreePic() {
        // Gives the mode 2 views their red starting images. They use the same index-to-image
        // pairing as resIdRed, so later yellow and green swaps match these pictures.
        if (mPlanType == 2) {
            headUp.setBackgroundResource(R.mipmap.eye_head_up_r);
            powerButtonUp.setBackgroundResource(R.mipmap.eye_powerbutton_front_r);
            powerButtonFront.setBackgroundResource(R.mipmap.eye_powerbutton_pu_r);
        }
        // INVISIBLE rather than GONE keeps the hidden faces' space, so the remaining three stay
        // where the six-face layout places them.
        headDown.setVisibility(View.INVISIBLE);
        text_headDown.setVisibility(View.INVISIBLE);
        powerButtonBack.setVisibility(View.INVISIBLE);
        text_powerButtonBack.setVisibility(View.INVISIBLE);
        powerButtonDown.setVisibility(View.INVISIBLE);
        text_powerButtonDown.setVisibility(View.INVISIBLE);
    }

    /**
     * Must be called only after onCreateDialog has run, since attitudeLayout and the other views
     * are assigned there.
     */
    public void updateAttitude(Attitude mAttitude) {
        //姿态布局可见时才更新
        if (attitudeLayout.getVisibility() == View.VISIBLE) {
            Log.d("指南针", "-=-=-=-picth" + mAttitude.pitch + "roll" + mAttitude.roll + "yaw" + mAttitude.yaw);
            // Maps pitch from radians onto the progress range: degrees shifted by 180 and scaled
            // by max/360. For example, with a max of 100, a pitch of 0 gives 50 and a pitch of π/2
            // gives (90+180)/360*100 = 75.
            double currentAttitudeAngle = (mAttitude.pitch / (float) Math.PI * 180f + 180.0) / 360.0 * attitudeProgrss.getMax();
            attitudeProgrss.setProgress((int) currentAttitudeAngle);
            // Roll in degrees tilts the whole progress bar, while yaw in degrees turns the
            // aircraft image.
            currentRotateRoll = mAttitude.roll / (float) Math.PI * 180f;
            attitudeProgrss.setRotation(currentRotateRoll);
            currentRotateYaw = mAttitude.yaw / (float) Math.PI * 180f;
            attitudeAircraft.setRotation(currentRotateYaw);
        }
    }

    /**
     * Each callback only posts a message code, so the view changes happen in dealWithMessage
     * through mHandler rather than inside the SDK callback.
     */
    private SensorCallback.MagnetometerCalibrateListener magnetometerCalibrateListener = new SensorCallback.MagnetometerCalibrateListener() {
        // 无效状态
        @Override
        public void onMagnetometerCalibrateInvalid() {
            L.v("mPlanType===>====>onMagnetometerCalibrateIadbnvalid");
        }

        // 左侧 朝上
        @Override
        public void onMagnetometerCalibrateLeftOrientationDetected() {
            L.v("mPlanType===>onMagnetometerCalibrateLeftOrientationDetected====>left1");
            mHandler.sendEmptyMessage(LEFT_DETECTED);
        }

        // 保持左侧 朝上
        @Override
        public void onMagnetometerCalibrateLeftSideDone() {
            L.v("mPlanType===>onMagnetometerCalibrateLeftSideDone====>left11");
            mHandler.sendEmptyMessage(LEFT_DONE);
        }

        // 右侧 朝上
        @Override
        public void onMagnetometerCalibrateRightOrientationDetected() {
            L.v("mPlanType===>onMagnetometerCalibrateRightOrientationDetected====>right2");
            // From ROM versions above 13000000, and for plane type 2, right, up and front events
            // are folded onto the left, down and back slots. That way every event lands on calImgs
            // indices 3, 0 and 2, the three views that showThreePic keeps visible. Plane type 2
            // always uses the three-face layout, whatever mRomVersion is.
            if(mRomVersion>13000000 || mPlanType == 2){
                mHandler.sendEmptyMessage(LEFT_DETECTED);
            }else {
                mHandler.sendEmptyMessage(RIGHT_DETECTED);
            }
        }

        // 保持右侧 朝上
        @Override
        public void onMagnetometerCalibrateRightSideDone() {
            L.v("mPlanType===>onMagnetometerCalibrateRightSideDone====>right22");
            // Uses the same fold as the right-orientation event, so the detected and done states
            // of a face always target one image.
            if(mRomVersion>13000000 || mPlanType == 2){
                mHandler.sendEmptyMessage(LEFT_DONE);
            }else {
                mHandler.sendEmptyMessage(RIGHT_DONE);
            }
        }

        // Top 朝上
        @Override
        public void onMagnetometerCalibrateUpOrientationDetected() {
            L.v("mPlanType===>onMagnetometerCalibrateUpOrientationDetected====>up3");
            // When folded, the up event lands on index 0 (headUp); unfolded, it lands on index 1
            // (headDown).
            if(mRomVersion>13000000 || mPlanType == 2){
                mHandler.sendEmptyMessage(DOWN_OR_DETECTED);
            }else {
                mHandler.sendEmptyMessage(UP_OR_DETECTED);
            }
        }

        // 保持Top朝上
        @Override
        public void onMagnetometerCalibrateUpSideDone() {
            L.v("mPlanType===>onMagnetometerCalibrateUpSideDone====>up33");
            if(mRomVersion>13000000 || mPlanType == 2){
                mHandler.sendEmptyMessage(DOWN_OR_DONE);
            }else {
                mHandler.sendEmptyMessage(UP_OR_DONE);
            }
        }

        // 下面朝上
        @Override
        public void onMagnetometerCalibrateDownOrientationDetected() {
            L.v("mPlanType===>onMagnetometerCalibrateDownOrientationDetected====>Donw4");
            // Not folded: DOWN codes already target index 0, a face visible in both layouts.
            mHandler.sendEmptyMessage(DOWN_OR_DETECTED);
        }

        // 保持下面朝上
        @Override
        public void onMagnetometerCalibrateDownSideDone() {
            L.v("mPlanType===>onMagnetometerCalibrateDownSideDone====>donw44");
            mHandler.sendEmptyMessage(DOWN_OR_DONE);
        }

        // 前面朝上
        @Override
        public void onMagnetometerCalibrateFrontOrientationDetected() {
            L.v("mPlanType===>onMagnetometerCalibrateFrontOrientationDetected====>front5");
            // When folded, the front event lands on index 2 (powerButtonUp); unfolded, it lands on
            // index 4 (powerButtonDown).
            if (mRomVersion > 13000000 || mPlanType == 2) {
                mHandler.sendEmptyMessage(BACK_OR_DETECTED);
            } else {
                mHandler.sendEmptyMessage(FRONT_OR_DETECTED);
            }
        }

        // 保持前面朝上
        @Override
        public void onMagnetometerCalibrateFrontSideDone() {
            L.v("mPlanType===>onMagnetometerCalibrateFrontSideDone====>front55");
            if (mRomVersion > 13000000 || mPlanType == 2) {
                mHandler.sendEmptyMessage(BACK_OR_DONE);
            } else {
                mHandler.sendEmptyMessage(FRONT_OR_DONE);
            }
        }

        // 后面朝上
        @Override
        public void onMagnetometerCalibrateBackOrientationDetected() {
            L.v("mPlanType===>onMagnetometerCalibrateBackOrientationDetected====>back6");
            // Not folded: BACK codes already target index 2, which stays visible in both layouts.
            mHandler.sendEmptyMessage(BACK_OR_DETECTED);
        }

        // 保持后面朝上
        @Override
        public void onMagnetometerCalibrateBackSideDone() {
            L.v("mPlanType===>onMagnetometerCalibrateBackSideDone====>back66");
            mHandler.sendEmptyMessage(BACK_OR_DONE);
        }

        // 指南针校准完成
        @Override
        public void onMagnetometerCalibrateDone() {
            // Success and failure are posted too, so the toast and dismiss run through
            // dealWithMessage like the face updates.
            mHandler.sendEmptyMessage(CALD_SUCCESS);
        }

        // 指南针校准失败
        @Override
        public void onMagnetometerCalibrateFailed() {
            mHandler.sendEmptyMessage(CALD_FAILED);
        }
    };

    /**
     * Forwards each message to dealWithMessage on the fragment instance passed to its constructor.
     */
    private static class MyHandler extends BaseHandleReference<CompassCalDFragment> {
        public MyHandler(CompassCalDFragment instance) {
            super(instance);
        }

        @Override
        public void referenceHandleMessage(final CompassCalDFragment fragment, Message msg) {
            fragment.dealWithMessage(msg);
        }
    }

    /**
     * 处理消息
     *
     * @param msg 消息
     */
    private void dealWithMessage(Message msg) {
        // Detected codes swap one face to its yellow image, and done codes to its green one. Only
        // the index differs between cases, and it follows the calImgs order.
        switch (msg.what) {
            case LEFT_DETECTED:
                //左朝上
                calImgs[3].setBackgroundResource(resIdYellow[3]);
                break;
            case LEFT_DONE:
                //左保持朝上
                calImgs[3].setBackgroundResource(resIdGreen[3]);
                break;
            case RIGHT_DETECTED:
                //右朝上
                calImgs[5].setBackgroundResource(resIdYellow[5]);
                break;
            case RIGHT_DONE:
                //右保持朝上
                calImgs[5].setBackgroundResource(resIdGreen[5]);
                break;
            case UP_OR_DETECTED:
                //UP朝上
                calImgs[1].setBackgroundResource(resIdYellow[1]);
                break;
            case UP_OR_DONE:
                //UP保持朝上
                calImgs[1].setBackgroundResource(resIdGreen[1]);
                break;
            case DOWN_OR_DETECTED:
                //Down朝上
                calImgs[0].setBackgroundResource(resIdYellow[0]);
                break;
            case DOWN_OR_DONE:
                //Down保持朝上
                calImgs[0].setBackgroundResource(resIdGreen[0]);
                break;
            case FRONT_OR_DETECTED:
                //前朝上
                calImgs[4].setBackgroundResource(resIdYellow[4]);
                break;
            case FRONT_OR_DONE:
                //前保持朝上
                calImgs[4].setBackgroundResource(resIdGreen[4]);
                break;
            case BACK_OR_DETECTED:
                //后朝上
                calImgs[2].setBackgroundResource(resIdYellow[2]);
                break;
            case BACK_OR_DONE:
                //后保持朝上
                calImgs[2].setBackgroundResource(resIdGreen[2]);
                break;
            case CALD_SUCCESS:
                // Both final outcomes show a toast and dismiss, which leads to onDestroy closing
                // calibration.
                ToastUtil.longToast(getActivity(), getString(R.string.ap01_settings_compass_cal_success));
                dismiss();
                break;
            case CALD_FAILED:
                ToastUtil.shortToast(getActivity(), getString(R.string.ap01_settings_compass_cal_failed));
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any calibration still in progress on the SDK side when the dialog goes away,
        // whether by close, success, failure or the fragment being destroyed.
        powerSDK.magnetometerCalibrateClose();
        // A null token removes every pending message, so queued face updates or a queued success
        // or failure are not handled after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }
}
