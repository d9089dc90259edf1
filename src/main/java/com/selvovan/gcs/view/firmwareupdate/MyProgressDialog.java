package com.selvovan.gcs.view.firmwareupdate;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Firmware upgrade progress: a text and a bar of 0..100. It can't be cancelled by the user; the
 * caller dismisses it when the upgrade ends.
 */
public class MyProgressDialog extends Dialog {

    private final TextView contentText;
    private final ProgressBar progressBar;

    private MyProgressDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        contentText = new TextView(activity);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(contentText);
        layout.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    public static MyProgressDialog show(Activity activity) {
        MyProgressDialog dialog = new MyProgressDialog(activity);
        dialog.show();
        return dialog;
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
    }
}
