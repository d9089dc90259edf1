/*
 * Wraps a native sonar menu interface as typed getters and setters for a settings screen. Nearly
 * every call goes through JNICall.NDKMenuOption with an opcode (init, get or set), a menu index
 * from the constants below and a value. Gain, temperature compensation, share tracks and demo data
 * use their own native entry points. The constructor sends the init opcode, so an instance has
 * always issued it before any other call can be made. Getters turn the native integer into display
 * text, either its decimal form or a localized label looked up through the stored Context, while
 * setters pass positions straight through or after a fixed offset.
 */
package com.selvovan.gcs.ui.controller;

import android.content.Context;
import android.content.res.AssetManager;

import com.selvovan.gcs.R;

import brilelio.fishfinder.config.JNICall;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SonarController {
    /**
     * Used to resolve string resources and open assets, so the label getters and setDemoData need
     * it non-null.
     */
    public Context context;
    /**
     * Opcodes passed as the first argument of NDKMenuOption; this class sends the init, get and
     * set ones.
     */
    public static final int FF788_MenuOptionInit = 0;
    public static final int FF788_MenuOptionGetOptionCount = 1;
    public static final int FF788_MenuOptionGetOption = 2;
    public static final int FF788_MenuOptionCheckOption = 3;
    public static final int FF788_MenuOptionSetOption = 4;
    /**
     * Number of menu entries; the indices below run from 0 up to 22, one less than this count.
     */
    public static final int FF788_MENU_OPTION_COUNT = 23;

    /**
     * Menu indices passed as the second argument of NDKMenuOption, choosing which setting a get or
     * set call reads or writes.
     */
    public static final int FF788_MENU_SENSITIVITY = 0;
    public static final int FF788_MENU_DEPTH_RANGE = 1;
    public static final int FF788_MENU_DEPTH_UPPER_LIMIT = 2;
    public static final int FF788_MENU_DEPTH_LOWER_LIMIT = 3;
    public static final int FF788_MENU_FISH_SYMBOLS = 4;
    public static final int FF788_MENU_DEPTH_CURSOR = 5;
    public static final int FF788_MENU_SIMULATOR = 6;
    public static final int FF788_MENU_UNIT = 7;
    public static final int FF788_MENU_CONTRAST = 8;
    public static final int FF788_MENU_CHART_SPEED = 9;
    public static final int FF788_MENU_FISH_ALARM = 10;
    public static final int FF788_MENU_DEPTH_ALARM = 11;
    public static final int FF788_MENU_VOLTAGE_ALARM = 12;
    public static final int FF788_MENU_TRANSPARENCY = 13;
    public static final int FF788_MENU_KEEL_OFFSET = 14;
    public static final int FF788_MENU_SONAR_CHART_MODE = 15;
    public static final int FF788_MENU_SURFACE_CLUTTER = 16;

    public static final int FF788_MENU_NOISE_REJECTION = 17;

    public static final int FF788_MENU_LANGUAGE = 18;
    public static final int FF788_MENU_AUTO_SENSITIVITY = 19;
    public static final int FF788_MENU_AUTO_DEPTH_RANGE = 20;

    public static final int FF788_MENU_BOTTOM_LOCK = 21;
    public static final int FF788_MENU_SN = 22;

    public SonarController(Context context) {
        this.context = context;
        // Init takes no index or value, so both trailing arguments are zero; a second controller
        // instance sends init again.
        JNICall.NDKMenuOption(FF788_MenuOptionInit, 0, 0);
    }

    public void setSimulator(int position) {
        JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_SIMULATOR, position);
    }

    public String getSimulator() {
        // Get calls pass 0 as the unused third argument; concatenating with an empty string turns
        // the returned int into its decimal text, so 1 becomes "1".
        return JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_SIMULATOR, 0) + "";
    }

    public String getSonarGain() {
        return JNICall.NDKGetSonarGain() + "";
    }

    public void setSonarGain(int position) {
        JNICall.NDKSetSonarGain(position);
    }

    public void setAutoDepthRange(int position) {
        JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_AUTO_DEPTH_RANGE, position);
    }

    public String getAutoDepthRange() {
        return JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_AUTO_DEPTH_RANGE, 0) + "";
    }
    public void setDepthUpperLimit(int position) {
        JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_DEPTH_UPPER_LIMIT, position);
    }

    public String getDepthUpperLimit() {
        return JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_DEPTH_UPPER_LIMIT, 0) + "";
    }

    public void setDepthLowerLimit(int position) {
        JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_DEPTH_LOWER_LIMIT, position);
    }

    public String getDepthLowerLimit() {
        return JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_DEPTH_LOWER_LIMIT, 0) + "";
    }

    public void setAutoDepthCursor(int position) {
        JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_DEPTH_CURSOR, position);
    }

    public String getAutoDepthCursor() {
        return JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_DEPTH_CURSOR, 0) + "";
    }

    public String getSonarUnit() {
        // Four codes map to four combined unit labels; any other returned code leaves unit null,
        // so callers receive null rather than text.
        int position = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_UNIT, 0);
        String unit = null;
        switch (position) {
            case 0:
                unit = context.getString(R.string.snmnu_mduc);
                break;
            case 1:
                unit = context.getString(R.string.snmnu_mduf);
                break;
            case 2:
                unit = context.getString(R.string.snmnu_ftduc);
                break;
            case 3:
                unit = context.getString(R.string.snmnu_ftduf);
                break;
        }
        return unit;
    }

    public String getChartSpeed() {
        // The stored step is scaled by ten and shown as a percentage, so a native value of 5 is
        // displayed as "50%".
        return JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_CHART_SPEED, 0) * 10 + "%";
    }

    public String getFishSymbols() {
        int position = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_FISH_SYMBOLS, 0);
        // Only 0 and 1 have their own labels; every other value, including negatives, falls
        // through to the last label.
        if (position == 0) {
            return context.getString(R.string.snmnu_off_off);
        } else if (position == 1) {
            return context.getString(R.string.snmnu_on_off);
        } else {
            return context.getString(R.string.snmnu_on_on);
        }
    }

    public String getFishAlarm() {
        int position = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_FISH_ALARM, 0);
        String fishAlarm;
        // Alarm levels are cumulative: 1 lists the large label, 2 adds medium, and 3 adds small,
        // all joined with "/". 0 and any other value show the off label.
        switch (position) {
            case 1:
                fishAlarm = context.getString(R.string.snmnu_large);
                break;
            case 2:
                fishAlarm = context.getString(R.string.snmnu_large) + "/" + context.getString(R.string.snmnu_medium);
                break;
            case 3:
                fishAlarm = context.getString(R.string.snmnu_large) + "/" + context.getString(R.string.snmnu_medium) + "/" + context.getString(R.string.snmnu_small);
                break;
            default:
                fishAlarm = context.getString(R.string.snmnu_off26);
                break;
        }

        return fishAlarm;
    }

    public String getDepthAlarm() {
        return JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_DEPTH_ALARM, 0) + "";
    }

    public String getVoltageAlarm() {
        return JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_VOLTAGE_ALARM, 0) + "";
    }

    public String getKeelOffset() {
        int value;
        // The stored value is fetched twice, once for the range check and once for the result. A
        // value whose magnitude is at most 6 is returned as stored, so -2 gives "-2"; anything
        // further out, such as 9, is replaced by 3.
        if (Math.abs(JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_KEEL_OFFSET, 0)) <= 6) {
            value = JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_KEEL_OFFSET, 0);
        } else {
            value = 3;
        }
        return value + "";
    }

    public void setKeelOffset(int value) {
        // Adds 3 before storing, so an input of -3 writes 0 and an input of 3 writes 6.
        JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_KEEL_OFFSET, value+3);
    }

    public String getTemperatureCompensation() {
        return JNICall.NDKGetTemperatureCompensation() + "";
    }

    public void setTemperatureCompensation(int value) {
        // Adds 5 before passing the value to native code, so -5 is sent as 0; the getter returns
        // the native value as it is.
        JNICall.NDKSetTemperatureCompensation(value+5);
    }

    /**
     * Raw index for callers that need the position rather than the label; getSonarChartMode builds
     * on it.
     */
    public int getSonarChartModeIndex() {
        return JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_SONAR_CHART_MODE, 0);
    }

    public String getSonarChartMode() {
        int position = getSonarChartModeIndex();
        String charMode = null;
        // Indices 0 to 2 map to the three chart palettes; any other value returns null.
        switch (position) {
            case 0:
                charMode = context.getString(R.string.snmnu_white);
                break;
            case 1:
                charMode = context.getString(R.string.snmnu_blue_bkg);
                break;
            case 2:
                charMode = context.getString(R.string.snmnu_grayscale);
                break;
        }
        return charMode;
    }

    public void setSurfaceClutter(int value) {
        JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_SURFACE_CLUTTER, value);
    }

    public String getSurfaceClutter() {
        return JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_SURFACE_CLUTTER, 0) + "";
    }

    public int getNoiseRejectionIndex() {
        return JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_NOISE_REJECTION, 0);
    }

    public String getNoiseRejection() {
        int position = getNoiseRejectionIndex();
        String charMode = null;
        // Any index outside 0 to 3 leaves the result null.
        switch (position) {
            case 0:
                //关
                charMode = context.getString(R.string.snmnu_off39);
                break;
            case 1:
                //高
                charMode = context.getString(R.string.snmnu_high);
                break;
            case 2:
                //中
                charMode = context.getString(R.string.snmnu_medium41);
                break;
            case 3:
                //低
                charMode = context.getString(R.string.snmnu_low);
                break;
        }
        return charMode;

    }

    public void setDepthAlarm(int value) {
        JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_DEPTH_ALARM, value);
    }

    public void setVoltageAlarm(int value) {
        JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_VOLTAGE_ALARM, value);
    }

    public void setBottomLock(int value) {
        JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_BOTTOM_LOCK, value);
    }

    public String getBottomLock() {
        return JNICall.NDKMenuOption(FF788_MenuOptionGetOption, FF788_MENU_BOTTOM_LOCK, 0) + "";
    }

    /**
     * Routes a setting by a (flag, key) pair rather than by menu index. Flag 1 with keys 0 to 3
     * sets unit, chart speed, fish symbols and fish alarm, and key 4 goes to NDKSetShareTracks.
     * Flag 2 sets chart mode for key 2 and noise rejection for key 4. Any other combination does
     * nothing, for example (2, 0) or (3, 1).
     */
    public void setSonarProperty(int flag,int key, int value) {
        if (flag == 1) {
            switch (key) {
                case 0:
                    JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_UNIT, value);
                    break;
                case 1:
                    JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_CHART_SPEED, value);
                    break;
                case 2:
                    JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_FISH_SYMBOLS, value);
                    break;
                case 3:
                    JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_FISH_ALARM, value);
                    break;
                case 4:
                    JNICall.NDKSetShareTracks(value);
                    break;
            }
        } else if (flag == 2) {
            switch (key) {
                case 2:
                    JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_SONAR_CHART_MODE, value);
                    break;
                case 4:
                    JNICall.NDKMenuOption(FF788_MenuOptionSetOption, FF788_MENU_NOISE_REJECTION, value);
                    break;
            }

        }
    }

    /**
     * Loads the bundled demo.bin asset fully into memory and hands the bytes to native code in one
     * call.
     */
    public void setDemoData() {
        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("demo.bin");
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Reads in chunks of 1024 bytes and writes only the len bytes each read fills, so a
            // short final read adds no stale data.
            byte[] buffer = new byte[1024];
            int len;
            // stops once read reports end of stream
            do {
                len = input.read(buffer);
                if (len != -1) {
                    output.write(buffer, 0, len);
                }
            } while (len != -1);
            input.close();
            output.close();
            // The array is taken after both streams are closed; closing a ByteArrayOutputStream
            // keeps its contents.
            byte[] bytes = output.toByteArray();
            JNICall.NDKSetDemoData(bytes);

        } catch (IOException e) {
            // On a read failure the error is only printed and NDKSetDemoData is not called.
            e.printStackTrace();
        }
    }

}
