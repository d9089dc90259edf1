/*
 * Finds the value label, the slider and the min and max labels by resource id, and casts each into
 * its target field. ButterKnife fails with the quoted field description when a view is absent.
 * unbind clears all four fields.
 */
package com.selvovan.gcs.fragment.eyesetting;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;

public class ProgressFragment$$ViewBinder<T extends ProgressFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The first three lookups search the original source. The last one reuses the source variable
    // for its result, since no lookup follows it.
    Object view = (View)finder.findRequiredView(source, R.id.tv_seekbar_values, "field 'tvValues'");
    target.tvValues = ((TextView)finder.castView((View)view, R.id.tv_seekbar_values, "field 'tvValues'"));
    view = (View)finder.findRequiredView(source, R.id.camera_seekbar, "field 'mSeekBar'");
    target.mSeekBar = ((SeekBar)finder.castView((View)view, R.id.camera_seekbar, "field 'mSeekBar'"));
    view = (View)finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
    target.tvMin = ((TextView)finder.castView((View)view, R.id.tv_min, "field 'tvMin'"));
    source = (View)finder.findRequiredView(source, R.id.tv_max, "field 'tvMax'");
    target.tvMax = ((TextView)finder.castView((View)source, R.id.tv_max, "field 'tvMax'"));
  }
  
  /**
   * Drops every bound view so none is held after the fragment's view goes away.
   */
  @Override
  public void unbind(T target)
  {
    target.tvValues = null;
    target.mSeekBar = null;
    target.tvMin = null;
    target.tvMax = null;
  }
}
