/*
 * Observers sit in an ArrayList: one added twice gets each message twice, and remove drops one
 * copy. Registering or unregistering inside updata makes the loop throw
 * ConcurrentModificationException.
 */
package com.selvovan.gcs.manager;

import java.util.ArrayList;
import java.util.List;

public class PVObservable implements Program {

    private List<PVObserver> observers = new ArrayList<>();

    @Override
    public void addObserver(PVObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeOberver(PVObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void notifyChanged(Object msg) {
        for (PVObserver observer : observers) {
            observer.updata(msg);
        }
    }
}
