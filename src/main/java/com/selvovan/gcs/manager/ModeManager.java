/*
 * Tracks the flight controller mode reported by PowerSDK and passes it on to two optional
 * listeners. The single instance registers modeChangedListener with PowerSDK when built. Each
 * callback stores a numeric code in currentMode, sends a localized label to
 * oneSelfModeChangeListener, then calls setCurrentMode. setCurrentMode sends the code to
 * onFlyControllModeChnageListener only when it differs from the last one sent. Listeners set later
 * receive only later changes.
 */
package com.selvovan.gcs.manager;

import android.content.Context;

import com.selvovan.gcs.R;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.interfaces.OnFlyControllModeChnageListener;
import com.selvovan.powersdk.interfaces.OneSelfModeChangeListener;
import com.selvovan.powersdk.sdk.PowerSDK;

/**
 * 飞机飞控 模式检测
 */

public class ModeManager {

    /**
     * Numeric mode codes, forwarded to the fly control listener and returned by getCurrentMode: 1
     * to 4, 51 to 58, and 60 to 61. They are compared here only for equality.
     */
    private final int MANTAL = 1;
    private final int ALTCL = 2;
    private final int POSTCL = 3;
    private final int AUTOMISSION = 4;

    private final int AUTOTAKEOFF = 51; //起飞
    private final int AUTOLAND = 52; //降落
    private final int AUTORTL = 53;
    private final int SUPERSIMPLE = 54;

    private final int FOLLOWME = 55; //跟随模式
    private final int AUTOLO = 56; //盘旋模式
    private final int TIMEOUT = 57; //飞机超时未连接 表示断开
    private final int AUTOCIRCLE = 58;// 环绕飞行

    private final int DOSENOR = 60; //执行传感器
    private final int DOANDCHANGE = 61;
    private static ModeManager modeManager = null;

    /**
     * Stays -1 until the first callback arrives; -1 is not one of the codes above.
     */
    private int currentMode = -1;
    private Context mContext;
    private OneSelfModeChangeListener oneSelfModeChangeListener;
    private OnFlyControllModeChnageListener onFlyControllModeChnageListener;
    /**
     * Starts at -2 so the first code passed to setCurrentMode always differs from it and is
     * forwarded.
     */
    private int lastMode = -2;//飞控模式，整体传递一次

    public void setOneSelfModeChangeListener(OneSelfModeChangeListener oneSelfModeChangeListener) {
        this.oneSelfModeChangeListener = oneSelfModeChangeListener;
    }

    public void setFlyControllModeListener(OnFlyControllModeChnageListener listener) {
        this.onFlyControllModeChnageListener = listener;
    }

    private ModeManager(Context mContext) {
        this.mContext = mContext;
        PowerSDK.getInstance().setModeChangedListener(modeChangedListener);
    }

    /**
     * Lazily creates the single instance; the Context from the first call is kept and later
     * arguments are ignored. Creating it is what registers the PowerSDK listener, so no mode
     * callbacks arrive before the first call.
     */
    public static ModeManager getIntance(Context context) {
        if (modeManager == null) {
            modeManager = new ModeManager(context);
        }
        return modeManager;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * The parameter shadows the field, so only lastMode changes here, never currentMode. Example:
     * two manual callbacks in a row forward 1 once, because the second sees lastMode already at 1;
     * the text label, however, is sent both times.
     */
    public void setCurrentMode(int currentMode) {
        if (lastMode != currentMode) {
            if (onFlyControllModeChnageListener != null) {
                onFlyControllModeChnageListener.setMode(currentMode);
            }
        }
        lastMode = currentMode;
    }

    /**
     * Every override follows the same order: set currentMode, send the label, then forward through
     * setCurrentMode. onModeChanged does nothing.
     */
    private SystemStatusCallback.ModeChangedListener modeChangedListener = new SystemStatusCallback.ModeChangedListener() {

        @Override
        public void onModeChanged() {

        }

        @Override
        public void onModeChangedManual() {
            currentMode = MANTAL;
            if (oneSelfModeChangeListener != null) {
                oneSelfModeChangeListener.setMode(mContext.getString(R.string.manual));
            }
            setCurrentMode(currentMode);
        }

        @Override
        public void onModeChangedAltctl() {
            currentMode = ALTCL;
            if (oneSelfModeChangeListener != null) {
                oneSelfModeChangeListener.setMode(mContext.getString(R.string.sf_hold_hight));
            }
            setCurrentMode(currentMode);
        }

        @Override
        public void onModeChangedPosctl() {
            currentMode = POSTCL;
            if (oneSelfModeChangeListener != null) {
                oneSelfModeChangeListener.setMode(mContext.getString(R.string.sf_hold_position));
            }
            setCurrentMode(currentMode);
        }

        @Override
        public void onModeChangedAutomission() {
            currentMode = AUTOMISSION;
            if (oneSelfModeChangeListener != null) {
                oneSelfModeChangeListener.setMode(mContext.getString(R.string.waypoint_plan));
            }
            setCurrentMode(currentMode);
        }

        @Override
        public void onModeChangedAutoTakeoff() {
            currentMode = AUTOTAKEOFF;
            if (oneSelfModeChangeListener != null) {
                oneSelfModeChangeListener.setMode(mContext.getString(R.string.sf_take_off));
            }
            setCurrentMode(currentMode);
        }

        @Override
        public void onModeChangedAutoLand() {
            currentMode = AUTOLAND;
            if (oneSelfModeChangeListener != null) {
                oneSelfModeChangeListener.setMode(mContext.getString(R.string.sf_land));
            }
            setCurrentMode(currentMode);
        }

        @Override
        public void onModeChangedAutoRtl() {
            currentMode = AUTORTL;
            if (oneSelfModeChangeListener != null) {
                oneSelfModeChangeListener.setMode(mContext.getString(R.string.sf_return));
            }
            setCurrentMode(currentMode);
        }

        @Override
        public void onModeChangedSuperSimple() {
            currentMode = SUPERSIMPLE;
            if (oneSelfModeChangeListener != null) {
                oneSelfModeChangeListener.setMode(mContext.getString(R.string.sf_simple));
            }
            setCurrentMode(currentMode);
        }

        @Override
        public void onModeChangedAutoCircle() {
            currentMode = AUTOCIRCLE;
            if (oneSelfModeChangeListener != null) {
                oneSelfModeChangeListener.setMode(mContext.getString(R.string.sf_circle_mode));
            }
            setCurrentMode(currentMode);
        }

        @Override
        public void onModeChangedFollowme() {
            currentMode = FOLLOWME;
            if (oneSelfModeChangeListener != null) {
                oneSelfModeChangeListener.setMode(mContext.getString(R.string.follow_me_mode));
            }
            setCurrentMode(currentMode);
        }

        @Override
        public void onModeChangedAutoLoiter() {
            currentMode = AUTOLO;
            if (oneSelfModeChangeListener != null) {
                oneSelfModeChangeListener.setMode(mContext.getString(R.string.sf_hovered));
            }
            setCurrentMode(currentMode);
        }

        @Override
        public void onModeChangedTimeout() {
            // A timeout is reported as code 57 with the device-not-connected label, so listeners
            // receive loss of link through the same path as a mode change.
            currentMode = TIMEOUT;
            if (oneSelfModeChangeListener != null) {
                oneSelfModeChangeListener.setMode(mContext.getString(R.string.device_not_connect));
            }
            setCurrentMode(currentMode);
        }
    };
}
