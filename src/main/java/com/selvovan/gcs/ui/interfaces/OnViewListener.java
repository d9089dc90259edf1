/*
 * Two no-argument view callbacks, onHintView and onVisibleView.
 */
package com.selvovan.gcs.ui.interfaces;

public interface OnViewListener {

    public void onHintView();

    public void onVisibleView();
}
