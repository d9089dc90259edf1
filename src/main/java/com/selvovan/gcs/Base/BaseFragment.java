package com.selvovan.gcs.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the older pages: initView() calls setContentView(layout), which inflates and binds the
 * page; processLogic() then fills it.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected View mView;
    private LayoutInflater inflater;
    private ViewGroup container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        mActivity = getActivity();
        mContext = mActivity;
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        return mView;
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void processLogic(Bundle savedInstanceState);

    protected void setListener() {
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    /** Starts the screen with the bundle as its extras. */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void setContentView(int layoutResID) {
        mView = inflater.inflate(layoutResID, container, false);
        ButterKnife.bind(this, mView);
    }
}
