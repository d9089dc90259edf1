/*
 * Connects an activity's layout to its fields and click handling: the constructor looks up ten
 * views by id, stores them on the activity, and gives six of them a listener that forwards clicks
 * to the activity's single onClick method. unbind undoes the work in reverse: it nulls the
 * activity's fields, removes the listeners and drops every reference it holds. unbind may run only
 * once per binding and only after the constructor has finished.
 */
package com.selvovan.gcs.ui.aty.water;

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

public class WaterSetttingActivity_ViewBinding implements Unbinder {
  private WaterSetttingActivity target;

  /**
   * These six fields keep the views that got listeners so unbind can detach them later. The close
   * button has no field on the activity, so this is the only way to reach it.
   */
  private View backBtnView;

  private View switchJapanView;

  private View switchUsaView;

  private View switchChinaView;

  private View switchMode4View;

  private View closeBtnView;

  @UiThread
  public WaterSetttingActivity_ViewBinding(WaterSetttingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterSetttingActivity_ViewBinding(final WaterSetttingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing from the layout or the view is not of the given class.
    target.navigateTabBar = Utils.findRequiredViewAsType(source, R.id.navigateTabBar, "field 'navigateTabBar'", BottomSettingTab.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.activity_water_settting, "field 'mView'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mContainer'", FrameLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.titleTex, "field 'textView'", TextView.class);
    // One lookup serves both the field and the listener. The description string is only used to
    // build the error message when the view is absent.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // let through, so onClick is not fired twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleSwitchLL = Utils.findRequiredViewAsType(source, R.id.titleSwitchLL, "field 'titleSwitchLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.switchJapanTv, "field 'mSwitchJapan' and method 'onClick'");
    target.mSwitchJapan = Utils.castView(view, R.id.switchJapanTv, "field 'mSwitchJapan'", RoundTextView.class);
    switchJapanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchUSATv, "field 'mSwitchUSA' and method 'onClick'");
    target.mSwitchUSA = Utils.castView(view, R.id.switchUSATv, "field 'mSwitchUSA'", RoundTextView.class);
    switchUsaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchChinaTv, "field 'mSwitchChina' and method 'onClick'");
    target.mSwitchChina = Utils.castView(view, R.id.switchChinaTv, "field 'mSwitchChina'", RoundTextView.class);
    switchChinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchMode4Tv, "field 'mSwitchMode4' and method 'onClick'");
    target.mSwitchMode4 = Utils.castView(view, R.id.switchMode4Tv, "field 'mSwitchMode4'", RoundTextView.class);
    switchMode4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click is wired here and no field on the activity is set, which is why closeBtnView
    // is the sole holder of this view.
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterSetttingActivity target = this.target;
    // A second call fails fast, because this.target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTabBar = null;
    target.mView = null;
    target.mContainer = null;
    target.textView = null;
    target.backBtn = null;
    target.titleSwitchLL = null;
    target.mSwitchJapan = null;
    target.mSwitchUSA = null;
    target.mSwitchChina = null;
    target.mSwitchMode4 = null;

    // Each anonymous listener keeps a reference to the activity, so clearing them breaks the link
    // from the views back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    switchJapanView.setOnClickListener(null);
    switchJapanView = null;
    switchUsaView.setOnClickListener(null);
    switchUsaView = null;
    switchChinaView.setOnClickListener(null);
    switchChinaView = null;
    switchMode4View.setOnClickListener(null);
    switchMode4View = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
