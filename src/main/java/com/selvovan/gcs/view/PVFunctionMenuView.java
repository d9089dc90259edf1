/*
 * Shows a mission function card (picture, name, description, Cancel and Submit labels) and drives
 * each mission's setup steps, reporting steps to a FunctionMenuAgent and final values to a
 * SubmitData. Which branch a click takes depends on the shared static MissionID.MISSION_MENU_STATE
 * together with the label currently shown on the button, so the label text doubles as the step
 * state. The card collapses and expands by animating the root child's bounds with heights captured
 * on the first onLayout. nowIsUp records the result, and onLayout skips relayout while collapsed
 * so the animated bounds stay. A SeekBar picks a return height from 20 to 200.
 */
package com.selvovan.gcs.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.poly.MissionID;

public class PVFunctionMenuView extends LinearLayout implements View.OnClickListener {

    private ImageView mPVFunctionImg, mSwitchImg;
    private TextView mFunctionNameText, mFunctionContentText, mCancelText, mSubmitText;
    private ViewGroup rootView;
    //是否已收起
    private boolean nowIsUp = false;
    int left = 0;
    int top = 0;
    /**
     * Difference in pixels between this view's height and the inner layout's height, set once on
     * the first onLayout. Collapsing moves the root's bottom edge up by this amount and expanding
     * moves it back.
     */
    int move = 0;
    int layoutTop = 0;
    /**
     * Full height of this view at first layout; the collapse animation starts the root's bottom
     * edge from here.
     */
    int bottomHeight = 0;
    /**
     * Inner layout height at first layout; the expand animation starts the root's bottom edge from
     * here.
     */
    int moveStart = 0;
    /**
     * Ensures the sizes above are captured only on the first onLayout pass.
     */
    boolean firstMeasure = true;
    int wholeWidth = 0;
    private TextView mPVFunctionTitleText,mPVFunctionValueText;
    private SeekBar mPVProgressBar;
    private RelativeLayout layout;
    private LinearLayout titleLayout;
    /**
     * Return height, SeekBar progress plus 20. It stays 0 until the bar first reports a change,
     * which the Confirm branches in onClick raise to 20.
     */
    private int heightValue;
    /**
     * Second toggle target, made visible only when the collapse animation reaches its final value
     * and hidden as soon as expansion starts.
     */
    private View fakeview;

    private SubmitData submitData;
    private FunctionMenuAgent functionMenuAgent;

    /**
     * onClick calls this agent without a null check for every handled view, so it must be set
     * before the card can be tapped.
     */
    public void setFunctionMenuListener(FunctionMenuAgent listener) {
        functionMenuAgent = listener;
    }

    /**
     * Receives the final send and position calls; only the Send and Confirm steps in onClick use
     * it.
     */
    public void setSubmitData(SubmitData submitData) {
        this.submitData = submitData;
    }
    
    /**
     * Both constructors must run initView before setListener and getheight, because those two use
     * the views that initView looks up.
     */
    public PVFunctionMenuView(Context context) {
        super(context);
        inflate(context, R.layout.pv_function_menu_layout, this);
        initView();
        setListener();
        getheight();
    }

