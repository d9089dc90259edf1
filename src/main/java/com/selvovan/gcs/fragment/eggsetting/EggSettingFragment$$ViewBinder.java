/*
 * Binds the view with id lv_params into the fragment's mListView when bound, with ButterKnife's
 * finder failing if that view is missing, and sets the field back to null on unbind.
 */
package com.selvovan.gcs.fragment.eggsetting;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;

public class EggSettingFragment$$ViewBinder<T extends EggSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.lv_params, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_params, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
