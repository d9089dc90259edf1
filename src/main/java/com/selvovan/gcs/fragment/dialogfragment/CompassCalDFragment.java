/*
 * Runs a full-screen compass calibration dialog with two panels. The first is an attitude view
 * that animates aircraft pitch, roll and yaw and gimbal yaw. The second is a step view of six pose
 * images, each tinted red, yellow or green. onCreateDialog reads mode and pose count from the
 * arguments, picks the drawable sets, sizes the images, resets every pose through initCal and then
 * applies the six- or three-pose layout. The host pushes data in: the two attitude updates act
 * only while the attitude panel is visible, and setCompassCalStatus recolours one pose and
 * advances the step counter. Pressing start swaps panels and begins magnetometer calibration on
 * the host's drone.
 */
package com.selvovan.gcs.fragment.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.raltatix.android.client.apis.CalibrationApi;
import com.raltatix.android.client.apis.GimbalApi;
import com.raltatix.services.android.lib.drone.property.Attitude;
import com.oneapm.agent.android.core.background.ApplicationStateMonitor;
import com.oneapm.agent.android.module.analysis.AnalysisModule;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.SecondActivity;

@Instrumented
public class CompassCalDFragment extends DialogFragment implements View.OnClickListener, TraceFieldInterface {

    private ProgressBar attitudeProgrss;
    private ImageView attitudeAircraft;
    private ImageView attitudeGimbal;
    /**
     * Step number shown in the hint; it advances each time a new orientation reports a status
     * other than 1.
     */
    private int calStep=0;
    private ImageView headUp;
    private ImageView headDown;
    private ImageView powerButtonUp;
    private ImageView powerButtonFront;
    private ImageView powerButtonDown;
    private ImageView powerButtonBack;
    private View view;
    private Dialog dialog;
    private SecondActivity secondActivity;
    /**
     * "2" selects the egg drawables and the relabelled hints, and any other value uses the
     * standard pose images.
     */
    private String aircraft_mode="1";
    private RelativeLayout attitudeLayout,compassCalLayout;
    private TextView compassCalStep;
    private TextView startCompass, closeCompass;
    /**
     * Last angle applied to each view, used as the start of the next 200 ms rotation so the
     * animation runs from where the view already is.
     */
    private float currentRotateRoll=0,currentRotateYaw=0,currentGimbalYaw=0;
    /**
     * Indexed by orientation in the same order as calImgs, so entry i colours pose i.
     */
    private int[] resIdRed,resIdYellow,resIdGreen;
    private ImageView [] calImgs;
    /**
     * Orientation last passed to setCompassCalStatus; initCal sets it to -1, so its first call
     * counts as a change.
     */
    private int orientation;
    private RelativeLayout relativelayout;
    private TextView text_headDown;
    private TextView text_powerButtonBack;
    private TextView text_powerButtonDown;
    private TextView text_headUp;
    private TextView text_powerButtonUp;
    private TextView text_powerButtonFront;
    /**
     * Number of poses the calibration expects, which drives the hint text and whether six or three
     * poses are laid out.
     */
    private int count=3;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        secondActivity = (SecondActivity) getActivity();
        if (getArguments()!=null){
            aircraft_mode = getArguments().getString("mode","1");
            // Bundle.getInt returns 0 when the key is absent, so arguments without a count give 0
            // and the three-pose layout.
            count=getArguments().getInt("count");
        }

        dialog = new AlertDialog.Builder(
                secondActivity).setCancelable(true).create();

        secondActivity.getLayoutInflater();
        view = LayoutInflater.from(secondActivity).inflate(R.layout.dfragment_compass_calibration, null);

        // Hides the navigation bar at once, and the listener re-applies immersive sticky flags on
        // every system UI change so bars that reappear hide again.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        |View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        });


        // setContentView follows show because an AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier. Every dialog.findViewById below depends
        // on this view being in place.
        dialog.show();
        dialog.setContentView(view);

        //init 圖片資源

