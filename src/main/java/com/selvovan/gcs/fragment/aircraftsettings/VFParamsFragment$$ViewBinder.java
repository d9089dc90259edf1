/*
 * Looks up the view with id vf_lv, which must exist, and assigns it to the fragment's list field
 * on bind, then clears that field on unbind.
 */
package com.selvovan.gcs.fragment.aircraftsettings;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;

public class VFParamsFragment$$ViewBinder<T extends VFParamsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView puts the field name in its error when the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.vf_lv, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.vf_lv, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
