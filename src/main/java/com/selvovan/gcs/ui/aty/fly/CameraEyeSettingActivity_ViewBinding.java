/*
 * Connects CameraEyeSettingActivity's annotated fields and click handlers to the views in its
 * layout, and later releases them. The constructor finds each required view and assigns the
 * activity's fields. It routes back clicks to Back and then mBackBtn, and close clicks to
 * setClose, all through debouncing listeners. The back and close views are kept only so unbind can
 * remove their listeners. unbind nulls every bound field and throws if it is called again.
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

public class CameraEyeSettingActivity_ViewBinding implements Unbinder {
    private CameraEyeSettingActivity target;

    private View backBtnView;
    private View closeBtnView;

    @UiThread
    public CameraEyeSettingActivity_ViewBinding(CameraEyeSettingActivity target) {
        // With no root given, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraEyeSettingActivity_ViewBinding(final CameraEyeSettingActivity target, View source) {
        this.target = target;

        View view;
        target.navigateTabBar = Utils.findRequiredViewAsType(source, R.id.navigateTabBar, "field 'navigateTabBar'", FlySettingTabBar.class);
        target.mView = Utils.findRequiredViewAsType(source, R.id.activity_fly_settting, "field 'mView'", RoundRelativeLayout.class);
        // One view serves the mBackBtn field and both click methods, so it is looked up a single
        // time.
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'mBackBtn', method 'Back', and method 'mBackBtn'");
        target.mBackBtn = Utils.castView(view, R.id.backBtn, "field 'mBackBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each accepted click runs Back and then mBackBtn on the activity, always in that
                // order.
                target.Back();
                target.mBackBtn();
            }
        });
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.titleTex, "field 'mTitleText'", TextView.class);
        // The close button has no field, only the setClose handler.
        view = Utils.findRequiredView(source, R.id.closeBtn, "method 'setClose'");
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraEyeSettingActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTabBar = null;
        target.mView = null;
        target.mBackBtn = null;
        target.mTitleText = null;

        // The listeners are removed before the references are dropped, so the kept views no longer
        // call into the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
