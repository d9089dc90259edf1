/*
 * Shows a device-binding form with plane number, phone and email fields and an activate button,
 * under a title bar whose back button closes the screen. Tapping the button only shows an
 * ActivateDialog with the activation-success text; the field contents are not read here, and
 * netCallback does nothing.
 */
package com.selvovan.gcs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.view.ActivateDialog;

/**
 * 类说明   激活设备
 */

public class ActivateDeviceActivity extends RequestActivity implements View.OnClickListener{
    private UINavigationView mUINavigationView;
    private EditText edit_plane_number,edit_phone,edit_email;
    private TextView text_activate;

    @Override
    protected void netCallback(int type, int status, Object response) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activatedevice);
        // initView must run first, because initToolBar and setListener use the views it looks up
        // and would hit null references otherwise.
        initView();
        initToolBar();
        setListener();
    }

    private void setListener() {
        mUINavigationView.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivateDeviceActivity.this.finish();
            }
        });
        text_activate.setOnClickListener(this);
    }

    /**
     * 实始化标题栏
     */
    private void initToolBar() {
        mUINavigationView.setLeftImageResource(R.drawable.back_icon);
        mUINavigationView.setTitle(R.string.binding_plane);
    }

    private void initView() {
        mUINavigationView = (UINavigationView) findViewById(R.id.navigation);
        edit_plane_number = (EditText) findViewById(R.id.edit_plane_number);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_email = (EditText) findViewById(R.id.edit_email);
        text_activate = (TextView)findViewById(R.id.text_activate);
    }

    @Override
    public void onClick(View v) {
        // The activity is registered only on text_activate, so every call here comes from that
        // button and the view is not checked.
        String describe = getResources().getString(R.string.activate_success);
        ActivateDialog mDialog = new ActivateDialog(this,describe);
        mDialog.show();
    }
}
