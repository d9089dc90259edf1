/*
 * Binds the two @BindView fields of PhotoEditActivity by looking up their views, by default under
 * the window's decor view, and assigning them directly; unbind sets those fields to null again.
 */
package com.selvovan.gcs.ui.aty.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class PhotoEditActivity_ViewBinding implements Unbinder {
    private PhotoEditActivity target;

    @UiThread
    public PhotoEditActivity_ViewBinding(PhotoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoEditActivity_ViewBinding(PhotoEditActivity target, View source) {
        this.target = target;

        target.loadingLayout = Utils.findRequiredView(source, R.id.cp, "field 'loadingLayout'");
        target.p = Utils.findRequiredViewAsType(source, R.id.milst_pb, "field 'p'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoEditActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.p = null;
    }
}
