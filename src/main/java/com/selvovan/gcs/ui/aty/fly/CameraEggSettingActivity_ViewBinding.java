/*
 * Connects CameraEggSettingActivity's annotated fields and click handlers to views in its layout,
 * and later releases them. The constructor looks up each required view, stores it in the
 * activity's field, and wraps the back and close clicks in debouncing listeners that call mBackBtn
 * and setmCloseBtn. The clicked views are kept so unbind can detach their listeners. unbind clears
 * every bound field and may run only once.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FlySettingTabBar;
import com.selvovan.gcs.view.roundview.RoundRelativeLayout;

public class CameraEggSettingActivity_ViewBinding implements Unbinder {
    private CameraEggSettingActivity target;

    private View backBtnView;
    private View closeBtnView;

    @UiThread
    public CameraEggSettingActivity_ViewBinding(CameraEggSettingActivity target) {
        // With no root given, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraEggSettingActivity_ViewBinding(final CameraEggSettingActivity target, View source) {
        this.target = target;

        View view;
        target.navigateTabBar = Utils.findRequiredViewAsType(source, R.id.navigateTabBar, "field 'navigateTabBar'", FlySettingTabBar.class);
        target.mView = Utils.findRequiredViewAsType(source, R.id.activity_fly_settting, "field 'mView'", RoundRelativeLayout.class);
        // The back button is both a field and a click target, so it is found once and used for
        // both.
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'mBackBtn' and method 'mBackBtn'");
        target.mBackBtn = Utils.castView(view, R.id.backBtn, "field 'mBackBtn'", ImageView.class);
        backBtnView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a rapid double tap
        // runs mBackBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mBackBtn();
            }
        });
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.titleTex, "field 'mTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.closeBtn, "method 'setmCloseBtn'");
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setmCloseBtn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraEggSettingActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTabBar = null;
        target.mView = null;
        // From here mBackBtn is null, which the activity's onBackView checks before touching the
        // button.
        target.mBackBtn = null;
        target.mTitleText = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
