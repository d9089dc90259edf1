/*
 * Binds TechnicalDetail's title bar, expandable list and two footer rows to its fields. Both rows
 * send clicks to the activity's single onClick and pass the clicked view, so the activity can
 * switch on its id. unbind clears the four fields and detaches both listeners, and it may run only
 * once per binding.
 */
package com.selvovan.gcs.ui.aty.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class TechnicalDetail_ViewBinding implements Unbinder {
  private TechnicalDetail target;

  private View layoutEmailView;

  private View layoutContractView;

  @UiThread
  public TechnicalDetail_ViewBinding(TechnicalDetail target) {
    // Searches the whole window decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicalDetail_ViewBinding(final TechnicalDetail target, View source) {
    this.target = target;

    View view;
    target.fs_titlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fs_titlebar'", FSTitlebar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'mListView'", ExpandableListView.class);
    // The same view serves as both a field and a click source; castView checks that it is a
    // LinearLayout before storing it.
    view = Utils.findRequiredView(source, R.id.layout_email, "field 'mEmail' and method 'onClick'");
    target.mEmail = Utils.castView(view, R.id.layout_email, "field 'mEmail'", LinearLayout.class);
    layoutEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, so onClick can tell the email row from the phone row by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contract, "field 'layout_contract' and method 'onClick'");
    target.layout_contract = Utils.castView(view, R.id.layout_contract, "field 'layout_contract'", LinearLayout.class);
    layoutContractView = view;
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
    TechnicalDetail target = this.target;
    // A repeat unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fs_titlebar = null;
    target.mListView = null;
    target.mEmail = null;
    target.layout_contract = null;

    layoutEmailView.setOnClickListener(null);
    layoutEmailView = null;
    layoutContractView.setOnClickListener(null);
    layoutContractView = null;
  }
}
