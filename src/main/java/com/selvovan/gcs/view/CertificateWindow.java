/*
 * Full-screen popup that shows a title and a block of text above a button that closes it. Callers
 * fill the text through setTitle and setContent, which write straight to the inflated text views,
 * so they work before or after the popup is shown.
 */
package com.selvovan.gcs.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class CertificateWindow extends PopupWindow {
    private TextView tv_tile;
    private TextView tv_content;

    public CertificateWindow(final Activity mActivity) {
        LayoutInflater mLA = mActivity.getLayoutInflater();
        View contentView = mLA.inflate(R.layout.certificate_info_layout, null);

        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        tv_tile = (TextView) contentView.findViewById(R.id.certificate_title);
        tv_content = (TextView) contentView.findViewById(R.id.certificate_content);

        Button button = (Button) contentView.findViewById(R.id.certificate_button);
        // The button is the only close path set up here; the popup is not made focusable or given
        // a background.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    public void setTitle(String title) {

        tv_tile.setText(title);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }
}
