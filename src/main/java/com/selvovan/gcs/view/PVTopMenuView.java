/*
 * Builds the top status bar from pv_topmenu_layout and offers setters that the caller drives with
 * controller, satellite, aircraft and ground station readings. Each reading is shown as text, and
 * each battery reading also gets a five-step icon. Every setter checks its views for null and
 * returns without effect if one is missing. Each clear method puts the shared placeholder string
 * none back in place of a reading. Back and settings taps are passed to a TopBtnBean that the
 * caller supplies through setTopBtnBean.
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

public class PVTopMenuView extends LinearLayout implements View.OnClickListener {

    private TopBtnBean topBtnBean;
    ImageView pvBackImg;
    TextView pvControllerNumText;
    TextView pvSatelliteText;
    TextView pvContentText;
    TextView mVoltageText;
    TextView mRCBatteryPercent;
    TextView airPowerText;
    ImageView setMenuImg;
    ImageView stationSingle;
    /**
     * Placeholder text used by every clear method. It is read while the view is built, after the
     * LinearLayout constructor has run, so getResources is already usable here.
     */
    private String none = getResources().getString(R.string.map_bottom_speed);
    ImageView airPowerImg;
    ImageView mRCBatteryIcon;
    TextView stationPowerText;
    ImageView stationPowerImg;
    int currentResId;
    /**
     * Last station reading whose icon was applied, with -1 meaning none. After construction or
     * clearStationPower, any reading other than -1 applies its icon.
     */
    double lastPower=-1;

    public PVTopMenuView(Context context) {
        this(context, null);
    }

    public PVTopMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Views must be inflated before initView looks them up. initView must run before
        // setListener and isVisiableVoltage, because both use the fields it fills.
        inflate(context, R.layout.pv_topmenu_layout, this);
        initView();
        setListener();
        // The voltage label starts shown or hidden according to the voltage flag saved through
        // SPHelperUtils.
        boolean vol = SPHelperUtils.getInstance(context).getVoltage();
        isVisiableVoltage(vol);
    }


    public void setTopBtnBean(TopBtnBean topBtnBean) {
        this.topBtnBean = topBtnBean;
    }

    private void initView() {
        pvBackImg = (ImageView) findViewById(R.id.pv_back_img);
        pvControllerNumText = (TextView) findViewById(R.id.pv_controller_text);
        pvSatelliteText = (TextView) findViewById(R.id.pv_air_satellite_text);
        pvContentText = (TextView) findViewById(R.id.pv_content_station);
        mRCBatteryPercent = (TextView) findViewById(R.id.pv_controller_power_text);
        airPowerText = (TextView) findViewById(R.id.pv_air_power_text);
        mVoltageText = (TextView) findViewById(R.id.pv_air_voltage_text);
        stationPowerText = (TextView) findViewById(R.id.pv_station_power_text);
        setMenuImg = (ImageView) findViewById(R.id.pv_settings_menu_img);
        stationSingle = (ImageView) findViewById(R.id.top_station_single_img);
        airPowerImg = (ImageView) findViewById(R.id.pv_air_power_img);
        stationPowerImg = (ImageView) findViewById(R.id.pv_station_power_img);
        mRCBatteryIcon = (ImageView) findViewById(R.id.pv_controller_power_img);
        // Marks the scrolling content text as selected, since a TextView with marquee ellipsizing
        // only scrolls while selected.
        pvContentText.setSelected(true);
    }

    private void setListener() {
        pvBackImg.setOnClickListener(this);
        setMenuImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both listeners from setListener share this handler, so the view id picks the callback.
        // topBtnBean is used without a null check, so setTopBtnBean must run before the first tap.
        int v_id = v.getId();
        if (v_id == R.id.pv_back_img) {
            topBtnBean.backBtn();
        } else if (v_id == R.id.pv_settings_menu_img) {
            topBtnBean.menuBtn();
        }
    }


    public void setRCMode(String mode) {
        if (pvControllerNumText != null)
            pvControllerNumText.setText(mode);
    }

    public void setSatelliteNum(int WSATNum) {
        if (pvSatelliteText != null)
            pvSatelliteText.setText(String.valueOf(WSATNum));
    }


    public void clearSatelliteNum() {
        if (pvSatelliteText != null)
            pvSatelliteText.setText(none);
    }

    public void setRCBattery(int BatVolt) {
        if (mRCBatteryPercent == null || mRCBatteryIcon == null)
            return;
        // Clamps the reading to 0..100 before picking an icon. For example, 45 is not below 40 but
        // is below 60, which gives pv_remote_battery2 and the text "45%". A reading of 150 becomes
        // 100 and gives pv_remote_battery4.
        if (BatVolt < 0) {
            BatVolt = 0;
        }
        if (BatVolt > 100) {
            BatVolt = 100;
        }
        int imgRes = R.mipmap.pv_remote_battery0;
        if (BatVolt < 20) {
            imgRes = R.mipmap.pv_remote_battery0;
        } else if (BatVolt < 40) {
            imgRes = R.mipmap.pv_remote_battery1;
        } else if (BatVolt < 60) {
            imgRes = R.mipmap.pv_remote_battery2;
        } else if (BatVolt < 80) {
            imgRes = R.mipmap.pv_remote_battery3;
        } else {
            imgRes = R.mipmap.pv_remote_battery4;
        }
        mRCBatteryIcon.setImageResource(imgRes);

        mRCBatteryPercent.setText(BatVolt + "%");
    }


    public void clearRCBattery() {
        // Besides the battery, this also puts the placeholder into the controller mode text that
        // setRCMode fills.
        if (mRCBatteryPercent == null || mRCBatteryIcon == null || pvControllerNumText == null)
            return;
        mRCBatteryIcon.setImageResource(R.mipmap.pv_remote_battery0);
        mRCBatteryPercent.setText(none);
        pvControllerNumText.setText(none);
    }

    /**
     * 更新飞行器电池电量
     */
    public void setAirPower(float power) {
        if (airPowerText == null || airPowerImg == null)
            return;
        // Only values above 100 are capped here. The bands include their upper bound, unlike
        // setRCBattery, so 20.0 gives pv_fly_battary0 and 60.5 gives pv_fly_battary3.
        if (power >= 100) {
            power = 100;
        }
        int imgRes = R.mipmap.pv_fly_battary0;
        if (power <= 20) {
            imgRes = R.mipmap.pv_fly_battary0;
        } else if (power <= 40) {
            imgRes = R.mipmap.pv_fly_battary1;
        } else if (power <= 60) {
            imgRes = R.mipmap.pv_fly_battary2;
        } else if (power <= 80) {
            imgRes = R.mipmap.pv_fly_battary3;
        } else {
            imgRes = R.mipmap.pv_fly_battary4;
        }
        // power is a float, so the label shows a decimal: a reading of 55 appears as "55.0%".
        airPowerText.setText(power + "%");
        airPowerImg.setImageResource(imgRes);
    }

    /**
     * 清除飞行器电池电量
     */
    public void clearAirPower() {
        // Clearing the aircraft battery also blanks the voltage label that setAirVoltage fills.
        if (airPowerText == null || airPowerImg == null || mVoltageText == null)
            return;
        airPowerText.setText(none);
        airPowerImg.setImageResource(R.mipmap.pv_fly_battary0);
        mVoltageText.setText(none);
    }

    /**
     * 更新飞行器电池电压
     */
    public void setAirVoltage(String mVoltage) {
        if (mVoltageText != null)
            mVoltageText.setText(mVoltage + "V");
        // The reading is saved under "air_plane_v" even when the label was not found.
        SPHelperUtils.getInstance(getContext()).saveString("air_plane_v", String.valueOf(mVoltage));
    }

    /**
     * 更新地面站电池电量
     */
    public void setStationPower(double value) {
        if (stationPowerText == null || stationPowerImg == null)
            return;
        // Uses the same bands as setAirPower, each including its upper bound; for example, 55.5
        // picks pv_station_battary2 and shows "55.5%".
        if (value <= 20) {
            currentResId = R.mipmap.pv_station_battary0;
        } else if (value <= 40) {
            currentResId = R.mipmap.pv_station_battary1;
        } else if (value <= 60) {
            currentResId = R.mipmap.pv_station_battary2;
        } else if (value <= 80) {
            currentResId = R.mipmap.pv_station_battary3;
        } else {
            currentResId = R.mipmap.pv_station_battary4;
        }
        // The text is refreshed on every call, but the icon is set only when value differs from
        // lastPower, so repeated equal readings skip setImageResource.
        stationPowerText.setText(value + "%");
        if (value != lastPower) {
            stationPowerImg.setImageResource(currentResId);
            lastPower = value;
        }

    }

    /**
     * 清除地面站电池电量
     */
    public void clearStationPower() {
        if (stationPowerText == null || stationPowerImg == null)
            return;
        stationPowerText.setText(none);
        stationPowerImg.setImageResource(R.mipmap.pv_station_battary0);
        // Resetting lastPower makes the next setStationPower apply its icon over the empty one set
        // here.
        lastPower = -1;
    }

    /**
     * 更新滚动内容提示
     */
    public void setContentStation(String str) {
        if (pvContentText != null)
            pvContentText.setText(str);
    }


    /**
     * 设置滚动字体的颜色
     */
    public void setContentColor(boolean isConnect) {
        if (pvContentText != null) {
            if (isConnect) {
                // While connected, content text equal to device_not_connect keeps its current
                // color instead of switching to check_item_tv_normal_color.
                if(pvContentText.getText().equals(getResources().getString(R.string.device_not_connect))){
                    return;
                }
                pvContentText.setTextColor(getResources().getColor(R.color.check_item_tv_normal_color));//设置字体的颜色
            } else {
                pvContentText.setTextColor(getResources().getColor(R.color.umeng_socialize_text_time));//设置字体的颜色
            }
        }
    }

    /**
     * 设置地面站图标
     */
    public void setStationImageRes(int resImg) {
        if (stationSingle != null)
            stationSingle.setImageResource(resImg);
    }

    public void isVisiableVoltage(boolean isVisiablt) {
        if (mVoltageText != null) {
            if (isVisiablt) {
                mVoltageText.setVisibility(VISIBLE);
            } else {
                // Unlike INVISIBLE, GONE also removes the space the label takes up in the layout.
                mVoltageText.setVisibility(GONE);
            }

        }
    }


    /**
     * Its callbacks do nothing by default. Callers subclass it and override backBtn or menuBtn to
     * handle the taps that onClick passes on.
     */
    public static class TopBtnBean {
        public void backBtn() {
        }

        public void menuBtn() {
        }
    }

}
