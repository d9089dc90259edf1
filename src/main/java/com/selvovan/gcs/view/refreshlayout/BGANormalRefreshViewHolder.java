package com.selvovan.gcs.view.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Makes the views BGARefreshLayout shows while it refreshes (a spinner above the content) and
 * while it loads more (a line of text below it).
 */
public class BGANormalRefreshViewHolder {

    private final Context mContext;
    private final boolean mIsLoadingMoreEnabled;
    private String mLoadingMoreText = "";
    private ProgressBar mRefreshHeaderView;
    private TextView mLoadMoreFooterView;

    /**
     * @param isLoadingMoreEnabled whether reaching the end of the content asks for more
     */
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setLoadingMoreText(String loadingMoreText) {
        mLoadingMoreText = loadingMoreText;
        if (mLoadMoreFooterView != null) {
            mLoadMoreFooterView.setText(loadingMoreText);
        }
    }

    boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    View getRefreshHeaderView() {
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = new ProgressBar(mContext);
        }
        return mRefreshHeaderView;
    }

    View getLoadMoreFooterView() {
        if (mLoadMoreFooterView == null) {
            mLoadMoreFooterView = new TextView(mContext);
            mLoadMoreFooterView.setGravity(Gravity.CENTER);
            mLoadMoreFooterView.setText(mLoadingMoreText);
        }
        return mLoadMoreFooterView;
    }
}
