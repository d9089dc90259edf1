/*
 * Binds the settings screen's views to SettingActivity and sends clicks from eight views to its
 * one onClick(View) method, which must tell them apart by the clicked view. The constructor looks
 * up each id under a root view and stores the views the activity uses as fields. It also keeps
 * every clickable view here so that unbind can detach its listener later. unbind is valid once per
 * binding; a second call throws.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each view field is kept so unbind can remove its click listener. push_switch and
   * offline_download are also written into the activity; the other six are held only here.
   */
  private View viewPushSwitch;

  private View viewOfflineDownload;

  private View viewVersionIntroduce;

  private View viewAboutUs;

  private View viewDropOut;

  private View viewWebsiteAddress;

  private View viewTermOfService;

  private View viewResetFlyGuide;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the search root, so any id in the activity's whole view tree can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw an exception carrying the quoted description when the id is not
    // in the layout, so a missing view fails here instead of turning up later as a null.
    target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
    view = Utils.findRequiredView(source, R.id.push_switch, "field 'push_switch' and method 'onClick'");
    // The view is looked up once and then cast, so the same object is both the activity field and
    // the click source.
    target.push_switch = Utils.castView(view, R.id.push_switch, "field 'push_switch'", ImageView.class);
    viewPushSwitch = view;
    // The debouncing listener drops a click that comes too soon after another before it forwards
    // the click. Every listener passes the clicked view on, so onClick must switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text_version = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'text_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offline_download, "field 'offline_download' and method 'onClick'");
    target.offline_download = Utils.castView(view, R.id.offline_download, "field 'offline_download'", TextView.class);
    viewOfflineDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_introduce, "method 'onClick'");
    viewVersionIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drop_out, "method 'onClick'");
    viewDropOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_website_address, "method 'onClick'");
    viewWebsiteAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_term_of_service, "method 'onClick'");
    viewTermOfService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_fly_guide, "method 'onClick'");
    viewResetFlyGuide = view;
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
    // The target is copied and cleared first, so a second call hits the null check and throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsTitlebar = null;
    target.push_switch = null;
    target.text_version = null;
    target.offline_download = null;

    // Each anonymous listener holds the activity, so detaching them stops a view that outlives the
    // screen from keeping the activity in memory.
    viewPushSwitch.setOnClickListener(null);
    viewPushSwitch = null;
    viewOfflineDownload.setOnClickListener(null);
    viewOfflineDownload = null;
    viewVersionIntroduce.setOnClickListener(null);
    viewVersionIntroduce = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewDropOut.setOnClickListener(null);
    viewDropOut = null;
    viewWebsiteAddress.setOnClickListener(null);
    viewWebsiteAddress = null;
    viewTermOfService.setOnClickListener(null);
    viewTermOfService = null;
    viewResetFlyGuide.setOnClickListener(null);
    viewResetFlyGuide = null;
  }
}
