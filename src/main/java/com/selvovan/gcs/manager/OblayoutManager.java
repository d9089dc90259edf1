/*
 * Drives an obstacle-distance overlay. updataState turns a reading in centimetres into metres,
 * sorts it into one of nine bands and decides how often to redraw. doSensor then sets the distance
 * text, its colour, three bar images and a warning sound. Visibility is decided separately by
 * getShowOrNot, which needs airType 2, the auto-barrier preference and Constant.isVideoBig; sound
 * in the nearest band needs only the first two. onDestroy stops and releases the audio.
 */
package com.selvovan.gcs.manager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.utils.AudioUtil;
import com.selvovan.gcs.utils.SPHelperUtils;

public class OblayoutManager {

    private TextView distv;
    private ImageView topImg, middleImg, bottomImg;
    private RelativeLayout oblayout;

    private Context mContext;
    private AudioUtil audioUtil;
    /**
     * Band codes 1 to 9, from farthest (above 8 m) to below 0.1 m.
     */
    private int[] states = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    private int currentState = 0;
    private int lastState = -1;
    /**
     * Counts readings since the last band change; an unchanged band is redrawn when the count is a
     * multiple of 5.
     */
    private int count = 0; //计算声音的播放频率
    /**
     * Only type 2 shows the overlay or plays sound.
     */
    private int airType = 1;

    public OblayoutManager(Context mContext, RelativeLayout layout) {
        this.mContext = mContext;
        this.oblayout = layout;
        audioUtil = new AudioUtil(this.mContext);
        topImg = (ImageView) this.oblayout.findViewById(R.id.topImg);
        middleImg = (ImageView) this.oblayout.findViewById(R.id.middleImg);
        bottomImg = (ImageView) this.oblayout.findViewById(R.id.bottomImg);
        distv = (TextView) this.oblayout.findViewById(R.id.obdistance);
    }

    public void updataState(float distance_cm) {
        float distance = distance_cm / 100;
        // Bands overlap by 0.01 at their edges, so the first matching branch wins: 5.005 m passes
        // the 5.0 to 5.35 test first and becomes code 4. Exactly 8 m falls to code 2, and anything
        // under 0.1 m, including zero or negative readings, becomes code 9.
        if (distance > 8) {
            currentState = states[0];
        } else if (distance < 8.01f && distance > 5.67f) {
            currentState = states[1];
        } else if (distance < 5.68f && distance > 5.34f) {
            currentState = states[2];
        } else if (distance < 5.35f && distance > 5.0f) {
            currentState = states[3];
        } else if (distance < 5.01f && distance > 4.67f) {
            currentState = states[4];
        } else if (distance < 4.68f && distance > 4.34f) {
            currentState = states[5];
        } else if (distance < 4.35f && distance > 4.0f) {
            currentState = states[6];
        } else if (distance >= 0.1f && distance < 4.01f) {
            currentState = states[7];
        } else {
            currentState = states[8];
        }

        // Example: a band change resets count to 0 and redraws. The next equal reading redraws
        // again at count 0, counts 1 to 4 are skipped, and 5 redraws. After reStart, count is -1,
        // and -1 % 5 is -1 in Java, so an unchanged band skips one reading first.
        if (lastState == -1) {
            doSensor(distance, true);
            count++;
        } else if (currentState == lastState) {
            if (count % 5 == 0) {
                doSensor(distance, false);
            }
            count++;
        } else {
            count = 0;
            doSensor(distance, true);
        }
        lastState = currentState;
    }

