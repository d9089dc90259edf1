/*
 * Binds SubmissionActivity for ButterKnife by assigning its navigation view and list view fields
 * and wiring three image views to openCamera, openAlbum and openVideo through debouncing click
 * listeners. unbind clears only the two fields, and the click listeners stay on their views.
 */
package com.selvovan.gcs.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.UINavigationView;

public class SubmissionActivity$$ViewBinder<T extends SubmissionActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout;
        // the fields are assigned directly, so they cannot be private.
        view = finder.findRequiredView(source, R.id.navigation, "field 'navigationView'");
        target.navigationView = (UINavigationView) finder.castView(view, R.id.navigation, "field 'navigationView'");

        view = finder.findRequiredView(source, R.id.lv_online, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.lv_online, "field 'mListView'");

        view = finder.findRequiredView(source, R.id.img_camera, "method 'openCamera'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCamera();
            }
        });

        view = finder.findRequiredView(source, R.id.img_album, "method 'openAlbum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openAlbum();
            }
        });

        view = finder.findRequiredView(source, R.id.img_video, "method 'openVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openVideo();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.navigationView = null;
        target.mListView = null;
    }
}
