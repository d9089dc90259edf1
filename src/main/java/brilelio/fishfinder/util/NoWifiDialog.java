/*
 * Builds an untitled dialog from the no_wifi_dlg layout, 70% of the screen wide, with a message
 * text and an OK button that dismisses it. The exit code is a plain stored integer that callers
 * set and read back; the dialog itself never changes it. The context must be an Activity, because
 * initView casts it to reach the window manager.
 */
package brilelio.fishfinder.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import brilelio.fishfiinder.R;

public class NoWifiDialog extends Dialog {

	private TextView     m_msg;
	Context           m_Context;
	private int       mExitCode;
	public NoWifiDialog(Context context){

        super(context);

        // The title feature has to be requested before initView calls setContentView, or the
        // request throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        m_Context = context;
        
        initView();

    }

    public void setExitCode(int exitCode){
    	
    	 mExitCode = exitCode;

     }

    public int getExitCode(){

      return mExitCode;

    } 

    public void setMessage(CharSequence msg){

        // m_msg is null only when the layout has no dlg_message view, and then the text is not
        // set.
        if (m_msg != null){

            m_msg.setText(msg);

        }
	}
    void initView(){

        Display display = ((Activity) m_Context).getWindowManager().getDefaultDisplay();
        // For example, a 1080 pixel wide display gives a dialog 756 pixels wide.
        int width  = (int)(display.getWidth()*0.7);//screen width X .7
        LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(R.layout.no_wifi_dlg, null);
        LayoutParams lparmas = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lparmas);
         m_msg    = (TextView)layout.findViewById(R.id.dlg_message);
         
        Button btnOK    = (Button)layout.findViewById(R.id.dlg_ok);
       

        btnOK.setOnClickListener((new View.OnClickListener() {

            public void onClick(View v) {

                    dismiss();

            }

        }));

       
        setContentView(layout, lparmas);

   }
}
