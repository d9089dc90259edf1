/*
 * Wires SelectCountryActivity's three view fields and two handlers into a root view. The search
 * list gets a plain item-click listener that forwards only the position to onItemClick. The back
 * image gets a debouncing click listener that calls onClick. With no root given, the window's
 * decor view is used. unbind clears the fields and both listeners, and throws
 * IllegalStateException on a second call.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class SelectCountryActivity_ViewBinding implements Unbinder {
  private SelectCountryActivity target;

  private View searchListView;

  private View imgBackView;

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
    this.target = target;

    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'mSearchView'", SearchView.class);
    View view;
    // The search list is both the mSearchList field and the item-click source, so one lookup
    // covers both.
    view = Utils.findRequiredView(source, R.id.search_list, "field 'mSearchList' and method 'onItemClick'");
    target.mSearchList = Utils.castView(view, R.id.search_list, "field 'mSearchList'", ListView.class);
    searchListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the tapped row position; the view and id arguments are dropped.
        target.onItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    SelectCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the check above.
    this.target = null;

    target.mIndexableLayout = null;
    target.mSearchView = null;
    target.mSearchList = null;

    ((AdapterView<?>) searchListView).setOnItemClickListener(null);
    searchListView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
