/*
 * Binds RecordFragment's record list from the layout and forwards item clicks on it to the
 * fragment's onItemClick with the same four arguments. unbind clears the field and the listener,
 * and may run only once.
 */
package com.selvovan.gcs.ui.fgt.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  private View viewListViewRecord;

  @UiThread
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if listView_record is absent; the message names both the field and the
    // handler method.
    view = Utils.findRequiredView(source, R.id.listView_record, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.listView_record, "field 'mListView'", ListView.class);
    // Kept separately so that unbind can still detach the listener after the fragment field is
    // nulled.
    viewListViewRecord = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing twice.
    this.target = null;

    target.mListView = null;

    ((AdapterView<?>) viewListViewRecord).setOnItemClickListener(null);
    viewListViewRecord = null;
  }
}
