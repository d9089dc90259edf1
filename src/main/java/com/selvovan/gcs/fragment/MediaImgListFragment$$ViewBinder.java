/*
 * Copies the list view and empty-state layout from the source into the fragment's fields by id,
 * and clears both fields on unbind.
 */
package com.selvovan.gcs.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;

public class MediaImgListFragment$$ViewBinder<T extends MediaImgListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name goes into that
    // error message.
    view = finder.findRequiredView(source, R.id.list_media_image_group, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_media_image_group, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.llt_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.llt_empty, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.emptyView = null;
  }
}
