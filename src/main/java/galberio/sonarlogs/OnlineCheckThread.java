package galberio.sonarlogs;

import android.os.Handler;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks in the background whether the sonar-log server answers, and posts the result
 * (arg1 1 online, 0 offline) to the given handler.
 */
public class OnlineCheckThread extends Thread {

  public interface OnlineCheckResultReceiver {
    void onOnlineChecked(boolean result);
  }

  private static final String TAG = OnlineCheckThread.class.getSimpleName();
  private static final String CHECK_ADDRESS = System.getProperty("gcs.api", "http://store.navionics.com") + "/";
  private static final int TIMEOUT_MS = 5000;

  private final Handler handler;

  public OnlineCheckThread(String name, Handler handler) {
    super(name);
    this.handler = handler;
  }

  @Override
  public void run() {
    boolean online = false;
    HttpURLConnection conn = null;
    try {
      conn = (HttpURLConnection) new URL(CHECK_ADDRESS).openConnection();
      conn.setConnectTimeout(TIMEOUT_MS);
      conn.setReadTimeout(TIMEOUT_MS);
      conn.setRequestMethod("GET");
      // Any HTTP answer means the server is reachable.
      online = conn.getResponseCode() > 0;
    } catch (Exception e) {
      Log.d(TAG, "Server not reachable: " + e.getMessage());
    } finally {
      if (conn != null) conn.disconnect();
    }
    handler.sendMessage(handler.obtainMessage(0, online ? 1 : 0, 0));
  }
}
