/*
 * A panel showing depth, speed level and light state, forwarding taps on the light, the depth lock
 * and the speed selector through UnderWaterViewChangeListener. The values it sends are the
 * requested next states: a light tap sends the level precomputed by setWaterLight and disables the
 * button until setWaterLight is called again, and a lock tap flips the icon first and sends 2 to
 * lock or 1 to unlock. setMainBoardState sets the depth scale labels. A listener must be set
 * before any tap, since onClick and onLMHButtonChecked call it without a null check.
 */
package com.selvovan.gcs.view.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.show.L;

import java.util.ArrayList;
import java.util.List;

public class WaterSetView extends LinearLayout implements View.OnClickListener, LMHView.LMHListener {
    private static final String TAG = "WaterSetView";

    private ImageView waterLightBtn;
    private ImageView waterDepthLockBtn;
    private TextView waterDepthTextView;
    private TextView waterSpeedTextView;
    private DepthView waterDepthView;
    private LMHView waterLMHView;
    private TextView depth0;
    private TextView depth1;
    private TextView depth2;
    private TextView depth3;
    private TextView depth4;

    private UnderWaterViewChangeListener mUnderWaterViewChangeListener;
    public Context mContext;
    //水下正在锁深
    private int waterlockOrNotInt=0;
    /**
     * Light level to request on the next tap; 0 until setWaterLight is first called.
     */
    private int subLightLevel = 0;
    /**
     * True means the next tap locks; flipped by setWaterDepthLock.
     */
    private boolean waterlockOrNot=true;

    public WaterSetView(Context context) {
        this(context, null);
        mContext = context;

    }

