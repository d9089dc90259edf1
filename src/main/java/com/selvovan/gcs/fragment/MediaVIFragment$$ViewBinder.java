/*
 * Finds the required title_bar view in the source, casts it to TitleBarView and stores it in the
 * target's mTitleBarView field; unbind sets that field back to null.
 */
package com.selvovan.gcs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.TitleBarView;

public class MediaVIFragment$$ViewBinder<T extends com.selvovan.gcs.fragment.MediaVIFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBarView = null;
  }
}
