/*
 * An activity that only shows activity_custom_layout and declares a one-method listener interface.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.os.Bundle;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;

public class CustomLayoutActivity extends BaseActivity {

    private TestListener listener;

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_layout;
    }

    /**
     * Nothing is set up beyond the layout that getContentView returns.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    /**
     * 告诉外界自己有话要说
     */
    public interface TestListener {
        void say();
    }
}
