/*
 * Shows a plain dialog whose text line is filled with the string given to the constructor, and
 * closes it when the confirm text view is tapped. onCreate inflates the layout, then binds the
 * views, then attaches the listener.
 */
package com.selvovan.gcs.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class ActivateDialog extends Dialog implements View.OnClickListener {

    /**
     * Text shown in text_describe; it is held until onCreate because the view does not exist when
     * the constructor runs.
     */
    private String describe;
    private Context mContext;

    private ImageView image_device;
    private TextView text_describe;
    private TextView text_sure;

    public ActivateDialog(Context context, String data) {
        super(context);
        mContext = context;
        describe = data;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and then handed to setContentView, which supplies
        // the window as its container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_activate, null);
        setContentView(view);
        // initView must run before setListener, because setListener uses text_sure, which is only
        // found here.
        initView();
        setListener();
    }

    private void setListener() {
        text_sure.setOnClickListener(this);
    }

    private void initView() {
        image_device = findViewById(R.id.image_device);
        text_describe = findViewById(R.id.text_describe);
        text_sure = findViewById(R.id.text_sure);
        text_describe.setText(describe);
    }

    /**
     * Tapping text_sure is the only click routed here, so every click just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
