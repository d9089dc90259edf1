/*
 * Connects a ChannelImgActivity to its layout: bind finds the navigation bar and the group list by
 * id, casts each view to its field's type and stores it on the activity, and unbind clears both
 * fields.
 */
package com.selvovan.gcs.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.UINavigationView;

public class ChannelImgActivity$$ViewBinder<T extends ChannelImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.list_group, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_group, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the views be collected once the activity is released.
    target.navigationView = null;
    target.mListView = null;
  }
}
