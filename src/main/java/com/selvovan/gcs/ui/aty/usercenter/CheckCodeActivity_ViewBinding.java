/*
 * Connects CheckCodeActivity to its layout. The constructor looks up the three fields by id and
 * routes clicks from the send, back and next views to the activity's single onClick; unbind undoes
 * all of this. The send button is both a field and a click source. Back and next are held only in
 * private fields so their listeners can be removed later.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class CheckCodeActivity_ViewBinding implements Unbinder {
  private CheckCodeActivity target;

  private View viewSendCode;

  private View viewNext;

  private View viewBack;

  @UiThread
  public CheckCodeActivity_ViewBinding(CheckCodeActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCodeActivity_ViewBinding(final CheckCodeActivity target, View source) {
    this.target = target;

    View view;
    // These lookups fail with the quoted description in the message if the id is absent from
    // source, or for typed lookups if the view has another class.
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_send_code, "field 'button_send_code' and method 'onClick'");
    target.button_send_code = Utils.castView(view, R.id.button_send_code, "field 'button_send_code'", Button.class);
    viewSendCode = view;
    // The debouncing listener ignores further clicks until a posted task re-enables it, so a fast
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text_reminder = Utils.findRequiredViewAsType(source, R.id.text_reminder, "field 'text_reminder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "method 'onClick'");
    viewNext = view;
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
    CheckCodeActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_code = null;
    target.button_send_code = null;
    target.text_reminder = null;

    // Listeners are removed as well as references, so a click after unbind cannot reach the old
    // activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
