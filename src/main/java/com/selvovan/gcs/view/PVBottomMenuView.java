/*
 * Custom Android bottom bar that shows telemetry strings (height, depth, vertical and horizontal
 * speed), camera settings, a timer and a three-colour battery bar with a moving dot. The
 * constructor inflates the layout, looks up the children and sizes the bar against a 1334-pixel
 * reference width. It then reads the stored "aircraft_mode" to show or hide the shutter row.
 * changeDotLocation empties the green, then yellow, then red segment as the battery falls, and the
 * dot's left margin tracks the boundary.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.TimeUtil;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PVBottomMenuView extends LinearLayout {

    // 基本属性
    private Context mContext;

    // 控件
    private PercentLinearLayout contentLayout, lineLayout, shutterLayout;
    private PercentLinearLayout.LayoutParams lineLP, contentLP;
    private TextView heightText, deepText, vsText, hsText, heightUnit, deepUnit, vsUnit, hsUnit, sdCardText, isoText,
            shutterText, evText, wbText, timeText;
    private ImageView dotImg, greenLine, yellowLine, redLine, grayLine;
    private PercentRelativeLayout.LayoutParams dotLP;
    private LinearLayout.LayoutParams greenLP, yellowLP, redLP, grayLP;

    // 动态电池进度
    private int greenWidth, yellowWidth, redWidth, width, dotRadius;
    /**
     * lastBattery starts at 0, so a first reading of exactly 0 counts as unchanged and leaves the
     * initial full bar in place.
     */
    private float currentBattery, lastBattery;

    private TimeUtil timeUtil;

    public PVBottomMenuView(Context context) {
        this(context, null);
    }

    public PVBottomMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this as the root attaches the children to this view, which initView needs
        // before its findViewById calls.
        View.inflate(context, R.layout.pv_bottom_menu_layout, this);
        initView();
        // Created after the views because only the timer setters use it.
        timeUtil = new TimeUtil(mContext);
        int rockerMode = SPHelperUtils.getInstance(mContext).getInt("aircraft_mode");
        // Must run after initView, because isShowShutter touches shutterLayout.
        isShowShutter(rockerMode);
    }

    private void initView() {
        heightText = (TextView) findViewById(R.id.pv_hight_text);
        deepText = (TextView) findViewById(R.id.pv_deep_text);
        vsText = (TextView) findViewById(R.id.pv_vs_text);
        hsText = (TextView) findViewById(R.id.pv_hs_text);

        heightUnit = (TextView) findViewById(R.id.pv_hight_unit);
        deepUnit = (TextView) findViewById(R.id.pv_deep_unit);
        vsUnit = (TextView) findViewById(R.id.pv_vs_unit);
        hsUnit = (TextView) findViewById(R.id.pv_hs_unit);

        sdCardText = (TextView) findViewById(R.id.pv_sd_card_text);
        isoText = (TextView) findViewById(R.id.pv_iso_text);
        shutterText = (TextView) findViewById(R.id.pv_shutter_text);
        evText = (TextView) findViewById(R.id.pv_ev_text);
        wbText = (TextView) findViewById(R.id.pv_wb_text);
        timeText = (TextView) findViewById(R.id.pv_time_text);

        grayLine = (ImageView) findViewById(R.id.grayLine);
        greenLine = (ImageView) findViewById(R.id.greenLine);
        yellowLine = (ImageView) findViewById(R.id.yellowLine);
        redLine = (ImageView) findViewById(R.id.redLine);
        dotImg = (ImageView) findViewById(R.id.plane);

        contentLayout = (PercentLinearLayout) findViewById(R.id.contentLayout);
        lineLayout = (PercentLinearLayout) findViewById(R.id.bottomLineLayout);
        shutterLayout = (PercentLinearLayout) findViewById(R.id.pv_shutter_layout);

        initBatteryProgress();
    }

    private void initBatteryProgress() {
        ScreenUtils sUtils = new ScreenUtils(mContext);
        // Scales 923 design pixels to the real screen, e.g. a 667-pixel screen gives (667 / 1334)
        // * 923 = 461.
        int contentWidth = (int) ((sUtils.getScreenWidth() / 1334.0) * 923);
        contentLP = (PercentLinearLayout.LayoutParams) contentLayout.getLayoutParams();
        lineLP = (PercentLinearLayout.LayoutParams) lineLayout.getLayoutParams();
        lineLP.width = contentWidth;
        contentLP.width = contentWidth;
        // 圆点的半径
        dotRadius = (int) ((sUtils.getScreenWidth() / 1334.0) * 20);
        // 进度条的宽度
        width = (int) ((sUtils.getScreenWidth() / 1334.0) * 263);
        // All three coloured segments start at full width and the gray one at zero, which draws a
        // full battery.
        redWidth = width;
        yellowWidth = width;
        greenWidth = width;
        greenLP = (LinearLayout.LayoutParams) greenLine.getLayoutParams();
        greenLP.width = greenWidth;
        yellowLP = (LinearLayout.LayoutParams) yellowLine.getLayoutParams();
        yellowLP.width = yellowWidth;
        redLP = (LinearLayout.LayoutParams) redLine.getLayoutParams();
        redLP.width = redWidth;
        grayLP = (LinearLayout.LayoutParams) grayLine.getLayoutParams();
        grayLP.width = 0;
        dotLP = (PercentRelativeLayout.LayoutParams) dotImg.getLayoutParams();
        // A negative margin of one radius centres the dot on the bar's left edge.
        dotLP.setMargins(-dotRadius, 0, 0, 0);
    }

    /**
     * 改变点的位置时，需要计算左右移动的百分比，最终改变view的左margin属性
     */
    public void changeDotLocation(float cb) {
        currentBattery = cb;
        // Repeated values and values above 100 are ignored; negative values make temp exceed 1,
        // and the next step caps it.
        if (lastBattery != currentBattery && !(currentBattery > 100)) {
            lastBattery = currentBattery;
            float temp = 1.0F - currentBattery / 100.0F;
            temp = temp > 1 ? 1 : temp;
            // margin is the used part of the bar, e.g. width 263 and cb 50 give temp 0.5 and
            // margin (int) 394.5 = 394.
            int margin = (int) (width * 3 * temp);
            grayLP.width = margin;
            dotLP.setMargins(margin - dotRadius, 0, 0, 0);
            // Green zone, for margin up to one segment, roughly battery from 100 down to about
            // 66.7: green shrinks by margin while yellow and red stay full.
            if (margin <= width) {
                greenLP.width = width - margin;
                greenLine.setLayoutParams(greenLP);
                yellowLP.width = width;
                yellowLine.setLayoutParams(yellowLP);
                redLP.width = width;
                redLine.setLayoutParams(redLP);
                dotImg.setBackgroundResource(R.mipmap.green_dot);

            } else if (margin > width && margin <= (2 * width)) {
                greenLP.width = 0;
                greenLine.setLayoutParams(greenLP);
                yellowLP.width = (width * 2) - margin;
                yellowLine.setLayoutParams(yellowLP);
                redLP.width = width;
                redLine.setLayoutParams(redLP);
                dotImg.setBackgroundResource(R.mipmap.yellow_dot);

            } else {
                greenLP.width = 0;
                greenLine.setLayoutParams(greenLP);
                yellowLP.width = 0;
                yellowLine.setLayoutParams(yellowLP);
                redLP.width = (width * 3) - margin;
                redLine.setLayoutParams(redLP);
                dotImg.setBackgroundResource(R.mipmap.red_dot);
            }
        }
    }


    /**
     * Each text setter checks for null, so a value pushed before the view is found is dropped
     * without an error.
     */
    public void setHeight(String value) {
        if (heightText != null) {
            heightText.setText(value);
        }
    }

    public void setDeep(String value) {
        if (deepText != null) {
            deepText.setText(value);
        }
    }

    public void setVS(String value) {
        if (vsText != null) {
            vsText.setText(value);
        }
    }

    public void setHs(String value) {
        if (hsText != null) {
            hsText.setText(value);
        }
    }

    public void setSDcard(String value) {
        if (sdCardText != null) {
            sdCardText.setText(value);
        }
    }

    public void setISO(String value) {
        if (isoText != null) {
            isoText.setText(value);
        }
    }

    public void setShutter(String value) {
        if (shutterText != null) {
            shutterText.setText(value);
        }
    }

    public void setEv(String value) {
        if (evText != null) {
            evText.setText(value);
        }
    }

    public void setWb(String value) {
        if (wbText != null) {
            wbText.setText(value);
        }
    }

    public void setEggTime(long time) {
        if (timeText != null) {
            // Maps time as a percentage of 20 * 60 before formatting, e.g. 50 gives (50 / 100.0) *
            // 1200 = 600.
            String s = timeUtil.getStopwatch((long) ((time / 100.0) * 20 * 60));
            timeText.setText(s);
        }
    }

    public void setEyeTime(long time) {
        if (timeText != null) {
            // Same mapping over 26 * 60, e.g. 50 gives 780.
            String s = timeUtil.getStopwatch((long) ((time / 100.0) * 26 * 60));
            timeText.setText(s);
        }
    }

    public void clearTime() {
        if (timeText != null) {
            timeText.setText("00:00");
        }
    }

    // 模式1隐藏快门，模式2显示快门
    public void isShowShutter(int state) {
        // State 1 hides the shutter row and state 2 shows it; any other value leaves its
        // visibility as it is.
        if (state == 1) {
            shutterLayout.setVisibility(GONE);
        } else if (state == 2) {
            shutterLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the unit labels change: true selects metres, false selects feet. The values passed to
     * the setters are shown as given.
     */
    public void setMetricandInch(boolean flag) {

        boolean isMetric = flag;
        if (isMetric) {
            heightUnit.setText("H:m");
            deepUnit.setText("D:m");
            vsUnit.setText("V.S:m/s");
            hsUnit.setText("H.S:m/s");
        } else {
            heightUnit.setText("H:ft");
            deepUnit.setText("D:ft");
            vsUnit.setText("V.S:ft/s");
            hsUnit.setText("H.S:ft/s");
        }
    }
}
