package com.selvovan.gcs.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;

/**
 * Base of the screens: sets the layout of getContentView(), binds its views and hands over to
 * initViews(), then setListener(). getIntentData(getIntent()) runs before the layout is set;
 * subclasses call initToolbar themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;
    /** The root view of the screen's layout. */
    protected View rootView;
    private boolean clickLimit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        getIntentData(getIntent());
        int layout = getContentView();
        if (layout != 0) {
            setContentView(layout);
        }
        rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        setListener();
    }

    protected abstract int getContentView();

    protected abstract void initViews(Bundle savedInstanceState);

    protected void getIntentData(Intent intent) {
    }

    protected void initToolbar() {
    }

    protected void setListener() {
    }

    /** Status bar in the app's light grey. */
    protected void initSystemBar() {
        initSystemBar(0xfff6f6f6, 0xfff6f6f6);
    }

    /** Status bar in the given colour values. */
    protected void initSystemBar(int color, int miuiColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** Status bar in the given colour resources, with the alpha applied to the default one. */
    protected void initSystemBar(int colorMiuiRes, int colorDefaultRes, float alpha) {
        int color = ContextCompat.getColor(this, colorDefaultRes);
        int a = Math.round(alpha * 255);
        initSystemBar((a << 24) | (color & 0x00ffffff), ContextCompat.getColor(this, colorMiuiRes));
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Starts the screen and, when isFinish is true, closes this one. */
    public void startActivity(Class<?> clazz, Bundle bundle, boolean isFinish) {
        startActivity(clazz, bundle);
        if (isFinish) {
            finish();
        }
    }

    /** Starts the screen with the extras already put in intent. */
    public void startActivity(Intent intent, Class<?> clazz) {
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    /** Closes the screen with the app's scale-out transition. */
    public void defaultFinish() {
        finish();
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    /** Marks that the screen is limiting clicks while another page is being opened. */
    public void setClickLimit(boolean limit) {
        clickLimit = limit;
    }

    /** Opens the system page with this app's details (to grant a permission there). */
    public void getAppDetailSettingIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
