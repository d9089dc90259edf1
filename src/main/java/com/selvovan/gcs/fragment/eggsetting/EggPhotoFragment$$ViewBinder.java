/*
 * Looks up the view with id lv_params in the given source and stores it as the fragment's
 * ListView, failing when it is missing; unbind clears that reference.
 */
package com.selvovan.gcs.fragment.eggsetting;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;

public class EggPhotoFragment$$ViewBinder<T extends EggPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_params, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.lv_params, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
