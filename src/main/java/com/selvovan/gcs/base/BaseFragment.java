package com.selvovan.gcs.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tab and settings pages: initView() calls setContentView(layout), which inflates and
 * binds the page; processLogic() then fills it, once per page.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected LayoutInflater inflater;
    protected View mView;
    private ViewGroup container;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A page whose view comes back (back from a sub-page) keeps the view it was set up with.
        if (mView != null) {
            return mView;
        }
        this.inflater = inflater;
        this.container = container;
        mActivity = getActivity();
        mContext = mActivity;
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
        return mView;
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void processLogic(Bundle savedInstanceState);

    protected void setContentView(int layoutResID) {
        mView = inflater.inflate(layoutResID, container, false);
        ButterKnife.bind(this, mView);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) mView.findViewById(id);
    }

    protected void initToolbar() {
    }

    protected void setListener() {
    }

    /** Called when the page becomes visible to the user in a pager. */
    protected void onUserVisible() {
    }

    /** Switches a camera settings page between its photo and video lists; pages with both override it. */
    public void switchBody(boolean isShoot) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mView != null) {
            onUserVisible();
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(mActivity, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        startToActivity(clazz, bundle);
    }

    public void startToActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startToActivity(Class<?> clazz, Intent intent) {
        intent.setClass(mActivity, clazz);
        startActivity(intent);
    }

    public void fragmentStartActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
