/*
 * Binds the lv_child view to CameraChildFragment.mListView when bind is called, throwing if the
 * layout lacks that id, and nulls the field again in unbind.
 */
package com.selvovan.gcs.fragment.eyesetting;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;

public class CameraChildFragment$$ViewBinder<T extends com.selvovan.gcs.fragment.eyesetting.CameraChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_child, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_child, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
