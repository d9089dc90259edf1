/*
 * An empty screen that gives layout id 0 to BaseActivity and sets up no views.
 */
package com.selvovan.gcs;

import android.os.Bundle;

import com.selvovan.gcs.base.BaseActivity;

public class CheckActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }
}
