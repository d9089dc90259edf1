/*
 * A wrap-content popup with a warning icon, white warning text and a slide-to-unlock control;
 * completing the slide calls setForceCommandArm(true) on the power SDK singleton. The public
 * isShowing flag is set in showAtLocation and cleared in dismiss, so it tracks visibility only
 * when the popup is shown through that overload.
 */
package com.selvovan.gcs.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.powersdk.sdk.PowerSDK;

/*
   异常弹出框
 */
public class WaterOutPop extends PopupWindow {
    public boolean isShowing = false;
    private TextView warningTv;
    private ImageView modeImageView;
    private Context mContext;
    private PowerSDK mPowerSDK;
    private SlideUnlockButton slideUnLockView;

    public WaterOutPop(Activity context) {
        mContext = context;
        View view = context.getLayoutInflater().inflate(R.layout.water_out_pop, null);
        setContentView(view);
        slideUnLockView = (SlideUnlockButton) view.findViewById(R.id.slbview);
        modeImageView = (ImageView) view.findViewById(R.id.warnim);
        warningTv = (TextView) view.findViewById(R.id.warntv);

        warningTv.setTextColor(Color.WHITE);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        slideUnLockView.setListener(new SlideUnlockButton.SlideListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // The SDK instance is fetched on each completed slide, not at construction.
                mPowerSDK = PowerSDK.getInstance();
                mPowerSDK.setForceCommandArm(true);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShowing = false;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        isShowing = true;
    }

    /**
     * This registers no listener: true dismisses the popup and false leaves it unchanged.
     */
    public void setOutSideListener(boolean isWarning) {
        if (isWarning) {
            dismiss();
        }
    }
}