        if (aircraft_mode.equals("2")){
            // In mode 2 slots 0 and 1, 2 and 4, and 3 and 5 reuse the same drawable in each
            // colour.
            resIdRed=new int[]{
                    R.drawable.egg_head_up_r,R.drawable.egg_head_up_r
                    ,R.drawable.egg_powerbutton_pu_r,R.drawable.egg_powerbutton_front_r
                    ,R.drawable.egg_powerbutton_pu_r,R.drawable.egg_powerbutton_front_r};
            resIdYellow=new int[]{
                    R.drawable.egg_head_up_y,R.drawable.egg_head_up_y
                    ,R.drawable.egg_powerbutton_pu_y,R.drawable.egg_powerbutton_front_y
                    ,R.drawable.egg_powerbutton_pu_y,R.drawable.egg_powerbutton_front_y};
            resIdGreen=new int[]{
                    R.drawable.egg_head_up_g,R.drawable.egg_head_up_g
                    ,R.drawable.egg_powerbutton_pu_g,R.drawable.egg_powerbutton_front_g
                    ,R.drawable.egg_powerbutton_pu_g,R.drawable.egg_powerbutton_front_g};
        }else {
            resIdRed=new int[]{
                    R.drawable.head_up_r,R.drawable.head_down_r
                    ,R.drawable.power_button_up_r,R.drawable.power_button_front_r
                    ,R.drawable.power_button_down_r,R.drawable.power_button_back_r};
            resIdYellow=new int[]{
                    R.drawable.head_up_y,R.drawable.head_down_y
                    ,R.drawable.power_button_up_y,R.drawable.power_button_front_y
                    ,R.drawable.power_button_down_y,R.drawable.power_button_back_y};
            resIdGreen=new int[]{
                    R.drawable.head_up_g,R.drawable.head_down_g
                    ,R.drawable.power_button_up_g,R.drawable.power_button_front_g
                    ,R.drawable.power_button_down_g,R.drawable.power_button_back_g};
        }

        relativelayout = (RelativeLayout)dialog.findViewById(R.id.relativelayout);

        headUp=(ImageView)dialog.findViewById(R.id.headUp);
        headDown=(ImageView)dialog.findViewById(R.id.headDown);
        powerButtonUp=(ImageView)dialog.findViewById(R.id.powerButtonUp);
        powerButtonFront=(ImageView)dialog.findViewById(R.id.powerButtonFront);
        powerButtonDown=(ImageView)dialog.findViewById(R.id.powerButtonDown);
        powerButtonBack=(ImageView)dialog.findViewById(R.id.powerButtonBack);

        compassCalStep = (TextView)dialog.findViewById(R.id.compass_cal_step);
        text_headDown = (TextView)dialog.findViewById(R.id.text_headDown);
        text_powerButtonBack = (TextView)dialog.findViewById(R.id.text_powerButtonBack);
        text_powerButtonDown = (TextView)dialog.findViewById(R.id.text_powerButtonDown);
        text_headUp = (TextView)dialog.findViewById(R.id.text_headUp);
        text_powerButtonUp = (TextView)dialog.findViewById(R.id.text_powerButtonUp);
        text_powerButtonFront = (TextView)dialog.findViewById(R.id.text_powerButtonFront);

        compassCalLayout = (RelativeLayout)dialog.findViewById(R.id.compass_cal_step_layout);
        attitudeLayout = (RelativeLayout)dialog.findViewById(R.id.compass_cal_attitude_layout);
        attitudeProgrss = (ProgressBar)dialog.findViewById(R.id.compass_attitude_progress);
        attitudeAircraft = (ImageView)dialog.findViewById(R.id.compass_aircraft_angle_img);
        attitudeGimbal = (ImageView)dialog.findViewById(R.id.compass_gimbal_angle_img);
        startCompass = (TextView)dialog.findViewById(R.id.compass_cal_start);
        closeCompass = (TextView)dialog.findViewById(R.id.compass_cal_close);

        startCompass.setOnClickListener(this);
        closeCompass.setOnClickListener(this);

        // This order fixes what each orientation index means: 0 headUp, 1 headDown, 2
        // powerButtonUp, 3 powerButtonFront, 4 powerButtonDown, 5 powerButtonBack.
        calImgs=new ImageView[]{headUp,headDown,powerButtonUp,powerButtonFront,powerButtonDown,powerButtonBack};


        // All six pose images get the same size from screenUtil for 192 by 360. The first takes a
        // left margin from 40 and the rest from 20.
        RelativeLayout.LayoutParams headUpPs=(RelativeLayout.LayoutParams)headUp.getLayoutParams();
        headUpPs.width=secondActivity.screenUtil.getViewWidth(192D);
        headUpPs.height=secondActivity.screenUtil.getViewHeight(360D);
        headUpPs.setMargins(secondActivity.screenUtil.getViewWidth(40D),0,0,0);

