package com.selvovan.gcs.ui.aty.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;

/**
 * Shown after a successful registration; its button goes on to the login screen.
 */
public class RegisterCompleteActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_register_complete;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @OnClick(R.id.button_confirm)
    public void onClick(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
