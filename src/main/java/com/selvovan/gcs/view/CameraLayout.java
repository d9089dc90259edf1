/*
 * Shows four camera values in text views and toggles its own visibility, refreshed one key at a
 * time through refreshLayout. Each refresh reads a float from PowerSDK for the key, takes its raw
 * bits as an integer code, and turns that code into a display name from DataController's lists.
 * Most lists are indexed by the code clamped to a fixed range starting at 51, while the exposure
 * list is searched by each entry's order value. Resulting strings are stored in fields and written
 * to the views through post, so the UI changes happen on the view's thread. Only the two-argument
 * constructor inflates the layout and sets up the SDK and context.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.List;

/**
 * 显示相机参数的Layout
 */

public class CameraLayout extends RelativeLayout {
    private TextView tv_iso;
    private TextView tv_f;
    private TextView tv_ev;
    private TextView tv_fb;

    /**
     * Latest resolved display strings, read later by the runnables that refreshLayout posts.
     */
    private String ev;
    private String iso;
    private String ape;
    private String size;

    private PowerSDK mPowerSdk;
    /**
     * Set by the PV_CAM_OSD_ON refresh; true means the layout was made visible.
     */
    boolean isOSDon = false;
    private Context mContext;

    public CameraLayout(Context context) {
        super(context);
    }

    public CameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mPowerSdk = PowerSDK.getInstance();
        LayoutInflater.from(context).inflate(R.layout.eye_parmas_title_layout, this);
        initviews();
    }

    private void initviews() {
        tv_iso = getViewById(R.id.iso_value);
        tv_f = getViewById(R.id.f_value);
        tv_ev = getViewById(R.id.ev_value);
        tv_fb = getViewById(R.id.fb_value);
    }

    public boolean getOsdState() {
        return isOSDon;
    }

    /**
     * The unchecked cast lets callers assign to any View subtype; a wrong target type fails with
     * ClassCastException at the assignment.
     */
    protected <VT extends View> VT getViewById(@IdRes int id) {
        return (VT) findViewById(id);
    }

    /**
     * Camera参数刷新方法
     */
    public synchronized void refreshLayout(String key) {
        // The SDK value carries an integer code in its float bit pattern, so the raw bits recover
        // the code rather than a rounded number.
        final int floatToRawIntBits = Float.floatToRawIntBits(mPowerSdk.getParameter(key));
        final DataController instance = DataController.getInstance(mContext);
        // Keys other than the five handled ones read the parameter but change nothing.
        switch (key) {
            case "PV_CAM_OSD_ON":
                // Code 52 hides the whole layout and any other code shows it; visibility is
                // changed through post rather than directly.
                if (floatToRawIntBits == 52) {
                    isOSDon = false;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setVisibility(View.GONE);
                        }
                    });
                } else {
                    isOSDon = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setVisibility(View.VISIBLE);
                        }
                    });
                }
                break;
            case "PV_CAM_V_SIZE":
                // 取值限制在51到65之间，再以51为起点取列表项
                int position;
                // Example: code 70 is capped to 65 and gives index 14, code 40 is raised to 51 and
                // gives index 0, so the video size list needs at least 15 entries.
                if (floatToRawIntBits > 65) {
                    position = 65;
                } else {
                    position = floatToRawIntBits;
                }
                int pos;
                if (position < 51) {
                    pos = 51;
                } else {
                    pos = position;
                }
                size = instance.getVideoSizeList().get(pos - 51).getName();
                post(new Runnable() {
                    @Override
                    public void run() {
                        tv_fb.setText(size);
                    }
                });
                break;
            case "PV_CAM_APE_V":
                // 取值限制在51到67之间，再以51为起点取列表项
                int tempFloat;
                // Codes are clamped to 51..67, giving indices 0..16; the aperture list needs at
                // least 17 entries.
                if (floatToRawIntBits > 67) {
                    tempFloat = 67;
                } else {
                    tempFloat = floatToRawIntBits;
                }
                int tempPosition;
                if (tempFloat < 51) {
                    tempPosition = 51;
                } else {
                    tempPosition = tempFloat;
                }
                tempPosition = tempPosition - 51;
                ape = instance.getApertureSizeList().get(tempPosition).getName();
                post(new Runnable() {
                    @Override
                    public void run() {
                        tv_f.setText(ape);
                    }
                });
                break;
            case "PV_CAM_ISO":
                // 取值限制在51到70之间，再以51为起点取列表项
                int pos1;
                // Codes are clamped to 51..70, giving indices 0..19; the ISO list needs at least
                // 20 entries.
                if (floatToRawIntBits > 70) {
                    pos1 = 70;
                } else {
                    pos1 = floatToRawIntBits;
                }
                int pos2;
                if (pos1 < 51) {
                    pos2 = 51;
                } else {
                    pos2 = pos1;
                }
                iso = instance.getEyeIsoList().get(pos2 - 51).getName();
                post(new Runnable() {
                    @Override
                    public void run() {
                        tv_iso.setText(iso);
                    }
                });
                break;
            case "PV_CAM_EXP_MU":
                // No clamping here: the name comes from the entry whose order value equals the
                // code, a code with no match leaves the text unchanged, and several matches each
                // post an update, with the last one shown.
                List<CameraModel> eyeEvList = instance.getEyeEvList();
                for (CameraModel eyeEv : eyeEvList) {
                    if (eyeEv.getOrderValues() == floatToRawIntBits) {
                        ev = eyeEv.getName();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                tv_ev.setText(ev);
                            }
                        });
                    }
                }
                break;
        }
    }
}
