/*
 * Full-width popup sheet with a title and two option rows that both report to one caller-supplied
 * click listener, which receives the clicked row and can tell them apart by id. The popup is
 * focusable, animates with the AnimBottom style and has a semi-transparent dark background. A
 * touch listener on the inflated content closes the popup when a finger lifts above the sheet's
 * inner layout.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class BottomSheetView extends PopupWindow {
    private View mMenuView;

    /**
     * text is a string resource id, passed to setText(int), not a literal string.
     */
    public BottomSheetView(Context context, int text, View.OnClickListener OnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.gcs_bottom_sheet_layout, null);
        LinearLayout channelImgLayout = (LinearLayout) mMenuView.findViewById(R.id.llt_channel_img);
        LinearLayout channelVideoLayout = (LinearLayout) mMenuView.findViewById(R.id.llt_channel_video);
        TextView tvTitle = (TextView) mMenuView.findViewById(R.id.tv_sheet_title);
        tvTitle.setText(text);
        channelImgLayout.setOnClickListener(OnClick);
        channelVideoLayout.setOnClickListener(OnClick);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top of pop_layout within the inflated content, in the same coordinates as
                // event.getY(), so a smaller y means the touch lies above the visible sheet.
                int height = mMenuView
                        .findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only the finger-up event closes the popup, so a drag that starts above the sheet
                // still closes it once it lifts there.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the content view is consumed, whether or not it closes the popup.
                return true;
            }
        });
    }
}
