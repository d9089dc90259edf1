/*
 * Turns connectivity broadcasts into three states for registered listeners: disconnected,
 * connected but offline, and connected and online. When the broadcast reports connectivity and the
 * IConnectionManager confirms an active network, it starts an OnlineCheckThread. That thread's
 * result comes back through OnlineCheckHandler to onOnlineChecked. Otherwise it marks itself
 * disconnected, interrupts any running check and notifies listeners at once. Both paths share the
 * disconnected flag, so a check that finishes after a disconnect still reports DISCONNECTED. The
 * listener list is guarded by its own lock and copied before each notification.
 */
package galberio.sonarlogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Менеджер извещения о подключении к интернету.
 * Извещает разных подписчиков (слушателей) о подключении (появлении онлайн) и отключении (потере онлайн)
 */


public class ConnectionBroadcastReceiver extends BroadcastReceiver implements
        OnlineCheckThread.OnlineCheckResultReceiver {

  private static final String TAG = ConnectionBroadcastReceiver.class.getSimpleName();

  public interface ConnectionChangeListener {
    void onConnectionGone ();
    void onConnectionActiveAndOffline ();
    void onConnectionActiveAndOnline ();
  }

  private IConnectionManager connectionManager;

  /**
   * Set by onReceive when connectivity is lost and cleared when a check starts. onOnlineChecked
   * reads it to override a late check result.
   */
  private boolean disconnected;
  private Collection<ConnectionChangeListener> listeners = new ArrayList<ConnectionChangeListener>();

  private Thread octThread = null;
  private Handler octHandler = new OnlineCheckHandler(this);
  /**
   * Only gives each started check thread a distinct name, counting up from 0.
   */
  private AtomicInteger threadNum = new AtomicInteger(0);

  public ConnectionBroadcastReceiver (ConnectionManager connectionManager) {
    this.connectionManager = connectionManager;
  }

  @Override
  public void onReceive (Context context, Intent intent) {
    // The extra defaults to false when it is absent, and then the active-network test alone
    // decides.
    boolean noConnectivity = intent.getBooleanExtra(
            ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
    boolean networkActive = connectionManager.isActiveNetworkConnected();

    if (false == noConnectivity && networkActive) {
      performOnlineCheck();
    }
    else {
      disconnected = true;
      // octThread is null until the first check starts. The exception that follows is caught and
      // logged, and listeners are still notified below.
      try {
        if (octThread.isAlive()) {
          octThread.interrupt();
        }
      }
      catch (Exception e) {
        Log.d(TAG, "Exc interrupting OnlineCheckThread: " + e.getMessage());
      }
      notifyListeners(ConnectionStatus.DISCONNECTED);
    }
  }

  private void performOnlineCheck () {
     // check online in separate thread
    disconnected = false;
    try {
      // At most one check runs at a time. A request made while a check is alive is dropped, and
      // the running check's result is used instead.
      if (null == octThread || !octThread.isAlive()) {
        octThread = new OnlineCheckThread(
                "OnlineCheckThread # " + threadNum.getAndIncrement(),
                octHandler);
        octThread.start();
      }
    }
    catch (Exception e) {
      Log.d(TAG, "Exc starting new OnlineCheckThread: " + e.getMessage());
    }
  }

  public void initiateOnlineCheck() {
    performOnlineCheck();
  }

  @Override
  public void onOnlineChecked (boolean result) {
    Log.d(TAG, "onOnlineChecked: result = " + result + ", disconnected = " + disconnected);
    ConnectionStatus newStatus;
    if (result == true) {
      newStatus = ConnectionStatus.ONLINE;
    }
    else {
      newStatus = ConnectionStatus.OFFLINE;
    }

    // A disconnect that arrived while the check ran wins over the check's result. For example, a
    // true result that follows a loss of connectivity still reports DISCONNECTED.
    if (disconnected) {
      newStatus = ConnectionStatus.DISCONNECTED;
    }
    notifyListeners(newStatus);
  }

  /** 
   * Уведомление всех подписчиков о смене статуса
   * выполняет делегирование соответствующего метода ConnectionChangeListener
   * @param status - новый набор статуса
   */
  private void notifyListeners (ConnectionStatus status) {
    Log.i(TAG, "Connection status changed to " + status.name());

    // Iterating a copy lets listeners add or remove themselves inside a callback without a
    // ConcurrentModificationException, and keeps the lock out of listener code.
    Collection<ConnectionChangeListener> cloneListeners;
    // create copy of listeners list
    synchronized (listeners) {
      cloneListeners = new ArrayList<ConnectionChangeListener>(listeners);
    }

    for (ConnectionChangeListener listener: cloneListeners) {
      if (null != listener) {
        switch (status) {
          case DISCONNECTED:
            listener.onConnectionGone();
            break;
          case OFFLINE:
            listener.onConnectionActiveAndOffline();
            break;
          case ONLINE:
            listener.onConnectionActiveAndOnline();
            break;
        }
      }
    }
  }

  public void addListener (ConnectionChangeListener listener) {
    if (null == listener) return;

    synchronized (listeners) {
      // Duplicates are ignored, so each listener gets one call per status change.
      if (listeners.contains(listener) == false) {
        listeners.add(listener);
      }
    }
  }

  public boolean removeListener (ConnectionChangeListener listener) {
    if (null == listener) return false;

    synchronized (listeners) {
      return listeners.remove(listener);
    }
  }
}
