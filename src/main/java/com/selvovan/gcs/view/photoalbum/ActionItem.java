/*
 * Holds one popup entry: an action id, a title and an optional icon. The constructors accept the
 * title and icon either directly or as resource ids looked up through the context's resources.
 */
package com.selvovan.gcs.view.photoalbum;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 弹窗提示栏
 */
public class ActionItem {
    public int actionId;
    public CharSequence mTitle;
    public Drawable mDrawable;

    public ActionItem(Context context, CharSequence title, int icon, int actionId) {
        mTitle = title;
        mDrawable = context.getResources().getDrawable(icon);
        this.actionId = actionId;
    }

    /**
     * Makes an entry with no icon, so mDrawable stays null and consumers must handle that.
     */
    public ActionItem(Context context, CharSequence title, int actionId) {
        mTitle = title;
        mDrawable = null;
        this.actionId = actionId;
    }

    /**
     * Both title and icon come from resource ids, so the context must be able to resolve them.
     */
    public ActionItem(Context context, int title, int icon, int actionId) {
        mTitle = context.getResources().getText(title);
        mDrawable = context.getResources().getDrawable(icon);
        this.actionId = actionId;
    }

    public ActionItem(Context context, int title, Drawable icon, int actionId) {
        mTitle = context.getResources().getText(title);
        mDrawable = icon;
        this.actionId = actionId;
    }


    public ActionItem(Drawable drawable, CharSequence title, int actionId) {
        mDrawable = drawable;
        mTitle = title;
        this.actionId = actionId;
    }
}
