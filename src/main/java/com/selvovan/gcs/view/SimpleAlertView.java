/*
 * A one-button alert, inflated from dialog_simple, that hosts itself in a focusable PopupWindow
 * sized to its content. Callers fill in the text and button through the getters and show the alert
 * with showAtLocation. The button and the Back and Escape key-up events all go through close,
 * which dismisses the popup and notifies the OnCloseListener.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class SimpleAlertView extends LinearLayout {

    private PopupWindow mPopupWindow;
    private Button mBackBtn;
    private OnCloseListener mCloseListener;
    private TextView mTitle;

    public SimpleAlertView(Context context) {
        super(context);

        initView(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        mPopupWindow = new PopupWindow(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key input, which lets onKeyUp see Back and Escape.
        mPopupWindow.setFocusable(true);
        mCloseListener = null;
    }

    protected void initView(Context context) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.dialog_simple, this);
        // Lets this view hold focus in touch mode, so key events reach onKeyUp.
        setFocusable(true);
        setFocusableInTouchMode(true);

        mTitle = (TextView) findViewById(R.id.contentTv);

        mBackBtn = (Button) findViewById(R.id.yesBtn);

        mBackBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                close();

            }
        });
    }

    public void close() {
        // Only a showing popup is dismissed and reported, so repeated close calls notify the
        // listener once per showing.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            if (mCloseListener != null) {
                // The listener always receives null.
                mCloseListener.onClose(null);
            }
        }
    }

    /**
     * Callers set the message through this view.
     */
    public TextView getTextView() {
        return mTitle;
    }

    public Button getButton() {
        return mBackBtn;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;

        }

        // Other keys go to the default handling.
        return super.onKeyUp(keyCode, event);
    }

    public void showAtLocation(View view, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(view, gravity, x, y);
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        mCloseListener = closeListener;
    }

    public interface OnCloseListener {
        void onClose(Object object);
    }
}
