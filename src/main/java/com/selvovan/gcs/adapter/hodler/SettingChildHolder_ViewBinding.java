/*
 * Sets and later clears the single text field of a SettingChildHolder. The lookup checks that the
 * view is a TextView, and it fails with an error naming mSetChildText if the id is absent.
 */
package com.selvovan.gcs.adapter.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class SettingChildHolder_ViewBinding implements Unbinder {
  private SettingChildHolder target;

  @UiThread
  public SettingChildHolder_ViewBinding(SettingChildHolder target, View source) {
    this.target = target;

    target.mSetChildText = Utils.findRequiredViewAsType(source, R.id.setting_child_name_text, "field 'mSetChildText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingChildHolder target = this.target;
    // Unbinding twice throws because target was nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSetChildText = null;
  }
}
