/*
 * Connects the email-binding screen's title bar and two edit fields to the activity's fields, and
 * sends taps on the get-code text and the confirm button to the activity's one onClick method. The
 * two-argument constructor searches under the given root view and fails if a required view is
 * missing or has the wrong type. The one-argument form searches the window's decor view, so the
 * activity's content view must already be set. unbind reverses all of this and may be called only
 * once.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class EmailBindActivity_ViewBinding implements Unbinder {
  private EmailBindActivity target;

  /**
   * Holds the text_get_code view so that unbind can remove its listener later.
   */
  private View view2131820830;

  private View view2131820831;

  @UiThread
  public EmailBindActivity_ViewBinding(EmailBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailBindActivity_ViewBinding(final EmailBindActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'mTitleBar'", FSTitlebar.class);
    target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEmailEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_get_code, "method 'onClick'");
    view2131820830 = view;
    // DebouncingOnClickListener drops fast repeat taps before it calls doClick. Both views pass
    // the tapped view on, so onClick must tell the two apart by the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onClick'");
    view2131820831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailBindActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEmailEdit = null;
    target.mCodeEdit = null;

    // Removing the listeners stops the anonymous classes from keeping a reference to the activity
    // once the binding is released.
    view2131820830.setOnClickListener(null);
    view2131820830 = null;
    view2131820831.setOnClickListener(null);
    view2131820831 = null;
  }
}