    public PVFunctionMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.pv_function_menu_layout, this);
        initView();
        setListener();
        getheight();
    }

    /**
     * Callback base class with empty bodies, meant to be subclassed with only the needed steps
     * overridden. The int passed to the click methods is the current MissionID.MISSION_MENU_STATE.
     */
    public static class FunctionMenuAgent {
        public void setSwitchBtn() {
        }

        public void setCancelClick(int state) {
        }

        public void setSubmitClick(int state) {
        }

        public void sendCenter() {
        }

        public void sendSurround() {
        }

        public void cancelSurround() {
        }
    }

    /**
     * Same pattern as FunctionMenuAgent for final submissions; the position methods always receive
     * a height of at least 20.
     */
    public static class SubmitData {

        public void sendWayLine() {
        }

        public void sendSafeZone() {
        }

        public void setUserPosition(int height) {
        }

        public void setAirPosition(int height) {
        }

        public void setMapPosition(int height) {
        }
    }

    /**
     * Shows the card for functionID with default Next and Cancel labels, switching to Confirm for
     * selfie and follow-me, and to clockwise/anticlockwise for surround. When the card is
     * collapsed, it expands first and delays the content change by 600 ms, the same duration as
     * the Moveanim bounds animation, so the new content appears once the card is open.
     */
    public void mSwitchPicture(int functionID) {
        if (nowIsUp) {
            down();
            // Hides the height picker and shows the name and description again, in case a
            // return-point step left the picker showing.
            setVisiableView();
            mPVFunctionImg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshUI(functionID);
                    mSubmitText.setText(getResources().getString(R.string.button_next));
                    mCancelText.setText(getResources().getString(R.string.cancel));
                    if (functionID == MissionID.MISSION_MENU_SELFIE || functionID == MissionID.MISSION_MENU_FOLLOWME) {
                        mSubmitText.setText(R.string.confirm);
                    } else if (functionID == MissionID.MISSION_MENU_SURROUDN) {
                        mCancelText.setText(R.string.dialog_circle_clockwise);
                        mSubmitText.setText(R.string.dialog_circle_anti_clockwise);
                    }
                }
            }, 600);

        } else {
            refreshUI(functionID);
            setVisiableView();
            mSubmitText.setText(getResources().getString(R.string.button_next));
            mCancelText.setText(getResources().getString(R.string.cancel));
            if (functionID == MissionID.MISSION_MENU_SELFIE || functionID == MissionID.MISSION_MENU_FOLLOWME) {
                mSubmitText.setText(R.string.confirm);
            } else if (functionID == MissionID.MISSION_MENU_SURROUDN) {
                mCancelText.setText(R.string.dialog_circle_clockwise);
                mSubmitText.setText(R.string.dialog_circle_anti_clockwise);
            }
        }

    }

    /**
     * Sets picture, name and description for functionID without touching the button labels. An ID
     * with no case leaves the previous content in place.
     */
    public void refreshUI(int functionID) {
        switch (functionID) {
            case MissionID.MISSION_MENU_WAYPOINT:
                mPVFunctionImg.setImageResource(R.mipmap.pv_waypoint_set_pic);
                mFunctionNameText.setText(R.string.pv_set_waypoint);
                mFunctionContentText.setText(R.string.please_set_waypoint_andt_send);
                break;
            case MissionID.MISSION_MENU_SAFE_ARE:
                mPVFunctionImg.setImageResource(R.mipmap.pv_safe_zone_pic);
                mFunctionNameText.setText(R.string.pv_set_safe_zone);
                mFunctionContentText.setText(R.string.pv_set_safe_zone_content);
                break;
            case MissionID.MISSION_MENU_SURROUDN:
                mPVFunctionImg.setImageResource(R.mipmap.pv_surround_clock_pic);
                mFunctionNameText.setText(R.string.pv_set_surround);
                mFunctionContentText.setText(R.string.pv_surround_mode_content);
                break;
            case MissionID.MISSION_MENU_SELFIE:
                mPVFunctionImg.setImageResource(R.mipmap.pv_self_timer_pic);
                mFunctionNameText.setText(R.string.auto_dyne);
                mFunctionContentText.setText(R.string.pv_self_timer_content);
                break;
            case MissionID.MISSION_MENU_FOLLOWME:
                mPVFunctionImg.setImageResource(R.mipmap.pv_follow_mode_pic);
                mFunctionNameText.setText(R.string.follow_me_mode);
                mFunctionContentText.setText(R.string.pv_follow_me_content);
                break;
            case MissionID.MISSION_MENU_USER_RETURN:
                mPVFunctionImg.setImageResource(R.mipmap.pv_user_location_pic);
                mFunctionNameText.setText(R.string.the_user_sets_the_return_point);
                mFunctionContentText.setText(R.string.pv_user_location_contnet);
                break;
            case MissionID.MISSION_MENU_PLANE_RETURN:
                mPVFunctionImg.setImageResource(R.mipmap.pv_air_location_pic);
                mFunctionNameText.setText(R.string.starting_point_of_aircraft);
                mFunctionContentText.setText(R.string.pv_air_location_content);
                break;
            case MissionID.MISSION_MENU_MAP_PICK_RETURN:
                mPVFunctionImg.setImageResource(R.mipmap.pv_map_location_pic);
                mFunctionNameText.setText(R.string.map_location_return_point);
                mFunctionContentText.setText(R.string.pv_map_location_content);
                break;
        }
    }

    private void initView() {
        mPVFunctionImg = (ImageView) findViewById(R.id.pv_fly_function_pic);
        mSwitchImg = (ImageView) findViewById(R.id.pv_function_open_or_close_btn);
        mFunctionNameText = (TextView) findViewById(R.id.pv_function_name_text);
        mFunctionContentText = (TextView) findViewById(R.id.pv_function_content_text);
        mCancelText = (TextView) findViewById(R.id.pv_function_cancel_text);
        mSubmitText = (TextView) findViewById(R.id.pv_function_submit_text);
        layout = (RelativeLayout) findViewById(R.id.pv_function_layout);
        mPVFunctionTitleText = (TextView) findViewById(R.id.pv_function_title_name);
        mPVFunctionValueText = (TextView) findViewById(R.id.pv_function_title_value);
        mPVProgressBar = (SeekBar) findViewById(R.id.pv_function_progress);
        // With max 180 and the +20 offset in getheight, the selectable height runs from 20 to 200.
        mPVProgressBar.setMax(180);
        titleLayout = (LinearLayout) findViewById(R.id.pv_function_title_layout);
        rootView = (ViewGroup) findViewById(R.id.menu_root_view);
        fakeview = findViewById(R.id.fake_close_open_bt);

    }

    private void setListener() {
        mCancelText.setOnClickListener(this);
        mSubmitText.setOnClickListener(this);

        mSwitchImg.setOnClickListener(this);
        layout.setOnClickListener(this);
        fakeview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Both the toggle image and the fake toggle notify the agent and then collapse or
            // expand the card.
            case R.id.pv_function_open_or_close_btn:
                functionMenuAgent.setSwitchBtn();
                upOrDown();
                break;

            case R.id.fake_close_open_bt:
                functionMenuAgent.setSwitchBtn();
                upOrDown();
                break;

            case R.id.pv_function_cancel_text:

                // The agent hears every cancel tap, before the surround-specific label check
                // below.
                functionMenuAgent.setCancelClick(MissionID.MISSION_MENU_STATE);

                if (MissionID.MISSION_MENU_STATE == MissionID.MISSION_MENU_SURROUDN) {
                    // In surround mode the first Cancel label reads clockwise. Tapping it opens
                    // the centre-point step, which relabels this button Cancel, and a later tap on
                    // Cancel aborts through cancelSurround.
                    if (getResources().getString(R.string.dialog_circle_clockwise).contentEquals(mCancelText.getText())) {
                        mSurroundUI(1);
                    } else if (getResources().getString(R.string.cancel).contentEquals(mCancelText.getText())) {
                        functionMenuAgent.cancelSurround();
                    }
                }

                break;
            case R.id.pv_function_submit_text:

                switch (MissionID.MISSION_MENU_STATE) {

                    case MissionID.MISSION_MENU_WAYPOINT:
                        // Next collapses or expands the card, notifies the agent and relabels the
                        // button Send; a second tap on Send hands the route to SubmitData.
                        if (getResources().getString(R.string.button_next).contentEquals(mSubmitText.getText())) {
                            submitAnima();
                            functionMenuAgent.setSubmitClick(MissionID.MISSION_MENU_STATE);
                        } else if (getResources().getString(R.string.mission_send).contentEquals(mSubmitText.getText())) {
                            //发送航线
                            submitData.sendWayLine();
                        }
                        break;
                    case MissionID.MISSION_MENU_SAFE_ARE:
                        if (getResources().getString(R.string.button_next).contentEquals(mSubmitText.getText())) {
                            submitAnima();
                            functionMenuAgent.setSubmitClick(MissionID.MISSION_MENU_STATE);
                        } else if (getResources().getString(R.string.mission_send).contentEquals(mSubmitText.getText())) {
                            submitData.sendSafeZone();
                        }
                        break;
                    case MissionID.MISSION_MENU_SURROUDN:
                        // Surround takes three taps keyed on the label: anticlockwise (or
                        // clockwise via Cancel) opens the centre-point step, Confirm sends the
                        // centre and opens the radius step, and Start sends the surround.
                        if (getResources().getString(R.string.dialog_circle_anti_clockwise).contentEquals(mSubmitText.getText())) {
                            mSurroundUI(1);
                            functionMenuAgent.setSubmitClick(MissionID.MISSION_MENU_STATE);
                        } else if (getResources().getString(R.string.confirm).contentEquals(mSubmitText.getText())) {
                            mSurroundUI(2);
                            functionMenuAgent.sendCenter();
                        } else if (getResources().getString(R.string.mission_start).contentEquals(mSubmitText.getText())) {
                            functionMenuAgent.sendSurround();
                        }
                        break;
                    case MissionID.MISSION_MENU_SELFIE:
                        functionMenuAgent.setSubmitClick(MissionID.MISSION_MENU_STATE);
                        break;
                    case MissionID.MISSION_MENU_FOLLOWME:
                        functionMenuAgent.setSubmitClick(MissionID.MISSION_MENU_STATE);
                        break;
                    case MissionID.MISSION_MENU_USER_RETURN:
                        // Return-point modes take two taps: Next swaps the description for the
                        // height picker and relabels the button Confirm, then Confirm submits the
                        // height.
                        if (getResources().getString(R.string.button_next).contentEquals(mSubmitText.getText())) {
                            functionMenuAgent.setSubmitClick(MissionID.MISSION_MENU_STATE);
                            setVisiableSeekbar();
                        } else if (getResources().getString(R.string.confirm).contentEquals(mSubmitText.getText())) {
                            // heightValue is still 0 if the bar was never moved, so this branch
                            // sends the minimum 20. A moved bar always yields at least 20:
                            // progress 0 gives 20 and progress 180 gives 200.
                            if (heightValue >= 20) {
                                submitData.setUserPosition(heightValue);
                            } else {
                                submitData.setUserPosition(20);
                            }
                        }
                        break;
                    case MissionID.MISSION_MENU_PLANE_RETURN:
                        if (getResources().getString(R.string.button_next).contentEquals(mSubmitText.getText())) {
                            functionMenuAgent.setSubmitClick(MissionID.MISSION_MENU_STATE);
                            setVisiableSeekbar();
                        } else if (getResources().getString(R.string.confirm).contentEquals(mSubmitText.getText())) {
                            if (heightValue >= 20) {
                                submitData.setAirPosition(heightValue);
                            } else {
                                submitData.setAirPosition(20);
                            }
                        }
                        break;
                    case MissionID.MISSION_MENU_MAP_PICK_RETURN:
                        // Same two-tap flow as the other return modes, except the picker is shown
                        // before the agent is notified.
                        if (getResources().getString(R.string.button_next).contentEquals(mSubmitText.getText())) {
                            setVisiableSeekbar();
                            functionMenuAgent.setSubmitClick(MissionID.MISSION_MENU_STATE);
                        } else if (getResources().getString(R.string.confirm).contentEquals(mSubmitText.getText())) {
                            if (heightValue >= 20) {
                                submitData.setMapPosition(heightValue);
                            } else {
                                submitData.setMapPosition(20);
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Registers the SeekBar listener that keeps heightValue and its value label in step with the
     * bar; only progress changes are handled.
     */
    private void getheight() {
        mPVProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                heightValue = progress+20;
                mPVFunctionValueText.setText(""+heightValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Switches the card to the height picker; the Confirm label set here is what the return-point
     * branches in onClick test on the next tap.
     */
    private void  setVisiableSeekbar(){
        titleLayout.setVisibility(VISIBLE);
        mPVProgressBar.setVisibility(VISIBLE);
        mFunctionNameText.setVisibility(GONE);
        mFunctionContentText.setVisibility(GONE);
        mSubmitText.setText(R.string.confirm);
    }
    private void  setVisiableView(){
        titleLayout.setVisibility(INVISIBLE);
        mPVProgressBar.setVisibility(INVISIBLE);
        mFunctionNameText.setVisibility(VISIBLE);
        mFunctionContentText.setVisibility(VISIBLE);
    }
    /**
     * Shows a surround step. State 1 is the centre-point step with Confirm and Cancel labels, and
     * state 2 is the radius step with Start, keeping the cancel label from step 1. Any other value
     * changes nothing.
     */
    private void mSurroundUI(int state) {

        if (state == 1) {
            mPVFunctionImg.setImageResource(R.mipmap.pv_surround_set_center_point);
            mFunctionNameText.setText(R.string.pv_surround_mode);
            mFunctionContentText.setText(R.string.circle_mode_notice);

            mSubmitText.setText(R.string.confirm);
            mCancelText.setText(R.string.cancel);
        } else if (state == 2) {
            mPVFunctionImg.setImageResource(R.mipmap.pv_surround_mode_pic);
            mFunctionNameText.setText(R.string.pv_surround_radius);
            mFunctionContentText.setText(R.string.circle_radius_notice);

            mSubmitText.setText(R.string.mission_start);
        }
    }

    /**
     * Toggles the card and relabels submit as Send, which moves the waypoint and safe-zone
     * branches in onClick to their sending step.
     */
    private void submitAnima() {

        upOrDown();
        mSubmitText.setText(getResources().getString(R.string.mission_send));
    }

    /**
     * Picks a direction from the inner layout's top: 0 means expand, exactly move means collapse,
     * and any other value leaves the card as it is.
     */
    public void upOrDown() {
        if (layout.getTop() == 0) {
            down();
        } else if (layout.getTop() == move) {
            up();
        }
    }
    /**
     * Collapses: fades the picture out and shrinks the root's bottom from bottomHeight to
     * bottomHeight - move. For a 400 px view with a 100 px inner layout, move is 300 and the
     * bottom goes from 400 to 100.
     */
    public void up() {
        transAnim(mPVFunctionImg, true);
        Moveanim(layout, move, true);
        nowIsUp = true;
    }

    /**
     * Expands: grows the root's bottom from moveStart by move (100 + 300 = 400 in the same
     * example), then fades the picture in after a 200 ms delay, partway through the 600 ms move.
     */
    public void down() {
        Moveanim(layout, -move, false);
        transAnim(mPVFunctionImg, false);
        nowIsUp = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first pass lays out normally and records the full and inner heights that define
        // move.
        if (firstMeasure) {
            super.onLayout(changed, l, t, r, b);
            left = l;
            top = t;
            bottomHeight = getHeight();
            move = bottomHeight - layout.getHeight();
            moveStart = layout.getHeight();
            layoutTop = layout.getTop();
            firstMeasure = false;
            wholeWidth = getWidth();
        } else if (!nowIsUp) {
            // The open card lays its children out again, so the height picker's row and its
            // Confirm label show whole; the collapsed card keeps the bounds Moveanim gave it.
            super.onLayout(changed, l, t, r, b);
        }
    }

    /**
     * Consumes touches on this view whenever the inner layout's top is not 0, and passes them on
     * when it is.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return layout.getTop() != 0;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * With b true, fades iv out over 200 ms and keeps it hidden with fill-after; with b false,
     * waits 200 ms and then fades it in over 200 ms.
     */
    private void transAnim(View iv, boolean b) {
        if (b) {
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(200);
            iv.setAnimation(animation);
            animation.start();
            animation.setFillAfter(true);
        } else {
            final Animation animation = new AlphaAnimation(0, 1);
            animation.setDuration(200);
            iv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv.setAnimation(animation);
                    animation.start();
                }
            }, 200);
            animation.setFillAfter(true);
        }
    }

    /**
     * Animates an int from 0 to -move over 600 ms and, on each frame, lays out rootView directly
     * with that value added to its bottom edge. Collapse (b true) starts from bottomHeight;
     * expand, called with a negative move, starts from moveStart. Horizontal edges are read from
     * iv each frame, and onLayout skipping super while collapsed keeps these bounds from being
     * reset.
     */
    private void Moveanim(final View iv, final int move, final boolean b) {
        if (!b) {
            fakeview.setVisibility(INVISIBLE);
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, -move);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int left = iv.getLeft();
                int right = iv.getRight();
                int value = (int) animation.getAnimatedValue();
                if (b) {
                    rootView.layout(left, 0, right, bottomHeight + value);
                } else {
                    rootView.layout(left, 0, right, moveStart + value);
                }
                // The fake toggle appears only on the collapse animation's final value, so it
                // cannot be tapped partway through a collapse.
                if (value == -move && b) {
                    fakeview.setVisibility(VISIBLE);
                }
            }
        });
        animator.setDuration(600);
        animator.setTarget(iv);
        animator.start();
    }

}
