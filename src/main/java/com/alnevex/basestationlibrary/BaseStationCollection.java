/*
 * Keeps three ordered lists of callbacks, one per event kind, and offers add, remove and notify
 * methods for each; subclasses call the notify methods when results arrive. Each notify walks its
 * list in registration order and calls every listener on the caller's thread, so a listener that
 * adds or removes listeners of the same kind during that walk makes the ArrayList iterator throw
 * ConcurrentModificationException.
 */
package com.alnevex.basestationlibrary;

import java.util.ArrayList;
import java.util.List;

class BaseStationCollection {

    private List<BaseStationListener.OnApSSIDGetListener> mOnApSSIDGetListeners;
    private List<BaseStationListener.OnApSSIDSetListener> mOnApSSIDSetListeners;
    private List<BaseStationListener.OnTryConnectAirListener> mOnTryConnectAirListeners;

    public BaseStationCollection() {
        mOnApSSIDGetListeners = new ArrayList<>();
        mOnApSSIDSetListeners = new ArrayList<>();
        mOnTryConnectAirListeners = new ArrayList<>();
    }

    public void addOnApSSIDGetListener(BaseStationListener.OnApSSIDGetListener listener) {
        // Listeners must be non-null, since notify calls them without a check; a listener added
        // twice is called twice per event and needs two removals.
        mOnApSSIDGetListeners.add(listener);
    }

    public void removeOnApSSIDGetListener(BaseStationListener.OnApSSIDGetListener listener) {
        // Removes only the first occurrence that matches by equals; a listener that was never
        // registered is ignored.
        if (mOnApSSIDGetListeners.contains(listener)) {
            mOnApSSIDGetListeners.remove(listener);
        }
    }

    public void notifyOnApSSIDGetListeners(String ssid, boolean bResult) {
        if (!mOnApSSIDGetListeners.isEmpty()) {
            for (BaseStationListener.OnApSSIDGetListener listener : mOnApSSIDGetListeners) {
                listener.onApSSIDGet(ssid, bResult);
            }
        }
    }

    public void addOnApSSIDSetListener(BaseStationListener.OnApSSIDSetListener listener) {
        mOnApSSIDSetListeners.add(listener);
    }

    public void removeOnApSSIDSetListener(BaseStationListener.OnApSSIDSetListener listener) {
        if (mOnApSSIDSetListeners.contains(listener)) {
            mOnApSSIDSetListeners.remove(listener);
        }
    }

    public void notifyOnApSSIDSetListeners(String ssid, boolean bResult) {
        if (!mOnApSSIDSetListeners.isEmpty()) {
            for (BaseStationListener.OnApSSIDSetListener listener : mOnApSSIDSetListeners) {
                listener.onApSSIDSet(ssid, bResult);
            }
        }
    }

    public void addOnTryConnectAirListener(BaseStationListener.OnTryConnectAirListener listener) {
        mOnTryConnectAirListeners.add(listener);
    }

    public void removeOnTryConnectAirListener(BaseStationListener.OnTryConnectAirListener listener) {
        if (mOnTryConnectAirListeners.contains(listener)) {
            mOnTryConnectAirListeners.remove(listener);
        }
    }

    public void notifyOnTryConnectAirListeners(boolean bResult) {
        if (!mOnTryConnectAirListeners.isEmpty()) {
            for (BaseStationListener.OnTryConnectAirListener listener : mOnTryConnectAirListeners) {
                // The flag picks the callback for each listener: true calls onAirConnectSucceed on
                // every one, false calls onAirConnectFailed.
                if (bResult) {
                    listener.onAirConnectSucceed();
                } else {
                    listener.onAirConnectFailed();
                }
            }
        }
    }

}
