/*
 * Listener told that something changed, identified only by an integer type code.
 */
package com.selvovan.gcs.callback;

public interface NavListener {
    void notifyChanged(int type);
}
