/*
 * Connects RecordActivity to its layout. It finds the progress bar and the play and speed buttons
 * by id, stores them in the activity's fields, and routes both buttons' clicks to its onClick
 * through debouncing listeners. The map view is not bound here; the activity looks it up itself.
 * unbind clears the fields and listeners and may run only once.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  private View viewPlay;

  private View viewPlaySpeed;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // Uses the decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    // The play view is both a field and a click source, and it is kept so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.play, "field 'mPlay' and method 'onClick'");
    target.mPlay = Utils.castView(view, R.id.play, "field 'mPlay'", Button.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_speed, "field 'mPlaySpeed' and method 'onClick'");
    target.mPlaySpeed = Utils.castView(view, R.id.play_speed, "field 'mPlaySpeed'", Button.class);
    viewPlaySpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mPlay = null;
    target.mPlaySpeed = null;

    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewPlaySpeed.setOnClickListener(null);
    viewPlaySpeed = null;
  }
}
