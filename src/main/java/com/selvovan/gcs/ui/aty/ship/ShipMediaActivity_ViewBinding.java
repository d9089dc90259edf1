/*
 * Binds ShipMediaActivity's views with ButterKnife. The constructor looks up each view by id in
 * the given root, stores it in the matching activity field and wires the back, select-all and
 * delete views to onViewClicked through debouncing listeners. unbind nulls those fields, detaches
 * the three click listeners and clears the target, so it can be called only once.
 */
package com.selvovan.gcs.ui.aty.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.LinepagerIndicator;
import com.selvovan.gcs.view.ScrollControlVP;

public class ShipMediaActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind clears it, and a null value marks the bindings as already
     * released.
     */
    private ShipMediaActivity target;
    /**
     * The clickable views are kept so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View viewBackButton;
    private View viewShipSelectAll;
    private View viewTextDelete;

    @UiThread
    public ShipMediaActivity_ViewBinding(ShipMediaActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShipMediaActivity_ViewBinding(final ShipMediaActivity target, View view) {
        this.target = target;

        View view2 = view;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.indicatorMedia = Utils.findRequiredViewAsType(view2, R.id.indicator_media, "field 'indicatorMedia'", LinepagerIndicator.class);

        target.viewPager = Utils.findRequiredViewAsType(view2, R.id.view_pager, "field 'viewPager'", ScrollControlVP.class);


        view2 = Utils.findRequiredView(view, R.id.ship_return_button, "field 'backButton' and method 'onViewClicked'");

        target.backButton = Utils.castView(view2, R.id.ship_return_button, "field 'backButton'", TextView.class);

        viewBackButton = view2;

        // DebouncingOnClickListener drops a repeat click that arrives before the first one has
        // been handled. It passes the clicked view on so onViewClicked can branch on its id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.ship_selecte_all, "field 'shipSelectAll' and method 'onViewClicked'");

        target.shipSelectAll = Utils.castView(view2, R.id.ship_selecte_all, "field 'shipSelectAll'", TextView.class);

        viewShipSelectAll = view2;

        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.text_delete, "field 'shipDeleteAll' and method 'onViewClicked'");

        target.shipDeleteAll = Utils.castView(view2, R.id.text_delete, "field 'shipDeleteAll'", TextView.class);

        viewTextDelete = view2;

        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.selectAllDialog = Utils.findRequiredViewAsType(view, R.id.select_all_dialog, "field 'selectAllDialog'", RelativeLayout.class);

        target.loadingView = Utils.findRequiredViewAsType(view, R.id.cp, "field 'loadingView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShipMediaActivity target = this.target;

        // A second unbind finds the target null and throws instead of touching released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            this.target = null;

            target.indicatorMedia = null;

            target.viewPager = null;

            target.backButton = null;

            target.shipSelectAll = null;

            target.shipDeleteAll = null;

            target.selectAllDialog = null;

            target.loadingView = null;

            // Detaching the listeners drops the anonymous listeners' hold on the activity they
            // capture.
            this.viewBackButton.setOnClickListener((View.OnClickListener) null);

            this.viewBackButton = null;

            this.viewShipSelectAll.setOnClickListener((View.OnClickListener) null);

            this.viewShipSelectAll = null;

            this.viewTextDelete.setOnClickListener((View.OnClickListener) null);

            this.viewTextDelete = null;

        }

    }


}
