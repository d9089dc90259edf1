package galberio.sonarlogs;

import android.os.Handler;
import android.os.Message;

/**
 * Brings the result of an OnlineCheckThread back to the thread that made this handler.
 */
public class OnlineCheckHandler extends Handler {

  private final OnlineCheckThread.OnlineCheckResultReceiver receiver;

  public OnlineCheckHandler(OnlineCheckThread.OnlineCheckResultReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void handleMessage(Message msg) {
    receiver.onOnlineChecked(msg.arg1 == 1);
  }
}
