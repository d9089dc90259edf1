package galberio.sonarlogs;

/**
 * What ConnectionBroadcastReceiver asks of the connection manager.
 */
public interface IConnectionManager {
  boolean isActiveNetworkConnected();
}
