/*
 * Confirmation screen shown after a password change; it moves the user to LoginActivity with
 * "isFromMain" set to true. That happens after a 5-second delay, on a tap of the login button, or
 * on the back key. The timer and the button also clear the stored login flag first. Each early
 * exit and onDestroy remove the pending runnable from mHandler so the delayed jump does not fire
 * later. initView scales text sizes, margins and the button height from the screen width against a
 * 750-unit design width.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.tools.ScreenUtil;

public class PasswordChangeSuccessActivity extends RequestActivity implements View.OnClickListener {
    private Button button_click_tologin;
    private Handler mHandler;
    private ScreenUtil mScreenUtil;
    private Preferences mPref;

    /**
     * Posted on mHandler with a 5000 ms delay in onCreate. It clears the login flag before opening
     * the login screen.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // 延迟5s后跳转到登录页面
            mPref.setIsLogin(false);
            Intent intent = new Intent(PasswordChangeSuccessActivity.this, LoginActivity.class);
            intent.putExtra("isFromMain", true);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change_success);
        mPref = Preferences.getInstance(this);
        initView();
        setListener();
        mHandler = new Handler();
        mHandler.postDelayed(mRunnable, 5000);
    }

    private void setListener() {
        button_click_tologin.setOnClickListener(this);
    }

    private void initView() {
        mScreenUtil = new ScreenUtil(this);
        // Each size is screen width / 750 × design value. On a 1080 px wide screen the big text is
        // 1080 / 750 × 36 = 51.84 px, and px_100 is 144.
        float textSizeBig = (float) (mScreenUtil.getScreenWidth() * 1.0 / 750 * 36);
        float textSizeSmall = (float) (mScreenUtil.getScreenWidth() * 1.0 / 750 * 28);
        int px_190 = (int) (mScreenUtil.getScreenWidth() * 1.0 / 750 * 190);
        int px_100 = (int) (mScreenUtil.getScreenWidth() * 1.0 / 750 * 100);
        int px_80 = (int) (mScreenUtil.getScreenWidth() * 1.0 / 750 * 80);
        int px_50 = (int) (mScreenUtil.getScreenWidth() * 1.0 / 750 * 50);
        int px_40 = (int) (mScreenUtil.getScreenWidth() * 1.0 / 750 * 40);

        // 密码修改成功界面设置
        ImageView image_complete = (ImageView) findViewById(R.id.image_complete);
        mScreenUtil.setComponentSize(image_complete, 120.0, 120.0);
        RelativeLayout.LayoutParams imageParam = (RelativeLayout.LayoutParams) image_complete.getLayoutParams();
        imageParam.setMargins(0, px_190, 0, px_40);
        image_complete.setLayoutParams(imageParam);

        TextView text_change_complete = (TextView) findViewById(R.id.text_change_complete);
        // COMPLEX_UNIT_PX makes the computed value a raw pixel size, so it is not scaled again by
        // density.
        text_change_complete.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig);

        TextView text_reminder = (TextView) findViewById(R.id.text_reminder);
        text_reminder.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);
        RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams) text_reminder.getLayoutParams();
        textParam.setMargins(px_50, px_50, px_50, px_80);
        text_reminder.setLayoutParams(textParam);

        button_click_tologin = (Button) findViewById(R.id.button_click_tologin);
        RelativeLayout.LayoutParams buttonParam = (RelativeLayout.LayoutParams) button_click_tologin.getLayoutParams();
        buttonParam.setMargins(px_100, 0, px_100, 0);
        buttonParam.height = px_100;
        button_click_tologin.setLayoutParams(buttonParam);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_click_tologin:
                // Removing the runnable before leaving stops the timer from opening a second login
                // screen up to 5 seconds later.
                mHandler.removeCallbacks(mRunnable);
                mPref.setIsLogin(false);
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("isFromMain", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void netCallback(int what, int arg, Object result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the delayed runnable from starting LoginActivity after this screen
        // has been destroyed.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key does not start the login screen
        // repeatedly. Returning true consumes the key, so the default back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            mHandler.removeCallbacks(mRunnable);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFromMain", true);
            startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