    public WaterSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gcs_water_setview_layout, this);
        mContext = context;
        initViews();
    }

    //水下启动模式
    public final int RAY_DEPTH_SETTING_MODE_OFF=0X01;
    public final int RAY_DEPTH_SETTING_MODE_ON=0X02;

    /**
     * Holds depth0 to depth4 in that order, which sets the label for each multiple.
     */
    private List<TextView>  depthBasicTitle=new ArrayList<>(5);
    /**
     * Metres between two adjacent depth labels.
     */
    private int depthBasicFactor=10;

    public void initViews() {
        waterLightBtn = (ImageView) findViewById(R.id.water_light);
        waterDepthLockBtn = (ImageView) findViewById(R.id.water_lock);
        waterDepthTextView = (TextView) findViewById(R.id.height_text_view);
        waterDepthView = (DepthView) findViewById(R.id.water_depth_view);
        waterSpeedTextView = (TextView) findViewById(R.id.speed_text_view);
        waterLMHView = (LMHView) findViewById(R.id.water_lmh_view);

        depth0 = (TextView) findViewById(R.id.depth_0);
        depth1 = (TextView) findViewById(R.id.depth_1);
        depth2 = (TextView) findViewById(R.id.depth_2);
        depth3 = (TextView) findViewById(R.id.depth_3);
        depth4 = (TextView) findViewById(R.id.depth_4);

        depthBasicTitle.add(depth0);
        depthBasicTitle.add(depth1);
        depthBasicTitle.add(depth2);
        depthBasicTitle.add(depth3);
        depthBasicTitle.add(depth4);
        initDepthTitle();
        waterLMHView.setLMHListener(this);
        waterLightBtn.setOnClickListener(this);
        waterDepthLockBtn.setOnClickListener(this);
    }


    public void setMainBoardState(int mode){

        // Mode 3 gives labels 0M, 20M, 40M, 60M and 80M; any other mode gives 0M to 40M.
        if (mode == 3){
            depthBasicFactor=20;
        }else{
            depthBasicFactor=10;
        }
        initDepthTitle();
    }


    private void initDepthTitle() {

        for (int i=0;i<depthBasicTitle.size();i++){
            depthBasicTitle.get(i).setText(i*depthBasicFactor +"M");
        }
    }


    public void setmUnderWaterViewChangeListener(UnderWaterViewChangeListener listener) {
        this.mUnderWaterViewChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.water_lock:
                // The lock state flips before sending, so the first tap shows the lock icon and
                // sends 2, the next shows the attitude icon and sends 1.
                setWaterDepthLock(waterlockOrNot);
                mUnderWaterViewChangeListener.onUnderWaterViewChange(UnderWaterViewChangeListener.DEPTH_LOCKSTATE_CHANGE, waterlockOrNotInt);
                break;
            case R.id.water_light:
                // The button stays disabled until setWaterLight re-enables it with the reported
                // level.
                mUnderWaterViewChangeListener.onUnderWaterViewChange(UnderWaterViewChangeListener.LIGHT_LEVEL_CHANGE, subLightLevel);
                waterLightBtn.setEnabled(false);
                break;
        }
    }

    @Override
    public void onLMHButtonChecked(int checkState) {
        // The label and selector update locally before the listener is told.
        setLMHValue(checkState);
        mUnderWaterViewChangeListener.onUnderWaterViewChange(UnderWaterViewChangeListener.SPEED_LEVEL_CHANGE, checkState);
    }

    /**
     * Reported level n shows icon n and stores (n + 1) mod 5 as the next request, so 4 leads to 0;
     * unknown ids are treated as 0.
     */
    public void setWaterLight(int lightId) {
        L.d("devlog","subLightLevel = "+lightId);
        waterLightBtn.setEnabled(true);
        switch (lightId) {
            case 0:
                subLightLevel = 1;
                waterLightBtn.setImageResource(R.mipmap.submarine_light0);
                break;
            case 1:
                subLightLevel = 2;
                waterLightBtn.setImageResource(R.mipmap.submarine_light1);
                break;
            case 2:
                subLightLevel = 3;
                waterLightBtn.setImageResource(R.mipmap.submarine_light2);
                break;
            case 3:
                subLightLevel = 4;
                waterLightBtn.setImageResource(R.mipmap.submarine_light3);
                break;
            case 4:
                subLightLevel = 0;
                waterLightBtn.setImageResource(R.mipmap.submarine_light4);
                break;
            default:
                subLightLevel = 1;
                waterLightBtn.setImageResource(R.mipmap.submarine_light0);
                break;
        }
    }

    public void setWaterDepthText(float count) {
        // The float is appended as Java prints it, so 3.5 reads as the depth prefix, then 3.5,
        // then the metre unit; DepthView gets the same value.
        String depth = getResources().getString(R.string.ray_sonar_depth) + count + getResources().getString(R.string.linear_measure_m);
        waterDepthTextView.setText(depth);
        waterDepthView.setCurrentValue(count);
    }

    public void setLMHValue(int mlhValue) {
        StringBuilder builder = new StringBuilder();
        builder.append(mContext.getString(R.string.ray_speed_level));
        // Values other than 1, 2 and 3 show the low label, but the raw value still reaches the
        // LMHView.
        switch (mlhValue) {
            case 1:
                builder.append(mContext.getString(R.string.ray_speed_level_low));
                break;
            case 2:
                builder.append(mContext.getString(R.string.ray_speed_level_middle));
                break;
            case 3:
                builder.append(mContext.getString(R.string.ray_speed_level_high));
                break;
            default:
                builder.append(mContext.getString(R.string.ray_speed_level_low));
                break;
        }
        waterSpeedTextView.setText(builder.toString());
        waterLMHView.setLMHValue(mlhValue);
    }

    public void setWaterDepthLock(boolean isLocked){
        // Locking stores the next tap as an unlock (false, 1 sent later as 2 now); the else branch
        // is reached whenever isLocked is false.
        if (isLocked) {
            waterDepthLockBtn.setImageResource(R.mipmap.underwater_lock);
            waterlockOrNot=false;
            waterlockOrNotInt=2;
        } else if (!isLocked){
            waterDepthLockBtn.setImageResource(R.mipmap.water_attitude);
            waterlockOrNot=true;
            waterlockOrNotInt=1;
        }
    }

}
