/*
 * Copies the title_bar view from the fragment's inflated layout into its mTitleBarView field, and
 * clears that field on unbind, so bind must run before the fragment touches the title bar.
 */
package com.selvovan.gcs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.TitleBarView;

public class MediaFragment$$ViewBinder<T extends com.selvovan.gcs.fragment.MediaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the layout has no title_bar view,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBarView = null;
  }
}
