/*
 * Builds a one-button alert from the alert_simple layout and shows it in a full-screen, focusable
 * PopupWindow. Callers set the text through getTextView, may relabel the button, call
 * showAtLocation and register an OnCloseListener. The OK button, Back and key code 111 all go
 * through close, which dismisses the popup and notifies the listener.
 */
package brilelio.fishfinder;

import android.content.Context;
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

public class SimpleAlertView extends LinearLayout{
        
	public interface OnCloseListener
	{
		public void onClose(Object obj);
	}
	private PopupWindow                 m_popupWindow;
	
	private Button						m_button;
	private TextView					m_text;
	
	private OnCloseListener 			m_closeListener;
	
	public SimpleAlertView(Context context) {
		super(context);		
		initView(context);
	    WindowManager m_manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display m_display = m_manager.getDefaultDisplay();
	    DisplayMetrics m_metrics = new DisplayMetrics();
	    m_display.getMetrics(m_metrics);
	    // The popup covers the whole parent window, and making it focusable lets this view receive
	    // the key events handled in onKeyUp.
	    m_popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
	    m_popupWindow.setFocusable(true);
	    m_closeListener = null;
	}
	
	protected void initView(Context context){
		ViewGroup viewGroup;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.alert_simple, this);
        // Focus in touch mode lets this view hold focus, and so receive onKeyUp, while the user is
        // touching the screen.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);		  	
	  	   
	  	m_text = (TextView)findViewById(R.id.hint_message);
	  	m_button = (Button)findViewById(R.id.ok_button);
	  	m_button.setOnClickListener(new OnClickListener(){
	  		public void onClick(View v){
	  			close();
	  		}
	  	});	  	
	}	
	
	public void close(){
		// Dismissal and the callback run only while the popup is showing, so a repeated close does
		// nothing and the listener fires once per showing.
		if (m_popupWindow.isShowing()){
			m_popupWindow.dismiss();
			if (m_closeListener != null){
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
	
	public boolean onKeyUp(int keyCode,KeyEvent event){
		if ((keyCode == 111) || (keyCode == KeyEvent.KEYCODE_BACK)){			
			close();
			// Returning true consumes the key so it is not passed on after the alert closes.
			return true;
		}else{
			return super.onKeyUp(keyCode, event);
		}
	}
	
    public void showAtLocation (View parent, int gravity, int x, int y){
    	m_popupWindow.showAtLocation(parent,gravity, x, y);
    }
    
    public void setOnCloseListener(OnCloseListener onCloseListener){
    	m_closeListener = onCloseListener;
    }
}
