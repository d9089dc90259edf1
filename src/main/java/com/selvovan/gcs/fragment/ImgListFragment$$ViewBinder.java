/*
 * Fills ImgListFragment's list and empty-view fields from the inflated layout when it is bound,
 * and sets both to null again on unbind so the fragment keeps no stale views.
 */
package com.selvovan.gcs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;

public class ImgListFragment$$ViewBinder<T extends ImgListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the field for the error message used when this required view is
        // missing.
        view = finder.findRequiredView(source, R.id.list_media_image_group, "field 'mListView'");
        target.mListView = finder.castView(view,R.id.list_media_image_group,"field 'mListView'");

        view = finder.findRequiredView(source, R.id.llt_empty, "field 'emptyView'");
        target.emptyView = finder.castView(view,R.id.llt_empty,"field 'emptyView'");

    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.emptyView = null;
    }
}
