/*
 * Looks up the title bar and the grid by id in the given root, assigns them straight into the
 * album activity's fields, and clears those fields on unbind. No click handlers are attached.
 */
package com.selvovan.gcs.ui.aty.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class VideoAlbunActivity_ViewBinding implements Unbinder {
    private VideoAlbunActivity target;

    @UiThread
    public VideoAlbunActivity_ViewBinding(VideoAlbunActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoAlbunActivity_ViewBinding(VideoAlbunActivity target, View source) {
        this.target = target;

        target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_group, "field 'gridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local before clearing it, so the activity's fields can still be
        // nulled after the binding is marked released.
        VideoAlbunActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fsTitlebar = null;
        target.gridView = null;
    }
}
