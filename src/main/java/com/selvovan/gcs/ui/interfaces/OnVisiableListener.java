package com.selvovan.gcs.ui.interfaces;

/**
 * ShowHeightPopListener.showUp takes an int instead. A class implementing both gets two overloads.
 */
public interface OnVisiableListener {
    /**
     * show or hiden view
     * @param isVisiable boolean
     */
    void showUp(boolean isVisiable);
}