    /**
     * Text, colour and sound update on every call. The bar images change only when isChange is
     * true, except in the 5.34 to 5.68 band, which sets them every time. The thresholds repeat
     * those in updataState, so the two must be edited together.
     */
    public void doSensor(float distance, boolean isChange) {

        if (distv == null || audioUtil == null || topImg == null) {
            return;
        }
        distv.setText(distance + "M");
        if (distance > 8) {//>8
            audioUtil.stopPlay();
            distv.setTextColor(mContext.getResources().getColor(R.color.obslayout1));
            if (isChange) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_green);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_green);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_green);
            }
        } else if (distance < 8.01f && distance > 5.67f) {
            distv.setTextColor(mContext.getResources().getColor(R.color.obslayout1));
            audioUtil.stopPlay();
            if (isChange) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_green);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_green);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_green);
            }
        } else if (distance < 5.68f && distance > 5.34f) {
            distv.setTextColor(mContext.getResources().getColor(R.color.obslayout2));
            audioUtil.stopPlay();
            topImg.setBackgroundResource(R.mipmap.obstacle_top_yellow);
            middleImg.setBackgroundResource(R.mipmap.obstacle_middle_green);
            bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_green);
        } else if (distance < 5.35f && distance > 5.00f) {
            distv.setTextColor(mContext.getResources().getColor(R.color.obslayout2));
            audioUtil.stopPlay();
            if (isChange) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_yellow);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_yellow);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_green);
            }
        } else if (distance < 5.01f && distance > 4.67f) {
            distv.setTextColor(mContext.getResources().getColor(R.color.obslayout2));
            audioUtil.stopPlay();
            if (isChange) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_yellow);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_yellow);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_yellow);
            }
        } else if (distance < 4.68f && distance > 4.34f) {
            audioUtil.stopPlay();
            distv.setTextColor(mContext.getResources().getColor(R.color.obslayout2));
            if (isChange) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_red);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_yellow);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_yellow);
            }
        } else if (distance < 4.35f && distance > 4.0f) {
            audioUtil.stopPlay();
            distv.setTextColor(mContext.getResources().getColor(R.color.obslayout3));
            if (isChange) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_red);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_red);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_yellow);
            }
        } else if (distance >= 0.1f && distance < 4.01f) {
            // Only this band plays sound, and only when getAudtioOrNot allows it; every other band
            // stops playback.
            distv.setTextColor(mContext.getResources().getColor(R.color.obslayout3));
            if (getAudtioOrNot()) {
                audioUtil.play(4);
            }
            if (isChange) {
                topImg.setBackgroundResource(R.mipmap.obstacle_top_red);
                middleImg.setBackgroundResource(R.mipmap.obstacle_middle_red);
                bottomImg.setBackgroundResource(R.mipmap.obstacle_bottom_red);
            }
        } else {
            distv.setText("0.0M");
            audioUtil.stopPlay();
            // Hidden as INVISIBLE, keeping its space. It becomes visible again only through
            // setVideoBig, reStart or setPlaneType.
            oblayout.setVisibility(View.INVISIBLE);
        }
    }

    //视频布局变换
    public void setVideoBig(boolean isBig) {
        // Visibility comes from getShowOrNot, which reads Constant.isVideoBig; the isBig argument
        // is not consulted.
        if (getShowOrNot()) {
            oblayout.setVisibility(View.VISIBLE);
        } else {
            oblayout.setVisibility(View.GONE);
        }
    }

    //当显示避障时，开启这样声音传感器
    public void setShowBiZhang(boolean isBeginShowBizhang) {
        if (!isBeginShowBizhang) {
            oblayout.setVisibility(View.GONE);
            audioUtil.stopPlay();
        } else {
            reStart();
        }
    }

    public void reStart() {
        if (getShowOrNot()) {
            oblayout.setVisibility(View.VISIBLE);
            count = -1;
        }
    }

    //飞机切换
    public void setPlaneType(int type) {
        airType = type;
        if (getShowOrNot()) {
            oblayout.setVisibility(View.VISIBLE);
        } else {
            oblayout.setVisibility(View.GONE);
        }
    }

    public void onDestroy() {
        audioUtil.stopPlay();
        audioUtil.release();
    }

    private boolean getShowOrNot() {
        // The overlay is shown only when all three hold: airType 2, auto-barrier on, and
        // Constant.isVideoBig.
        return airType == 2 && SPHelperUtils.getInstance(mContext).getAutoBarrierState() && Constant.isVideoBig;
    }

    private boolean getAudtioOrNot() {
        // Unlike getShowOrNot, this ignores video size, so sound is allowed whether or not the
        // overlay is visible.
        return airType == 2 && SPHelperUtils.getInstance(mContext).getAutoBarrierState();
    }
}
