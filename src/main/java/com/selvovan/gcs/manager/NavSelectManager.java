/*
 * Singleton broadcaster that passes an int position to every registered NavListener.
 */
package com.selvovan.gcs.manager;

import com.selvovan.gcs.callback.NavListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Nav Select
 */

public class NavSelectManager {

    private static NavSelectManager selectManager = null;

    /**
     * Copy-on-write storage lets a listener add or remove itself inside notifyChanged without
     * breaking the loop in post; such changes take effect from the next post.
     */
    private CopyOnWriteArrayList<NavListener> mLists = new CopyOnWriteArrayList<>();

    private NavSelectManager() {
    }

    public static NavSelectManager getDeafault() {
        if (selectManager == null) {
            selectManager = new NavSelectManager();
        }
        return selectManager;
    }

    /**
     * Duplicates are refused, so each listener is called at most once per post.
     */
    public void addRegister(NavListener listener) {
        if (!mLists.contains(listener)) {
            mLists.add(listener);
        }
    }

    public void removeRegister(NavListener listener) {
        if (mLists.contains(listener)) {
            mLists.remove(listener);
        }
    }

    public void post(int where) {
        if (mLists != null && !mLists.isEmpty()) {
            for (NavListener mList : mLists) {
                mList.notifyChanged(where);
            }
        }
    }
}
