package com.selvovan.gcs.ui.interfaces;

/**
 * The same method receives both values of the flag.
 */
public interface OnChangeViewListener {
    /**
     * change middel view to big
     *
     * @param isChange boolean
     */
    void onChange(boolean isChange);
}
