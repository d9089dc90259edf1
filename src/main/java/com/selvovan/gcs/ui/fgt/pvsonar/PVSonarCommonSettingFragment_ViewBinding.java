/*
 * Binds the fragment's annotated fields to views in its inflated layout and wires click handling,
 * in the form ButterKnife binding classes take. The constructor looks up each id in source and
 * stores the view in the fragment's field. For the five clickable views it also attaches a
 * DebouncingOnClickListener that forwards to onViewClicked, and keeps each such view so unbind can
 * detach it. unbind clears the fragment's fields and those listeners, and may run once per
 * binding.
 */
package com.selvovan.gcs.ui.fgt.pvsonar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class PVSonarCommonSettingFragment_ViewBinding implements Unbinder {
    private PVSonarCommonSettingFragment target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View unitView;
    private View selectModeView;
    private View colorView;
    private View image1View;
    private View image2View;

    @UiThread
    public PVSonarCommonSettingFragment_ViewBinding(final PVSonarCommonSettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception quoting this text if the layout lacks the id, and
        // castView throws likewise if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.pvsonar_common_unit_tv, "field 'pvsonarCommonUnitTv' and method 'onViewClicked'");
        target.pvsonarCommonUnitTv = Utils.castView(view, R.id.pvsonar_common_unit_tv, "field 'pvsonarCommonUnitTv'", TextView.class);
        unitView = view;
        // The debouncing listener drops further clicks until a reset posted to the main thread
        // runs, so a quick double tap does not open two choosers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pvsonar_select_mode_tv, "field 'pvsonarSelectModeTv' and method 'onViewClicked'");
        target.pvsonarSelectModeTv = Utils.castView(view, R.id.pvsonar_select_mode_tv, "field 'pvsonarSelectModeTv'", TextView.class);
        selectModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These views get no click handler here; the fragment sets its own listeners on the two
        // switches and the history entry in initData.
        target.selectUnitTv = Utils.findRequiredViewAsType(source, R.id.select_unit_tv, "field 'selectUnitTv'", TextView.class);
        target.selectModeTv = Utils.findRequiredViewAsType(source, R.id.select_mode_tv, "field 'selectModeTv'", TextView.class);
        target.start_auto_show = Utils.findRequiredViewAsType(source, R.id.start_auto_show, "field 'start_auto_show'", ToggleButton.class);
        target.light_switch = Utils.findRequiredViewAsType(source, R.id.sonar_light_switch, "field 'light_switch'", ToggleButton.class);
        target.history_enter = Utils.findRequiredView(source, R.id.pvsonar_history_mode_l, "field 'history_enter'");
        view = Utils.findRequiredView(source, R.id.pvsonar_color_tv, "field 'colorTv' and method 'onViewClicked'");
        target.colorTv = Utils.castView(view, R.id.pvsonar_color_tv, "field 'colorTv'", TextView.class);
        colorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.funcillustrate1, "field 'image1' and method 'onViewClicked'");
        target.image1 = Utils.castView(view, R.id.funcillustrate1, "field 'image1'", ImageView.class);
        image1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.funcillustrate2, "field 'image2' and method 'onViewClicked'");
        target.image2 = Utils.castView(view, R.id.funcillustrate2, "field 'image2'", ImageView.class);
        image2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PVSonarCommonSettingFragment target = this.target;
        // target is cleared on the first call, so a second unbind on the same binding throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the bound views; fragment code that touches these
        // fields afterwards would meet null.
        target.pvsonarCommonUnitTv = null;
        target.pvsonarSelectModeTv = null;
        target.selectUnitTv = null;
        target.selectModeTv = null;
        target.start_auto_show = null;
        target.light_switch = null;
        target.history_enter = null;
        target.colorTv = null;
        target.image1 = null;
        target.image2 = null;

        // Removing the listeners stops these views from holding callbacks into the fragment.
        unitView.setOnClickListener(null);
        unitView = null;
        selectModeView.setOnClickListener(null);
        selectModeView = null;
        colorView.setOnClickListener(null);
        colorView = null;
        image1View.setOnClickListener(null);
        image1View = null;
        image2View.setOnClickListener(null);
        image2View = null;
    }
}
