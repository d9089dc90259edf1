/*
 * Wires ChannelVideoActivity's two bound fields. bind finds the navigation view and the
 * video-group list by resource id, requires each one to exist and casts it to the field's type.
 * unbind sets both fields back to null.
 */
package com.selvovan.gcs.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.UINavigationView;

public class ChannelVideoActivity$$ViewBinder<T extends ChannelVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.navigation, "field 'navigationView'");
        target.navigationView = finder.castView(view, R.id.navigation, "field 'navigationView'");
        view = finder.findRequiredView(source, R.id.list_video_group, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_video_group, "field 'mListView'");
    }

    @Override public void unbind(T target) {
        target.navigationView = null;
        target.mListView = null;
    }
}
