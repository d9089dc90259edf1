/*
 * Finds the fragment's list view by its resource id in the given source and casts it into the
 * target's field. ButterKnife fails with the quoted field description if the view is absent;
 * unbind clears the field.
 */
package com.selvovan.gcs.fragment.eyesetting;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;

public class CameraSettingFragment$$ViewBinder<T extends CameraSettingFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    source = (View)finder.findRequiredView(source, R.id.lv_params, "field 'mListView'");
    target.mListView = ((ListView)finder.castView((View)source, R.id.lv_params, "field 'mListView'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Dropping the reference lets the list view be released after the fragment's view is
    // destroyed.
    target.mListView = null;
  }
}
