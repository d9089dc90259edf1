/*
 * Sensor detail popup opened from FlyCheckPopView's first grid item. It shows the sensor sub-items
 * from the shared check map and switches to the normal look when PV_V_STAT is 0. Its back button
 * rebuilds the main check popup with the same map, and its cancel button simply closes. Window
 * setup, outside-touch dismissal and alpha handling mirror the parent popup.
 */
package com.selvovan.gcs.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.CheckItemAdapter;

import java.util.HashMap;

public class FlyCheckSubPopView extends PopupWindow implements View.OnClickListener {
    private Activity mContext;
    private View checkView;
    private ImageButton check_sub_backbtn, check_sub_cancle_btn;
    private GridView check_gridview;
    private TextView check_sub_hint, check_sub_msgstatus_tv, check_sub_sensor;

    private CheckItemAdapter checkItemAdapter;
    private HashMap<String, Object> checkMap;
    private ImageView check_item_Img;

    /**
     * Context.getDrawable(int), used below, exists only from API 21 on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlyCheckSubPopView(Activity context, HashMap<String, Object> checkMap) {
        this.mContext = context;
        this.checkMap = checkMap;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        checkView = inflater.inflate(R.layout.check_sub_layout, null);

        check_sub_backbtn = (ImageButton) checkView.findViewById(R.id.check_sub_backbtn);
        check_sub_cancle_btn = (ImageButton) checkView.findViewById(R.id.check_sub_cancle_btn);
        check_sub_msgstatus_tv = (TextView) checkView.findViewById(R.id.check_sub_msgstatus_tv);
        check_sub_hint = (TextView) checkView.findViewById(R.id.check_sub_hint);
        check_sub_sensor = (TextView) checkView.findViewById(R.id.check_sub_sensor);
        check_item_Img = (ImageView) checkView.findViewById(R.id.check_item_Img);

        // Only a present PV_V_STAT equal to 0 changes the view: it shows the normal sensor image,
        // hides the status and hint texts, and colours the sensor label green. A null or empty
        // map, a missing key or any non-zero value keeps the layout's default look. The value must
        // be an Integer for the cast to succeed.
        if (checkMap != null && !checkMap.isEmpty()) {
            if (checkMap.containsKey("PV_V_STAT")) {
                int PV_V_STAT = (Integer) checkMap.get("PV_V_STAT");

                if (PV_V_STAT == 0) {
                    check_item_Img.setBackground(mContext.getDrawable(R.drawable.check_item_sensor_normal));
                    check_sub_msgstatus_tv.setVisibility(View.GONE);
                    check_sub_hint.setVisibility(View.GONE);
                    check_sub_sensor.setTextColor(Color.parseColor("#59b10b"));

                }
            }
        }

        check_gridview = (GridView) checkView.findViewById(R.id.check_sub_gridview);
        check_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // setIsParent(false) makes the adapter treat these rows as sub-items rather than the
        // top-level check grid.
        checkItemAdapter = new CheckItemAdapter(mContext, R.array.check_sub_sensor,
                checkMap,
                R.array.check_sub_sensor_commom_icon,
                R.array.check_sub_sensor_normal_icon,
                R.array.check_sub_sensor_error_icon);
        checkItemAdapter.setIsParent(false);
        check_gridview.setAdapter(checkItemAdapter);

        check_sub_backbtn.setOnClickListener(this);
        check_sub_cancle_btn.setOnClickListener(this);

        initPopup();
    }

    private void initPopup() {
        this.setContentView(checkView);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.backgroundAlpha(1f);
        update();
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        this.setBackgroundDrawable(dw);

        checkView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // A release above the popup_window panel closes the popup. All touches are
                // consumed.
                int height = checkView.findViewById(R.id.popup_window).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        backgroundAlpha(1f);
                    }
                }
                return true;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Restores or sets the host activity's window alpha; this class only ever passes 1f.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_sub_backbtn:
                // Builds a new main popup anchored on R.id.relativelayout. That construction sends
                // another firmware-update request before the map is passed back and the popup
                // shown.
                FlyCheckPopView mPopView = new FlyCheckPopView(mContext, mContext
                        .findViewById(R.id.relativelayout));
                mPopView.setCheckMsg(checkMap);
                mPopView.showAtLocation((View) mContext.findViewById(R.id.relativelayout), Gravity.CENTER, 0, 0);
                dismiss();
                break;

            case R.id.check_sub_cancle_btn:
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Only notifies the existing adapter; unlike the parent view's refresh, it does not build a
     * new one.
     */
    public void refresh() {
        checkItemAdapter.notifyDataSetChanged();
    }

}
