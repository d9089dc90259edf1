package com.selvovan.gcs.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selvovan.gcs.R;

/**
 * Confirmation dialog of the album: shows the message with cancel and confirm buttons and tells
 * the click listener which one was pressed. The listener dismisses the dialog.
 */
public class AlbumDialog extends Dialog {

    public interface ClickListener {
        void confirm();

        void cancel();
    }

    private final String message;
    private ClickListener clickListener;

    public AlbumDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gcs_album_dialog);
        ((TextView) findViewById(R.id.album_dialog_message)).setText(message);
        findViewById(R.id.album_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.confirm();
                }
            }
        });
        findViewById(R.id.album_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.cancel();
                }
            }
        });
    }
}
