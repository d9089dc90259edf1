/*
 * Assigns the PDF view and title bar of a NetPdfActivity from its layout and clears them on
 * unbind, which throws if the binding was already cleared.
 */
package com.selvovan.gcs.ui.aty.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lidong.pdf.PDFView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class NetPdfActivity_ViewBinding implements Unbinder {
  private NetPdfActivity target;

  @UiThread
  public NetPdfActivity_ViewBinding(NetPdfActivity target) {
    // Searching the decor view covers the whole window, so both ids may sit anywhere in the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetPdfActivity_ViewBinding(NetPdfActivity target, View source) {
    this.target = target;

    // Lookup order does not matter; each lookup throws on its own if its view is missing.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.fsTitlebar = null;
  }
}
