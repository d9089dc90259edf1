package com.raltatix.services.android.lib.model;

/**
 * Result of a command sent to the vehicle: accepted, refused with an error code, or no answer in
 * time. Called on the main thread.
 */
public abstract class AbstractCommandListener {

    public abstract void onSuccess();

    public abstract void onError(int executionError);

    public abstract void onTimeout();
}
