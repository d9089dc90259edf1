/*
 * Binds the list view with id lv_params to the fragment's mListView field, and on unbind sets that
 * field to null so the fragment no longer holds the view.
 */
package com.selvovan.gcs.fragment.eyesetting;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;

public class CameraParamsFragment$$ViewBinder<T extends CameraParamsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_params, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_params, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
