package com.selvovan.gcs.Base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the older album and panel screens: sets the layout of getContentView(), binds its
 * views, then hands over to initViews(), which wires its listeners (setListener()).
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The root view of the screen's layout. */
    protected View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        mView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    protected abstract int getContentView();

    protected abstract void initViews(Bundle savedInstanceState);

    protected void setListener() {
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    /** Starts the screen with the bundle as its extras. */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
