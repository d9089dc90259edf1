/*
 * Wraps one boolean isShow flag, public and set once at construction.
 */
package com.selvovan.gcs.model;

public class WindowEvent {

    public boolean isShow;

    public WindowEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
