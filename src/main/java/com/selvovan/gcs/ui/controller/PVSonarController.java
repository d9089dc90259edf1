/*
 * Sends sonar setting commands over the shared SessionManager connection. Each setter turns its
 * argument into a one- or two-byte field, frames it with a command byte through SonarSettingCmd,
 * and writes the frame at once without waiting for a reply. The FF788 constants number the menu
 * operations 0 to 4 and the menu items.
 */
package com.selvovan.gcs.ui.controller;

import android.content.Context;

import com.selvovan.gcs.config.SonarSettingCmd;
import com.selvovan.gcs.mina.SessionManager;

public class PVSonarController {
    private static PVSonarController mPVSonarController;
    /**
     * Equals the number of FF788_MENU_ item constants below, which run from 0 to 22; adding an
     * item means raising this count.
     */
    public static final int FF788_MENU_OPTION_COUNT = 23;
    public static final int FF788_MenuOptionInit = 0;
    public static final int FF788_MenuOptionGetOptionCount = 1;
    public static final int FF788_MenuOptionGetOption = 2;
    public static final int FF788_MenuOptionCheckOption = 3;
    public static final int FF788_MenuOptionSetOption = 4;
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

    public Context context;

    public PVSonarController(Context context) {
        this.context = context;
    }

    public void setDepthUpperLimit(int depth) {
        // The depth goes into a 2-byte field, and 2 is also passed to packToSend as the payload
        // length, so these two widths must stay equal.
        byte[] bytes = SonarSettingCmd.intToBytes(2, depth);
        byte[] data = SonarSettingCmd.packToSend((byte) 0xA0,2, bytes);
        SessionManager.getInstance().writeToServer(data);
    }

    public void setDepthLowerLimit(int depth) {
        // Same 2-byte layout as the upper limit; only the command byte differs.
        byte[] bytes = SonarSettingCmd.intToBytes(2, depth);
        byte[] data = SonarSettingCmd.packToSend((byte) 0xA1,2, bytes);
        SessionManager.getInstance().writeToServer(data);
    }

    /**
     * Static, unlike the other senders, so it can be called without an instance; it still writes
     * through the shared session.
     */
    public static void setSensitivity(int sensitivity){
        byte[] bytes = SonarSettingCmd.intToBytes(1, sensitivity);
        byte[] data = SonarSettingCmd.packToSend((byte) 0xA4,1, bytes);
        SessionManager.getInstance().writeToServer(data);
    }


    public void setefreshate(int freshate) {
        byte[] bytes = SonarSettingCmd.intToBytes(1, freshate);
        byte[] data = SonarSettingCmd.packToSend((byte) 0xA3,1, bytes);
        SessionManager.getInstance().writeToServer(data);
    }

    public void setSimulator(int simlation) {
    }

    public void setDeep(int deep) {
        byte[] bytes = SonarSettingCmd.intToBytes(1, deep);
        byte[] data = SonarSettingCmd.packToSend((byte) 0xD4,1, bytes);
        SessionManager.getInstance().writeToServer(data);
    }
    public void setArmOfFishes(int armOfFishes) {
        // packageIt takes the raw int with a field width of 1 and does the encoding itself,
        // instead of the intToBytes and packToSend pair used above.
        byte[] data = SonarSettingCmd.packageIt((byte) 0xAB, 1, armOfFishes);
        SessionManager.getInstance().writeToServer(data);
    }

    public void setDeepArm(int deepArm) {
        // Same packageIt path, with a 2-byte field.
        byte[] data = SonarSettingCmd.packageIt((byte) 0xAC, 2, deepArm);
        SessionManager.getInstance().writeToServer(data);
    }

    public void setSonarProperty(int menu, int index, int property) {
        switch (menu){
            case 1:
                switch (index) {
                }
                break;
        }
    }

    public void setUnit(int mUnit) {

    }

    /**
     * 设置低电量报警值
     */
    public void setLowPower(int lowPower) {
        // One-byte field, as for the fish alarm.
        byte[] data = SonarSettingCmd.packageIt((byte) 0xB7, 1, lowPower);
        SessionManager.getInstance().writeToServer(data);
    }


    public void getAll() {
        // Sends an 11-byte frame written out literally rather than built by SonarSettingCmd, so
        // its contents never change between calls.
        byte[] data = new byte[]{(byte) 0xAA, (byte) 0x55, 0, 0, 0, 0, 0, 0, (byte) 0xB5, 0, 0};
        SessionManager.getInstance().writeToServer(data);
    }
}
