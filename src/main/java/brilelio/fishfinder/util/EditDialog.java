/*
 * Shows a titled alert dialog with one text field, prefilled from the constructor's buttontext
 * argument, and save and cancel buttons. Pressing save reads the field and passes the string to
 * the OnDataSetListener given at construction. Cancel has no listener and only closes the dialog.
 */
package brilelio.fishfinder.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import brilelio.fishfiinder.R;

public class EditDialog extends AlertDialog implements DialogInterface.OnClickListener
{
    private EditText edit;
    private String text = "";
    private LinearLayout layout;
    private OnDataSetListener mCallback;
    public EditDialog(Context context,String title,String buttontext,OnDataSetListener callback)
    {
        super(context);
       mCallback = callback;
       new TextView(context).setText("hint");
       edit = new EditText(context);
       edit.setText(buttontext);
       edit.setPadding(30, 0, 0, 0);
       layout = new LinearLayout(context);
       layout.setOrientation(LinearLayout.VERTICAL);
       // The field gets a fixed 200 by 50 pixel size and a 30 pixel left margin, on top of its own
       // 30 pixel left padding.
       LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(200,50);
       lparams.leftMargin=30;
       layout.addView(edit,lparams);
       setView(layout);
       setTitle(title);
       setButton(BUTTON_POSITIVE,context.getText(R.string.btn_save),this);
       // Cancel has no listener, so it only dismisses the dialog and never reaches the callback.
       setButton(BUTTON_NEGATIVE,context.getText(R.string.btn_cancel),(OnClickListener)null);
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Only the positive button uses this listener, so this runs on save. The text is read at
        // click time, so it includes the user's edits.
        text = edit.getText().toString();
        if(mCallback != null)
            mCallback.onDataSet(text);
    }

    public interface OnDataSetListener{
        public void onDataSet(String data);
    }
}
