/*
 * Shows the aircraft's pitch and roll as rotated images and degree labels, fed by attitude updates
 * from the PowerSDK singleton. The view registers itself as the SDK listener when attached and
 * clears that listener when detached. Each callback reads the attitude, stores whole-degree pitch
 * and roll in fields and sends an empty message, which AttitudeHandler turns into a call to
 * changeAttitude, where the widgets are updated. mPowerSDK is set only in onAttachedToWindow, so
 * the callback and onDetachedFromWindow rely on attachment having happened first.
 */
package com.selvovan.gcs.view.water;

import android.content.Context;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.powersdk.callback.PositionCallback;
import com.selvovan.powersdk.param.Attitude;
import com.selvovan.powersdk.sdk.PowerSDK;

public class RayAttitudeView extends LinearLayout implements
        PositionCallback.AttitudeAndGroundspeedChangedListener
{
    private int mPitch;
    private int mLastPitch;
    private int mRoll;
    private int mLastRoll;
    private ImageView mYawImage;
    private ImageView mPitchImage;
    private ImageView mRollImage;
    private TextView mYawAngle;
    private TextView mPitchAngle;
    private TextView mRollAngle;
    private final int DEFAULT_MSG = 0;
    private AttitudeHandler mHandler;
    private PowerSDK mPowerSDK;
    /**
     * Routes messages back to this view through BaseHandleReference, which passes the view in as
     * reference.
     */
    private static class AttitudeHandler extends BaseHandleReference<RayAttitudeView>
    {
        private AttitudeHandler(RayAttitudeView rayAttitudeView){
            super(rayAttitudeView);
        }
        @Override
        public void referenceHandleMessage(RayAttitudeView reference, Message msg)
        {
            reference.dealWithMessage(msg);
        }
    }
    private void dealWithMessage(Message msg){
        // Only DEFAULT_MSG, the code the attitude callback sends, triggers a refresh.
        if(msg.what == DEFAULT_MSG){
            changeAttitude();
        }
    }
    public RayAttitudeView(Context context)
    {
        this(context, null);
    }

    public RayAttitudeView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        mHandler = new AttitudeHandler(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ray_attitude_view, this);
        initView();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        mPowerSDK = PowerSDK.getInstance();
        mPowerSDK.setAttitudeAndGroundspeedChangedListener(this);
    }

    private void initView()
    {
        mYawImage = (ImageView) findViewById(R.id.image_attitude_yaw);
        mPitchImage = (ImageView) findViewById(R.id.image_attitude_pitch);
        mRollImage = (ImageView) findViewById(R.id.image_attitude_roll);
        mYawAngle = (TextView) findViewById(R.id.text_yaw_angle);
        mPitchAngle = (TextView) findViewById(R.id.text_pitch_angle);
        mRollAngle = (TextView) findViewById(R.id.text_roll_angle);
        // The labels start at 0° to match mLastPitch and mLastRoll, which also start at 0, so
        // nothing is redrawn until an angle differs from 0.
        mPitchAngle.setText("0°");
        mRollAngle.setText("0°");
    }

    @Override
    public void onAttitudeAndGroundSpeedChanged(int index)
    {
        Attitude attitude = mPowerSDK.getAttitude();
        if (attitude != null)
        {
            // radians to whole degrees
            mPitch = (int) (attitude.pitch / 3.141593F * 180.0F);
            // The cast truncates toward zero: 0.5236 rad gives about 30.0001 and so 30, while
            // -0.01 rad gives about -0.57 and so 0.
            mRoll = (int) (attitude.roll / 3.141593F * 180.0F);
            // The widgets are touched only in the handler, not in this callback.
            mHandler.sendEmptyMessage(DEFAULT_MSG);
        }
    }
    private void changeAttitude(){
        // Each axis is redrawn only when its whole-degree value has changed since the last
        // refresh, so repeated callbacks with the same angle update nothing.
        if(mPitch != mLastPitch){
            mPitchAngle.setText(String.format(getResources().getString(R.string.ray_attitude_angle),mPitch));
            mPitchImage.setRotation(mPitch);
            mLastPitch = mPitch;
        }
        if(mRoll != mLastRoll){
            mRollAngle.setText(String.format(getResources().getString(R.string.ray_attitude_angle),mRoll));
            mRollImage.setRotation(mRoll);
            mLastRoll = mRoll;
        }

    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        mPowerSDK.setAttitudeAndGroundspeedChangedListener(null);
    }
}
