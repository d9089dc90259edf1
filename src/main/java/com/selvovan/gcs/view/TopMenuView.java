package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvovan.gcs.R;

/**
 * Top bar of the older flight screen (FlyControllerActivity): back button, flight mode (green when
 * the aircraft is connected, red when not), link signal, satellite count, aircraft battery with
 * bar and voltage, base station battery with bar, and the map menu button (shown while the map is
 * the large view; its icon follows the menu: open or closed). Taps go to the TopMenuDelegate.
 */
public class TopMenuView extends LinearLayout {

    private final ImageView backImg;
    private final TextView modeText;
    private final ImageView signalImg;
    private final TextView satelliteText;
    private final TextView aircraftBatteryText;
    private final ProgressBar aircraftBatteryBar;
    private final TextView batteryVText;
    private final TextView stationBatteryText;
    private final ProgressBar stationBatteryBar;
    private final ImageView mapMenuImg;
    private TopMenuDelegate delegate;

    public TopMenuView(Context context) {
        this(context, null);
    }

    public TopMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backImg = new ImageView(context);
        backImg.setImageResource(R.mipmap.back_icon);
        modeText = new TextView(context);
        signalImg = new ImageView(context);
        signalImg.setImageResource(R.mipmap.datalink_signal);
        satelliteText = new TextView(context);
        aircraftBatteryText = new TextView(context);
        aircraftBatteryBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        aircraftBatteryBar.setMax(100);
        batteryVText = new TextView(context);
        stationBatteryText = new TextView(context);
        stationBatteryBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        stationBatteryBar.setMax(100);
        mapMenuImg = new ImageView(context);
        mapMenuImg.setImageResource(R.mipmap.map_layer_style);
        mapMenuImg.setVisibility(GONE);
        View[] views = {backImg, modeText, signalImg, satelliteText, aircraftBatteryText, aircraftBatteryBar,
                batteryVText, stationBatteryText, stationBatteryBar, mapMenuImg};
        for (View v : views) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = 8;
            addView(v, lp);
        }
        aircraftBatteryBar.getLayoutParams().width = 80;
        stationBatteryBar.getLayoutParams().width = 80;
        backImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClickBack();
                }
            }
        });
        mapMenuImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onShowMapMenu();
                }
            }
        });
        setMode(context.getString(R.string.device_not_connect), false);
    }

    public void setDelegate(TopMenuDelegate delegate) {
        this.delegate = delegate;
    }

    public void setMode(String mode, boolean connected) {
        modeText.setText(mode);
        modeText.setTextColor(connected ? Color.GREEN : Color.RED);
    }

    public String getMode() {
        return modeText.getText().toString();
    }

    public void setImaSignal(int resId) {
        signalImg.setImageResource(resId);
    }

    public void setSatelliteNum(int num) {
        satelliteText.setText(String.valueOf(num));
    }

    public void setAircraftBattery(String battery) {
        aircraftBatteryText.setText(battery);
    }

    public void setBatteryProgress(int progress) {
        aircraftBatteryBar.setProgress(progress);
    }

    /** The aircraft battery percent shown by the bar. */
    public int getBattaruy() {
        return aircraftBatteryBar.getProgress();
    }

    public void setBatteryV(String voltage) {
        batteryVText.setText(voltage);
    }

    public void setBattaryVVis(boolean visible) {
        batteryVText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStationBattery(String battery) {
        stationBatteryText.setText(battery);
    }

    public ProgressBar getStationBattery() {
        return stationBatteryBar;
    }

    /** Shows the map menu button (true while the map is the large view). */
    public void setVisiableView(boolean visible) {
        mapMenuImg.setVisibility(visible ? VISIBLE : GONE);
    }

    public void menuToOpenStatus() {
        mapMenuImg.setImageResource(R.mipmap.map_layer_style);
    }

    public void menuToCloseStatus() {
        mapMenuImg.setImageResource(R.mipmap.map_layer_style_checked);
    }

    public static abstract class TopMenuDelegate {
        public void onClickBack() {
        }

        public void onShowMapMenu() {
        }
    }
}
