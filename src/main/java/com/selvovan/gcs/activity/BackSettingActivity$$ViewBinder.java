/*
 * Binds BackSettingActivity's views to its fields and connects its close and done buttons to its
 * methods through ButterKnife. bind fills six view fields by ID and attaches the two click
 * handlers. unbind later nulls those same six fields, so it only makes sense after bind.
 */
package com.selvovan.gcs.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvovan.gcs.R;

public class BackSettingActivity$$ViewBinder<T extends BackSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the ID is absent from the
        // layout. castView converts the view to the field's declared type, so a layout change that
        // drops or retypes one of these views breaks binding here.
        target.tvCurrentHeight = finder.castView(view = finder.findRequiredView(source, R.id.tv_current_height, "field 'tvCurrentHeight'"), R.id.tv_current_height, "field 'tvCurrentHeight'");
        target.tvReturnType = finder.castView(view = finder.findRequiredView(source, R.id.tv_return_type, "field 'tvReturnType'"), R.id.tv_return_type, "field 'tvReturnType'");
        target.mSeekBar = finder.castView(view = finder.findRequiredView(source, R.id.flight_altitude_seekbar, "field 'mSeekBar'"), R.id.flight_altitude_seekbar, "field 'mSeekBar'");
        target.tvShowHeight = finder.castView(view = finder.findRequiredView(source, R.id.flight_altitude, "field 'tvShowHeight'"), R.id.flight_altitude, "field 'tvShowHeight'");
        target.img_add = finder.castView(view = finder.findRequiredView(source, R.id.flight_altitude_jia, "field 'img_add'"), R.id.flight_altitude_jia, "field 'img_add'");
        target.img_minus = finder.castView(view = finder.findRequiredView(source, R.id.flight_altitude_jian, "field 'img_minus'"), R.id.flight_altitude_jian, "field 'img_minus'");
        view = finder.findRequiredView(source, R.id.dfragment_close, "method 'cancleWindow'");
        // DebouncingOnClickListener drops clicks that follow too quickly on an earlier one, so a
        // fast double tap on close or done calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.cancleWindow();
          }
        });
        view = finder.findRequiredView(source, R.id.dfragment_done, "method 'confirmWithSetParam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.confirmWithSetParam();
          }
        });
    }

    @Override public void unbind(T target) {
        // Only the view fields are cleared; the click listeners set in bind stay attached to their
        // views.
        target.tvCurrentHeight = null;
        target.tvReturnType = null;
        target.mSeekBar = null;
        target.tvShowHeight = null;
        target.img_add = null;
        target.img_minus = null;
    }
}
