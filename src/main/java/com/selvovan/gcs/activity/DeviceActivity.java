/*
 * Device information screen that sets up a title bar with a back control and a button that opens
 * ActivateDeviceActivity. Four info rows are wired to the same click handler, but onClick acts
 * only on the two title controls, so tapping a row does nothing. The screen sends no network
 * requests and ignores netCallback.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class DeviceActivity extends RequestActivity implements View.OnClickListener {
    private TextView title_left;
    private TextView text_title;
    private Button title_right;
    private RelativeLayout buy_date;
    private RelativeLayout plane_number;
    private RelativeLayout flight_control_number;
    private RelativeLayout holder_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        initView();
        initToolBar();
        setListener();

    }

    /**
     * Listeners are attached after initView, since every view field here is null until then.
     */
    private void setListener() {
        title_left.setOnClickListener(this);
        title_right.setOnClickListener(this);
        buy_date.setOnClickListener(this);
        plane_number.setOnClickListener(this);
        flight_control_number.setOnClickListener(this);
        holder_number.setOnClickListener(this);
    }

    private void initToolBar() {
        // The back icon is set as the TextView's background, so it is stretched to the view's
        // bounds.
        title_left.setBackgroundResource(R.drawable.back_icon);
        title_left.setVisibility(View.VISIBLE);
        text_title.setText(getResources().getString(R.string.my_device_info));
        title_right.setText(getResources().getString(R.string.activate_device));
        title_right.setVisibility(View.VISIBLE);
    }

    private void initView() {
        title_left = (TextView) findViewById(R.id.title_left);
        title_right = (Button) findViewById(R.id.title_right);
        text_title = (TextView) findViewById(R.id.text_title);

        buy_date = (RelativeLayout) findViewById(R.id.buy_date);
        plane_number = (RelativeLayout) findViewById(R.id.plane_number);
        flight_control_number = (RelativeLayout) findViewById(R.id.flight_control_number);
        holder_number = (RelativeLayout) findViewById(R.id.holder_number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // The activation screen is pushed on top; this one stays open for when the user
                // comes back.
                Intent intent = new Intent(this, ActivateDeviceActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void netCallback(int w, int arg0, Object obj) {

    }

}