        RelativeLayout.LayoutParams headDonwPs=(RelativeLayout.LayoutParams)headDown.getLayoutParams();
        headDonwPs.width=secondActivity.screenUtil.getViewWidth(192D);
        headDonwPs.height=secondActivity.screenUtil.getViewHeight(360D);
        headDonwPs.setMargins(secondActivity.screenUtil.getViewWidth(20D),0,0,0);

        RelativeLayout.LayoutParams powerButtonUpPs=(RelativeLayout.LayoutParams)powerButtonUp.getLayoutParams();
        powerButtonUpPs.width=secondActivity.screenUtil.getViewWidth(192D);
        powerButtonUpPs.height=secondActivity.screenUtil.getViewHeight(360D);
        powerButtonUpPs.setMargins(secondActivity.screenUtil.getViewWidth(20D),0,0,0);

        RelativeLayout.LayoutParams powerButtonFrontPs=(RelativeLayout.LayoutParams)powerButtonFront.getLayoutParams();
        powerButtonFrontPs.width=secondActivity.screenUtil.getViewWidth(192D);
        powerButtonFrontPs.height=secondActivity.screenUtil.getViewHeight(360D);
        powerButtonFrontPs.setMargins(secondActivity.screenUtil.getViewWidth(20D),0,0,0);

        RelativeLayout.LayoutParams powerButtonDownPs=(RelativeLayout.LayoutParams)powerButtonDown.getLayoutParams();
        powerButtonDownPs.width=secondActivity.screenUtil.getViewWidth(192D);
        powerButtonDownPs.height=secondActivity.screenUtil.getViewHeight(360D);
        powerButtonDownPs.setMargins(secondActivity.screenUtil.getViewWidth(20D),0,0,0);

        RelativeLayout.LayoutParams powerButtonBackPs=(RelativeLayout.LayoutParams)powerButtonBack.getLayoutParams();
        powerButtonBackPs.width=secondActivity.screenUtil.getViewWidth(192D);
        powerButtonBackPs.height=secondActivity.screenUtil.getViewHeight(360D);
        powerButtonBackPs.setMargins(secondActivity.screenUtil.getViewWidth(20D),0,0,0);

        // Must run after calImgs and the colour arrays exist, since initCal recolours every pose
        // through them.
        initCal();

        Window window = dialog.getWindow();

        // Zero decor padding and a MATCH_PARENT width and height make the dialog fill the screen
        // instead of the default inset window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Six poses show every image. Otherwise showThreePic hides headDown, powerButtonDown and
        // powerButtonBack in standard mode, or relabels the first three poses in mode 2.
        if (count==6){
            showSixPic();
        }else {
            showThreePic();
        }


