/*
 * Process-wide entry point for the message bus. The lazily created instance owns one PVObservable,
 * and post hands each message synchronously to every registered PVObserver in registration order.
 */
package com.selvovan.gcs.manager;

/**
 * 消息机制，对外提供数据
 */

public class PVEventManager {

    private static PVEventManager pvEventManager = null;
    private PVObservable pvOberable;

    private PVEventManager() {
        pvOberable = new PVObservable();
    }

    public static PVEventManager getDeflaut() {
        if (pvEventManager == null) {
            pvEventManager = new PVEventManager();
        }

        return pvEventManager;
    }

    public void resgister(PVObserver observer) {
        pvOberable.addObserver(observer);
    }

    public void unResigister(PVObserver observer) {
        pvOberable.removeOberver(observer);
    }


    public void post(Object msg) {
        pvOberable.notifyChanged(msg);
    }

}
