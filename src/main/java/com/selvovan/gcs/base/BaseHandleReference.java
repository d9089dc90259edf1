package com.selvovan.gcs.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly; messages that arrive after the owner is gone
 * are dropped.
 */
public abstract class BaseHandleReference<T> extends Handler {

    private final WeakReference<T> reference;

    public BaseHandleReference(T owner) {
        super(Looper.getMainLooper());
        reference = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T owner = reference.get();
        if (owner != null) {
            referenceHandleMessage(owner, msg);
        }
    }

    public abstract void referenceHandleMessage(T owner, Message msg);
}
