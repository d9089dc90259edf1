package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovan.gcs.R;

/**
 * Pop-up that tells the pilot the flight mode the aircraft switched into: type 1 manual,
 * 3 position hold, 4 position hold with few satellites (num is the count). A tap closes it.
 * isShowing follows the pop-up while it is up.
 */
public class WarningPopUp extends PopupWindow {

    public boolean isShowing;
    private final Context context;
    private final TextView titleText;
    private final TextView contentText;

    public WarningPopUp(Context context) {
        super(context);
        this.context = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#cc000000"));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        titleText = new TextView(context);
        titleText.setTextColor(Color.YELLOW);
        contentText = new TextView(context);
        contentText.setTextColor(Color.WHITE);
        layout.addView(titleText);
        layout.addView(contentText);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = false;
            }
        });
    }

    public void setWarningRecouse(int type, int num) {
        switch (type) {
            case 1:
                titleText.setText(R.string.sf_manual);
                contentText.setText(R.string.switch_to_gps);
                break;
            case 4:
                titleText.setText(R.string.sf_hold_position);
                contentText.setText(context.getString(R.string.low_gps_stay) + " (" + num + ")");
                break;
            default:
                titleText.setText(R.string.sf_hold_position);
                contentText.setText(R.string.satellites_normal);
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        isShowing = true;
    }
}
