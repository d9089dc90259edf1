package com.selvovan.gcs.ui.aty.water;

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

public class RaySelfCheckActivity_ViewBinding implements Unbinder {
  private RaySelfCheckActivity target;

  private View checkGridviewView;

  private View checkSubBackbtnView;

  private View checkSubCancleBtnView;

  @UiThread
  public RaySelfCheckActivity_ViewBinding(RaySelfCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RaySelfCheckActivity_ViewBinding(final RaySelfCheckActivity target, View source) {
    this.target = target;

    View view;
    target.check_sub_hint = Utils.findRequiredViewAsType(source, R.id.check_sub_hint, "field 'check_sub_hint'", TextView.class);
    target.check_sub_layout = Utils.findRequiredViewAsType(source, R.id.check_sub, "field 'check_sub_layout'", LinearLayout.class);
    target.check_item_Img = Utils.findRequiredViewAsType(source, R.id.check_item_Img, "field 'check_item_Img'", ImageView.class);
    target.check_sub_msgstatus_tv = Utils.findRequiredViewAsType(source, R.id.check_sub_msgstatus_tv, "field 'check_sub_msgstatus_tv'", TextView.class);
    target.check_sub_sensor = Utils.findRequiredViewAsType(source, R.id.check_sub_sensor, "field 'check_sub_sensor'", TextView.class);
    target.check_layout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'check_layout'", LinearLayout.class);
    target.imgAnim = Utils.findRequiredViewAsType(source, R.id.check_scan_line, "field 'imgAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_gridview, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = Utils.castView(view, R.id.check_gridview, "field 'mGridView'", GridView.class);
    checkGridviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mSubGridView = Utils.findRequiredViewAsType(source, R.id.check_sub_gridview, "field 'mSubGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.check_sub_backbtn, "method 'onClick'");
    checkSubBackbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_sub_cancle_btn, "method 'onClick'");
    checkSubCancleBtnView = view;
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
    RaySelfCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_sub_hint = null;
    target.check_sub_layout = null;
    target.check_item_Img = null;
    target.check_sub_msgstatus_tv = null;
    target.check_sub_sensor = null;
    target.check_layout = null;
    target.imgAnim = null;
    target.mGridView = null;
    target.mSubGridView = null;

    ((AdapterView<?>) checkGridviewView).setOnItemClickListener(null);
    checkGridviewView = null;
    checkSubBackbtnView.setOnClickListener(null);
    checkSubBackbtnView = null;
    checkSubCancleBtnView.setOnClickListener(null);
    checkSubCancleBtnView = null;
  }
}