        return dialog;
    }

    /**
     * orientation must be 0 to 5, since it indexes calImgs and the colour arrays. Status 1 shows
     * red, 2 yellow and 3 green, and other values leave the image unchanged. The call does nothing
     * unless the fragment is added, which getString needs.
     */
    public void setCompassCalStatus(int orientation, int status){
        if (isAdded()){
            // A new orientation with any status but 1 counts as the next step, and a repeat for
            // the same orientation only recolours. Example after initCal (orientation 5, step 0):
            // (0,2) gives step 1 and yellow, (0,3) stays at step 1 and turns green, (1,2) gives
            // step 2.
            if (this.orientation!=orientation){
                this.orientation=orientation;
                if (status!=1){
                    calStep++;
                }
            }

            // While calStep is 0 the hint keeps the text initCal built with step 1.
            if (calStep!=0){
                compassCalStep.setText(String.format(getString(R.string.ap01_settings_compass_cal_hint), calStep,count));
            }

            switch (status){
                case 1:
                    calImgs[orientation].setBackgroundResource(resIdRed[orientation]);
                    break;
                case 2:
                    calImgs[orientation].setBackgroundResource(resIdYellow[orientation]);
                    break;
                case 3:
                    calImgs[orientation].setBackgroundResource(resIdGreen[orientation]);
                    break;
            }
        }

    }

    /**
     * Resets every pose to red. Orientation -1 makes each loop call a change, but status 1 never
     * advances calStep, so the loop ends with step 0 and orientation 5. The hint is written here
     * with 1 because setCompassCalStatus skips it while calStep is 0.
     */
    public void initCal(){
        calStep=0;
        orientation=-1;
        compassCalStep.setText(String.format(getString(R.string.ap01_settings_compass_cal_hint), 1,count));
        for (int i=0;i<6;i++){
            setCompassCalStatus(i,1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.compass_cal_start:
                attitudeLayout.setVisibility(View.GONE);
                compassCalLayout.setVisibility(View.VISIBLE);
                // Hiding the attitude panel also stops both attitude updates, which act only while
                // that panel is visible.
                CalibrationApi.getApi(secondActivity.getDrone()).startMagnetometerCalibration();
                break;
            case R.id.compass_cal_close:
                dismiss();
                break;
        }
    }

    public void updateAttitude(Attitude attitude){
        if (attitudeLayout.getVisibility()==View.VISIBLE) {
            // Maps pitch from -180..180 degrees onto 0..max. With max 100, pitch 0 gives 50 and
            // pitch 90 gives 75.
            attitudeProgrss.setProgress((int)((attitude.getPitch() + 180D) / 360D * attitudeProgrss.getMax()));
            // Pivots sit at the view centre, so the progress bar tilts in place with the roll and
            // the aircraft image spins in place with the yaw.
            ViewHelper.setPivotX(attitudeProgrss, attitudeProgrss.getWidth() / 2.0F);
            ViewHelper.setPivotY(attitudeProgrss, attitudeProgrss.getHeight() / 2.0F);
            ObjectAnimator.ofFloat(attitudeProgrss, "rotation", currentRotateRoll, (float) attitude.getRoll()).setDuration(200).start();
            currentRotateRoll = (float) attitude.getRoll();

            ViewHelper.setPivotX(attitudeAircraft, attitudeAircraft.getWidth() / 2.0F);
            ViewHelper.setPivotY(attitudeAircraft, attitudeAircraft.getHeight() / 2.0F);
            ObjectAnimator.ofFloat(attitudeAircraft, "rotation", currentRotateYaw, (float) attitude.getYaw()).setDuration(200).start();
            currentRotateYaw = (float) attitude.getYaw();
        }
    }

    public void updateGimbalAttitude(GimbalApi.GimbalOrientation gimbalOrientation){
        if (attitudeLayout.getVisibility()==View.VISIBLE) {
            ViewHelper.setPivotX(attitudeGimbal, attitudeGimbal.getWidth() / 2.0F);
            // The pivot sits at the bottom centre, so the gimbal image swings about its base
            // rather than spinning on its middle.
            ViewHelper.setPivotY(attitudeGimbal, attitudeGimbal.getHeight());
            ObjectAnimator.ofFloat(attitudeGimbal, "rotation", currentGimbalYaw, gimbalOrientation.getYaw()).setDuration(200).start();
            currentGimbalYaw = gimbalOrientation.getYaw();
        }
    }

    /**
     * Makes visible again the three poses that showThreePic hides in standard mode.
     */
    public void showSixPic(){
        headDown.setVisibility(View.VISIBLE);
        text_headDown.setVisibility(View.VISIBLE);

        powerButtonBack.setVisibility(View.VISIBLE);
        text_powerButtonBack.setVisibility(View.VISIBLE);
        powerButtonDown.setVisibility(View.VISIBLE);
        text_powerButtonDown.setVisibility(View.VISIBLE);
    }

    public void showThreePic(){
        // In mode 2 no visibility changes. Only the first three labels switch to the hold-level,
        // 90 degrees clockwise and 90 degrees counterclockwise hints.
        if (aircraft_mode.equals("2")){//egg
            text_headUp.setText(getString(R.string.keep_the_aircraft_horizontally));
            text_powerButtonUp.setText(getString(R.string.rotate_aircraft_90degrees_clockwise));
            text_powerButtonFront.setText(getString(R.string.rotate_aircraft_90degrees_counterclockwise));
        }else {
            headDown.setVisibility(View.GONE);
            text_headDown.setVisibility(View.GONE);

            powerButtonBack.setVisibility(View.GONE);
            text_powerButtonBack.setVisibility(View.GONE);
            powerButtonDown.setVisibility(View.GONE);
            text_powerButtonDown.setVisibility(View.GONE);
        }

    }


    /**
     * These lifecycle hooks run the framework callback first, then pass pause, resume, start and
     * stop on to AnalysisModule and ApplicationStateMonitor.
     */
    @Override
    public void onPause() {
        super.onPause();
        AnalysisModule.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalysisModule.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
    
}
