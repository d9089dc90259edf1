/*
 * Inflates the nav_gps_alert layout into itself and wraps itself in a focusable full-screen
 * PopupWindow, which callers show through showAtLocation. The OK button and the back and escape
 * keys all go through close, which dismisses the popup and notifies the optional OnCloseListener
 * with a null cookie. A second button opens the system location settings. It is hidden when no
 * activity can handle that intent, and it dismisses the popup without calling the close listener.
 * The context must be an Activity, because initView casts it.
 */
package galberio.sonarlogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import brilelio.fishfiinder.R;

public class GPSAlertView extends LinearLayout {

  public interface OnCloseListener {
    void onClose (Object cookie);
  }

  private PopupWindow m_popupWindow;

  private TextView  m_text;
  private Button    m_button;
  
  private OnCloseListener m_closeListener;
	
  public GPSAlertView (Context context) {
    super(context);

    initView(context);

    WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

    Display display = wm.getDefaultDisplay();
    DisplayMetrics dm = new DisplayMetrics();
    display.getMetrics(dm);

    m_popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

    // A focusable popup lets this view receive key events, and onKeyUp relies on that for back and
    // escape.
    m_popupWindow.setFocusable(true);

    m_closeListener = null;
  }
  
  protected void initView(Context context){

    LayoutInflater.from(context).inflate(R.layout.nav_gps_alert, this);

    this.setFocusable(true);

    // Keeping focus in touch mode lets the view still receive key events after the user touches
    // the screen.
    this.setFocusableInTouchMode(true);

    m_text = (TextView)findViewById(R.id.hint_message);

    m_button = (Button)findViewById(R.id.ok_button);
    m_button.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        close();
      }
    });

    Button btnNavGPSOpenGPS = (Button)findViewById(R.id.nav_opengps_button);

    final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

    // resolveActivity returns null when no installed activity handles the settings action, and
    // starting such an intent would throw.
    boolean isIntentSafe = intent.resolveActivity(context.getPackageManager()) != null;

    if (!isIntentSafe){
      btnNavGPSOpenGPS.setVisibility(GONE);
    }

    final Activity activitiy = (Activity)context;

    btnNavGPSOpenGPS.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View arg0) {

        activitiy.startActivity(intent);

        // Unlike close, this path does not notify m_closeListener.
        if (m_popupWindow.isShowing()) {

          m_popupWindow.dismiss();

        }

      }
    });

  }

  public void close() {
    // Calling close while the popup is not showing does nothing, so the listener fires at most
    // once per display.
    if (m_popupWindow.isShowing()) {
      m_popupWindow.dismiss();

      if (m_closeListener != null) {
        m_closeListener.onClose(null);
      }
    }
  }

  public TextView getTextView(){
    return m_text;
  }

  public Button getButton(){
    return m_button;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_ESCAPE)) {
      close();
      // Returning true consumes the key so it is not passed on.
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  public void showAtLocation(View composite, int gravity, int i, int j) {
    m_popupWindow.showAtLocation(composite, gravity, i, j);
  }

  public void setOnCloseListener(OnCloseListener closeListener) {
    m_closeListener = closeListener;
  }
	
}
