package com.selvovan.gcs.ui.interfaces;

/**
 * Callback that sets whether the video view should refuse clicks.
 */
public interface VideoViewCantClickListener {
    void setCantClick(boolean cantClick);
}
