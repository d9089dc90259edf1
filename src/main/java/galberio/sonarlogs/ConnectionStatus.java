package galberio.sonarlogs;

/**
 * DISCONNECTED: no active network; OFFLINE: a network but the server is not reachable;
 * ONLINE: the server answers.
 */
public enum ConnectionStatus {
  DISCONNECTED,
  OFFLINE,
  ONLINE
}
