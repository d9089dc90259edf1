package galberio.sonarlogs;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network: registers a ConnectionBroadcastReceiver for connectivity changes and
 * passes its verdicts (gone, offline, online) to the listeners added here.
 */
public class ConnectionManager implements IConnectionManager {

  private final Context context;
  private final ConnectionBroadcastReceiver receiver;
  private boolean registered;

  public ConnectionManager(Context context) {
    this.context = context;
    receiver = new ConnectionBroadcastReceiver(this);
    context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    registered = true;
  }

  public void addConnectionChangeListener(ConnectionBroadcastReceiver.ConnectionChangeListener listener) {
    receiver.addListener(listener);
  }

  /** Stops watching; later calls do nothing. */
  public synchronized void shutDown() {
    if (registered) {
      context.unregisterReceiver(receiver);
      registered = false;
    }
  }

  @Override
  public boolean isActiveNetworkConnected() {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = (cm != null) ? cm.getActiveNetworkInfo() : null;
    return info != null && info.isConnected();
  }
}
