/*
 * Binds FlySetttingActivity's views with Butter Knife. The constructor looks up each annotated
 * view in the given root, assigns it to the activity's field and routes the four clickable views
 * to the activity's onClick. unbind reverses all of it. The view references kept here exist so
 * unbind can detach their listeners.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.BottomSettingTab;
import com.selvovan.gcs.view.roundview.RoundTextView;

public class FlySetttingActivity_ViewBinding implements Unbinder {
  private FlySetttingActivity target;

  private View backBtnView;
  private View switchJapanTvView;
  private View switchUsaTvView;
  private View closeBtnView;

  @UiThread
  public FlySetttingActivity_ViewBinding(FlySetttingActivity target) {
    // The activity window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlySetttingActivity_ViewBinding(final FlySetttingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.navigateTabBar = Utils.findRequiredViewAsType(source, R.id.navigateTabBar, "field 'navigateTabBar'", BottomSettingTab.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.activity_fly_settting, "field 'mView'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mContainer'", FrameLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.titleTex, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleSwitchLL = Utils.findRequiredViewAsType(source, R.id.titleSwitchLL, "field 'titleSwitchLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.switchJapanTv, "field 'switchToJapan' and method 'onClick'");
    target.switchToJapan = Utils.castView(view, R.id.switchJapanTv, "field 'switchToJapan'", RoundTextView.class);
    switchJapanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchUSATv, "field 'switchToUSA' and method 'onClick'");
    target.switchToUSA = Utils.castView(view, R.id.switchUSATv, "field 'switchToUSA'", RoundTextView.class);
    switchUsaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // closeBtn has no field in the activity, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlySetttingActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTabBar = null;
    target.mView = null;
    target.mContainer = null;
    target.textView = null;
    target.backBtn = null;
    target.titleSwitchLL = null;
    target.switchToJapan = null;
    target.switchToUSA = null;

    // Listeners are removed so the views no longer reach the activity through target.onClick.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    switchJapanTvView.setOnClickListener(null);
    switchJapanTvView = null;
    switchUsaTvView.setOnClickListener(null);
    switchUsaTvView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
