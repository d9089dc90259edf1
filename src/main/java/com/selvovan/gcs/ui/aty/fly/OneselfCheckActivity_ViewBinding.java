/*
 * Looks up the check screen's two layouts, scan-line image, two grid views, three status texts and
 * two buttons inside a root view and stores them into the activity's fields. It also wires the
 * main grid's item clicks and both buttons' clicks back to the activity. The constructor must run
 * before the activity touches these fields. unbind later clears the fields and detaches the three
 * listeners, and it works only once per binding.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class OneselfCheckActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; it is set to null on unbind and then doubles as the
   * already-unbound flag.
   */
  private OneselfCheckActivity target;

  /**
   * These views are kept as plain View references so unbind can remove the listeners it attached
   * after the activity's own fields are already nulled.
   */
  private View checkGridViewRef;

  private View checkSubBackBtnRef;

  private View checkSubCancleBtnRef;

  @UiThread
  public OneselfCheckActivity_ViewBinding(OneselfCheckActivity target) {
    // Binding against the window's decor view searches the whole window hierarchy, so the
    // activity's content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneselfCheckActivity_ViewBinding(final OneselfCheckActivity target, View source) {
    this.target = target;

    View view;
    target.check_layout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'check_layout'", LinearLayout.class);
    target.check_sub_layout = Utils.findRequiredViewAsType(source, R.id.check_sub, "field 'check_sub_layout'", LinearLayout.class);
    target.imgAnim = Utils.findRequiredViewAsType(source, R.id.check_scan_line, "field 'imgAnim'", ImageView.class);
    // A missing id throws IllegalStateException with a message naming this field and method, so
    // every id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.check_gridview, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = Utils.castView(view, R.id.check_gridview, "field 'mGridView'", GridView.class);
    checkGridViewRef = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.mSubGridView = Utils.findRequiredViewAsType(source, R.id.check_sub_gridview, "field 'mSubGridView'", GridView.class);
    target.check_item_Img = Utils.findRequiredViewAsType(source, R.id.check_item_Img, "field 'check_item_Img'", ImageView.class);
    target.check_sub_msgstatus_tv = Utils.findRequiredViewAsType(source, R.id.check_sub_msgstatus_tv, "field 'check_sub_msgstatus_tv'", TextView.class);
    target.check_sub_sensor = Utils.findRequiredViewAsType(source, R.id.check_sub_sensor, "field 'check_sub_sensor'", TextView.class);
    target.check_sub_hint = Utils.findRequiredViewAsType(source, R.id.check_sub_hint, "field 'check_sub_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_sub_backbtn, "method 'onClick'");
    checkSubBackBtnRef = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both buttons route to the same onClick, which has to tell them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.check_sub_cancle_btn, "method 'onClick'");
    checkSubCancleBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneselfCheckActivity target = this.target;
    // A second unbind fails fast instead of silently running again over already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_layout = null;
    target.check_sub_layout = null;
    target.imgAnim = null;
    target.mGridView = null;
    target.mSubGridView = null;
    target.check_item_Img = null;
    target.check_sub_msgstatus_tv = null;
    target.check_sub_sensor = null;
    target.check_sub_hint = null;

    ((AdapterView<?>) checkGridViewRef).setOnItemClickListener(null);
    checkGridViewRef = null;
    checkSubBackBtnRef.setOnClickListener(null);
    checkSubBackBtnRef = null;
    checkSubCancleBtnRef.setOnClickListener(null);
    checkSubCancleBtnRef = null;
  }
}
